/*
 * Feeds a list of strings into an AdapterView as one text row per entry. Rows use either the
 * layout passed to the constructor or the default select-item layout. Recycled rows reuse the
 * holder stored in their tag. A null list reports zero rows.
 */
package com.galmeto.firstcampro.china.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;

import java.util.List;

public class SelectAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<String> list;
    ViewHolder mVH;
    /**
     * -1 means no custom layout was given; the two-argument constructor leaves it that way, so
     * getView falls back to R.layout.adapter_item_select.
     */
    private int layoutId = -1;
    int checkPositon = -1;

    public SelectAdapter(Context context,int layoutId, List<String> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.layoutId = layoutId;
    }

    public SelectAdapter(Context context, List<String> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids shift when the list changes.
        return position;
    }

    public void setCheckPoistion(int position){
        checkPositon = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mVH = new ViewHolder();
        if (convertView == null) {
            // Inflated with no parent. Whichever layout is used must contain R.id.tv_content, or
            // the holder's TextView is null and the setText call below throws.
            convertView = mInflater.inflate(layoutId == -1 ? R.layout.adapter_item_select : layoutId, null);
            mVH.mTvContent = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(mVH);
        } else {
            // A recycled row already carries its holder from the setTag call, so findViewById is
            // not repeated.
            mVH = (ViewHolder) convertView.getTag();
        }
        mVH.mTvContent.setText(list.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView mTvContent;
    }
}
