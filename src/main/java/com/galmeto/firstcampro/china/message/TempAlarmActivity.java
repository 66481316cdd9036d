/*
 * Edits a temperature alarm: whether it is on, the temperature unit, and the threshold entry
 * chosen from a list that depends on the unit. All three come in and go back out as intent extras.
 * initView reads IsAlarm, TemperUnitType and TemperNumberPosition, then initValue shows these
 * values and hides the settings block while the switch is off. Tapping the unit or threshold text
 * opens SingleSelectActivity with request code 0 or 1, and onActivityResult stores the returned
 * position and refreshes the labels.
 */
package com.galmeto.firstcampro.china.message;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.setting.SingleSelectActivity;
import com.galmeto.firstcampro.china.util.FormatUtils;

public class TempAlarmActivity extends BaseMvpActivity {


    @BindView(R.id.tempswitch)
    Switch mtempswitch;
    @BindView(R.id.tempxz)
    TextView mtempxz;
    @BindView(R.id.tempdw)
    TextView mtempdw;
    @BindView(R.id.content)
    LinearLayout mcontent;

    /**
     * Index into R.array.Temper_Unit; 0 selects the Celsius threshold list and any other value
     * selects the Fahrenheit list.
     */
    private int temper_unit_type = 0;
    /**
     * Index into the current unit's threshold array, defaulting to 3. It is used with either array
     * without being reset, so it must be valid in both.
     */
    private int temper_number_position = 3;
    /**
     * Switch state, returned to the caller as IsAlarm.
     */
    private boolean isTimeCalibration = true;

    @OnClick(R.id.tempxz)
    public void temperaturexzinfo(View view) {
        // Opens the picker with the current unit's threshold list and the current index
        // preselected; request code 1 sends the answer to the threshold case.
        Intent intent4h = new Intent(this, SingleSelectActivity.class);
        intent4h.putExtra("Title", getString(R.string.lowlimit));
        intent4h.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(this,
                temper_unit_type == 0?R.array.Temper_Celsius:R.array.Temper_Fahrenheit));
        intent4h.putExtra("Position", temper_number_position);
        startActivityForResult(intent4h, 1);

    }

    @OnClick(R.id.tempdw)
    public void temperaturedwinfo(View view) {
        Intent intent4h = new Intent(this, SingleSelectActivity.class);
        intent4h.putExtra("Title", getString(R.string.unit));
        intent4h.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(this, R.array.Temper_Unit));
        intent4h.putExtra("Position", temper_unit_type);
        // Request code 0 sends the answer to the unit case.
        startActivityForResult(intent4h, 0);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_temp_alarm;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.module_settings_msg_temp_alarm));
        getIntentValue();
        initValue();
    }
    private void getIntentValue() {
        isTimeCalibration = getIntent().getBooleanExtra("IsAlarm", true);
        temper_unit_type = getIntent().getIntExtra("TemperUnitType", 0);
        temper_number_position = getIntent().getIntExtra("TemperNumberPosition", 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves all values unchanged.
        if (resultCode == RESULT_OK) {
            // Position falls back to -1 when the result carries no such extra.
            int position = data.getIntExtra("Position", -1);
            switch (requestCode) {
                case 0:
                    // Changing the unit keeps the threshold index and relabels it from the other
                    // array; for example, index 3 moves from the fourth Celsius entry to the
                    // fourth Fahrenheit entry.
                    temper_unit_type = position;
                    mtempdw.setText(getResources().getStringArray(R.array.Temper_Unit)[temper_unit_type]);
                    mtempxz.setText(getResources().getStringArray(temper_unit_type==0?R.array.Temper_Celsius:R.array.Temper_Fahrenheit)[temper_number_position ]);
                    break;
                case 1:
                    temper_number_position = position;
                    mtempxz.setText(getResources().getStringArray(temper_unit_type==0?R.array.Temper_Celsius:R.array.Temper_Fahrenheit)[temper_number_position ]);
                    break;

            }
        }
    }
    private void initValue() {

        mtempdw.setText(getResources().getStringArray(R.array.Temper_Unit)[temper_unit_type]);
        mtempxz.setText(getResources().getStringArray(temper_unit_type==0?R.array.Temper_Celsius:R.array.Temper_Fahrenheit)[temper_number_position ]);

        // The switch is set before its listener is attached, so this initial state does not go
        // through onCheckedChanged.
        mtempswitch.setChecked(isTimeCalibration);
        if (isTimeCalibration){
            mcontent.setVisibility(View.VISIBLE);
        }
        else {
           mcontent.setVisibility(View.GONE);
        }
        mtempswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Toggling only updates the field and the block's visibility; nothing is returned
                // until back.
                isTimeCalibration = isChecked;
                if (isChecked){
                    mcontent.setVisibility(View.VISIBLE);
                }
                else {
                    mcontent.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void back(View view) {
        // Returns RESULT_OK with all three values, whether or not anything changed.
        Intent intent = new Intent();
        intent.putExtra("IsAlarm", isTimeCalibration);
        intent.putExtra("TemperUnitType", temper_unit_type);
        intent.putExtra("TemperNumberPosition", temper_number_position);
        this.setResult(RESULT_OK,intent);
        this.finish();
    }

}
