/*
 * Draws one group-title row of the camera-sharing list and lets its button select or clear a whole
 * group at once. The row data is one flat list of CamList items, shared with MyCameraShareAdapter,
 * in which a title owns the rows that follow it. The hosting activity must implement
 * ISelectDeviceView; otherwise the cast in the click handler throws ClassCastException.
 */
package com.galmeto.firstcampro.china.person;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

import com.galmeto.firstcampro.china.IView.ISelectDeviceView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ItemViewDelegate;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.model.CamList;

import java.util.List;

/**
 * 类描述 分享相机列表的分组标题
 * Its select button selects or clears every camera of the group (the rows after it up to the
 * next title), then the activity gets the whole list to rebuild its selection.
 */
public class CameraShareTitleDelegate implements ItemViewDelegate<CamList> {

    private Activity mactivity;
    private MyCameraShareAdapter madapter;
    List<CamList> mdatas;

    public CameraShareTitleDelegate(Activity activity, MyCameraShareAdapter adapter, List<CamList> datas) {
        mactivity = activity;
        madapter = adapter;
        mdatas = datas;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.device_group_title_setting;
    }

    @Override
    public boolean isForViewType(CamList item, int position) {
        // Only items flagged as group titles are drawn with this layout.
        return item.isGroupTitle();
    }

    @Override
    public void convert(ViewHolder holder, final CamList camList, final int position) {
        holder.setText(R.id.grouptitle, camList.getDeviceName());
        final ImageButton btn = (ImageButton) holder.getConvertView().findViewById(R.id.allselect);
        btn.setSelected(camList.isSelect());
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title's new state is pushed to every camera of the group rather than each
                // camera being toggled, so a mixed group ends up uniform. For example, an
                // unselected title over cameras [on, off] gives [on, on].
                boolean select = !camList.isSelect();
                camList.setSelect(select);
                int postemp = position;
                // The pre-increment starts at the row after the title, and the loop stops at the
                // end of the list or at the next title. With titles at 0 and 3, only rows 1 and 2
                // change.
                while ((++postemp) < mdatas.size() && !mdatas.get(postemp).isGroupTitle()) {
                    mdatas.get(postemp).setSelect(select);
                }
                madapter.notifyDataSetChanged();
                ((ISelectDeviceView) mactivity).getSelectCamList(mdatas);
            }
        });
    }
}
