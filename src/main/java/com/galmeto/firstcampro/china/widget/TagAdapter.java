/*
 * Binds a list of Tag objects to rows of an AdapterView, each row showing the tag's name beside
 * modify and delete buttons. Rows are recycled through a ViewHolder kept in the row's tag. Every
 * bind attaches fresh click listeners that report the row's position to the single
 * IChildItemClickListener set on the adapter. The list is held by reference, not copied.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.Tag;

import java.util.List;

/**
 * 描述: 标签列表，每行带修改和删除按钮
 */
public class TagAdapter extends BaseAdapter {

    private List<Tag> list;
    private LayoutInflater mInflater;
    /**
     * Read at click time, so a listener set after the rows are shown still gets clicks; while it
     * is null the buttons do nothing.
     */
    private IChildItemClickListener iChildItemClickListener;

    public interface IChildItemClickListener {
        void modify(int position);

        void delete(int position);
    }

    public TagAdapter(Context context, List<Tag> list) {
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setiChildItemClickListener(IChildItemClickListener iChildItemClickListener) {
        this.iChildItemClickListener = iChildItemClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so they change when items are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mVH;
        // Inflation and the three lookups happen only for a new row; a reused row brings its
        // holder back through getTag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.widget_item_tag, parent, false);
            mVH = new ViewHolder();
            mVH.mTvName = (TextView) convertView.findViewById(R.id.widget_tv_name);
            mVH.mTvModify = (TextView) convertView.findViewById(R.id.widget_tv_modify);
            mVH.mTvDelete = (TextView) convertView.findViewById(R.id.widget_tv_delete);
            convertView.setTag(mVH);
        } else {
            mVH = (ViewHolder) convertView.getTag();
        }
        mVH.mTvName.setText(list.get(position).getName());
        // Listeners are replaced on each bind because a reused row may have shown another position
        // before.
        mVH.mTvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iChildItemClickListener != null) {
                    iChildItemClickListener.modify(position);
                }
            }
        });
        mVH.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iChildItemClickListener != null) {
                    iChildItemClickListener.delete(position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView mTvName;
        TextView mTvModify;
        TextView mTvDelete;
    }
}
