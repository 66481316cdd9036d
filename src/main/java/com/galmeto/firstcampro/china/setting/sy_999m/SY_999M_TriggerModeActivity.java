/*
 * Shows and edits a camera's trigger settings: trigger mode, PIR sensitivity, PIR interval and
 * time lapse. The values arrive as intent extras, and clickLeft returns them to the caller as
 * result extras. onCreate reads the extras, shows them and builds the icon-decorated explanation
 * text. Each row opens SingleSelectActivity for a result, and onActivityResult writes the chosen
 * position back into the string fields and labels. The chosen mode decides which rows are
 * clickable and which labels are greyed. Units travel as the codes "s", "m" and "h" but may hold
 * localized unit strings while shown, so clickLeft converts them back before returning.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmeto.base.common.util.LogUtil;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.IFaqView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.InquiryContent;
import com.galmeto.firstcampro.china.model.InquiryList;
import com.galmeto.firstcampro.china.model.Problem;
import com.galmeto.firstcampro.china.bean.SettingCameraList;
import com.galmeto.firstcampro.china.presenter.FaqPresenter;
import com.galmeto.firstcampro.china.setting.SingleSelectActivity;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 触发方式页面
 */
public class SY_999M_TriggerModeActivity extends BaseMvpActivity<FaqPresenter>
		implements IFaqView {
	@ViewInject(R.id.tv_tri_mode)
	private TextView mTvTriMode;
	@ViewInject(R.id.tv_time_lapse_explain)
	private TextView mTvTimelapse;
	@ViewInject(R.id.tv_pri_sen)
	private TextView mTvPriSen;
	@ViewInject(R.id.tv_pri_int)
	private TextView mTvpriInt;
	@ViewInject(R.id.rl_time_lapse)
	private RelativeLayout mRlTimeLapse;
	private Context mContext;
	@ViewInject(R.id.tv_pir_textint)
	private TextView tv_pir_textint;
	@ViewInject(R.id.tv_pir_text_sen)
	private TextView tv_pir_text_sen;
	@ViewInject(R.id.tv_time_lapse_text)
	private TextView tv_time_lapse_text;
	/**
	 * Settings kept as the strings received from the intent; the unit fields start as codes and
	 * may be swapped for localized unit text by initValue or getpriIne.
	 */
	private String triggerMode;
	private String sensitivity;
	private String triggerInterval;
	private String triggerIntervalUnit;
	private String timelapseUnit;
	private String timelapse;
	private String productID;// 产品ID
	/**
	 * Request codes passed to startActivityForResult; onActivityResult switches on them to decide
	 * which setting a returned "Position" belongs to.
	 */
	private static final int SENSITIVITY = 110;
	private static final int TIMELAPSE = 0;
	private static final int INTERVAL = 111;
	private static final int PIR = 1;
	private static final int SENSI_MODE = 112;
	/**
	 * Maps a stored sensitivity value (used as the index) to the key looked up in the sensitivity
	 * string arrays: "0" gives "off", "1" gives "0", "2" gives "1", "3" gives "2". Any value above
	 * 3 throws ArrayIndexOutOfBoundsException.
	 */
	public static String[] videoArraysen = { "off", "0", "1", "2" };
	@ViewInject(R.id.rl_pir_sen)
	private RelativeLayout newSen;
	@ViewInject(R.id.rl_pir_int)
	private RelativeLayout newInt;
	@ViewInject(R.id.rl_select_mode)
	private RelativeLayout newSelectMode;
	@ViewInject(R.id.tv_trigger_mode_explain)
	private TextView tvWaringExplain;
	/**
	 * Power warning icon; it is shown only while the PIR interval unit is seconds, and its artwork
	 * switches between normal and grey with the mode.
	 */
	@ViewInject(R.id.v_new_power)
	private View warnView;
	/**
	 * Index of the current time lapse option, sent as the preselected item when the time lapse
	 * list is opened.
	 */
	private int timelapse_position = 0;

	/** 存放返回后的数据 */
	private Intent pirIntentDate;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_trigger_mode_layout_785);
		UovBaseUtils.inject(this);
		mContext = this;
		super.init(getResources().getString(R.string.module_settings_device_trigger_mode), R.layout.layout_back_with_icon, 0);
		// getIntentValue must run before initValue, which reads the fields it fills. A missing
		// extra gives a null field whose equals call throws, so the later steps, including
		// initExplainText, are skipped and the message is only logged.
		try {
			// 获取传递过来的值
			getIntentValue();
			initValue();
			initExplainText();
		} catch (Exception e) {
			FirstCamproUtils.writeToNative("trigger",e.getMessage(), true);
		}
	}

	/**
	 * 为view赋值
	 */
	private void initValue() {
		// 赋值
		if (timelapseUnit.equals("m")) {
			// Unit codes become localized text here for display; a time lapse unit of "s" is left
			// unchanged.
			timelapseUnit = getString(R.string.module_settings_device_unit_min);
		}
		if (timelapseUnit.equals("h")) {
			timelapseUnit = getString(R.string.module_settings_device_unit_hour);
		}
		if (triggerIntervalUnit.equals("m")) {
			triggerIntervalUnit = getString(R.string.module_settings_device_unit_min);
		}
		if (triggerIntervalUnit.equals("h")) {
			triggerIntervalUnit = getString(R.string.module_settings_device_unit_hour);
		}
		if (triggerIntervalUnit.equals("s")) {
			triggerIntervalUnit = getString(R.string.module_settings_device_unit_sec);
		}
		mTvTriMode.setText(FormatUtils.getNativeStringListItem(this, R.array.module_settings_device_trigger_mode_options, triggerMode));
		// Mode "0" is PIR-only, "1" enables only time lapse, and "2" enables every row; any other
		// value leaves the rows as the layout defines them.
		if (triggerMode.equals("0")) {
			setTriMode(true);
		} else if (triggerMode.equals("1")) {
			setTriMode(false);
		} else if (triggerMode.equals("2")) {
			setTimeMode();
		}	
		LogUtil.i("productID:"+productID);
		// Products 302 and 301 use the PIR_Sensitivity_302 labels and 101 to 105 use the general
		// list. For any other product id the sensitivity label keeps its layout text.
		if(productID.equalsIgnoreCase("302")){
			mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_302,
					videoArraysen[Integer.valueOf(sensitivity)]));
		} else if(productID.equalsIgnoreCase("301")){
			mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_302,
					videoArraysen[Integer.valueOf(sensitivity)]));
		}else if(productID.equalsIgnoreCase("105")){
			mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.module_settings_device_trigger_mode_pir_sensitivity_options,
					videoArraysen[Integer.valueOf(sensitivity)]));
		}else if(productID.equalsIgnoreCase("104")){
			mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.module_settings_device_trigger_mode_pir_sensitivity_options,
					videoArraysen[Integer.valueOf(sensitivity)]));
		}else if(productID.equalsIgnoreCase("103")){
			mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.module_settings_device_trigger_mode_pir_sensitivity_options,
					videoArraysen[Integer.valueOf(sensitivity)]));
		}else if(productID.equalsIgnoreCase("102")){
			mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.module_settings_device_trigger_mode_pir_sensitivity_options,
					videoArraysen[Integer.valueOf(sensitivity)]));
		}else if(productID.equalsIgnoreCase("101")){
			mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.module_settings_device_trigger_mode_pir_sensitivity_options,
					videoArraysen[Integer.valueOf(sensitivity)]));
		}
		if(triggerIntervalUnit.equals(getString(R.string.module_settings_device_unit_sec))){
			warnView.setVisibility(View.VISIBLE);
		}else{
			warnView.setVisibility(View.GONE);
		}
		mTvpriInt.setText(triggerInterval + triggerIntervalUnit);

		// For example, timelapse "30" with a localized minute unit is shown as that concatenation,
		// and a timelapse of "0" is shown as 24 in the current unit.
		String timelapseString = timelapse + timelapseUnit;
		if (timelapse.equals("0")) {
			timelapseString = "24" + timelapseUnit;
		}
		if (timelapseString.equals("0")) {
			timelapseString = "3Min";
		}
		LogUtil.i("timelapseString:" + timelapseString);
		mTvTimelapse.setText(timelapseString);
		String[] timeLapseOptions = getResources().getStringArray(R.array.module_settings_device_trigger_mode_time_lapse_options);
		// Picks the first option whose text contains the displayed value. If none matches,
		// timelapse_position keeps its previous value, which is 0 on first load.
		for (int i = 0; i < timeLapseOptions.length; i++) {
			if (timeLapseOptions[i].contains(mTvTimelapse.getText())) {
				timelapse_position = i;
				break;
			}
		}
	}

	/**
	 * 获取intent的值
	 */
	private void getIntentValue() {
		// Extra keys are case-sensitive and must match what the caller sets; note "triggermode" is
		// lower case while the others are capitalized.
		sensitivity = getIntent().getStringExtra("Sensitivity");
		triggerInterval = getIntent().getStringExtra("TriggerInterval");
		triggerIntervalUnit = getIntent().getStringExtra("TriggerIntervalUnit");
		timelapseUnit = getIntent().getStringExtra("TimelapseUnit");
		timelapse = getIntent().getStringExtra("Timelapse");
		triggerMode = getIntent().getStringExtra("triggermode");
		productID = getIntent().getStringExtra("ProductID");// 产品ID
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks are ignored, so every field keeps its previous value.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case TIMELAPSE:
				// The returned position is stored in timelapse_position and, as a string, used as
				// the key into the time lapse option array.
				String timelapseString = FormatUtils.getNativeStringListItem(this, R.array.module_settings_device_trigger_mode_time_lapse_options, String.valueOf(timelapse_position = data.getIntExtra("Position", 0)));
				// An option containing "Off" is stored as 24 hours. Otherwise the localized unit
				// is stripped, so a minute option such as "30" plus the minute text gives
				// timelapse "30" and unit "m". Anything not containing the minute text is treated
				// as hours.
				if (timelapseString.contains("Off")) {
					timelapse = "24";
					timelapseUnit = "h";
				} else if (timelapseString.contains(getString(R.string.module_settings_device_unit_min))) {
					timelapseUnit = "m";
					timelapse = timelapseString.replace(getString(R.string.module_settings_device_unit_min), "");
				} else {
					timelapseUnit = "h";
					timelapse = timelapseString.replace(getString(R.string.module_settings_device_unit_hour), "");
				}
				mTvTimelapse.setText(timelapseString);
				break;
			case PIR:
				// Keeps the whole returned intent and copies its Sensitivity extra; no other field
				// or label is updated for this request code.
				pirIntentDate = data;
				sensitivity = data.getStringExtra("Sensitivity");
				LogUtil.i("sensitivity785back:" + sensitivity);
				break;
			case SENSITIVITY:
				// 获取位置,sensitivity是从1开始的，但是typeArray是从0开始的，因此要加一
				sensitivity = String.valueOf(data.getIntExtra("Position", 0) + 1);
				LogUtil.i("triggermodel:"+sensitivity);
				// Unlike initValue, the final else applies the general list to every product id
				// other than 302, 301 and 105.
				if(productID.equalsIgnoreCase("302")){
					mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_302,
							videoArraysen[Integer.valueOf(sensitivity)]));
				} else if(productID.equalsIgnoreCase("301")){
					mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_302,
							videoArraysen[Integer.valueOf(sensitivity)]));
				}else if(productID.equalsIgnoreCase("105")){
					mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.module_settings_device_trigger_mode_pir_sensitivity_options,
							videoArraysen[Integer.valueOf(sensitivity)]));
				}else{
					mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.module_settings_device_trigger_mode_pir_sensitivity_options,
							videoArraysen[Integer.valueOf(sensitivity)]));
				}
				break;
			case INTERVAL:
				String pirIntervalstring = FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Interval_785, String.valueOf(data.getIntExtra("Position", 0)));
				// Options containing the localized seconds text are stored with unit "s" and the
				// seconds text removed. All other options are stored as "m" with the minutes text
				// removed.
				if (pirIntervalstring.contains(getString(R.string.sec))) {
					triggerIntervalUnit ="s";
					triggerInterval = pirIntervalstring.replace(
							getString(R.string.sec),
							"");
				} else {
					triggerIntervalUnit ="m";
					triggerInterval = pirIntervalstring.replace(
							getString(R.string.min),
							"");
				}
				LogUtil.i("triggerIntervalUnit=="+triggerIntervalUnit+"====triggerInterval="+triggerInterval);
				if(triggerIntervalUnit.equals("s")){
					warnView.setVisibility(View.VISIBLE);
				}else{
					warnView.setVisibility(View.GONE);
				}
				mTvpriInt.setText(pirIntervalstring);
				break;
			case SENSI_MODE:
				// The list position is the mode value itself, so the option order must stay 0, 1,
				// 2 to match initValue and setTriMode. Other positions update the label but not
				// clickability.
				int selectPosition = data.getIntExtra("Position", 0);
				triggerMode = String.valueOf(selectPosition);
				mTvTriMode.setText(FormatUtils.getNativeStringListItem(this, R.array.module_settings_device_trigger_mode_options, String.valueOf(selectPosition)));
				switch (selectPosition) {
				case 0:
					setTriMode(true);
					break;
				case 1:
					setTriMode(false);
					break;
				case 2:
					setTimeMode();
					break;
				}
				break;
			}
		}
	}

	/**
	 * 设置view可点击与不可点击
	 * 
	 * @param isPir
	 *            是否是PIR模式
	 */
	private void setTriMode(boolean isPir) {
		// In PIR mode only the sensitivity and interval rows react to taps and their labels are
		// dark. Otherwise only the time lapse row does, and the PIR labels and the warning icon
		// are greyed.
		mRlTimeLapse.setClickable(!isPir);
		newSen.setClickable(isPir);
		newInt.setClickable(isPir);
		if (!isPir) {
			tv_pir_text_sen.setTextColor(getResources().getColor(
					R.color.gray_text_explain));
			tv_pir_textint.setTextColor(getResources().getColor(
					R.color.gray_text_explain));
			warnView.setBackgroundResource(R.mipmap.icon_power_warn2_g);
			tv_time_lapse_text.setTextColor(getResources().getColor(
					R.color.black_tilte_text));
		} else {
			tv_pir_text_sen.setTextColor(getResources().getColor(
					R.color.black_tilte_text));
			tv_pir_textint.setTextColor(getResources().getColor(
					R.color.black_tilte_text));
			warnView.setBackgroundResource(R.mipmap.icon_power_warn2);
			tv_time_lapse_text.setTextColor(getResources().getColor(
					R.color.gray_text_explain));
		}
	}

	/**
	 * Mode "2" enables all three rows and draws every label and the warning icon in the normal
	 * colours.
	 */
	private void setTimeMode() {
		mRlTimeLapse.setClickable(true);
		newSen.setClickable(true);
		newInt.setClickable(true);
		tv_pir_text_sen.setTextColor(getResources().getColor(
				R.color.black_tilte_text));
		tv_pir_textint.setTextColor(getResources().getColor(
				R.color.black_tilte_text));
		tv_time_lapse_text.setTextColor(getResources().getColor(
				R.color.black_tilte_text));
		warnView.setBackgroundResource(R.mipmap.icon_power_warn2);
	}

	@Event(R.id.rl_time_lapse)
	private void selectTimeLapse(View v) {
		Intent timelapseIntent = new Intent(this, SingleSelectActivity.class);
		timelapseIntent.putExtra("Title", getResources().getString(R.string.module_settings_device_trigger_mode_time_lapse));
		timelapseIntent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.module_settings_device_trigger_mode_time_lapse_options));
		timelapseIntent.putExtra("Position", timelapse_position);
		// The first time lapse option is disabled while sensitivity is "0".
		timelapseIntent.putExtra("FirstItemCanSelect", sensitivity.equals("0") ? false : true);
		startActivityForResult(timelapseIntent, TIMELAPSE);
	}

	@Event(R.id.rl_pir_sen)
	private void getSen(View view) {
		Intent sensitivityIntent = new Intent(this, SingleSelectActivity.class);
		sensitivityIntent.putExtra("Title", getResources().getString(R.string.module_settings_device_trigger_mode_pir_sensitivity));
		// Products 302, 301 and 105 are offered the PIR_Sensitivity_302 list, so for 105 the
		// picker list differs from the one initValue uses for its label.
		if(productID.equalsIgnoreCase("302")){
			sensitivityIntent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PIR_Sensitivity_302));	
		} else if(productID.equalsIgnoreCase("301")){
			sensitivityIntent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PIR_Sensitivity_302));	
		}else if(productID.equalsIgnoreCase("105")){
			sensitivityIntent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PIR_Sensitivity_302));	
		}else{
			sensitivityIntent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.module_settings_device_trigger_mode_pir_sensitivity_options));	
		}
		LogUtil.i("sensitivity"+sensitivity);
		// Converts the stored sensitivity back to a list position. For example, "2" maps to key
		// "1", so position 1 is sent, and the result handler adds one back to get "2". Sensitivity
		// "0" maps to "off", which is not a number, so position 0 is sent for it instead.
		sensitivityIntent.putExtra("Position", sensitivity.equals("0") ? 0 : Integer.valueOf(videoArraysen[Integer.valueOf(sensitivity)]));					
		sensitivityIntent.putExtra("FirstItemCanSelect", true);
		startActivityForResult(sensitivityIntent, SENSITIVITY);
	}

	@Event(R.id.rl_pir_int)
	private void getpriIne(View view) {
		// The row is unclickable only while the intent is built, then made clickable again right
		// after the activity is started.
		newInt.setClickable(false);
		Intent intervalIntent = new Intent(this, SingleSelectActivity.class);
		intervalIntent.putExtra("Title", getResources().getString(R.string.module_settings_device_trigger_mode_pir_interval));
		intervalIntent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PIR_Interval_785));
		ArrayList<String> temp = FormatUtils.getNativeStringList(mContext, R.array.PIR_Interval_785);
		int position = 0;
		// Normalizes the unit to the localized text used in PIR_Interval_785. A code or text
		// containing "s" becomes the seconds string, "h" the hour string and "m" the minute
		// string, checked in that order. The field keeps this localized form afterwards.
		if (!triggerIntervalUnit.equalsIgnoreCase(getString(R.string.sec))) {
			if (triggerIntervalUnit.contains("s")) {
				triggerIntervalUnit = getString(R.string.sec);
			}
		}
		if (!triggerIntervalUnit.equalsIgnoreCase(getString(R.string.hour))) {
			if (triggerIntervalUnit.contains("h")) {
				triggerIntervalUnit = getString(R.string.hour);
			}
		}
		if (!triggerIntervalUnit.equalsIgnoreCase(getString(R.string.min))) {
			if (triggerIntervalUnit.contains("m")) {
				triggerIntervalUnit = getString(R.string.min);
			}
		}

		// No break, so the last entry equal to value plus unit wins. If none matches, position 0
		// is preselected.
		for (int i = 0; i < temp.size(); i++) {
			if ((triggerInterval + triggerIntervalUnit).equals(temp.get(i))) {
				position = i;
			}
		}
		intervalIntent.putExtra("Position", position);
		startActivityForResult(intervalIntent, INTERVAL);
		newInt.setClickable(true);

	}

	@Event(R.id.rl_select_mode)
	private void getMode(View view) {
		Intent intent = new Intent(this, SingleSelectActivity.class);
		intent.putExtra("Title", getResources().getString(R.string.module_settings_device_trigger_mode));
		intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.module_settings_device_trigger_mode_options));
		// 传递当前的显示模型值
		intent.putExtra("Position", Integer.valueOf(triggerMode));
		intent.putExtra("FirstItemCanSelect", true);
		startActivityForResult(intent, SENSI_MODE);
	}

	@Override
	protected void clickLeft() {
		Intent i = new Intent();
		i.putExtra("triggermode", triggerMode);
		i.putExtra("Sensitivity", sensitivity);
		i.putExtra("TriggerInterval", triggerInterval);
		// Only the seconds text or the code "s" is returned as "s". Every other unit, hour
		// included, is returned as "m".
		i.putExtra("TriggerIntervalUnit", triggerIntervalUnit.equals(getString(R.string.sec)) || triggerIntervalUnit.equals("s")? "s":"m");
		// Converts a localized minute or hour unit back to its code. A timelapse of "0" is always
		// sent back as 24 hours, matching how initValue displays it.
		if (timelapseUnit.equals(getString(R.string.min))) {
			timelapseUnit = "m";
		} else if (timelapseUnit.equals(getString(R.string.hour))) {
			timelapseUnit = "h";
		}
		if (timelapse.equalsIgnoreCase("0")) {
			timelapse = "24";
			timelapseUnit = "h";
		}
		i.putExtra("Timelapse", timelapse);
		i.putExtra("TimelapseUnit", timelapseUnit);
		// Also returns the displayed time lapse text so the caller can show it without rebuilding
		// it.
		i.putExtra("Time_lapse", mTvTimelapse.getText().toString());
		setResult(Activity.RESULT_OK, i);
		finish();
	}

	/**
	 * Replaces the last occurrence of each five-character placeholder "warn1", "warn2" and "warn3"
	 * with its icon, hence the end index k + 5. If a placeholder is missing, lastIndexOf gives -1
	 * and setSpan throws, and onCreate's catch absorbs it.
	 */
	private void initExplainText() {
		SpannableString sb = new SpannableString(getResources().getString(
				R.string.trigger_mode_explain0));
		// 用ImageSpan获取图片
		Drawable drawable0 = getResources().getDrawable(
				R.mipmap.icon_power_warn1);
		// 设置位图的边界，当不设置时，图片无法显示
		drawable0.setBounds(5, 5, drawable0.getIntrinsicWidth() - 5,
				drawable0.getIntrinsicHeight() - 5);
		// Each icon is inset by 5 pixels on every side of its intrinsic size. The inset shrinks
		// both width and height by 10.
		Drawable drawable1 = getResources().getDrawable(
				R.mipmap.icon_power_warn2);
		// 设置位图的边界，当不设置时，图片无法显示
		drawable1.setBounds(5, 5, drawable1.getIntrinsicWidth() - 5,
				drawable1.getIntrinsicHeight() - 5);

		Drawable drawable2 = getResources().getDrawable(
				R.mipmap.icon_power_warn3);
		// 设置位图的边界，当不设置时，图片无法显示
		drawable2.setBounds(5, 5, drawable2.getIntrinsicWidth() - 5,
				drawable2.getIntrinsicHeight() - 5);

		ImageSpan imageSpan0 = new ImageSpan(drawable0, ImageSpan.ALIGN_BASELINE);
		ImageSpan imageSpan1 = new ImageSpan(drawable1, ImageSpan.ALIGN_BASELINE);
		ImageSpan imageSpan2 = new ImageSpan(drawable2, ImageSpan.ALIGN_BASELINE);

		int k0 = sb.toString().lastIndexOf("warn1");
		int k1 = sb.toString().lastIndexOf("warn2");
		int k2 = sb.toString().lastIndexOf("warn3");
		sb.setSpan(imageSpan0, k0, k0 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sb.setSpan(imageSpan1, k1, k1 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sb.setSpan(imageSpan2, k2, k2 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvWaringExplain.setText(sb);
	}

	/**
	 * The remaining IFaqView callbacks are required by the interface and do nothing on this
	 * screen.
	 */
	@Override
	public void getInquiryProblem(InquiryContent problemResult) {
	}

	@Override
	public void getProblems(List<Problem> problemResult) {
	}

	@Override
	public void getMyProblems(InquiryList myProblemsResult) {
	}

	@Override
	public void addSuccess(String msg) {
	}

	@Override
	public void getCamList(SettingCameraList settingCameraList) {
	}

}
