/*
 * Shows the language options from a string array as a single-choice list, marks the saved choice
 * on open, and on a tap saves the tapped index and restarts the application. The saved value is
 * the row position itself, so the order of the array decides what each stored number means. A
 * nested adapter keeps the second row greyed out and unclickable unless the application reports
 * isOpenTaskC2 as true.
 */
package com.galmeto.firstcampro.china.language;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.FirstcamproApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.SelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <语言切换界面>
 */
public class LanguageActivity extends BaseActivity {
    @ViewInject(R.id.lv_select)
    private ListView mLvSelectContent;

    private SelectAdapter mSelecAdapter;

    /**
     * Mirrors the checked row. It starts at 0 and onCreate overwrites it from settings.
     */
    private int position = 0;

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.lv_select)
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.position = position;

        // The index is saved before the restart so the relaunched app can read it. Tapping the
        // third row stores 2.
        SharedPreferencUitls.setSetting("language_choice", "id", Integer.valueOf(position));
        FirstCamproUtils.restartApplication(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_layout);
        UovBaseUtils.inject(this);

        super.init(getResources().getString(R.string.module_language_title), R.layout.layout_back_with_icon, 0);

        mLvSelectContent.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mSelecAdapter = new ListViewAdapter(this, getLanguageList());

        mLvSelectContent.setAdapter(mSelecAdapter);

        // A stored -1 means no choice has been made yet, and then no row is checked.
        position = (Integer) SharedPreferencUitls.getSetting("language_choice", "id", Integer.class);
        if (position != -1) {
            // This must run after setAdapter. In single-choice mode it checks this row and clears
            // any other.
            mLvSelectContent.setItemChecked(position, true);
        }
    }

    private ArrayList<String> getLanguageList() {
        return FormatUtils.getNativeStringList(this, R.array.module_language_options);
    }

    private static class ListViewAdapter extends SelectAdapter {

        public ListViewAdapter(Context context, List<String> data) {
            super(context, data);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false makes the ListView ask isEnabled for each row instead of treating
            // every row as clickable.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            if (FirstcamproApplication.getInstance().isOpenTaskC2()) {
                return super.isEnabled(position);
            } else {
                // Row index 1 is blocked while the flag is off, and every other row defers to the
                // parent adapter.
                if (position == 1) {
                    return false;
                } else {
                    return super.isEnabled(position);
                }
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            if (!FirstcamproApplication.getInstance().isOpenTaskC2()) {
                // This matches the rule in isEnabled, so the blocked row also looks inactive.
                if (position == 1) {
                    TextView tv = (TextView) view.findViewById(R.id.tv_content);
                    tv.setTextColor(
                            view.getResources().getColor(R.color.gray_text_explain)); // 不可点击，设置变灰
                }
            }
            return view;
        }
    }
}
