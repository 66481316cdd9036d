/*
 * Attaches HelpActivity's problem list. The constructor finds the required RecyclerView by id and
 * assigns it to mhelpproblems, and unbind releases it.
 */
package com.galmeto.firstcampro.china.person;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class HelpActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HelpActivity target;

    public HelpActivity_ViewBinding(HelpActivity target) {
        // Without an explicit source view, views are searched from the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public HelpActivity_ViewBinding(HelpActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mhelpproblems = Utils.findRequiredViewAsType(source, R.id.helpproblems, "field 'mhelpproblems'", RecyclerView.class);
    }

    public void unbind() {
        HelpActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later unbind call throw.
            this.target = null;
            target.mhelpproblems = null;
            super.unbind();
        }
    }
}
