/*
 * Binds a device list to rows of widget_item_account_device and builds the per-model map once, in
 * the constructor, from the same list the adapter reads positions from. onBindViewHolder compares
 * each device's model with the one before it to decide on a header, then takes the count from the
 * map. The caller's list and map are held, not copied, so later changes to the list made outside
 * ClearData are not regrouped.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述: 我的设备列表，按型号分组
 * The given map is refilled with the devices of each model. A device that starts a run of its
 * model in the list carries a header with the model name and how many devices have it. A tap on
 * a device is passed to the item event listener.
 */
public class AccountDevicesRecyclerAdapter extends RecyclerView.Adapter<AccountDevicesRecyclerAdapter.DeviceViewHolder> {

    private Context context;
    private List<Device> mDevices;
    /**
     * The caller's own map: groupByModel clears and refills it, so the caller sees the same
     * grouping.
     */
    private HashMap<String, List<Device>> mDevicesByModel;
    private ItemEventListener itemEventListener;

    public interface ItemEventListener {
        void onItemClick(Device device);
    }

    public AccountDevicesRecyclerAdapter(Context context, List<Device> devices, HashMap<String, List<Device>> devicesByModel) {
        this.context = context;
        this.mDevices = devices;
        this.mDevicesByModel = devicesByModel;
        groupByModel();
    }

    /**
     * A null model becomes the empty string, so it can be a map key and compared with equals; two
     * devices with no model fall in one group.
     */
    private static String modelOf(Device device) {
        return device.getModel() == null ? "" : device.getModel();
    }

    /**
     * Each model's list keeps the devices in list order; a null device list leaves the map empty.
     */
    private void groupByModel() {
        mDevicesByModel.clear();
        if (mDevices == null) {
            return;
        }
        for (Device device : mDevices) {
            List<Device> list = mDevicesByModel.get(modelOf(device));
            if (list == null) {
                list = new ArrayList<>();
                mDevicesByModel.put(modelOf(device), list);
            }
            list.add(device);
        }
    }

    public void setItemEventListener(ItemEventListener itemEventListener) {
        this.itemEventListener = itemEventListener;
    }

    /**
     * 清空列表
     */
    public void ClearData() {
        // mDevices is the caller's list, so this empties it for the caller too.
        if (mDevices != null) {
            mDevices.clear();
        }
        mDevicesByModel.clear();
        notifyDataSetChanged();
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceViewHolder(LayoutInflater.from(context).inflate(R.layout.widget_item_account_device, parent, false));
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        final Device device = mDevices.get(position);
        String model = modelOf(device);
        // Example: models A, A, B, A give headers at positions 0, 2 and 3, and the header at 3
        // shows a count of 3, because the map counts every A device, not just the run.
        boolean startsGroup = position == 0 || !model.equals(modelOf(mDevices.get(position - 1)));
        if (startsGroup) {
            List<Device> sameModel = mDevicesByModel.get(model);
            holder.mTvGroup.setText(context.getString(R.string.widget_device_group, model,
                    sameModel == null ? 0 : sameModel.size()));
            holder.mTvGroup.setVisibility(View.VISIBLE);
        } else {
            holder.mTvGroup.setVisibility(View.GONE);
        }
        holder.mTvName.setText(device.getName());
        // A null IMEI is shown as an empty value in the formatted string.
        holder.mTvImei.setText(context.getString(R.string.widget_device_imei, device.getImei() == null ? "" : device.getImei()));
        holder.mTvBattery.setText(device.getBattery_description());
        // The app image URL is preferred; the general image URL is used when it is null or empty.
        String imageUrl = TextUtils.isEmpty(device.getAppimgurl()) ? device.getImgurl() : device.getAppimgurl();
        Glide.with(context).load(imageUrl).into(holder.mIvDevice);
        // The listener is read at click time, so one set after binding still receives taps.
        holder.mLlDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemEventListener != null) {
                    itemEventListener.onItemClick(device);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDevices == null ? 0 : mDevices.size();
    }

    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView mTvGroup;
        View mLlDevice;
        ImageView mIvDevice;
        TextView mTvName;
        TextView mTvImei;
        TextView mTvBattery;

        DeviceViewHolder(View itemView) {
            super(itemView);
            mTvGroup = (TextView) itemView.findViewById(R.id.widget_tv_group);
            mLlDevice = itemView.findViewById(R.id.widget_ll_device);
            mIvDevice = (ImageView) itemView.findViewById(R.id.widget_iv_device);
            mTvName = (TextView) itemView.findViewById(R.id.widget_tv_name);
            mTvImei = (TextView) itemView.findViewById(R.id.widget_tv_imei);
            mTvBattery = (TextView) itemView.findViewById(R.id.widget_tv_battery);
        }
    }
}
