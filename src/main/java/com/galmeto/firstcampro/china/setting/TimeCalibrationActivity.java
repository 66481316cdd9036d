/*
 * Edits time calibration: an on/off switch, a chosen time zone and a summer-time flag. The caller
 * passes the current zone id, a "summertime" flag and two parallel lists in which display names
 * and ids share indices. onCreate derives the switch and row visibility from these, treating a
 * zone id of "0" as off. A zone is chosen through SingleSelectActivity, and the returned index is
 * applied to both lists. On back, the zone goes out as its index in the id list, or -1 when the
 * switch is off, together with the summer-time flag as "0" or "1".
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
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

import java.util.ArrayList;

public class TimeCalibrationActivity extends BaseActivity {

    @ViewInject(R.id.v_time_calibration)
    private View mVswitch;
    @ViewInject(R.id.v_time_calibration_summer)
    private View summerSwith;
    @ViewInject(R.id.tv_time_calibration_text)
    private TextView mTvTimeZone;
    @ViewInject(R.id.rl_time_calibration_text)
    private RelativeLayout mRlTimeCalibrationText;
    @ViewInject(R.id.rl_time_calibration_summer)
    private RelativeLayout mRlTimeCalibrationText_summer;
    @ViewInject(R.id.rl_time_calibration)
    private RelativeLayout mRlTimeCalibrationSwitch;

    private int position = 0;
    private boolean isTurnOn = true;
    private boolean isSummer = true;
    /**
     * Summer-time flag as returned to the caller: "1" when on and "0" when off; it stays "0" when
     * the intent supplies none.
     */
    private String summertime="0";
    /**
     * Display names; index i here matches index i of timeZoneListid.
     */
    private ArrayList<String> timeZoneList;
    private ArrayList<String> timeZoneListid;
    /**
     * Currently selected zone id; a value of "0" from the intent means calibration is off.
     */
    private String tzid;

    @Event(value = R.id.rl_time_calibration_summer)
    private void setSummerTimeStatus(View view) {
        if (isSummer) {
            isSummer = false;
            summerSwith.setBackgroundResource(R.mipmap.icon_off);
            summertime="0";
        } else {
            isSummer = true;
            summerSwith.setBackgroundResource(R.mipmap.icon_on);
            summertime="1";
        }

    }

    @Event(value = R.id.rl_time_calibration)
    private void isTurnOnTimeCalibration(View view) {
        if (isTurnOn) {
            isTurnOn = false;
            mVswitch.setBackgroundResource(R.mipmap.icon_off);
            // Turning off hides both the zone row and the summer-time row.
            mRlTimeCalibrationText.setVisibility(View.GONE);
            mRlTimeCalibrationText_summer.setVisibility(View.GONE);

        } else {
            isTurnOn = true;
            mVswitch.setBackgroundResource(R.mipmap.icon_on);
            mRlTimeCalibrationText.setVisibility(View.VISIBLE);
            mRlTimeCalibrationText_summer.setVisibility(View.VISIBLE);
            // Turning back on resets the selection to the first zone in the lists rather than
            // restoring the earlier one.
            mTvTimeZone.setText(timeZoneList.get(0));
            tzid = timeZoneListid.get(0);
        }
    }

    @Event(value = R.id.rl_time_calibration_text)
    private void selecTimeCalibration(View view) {
        Intent activity = new Intent(this, SingleSelectActivity.class);
        activity.putExtra("Title", getResources().getString(R.string.module_settings_device_time_calibration));
        activity.putExtra("StringArrayList", this.timeZoneList);
        // Preselects the current zone by looking up tzid in the id list; an id not in the list
        // falls back to index 0.
        position = this.timeZoneListid.indexOf(this.tzid);
        if (position < 0) {
            position = 0;
        }
        activity.putExtra("Position", position);
        startActivityForResult(activity, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_calibration_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.module_settings_device_time_calibration),
                R.layout.layout_back_with_icon, 0);
        // summertime keeps its "0" default unless the caller supplied a value.
        if (getIntent().getStringExtra("summertime") != null) {
            summertime=getIntent().getStringExtra("summertime");
        }
        tzid = getIntent().getStringExtra("Tzid");
        timeZoneList = (ArrayList<String>) getIntent().getSerializableExtra("TimeZoneList");
        timeZoneListid = (ArrayList<String>) getIntent().getSerializableExtra("TimeZoneListid");
        if (tzid.equals("0")){
            isTurnOn = false;
            mVswitch.setBackgroundResource(R.mipmap.icon_off);
            mRlTimeCalibrationText.setVisibility(View.GONE);
            mRlTimeCalibrationText_summer.setVisibility(View.GONE);
        }else {
            position=Integer.valueOf(tzid)-1;
            isTurnOn = true;
            mVswitch.setBackgroundResource(R.mipmap.icon_on);
            mRlTimeCalibrationText.setVisibility(View.VISIBLE);
            mRlTimeCalibrationText_summer.setVisibility(View.VISIBLE);
            // The label comes from the id's index in the id list; an unknown id gives -1, which
            // Math.max turns into 0, so the first name shows.
            mTvTimeZone.setText(timeZoneList.get(Math.max(0, timeZoneListid.indexOf(tzid))));
        }

        // Any value other than "1" is shown as off.
        if (summertime.equals("1")){
            isSummer = true;
            summerSwith.setBackgroundResource(R.mipmap.icon_on);
        }else {
            isSummer = false;
            summerSwith.setBackgroundResource(R.mipmap.icon_off);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                position = data.getIntExtra("Position", -1);
                // A missing Position extra yields -1 and leaves the current zone unchanged.
                if (position != -1) {
                    mTvTimeZone.setText(timeZoneList.get(position));
                    tzid = timeZoneListid.get(position);
                }
            }
        }
    }


    @Override
    protected void clickLeft() {
        Intent i = new Intent();
        position = this.timeZoneListid.indexOf(this.tzid);
        if (position < 0) {
            position = 0;
        }
        i.putExtra("summertime",summertime);
        // With the switch off, -1 is sent in place of an index; otherwise the zone's index in the
        // id list is sent, or 0 if tzid is not found. The summer-time flag is sent in both cases.
        i.putExtra("Position", isTurnOn ? position : -1);
        setResult(RESULT_OK, i);
        finish();
    }
}
