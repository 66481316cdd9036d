/*
 * Shows the available languages as a single-choice list and checks the stored choice. When a row
 * is tapped, it saves that row's index under language_choice/id and restarts the application.
 */
package com.galmeto.firstcampro.china.person;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.setting.SelectAdapter;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;

import java.util.ArrayList;

public class LanguageActivity extends BaseMvpActivity {

    @BindView(R.id.lv_select)
    ListView mLvSelectContent;
    private SelectAdapter mSelecAdapter;
    /**
     * Row index of the chosen language. It is stored as-is, so its meaning follows the order of
     * the language options array.
     */
    private int position = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.language));
        mSelecAdapter = new SelectAdapter(this, getLanguageList());
        mLvSelectContent.setAdapter(mSelecAdapter);
        mLvSelectContent.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Reads back the saved index. A value of -1 leaves every row unchecked.
        position = (int) SharedPreferencUtils.getSetting("language_choice", "id", Integer.class);
        if (position != -1) {
            mLvSelectContent.setItemChecked(position, true);
        }

        mLvSelectContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int positiont, long id) {
                position = positiont;
                // The index is saved before the restart, so initView can check that row on the
                // next visit to this screen.
                SharedPreferencUtils.setSetting("language_choice", "id", position);

                FirstCamproUtils.restartApplication(LanguageActivity.this);
            }
        });
    }

    private ArrayList<String> getLanguageList() {
        return FormatUtils.getNativeStringList(this, R.array.module_language_options);
    }

}
