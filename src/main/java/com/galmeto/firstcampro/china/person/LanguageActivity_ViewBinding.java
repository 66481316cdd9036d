/*
 * Attaches LanguageActivity's list. The constructor finds the required ListView with id lv_select
 * and puts it in mLvSelectContent, and unbind sets it back to null.
 */
package com.galmeto.firstcampro.china.person;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class LanguageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LanguageActivity target;

    public LanguageActivity_ViewBinding(LanguageActivity target) {
        // When no source view is passed, the decor view serves as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mLvSelectContent = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'mLvSelectContent'", ListView.class);
    }

    public void unbind() {
        LanguageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target before releasing views turns a repeated unbind into an
            // IllegalStateException.
            this.target = null;
            target.mLvSelectContent = null;
            super.unbind();
        }
    }
}
