/*
 * Lets the user edit a PIR sensitivity and trigger interval passed in by the calling screen, then
 * hands the edited values back when the left title button is pressed. onCreate reads the
 * Sensitivity, TriggerInterval, TriggerIntervalUnit and ProductID extras, fills the labels and
 * sets whether the interval row is enabled. Each row opens SingleSelectActivity for a result.
 * onActivityResult writes the chosen index back into the shared fields and labels, and clickLeft
 * returns those fields along with the label texts shown on screen.
 */
package com.galmeto.firstcampro.china.setting.sy_999m;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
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

/**
 * 
 * @Description performing setting only for PIR mode
 */
public class SY_999M_PirActivity extends BaseActivity {

	@ViewInject(R.id.rl_pir_sensitivity)
	private RelativeLayout mRlPirSensitivity;
	
	@ViewInject(R.id.tv_pir_sensitivity_explain)
	private TextView mTvSensitivity;
	
	@ViewInject(R.id.rl_pir_interval)
	private RelativeLayout mRlPirInterval;
	
	@ViewInject(R.id.tv_pir_interval_explain)
	private TextView mTvInterval;
	
	@ViewInject(R.id.rl_time_lapse)
	private RelativeLayout mRlTimeLapse;
	
	@ViewInject(R.id.v_power_reminder)
	private View mVPowerReminder;
	
	@ViewInject(R.id.tv_trigger_mode_explain)
	private TextView mTvExplain;
	
	@ViewInject(R.id.tv_pir_interval_text)
	private TextView mTvIntervalText;
	
	private Context mContext;
	
	/**
	 * Holds the 0-based option index as a decimal string, e.g. "2". It is parsed back to an int to
	 * pick the label and to decide whether the interval row is enabled.
	 */
	private String sensitivity;
	
	private String triggerInterval;
	
	/**
	 * May hold the caller's raw unit, the localized seconds or minutes string after initValue, or
	 * "s"/"m" after an interval pick. clickLeft folds all of these into "s" or "m".
	 */
	private String triggerIntervalUnit;
	
	private String productID;
	
	/**
	 * 0-based indexes sent to the selection screen as its preselected position.
	 */
	private int sensitivity_position = 0;

	private int interval_position = 0;
	
	/**
	 * Request codes that onActivityResult uses to tell the two selection screens apart.
	 */
	private final static int SENSITIVITY = 0;
	private final static int INTERVAL = 1;
	
	/**
	 * @Description	select Sensitivity for PIR mode
	 * @param v
	 */
	@Event(R.id.rl_pir_sensitivity)
	private void selectPirSensitivity(View v) {
		
		Intent intent=new Intent(this,SingleSelectActivity.class);
		intent.putExtra("Title", getResources().getString(R.string.module_settings_device_trigger_mode_pir_sensitivity));
		// Product "302" has its own sensitivity list. The same test is repeated in initValue and
		// onActivityResult, so the label always comes from the same array as the list.
		if (productID.equalsIgnoreCase("302")) {
			intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PIR_Sensitivity_302));
		} else {
			intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.module_settings_device_trigger_mode_pir_sensitivity_options));
		}
			
		intent.putExtra("Position", sensitivity_position);//0-based index
		// 设置 first item 是否可选
		intent.putExtra("FirstItemCanSelect", getIntent().getBooleanExtra("FirstItemCanSelect", true));
		startActivityForResult(intent, SENSITIVITY);
	}
	
	/**
	 * @Description	set the PIR mode interval
	 * @param v
	 */
	@Event(R.id.rl_pir_interval)
	private void selectPirInterval(View v) {
		
		Intent intent=new Intent(this,SingleSelectActivity.class);
		intent.putExtra("Title", getResources().getString(R.string.module_settings_device_trigger_mode_pir_interval));
		intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PIR_Interval_785));
		intent.putExtra("Position", interval_position);//0-based index
		startActivityForResult(intent, INTERVAL);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pir_layout);
		UovBaseUtils.inject(this);
		mContext = this;
		super.init(getResources().getString(R.string.pir), R.layout.layout_back_with_icon, 0);
		initExplainText();
		// Must run before initValue, which reads productID, sensitivity and the interval fields
		// filled here.
		getIntentValue();
		initValue();
	}

	/**
	 * @Description	load the PIR mode value
	 */
	private void initValue() {
		//set the initialize value
		if (productID.equalsIgnoreCase("302")) {
			mTvSensitivity.setText(FormatUtils.getNativeStringListItem(this, R.array.PIR_Sensitivity_302, sensitivity));
		} else {
			mTvSensitivity.setText(FormatUtils.getNativeStringListItem(this, R.array.module_settings_device_trigger_mode_pir_sensitivity_options, sensitivity));
		}
		// Any unit other than "s" or the localized seconds string counts as minutes. The field
		// then holds the localized unit, which is appended to the number for display, e.g. "30"
		// followed by the seconds string.
		if(!triggerIntervalUnit.equals("s")&&!triggerIntervalUnit.equals(getString(R.string.sec))){//分钟
			triggerIntervalUnit =getString(R.string.min);
		}else{
			triggerIntervalUnit = getString(R.string.sec);
		}
		// The power reminder icon and its explanation are shown only for intervals measured in
		// seconds.
		mVPowerReminder.setVisibility(triggerIntervalUnit.equals(getString(R.string.sec))?View.VISIBLE:View.GONE);
		mTvExplain.setVisibility(triggerIntervalUnit.equals(getString(R.string.sec))?View.VISIBLE:View.GONE);
		String timeInterval = triggerInterval+triggerIntervalUnit;
		mTvInterval.setText(timeInterval);
		sensitivity_position = Integer.valueOf(sensitivity);
		String [] sensitivityArr = getResources().getStringArray(R.array.PIR_Interval_785);
		String [] sensitivity830Arr = getResources().getStringArray(R.array.module_settings_device_trigger_mode_time_lapse_options);
		// Looks for the interval option whose text equals the composed label, so the selection
		// screen opens on it. If nothing matches, interval_position stays 0; if several match, the
		// last one wins.
		for (int i = 0; i < sensitivityArr.length; i++) {
			if(sensitivityArr[i].equals(mTvInterval.getText()))
				interval_position = i;
		}
		// Runs after the visibility is set above, so that a sensitivity of 0 can switch an already
		// visible reminder to its gray form.
		setPirIntervalStatus(sensitivity);
	}

	/**
	 * @Description	get the value of parameter from the intent
	 */
	private void getIntentValue() {
		sensitivity = getIntent().getStringExtra("Sensitivity");
		triggerInterval = getIntent().getStringExtra("TriggerInterval");
		triggerIntervalUnit = getIntent().getStringExtra("TriggerIntervalUnit");
		productID = getIntent().getStringExtra("ProductID");
	}

	/**
	 * @Description	load the text indicating the power sources
	 */
	private void initExplainText() {
		// The string resource holds the placeholders warn1, warn2 and warn3. Each 5-character
		// placeholder is covered by an image span that draws the matching power icon in its place.
		// Every placeholder must be present, because lastIndexOf returns -1 for a missing one and
		// setSpan rejects a negative start.
		SpannableString explain0String = new SpannableString(getResources().getString(R.string.trigger_mode_explain0));
		Drawable warn1Drawable = this.getResources().getDrawable(R.mipmap.icon_power_warn1);
		// Insetting the bounds by 5 pixels on each side draws the icon smaller than its intrinsic
		// size.
		warn1Drawable.setBounds(5, 5, warn1Drawable.getIntrinsicWidth()-5, warn1Drawable.getIntrinsicHeight()-5);
		Drawable warn2Drawable = this.getResources().getDrawable(R.mipmap.icon_power_warn2);
		warn2Drawable.setBounds(5, 5, warn2Drawable.getIntrinsicWidth()-5, warn2Drawable.getIntrinsicHeight()-5);
		Drawable warn3Drawable = this.getResources().getDrawable(R.mipmap.icon_power_warn3);
		warn3Drawable.setBounds(5, 5, warn3Drawable.getIntrinsicWidth()-5, warn3Drawable.getIntrinsicHeight()-5);
		ImageSpan warn1Span = new ImageSpan(warn1Drawable,ImageSpan.ALIGN_BASELINE);
		ImageSpan warn2Span = new ImageSpan(warn2Drawable,ImageSpan.ALIGN_BASELINE);
		ImageSpan warn3Span = new ImageSpan(warn3Drawable,ImageSpan.ALIGN_BASELINE);
		
		int index1 = explain0String.toString().lastIndexOf("warn1");
		int index2 = explain0String.toString().lastIndexOf("warn2");
		int index3 = explain0String.toString().lastIndexOf("warn3");
		explain0String.setSpan(warn1Span, index1, index1+5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		explain0String.setSpan(warn2Span, index2, index2+5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		explain0String.setSpan(warn3Span, index3, index3+5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvExplain.setText(explain0String);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			switch (requestCode){
			case SENSITIVITY:
				// The returned 0-based index becomes both the next preselected position and the
				// sensitivity string returned to the caller.
				sensitivity_position = data.getIntExtra("Position", 0);
				sensitivity = String.valueOf(sensitivity_position);
				if (productID.equalsIgnoreCase("302")) {
					mTvSensitivity.setText(FormatUtils.getNativeStringListItem(this, R.array.PIR_Sensitivity_302, sensitivity));
				} else {
					mTvSensitivity.setText(FormatUtils.getNativeStringListItem(this, R.array.module_settings_device_trigger_mode_pir_sensitivity_options, sensitivity));
				}
				setPirIntervalStatus(sensitivity);
				break;
			case INTERVAL:
				interval_position = data.getIntExtra("Position", 0);//0-based index
				LogUtil.i("interval_position=="+interval_position);
				// The chosen option text carries its own unit, and the localized seconds or
				// minutes string is stripped from it. For example, "30" followed by the seconds
				// string gives unit "s" and interval "30".
				String timeSpace = FormatUtils.getNativeStringListItem(this, R.array.PIR_Interval_785, String.valueOf(interval_position));//XXs 或XXm
				if(timeSpace.contains(getString(R.string.sec))){
					triggerIntervalUnit = "s";
					triggerInterval = timeSpace.replace(getString(R.string.sec), "");
				}else{
					triggerIntervalUnit = "m";
					triggerInterval = timeSpace.replace(getString(R.string.min), "");
				}
				LogUtil.i("triggerIntervalUnit=="+triggerIntervalUnit+"====triggerInterval="+triggerInterval);
				// Here the unit is the short form "s"/"m", not the localized form set in
				// initValue.
				mVPowerReminder.setVisibility(triggerIntervalUnit.equals("s")?View.VISIBLE:View.GONE);//秒给提心,分钟不用提心
				mTvExplain.setVisibility(triggerIntervalUnit.equals("s")?View.VISIBLE:View.GONE);
				mTvInterval.setText(timeSpace);
				break;
			}
		}
	}
	
	/**
	 * A sensitivity of 0 disables the interval row and grays its title. If the power reminder is
	 * showing, it also hides the explanation and swaps in the gray reminder icon. Any other value
	 * re-enables the row and restores the normal colours. The argument must parse as an int, or
	 * Integer.parseInt throws NumberFormatException.
	 */
	private void setPirIntervalStatus(String sensitivity){
		
		if(Integer.parseInt(sensitivity)==0){
			mRlPirInterval.setClickable(false);
			mTvIntervalText.setTextColor(getResources().getColor(R.color.gray_text_explain));
			// The reminder is visible only for intervals in seconds, so minute-based intervals
			// never change the explanation or the icon here.
			if(mVPowerReminder.getVisibility()==View.VISIBLE){
				mTvExplain.setVisibility(View.GONE);
				mVPowerReminder.setBackgroundResource(R.mipmap.icon_power_warn2_g);
			}
		}else{
			mRlPirInterval.setClickable(true);
			mTvIntervalText.setTextColor(getResources().getColor(R.color.black_tilte_text));
			if(mVPowerReminder.getVisibility()==View.VISIBLE){
				mTvExplain.setVisibility(View.VISIBLE);
				mVPowerReminder.setBackgroundResource(R.mipmap.icon_power_warn2);
			}
		}
		
		
	}

	/**
	 * @Description  return the modified parameter
	 */
	@Override
	protected void clickLeft() {
		// The result is sent only through this button; the values come from the fields, whichever
		// screen last set them.
		Intent intent = new Intent();
		
		intent.putExtra("Sensitivity", sensitivity);
		intent.putExtra("TriggerInterval", triggerInterval);
		// Localized seconds or "s" become "s". Anything else, including the localized minutes
		// string, becomes "m".
		intent.putExtra("TriggerIntervalUnit", triggerIntervalUnit.equals(getString(R.string.sec)) ? "s" : (triggerIntervalUnit.equals("s") ? "s" : "m"));
		// The label texts are returned as shown, so the caller can display them without looking
		// them up again.
		intent.putExtra("Pir_sensitivity", mTvSensitivity.getText().toString());
		intent.putExtra("Pir_interval", mTvInterval.getText().toString());
		this.setResult(RESULT_OK, intent);
		this.finish();
	}
}
