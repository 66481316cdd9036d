/*
 * An Android screen for editing a camera's trigger settings: trigger mode, PIR sensitivity, PIR
 * interval and time-lapse period, all held as strings. onCreate reads the current values from the
 * launching Intent, shows them, and enables the rows that match the mode. Each row opens
 * SingleSelectActivity with a list of labels and a preselected position. onActivityResult turns
 * the chosen position back into the string fields and refreshes the labels and warning icons.
 * clickLeft packs the fields into a result Intent and finishes, so the string fields are the state
 * shared by every step.
 */
package com.galmeto.firstcampro.china.setting.uml4_cn;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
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
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

import java.util.ArrayList;

/**
 * The views below are bound by UovBaseUtils.inject in onCreate, so none of them can be used before
 * that call.
 */
public class UML4_CN_TriggerModeActivity extends BaseActivity {

    @ViewInject(R.id.tv_trigger_mode_explain)
    private TextView tvWaringExplain;

    @ViewInject(R.id.rl_time_lapse)
    private RelativeLayout mRlTimeLapse;

    @ViewInject(R.id.tv_time_lapse_text)
    private TextView tv_time_lapse_text;

    @ViewInject(R.id.rl_pir_sen)
    private RelativeLayout newSen;

    @ViewInject(R.id.rl_pir_int)
    private RelativeLayout newInt;

    @ViewInject(R.id.rl_select_mode)
    private RelativeLayout newSelectMode;

    @ViewInject(R.id.tv_tri_mode)
    private TextView mTvTriMode;//PIR mode

    @ViewInject(R.id.tv_pri_sen)
    private TextView mTvPriSen;//PIR Sensitivity

    @ViewInject(R.id.tv_pri_int)
    private TextView mTvpriInt;//PIR Interval

    @ViewInject(R.id.tv_time_lapse_explain)
    private TextView mTvTimelapse;

    @ViewInject(R.id.tv_pir_text_sen)
    private TextView tv_pir_text_sen;

    @ViewInject(R.id.tv_pir_textint)
    private TextView tv_pir_textint;

    @ViewInject(R.id.v_new_power)
    private View warnView;

    /**
     * Holds the whole result Intent of a PIR request; nothing in this class reads it back.
     */
    private Intent pirIntentDate;

    @ViewInject(R.id.v_time_lapse_warn)
    private View vTimeLapseWarn;

    /**
     * Index of the time-lapse option, set from the current value when the picker opens and from
     * the picker's result.
     */
    private int timelapse_position = 0;

    private Context mContext;

    /**
     * Read only after a sensitivity pick, where it chooses which label array names the new value.
     */
    private String productID;

    /**
     * Maps a stored sensitivity index to a label key and picker position: "1" gives "off"
     * (position 0), "2" gives "1", "3" gives "2". Sensitivity must parse to 0–3, or the lookup
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String[] videoArraysen = {
            "off", "0", "1", "2"
    };

    /**
     * The value of "Sensitivity" attribute
     */
    private String sensitivity;

    /**
     * The value of "TriggerInterval" attribute
     */
    private String triggerInterval;

    /**
     * The value of "TriggerIntervalUnit" attribute
     */
    private String triggerIntervalUnit;

    /**
     * The value of "TimelapseUnit" attribute
     */
    private String timelapseUnit;

    /**
     * The value of "Timelapse" attribute
     */
    private String timelapse;

    /**
     * TriggerMode
     */
    private String triggerMode;

    /**
     * TimeLapse
     */
    private static final int TIMELAPSE = 0;

    /**
     * PIR
     */
    private static final int PIR = 1;


    /**
     * Sensitivity
     */
    private static final int SENSITIVITY = 110;

    /**
     * Interval
     */
    private static final int INTERVAL = 111;

    /**
     * Trigger mode
     */
    private static final int SENSI_MODE = 112;


    /**
     * The trigger-mode string is used directly as the picker position, so it must be numeric. The
     * choice comes back under SENSI_MODE.
     */
    @Event(R.id.rl_select_mode)
    private void getMode(View view) {
        Intent i = new Intent(this, SingleSelectActivity.class);
        i.putExtra("Title", getResources().getString(R.string.module_settings_device_trigger_mode));
        i.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.module_settings_device_trigger_mode_options));
        i.putExtra("Position",Integer.valueOf(triggerMode));
        i.putExtra("FirstItemCanSelect", true);
        startActivityForResult(i, SENSI_MODE);

    }
    @Event(R.id.rl_pir_sen)
    private void getSen(View view) {
        Intent i = new Intent(this, SingleSelectActivity.class);
        i.putExtra("Title", getResources().getString(R.string.module_settings_device_trigger_mode_pir_sensitivity));
        i.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.module_settings_device_trigger_mode_pir_sensitivity_options));
        LogUtil.i("sensitivity"+sensitivity);
        // Example: sensitivity "2" gives key "1", so position 1. Both "0" and "1" give "off" and
        // so position 0. The SENSITIVITY handler adds 1 to the chosen position to get back to the
        // stored value.
        String senPosition = videoArraysen[Integer.valueOf(sensitivity)];
        i.putExtra("Position","off".equals(senPosition) ? 0 : Integer.valueOf(senPosition));
        i.putExtra("FirstItemCanSelect", true);
        startActivityForResult(i, SENSITIVITY);

    }

    /**
     * Preselects the option that matches the current interval and unit, then opens the picker
     * under request code INTERVAL.
     */
    @Event(R.id.rl_pir_int)
    private void selectPirIntervalView(View v){
        newInt.setClickable(false);
        ArrayList<String> options = FormatUtils.getNativeStringList(mContext, R.array.uml4_cn_trigger_mode_pir_interval_options);
        // Unit label of the current trigger interval
        String currentValue;
        Intent i = new Intent(this, SingleSelectActivity.class);
        i.putExtra("Title", getResources().getString(R.string.module_settings_device_trigger_mode_pir_interval));
        i.putStringArrayListExtra("StringArrayList", options);

        // Any unit other than "s" or "m" is treated as hours. A null unit makes the string switch
        // throw NullPointerException.
        switch (triggerIntervalUnit) {
            case "s":
                currentValue =  getString(R.string.sec);
                break;

            case "m":
                currentValue =  getString(R.string.min);
                break;

            default:
                currentValue =  getString(R.string.hour);
                break;
        }

        int position = 0;

        // Matches on unit suffix and number prefix. startsWith is only a prefix test, so with
        // interval "5" an option starting "50" would also match if it came first. The first hit in
        // list order wins, and with no hit the position stays 0.
        for (int index=0;index< options.size();index++){
            String option = options.get(index);

            if (option.endsWith(currentValue)) {
                if (option.startsWith(triggerInterval)) {
                    position = index;
                    break;
                }
            }

        }

        i.putExtra("Position", position);

        startActivityForResult(i, INTERVAL);
        newInt.setClickable(true);

    }


    /**
     * Works the same way as the interval picker, but timelapse_position is not reset first. If no
     * option matches, the previous index is sent.
     */
    @Event(R.id.rl_time_lapse)
    private void selectTimeLapse(View v) {

        ArrayList<String> options = FormatUtils.getNativeStringList(mContext, R.array.uml4_cn_trigger_mode_time_lapse_options);
        String currentValue;

        switch (timelapseUnit) {
            case "s":
                currentValue =  getString(R.string.sec);
                break;

            case "m":
                currentValue =  getString(R.string.min);
                break;

            default:
                currentValue =  getString(R.string.hour);
                break;
        }

        for (int index=0;index< options.size();index++){
            String option = options.get(index);
            if (option.endsWith(currentValue)&&option.startsWith(timelapse)){
                timelapse_position = index;
                break;
            }
        }

        Intent i = new Intent(this, SingleSelectActivity.class);
        i.putExtra("Title", getResources().getString(R.string.module_settings_device_trigger_mode_time_lapse));
        i.putStringArrayListExtra("StringArrayList", options);
        i.putExtra("Position", timelapse_position);
        // The first option can only be picked when sensitivity is not "0".
        i.putExtra("FirstItemCanSelect", !sensitivity.equals("0"));
        startActivityForResult(i, TIMELAPSE);

    }

    /**
     * Order matters: views are injected before use, and getIntentValue fills the fields that
     * initValue and initExplainText read. Any exception is passed to writeToNative, and the screen
     * keeps whatever was set before the failure.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trigger_mode_layout_785);
        UovBaseUtils.inject(this);
        mContext = this;

        super.init(getResources().getString(R.string.module_settings_device_trigger_mode), R.layout.layout_back_with_icon, 0);

        try {
            getIntentValue();
            initValue();

            initExplainText();
        } catch (Exception e) {
            FirstCamproUtils.writeToNative("trigger", e.getMessage(),true);
        }


    }

    /**
     * Fills the three value labels. A unit of "s" shows the matching warning icon. The trigger
     * mode then chooses which rows are active. Modes other than "0", "1" and "2" leave the
     * layout's default clickable state.
     */
    private void initValue() {

        mTvTriMode.setText(FormatUtils.getNativeStringListItem(this, R.array.module_settings_device_trigger_mode_options, triggerMode));
        // The key from videoArraysen is passed as the item index string, just as onActivityResult
        // does.
        mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.module_settings_device_trigger_mode_pir_sensitivity_options, videoArraysen[Integer.valueOf(sensitivity)]));

        switch (triggerIntervalUnit) {
            case "s":
                mTvpriInt.setText(triggerInterval+" "+getString(R.string.sec));
                warnView.setVisibility(View.VISIBLE);
                break;

            case "m":
                mTvpriInt.setText(triggerInterval+" "+getString(R.string.min));
                warnView.setVisibility(View.GONE);
                break;

            default:
                mTvpriInt.setText(triggerInterval+" "+getString(R.string.hour));
                warnView.setVisibility(View.GONE);

        }

        switch (timelapseUnit) {
            case "s":
                mTvTimelapse.setText(timelapse+" "+getString(R.string.sec));
                vTimeLapseWarn.setVisibility(View.VISIBLE);
                break;

            case "m":
                mTvTimelapse.setText(timelapse+" "+getString(R.string.min));
                vTimeLapseWarn.setVisibility(View.GONE);
                break;

            default:
                mTvTimelapse.setText(timelapse+" "+getString(R.string.hour));
                vTimeLapseWarn.setVisibility(View.GONE);

        }

        if(triggerMode.equals("0")){
            setTriMode(true);
        }
        else if (triggerMode.equals("1")) {
            setTriMode(false);
        }
        else if (triggerMode.equals("2")){
             setTimeMode();
         }
    }

    /**
     * The mode key is lowercase "triggermode", and clickLeft returns it under the same key. A
     * missing extra leaves null, and later switch or equals calls dereference it.
     */
    private void getIntentValue() {
        sensitivity = getIntent().getStringExtra("Sensitivity");
        triggerInterval = getIntent().getStringExtra("TriggerInterval");
        triggerIntervalUnit = getIntent().getStringExtra("TriggerIntervalUnit");
        timelapseUnit = getIntent().getStringExtra("TimelapseUnit");
        timelapse = getIntent().getStringExtra("Timelapse");
        triggerMode = getIntent().getStringExtra("triggermode");
        productID = getIntent().getStringExtra("ProductID");

    }

    /**
     * Any result other than RESULT_OK leaves every field and label as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case TIMELAPSE:
                timelapse_position = intent.getIntExtra("Position", 0);
                // Turns the picked label back into number and unit by removing the unit word. For
                // example, a label "30" plus the seconds word gives timelapse "30" and unit "s".
                // Seconds are tested with endsWith and minutes with contains. Anything else is
                // hours, and those strip module_settings_device_unit_hour rather than
                // R.string.hour.
                String value = FormatUtils.getNativeStringListItem(this, R.array.uml4_cn_trigger_mode_time_lapse_options, String.valueOf(timelapse_position));
                if (value.endsWith(getString(R.string.sec))) {
                    timelapseUnit = "s";
                    timelapse = value.replace(getString(R.string.sec), "").trim();
                    vTimeLapseWarn.setVisibility(View.VISIBLE);
                } else if (value.contains(getString(R.string.min))) {
                    timelapseUnit = "m";
                    timelapse = value.replace(getString(R.string.min), "").trim();
                    vTimeLapseWarn.setVisibility(View.GONE);
                } else {
                    timelapseUnit = "h";
                    timelapse = value.replace(getString(R.string.module_settings_device_unit_hour), "").trim();
                    vTimeLapseWarn.setVisibility(View.GONE);
                }
                mTvTimelapse.setText(value);
                break;

            // Keeps the returned Intent and its sensitivity, but no label is refreshed here.
            case PIR:
                pirIntentDate = intent;
                sensitivity = intent.getStringExtra("Sensitivity");
                LogUtil.i("sensitivity785back:"+sensitivity);
                break;

            case SENSITIVITY:
                int i = intent.getIntExtra("Position", 0);
                // Turns the picker position back into the stored form: position 0 gives "1", and
                // position 2 gives "3", which videoArraysen maps to key "2".
                sensitivity = String.valueOf(i + 1);
                LogUtil.i("triggermodel:"+sensitivity);
                // Products "301" and "302" name the value from PIR_Sensitivity_302. Every other
                // product, "105" included, uses the default sensitivity array.
                if (productID.equalsIgnoreCase("302")) {
                    mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_302, videoArraysen[Integer.valueOf(sensitivity)]));
                }else if (productID.equalsIgnoreCase("301")){
                    mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_302, videoArraysen[Integer.valueOf(sensitivity)]));
                }else if (productID.equalsIgnoreCase("105")){
                    mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.module_settings_device_trigger_mode_pir_sensitivity_options, videoArraysen[Integer.valueOf(sensitivity)]));
                }else {
                    mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.module_settings_device_trigger_mode_pir_sensitivity_options, videoArraysen[Integer.valueOf(sensitivity)]));
                }
                break;


            case INTERVAL:
                int ints = intent.getIntExtra("Position", 0);
                // Same stripping as time-lapse, but all three units are tested with endsWith and
                // hours strip R.string.hour. Only a seconds result shows the interval warning.
                String time = FormatUtils.getNativeStringListItem(mContext, R.array.uml4_cn_trigger_mode_pir_interval_options, String.valueOf(ints));
                if (time.endsWith(getString(R.string.sec))) {
                    triggerIntervalUnit = "s";
                    triggerInterval = time.replace(getString(R.string.sec), "").trim();

                } else if (time.endsWith(getString(R.string.min))) {
                    triggerIntervalUnit = "m";
                    triggerInterval = time.replace(getString(R.string.min), "").trim();

                } else {
                    triggerIntervalUnit = "h";
                    triggerInterval = time.replace(getString(R.string.hour), "").trim();

                }
                LogUtil.i("triggerIntervalUnit=="+triggerIntervalUnit+"====triggerInterval="+triggerInterval);
                warnView.setVisibility(triggerIntervalUnit.equals("s")?View.VISIBLE:View.GONE);
                mTvpriInt.setText(time);
                break;

            // The position is stored as "0", "1" or "2", the same strings initValue checks. After
            // the inner switch, control falls into default, which only breaks.
            case SENSI_MODE:
                int position = intent.getIntExtra("Position", 0);
                triggerMode = String.valueOf(position);
                mTvTriMode.setText(FormatUtils.getNativeStringListItem(this, R.array.module_settings_device_trigger_mode_options, String.valueOf(position)));
                switch (position) {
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

            default:

                break;
        }

    }

    /**
     * Passing false enables only the time-lapse row. Text colours switch between black and gray to
     * show which rows are active. The "_g" icon variant goes on the inactive warning.
     */
    private void setTriMode(boolean isRlTime){//true 是PIR模式
        mRlTimeLapse.setClickable(!isRlTime);
        newSen.setClickable(isRlTime);
        newInt.setClickable(isRlTime);
        if (!isRlTime) {
            tv_pir_text_sen.setTextColor(getResources().getColor(R.color.gray_text_explain));
            tv_pir_textint.setTextColor(getResources().getColor(R.color.gray_text_explain));
            warnView.setBackgroundResource(R.mipmap.icon_power_warn2_g);
            vTimeLapseWarn.setBackgroundResource(R.mipmap.icon_power_warn2);
            tv_time_lapse_text.setTextColor(getResources().getColor(R.color.black_tilte_text));
        }else {
            tv_pir_text_sen.setTextColor(getResources().getColor(R.color.black_tilte_text));
            tv_pir_textint.setTextColor(getResources().getColor(R.color.black_tilte_text));
            warnView.setBackgroundResource(R.mipmap.icon_power_warn2);
            vTimeLapseWarn.setBackgroundResource(R.mipmap.icon_power_warn2_g);
            tv_time_lapse_text.setTextColor(getResources().getColor(R.color.gray_text_explain));
        }
    }

    /**
     * Mode 2 turns on all three rows, with black text and the plain warning icon on both warnings.
     */
    private void setTimeMode(){
        mRlTimeLapse.setClickable(true);
        newSen.setClickable(true);
        newInt.setClickable(true);
        tv_pir_text_sen.setTextColor(getResources().getColor(R.color.black_tilte_text));
        tv_pir_textint.setTextColor(getResources().getColor(R.color.black_tilte_text));
        tv_time_lapse_text.setTextColor(getResources().getColor(R.color.black_tilte_text));
        warnView.setBackgroundResource(R.mipmap.icon_power_warn2);
        vTimeLapseWarn.setBackgroundResource(R.mipmap.icon_power_warn2);
    }

    /**
     * Returns the edited values to the caller under the same keys getIntentValue read, and
     * finishes with RESULT_OK.
     */
    @Override
    protected void clickLeft() {
        Intent i = new Intent();
        i.putExtra("triggermode", triggerMode);
        i.putExtra("Sensitivity", sensitivity);
        i.putExtra("TriggerInterval", triggerInterval);
        i.putExtra("TriggerIntervalUnit", triggerIntervalUnit);

        // Turns a unit still held as a localized minute or hour word into its code. "s", "m" and
        // "h" pass through unchanged.
        if (timelapseUnit.equals(getString(R.string.min))) {
            timelapseUnit = "m";
        } else if (timelapseUnit.equals(getString(R.string.hour))) {
            timelapseUnit = "h";
        }

        // A time-lapse of "0" is sent as 24 hours.
        if (timelapse.equalsIgnoreCase("0")) {
            timelapse = "24";
            timelapseUnit = "h";
        }

        i.putExtra("Timelapse", timelapse);
        i.putExtra("TimelapseUnit", timelapseUnit);
        // Also returns the shown time-lapse label, e.g. the picked option text.
        i.putExtra("Time_lapse", mTvTimelapse.getText().toString());
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Builds the explanation text by drawing each of the three five-letter markers "warn1",
     * "warn2" and "warn3" as a warning icon. That is why each span covers start to start + 5.
     */
    private void initExplainText(){
        SpannableString mTextSp = new SpannableString(getResources().getString(R.string.trigger_mode_explain0));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_power_warn1);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(5, 5, drawable.getIntrinsicWidth() - 5, drawable.getIntrinsicHeight() - 5);
        // Each icon is inset 5 px on every side. A 40×40 icon gets bounds (5,5)-(35,35) and draws
        // 30 px wide.
        Drawable drawable2 = getResources().getDrawable(R.mipmap.icon_power_warn2);
        // 这一步必须要做,否则不会显示.
        drawable2.setBounds(5, 5, drawable2.getIntrinsicWidth() - 5, drawable2.getIntrinsicHeight() - 5);
        Drawable drawable3 = getResources().getDrawable(R.mipmap.icon_power_warn3);
        // 这一步必须要做,否则不会显示.
        drawable3.setBounds(5, 5, drawable3.getIntrinsicWidth() - 5, drawable3.getIntrinsicHeight() - 5);
        ImageSpan mImgSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        ImageSpan mImgSpan2 = new ImageSpan(drawable2, DynamicDrawableSpan.ALIGN_BASELINE);
        ImageSpan mImgSpan3 = new ImageSpan(drawable3, DynamicDrawableSpan.ALIGN_BASELINE);

        // lastIndexOf finds the last copy of each marker. If a marker is missing it gives -1,
        // setSpan throws IndexOutOfBoundsException, and onCreate's catch handles it.
        int startIndex = mTextSp.toString().lastIndexOf("warn1");
        int startIndex2 = mTextSp.toString().lastIndexOf("warn2");
        int startIndex3 = mTextSp.toString().lastIndexOf("warn3");
        // setSpan时需要指定的参数SPAN_EXCLUSIVE_EXCLUSIVE指的是
        // 在spanObject在开始或结束的地方不包括插入的新的字符;
        mTextSp.setSpan(mImgSpan, startIndex, startIndex + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextSp.setSpan(mImgSpan2, startIndex2, startIndex2 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextSp.setSpan(mImgSpan3, startIndex3, startIndex3 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text is set only after all three spans are placed.
        tvWaringExplain.setText(mTextSp);
    }
}
