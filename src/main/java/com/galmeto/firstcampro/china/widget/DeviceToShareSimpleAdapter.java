/*
 * Binds a list that may mix Camera and Camera_Son objects to compact rows showing only device
 * name, model and IMEI, with no location or selection state. getView picks the fields by the
 * item's type and leaves empty text for any other type. The black flag chooses which of two row
 * layouts is inflated.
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

import java.util.List;

/**
 * Title: DeviceToShareSimpleAdapter.java
 * Package com.galmeto.firstcampro.china.widget
 */
public class DeviceToShareSimpleAdapter extends BaseAdapter {
	/**
	 * LayoutInflater
	 */
	private LayoutInflater mInflater;
	private Context context;
	private List<Object> list;
	int checkPositon = -1;
	ViewHolder mVH;
	/**
	 * Chooses the row layout; it stays false unless the three-argument constructor is used.
	 */
	private boolean black = false;

	public DeviceToShareSimpleAdapter(Context context, List<Object> mCameras) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.list = mCameras;
	}
	public DeviceToShareSimpleAdapter(Context context, List<Object> mCameras,boolean black) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.list = mCameras;
		this.black = true;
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
		if (view == null) {
			// The layout is chosen only when a row is inflated, so black must be set before the
			// first getView; both layouts need the three ids looked up below.
			view = mInflater.inflate(black?R.layout.adapter_device_to_share_layout3:R.layout.adapter_device_to_share_layout2, null);
			mVH.mTvCamerName = (TextView) view.findViewById(R.id.tv_camera_name);
			mVH.mTvCameraModel = (TextView) view.findViewById(R.id.tv_camera_model);
			mVH.mTvImei = (TextView) view.findViewById(R.id.tv_camera_imei);
			view.setTag(mVH);
		} else {
			mVH = (ViewHolder) view.getTag();
		}
		// These defaults leave the row blank for items that are neither camera type.
		String deviceNameString = "";
		String model = "";
		String imei = "";

		if(list.get(position) instanceof Camera){
			deviceNameString = ((Camera)list.get(position)).getDevicenamecaption();
			model = ((Camera)list.get(position)).getModel();
			imei = ((Camera)list.get(position)).getImei();
		}else if(list.get(position) instanceof Camera_Son){
			deviceNameString = ((Camera_Son)list.get(position)).getDevicenamecaption();
			model = ((Camera_Son)list.get(position)).getModel();
			imei = ((Camera_Son)list.get(position)).getImei();
		}
		mVH.mTvCamerName.setText(deviceNameString);
		mVH.mTvCameraModel.setText(model);
		// Unlike the other adapter's four-character tail, the full IMEI is passed to the
		// inquiryImei1 format string.
		mVH.mTvImei.setText(String.format(context.getResources().getString(R.string.inquiryImei1), imei));
		return view;
	}



	static class ViewHolder {
		TextView mTvCamerName;
		TextView mTvCameraModel;
		TextView mTvImei;

	}
}
