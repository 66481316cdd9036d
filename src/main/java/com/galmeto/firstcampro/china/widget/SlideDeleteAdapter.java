package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.SlideItemModel;
import com.galmeto.firstcampro.china.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists SlideItemModel entries in a RecyclerView, one slide_delete_layout row per entry, showing
 * the email in black or gray according to each item's flag. The adapter works directly on the list
 * passed to it, so add, remove and recolor calls change the caller's list too. changeTextColor
 * rebuilds the contents through FormatUtils.deepCopy with the requested flag and redraws every
 * row.
 */
public class SlideDeleteAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<SlideItemModel> mList;
    private boolean isBlack=false;

    public SlideDeleteAdapter(Context context, List<SlideItemModel> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SlideDeleteViewHolder(mInflater.inflate(R.layout.slide_delete_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SlideDeleteViewHolder slideDeleteViewHolder = (SlideDeleteViewHolder) holder;

        slideDeleteViewHolder.setText(R.id.item_content, mList.get(position).getEmail());
        // Flagged items use the black title color, and all others use the gray explanation color.
        if(mList.get(position).isIsblack()){
            slideDeleteViewHolder.setTextColor(R.id.item_content,mContext.getResources().getColor(R.color.black_tilte_text));
        }else{
            slideDeleteViewHolder.setTextColor(R.id.item_content,mContext.getResources().getColor(R.color.gray_text_explain));
        }

    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public void removeItem(int position) {
        mList.remove(position);
        // Only the removed row animates out, and the rows after it shift up one position.
        notifyItemRemoved(position);
    }

    public void addItem(SlideItemModel data) {
        mList.add(data);
        notifyDataSetChanged();
    }

    public void changeTextColor(boolean isBlack) {
        List<SlideItemModel> datas=new ArrayList<>();
        try {
            // If the copy throws, datas stays empty, so the list is cleared and ends up with no
            // items.
            datas=FormatUtils.deepCopy(mList,isBlack);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The list is cleared and refilled rather than replaced, so the caller's list object holds
        // the new items.
        mList.clear();
        mList.addAll(datas);
        notifyDataSetChanged();
    }
}
