package com.galmeto.firstcampro.china.adapter.recyclerview.wrapper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes the change notices of a wrapped adapter on to its wrapper, whose rows start with the
 * wrapped adapter's rows. showsEmptyRow: the wrapper shows a row of its own while the wrapped
 * adapter is empty, so becoming empty or not empty redraws everything.
 */
class InnerChangeObserver extends RecyclerView.AdapterDataObserver {

    private final RecyclerView.Adapter<?> wrapper;
    private final RecyclerView.Adapter<?> inner;
    private final boolean showsEmptyRow;

    InnerChangeObserver(RecyclerView.Adapter<?> wrapper, RecyclerView.Adapter<?> inner, boolean showsEmptyRow) {
        this.wrapper = wrapper;
        this.inner = inner;
        this.showsEmptyRow = showsEmptyRow;
    }

    @Override
    public void onChanged() {
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        wrapper.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        wrapper.notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        if (showsEmptyRow && inner.getItemCount() == itemCount) {
            wrapper.notifyDataSetChanged();
        } else {
            wrapper.notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        if (showsEmptyRow && inner.getItemCount() == 0) {
            wrapper.notifyDataSetChanged();
        } else {
            wrapper.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        if (itemCount == 1) {
            wrapper.notifyItemMoved(fromPosition, toPosition);
        } else {
            wrapper.notifyDataSetChanged();
        }
    }
}
