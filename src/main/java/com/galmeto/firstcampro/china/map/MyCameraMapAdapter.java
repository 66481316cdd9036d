/*
 * Multi-type adapter over a list of CamList rows. It registers a title delegate and an item
 * delegate, each given the same list. The item delegate also gets the map view callback.
 */
package com.galmeto.firstcampro.china.map;

import android.app.Activity;
import android.content.Context;

import com.galmeto.firstcampro.china.IView.IGaoDeMapView;
import com.galmeto.firstcampro.china.adapter.recyclerview.MultiItemTypeAdapter;
import com.galmeto.firstcampro.china.model.CamList;

import java.util.List;

public class MyCameraMapAdapter extends MultiItemTypeAdapter<CamList> {
    public MyCameraMapAdapter(Context context, List<CamList> datas, Activity activity, IGaoDeMapView iGaoDeMapView) {
        super(context, datas);
        addItemViewDelegate(new CameraMapTitleDelegate(activity,this,datas));
        addItemViewDelegate(new CameraMapItemDelegate(activity,this,datas,iGaoDeMapView));
    }
}
