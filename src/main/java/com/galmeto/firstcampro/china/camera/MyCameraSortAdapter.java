package com.galmeto.firstcampro.china.camera;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.galmeto.firstcampro.china.adapter.recyclerview.MultiItemTypeAdapter;
import com.galmeto.firstcampro.china.model.CamList;

import java.util.List;

/**
 * Rows of the camera sort list: group titles through CameraSortTitleDelegate and cameras through
 * CameraSortItemDelegate, whose drag handle starts a drag on the given ItemTouchHelper.
 */
public class MyCameraSortAdapter extends MultiItemTypeAdapter<CamList> {
    public MyCameraSortAdapter(Context context, List<CamList> datas, ItemTouchHelper itemTouchHelper) {
        super(context, datas);
        addItemViewDelegate(new CameraSortTitleDelegate());
        addItemViewDelegate(new CameraSortItemDelegate(itemTouchHelper));
    }
}
