/*
 * Binds one click handler to the root view of an action-sheet layout and exposes its item
 * container. Two dirty bits drive rebinding: setHandler sets 0x1, invalidateAll sets 0x2, and
 * executeBindings reads and clears both under the lock, then re-applies the listener when either
 * was set. mapBindings fills two slots, the root and the container, before the private constructor
 * casts them.
 */
package com.galmeto.firstcampro.china.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmeto.firstcampro.china.BR;
import com.galmeto.firstcampro.china.R;

/**
 * Binding for wifi_dialog_action_sheet_layout: the root (tag layout/wifi_dialog_action_sheet_layout_0)
 * takes the handler as its click listener, and the item container is found by its id.
 */
public class WifiDialogActionSheetLayoutBindingImpl extends WifiDialogActionSheetLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the layout root; the container is slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_action_sheet_item_container, 1);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public WifiDialogActionSheetLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of view slots: the root in slot 0 and the container in slot 1, as mapped
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WifiDialogActionSheetLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Once mapBindings has found this view, its layout tag is no longer needed and is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass applies the handler, which is null until setHandler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces the all-ones starting value
                // with the single invalidate bit. Because executeBindings tests 0x3, this bit
                // alone is enough to rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by setHandler after the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the handler variable is known here. Any other id returns false, so the caller can
        // tell it was not applied.
        if (BR.handler == variableId) {
            setHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable android.view.View.OnClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // bits. A handler set during a pass is therefore not lost and rebinds on the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared together, so the listener below is applied
            // only when something changed since the last pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener handler = mHandler;
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setOnClickListener(handler);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
