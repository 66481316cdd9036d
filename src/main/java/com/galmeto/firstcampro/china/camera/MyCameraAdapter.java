/*
 * List adapter for CameraGroupDescVO entries that registers CameraTitleDelegate for group-title
 * rows and a context-bound CameraItemDelegate, letting the base adapter choose a delegate for each
 * row.
 */
package com.galmeto.firstcampro.china.camera;

import android.content.Context;

import com.galmeto.firstcampro.china.adapter.recyclerview.MultiItemTypeAdapter;
import com.galmeto.firstcampro.china.model.CameraGroupDescVO;

import java.util.List;

public class MyCameraAdapter extends MultiItemTypeAdapter<CameraGroupDescVO> {
    public MyCameraAdapter(Context context, List<CameraGroupDescVO> datas) {
        super(context, datas);
        addItemViewDelegate(new CameraTitleDelegate());
        addItemViewDelegate(new CameraItemDelegate(context));
    }
}
