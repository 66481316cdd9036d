/*
 * Lists phone areas as rows joining name and number, and colors each row by an on/off flag for its
 * position. The flags live in isCheck, filled with false by the list constructor or setList.
 * setCheckPoistion flips a flag, and getView reads it to pick orange for on and black_tilte_text
 * for off. Callers must refresh the list themselves after toggling.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.PhoneArea;

import java.util.ArrayList;
import java.util.List;

public class PhoneAreaAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<PhoneArea> list;
    ViewHolder mVH;
    int checkPositon = -1;
    /**
     * Leaves isCheck empty. Rows render unhighlighted, and setCheckPoistion fails until setList
     * supplies data.
     */
    public PhoneAreaAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        mContext = context;
    }

    /**
     * 用于记录每一项的选中状态
     */
    private List<Boolean> isCheck = new ArrayList<>();
    Context mContext;
    public PhoneAreaAdapter(Context context, List<PhoneArea> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
        mContext = context;

        //初始化记录选中状态的数组，全为false
        for (int i = 0; i < list.size(); i++) {
            isCheck.add(i, false);
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public PhoneArea getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    //切换选中状态，在getView中进行更新
    public void setCheckPoistion(int position) {
        // Throws IndexOutOfBoundsException when position is beyond the flags. A position toggled
        // twice returns to off.
        isCheck.set(position, !isCheck.get(position));
    }

    public void setList(List<PhoneArea> list) {
        this.list = list;

        //初始化记录选中状态的数组，全为false
        for (int i = 0; i < list.size(); i++) {
            isCheck.add(i, false);
        }
    }
    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // This fresh holder is thrown away when a recycled view brings its own tag.
        mVH = new ViewHolder();
        if (view == null) {
            view = mInflater.inflate(R.layout.adapter_phone_number_item, null);
            mVH.mTvContent = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(mVH);
        } else {
            mVH = (ViewHolder) view.getTag();
        }

        // The size check keeps every row black while no flags exist.
        if (isCheck!= null && isCheck.size()>0 && isCheck.get(i)) {
            mVH.mTvContent.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else {
            mVH.mTvContent.setTextColor(mContext.getResources().getColor(R.color.black_tilte_text));
        }
        // Name and phone are joined with no separator: name "A" and phone "1" show as "A1".
        mVH.mTvContent.setText(list.get(i).getName() + list.get(i).getPhone());
        return view;
    }

    class ViewHolder {
        TextView mTvContent;
    }
}
