/*
 * Lets the user pick up to twelve of their devices to share, as a screen that returns a result.
 * The caller passes the device list and the current selection as intent extras. A row tap toggles
 * both the index kept in selectPositions and the select flag on the matching Camera or Camera_Son
 * entry, so the adapter can draw the checked state. The back button hands the updated index list
 * back to the caller.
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
import com.galmeto.firstcampro.china.bean.Camera;
import com.galmeto.firstcampro.china.bean.Camera_Son;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.DeviceToShareAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备分享界面
 *
 */

public class DeviceToShareActivity extends BaseActivity {

    @ViewInject(R.id.lv_my_devices)
    private ListView mLvDevices;

    /**
     * Mixed list of Camera and Camera_Son entries. It is replaced by the "Cameralist" extra before
     * the adapter is built.
     */
    private List<Object> cameras = new ArrayList<>();
    /**
     * Selected row indices stored as decimal strings, for example "3". This matches the form of
     * the "SelectPositions" extra that goes back to the caller.
     */
    private List<String> selectPositions = new ArrayList<String>();
    private DeviceToShareAdapter mAdapter;
    /**
     * Upper bound on how many devices one share can include. It is also the number inserted into
     * the limit message.
     */
    private int maxSelectNumber = 12;

    @Event(value = {R.id.lv_my_devices}, type = ListView.OnItemClickListener.class)
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on an already selected row deselects it; any other tap selects it. The index is
        // compared as a string, so position 3 matches the stored "3".
        if(selectPositions.contains(String.valueOf(position))) {
            selectPositions.remove(String.valueOf(position));
            // Entries can be of either bean type, so the select flag is set through whichever cast
            // applies. Other types keep no flag.
            if (cameras.get(position) instanceof Camera) {
                ((Camera) cameras.get(position)).setSelect(false);
            } else if (cameras.get(position) instanceof Camera_Son) {
                ((Camera_Son) cameras.get(position)).setSelect(false);
            }

            mAdapter.notifyDataSetChanged();

        }else{
            // With 12 rows already selected, a thirteenth tap adds nothing and shows the limit
            // dialog instead.
            if (selectPositions.size() < maxSelectNumber) {
                selectPositions.add(String.valueOf(position));

                if (cameras.get(position) instanceof Camera) {
                    ((Camera) cameras.get(position)).setSelect(true);
                } else if (cameras.get(position) instanceof Camera_Son) {
                    ((Camera_Son) cameras.get(position)).setSelect(true);
                }
                mAdapter.notifyDataSetChanged();

            } else {
                showOneButtonDialog(String.format(getString(R.string.maxCameraShare), maxSelectNumber));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_to_share);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.module_account_guest_share_device), R.layout.layout_back_with_icon, 0);

        // The extras must be read before initValue, because the adapter is constructed over
        // cameras. Built earlier, it would show the empty initial list.
        getIntentValue();
        initValue();
    }

    //事件初始的界面布局
    private void initValue() {
        mAdapter = new DeviceToShareAdapter(this, cameras);
        mLvDevices.setAdapter(mAdapter);
    }

    private void getIntentValue() {
        // The caller supplies both extras: the loop below reads the size of SelectPositions and
        // indexes cameras with each stored position.
        cameras = (List<Object>)getIntent().getSerializableExtra("Cameralist");
        selectPositions = (List<String>)getIntent().getSerializableExtra("SelectPositions");

        // Restores the checked state of the incoming selection. For example, SelectPositions
        // ["0","2"] sets the select flag on entries 0 and 2.
        for(int i = 0; i < selectPositions.size(); i++){
            if(cameras.get(Integer.valueOf(selectPositions.get(i))) instanceof Camera)
                ((Camera)cameras.get(Integer.valueOf(selectPositions.get(i)))).setSelect(true);
            else if(cameras.get(Integer.valueOf(selectPositions.get(i))) instanceof Camera_Son)
                ((Camera_Son)cameras.get(Integer.valueOf(selectPositions.get(i)))).setSelect(true);
        }
        LogUtil.i("相机数量：" + cameras.size());
    }

    /**
     * Leaving by the back button is how the selection gets returned. Result code -1 is
     * Activity.RESULT_OK, so the caller sees the edit as accepted.
     */
    @Override
    protected void clickLeft() {
        LogUtil.i("选择的数量为：" + selectPositions.size());
        if(selectPositions.size() > 0){
            for(int i = 0; i < selectPositions.size(); i++)
                LogUtil.i(String.format("第%1d个在列表中的位置为：%2d", i, Integer.valueOf(selectPositions.get(i))));
        }
        Intent intent = new Intent();
        // The list is sent as a Serializable extra under the same key it arrived with.
        intent.putExtra("SelectPositions", (Serializable)selectPositions);
        setResult(-1, intent);
        finish();
    }
}
