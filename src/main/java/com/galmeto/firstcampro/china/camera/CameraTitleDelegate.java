/*
 * Shows CameraGroupDescVO entries flagged as group titles as section headers, putting the group
 * name into grouptitle. MyCameraAdapter registers it ahead of CameraItemDelegate in the same
 * adapter, so both draw rows of one list.
 */
package com.galmeto.firstcampro.china.camera;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ItemViewDelegate;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.model.CameraGroupDescVO;

public class CameraTitleDelegate implements ItemViewDelegate<CameraGroupDescVO> {
    public CameraTitleDelegate() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.device_group_title;
    }

    @Override
    public boolean isForViewType(CameraGroupDescVO item, int position) {
        return item.isGroupTitle();
    }

    @Override
    public void convert(ViewHolder holder, CameraGroupDescVO devicegroup, int position) {
        holder.setText(R.id.grouptitle, devicegroup.getGroupName());
    }
}
