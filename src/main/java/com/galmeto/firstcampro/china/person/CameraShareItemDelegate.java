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
 * 类描述 分享相机列表的相机行
 * A tap on the row or its select button flips the camera's selection. The group title is then
 * marked selected only if every camera of its group is, and the activity gets the whole list.
 */
public class CameraShareItemDelegate implements ItemViewDelegate<CamList> {

    private Activity mactivity;
    private MyCameraShareAdapter madapter;
    List<CamList> mdatas;

    public CameraShareItemDelegate(Activity activity, MyCameraShareAdapter adapter, List<CamList> datas) {
        mactivity = activity;
        madapter = adapter;
        mdatas = datas;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.camera_sort_item_setting;
    }

    @Override
    public boolean isForViewType(CamList item, int position) {
        return !item.isGroupTitle();
    }

    @Override
    public void convert(ViewHolder holder, final CamList camList, final int position) {
        holder.setText(R.id.devicename, camList.getDeviceName());
        // Sharing needs no phone number, so that column stays empty.
        holder.setVisible(R.id.phonenumber, false);
        final ImageButton btn = (ImageButton) holder.getConvertView().findViewById(R.id.select);
        btn.setVisibility(View.VISIBLE);
        btn.setSelected(camList.isSelect());
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                camList.setSelect(!camList.isSelect());
                updateGroupTitle(position);
                madapter.notifyDataSetChanged();
                ((ISelectDeviceView) mactivity).getSelectCamList(mdatas);
            }
        };
        btn.setOnClickListener(toggle);
        holder.getConvertView().setOnClickListener(toggle);
    }

    /**
     * Finds the title above this camera and marks it selected if all cameras up to the next title
     * are selected.
     */
    private void updateGroupTitle(int position) {
        int title = position;
        while (title >= 0 && !mdatas.get(title).isGroupTitle()) {
            title--;
        }
        if (title < 0) {
            return;
        }
        boolean all = true;
        int postemp = title;
        while ((++postemp) < mdatas.size() && !mdatas.get(postemp).isGroupTitle()) {
            if (!mdatas.get(postemp).isSelect()) {
                all = false;
            }
        }
        mdatas.get(title).setSelect(all);
    }
}
