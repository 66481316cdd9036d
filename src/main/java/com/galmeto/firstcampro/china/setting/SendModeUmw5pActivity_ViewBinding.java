/*
 * Connects SendModeUmw5pActivity's bound text views and format row to its layout. Clicks on the
 * format row and on the send-time row go to the activity's handlers through ButterKnife's
 * debouncing listeners. The required lookups fail when an id is missing. unbind clears every field
 * and listener and may run only once.
 */
package com.galmeto.firstcampro.china.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class SendModeUmw5pActivity_ViewBinding extends BaseActivity_ViewBinding {

    private SendModeUmw5pActivity target;

    private View view7f090293;
    private View view7f090295;

    public SendModeUmw5pActivity_ViewBinding(SendModeUmw5pActivity target) {
        // Uses the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SendModeUmw5pActivity_ViewBinding(final SendModeUmw5pActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mtvsendtime = Utils.findRequiredViewAsType(source, R.id.tv_sendtime, "field 'mtvsendtime'", TextView.class);
        target.mtvfssj = Utils.findRequiredViewAsType(source, R.id.fssj, "field 'mtvfssj'", TextView.class);
        // The format row serves as both a field and a click target, so a single lookup is cast for
        // the field.
        view = Utils.findRequiredView(source, R.id.rlayout_send_mode_explain_format_container, "field 'rLayotSendModeExplainFormatContainer' and method 'onClickSendModeExplainFormat'");
        target.rLayotSendModeExplainFormatContainer = Utils.castView(view, R.id.rlayout_send_mode_explain_format_container, "field 'rLayotSendModeExplainFormatContainer'", RelativeLayout.class);
        view7f090293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSendModeExplainFormat(v);
            }
        });
        target.tvSendModeExplainFormat = Utils.findRequiredViewAsType(source, R.id.tv_send_mode_explain_format, "field 'tvSendModeExplainFormat'", TextView.class);
        // The send-time row is only a click target and is stored only so unbind can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.rlsendtime, "method 'gotoSendTime'");
        view7f090295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoSendTime(v);
            }
        });
    }

    @Override
    public void unbind() {
        SendModeUmw5pActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtvsendtime = null;
        target.mtvfssj = null;
        target.rLayotSendModeExplainFormatContainer = null;
        target.tvSendModeExplainFormat = null;

        // Detaching the listeners drops their references to the activity before the base class
        // clears its own bindings.
        view7f090293.setOnClickListener(null);
        view7f090293 = null;
        view7f090295.setOnClickListener(null);
        view7f090295 = null;

        super.unbind();
    }
}
