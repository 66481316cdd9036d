/*
 * Lets the user pick weekdays from a multi-choice list in which row 0 means every day and rows 1
 * to 7 are single days. initView turns the incoming Week string, at most seven characters, into
 * checked rows through mPosition, and keeps selecList in step with the list on each click. back
 * then turns the checked rows into two strings: Week in the incoming bit order, and a list-order
 * string shown through FormatUtils.getDayText. Both are returned with RESULT_OK.
 */
package com.galmeto.firstcampro.china.setting;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.util.FormatUtils;

import java.util.ArrayList;

public class DaySelectActivity extends BaseMvpActivity {
    @BindView(R.id.lv_select)
    ListView mLvSelectContent;
    private ArrayList<String> list;//星期的string集合
    private SelectAdapter mSelecAdapter;
    private SparseBooleanArray selecList;//选择星期的集合
    private String week;
    private Intent mIntent;
    private SparseBooleanArray mEndSelectList;//选择结束的集合
    /**
     * Set by getSelectlist: true when no row is checked, which back treats the same as every day.
     */
    private boolean flag;
    private View linearLayout;

    // 0：全选，其余为星期字符串各位在列表中对应的位置
    int[] mPosition = new int[]{1, 7, 6, 5, 4, 3, 2};

    @Override
    public void back(View v) {
        // Must run first: it fills mEndSelectList and flag from the list's current checks.
        getSelectlist();
        StringBuilder binaryValue = new StringBuilder();
        StringBuilder dayString = new StringBuilder();
        // An empty selection is widened to every day rather than returned as all zeros.
        if (mEndSelectList.valueAt(0) || flag) {
            binaryValue.append("1111111");
            dayString.append("1111111");
        } else {
            // Bit i-1 of Week comes from row mPosition[i-1], which undoes the mapping in
            // getSelecList, while dayString takes rows 1 to 7 in list order. For example, only row
            // 2 checked gives Week 0000001 and dayString 0100000.
            for (int i = 1; i < 8; i++) {
                // valueAt reads by slot, which equals the row number only while mEndSelectList
                // holds every key from 0 to 7.
                binaryValue.append(mEndSelectList.valueAt(mPosition[i - 1]) ? "1" : "0");
                dayString.append(mEndSelectList.valueAt(i) ? "1" : "0");
            }
        }
        Intent intentResult = new Intent();
        intentResult.putExtra("Week", binaryValue.toString());
        intentResult.putExtra("DayText", FormatUtils.getDayText(this, dayString.toString()));
        setResult(RESULT_OK, intentResult);
        finish();
    }

    @Override
    public void initView() {
        mIntent = getIntent();
        setTitle(getString(R.string.day));
        list = getIntent().getStringArrayListExtra("StringArrayList");
        // Week is read with toCharArray in getSelecList, so this extra must not be null.
        week = getIntent().getStringExtra("Week");
        selecList = getSelecList(week);
        mLvSelectContent.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mSelecAdapter = new SelectAdapter(DaySelectActivity.this, list);
        mLvSelectContent.setAdapter(mSelecAdapter);
        if (selecList != null && selecList.size() > 0) {
            for (int i = 0; i < selecList.size(); i++) {
                mLvSelectContent.setItemChecked(selecList.keyAt(i), selecList.valueAt(i));
            }
        }
        mLvSelectContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {//全选点
                    // valueAt(position) matches get(position) only because getSelecList stored all
                    // keys 0 to 7, and a SparseBooleanArray keeps its keys sorted.
                    selecList.put(0, !selecList.valueAt(0));
                    boolean value = (selecList.valueAt(0));
                    // setItemChecked overwrites the check the list toggled by itself, so selecList
                    // stays the source of truth; turning select-all off leaves the single days as
                    // they were.
                    mLvSelectContent.setItemChecked(0, selecList.valueAt(0));
                    if (value)
                        for (int i = 1; i < 8; i++) {
                            selecList.put(i, true);
                            mLvSelectContent.setItemChecked(i, true);
                        }
                } else {//选择周几
                    selecList.put(position, !selecList.valueAt(position));
                    mLvSelectContent.setItemChecked(position, selecList.valueAt(position));
                    // Row 0 follows the days: it ends up checked only when all seven are checked.
                    boolean f = true;
                    for (int i = 1; i < 8; i++) {
                        if (!(selecList.valueAt(i))) {
                            f = false;
                        }
                    }
                    selecList.put(0, f);
                    mLvSelectContent.setItemChecked(0, f);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_day_select;
    }

    /**
     * Week character i sets row mPosition[i], so character 0 is row 1 and character 6 is row 2,
     * and any character other than 1 means unchecked. More than seven characters run past
     * mPosition and throw. mEndSelectList is also recreated here, empty.
     */
    private SparseBooleanArray getSelecList(String week) {
        selecList = new SparseBooleanArray(8);
        mEndSelectList = new SparseBooleanArray(8);
        char[] weekarr = week.toCharArray();
        for (int i = 0; i < weekarr.length; i++) {
            if ((String.valueOf(weekarr[i]).equals("1"))) {
                selecList.put(mPosition[i], true);
            } else {
                selecList.put(mPosition[i], false);
            }
        }
        // Row 0 is checked only for the exact all-days string.
        selecList.put(0, week.equalsIgnoreCase("1111111"));
        return selecList;
    }

    /**
     * Copies each checked position from the ListView into mEndSelectList, then sets flag when none
     * of the keys from 0 up to its size minus one is true.
     */
    private void getSelectlist() {
        SparseBooleanArray checkedList = mLvSelectContent.getCheckedItemPositions();
        for (int i = 0; i < checkedList.size(); i++) {
            int keyPosition = checkedList.keyAt(i);
            if (keyPosition != -1) {
                if (checkedList.valueAt(i)) {
                    mEndSelectList.put(keyPosition, true);
                } else {
                    mEndSelectList.put(keyPosition, false);
                }
            }
        }
        flag = true;
        for (int i = 0; i < mEndSelectList.size(); i++) {
            if (mEndSelectList.get(i)) {
                flag = false;
            }
        }
    }
}
