/*
 * Shows CamList entries flagged as group titles in the sortable camera list as section headers,
 * using the group-title layout. For these entries the device-name field holds the header text that
 * goes into grouptitle.
 */
package com.galmeto.firstcampro.china.camera;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ItemViewDelegate;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.model.CamList;

public class CameraSortTitleDelegate implements ItemViewDelegate<CamList> {

    public CameraSortTitleDelegate() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.device_group_title;
    }

    @Override
    public boolean isForViewType(CamList item, int position) {
        return item.isGroupTitle();
    }

    @Override
    public void convert(ViewHolder holder, CamList item, int position) {
        holder.setText(R.id.grouptitle, item.getDeviceName());
    }


}
