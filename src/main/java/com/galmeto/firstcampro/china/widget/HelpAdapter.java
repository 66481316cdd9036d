/*
 * Backs a list of help topics: each row shows one HelpContent title above its content, in the
 * helpproblem_item layout. The row's two text views are looked up once, kept in a ViewHolder tag
 * and refilled on reuse. Only the inflater is kept from the context, and a null list shows no
 * rows.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.model.HelpContent;

import java.util.List;

/**
 * 描述: 帮助主题列表（标题和内容），行布局与 person.HelpActivity 相同
 */
public class HelpAdapter extends BaseAdapter {

    private List<HelpContent> list;
    private LayoutInflater mInflater;

    public HelpAdapter(Context context, List<HelpContent> list) {
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mVH;
        if (convertView == null) {
            // The view ids title and content must exist in this shared row layout, or the holder
            // gets null views.
            convertView = mInflater.inflate(R.layout.helpproblem_item, parent, false);
            mVH = new ViewHolder();
            mVH.mTvTitle = (TextView) convertView.findViewById(R.id.title);
            mVH.mTvContent = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(mVH);
        } else {
            mVH = (ViewHolder) convertView.getTag();
        }
        // Both texts are set on every bind, so a recycled row shows only this topic.
        HelpContent content = list.get(position);
        mVH.mTvTitle.setText(content.getTitle());
        mVH.mTvContent.setText(content.getContent());
        return convertView;
    }

    static class ViewHolder {
        TextView mTvTitle;
        TextView mTvContent;
    }
}
