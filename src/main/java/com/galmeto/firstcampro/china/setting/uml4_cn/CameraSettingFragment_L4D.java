/*
 * Shows and edits the settings of one camera passed in by the hosting SettingActivity, together
 * with the full camera list and the camera's position in it. On creation it asks
 * CameraSettingPresenter for the camera's current parameters and for the product's quick setup
 * list. Results arrive either through the view callbacks (getCameraParams, getCamerarestore,
 * getQuickSetups) or through the raw JSON request callbacks keyed by the NET_REQ codes, and both
 * paths store the parameters in mParameter and render them with UIHelper. Each settings row opens
 * an editor activity seeded from mParameter, and onActivityResult feeds the returned values back
 * through UIHelper. Camera settings are saved only after the apply button's confirmation dialog,
 * while the save-to-quick-setup flow stores mParameter as a named preset.
 */
package com.galmeto.firstcampro.china.setting.uml4_cn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.IView.ICameraSettingView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpFragment;
import com.galmeto.firstcampro.china.bean.CameraParameterList_785;
import com.galmeto.firstcampro.china.bean.CameraParameter_785;
import com.galmeto.firstcampro.china.bean.CameraStatuObject;
import com.galmeto.firstcampro.china.model.QuickSetUp;
import com.galmeto.firstcampro.china.bean.QuickSetupList;
import com.galmeto.firstcampro.china.bean.SettingCamera;
import com.galmeto.firstcampro.china.bean.SettingCameraList;
import com.galmeto.firstcampro.china.bean.TimeZoneList;
import com.galmeto.firstcampro.china.presenter.CameraSettingPresenter;
import com.galmeto.firstcampro.china.setting.CommandRespondActivity;
import com.galmeto.firstcampro.china.setting.QuickSetupActivity;
import com.galmeto.firstcampro.china.setting.SaveQuickUpActivity;
import com.galmeto.firstcampro.china.setting.SettingActivity;
import com.galmeto.firstcampro.china.setting.RenameActivity;
import com.galmeto.firstcampro.china.setting.common.SelectDeviceActivity;
import com.galmeto.firstcampro.china.setting.SendModeActivity;
import com.galmeto.firstcampro.china.setting.WorkTimeActivity;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.AlertDialog;
import com.galmeto.firstcampro.china.widget.TwoButtonAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class CameraSettingFragment_L4D extends BaseMvpFragment<CameraSettingPresenter> implements ICameraSettingView {

    /**
     * Request codes for the editor activities started from onViewClicked; onActivityResult
     * dispatches on them, so each must stay distinct.
     */
    private static final int REQ_CODE_SELECT_CAMERA = 0;
    private static final int REQ_CODE_QUICK_SETUP = 1;
    private static final int REQ_CODE_CAMERA_MODE = 2;
    private static final int REQ_CODE_TRIGGER_MODE = 3;
    private static final int REQ_CODE_WORK_TIME = 4;
    private static final int REQ_CODE_SEND_MODE = 5;
    private static final int REQ_CODE_REMOTE_CONTROL = 6;
    private static final int REQ_CODE_SAVE_TO_QUICK_SETUP = 7;
    private static final int REQ_CODE_RENAME = 8;

    /**
     * Request codes matched by onRequestSuccessCallback and onRequestErrorCallback; current and
     * default parameters share one parser, and both save codes share one error handler.
     */
    private static final int NET_REQ_CODE_CAMERA_PARAMS = 1;
    private static final int NET_REQ_CODE_CAMERA_DEFAULT_PARAMS = 2;
    private static final int NET_REQ_CODE_SAVE_CAMERA_PARAMS = 3;
    private static final int NET_REQ_CODE_SAVE_QUICK_SETUP = 4;
    private static final int NET_REQ_CODE_GET_QUICK_SETUP_LIST = 5;
    public static final String PRODUCT_ID = "103";
    /**
     * Full camera list from the arguments; saveSuccess and saveQuickSuccess rename its entry at
     * cameraPosition.
     */
    private List<SettingCamera> allCameraSettings;
    /**
     * Selected camera from the arguments; its id, product id and names drive the requests and the
     * header texts.
     */
    private SettingCamera cameraSettings;
    /**
     * Index of the selected camera in allCameraSettings; -1 when the argument is absent, which
     * skips the rename sync after saving.
     */
    private int cameraPosition = -1;
    private String cameraId = null;
    /**
     * quickSetupList is the whole response and is handed to SaveQuickUpActivity; quickSetupArray
     * stays null until a list response arrives, and the quick setup row does nothing while it is
     * null.
     */
    private QuickSetupList quickSetupList;
    private List<QuickSetUp> quickSetupArray;
    /**
     * Index into the title list built in onViewClicked: 0 is the "not applied" entry, 1..n are
     * quickSetupArray entries and n+1 is the factory default.
     */
    private int quickSetupPosition = 0;
    /**
     * Parameters currently shown and edited; null until the first load succeeds, and most rows
     * return without action while it is null.
     */
    private CameraParameter_785 mParameter;
    /**
     * Mirrors the overwrite switch; bindDate resets it from each loaded parameter set, and the
     * switch row writes it to mParameter as "1" or "0".
     */
    private boolean isOverWrite = true;

    public static CameraSettingFragment_L4D newInstance() {
        return new CameraSettingFragment_L4D();
    }

    /**
     * Views are bound by UovBaseUtils.inject in onCreateView before initDataFromArguments writes
     * to them; the visibility of mRlSelectCameraExplain is the "camera selected" flag checked by
     * isSelectCamera.
     */
    @ViewInject(R.id.rl_camera_main_news_explain)
    private RelativeLayout mRlSelectCameraExplain;
    @ViewInject(R.id.tv_camera_name)
    private TextView mTvCameraName;
    @ViewInject(R.id.tv_quick_setup_explain)
    private TextView mTvQuickSetup;
    @ViewInject(R.id.tv_camera_rename)
    private TextView mTvRename;
    @ViewInject(R.id.tv_camera_model_explain)
    private TextView mTvCameraMode;
    @ViewInject(R.id.tv_camera_model_explain1)
    private TextView mTvCameraMode1;
    @ViewInject(R.id.tv_trigger_model_pir_explain)
    private TextView mTvTriggerModePirExplain;
    @ViewInject(R.id.tv_trigger_model_time_lapse_explain)
    private TextView mTvTriggerModeTimeLapseExplain;
    @ViewInject(R.id.tv_work_time_explain)
    private TextView mTvWorkTime;
    @ViewInject(R.id.tv_send_mode_explain)
    private TextView mTvSendMode;
    @ViewInject(R.id.tv_send_mode_explain_format)
    private TextView mTvSendModeFormat;
    @ViewInject(R.id.tv_remote_control_explain)
    private TextView mTvRemoteControl;
    @ViewInject(R.id.tv_camera_explain_simple)
    private TextView tvCameraExplainSimple;
    @ViewInject(R.id.llayout_camera_explain_complex)
    private LinearLayout llayoutCameraExplainComplex;
    @ViewInject(R.id.iv_camera_explain_up_down_arrow)
    private ImageView ivCameraExplainUpAndDownArrow;
    @ViewInject(R.id.tv_time_calibration_new)
    private TextView tvTimeCalibrationNew;
    @ViewInject(R.id.tv_phone_number)
    private TextView tvPhoneNumber;
    @ViewInject(R.id.tv_model_imei)
    private TextView mTvModelImei;
    /**
     * Its background image shows the overwrite switch state, icon_on or icon_off.
     */
    @ViewInject(R.id.v_overwrite)
    private View mVOverWrit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frame_camera_settting_uml4_cn, container, false);
        UovBaseUtils.inject(this, view);
        // Arguments must be read after injection, because they fill views, and before initDate,
        // because they create the presenter that initDate uses.
        initDataFromArguments(getArguments());
        initDate();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen collapses the device explanation to its short form, the state
        // the expand toggle in onViewClicked treats as collapsed.
        tvCameraExplainSimple.setVisibility(View.VISIBLE);
        llayoutCameraExplainComplex.setVisibility(View.GONE);
        ivCameraExplainUpAndDownArrow.setImageResource(R.mipmap.icon_expand);

    }

    @Override
    public void onPause() {
        super.onPause();
        // The phone number and time calibration rows are hidden on leaving, as in
        // initDataFromArguments; both views are handed to UIHelper.handleSelectCamera on a
        // camera-select result.
        tvPhoneNumber.setVisibility(View.GONE);
        tvTimeCalibrationNew.setVisibility(View.GONE);
    }

    /**
     * Requires arguments with a non-null "SelectCamera"; its id becomes cameraId and its names and
     * IMEI fill the header texts. It also creates the presenter and attaches this view, which must
     * happen before initDate issues requests.
     */
    @SuppressWarnings("unchecked")
    private void initDataFromArguments(Bundle bundle) {
        cameraSettings = (SettingCamera) bundle.getSerializable("SelectCamera");
        allCameraSettings = (List<SettingCamera>) bundle.getSerializable("SettingCameras");
        cameraPosition = getArguments().getInt("SelectPosition", -1);
        cameraId = cameraSettings.getId();
        mTvCameraName.setText(cameraSettings.getCamera());
        tvCameraExplainSimple.setText(String.format(getString(R.string.module_settings_device_explain_1), cameraSettings.getProductname()));
        mTvModelImei.setText(String.format(getString(R.string.module_settings_device_explain_2), cameraSettings.getProductname(), cameraSettings.getImei()));
        tvPhoneNumber.setVisibility(View.GONE);
        tvTimeCalibrationNew.setVisibility(View.GONE);
        // Making this row visible marks a camera as selected; isSelectCamera blocks every gated
        // action while it is GONE.
        mRlSelectCameraExplain.setVisibility(View.VISIBLE);
        // Starts on the "not applied" quick setup entry, position 0.
        quickSetupPosition = 0;
        mTvQuickSetup.setText(getString(R.string.module_settings_device_quick_setup_na));
        mTvQuickSetup.setVisibility(View.VISIBLE);
        mPresenter = new CameraSettingPresenter();
        mPresenter.attachView(this);
    }

    /**
     * Mode 0 requests the camera's current parameters, the same mode the reload paths use; the
     * quick setup list is requested by product id, which must parse as an int.
     */
    private void initDate() {
        getCameraParameter(0,cameraSettings.getId());
        getQuickSetUpList(cameraSettings.getProductid());
    }

    /**
     * Number of outstanding showProgress calls; the activity's progress view is hidden only when
     * the count drops back to zero.
     */
    private int showProcessCount = 0;

    private void showProgress() {
        showProcessCount++;
        ((SettingActivity)getActivity()).showProgress();
    }

    private void dismissProgress() {
        // The > 0 guard absorbs extra dismiss calls, such as onRequestErrorCallback followed by
        // onGetCameraParamsErrorCallback for one failed request, so the count never goes negative.
        if (showProcessCount > 0) {
            showProcessCount--;
        }
        if (showProcessCount == 0) {
            ((SettingActivity)getActivity()).dismissProgress();
        }
    }

    /**
     * Routes taps on the rows and buttons. Most rows first require a selected camera with network
     * (isSelectCamera) and loaded parameters, then open an editor seeded from mParameter with a
     * REQ_CODE so onActivityResult can take the result. The rename row has no such gate.
     */
    @Event({R.id.bt_apply_to_camera, R.id.bt_save_to_quickup, R.id.llayout_camera_explain_extend_trigger,
            R.id.rl_camera_main_news, R.id.rl_camera_name, R.id.rl_quick_set_up, R.id.rl_remote_control, R.id.rl_send_mode, R.id.rl_camera_mode, R.id.rl_work_time, R.id.rl_trigger_mode,R.id.rl_overwrite})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_camera_main_news:
                if (!isSelectCamera())
                    return;
                if (mParameter == null)
                    return;
                // The device picker gets captions built in the same order as allCameraSettings,
                // plus the current phone number; if no list was passed, the row does nothing.
                if (allCameraSettings != null) {
                    ArrayList<String> cameraList = new ArrayList<>(allCameraSettings.size());
                    for (SettingCamera cam : allCameraSettings) {
                        cameraList.add(cam.getDevicenamecaption());
                    }
                    SelectDeviceActivity.openActivityForResult(this, cameraSettings.getId(), cameraSettings.getDevicenamecaption(), cameraList, allCameraSettings,mParameter.getPhonenumber(), null, REQ_CODE_SELECT_CAMERA);
                }
                break;
            case R.id.rl_camera_mode:
                if (mParameter == null)
                    return;
                if (!isSelectCamera())
                    return;
                Log.d("Adam", "mParameter.getVideoLength() = " + mParameter.getVideoLength());
                UML4_CN_CameraModeActivity.openActivityForResult(this, mParameter.getCameraMode(), mParameter.getPhotoSize(), mParameter.getPhotoBurst(), mParameter.getVideoSize(),  mParameter.getVideoLength(),mParameter.getBurstSpeed(), mParameter.getSendingOption(),mParameter.getShutter(),mParameter.getFlashPower(),REQ_CODE_CAMERA_MODE);
                break;
            case R.id.rl_trigger_mode:
                if (!isSelectCamera()) {
                    return;
                }

                if (mParameter == null) {
                    return;
                }

                Intent intentTriggerMode = new Intent(getActivity(), UML4_CN_TriggerModeActivity.class);
                intentTriggerMode.putExtra("Sensitivity", mParameter.getSensitivity());
                intentTriggerMode.putExtra("TriggerInterval", mParameter.getTriggerInterval());
                intentTriggerMode.putExtra("TriggerIntervalUnit", mParameter.getTriggerIntervalUnit());
                intentTriggerMode.putExtra("Timelapse", mParameter.getTimelapse());
                intentTriggerMode.putExtra("TimelapseUnit", mParameter.getTimelapseUnit());
                intentTriggerMode.putExtra("triggermode", mParameter.getTriggerMode());
                intentTriggerMode.putExtra("ProductID", mParameter.getProductid());
                startActivityForResult(intentTriggerMode, REQ_CODE_TRIGGER_MODE);
                break;
            case R.id.rl_work_time:
                if (!isSelectCamera()) {
                    return;
                }

                if (mParameter == null) {
                    return;
                }

                // Four schedule slots, each with start, stop and on/off flag, plus four week
                // values, are passed as separate extras.
                Intent intentWorkTime = new Intent(getActivity(), WorkTimeActivity.class);
                intentWorkTime.putExtra("Start1onoff", mParameter.getStart1OnOff());
                intentWorkTime.putExtra("Start1", mParameter.getStart1());
                intentWorkTime.putExtra("Stop1", mParameter.getStop1());
                intentWorkTime.putExtra("Start2", mParameter.getStart2());
                intentWorkTime.putExtra("Stop2", mParameter.getStop2());
                intentWorkTime.putExtra("Start2onoff", mParameter.getStart2OnOff());
                intentWorkTime.putExtra("Start3", mParameter.getStart3());
                intentWorkTime.putExtra("Stop3", mParameter.getStop3());
                intentWorkTime.putExtra("Start3onoff", mParameter.getStart3OnOff());
                intentWorkTime.putExtra("Start4", mParameter.getStart4());
                intentWorkTime.putExtra("Stop4", mParameter.getStop4());
                intentWorkTime.putExtra("Start4onoff", mParameter.getStart4OnOff());
                intentWorkTime.putExtra("Week1", mParameter.getWeek1());
                intentWorkTime.putExtra("Week2", mParameter.getWeek2());
                intentWorkTime.putExtra("Week3", mParameter.getWeek3());
                intentWorkTime.putExtra("Week4", mParameter.getWeek4());
                startActivityForResult(intentWorkTime, REQ_CODE_WORK_TIME);
                break;
            case R.id.rl_send_mode:
                if (!isSelectCamera()) {
                    return;
                }
                if (mParameter == null)
                    return;
                SendModeActivity.openActivityForResult(this, mParameter.getSendMode(), mParameter.getSendOriginal(), mParameter.getProductid(), REQ_CODE_SEND_MODE);
                break;
            case R.id.rl_remote_control:
                if (!isSelectCamera()) {
                    return;
                }
                if (mParameter == null)
                    return;
                Intent intentRemote = new Intent(getActivity(), CommandRespondActivity.class);
                // The remote control value is a 1-based string while the option list is 0-based,
                // so "1" selects index 0; a non-numeric value makes Integer.valueOf throw.
                intentRemote.putExtra("Position", Integer.valueOf(mParameter.getRemoteControl()) - 1);
                intentRemote.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(getActivity(), R.array.module_settings_device_remote_control_options));
                intentRemote.putExtra("selectCamerID", cameraId);
                startActivityForResult(intentRemote, REQ_CODE_REMOTE_CONTROL);
                break;
            case R.id.rl_quick_set_up:
                if (!isSelectCamera()) {
                    return;
                }
                // Titles follow the quickSetupPosition scheme: "not applied" first, then each
                // saved setup, then the factory default last; with 2 saved setups the list has 4
                // entries and position 3 is the default.
                ArrayList<String> quickSetupTitles = new ArrayList<>();
                quickSetupTitles.add(getString(R.string.module_settings_device_quick_setup_na));
                // Until a quick setup list has arrived quickSetupArray is null and the row does
                // nothing.
                if (quickSetupArray == null) {
                    return;
                }
                for (QuickSetUp quickSetup : quickSetupArray) {
                    quickSetupTitles.add(quickSetup.getTitle());
                }
                quickSetupTitles.add(getString(R.string.module_settings_device_quick_setup_default));
                QuickSetupActivity.openActivityForResult(this, cameraSettings.getCamera(), quickSetupTitles, quickSetupPosition, REQ_CODE_QUICK_SETUP);
                break;
            case R.id.rl_overwrite:
                if (!isSelectCamera()) {
                    return;
                }
                // The switch flips even before parameters load; the new value reaches mParameter
                // only if it exists, and bindDate later overwrites isOverWrite from loaded data.
                if (isOverWrite) {
                    isOverWrite = false;
                    mVOverWrit.setBackgroundResource(R.mipmap.icon_off);
                }else {
                    isOverWrite = true;
                    mVOverWrit.setBackgroundResource(R.mipmap.icon_on);
                }

                if (mParameter != null) {
                    mParameter.setOverWrite(isOverWrite ? "1" : "0");
                }
                break;
            case R.id.rl_camera_name:
                // The new name comes back through REQ_CODE_RENAME and is sent only when settings
                // are applied.
                RenameActivity.openActivityForResult(CameraSettingFragment_L4D.this, mTvRename.getText().toString(), REQ_CODE_RENAME);
                break;
            case R.id.bt_save_to_quickup:
                if (!isSelectCamera()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), SaveQuickUpActivity.class);
                intent.putExtra("QuickSetups", quickSetupList);
                // cameraId must be a numeric string here, or parseInt throws.
                intent.putExtra("CameraID", Integer.parseInt(cameraId));
                intent.putExtra("productId", cameraSettings.getProductid());
                intent.putExtra("ModelName",cameraSettings.getProductname());
                startActivityForResult(intent, REQ_CODE_SAVE_TO_QUICK_SETUP);
                break;
            case R.id.llayout_camera_explain_extend_trigger:
                // Toggles between the short explanation and the detailed block, swapping the arrow
                // icon to match.
                if (tvCameraExplainSimple.getVisibility() == View.VISIBLE) {
                    tvCameraExplainSimple.setVisibility(View.GONE);
                    llayoutCameraExplainComplex.setVisibility(View.VISIBLE);
                    ivCameraExplainUpAndDownArrow.setImageResource(R.mipmap.icon_contraction);
                } else {
                    tvCameraExplainSimple.setVisibility(View.VISIBLE);
                    llayoutCameraExplainComplex.setVisibility(View.GONE);
                    ivCameraExplainUpAndDownArrow.setImageResource(R.mipmap.icon_expand);
                }
                break;
            case R.id.bt_apply_to_camera:
                if (isSelectCamera()) {
                    // The trimmed rename text becomes the saved camera name, so it must pass
                    // FormatUtils.isFormatCameraName before the confirmation dialog opens.
                    if (!FormatUtils.isFormatCameraName(mTvRename.getText().toString().trim())) {
                        Toast.makeText(NewUlianCloudApplication.getInstance(), getString(R.string.notFormatName), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    showConfirmBeforeSaveParams();
                }

                break;
        }
    }

    /**
     * True while a reload triggered by choosing the "not applied" quick setup is pending; if that
     * load fails, onGetCameraParamsErrorCallback retries once instead of showing a toast, and any
     * load result clears it.
     */
    private boolean isfrom = false;

    /**
     * Cancelled results and results without data are ignored. Each case hands the returned Intent,
     * with mParameter where relevant, to UIHelper to refresh the matching summary views.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        String rebootCameraId;
        switch (requestCode) {
            case REQ_CODE_SELECT_CAMERA:
                // When UIHelper returns an id, the hosting activity replaces this fragment using
                // that id.
                rebootCameraId = UIHelper.handleSelectCamera(tvCameraExplainSimple, tvPhoneNumber, tvTimeCalibrationNew, cameraSettings, mParameter, data);
                if (rebootCameraId != null) {
                    ((SettingActivity) getActivity()).replaceFragment(rebootCameraId);
                }
                break;
            case REQ_CODE_QUICK_SETUP:
                handleSelectQuickSetup(data);
                break;
            case REQ_CODE_CAMERA_MODE:
                UIHelper.handleCameraMode(mTvCameraMode,mTvCameraMode1,mParameter,data);
                break;
            case REQ_CODE_TRIGGER_MODE:
                UIHelper.handleTriggerMode(mTvTriggerModePirExplain, mTvTriggerModeTimeLapseExplain,mParameter,data);
                break;
            case REQ_CODE_WORK_TIME:
                UIHelper.handleWorkText(mTvWorkTime, mParameter, data);
                break;
            case REQ_CODE_SEND_MODE:
                UIHelper.handleSendMode(mTvSendMode, mTvSendModeFormat,mParameter,data);
                break;
            case REQ_CODE_REMOTE_CONTROL:
                UIHelper.handleRemoteControl(mTvRemoteControl, mParameter,data);
                break;
            case REQ_CODE_SAVE_TO_QUICK_SETUP:
                handleSaveToQuickSetup(data);
                break;
            case REQ_CODE_RENAME:
                // Only the label changes here; mTvRename is read again when saving.
                String cameraname = data.getStringExtra("CameraName");
                UIHelper.setRenameExplain(mTvRename,cameraname);
                break;
        }
    }

    /**
     * Values kept from the current parameters across a quick setup switch; whichever load arrives
     * next (onGetCameraParamsSuccessCallback or setCameraParams) writes the non-empty ones into
     * the new mParameter and clears them. tempTimeZoneId is cleared there but not applied.
     */
    private String tempPhoneNumber = null;
    private String tempTimeZoneId = null;
    private String tempSummerTime = null;
    private String tempCountryId = null;

    /**
     * Applies the entry chosen in QuickSetupActivity. -1 means no position was returned.
     * Camera-specific values are kept only when mParameter has already loaded.
     */
    private void handleSelectQuickSetup(Intent data) {
        quickSetupPosition = data.getIntExtra("quicksetupposition", -1);
        if (quickSetupPosition == -1) {
            return;
        }
        // Phone number, country id and summer time are carried over so switching presets keeps
        // these camera-specific values.
        if (mParameter != null) {
            tempPhoneNumber = mParameter.getPhonenumber();
            tempCountryId = mParameter.getCodecountryid();
            tempSummerTime = mParameter.getSummertime();
        }
        // Position 0 reloads the camera's own current parameters; isfrom marks this reload for a
        // single retry on failure.
        if (quickSetupPosition == 0) {
            mTvQuickSetup.setText(getString(R.string.module_settings_device_quick_setup_na));
            if (cameraSettings != null) {
                isfrom = true;
                getCameraParameter(0,cameraSettings.getId());
            }
        } else if (quickSetupPosition == quickSetupArray.size() + 2 - 1) {
            // last entry of the list is the factory default setup
            mTvQuickSetup.setText(getString(R.string.module_settings_device_quick_setup_default));
            // The restored values replace mParameter through the same handling as a normal load.
            getDefaultParameter(cameraSettings.getId());
        } else {
            // Positions 1..n map to quickSetupArray index position - 1; position 2, for example,
            // applies the second saved setup by its id.
            mTvQuickSetup.setText(quickSetupArray.get(quickSetupPosition - 1).getTitle());
            mPresenter.prmUml4cnQuickSetup(this, quickSetupArray.get(quickSetupPosition - 1).getId());
        }
    }

    /**
     * SaveQuickUpActivity returns the id of the preset to write and whether the list changed. With
     * a TitleId and loaded parameters, mParameter takes that id and the camera name and is saved
     * as a quick setup; IsNeedFresh reloads the list so the picker shows the new titles.
     */
    private void handleSaveToQuickSetup(Intent data) {
        String tittleId = data.getStringExtra("TitleId");
        boolean isNeedFresh = data.getBooleanExtra("IsNeedFresh", false);
        if (tittleId != null && mParameter != null) {
            mParameter.setId(tittleId);
            mParameter.setCameraName(cameraSettings.getCamera());
            mPresenter.saveUml4cnQuickSetup(this, mParameter.toModel());
        }
        if (isNeedFresh) {
            getQuickSetUpList(cameraSettings.getProductid());
        }
    }

    /**
     * Pending time zone and summer time for the next confirmed save; the dialog applies
     * newSummerTime to mParameter and clears both.
     */
    private String newTzid = null;
    private String newSummerTime = null;

    /**
     * Builds the confirmation text from the remote control type and value, both strings, and needs
     * mParameter loaded. Type "2" gives the "off" text; type "0" with value "1" the real-time
     * text; type "0" with a larger value the delay text; anything else falls back to the generic
     * apply prompt with the camera name.
     */
    private String getRemoteControlMsg() {
        String msg = "";
        if ("2".equals(mParameter.getRemotecontroltype())) {
            msg = getString(R.string.remotecontrol_off);
        } else if ("0".equals(mParameter.getRemotecontroltype()) && "1".equals(mParameter.getRemoteControl())) {
            msg = String.format(getString(R.string.remotecontrol_data_realtime), mTvCameraName.getText().toString());
        } else if ("0".equals(mParameter.getRemotecontroltype()) && Integer.parseInt(mParameter.getRemoteControl()) > 1) {
            String[] remoteControls = getResources().getStringArray(R.array.module_settings_device_remote_control_options);
            // Value "5" reads the fifth option (index 4) and, being 4 or more, uses
            // remotecontrol_data_delays, while "2" and "3" use the singular text; the label is
            // passed once without its last character and once with "Delay" and "H" removed.
            String remoteControl = remoteControls[Integer.parseInt(mParameter.getRemoteControl()) - 1];
            int irControlResId = Integer.parseInt(mParameter.getRemoteControl()) < 4 ? R.string.remotecontrol_data_delay : R.string.remotecontrol_data_delays;
            msg = String.format(getString(irControlResId), remoteControl.substring(0, remoteControl.length() - 1), mTvCameraName.getText().toString(), remoteControl.replace("Delay", "").replace("H", ""));
        } else {
            msg = String.format(getResources().getString(R.string.module_settings_apply_settings_confirm), mTvCameraName.getText().toString());
        }
        return msg;
    }

    /**
     * Maps type "2" to 1 and every other type to 0.
     */
    private int getRemoteControlType() {
        String remoteControlType = mParameter.getRemotecontroltype();
        if (remoteControlType.equals("2")) {
            return 1;
        }
        return 0;
    }

    /**
     * With remote control type 1 the dialog gets no dismiss callback, so no save is issued from
     * it. Otherwise dismissing it writes the pending summer time, trimmed name and camera id into
     * mParameter and saves it through the presenter.
     */
    private void showConfirmBeforeSaveParams() {
        String msg = getRemoteControlMsg();
        int remoteControlType = getRemoteControlType();

        TwoButtonAlertDialog dialog = TwoButtonAlertDialog.createTwoButton(getActivity());
        dialog.setMsg(msg);
        dialog.setOnDissmiss(remoteControlType == 1 ? null : new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                if (!TextUtils.isEmpty(newTzid)) {
                    newTzid = null;
                }
                if (!TextUtils.isEmpty(newSummerTime)) {
                    mParameter.setSummertime(newSummerTime);
                    newSummerTime = null;
                }
                mParameter.setCameraName(mTvRename.getText().toString().trim());
                mParameter.setCameraId(cameraId);
                mPresenter.saveUml4cn(CameraSettingFragment_L4D.this, mParameter.toModel());
            }
        });
        dialog.setOnCancle(null);
        dialog.show();
    }

    /**
     * Gate for most actions: a camera must be marked selected and the network connected; either
     * failure shows a toast and returns false.
     */
    private boolean isSelectCamera() {
        if (mRlSelectCameraExplain.getVisibility() == View.GONE) {
            Toast.makeText(NewUlianCloudApplication.getInstance(), NewUlianCloudApplication.getInstance().getResources().getString(R.string.pleaseSelectCamera), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!FirstCamproUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(NewUlianCloudApplication.getInstance(), NewUlianCloudApplication.getInstance().getResources().getString(R.string.netWorkError), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * parseInt requires a numeric product id.
     */
    private void getQuickSetUpList(String productId) {
        mPresenter.getQuickSetups(this, Integer.parseInt(productId));
    }

    /**
     * The mode is forwarded to getCameraParams103; every call in this class passes 0.
     */
    private void getCameraParameter(int mode,String cameraId) {
        mPresenter.getCameraParams103(this, cameraId,mode);
    }

    private void getDefaultParameter(String id) {
        mPresenter.getCamerarestore103(this, id);
    }

    ////数据处理
    protected void bindDate(CameraParameter_785 mEntity) {
        // Both callers pass mParameter itself, so blanking a phone number stored as the literal
        // text "null" on mParameter also changes mEntity.
        if (mEntity.getPhonenumber().equals("null")) {
            mParameter.setPhonenumber("");
        }
        // Each UIHelper call fills one row's summary; the rename field is seeded from the header
        // camera name.
        UIHelper.setCameraModeExplain(mTvCameraMode,mTvCameraMode1,mEntity);
        UIHelper.setTriggerModeExplain(mTvTriggerModePirExplain,mTvTriggerModeTimeLapseExplain,mEntity);
        UIHelper.setWorkTimeExplain(mTvWorkTime,mEntity);
        UIHelper.setSendingModeExplain(mTvSendMode,mTvSendModeFormat,mEntity);
        UIHelper.setRemoteControlExplain(mTvRemoteControl,mEntity);
        UIHelper.setRenameExplain(mTvRename,mTvCameraName.getText().toString());
        // isOverWrite follows the loaded value so the switch row toggles from the right state.
        isOverWrite = UIHelper.setOverrideSwitch(mVOverWrit,mEntity);
    }

    @Override
    protected void onRequestSuccessCallback(String result, int reqCode) {
        // Every raw response first decrements the progress count, then is parsed according to its
        // request code.
        dismissProgress();
        switch (reqCode) {
            case NET_REQ_CODE_CAMERA_PARAMS:
            case NET_REQ_CODE_CAMERA_DEFAULT_PARAMS:
                onGetCameraParamsSuccessCallback(result);
                break;
            case NET_REQ_CODE_GET_QUICK_SETUP_LIST:
                onGetQuickSetupListSuccessCallback(result);
                break;
            case NET_REQ_CODE_SAVE_CAMERA_PARAMS:
                onSaveCameraParamsSuccess(result);
                break;
            case NET_REQ_CODE_SAVE_QUICK_SETUP:
                onSaveQuickSetupSuccess(result);
                break;
        }
    }

    @Override
    protected void onRequestErrorCallback(String error, int reqCode) {
        // Failed requests also decrement the progress count before routing; both save codes share
        // one dialog handler.
        dismissProgress();
        switch (reqCode) {
            case NET_REQ_CODE_CAMERA_PARAMS:
            case NET_REQ_CODE_CAMERA_DEFAULT_PARAMS:
                onGetCameraParamsErrorCallback(error);
                break;
            case NET_REQ_CODE_GET_QUICK_SETUP_LIST:
                onGetQuickSetupListErrorCallback(error);
                break;
            case NET_REQ_CODE_SAVE_CAMERA_PARAMS:
            case NET_REQ_CODE_SAVE_QUICK_SETUP:
                onSaveCameraParamsErrorCallback(error);
                break;
        }
    }

    /**
     * Parses a current or default parameter response; the status is compared as the text "true".
     * Success with null content leaves mParameter as it was, and any other status goes to the
     * error path with the server message.
     */
    private void onGetCameraParamsSuccessCallback(String result) {
        isfrom = false;
        Gson gson = new Gson();
        CameraParameterList_785 cameraParameterList = gson.fromJson(result, CameraParameterList_785.class);
        if (cameraParameterList.getStatus().getSuccess().equals("true")) {
            if (cameraParameterList.getContent() != null) {
                mParameter = cameraParameterList.getContent();

                // Reapplies the values kept by handleSelectQuickSetup, only when non-empty, and
                // clears them so each applies once.
                if (!TextUtils.isEmpty(tempPhoneNumber)) {
                    mParameter.setPhonenumber(tempPhoneNumber);
                    tempPhoneNumber = null;
                }
                if (!TextUtils.isEmpty(tempCountryId)) {
                    mParameter.setCodecountryid(tempCountryId);
                    tempCountryId = null;
                }
                if (!TextUtils.isEmpty(tempTimeZoneId)) {
                    tempTimeZoneId = null;
                }
                if (!TextUtils.isEmpty(tempSummerTime)) {
                    mParameter.setSummertime(tempSummerTime);
                    tempSummerTime = null;
                }
                bindDate(mParameter);
            }
        } else {
            onGetCameraParamsErrorCallback(cameraParameterList.getStatus().getMessage());
        }
    }

    private void onGetCameraParamsErrorCallback(String msg) {
        dismissProgress();
        // "specialError" is silent. A failed reload after choosing "not applied" is retried once
        // with mode 0, with isfrom cleared first so a second failure shows a toast; any other
        // failure shows its message.
        if (!msg.equals("specialError")) {
            if (isfrom) {
                // Counts the retry so the dismiss triggered by its response keeps the counter
                // balanced.
                showProgress();
                isfrom = false;
                getCameraParameter(0,cameraId);
            } else {
                Toast.makeText(NewUlianCloudApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onGetQuickSetupListSuccessCallback(String result) {
        // Second dismiss for the same response; the zero guard in dismissProgress keeps the count
        // from going negative.
        dismissProgress();
        Gson gson = new Gson();
        quickSetupList = gson.fromJson(result, QuickSetupList.class);
        if (quickSetupList.getStatus().getSuccess().equals("true")) {
            if (result.contains("content")) {
                quickSetupArray = quickSetupList.getContent();
            } else {
                quickSetupArray = new ArrayList<>();
            }
        } else {
            onGetQuickSetupListErrorCallback(quickSetupList.getStatus().getMessage());
        }
    }

    /**
     * A failed quick setup load shows nothing and leaves quickSetupArray unchanged, null on a
     * first load.
     */
    private void onGetQuickSetupListErrorCallback(String msg) {
        dismissProgress();

    }

    /**
     * Only an explicit "false" status is handled, by showing the server message; "true" needs
     * nothing further here.
     */
    private void onSaveCameraParamsSuccess(String result) {
        Gson gson = new Gson();
        CameraStatuObject cameraStatuObject = gson.fromJson(result, CameraStatuObject.class);
        if (cameraStatuObject.getStatus().getSuccess().equals("false")) {
            onSaveCameraParamsErrorCallback(cameraStatuObject.getStatus().getMessage());
        } else if (cameraStatuObject.getStatus().getSuccess().equals("true")) {
        }
    }

    /**
     * Same handling as onSaveCameraParamsSuccess, for the quick setup save response.
     */
    private void onSaveQuickSetupSuccess(String result) {
        Gson gson = new Gson();
        CameraStatuObject cameraStatuObject = gson.fromJson(result, CameraStatuObject.class);
        if (cameraStatuObject.getStatus().getSuccess().equals("false")) {
            onSaveCameraParamsErrorCallback(cameraStatuObject.getStatus().getMessage());
        } else if (cameraStatuObject.getStatus().getSuccess().equals("true")) {
        }
    }

    /**
     * Hides the activity's progress directly, bypassing showProcessCount, unless the activity is
     * finishing; a one-button dialog appears only for a non-empty message other than
     * "specialError".
     */
    private void onSaveCameraParamsErrorCallback(String msg) {
        if (!getActivity().isFinishing()) {
            ((SettingActivity) getActivity()).dismissProgress();
        }
        if (msg != null && !msg.equals("") && !msg.equals("specialError")) {
            AlertDialog dialog = AlertDialog.createOneButton(getActivity());
            dialog.setMsg(msg);
            dialog.setOnDissmiss(null);
            dialog.show();
        }
    }

    /**
     * A null content becomes an empty list, matching the raw JSON path, so the quick setup row can
     * open.
     */
    @Override
    public void getQuickSetups(QuickSetupList quickSetupList) {
        this.quickSetupList = quickSetupList;
        quickSetupArray = quickSetupList.getContent();
        if (quickSetupArray == null)
            quickSetupArray = new ArrayList<>();
    }

    /**
     * Converts the model type to the bean type of the same simple name before sharing
     * setCameraParams with the restore callback.
     */
    @Override
    public void getCameraParams(com.galmeto.firstcampro.china.model.CameraParameter_785 mEntity) {
        setCameraParams(CameraParameter_785.fromModel(mEntity));
    }

    /**
     * Shared by the current and default parameter callbacks. isfrom is cleared even for a null
     * entity, which is otherwise ignored; a non-null one becomes mParameter, receives the
     * carried-over values and is rendered.
     */
    public void setCameraParams(CameraParameter_785 mEntity) {
        isfrom = false;
        if (mEntity != null) {
            mParameter = mEntity;

            if (!TextUtils.isEmpty(tempPhoneNumber)) {
                mParameter.setPhonenumber(tempPhoneNumber);
                tempPhoneNumber = null;
            }
            if (!TextUtils.isEmpty(tempCountryId)) {
                mParameter.setCodecountryid(tempCountryId);
                tempCountryId = null;
            }
            if (!TextUtils.isEmpty(tempTimeZoneId)) {
                tempTimeZoneId = null;
            }
            if (!TextUtils.isEmpty(tempSummerTime)) {
                mParameter.setSummertime(tempSummerTime);
                tempSummerTime = null;
            }
            bindDate(mParameter);
        }
    }

    /**
     * Defaults are applied exactly like current parameters, so a carried-over phone number,
     * country and summer time survive a switch to factory defaults.
     */
    @Override
    public void getCamerarestore(com.galmeto.firstcampro.china.model.CameraParameter_785 entity) {
        setCameraParams(CameraParameter_785.fromModel(entity));
    }

    /**
     * After a successful save the edited name in mTvRename is copied to the list entry, the header
     * and cameraSettings, only when cameraPosition indexes allCameraSettings.
     */
    @Override
    public void saveQuickSuccess() {
        if (cameraPosition != -1 && cameraPosition < allCameraSettings.size()) {
            allCameraSettings.get(cameraPosition).setCamera(mTvRename.getText().toString());
            mTvCameraName.setText(mTvRename.getText().toString());
            if (cameraSettings != null) {
                cameraSettings.setCamera(mTvRename.getText().toString());
            }
        }
    }

    /**
     * Same rename sync as saveQuickSuccess, then shows the presenter's message in a one-button
     * dialog.
     */
    @Override
    public void saveSuccess(String msg) {
        if (cameraPosition != -1 && cameraPosition < allCameraSettings.size()) {
            allCameraSettings.get(cameraPosition).setCamera(mTvRename.getText().toString());
            mTvCameraName.setText(mTvRename.getText().toString());
            if (cameraSettings != null) {
                cameraSettings.setCamera(mTvRename.getText().toString());
            }
        }
        AlertDialog dialog = AlertDialog.createOneButton(getActivity());
        dialog.setMsg(msg);
        dialog.setOnDissmiss(null);
        dialog.show();
    }

    /**
     * Interface callbacks this screen leaves empty.
     */
    @Override
    public void getCamList(SettingCameraList list) {

    }

    @Override
    public void getTimezones(TimeZoneList list) {

    }

}
