/*
 * Looks up the camera-mode screen's views in a root view and stores them in the activity's fields.
 * Utils throws if a required view is missing or has the wrong type. Seven row containers also get
 * a DebouncingOnClickListener, and every one of them forwards the click to the activity's single
 * onViewClicked. That method must therefore tell the rows apart by the view it receives. Each
 * clickable view is also kept in its own field, so that unbind can later remove its listener,
 * clear the activity's fields and then hand off to the base binding.
 */
package com.galmeto.firstcampro.china.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class CameraModeUml5PActivity_ViewBinding extends BaseActivity_ViewBinding{
    /**
     * Holds the activity until unbind; a null value afterwards marks the bindings as cleared.
     */
    private CameraModeUml5PActivity target;

    /**
     * The seven view fields keep the clickable views only so that unbind can detach their
     * listeners; nothing else reads them.
     */
    private View view2131296701;
    private View view2131296822;
    private View view2131296793;
    private View view2131296760;
    private View view2131296779;
    private View view2131296877;
    private View view2131296785;

    public CameraModeUml5PActivity_ViewBinding(CameraModeUml5PActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be inflated
        // into the window; otherwise the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public CameraModeUml5PActivity_ViewBinding(final CameraModeUml5PActivity target, View source) {
        // The base binding attaches its own views from the same source before this class binds the
        // camera-mode views.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws instead of returning null when the id is absent or the
        // view is not a TextView; the quoted text only names the field in that error message.
        target.tvCameraModeExplain = Utils.findRequiredViewAsType(source, R.id.tv_camera_mode_explain, "field 'tvCameraModeExplain'", TextView.class);
        target.tvPowerReminder = Utils.findRequiredViewAsType(source, R.id.tv_camera_mode_power_reminder, "field 'tvPowerReminder'", TextView.class);
        target.llPhotoContainer = Utils.findRequiredViewAsType(source,R.id.ll_photo_container, "field 'llPhotoContainer'",LinearLayout.class);
        target.tvPhotoSizeExplain = Utils.findRequiredViewAsType(source, R.id.tv_photo_size_text, "field 'tvPhotoSizeExplain'", TextView.class);
        target.tvPhotoBurstExplain = Utils.findRequiredViewAsType(source, R.id.tv_photo_length_text, "field 'tvPhotoBurstExplain'", TextView.class);
        // findRequiredView does no cast, so the target field only needs to accept a plain View.
        target.vPhotoBurstReminder = Utils.findRequiredView(source, R.id.v_photo_power_reminder, "field 'vPhotoBurstReminder'");
        // A view that is both a field and a click target is found once as a plain View and then
        // type-checked by castView; the same instance goes into the activity field and into
        // view2131296701.
        view = Utils.findRequiredView(source, R.id.rl_photo_sending_options, "field 'rlSendingOptionContainer' and method 'onViewClicked'");
        target.rlSendingOptionContainer = Utils.castView(view, R.id.rl_photo_sending_options, "field 'rlSendingOptionContainer'", RelativeLayout.class);
        view2131296701 = view;
        // The debouncing listener suppresses rapid repeated taps, so a double tap reaches
        // onViewClicked only once.
        view .setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                // Every row passes the tapped view itself, so onViewClicked has to branch on that
                // view's id.
                target.onViewClicked(p0);
            }
        });
        target.tvSendingOptionTitle = Utils.findRequiredViewAsType(source, R.id.tv_photo_sending_options, "field 'tvSendingOptionTitle'", TextView.class);
        target.tvSendingOptionExplain = Utils.findRequiredViewAsType(source, R.id.tv_photo_sending_options_text, "field 'tvSendingOptionExplain'", TextView.class);
        target.tvFlashPowerExplain = Utils.findRequiredViewAsType(source, R.id.tv_flash_power_explain, "field 'tvFlashPowerExplain'", TextView.class);
        target.vFlashPowerReminder2 = Utils.findRequiredView(source, R.id.v_flash_power_reminder_2, "field 'vFlashPowerReminder2'");
        target.vFlashPowerReminder3 = Utils.findRequiredView(source, R.id.v_flash_power_reminder_3, "field 'vFlashPowerReminder3'");
        target.llVideoContainer = Utils.findRequiredViewAsType(source, R.id.ll_video_container, "field 'llVideoContainer'", LinearLayout.class);
        target.videoTop=Utils.findRequiredView(source,R.id.v_video_top,"field 'videoTop'");
        target.tvVideoSizeExplain = Utils.findRequiredViewAsType(source, R.id.tv_video_size_explain, "field 'tvVideoSizeExplain'", TextView.class);
        target.tvVideoLengthExplain = Utils.findRequiredViewAsType(source, R.id.tv_video_length_explain, "field 'tvVideoLengthExplain'", TextView.class);
        target.vVideoLengthReminder = Utils.findRequiredView(source, R.id.v_video_power_reminder, "field 'vVideoLengthReminder'");
        view = Utils.findRequiredView(source, R.id.rl_flash_power, "field 'mrlflashpower' and method 'onViewClicked'");
        target.mrlflashpower = Utils.castView(view, R.id.rl_flash_power, "field 'mrlflashpower'", RelativeLayout.class);
        view2131296822 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_video_size, "field 'mrlvideosize' and method 'onViewClicked'");
        target.mrlvideosize = Utils.castView(view,R.id.rl_video_size,"field 'mrlvideosize'",RelativeLayout.class);
        view2131296793=view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mvideosizeline = Utils.findRequiredView(source,R.id.videosizeline,"field 'mvideosizeline'");
        target.mflashline = Utils.findRequiredView(source,R.id.flashline,"field 'mflashline'");


        // These four rows are bound for clicks only; the activity has no field for them, so the
        // view field here is the only reference kept, for unbind.
        view = Utils.findRequiredView(source, R.id.rl_camera_mode, "method 'onViewClicked'");
        view2131296760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_video_length, "method 'onViewClicked'");
        view2131296779 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_photo_size, "method 'onViewClicked'");
        view2131296877 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_photo_length, "method 'onViewClicked'");
        view2131296785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local first so the field can be nulled straight away, while
        // the copy is still used to clear the activity's fields.
        CameraModeUml5PActivity target = this.target;
        // A second unbind, or an unbind after a failed one, finds null here and throws instead of
        // touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields read null, so any code that still runs after
        // unbind must not use them.
        target.tvCameraModeExplain = null;
        target.tvPowerReminder = null;
        target.llPhotoContainer = null;
        target.tvPhotoSizeExplain = null;
        target.tvPhotoBurstExplain = null;
        target.vPhotoBurstReminder = null;
        target.rlSendingOptionContainer = null;
        target.tvSendingOptionTitle = null;
        target.tvSendingOptionExplain = null;
        target.tvFlashPowerExplain = null;
        target.vFlashPowerReminder2 = null;
        target.vFlashPowerReminder3 = null;
        target.llVideoContainer = null;
        target.videoTop = null;
        target.tvVideoSizeExplain = null;
        target.tvVideoLengthExplain = null;
        target.vVideoLengthReminder = null;
        target.mrlflashpower = null;

        target.mrlvideosize = null;
        target.mvideosizeline = null;
        target.mflashline = null;
        // The listeners are removed so that the views no longer call back into the activity; each
        // reference is dropped right after.
        view2131296701.setOnClickListener(null);
        view2131296701 = null;
        view2131296822.setOnClickListener(null);
        view2131296822 = null;

        view2131296793.setOnClickListener(null);
        view2131296793 = null;

        view2131296760.setOnClickListener(null);
        view2131296760 = null;
        view2131296779.setOnClickListener(null);
        view2131296779 = null;
        view2131296877.setOnClickListener(null);
        view2131296877 = null;
        view2131296785.setOnClickListener(null);
        view2131296785 = null;
        // The base unbind runs last, the reverse of the constructor, which binds the base views
        // first.
        super.unbind();
    }
}
