/*
 * Lets the user pick a phone area from a list passed in by the caller and hands the choice back.
 * onCreate sets up an empty PhoneAreaAdapter, then getIntentValue fills it from the PhoneAreaList
 * extra and marks the entry whose id matches the PhoneArea extra. Taps move the mark through
 * onItemClick. The back action in clickLeft returns the marked PhoneArea with RESULT_OK, or just
 * finishes when nothing is marked.
 */
package com.galmeto.firstcampro.china.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galmeto.base.common.util.LogUtil;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.PhoneArea;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.PhoneAreaAdapter;

import java.util.List;

/**
 * 地区选择更改
 */

public class SelectPhoneAreaActivity extends BaseActivity{
    @ViewInject(R.id.lv_select)
    private ListView mLvSelectContent;//列表
    private PhoneAreaAdapter mSelecAdapter;//列表适配器
    /**
     * Index of the marked row, or -1 when no row is marked; it decides whether clickLeft sets a
     * result.
     */
    private int position=-1;
    /**
     * item选中事件
     */
    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.lv_select)
    private void onItemClick(AdapterView<?> parent, View view, int position,
                             long id) {
        mSelecAdapter.setCheckPoistion(position);
        // setCheckPoistion flips a row: the tapped row goes on, the previous one back off.
        if (this.position != -1) {
            mSelecAdapter.setCheckPoistion(this.position);
        }
        mSelecAdapter.notifyDataSetChanged();
        // The tapped row is stored, and it is what
        // clickLeft returns.
        this.position=position;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_select_layout);
        UovBaseUtils.inject(this);
        super.init(getString(R.string.module_settings_device_phone_number), R.layout.layout_back_with_icon, 0);
        // The adapter is attached before getIntentValue runs, so the list set there shows once
        // notifyDataSetChanged is called.
        mLvSelectContent.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mSelecAdapter = new PhoneAreaAdapter(this);
        mLvSelectContent.setAdapter(mSelecAdapter);
        getIntentValue();
    }

    private void getIntentValue() {
        // Both extras are read as Serializable; without a list the adapter stays empty and no row
        // is marked.
        List<PhoneArea> mlist = (List<PhoneArea>)getIntent().getSerializableExtra("PhoneAreaList");
        PhoneArea selectPhoneArea=(PhoneArea)getIntent().getSerializableExtra("PhoneArea");
        LogUtil.i("id:"+(selectPhoneArea==null?null:selectPhoneArea.getId()));
        if (mlist != null) {
            mSelecAdapter.setList(mlist);
            position=getSelectPosition(selectPhoneArea,mlist);
            if (position!=-1){
                mSelecAdapter.setCheckPoistion(position);
            }
            mSelecAdapter.notifyDataSetChanged();

        }
    }
    /**
     * Linear search comparing ids with equals: a null area or no match gives -1, and a match on
     * the third entry gives 2.
     */
    private int getSelectPosition(PhoneArea phoneArea,List<PhoneArea> mlist){
        if (phoneArea==null){
            return -1;
        }
        for(int i=0;i<mlist.size();i++){
            if (mlist.get(i).getId().equals(phoneArea.getId())){
                return i;
            }
        }
        return -1;
    }

    /**
     * 返回键
     */
    @Override
    protected void clickLeft() {
        // Without a marked row no result data is set, so the caller gets the default canceled
        // result.
        if (position!=-1){
            Intent data = new Intent();
            data.putExtra("PhoneArea", mSelecAdapter.getItem(position));
            setResult(RESULT_OK,data);
        }
        finish();
    }
}
