/*
 * Edits three temperature-alarm settings: an on/off switch, a unit index and a limit index. They
 * arrive as intent extras and are returned under the same keys when the user taps back. In
 * onCreate, getIntentValue must run before initValue and setItemClickAble, because both read the
 * fields it fills. Picking a unit or limit opens SingleSelectActivity at the current index, and
 * onActivityResult writes the chosen index back and refreshes the labels. The switch decides
 * whether the unit and limit rows take clicks and whether their captions are dark or gray.
 */
package com.galmeto.firstcampro.china.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

public class TempAlarmActivity extends BaseActivity {

    @ViewInject(R.id.v_time_calibration)
    private View mVTimeCalibration;
    @ViewInject(R.id.rl_unit)
    private RelativeLayout mRlUnit;
    @ViewInject(R.id.rl_number)
    private RelativeLayout mRlNumber;
    @ViewInject(R.id.tv_unit)
    private TextView mTvUnit;
    @ViewInject(R.id.tv_number)
    private TextView mTvNumber;
    @ViewInject(R.id.rl_time_calibration)
    private RelativeLayout mRlTimeCalibration;
    @ViewInject(R.id.tv_unit_text)
    private TextView mTvUnitText;
    @ViewInject(R.id.tv_number_text)
    private TextView mTvNumberText;

    /**
     * Index into the unit array; 0 selects the Celsius value list, and any other value selects the
     * Fahrenheit list.
     */
    private int temper_unit_type = 0;
    /**
     * Index into whichever value list the unit selects; the default 3 matches the fallback used
     * when the intent has no extra.
     */
    private int temper_number_position = 3;
    /**
     * Alarm switch; when false, the unit and limit rows stop taking clicks and their captions turn
     * gray.
     */
    private boolean isTimeCalibration =  true;

    @Event(value = R.id.rl_unit)
    private void selectUnit(View view) {
        Intent activity = new Intent(this, SingleSelectActivity.class);
        activity.putExtra("Title", getString(R.string.unit));
        activity.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(this,R.array.Temper_Unit));
        activity.putExtra("Position", temper_unit_type);
        // Request code 0 marks a unit pick in onActivityResult.
        startActivityForResult(activity, 0);
    }

    @Event(value = R.id.rl_number)
    private void selectNumber(View view) {
        Intent activity = new Intent(this, SingleSelectActivity.class);
        activity.putExtra("Title", getString(R.string.lowerLimit));
        // The list shown depends on the current unit, so the same position index is read against a
        // different array after a unit change.
        activity.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(this,(temper_unit_type == 0) ? R.array.Temper_Celsius : R.array.Temper_Fahrenheit));
        activity.putExtra("Position", temper_number_position);
        // Request code 1 marks a limit pick in onActivityResult.
        startActivityForResult(activity, 1);
    }

    @Event(value = R.id.rl_time_calibration)
    private void isTimeCalibration(View view) {
        if (isTimeCalibration) {
            isTimeCalibration = false;
            mVTimeCalibration.setBackgroundResource(R.mipmap.icon_off);
        } else {
            isTimeCalibration = true;
            mVTimeCalibration.setBackgroundResource(R.mipmap.icon_on);
        }
        // Re-applied on each toggle so the rows' clickability and caption color follow the new
        // switch state.
        setItemClickAble(isTimeCalibration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperature_alarm_layout);
        // Views must be injected before getIntentValue and initValue touch the annotated fields.
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.module_settings_msg_temp_alarm), R.layout.layout_back_with_icon, 0);
        getIntentValue();
        initValue();
        setItemClickAble(isTimeCalibration);
    }

    private void getIntentValue() {
        isTimeCalibration = getIntent().getBooleanExtra("IsAlarm", true);
        temper_unit_type = getIntent().getIntExtra("TemperUnitType", 0);
        temper_number_position = getIntent().getIntExtra("TemperNumberPosition", 3);
    }


    /**
     * The parameter shadows the field of the same name; callers pass the field's current value.
     */
    private void setItemClickAble(boolean isTimeCalibration) {
        mTvUnitText.setTextColor(getResources().getColor(
                isTimeCalibration ? R.color.black_tilte_text : R.color.gray_text_explain));
        mTvNumberText.setTextColor(getResources().getColor(
                isTimeCalibration ? R.color.black_tilte_text : R.color.gray_text_explain));
        mRlUnit.setClickable(isTimeCalibration);
        mRlNumber.setClickable(isTimeCalibration);
    }


    private void initValue() {
        mTvUnit.setText(getResources().getStringArray(R.array.Temper_Unit)[temper_unit_type]);
        // For example, unit 1 and position 3 show element 3 of the Fahrenheit array.
        mTvNumber.setText(getResources().getStringArray((temper_unit_type == 0) ? R.array.Temper_Celsius : R.array.Temper_Fahrenheit)[temper_number_position]);
        if (isTimeCalibration) {
            mVTimeCalibration.setBackgroundResource(R.mipmap.icon_on);
        } else {
            mVTimeCalibration.setBackgroundResource(R.mipmap.icon_off);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            int position;
            switch (requestCode) {
                case 0:
                    position = data.getIntExtra("Position", -1);
                    temper_unit_type = position;
                    mTvUnit.setText(getResources().getStringArray(R.array.Temper_Unit)[temper_unit_type]);

                    // After a unit change the limit index is kept and only re-read from the other
                    // unit's array, so index 3 stays index 3.
                    mTvNumber.setText(getResources().getStringArray((temper_unit_type == 0) ? R.array.Temper_Celsius : R.array.Temper_Fahrenheit)[temper_number_position]);
                    break;
                case 1:
                    position = data.getIntExtra("Position", -1);
                    temper_number_position = position;
                    mTvNumber.setText(getResources().getStringArray((temper_unit_type == 0) ? R.array.Temper_Celsius : R.array.Temper_Fahrenheit)[temper_number_position]);
                    break;
            }
        }
    }

    @Override
    protected void clickLeft() {
        // Back returns all three values under the keys they were read from, always with RESULT_OK,
        // so the caller gets the state even when nothing changed.
        Intent intent = new Intent();
        intent.putExtra("IsAlarm", isTimeCalibration);
        intent.putExtra("TemperUnitType", temper_unit_type);
        intent.putExtra("TemperNumberPosition", temper_number_position);
        setResult(RESULT_OK, intent);
        finish();
    }
}
