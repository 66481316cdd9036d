/*
 * Butter Knife view binding for MapModifyAddressActivity. The constructor finds the address widget
 * and the save button in the source view, and routes debounced clicks on the button to the
 * activity's save method. unbind drops the field, the listener and the view reference, then calls
 * the base unbind.
 */
package com.galmeto.firstcampro.china.map;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;
import com.galmeto.firstcampro.china.widget.ModifiedEditTextSingleView;

public class MapModifyAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MapModifyAddressActivity target;

    /**
     * Holds the save button so unbind can detach its listener.
     */
    private View view7f09029c;

    public MapModifyAddressActivity_ViewBinding(MapModifyAddressActivity target) {
        // With no root view given, the window's decor view is used, so the whole activity layout
        // is searched.
        this(target, target.getWindow().getDecorView());
    }

    public MapModifyAddressActivity_ViewBinding(final MapModifyAddressActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type, so a layout
        // without R.id.address fails at bind time.
        target.maddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'maddress'", ModifiedEditTextSingleView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.save, "method 'save'");
        view7f09029c = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // dispatched, which stops a double tap from sending two save requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MapModifyAddressActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.maddress = null;

        // Removing the listener releases the inner class's hold on the activity.
        view7f09029c.setOnClickListener(null);
        view7f09029c = null;

        super.unbind();
    }
}
