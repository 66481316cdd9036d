/*
 * Renders one device card for each list entry that is not a group title. The card shows an
 * unread-photo badge, name, code, last connection time, battery, signal, SD and cloud storage,
 * data traffic, a role-gated menu, and a three-column grid of recent thumbnails. Percent values
 * arrive as strings and are parsed up to the first '%' to choose icons and colours. Clicks leave
 * the card by starting device detail or photo detail, or by marking this camera as selected and
 * switching MainActivity to tab 2. The context must therefore be an Activity, and a MainActivity
 * for the superview button.
 */
package com.galmeto.firstcampro.china.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.CommonAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ItemViewDelegate;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.model.CameraGroupDescVO;
import com.galmeto.firstcampro.china.superview.PhotoDetailZoomUnReadActivity;
import com.galmeto.firstcampro.china.util.DensityUtil;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.widget.BatteryView;

public class CameraItemDelegate implements ItemViewDelegate<CameraGroupDescVO> {
    /**
     * Used for resources and for starting activities, and cast to Activity and MainActivity in
     * click handlers.
     */
    private Context context;

    public CameraItemDelegate(Context context) {
        this.context = context;
    }

    /**
     * Bounds are set to the drawable's minimum size because setCompoundDrawables draws with the
     * bounds as given; without them the icons would have zero size.
     */
    public Drawable getDrawable(int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.device_item;
    }

    @Override
    public boolean isForViewType(CameraGroupDescVO PhoneGroupDesc, int position) {
        //分组标题由其他视图类型处理
        return !PhoneGroupDesc.isGroupTitle();
    }

    /**
     * Widens the red badge by digit count: under 10 is 12dp, under 100 is 19dp, under 1000 is
     * 24dp. A count of 1000 or more wraps its content.
     */
    public void setRedPicWidth(TextView tv, int number) {
        // The cast assumes the badge sits inside a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv.getLayoutParams();

        if (number < 10) {
            params.width = DensityUtil.dip2px(context, 12);
        } else if (number < 100) {
            params.width = DensityUtil.dip2px(context, 19);
        } else if (number < 1000) {
            params.width = DensityUtil.dip2px(context, 24);
        } else {
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }

        tv.setLayoutParams(params);
    }

    @Override
    public void convert(final ViewHolder holder, final CameraGroupDescVO cameraBean, int position) {
        ImageView iv = (ImageView) holder.getConvertView().findViewById(R.id.deviceimg);
        Button ib = (Button) holder.getConvertView().findViewById(R.id.superview);
        TextView newPicNum = (TextView) holder.getConvertView().findViewById(R.id.newnum);

        // The badge is hidden at zero. Counts above 999 read "999+": for example, 1500 shows
        // "999+" and, being at least 1000, gets a wrap-content width.
        newPicNum.setVisibility(cameraBean.getPhotoNew() == 0 ? View.GONE : View.VISIBLE);
        if (cameraBean.getPhotoNew() > 999) {
            newPicNum.setText("999+");
        } else {
            newPicNum.setText(cameraBean.getPhotoNew() + "");
        }
        setRedPicWidth(newPicNum, cameraBean.getPhotoNew());

        //开启监听 跳转到设备详情
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //仅特定角色可进入设备详情
                if (NewUlianCloudApplication.roleId == 15 || NewUlianCloudApplication.roleId == 101) {
                    // Only reached for role 15 or 101; for other roles a tap on the image does
                    // nothing.
                    Intent intent = new Intent(context, DeviceDetailActivity.class);
                    intent.putExtra("CameraId", cameraBean.getOrderId());
                    intent.putExtra("CameraName", cameraBean.getDeviceName());
                    context.startActivity(intent);
                }
            }
        });
        //跳转到superview
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores this camera's order id as the selection, then switches MainActivity to
                // tab index 2.
                NewUlianCloudApplication.setSelectCamList(cameraBean.getOrderId());
                ((MainActivity) context).setTabItem(2);
            }
        });
        holder.setText(R.id.lastconnecttime, cameraBean.getLastConnectStr());
        holder.setText(R.id.devicename, cameraBean.getDeviceName());
        holder.setText(R.id.imei, cameraBean.getDeviceCode());

        BatteryView batteryView = (BatteryView) holder.getConvertView().findViewById(R.id.battery);
        batteryView.setBattery(cameraBean.getCameraDesc().getBatteryDescPer());

        //电量布局
        RelativeLayout battery = (RelativeLayout) holder.getConvertView().findViewById(R.id.llbattery);
        TextView batterytext = (TextView) holder.getConvertView().findViewById(R.id.batterytext);
        String powerStr = cameraBean.getCameraDesc().getBatteryDescPer();
        // Expects the string to start with an integer: "80%" split at '%' gives "80".
        int power = Integer.parseInt(powerStr.split("%")[0]);
        // Colours are reset on every bind because holders are reused; without the reset a red
        // colour from an earlier camera would stay.
        batterytext.setTextColor(context.getColor(R.color.imeicolor));
        // Values of 50 or below, including 20 and below, get the dis background and only values
        // above 50 get the n background; for example 35 gives dis and 51 gives n.
        if (power <= 20) {
            battery.setBackgroundResource(R.mipmap.cameras_icon_battery_dis);

        } else if (power > 20 && power <= 50) {
            battery.setBackgroundResource(R.mipmap.cameras_icon_battery_dis);

        } else if (power > 50) {
            battery.setBackgroundResource(R.mipmap.cameras_icon_battery_n);

        }
        holder.setText(R.id.batterytext, cameraBean.getCameraDesc().getBatteryDescPer());
        // Only exactly 0 turns the battery text red.
        if (power == 0) {
            batterytext.setTextColor(context.getColor(R.color.groupdeletebg));

        }

        TextView signal = (TextView) holder.getConvertView().findViewById(R.id.signal);
        // The label is reset each bind because the zero case below replaces it with "--".
        signal.setText(context.getString(R.string.sg));

        String signalStr = cameraBean.getCameraDesc().getSignalDescPer();
        int signalNum = Integer.parseInt(signalStr.split("%")[0]);
        signal.setTextColor(context.getColor(R.color.imeicolor));
        // Buckets: 0 gives signal_1 with red "--", 1–25 gives signal_2, 26–50 signal_3, 51–75
        // signal_4, 76–100 signal_5; for example 60 shows signal_4. Values outside 0–100 match no
        // branch and set no icon.
        if (signalNum == 0) {
            signal.setCompoundDrawables(null, getDrawable(R.mipmap.cameras_icon_signal_1), null, null);
            signal.setTextColor(context.getColor(R.color.groupdeletebg));
            signal.setText("--");
        } else if (signalNum > 0 && signalNum <= 25) {
            signal.setCompoundDrawables(null, getDrawable(R.mipmap.cameras_icon_signal_2), null, null);
        } else if (signalNum > 25 && signalNum <= 50) {
            signal.setCompoundDrawables(null, getDrawable(R.mipmap.cameras_icon_signal_3), null, null);
        } else if (signalNum > 50 && signalNum <= 75) {
            signal.setCompoundDrawables(null, getDrawable(R.mipmap.cameras_icon_signal_4), null, null);
        } else if (signalNum > 75 && signalNum <= 100) {
            signal.setCompoundDrawables(null, getDrawable(R.mipmap.cameras_icon_signal_5), null, null);
        }

        TextView sd = (TextView) holder.getConvertView().findViewById(R.id.sd);
        sd.setText(cameraBean.getCameraDesc().getSdcardStorageDescPer());
        sd.setTextColor(context.getColor(R.color.imeicolor));
        // Only the exact text "0%" counts as empty here and turns the SD icon and text to the
        // disabled style.
        if (cameraBean.getCameraDesc().getSdcardStorageDescPer().equals("0%")) {
            sd.setCompoundDrawables(null, getDrawable(R.mipmap.cameras_icon_sd_dis), null, null);
            sd.setTextColor(context.getColor(R.color.groupdeletebg));
        } else {
            sd.setCompoundDrawables(null, getDrawable(R.mipmap.cameras_icon_sd_n), null, null);
        }

        TextView database = (TextView) holder.getConvertView().findViewById(R.id.database);
        database.setText(cameraBean.getCameraDesc().getCloudStorageDescPer());
        database.setTextColor(context.getColor(R.color.imeicolor));
        // Same exact "0%" test as for the SD card, applied to cloud storage.
        if (cameraBean.getCameraDesc().getCloudStorageDescPer().equals("0%")) {
            database.setCompoundDrawables(null, getDrawable(R.mipmap.cameras_icon_database_dis), null, null);
            database.setTextColor(context.getColor(R.color.groupdeletebg));
        } else {
            database.setCompoundDrawables(null, getDrawable(R.mipmap.cameras_icon_database_n), null, null);
        }

        TextView flow = (TextView) holder.getConvertView().findViewById(R.id.flow);
        flow.setTextColor(context.getColor(R.color.imeicolor));
        // Traffic is shown only when the camera is both a data camera and a traffic camera.
        // Otherwise the text is blank with the unused icon; with no usage string it shows a red
        // "0KB".
        if (cameraBean.getIsCameraData() && cameraBean.isTrafficCamera())
        {
            if (cameraBean.getUsedTrafficDesc() == null) {
                flow.setText("0KB");
                flow.setTextColor(context.getColor(R.color.groupdeletebg));
                flow.setCompoundDrawables(null, getDrawable(R.mipmap.cameras_icon_flow__dis), null, null);
            } else {
                flow.setText(cameraBean.getUsedTrafficDesc());
                flow.setCompoundDrawables(null, getDrawable(R.mipmap.cameras_icon_flow_n), null, null);
            }
        } else {
            flow.setText("");
            flow.setTextColor(context.getColor(R.color.groupdeletebg));
            flow.setCompoundDrawables(null, getDrawable(R.mipmap.cameras_icon_flowunused_n), null, null);
        }

        // The menu button is visible only for role 15 or 101; its listener is set either way but
        // cannot be tapped while hidden.
        holder.setVisible(R.id.more, NewUlianCloudApplication.roleId == 15 || NewUlianCloudApplication.roleId == 101);
        holder.setOnClickListener(R.id.more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail window is anchored at the more button and receives the whole camera
                // entry.
                PopupWindowUtil.createDetailWindow((Activity) context, holder.getConvertView().findViewById(R.id.more), cameraBean);
            }
        });

        //缩略图
        holder.setText(R.id.totalpic, context.getString(R.string.gong) + cameraBean.getPhotoTotal());

        // The grid is shown only for a non-empty photo list, and a new layout manager and adapter
        // are built on each bind.
        if (cameraBean.getPhotoList() != null && cameraBean.getPhotoList().size() > 0) {
            holder.setVisible(R.id.gl_picture, true);
            RecyclerView gridView = (RecyclerView) holder.getConvertView().findViewById(R.id.gl_picture);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            gridView.setLayoutManager(layoutManager);
            // The item callback reads each photo from cameraBean's list by position rather than
            // from its object argument.
            CommonAdapter adapter = new CommonAdapter(context, R.layout.device_unread_pic_item, cameraBean.getPhotoList()) {
                @Override
                protected void convert(final ViewHolder holder, Object o, final int position) {
                    ImageView imageView = (ImageView) holder.getConvertView().findViewById(R.id.deviceimg);
                    Glide.with(mContext).load(cameraBean.getPhotoList().get(position).getUrl()).fitCenter().into(imageView);

                    //缩略图的右下角显示图标
                    if (cameraBean.getPhotoList().get(position).getType() == 1) {//图片
                        // Hidden first because the item view may be reused from a thumbnail that
                        // showed a badge.
                        holder.setVisible(R.id.type, false);
                        if (TextUtils.isEmpty(cameraBean.getPhotoList().get(position).getUrlOriginal())|| cameraBean.getPhotoList().get(position).getUrlOriginal().equals("")) {
                            //没有高清大图的图标
                        } else {
                            //有高清大图的图标
                            holder.setVisible(R.id.type, true);
                            ImageView iv = (ImageView) holder.getConvertView().findViewById(R.id.type);
                            iv.setBackground(getDrawable(R.mipmap.common_icon_thumbnailhq_n));
                        }
                    } else {//视频
                        holder.setVisible(R.id.type, true);
                        ImageView iv = (ImageView) holder.getConvertView().findViewById(R.id.type);
                        if (TextUtils.isEmpty(cameraBean.getPhotoList().get(position).getUrlOriginal())|| cameraBean.getPhotoList().get(position).getUrlOriginal().equals("")) {
                            //没有原始文件的图标
                            iv.setBackground(getDrawable(R.mipmap.common_icon_thumbnailvideo_n));
                        } else {
                            //有原始文件的图标
                            if (cameraBean.getPhotoList().get(position).isOriginalVideo() != null && !cameraBean.getPhotoList().get(position).isOriginalVideo()) {
                                iv.setBackground(getDrawable(R.mipmap.common_icon_thumbnailplay_n));
                            } else {
                                iv.setBackground(getDrawable(R.mipmap.common_icon_xsp));
                            }
                        }
                    }

                    // Only like1 equal to 1 shows the favourite marker; every other value hides
                    // it.
                    if(cameraBean.getPhotoList().get(position).getLike1()==1){
                        //缩略图是favarate
                        holder.setVisible(R.id.favirate,true);
                    }else {
                        holder.setVisible(R.id.favirate,false);
                    }

                   // Photo detail receives the thumbnail's position within this camera's list
                   // together with the camera id and name.
                   imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //跳转到照片详情
                            Intent intent = new Intent(context, PhotoDetailZoomUnReadActivity.class);
                            intent.putExtra("CameraName", cameraBean.getDeviceName());
                            intent.putExtra("Position", position);
                            intent.putExtra("CameraId", cameraBean.getOrderId());
                            context.startActivity(intent);
                        }
                    });
                }
            };
            gridView.setAdapter(adapter);
        } else {
            holder.setVisible(R.id.gl_picture, false);
        }
    }
}
