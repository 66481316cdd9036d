/*
 * Lets the user view and edit a camera's trigger settings: trigger mode, PIR sensitivity, PIR
 * interval and time-lapse period. These arrive as string extras and go back to the caller as
 * extras when the user leaves. initView reads the extras, renders the labels and enables the rows
 * that fit the current mode. Each row click opens SingleSelectActivity with a string list and a
 * start position, and onActivityResult turns the chosen position back into the stored strings (a
 * value plus an "s"/"m"/"h" unit code) and refreshes the views. The list resource depends on
 * ProductID, and the same product checks are repeated in the click handlers and in
 * onActivityResult, so each pair must stay in step or a returned position will index a different
 * list.
 */
package com.galmeto.firstcampro.china.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class TriggerModeActivity extends BaseMvpActivity {
    @BindView(R.id.tv_tri_mode)
    TextView mTvTriMode;

    @BindView(R.id.tv_time_lapse_explain)
    TextView mTvTimelapse;
    /**
     * Time-lapse row; its clickability is set only by setTriMode and setTimeMode.
     */
    @BindView(R.id.rl_time_lapse)
    RelativeLayout mRlTimeLapse;

    @BindView(R.id.tv_pri_sen)
    TextView mTvPriSen;

    @BindView(R.id.tv_pri_int)
    TextView mTvpriInt;

    @BindView(R.id.tv_trigger_mode_explain)
    TextView tvWaringExplain;
    @BindView(R.id.tv_pir_textint)
    TextView tv_pir_textint;
    @BindView(R.id.tv_pir_text_sen)
    TextView tv_pir_text_sen;

    @BindView(R.id.tv_time_lapse_text)
    TextView tv_time_lapse_text;

    /**
     * Sensitivity row, clickable in modes 0 and 2.
     */
    @BindView(R.id.rl_pir_sen)
    RelativeLayout newSen;

    /**
     * Interval row, clickable in modes 0 and 2; selectPirIntervalView also toggles it.
     */
    @BindView(R.id.rl_pir_int)
    RelativeLayout newInt;

    @BindView(R.id.rl_select_mode)
    RelativeLayout newSelectMode;

    //注意下标对应的特殊转换
    static final int TIMELAPSE = 0;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, so each
     * value must be distinct.
     */
    static final int PIR = 1;
    static final int SENSITIVITY = 110;
    static final int INTERVAL = 111;

    /**
     * Turns a stored sensitivity string, used as an index, into a list position string: "1" gives
     * "0", "2" gives "1", "3" gives "2" and "0" gives "-1". Any stored value outside 0..3 throws
     * ArrayIndexOutOfBoundsException at the lookup.
     */
    public static String[] videoArraysen = {"-1", "0", "1", "2"};


    static final int SENSI_MODE = 112;

    /**
     * Position matched or picked for time-lapse. It is kept between clicks, so when the current
     * value matches no entry, the previous position (at first 0) is used.
     */
    int timelapse_position = 0;
    /**
     * Filled from intent extras, changed by onActivityResult and returned by back. Unit fields
     * hold "s", "m" or "h", and any other code is shown as hours.
     */
    String sensitivity, triggerMode, triggerInterval, triggerIntervalUnit, timelapseUnit, timelapse, productID, verTag;
    /**
     * Holds the whole intent returned under the PIR request code.
     */
    Intent pirIntentDate;

    /**
     * Set to this activity in initView, before initValue uses it for resource lookups.
     */
    Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trigger_mode;
    }


    /**
     * Interval warning marker, visible only when the interval unit is seconds; its icon switches
     * between normal and disabled with the mode.
     */
    @BindView(R.id.v_new_power)
    View warnView;
    /**
     * Time-lapse warning marker, visible only when the time-lapse unit is seconds, with the same
     * icon switching.
     */
    @BindView(R.id.v_time_lapse_warn)
    View vTimeLapseWarn;

    @Override
    public void initView() {
        mContext = this;
        setTitle(getString(R.string.module_settings_device_trigger_mode));
        // getIntentValue must run first because initValue reads the fields it fills. An exception
        // anywhere, such as a null unit, a non-numeric sensitivity or a missing placeholder, is
        // logged and skips the remaining steps, so a failure in initValue leaves the explain text
        // unset.
        try {
            getIntentValue();
            initValue();
            initExplainText();
        } catch (Exception e) {
            FirstCamproUtils.writeToNative("trigger", e.getMessage(), true);
        }


    }

    /**
     * Sensitivity label example: stored "2" gives videoArraysen[2] = "1", then item "1" of the
     * array chosen by ProductID (107–110 UML5P, 104 and 106 the 302 array, any other the default
     * options). A null unit extra makes its switch throw.
     */
    void initValue() {
        mTvTriMode.setText(FormatUtils.getNativeStringListItem(TriggerModeActivity.this, R.array.module_settings_device_trigger_mode_options, triggerMode));
        if (productID.equalsIgnoreCase("104") || productID.equals("106") || productID.equals("107") || productID.equals("108") || productID.equals("109") || productID.equals("110")) {
            if (productID.equals("107") || productID.equals("108") || productID.equals("109") || productID.equals("110")) {
                mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_UML5P, videoArraysen[Integer.valueOf(sensitivity)]));
            } else {
                mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_302, videoArraysen[Integer.valueOf(sensitivity)]));
            }
        } else {
            mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.module_settings_device_trigger_mode_pir_sensitivity_options, videoArraysen[Integer.valueOf(sensitivity)]));
        }

        // Only "s" shows the warning; "m" shows minutes, and every other code falls through to
        // hours.
        switch (triggerIntervalUnit) {
            case "s":
                mTvpriInt.setText(triggerInterval + " " + getString(R.string.sec));
                warnView.setVisibility(View.VISIBLE);
                break;
            case "m":
                mTvpriInt.setText(triggerInterval + " " + getString(R.string.min));
                warnView.setVisibility(View.GONE);
                break;
            default:
                mTvpriInt.setText(triggerInterval + " " + getString(R.string.hour));
                warnView.setVisibility(View.GONE);
        }

        switch (timelapseUnit) {
            case "s":
                mTvTimelapse.setText(timelapse + " " + getString(R.string.sec));
                vTimeLapseWarn.setVisibility(View.VISIBLE);
                break;
            case "m":
                mTvTimelapse.setText(timelapse + " " + getString(R.string.min));
                vTimeLapseWarn.setVisibility(View.GONE);
                break;
            default:
                mTvTimelapse.setText(timelapse + " " + getString(R.string.hour));
                vTimeLapseWarn.setVisibility(View.GONE);
        }
        // "0" enables only the PIR rows, "1" only the time-lapse row and "2" all of them; any
        // other mode leaves clickability as the layout set it.
        if (triggerMode.equals("0")) {
            setTriMode(true);
        } else if (triggerMode.equals("1")) {
            setTriMode(false);
        } else if (triggerMode.equals("2")) {
            setTimeMode();
        }

    }


    /**
     * Missing extras stay null. back returns values under the same keys, except ProductID and
     * VerTag.
     */
    void getIntentValue() {
        sensitivity = getIntent().getStringExtra("Sensitivity");
        triggerInterval = getIntent().getStringExtra("TriggerInterval");
        triggerIntervalUnit = getIntent().getStringExtra("TriggerIntervalUnit");
        timelapseUnit = getIntent().getStringExtra("TimelapseUnit");
        timelapse = getIntent().getStringExtra("Timelapse");
        triggerMode = getIntent().getStringExtra("triggermode");
        productID = getIntent().getStringExtra("ProductID");
        verTag = getIntent().getStringExtra("VerTag");
    }

    @OnClick(R.id.rl_select_mode)
    void getMode(View view) {
        Intent intent = new Intent(TriggerModeActivity.this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.module_settings_device_trigger_mode));
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(TriggerModeActivity.this, R.array.module_settings_device_trigger_mode_options));
        intent.putExtra("Position", Integer.valueOf(triggerMode));
        intent.putExtra("FirstItemCanSelect", true);
        startActivityForResult(intent, SENSI_MODE);
    }


    @OnClick(R.id.rl_pir_sen)
    void getSen(View view) {
        Intent intent = new Intent(TriggerModeActivity.this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.module_settings_device_trigger_mode_pir_sensitivity));
        // Same product-to-array choice as initValue and the SENSITIVITY result branch.
        if (productID.equals("104") || productID.equals("106") || productID.equals("107") || productID.equals("108") || productID.equals("109") || productID.equals("110")) {
            if (productID.equals("107") || productID.equals("108") || productID.equals("109") || productID.equals("110")) {
                intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PIR_Sensitivity_UML5P));
            } else {
                intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.PIR_Sensitivity_302));
            }
        } else {
            intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(mContext, R.array.module_settings_device_trigger_mode_pir_sensitivity_options));
        }
        // Position is one less than the stored sensitivity: "3" gives "2", so position 2, while
        // stored "0" gives -1. The SENSITIVITY result adds one back.
        int position = Integer.valueOf(videoArraysen[Integer.valueOf(sensitivity)]) ;
        intent.putExtra("Position", position);
        intent.putExtra("FirstItemCanSelect", true);
        startActivityForResult(intent, SENSITIVITY);
    }


    @OnClick(R.id.rl_pir_int)
    void selectPirIntervalView(View view) {
        // The row is disabled while the list is built and the picker launched, then set clickable
        // again whatever the mode had set.
        newInt.setClickable(false);

        // Default is the uml4 list, 102 uses PIR_Interval_785, and 104 and 106–110 use the uml5
        // list. The INTERVAL result branch must make the same choice.
        List<String> pirIndervalArrays = FormatUtils.getNativeStringList(mContext,
                R.array.uml4_cn_trigger_mode_pir_interval_options);
        if (productID.equals("102"))
            pirIndervalArrays = FormatUtils.getNativeStringList(mContext, R.array.PIR_Interval_785);

        else {
            if (productID.equals("104") || productID.equals("106") || productID.equals("107") || productID.equals("108") || productID.equals("109") || productID.equals("110")) {

                pirIndervalArrays = FormatUtils.getNativeStringList(mContext,
                        R.array.uml5_cn_trigger_mode_pir_interval_options);
            }

        }
        Intent intent = new Intent(TriggerModeActivity.this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.module_settings_device_trigger_mode_pir_interval));
        // The cast needs an ArrayList at runtime, as putStringArrayListExtra takes only that type.
        intent.putStringArrayListExtra("StringArrayList", (ArrayList<String>) pirIndervalArrays);

        String temp;
        switch (triggerIntervalUnit) {
            case "s":
                temp = getString(R.string.sec);
                break;
            case "m":
                temp = getString(R.string.min);
                break;
            default:
                temp = getString(R.string.hour);
        }

        // The first entry that ends with the localized unit and starts with the value wins, e.g.
        // interval "5" with unit "m" picks the first "5 …" minute entry. Being a prefix match, "5"
        // also matches a "50 …" entry listed earlier. With no match the picker opens at 0.
        int position = 0;
        for (int i = 0; i < pirIndervalArrays.size(); i++) {
            String value = pirIndervalArrays.get(i);
            if (value.endsWith(temp) && value.startsWith(triggerInterval)) {
                position = i;
                break;
            }
        }
        intent.putExtra("Position", position);
        startActivityForResult(intent, INTERVAL);
        newInt.setClickable(true);
    }


    @OnClick(R.id.rl_time_lapse)
    void selectTimeLapse(View view) {
        // Default is the uml4 time-lapse list and 102 uses the other one; the TIMELAPSE result
        // branch repeats this choice.
        List<String> timeLapseArrays = FormatUtils.getNativeStringList(mContext,
                R.array.uml4_cn_trigger_mode_time_lapse_options);
        if (productID.equals("102"))
            timeLapseArrays = FormatUtils.getNativeStringList(this, R.array.module_settings_device_trigger_mode_time_lapse_options);


        String temp;

        switch (timelapseUnit) {
            case "s":
                temp = getString(R.string.sec);
                break;
            case "m":
                temp = getString(R.string.min);
                break;
            default:
                temp = getString(R.string.hour);
        }

        // Same prefix-and-suffix match as the interval picker, but a miss keeps the old
        // timelapse_position.
        for (int i = 0; i < timeLapseArrays.size(); i++) {
            String value = timeLapseArrays.get(i);
            if (value.endsWith(temp) && value.startsWith(timelapse)) {
                timelapse_position = i;
                break;
            }
        }
        Intent intent = new Intent(TriggerModeActivity.this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.module_settings_device_trigger_mode_time_lapse));
        intent.putStringArrayListExtra("StringArrayList", (ArrayList<String>) timeLapseArrays);
        intent.putExtra("Position", timelapse_position);
        // The first item can be picked unless the stored sensitivity is "0".
        intent.putExtra("FirstItemCanSelect", !sensitivity.equals("0"));
        startActivityForResult(intent, TIMELAPSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case TIMELAPSE:
                // Rereads the item text by position from the same list selectTimeLapse offered.
                int timePosition = intent.getIntExtra("Position", 0);
                String nativeStringListItem = FormatUtils.getNativeStringListItem(
                        this, R.array.uml4_cn_trigger_mode_time_lapse_options, String.valueOf(timePosition));
                timelapse_position = timePosition;
                if (productID.equals("102")) {
                    nativeStringListItem = FormatUtils.getNativeStringListItem(this, R.array.module_settings_device_trigger_mode_time_lapse_options, String.valueOf(timelapse_position));
                }
                // Seconds are found by suffix, minutes by contains and hours otherwise. The hour
                // branch strips module_settings_device_unit_hour, while the interval branch strips
                // R.string.hour. Example: "30 <sec>" gives unit "s", value "30" and a visible
                // warning.
                if (nativeStringListItem.endsWith(getString(R.string.sec))) {
                    timelapseUnit = "s";
                    timelapse = nativeStringListItem.replace(getString(R.string.sec), "")
                            .trim();
                    vTimeLapseWarn.setVisibility(View.VISIBLE);
                } else if (nativeStringListItem.contains(getString(R.string.min))) {
                    timelapseUnit = "m";
                    timelapse = nativeStringListItem.replace(getString(R.string.min), "")
                            .trim();
                    vTimeLapseWarn.setVisibility(View.GONE);
                } else {
                    timelapseUnit = "h";
                    timelapse = nativeStringListItem.replace(getString(R.string.module_settings_device_unit_hour), "")
                            .trim();
                    vTimeLapseWarn.setVisibility(View.GONE);
                }
                // Shows the full item text, which back also returns as Time_lapse.
                mTvTimelapse.setText(nativeStringListItem);
                break;
            case SENSITIVITY:
                int sensPosition = intent.getIntExtra("Position", 0);
                // Inverse of getSen: position 0 gives "1", videoArraysen[1] = "0", so the label
                // shows the first item.
                sensitivity = String.valueOf(sensPosition + 1);
                if (productID.equalsIgnoreCase("104") || productID.equals("106") || productID.equals("107") || productID.equals("108") || productID.equals("109") || productID.equals("110")) {
                    if (productID.equals("107") || productID.equals("108") || productID.equals("109") || productID.equals("110")) {
                        mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_UML5P, videoArraysen[Integer.valueOf(sensitivity)]));
                    } else {
                        mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.PIR_Sensitivity_302, videoArraysen[Integer.valueOf(sensitivity)]));
                    }
                } else {
                    mTvPriSen.setText(FormatUtils.getNativeStringListItem(mContext, R.array.module_settings_device_trigger_mode_pir_sensitivity_options, videoArraysen[Integer.valueOf(sensitivity)]));
                }


                break;
            case INTERVAL:

                // List choice mirrors selectPirIntervalView for the same ProductID.
                int intPosition = intent.getIntExtra("Position", 0);
                String intervalStr = FormatUtils.getNativeStringListItem(this, R.array.uml4_cn_trigger_mode_pir_interval_options, String.valueOf(intPosition));
                if (productID.equals("102"))
                    intervalStr = FormatUtils.getNativeStringListItem(this, R.array.PIR_Interval_785, String.valueOf(intPosition));

                else {
                    if (productID.equals("104") || productID.equals("106") || productID.equals("107") || productID.equals("108") || productID.equals("109") || productID.equals("110")) {

                        intervalStr = FormatUtils.getNativeStringListItem(this, R.array.uml5_cn_trigger_mode_pir_interval_options, String.valueOf(intPosition));

                    }
                }
                // All three tests use endsWith, so text ending with neither the seconds nor the
                // minutes label is taken as hours.
                if (intervalStr.endsWith(getString(R.string.sec))) {
                    triggerIntervalUnit = "s";
                    triggerInterval = intervalStr.replace(getString(R.string.sec), "")
                            .trim();
                } else if (intervalStr.endsWith(getString(R.string.min))) {
                    triggerIntervalUnit = "m";
                    triggerInterval = intervalStr.replace(getString(R.string.min), "")
                            .trim();
                } else {
                    triggerIntervalUnit = "h";
                    triggerInterval = intervalStr.replace(getString(R.string.hour), "")
                            .trim();
                }
                warnView.setVisibility(triggerIntervalUnit.equals("s") ? View.VISIBLE : View.GONE);
                mTvpriInt.setText(intervalStr);
                break;
            case PIR:
                // Keeps the returned intent and takes its Sensitivity string as given, with no
                // position shift.
                pirIntentDate = intent;
                sensitivity = intent.getStringExtra("Sensitivity");
                break;
            case SENSI_MODE:
                // The position becomes the mode string; positions 0–2 also apply the mode, and any
                // other position updates only the label.
                int modePosition = intent.getIntExtra("Position", 0);
                triggerMode = String.valueOf(modePosition);
                mTvTriMode.setText(FormatUtils.getNativeStringListItem(this, R.array.module_settings_device_trigger_mode_options, triggerMode));
                switch (modePosition) {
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

    /**
     * true (mode 0) enables the sensitivity and interval rows and disables time-lapse; false (mode
     * 1) does the reverse. Disabled labels use imeicolor, enabled ones black_tilte_text, and the
     * disabled row's warning gets the _dis icon.
     */
    void setTriMode(boolean isPirMode) {
        mRlTimeLapse.setClickable(!isPirMode);
        newSen.setClickable(isPirMode);
        newInt.setClickable(isPirMode);
        if (!isPirMode) {
            tv_pir_text_sen.setTextColor(getResources().getColor(R.color.imeicolor));
            tv_pir_textint.setTextColor(getResources().getColor(R.color.imeicolor));
            warnView.setBackgroundResource(R.mipmap.common_icon_batteryremind2_dis);
            vTimeLapseWarn.setBackgroundResource(R.mipmap.common_icon_batteryremind2_n);
            tv_time_lapse_text.setTextColor(getResources().getColor(R.color.black_tilte_text));
        } else {
            tv_pir_text_sen.setTextColor(getResources().getColor(R.color.black_tilte_text));
            tv_pir_textint.setTextColor(getResources().getColor(R.color.black_tilte_text));
            warnView.setBackgroundResource(R.mipmap.common_icon_batteryremind2_n);
            vTimeLapseWarn.setBackgroundResource(R.mipmap.common_icon_batteryremind2_dis);
            tv_time_lapse_text.setTextColor(getResources().getColor(R.color.imeicolor));
        }
    }

    /**
     * Mode 2: every row clickable, every label in the enabled colour and both warnings with the
     * normal icon.
     */
    void setTimeMode() {
        mRlTimeLapse.setClickable(true);
        newSen.setClickable(true);
        newInt.setClickable(true);
        tv_pir_text_sen.setTextColor(getResources().getColor(R.color.black_tilte_text));
        tv_pir_textint.setTextColor(getResources().getColor(R.color.black_tilte_text));
        tv_time_lapse_text.setTextColor(getResources().getColor(R.color.black_tilte_text));
        warnView.setBackgroundResource(R.mipmap.common_icon_batteryremind2_n);
        vTimeLapseWarn.setBackgroundResource(R.mipmap.common_icon_batteryremind2_n);
    }

    @Override
    public void back(View v) {
        Intent intent = new Intent();
        intent.putExtra("triggermode", triggerMode);
        intent.putExtra("Sensitivity", sensitivity);
        intent.putExtra("TriggerInterval", triggerInterval);
        intent.putExtra("TriggerIntervalUnit", triggerIntervalUnit);
        // Converts a unit holding the localized minute or hour label into its code; codes pass
        // through unchanged.
        if (timelapseUnit.equals(getString(R.string.min)))
            timelapseUnit = "m";
        else if (timelapseUnit.equals(getString(R.string.hour)))
            timelapseUnit = "h";
        // A zero time-lapse is sent as 24 hours: "0" with "m" becomes "24" with "h".
        if (timelapse.equalsIgnoreCase("0")) {
            timelapse = "24";
            timelapseUnit = "h";
        }
        intent.putExtra("Timelapse", timelapse);
        intent.putExtra("TimelapseUnit", timelapseUnit);
        intent.putExtra("Time_lapse", mTvTimelapse.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Replaces the literal tokens "warn1", "warn2" and "warn3" in the explain string with warning
     * icons.
     */
    public void initExplainText() {
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.trigger_mode_explain0));
        Drawable warn1 = getResources().getDrawable(R.mipmap.common_icon_batteryremind1_n);
        // Bounds start at 5,5 and end 5 short of the intrinsic size, so a 40×40 icon draws as
        // 30×30 offset by 5.
        warn1.setBounds(5, 5, warn1.getIntrinsicWidth() - 5, warn1.getIntrinsicHeight() - 5);
        Drawable warn2 = getResources().getDrawable(R.mipmap.common_icon_batteryremind2_n);
        warn2.setBounds(5, 5, warn2.getIntrinsicWidth() - 5, warn2.getIntrinsicHeight() - 5);
        Drawable warn3 = getResources().getDrawable(R.mipmap.common_icon_batteryremind3_n);
        warn3.setBounds(5, 5, warn3.getIntrinsicWidth() - 5, warn3.getIntrinsicHeight() - 5);

        //new一个基线对齐的ImageSpan
        ImageSpan imageSpanW1 = new ImageSpan(warn1, ImageSpan.ALIGN_BASELINE);
        ImageSpan imageSpanW2 = new ImageSpan(warn2, ImageSpan.ALIGN_BASELINE);
        ImageSpan imageSpanW3 = new ImageSpan(warn3, ImageSpan.ALIGN_BASELINE);
        // lastIndexOf picks the last occurrence of each token; a missing token gives -1, and
        // setSpan then throws, which initView catches and logs.
        int indexW1 = spannableString.toString().lastIndexOf("warn1");
        int indexW2 = spannableString.toString().lastIndexOf("warn2");
        int indexW3 = spannableString.toString().lastIndexOf("warn3");
        // The end is start + 5, the length of each token, so the image covers exactly the token's
        // characters.
        spannableString.setSpan(imageSpanW1, indexW1, 5 + indexW1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(imageSpanW2, indexW2, 5 + indexW2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(imageSpanW3, indexW3, 5 + indexW3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The view shows the spans because it is given the SpannableString itself, not a plain
        // string.
        tvWaringExplain.setText(spannableString);
    }
}
