/*
 * Sits in front of another adapter and forwards every call to it, except while an empty layout is
 * set and the inner adapter has no rows. Then it reports one row of its own view type and inflates
 * the empty layout for it. The constructor registers an InnerChangeObserver on the inner adapter
 * so its change notices reach this wrapper, with a full redraw when the list turns empty or stops
 * being empty.
 */
package com.galmeto.firstcampro.china.adapter.recyclerview.wrapper;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;

/**
 * Shows the wrapped adapter's rows, or one row with the empty-state layout while it has none.
 */
public class EmptyWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * MAX_VALUE - 1 keeps this type clear of the small delegate indexes of MultiItemTypeAdapter
     * and of LoadMoreWrapper's MAX_VALUE - 2.
     */
    private static final int ITEM_TYPE_EMPTY = Integer.MAX_VALUE - 1;

    private final RecyclerView.Adapter innerAdapter;
    private int emptyLayoutId;

    public EmptyWrapper(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
        innerAdapter.registerAdapterDataObserver(new InnerChangeObserver(this, innerAdapter, true));
    }

    public void setEmptyView(int layoutId) {
        emptyLayoutId = layoutId;
    }

    private boolean isEmpty() {
        // A layout id of 0 means no empty view, so until setEmptyView is called an empty inner
        // adapter shows zero rows.
        return emptyLayoutId != 0 && innerAdapter.getItemCount() == 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_EMPTY) {
            return ViewHolder.createViewHolder(parent.getContext(), parent, emptyLayoutId);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty row has no data, so nothing is bound to it.
        if (!isEmpty()) {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty() ? ITEM_TYPE_EMPTY : innerAdapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return isEmpty() ? 1 : innerAdapter.getItemCount();
    }
}
