package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.Message;

import java.util.List;

/**
 * 描述: 通知中心消息列表
 */
public class MessageAdapter extends BaseAdapter {

    private List<Message> list;
    private LayoutInflater mInflater;

    public MessageAdapter(Context context, List<Message> list) {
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
        TextView mTvContent;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.widget_item_message, parent, false);
        }
        mTvContent = (TextView) convertView.findViewById(R.id.widget_tv_content);
        mTvContent.setText(list.get(position).getContent());
        return convertView;
    }
}
