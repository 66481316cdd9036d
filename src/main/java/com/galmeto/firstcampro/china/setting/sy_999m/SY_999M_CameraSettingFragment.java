/*
 * Shows and edits the parameters of one camera, then sends them back through
 * CameraSettingPresenter. onCreateView injects the views, creates the presenter and reads the
 * selected camera, camera list and position from the fragment arguments. It then asks for time
 * zones, and only once they arrive does getTimezones request the camera parameters and the quick
 * setup list. Parameters land in mParameter through setCameraParams or the parameter success
 * listener, and bindData renders every summary row from them. Setting rows open an editor activity
 * under their own request code, and onActivityResult routes the returned extras into mParameter
 * and redraws that row. Apply shows a confirmation dialog whose dismiss callback sends mParameter
 * to the presenter.
 */
package com.galmeto.firstcampro.china.setting.sy_999m;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galmeto.base.common.util.LogUtil;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.IView.ICameraSettingView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpFragment;
import com.galmeto.firstcampro.china.bean.CameraParameterList_785;
import com.galmeto.firstcampro.china.bean.CameraParameter_785;
import com.galmeto.firstcampro.china.bean.CameraStatuObject;
import com.galmeto.firstcampro.china.model.QuickSetUp;
import com.galmeto.firstcampro.china.bean.QuickSetupList;
import com.galmeto.firstcampro.china.bean.SettingCamera;
import com.galmeto.firstcampro.china.bean.SettingCameraList;
import com.galmeto.firstcampro.china.bean.TimeZone;
import com.galmeto.firstcampro.china.bean.TimeZoneList;
import com.galmeto.firstcampro.china.presenter.CameraSettingPresenter;
import com.galmeto.firstcampro.china.setting.CommandRespondActivity;
import com.galmeto.firstcampro.china.setting.QuickSetupActivity;
import com.galmeto.firstcampro.china.setting.SaveQuickUpActivity;
import com.galmeto.firstcampro.china.setting.SendingFileLimitActivity;
import com.galmeto.firstcampro.china.setting.SettingActivity;
import com.galmeto.firstcampro.china.setting.TimeCalibrationActivity;
import com.galmeto.firstcampro.china.setting.RenameActivity;
import com.galmeto.firstcampro.china.setting.common.SelectDeviceActivity;
import com.galmeto.firstcampro.china.setting.WorkTimeActivity;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.AlertDialog;
import com.galmeto.firstcampro.china.widget.TwoButtonAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 999M的相机参数设置项目.
 */
public class SY_999M_CameraSettingFragment extends BaseMvpFragment<CameraSettingPresenter> implements ICameraSettingView {

    /**
     * Compared case-insensitively with mParameter.getProductid() in selectCameraMode to set the
     * boolean "CameraL4" extra for the camera mode editor.
     */
    public static final String PRODUCT_ID = "102";

    /**
     * request code for selecting a camera.
     */
    private static final int REQ_CODE_SELECT_CAMERA = 0;

    /**
     * request codes for the setting pages.
     */
    private final static int QUICK_SETUP = 1;
    /**
     * The request codes run 0 through 9 and must stay distinct, because onActivityResult switches
     * on them. A new editor needs an unused value and a matching case there.
     */
    private final static int CAMERA_MODE = 2;
    private final static int TRIGGER_MODE = 3;
    private final static int WORK_TIME = 4;
    private final static int SEND_MODE = 5;
    private final static int REMOTE_CONTROL = 6;
    private final static int TIME_ZONE = 7;
    private final static int SAVE_TO_QUICK_SETUP = 8;
    private final static int RENAME = 9;

    /**
     * sensitivity option keys by index.
     */
    public static String[] videoArraysen = {"off", "0", "1", "2"};

    /**
     * camera name.
     */
    @ViewInject(R.id.tv_camera_name)
    private TextView mTvCameraName;
    /**
     * Holds the editable camera name. applyToCamera validates this text and sends it as the camera
     * name, and saveSuccess and saveQuickSuccess copy it into the camera lists.
     * updateCameraNamesAndDescription resets it from settingCamera.
     */
    @ViewInject(R.id.tv_camera_rename)
    private TextView tvRename;
    /**
     * camera explain.
     */
    @ViewInject(R.id.rl_camera_main_news_explain)
    private RelativeLayout mRlSelectCameraExplain;
    /**
     * Filled from a format string with the product name and IMEI.
     */
    @ViewInject(R.id.tv_model_imei)
    private TextView tvModelImei;
    /**
     * Hidden by initView; handleSelectCamera shows it only when the reselected camera's phone
     * number differs from the one in mParameter.
     */
    @ViewInject(R.id.tv_phone_number)
    private TextView tvPhoneNumber;

    /**
     * camera explain.
     */
    @ViewInject(R.id.llayout_camera_explain_complex)
    private LinearLayout llayout_camera_explain_complex;
    /**
     * Switched between the expand and contraction icons in step with which explain block is
     * visible.
     */
    @ViewInject(R.id.iv_camera_explain_up_down_arrow)
    private ImageView ivCameraExplainUpAndDownArrow;
    @ViewInject(R.id.tv_camera_explain_simple)
    private TextView tv_camera_explain_simple;
    @ViewInject(R.id.tv_quick_setup_explain)
    private TextView tvQuickSetup;
    @ViewInject(R.id.tv_time_calibration_explain)
    private TextView tvTimeCalibration;
    /**
     * Hidden by initView; handleSelectCamera fills it with the summer time "off" text but keeps it
     * hidden.
     */
    @ViewInject(R.id.tv_time_calibration_new)
    private TextView tvTimeCalibrationNew;
    @ViewInject(R.id.tv_camera_model_explain)
    private TextView tvCameraMode;
    /**
     * Second camera mode line, carrying the flash power summary. setCameraModeText hides it in
     * video mode ("1") and shows it otherwise.
     */
    @ViewInject(R.id.tv_camera_model_explain1)
    private TextView tvCameraMode1ForFlushPower;
    @ViewInject(R.id.tv_trigger_model_explain)
    private TextView tvTriggerMode;
    @ViewInject(R.id.tv_work_time_explain)
    private TextView tvWorkTime;
    @ViewInject(R.id.tv_send_mode_explain)
    private TextView tvSendMode;
    @ViewInject(R.id.tv_remote_control_explain)
    private TextView tvRemoteControl;

    /**
     * when selected camera
     */
    private List<SettingCamera> mCameras;
    /**
     * Kept parallel to mCameras: entry i is the devicenamecaption of mCameras entry i. The save
     * callbacks overwrite the entry at selectedCameraPosition with the renamed text.
     */
    private ArrayList<String> mCameraNames;
    /**
     * mTimezoneNames and mTimezoneIds are built from this list in the same order. A position
     * returned by the time calibration editor therefore indexes all three lists alike.
     */
    private List<TimeZone> mTimeZones;
    /**
     * -1 when the "SelectPosition" argument is missing. The save callbacks update the camera lists
     * only when it is not -1 and smaller than mCameras.size().
     */
    private int selectedCameraPosition = -1;

    /**
     * The camera being edited. updateCameraNamesAndDescription reads its name, and quick setup and
     * product-id lookups use it, so those paths need it to be non-null.
     */
    private SettingCamera settingCamera;
    /**
     * String id of the camera being edited. saveToQuickUp parses it with Integer.parseInt, so it
     * must hold a decimal integer there.
     */
    private String selectCameraID = null;
    /**
     * Null until the first parameter response. Most editor launchers return early while it is
     * null, but the result handlers write into it directly, so they assume it has been loaded.
     */
    private CameraParameter_785 mParameter;
    /**
     * The raw quick setup response, passed whole to SaveQuickUpActivity so that page can list the
     * existing entries.
     */
    private QuickSetupList quickSetupList;

    /**
     * 时区名字列表
     */
    private ArrayList<String> mTimezoneNames;
    /**
     * 时区ID列表
     */
    private ArrayList<String> mTimezoneIds;
    /**
     * quick setup value..两个变量，一个是实际情况的代表顺序，一个是翻译后的真实字符串.
     */
    private List<QuickSetUp> mSetUps;
    /**
     * Position 0 is the N/A label, then the titles of mSetUps in order, and the last entry is the
     * default label. Quick setup entry k therefore sits at mSetUps index k - 1.
     */
    private ArrayList<String> mSetUpStrings;
    /**
     * Index into mSetUpStrings of the current choice. initDate starts it at 0 (N/A), and a result
     * of -1 from the editor leaves it at -1.
     */
    private int quickSetupPosition = -1;

    /**
     * triggermode ,camera mode and etc...
     */
    private int videoLengthIndex;
    /**
     * Snapshots of the server's remote control value and control type, taken in bindRemoteControl.
     * checkRemoteControl picks the confirmation text from these, not from later edits in the
     * remote control editor.
     */
    private String originalRemoteControl;
    private String originalControlType;
    /**
     * Localized sensitivity and interval texts, rebuilt by bindTriggerMode and handleTriggerMode
     * before setTriggerModeText is called.
     */
    private String sensitivityString;
    private String triggerIntervalString;
    /**
     * overwrite use.
     */
    @ViewInject(R.id.v_overwrite)
    private View vOverwrite;
    /**
     * Mirrors the overwrite switch. It starts true, bindOverwrite replaces it from the loaded
     * parameters, and isOverwrite writes it back into mParameter as "1" or "0".
     */
    private boolean isOverWrite = true;

    /**
     * time calibration item use during request.
     */
    private String newSummerTime = null;
    /**
     * Snapshots taken before a quick setup reload. The success listener copies phone, country and
     * summer time back onto the new parameters; setCameraParams copies only phone and country.
     * tempTimeZoneId is the zone chosen in the time calibration editor, null while it is off.
     */
    private String tempPhoneNumber = null;
    /**
     * Set by handleTimeCalibration from mTimezoneIds, read by selectTimeCalibration as the initial
     * "Tzid" (with "0" when empty), and cleared when the apply dialog's dismiss callback runs.
     */
    private String tempTimeZoneId = null;
    private String tempSummerTime = null;
    private String tempCountryId = null;

    /**
     * Returns a fragment without arguments. initDate reads "SelectCamera", "SettingCameras" and
     * "SelectPosition" from getArguments(), so the caller must set arguments before the view is
     * created.
     */
    public static SY_999M_CameraSettingFragment newInstance() {
        return new SY_999M_CameraSettingFragment();
    }

    /**
     * Bound only to the camera name row. It opens RenameActivity with the current rename text, and
     * handleRenameEvent receives the result.
     */
    @Event(R.id.rl_camera_name)
    private void onViewClicked(View v) {
        if (!isSelectCamera()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_camera_name:
                RenameActivity.openActivityForResult(this, tvRename.getText().toString(), RENAME);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the other rows, this skips the camera and network check and waits only for
     * mParameter. It passes the id, displayed name, both camera lists and the current phone
     * number, and handleSelectCamera receives the result.
     */
    @Event(R.id.rl_camera_main_news_explain)
    private void selectCamera(View v) {
        if (mParameter == null) {
            return;
        }
        SelectDeviceActivity.openActivityForResult(this,
                selectCameraID,
                mTvCameraName.getText().toString(),
                mCameraNames,
                mCameras,
                mParameter.getPhonenumber(),
                null,
                REQ_CODE_SELECT_CAMERA);
    }

    /**
     * Swaps the short explain line for the detailed block and back. onResume always restores the
     * collapsed state.
     */
    @Event(R.id.tv_camera_explain_simple)
    private void toggleCameraExplain(View v) {
        if (tv_camera_explain_simple.getVisibility() == View.VISIBLE) {
            tv_camera_explain_simple.setVisibility(View.GONE);
            llayout_camera_explain_complex.setVisibility(View.VISIBLE);
            ivCameraExplainUpAndDownArrow.setImageResource(R.mipmap.icon_contraction);
        } else {
            tv_camera_explain_simple.setVisibility(View.VISIBLE);
            llayout_camera_explain_complex.setVisibility(View.GONE);
            ivCameraExplainUpAndDownArrow.setImageResource(R.mipmap.icon_expand);
        }
    }

    /**
     * Passes the display list built by getQuickSetups together with the current position, so the
     * editor can mark the active choice.
     */
    @Event(R.id.ry_quick_setup)
    private void selectQuickSetUp(View v) {
        if (!isSelectCamera()) {
            return;
        }
        QuickSetupActivity.openActivityForResult(this, settingCamera.getCamera(), mSetUpStrings, quickSetupPosition, QUICK_SETUP);
    }

    /**
     * Camera mode "1" is treated as video; any other value takes the photo branch.
     */
    @Event(R.id.ry_camera_mode)
    private void selectCameraMode(View v) {
        if (!isSelectCamera()) {
            return;
        }
        if (mParameter == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), SY_999M_CameraModeActivity.class);
        // An empty mode is stored as "0" before it is sent, so the editor and the later parse in
        // bindCameraMode always get a value.
        if (mParameter.getCameraMode().equals("")) {
            mParameter.setCameraMode("0");
        }
        intent.putExtra("ProductID", mParameter.getProductid());
        intent.putExtra("CameraMode", mParameter.getCameraMode());
        // "Size" and "Range" carry the video size and length in video mode, and the photo size and
        // burst count otherwise. The video values are also sent separately under their own keys.
        if (mParameter.getCameraMode().equals("1")) {
            intent.putExtra("Size", mParameter.getVideoSize());
            intent.putExtra("Range", mParameter.getVideoLength());
        } else {
            intent.putExtra("Size", mParameter.getPhotoSize());
            intent.putExtra("Range", mParameter.getPhotoBurst());
        }
        intent.putExtra("videosize", mParameter.getVideoSize());
        intent.putExtra("videorange", mParameter.getVideoLength());
        intent.putExtra("videoLengthIndex", videoLengthIndex);
        intent.putExtra("FlashPower", mParameter.getFlashPower());
        intent.putExtra("BurstSpeed", mParameter.getBurstSpeed());
        intent.putExtra("Shutter", mParameter.getShutter());
        // The sending option is passed as an Integer, so it must hold a decimal integer or
        // Integer.valueOf throws.
        intent.putExtra("SendingOptions", Integer.valueOf(mParameter.getSendingOption()));
        intent.putExtra("CameraL4", mParameter.getProductid().equalsIgnoreCase(PRODUCT_ID));
        startActivityForResult(intent, CAMERA_MODE);
    }

    /**
     * Sends the current sensitivity, trigger interval, time lapse with their units, the trigger
     * mode and the product id. handleTriggerMode reads the editor's result.
     */
    @Event(R.id.ry_trigger_model)
    private void selectTriggerMode(View v) {
        if (!isSelectCamera()) {
            return;
        }
        if (mParameter == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), SY_999M_TriggerModeActivity.class);
        intent.putExtra("Sensitivity", mParameter.getSensitivity());
        intent.putExtra("TriggerInterval", mParameter.getTriggerInterval());
        intent.putExtra("TriggerIntervalUnit", mParameter.getTriggerIntervalUnit());
        intent.putExtra("Timelapse", mParameter.getTimelapse());
        intent.putExtra("TimelapseUnit", mParameter.getTimelapseUnit());
        intent.putExtra("triggermode", mParameter.getTriggerMode());
        intent.putExtra("ProductID", mParameter.getProductid());
        startActivityForResult(intent, TRIGGER_MODE);
    }

    /**
     * Sends all four work time slots with their on/off flags and week strings. handleWorkTime
     * stores the result and redraws the row.
     */
    @Event(R.id.ry_work_time)
    private void selectWorkTime(View v) {
        if (!isSelectCamera()) {
            return;
        }
        if (mParameter == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), WorkTimeActivity.class);
        intent.putExtra("Start1onoff", mParameter.getStart1OnOff());
        intent.putExtra("Start1", mParameter.getStart1());
        intent.putExtra("Stop1", mParameter.getStop1());
        intent.putExtra("Start2", mParameter.getStart2());
        intent.putExtra("Stop2", mParameter.getStop2());
        intent.putExtra("Start2onoff", mParameter.getStart2OnOff());
        intent.putExtra("Start3", mParameter.getStart3());
        intent.putExtra("Stop3", mParameter.getStop3());
        intent.putExtra("Start3onoff", mParameter.getStart3OnOff());
        intent.putExtra("Start4", mParameter.getStart4());
        intent.putExtra("Stop4", mParameter.getStop4());
        intent.putExtra("Start4onoff", mParameter.getStart4OnOff());
        intent.putExtra("Week1", mParameter.getWeek1());
        intent.putExtra("Week2", mParameter.getWeek2());
        intent.putExtra("Week3", mParameter.getWeek3());
        intent.putExtra("Week4", mParameter.getWeek4());
        startActivityForResult(intent, WORK_TIME);
    }

    /**
     * Opens the sending limit editor with the on/off flag and the current limit. handleSendMode
     * receives the result.
     */
    @Event(R.id.ry_sending_file_limit)
    private void selectSendMode(View v) {
        if (!isSelectCamera()) {
            return;
        }
        if (mParameter == null) {
            return;
        }
        SendingFileLimitActivity.openActivityForResult(this, mParameter.getSendmodeonoff(), mParameter.getSendMode(), SEND_MODE);
    }

    /**
     * The stored remote control value counts from 1, while the options list counts from 0.
     * "Position" is therefore value minus 1: a stored "3" opens with option index 2 selected.
     */
    @Event(R.id.ry_remote_control)
    private void selectRemoteControl(View v) {
        if (!isSelectCamera()) {
            return;
        }
        if (mParameter == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), CommandRespondActivity.class);
        intent.putExtra("Position", Integer.valueOf(mParameter.getRemoteControl()).intValue() - 1);
        intent.putStringArrayListExtra("StringArrayList",
                FormatUtils.getNativeStringList(getActivity(),
                        R.array.module_settings_device_remote_control_options));
        intent.putExtra("selectCamerID", selectCameraID);
        startActivityForResult(intent, REMOTE_CONTROL);
    }

    /**
     * Flips the flag and the icon at once. The flag reaches mParameter only if parameters are
     * loaded; otherwise bindOverwrite later replaces it with the server value.
     */
    @Event(R.id.ry_overwrite)
    private void isOverwrite(View v) {
        if (!isSelectCamera()) {
            return;
        }

        if (isOverWrite) {
            isOverWrite = false;
            vOverwrite.setBackgroundResource(R.mipmap.icon_off);
        } else {
            isOverWrite = true;
            vOverwrite.setBackgroundResource(R.mipmap.icon_on);
        }
        if (mParameter != null) {
            mParameter.setOverWrite(isOverWrite ? "1" : "0");
        }
    }

    /**
     * Sends the current summer time and the zone chosen earlier in this session, with "0" when
     * none is chosen. The name and id lists are passed in matching order.
     */
    @Event(R.id.ry_time_calibration)
    private void selectTimeCalibration(View v) {
        if (!isSelectCamera()) {
            return;
        }
        if (mParameter == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), TimeCalibrationActivity.class);
        intent.putExtra("summertime", mParameter.getSummertime());
        intent.putExtra("Tzid", TextUtils.isEmpty(tempTimeZoneId) ? "0" : tempTimeZoneId);
        intent.putStringArrayListExtra("TimeZoneList", mTimezoneNames);
        intent.putStringArrayListExtra("TimeZoneListid", mTimezoneIds);
        startActivityForResult(intent, TIME_ZONE);
    }

    /**
     * The displayed name must pass FormatUtils.isFormatCameraName; otherwise a toast is shown and
     * nothing is sent. A valid name goes on to the confirmation dialog.
     */
    @Event(R.id.tv_apply_to_camera)
    private void applyToCamera(View v) {
        if (!isSelectCamera()) {
            return;
        }
        if (!FormatUtils.isFormatCameraName(tvRename.getText().toString())) {
            Toast.makeText(NewUlianCloudApplication.getInstance(), getString(R.string.notFormatName), Toast.LENGTH_SHORT).show();
            return;
        }
        checkRemoteControl();
    }

    /**
     * Passes the existing quick setup list, the camera id as an int and the product name.
     * handleSaveToQuickSetup receives the result.
     */
    @Event(R.id.tv_save_to_quick_setup)
    private void saveToQuickUp(View v) {
        if (!isSelectCamera()) {
            return;
        }
        Intent intent = new Intent(getActivity(), SaveQuickUpActivity.class);
        intent.putExtra("QuickSetups", quickSetupList);
        intent.putExtra("CameraID", Integer.parseInt(selectCameraID));
        intent.putExtra("ModelName", settingCamera.getProductname());
        startActivityForResult(intent, SAVE_TO_QUICK_SETUP);
    }

    /**
     * The order matters: injection fills the view fields that initView uses, and initView creates
     * the presenter that initDate calls.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frame_camera_settting_sy_999m, container, false);

        UovBaseUtils.inject(this, rootView);

        initView();

        initDate();

        return rootView;
    }


    /**
     * The phone and time-zone lines start hidden and are shown again only through
     * updateCameraNamesAndDescription.
     */
    private void initView() {
        tvPhoneNumber.setVisibility(View.GONE);
        tvTimeCalibrationNew.setVisibility(View.GONE);

        mPresenter = new CameraSettingPresenter();
        mPresenter.attachView(this);
    }

    /**
     * Parameters are not requested here. initDate always asks for time zones, and the getTimezones
     * callback then loads parameters and quick setups, so parameters arrive only after the zone
     * lists exist.
     */
    private void initDate() {
        settingCamera = (SettingCamera) getArguments().getSerializable("SelectCamera"); //current camera from arguments.
        mCameras = (List<SettingCamera>) getArguments().getSerializable("SettingCameras");
        selectedCameraPosition = getArguments().getInt("SelectPosition", -1);

        // With a camera in the arguments, the header shows an empty phone number, both optional
        // lines stay hidden, and quick setup starts at position 0 (N/A).
        if (settingCamera != null) { //build camera related UI.
            selectCameraID = settingCamera.getId();
            updateCameraNamesAndDescription(
                    settingCamera.getCamera(), //camera name
                    settingCamera.getProductname(), //product name
                    settingCamera.getImei(), //IMEI
                    "", //phone number
                    false, //phone number visibility
                    "", //time zone name
                    false);
            tvQuickSetup.setText(getString(R.string.module_settings_device_quick_setup_na));
            quickSetupPosition = 0;
            tvQuickSetup.setVisibility(View.VISIBLE);
        }

        // A camera list in the arguments fills the name list at once; without one, the list is
        // requested and getCamList fills both.
        if (mCameras != null) {
            if (mCameraNames != null) {
                mCameraNames.clear();
            } else {
                mCameraNames = new ArrayList<>();
            }
            for (SettingCamera camera : mCameras) {
                mCameraNames.add(camera.getDevicenamecaption());
            }
        } else {
            mPresenter.getCamList(this);
        }

        // Requested in every case. Its callback builds the zone lists and starts the parameter
        // load.
        mPresenter.getTimezones(this);
    }

    /**
     * Collapses the camera explain block each time the fragment resumes, including on return from
     * an editor.
     */
    @Override
    public void onResume() {
        super.onResume();
        tv_camera_explain_simple.setVisibility(View.VISIBLE);
        llayout_camera_explain_complex.setVisibility(View.GONE);
        ivCameraExplainUpAndDownArrow.setImageResource(R.mipmap.icon_expand);
    }

    /**
     * 子Activity回来的展示.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or missing data leaves mParameter and every row unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        switch (requestCode) {
            case REQ_CODE_SELECT_CAMERA:
                handleSelectCamera(data);
                break;
            case QUICK_SETUP:
                handleQuickSetup(data);
                break;
            case CAMERA_MODE:
                handleCameraMode(data);
                break;
            case TRIGGER_MODE:
                handleTriggerMode(data);
                break;
            case WORK_TIME:
                handleWorkTime(data);
                break;
            case SEND_MODE:
                handleSendMode(data);
                break;
            case REMOTE_CONTROL:
                handleRemoteControl(data);
                break;
            case TIME_ZONE:
                handleTimeCalibration(data);
                break;
            case SAVE_TO_QUICK_SETUP:
                handleSaveToQuickSetup(data);
                break;
            case RENAME:
                handleRenameEvent(data);
                break;
        }
    }

    /**
     * Fills the header from format strings. The rename text comes from settingCamera rather than
     * from cameraName, so settingCamera must be set before this is called.
     */
    private void updateCameraNamesAndDescription(String cameraName,
                                                 String cameraProductName,
                                                 String cameraIMEI,
                                                 String cameraPhoneNumber,
                                                 boolean showCameraPhoneNumber,
                                                 String cameraTimeString,
                                                 boolean showCameraTimezoneString) {
        mTvCameraName.setText(cameraName);
        tv_camera_explain_simple.setText(String.format(getString(R.string.module_settings_device_explain_1), cameraProductName));
        tvModelImei.setText(String.format(getString(R.string.module_settings_device_explain_2), cameraProductName, cameraIMEI));

        mRlSelectCameraExplain.setVisibility(View.VISIBLE);

        tvPhoneNumber.setText(String.format(getString(R.string.module_settings_device_explain_3), cameraPhoneNumber));
        tvPhoneNumber.setVisibility(showCameraPhoneNumber ? View.VISIBLE : View.GONE);


        tvTimeCalibrationNew.setText(cameraTimeString);
        tvTimeCalibrationNew.setVisibility(showCameraTimezoneString ? View.VISIBLE : View.GONE);
        // Trimmed so surrounding spaces in the stored name do not reach the name check in
        // applyToCamera.
        tvRename.setText(settingCamera.getCamera().trim());
        tvRename.setVisibility(View.VISIBLE);
    }

    /**
     * Reselecting the same camera updates it in place. A different camera makes SettingActivity
     * replace this fragment, which loads that camera from scratch.
     */
    private void handleSelectCamera(Intent data) {
        String selectedCameraId = data.getStringExtra(SelectDeviceActivity.INTENT_KEY_CAMERA_ID);
        data.getStringExtra(SelectDeviceActivity.INTENT_KEY_CAMERA_NAME);
        String selectedCameraPhoneNumber = data.getStringExtra(SelectDeviceActivity.INTENT_KEY_CAMERA_SIM_NUMBER);

        // Ids are compared case-sensitively here but case-insensitively in the loop below.
        boolean isSameCamera = selectedCameraId.equals(selectCameraID);
        if (isSameCamera) {
            // [INFO]: 相同相机仅更新电话号码
            // 在选取 Select devices 页面时,如果新选相机与原来选中的相机相同,则只更新电话号码
            // 刷新数据&界面展示
            for (SettingCamera camera : mCameras) {
                if (camera.getId().equalsIgnoreCase(selectedCameraId)) {
                    settingCamera = camera;
                    break;
                }
            }

            // The phone line is shown only when the number changed. For example, returning the
            // same number keeps it hidden.
            boolean hasPhoneNumberChanged = !mParameter.getPhonenumber().equals(selectedCameraPhoneNumber);
            String newCameraSummbertime = getString(R.string.module_settings_device_time_calibration_off);
            String cameraTimeZoneString = String.format(getString(R.string.module_settings_device_explain_4), newCameraSummbertime);

            mParameter.setPhonenumber(selectedCameraPhoneNumber);
            // Summer time is reset to "0", and the time line gets the "off" text but stays hidden,
            // since the last argument is false.
            mParameter.setSummertime("0");

            updateCameraNamesAndDescription(settingCamera.getCamera(), //camera name
                    settingCamera.getProductname(), //product name
                    settingCamera.getImei(), //IMEI
                    mParameter.getPhonenumber(), //phone number
                    hasPhoneNumberChanged, //phone number visibility
                    cameraTimeZoneString, //time zone name
                    false);
            return;
        }

        // [INFO]: 刷新界面展示.
        Activity activity = getActivity();
        ((SettingActivity) activity).replaceFragment(selectedCameraId);
    }

    /**
     * A result of -1 changes nothing. Otherwise phone, country and summer time are snapshotted
     * first, so the reloaded parameters keep them. Take the list [N/A, A, B, Default]: position 0
     * reloads the camera's own parameters, 3 restores defaults, and 1 or 2 load quick setup A or
     * B.
     */
    private void handleQuickSetup(Intent data) {
        quickSetupPosition = data.getIntExtra("quicksetupposition", -1);
        if (quickSetupPosition != -1) {
            // keep the values that the reloaded parameters must not overwrite.
            tempPhoneNumber = mParameter.getPhonenumber();
            tempCountryId = mParameter.getCodecountryid();
            tempSummerTime = mParameter.getSummertime();
            tvQuickSetup.setText(mSetUpStrings.get(quickSetupPosition));
            // Position 0 sets isfrom so that the first failed reload is retried once by the error
            // listener.
            if (quickSetupPosition == 0) {
                // [INFO]: N/A, show quick setup result from current camera.
                if (settingCamera != null) {
                    isfrom = true;
                    getCameraParameter(0, selectCameraID);
                }
            } else if (quickSetupPosition == 0 || quickSetupPosition == mSetUpStrings.size() - 1) {
                // [INFO]: position is 0 or the last one in the quick setup list.
                if (quickSetupPosition == mSetUpStrings.size() - 1) {
                    // [INFO]: last item in the list
                    getDefaultParameter(selectCameraID);
                }
            } else {
                // Shifted by one because mSetUpStrings starts with the N/A entry. Position 2 loads
                // mSetUps entry 1.
                mPresenter.prmSy999mQuickSetup(this, mSetUps.get(quickSetupPosition - 1).getId());
            }
        }
    }

    /**
     * The editor returns photo values under "Size" and "Range" and video values under "videosize"
     * and "videorange". All are stored whatever the mode, and the *_Text extras give the localized
     * labels for the summary.
     */
    private void handleCameraMode(Intent data) {
        // update data.
        mParameter.setCameraMode(data.getStringExtra("CameraMode"));
        mParameter.setPhotoSize(data.getStringExtra("Size"));
        mParameter.setPhotoBurst(data.getStringExtra("Range"));
        mParameter.setFlashPower(data.getStringExtra("FlashPower"));
        mParameter.setBurstSpeed(data.getStringExtra("BurstSpeed"));
        // If the editor omits "SendingOptions", the current value is kept as the default.
        mParameter.setSendingOption(String.valueOf(data.getIntExtra("SendingOptions",
                Integer.valueOf(mParameter.getSendingOption()).intValue())));
        mParameter.setShutter(data.getStringExtra("Shutter"));
        mParameter.setVideoSize(data.getStringExtra("videosize"));
        videoLengthIndex = data.getIntExtra("videoLengthIndex", 0);
        // A negative index is clamped to 0, so setCameraModeText sees a short video and shows no
        // warning icon.
        videoLengthIndex = videoLengthIndex > -1 ? videoLengthIndex : 0;
        mParameter.setVideoLength(data.getStringExtra("videorange"));


        String cameraModeOption = data.getStringExtra("CameraMode_Text");
        String cameraPhotoSize = data.getStringExtra("Size_Text");
        String cameraPhotoBurst = data.getStringExtra("Length_Text");
        String cameraPhotoPower = data.getStringExtra("FlashPower_Text");
        String cameraModeAdjust = String.format(getActivity().getResources().getString(R.string.module_settings_device_camera_mode_explain), cameraModeOption, cameraPhotoSize, cameraPhotoBurst);
        String cameraPowerAdjust = String.format(getString(R.string.module_settings_device_camera_mode_explain1), cameraPhotoPower);

        setCameraModeText(cameraModeAdjust, mParameter.getCameraMode(), mParameter.getPhotoBurst(), mParameter.getFlashPower(), videoLengthIndex, cameraPowerAdjust);
    }

    /**
     * Stores the returned trigger values into mParameter, then rebuilds the localized sensitivity,
     * interval and time lapse texts for setTriggerModeText. The warning flag is always false on
     * this path.
     */
    private void handleTriggerMode(Intent data) {
        mParameter.setTriggerMode(data.getStringExtra("triggermode"));
        LogUtil.i("Sensitivityfrag:" + data.getStringExtra("Sensitivity"));
        mParameter.setSensitivity(data.getStringExtra("Sensitivity"));
        mParameter.setTriggerInterval(data.getStringExtra("TriggerInterval"));
        mParameter.setTriggerIntervalUnit(data.getStringExtra("TriggerIntervalUnit"));
        LogUtil.i("设置页收到的值，TriggerInterval=" + data.getStringExtra("TriggerInterval") + "==" +
                "TriggerIntervalUnit" + data.getStringExtra("TriggerIntervalUnit"));

        // Set timelapse
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(data.getStringExtra("Timelapse"));
        String cameraTimelapse = m.replaceAll("").trim();

        mParameter.setTimelapse(cameraTimelapse);
        mParameter.setTimelapseUnit(data.getStringExtra("TimelapseUnit"));
        LogUtil.i("设置页收到的值，Timelapse=" + data.getStringExtra("Timelapse") + "==" +
                "TimelapseUnit=" + data.getStringExtra("TimelapseUnit"));
        if (data.getStringExtra("Pir_sensitivity") != null) {
            sensitivityString = data.getStringExtra("Pir_sensitivity");
        }
        if (data.getStringExtra("Pir_interval") != null) {
            triggerIntervalString = data.getStringExtra("Pir_interval");
        }

        // The sensitivity value indexes videoArraysen to get a key in the localized options array.
        // For example, "1" maps to key "0", and "0" maps to "off".
        sensitivityString = FormatUtils.getNativeStringListItem(getActivity(), R.array.module_settings_device_trigger_mode_pir_sensitivity_options,
                videoArraysen[Integer.valueOf(data.getStringExtra("Sensitivity"))]);
        // Trigger mode "1" overrides the sensitivity text with "off", and mode "0" overrides the
        // time lapse text with "off".
        if (data.getStringExtra("triggermode").equals("1")) {
            sensitivityString = "off";
        }

        String cameraTimeLapse = data.getStringExtra("Time_lapse");
        if (data.getStringExtra("triggermode").equals("0")) {
            cameraTimeLapse = "off";
        }
        // Units "s", "m" and "h" become localized labels; any other unit string is shown as it
        // came.
        String cameraTimerTagMin = data.getStringExtra("TriggerIntervalUnit");
        if (cameraTimerTagMin.equals("s")) {
            cameraTimerTagMin = getString(R.string.module_settings_device_unit_sec);
        }
        if (cameraTimerTagMin.equals("m")) {
            cameraTimerTagMin = getString(R.string.module_settings_device_unit_min);
        }
        if (cameraTimerTagMin.equals("h")) {
            cameraTimerTagMin = getString(R.string.module_settings_device_unit_hour);
        }

        // The interval is joined to its unit without a space; for example, "10" with unit "s"
        // becomes "10" followed by the seconds label.
        triggerIntervalString = data.getStringExtra("TriggerInterval") + cameraTimerTagMin;
        setTriggerModeText(sensitivityString, triggerIntervalString,
                false, cameraTimeLapse, data.getStringExtra("triggermode"));
    }

    /**
     * All four on/off flags are stored. Times and weeks are taken only for slots switched on with
     * "1", so a slot switched off keeps its previous times in mParameter.
     */
    private void handleWorkTime(Intent data) {
        String cameraStart1OnOff = data.getStringExtra("Start1onoff");
        String cameraStart2OnOff = data.getStringExtra("Start2onoff");
        String cameraStart3OnOff = data.getStringExtra("Start3onoff");
        String cameraStart4OnOff = data.getStringExtra("Start4onoff");

        mParameter.setStart1OnOff(cameraStart1OnOff);
        mParameter.setStart2OnOff(cameraStart2OnOff);
        mParameter.setStart3OnOff(cameraStart3OnOff);
        mParameter.setStart4OnOff(cameraStart4OnOff);

        if (cameraStart1OnOff.equals("1")) {
            mParameter.setStart1(data.getStringExtra("Start1"));
            mParameter.setStop1(data.getStringExtra("Stop1"));
            mParameter.setWeek1(data.getStringExtra("Week1"));
        }
        if (cameraStart2OnOff.equals("1")) {
            mParameter.setStart2(data.getStringExtra("Start2"));
            mParameter.setStop2(data.getStringExtra("Stop2"));
            mParameter.setWeek2(data.getStringExtra("Week2"));
        }

        if (cameraStart3OnOff.equals("1")) {
            mParameter.setStart3(data.getStringExtra("Start3"));
            mParameter.setStop3(data.getStringExtra("Stop3"));
            mParameter.setWeek3(data.getStringExtra("Week3"));
        }

        if (cameraStart4OnOff.equals("1")) {
            mParameter.setStart4(data.getStringExtra("Start4"));
            mParameter.setStop4(data.getStringExtra("Stop4"));
            mParameter.setWeek4(data.getStringExtra("Week4"));
        }

        bindWorkTimeDate(mParameter);
    }

    /**
     * Off ("0") also sets the limit to "0" and shows the off text. When on, a limit of "0" shows
     * the first explanation, and any other limit is placed into the second one.
     */
    private void handleSendMode(Intent data) {
        String sendmodeonoff = data.getStringExtra("SendModeOnOff");
        String sendMode = data.getStringExtra("SendMode");

        mParameter.setSendmodeonoff(sendmodeonoff);
        if (sendmodeonoff.equals("0")) {
            mParameter.setSendMode(sendmodeonoff);
            tvSendMode.setText(getActivity().getResources().getString(R.string.setting_send_mode_explain_off));
        } else {
            mParameter.setSendMode(sendMode);
            if (sendMode.equals("0")) {
                tvSendMode.setText(getString(R.string.module_settings_device_sending_file_limit_explain_1));
            } else {
                tvSendMode.setText(getString(R.string.module_settings_device_sending_file_limit_explain_2,
                        sendMode));
            }
        }
    }

    /**
     * A position of -1 keeps the stored value; otherwise the position is stored as returned, as a
     * string. The trailing space gives the icon span in setRemoteControlText a character to
     * replace.
     */
    private void handleRemoteControl(Intent data) {
        int primaryPostion = data.getIntExtra("Position", -1);
        if (primaryPostion != -1) {
            mParameter.setRemoteControl(String.valueOf(primaryPostion));
        }
        String cameraControlOption = data.getStringExtra("RemoteControl");
        setRemoteControlText(cameraControlOption + " ", mParameter.getRemoteControl());
    }

    /**
     * Summer time is always stored. A position indexes both mTimezoneIds and mTimeZones, while -1
     * clears tempTimeZoneId and shows the off text.
     */
    private void handleTimeCalibration(Intent data) {
        int position_timezone = data.getIntExtra("Position", -1);
        mParameter.setSummertime(data.getStringExtra("summertime"));
        LogUtil.i("position_timezone:" + position_timezone);
        tempTimeZoneId = position_timezone != -1 ? mTimezoneIds.get(position_timezone) : null;
        if (position_timezone != -1) {
            LogUtil.i("position_timezone!=-1");
            tvTimeCalibration.setText(mTimeZones.get(position_timezone).getName());

        } else {
            LogUtil.i("position_timezone == -1");
            tvTimeCalibration.setText(getResources().getString(R.string.setting_send_mode_explain_off));
        }
    }

    /**
     * A returned title id saves the current parameters under that id with the camera's name. A
     * separate IsNeedFresh flag reloads the quick setup list for the camera's product.
     */
    private void handleSaveToQuickSetup(Intent data) {
        String id = data.getStringExtra("TitleId");
        if (id != null) {
            mParameter.setCameraName(settingCamera.getCamera());
            mParameter.setId(id);
            mPresenter.saveSy999mQuickSetup(this, mParameter.toModel());
        }
        boolean isNeedFresh = data.getBooleanExtra("IsNeedFresh", false);
        if (isNeedFresh) {
            getQuickSetupList(settingCamera.getProductid());
        }
    }

    /**
     * Only the displayed name changes; it reaches the server when applied. An empty name becomes
     * "NULL", and any other is upper-cased, so "cam1" becomes "CAM1".
     */
    private void handleRenameEvent(Intent data) {
        String cameraName = data.getStringExtra("CameraName");
        if (cameraName != null) {
            cameraName = cameraName.length() == 0 ? "NULL" : cameraName.toUpperCase();
            tvRename.setText(cameraName);
        }
    }

    // data interaction.
    private void getQuickSetupList(String productId) {
        mPresenter.getQuickSetups(this, Integer.parseInt(productId));
    }

    /**
     * The presenter takes the camera id first and the save flag second, the reverse of this
     * method's parameter order.
     */
    private void getCameraParameter(int isSaveCommand, String selectCameraID) {
        mPresenter.getCameraParams102(this, selectCameraID, isSaveCommand);
    }

    /**
     * Asks the presenter for default parameters; getCamerarestore receives the answer.
     */
    private void getDefaultParameter(String selectCameraID) {
        mPresenter.getCamerarestore102(this, selectCameraID);
    }

    // UI binder.
    private void updateCameraSettings() {

    }

    /**
     * An empty camera mode is set to "0" first, because bindCameraMode parses mode-dependent
     * fields and compares the mode.
     */
    protected void bindData(CameraParameter_785 parameter) {
        if (TextUtils.isEmpty(parameter.getCameraMode())) {
            parameter.setCameraMode("0");
        }
        bindTimeCalibration(parameter);
        bindCameraMode(parameter);
        bindTriggerMode(parameter);
        bindWorkTimeDate(parameter);
        bindSendingFileLimit(parameter);
        bindRemoteControl(parameter);
        bindOverwrite(parameter);
    }

    private void bindTimeCalibration(CameraParameter_785 cameraParameter) {
    }

    /**
     * set text for camera mode.
     */
    private void bindCameraMode(CameraParameter_785 cameraParameter) {
        // Video mode reads size and length, and photo mode reads size, burst and flash power. Each
        // branch sets videoLengthIndex, which setCameraModeText and the camera mode editor use.
        String cameraModeOption = FormatUtils.getNativeStringListItem(getActivity(), R.array.module_settings_device_camera_mode_options, cameraParameter.getCameraMode());
        if (cameraParameter.getCameraMode().equalsIgnoreCase("1")) {
            // The video size list is indexed in reverse order: a stored size of "1" selects entry
            // "2", and "3" selects entry "0".
            int cameraPhotoSizePosition = 3 - Integer.parseInt(cameraParameter.getVideoSize());
            String cameraPhotoSize = FormatUtils.getNativeStringListItem(getActivity(), R.array.VideoSize_785, String.valueOf(cameraPhotoSizePosition));

            // Lengths map in steps of five: "15" gives index 2, and anything below 10, such as "5"
            // or "3", gives index 0 after clamping.
            int cameraPhotoLengthPosition = Integer.valueOf(cameraParameter.getVideoLength()) / 5 - 1;
            cameraPhotoLengthPosition = cameraPhotoLengthPosition > -1 ? cameraPhotoLengthPosition : 0;
            videoLengthIndex = cameraPhotoLengthPosition;
            String cameraPhotoLength = FormatUtils.getNativeStringListItem(getActivity(), R.array.VideoLength_785, String.valueOf(cameraPhotoLengthPosition));
            // Empty because the flash power line is hidden in video mode.
            String cameraPowerAdjust = "";

            String cameraModeAdjust = getString(R.string.module_settings_device_camera_mode_explain,
                    cameraModeOption, //camera mode: e.g Video
                    cameraPhotoSize, //size: e.g 1080p
                    cameraPhotoLength //length: e.g 5s
            );
            setCameraModeText(cameraModeAdjust, cameraParameter.getCameraMode(), cameraParameter.getPhotoBurst(),
                    cameraParameter.getFlashPower(), videoLengthIndex, cameraPowerAdjust);
        } else {
            int cameraPhotoSizePosition = Integer.parseInt(cameraParameter.getPhotoSize());
            String cameraPhotoSize = FormatUtils.getNativeStringListItem(getActivity(), R.array.module_settings_device_camera_mode_photo_size_options, String.valueOf(cameraPhotoSizePosition));

            // The burst count counts from 1, so burst "3" gives index 2; "0" is clamped to 0.
            int cameraPhotoBurstPosition = Integer.valueOf(cameraParameter.getPhotoBurst()) - 1;
            cameraPhotoBurstPosition = cameraPhotoBurstPosition > -1 ? cameraPhotoBurstPosition : 0;
            // Photo mode reuses videoLengthIndex for the burst index, so it is passed on to the
            // camera mode editor.
            videoLengthIndex = cameraPhotoBurstPosition;

            String cameraPhotoBurst = FormatUtils.getNativeStringListItem(getActivity(), R.array.module_settings_device_camera_mode_photo_burst_options, String.valueOf(cameraPhotoBurstPosition));
            String cameraPhotoPower = FormatUtils.getNativeStringListItem(getActivity(), R.array.module_settings_device_camera_mode_photo_flash_power_options, cameraParameter.getFlashPower());
            String cameraModeAdjust = String.format(getActivity().getResources()
                    .getString(R.string.module_settings_device_camera_mode_explain), cameraModeOption, cameraPhotoSize, cameraPhotoBurst);
            String cameraPowerAdjust = String.format(getActivity().getResources()
                    .getString(R.string.module_settings_device_camera_mode_explain1), cameraPhotoPower);
            setCameraModeText(cameraModeAdjust, cameraParameter.getCameraMode(), cameraParameter.getPhotoBurst(),
                    cameraParameter.getFlashPower(), videoLengthIndex, cameraPowerAdjust);
        }
    }

    /**
     * Builds the sensitivity and interval texts from the stored values, then the time lapse text.
     * The interval unit "s" turns on the warning icon.
     */
    private void bindTriggerMode(CameraParameter_785 cameraParameter) {
        sensitivityString = FormatUtils.getNativeStringListItem(getActivity(), R.array.module_settings_device_trigger_mode_pir_sensitivity_options,
                videoArraysen[Integer.valueOf(cameraParameter.getSensitivity())]);
        String beepFlag = cameraParameter.getTriggerInterval();
        boolean showTriggerWarning;
        // Only "s" is checked; any other interval unit, "h" included, is shown with the minutes
        // label.
        if (cameraParameter.getTriggerIntervalUnit().equals("s")) {
            beepFlag += (String) getString(R.string.module_settings_device_unit_sec);
            // an interval in seconds shows the warning icon.
            showTriggerWarning = true;
        } else {
            beepFlag += (String) getString(R.string.module_settings_device_unit_min);
            showTriggerWarning = false;
        }
        triggerIntervalString = beepFlag;
        String cameraTimeLapse = cameraParameter.getTimelapse();
        String cameraTimerTagMin = cameraParameter.getTimelapseUnit();

        // Time lapse units "m" and "h" are localized, and any other unit is appended as stored.
        if (cameraTimerTagMin.equals("m")) {
            cameraTimerTagMin = getString(R.string.module_settings_device_unit_min);
        } else if (cameraTimerTagMin.equals("h")) {
            cameraTimerTagMin = getString(R.string.module_settings_device_unit_hour);
        }
        cameraTimeLapse = cameraTimeLapse + cameraTimerTagMin;

        // A stored time lapse of "0" shows "Off" in place of the number and unit.
        if (cameraParameter.getTimelapse().equals("0")) {
            cameraTimeLapse = "Off";
        }

        setTriggerModeText(sensitivityString, triggerIntervalString, showTriggerWarning,
                cameraTimeLapse, cameraParameter.getTriggerMode());
    }

    // 工作时间
    private void bindWorkTimeDate(CameraParameter_785 cameraParameter) {
        // Each slot whose flag is not "0" adds one formatted line with its start and stop times.
        // For example, slots 1 and 3 switched on give two lines.
        StringBuilder ortTimeExplainBuild = new StringBuilder();
        String cameraStart1OnOff = cameraParameter.getStart1OnOff();
        String cameraStart1 = cameraParameter.getStart1();
        String cameraStop1 = cameraParameter.getStop1();
        String cameraStart2OnOff = cameraParameter.getStart2OnOff();
        String cameraStart2 = cameraParameter.getStart2();
        String cameraStop2 = cameraParameter.getStop2();
        String cameraStart3OnOff = cameraParameter.getStart3OnOff();
        String cameraStart3 = cameraParameter.getStart3();
        String cameraStop3 = cameraParameter.getStop3();
        String cameraStart4OnOff = cameraParameter.getStart4OnOff();
        String cameraStart4 = cameraParameter.getStart4();
        String cameraStop4 = cameraParameter.getStop4();
        if (!cameraStart1OnOff.equals("0")) {
            ortTimeExplainBuild.append(String.format(getString(R.string.module_settings_device_work_time_explain_1),
                    cameraStart1, cameraStop1));
            ortTimeExplainBuild.append("\n");
        }
        if (!cameraStart2OnOff.equals("0")) {
            ortTimeExplainBuild.append(String.format(getString(R.string.module_settings_device_work_time_explain_2),
                    cameraStart2, cameraStop2));
            ortTimeExplainBuild.append("\n");
        }
        if (!cameraStart3OnOff.equals("0")) {
            ortTimeExplainBuild.append(String.format(getString(R.string.module_settings_device_work_time_explain_3),
                    cameraStart3, cameraStop3));
            ortTimeExplainBuild.append("\n");
        }
        if (!cameraStart4OnOff.equals("0")) {
            ortTimeExplainBuild.append(String.format(getString(R.string.module_settings_device_work_time_explain_4),
                    cameraStart4, cameraStop4));
            ortTimeExplainBuild.append("\n");
        }

        String newOrtTimeExplain = ortTimeExplainBuild.toString();
        // The final newline is cut off; with no slot switched on, the all-off text is shown.
        if (newOrtTimeExplain.length() > 0) {
            newOrtTimeExplain = newOrtTimeExplain.substring(0, newOrtTimeExplain.lastIndexOf("\n"));
        } else {
            newOrtTimeExplain = getString(R.string.setting_work_time_explain_off_all);
        }
        tvWorkTime.setText(newOrtTimeExplain);
        tvWorkTime.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike handleSendMode, this reads only the limit: "0" shows the first explanation, and any
     * other value is placed into the second.
     */
    private void bindSendingFileLimit(CameraParameter_785 cameraParameter) {
        // Send Mode
        String cameraSendMode = cameraParameter.getSendMode();
        if ("0".equals(cameraSendMode)) {
            tvSendMode.setText(R.string.module_settings_device_sending_file_limit_explain_1);
        } else {
            String sendLimitAdjust = String.format(getString(R.string.module_settings_device_sending_file_limit_explain_2), cameraSendMode);
            tvSendMode.setText(sendLimitAdjust);
        }
        tvSendMode.setVisibility(View.VISIBLE);
    }

    /**
     * Records the server values for checkRemoteControl. The literal text "null" as control type is
     * treated as "0", both locally and in mParameter.
     */
    private void bindRemoteControl(CameraParameter_785 cameraParameter) {
        // remote Control
        String remoteControl = cameraParameter.getRemoteControl();
        String remoteControlType = cameraParameter.getRemotecontroltype().equals("null") ? "0" : cameraParameter.getRemotecontroltype();
        originalRemoteControl = remoteControl;
        originalControlType = remoteControlType;
        if (cameraParameter.getRemotecontroltype().equals("null")) {
            mParameter.setRemotecontroltype("0");
        }
        tvRemoteControl.setVisibility(View.VISIBLE);
        // option text for the current remote control value.
        int remoteControlIndex = Integer.parseInt(remoteControl);
        String[] remoteControlOptions = getResources().getStringArray(R.array.module_settings_device_remote_control_options);
        String remoteControlText = remoteControlOptions[remoteControlIndex - 1];

        remoteControlText += " ";
        setRemoteControlText(remoteControlText, remoteControl);
    }

    /**
     * Only "0" turns overwrite off; any other stored value turns it on.
     */
    private void bindOverwrite(CameraParameter_785 cameraParameter) {
        // overwrite ICON
        if (cameraParameter.getOverWrite().equals("0")) {
            isOverWrite = false;
            vOverwrite.setBackgroundResource(R.mipmap.icon_off);
        } else {
            isOverWrite = true;
            vOverwrite.setBackgroundResource(R.mipmap.icon_on);
        }
    }

    // 更新图标.
    private void setTriggerModeText(String sensitivityString, String triggerIntervalString, boolean showTriggerWarning,
                                    String cameraTimeLapse, String triggerMode) {
        // Mode "1" shows only the time lapse. Mode "2" shows sensitivity, interval and time lapse.
        // Any other mode shows sensitivity and interval.
        switch (triggerMode) {
            case "1": {
                String cameraPreview = getString(R.string.module_settings_device_trigger_mode_explain_1,
                        cameraTimeLapse);
                tvTriggerMode.setText(cameraPreview);
                tvTriggerMode.setVisibility(View.VISIBLE);
                break;
            }
            case "2": {
                String cameraPreview = getString(R.string.module_settings_device_trigger_mode_explain_2,
                        sensitivityString, triggerIntervalString, cameraTimeLapse);
                if (showTriggerWarning) {
                    // In mode "2" the warning icon replaces the character just before the last
                    // newline of the text.
                    int j = cameraPreview.lastIndexOf("\n");
                    SpannableString ss = new SpannableString(cameraPreview);
                    Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn2);
                    // Insets the icon by 5 pixels on each side of its natural size, shrinking it
                    // by 10 pixels in each direction.
                    d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);
                    ss.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE), j - 1, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvTriggerMode.setText(ss);
                } else {
                    // With no warning, every period is removed, so the period that would hold the
                    // icon disappears from the text.
                    cameraPreview = cameraPreview.replace(".", "");
                    tvTriggerMode.setText(cameraPreview);
                }
                tvTriggerMode.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                String cameraPreview = getString(R.string.module_settings_device_trigger_mode_explain_3,
                        sensitivityString, triggerIntervalString);

                if (showTriggerWarning) {
                    SpannableString ss = new SpannableString(cameraPreview);
                    Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn2);
                    d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);
                    // The icon replaces the last character of the text.
                    ss.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE), cameraPreview.length() - 1, cameraPreview.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvTriggerMode.setText(ss);
                } else {
                    tvTriggerMode.setText(cameraPreview);
                }
                tvTriggerMode.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    private void setCameraModeText(String cameraModeAdjust, String cameraMode, String photoBurst,
                                   String flashPower, int videoLengthIndex, String cameraPowerAdjust) {
        // Periods in these texts mark where an icon goes: with a warning, the last period becomes
        // the icon; without one, all periods are removed.
        if (cameraMode.equalsIgnoreCase("1")) {
            // in video mode
            if (videoLengthIndex < 2) {
                // In video mode, an index below 2 shows no icon; index 2 or more puts the warning
                // icon at the last period.
                cameraModeAdjust = cameraModeAdjust.replace(".", "");
                tvCameraMode.setText(cameraModeAdjust);
            } else {
                SpannableString ss1 = new SpannableString(cameraModeAdjust);
                int j = cameraModeAdjust.lastIndexOf(".");
                Drawable d1 = getResources().getDrawable(R.mipmap.icon_power_warn2);
                d1.setBounds(5, 5, d1.getIntrinsicWidth() - 5, d1.getIntrinsicHeight() - 5);
                ss1.setSpan(new ImageSpan(d1, DynamicDrawableSpan.ALIGN_BASELINE), j, j + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCameraMode.setText(ss1);
            }

            tvCameraMode.setVisibility(View.VISIBLE);
            tvCameraMode1ForFlushPower.setVisibility(View.GONE);
        } else {
            // A burst count above 3 gets the first warning icon; for example, 4 shows it and 3
            // does not.
            if (Integer.parseInt(photoBurst) > 3) {
                SpannableString ss = new SpannableString(cameraModeAdjust);
                int j = cameraModeAdjust.lastIndexOf(".");
                Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn1);
                d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);
                ss.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE), j, j + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCameraMode.setText(ss);
            } else {
                cameraModeAdjust = cameraModeAdjust.replace(".", "");
                tvCameraMode.setText(cameraModeAdjust);
            }
            // Flash power "1" puts the second warning icon on the last character of the power
            // line; any other value removes its periods.
            if (Integer.parseInt(flashPower) == 1) {
                SpannableString ss1 = new SpannableString(cameraPowerAdjust);
                Drawable d1 = getResources().getDrawable(R.mipmap.icon_power_warn2);
                d1.setBounds(5, 5, d1.getIntrinsicWidth() - 5, d1.getIntrinsicHeight() - 5);
                ss1.setSpan(new ImageSpan(d1, DynamicDrawableSpan.ALIGN_BASELINE), cameraPowerAdjust.length() - 1,
                        cameraPowerAdjust.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCameraMode1ForFlushPower.setText(ss1);
            } else {
                cameraPowerAdjust = cameraPowerAdjust.replace(".", "");
                tvCameraMode1ForFlushPower.setText(cameraPowerAdjust);
            }
            tvCameraMode.setVisibility(View.VISIBLE);
            tvCameraMode1ForFlushPower.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The stored value minus one picks the icon. "1" gives the third warning icon, "2" or "3" the
     * second, and anything else none. Callers append a space, so the icon replaces that space
     * rather than text.
     */
    private void setRemoteControlText(String cameraModeOption, String remoteControl) {
        LogUtil.i("original==" + cameraModeOption);
        LogUtil.i("remotecontrol==" + remoteControl);
        int id = Integer.parseInt(remoteControl) - 1;
        if (id == 0) {
            SpannableString ss = new SpannableString(cameraModeOption);
            Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn3);
            d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);
            ss.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE), cameraModeOption.length() - 1,
                    cameraModeOption.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRemoteControl.setText(ss);
        } else if (id >= 1 && id <= 2) {
            SpannableString ss = new SpannableString(cameraModeOption);
            Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn2);
            d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);
            ss.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE), cameraModeOption.length() - 1,
                    cameraModeOption.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRemoteControl.setText(ss);
        } else {
            cameraModeOption = cameraModeOption.replace(".", "");
            tvRemoteControl.setText(cameraModeOption);
        }
    }

    // 发送指令, 弹出提示框
    private void checkRemoteControl() {
        // Needs both mParameter and the values recorded by bindRemoteControl. Control type "2"
        // shows the "off" message with no dismiss action, so nothing is sent.
        if (mParameter == null || originalControlType == null) {
            return;
        }
        String message;
        boolean isRemoteControlOff = false;
        if (originalControlType.equals("2")) {
            message = getString(R.string.remotecontrol_off);
            isRemoteControlOff = true;
        } else if (originalControlType.equals("0") && originalRemoteControl.equals("1")) {
            message = String.format(getString(R.string.remotecontrol_data_realtime), mTvCameraName.getText().toString());
        } else if (originalControlType.equals("0") && Integer.parseInt(originalRemoteControl) > 1) {
            String[] remoteOptions =
                    getResources().getStringArray(R.array.module_settings_device_remote_control_options);
            // The option text appears twice: once without its last character, and once with
            // "Delay" and "H" removed.
            String mReview = remoteOptions[Integer.parseInt(originalRemoteControl) - 1];
            // Values 2 and 3 use the delay text, and values 4 and up use the delays text.
            if (Integer.parseInt(originalRemoteControl) < 4) {
                message = String.format(getResources().getString(R.string.remotecontrol_data_delay),
                        mReview.substring(0, mReview.length() - 1), mTvCameraName.getText().toString(),
                        mReview.replace("Delay", "").replace("H", ""));
            } else {
                message = String.format(getResources().getString(R.string.remotecontrol_data_delays),
                        mReview.substring(0, mReview.length() - 1), mTvCameraName.getText().toString(),
                        mReview.replace("Delay", "").replace("H", ""));
            }
        } else {
            message = String.format(getResources().getString(R.string.module_settings_apply_settings_confirm),
                    mTvCameraName.getText().toString());
        }
        TwoButtonAlertDialog dialog = TwoButtonAlertDialog.createTwoButton(getActivity());
        dialog.setMsg(message);
        if (isRemoteControlOff) {
            dialog.setOnDissmiss(null);
        } else {
            // Sending happens only in this callback. It shows the loading overlay, drops the
            // chosen zone, applies any pending summer time, stamps the camera id and displayed
            // name, then asks the presenter to save.
            dialog.setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                @Override
                public void onDismiss() {
                    showProgress();
                    if (!TextUtils.isEmpty(tempTimeZoneId)) {
                        tempTimeZoneId = null;
                    }
                    if (!TextUtils.isEmpty(newSummerTime)) {
                        mParameter.setSummertime(newSummerTime);
                        newSummerTime = null;
                    }
                    mParameter.setCameraId(selectCameraID);
                    mParameter.setCameraName(tvRename.getText().toString());
                    mPresenter.saveSy999m(SY_999M_CameraSettingFragment.this, mParameter.toModel());
                }
            });
        }
        dialog.setOnCancle(null);
        dialog.show();
    }

    // 检查已选相机与网络连接
    private boolean isSelectCamera() {
        // The explain row is shown once a camera has been loaded, so while it is gone the action
        // is refused. Network connectivity is checked next.
        if (mRlSelectCameraExplain.getVisibility() == View.GONE) {
            Toast.makeText(NewUlianCloudApplication.getInstance(),
                    NewUlianCloudApplication.getInstance().getResources().
                            getString(R.string.pleaseSelectCamera),
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!FirstCamproUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(NewUlianCloudApplication.getInstance(),
                    NewUlianCloudApplication.getInstance().getResources().getString(R.string.netWorkError),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    // 展示/隐藏LOADING框
    private void showProgress() {
        // Acts only while attached, and the host activity must be a SettingActivity for the cast.
        if (getActivity() != null && !isDetached()) {
            ((SettingActivity) getActivity()).showProgress();
        }
    }

    /**
     * Same attachment guard and host cast as showProgress.
     */
    private void dissmissProgress() {
        if (getActivity() != null && !isDetached()) {
            ((SettingActivity) getActivity()).dismissProgress();
        }
    }

    // 设置时区数据
    private void initTimeZone(List<TimeZone> contents) {
        // Names and ids are appended in mTimeZones order, so position i in each list refers to the
        // same zone.
        mTimeZones = contents;
        if (mTimezoneNames == null) {
            mTimezoneNames = new ArrayList<>();
        }
        if (mTimezoneIds == null) {
            mTimezoneIds = new ArrayList<>();
        }
        for (int i = 0; i < mTimeZones.size(); i++) {
            mTimezoneNames.add(mTimeZones.get(i).getName());
            mTimezoneIds.add(mTimeZones.get(i).getId());
        }
    }

    /**
     * presenter contoller to UI
     **/
    //request fail callback.
    private FirstCamproCoreRequest.ErrorResponseListener errorGetTimeZoneListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String mErrorCode) {
        }
    };

    /**
     * Rebuilds the display list as [N/A, titles…, Default]. Two saved setups give four entries,
     * and a null content list gives just N/A and Default.
     */
    @Override
    public void getQuickSetups(QuickSetupList contents) {
        quickSetupList = contents;
        mSetUps = contents.getContent();
        if (mSetUps == null) {
            mSetUps = new ArrayList<>();
        }

        if (mSetUpStrings == null) {
            mSetUpStrings = new ArrayList<>();
        }
        mSetUpStrings.clear();
        mSetUpStrings.add(getString(R.string.module_settings_device_quick_setup_na));
        if (mSetUps != null && mSetUps.size() > 0) {
            for (QuickSetUp setUp : mSetUps) {
                mSetUpStrings.add(setUp.getTitle());
            }
        }
        mSetUpStrings.add(getString(R.string.module_settings_device_quick_setup_default));
    }

    /**
     * Converts the model object to the bean, then routes it through setCameraParams so the
     * snapshot rules apply.
     */
    @Override
    public void getCameraParams(com.galmeto.firstcampro.china.model.CameraParameter_785 cameraParams) {
        setCameraParams(CameraParameter_785.fromModel(cameraParams));
    }

    /**
     * Clears isfrom so later errors are not retried. A null result is ignored; otherwise the
     * snapshotted phone and country override the loaded ones, and the literal "null" phone becomes
     * empty before binding.
     */
    public void setCameraParams(CameraParameter_785 cameraParams) {
        isfrom = false;
        if (cameraParams != null) {
            mParameter = cameraParams;
            if (!TextUtils.isEmpty(tempPhoneNumber)) {
                mParameter.setPhonenumber(tempPhoneNumber);
            }
            if (!TextUtils.isEmpty(tempCountryId)) {
                mParameter.setCodecountryid(tempCountryId);
            }
            if ("null".equalsIgnoreCase(mParameter.getPhonenumber())) {
                mParameter.setPhonenumber("");
            }
            bindData(mParameter);
        }
    }

    /**
     * True while a parameter load may still be retried once. The error listener retries and clears
     * it, and every successful load clears it too.
     */
    private boolean isfrom = false;
    //request success callback.
    private FirstCamproCoreRequest.SuccessResponseListener successCameraParameterListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            //解Loading畫面鎖
            isfrom = false;
            dissmissProgress();

            CameraParameterList_785 parameterList = new Gson().fromJson(response, CameraParameterList_785.class);
            if (parameterList.getStatus().getSuccess().equals("true")) {
                if (parameterList.getContent() != null) {
                    mParameter = parameterList.getContent();
                    if (!TextUtils.isEmpty(tempPhoneNumber)) {
                        mParameter.setPhonenumber(tempPhoneNumber);
                    }
                    if (!TextUtils.isEmpty(tempCountryId)) {
                        mParameter.setCodecountryid(tempCountryId);
                    }
                    if (!TextUtils.isEmpty(tempSummerTime)) {
                        mParameter.setSummertime(tempSummerTime);
                    }
                    if ("null".equalsIgnoreCase(mParameter.getPhonenumber())) {
                        mParameter.setPhonenumber("");
                    }
                    bindData(mParameter);
                }
            } else {
                errorCameraParameterListener.onErrorResponse(parameterList.getStatus().getMessage());
            }
        }
    };
    //request fail callback.
    private FirstCamproCoreRequest.ErrorResponseListener errorCameraParameterListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        // "specialError" shows nothing. Any other error retries once while isfrom is set, clearing
        // it first, so a second failure shows the message as a toast.
        @Override
        public void onErrorResponse(String mErrorCode) {
            dissmissProgress();
            if (!mErrorCode.equals("specialError")) {
                if (isfrom) {
                    // retry the request once.
                    showProgress();
                    isfrom = false;
                    getCameraParameter(0, selectCameraID);
                } else {
                    Toast.makeText(NewUlianCloudApplication.getInstance(), mErrorCode, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Defaults also pass through setCameraParams, so a restore keeps the snapshotted phone and
     * country.
     */
    @Override
    public void getCamerarestore(com.galmeto.firstcampro.china.model.CameraParameter_785 cameraParams) {
        setCameraParams(CameraParameter_785.fromModel(cameraParams));
    }

    /**
     * Rebuilds the name list so it stays parallel to the new camera list.
     */
    @Override
    public void getCamList(SettingCameraList cameraList) {
        mCameras = cameraList.getContent();
        if (mCameraNames != null) {
            mCameraNames.clear();
        } else {
            mCameraNames = new ArrayList<>();
        }
        for (SettingCamera camera : mCameras)
            mCameraNames.add(camera.getDevicenamecaption());
    }

    /**
     * Zones must be stored before the parameter request, because selectTimeCalibration and
     * handleTimeCalibration read the zone lists.
     */
    @Override
    public void getTimezones(TimeZoneList timeZones) {
        initTimeZone(timeZones.getContent());
        if (settingCamera != null) {
            isfrom = true;
            getCameraParameter(0, selectCameraID);
            getQuickSetupList(settingCamera.getProductid());
        }
    }

    /**
     * With a valid position, the displayed name is copied into the name list, the camera list and
     * settingCamera.
     */
    @Override
    public void saveQuickSuccess() {
        if (selectedCameraPosition != -1 && selectedCameraPosition < mCameras.size()) {
            mCameraNames.set(selectedCameraPosition, tvRename.getText().toString());
            mCameras.get(selectedCameraPosition).setCamera(tvRename.getText().toString());

            if (settingCamera != null) {
                settingCamera.setCamera(tvRename.getText().toString());
            }
        }
    }

    //request success callback.
    private FirstCamproCoreRequest.SuccessResponseListener successSaveParameterListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            if (getActivity().isFinishing() == false) {
                //返回列表后续需要加载
                ((SettingActivity) getActivity()).isNeedFresh = true;
                //先解LOADING锁
                ((SettingActivity) getActivity()).dismissProgress();
            }

            CameraStatuObject statuObject = new Gson().fromJson(response, CameraStatuObject.class);
            if (statuObject.getStatus().getSuccess().equals("false")) {
                errorSaveParameterListener.onErrorResponse(statuObject.getStatus().getMessage());
            } else if (statuObject.getStatus().getSuccess().equals("true")) {
            }
        }
    };

    /**
     * Copies the displayed name into the lists like saveQuickSuccess, then shows the message in a
     * one-button dialog.
     */
    @Override
    public void saveSuccess(String message) {
        if (selectedCameraPosition != -1 && selectedCameraPosition < mCameras.size()) {
            mCameraNames.set(selectedCameraPosition, tvRename.getText().toString());
            mCameras.get(selectedCameraPosition).setCamera(tvRename.getText().toString());

            if (settingCamera != null) {
                settingCamera.setCamera(tvRename.getText().toString());
            }
        }

        AlertDialog dialog = AlertDialog.createOneButton(getActivity());
        dialog.setMsg(message);
        dialog.setOnDissmiss(null);
        dialog.show();
    }

    /**
     * Handles quick setup saves the same way as successSaveParameterListener: it sets the reload
     * flag, clears the overlay and forwards a "false" status.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successSaveQuickSetup = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            if (getActivity().isFinishing() == false) {
                //返回列表后续需要加载
                ((SettingActivity) getActivity()).isNeedFresh = true;
                //先解LOADING锁
                ((SettingActivity) getActivity()).dismissProgress();
            }

            CameraStatuObject statuObject = new Gson().fromJson(response, CameraStatuObject.class);
            if (statuObject.getStatus().getSuccess().equals("false")) {
                errorSaveParameterListener.onErrorResponse(statuObject.getStatus().getMessage());
            } else if (statuObject.getStatus().getSuccess().equals("true")) {
            }
        }
    };

    //request fail callback.
    private FirstCamproCoreRequest.ErrorResponseListener errorSaveParameterListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        // Dismisses the loading overlay while the host is active. Null, empty and "specialError"
        // messages show nothing, and any other message is shown in a one-button dialog.
        @Override
        public void onErrorResponse(String mErrorCode) {
            if (!getActivity().isFinishing()) {
                //先解LOADING锁
                ((SettingActivity) getActivity()).dismissProgress();
            }
            if (mErrorCode != null) {
                if (!mErrorCode.equals("") && !mErrorCode.equals("specialError")) {
                    AlertDialog dialog = AlertDialog.createOneButton(getActivity());
                    dialog.setMsg(mErrorCode);
                    dialog.setOnDissmiss(null);
                    dialog.show();
                }
            }
        }
    };
}
