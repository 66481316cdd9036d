/*
 * Binds CameraModeUml5Activity's view fields to views in its layout and routes clicks on six rows
 * to onViewClicked, following ButterKnife's binding pattern. The constructor looks up each view by
 * id, fails when a required view is missing or has the wrong type, and keeps the clickable rows.
 * unbind later uses those stored rows to remove their listeners. unbind releases the activity's
 * view fields and listeners once, then lets the base binding release its own.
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

public class CameraModeUml5Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings were already
   * released.
   */
  private CameraModeUml5Activity target;

  /**
   * The clickable rows are held here so unbind can detach their listeners.
   */
  private View rlSendingOptionContainerView;

  private View rlCameraModeView;

  private View rlVideoLengthView;

  private View rlPhotoLengthView;

  private View rlDetectSensitivityView;

  private View rlFlashPowerView;

  public CameraModeUml5Activity_ViewBinding(CameraModeUml5Activity target) {
    // Binding to an activity searches its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CameraModeUml5Activity_ViewBinding(final CameraModeUml5Activity target, View source) {
    // The base binding runs first, so inherited fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing from the layout or the view is
    // not the requested type. The string only names the field in that message.
    target.mvideoLayout = Utils.findRequiredViewAsType(source, R.id.videolayout, "field 'mvideoLayout'", LinearLayout.class);
    target.mphotoLayout = Utils.findRequiredViewAsType(source, R.id.photolayout, "field 'mphotoLayout'", LinearLayout.class);
    target.mdetectionlayout = Utils.findRequiredViewAsType(source, R.id.detectionlayout, "field 'mdetectionlayout'", LinearLayout.class);
    target.tvFlashPowerExplain = Utils.findRequiredViewAsType(source, R.id.tv_flash_power_explain, "field 'tvFlashPowerExplain'", TextView.class);
    target.tvSendingOptionTitle = Utils.findRequiredViewAsType(source, R.id.tv_photo_sending_options, "field 'tvSendingOptionTitle'", TextView.class);
    target.tvSendingOptionExplain = Utils.findRequiredViewAsType(source, R.id.tv_photo_sending_options_text, "field 'tvSendingOptionExplain'", TextView.class);
    target.tvCameraModeExplain = Utils.findRequiredViewAsType(source, R.id.tv_camera_mode_explain, "field 'tvCameraModeExplain'", TextView.class);
    target.tvPowerReminder = Utils.findRequiredViewAsType(source, R.id.tv_camera_mode_power_reminder, "field 'tvPowerReminder'", TextView.class);
    target.mtvautoreminder = Utils.findRequiredViewAsType(source, R.id.tv_auto_reminder, "field 'mtvautoreminder'", TextView.class);
    target.vPhotoBurstReminder = Utils.findRequiredView(source, R.id.v_photo_power_reminder, "field 'vPhotoBurstReminder'");
    target.tvPhotoBurstExplain = Utils.findRequiredViewAsType(source, R.id.tv_photo_length_text, "field 'tvPhotoBurstExplain'", TextView.class);
    // The send option row is both a field and a click target, so one lookup feeds the cast field,
    // the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.rl_photo_sending_options, "field 'rlSendingOptionContainer' and method 'onViewClicked'");
    target.rlSendingOptionContainer = Utils.castView(view, R.id.rl_photo_sending_options, "field 'rlSendingOptionContainer'", RelativeLayout.class);
    rlSendingOptionContainerView = view;
    // DebouncingOnClickListener ignores a second click that arrives before its re-enable post
    // runs, so a quick double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mdetectionsensitivityText = Utils.findRequiredViewAsType(source, R.id.tv_detectionsensitivity_text, "field 'mdetectionsensitivityText'", TextView.class);
    target.vFlashPowerReminder2 = Utils.findRequiredView(source, R.id.v_flash_power_reminder_2, "field 'vFlashPowerReminder2'");
    target.vFlashPowerReminder3 = Utils.findRequiredView(source, R.id.v_flash_power_reminder_3, "field 'vFlashPowerReminder3'");
    target.tvVideoLengthExplain = Utils.findRequiredViewAsType(source, R.id.tv_video_length_explain, "field 'tvVideoLengthExplain'", TextView.class);
    target.vVideoLengthReminder = Utils.findRequiredView(source, R.id.v_video_power_reminder, "field 'vVideoLengthReminder'");
    // The remaining rows are only click targets, bound by id without a field.
    view = Utils.findRequiredView(source, R.id.rl_camera_mode, "method 'onViewClicked'");
    rlCameraModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_length, "method 'onViewClicked'");
    rlVideoLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo_length, "method 'onViewClicked'");
    rlPhotoLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_detectsensitivity, "method 'onViewClicked'");
    rlDetectSensitivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_flash_power, "method 'onViewClicked'");
    rlFlashPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraModeUml5Activity target = this.target;
    // A second unbind fails at once instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    target.mvideoLayout = null;
    target.mphotoLayout = null;
    target.mdetectionlayout = null;
    target.tvFlashPowerExplain = null;
    target.tvSendingOptionTitle = null;
    target.tvSendingOptionExplain = null;
    target.tvCameraModeExplain = null;
    target.tvPowerReminder = null;
    target.mtvautoreminder = null;
    target.vPhotoBurstReminder = null;
    target.tvPhotoBurstExplain = null;
    target.rlSendingOptionContainer = null;
    target.mdetectionsensitivityText = null;
    target.vFlashPowerReminder2 = null;
    target.vFlashPowerReminder3 = null;
    target.tvVideoLengthExplain = null;
    target.vVideoLengthReminder = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // click classes.
    rlSendingOptionContainerView.setOnClickListener(null);
    rlSendingOptionContainerView = null;
    rlCameraModeView.setOnClickListener(null);
    rlCameraModeView = null;
    rlVideoLengthView.setOnClickListener(null);
    rlVideoLengthView = null;
    rlPhotoLengthView.setOnClickListener(null);
    rlPhotoLengthView = null;
    rlDetectSensitivityView.setOnClickListener(null);
    rlDetectSensitivityView = null;
    rlFlashPowerView.setOnClickListener(null);
    rlFlashPowerView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
