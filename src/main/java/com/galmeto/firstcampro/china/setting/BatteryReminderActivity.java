/*
 * Shows a checklist of battery reminder levels and returns the chosen ones to the caller. Only the
 * first entry can be toggled; the others stay fixed and checked. The first entry's state arrives
 * in the SelectFirst extra and goes back under the same key, along with a Msg string that joins
 * the selected labels.
 */
package com.galmeto.firstcampro.china.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.FixSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class BatteryReminderActivity extends BaseActivity {

    @ViewInject(R.id.lv_select)
    private ListView mLvSelect;
    private List<FixRemind> list;

    private FixSelectAdapter fixAdapter;

    private boolean selectFirst;

    /**
     * Matches the BatteryPowerReminder string array by index. Index i gives both the fixed flag
     * and the starting check state, so fixed entries start checked, and the array must have no
     * more than four entries.
     */
    private boolean fixs[] = {false, true, true, true};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_reminder);
        UovBaseUtils.inject(this);
        super.init(getString(R.string.module_settings_msg_battery_reminder), R.layout.layout_back_with_icon, 0);

        list = new ArrayList<>();

        selectFirst = getIntent().getBooleanExtra("SelectFirst", false);

        String[] arrays = getResources().getStringArray(R.array.BatteryPowerReminder);
        for (int i = 0; i < arrays.length; i++) {
            FixRemind entity = new FixRemind();
            entity.setContent(arrays[i]);
            entity.setFix(fixs[i]);
            entity.setCheck(fixs[i]);
            list.add(entity);
        }
        // Replaces the starting state of the one non-fixed entry with the caller's value. The list
        // must hold at least one entry.
        list.get(0).setCheck(selectFirst);
        fixAdapter = new FixSelectAdapter(this, list);
        mLvSelect.setAdapter(fixAdapter);

    }

    @Event(value = R.id.lv_select,
            type = AdapterView.OnItemClickListener.class)
    private void onItemClick(AdapterView<?> adapterView, final View view, final int p, long l) {
        // Taps on fixed entries are ignored, so only the first entry ever changes state.
        if (!list.get(p).isFix()) {
            list.get(p).setCheck(!list.get(p).isCheck());
            fixAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void clickLeft() {
        String result = "";

        // Every entry after the first is fixed and checked, so only the first needs testing. For
        // example, with labels A to D and the first unchecked, the loop appends B, C and D.
        int start = list.get(0).isCheck() ? 0 : 1;

        for (int i = start; i < list.size(); i++) {
            FixRemind check = list.get(i);
            result += check.getContent() + "  |  ";
        }
        // Drops the trailing separator, so "B  |  C  |  D  |  " becomes "B  |  C  |  D".
        result = result.substring(0, result.lastIndexOf("  |  "));

        Intent intent = new Intent();
        intent.putExtra("Msg", result);
        intent.putExtra("SelectFirst", list.get(0).isCheck());
        setResult(RESULT_OK, intent);
        finish();
    }

    public class FixRemind {
        String content;
        boolean fix;
        boolean check;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isFix() {
            return fix;
        }

        public void setFix(boolean fix) {
            this.fix = fix;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }


}
