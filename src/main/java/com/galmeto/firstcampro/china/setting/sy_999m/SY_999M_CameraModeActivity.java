/*
 * Builds a camera-mode settings screen that edits a set of camera values passed in as intent
 * extras and hands the edited set back to the caller. onCreate draws the reminder text, reads the
 * extras through getIntentValue, and renders them in setValue, which shows either the photo rows
 * or the video rows depending on whether cameraMode is "0". Each row's click handler opens
 * SingleSelectActivity with a title, an option list and the current index. onActivityResult maps
 * the picked index back into the matching field and label. clickLeft packs every field into a
 * result intent and finishes. Most values are kept as numeric strings and parsed again on each
 * use, so every stored string must stay parseable and must be a valid index into the arrays it is
 * used with.
 */
package com.galmeto.firstcampro.china.setting.sy_999m;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmeto.base.common.util.LogUtil;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.setting.SingleSelectActivity;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

import java.util.ArrayList;

/**
 * Screen state lives in the fields below; every redraw reads them rather than the views, so a
 * field must be updated before the label that depends on it.
 */
public class SY_999M_CameraModeActivity extends BaseActivity{
	
	
	/**
	 * Request codes, one per selectable row, so that onActivityResult can tell which row a
	 * returned position belongs to; each must be distinct.
	 */
	private static final int CAMERA_MODE = 1;
	
	private static final int PHOTO_SIZE = 2;
	
	private static final int PHOTO_LENGTH = 3;
	
	private static final int VIDEO_SIZE = 4;
	
	private static final int VIDEO_LENGTH = 5;
	
	private static final int FLASH_POWER = 6;
	
	private static final int BURST_SPEED = 7;
	
	private static final int SHUTTER = 8;
	
	private static final int SENDINGOPTIONS = 9;
	
	/**
	 * Compared against "102" and "103" to choose which photo-size option list and label array
	 * apply.
	 */
	private String productid;
	
	@ViewInject(R.id.rl_camera_mode)
	private RelativeLayout mRlCameraMode;
	@ViewInject(R.id.tv_camera_mode_explain)
	private TextView mTvCameraMode;
	
	@ViewInject(R.id.ll_photo)
	private LinearLayout mLlPhoto;
	@ViewInject(R.id.rl_photo_size)
	private RelativeLayout mRlPhotoSize;
	@ViewInject(R.id.tv_photo_size_text)
	private TextView mTvPhotoSize;
	@ViewInject(R.id.rl_photo_length)
	private RelativeLayout mRlPhotoLength;
	/**
	 * Shows the burst-count label, indexed by range minus one.
	 */
	@ViewInject(R.id.tv_photo_length_text)
	private TextView mTvPhotoBurst;
	
	@ViewInject(R.id.rl_photo_shutter)
	private RelativeLayout mRlShutter;
	@ViewInject(R.id.tv_photo_shutter_text)
	private TextView mTvShutter;
	@ViewInject(R.id.rl_flash_power)
	private RelativeLayout mRlFlashPower;
	@ViewInject(R.id.tv_flash_power_explain)
	private TextView mTvFlashPower;
	@ViewInject(R.id.v_flash_power_line_top)
	private View mVFlashTop;
	@ViewInject(R.id.v_flash_power_line_bottom)
	private View mVFlashBottom;
	@ViewInject(R.id.v_flash_power_reminder)
	private View mVFlashPowerReminder;
	
	@ViewInject(R.id.rl_photo_burst_speed)
	private RelativeLayout mRlBurstSpeed;
	@ViewInject(R.id.tv_photo_burst_speed)
	private TextView mTvBurst;
	@ViewInject(R.id.tv_photo_burst_speed_text)
	private TextView mTvBurstSpeed;
	@ViewInject(R.id.rl_photo_sending_options)
	private RelativeLayout mRlSendingOptions;
	@ViewInject(R.id.tv_photo_sending_options)
	private TextView mTvSendingOptions;
	@ViewInject(R.id.tv_photo_sending_options_text)
	private TextView mTvSendingOptionsValue;
	
	@ViewInject(R.id.ll_video)
	private LinearLayout mLlVideo;
	@ViewInject(R.id.rl_video_size)
	private RelativeLayout mRlVideoSize;
	@ViewInject(R.id.tv_video_size_explain)
	private TextView mTvVideoSize;
	@ViewInject(R.id.rl_video_length)
	private RelativeLayout mRlVideoLength;
	@ViewInject(R.id.tv_video_length_explain)
	private TextView mTvVieoLength;
	
	/**
	 * Three separate power indicators (photo burst, video length, flash); the combined text
	 * mTvPowerReminder is shown whenever any one of them is visible.
	 */
	@ViewInject(R.id.v_photo_power_reminder)
	private View mVPhotoPowerReminder;
	@ViewInject(R.id.v_video_power_reminder)
	private View mVVedioPowerReminder;
	@ViewInject(R.id.tv_camera_mode_power_reminder)
	private TextView mTvPowerReminder;
	private Context mContext;
	/**
	 * "0" selects photo mode and any other value selects video mode; the parsed value is also the
	 * index into the camera-mode option array.
	 */
	private String cameraMode;
	private String size;
	private String videorange;
	/**
	 * Maps a list position to the stored videosize code, and back again by searching: position 0
	 * stores 3, position 1 stores 2, position 2 stores 1.
	 */
	public static int[] videoArray={3,2,1};
	/**
	 * Number of photos per burst as a string, one-based, so range "1" is shown at list index 0.
	 */
	private String range;
	private String videosize;
	private String flashPower;
	private int burstSpeedPosition;
	private int shutterPosition;
	private int sendingOptionsPosition;
	private int videoLengthIndex;
	private boolean cameraL4;
	
	
	/**
	 * One entry per photo in the current burst, rebuilt by initSendingOptionsValue; it is the
	 * option list for the sending-order row.
	 */
	private ArrayList<String> sendOptionsValues = new ArrayList<String>();
	
	
	@Event(value = R.id.rl_camera_mode)
	private void selectCameraMode(View view) {
		Intent intent = new Intent(this, SingleSelectActivity.class);
		intent.putExtra("Title",getResources().getString(R.string.module_settings_device_camera_mode));
		intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext,R.array.module_settings_device_camera_mode_options));
		// The parsed mode is used directly as the selected index, so "0" preselects the first
		// option.
		intent.putExtra("Position",Integer.valueOf(cameraMode));
		startActivityForResult(intent, CAMERA_MODE);
	}
	@Event(value = R.id.rl_video_size)
	private void selectVideoSize(View view) {
		Intent intent = new Intent(this, SingleSelectActivity.class);
		intent.putExtra("Title",getResources().getString(R.string.module_settings_device_camera_mode_video_size));
		intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext,R.array.VideoSize_785));
		// Reverse lookup from the stored code to its position; -1 stays when videosize matches no
		// entry, and for example videosize "2" gives position 1. videosize must be a numeric
		// string or Integer.valueOf throws.
		int t = -1;
		for (int i = 0; i < videoArray.length; i++) {
			if(videoArray[i] == Integer.valueOf(videosize)){
				t = i;
			}
			
		}
		intent.putExtra("Position",t);
		startActivityForResult(intent, VIDEO_SIZE);
	}
	@Event(value = R.id.rl_video_length)
	private void selectVideoLength(View view) {
		Intent intent = new Intent(this, SingleSelectActivity.class);
		intent.putExtra("Title",getResources().getString(R.string.module_settings_device_camera_mode_video_length));
		intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext,R.array.VideoLength_785));
		intent.putExtra("Position",videoLengthIndex);
		startActivityForResult(intent, VIDEO_LENGTH);
	}
	@Event(value = R.id.rl_photo_size)
	private void selectPhotoSize(View view) {
		Intent intent = new Intent(this, SingleSelectActivity.class);
		intent.putExtra("Title",getResources().getString(R.string.module_settings_device_camera_mode_photo_size));
		// Both product branches use the same list; for any other product id no list extra is added
		// before the activity starts.
		if(productid.equalsIgnoreCase("102")){
			intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext,R.array.module_settings_device_camera_mode_photo_size_options));
		}else if(productid.equalsIgnoreCase("103")){
			intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext,R.array.module_settings_device_camera_mode_photo_size_options));
		}
		intent.putExtra("Position",Integer.valueOf(size));
		startActivityForResult(intent, PHOTO_SIZE);
	}
	@Event(value = R.id.rl_photo_length)
	private void selectPhotoLength(View view) {
		Intent intent = new Intent(this, SingleSelectActivity.class);
		intent.putExtra("Title",getResources().getString(R.string.module_settings_device_camera_mode_photo_burst));
		intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext,R.array.module_settings_device_camera_mode_photo_burst_options));
		// Converts the one-based burst count into a list index, for example range "3" gives 2; any
		// count of 1 or less gives 0.
		intent.putExtra("Position",Integer.valueOf(range) > 1 ? (Integer.valueOf(range) - 1) : 0);
		startActivityForResult(intent, PHOTO_LENGTH);
	}
	@Event(value = R.id.rl_flash_power)
	private void selectFlashPower(View view) {
		Intent intent = new Intent(this, SingleSelectActivity.class);
		intent.putExtra("Title",getResources().getString(R.string.module_settings_device_camera_mode_photo_flash_power));
		intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext,R.array.module_settings_device_camera_mode_photo_flash_power_options));
		intent.putExtra("Position",Integer.valueOf(flashPower));
		startActivityForResult(intent, FLASH_POWER);
	}
	@Event(value = R.id.rl_photo_burst_speed)
	private void selectBurstSpeed(View view) {
		Intent intent = new Intent(this, SingleSelectActivity.class);
		intent.putExtra("Title",getResources().getString(R.string.module_settings_device_camera_mode_burst_speed));
		intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext,R.array.module_settings_device_camera_mode_burst_speed_options));
		// A negative stored position is sent as 0 so the selection list always gets a non-negative
		// index.
		intent.putExtra("Position",burstSpeedPosition < 0 ? 0 : burstSpeedPosition);
		startActivityForResult(intent, BURST_SPEED);
	}
	@Event(value = R.id.rl_photo_shutter)
	private void selectShutter(View view) {
		Intent intent = new Intent(this, SingleSelectActivity.class);
		intent.putExtra("Title",getResources().getString(R.string.module_settings_device_camera_mode_shutter_speed));
		intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext,R.array.module_settings_device_camera_mode_shutter_speed_options));
		intent.putExtra("Position",shutterPosition < 0 ? 0 : shutterPosition);
		startActivityForResult(intent, SHUTTER);
	}
	@Event(value = R.id.rl_photo_sending_options)
	private void selectSendingOptions(View view) {
		Intent intent = new Intent(this, SingleSelectActivity.class);
		intent.putExtra("Title",getResources().getString(R.string.module_settings_device_camera_mode_sending_sequence));
		// Passes the list built for the current range, so the options match the number of photos
		// in the burst.
		intent.putStringArrayListExtra("StringArrayList", sendOptionsValues);
		intent.putExtra("Position",sendingOptionsPosition < 0 ? 0 : sendingOptionsPosition);
		startActivityForResult(intent, SENDINGOPTIONS);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before the injection call so the annotated view fields can be
		// resolved; initExplainText and getIntentValue both use those views and therefore run
		// afterwards.
		setContentView(R.layout.activity_camera_mode_for_sy_999m);
		
		UovBaseUtils.inject(this);
		
		mContext = this;
		
		super.init(getResources().getString(R.string.module_settings_device_camera_mode), R.layout.layout_back_with_icon, 0);
		
		// Runs before getIntentValue so the reminder text is already in place when setValue
		// decides whether to show it.
		initExplainText();
		getIntentValue();
	}
	
	/**
	 * Reads every setting from the starting intent, then renders them all at once through
	 * setValue.
	 */
	private void getIntentValue() {
		cameraMode = getIntent().getStringExtra("CameraMode");

		size=getIntent().getStringExtra("Size");
		videosize=getIntent().getStringExtra("videosize");
		LogUtil.i("videosize:"+videosize);
		videorange=getIntent().getStringExtra("videorange");
		range=getIntent().getStringExtra("Range");
		videoLengthIndex=getIntent().getIntExtra("videoLengthIndex", 0);
		flashPower=getIntent().getStringExtra("FlashPower");
		// BurstSpeed and Shutter arrive as strings, not ints; a missing extra makes
		// Integer.parseInt throw, whereas the int extras below fall back to 0.
		burstSpeedPosition=Integer.parseInt(getIntent().getStringExtra("BurstSpeed"));
		shutterPosition=Integer.parseInt(getIntent().getStringExtra("Shutter"));
		sendingOptionsPosition=getIntent().getIntExtra("SendingOptions", 0);
		cameraL4 = getIntent().getBooleanExtra("CameraL4", false);
		// productid is read before setValue because setValue compares it when choosing the
		// photo-size labels.
		productid=getIntent().getStringExtra("ProductID");
		
		setValue();
	}
	
	/**
	 * Redraws the whole screen from the fields; it is called at start-up and again after every
	 * camera-mode change.
	 */
	private void setValue() {
		// 照片模式 ("0") 显示照片相关设置，否则显示视频设置
		mRlFlashPower.setVisibility(cameraMode.equals("0") ? View.VISIBLE : View.GONE);
		mVFlashBottom.setVisibility(cameraMode.equals("0") ? View.VISIBLE : View.GONE);
		mVFlashTop.setVisibility(cameraMode.equals("0") ? View.VISIBLE : View.GONE);

		mLlPhoto.setVisibility(cameraMode.equals("0") ? View.VISIBLE : View.GONE);
		mLlVideo.setVisibility(cameraMode.equals("0") ? View.GONE : View.VISIBLE);

		// cameraMode must be a valid index into the mode option array, for example "1" shows the
		// second entry.
		mTvCameraMode.setText(getResources().getStringArray(R.array.module_settings_device_camera_mode_options)[Integer.valueOf(cameraMode)]);
		
		if(mLlPhoto.getVisibility()==View.VISIBLE){
			if(productid.equalsIgnoreCase("103")){
				// For product "103" the L4 flag selects PhotoSize_L4D; for other products it
				// selects the general photo-size option array. In both cases PhotoSize is used
				// when the flag is off. The same choice is repeated in onActivityResult and must
				// stay in step with this one.
				mTvPhotoSize.setText(getResources().getStringArray(cameraL4 ? R.array.PhotoSize_L4D : R.array.PhotoSize)[Integer.valueOf(size)]);
			}else{
				mTvPhotoSize.setText(getResources().getStringArray(cameraL4 ? R.array.module_settings_device_camera_mode_photo_size_options : R.array.PhotoSize)[Integer.valueOf(size)]);
			}
			
			// Burst label index: a count of 1 or more becomes count minus one, for example "4"
			// gives 3; "0" stays 0.
			int r=Integer.valueOf(range) >= 1 ? (Integer.valueOf(range) - 1) : (Integer.valueOf(range) - 0);
			mTvPhotoBurst.setText(getResources().getStringArray(R.array.module_settings_device_camera_mode_photo_burst_options)[r]);
			// Bursts of four or more photos show the photo power indicator; "3" hides it and "4"
			// shows it.
			mVPhotoPowerReminder.setVisibility(Integer.parseInt(range) > 3 ? View.VISIBLE : View.GONE);
			mVVedioPowerReminder.setVisibility(View.GONE);
		}else{
			mVPhotoPowerReminder.setVisibility(View.GONE);
			LogUtil.i("videosize:"+videosize);
			// Starts at 0 here, unlike the -1 in selectVideoSize, so a videosize code that is not
			// in videoArray shows the first label instead of failing.
			int t = 0;
			for (int i = 0; i < videoArray.length; i++) {
				if(Integer.valueOf(videosize) == videoArray[i]){
					t = i;
				}
				
			}
			mTvVideoSize.setText(getResources().getStringArray(R.array.VideoSize_785)[t]);
			mTvVieoLength.setText(getResources().getStringArray(R.array.VideoLength_785)[videoLengthIndex]);
			// The video length in the passed videorange is replaced by a value derived from the
			// index, (index+1)*5: index 0 gives "5", 1 gives "10", 2 gives "15".
			videorange=String.valueOf((videoLengthIndex+1)*5);
			
			mTvVieoLength.setText(getResources().getStringArray(R.array.VideoLength_785)[videoLengthIndex]);
			// Only lengths above 10 show the video power indicator, so index 2 (15) shows it while
			// index 1 (10) does not.
			mVVedioPowerReminder.setVisibility(Integer.parseInt(videorange) > 10 ? View.VISIBLE : View.GONE);
		}
		
		// 照片模式
		if (mRlFlashPower.getVisibility() == View.VISIBLE) {
			mTvFlashPower.setText(getResources().getStringArray(R.array.module_settings_device_camera_mode_photo_flash_power_options)[Integer.valueOf(flashPower)]);
			// Flash power index 1 is the only value that shows the flash indicator.
			mVFlashPowerReminder.setVisibility(Integer.parseInt(flashPower) == 1 ? View.VISIBLE : View.GONE);
		} else {
			mVFlashPowerReminder.setVisibility(View.GONE);
		}
		
		// The combined reminder text follows the three individual indicators; the same check is
		// repeated at the end of onActivityResult.
		if(mVFlashPowerReminder.getVisibility() == View.VISIBLE || 
			mVPhotoPowerReminder.getVisibility() == View.VISIBLE ||	mVVedioPowerReminder.getVisibility() == View.VISIBLE) {
			mTvPowerReminder.setVisibility(View.VISIBLE);
		} else {
			mTvPowerReminder.setVisibility(View.GONE);
		}
		
		// Both labels are set in either mode, and both positions index their arrays directly, so
		// they must lie within those arrays' bounds.
		mTvBurstSpeed.setText(getResources().getStringArray(R.array.module_settings_device_camera_mode_burst_speed_options)[burstSpeedPosition]);
		mTvShutter.setText(getResources().getStringArray(R.array.module_settings_device_camera_mode_shutter_speed_options)[shutterPosition]);
		setBurstSpeedClickable();		
		setSendingOptionsClickable();
	}
	
	/**
	 * Enables the burst-speed row only in photo mode with more than one photo per burst. For
	 * example, range "1" gives r 0 and a disabled grey row, while "3" gives r 2 and an enabled
	 * row. In video mode the row is left as it was.
	 */
	private void setBurstSpeedClickable() {
		int r=Integer.valueOf(range) >= 1 ? (Integer.valueOf(range) - 1) : Integer.valueOf(range) - 0;
		if(cameraMode.equals("0")) {
			if(r < 1) {
				mTvBurst.setTextColor(getResources().getColor(R.color.gray_text_explain));
				mRlBurstSpeed.setClickable(false);
			} else {
				mTvBurst.setTextColor(getResources().getColor(R.color.black_tilte_text));
				mRlBurstSpeed.setClickable(true);
			}
		}
	}
	
	/**
	 * Sets the label to the raw range number first; in photo mode initSendingOptionsValue then
	 * replaces it with the selected sequence entry when range is positive.
	 */
	private void setSendingOptionsClickable() {
		mTvSendingOptionsValue.setText(range);
		// Same enable rule as the burst-speed row: the row needs a burst of at least two photos.
		int r=Integer.valueOf(range) >= 1 ? (Integer.valueOf(range) - 1) : Integer.valueOf(range) - 0;
		if(cameraMode.equals("0")) {
			if(r < 1) {
				mTvSendingOptions.setTextColor(getResources().getColor(R.color.gray_text_explain));
				mRlSendingOptions.setClickable(false);
			} else {
				mTvSendingOptions.setTextColor(getResources().getColor(R.color.black_tilte_text));
				mRlSendingOptions.setClickable(true);
			}
			initSendingOptionsValue();
		}
	}
	
	/**
	 * Rebuilds the sending-order options as one string per photo, 1 through range. Counts above 10
	 * add empty strings. A range of 0 or less leaves the list and label untouched.
	 */
	private void initSendingOptionsValue() {
		int num = Integer.valueOf(range); 
		if(num > 0) {
			// Clearing first keeps repeated calls, one per range change, from appending duplicate
			// entries.
			sendOptionsValues.clear();
			for(int i = 1; i <= num; i++) {
				String val = i == 1 ? getResources().getString(R.string.module_settings_device_camera_mode_sending_sequence_1) : 
						(i == 2 ? getResources().getString(R.string.module_settings_device_camera_mode_sending_sequence_2) : 
							(i == 3 ? getResources().getString(R.string.module_settings_device_camera_mode_sending_sequence_3) :
								(i == 4 ? getResources().getString(R.string.module_settings_device_camera_mode_sending_sequence_4) :
									(i == 5 ? getResources().getString(R.string.module_settings_device_camera_mode_sending_sequence_5) :
										(i == 6 ? getResources().getString(R.string.module_settings_device_camera_mode_sending_sequence_6) :
											(i == 7 ? getResources().getString(R.string.module_settings_device_camera_mode_sending_sequence_7) :
												(i == 8 ? getResources().getString(R.string.module_settings_device_camera_mode_sending_sequence_8) :
													(i == 9 ? getResources().getString(R.string.module_settings_device_camera_mode_sending_sequence_9) :
														(i == 10 ? getResources().getString(R.string.module_settings_device_camera_mode_sending_sequence_10) : "")))))))));
				sendOptionsValues.add(val);
			}
			
			// Resets a position that the shorter list no longer holds. For example, if position 3
			// was chosen and range then drops to 2, the position falls back to 0.
			if(sendingOptionsPosition >= sendOptionsValues.size()) {
				sendingOptionsPosition = 0;
			}
			mTvSendingOptionsValue.setText(sendOptionsValues.get(sendingOptionsPosition));
		}
	}

	/**
	 * Replaces the last occurrence of each of the five-character tokens "warn1", "warn2" and
	 * "warn3" in the reminder text with its matching icon. The string resource must contain every
	 * token; otherwise lastIndexOf returns -1 and setSpan gets an invalid range.
	 */
	private void initExplainText() {
		SpannableString spannableString = new SpannableString(getResources().getString(R.string.trigger_mode_explain0));
		Drawable dw1 = getResources().getDrawable(R.mipmap.icon_power_warn1);  
		// Insets each icon by 5 pixels on every side, so a 40-pixel icon is drawn 30 pixels wide.
		dw1.setBounds(5, 5, dw1.getIntrinsicWidth() - 5, dw1.getIntrinsicHeight() - 5);
		Drawable dw2 = getResources().getDrawable(R.mipmap.icon_power_warn2);  
		dw2.setBounds(5, 5, dw2.getIntrinsicWidth() - 5, dw2.getIntrinsicHeight() - 5);
		Drawable dw3 = getResources().getDrawable(R.mipmap.icon_power_warn3);  
		dw3.setBounds(5, 5, dw3.getIntrinsicWidth() - 5, dw3.getIntrinsicHeight() - 5);
		//创建一个 ImageSpan 
		ImageSpan span1 = new ImageSpan(dw1,ImageSpan.ALIGN_BASELINE);
		ImageSpan span2 = new ImageSpan(dw2,ImageSpan.ALIGN_BASELINE);
		ImageSpan span3 = new ImageSpan(dw3,ImageSpan.ALIGN_BASELINE);
		int start1 = spannableString.toString().lastIndexOf("warn1");
		int start2 = spannableString.toString().lastIndexOf("warn2");
		int start3 = spannableString.toString().lastIndexOf("warn3");
		// The span covers start to start + 5, exactly the token length, so the token text is drawn
		// as the icon.
		spannableString.setSpan(span1, start1, start1 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(span2, start2, start2 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(span3, start3, start3 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvPowerReminder.setText(spannableString);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode == Activity.RESULT_OK){
			if(data == null) return;
			int p = data.getIntExtra("Position", 0);
		
			switch (requestCode) {
			case CAMERA_MODE:
				// Only an actual mode change resets size and range to that mode's defaults: photo
				// gets size "0" and range "1", video gets size "2" and range "5". setValue then
				// redraws both blocks either way.
				if(!cameraMode.equals(String.valueOf(p))){
					size = (p == 0) ? "0" : "2";
					range = (p == 0) ? "1" : "5";
					cameraMode = String.valueOf(p);
				}
				
				setValue();
				
				break;
			case PHOTO_SIZE:
				size = String.valueOf(p);
				if(productid.equalsIgnoreCase("103")){
					mTvPhotoSize.setText(getResources().getStringArray(cameraL4 ? R.array.PhotoSize_L4D : R.array.PhotoSize)[Integer.valueOf(size)]);
				}else{
					mTvPhotoSize.setText(getResources().getStringArray(cameraL4 ? R.array.module_settings_device_camera_mode_photo_size_options : R.array.PhotoSize)[Integer.valueOf(size)]);
				}
				break;
			case PHOTO_LENGTH:
				// Inverse of the conversion in selectPhotoLength: position 3 stores range "4",
				// which also turns the photo power indicator on.
				range = String.valueOf(p+1);
				mTvPhotoBurst.setText(getResources().getStringArray(R.array.module_settings_device_camera_mode_photo_burst_options)[p]);
				mVPhotoPowerReminder.setVisibility(Integer.parseInt(range) > 3 ? View.VISIBLE : View.GONE);
				// A new burst count can change whether these rows are enabled, and it rebuilds the
				// sending-order list, which may reset sendingOptionsPosition to 0.
				setBurstSpeedClickable();
				setSendingOptionsClickable();
				break;
				
			case VIDEO_SIZE:
				// Stores the code rather than the position, for example position 0 stores "3".
				videosize = String.valueOf(videoArray[p]);
				mTvVideoSize.setText(getResources().getStringArray(R.array.VideoSize_785)[p]);
				break;
			case VIDEO_LENGTH:
				
				videoLengthIndex=p;
				// Same formula as in setValue, so position 2 gives "15" and shows the video power
				// indicator.
				videorange=String.valueOf((p+1)*5);
				mTvVieoLength.setText(getResources().getStringArray(R.array.VideoLength_785)[videoLengthIndex]);
				mVVedioPowerReminder.setVisibility(Integer.parseInt(videorange) > 10 ? View.VISIBLE : View.GONE);
				break;	
			case FLASH_POWER:
				flashPower = String.valueOf(p);
				mTvFlashPower.setText(getResources().getStringArray(R.array.module_settings_device_camera_mode_photo_flash_power_options)[p]);
				mVFlashPowerReminder.setVisibility(Integer.parseInt(flashPower) == 1 ? View.VISIBLE : View.GONE);
				break;
			case BURST_SPEED:
				burstSpeedPosition = p;
				mTvBurstSpeed.setText(getResources().getStringArray(R.array.module_settings_device_camera_mode_burst_speed_options)[p]);
				break;
			case SHUTTER:
				shutterPosition = p;
				mTvShutter.setText(getResources().getStringArray(R.array.module_settings_device_camera_mode_shutter_speed_options)[p]);
				break;
			case SENDINGOPTIONS:
				sendingOptionsPosition = p;
				// The position must exist in the list that was last built by
				// initSendingOptionsValue.
				mTvSendingOptionsValue.setText(sendOptionsValues.get(p));
				break;
			}
			
			if(mVFlashPowerReminder.getVisibility() == View.VISIBLE || 
				mVPhotoPowerReminder.getVisibility() == View.VISIBLE ||	mVVedioPowerReminder.getVisibility() == View.VISIBLE) {
				mTvPowerReminder.setVisibility(View.VISIBLE);
			} else {
				mTvPowerReminder.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	protected void clickLeft() {
		Intent i = new Intent();

		i.putExtra("CameraMode", cameraMode); 
		i.putExtra("Size", size); //照片分辨率
		i.putExtra("videoLengthIndex", videoLengthIndex);//视频时长序号
		i.putExtra("videosize", videosize);//视频分辨率
		i.putExtra("videorange", videorange);//视频时长
		i.putExtra("Range", range);
		
		LogUtil.i("Range========:"+range);
		i.putExtra("FlashPower", flashPower);
		// Sent back as strings because getIntentValue reads these two keys with getStringExtra;
		// videoLengthIndex and SendingOptions stay ints for the same reason.
		i.putExtra("BurstSpeed", String.valueOf(burstSpeedPosition));
		i.putExtra("Shutter", String.valueOf(shutterPosition));
		
		i.putExtra("CameraMode_Text", mTvCameraMode.getText().toString());
		// The size and length labels come from the photo or the video block depending on the
		// current mode; the other block's views are not used.
		i.putExtra("Size_Text", (cameraMode.equals("0") ? mTvPhotoSize : mTvVideoSize).getText().toString());
		i.putExtra("Length_Text", (cameraMode.equals("0") ? mTvPhotoBurst : mTvVieoLength).getText().toString());
		i.putExtra("FlashPower_Text", mTvFlashPower.getText().toString());
		i.putExtra("SendingOptions", sendingOptionsPosition);
		
		setResult(Activity.RESULT_OK,i);
		finish();
	}

}
