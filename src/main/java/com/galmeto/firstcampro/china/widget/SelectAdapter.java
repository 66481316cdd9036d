/*
 * Adapts a list of strings for list-style views, showing each string in the tv_content TextView of
 * each row. The row layout is the one passed to the constructor, or adapter_item_select when none
 * is given. A ViewHolder kept in each row's tag lets recycled rows skip the findViewById lookup.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;

import java.util.List;

public class SelectAdapter extends BaseAdapter {

	private List<String> list;
	private LayoutInflater mInflater;
	ViewHolder mVH;
	/**
	 * The value -1 means no layout was given, and getView then falls back to adapter_item_select.
	 */
	private int layoutId = -1;

	int checkPositon = -1;

	public SelectAdapter(Context context,int layoutId, List<String> list) {
		super();
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.layoutId = layoutId;
	}

	public SelectAdapter(Context context, List<String> list) {
		super();
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list yields no rows instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setCheckPoistion(int position){
		this.checkPositon=position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		mVH = new ViewHolder();
		if (convertView == null) {
			convertView = mInflater.inflate(layoutId == -1 ?R.layout.adapter_item_select:layoutId , null);
			mVH.mTvContent = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(mVH);

		} else {
			// A recycled row reuses the holder stored in its tag, so the TextView lookup happens
			// only once per row.
			mVH = (ViewHolder) convertView.getTag();
		}

		mVH.mTvContent.setText(list.get(position));
		return convertView;
	}

	static class ViewHolder {
		TextView mTvContent;

	}
}
