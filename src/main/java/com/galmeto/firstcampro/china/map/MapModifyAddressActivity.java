/*
 * Lets the user edit one camera's address and send it back to the caller. initView reads the
 * "CameraId" and "address" extras, pre-fills the field and attaches a GaodeMapPresenter. save
 * passes the id and the field text to the presenter's modiLocation. The presenter reports success
 * through modiAddressSuccess, which shows a tip and sets isfresh. back returns the field text
 * under "Address" with RESULT_OK only when isfresh is set, then finishes. The other view callbacks
 * are empty, because this screen only changes the address.
 */
package com.galmeto.firstcampro.china.map;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.IView.IGaoDeMapView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.model.CamLabelData;
import com.galmeto.firstcampro.china.model.CamLabelDetailData;
import com.galmeto.firstcampro.china.model.WeatherVO;
import com.galmeto.firstcampro.china.presenter.GaodeMapPresenter;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.widget.ModifiedEditTextSingleView;

import java.util.List;

public class MapModifyAddressActivity extends BaseMvpActivity<GaodeMapPresenter> implements
        IGaoDeMapView{
    @BindView(R.id.address)
    ModifiedEditTextSingleView maddress;
    private int mcameraId;
    /**
     * Set only by modiAddressSuccess; back uses it to decide whether the caller gets a result.
     */
    private boolean isfresh=false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_map_modify_address;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.address));
        // A missing extra gives camera id 0.
        mcameraId=getIntent().getIntExtra("CameraId",0);
        String address=getIntent().getStringExtra("address");
        // A null extra leaves the widget's own default text in place.
        if(address!=null){
            maddress.setDeValue(address);
        }
        // mPresenter is assigned here, so save depends on initView having run first.
        mPresenter=new GaodeMapPresenter();
        mPresenter.attachView(this);
    }
    @OnClick(R.id.save)
    public void save(View v){
        // Sends whatever the field holds at the moment of the click, whether or not it has
        // changed.
        mPresenter.modiLocation(this,mcameraId,maddress.getValue());
    }
    @Override
    public void back(View v) {
        // With no successful save, no result is set, so the caller gets the activity's default
        // result.
        if(isfresh){
            Intent intent=new Intent();
            // The outgoing key is "Address" with a capital A, not the lower-case "address" key
            // read in initView.
            intent.putExtra("Address",maddress.getValue());
            setResult(RESULT_OK,intent);

        }
        finish();
    }

    @Override
    public void modiLonLatSuccess() {

    }

    @Override
    public void modiCoordinateLockSuccess(boolean islock) {

    }

    @Override
    public void modiAddressSuccess() {
        // Marks the screen dirty only after the presenter confirms the change, so a failed save
        // returns nothing on back.
        PopupWindowUtil.createTipWindow(this,getString(R.string.module_map_modify_address_successful));
        isfresh=true;
    }

    @Override
    public void getCameras(List<CamGroup> groups) {

    }

    @Override
    public void getWeather(WeatherVO weatherVO) {

    }

    @Override
    public void getLabelCameraData(List<CamLabelData<CamLabelDetailData>> list) {

    }

    @Override
    public void gotoCameraMapDetail(int cameraId, String address) {

    }
}
