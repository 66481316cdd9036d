/*
 * Binds the three header views of BaseActivity by id and clears them again on unbind.
 */
package com.galmeto.firstcampro.china.base;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target) {
        // With no source view given, the whole window's decor view is searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing or has the wrong type, so every layout
        // bound this way must hold all three views.
        target.mtitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mtitle'", TextView.class);
        target.mclose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mclose'", ImageButton.class);
        target.mback = Utils.findRequiredViewAsType(source, R.id.back, "field 'mback'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        // A second unbind throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtitle = null;
        target.mclose = null;
        target.mback = null;
    }
}
