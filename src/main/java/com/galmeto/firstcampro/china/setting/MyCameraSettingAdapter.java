/*
 * A multi-type RecyclerView adapter for the camera selection list, which draws its rows with a
 * title delegate and an item delegate.
 */
package com.galmeto.firstcampro.china.setting;

import android.app.Activity;
import android.content.Context;

import com.galmeto.firstcampro.china.adapter.recyclerview.MultiItemTypeAdapter;
import com.galmeto.firstcampro.china.model.CamList;

import java.util.List;

/**
 * 摄影机设定多参数摄影机清单的适配器
 */
public class MyCameraSettingAdapter extends MultiItemTypeAdapter<CamList> {

    public MyCameraSettingAdapter(Context context, List<CamList> camera,Activity activity) {
        super(context, camera);

        // Both delegates get the activity and the same list that this adapter shows.
        addItemViewDelegate(new CameraSettingTitleDelegate(activity,this,camera));
        addItemViewDelegate(new CameraSettingItemDelegate(activity,this,camera));
    }

}
