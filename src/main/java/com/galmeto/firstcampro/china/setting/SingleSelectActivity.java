/*
 * Shows a list of strings in which one row can be checked, and returns the checked index. Callers
 * start it with openActivityForResult, which passes a title, the list and a preselected position.
 * initView reads these extras. back returns the last accepted position under INTENT_KEY_POSITION
 * as a RESULT_OK result.
 */
package com.galmeto.firstcampro.china.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;

import java.util.ArrayList;

public class SingleSelectActivity extends BaseMvpActivity {
    public static final String INTENT_KEY_STRING_ARRAY_LIST = "StringArrayList";
    public static final String INTENT_KEY_POSITION = "Position";
    /**
     * Read in initView with a default of true, but openActivityForResult does not set it, so a
     * caller that wants the first row locked must start the activity with its own intent.
     */
    public static final String INTENT_KEY_FIRST_ITEM_CAN_SELECT = "FirstItemCanSelect";
    public static final String INTENT_KEY_TITLE = "Title";

    /**
     * requestCode is handed back to the caller's onActivityResult, and selectedPosition -1 means
     * no row starts checked.
     */
    public static void openActivityForResult(Activity from, String title, ArrayList<String> list, int selectedPosition, int requestCode) {
        Intent intent = new Intent(from, SingleSelectActivity.class);
        intent.putExtra(INTENT_KEY_TITLE, title);
        intent.putStringArrayListExtra(INTENT_KEY_STRING_ARRAY_LIST, list);
        intent.putExtra(INTENT_KEY_POSITION, selectedPosition);
        from.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.lv_select)
    ListView mLvSelectContent;

    private SelectAdapter mSelecAdapter;
    private ArrayList<String> list;
    private boolean firstItemCanSelect = true;
    /**
     * Holds -1 until a row is accepted or preset; back returns it as is, so -1 reaches the caller
     * when nothing was chosen.
     */
    private int position = -1;

    private Intent mIntent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_select;
    }

    @Override
    public void initView() {
        mIntent = getIntent();
        setTitle(mIntent.getStringExtra(INTENT_KEY_TITLE));
        firstItemCanSelect = getIntent().getBooleanExtra(INTENT_KEY_FIRST_ITEM_CAN_SELECT, true);
        list = getIntent().getStringArrayListExtra(INTENT_KEY_STRING_ARRAY_LIST);
        position = getIntent().getIntExtra(INTENT_KEY_POSITION, -1);

        // A missing list extra becomes an empty list, so the adapter always receives a non-null
        // list.
        if (list == null) list = new ArrayList<>();
        // Single choice mode makes the ListView keep exactly one checked row, which both
        // setItemChecked calls rely on.
        mLvSelectContent.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mSelecAdapter = new SelectAdapter(this, list);
        mLvSelectContent.setAdapter(mSelecAdapter);

        mLvSelectContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // While that flag is off, a tap on the first row only re-checks the stored row,
                // and the stored position stays.
                if (!firstItemCanSelect && position == 0) {//如果第一個選項不能被選取
                    mLvSelectContent.setItemChecked(SingleSelectActivity.this.position, true);
                } else {
                    SingleSelectActivity.this.position = position;
                }
            }
        });

        // Only a preset other than -1 is checked; the index is passed to setItemChecked without a
        // check against the list size.
        if (this.position != -1) {//有預設勾選的項目
            mLvSelectContent.setItemChecked(position, true);
        }
    }

    @Override
    public void back(View view) {
        Intent intent = new Intent();
        // This is the last stored position, the row the ListView shows as checked.
        intent.putExtra(INTENT_KEY_POSITION, position);
        setResult(RESULT_OK, intent);
        finish();
    }
}
