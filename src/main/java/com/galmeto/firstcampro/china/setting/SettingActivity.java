/*
 * Hosts camera settings and message settings as two fragments in one container, switched by the
 * two title buttons. The launching intent carries the device list, the selected device and its
 * position, and the full SettingCamera list. The selected device's product id decides which camera
 * settings fragment is built, and the screen closes at once if data is missing or the id is not
 * recognized. Each fragment is added on first display with the selected camera's settings, its
 * position and the full list as arguments, then hidden or shown rather than recreated.
 */
package com.galmeto.firstcampro.china.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.ICameraSettingView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.Camera;
import com.galmeto.firstcampro.china.model.CameraParameter_785;
import com.galmeto.firstcampro.china.bean.QuickSetupList;
import com.galmeto.firstcampro.china.bean.SettingCamera;
import com.galmeto.firstcampro.china.bean.SettingCameraList;
import com.galmeto.firstcampro.china.bean.TimeZoneList;
import com.galmeto.firstcampro.china.presenter.CameraSettingPresenter;
import com.galmeto.firstcampro.china.setting.sy_999m.SY_999M_CameraSettingFragment;
import com.galmeto.firstcampro.china.setting.uml4_cn.CameraSettingFragment_L4D;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

import java.io.Serializable;
import java.util.List;

public class SettingActivity extends BaseMvpActivity<CameraSettingPresenter> implements ICameraSettingView {

    /**
     * Argument keys for the hosted fragments. They hold the same strings as the intent keys below
     * but are read from fragment arguments.
     */
    public static final String ARGS_KEY_ALL_CAMERA_SETTINGS = "SettingCameras";

    public static final String ARGS_KEY_CAMERA_POSITION = "SelectPosition";

    public static final String ARGS_KEY_CAMERA_SETTINGS = "SelectCamera";

    private static final String KEY_DEVICE_LIST = "DeviceObjects";
    private static final String KEY_SELECTED_DEVICE = "SelectCamera";
    private static final String KEY_SELECTED_POSITION = "SelectPosition";
    private static final String KEY_SETTINGS_LIST = "SettingCameras";

    /**
     * Type values passed to setFragment and updateTitleButtons. Both treat 1 as camera settings
     * and any other value as message settings.
     */
    public static final int CAMERA_SETTING_TYPE = 1;

    public static final int MESSAGE_SETTING_TYPE = 2;

    public boolean isNeedFresh = false;

    @ViewInject(R.id.bt_camera_setting)
    private Button btnCameraSettings;

    @ViewInject(R.id.bt_message_setting)
    private Button btnMessageSettings;

    private Fragment cameraSetting;
    private Fragment messageSetting;

    private List<SettingCamera> settingsList;
    private List<Object> deviceList;
    private Object selectedDevice;
    private int selectedPosition;
    private String currentProductId;

    /**
     * The casts require deviceList, selectedDevice and settingCameraList to be Serializable at
     * runtime, or they throw ClassCastException. selectedPosition must be a valid index into
     * settingCameraList, because switchContent reads that entry.
     */
    public static void entryActivityForResult(Activity activity, int requestCode, List<Object> deviceList,
                                              Object selectedDevice, int selectedPosition,
                                              List<SettingCamera> settingCameraList) {
        Intent intent = new Intent(activity, SettingActivity.class);
        intent.putExtra(KEY_DEVICE_LIST, (Serializable) deviceList);
        intent.putExtra(KEY_SELECTED_DEVICE, (Serializable) selectedDevice);
        intent.putExtra(KEY_SELECTED_POSITION, selectedPosition);
        intent.putExtra(KEY_SETTINGS_LIST, (Serializable) settingCameraList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Event(value = {R.id.bt_camera_setting, R.id.bt_message_setting})
    private void openCameraSetting(View view) {
        switch (view.getId()) {
            case R.id.bt_camera_setting:
                setFragment(CAMERA_SETTING_TYPE);
                break;

            case R.id.bt_message_setting:
                setFragment(MESSAGE_SETTING_TYPE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.module_settings_title), R.layout.layout_back_with_icon, 0);

        // Data must be loaded before the fragment is chosen. Returning after finish stops the rest
        // of onCreate from running on missing data.
        if (!initDataFromIntent(getIntent())) {
            finish();
            return;
        }

        cameraSetting = getCameraSettingFragment(currentProductId);
        if (cameraSetting == null) {
            finish();
            return;
        }
        messageSetting = new MessageSettingFragment();

        // On this first call the message fragment is not yet added, so nothing is hidden and only
        // the camera fragment is added.
        setFragment(1);
    }

    private boolean initDataFromIntent(Intent intent) {
        deviceList = (List<Object>) intent.getSerializableExtra(KEY_DEVICE_LIST);
        selectedDevice = intent.getSerializableExtra(KEY_SELECTED_DEVICE);
        selectedPosition = intent.getIntExtra(KEY_SELECTED_POSITION, -1);
        settingsList = (List<SettingCamera>) intent.getSerializableExtra(KEY_SETTINGS_LIST);

        // Only a Camera supplies a product id. For any other device currentProductId stays null
        // and the check below fails.
        if (selectedDevice instanceof Camera) {
            currentProductId = ((Camera) selectedDevice).getProductid();
        }

        // Returns false when the settings list is null or empty, or no product id was found. A
        // missing position extra becomes -1 and is not checked here.
        return settingsList != null && !settingsList.isEmpty() && !TextUtils.isEmpty(currentProductId);
    }


    private void setFragment(int type) {
        updateTitleButtons(type);
        if (type == 1) {
            switchContent(messageSetting, cameraSetting);
        } else {
            switchContent(cameraSetting, messageSetting);
        }
    }

    public void switchContent(Fragment from, Fragment to) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The first time a fragment is shown, its counterpart may never have been added, so hiding
        // is skipped.
        if (from.isAdded()) {
            transaction.hide(from);
        }

        // Arguments are set only on the first add, so an added fragment keeps the camera and
        // position it was created with. That is why replaceFragment builds a new fragment. Any
        // existing arguments bundle is reused and its keys overwritten.
        if (!to.isAdded()) {
            Bundle bundle;
            if (to.getArguments() != null) {
                bundle = to.getArguments();
            } else {
                bundle = new Bundle();
            }
            bundle.putSerializable(ARGS_KEY_CAMERA_SETTINGS, settingsList.get(selectedPosition));
            bundle.putInt(ARGS_KEY_CAMERA_POSITION, selectedPosition);
            bundle.putSerializable(ARGS_KEY_ALL_CAMERA_SETTINGS, (Serializable) settingsList);
            to.setArguments(bundle);

            transaction.add(R.id.fl_content, to).commit();
        } else {
            transaction.show(to).commit();
        }
    }

    private Fragment getCameraSettingFragment(String productId) {

        Fragment fragment;
        int ptype = -1;
        // A switch on a null String throws NullPointerException. Both callers pass non-null ids:
        // onCreate after initDataFromIntent's check, and replaceFragment after its own null check.
        // Ids other than "102" and "103" yield null.
        switch (productId) {
            case "102":
                ptype = 0;
                break;
            case "103":
                ptype = 1;
                break;
        }

        switch (ptype) {
            case 0:
                fragment = SY_999M_CameraSettingFragment.newInstance();
                break;
            case 1:
                fragment = CameraSettingFragment_L4D.newInstance();
                break;
            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    private void updateTitleButtons(int type) {
        // The active tab gets an orange background and white text; the other gets the shape
        // drawable and dark text.
        if (type == 1) {
            btnCameraSettings.setBackgroundColor(getResources().getColor(R.color.orange));
            btnCameraSettings.setTextColor(getResources().getColor(R.color.white));
            btnMessageSettings.setBackgroundResource(R.drawable.bg_setting_shape);
            btnMessageSettings.setTextColor(getResources().getColor(R.color.black_tilte_text));
        } else {
            btnMessageSettings.setBackgroundColor(getResources().getColor(R.color.orange));
            btnMessageSettings.setTextColor(getResources().getColor(R.color.white));
            btnCameraSettings.setBackgroundResource(R.drawable.bg_setting_shape);
            btnCameraSettings.setTextColor(getResources().getColor(R.color.black_tilte_text));
        }
    }

    @Override
    public void getCamList(SettingCameraList returnList) {


    }

    @Override
    public void saveSuccess(String msg) {

    }

    @Override
    public void getCameraParams(CameraParameter_785 params) {

    }

    @Override
    public void getCamerarestore(CameraParameter_785 data) {

    }


    @Override
    public void getTimezones(TimeZoneList data) {

    }

    @Override
    public void getQuickSetups(QuickSetupList data) {

    }

    @Override
    public void saveQuickSuccess() {

    }

    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    public void replaceFragment(String cameraId) {
        String productId = null;
        // Finds the camera by id and records both its product id and its position, so the new
        // fragment receives the matching entry. If no id matches, nothing changes.
        for (int i = 0; i < settingsList.size(); i++) {
            SettingCamera camera = settingsList.get(i);
            if (cameraId.equals(camera.getId())) {
                productId = camera.getProductid();
                selectedPosition = i;
                break;
            }
        }
        if (productId != null) {
            Fragment newSetting = getCameraSettingFragment(productId);
            // The old fragment is removed in its own transaction before setFragment adds the new
            // one, so it is dropped rather than only hidden.
            if (cameraSetting.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(cameraSetting).commit();
            }
            cameraSetting = newSetting;
            setFragment(1);
        }
    }
}
