/*
 * Butter Knife view binding for BaseMessageActivity. The constructor looks up the list, the empty
 * panel, the progress view and the filter controls in the source view. It connects debounced
 * clicks on the clear, arrow and filter-head buttons to clearMessage, filter1 and filter. unbind
 * nulls every bound field, detaches the three listeners and then calls the base unbind.
 */
package com.galmeto.firstcampro.china.message;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;
import com.galmeto.firstcampro.china.widget.LoadListView;
import com.galmeto.firstcampro.china.widget.ProgressActivity;

public class BaseMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BaseMessageActivity target;

    /**
     * These three fields keep the clickable views so unbind can detach their listeners even after
     * the activity's own fields have been nulled.
     */
    private View view7f0900b3;
    private View view7f090298;
    private View view7f090127;

    public BaseMessageActivity_ViewBinding(BaseMessageActivity target) {
        // Binding without a root searches the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BaseMessageActivity_ViewBinding(final BaseMessageActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws at bind time if the layout lacks the id or the view has
        // another type.
        target.mLvMessage = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'mLvMessage'", LoadListView.class);
        target.mLlNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'mLlNoMessage'", LinearLayout.class);
        target.typePageProgress = Utils.findRequiredViewAsType(source, R.id.type_page_progress, "field 'typePageProgress'", ProgressActivity.class);
        View view;
        // One lookup serves both the mclearmessage field and its click handler. castView then
        // checks that the view is an ImageButton.
        view = Utils.findRequiredView(source, R.id.clearmessage, "field 'mclearmessage' and method 'clearMessage'");
        target.mclearmessage = Utils.castView(view, R.id.clearmessage, "field 'mclearmessage'", ImageButton.class);
        view7f0900b3 = view;
        // Debouncing drops a second click that arrives before the first is dispatched, so one tap
        // cannot open two confirmation dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearMessage(p0);
            }
        });
        target.filterlayout = Utils.findRequiredViewAsType(source, R.id.filterlayout, "field 'filterlayout'", LinearLayout.class);
        target.mselectnum = Utils.findRequiredViewAsType(source, R.id.selectnum, "field 'mselectnum'", TextView.class);
        // The arrow button calls filter1, which anchors the popup to the filter head rather than
        // to the arrow.
        view = Utils.findRequiredView(source, R.id.row, "field 'mrow' and method 'filter1'");
        target.mrow = Utils.castView(view, R.id.row, "field 'mrow'", ImageButton.class);
        view7f090298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filter1(p0);
            }
        });
        // The filter head is bound as a Button and triggers filter with itself as the anchor.
        view = Utils.findRequiredView(source, R.id.filterhead, "field 'mfilterhead' and method 'filter'");
        target.mfilterhead = Utils.castView(view, R.id.filterhead, "field 'mfilterhead'", Button.class);
        view7f090127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filter(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BaseMessageActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvMessage = null;
        target.mLlNoMessage = null;
        target.typePageProgress = null;
        target.mclearmessage = null;
        target.filterlayout = null;
        target.mselectnum = null;
        target.mrow = null;
        target.mfilterhead = null;

        // Each listener is removed before its reference is dropped, so no view keeps the activity
        // alive through its inner listener.
        view7f0900b3.setOnClickListener(null);
        view7f0900b3 = null;
        view7f090298.setOnClickListener(null);
        view7f090298 = null;
        view7f090127.setOnClickListener(null);
        view7f090127 = null;

        super.unbind();
    }
}
