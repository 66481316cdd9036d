/*
 * Shows a list of strings in which several rows can be checked and returns the choice to the
 * caller. openActivityForResult packs a title, the strings, the preselected positions and two
 * flags into the intent, and initView reads them back. With the fix flag, the last string becomes
 * a footer row and is removed from the list; with selectNone false, the click handler keeps at
 * least one row checked. On back, getSelectlist collects the checked positions, and back joins
 * their texts and returns both with RESULT_OK.
 */
package com.galmeto.firstcampro.china.setting;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;

import java.util.ArrayList;

public class MultiSelectActivity extends BaseMvpActivity {
    @BindView(R.id.lv_select)
    ListView mLvSelectContent;

    private Intent mIntent;
    private SelectAdapter mSelecAdapter;
    private ArrayList<String> list;
    private ArrayList<Integer> selecList;
    /**
     * When true, the last string becomes the footer row.
     */
    private boolean fix = false;
    /**
     * When false, the user cannot uncheck the last checked row.
     */
    private boolean selectNone = true;
    /**
     * The footer row view; it is only created when fix is true.
     */
    private View linearLayout;

    public static void openActivityForResult(Activity activity, String title, ArrayList<String> stringArrayList, ArrayList<Integer> position,
                                             boolean isFix, boolean selectNone_,int requestCode) {
        Intent intent = new Intent(activity, MultiSelectActivity.class);
        intent.putExtra("Title", title);
        intent.putStringArrayListExtra("StringArrayList", stringArrayList);
        // The list goes in as a Serializable extra, and initView reads it back with
        // getSerializableExtra.
        intent.putExtra("Positions", position);
        intent.putExtra("Fix",isFix);
        intent.putExtra("SelectNone",selectNone_);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_multi_select;
    }

    @Override
    public void initView() {
        mIntent = getIntent();
        setTitle(mIntent.getStringExtra("Title"));
        list = getIntent().getStringArrayListExtra("StringArrayList");
        fix = getIntent().getBooleanExtra("Fix",false);
        selectNone = getIntent().getBooleanExtra("SelectNone",true);
        selecList = (ArrayList<Integer>) getIntent().getSerializableExtra("Positions");

        // A missing extra becomes an empty list, so the size checks below do not meet null.
        if (list == null)
            list = new ArrayList<>();

        // The last entry is shown as a fixed footer row instead of a list item
        if (fix) {
            // Reuses the row layout so the footer looks like the other rows; it is inflated with
            // no parent.
            linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.adapter_item_select, null);
            ((TextView)linearLayout.findViewById(R.id.tv_content)).setText(list.get(list.size() - 1));
            // After removal, the footer's position in the ListView equals list.size(), which the
            // click guard and getSelectlist rely on.
            list.remove(list.size() - 1);
        }

        // Multiple-choice mode must be active before setItemChecked is applied below.
        mLvSelectContent.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

        // The footer is added before setAdapter, so the ListView wraps the adapter and counts the
        // footer as its last position.
        if (fix)
            mLvSelectContent.addFooterView(linearLayout);

        mSelecAdapter = new SelectAdapter(this, list);
        mLvSelectContent.setAdapter(mSelecAdapter);
        // Preselected values are used directly as ListView positions; for example, [0, 2] checks
        // the first and third rows.
        if (selecList != null && selecList.size() > 0) {
            for (int i = 0; i < selecList.size(); i++) {
                mLvSelectContent.setItemChecked(selecList.get(i), true);
            }
        }
        mLvSelectContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks on the footer position are left out of the minimum-selection rule.
                if (position >= list.size())
                    return;
                // Keep at least one item checked when an empty selection is not allowed
                if(!selectNone) {
                    // ListView has already toggled the row when this runs, so unchecked here means
                    // the user just cleared it; if nothing else is checked it is checked again.
                    // For example, with only row 2 checked, tapping row 2 leaves it checked.
                    if(!mLvSelectContent.isItemChecked(position)) {
                        ArrayList<Integer> selectIndex = getSelectlist();
                        if (selectIndex != null && selectIndex.isEmpty()) {
                            mLvSelectContent.setItemChecked(position, true);
                        }
                    }
                }

            }
        });
    }

    /**
     * Returns the checked positions in ascending order, leaving out the footer, and an empty list
     * when none are checked.
     */
    private ArrayList<Integer> getSelectlist(){
        SparseBooleanArray checked = mLvSelectContent.getCheckedItemPositions();
        ArrayList<Integer> selectItems = new ArrayList<>();
        // The array can hold entries whose value is false for rows that were unchecked, so every
        // branch tests valueAt as well as the key.
        if (checked.size() > 1) {
            for (int i = 0; i < checked.size(); i++) {
                int key = checked.keyAt(i);
                if (key != -1) {
                    if (checked.valueAt(i)) {
                        if (fix) {
                            // The wrapped adapter's count includes the footer, so count - 1 is the
                            // footer. Keys ascend, so breaking there loses no real row.
                            if (key == mLvSelectContent.getAdapter().getCount() - 1)
                                break;
                            else
                                selectItems.add(key);
                        } else
                            selectItems.add(key);
                    }
                }
            }
        } else if (checked.size() == 1) {
            if (checked.valueAt(0))
                selectItems.add(checked.keyAt(0));
        }

        return selectItems;
    }

    /**
     * Builds the result text by joining the checked strings with "  |  ". For example, list [A, B,
     * C] with positions [0, 2] gives "A  |  C".
     */
    @Override
    public void back(View view) {
        ArrayList<Integer> selectIndex = getSelectlist();
        Intent intent = new Intent();
        String string = "";
        // With no selection the text stays empty and an empty position list is returned.
        if (selectIndex != null && selectIndex.size() > 0) {
            for (int i = 0; i < selectIndex.size(); i++) {
                if (i < selectIndex.size() - 1) {
                    string += (String) list.get(selectIndex.get(i)) + "  |  ";
                } else {
                    // The last position adds text only if it indexes a real string, so a footer
                    // position adds nothing.
                    if (selectIndex.get(i) < list.size()) {
                        string += (String) list.get(selectIndex.get(i));
                    }
                }
            }

        }
        // The positions go back under "Position" as a Serializable list, next to the joined text
        // under "Msg".
        intent.putExtra("Position",selectIndex);
        intent.putExtra("Msg",string);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
