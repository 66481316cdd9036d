/*
 * Binds camera rows, meaning items that are not group titles, in the map's multi-type list. Each
 * row shows the name, a count badge and an unread marker, and a click opens that camera's map
 * detail. Rows shrink to zero height when CameraMapTitleDelegate clears their visible flag and
 * refreshes the adapter, then return to the captured height when the flag is set again.
 */
package com.galmeto.firstcampro.china.map;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmeto.firstcampro.china.IView.IGaoDeMapView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ItemViewDelegate;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.model.CamList;

import java.util.List;

public class CameraMapItemDelegate implements ItemViewDelegate<CamList> {

    private Activity mactivity;
    private MyCameraMapAdapter madapter;
    List<CamList> mdatas;
    private IGaoDeMapView gaoDeMapView;
    /**
     * Expanded row height taken from the first bound row's layout params; 0 means it has not been
     * captured yet.
     */
    private int mheight = 0;

    public CameraMapItemDelegate(Activity activity, MyCameraMapAdapter adapter, List<CamList> datas, IGaoDeMapView gaoDeMapView) {
        mactivity = activity;
        madapter = adapter;
        mdatas = datas;
        this.gaoDeMapView = gaoDeMapView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.camera_item_map;
    }

    @Override
    public boolean isForViewType(CamList item, int position) {
        // The title delegate accepts exactly the opposite case, so each item is handled by one of
        // the two.
        return !item.isGroupTitle();
    }

    @Override
    public void convert(ViewHolder holder, final CamList camList, final int position) {
        holder.setText(R.id.devicename, camList.getDeviceName());
        TextView tvNum = (TextView) holder.getConvertView().findViewById(R.id.no);
        // The badge background changes once the count reaches 100. For example, 99 uses the first
        // icon and 100 uses the second.
        if (camList.getNum() < 100) {
            tvNum.setBackground(mactivity.getDrawable(R.mipmap.location_icon_cameramarkred_n));
        } else {
            tvNum.setBackground(mactivity.getDrawable(R.mipmap.location_icon_cameramarkred3_n));
        }
        // A zero count hides the badge but, being INVISIBLE rather than GONE, keeps its space in
        // the row.
        if (camList.getNum() == 0)
            tvNum.setVisibility(View.INVISIBLE);
        else
            tvNum.setVisibility(View.VISIBLE);
        holder.setText(R.id.no, camList.getNum() + "");
        if (camList.getUnReadTotal() > 0)
            holder.setVisible(R.id.unread, true);
        else
            holder.setVisible(R.id.unread, false);

        // 记住原始高度，分组收起时把条目高度设为 0
        ViewGroup.LayoutParams layoutParams = holder.getConvertView().findViewById(R.id.titlelayout).getLayoutParams();
        // The height is captured before any row is set to 0. A recycled view may already carry 0,
        // so later binds reuse the saved value instead of reading it again.
        if (mheight == 0)
            mheight = layoutParams.height;
        if (camList.isVisible()) {
            layoutParams.height = mheight;
        } else {
            layoutParams.height = 0;
        }
        // Setting the params again is what makes the view lay out with the new height.
        holder.getConvertView().findViewById(R.id.titlelayout).setLayoutParams(layoutParams);

        // The listener is replaced on every bind, so a recycled view opens the camera currently
        // bound to it.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gaoDeMapView.gotoCameraMapDetail(camList.getOrderId(), camList.getDeviceName());
            }
        });
    }

}
