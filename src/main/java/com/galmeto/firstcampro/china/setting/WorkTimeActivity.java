/*
 * Lets the user edit up to four daily time periods, each with an on/off switch, a start time, a
 * stop time and a seven-character day pattern. getIntentValue fills the screen from the launching
 * intent's extras. The wheel pickers and DaySelectActivity results then edit the hour, minute and
 * day views in place, and back packs the current state into a result intent and finishes. While a
 * popup of two wheels is open, the spa map records which of the eight time rows owns it, so the
 * shared scroll listeners know which text views to update. The right title text passes the same
 * values to DiagramActivity and does nothing while no period is switched on.
 */
package com.galmeto.firstcampro.china.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.TimePeriod;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.widget.DrawableTextView;
import com.wheelview.OnWheelScrollListener;
import com.wheelview.WheelView;
import com.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WorkTimeActivity extends BaseMvpActivity {

    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    /**
     * Spacer below the last period. clickSelectTime sizes it to the popup's height for the fourth
     * period's rows so the scroll view can lift those rows above the popup, and the dismiss
     * listener hides it again.
     */
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;

    /**
     * Each period has a start row and a stop row. Each row's hour and minute views hold
     * zero-padded two-digit strings that getTimePick parses, the scroll listeners rewrite, and
     * back and gotoDiagram read.
     */
    @BindView(R.id.rl_start1_time)
    RelativeLayout mRlStart1Time;
    @BindView(R.id.tv_first_start_hour)
    DrawableTextView mDtStart1_Hour;
    @BindView(R.id.tv_first_start_min)
    DrawableTextView mDtStart1_Min;
    @BindView(R.id.rl_stop1_time)
    RelativeLayout mRlStop1Time;
    @BindView(R.id.tv_first_end_hour)
    DrawableTextView mDtStop1_Hour;
    @BindView(R.id.tv_first_end_min)
    DrawableTextView mDtStop1_Min;

    @BindView(R.id.rl_start2_time)
    RelativeLayout mRlStart2Time;
    @BindView(R.id.tv_second_start_hour)
    DrawableTextView mDtStart2_Hour;
    @BindView(R.id.tv_second_start_min)
    DrawableTextView mDtStart2_Min;
    @BindView(R.id.rl_stop2_time)
    RelativeLayout mRlStop2Time;
    @BindView(R.id.tv_second_end_hour)
    DrawableTextView mDtStop2_Hour;
    @BindView(R.id.tv_second_end_min)
    DrawableTextView mDtStop2_Min;

    @BindView(R.id.rl_start3_time)
    RelativeLayout mRlStart3Time;
    @BindView(R.id.tv_third_start_hour)
    DrawableTextView mDtStart3_Hour;
    @BindView(R.id.tv_third_start_min)
    DrawableTextView mDtStart3_Min;
    @BindView(R.id.rl_stop3_time)
    RelativeLayout mRlStop3Time;
    @BindView(R.id.tv_third_end_hour)
    DrawableTextView mDtStop3_Hour;
    @BindView(R.id.tv_third_end_min)
    DrawableTextView mDtStop3_Min;

    @BindView(R.id.rl_start4_time)
    RelativeLayout mRlStart4Time;
    @BindView(R.id.tv_fourth_start_hour)
    DrawableTextView mDtStart4_Hour;
    @BindView(R.id.tv_fourth_start_min)
    DrawableTextView mDtStart4_Min;
    @BindView(R.id.rl_stop4_time)
    RelativeLayout mRlStop4Time;
    @BindView(R.id.tv_fourth_end_hour)
    DrawableTextView mDtStop4_Hour;
    @BindView(R.id.tv_fourth_end_min)
    DrawableTextView mDtStop4_Min;


    /**
     * The checked state of each switch is kept equal to the matching isShow flag, because its
     * listener toggles that flag rather than reading isChecked.
     */
    @BindView(R.id.v_start_stop1)
    Switch mVfirstSwitch;
    @BindView(R.id.v_start_stop2)
    Switch mVsecondSwitch;
    @BindView(R.id.v_start_stop3)
    Switch mVthirdSwitch;
    @BindView(R.id.v_start_stop4)
    Switch mVfourthSwitch;

    @BindView(R.id.rl_start_stop1)
    RelativeLayout mRlFirstStartStop;

    @BindView(R.id.rl_start_stop2)
    RelativeLayout mRlSecondStartStop;

    /**
     * Containers for each period's rows; they are visible exactly when the matching isShow flag is
     * true.
     */
    @BindView(R.id.ll_first_time)
    LinearLayout mLlFirstTime;
    @BindView(R.id.ll_second_time)
    LinearLayout mLlSecondTime;
    @BindView(R.id.ll_third_time)
    LinearLayout mLlThirdTime;
    @BindView(R.id.ll_fourth_time)
    LinearLayout mLlFourthTime;


    @BindView(R.id.rl_first_day)
    RelativeLayout mRlFirstDay;
    @BindView(R.id.rl_second_day)
    RelativeLayout mRlSecondDay;
    @BindView(R.id.rl_third_day)
    RelativeLayout mRlThirdDay;
    @BindView(R.id.rl_fourth_day)
    RelativeLayout mRlFourthDay;

    /**
     * Readable text for each period's day pattern, set from FormatUtils.getDayText or from the
     * DayText extra that DaySelectActivity returns.
     */
    @BindView(R.id.tv_first_day)
    TextView mTvFirstDay;
    @BindView(R.id.tv_second_day)
    TextView mTvSecondDay;
    @BindView(R.id.tv_third_day)
    TextView mTvThirdDay;
    @BindView(R.id.tv_fourth_day)
    TextView mTvFourthDay;


    /**
     * The title bar's right-hand text, looked up by id in initView rather than bound, because it
     * belongs to the base layout.
     */
    TextView mTvRight;
    /**
     * Wheels of the picker currently being built or shown; getTimePick replaces both on every
     * call, and the scroll listeners always read the newest pair.
     */
    WheelView hour;
    WheelView min;
    int position1;
    int position2;
    int position3;

    /**
     * Keys are the eight time-row ids put in by initView; a value is true only between a row's
     * click and the dismissal of its popup.
     */
    SparseBooleanArray spa = new SparseBooleanArray(4);

    /**
     * On/off state of each period; setRightTextClickable, gotoDiagram and back read these flags
     * rather than the switches.
     */
    boolean isShowFirstTime = false;
    boolean isShowSecondTime = false;
    boolean isShowThirdTime = false;
    boolean isShowFourthTime = false;


    /**
     * Gate for gotoDiagram, recomputed by setRightTextClickable after every flag change.
     */
    boolean rightClicable = true;

    int position4 = 0;
    /**
     * Seven-character day patterns; getIntentValue overwrites these defaults with the Week1 to
     * Week4 extras, and onActivityResult replaces them with the pattern DaySelectActivity returns.
     */
    String week1 = "1111111";
    String week2 = "1111111";
    String week3 = "1111111";
    String week4 = "1111111";

    OnWheelScrollListener hourScrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {

        }

        // Runs when the hour wheel stops and writes the chosen hour into whichever row currently
        // owns the popup.
        public void onScrollingFinished(WheelView wheel) {
            int currentItem = hour.getCurrentItem();
            // Stays -1 when no spa entry is true, so no case below matches and nothing is written.
            int viewId = -1;
            // Only the row whose popup is open has a true value, so the scan finds at most one id.
            for (int i = 0; i < spa.size(); i++) {
                if (spa.valueAt(i)) {
                    viewId = spa.keyAt(i);
                }
            }

            // Pads to two digits so getTimePick can parse the text again: item 7 gives "07", item
            // 15 gives "15".
            String time = String.valueOf(currentItem < 10 ? "0" + currentItem : currentItem);

            switch (viewId) {
                case R.id.rl_start1_time:
                    mDtStart1_Hour.setText(time);
                    break;

                case R.id.rl_stop1_time:
                    mDtStop1_Hour.setText(time);
                    break;

                case R.id.rl_start2_time:
                    mDtStart2_Hour.setText(time);
                    break;

                case R.id.rl_stop2_time:
                    mDtStop2_Hour.setText(time);

                    break;

                case R.id.rl_start3_time:
                    mDtStart3_Hour.setText(time);
                    break;

                case R.id.rl_stop3_time:
                    mDtStop3_Hour.setText(time);

                    break;

                case R.id.rl_start4_time:
                    mDtStart4_Hour.setText(time);
                    break;

                case R.id.rl_stop4_time:

                    mDtStop4_Hour.setText(time);
                    break;
            }

        }
    };

    /**
     * Same lookup as hourScrollListener, but it reads the minute wheel and writes into the row's
     * minute view.
     */
    OnWheelScrollListener minScrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {

        }

        public void onScrollingFinished(WheelView wheel) {
            int currentItem = min.getCurrentItem();
            int viewId = -1;
            for (int i = 0; i < spa.size(); i++) {
                if (spa.valueAt(i)) {
                    viewId = spa.keyAt(i);
                }
            }

            String time = String.valueOf(currentItem < 10 ? "0" + currentItem : currentItem);
            switch (viewId) {
                case R.id.rl_start1_time:

                    mDtStart1_Min.setText(time);
                    break;

                case R.id.rl_stop1_time:
                    mDtStop1_Min.setText(time);
                    break;

                case R.id.rl_start2_time:

                    mDtStart2_Min.setText(time);
                    break;

                case R.id.rl_stop2_time:
                    mDtStop2_Min.setText(time);
                    break;

                case R.id.rl_start3_time:

                    mDtStart3_Min.setText(time);
                    break;

                case R.id.rl_stop3_time:
                    mDtStop3_Min.setText(time);
                    break;

                case R.id.rl_start4_time:

                    mDtStart4_Min.setText(time);
                    break;

                case R.id.rl_stop4_time:
                    mDtStop4_Min.setText(time);
                    break;
            }

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_time;
    }

    @Override
    public void initView() {
        // The right text must be found before getIntentValue runs, because getIntentValue ends in
        // setRightTextClickable, which colours mTvRight.
        setTitle(getString(R.string.module_settings_device_work_time));
        mTvRight = (TextView) findViewById(R.id.righttitle);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.module_settings_device_work_time_diagram));
        // Runs before the switch listeners below are attached. Its setChecked calls therefore
        // don't reach isShowFirstTime and the others, which would toggle the flags it has just
        // set.
        getIntentValue();
        // Registers every time row as closed so the scroll listeners' scan has all eight ids to
        // check.
        spa.put(R.id.rl_start1_time, false);
        spa.put(R.id.rl_stop1_time, false);

        spa.put(R.id.rl_start2_time, false);
        spa.put(R.id.rl_stop2_time, false);

        spa.put(R.id.rl_start3_time, false);
        spa.put(R.id.rl_stop3_time, false);

        spa.put(R.id.rl_start4_time, false);
        spa.put(R.id.rl_stop4_time, false);


        // Called when the user flips the switch. The toggle inside sets the switch to the state it
        // already has, and CompoundButton only notifies on an actual change, so this does not
        // loop.
        mVfirstSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isShowFirstTime(null);
            }
        });

        mVsecondSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isShowSecondTime(null);
            }
        });
        mVthirdSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isShowThirdTime(null);
            }
        });
        mVfourthSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isShowFourthTime(null);
            }
        });
    }


    @OnClick({R.id.rl_start1_time, R.id.rl_stop1_time, R.id.rl_start2_time, R.id.rl_stop2_time,
            R.id.rl_start3_time, R.id.rl_stop3_time, R.id.rl_start4_time, R.id.rl_stop4_time})
    public void clickSelectTime(final View view) {

        // Marks this row as the popup's owner before the wheels exist, so any scroll reported by
        // the new wheels updates this row.
        spa.put(view.getId(), true);
        changeTextViewButtonDrawable(view.getId(), true);

        // Builds fresh wheels positioned at this row's current hour and minute.
        View timePick = getTimePick(view.getId());
        final PopupWindow popupWindow = PopupWindowUtil.createPopupWindow(this, timePick);
        // On dismissal, clears the ownership flag, restores the plain underline and hides the
        // spacer, so a later popup starts from a clean state.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                mEmptyLayout.setVisibility(View.GONE);
                changeTextViewButtonDrawable(view.getId(), false);
                spa.put(view.getId(), false);
            }
        });

        popupWindow.showAtLocation(timePick, Gravity.BOTTOM, 0, 0);
        // The fourth period's rows sit at the bottom of the scroll view, where the popup anchored
        // at the bottom would cover them.
        if (view.getId() == R.id.rl_start4_time || view.getId() == R.id.rl_stop4_time) {
            // A measure call with spec 0 (unspecified) gives the content view its natural height
            // before it has been laid out.
            popupWindow.getContentView().measure(0, 0);

            int measuredHeight = popupWindow.getContentView().getMeasuredHeight();
            // The spacer takes exactly the popup's height, which adds enough scroll range to lift
            // the row above the popup.
            LinearLayout.LayoutParams mLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, measuredHeight);
            mEmptyLayout.setLayoutParams(mLp);
            mEmptyLayout.setVisibility(View.VISIBLE);
            //滚动到底部
            mScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(View.FOCUS_DOWN);
                }
            }, 200);

        } else {
            // Other rows need no extra room, so any spacer left from before is removed.
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_first_day, R.id.rl_second_day, R.id.rl_third_day, R.id.rl_fourth_day})
    public void selectDay(View view) {

        // Request codes 1 to 4 map a day row to its period; onActivityResult uses the same numbers
        // to decide which pattern and text to update.
        int requestCode = 0;
        String week = null;
        switch (view.getId()) {
            case R.id.rl_first_day:
                requestCode = 1;
                week = week1;
                break;
            case R.id.rl_second_day:
                requestCode = 2;
                week = week2;
                break;
            case R.id.rl_third_day:
                requestCode = 3;
                week = week3;
                break;
            case R.id.rl_fourth_day:
                requestCode = 4;
                week = week4;
                break;
        }

        Intent mIntent = new Intent(this, DaySelectActivity.class);
        mIntent.putExtra("Title", getResources().getString(R.string.day));
        // Passes the day option labels, the dialog title and the period's current pattern, so
        // DaySelectActivity can show the current selection.
        mIntent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(this, R.array.module_settings_device_work_time_day_options));
        mIntent.putExtra("Week", week);
        startActivityForResult(mIntent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed selection leaves the pattern and day text unchanged.
        if (resultCode == RESULT_OK) {
            // DaySelectActivity returns both the new pattern and its display text, so no
            // formatting is needed here.
            String week = data.getStringExtra("Week");
            String dayStr = data.getStringExtra("DayText");
            switch (requestCode) {
                case 1:
                    mTvFirstDay.setText(dayStr);
                    week1 = week;
                    break;
                case 2:
                    mTvSecondDay.setText(dayStr);
                    week2 = week;
                    break;
                case 3:
                    mTvThirdDay.setText(dayStr);
                    week3 = week;
                    break;
                case 4:
                    mTvFourthDay.setText(dayStr);
                    week4 = week;
                    break;

            }
        }
    }

    /**
     * Switches the underline of both the hour and minute views of one row between the selected and
     * normal images; ids that are not time rows are ignored.
     */
    private void changeTextViewButtonDrawable(int viewId, boolean isSelected) {
        switch (viewId) {
            case R.id.rl_start1_time:
                mDtStart1_Hour.setCompoundDrawables(null, null, null, createBottomDrawable(isSelected));
                mDtStart1_Min.setCompoundDrawables(null, null, null, createBottomDrawable(isSelected));
                break;
            case R.id.rl_stop1_time:
                mDtStop1_Hour.setCompoundDrawables(null, null, null, createBottomDrawable(isSelected));
                mDtStop1_Min.setCompoundDrawables(null, null, null, createBottomDrawable(isSelected));
                break;
            case R.id.rl_start2_time:
                mDtStart2_Hour.setCompoundDrawables(null, null, null, createBottomDrawable(isSelected));
                mDtStart2_Min.setCompoundDrawables(null, null, null, createBottomDrawable(isSelected));
                break;
            case R.id.rl_stop2_time:
                mDtStop2_Hour.setCompoundDrawables(null, null, null, createBottomDrawable(isSelected));
                mDtStop2_Min.setCompoundDrawables(null, null, null, createBottomDrawable(isSelected));
                break;
            case R.id.rl_start3_time:
                mDtStart3_Hour.setCompoundDrawables(null, null, null, createBottomDrawable(isSelected));
                mDtStart3_Min.setCompoundDrawables(null, null, null, createBottomDrawable(isSelected));
                break;
            case R.id.rl_stop3_time:
                mDtStop3_Hour.setCompoundDrawables(null, null, null, createBottomDrawable(isSelected));
                mDtStop3_Min.setCompoundDrawables(null, null, null, createBottomDrawable(isSelected));
                break;
            case R.id.rl_start4_time:
                mDtStart4_Hour.setCompoundDrawables(null, null, null, createBottomDrawable(isSelected));
                mDtStart4_Min.setCompoundDrawables(null, null, null, createBottomDrawable(isSelected));
                break;
            case R.id.rl_stop4_time:
                mDtStop4_Hour.setCompoundDrawables(null, null, null, createBottomDrawable(isSelected));
                mDtStop4_Min.setCompoundDrawables(null, null, null, createBottomDrawable(isSelected));
                break;
        }
    }

    /**
     * Loads a new underline drawable on each call, one for each view it is attached to.
     */
    private Drawable createBottomDrawable(boolean isSelect) {
        int id = isSelect ? R.mipmap.settings_icon_underline_sel : R.mipmap.settings_icon_underline_n;
        Drawable drawable = getResources().getDrawable(id);
        // setCompoundDrawables draws using the drawable's own bounds, so without this the
        // underline would have zero size and not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Toggles the first period using the flag as the source of truth, then syncs the switch,
     * container and title-text state to it.
     */
    public void isShowFirstTime(View view) {
        if (isShowFirstTime) {
            isShowFirstTime = false;
            // When this call comes from the switch listener, the switch already holds this value,
            // so no second callback fires.
            mVfirstSwitch.setChecked(false);
            mLlFirstTime.setVisibility(View.GONE);
        } else {
            isShowFirstTime = true;
            mVfirstSwitch.setChecked(true);
            mLlFirstTime.setVisibility(View.VISIBLE);
            // Refreshes the day text from the stored pattern each time the period is switched on.
            mTvFirstDay.setText(FormatUtils.getDayText(this, week1));
        }
        // Each toggle can change whether any period is on, so the right text's state is
        // recomputed.
        setRightTextClickable();
    }

    /**
     * Same toggle as isShowFirstTime, applied to the second period's flag, switch, container and
     * pattern.
     */
    public void isShowSecondTime(View view) {
        if (isShowSecondTime) {
            isShowSecondTime = false;
            mVsecondSwitch.setChecked(false);
            mLlSecondTime.setVisibility(View.GONE);
        } else {
            isShowSecondTime = true;
            mVsecondSwitch.setChecked(true);
            mLlSecondTime.setVisibility(View.VISIBLE);
            mTvSecondDay.setText(FormatUtils.getDayText(this, week2));
        }

        setRightTextClickable();
    }


    /**
     * Same toggle as isShowFirstTime, applied to the third period.
     */
    public void isShowThirdTime(View view) {
        if (isShowThirdTime) {
            isShowThirdTime = false;
            mVthirdSwitch.setChecked(false);
            mLlThirdTime.setVisibility(View.GONE);
        } else {
            isShowThirdTime = true;
            mVthirdSwitch.setChecked(true);
            mLlThirdTime.setVisibility(View.VISIBLE);
            mTvThirdDay.setText(FormatUtils.getDayText(this, week3));
        }

        setRightTextClickable();

    }

    /**
     * Same toggle as isShowFirstTime, applied to the fourth period.
     */
    public void isShowFourthTime(View view) {
        if (isShowFourthTime) {
            isShowFourthTime = false;
            mVfourthSwitch.setChecked(false);
            mLlFourthTime.setVisibility(View.GONE);
        } else {
            isShowFourthTime = true;
            mVfourthSwitch.setChecked(true);
            mLlFourthTime.setVisibility(View.VISIBLE);
            mTvFourthDay.setText(FormatUtils.getDayText(this, week4));
        }
        setRightTextClickable();
    }


    @OnClick(R.id.righttitle)
    public void gotoDiagram(View view) {
        // Ignores taps while every period is off; the grey text set by setRightTextClickable is
        // the only visible cue.
        if (!rightClicable) {
            return;
        }

        // Reuses the launching intent, so its original extras travel along with the values added
        // below, and any key written again replaces the old value.
        mIntent.setClass(this, DiagramActivity.class);
        // Unlike back, this sends hours and minutes as separate strings, with on/off as "1" or
        // "0".
        mIntent.putExtra("Start1onoff", isShowFirstTime ? "1" : "0");
        mIntent.putExtra("Start1Hour", mDtStart1_Hour.getText().toString());
        mIntent.putExtra("Start1Min", mDtStart1_Min.getText().toString());
        mIntent.putExtra("Stop1Hour", mDtStop1_Hour.getText().toString());
        mIntent.putExtra("Stop1Min", mDtStop1_Min.getText().toString());

        mIntent.putExtra("Start2Hour", mDtStart2_Hour.getText().toString());
        mIntent.putExtra("Start2Min", mDtStart2_Min.getText().toString());
        mIntent.putExtra("Stop2Hour", mDtStop2_Hour.getText().toString());
        mIntent.putExtra("Stop2Min", mDtStop2_Min.getText().toString());
        mIntent.putExtra("Start2onoff", isShowSecondTime ? "1" : "0");

        mIntent.putExtra("Start3Hour", mDtStart3_Hour.getText().toString());
        mIntent.putExtra("Start3Min", mDtStart3_Min.getText().toString());
        mIntent.putExtra("Stop3Hour", mDtStop3_Hour.getText().toString());
        mIntent.putExtra("Stop3Min", mDtStop3_Min.getText().toString());
        mIntent.putExtra("Start3onoff", isShowThirdTime ? "1" : "0");

        mIntent.putExtra("Start4Hour", mDtStart4_Hour.getText().toString());
        mIntent.putExtra("Start4Min", mDtStart4_Min.getText().toString());
        mIntent.putExtra("Stop4Hour", mDtStop4_Hour.getText().toString());
        mIntent.putExtra("Stop4Min", mDtStop4_Min.getText().toString());
        mIntent.putExtra("Start4onoff", isShowFourthTime ? "1" : "0");

        mIntent.putExtra("Week1", week1);
        mIntent.putExtra("Week2", week2);
        mIntent.putExtra("Week3", week3);
        mIntent.putExtra("Week4", week4);

        startActivity(mIntent);
    }

    List<TimePeriod> list;

    private Intent mIntent;
    String start1onoff;
    String start2onoff;
    String start3onoff;
    String start4onoff;

    /**
     * Reads the launching intent into the flags, week strings and time views. It requires the four
     * StartNonoff extras, and for each period marked "1" a StartN and a StopN extra in hour:minute
     * form.
     */
    private void getIntentValue() {
        list = new ArrayList<>();

        // Kept in a field so gotoDiagram can later reuse this same intent object.
        mIntent = getIntent();

        start1onoff = mIntent.getStringExtra("Start1onoff");
        start2onoff = mIntent.getStringExtra("Start2onoff");
        start3onoff = mIntent.getStringExtra("Start3onoff");
        start4onoff = mIntent.getStringExtra("Start4onoff");


        // Overwrites the default patterns; if an extra is absent the field becomes null.
        week1 = mIntent.getStringExtra("Week1");
        week2 = mIntent.getStringExtra("Week2");
        week3 = mIntent.getStringExtra("Week3");
        week4 = mIntent.getStringExtra("Week4");
        // A missing Start1onoff extra leaves the field null, and this equals call then throws.
        if (start1onoff.equals("1")) {
            // The stored pattern passes through FormatUtils.getNeweek before display; week1 itself
            // keeps the raw extra value.
            mTvFirstDay.setText(FormatUtils.getDayText(this, FormatUtils.getNeweek(week1)));
            isShowFirstTime = true;
            mVfirstSwitch.setChecked(true);
            mLlFirstTime.setVisibility(View.VISIBLE);

            String start = mIntent.getStringExtra("Start1");
            String stop = mIntent.getStringExtra("Stop1");

            // "08:30" splits into "08" and "30". A value without a colon makes index 1 out of
            // range.
            mDtStart1_Hour.setText(start.split(":")[0]);
            mDtStart1_Min.setText(start.split(":")[1]);
            mDtStop1_Hour.setText(stop.split(":")[0]);
            mDtStop1_Min.setText(stop.split(":")[1]);
        } else {
            // A period that is off keeps whatever texts the layout gave its time views; back still
            // sends them.
            isShowFirstTime = false;
            mVfirstSwitch.setChecked(false);
            mLlFirstTime.setVisibility(View.GONE);
        }


        if (start2onoff.equals("1")) {
            mTvSecondDay.setText(FormatUtils.getDayText(this, FormatUtils.getNeweek(week2)));
            isShowSecondTime = true;
            mVsecondSwitch.setChecked(true);
            mLlSecondTime.setVisibility(View.VISIBLE);


            String start = mIntent.getStringExtra("Start2");
            String stop = mIntent.getStringExtra("Stop2");

            mDtStart2_Hour.setText(start.split(":")[0]);
            mDtStart2_Min.setText(start.split(":")[1]);
            mDtStop2_Hour.setText(stop.split(":")[0]);
            mDtStop2_Min.setText(stop.split(":")[1]);
        } else {
            isShowSecondTime = false;
            mVsecondSwitch.setChecked(false);
            mLlSecondTime.setVisibility(View.GONE);
        }

        if (start3onoff.equals("1")) {
            mTvThirdDay.setText(FormatUtils.getDayText(this, FormatUtils.getNeweek(week3)));
            isShowThirdTime = true;
            mVthirdSwitch.setChecked(true);
            mLlThirdTime.setVisibility(View.VISIBLE);

            String start = mIntent.getStringExtra("Start3");
            String stop = mIntent.getStringExtra("Stop3");

            mDtStart3_Hour.setText(start.split(":")[0]);
            mDtStart3_Min.setText(start.split(":")[1]);
            mDtStop3_Hour.setText(stop.split(":")[0]);
            mDtStop3_Min.setText(stop.split(":")[1]);
        } else {
            isShowThirdTime = false;
            mVthirdSwitch.setChecked(false);
            mLlThirdTime.setVisibility(View.GONE);
        }

        if (start4onoff.equals("1")) {
            mTvFourthDay.setText(FormatUtils.getDayText(this, FormatUtils.getNeweek(week4)));
            isShowFourthTime = true;
            mVfourthSwitch.setChecked(true);
            mLlFourthTime.setVisibility(View.VISIBLE);

            String start = mIntent.getStringExtra("Start4");
            String stop = mIntent.getStringExtra("Stop4");

            mDtStart4_Hour.setText(start.split(":")[0]);
            mDtStart4_Min.setText(start.split(":")[1]);
            mDtStop4_Hour.setText(stop.split(":")[0]);
            mDtStop4_Min.setText(stop.split(":")[1]);
        } else {
            isShowFourthTime = false;
            mVfourthSwitch.setChecked(false);
            mLlFourthTime.setVisibility(View.GONE);
        }

        // Sets the right text's colour and gate once, after all four flags are known.
        setRightTextClickable();
    }

    /**
     * The right text is black and active when at least one period is on; otherwise it is grey and
     * gotoDiagram returns early.
     */
    private void setRightTextClickable() {
        if (isShowFirstTime || isShowSecondTime || isShowThirdTime || isShowFourthTime) {
            mTvRight.setTextColor(getResources().getColor(R.color.black_tilte_text));
            rightClicable = true;
        } else {
            mTvRight.setTextColor(getResources().getColor(R.color.imeicolor));
            rightClicable = false;
        }
    }


    /**
     * Inflates a fresh picker with an hour wheel (0 to 23) and a minute wheel (0 to 59), attaches
     * the shared scroll listeners and positions both wheels at the clicked row's current values.
     */
    private View getTimePick(int viewId) {
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mView = mInflater.inflate(R.layout.wheel_time_picker, null);

        hour = (WheelView) mView.findViewById(R.id.hours);
        // The range starts at 0, so the wheel item index equals the hour value, which lets
        // setCurrentItem and getCurrentItem use the number directly.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 0, 23, "%02d");
        numericWheelAdapter.setLabel("");
        hour.setViewAdapter(numericWheelAdapter);
        hour.setCyclic(false);
        hour.addScrollingListener(hourScrollListener);

        min = (WheelView) mView.findViewById(R.id.min);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 0, 59, "%02d");
        numericWheelAdapter2.setLabel("");
        min.setViewAdapter(numericWheelAdapter2);
        min.setCyclic(false);
        min.addScrollingListener(minScrollListener);
        hour.setVisibleItems(7);
        min.setVisibleItems(7);

        // Stays empty for an id that is not a time row, and then substring below throws.
        String hourStr = "";
        String minStr = "";
        switch (viewId) {
            case R.id.rl_start1_time:
                hourStr = mDtStart1_Hour.getText().toString();
                minStr = mDtStart1_Min.getText().toString();
                break;
            case R.id.rl_stop1_time:
                hourStr = mDtStop1_Hour.getText().toString();
                minStr = mDtStop1_Min.getText().toString();
                break;
            case R.id.rl_start2_time:
                hourStr = mDtStart2_Hour.getText().toString();
                minStr = mDtStart2_Min.getText().toString();
                break;
            case R.id.rl_stop2_time:
                hourStr = mDtStop2_Hour.getText().toString();
                minStr = mDtStop2_Min.getText().toString();
                break;
            case R.id.rl_start3_time:
                hourStr = mDtStart3_Hour.getText().toString();
                minStr = mDtStart3_Min.getText().toString();
                break;
            case R.id.rl_stop3_time:
                hourStr = mDtStop3_Hour.getText().toString();
                minStr = mDtStop3_Min.getText().toString();
                break;
            case R.id.rl_start4_time:
                hourStr = mDtStart4_Hour.getText().toString();
                minStr = mDtStart4_Min.getText().toString();
                break;
            case R.id.rl_stop4_time:
                hourStr = mDtStop4_Hour.getText().toString();
                minStr = mDtStop4_Min.getText().toString();
                break;
        }
        // Strips one leading zero before parsing: "07" gives 7, "23" gives 23. The text must have
        // at least one character, and at least two when it starts with "0".
        int position1;
        if (hourStr.substring(0, 1).equals("0")) {
            position1 = Integer.parseInt(hourStr.substring(1, 2));
        } else {
            position1 = Integer.parseInt(hourStr);
        }

        int position2;
        if (minStr.substring(0, 1).equals("0")) {
            position2 = Integer.parseInt(minStr.substring(1, 2));
        } else {
            position2 = Integer.parseInt(minStr);
        }

        // Items are zero-based and start at 0, so the parsed value is the item index.
        hour.setCurrentItem(position1);
        min.setCurrentItem(position2);

        return mView;
    }

    /**
     * Packs the current state into a result intent and finishes instead of plain navigation, so
     * the caller receives the edits.
     */
    @Override
    public void back(View view) {

        // The format takes the hour and minute strings as two arguments; getIntentValue later
        // splits the same StartN and StopN keys on ":".
        String timeFormat = getResources().getString(R.string.setting_work_time_time_foramt);
        String start1Time = String.format(timeFormat, mDtStart1_Hour.getText().toString(), mDtStart1_Min.getText().toString());
        String stop1Time = String.format(timeFormat, mDtStop1_Hour.getText().toString(), mDtStop1_Min.getText().toString());

        String start2Time = String.format(timeFormat, mDtStart2_Hour.getText().toString(), mDtStart2_Min.getText().toString());
        String stop2Time = String.format(timeFormat, mDtStop2_Hour.getText().toString(), mDtStop2_Min.getText().toString());

        String start3Time = String.format(timeFormat, mDtStart3_Hour.getText().toString(), mDtStart3_Min.getText().toString());
        String stop3Time = String.format(timeFormat, mDtStop3_Hour.getText().toString(), mDtStop3_Min.getText().toString());

        String start4Time = String.format(timeFormat, mDtStart4_Hour.getText().toString(), mDtStart4_Min.getText().toString());
        String stop4Time = String.format(timeFormat, mDtStop4_Hour.getText().toString(), mDtStop4_Min.getText().toString());


        Intent i = new Intent();

        // Uses the same keys getIntentValue reads, so the result can be fed back into this screen
        // unchanged.
        i.putExtra("Start1onoff", isShowFirstTime ? "1" : "0");
        i.putExtra("Start1", start1Time);
        i.putExtra("Stop1", stop1Time);

        i.putExtra("Start2", start2Time);
        i.putExtra("Stop2", stop2Time);
        i.putExtra("Start2onoff", isShowSecondTime ? "1" : "0");

        i.putExtra("Start3", start3Time);
        i.putExtra("Stop3", stop3Time);
        i.putExtra("Start3onoff", isShowThirdTime ? "1" : "0");

        i.putExtra("Start4", start4Time);
        i.putExtra("Stop4", stop4Time);
        i.putExtra("Start4onoff", isShowFourthTime ? "1" : "0");

        i.putExtra("Week1", week1);
        i.putExtra("Week2", week2);
        i.putExtra("Week3", week3);
        i.putExtra("Week4", week4);

        // -1 is the value of Activity.RESULT_OK.
        setResult(-1, i);
        finish();
    }


    /**
     * Converts two-digit hour and minute text into minutes since midnight.
     */
    private float getTotalMinuts(String hourStr, String minStr) {

        // Strips one leading zero: "08" and "30" give 8 and 30, so the result is 60 × 8 + 30 =
        // 510.
        String hour = hourStr.substring(0, 1).equals("0") ? hourStr.substring(1, 2) : hourStr;
        String min = minStr.substring(0, 1).equals("0") ? minStr.substring(1, 2) : minStr;

        return 60f * Float.parseFloat(hour) + Float.parseFloat(min);
    }
}
