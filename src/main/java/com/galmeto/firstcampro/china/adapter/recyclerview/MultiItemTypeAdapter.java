/*
 * Chooses a row layout per item by asking the registered delegates in order, creates holders for
 * that layout and lets the same delegate fill them. The view type number is the delegate's index,
 * so getItemViewType, onCreateViewHolder and onBindViewHolder all depend on the delegate list
 * keeping its order once rows exist. Click listeners are attached once, when a holder is created,
 * and read the holder's current position at click time.
 */
package com.galmeto.firstcampro.china.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.adapter.recyclerview.base.ItemViewDelegate;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows can have several layouts: each item is shown by the first
 * registered delegate that accepts it. A click or long click on a row goes to the
 * OnItemClickListener with the row's position.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;

    /**
     * Order matters: the first delegate whose isForViewType returns true wins.
     */
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The view type is the index of the delegate that shows the item.
     */
    @Override
    public int getItemViewType(int position) {
        // Example: with delegates [A, B], where A rejects the item and B accepts it, the type is
        // 1; if none accepts, the exception below is thrown, so every item needs a delegate.
        T item = mDatas.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate for the item at position " + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the delegate index returned by getItemViewType.
        final ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, delegates.get(viewType).getItemViewLayoutId());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, not captured at bind time, so a reused
                    // or moved holder reports its present row; it can be RecyclerView.NO_POSITION
                    // (-1) while updates are pending.
                    onItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the long click is not consumed.
                return onItemClickListener != null
                        && onItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItemViewType runs again here, so isForViewType is asked on every bind as well.
        delegates.get(getItemViewType(position)).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }
}
