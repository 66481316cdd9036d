/*
 * Shows a multi-select thumbnail grid in which each cell can display a check overlay and a
 * favourite mark. mChoiceList holds one flag per item, all false after the constructor.
 * setChoiceItem flips one flag, setAllChoice turns them all on, and getView reads them to show or
 * hide the overlay. Nothing here notifies the view, so callers refresh it after changing flags.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.PhotoInfo;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可多选的照片网格适配器
 */
public class PhotoChoiceAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<PhotoInfo> mList;
    private Context mContext;

    final int TYPE_1 = 1;
    final int TYPE_2 = 2;
    /**
     * Sized once in the constructor. A position added to mList later has no flag, and getView,
     * setChoiceItem and setAllChoice throw when they reach it.
     */
    ArrayList<Boolean> mChoiceList = new ArrayList<Boolean>();

    public PhotoChoiceAdapter(Context context, List<PhotoInfo> pathList) {
        mContext = context;
        this.mList = pathList;
        inflater = LayoutInflater.from(context);

        // pathList must be non-null here, even though getCount accepts a null list.
        for (int i = 0; i < mList.size(); i++) {
            mChoiceList.add(i, false);
        }
    }

    @Override
    public int getCount() {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return (mList == null) ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public void setChoiceItem(int position) {
        // Toggles the flag: a selected cell becomes unselected, and the reverse.
        if (mChoiceList.get(position)) {
            mChoiceList.set(position, false);
        } else {
            mChoiceList.set(position, true);
        }
    }

    public void setAllChoice() {
        for (int i = 0; i < mList.size(); i++) {
            mChoiceList.set(i, true);
        }
    }

    /**
     * Returns the live flag list, so changes made by the caller show on the next getView.
     */
    public ArrayList<Boolean> getChoiceItems() {
        return mChoiceList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        viewHolder1 holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_grid_choice_item, parent, false);
            holder = new viewHolder1();
            holder.mImageView = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.mVchoice = (View) convertView.findViewById(R.id.v_choice);
            holder.mVfavourite = (View) convertView.findViewById(R.id.v_favourite);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder1) convertView.getTag();
        }

        if (mChoiceList.get(position)) {
            holder.mVchoice.setVisibility(View.VISIBLE);
        } else {
            holder.mVchoice.setVisibility(View.GONE);
        }

        // getLike1 must be non-null; "1" shows the favourite mark.
        if (mList.get(position).getLike1().equals("1")) {
            holder.mVfavourite.setVisibility(View.VISIBLE);
        } else {
            holder.mVfavourite.setVisibility(View.GONE);
        }

        // Grid cells load the thumbnail url rather than the full image url.
        UovBaseUtils.loadImage(holder.mImageView, mList.get(position).getThumurl());
        return convertView;
    }


    class viewHolder1 {
        ImageView mImageView;
        View mVchoice;
        View mVfavourite;
    }

}
