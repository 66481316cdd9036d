/*
 * Renders the group title rows and drives the camera rows that follow each title, up to the next
 * title. The title's button selects or deselects the whole group through setGroupSelect and passes
 * the list to the ISelectDeviceView activity. Tapping anywhere else on the row collapses or
 * expands the group through setVisible, and the item delegate turns that state into zero or full
 * row height. Both handlers change the title first, then its members, then refresh the adapter, so
 * every row is rebound from the updated list.
 */
package com.galmeto.firstcampro.china.setting;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galmeto.firstcampro.china.IView.ISelectDeviceView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ItemViewDelegate;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.message.MultiMessageCameraActivity;
import com.galmeto.firstcampro.china.model.CamList;

import java.util.List;

/**
 * Camera相关设置Title
 */
public class CameraSettingTitleDelegate implements ItemViewDelegate<CamList> {

    private MyCameraSettingAdapter madapter;
    List<CamList> mdatas;
    private Activity mactivity;

    public CameraSettingTitleDelegate(Activity activity, MyCameraSettingAdapter adapter, List<CamList> datas){
        madapter = adapter;
        mdatas = datas;
        mactivity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.device_group_title_setting;
    }

    @Override
    public boolean isForViewType(CamList item, int position) {
        // Takes exactly the entries that the item delegate rejects.
        return (item.isGroupTitle());
    }

    @Override
    public void convert(ViewHolder holder, final CamList camList, final int position) {

        holder.setText(R.id.grouptitle,camList.getDeviceName());
        final TextView titleTv = (TextView)holder.getConvertView().findViewById(R.id.grouptitle);
        final ImageButton btn = (ImageButton)holder.getConvertView().findViewById(R.id.allselect);
        btn.setSelected(camList.isSelect());
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title's own state flips first, and the members then copy the new value.
                if (camList.isSelect()){
                    camList.setSelect(false);
                    setGroupSelect(false, position);
                }else {
                    camList.setSelect(true);
                    setGroupSelect(true, position);
                }
                ((ISelectDeviceView)mactivity).getSelectCamList(mdatas);
                madapter.notifyDataSetChanged();
            }
        });
        // The arrow reflects the title's state: the pack-up icon while expanded and the unfold
        // icon while collapsed.
        if (camList.isVisible())
            titleTv.setCompoundDrawables(null,null,((BaseMvpActivity)mactivity).getPic(R.mipmap.common_icon_packup_n),null);
        else titleTv.setCompoundDrawables(null,null,((BaseMvpActivity)mactivity).getPic(R.mipmap.common_icon_unfold_n),null);

        // The whole row toggles collapse; taps on the button go to the button's own listener and
        // do not reach this one.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (camList.isVisible()){
                    camList.setVisible(false);
                    setVisible(position,false);
                }else {
                    camList.setVisible(true);
                    setVisible(position,true);
                }
                madapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Sets the visibility of every row between this title and the next one, or to the list end;
     * the title's own flag is set by the caller.
     */
    public void setVisible(int position,boolean isvisible){
        boolean mvisible=false;
        if (isvisible)
            mvisible=true;
        else mvisible=false;
        int postemp=position;
        while ((++postemp)<mdatas.size()){
            if (mdatas.get(postemp).isGroupTitle())
                break;
            else mdatas.get(postemp).setVisible(mvisible);
        }
    }

    /**
     * Copies the select state to the group's rows. Outside MultiMessageCameraActivity, rows with
     * phone display on and no usable number are skipped and keep their old state, matching the
     * item delegate, which hides their toggle.
     */
    public void setGroupSelect(boolean isselect,int position){
        int postemp=position;
        while ((++postemp)<mdatas.size()){
            if (mdatas.get(postemp).isGroupTitle())
                break;
            else if (mactivity instanceof MultiMessageCameraActivity)
                mdatas.get(postemp).setSelect(isselect);
            else{
                // A row qualifies when phone display is off, or when its number is non-null and is
                // neither "0" nor empty.
                if (!mdatas.get(postemp).isPhoneDisplay()||(mdatas.get(postemp).isPhoneDisplay()&&mdatas.get(postemp).getPhoneNumber()!=null&&!mdatas.get(postemp).getPhoneNumber().equals("0")&&!mdatas.get(postemp).getPhoneNumber().equals("")))
                    mdatas.get(postemp).setSelect(isselect);
            }
        }
    }
}
