/*
 * Shows the flattened camera list through two item delegates, one for titles and one for camera
 * items; each delegate is given the activity, this adapter and the same data list.
 */
package com.galmeto.firstcampro.china.message;

import android.app.Activity;
import android.content.Context;

import com.galmeto.firstcampro.china.adapter.recyclerview.MultiItemTypeAdapter;
import com.galmeto.firstcampro.china.model.CamList;

import java.util.List;

public class MyCameraMessageAdapter extends MultiItemTypeAdapter<CamList> {
    public MyCameraMessageAdapter(Context context, List<CamList> datas, Activity activity) {
        super(context, datas);
        addItemViewDelegate(new CameraMessageTitleDelegate(activity,this,datas));
        addItemViewDelegate(new CameraMessageItemDelegate(activity,this,datas));
    }

}
