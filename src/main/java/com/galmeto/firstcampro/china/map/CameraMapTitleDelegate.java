/*
 * Binds group header rows and handles folding. A click flips the title's visible flag, copies it
 * to the camera rows that follow up to the next title, then refreshes the whole adapter.
 * CameraMapItemDelegate then resizes those rows to zero height or back to full height.
 */
package com.galmeto.firstcampro.china.map;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ItemViewDelegate;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.CamList;

import java.util.List;

public class CameraMapTitleDelegate implements ItemViewDelegate<CamList> {

    private MyCameraMapAdapter madapter;
    private Activity mactivity;
    List<CamList> mdatas;

    public CameraMapTitleDelegate(Activity activity, MyCameraMapAdapter adapter, List<CamList> datas) {
        madapter = adapter;
        mdatas = datas;
        mactivity = activity;
    }

    @Override

    public int getItemViewLayoutId() {
        return R.layout.device_group_title_map;
    }

    @Override
    public boolean isForViewType(CamList item, int position) {
        // Title items only; every other item goes to CameraMapItemDelegate.
        return item.isGroupTitle();
    }

    @Override
    public void convert(ViewHolder holder, final CamList camList, final int position) {

        TextView textView = (TextView) holder.getConvertView().findViewById(R.id.grouptitle);
        textView.setText(camList.getDeviceName());
        // The packup icon shows while the group is open and the unfold icon while it is closed.
        // The activity passed in must be a BaseMvpActivity for these casts to succeed.
        if (camList.isVisible())
            textView.setCompoundDrawables(((BaseMvpActivity) mactivity).getPic(R.mipmap.common_icon_packup_n), null, null, null);
        else
            textView.setCompoundDrawables(((BaseMvpActivity) mactivity).getPic(R.mipmap.common_icon_unfold_n), null, null, null);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 展开或收起该分组
                if (camList.isVisible()) {
                    camList.setVisible(false);
                    // Uses the position captured at bind time, which must still match this title's
                    // index in mdatas.
                    setVisible(position, false);
                } else {
                    camList.setVisible(true);
                    setVisible(position, true);
                }
                // A full refresh is needed because several rows below the title change height at
                // once.
                madapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Walks forward from the title and stops at the next title or the end of the list. For
     * example, in [T0, C1, C2, T3, C4], position 0 sets C1 and C2, and position 3 sets C4.
     */
    public void setVisible(int position, boolean visible) {
        int temp = position;
        while (temp + 1 < mdatas.size()) {
            temp++;
            if (!mdatas.get(temp).isGroupTitle())
                mdatas.get(temp).setVisible(visible);
            else
                break;
        }
    }
}
