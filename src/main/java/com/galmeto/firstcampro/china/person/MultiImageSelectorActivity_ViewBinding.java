/*
 * Attaches MultiImageSelectorActivity's views and clicks. It finds the photo grid, count text,
 * select-count bar and header button by id. A click on the bar goes to selectDone and a click on
 * the header button goes to clickRight. On unbind it nulls every field and detaches both
 * listeners.
 */
package com.galmeto.firstcampro.china.person;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class MultiImageSelectorActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MultiImageSelectorActivity target;
    private View selectNumberClickView;
    private View headeditClickView;

    public MultiImageSelectorActivity_ViewBinding(MultiImageSelectorActivity target) {
        // When no source is given, the decor view is the search root.
        this(target, target.getWindow().getDecorView());
    }

    public MultiImageSelectorActivity_ViewBinding(MultiImageSelectorActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mRyPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'mRyPhotos'", RecyclerView.class);
        target.mTvPhotoNumber = Utils.findRequiredViewAsType(source, R.id.tv_photo_number, "field 'mTvPhotoNumber'", TextView.class);
        // The bar's view is kept in selectNumberClickView so unbind can remove its click listener
        // later.
        View view = Utils.findRequiredView(source, R.id.rl_select_number, "field 'mRlSelectNumber' and method 'selectDone'");
        target.mRlSelectNumber = Utils.castView(view, R.id.rl_select_number, "field 'mRlSelectNumber'", RelativeLayout.class);
        this.selectNumberClickView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another,
        // so a fast double tap reaches selectDone once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.selectDone(v);
            }
        });
        // The same view variable is reused for the header button, after the bar's view has been
        // saved.
        view = Utils.findRequiredView(source, R.id.headedit, "field 'mheadedit' and method 'clickRight'");
        target.mheadedit = Utils.castView(view, R.id.headedit, "field 'mheadedit'", Button.class);
        this.headeditClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.clickRight(v);
            }
        });
    }

    public void unbind() {
        MultiImageSelectorActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Target is nulled first, so a second unbind throws instead of touching released
            // views.
            this.target = null;
            target.mRyPhotos = null;
            target.mTvPhotoNumber = null;
            target.mRlSelectNumber = null;
            target.mheadedit = null;
            // Listeners are removed before the view references are dropped, so the views no longer
            // call into the activity.
            this.selectNumberClickView.setOnClickListener(null);
            this.selectNumberClickView = null;
            this.headeditClickView.setOnClickListener(null);
            this.headeditClickView = null;
            super.unbind();
        }
    }
}
