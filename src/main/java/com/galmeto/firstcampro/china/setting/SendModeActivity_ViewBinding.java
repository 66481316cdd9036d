/*
 * Connects SendModeActivity's bound fields to views in its layout and routes clicks on the format
 * row and the +/- buttons to the activity's handlers through ButterKnife's debouncing listeners.
 * The required lookups fail when an id is absent from the source view. unbind reverses every
 * assignment and listener, and may run only once.
 */
package com.galmeto.firstcampro.china.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;
import com.galmeto.firstcampro.china.widget.ProgressTextView;

public class SendModeActivity_ViewBinding extends BaseActivity_ViewBinding {

    private SendModeActivity target;

    private View view7f090293;
    private View view7f09008e;
    private View view7f09008c;

    public SendModeActivity_ViewBinding(SendModeActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public SendModeActivity_ViewBinding(final SendModeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mProgressTextView = Utils.findRequiredViewAsType(source, R.id.ptv_open_persentage, "field 'mProgressTextView'", ProgressTextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_number, "field 'mSeekBar'", SeekBar.class);
        // The format row is both a field and a click target, so it is looked up once and then cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.rlayout_send_mode_explain_format_container, "field 'rLayotSendModeExplainFormatContainer' and method 'onClickSendModeExplainFormat'");
        target.rLayotSendModeExplainFormatContainer = Utils.castView(view, R.id.rlayout_send_mode_explain_format_container, "field 'rLayotSendModeExplainFormatContainer'", RelativeLayout.class);
        // Click views are kept so unbind can detach their listeners.
        view7f090293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSendModeExplainFormat(v);
            }
        });
        target.tvSendModeExplainFormat = Utils.findRequiredViewAsType(source, R.id.tv_send_mode_explain_format, "field 'tvSendModeExplainFormat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_more, "method 'addSendTimes'");
        view7f09008e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addSendTimes(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_less, "method 'reduceSendTimes'");
        view7f09008c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reduceSendTimes(v);
            }
        });
    }

    @Override
    public void unbind() {
        SendModeActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields so it no longer holds the views.
        target.mProgressTextView = null;
        target.mSeekBar = null;
        target.rLayotSendModeExplainFormatContainer = null;
        target.tvSendModeExplainFormat = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        view7f090293.setOnClickListener(null);
        view7f090293 = null;
        view7f09008e.setOnClickListener(null);
        view7f09008e = null;
        view7f09008c.setOnClickListener(null);
        view7f09008c = null;

        // The base class's bindings are cleared last.
        super.unbind();
    }
}
