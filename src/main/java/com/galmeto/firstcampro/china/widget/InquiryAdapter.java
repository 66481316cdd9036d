/*
 * Feeds a ListView with one row per Inquiry, showing its title, creation date and status text. The
 * adapter keeps a reference to the caller's list rather than a copy. Changes to that list
 * therefore show once the adapter is told its data changed. Row views are recycled through a
 * ViewHolder kept in each view's tag, so the three findViewById lookups run only when a row is
 * first inflated.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.Inquiry;

import java.util.List;

/**
 * 描述: 我的咨询列表（主题、时间、状态）
 */
public class InquiryAdapter extends BaseAdapter {

    private List<Inquiry> list;
    private LayoutInflater mInflater;

    public InquiryAdapter(Context context, List<Inquiry> list) {
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the order of the list and not the Inquiry
        // itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mVH;
        // convertView is null when no recycled row is available. The holder is built once here and
        // stored as the tag so later binds of this view skip the lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.widget_item_inquiry, parent, false);
            mVH = new ViewHolder();
            mVH.mTvTitle = (TextView) convertView.findViewById(R.id.widget_tv_title);
            mVH.mTvTime = (TextView) convertView.findViewById(R.id.widget_tv_time);
            mVH.mTvStatus = (TextView) convertView.findViewById(R.id.widget_tv_status);
            convertView.setTag(mVH);
        } else {
            mVH = (ViewHolder) convertView.getTag();
        }
        Inquiry inquiry = list.get(position);
        mVH.mTvTitle.setText(inquiry.getTitle());
        mVH.mTvTime.setText(inquiry.getCreationdate());
        mVH.mTvStatus.setText(inquiry.getStatustext());
        return convertView;
    }

    static class ViewHolder {
        TextView mTvTitle;
        TextView mTvTime;
        TextView mTvStatus;
    }
}
