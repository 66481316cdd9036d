/*
 * Lists the devices returned by CameraPresenter.myDevices and opens a details screen when one is
 * tapped. onCreate injects the views, attaches the presenter, sets the title bar, prepares the
 * RecyclerView and then calls getData. The presenter answers through getMyDevices, which builds a
 * new adapter for each result. With no network a retry view is shown instead. Coming back from the
 * details screen with a refresh flag reloads the list.
 */
package com.galmeto.firstcampro.china.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.IMyDevicesView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.account.device_details.MyDeviceDetailsActivity;
import com.galmeto.firstcampro.china.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.Device;
import com.galmeto.firstcampro.china.presenter.CameraPresenter;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.AccountDevicesRecyclerAdapter;
import com.galmeto.firstcampro.china.widget.ProgressActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class MyDevicesActivity extends BaseMvpActivity<CameraPresenter> implements IMyDevicesView{

    @ViewInject(R.id.lv_my_devices)
    private RecyclerView mLvDevices;

    private List<Device> mdevices;
    private AccountDevicesRecyclerAdapter adapter;
    /**
     * Read only in getMyDevices: when it is true and a null list arrives, it is reset and
     * FirstCamproAPIConfig.DELETEALL is set.
     */
    private boolean checkCount = false;
    private int retryCount = 0;


    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;

    private boolean tempbool = false;
    /**
     * Handed to each new adapter; being a LinkedHashMap it keeps its keys in insertion order.
     */
    private HashMap<String, List<Device>> modelMap = new LinkedHashMap<>();
    private LinearLayoutManager layoutManager;
    public static final int REQ_CODE_SHOW_DETAILS = 0x100;//跳转设备详情

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_devices_layout);
        // Fills the @ViewInject fields, so it must follow setContentView and come before
        // initRecycler or getData touch those views.
        UovBaseUtils.inject(this);
        mPresenter = new CameraPresenter();
        // The presenter has to be attached before getData, because myDevices reports back through
        // this view.
        mPresenter.attachView(this);
        super.init(getResources().getString(R.string.devices2), R.layout.layout_back_with_icon,  0);
        initRecycler();
        getData();

    }

    private void initRecycler(){
        layoutManager = new LinearLayoutManager(this);
        mLvDevices.setLayoutManager(layoutManager);
        mLvDevices.setHasFixedSize(true);
    }

    private void getData(){
        if(FirstCamproUtils.isNetworkConnected(this)){

            mPresenter.myDevices(this);

        }else {
            // The error view is skipped while content is already showing, so a list loaded earlier
            // stays visible when the connection drops.
            if(!typePageProgress.isContent()) {
                typePageProgress.showNetWorkError(retryListener);
            }
        }
    }
    /**
     * Retrying runs getData again, which checks the network afresh.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getData();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_SHOW_DETAILS:
                    // A missing extra defaults to false, so the list reloads only when the details
                    // screen explicitly asks for it.
                    if (data != null && data.getBooleanExtra(MyDeviceDetailsActivity.ARGS_KEY_REFRESH, false)) {
                        //刷新
                        getData();
                    }
                    break;
            }
        }
    }

    @Override
    public void getMyDevices(List<Device> mdevices) {

        if (mdevices != null) {
            this.mdevices = mdevices;
            // Marks the edge items for the adapter: with three devices, index 0 gets the head flag
            // and index 2 the foot flag. A single device gets both flags.
            if (mdevices != null && !(mdevices.isEmpty())) {
                this.mdevices.get(0).setShowHead(true);
                this.mdevices.get(this.mdevices.size() - 1).setShowFoot(true);
            }
            adapter = new AccountDevicesRecyclerAdapter(this, this.mdevices,modelMap);
            mLvDevices.setAdapter(adapter);
            // The listener is set on each new adapter, because the previous adapter and its
            // listener are replaced on every load.
            adapter.setItemEventListener(itemEventListener);
        }else{

            // Before the first successful load there is no adapter, so a null list clears nothing.
            if(adapter != null){
                adapter.ClearData();
            }

            if(checkCount){
                checkCount = false;
                FirstCamproAPIConfig.DELETEALL = true;
            }
        }

    }
    private AccountDevicesRecyclerAdapter.ItemEventListener itemEventListener = new AccountDevicesRecyclerAdapter.ItemEventListener() {
        @Override
        public void onItemClick(Device device) {
            Log.d("Dev", device.getImei());
            // The result returns to onActivityResult under REQ_CODE_SHOW_DETAILS.
            MyDeviceDetailsActivity.openActivityForResult(MyDevicesActivity.this, REQ_CODE_SHOW_DETAILS, device);

        }

    };

    @Override
    public void deleteSuccess() {

    }
}
