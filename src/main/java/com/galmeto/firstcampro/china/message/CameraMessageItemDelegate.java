/*
 * Draws the camera rows, meaning every entry that is not a group title, in the message screen's
 * camera picker. Each row shows the device name and a check mark if selected, and is collapsed to
 * zero height when its group is folded. Tapping a row makes it the only selected camera in the
 * shared list, refreshes the adapter and reports a one-element selection to the activity.
 */
package com.galmeto.firstcampro.china.message;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.galmeto.firstcampro.china.IView.ISelectDeviceView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ItemViewDelegate;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.model.CamList;

import java.util.ArrayList;
import java.util.List;

public class CameraMessageItemDelegate implements ItemViewDelegate<CamList> {
    private Activity mactivity;

    private MyCameraMessageAdapter madapter;

    List<CamList> mdatas;

    /**
     * Natural row height taken from the first bound layout, used to restore rows after a collapse.
     */
    private int mheight=0;

    /**
     * Holds at most one camera; setSelectFalse replaces its contents on each new pick.
     */
    private List<CamList> selectDevices =new ArrayList<>();
    public CameraMessageItemDelegate(Activity activity, MyCameraMessageAdapter adapter, List<CamList> datas) {
        this.mactivity = activity;
        this.madapter = adapter;
        this.mdatas = datas;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.message_camera_select;
    }

    @Override
    public boolean isForViewType(CamList item, int position) {
        return !item.isGroupTitle();
    }

    @Override
    public void convert(ViewHolder holder, final CamList camList, int position) {

        holder.setText(R.id.tv_content,camList.getDeviceName());
       View v= holder.getConvertView().findViewById(R.id.v_check);
            if (camList.isSelect()){
                v.setVisibility(View.VISIBLE);
            }else {
                v.setVisibility(View.GONE);
            }
        View titleLayout=holder.getConvertView().findViewById(R.id.titlelayout);
        ViewGroup.LayoutParams layoutParams=titleLayout.getLayoutParams();
        // The height is captured only while mheight is 0. If the first captured height is 0, the
        // capture is tried again on later binds.
        if (mheight==0){
            mheight=layoutParams.height;
        }
        if (camList.isVisible()){
            layoutParams.height=mheight;
        }else {
            layoutParams.height=0;
        }
        holder.getConvertView().findViewById(R.id.titlelayout).setLayoutParams(layoutParams);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row that is already selected does not deselect it. It still refreshes
                // and reports selectDevices, which stays empty if no tap has gone through
                // setSelectFalse yet.
                if (camList.isSelect()==false){
                    camList.setSelect(true);
                    setSelectFalse(camList);

                }
                madapter.notifyDataSetChanged();
                ((ISelectDeviceView)mactivity).getSelectCamList(selectDevices);
            }

        });
    }

    /**
     * Compares by order id. Every other entry, titles included, is unselected, and the matching
     * entry becomes the only member of selectDevices. With duplicate ids, every match stays
     * selected but only the last one is kept in selectDevices.
     */
    public void setSelectFalse(CamList camList){
        for (int i=0;i<mdatas.size();i++){
            if (mdatas.get(i).getOrderId()!=camList.getOrderId()){
                mdatas.get(i).setSelect(false);
            }else {
                selectDevices.clear();
                selectDevices.add(mdatas.get(i));
            }
        }
    }
}
