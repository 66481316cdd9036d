/*
 * Draws the group title rows in the message screen's camera picker and handles folding. Binding
 * hides the select-all button, shows an up or down arrow for the title's state, and pushes that
 * state onto the group's rows. A tap flips the title's visible flag, applies it to every following
 * row up to the next title, and refreshes the adapter. The item delegate then shows or collapses
 * those rows by their visible flag.
 */
package com.galmeto.firstcampro.china.message;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ItemViewDelegate;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.CamList;

import java.util.List;

public class CameraMessageTitleDelegate implements ItemViewDelegate<CamList> {
    private Activity mactivity;

    private MyCameraMessageAdapter madapter;

    List<CamList> mdatas;

    public CameraMessageTitleDelegate(Activity activity, MyCameraMessageAdapter adapter, List<CamList> datas) {
        this.madapter = adapter;
        this.mdatas = datas;
        this.mactivity=activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.device_group_title_setting;
    }

    @Override
    public boolean isForViewType(CamList item, int position) {
        return item.isGroupTitle();
    }

    @Override
    public void convert(ViewHolder holder, final CamList camList, final int position) {

        holder.setText(R.id.grouptitle, camList.getDeviceName());
        TextView textView = (TextView) holder.getConvertView().findViewById(R.id.grouptitle);
        // The select-all control is hidden because this picker allows only a single camera.
        ImageButton imageButton = (ImageButton) holder.getConvertView().findViewById(R.id.allselect);
        imageButton.setVisibility(View.GONE);
        // The title's state is reapplied on every bind, so the rows of a group always follow their
        // title.
        setVisible(position,camList.isVisible());
        if (camList.isVisible()) {
            // getPic is defined on BaseMvpActivity, so the host activity must be one or this cast
            // throws.
            Drawable drawableRight = ((BaseMvpActivity)mactivity).getPic(R.mipmap.common_icon_packup_n);
            textView.setCompoundDrawables(null, null, drawableRight,null);
        } else {
            Drawable drawableRight = ((BaseMvpActivity)mactivity).getPic(R.mipmap.common_icon_unfold_n);
            textView.setCompoundDrawables(null, null, drawableRight, null);
        }

        // The click uses the position captured when the row was bound.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (camList.isVisible()) {
                    camList.setVisible(false);
                    setVisible(position,false);
                } else {
                   camList.setVisible(true);
                   setVisible(position,true);
                }
               madapter.notifyDataSetChanged();
            }

        });


    }


    // Shows or hides the items below a group title, up to the next title
    public void setVisible(int position,boolean isshow) {
        // Example: for [T0, a, b, T1, c] with position 0, rows a and b change and the loop stops
        // at T1. The last group runs to the end of the list.
        for(int i=position+1;i<mdatas.size();i++){
            if (!mdatas.get(i).isGroupTitle()){
                mdatas.get(i).setVisible(isshow);
            }else {
                break;
            }
        }
    }


}
