/*
 * A BaseAdapter over the caller's MapCamera list that reuses recycled row views, with a ViewHolder
 * stored as the view's tag. Name and address come from the wrapped camera, the temperature from
 * the MapCamera itself.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.MapCamera;

import java.util.List;

/**
 * 描述: 地图页相机列表（名称、地址、温度）
 * The temperature shows once the weather of the camera has been loaded.
 */
public class AddressAdapter extends BaseAdapter {

    private List<MapCamera> list;
    private LayoutInflater mInflater;

    public AddressAdapter(Context context, List<MapCamera> list) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow positions, not cameras.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mVH;
        // Views are inflated and looked up only when there is no recycled view; otherwise the
        // cached holder is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.widget_item_address, parent, false);
            mVH = new ViewHolder();
            mVH.mTvName = (TextView) convertView.findViewById(R.id.widget_tv_name);
            mVH.mTvAddress = (TextView) convertView.findViewById(R.id.widget_tv_address);
            mVH.mTvWeather = (TextView) convertView.findViewById(R.id.widget_tv_weather);
            convertView.setTag(mVH);
        } else {
            mVH = (ViewHolder) convertView.getTag();
        }
        MapCamera mapCamera = list.get(position);
        mVH.mTvName.setText(mapCamera.getCamera().getName());
        mVH.mTvAddress.setText(mapCamera.getCamera().getLocation());
        // Same unit as the weather panel of the map screen.
        String temp = mapCamera.getCurr_temp();
        // A null or empty temperature leaves the field blank; for example "290" shows as "290K".
        mVH.mTvWeather.setText(TextUtils.isEmpty(temp) ? "" : temp + "K");
        return convertView;
    }

    static class ViewHolder {
        TextView mTvName;
        TextView mTvAddress;
        TextView mTvWeather;
    }
}
