/*
 * Attaches MultiShareCameraActivity's views and clicks. It finds the camera list, selection text,
 * confirm button and all-select button by id. Confirm clicks go to confirm and all-select clicks
 * go to allSelect. On unbind it nulls the fields and removes both listeners.
 */
package com.galmeto.firstcampro.china.person;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class MultiShareCameraActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MultiShareCameraActivity target;
    private View confirmClickView;
    private View allSelectClickView;

    public MultiShareCameraActivity_ViewBinding(MultiShareCameraActivity target) {
        // Searches from the window's decor view when no source view is supplied.
        this(target, target.getWindow().getDecorView());
    }

    public MultiShareCameraActivity_ViewBinding(MultiShareCameraActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mcameraList = Utils.findRequiredViewAsType(source, R.id.cameraList, "field 'mcameraList'", RecyclerView.class);
        target.mselecttext = Utils.findRequiredViewAsType(source, R.id.selectedtext, "field 'mselecttext'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.confirm, "field 'mconfirm' and method 'confirm'");
        target.mconfirm = Utils.castView(view, R.id.confirm, "field 'mconfirm'", Button.class);
        // The confirm view is kept so unbind can detach its listener.
        this.confirmClickView = view;
        // The debouncing listener drops a click that arrives right after another, so a quick
        // double tap reaches confirm once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.confirm(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.allselect, "field 'mallselect' and method 'allSelect'");
        target.mallselect = Utils.castView(view, R.id.allselect, "field 'mallselect'", ImageButton.class);
        this.allSelectClickView = view;
        // allSelect reads and flips the clicked view's selected state, so it must receive the
        // all-select button itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.allSelect(v);
            }
        });
    }

    public void unbind() {
        MultiShareCameraActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes a repeated unbind throw.
            this.target = null;
            target.mcameraList = null;
            target.mselecttext = null;
            target.mconfirm = null;
            target.mallselect = null;
            // Listeners are removed before the references are dropped, so the buttons stop calling
            // into a released activity.
            this.confirmClickView.setOnClickListener(null);
            this.confirmClickView = null;
            this.allSelectClickView.setOnClickListener(null);
            this.allSelectClickView = null;
            super.unbind();
        }
    }
}
