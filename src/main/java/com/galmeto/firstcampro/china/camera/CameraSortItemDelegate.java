/*
 * Shows each non-title CamList row in the sortable camera list with its device name, and starts a
 * drag through the shared ItemTouchHelper when the row's drag handle is long-pressed. Its
 * isForViewType is the exact opposite of CameraSortTitleDelegate's, so each CamList goes to one of
 * these two by its group-title flag.
 */
package com.galmeto.firstcampro.china.camera;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ItemViewDelegate;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.model.CamList;

public class CameraSortItemDelegate implements ItemViewDelegate<CamList> {
    private ItemTouchHelper mItemTouchHelper;

    /**
     * The helper must be the one attached to the same RecyclerView, because startDrag only works
     * for a holder that RecyclerView owns.
     */
    public CameraSortItemDelegate(ItemTouchHelper mItemTouchHelper) {
        this.mItemTouchHelper = mItemTouchHelper;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.camera_sort_item;
    }

    @Override
    public boolean isForViewType(CamList item, int position) {
        return !item.isGroupTitle();
    }

    @Override
    public void convert(ViewHolder holder, CamList item, int position) {
            holder.setText(R.id.devicename, item.getDeviceName());
        holder.setOnLongClickListener(R.id.drag, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mItemTouchHelper.startDrag(holder);
                // Returning false leaves the long click unconsumed, so other long-click handling
                // on the view still runs after the drag has started.
                return false;
            }
        });
    }


}
