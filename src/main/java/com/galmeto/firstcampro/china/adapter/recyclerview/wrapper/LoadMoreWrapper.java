package com.galmeto.firstcampro.china.adapter.recyclerview.wrapper;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;

/**
 * Adds a "loading" row after the wrapped adapter's rows. When that row comes into view the
 * listener is asked for the next page (just after the row is laid out). Once loading is finished
 * the row is gone until setLoadFinished(false).
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    private final RecyclerView.Adapter innerAdapter;
    private final Context context;
    private int loadMoreLayoutId;
    private boolean loadFinished;
    private OnLoadMoreListener onLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    public LoadMoreWrapper(RecyclerView.Adapter adapter, Context context) {
        innerAdapter = adapter;
        this.context = context;
        innerAdapter.registerAdapterDataObserver(new InnerChangeObserver(this, innerAdapter, false));
    }

    public LoadMoreWrapper setLoadMoreView(int layoutId) {
        loadMoreLayoutId = layoutId;
        return this;
    }

    public LoadMoreWrapper setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    /**
     * Shows or hides the loading row; the list is redrawn when this changes.
     */
    public void setLoadFinished(boolean loadFinished) {
        if (this.loadFinished != loadFinished) {
            this.loadFinished = loadFinished;
            notifyDataSetChanged();
        }
    }

    private boolean hasLoadMore() {
        return loadMoreLayoutId != 0 && !loadFinished;
    }

    private boolean isLoadMorePosition(int position) {
        return hasLoadMore() && position >= innerAdapter.getItemCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            return ViewHolder.createViewHolder(context, parent, loadMoreLayoutId);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isLoadMorePosition(position)) {
            // Asked after the current layout pass, so the listener may change the list.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (onLoadMoreListener != null && !loadFinished) {
                        onLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
            return;
        }
        innerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return isLoadMorePosition(position) ? ITEM_TYPE_LOAD_MORE : innerAdapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount() + (hasLoadMore() ? 1 : 0);
    }
}
