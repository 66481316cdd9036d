/*
 * Binds a list of Camera records to ListView rows, filling each row with images, model, name,
 * location, battery, SD card and cloud storage figures, and up to three photos from a SparseArray
 * keyed by position. Two flag lists, clickStatus and clickToday, hold one entry per position; the
 * constructor creates them, setList grows them and getView reads clickToday. A caller that swaps
 * in a longer list must go through setList before rows past the old size are drawn. Every row
 * control reports its position to one ItemClickListener. setPositionStatus, setList,
 * setTodayPicture and a changing setToday all call notifyDataSetChanged, while updateSingleRow
 * rebinds one visible row in place.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galmeto.base.common.util.LogUtil;
import com.galmeto.base.image.ImageOptions;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.Camera;
import com.galmeto.firstcampro.china.bean.HomePagePhoto;
import com.galmeto.firstcampro.china.utils.DrawableUtils;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

import java.util.ArrayList;
import java.util.List;

/** 
 * @ClassName: DevicesAdapter.java 
 * @Description: 设备adapter
 */
public class DevicesAdapter extends BaseAdapter {
	/**
	 * Receives every row click; while it is null, the click handlers attached in getView do
	 * nothing.
	 */
	private ItemClickListener itemClickListener;

	private Context context;
	private List<Camera> mCameras;
	private LayoutInflater mInflater;
	/**
	 * Stays null on screens above hdpi, and brand icons then load without options.
	 */
	ImageOptions options;
	private int density;
	/**
	 * One fold/expand flag per position, toggled by setPositionStatus; like clickToday it is
	 * indexed by list position, not by camera, so reordering the camera list leaves flags on the
	 * old positions.
	 */
	ArrayList<Boolean> clickStatus = new ArrayList<Boolean>();
	/**
	 * Photos for each row keyed by list position; setTodayPicture replaces the whole array, and
	 * getView shows at most the first three entries of a row.
	 */
	private SparseArray<List<HomePagePhoto>> map=new SparseArray<>();;
	/**
	 * true selects the today label for that row and false the history label; getView colours the
	 * selected one orange.
	 */
	ArrayList<Boolean> clickToday = new ArrayList<Boolean>();
	/**
	 * Row state is sized here, one entry per camera; setToday, getToday, setPositionStatus
	 * and getView index it by position, and setList extends it when given a longer list.
	 */
	public DevicesAdapter(Context context,List<Camera> cameras) {
		super();
		this.mInflater = LayoutInflater.from(context);
		this.context=context;
		this.mCameras=cameras;
		for (int i = 0; i < mCameras.size(); i++) {
			clickStatus.add(i, false);
			clickToday.add(i, true);
		}
		// densityDpi is compared with DENSITY_HIGH (240), so only screens at or below hdpi build
		// the reduced options, e.g. 240 does and 320 does not.
		density = context.getResources().getDisplayMetrics().densityDpi;
		// 小于等于hdpi
		if (density <= DisplayMetrics.DENSITY_HIGH) {
			createOptions();
		}
	}

	/**
	 * RGB_565 stores two bytes per pixel instead of four, trimming memory for brand icons on
	 * low-density screens; the builder also turns on crop and memory caching.
	 */
	private void createOptions() {
		options = new ImageOptions.Builder()
				.setConfig(Bitmap.Config.RGB_565)
				.setCrop(true).setUseMemCache(true)
				.setImageScaleType(ImageView.ScaleType.FIT_CENTER)
				.build();
	}

	@Override
	public int getCount() {
		return mCameras == null ? 0 : mCameras.size();
	}

	@Override
	public Camera getItem(int position) {
		return mCameras == null ? null : mCameras.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void setItemClickListenr(ItemClickListener listener){
		this.itemClickListener=listener;
	}
	/**
	 * 设置折叠展开状态
	 */
	public void setPositionStatus(int position) {
		// Flips the stored flag, so two calls for the same position restore it; position must be
		// below the flag list size or ArrayList.set throws.
		clickStatus.set(position, !clickStatus.get(position));
		notifyDataSetChanged();
	}
	/**
	 * 设置今天/之前状态
	 * @param position
	 * @param today
	 */
	public boolean setToday(int position, boolean today) {
		// Returns true when the requested state is already set and skips the rebind; only a real
		// change stores the flag and redraws. E.g. a row on today (true) asked for false returns
		// false and switches to history.
		boolean isSame = today == clickToday.get(position);
		if (!isSame) {
			clickToday.set(position, today);
			notifyDataSetChanged();
		}
		return isSame;
	}
	/**
	 * 获取今天/之前状态
	 * @param position
	 */
	public boolean getToday(int position){
		return clickToday.get(position);
	}

	public void setList(List<Camera> listCamera) {
		this.mCameras = listCamera;
		// Starts at the current flag count, so only positions beyond the old list get defaults
		// (false, today); a shorter or null list leaves the extra flags in place, and an
		// equal-size list keeps every existing flag.
		for (int i = clickStatus.size(); listCamera != null && i < listCamera.size(); i++) {
			clickStatus.add(false);
			clickToday.add(true);
		}
		notifyDataSetChanged();
	}

	/**
	 * Holder of the row most recently bound by getView; each call overwrites it, and each row's
	 * own holder travels in its view tag.
	 */
	ViewHolder mVH;
	@Override
	public View getView(final int position, View convertView,
						ViewGroup parent) {
		LogUtil.i("getview=====position="+position);
		// The fresh holder is filled only when a new row is inflated; a recycled row replaces it
		// with the holder from its tag, so findViewById runs once per inflated view.
		mVH=new ViewHolder();
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.adapter_item_mydevices2, null);
			mVH.mIvCameraIcon=(ImageView)convertView.findViewById(R.id.iv_camera_icon);
			mVH.mIvCamera=(ImageView)convertView.findViewById(R.id.iv_camera);
			mVH.mTvMode=(TextView)convertView.findViewById(R.id.tv_mode);
			mVH.mTvImei=(TextView)convertView.findViewById(R.id.tv_imei);
			mVH.mTvCameraName=(TextView)convertView.findViewById(R.id.tv_camera);
			mVH.mTvAddress=(TextView)convertView.findViewById(R.id.tv_address);
			mVH.mTvBattery=(TextView)convertView.findViewById(R.id.tv_batteray);
			mVH.mVSingal=convertView.findViewById(R.id.v_signal);
			mVH.mTvSdCard=(TextView)convertView.findViewById(R.id.tv_sdcard);
			mVH.mVStorage =convertView.findViewById(R.id.v_storage);
			mVH.mVSdStorage=convertView.findViewById(R.id.v_sdcard_icon);
			mVH.mTvSdStorage=(TextView)convertView.findViewById(R.id.tv_sd_card_storage);
			mVH.mTvCloundStorage=(TextView)convertView.findViewById(R.id.tv_first_clound_storage);
			mVH.mTvToday=(TextView)convertView.findViewById(R.id.tv_today);
			mVH.mTvHistory=(TextView)convertView.findViewById(R.id.tv_history);
			mVH.mLlMore=(LinearLayout)convertView.findViewById(R.id.ll_more);
			mVH.mVGetPicture=convertView.findViewById(R.id.v_get_picture);
			mVH.mVGetPicture1=convertView.findViewById(R.id.v_get_picture1);
			mVH.mVStrickTop=convertView.findViewById(R.id.v_stick_top);
			mVH.mVStrickTop1=convertView.findViewById(R.id.v_stick_top1);
			mVH.mTvNoFile=(TextView)convertView.findViewById(R.id.tv_no_file);
			mVH.gridView=(MyGridView)convertView.findViewById(R.id.gl_picture);
			mVH.mLlBattery=(LinearLayout)convertView.findViewById(R.id.ll_batteray);
			mVH.mBatteryView=(BatteryView)convertView.findViewById(R.id.bv);
			mVH.mVDivider=convertView.findViewById(R.id.v_divider);
			mVH.mTvCloudPercent=(TextView) convertView.findViewById(R.id.tv_first_clound_storage_percent);
			mVH.mLlAddress = (LinearLayout)convertView.findViewById(R.id.ll_address);
			convertView.setTag(mVH);
		}else{
			mVH=(ViewHolder)convertView.getTag();
		}
		final Camera camera = mCameras.get(position);
		// A missing, empty or literal "null" image URL clears the ImageView, which keeps a
		// recycled row from showing the previous camera's picture.
		if (camera.getImgurl() != null && camera.getImgurl().length() > 0 && !camera.getImgurl().equals("null")) {
			UovBaseUtils.loadImage(mVH.mIvCamera, camera.getImgurl());
		}else{
			mVH.mIvCamera.setImageDrawable(null);
		}
		
		if (camera.getBrandurl() != null && camera.getBrandurl().length() > 0 && !camera.getBrandurl().equals("null")) {
			// options exists only on hdpi-or-lower screens, as set up in the constructor.
			if (options != null) {
				UovBaseUtils.loadImage(mVH.mIvCameraIcon, camera.getBrandurl(), options);
			}else{
				UovBaseUtils.loadImage(mVH.mIvCameraIcon, camera.getBrandurl());
			}
		}else{
			mVH.mIvCameraIcon.setImageDrawable(null);
		}
		mVH.mTvMode.setText(String.format(context.getResources().getString(R.string.mode2), camera.getModel()));
		mVH.mTvCameraName.setText(FormatUtils.formatReceive(camera.getName()));
		mVH.mTvAddress.setText(FormatUtils.formatReceive(camera.getLocation()));
		mVH.mTvBattery.setText(camera.getBattery_description());
		mVH.mVSingal.setBackgroundDrawable(DrawableUtils.getSignalBitmap(context, camera.getSignal()));
		mVH.mTvSdCard.setText(camera.getSdcardstorage());
		//电量
		int battery = Integer.parseInt(camera.getBattery_description().split("%")[0]);
		// battery is the integer before the first % in the description, so "25%" gives 25 and the
		// red icon; 31 to 60 is orange and anything above 60 uses the normal text colour. The
		// description must start with an integer or parseInt throws NumberFormatException.
		if(battery<=30){
			mVH.mLlBattery.setBackgroundResource(R.mipmap.icon_battery_r);
			mVH.mTvBattery.setTextColor(context.getResources().getColor(R.color.red));
		}else if(battery>30&&battery<=60){
			mVH.mLlBattery.setBackgroundResource(R.mipmap.icon_battery_y);
			mVH.mTvBattery.setTextColor(context.getResources().getColor(R.color.orange));
		}else{
			mVH.mLlBattery.setBackgroundResource(R.mipmap.icon_battery_g);
			mVH.mTvBattery.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
		}

		mVH.mBatteryView.setBattery(camera.getBattery_description());
		//sd卡
		int sd = Integer.parseInt(camera.getSdcardstorage().split("%")[0]);
		// The SD figure is parsed the same way: "15%" gives 15 and red, 21 to 50 gives orange, and
		// above 50 uses icon_sd_b with normal text.
		if(sd<=20){
			mVH.mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_r);
			mVH.mTvSdCard.setTextColor(context.getResources().getColor(R.color.red));
		}else if(sd>20&&sd<=50){
			mVH.mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_y);
			mVH.mTvSdCard.setTextColor(context.getResources().getColor(R.color.orange));
		}else{
			mVH.mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_b);
			mVH.mTvSdCard.setTextColor(context.getResources().getColor(R.color.black_tilte_text));

		}

		String imeiStr = camera.getImei();
		// Only the last four characters are shown, e.g. "861234567890123" gives "0123"; an IMEI
		// shorter than four characters makes substring throw.
		String imeiNo = imeiStr.substring(imeiStr.length() - 4, imeiStr.length());
		mVH.mTvImei.setText(String.format(context.getResources().getString(R.string.inquiryImei), imeiNo));
		mVH.mTvSdStorage.setText("(" + camera.getSdcardstorage_description() + ")");
		mVH.mTvCloundStorage.setText("(" + camera.getCloudstorage() + ")");
		// fstorage is the used share of cloud storage and the label shows the free share: used 25
		// of max 100 gives 0.25 and "75.0%". Both strings must parse as numbers.
		double fstorage = Double.parseDouble(camera.getCloudstorageused())/ Double.parseDouble(camera.getCloudstoragemax());
		String percent = String.format("%1.1f", 100*(1-fstorage))+ "%";
		mVH.mTvCloudPercent.setText(percent);
		mVH.mTvToday.setText(String.format(context.getResources().getString(R.string.today1),camera.getTotal_today()));
		mVH.mTvHistory.setText(String.format(context.getResources().getString(R.string.history1),camera.getTotal_history()));
		// The highlighted label follows clickToday, which setToday updates.
		if(clickToday.get(position)){
			mVH.mTvToday.setTextColor(context.getResources().getColor(R.color.orange));
			mVH.mTvHistory.setTextColor(context.getResources().getColor(R.color.black_tilte_text));

		}else{
			mVH.mTvToday.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
			mVH.mTvHistory.setTextColor(context.getResources().getColor(R.color.orange));
		}
		// Only the exact string "1" selects icon_top_y; any other value falls through to
		// icon_top_b.
		if(camera.getTop().equals("1")){
			mVH.mVStrickTop.setBackgroundResource(R.mipmap.icon_top_y);
		}else{
			mVH.mVStrickTop.setBackgroundResource(R.mipmap.icon_top_b);
		}
		// A row whose list is missing or empty hides the grid and shows the no-file text instead.
		if(map!=null&&map.get(position)!=null&&map.get(position).size()>0){
			mVH.gridView.setVisibility(View.VISIBLE);
			mVH.mTvNoFile.setVisibility(View.GONE);
			List<HomePagePhoto> list=map.get(position);
			// subList is a view of the stored list, not a copy, so the PhotoAdapter reads the same
			// objects held in map.
			if(list.size()>3){
				list=list.subList(0, 3);
			}
			PhotoAdapter adapter=new PhotoAdapter(context, list);
			mVH.gridView.setAdapter(adapter);
		}else{
			mVH.gridView.setVisibility(View.GONE);
			mVH.mTvNoFile.setVisibility(View.VISIBLE);
		}
		// Listeners are reattached on every bind so that each captures this call's position; the
		// null check runs at click time, so a listener set later still gets clicks on rows already
		// shown.
		mVH.mVGetPicture1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(itemClickListener!=null){
					itemClickListener.onClickGetPicture(position);
				}
			}
		});
		mVH.mVStrickTop1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(itemClickListener!=null){
					itemClickListener.onClickStrickTop(position);
				}
			}
		});
		mVH.mTvToday.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(itemClickListener!=null){
					itemClickListener.onClickToday(position);
				}
			}
		});
		mVH.mTvHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(itemClickListener!=null){
					itemClickListener.onClickHistory(position);
				}
			}
		});
		mVH.mLlMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(itemClickListener!=null){
					itemClickListener.onClickMore(position);
				}
			}
		});
		mVH.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				if (itemClickListener!=null){
					// Passes the full stored list, not the three-item view, with pos as the index
					// within the grid.
					itemClickListener.onClickGridViewItem(position,pos,map.get(position));
				}
			}
		});
		mVH.mIvCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null){
					itemClickListener.onClickCamera(position);
				}
			}
		});
		mVH.mLlAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (itemClickListener != null){
					itemClickListener.onClickAddress(position);
				}
			}
		});
		return convertView;
	}
	/**
	 * Replaces the photo map by reference and redraws all rows; a null map makes every row show
	 * the no-file text.
	 */
	public void setTodayPicture(SparseArray<List<HomePagePhoto>> map){
		this.map=map;
		notifyDataSetChanged();
	}
	static class ViewHolder{
        ImageView mIvCameraIcon;
        ImageView mIvCamera;
        TextView mTvMode;
        TextView mTvImei;
        TextView mTvCameraName;
        TextView mTvAddress;
        TextView mTvBattery;
        View mVSingal;
        TextView mTvSdCard;
        View mVStorage;
        View mVSdStorage;
        TextView mTvSdStorage;
        TextView mTvCloundStorage;
        TextView mTvToday;
        TextView mTvHistory;
        LinearLayout mLlMore;
        View mVGetPicture;
        View mVGetPicture1;
        View mVStrickTop;
    	View mVStrickTop1;
        TextView mTvNoFile;
        MyGridView gridView;
     	LinearLayout mLlBattery;
     	BatteryView mBatteryView;
     	View mVDivider;
     	TextView mTvCloudPercent;
		LinearLayout mLlAddress;
    }

	/**
	 * @Description:更新指定位置Item
	 * @return void    返回类型
	 */
	public void updateSingleRow(ListView listView, String imei) {
		// Only rows currently on screen are searched; a camera scrolled out of view is updated by
		// the next normal bind.
		if (listView != null) {
			int start = listView.getFirstVisiblePosition();
			int getLastVisiblePosition = listView.getLastVisiblePosition();
			for (int index = start; index <= getLastVisiblePosition; index++) {
				Camera camera = (Camera) listView.getItemAtPosition(index);
				// The imei argument is matched against each camera's getId value; the first match
				// is rebound in place, and index minus the first visible position picks the child
				// view, e.g. index 7 with first visible 5 is child 2.
				if (TextUtils.equals(imei, camera.getId())) {
					// 得到要更新的item的view
					View view = listView.getChildAt(index-start);
					// 调用adapter更新界面
					getView(index, view, listView);
					return;
				}
			}
		}
	}
	/**
	 * Each callback gets the adapter position of the row; onClickGridViewItem also gets the tapped
	 * photo index and that row's full photo list.
	 */
	public interface ItemClickListener{
		public void onClickGetPicture(int position);
		public void onClickStrickTop(int position);
		public void onClickToday(int position);
		public void onClickHistory(int position);
		public void onClickMore(int position);
		public void onClickGridViewItem(int id , int pos , List<HomePagePhoto> list);
		public void onClickCamera(int position);
		public void onClickAddress(int position);
		public void onClickCameraStatus(int position);
	}

}
