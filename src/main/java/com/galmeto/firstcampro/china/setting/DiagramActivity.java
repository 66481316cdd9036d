/*
 * Draws up to four daily work-time slots, each described by an on/off flag, start and stop hour
 * and minute strings, and a week string in Intent extras. For each slot flagged 1, setTimePeriod
 * turns the times into minute-of-day periods and splits one that crosses midnight. It merges them
 * through getUnioList and compareList, adds HH:MM-HH:MM labels and hands the periods to that
 * slot's TimePeriodView, while FormatUtils turns the week string into day text. Slots with any
 * other flag are hidden.
 */
package com.galmeto.firstcampro.china.setting;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.TimePeriod;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.widget.TimePeriodView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DiagramActivity extends BaseMvpActivity {
    Intent mIntent;
    List<TimePeriod> list4;
    List<TimePeriod> list2;
    List<TimePeriod> list3;
    List<TimePeriod> list1;
    String mDtStart1_Hour;//开始1
    String mDtStart2_Hour;//开始2
    String mDtStart3_Hour;//开始3
    String mDtStart4_Hour;//开始4
    String mDtStart1_Min;//开始1
    String mDtStart2_Min;//开始2
    String mDtStart3_Min;//开始3
    String mDtStart4_Min;//开始4
    String mDtStop1_Hour;//结束1
    String mDtStop2_Hour;//结束2
    String mDtStop3_Hour;//结束3
    String mDtStop4_Hour;//结束4
    String mDtStop1_Min;//结束1
    String mDtStop2_Min;//结束2
    String mDtStop3_Min;//结束3
    String mDtStop4_Min;//结束4

    @BindView(R.id.ll_time_period1)
    LinearLayout mLlTimePeriod1;
    @BindView(R.id.ll_time_period2)
    LinearLayout mLlTimePeriod2;
    @BindView(R.id.ll_time_period3)
    LinearLayout mLlTimePeriod3;
    @BindView(R.id.ll_time_period4)
    LinearLayout mLlTimePeriod4;
    @BindView(R.id.tp1)
    TimePeriodView mTpView1;
    @BindView(R.id.tp2)
    TimePeriodView mTpView2;
    @BindView(R.id.tp3)
    TimePeriodView mTpView3;
    @BindView(R.id.tp4)
    TimePeriodView mTpView4;
    @BindView(R.id.tv_day1)
    TextView mTvDay1;
    @BindView(R.id.tv_day2)
    TextView mTvDay2;
    @BindView(R.id.tv_day3)
    TextView mTvDay3;
    @BindView(R.id.tv_day4)
    TextView mTvDay4;
    @BindView(R.id.rl_work_time1)
    RelativeLayout mRlWorkTime1;
    @BindView(R.id.rl_work_time2)
    RelativeLayout mRlWorkTime2;
    @BindView(R.id.rl_work_time3)
    RelativeLayout mRlWorkTime3;
    @BindView(R.id.rl_work_time4)
    RelativeLayout mRlWorkTime4;
    String week1;
    String start1onoff;//是否启用1
    String week2;
    String start2onoff;//是否启用2
    String week3;
    String week4;
    /**
     * Shared output of getUnioList and compareList; it is cleared at the start of each
     * setTimePeriod call, so it holds only the latest slot's periods.
     */
    List<TimePeriod> newTimePeriod = new ArrayList<>();
    String start3onoff;//是否启用3
    String start4onoff;//是否启用4

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.module_settings_device_work_time_diagram));
        getIntentValue();
    }

    void getIntentValue() {
        mIntent = getIntent();
        start1onoff = mIntent.getStringExtra("Start1onoff");
        start2onoff = mIntent.getStringExtra("Start2onoff");
        start3onoff = mIntent.getStringExtra("Start3onoff");
        start4onoff = mIntent.getStringExtra("Start4onoff");
        week1 = mIntent.getStringExtra("Week1");
        week2 = mIntent.getStringExtra("Week2");
        week3 = mIntent.getStringExtra("Week3");
        week4 = mIntent.getStringExtra("Week4");
        // All four Start onoff extras must be present, because equals is called on each one.
        if (start1onoff.equals("1")) {
            list1 = new ArrayList<>();
            mRlWorkTime1.setVisibility(View.VISIBLE);
            mDtStart1_Hour = mIntent.getStringExtra("Start1Hour");
            mDtStart1_Min = mIntent.getStringExtra("Start1Min");
            mDtStop1_Hour = mIntent.getStringExtra("Stop1Hour");
            mDtStop1_Min = mIntent.getStringExtra("Stop1Min");
            setTimePeriod(list1, mLlTimePeriod1, mTpView1, mDtStart1_Hour, mDtStart1_Min, mDtStop1_Hour, mDtStop1_Min);
            // The week string is reordered by FormatUtils.getNeweek before getDayText formats it.
            mTvDay1.setText(FormatUtils.getDayText(this, FormatUtils.getNeweek(week1)));
        } else {
            mRlWorkTime1.setVisibility(View.GONE);

        }
        if (start2onoff.equals("1")) {
            list2 = new ArrayList<>();
            mRlWorkTime2.setVisibility(View.VISIBLE);
            mDtStart2_Hour = mIntent.getStringExtra("Start2Hour");
            mDtStart2_Min = mIntent.getStringExtra("Start2Min");
            mDtStop2_Hour = mIntent.getStringExtra("Stop2Hour");
            mDtStop2_Min = mIntent.getStringExtra("Stop2Min");
            setTimePeriod(list2, mLlTimePeriod2, mTpView2, mDtStart2_Hour, mDtStart2_Min, mDtStop2_Hour, mDtStop2_Min);
            mTvDay2.setText(FormatUtils.getDayText(this, FormatUtils.getNeweek(week2)));
        } else {
            mRlWorkTime2.setVisibility(View.GONE);
        }
        if (start3onoff.equals("1")) {
            list3 = new ArrayList<>();
            mRlWorkTime3.setVisibility(View.VISIBLE);
            mDtStart3_Hour = mIntent.getStringExtra("Start3Hour");
            mDtStart3_Min = mIntent.getStringExtra("Start3Min");
            mDtStop3_Hour = mIntent.getStringExtra("Stop3Hour");
            mDtStop3_Min = mIntent.getStringExtra("Stop3Min");
            setTimePeriod(list3, mLlTimePeriod3, mTpView3, mDtStart3_Hour, mDtStart3_Min, mDtStop3_Hour, mDtStop3_Min);
            mTvDay3.setText(FormatUtils.getDayText(this, FormatUtils.getNeweek(week3)));
        } else {
            mRlWorkTime3.setVisibility(View.GONE);
        }
        if (start4onoff.equals("1")) {
            list4 = new ArrayList<>();
            mRlWorkTime4.setVisibility(View.VISIBLE);
            mDtStart4_Hour = mIntent.getStringExtra("Start4Hour");
            mDtStart4_Min = mIntent.getStringExtra("Start4Min");
            mDtStop4_Hour = mIntent.getStringExtra("Stop4Hour");
            mDtStop4_Min = mIntent.getStringExtra("Stop4Min");
            setTimePeriod(list4, mLlTimePeriod4, mTpView4, mDtStart4_Hour, mDtStart4_Min, mDtStop4_Hour, mDtStop4_Min);
            mTvDay4.setText(FormatUtils.getDayText(this, FormatUtils.getNeweek(week4)));
        } else {
            mRlWorkTime4.setVisibility(View.GONE);
        }
    }

    /***
     * 工作时间段按24小时计算
     * @param list
     * @param mLinear
     * @param mTpView
     * @param startHour
     * @param startMin
     * @param stopHour
     * @param stopMin
     */
    synchronized void setTimePeriod(List<TimePeriod> list, LinearLayout mLinear, TimePeriodView mTpView, String startHour, String startMin, String stopHour, String stopMin) {
        // synchronized serializes calls, because every call clears and refills the shared
        // newTimePeriod.
        list.clear();
        newTimePeriod.clear();
        float startMinute = getTotalMinuts(startHour, startMin);
        float stopMinute = getTotalMinuts(stopHour, stopMin);
        // A stop at or before the start wraps past midnight. For example, 22:00-06:00 gives start
        // 1320 and stop 360, so the pieces are [1320,1440] and [0,360]; a stop of 00:00 adds no
        // second piece.
        if (stopMinute <= startMinute) {
            TimePeriod tp = new TimePeriod();
            tp.setStart(startMinute);
            tp.setStop(1440.0f);
            list.add(tp);
            if (stopMinute != 0) {
                tp = new TimePeriod();
                tp.setStart(0);
                tp.setStop(stopMinute);
                list.add(tp);
            }
        } else {
            TimePeriod tp = new TimePeriod();
            tp.setStart(startMinute);
            tp.setStop(stopMinute);
            list.add(tp);
        }
        // Sorting puts the after-midnight piece first, for example [0,360] before [1320,1440],
        // which getUnioList needs to compare neighbours.
        Collections.sort(list, new TimeComparator());
        // times1 is newTimePeriod itself, not a copy. With equal start and stop such as
        // 08:00-08:00, [0,480] and [480,1440] merge into [0,1440], giving the single label
        // 00:00-00:00.
        List<TimePeriod> times1 = getUnioList(list);

        // Right margin after each label: 50 when there is one period, 40 when there are two.
        int tmpVal = 50;
        if (times1.size() == 2) {
            tmpVal = 40;
        }else if (times1.size() ==3){
            tmpVal = 30;
        }
        for (int j = 0; j < times1.size(); j++) {
            TextView tvTime = new TextView(this);
            LinearLayout.LayoutParams tvTimeParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT); // 创建布局参数
            tvTimeParam.setMargins(0, 0,tmpVal, 0); // 设置外边距
            tvTime.setText(transMinutsToTime(times1.get(j).getStart()) + "-" + transMinutsToTime(times1.get(j).getStop()));
            tvTime.setTextSize(9);
            tvTime.setTextColor(getResources().getColor(R.color.black_tilte_text));
            tvTime.setLayoutParams(tvTimeParam);
            mLinear.addView(tvTime);
        }
            // runOnUiThread runs the Runnable at once on the UI thread and posts it otherwise; the
            // view gets list, the sorted but unmerged pieces.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTpView.setTimePeriods(list);
                }
            });
    }

    /**
     * Parses hour and minute strings into minutes since midnight; for example, 07 and 30 give 450.
     * A leading 0 is dropped by keeping only the second character, so such a string needs at least
     * two characters.
     */
    float getTotalMinuts(String minute1, String minute2) {
        String hour, minter;
        hour = minute1.substring(0, 1).equals("0") ? minute1.substring(1, 2) : minute1;
        minter = minute2.substring(0, 1).equals("0") ? minute2.substring(1, 2) : minute2;
        return Float.parseFloat(hour) * 60 + Float.parseFloat(minter);
    }

    /**
     * Walks sorted neighbours. If the next period starts before this one stops, it passes on this
     * period when it already covers the next one, or else their union; otherwise it passes this
     * period alone. compareList merges each into newTimePeriod. A single period is copied over as
     * it is.
     */
    List<TimePeriod> getUnioList(List<TimePeriod> list) {
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); ) {
                if ((i + 1 < list.size())) {
                    if (list.get(i).getStop() >= list.get(i + 1).getStart()) {
                        if (list.get(i).getStop() >= list.get(i + 1).getStop()) {
                            compareList(list.get(i));
                        } else {
                            TimePeriod tp = new TimePeriod();
                            tp.setStart(list.get(i).getStart());
                            tp.setStop(list.get(i + 1).getStop());
                            compareList(tp);
                        }
                    } else {
                        compareList(list.get(i));
                    }
                } else {
                    compareList(list.get(i));
                }
                i++;
            }
        } else {
            newTimePeriod.addAll(list);
        }
        return newTimePeriod;
    }

    /**
     * Extends the last kept period when time starts before that period stops, and only ever
     * lengthens its stop; otherwise it appends time. Periods that merely touch, where the last
     * stop equals time's start, stay separate here. The kept period can be an element of the
     * caller's list, so extending it changes that element too.
     */
    void compareList(TimePeriod time) {
        if (newTimePeriod.size() > 0) {//已经添加的集合
            if (newTimePeriod.get(newTimePeriod.size() - 1).getStop() > time.getStart()) {
                if (newTimePeriod.get(newTimePeriod.size() - 1).getStop() < time.getStop()) {
                    newTimePeriod.get(newTimePeriod.size() - 1).setStop(time.getStop());
                }
            } else {
                newTimePeriod.add(time);
            }
        } else {
            newTimePeriod.add(time);
        }

    }

    /**
     * Formats minutes as zero-padded HH:MM after truncating to whole minutes, so 450 gives 07:30;
     * 1440 gives hour 24, which is shown as 00:00.
     */
    String transMinutsToTime(float totalMinute) {
        int hour;
        String tmpHour, tmpMin;
        hour = (int) totalMinute / 60;
        int min = (int) totalMinute % 60;
        if (hour < 10) {
            tmpHour = "0" + hour;
        } else {
            tmpHour = String.valueOf(hour);
            if (tmpHour.equals("24")) {
                tmpHour = "00";
            }
        }
        if (min < 10) {
            tmpMin = "0" + min;
        } else {
            tmpMin = String.valueOf(min);
        }
        return tmpHour + ":" + tmpMin;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_diagram;
    }

    /**
     * Orders by start, then by stop; differences are cast to int, so periods less than a minute
     * apart compare equal.
     */
    public class TimeComparator implements Comparator<TimePeriod> {

        @Override
        public int compare(TimePeriod o1, TimePeriod o2) {
            int tmp = (int) (o1.getStart() - o2.getStart());
            if (tmp == 0)
                return (int) (o1.getStop() - o2.getStop());
            return tmp;
        }
    }
}
