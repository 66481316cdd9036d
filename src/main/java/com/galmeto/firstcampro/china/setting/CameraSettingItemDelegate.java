/*
 * Renders each camera row of a grouped camera list: its name, a selection toggle, a phone-number
 * line and a height that can collapse. Tapping the toggle flips the row's selection and recomputes
 * its group title's select-all state through setGroupSelect. It then refreshes the whole adapter
 * and passes the shared list to the activity, which must implement ISelectDeviceView and extend
 * BaseMvpActivity. mdatas is indexed with the adapter positions given to convert, so it has to be
 * the same list the adapter displays.
 */
package com.galmeto.firstcampro.china.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galmeto.firstcampro.china.IView.ISelectDeviceView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ItemViewDelegate;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.camera.UpdatePhoneNumberActivity;
import com.galmeto.firstcampro.china.message.MultiMessageCameraActivity;
import com.galmeto.firstcampro.china.model.CamList;

import java.util.List;

/**
 * Camera相关设置Item.
 */
public class CameraSettingItemDelegate implements ItemViewDelegate<CamList> {

    private Activity mactivity;
    private MyCameraSettingAdapter madapter;
    List<CamList> mdatas;

    public CameraSettingItemDelegate(Activity activity, MyCameraSettingAdapter adapter, List<CamList> datas){
        mactivity = activity;
        madapter = adapter;
        mdatas = datas;
    }

    /**
     * Caches the title layout's height from the first bind; 0 means not captured yet. The same
     * value is used to restore rows that were collapsed to height 0.
     */
    private int mheight=0;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.camera_sort_item_setting;
    }

    @Override
    public boolean isForViewType(CamList item, int position) {
        // Every entry that is not a group title uses this delegate; the title delegate accepts
        // exactly the rest.
        return (!item.isGroupTitle());

    }

    @Override
    public void convert(ViewHolder holder, final CamList camList, final int position) {
        holder.setText(R.id.devicename, camList.getDeviceName());

        final ImageButton btn = (ImageButton)holder.getConvertView().findViewById(R.id.select);
        btn.setSelected(camList.isSelect());
        // The toggle is hidden when phone display is on but the number is null, empty or "0". For
        // example, number "0" with phone display on gives GONE, while phone display off gives
        // VISIBLE whatever the number is.
        btn.setVisibility(camList.isPhoneDisplay()&&(camList.getPhoneNumber()==null||camList.getPhoneNumber().equals("0")||camList.getPhoneNumber().equals(""))?View.GONE:View.VISIBLE);

        // The listener is recreated on every bind so that it captures this row's current item and
        // position.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (camList.isSelect())
                    camList.setSelect(false);
                else camList.setSelect(true);
                // After the flip, the group title is recomputed so that it is selected only when
                // every row in its group is selected.
                setGroupSelect(position);
                // The whole list is refreshed because the title row, at another position, may have
                // changed.
                madapter.notifyDataSetChanged();
                ((ISelectDeviceView)mactivity).getSelectCamList(mdatas);
            }
        });

        View titleLayout=holder.getConvertView().findViewById(R.id.titlelayout);
        ViewGroup.LayoutParams params=titleLayout.getLayoutParams();
        if (mheight==0)
            mheight=params.height;
        // Collapsing uses zero height instead of removing the row, so adapter positions stay
        // aligned with mdatas.
        if (camList.isVisible())
            params.height=mheight;
        else params.height=0;

        // The params are set back on the view so that the new height is laid out.
        holder.getConvertView().findViewById(R.id.titlelayout).setLayoutParams(params);

        // On the multi-message screen the number line is hidden and the toggle always shows, which
        // overrides the missing-number rule above.
        if (mactivity instanceof MultiMessageCameraActivity){
            holder.setVisible(R.id.phonenumber,false);
            btn.setVisibility(View.VISIBLE);
        }


        // Uses the same missing-number test as the toggle: null, empty or "0" with phone display
        // on.
        if (camList.isPhoneDisplay()&&(camList.getPhoneNumber()==null||camList.getPhoneNumber().equals("")||camList.getPhoneNumber().equals("0"))){
            holder.setText(R.id.phonenumber,mactivity.getString(R.string.cameraphonenumber));
            final TextView phoneNumberTv = (TextView)holder.getConvertView().findViewById(R.id.phonenumber);
            phoneNumberTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the number editor for this camera, keyed by getOrderId, with an empty
                    // starting number.
                    Intent thisintent = new Intent(mactivity, UpdatePhoneNumberActivity.class);
                    thisintent.putExtra("CameraId",camList.getOrderId());
                    thisintent.putExtra("phonenumber","");
                    mactivity.startActivity(thisintent);
                }
            });

            phoneNumberTv.setTextColor(mactivity.getResources().getColor(R.color.sorttitlecolor));
            phoneNumberTv.setCompoundDrawables(((BaseMvpActivity)mactivity).getPic(R.drawable.btn_phone_edit), null, ((BaseMvpActivity)mactivity).getPic(R.mipmap.common_icon_disclosurearrow_per), null);
        }else {
            // A stored "0" is shown as blank text.
            holder.setText(R.id.phonenumber,"0".equals(camList.getPhoneNumber())?"":camList.getPhoneNumber());
            final TextView phoneNumberTv = (TextView)holder.getConvertView().findViewById(R.id.phonenumber);
            phoneNumberTv.setTextColor(mactivity.getResources().getColor(R.color.imeicolor));
            phoneNumberTv.setCompoundDrawables(null, null, null, null);
            // A recycled holder may still carry the edit listener from an earlier missing-number
            // row; turning clickability off keeps taps from firing it.
            phoneNumberTv.setClickable(false);
        }


    }

    /**
     * Walks back from position to the nearest group title, checking each row on the way, then
     * forward to the next title or the list end. That title ends up selected only if every row
     * between the two is selected. Example: [T, A selected, B unselected, T2], called with
     * position 1: the backward walk sees A and stops at T (index 0); the forward walk sees B
     * unselected, so T is set to false.
     */
    public void setGroupSelect(int position){
        //找到上一个title
        int postemp=position;
        boolean isselect=true;
        while (true){
            // With no title before position, the walk clamps to index 0, so the entry there
            // receives the group state.
            if (postemp<0){
                postemp=0;
                break;
            }
            if (mdatas.get(postemp).isGroupTitle())
                break;
            else if (!mdatas.get(postemp).isSelect())
                isselect=false;
            postemp--;
        }
        int previous=postemp;

        //找下一个title
        postemp=position;
        // The pre-increment skips position itself, which the backward walk already checked.
        while ((++postemp)<mdatas.size()){
            if (mdatas.get(postemp).isGroupTitle())
                break;
            else if (!mdatas.get(postemp).isSelect())
                isselect=false;
        }
        mdatas.get(previous).setSelect(isselect);
    }
}
