/*
 * Lets the user edit one camera's address text and send the change through the map presenter. The
 * launching intent supplies the current address and the camera id, and the address prefills a
 * single-line edit view added at runtime to the address container. The save button passes the id
 * and the edited text to the presenter, whose success callback shows a confirmation and marks the
 * change. Going back then returns the field's text to the caller.
 */
package com.galmeto.firstcampro.china.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.IGaoDeMapView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.BaseStatus;
import com.galmeto.firstcampro.china.bean.MapData;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.model.CamLabelData;
import com.galmeto.firstcampro.china.model.CamLabelDetailData;
import com.galmeto.firstcampro.china.model.WeatherVO;
import com.galmeto.firstcampro.china.presenter.GaodeMapPresenter;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.ModifiedEditTextSingleView;

import java.util.List;

public class ModifyCameraAddressActivity extends BaseMvpActivity<GaodeMapPresenter> implements IGaoDeMapView {
    private LinearLayout ll_container;
    @ViewInject(R.id.bt_save)
    private Button mBtSave;
    /**
     * Created in onCreate rather than injected; filled by getIntentValue and read by save and
     * clickLeft.
     */
    private ModifiedEditTextSingleView views;
    private String cameraId;
    /**
     * Becomes true only after the presenter reports a successful address change, and decides
     * whether going back hands a result to the caller.
     */
    private boolean fresh=false;

    private FirstCamproCoreRequest.SuccessResponseListener successUpdateLocationListener =
            new FirstCamproCoreRequest.SuccessResponseListener() {
                @Override
                public void onResponse(String response) {
                    dismissProgressDialog();
                    Gson gson = new Gson();
                    BaseStatus data = gson.fromJson(response, BaseStatus.class);
                    if (data.getStatus().getSuccess().equals("true")) {
                    } else {
                        errorUpdateLocationListener.onErrorResponse(data.getStatus().getMessage());
                    }
                }
            };
    private FirstCamproCoreRequest.ErrorResponseListener errorUpdateLocationListener =
            new FirstCamproCoreRequest.ErrorResponseListener() {
                @Override
                public void onErrorResponse(String errorStatus) {
                    dismissProgressDialog();
                    showToast(errorStatus);
                }
            };

    /**
     * Bound to the save button through the Event annotation.
     */
    @Event(R.id.bt_save)
    private void save(View v) {
        // The launching intent must carry a numeric CameraId extra, since Integer.parseInt throws
        // NumberFormatException on null or non-numeric text.
        mPresenter.modiLocation(this,Integer.parseInt(cameraId),views.getValue());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_camera_address_layout);
        // Runs after setContentView so the annotated button id exists in the inflated layout.
        UovBaseUtils.inject(this);
        mPresenter = new GaodeMapPresenter();
        mPresenter.attachView(this);
        super.init(getString(R.string.module_map_address), R.layout.layout_back_with_icon, 0);

        views = new ModifiedEditTextSingleView(this);
        ll_container = (LinearLayout) this.findViewById(R.id.ll_address_container);
        ll_container.addView(views);
        // Must follow the creation of views, because getIntentValue writes the passed address into
        // it.
        getIntentValue();
    }

    @Override
    public void getMapList(MapData data) {

    }

    private void getIntentValue() {
        String address = getIntent().getStringExtra("Address");
        cameraId = getIntent().getStringExtra("CameraId");
        // A missing Address extra leaves the field at its default content instead of setting null.
        if (address != null) {
            views.setDeValue(address);
        }
    }

    @Override
    protected void clickLeft() {
        if (fresh){
            Intent intent = new Intent();
            // The text is read at back time, so edits made after the last save are returned too.
            intent.putExtra("Address", views.getValue());
            setResult(RESULT_OK, intent);
        }
        // Without a successful save no result is set, so the caller receives RESULT_CANCELED.
        finish();
    }


    @Override
    public void modiLonLatSuccess() {

    }

    @Override
    public void modiAddressSuccess() {
        showOneButtonDialog(getString(R.string.module_map_modify_address_successful));
        fresh=true;
    }

    @Override
    public void modiCoordinateLockSuccess(boolean islock) {

    }

    /**
     * This screen only changes the address text; it asks for no groups, weather or labels, and
     * opens no camera detail.
     */
    @Override
    public void getCameras(List<CamGroup> result) {
    }

    @Override
    public void getWeather(WeatherVO result) {
    }

    @Override
    public void gotoCameraMapDetail(int camId, String camSn) {
    }

    @Override
    public void getLabelCameraData(List<CamLabelData<CamLabelDetailData>> result) {
    }
}
