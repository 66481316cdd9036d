/*
 * Shows which camera the settings apply to and lets the user switch camera, edit its SIM number
 * and toggle time calibration, then hands the results back. The opener passes the camera id, name,
 * name list, settings list, SIM number and time zone id as extras. initDataFromIntent reads them,
 * and initView displays them and attaches a new CameraSettingPresenter. Picking another camera
 * asks the presenter for that camera's parameters, and getCameraParams or the raw-response
 * callbacks then refresh the name and SIM number. On back, the current id, name, SIM number and
 * zone id are returned with RESULT_OK.
 */
package com.galmeto.firstcampro.china.setting.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.IView.ICameraSettingView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.CameraParameterList_785;
import com.galmeto.firstcampro.china.bean.CameraParameter_785;
import com.galmeto.firstcampro.china.bean.QuickSetupList;
import com.galmeto.firstcampro.china.bean.SavePhoneNumber;
import com.galmeto.firstcampro.china.bean.SettingCamera;
import com.galmeto.firstcampro.china.bean.SettingCameraList;
import com.galmeto.firstcampro.china.bean.TimeZoneList;
import com.galmeto.firstcampro.china.presenter.CameraSettingPresenter;
import com.galmeto.firstcampro.china.setting.SingleSelectActivity;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectDeviceActivity extends BaseMvpActivity<CameraSettingPresenter> implements ICameraSettingView {

    /**
     * Extra keys are prefixed with the class's simple name, and the same constants key both the
     * opening intent and the result.
     */
    public static final String INTENT_KEY_CAMERA_ID =
            SelectDeviceActivity.class.getSimpleName() + "_KEY_CAMERA_ID";
    public static final String INTENT_KEY_CAMERA_NAME =
            SelectDeviceActivity.class.getSimpleName() + "_KEY_CAMERA_NAME";
    public static final String INTENT_KEY_CAMERA_NAMES =
            SelectDeviceActivity.class.getSimpleName() + "_KEY_CAMERA_NAMES";
    public static final String INTENT_KEY_CAMERA_SETTINGS =
            SelectDeviceActivity.class.getSimpleName() + "_KEY_CAMERA_SETTINGS";
    public static final String INTENT_KEY_CAMERA_SIM_NUMBER =
            SelectDeviceActivity.class.getSimpleName() + "_KEY_CAMERA_SIM_NUMBER";
    public static final String INTENT_KEY_TIME_ZONE_ID =
            SelectDeviceActivity.class.getSimpleName() + "_KEY_TIME_ZONE_ID";

    /**
     * Activity request codes, matched in onActivityResult.
     */
    private static final int REQ_CODE_SELECT_CAMERA = 0;
    private static final int REQ_CODE_EDIT_PHONE_NUMBER = 1;

    @ViewInject(R.id.tv_device_name)
    private TextView tvDeviceName;
    @ViewInject(R.id.v_time_calibration)
    private View vTimeCalibrationSwitch;

    private String cameraId = null;
    private String cameraName;
    /**
     * Labels for the camera picker; a position picked from this list is used directly as an index
     * into allCameraSettings.
     */
    private ArrayList<String> cameraNames;
    private List<SettingCamera> allCameraSettings;
    private String cameraSimNumber;
    /**
     * Time zone id; "0" means calibration off and any other value means on.
     */
    private String timeZoneId;
    private boolean timeCalibration = false;
    /**
     * Network request codes, matched in onRequestSuccessCallback and onRequestErrorCallback; they
     * share values with the REQ_CODE_* activity codes but go through different callbacks.
     */
    public static final int NET_REQ_CODE_GET_PARAMETER = 1;
    public static final int NET_REQ_CODE_SAVE_TIME_ZONE = 2;

    public static final void openActivityForResult(Fragment fragment,
                                                   String cameraId,
                                                   String cameraName,
                                                   ArrayList<String> cameraNames,
                                                   List<SettingCamera> cameraSettings,
                                                   String cameraSimNumber,
                                                   String timeZoneId,
                                                   int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), SelectDeviceActivity.class);
        intent.putExtra(INTENT_KEY_CAMERA_ID, cameraId);
        intent.putExtra(INTENT_KEY_CAMERA_NAME, cameraName);
        intent.putStringArrayListExtra(INTENT_KEY_CAMERA_NAMES, cameraNames);
        // The settings list travels as Serializable, so the List passed in must be serializable at
        // runtime or the cast fails.
        intent.putExtra(INTENT_KEY_CAMERA_SETTINGS, (Serializable) cameraSettings);
        intent.putExtra(INTENT_KEY_CAMERA_SIM_NUMBER, cameraSimNumber);
        intent.putExtra(INTENT_KEY_TIME_ZONE_ID, timeZoneId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Event({
            R.id.ll_select_device,
            R.id.rl_edit_phone_number,
            R.id.rl_time_calibration
    })
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_device:
                // Preselects the first settings entry whose camera name equals the current name;
                // with no match the picker opens at position 0.
                int selectPosition = 0;
                for (int i = 0; i < allCameraSettings.size(); i++) {
                    if (allCameraSettings.get(i).getCamera().equals(cameraName)) {
                        selectPosition = i;
                        break;
                    }
                }
                Intent activity = new Intent(this, SingleSelectActivity.class);
                activity.putExtra("Title", getString(R.string.module_settings_device_select));
                activity.putStringArrayListExtra("StringArrayList", cameraNames);
                activity.putExtra("Position", selectPosition);
                startActivityForResult(activity, REQ_CODE_SELECT_CAMERA);
                break;
            case R.id.rl_edit_phone_number:
                // The new number comes back under REQ_CODE_EDIT_PHONE_NUMBER in the PhoneNumber
                // extra.
                SimNumberActivity.openActivityForResult(
                        this,
                        cameraId,
                        cameraId,
                        cameraSimNumber,
                        REQ_CODE_EDIT_PHONE_NUMBER
                );
                break;
            case R.id.rl_time_calibration:
                // Off writes "0" and on writes "36" into timeZoneId, and the icon follows; the new
                // id reaches the caller in clickLeft.
                if (timeCalibration) {
                    timeCalibration = false;
                    timeZoneId = "0";
                    vTimeCalibrationSwitch.setBackgroundResource(R.mipmap.icon_off);
                } else {
                    timeCalibration = true;
                    timeZoneId = "36";
                    vTimeCalibrationSwitch.setBackgroundResource(R.mipmap.icon_on);
                }

                // The dialog shown here is closed by dismissProgressDialog in the time-zone error
                // handler.
                showProgressDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_device);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.module_settings_device_select),
                R.layout.layout_back_with_icon, 0);

        // Data must be read before initView, which displays cameraName and the switch state from
        // these fields.
        initDataFromIntent(getIntent());
        initView();
    }

    private void initDataFromIntent(Intent intent) {
        this.cameraId = intent.getStringExtra(INTENT_KEY_CAMERA_ID);
        this.cameraName = intent.getStringExtra(INTENT_KEY_CAMERA_NAME);
        this.cameraNames = intent.getStringArrayListExtra(INTENT_KEY_CAMERA_NAMES);
        this.allCameraSettings = (List<SettingCamera>) intent.getSerializableExtra(INTENT_KEY_CAMERA_SETTINGS);
        this.cameraSimNumber = intent.getStringExtra(INTENT_KEY_CAMERA_SIM_NUMBER);
        this.timeZoneId = intent.getStringExtra(INTENT_KEY_TIME_ZONE_ID);
        // A null id counts as on, since only the exact string "0" means off.
        this.timeCalibration = !"0".equals(timeZoneId);
    }

    public void initView() {
        tvDeviceName.setText(cameraName);
        if (timeCalibration) {
            vTimeCalibrationSwitch.setBackgroundResource(R.mipmap.icon_on);
        } else {
            vTimeCalibrationSwitch.setBackgroundResource(R.mipmap.icon_off);
        }

        // A new presenter is created and attached each time initView runs, including the calls
        // after each parameter load.
        mPresenter = new CameraSettingPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data leaves all state unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            case REQ_CODE_SELECT_CAMERA:
                int position = data.getIntExtra("Position", -1);
                // Positions outside the settings list are ignored, including -1 for a missing
                // extra.
                if (position >= 0 && position < allCameraSettings.size()) {
                    SettingCamera sCamera = allCameraSettings.get(position);
                    // Reselecting the current camera does nothing; a different one updates the
                    // label and id and fetches that camera's parameters.
                    if (!sCamera.getId().equals(cameraId)) {
                        tvDeviceName.setText(sCamera.getCamera());
                        cameraId = sCamera.getId();
                        // 根据id重新拉取参数
                        mPresenter.getCameraParams102(this, cameraId, 0);
                    }
                }

                break;
            case REQ_CODE_EDIT_PHONE_NUMBER:
                // Becomes null if the result lacks the PhoneNumber extra.
                cameraSimNumber = data.getStringExtra("PhoneNumber");
                break;
        }
    }

    @Override
    protected void clickLeft() {
        Intent intent = new Intent();
        // Returns the current selection under the same keys the opener used, always with
        // RESULT_OK.
        intent.putExtra(INTENT_KEY_CAMERA_ID, cameraId);
        intent.putExtra(INTENT_KEY_CAMERA_NAME, cameraName);
        intent.putExtra(INTENT_KEY_CAMERA_SIM_NUMBER, cameraSimNumber);
        intent.putExtra(INTENT_KEY_TIME_ZONE_ID, timeZoneId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void getCameraParams(com.galmeto.firstcampro.china.model.CameraParameter_785 model) {
        // A null model leaves everything as it was. Otherwise the name and SIM number come from
        // the converted parameters and the view is redrawn. timeZoneId is not touched here;
        // timeCalibration is only recomputed from it.
        if (model != null) {
            CameraParameter_785 cameraParameter = CameraParameter_785.fromModel(model);
            this.cameraName = cameraParameter.getCameraName();
            this.cameraSimNumber = cameraParameter.getPhonenumber();
            if (this.timeZoneId != null) {
                this.timeCalibration = !this.timeZoneId.equals("0");
            }

            initView();
        }
    }

    @Override
    public void getCamList(SettingCameraList list) {

    }

    @Override
    public void getCamerarestore(com.galmeto.firstcampro.china.model.CameraParameter_785 resetCameraParameter) {

    }

    @Override
    public void getQuickSetups(QuickSetupList quickSetupList) {

    }

    @Override
    public void getTimezones(TimeZoneList timeZoneList) {

    }

    @Override
    public void saveSuccess(String code) {

    }

    @Override
    public void saveQuickSuccess() {

    }

    /**
     * Routes raw network responses by request code; any other code is ignored.
     */
    @Override
    protected void onRequestSuccessCallback(String result, int requestCode) {
        switch (requestCode) {
            case NET_REQ_CODE_GET_PARAMETER:
                onGetParameterSuccessCallback(result);
                break;
            case NET_REQ_CODE_SAVE_TIME_ZONE:
                onSaveTimeZoneSuccessCallback(result);
                break;
        }
    }

    private void onGetParameterSuccessCallback(String result) {
        dismissProgress();
        CameraParameterList_785 cameraParameterList = new Gson().fromJson(result, CameraParameterList_785.class);
        // Success is compared as the string "true"; any other value passes the server message to
        // the error handler, which may show it as a toast.
        if (cameraParameterList.getStatus().getSuccess().equals("true")) {
            // A successful response with no content only closes the progress.
            if (cameraParameterList.getContent() != null) {
                CameraParameter_785 cameraParameter = cameraParameterList.getContent();
                this.cameraName = cameraParameter.getCameraName();
                this.cameraSimNumber = cameraParameter.getPhonenumber();

                initView();
            }
        } else {
            onGetParameterErrorCallback(cameraParameterList.getStatus().getMessage());
        }
    }

    private void onSaveTimeZoneSuccessCallback(String result) {
        dismissProgress();
        // The time-zone save response is parsed with the SavePhoneNumber bean; only a failure has
        // a visible effect, a toast with the server message.
        SavePhoneNumber savePhoneNumber = new Gson().fromJson(result, SavePhoneNumber.class);
        if (!savePhoneNumber.getStatus().isSuccess()) {
            onSaveTimeZoneErrorCallback(savePhoneNumber.getStatus().getMessage());
        }
    }

    @Override
    protected void onRequestErrorCallback(String result, int requestCode) {
        switch (requestCode) {
            case NET_REQ_CODE_GET_PARAMETER:
                onGetParameterErrorCallback(result);
                break;
            case NET_REQ_CODE_SAVE_TIME_ZONE:
                onSaveTimeZoneErrorCallback(result);
                break;
        }
    }

    private void onGetParameterErrorCallback(String errorMsg) {
        dismissProgress();
        // The marker "specialError" suppresses the toast; every other message is shown using the
        // application instance as context.
        if (!errorMsg.equals("specialError")) {
            Toast.makeText(NewUlianCloudApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    private void onSaveTimeZoneErrorCallback(String errorMsg) {
        // Closes the dialog opened when the switch was toggled, then shows the message.
        dismissProgressDialog();
        showToast(errorMsg);
    }

}
