/*
 * Shows a single-choice list of validity periods with an on/off validity switch, and returns the
 * chosen row to the caller. initView reads the title, list, starting row and two flags from the
 * launching intent, and sets the visibility of sections from them. It then wires the switch and
 * list listeners, which update the shared position and isvalid fields. back returns position as
 * the result, forced to -1 when the switch is off, so the caller reads -1 as an invalid account.
 */
package com.galmeto.firstcampro.china.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;

import butterknife.BindView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.setting.SelectAdapter;
import com.galmeto.firstcampro.china.setting.SingleSelectActivity;

import java.util.ArrayList;

public class AccountStatusActivity extends BaseMvpActivity {

    public static final String INTENT_KEY_TITLE = "Title";
    public static final String INTENT_KEY_STRING_ARRAY_LIST = "StringArrayList";
    public static final String INTENT_KEY_POSITION = "Position";
    public static final String INTENT_KEY_FIRST_ITEM_CAN_SELECT = "FirstItemCanSelect";
    public static final String ISEDIT = "isedit";
    public static final String ISVALID = "isvalid";
    @BindView(R.id.lv_select)
    ListView mLvSelectContent;

    @BindView(R.id.listlayout)
    LinearLayout mlistlayout;
    @BindView(R.id.validate)
    Switch mvalidate;
    @BindView(R.id.accountnameinfo)
    LinearLayout maccountnameinfo;
    @BindView(R.id.grayheightview)
    View mgrayheightview;

    private SelectAdapter mSelecAdapter;
    private ArrayList<String> list;
    private Intent mIntent;
    private boolean firstItemCanSelect = true;
    /**
     * Index of the chosen row; -1 means no row is chosen.
     */
    private int position = -1;

    /**
     * 1 while the validity switch is on, 0 while it is off; it is set from the intent and then by
     * the switch listener.
     */
    private int isvalid = 0;
    boolean isedit = false;

    /**
     * Packs the title, list and starting row under this class's keys and starts
     * SingleSelectActivity for a result with the given request code.
     */
    public static void openActivityForResult(Activity activity, String title, ArrayList<String> stringArrayList, int position, int requestCode) {
        Intent intent = new Intent(activity, SingleSelectActivity.class);
        intent.putExtra(INTENT_KEY_TITLE, title);
        intent.putStringArrayListExtra(INTENT_KEY_STRING_ARRAY_LIST, stringArrayList);
        intent.putExtra(INTENT_KEY_POSITION, position);
        activity.startActivityForResult(intent, requestCode);
    }

    public void initView() {
        mIntent = getIntent();
        setTitle(mIntent.getStringExtra(INTENT_KEY_TITLE));

        // The default is true, so every row is selectable unless the caller sends false.
        firstItemCanSelect = getIntent().getBooleanExtra(INTENT_KEY_FIRST_ITEM_CAN_SELECT, true);

        list = getIntent().getStringArrayListExtra(INTENT_KEY_STRING_ARRAY_LIST);

        isedit = getIntent().getBooleanExtra(ISEDIT, false);


        // Only edit mode shows the account-name section; the gray spacer is hidden in both
        // branches.
        if (!isedit) {
            maccountnameinfo.setVisibility(View.GONE);
            mgrayheightview.setVisibility(View.GONE);
        } else {
            maccountnameinfo.setVisibility(View.VISIBLE);
            mgrayheightview.setVisibility(View.GONE);
        }

        isvalid = getIntent().getIntExtra(ISVALID, 0);
        // Any nonzero value counts as valid. For example, 1 turns the switch on and shows the
        // list, while a missing extra gives 0 and hides it.
        if (isvalid == 0) {
            mvalidate.setChecked(false);
            mlistlayout.setVisibility(View.GONE);
        } else {
            mvalidate.setChecked(true);
            mlistlayout.setVisibility(View.VISIBLE);
        }
        mvalidate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mlistlayout.setVisibility(View.VISIBLE);
                    isvalid = 1;
                } else {
                    mlistlayout.setVisibility(View.GONE);
                    isvalid = 0;
                }
            }
        });

        // A missing key gives -1, which leaves no row marked below.
        position = getIntent().getIntExtra(INTENT_KEY_POSITION, -1);

        // A missing list becomes an empty one, so the adapter is given a non-null list.
        if (list == null) {
            list = new ArrayList<String>();
        }

        // Single choice mode lets setItemChecked keep one marked row at a time.
        mLvSelectContent.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mSelecAdapter = new SelectAdapter(this, list);
        mLvSelectContent.setAdapter(mSelecAdapter);
        mLvSelectContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the first item may not be chosen, a tap on it only re-marks the stored
                // row, and the stored position stays.
                if (!firstItemCanSelect && position == 0) {
                    mLvSelectContent.setItemChecked(AccountStatusActivity.this.position, true);
                    return;
                }
                // The listener's parameter shadows the field, so the qualified name is needed to
                // store the tapped row.
                AccountStatusActivity.this.position = position;
            }
        });

        // Marks the caller's starting row. For example, position 2 from AddAdminAccountActivity
        // checks the third row.
        if (this.position != -1) {
            mLvSelectContent.setItemChecked(this.position, true);
        }
    }

    @Override
    public void back(View v) {
        Intent intent = new Intent();
        // A switched-off account overrides any tapped row. For example, isvalid 0 with position 3
        // returns -1.
        if (isvalid == 0) {
            position = -1;
        }
        intent.putExtra(INTENT_KEY_POSITION, position);
        // The result is RESULT_OK whenever back runs, so the caller applies the returned position.
        setResult(RESULT_OK, intent);
        finish();
    }

    public int getLayoutId() {
        return R.layout.activity_account_status;
    }


}
