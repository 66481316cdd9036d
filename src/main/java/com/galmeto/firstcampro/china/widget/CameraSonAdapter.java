/*
 * Binds a list of Camera_Son records to list rows that show the camera photo, brand icon, name,
 * location, battery, signal, SD and cloud storage, the IMEI tail and today/history counts. getView
 * recycles rows through a ViewHolder kept in each view's tag. It rebinds every field and listener
 * on each call, so a recycled row never keeps stale content. Per-row UI state lives in two lists
 * indexed by position, clickStatus and clickToday, which the constructor and setList size to the
 * camera list, and in a SparseArray of photos supplied through setTodayPicture. Clicks are
 * forwarded with the row position to the ItemClickListener when one is set.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.galmeto.firstcampro.china.bean.Camera_Son;
import com.galmeto.firstcampro.china.bean.HomePagePhoto;
import com.galmeto.firstcampro.china.utils.DrawableUtils;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: CameraSonAdapter.java
 */
public class CameraSonAdapter extends BaseAdapter {
	/**
	 * LayoutInflater
	 */
	private LayoutInflater mInflater;
	private Context context;
	private List<Camera_Son> mCameras;
	/**
	 * Image options used for brand icons only; the constructor builds them when screen density is
	 * 240 dpi or lower, and otherwise they stay null so the loader's default settings apply.
	 */
	ImageOptions options;
	private int density;
	/**
	 * Callbacks for the tappable parts of a row; each receives the adapter position of the row
	 * that was tapped.
	 */
	public interface ItemClickListener {
		void onClickGetPicture(int position);

		void onClickStrickTop(int position);

		void onClickToday(int position);

		void onClickHistory(int position);

		void onClickMore(int position);

		/**
		 * gridId is the tapped cell's index within the grid, and list is the full photo list
		 * stored for that row, whose first three entries are the ones shown.
		 */
		void onClickGridViewItem(int position,int gridId,List<HomePagePhoto> list);

		void onClickCamera(int position);

		void onClickAddress(int position);

		void onClickCameraStatus(int position);
	}

	/**
	 * Per-position flag that setPositionStatus toggles; getView does not read it.
	 */
	ArrayList<Boolean> clickStatus = new ArrayList<Boolean>();

	private ItemClickListener itemClickListener;

	/**
	 * Holder of the row bound most recently; each getView call overwrites it.
	 */
	ViewHolder mVH;

	/**
	 * The listener may stay null; every click handler checks for null and then does nothing.
	 */
	public void setItemClickListenr(ItemClickListener listener) {
		this.itemClickListener = listener;
	}
	public void setPositionStatus(int position){
		// Toggles the flag at position; the position must be below the list size, or ArrayList.set
		// throws IndexOutOfBoundsException.
		clickStatus.set(position, !clickStatus.get(position));
	}
	/**
	 * Stores flag as the Today selection for position and returns true when that value was already
	 * held, so the caller can tell whether anything changed; e.g. with position 2 at true,
	 * setToday(2, true) returns true and writes nothing, while setToday(2, false) stores false and
	 * returns false.
	 */
	public boolean setToday(int position,boolean flag){
		boolean sameState = flag == clickToday.get(position);
		if(!sameState){
			clickToday.set(position, flag);
		}
		return sameState;

	}
	public boolean getToday(int position){
		return clickToday.get(position);
	}
	/**
	 * Replaces the backing list and appends default entries (not clicked, Today selected) for
	 * positions beyond the current state size; state for positions that remain is kept, and a
	 * shorter or null list leaves surplus entries in place.
	 */
	public void setList(List<Camera_Son> list){
		this.mCameras = list;
		for(int i=clickToday.size();list!=null && i<list.size();i++){
			clickStatus.add(i, false);
			clickToday.add(i,true);
		}
	}
	/**
	 * clickStatus and clickToday are sized only here, one entry per camera, with Today selected by
	 * default. setList extends them with the same defaults when given a longer list.
	 * clickToday is declared further down, but field initializers run before this body, so it is
	 * already allocated.
	 */
	public CameraSonAdapter(Context context, List<Camera_Son> mCameras) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.mCameras = mCameras;
		for(int i=0;i<mCameras.size();i++){
			clickStatus.add(i, false);
			clickToday.add(i,true);
		}
		// A densityDpi of 240 is the hdpi bucket, so only hdpi and lower screens get the RGB_565
		// options, which store two bytes per pixel instead of the four used by ARGB_8888.
		density = context.getResources().getDisplayMetrics().densityDpi;
		if(density<=240){
			createOptions();
		}
	}

	/**
	 * Builds the memory-saving options: RGB_565 bitmaps, cropped, cached in memory and scaled to
	 * fit centered.
	 */
	private void createOptions() {
		options = new ImageOptions.Builder()
		        .setConfig(Bitmap.Config.RGB_565)
		        .setCrop(true)
		        .setUseMemCache(true)
		        .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
		        .build();
	}

	public int getCount() {
		// A null list reports zero rows.
		return mCameras == null ? 0 : mCameras.size();
	}

	@Override
	public Camera_Son getItem(int position) {
		return mCameras == null ? null : mCameras.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		LogUtil.i("getview=====position="+position);
		mVH = new ViewHolder();
		// Views are found once per inflation and cached in the tag; recycled views reuse that
		// holder.
		if (view == null) {
			view = mInflater.inflate(R.layout.adapter_item_camera_son, null);
			mVH.mIvCameraIcon = (ImageView) view
					.findViewById(R.id.iv_camera_icon);
			mVH.mIvCamera = (ImageView) view.findViewById(R.id.iv_camera);
			mVH.mTvMode = (TextView) view.findViewById(R.id.tv_mode);
			mVH.mTvImei = (TextView) view.findViewById(R.id.tv_imei);
			mVH.mTvCameraName = (TextView) view.findViewById(R.id.tv_camera);
			mVH.mTvAddress = (TextView) view.findViewById(R.id.tv_address);
			mVH.mTvBattery = (TextView) view.findViewById(R.id.tv_batteray);
			mVH.mVSingal = view.findViewById(R.id.v_signal);
			mVH.mTvSdCard = (TextView) view.findViewById(R.id.tv_sdcard);
			mVH.mVStorage = view.findViewById(R.id.v_storage);
			mVH.mVSdStorage = view.findViewById(R.id.v_sdcard_icon);
			mVH.mTvSdStorage = (TextView) view.findViewById(R.id.tv_sd_card_storage);
			mVH.mTvCloundStorage = (TextView) view
					.findViewById(R.id.tv_first_clound_storage);
			mVH.mTvToday = (TextView) view.findViewById(R.id.tv_today);
			mVH.mTvHistory = (TextView) view.findViewById(R.id.tv_history);
			mVH.mLlMore = (LinearLayout) view.findViewById(R.id.ll_more);
			mVH.mVGetPicture = view.findViewById(R.id.v_get_picture);
			mVH.mVGetPicture1 = view.findViewById(R.id.v_get_picture1);
			mVH.mVStrickTop = view.findViewById(R.id.v_stick_top);
			mVH.mVStrickTop1 = view.findViewById(R.id.v_stick_top1);
			mVH.mTvNoFile = (TextView) view.findViewById(R.id.tv_no_file);
			mVH.gridView = (MyGridView) view.findViewById(R.id.gl_picture);
			mVH.mLlBattery = (LinearLayout) view.findViewById(R.id.ll_batteray);
			mVH.mBatteryView = (BatteryView) view.findViewById(R.id.bv);
			mVH.mVDivider = view.findViewById(R.id.v_cut_off_line_top);
			mVH.mTvCloudPercent = (TextView) view.findViewById(R.id.tv_first_clound_storage_percent);
			mVH.mLlAddress = (LinearLayout) view.findViewById(R.id.ll_address);

			view.setTag(mVH);
		} else {
			mVH = (ViewHolder) view.getTag();
		}

		final Camera_Son camera = mCameras.get(position);
		// A null, empty or literal "null" URL means no image; the drawable is then cleared so a
		// recycled row does not show the previous camera's photo.
		if(camera.getImgurl()!=null && camera.getImgurl().length()>0 && !camera.getImgurl().equals("null")){
			UovBaseUtils.loadImage(mVH.mIvCamera,camera.getImgurl());
		}else{
			mVH.mIvCamera.setImageDrawable(null);
		}
		if(camera.getBrandurl()!=null && camera.getBrandurl().length()>0 && !camera.getBrandurl().equals("null")){
			if(options!=null){
				UovBaseUtils.loadImage(mVH.mIvCameraIcon,camera.getBrandurl(),options);
			}else{
				UovBaseUtils.loadImage(mVH.mIvCameraIcon,camera.getBrandurl());
			}

		}else{
			mVH.mIvCameraIcon.setImageDrawable(null);
		}

		mVH.mTvMode.setText(String.format(context.getResources().getString(R.string.mode2), camera.getModel()));
		mVH.mTvCameraName.setText(FormatUtils.formatReceive(camera.getName()));
		mVH.mTvAddress.setText(FormatUtils.formatReceive(camera.getLocation()));
		mVH.mTvBattery.setText(camera.getBattery_description());

		mVH.mVSingal.setBackgroundDrawable(DrawableUtils.getWifiBitmap(context,camera.getSignal()));
		mVH.mTvSdCard.setText(camera.getSdcardstorage());
		// The battery description must start with an integer before any "%": "45%" splits to "45",
		// giving 45 and the orange style; a description without a leading integer makes parseInt
		// throw NumberFormatException.
		int battery_value = Integer.parseInt(camera.getBattery_description().split("%")[0]);

		// Thresholds: 30 or below is red, 31 to 60 is orange, and above 60 uses the normal text
		// colour with the green icon.
		if(battery_value<=30){
			mVH.mLlBattery.setBackgroundResource(R.mipmap.icon_battery_r);
			mVH.mTvBattery.setTextColor(context.getResources().getColor(R.color.red));
		}else if(battery_value>30 && battery_value<=60){
			mVH.mLlBattery.setBackgroundResource(R.mipmap.icon_battery_y);
			mVH.mTvBattery.setTextColor(context.getResources().getColor(R.color.orange));
		}else{
			mVH.mLlBattery.setBackgroundResource(R.mipmap.icon_battery_g);
			mVH.mTvBattery.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
		}
		mVH.mBatteryView.setBattery(camera.getBattery_description());
		// Parsed the same way as battery; 20 or below is red, 21 to 50 is orange, and above 50
		// uses the normal colour with the blue icon, e.g. "35%" gives orange.
		int storage_value = Integer.parseInt(camera.getSdcardstorage().split("%")[0]);
		if(storage_value<=20){
			mVH.mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_r);
			mVH.mTvSdCard.setTextColor(context.getResources().getColor(R.color.red));
		}else if(storage_value>20 && storage_value<=50){
			mVH.mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_y);
			mVH.mTvSdCard.setTextColor(context.getResources().getColor(R.color.orange));
		}else{
			mVH.mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_b);
			mVH.mTvSdCard.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
		}
		String imei = camera.getImei();
		// Shows only the last four IMEI characters, e.g. "867530901234" becomes "1234"; an IMEI
		// shorter than four characters makes substring throw.
		String newImei = imei.substring(imei.length()-4, imei.length());
		mVH.mTvImei.setText(String.format(context.getResources().getString(R.string.inquiryImei), newImei));
		mVH.mTvSdStorage.setText("("+camera.getSdcardstorage_description()+")");
		mVH.mTvCloundStorage.setText("("+camera.getCloudstorage()+")");
		double total = Double.parseDouble(camera.getCloudstoragemax());
		double reset  = Double.parseDouble(camera.getCloudstorageused());
		// Percentage of cloud storage still free: max 10 and used 2.5 give (1 - 0.25) * 100, shown
		// as "75.0%". Both values go through double division, so a zero max yields a non-finite
		// value instead of an exception, and the default locale decides the decimal separator.
		String percent = String.format("%1.1f", (1-reset/total)*100)+"%";
		mVH.mTvCloudPercent.setText(percent);
		mVH.mTvToday.setText(String.format(context.getResources().getString(R.string.today1), camera.getTotal_today()));
		mVH.mTvHistory.setText(String.format(context.getResources().getString(R.string.history1), camera.getTotal_history()));
		// The selected tab of the pair is drawn orange and the other in the normal colour;
		// clickToday defaults to true, so new rows show Today selected.
		if(clickToday.get(position)){
			mVH.mTvToday.setTextColor(context.getResources().getColor(R.color.orange));
			mVH.mTvHistory.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
		}else{
			mVH.mTvToday.setTextColor(context.getResources().getColor(R.color.black_tilte_text));
			mVH.mTvHistory.setTextColor(context.getResources().getColor(R.color.orange));
		}
		// The top divider is hidden on the first row only; both branches are needed because
		// recycled views keep their visibility.
		if(position == 0){
			mVH.mVDivider.setVisibility(View.GONE);
		}else{
			mVH.mVDivider.setVisibility(View.VISIBLE);
		}
		// A top flag of "1" gives the highlighted pin icon; any other value gives the plain one.
		if(camera.getTop().equals("1")){
			mVH.mVStrickTop.setBackgroundResource(R.mipmap.icon_top_y);
		}else{
			mVH.mVStrickTop.setBackgroundResource(R.mipmap.icon_top_b);
		}
		// Shows the photo grid only when photos exist for this position, limited to the first
		// three; subList returns a view over the stored list rather than a copy. Otherwise the
		// no-file text replaces the grid.
		if(map!=null && map.get(position)!=null && map.get(position).size()>0){
			mVH.gridView.setVisibility(View.VISIBLE);
			mVH.mTvNoFile.setVisibility(View.GONE);
			List<HomePagePhoto> list = map.get(position);
			if(list.size()>3){
				list = list.subList(0, 3);
			}
			PhotoAdapter adapter = new PhotoAdapter(context,list);
			mVH.gridView.setAdapter(adapter);
		}else{
			mVH.gridView.setVisibility(View.GONE);
			mVH.mTvNoFile.setVisibility(View.VISIBLE);
		}
		// Listeners are set again on each bind because they capture position, and a recycled view
		// would otherwise report its old row.
		mVH.mVGetPicture1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onClickGetPicture(position);
				}
			}
		});

		mVH.mVStrickTop1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onClickStrickTop(position);
				}
			}
		});
		mVH.mTvToday.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onClickToday(position);
				}
			}
		});
		mVH.mTvHistory.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onClickHistory(position);
				}
			}
		});
		mVH.mLlMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onClickMore(position);
				}
			}
		});
		mVH.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int girdId, long id) {
				if (itemClickListener != null) {
					// Passes the untruncated stored list; girdId still indexes it correctly
					// because the grid shows that list's first entries in order.
					itemClickListener.onClickGridViewItem(position, girdId,map.get(position));
				}

			}
		});
		mVH.mIvCamera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onClickCamera(position);
				}
			}
		});

		mVH.mLlAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onClickAddress(position);
				}
			}
		});

		return view;
	}
	/**
	 * Today/History selection per position, true for Today; it is sized together with clickStatus,
	 * and getView reads it for the tab colours.
	 */
	ArrayList<Boolean> clickToday = new ArrayList<Boolean>();
	/**
	 * Photos keyed by adapter position; setTodayPicture replaces the reference, and a null map or
	 * a missing key makes getView show the no-file text.
	 */
	private SparseArray<List<HomePagePhoto>> map = new SparseArray<List<HomePagePhoto>>();
	public void setTodayPicture(SparseArray<List<HomePagePhoto>> map){
		this.map = map;
	}
	/**
	 * 更新指定位置view的数据
	 * 
	 * @param listView
	 * @param uid
	 */
	public void updateSingleRow(ListView listView, String uid) {
		// Rebinds one visible row in place instead of refreshing the whole list. It scans only the
		// positions from the first to the last visible one and matches the item's id to uid either
		// by reference or by equals. It reuses the child at offset i - start, because the list's
		// children hold only the visible rows, counted from the first.
		if (listView != null) {
			int start = listView.getFirstVisiblePosition();
			int end = listView.getLastVisiblePosition();
			for (int i = start; i <= end; i++) {
				Object id = ((Camera) listView.getItemAtPosition(i)).getId();
				if (uid == id || (uid != null && uid.equals(id))) {
					View view = listView.getChildAt(i - start);
					getView(i, view, listView);
					break;
				}
			}
		}
	}

	/**
	 * Caches a row's child views so findViewById runs only when the row is inflated.
	 */
	static class ViewHolder {
		TextView mTvMode;
		TextView mTvImei;
		ImageView mIvCamera;
		ImageView mIvCameraIcon;
		TextView mTvAddress;
		TextView mTvCameraName;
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
}
