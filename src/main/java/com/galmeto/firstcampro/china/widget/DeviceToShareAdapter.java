/*
 * Binds a list that may mix Camera and Camera_Son objects to share-selection rows showing device
 * name, model, location, IMEI and a selected or unselected icon. getView reads each field from
 * whichever of the two types the item is. An item of any other type shows empty text and the
 * unselected icon. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.Camera;
import com.galmeto.firstcampro.china.bean.Camera_Son;
import com.galmeto.firstcampro.china.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: DeviceToShareAdapter.java
 * @Package com.galmeto.firstcampro.china.widget
 */
public class DeviceToShareAdapter extends BaseAdapter {
	/**
	 * LayoutInflater
	 */
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Items are typed as Object so one adapter serves both camera types; the constructor stores
	 * the caller's list by reference.
	 */
	private List<Object> list;
	private List<Object> routerList = new ArrayList<Object>();
	int checkPositon = -1;
	ViewHolder mVH;


	public DeviceToShareAdapter(Context context, List<Object> mCameras) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.list = mCameras;
	}

	public int getCount() {
		// A null list gives zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	public void setCheckPoistion(int position){
		this.checkPositon = position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		mVH = new ViewHolder();
		// Child views are looked up once when a row is inflated; recycled rows reuse the holder
		// from the tag.
		if (view == null) {
			view = mInflater.inflate(R.layout.adapter_device_to_share_layout, null);
			mVH.mTvCamerName = (TextView) view.findViewById(R.id.tv_camera_name);
			mVH.mTvCameraModel = (TextView) view.findViewById(R.id.tv_camera_model);
			mVH.mTvAddress = (TextView) view.findViewById(R.id.tv_camera_address);
			mVH.mTvImei = (TextView) view.findViewById(R.id.tv_camera_imei);
			mVH.mVSelect = view.findViewById(R.id.v_select_icon);
			view.setTag(mVH);
		} else {
			mVH = (ViewHolder) view.getTag();
		}
		// These defaults leave the row blank and unselected when the item is neither camera type.
		String deviceNameString = "";
		String model = "";
		String imei = "";
		boolean isSelect = false;
		String add = "";

		if(list.get(position) instanceof Camera){
			deviceNameString = ((Camera)list.get(position)).getDevicenamecaption();
			model = ((Camera)list.get(position)).getModel();
			imei = ((Camera)list.get(position)).getImei();
			isSelect = ((Camera)list.get(position)).isSelect();
			add = ((Camera)list.get(position)).getLocation();
		}else if(list.get(position) instanceof Camera_Son){
			deviceNameString = ((Camera_Son)list.get(position)).getDevicenamecaption();
			model = ((Camera_Son)list.get(position)).getModel();
			imei = ((Camera_Son)list.get(position)).getImei();
			isSelect = ((Camera_Son)list.get(position)).isSelect();
			add = ((Camera_Son)list.get(position)).getLocation();
		}
		mVH.mTvCamerName.setText(deviceNameString);
		mVH.mTvCameraModel.setText(model);
		// A null location is replaced by an empty string before formatting.
		mVH.mTvAddress.setText(FormatUtils.formatReceive(add==null?"":add));
		mVH.mTvImei.setText(String.format(context.getResources().getString(R.string.inquiryImei1), imei));
		// The icon follows the item's own isSelect flag, so selection state is kept on the item
		// objects, not in the adapter.
		if(isSelect == true)
			mVH.mVSelect.setBackgroundResource(R.mipmap.icon_guest_account_selecte_s);
		else
			mVH.mVSelect.setBackgroundResource(R.mipmap.icon_guest_account_selecte_n);
		return view;
	}



	static class ViewHolder {
		TextView mTvCamerName;
		TextView mTvCameraModel;
		TextView mTvImei;
		View mVSelect;
		TextView mTvAddress;

	}
}
