/*
 * Toggles whether a guest account is valid and, while it is valid, lets the user pick one validity
 * period from a single-choice list. The initial state comes from the "Valid" extra, where the
 * string "1" means valid, and from the "Position" extra. Leaving through the header's left button
 * returns the chosen list index as "days" and the flag as "Valid".
 */
package com.galmeto.firstcampro.china.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.setting.SelectAdapter;

import java.util.ArrayList;

public class AccountStatusActivity extends BaseActivity {
    @ViewInject(R.id.rl_account_status)
    private RelativeLayout mRlAccountStatus;
    @ViewInject(R.id.v_account_status)
    private View mVAccountStatus;
    @ViewInject(R.id.lv_select)
    private ListView mLvSelectContent;
    @ViewInject(R.id.ll_lv)
    private LinearLayout mLlLv;
    private SelectAdapter mSelecAdapter;
    private ArrayList<String> list;
    private boolean valid;
    /**
     * Index into the validity list; -1 means nothing is selected and is returned unchanged if the
     * user never picks an item.
     */
    private int position = -1;
    private Intent mIntent;
    @Event(value = R.id.lv_select,type = AdapterView.OnItemClickListener.class)
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.position = position;
    }

    @Event(R.id.rl_account_status)
    private void setValid(View view){
        // Each tap flips the flag, swaps the on/off icon and shows or hides the period list;
        // INVISIBLE keeps the list's space in the layout.
        if(valid){
            valid = false;
            mVAccountStatus.setBackgroundResource(R.mipmap.icon_off);
            mLlLv.setVisibility(View.INVISIBLE);
        } else{
            valid = true;
            mVAccountStatus.setBackgroundResource(R.mipmap.icon_on);
            mLlLv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_status_layout);
        UovBaseUtils.inject(this);
        mIntent = getIntent();
        init(getString(R.string.accountStatus),R.layout.layout_back_with_icon,0);
        valid = getIntent().getStringExtra("Valid").equals("1");
        list = FormatUtils.getNativeStringList(this, R.array.module_account_guest_validity_days);
        position = getIntent().getIntExtra("Position",-1);
        mLvSelectContent.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mSelecAdapter = new SelectAdapter(this,list);
        mLvSelectContent.setAdapter(mSelecAdapter);
        // A stored index is checked so the list opens on the previous choice.
        if(position!=-1){
            mLvSelectContent.setItemChecked(position,true);
        }
        mLlLv.setVisibility(valid?View.VISIBLE:View.INVISIBLE);
        // Records the tapped index in the position field that clickLeft returns.
        mLvSelectContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AccountStatusActivity.this.position = position;
            }
        });
        mVAccountStatus.setBackgroundResource(valid?R.mipmap.icon_on:R.mipmap.icon_off);
    }

    @Override
    protected void clickLeft() {
        Intent intent = new Intent();
        // Returns the list index, not a number of days, and returns it even when the switch is
        // off.
        intent.putExtra("days",position);
        intent.putExtra("Valid",valid);
        setResult(RESULT_OK,intent);
        finish();
    }

}
