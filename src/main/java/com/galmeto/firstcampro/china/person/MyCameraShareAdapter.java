/*
 * Multi-type list adapter for camera share rows: the base class holds the CamList entries, and a
 * title delegate and an item delegate are registered, each given the activity, this adapter and
 * the same list.
 */
package com.galmeto.firstcampro.china.person;

import android.app.Activity;
import android.content.Context;

import com.galmeto.firstcampro.china.adapter.recyclerview.MultiItemTypeAdapter;
import com.galmeto.firstcampro.china.model.CamList;

import java.util.List;

/**
 * 类描述 摄像机分享适配器
 *
 */

public class MyCameraShareAdapter extends MultiItemTypeAdapter<CamList> {
    public MyCameraShareAdapter(Context context, List<CamList> accountList, Activity activity) {
        super(context, accountList);
        addItemViewDelegate(new CameraShareTitleDelegate(activity,this,accountList));
        addItemViewDelegate(new CameraShareItemDelegate(activity,this,accountList));

    }
}
