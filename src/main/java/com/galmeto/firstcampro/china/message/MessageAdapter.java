/*
 * Shows a list of messages in a list widget, one row per item, each showing only its content text.
 */
package com.galmeto.firstcampro.china.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.model.MessageList;

import java.util.List;

/**
 * 消息列表适配器，每行显示一条消息的内容
 */
public class MessageAdapter extends BaseAdapter {

    private List<? extends MessageList> list;
    private LayoutInflater mInflater;

    public MessageAdapter(Context context, List<? extends MessageList> list) {
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it is, and a new one is inflated only when none is
            // offered. Its text is overwritten below either way.
            convertView = mInflater.inflate(R.layout.widget_item_message, parent, false);
        }
        TextView content = (TextView) convertView.findViewById(R.id.widget_tv_content);
        content.setText(list.get(position).getContent());
        return convertView;
    }
}
