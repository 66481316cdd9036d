/*
 * Binds FAQActivity's problem list view from the layout and releases it again on unbind.
 */
package com.galmeto.firstcampro.china.person;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class FAQActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FAQActivity target;

    public FAQActivity_ViewBinding(FAQActivity target) {
        // With no explicit root view, the search starts at the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public FAQActivity_ViewBinding(FAQActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the view with id problemlist is missing or is not a RecyclerView.
        target.mproblemList = Utils.findRequiredViewAsType(source, R.id.problemlist, "field 'mproblemList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FAQActivity target = this.target;
        // A second unbind fails fast because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mproblemList = null;

        super.unbind();
    }
}
