/*
 * Two presenters feed the screen: CameraPresenter loads the camera groups, and
 * CameraSettingPresenter reads and writes parameters and quick setups; both answer through the
 * view interfaces implemented here. Control runs from initView through chooseStartCamera to
 * showCamera, which resets the shared state and starts the parameter and quick-setup reads. The
 * answer lands in setCameraParams, which fills mParameter and the rows. Row clicks open editor
 * activities with values taken from mParameter, their results write back into it in
 * onActivityResult, and nothing reaches the camera until one of the save paths runs.
 */
package com.galmeto.firstcampro.china.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.IView.ICameraSettingView;
import com.galmeto.firstcampro.china.IView.ICameraView;
import com.galmeto.firstcampro.china.IView.ISelectDeviceView;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpFragment;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.model.CamList;
import com.galmeto.firstcampro.china.model.CameraList;
import com.galmeto.firstcampro.china.model.CameraParameter_785;
import com.galmeto.firstcampro.china.model.QuickSetUp;
import com.galmeto.firstcampro.china.bean.QuickSetupList;
import com.galmeto.firstcampro.china.presenter.CameraPresenter;
import com.galmeto.firstcampro.china.presenter.CameraSettingPresenter;
import com.galmeto.firstcampro.china.util.ActionSheet;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings tab of the home screen for one camera at a time. The camera is the one chosen from the
 * camera list ("settings" in its menu), else the one picked here, else the first one. Its
 * parameters are read with the call of its product family (kernelProductId 102 to 110), shown
 * as short explanations, changed in the setting editors, and saved to this camera, to several
 * cameras or into a quick setup. Quick setups and the factory defaults can be loaded in their
 * place. Cameras of product 305 have no settings.
 */
public class SettingFragment extends BaseMvpFragment<CameraSettingPresenter> implements ICameraSettingView, ICameraView, ISelectDeviceView, ActionSheet.ActionSheetListener {

    /**
     * Each editor gets its own code, so onActivityResult knows which result it is handling; the
     * values must stay distinct.
     */
    private static final int REQ_CODE_QUICK_SETUP = 1;
    private static final int REQ_CODE_CAMERA_MODE = 2;
    private static final int REQ_CODE_TRIGGER_MODE = 3;
    private static final int REQ_CODE_WORK_TIME = 4;
    private static final int REQ_CODE_SEND_MODE = 5;
    private static final int REQ_CODE_REMOTE_CONTROL = 6;
    private static final int REQ_CODE_SAVE_TO_QUICK_SETUP = 7;
    private static final int REQ_CODE_RENAME = 8;
    private static final int REQ_CODE_GPS = 9;

    /**
     * Product whose cameras have no settings.
     */
    private static final int PRODUCT_NO_SETTING = 305;

    /**
     * These views are null until ButterKnife.bind runs in initView.
     */
    @BindView(R.id.tv_header_title)
    TextView mtitle;
    @BindView(R.id.tv_quick_setup_explain)
    TextView mTvQuickSetup;
    @BindView(R.id.tv_product_name)
    TextView mproductName;
    @BindView(R.id.tv_phone)
    TextView mtv_phone;
    @BindView(R.id.group)
    Button mgroup;
    @BindView(R.id.tv_camera_rename)
    TextView mTvRename;
    @BindView(R.id.v_overwrite)
    Switch mVOverWrit;
    @BindView(R.id.v_gps)
    Switch mGps;
    @BindView(R.id.tv_gps)
    TextView mGpstv;
    @BindView(R.id.tv_camera_model_explain)
    TextView mTvCameraMode;
    @BindView(R.id.tv_camera_model_explain1)
    TextView mTvCameraMode1;
    @BindView(R.id.tv_trigger_model_pir_explain)
    TextView mTvTriggerModePirExplain;
    @BindView(R.id.tv_trigger_model_time_lapse_explain)
    TextView mTvTriggerModeTimeLapseExplain;
    @BindView(R.id.tv_work_time_explain)
    TextView mTvWorkTime;
    @BindView(R.id.tv_send_mode_explain)
    TextView mTvSendMode;
    @BindView(R.id.tv_send_mode)
    TextView msendmodeltext;
    @BindView(R.id.tv_send_mode_explain_format)
    TextView mTvSendModeFormat;
    @BindView(R.id.tv_remote_control_explain)
    TextView mTvRemoteControl;
    @BindView(R.id.tv_camera_model)
    TextView mtvmodelname;
    @BindView(R.id.rl_gps)
    RelativeLayout mrlGps;
    @BindView(R.id.rl_gps_umw5p)
    RelativeLayout mrlGpsumw5p;
    @BindView(R.id.save)
    Button msave;

    /**
     * A second presenter, used only for the camera group list and detached in onDestroyView.
     */
    private CameraPresenter cameraPresenter;
    /**
     * The camera shown. It outlives the view, so coming back to the tab shows the same camera.
     */
    private CamList mselectCamera;
    /**
     * Parameters on screen. Null until the read of the chosen camera has answered; every editor
     * and the save wait for it.
     */
    private CameraParameter_785 mParameter;
    /**
     * The whole answer is kept so it can be handed to SaveQuickUpActivity, while mquickSetups
     * holds its entries for the picker positions.
     */
    private QuickSetupList mquickSetupList;
    private List<QuickSetUp> mquickSetups = new ArrayList<>();
    /**
     * Entry chosen in the quick-setup picker: 0 is "N/A" (the camera's own parameters), 1..n the
     * saved setups and n+1 the factory defaults.
     */
    private int quickSetupPosition = 0;
    /**
     * Set while a quick setup or the defaults are being read: those parameters belong to no
     * camera, so the camera's identity is kept when they arrive.
     */
    private boolean keepIdentity = false;
    /**
     * Built the first time gotoGroup is used and dropped with the view.
     */
    private PopupWindow mpopWindowGroup;
    /**
     * The GPS row's own label, shown again for cameras other than 108 (which show coordinates).
     */
    private CharSequence mgpsLabel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView(View view) {
        // Binding comes first, because every later line uses the bound views.
        ButterKnife.bind(this, view);
        mtitle.setText(getString(R.string.setting));
        // The label is saved before any camera can replace the text with coordinates.
        mgpsLabel = mGpstv.getText();
        mPresenter = new CameraSettingPresenter();
        // Both presenters are attached before chooseStartCamera can issue a request.
        mPresenter.attachView(this);
        cameraPresenter = new CameraPresenter();
        cameraPresenter.attachView(this);
        // The switches write straight into the parameters; rebinding sets the same value again.
        mVOverWrit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mParameter != null) {
                    mParameter.setOverWrite(isChecked ? "1" : "0");
                }
            }
        });
        mGps.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mParameter == null) {
                    return;
                }
                // Families other than 102, 103 and 105 keep GPS in gpsSwitch, and that first
                // family keeps it in gps; a null product id also falls to gps.
                if (isGpsSwitchFamily(mParameter.getKernelProductId())) {
                    mParameter.setGpsSwitch(isChecked ? 1 : 0);
                } else {
                    mParameter.setGps(isChecked ? 1 : 0);
                }
            }
        });
        // This runs last, when the views, listeners and presenters are all ready.
        chooseStartCamera();
    }

    @Override
    public void onDestroyView() {
        // The popup is dismissed so it does not outlive the view it is anchored to, and it is
        // cleared so gotoGroup builds a fresh one for the next view.
        if (mpopWindowGroup != null && mpopWindowGroup.isShowing()) {
            mpopWindowGroup.dismiss();
        }
        mpopWindowGroup = null;
        super.onDestroyView();
        cameraPresenter.detachView();
    }

    /**
     * A camera handed over by the camera list wins; it is taken once, so the gallery does not
     * filter by it later. Otherwise the camera shown before stays, or the first camera with
     * settings is taken.
     */
    private void chooseStartCamera() {
        List<CamList> handed = NewUlianCloudApplication.selectCamList;
        // Only the first handed camera counts. A handed camera of product 305 is neither shown nor
        // cleared, and the next branch decides instead.
        if (handed != null && handed.size() > 0 && handed.get(0).getKernelProductId() != PRODUCT_NO_SETTING) {
            NewUlianCloudApplication.selectCamList = null;
            showCamera(handed.get(0));
        } else if (mselectCamera != null) {
            showCamera(mselectCamera);
        } else if (NewUlianCloudApplication.camGroupList != null) {
            showCamera(firstCamera(NewUlianCloudApplication.camGroupList));
        } else {
            // With no groups yet the rows are emptied and the groups are requested; the
            // camGroupList callback then shows the first camera.
            showCamera(null);
            cameraPresenter.camGroupList(this);
        }
    }

    /**
     * Groups are walked in order and those with a null camera list are skipped; the first camera
     * that is not product 305 wins, and null comes back if there is none or no groups.
     */
    private CamList firstCamera(List<CamGroup> groups) {
        if (groups == null) {
            return null;
        }
        for (CamGroup group : groups) {
            if (group.getCamList() == null) {
                continue;
            }
            for (CamList camera : group.getCamList()) {
                if (camera.getKernelProductId() != PRODUCT_NO_SETTING) {
                    return camera;
                }
            }
        }
        return null;
    }

    /**
     * Shows the camera's name and model and starts reading its parameters and quick setups. With
     * no camera the rows stay empty and nothing can be edited or saved.
     */
    private void showCamera(CamList camera) {
        mselectCamera = camera;
        // Everything tied to the previous camera is reset, so the editors stay closed until the
        // new read answers.
        mParameter = null;
        quickSetupPosition = 0;
        keepIdentity = false;
        // Save stays disabled until setCameraParams has parameters to save.
        msave.setEnabled(false);
        mTvQuickSetup.setText(getString(R.string.module_settings_device_quick_setup_na));
        if (camera == null) {
            mgroup.setText(getString(R.string.group));
            mproductName.setText("");
            mtvmodelname.setText("");
            mtv_phone.setVisibility(View.GONE);
            mrlGps.setVisibility(View.GONE);
            mrlGpsumw5p.setVisibility(View.GONE);
            return;
        }
        mgroup.setText(camera.getDeviceName());
        String model = camera.getModel() == null ? "" : camera.getModel();
        mproductName.setText(model);
        mtvmodelname.setText(model);
        // The product id is compared as a string to match the string cases used throughout.
        String productId = String.valueOf(camera.getKernelProductId());
        // Products 104, 106 and 107 send files in rounds, as their send editor is titled.
        if (productId.equals("104") || productId.equals("106") || productId.equals("107")) {
            msendmodeltext.setText(getString(R.string.sendModeuml5));
        } else {
            msendmodeltext.setText(getString(R.string.sendMode));
        }
        // Product 108 edits its position on its own screen and only shows it in the GPS row; the
        // others switch GPS in the row.
        mrlGps.setVisibility(View.VISIBLE);
        mGpstv.setText(mgpsLabel);
        mGps.setVisibility(productId.equals("108") ? View.GONE : View.VISIBLE);
        mrlGpsumw5p.setVisibility(productId.equals("108") ? View.VISIBLE : View.GONE);
        mtv_phone.setVisibility(View.GONE);
        // Quick setups are asked for per camera id; the answer arrives in getQuickSetups.
        mPresenter.getQuickSetups((ICameraSettingView) this, camera.getOrderId());
        readParams();
    }

    /**
     * This must only be called while a camera is shown, because mselectCamera is dereferenced.
     */
    private String productId() {
        return String.valueOf(mselectCamera.getKernelProductId());
    }

    /**
     * 103 cameras with version tag "S" and all 105 cameras use the "S" calls of the UML4 family.
     */
    private boolean isUml4S() {
        String productId = productId();
        // Comparing "S" first makes a null version tag count as not S: a 103 with tag "S" is true,
        // a 103 with any other tag is false.
        return productId.equals("105") || (productId.equals("103") && "S".equals(mselectCamera.getVerTag()));
    }

    /**
     * 102, 103 and 105 use the first generation of setting editors and explanations.
     */
    private boolean isUml4Family(String productId) {
        return "102".equals(productId) || "103".equals(productId) || "105".equals(productId);
    }

    private boolean isGpsSwitchFamily(String productId) {
        // Null is rejected first, so it counts as the first family.
        return productId != null && !isUml4Family(productId);
    }

    //------------------------- reads, restores and saves per product --------------------------//

    private void readParams() {
        if (mselectCamera == null) {
            return;
        }
        // A read of the camera's own parameters takes their identity as is.
        keepIdentity = false;
        // Every read names the camera by its orderId.
        int cameraId = mselectCamera.getOrderId();
        switch (productId()) {
            case "102":
                mPresenter.prmSy999mSetting(this, cameraId);
                break;
            case "103":
            case "105":
                if (isUml4S()) {
                    mPresenter.prmUml4cnS(this, cameraId);
                } else {
                    mPresenter.prmUml4cnSetting(this, cameraId);
                }
                break;
            case "104":
                mPresenter.prmUml5Setting(this, cameraId);
                break;
            case "106":
                mPresenter.getPrm7543xg4g(this, cameraId);
                break;
            case "107":
                mPresenter.prmUml5Settingp(this, cameraId);
                break;
            case "108":
                mPresenter.getPrmUmw5p(this, cameraId);
                break;
            case "109":
                mPresenter.getPrmUml8(this, cameraId);
                break;
            case "110":
                mPresenter.getPrmUml7(this, cameraId);
                break;
            default:
                // For an unknown product no read is made, so mParameter stays null and nothing can
                // be edited or saved.
                showToast(R.string.screens_setting_unsupported);
                break;
        }
    }

    private void restoreParams() {
        // Set before the call, so that setCameraParams keeps the camera's name, id, product and
        // version when the defaults arrive.
        keepIdentity = true;
        int cameraId = mselectCamera.getOrderId();
        switch (productId()) {
            case "102":
                mPresenter.restoreSy999m(this, cameraId);
                break;
            case "103":
            case "105":
                if (isUml4S()) {
                    mPresenter.restoreUml4cnS(this, cameraId);
                } else {
                    mPresenter.restoreUml4cn(this, cameraId);
                }
                break;
            case "104":
                mPresenter.restoreUml5(this, cameraId);
                break;
            case "106":
                mPresenter.restore7543xg4g(this, cameraId);
                break;
            case "107":
                mPresenter.restoreUml5p(this, cameraId);
                break;
            case "108":
                mPresenter.getDefUml5p(this, cameraId);
                break;
            case "109":
                mPresenter.getDefUml8(this, cameraId);
                break;
            case "110":
                mPresenter.getDefUml7(this, cameraId);
                break;
            default:
                break;
        }
    }

    private void readQuickSetup(int quickSetupId) {
        // Quick setups are read by their own id, not the camera's, and they arrive as
        // setCameraParams answers with the identity kept.
        keepIdentity = true;
        switch (productId()) {
            case "102":
                mPresenter.prmSy999mQuickSetup(this, quickSetupId);
                break;
            case "103":
            case "105":
                if (isUml4S()) {
                    mPresenter.prmUml4cnSQuickSetup(this, quickSetupId);
                } else {
                    mPresenter.prmUml4cnQuickSetup(this, quickSetupId);
                }
                break;
            case "104":
                mPresenter.prmUml5QuickSetup(this, quickSetupId);
                break;
            case "106":
                mPresenter.getQs7543xg4g(this, quickSetupId);
                break;
            case "107":
                mPresenter.prmUml5pQuickSetup(this, quickSetupId);
                break;
            case "108":
                mPresenter.getQsUmw5p(this, quickSetupId);
                break;
            case "109":
                mPresenter.getQsUml8(this, quickSetupId);
                break;
            case "110":
                mPresenter.getQsUml7(this, quickSetupId);
                break;
            default:
                break;
        }
    }

    /**
     * Saves to this camera; the camera is named by orderId. 106 has no save of its own family and
     * is applied as the UML5 family it is shown with.
     */
    private void saveParams() {
        // The camera id is written just before the call, so the save always goes to the camera
        // shown.
        mParameter.setOrderId(String.valueOf(mselectCamera.getOrderId()));
        switch (productId()) {
            case "102":
                mPresenter.saveSy999m(this, mParameter);
                break;
            case "103":
            case "105":
                if (isUml4S()) {
                    mPresenter.saveUmlcnS(this, mParameter);
                } else {
                    mPresenter.saveUml4cn(this, mParameter);
                }
                break;
            case "104":
            case "106":
                mPresenter.saveUml5(this, mParameter);
                break;
            case "107":
                mPresenter.saveUml5p(this, mParameter);
                break;
            case "108":
                mPresenter.applyPrmUmw5p(this, mParameter);
                break;
            case "109":
                mPresenter.applyPrmUml8(this, mParameter);
                break;
            case "110":
                mPresenter.applyPrmUml7(this, mParameter);
                break;
            default:
                break;
        }
    }

    /**
     * Saves the parameters on screen into the quick setup whose id is in orderParameterId.
     */
    private void saveQuickSetup() {
        // The camera id travels with the parameters, while the target quick setup is named by
        // orderParameterId, set in onActivityResult.
        mParameter.setOrderId(String.valueOf(mselectCamera.getOrderId()));
        switch (productId()) {
            case "102":
                mPresenter.saveSy999mQuickSetup(this, mParameter);
                break;
            case "103":
            case "105":
                if (isUml4S()) {
                    mPresenter.saveUml4cnSQuickSetup(this, mParameter);
                } else {
                    mPresenter.saveUml4cnQuickSetup(this, mParameter);
                }
                break;
            case "104":
                mPresenter.saveUml5QuickSetup(this, mParameter);
                break;
            case "106":
                mPresenter.save7543xg4gQuickSetup(this, mParameter);
                break;
            case "107":
                mPresenter.saveUml5pQuickSetup(this, mParameter);
                break;
            case "108":
                mPresenter.saveQsUmw5p(this, mParameter);
                break;
            case "109":
                mPresenter.saveQsUml8(this, mParameter);
                break;
            case "110":
                mPresenter.saveQsUml7(this, mParameter);
                break;
            default:
                break;
        }
    }

    //------------------------- presenter callbacks --------------------------//

    @Override
    public void getCameraParams(CameraParameter_785 data) {
        // Both reads and restores end in setCameraParams, which decides from keepIdentity how to
        // treat the answer.
        setCameraParams(data);
    }

    @Override
    public void getCamerarestore(CameraParameter_785 result) {
        setCameraParams(result);
    }

    /**
     * A quick setup or the defaults replace the settings only; name, phone, camera id, product and
     * version stay those of the camera shown.
     */
    private void setCameraParams(CameraParameter_785 data) {
        // Answers that arrive when no camera is shown are dropped.
        if (data == null || mselectCamera == null) {
            return;
        }
        CameraParameter_785 current = mParameter;
        // With no parameters on screen yet there is nothing to keep, and the gaps are filled from
        // the camera below instead.
        if (keepIdentity && current != null) {
            data.setOrderId(current.getOrderId());
            data.setDeviceName(current.getDeviceName());
            data.setPhoneNumber(current.getPhoneNumber());
            data.setKernelProductId(current.getKernelProductId());
            data.setVerTag(current.getVerTag());
        }
        // The flag is spent once used, so the next answer counts as the camera's own again.
        keepIdentity = false;
        // Missing fields are taken from the camera shown; for example, an answer with no product
        // id gets this camera's, so bindParams picks the right family.
        if (data.getOrderId() == null) {
            data.setOrderId(String.valueOf(mselectCamera.getOrderId()));
        }
        if (data.getKernelProductId() == null) {
            data.setKernelProductId(productId());
        }
        if (data.getVerTag() == null) {
            data.setVerTag(mselectCamera.getVerTag());
        }
        if (data.getDeviceName() == null) {
            data.setDeviceName(mselectCamera.getDeviceName());
        }
        mParameter = data;
        bindParams();
        // Save is enabled only once parameters are on screen.
        msave.setEnabled(true);
    }

    /**
     * Fills every row from the parameters, with the explanations of the camera's family.
     */
    private void bindParams() {
        CameraParameter_785 param = mParameter;
        String productId = param.getKernelProductId();
        UIHelper.setRenameExplain(mTvRename, param.getDeviceName());
        // The explanation style follows the family: 102, 103 and 105 use the first one, 104 and
        // 106 the UML5 one, and every other product the UML5P one.
        if (isUml4Family(productId)) {
            UIHelper.setCameraModeExplain(mTvCameraMode, mTvCameraMode1, param);
        } else if ("104".equals(productId) || "106".equals(productId)) {
            UIHelper.setCameraModeExplainUml5(mTvCameraMode, mTvCameraMode1, param);
        } else {
            UIHelper.setCameraModeExplainUml5p(mTvCameraMode, mTvCameraMode1, param);
        }
        UIHelper.setTriggerModeExplain(mTvTriggerModePirExplain, mTvTriggerModeTimeLapseExplain, param);
        UIHelper.setWorkTimeExplain(mTvWorkTime, param);
        if (isUml4Family(productId)) {
            UIHelper.setSendingModeExplain(mTvSendMode, mTvSendModeFormat, param);
        } else {
            UIHelper.setSendingModeExplainUml5(mTvSendMode, mTvSendModeFormat, param);
        }
        UIHelper.setRemoteControlExplain(mTvRemoteControl, param);
        UIHelper.setOverrideSwitch(mVOverWrit, param);
        // Product 108 shows its position as text; the others show the switch.
        if ("108".equals(productId)) {
            setGpsText();
        } else if (isGpsSwitchFamily(productId)) {
            UIHelper.setGpsSwitchUml5(mGps, param);
        } else {
            UIHelper.setGpsSwitch(mGps, param);
        }
        String phone = param.getPhoneNumber();
        // An empty phone, the text "null" or "0" counts as no phone, so for example "0" hides the
        // row.
        if (phone != null && !phone.equals("") && !phone.equals("null") && !phone.equals("0")) {
            mtv_phone.setText(phone);
            mtv_phone.setVisibility(View.VISIBLE);
        } else {
            mtv_phone.setVisibility(View.GONE);
        }
    }

    /**
     * The position row of product 108 shows the coordinates while GPS is on.
     */
    private void setGpsText() {
        // With GPS on the row shows "latitude, longitude" with missing parts left empty; for
        // example, a null latitude and longitude "8.5" gives ", 8.5".
        if (mParameter.getGpsSwitch() == 0) {
            mGpstv.setText(getString(R.string.off));
        } else {
            mGpstv.setText((mParameter.getLatitude() == null ? "" : mParameter.getLatitude()) + ", "
                    + (mParameter.getLongitude() == null ? "" : mParameter.getLongitude()));
        }
    }

    @Override
    public void getQuickSetups(QuickSetupList data) {
        mquickSetupList = data;
        // Null data or content becomes an empty list, so the picker then offers only "N/A" at 0
        // and the defaults at 1.
        mquickSetups = data == null || data.getContent() == null ? new ArrayList<QuickSetUp>() : data.getContent();
    }

    @Override
    public void saveSuccess(String msg) {
        // A rename is saved with the parameters, so the camera's name changes everywhere it is
        // listed.
        if (mselectCamera != null && mParameter != null && mParameter.getDeviceName() != null) {
            mselectCamera.setDeviceName(mParameter.getDeviceName());
            mgroup.setText(mParameter.getDeviceName());
        }
        // A message from the server is shown in a popup; without one a generic success toast
        // appears.
        if (msg != null && !msg.equals("")) {
            PopupWindowUtil.createTipWindow(getActivity(), msg);
        } else {
            showToast(R.string.applySettingSuccess);
        }
    }

    @Override
    public void saveQuickSuccess() {
        showToast(R.string.successfullySave);
    }

    @Override
    public void camGroupList(List<CamGroup> camGroupList) {
        // The groups are cached in the application, so gotoGroup and other screens can use them
        // without asking again.
        NewUlianCloudApplication.camGroupList = camGroupList;
        // A camera is picked only when none is shown, so a late answer does not replace one the
        // user chose.
        if (mselectCamera == null) {
            showCamera(firstCamera(camGroupList));
        }
    }

    @Override
    public void listCameraGroupDesc(CameraList camGroupList) {

    }

    @Override
    public void chooseCamera(String camId) {

    }

    /**
     * Called by the camera picker with the one camera chosen.
     */
    @Override
    public void getSelectCamList(List<CamList> result) {
        // An empty or null choice is ignored.
        if (result != null && result.size() > 0) {
            showCamera(result.get(0));
        }
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        // Cleared so that, after a failed quick-setup or default read, the next answer is not
        // treated as one.
        keepIdentity = false;
    }

    //------------------------- clicks --------------------------//

    /**
     * Opens the camera picker of all groups; cameras of product 305 are shown but cannot be
     * picked.
     */
    @OnClick(R.id.group)
    public void gotoGroup(View view) {
        // Without groups this only requests them; the next tap opens the picker.
        if (NewUlianCloudApplication.camGroupList == null) {
            cameraPresenter.camGroupList(this);
            return;
        }
        // The dismiss listener set here turns the arrow back whenever the picker closes, however
        // it is closed.
        if (mpopWindowGroup == null) {
            mpopWindowGroup = PopupWindowUtil.createPopupWindow(getContext(), R.layout.camera_group_menu_layout);
            mpopWindowGroup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mgroup != null) {
                        mgroup.setCompoundDrawables(null, null, getPic(R.mipmap.common_icon_unfold_n), null);
                    }
                }
            });
        }
        // A tap while the picker is open closes it.
        if (mpopWindowGroup.isShowing()) {
            mpopWindowGroup.dismiss();
            return;
        }
        mgroup.setCompoundDrawables(null, null, getPic(R.mipmap.common_icon_packup_n), null);
        // This fragment is passed as the ISelectDeviceView, so the chosen camera comes back
        // through getSelectCamList.
        PopupWindowUtil.createSingleDeviceWindow(getActivity(), mpopWindowGroup, mgroup, NewUlianCloudApplication.camGroupList, this);
    }

    @OnClick(R.id.rl_gps_umw5p)
    public void gotoGps(View view) {
        if (mParameter == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), SettingGpsActivity.class);
        intent.putExtra("param", mParameter);
        // The whole parameter object goes to the GPS screen, and its answer is read back under
        // REQ_CODE_GPS.
        startActivityForResult(intent, REQ_CODE_GPS);
    }

    /**
     * Offers saving to this camera, to several cameras of the same family, or into a quick setup.
     */
    @OnClick(R.id.save)
    public void saveSetting(View view) {
        if (mParameter == null || mselectCamera == null) {
            return;
        }
        // The order of the three buttons sets the indexes 0, 1 and 2 that onOtherButtonClick
        // relies on.
        ActionSheet.createBuilder(getContext(), getActivity().getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel))
                .setOtherButtonTitles(getString(R.string.module_account_save_user_name),
                        getString(R.string.savemult),
                        getString(R.string.module_settings_device_save_to_quick_setup))
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Checked again because the camera can change while the sheet is open, and showCamera
        // clears mParameter.
        if (mParameter == null || mselectCamera == null) {
            return;
        }
        // Saving to this camera only happens after the user confirms the dialog naming it.
        if (index == 0) {
            PopupWindowUtil.createTipCancelWindow(getActivity(),
                    String.format(getString(R.string.module_settings_apply_settings_confirm), mParameter.getDeviceName()),
                    new PopupWindowUtil.IOKClick() {
                        @Override
                        public void okClick() {
                            saveParams();
                        }
                    });
        } else if (index == 1) {
            // The other screen lists the cameras that take the same settings and saves to the
            // ones ticked.
            mParameter.setOrderId(String.valueOf(mselectCamera.getOrderId()));
            Intent intent = new Intent(getActivity(), MultiSettingCameraActivity.class);
            intent.putExtra("prarameter", mParameter);
            intent.putExtra("versionTag", mselectCamera.getVerTag());
            intent.putExtra("CameraID", mselectCamera.getOrderId());
            intent.putExtra("productId", mselectCamera.getKernelProductId());
            openPage(intent);
        } else {
            // Any index other than 0 and 1, which means the third button, saves into a quick
            // setup; the answer returns under REQ_CODE_SAVE_TO_QUICK_SETUP.
            Intent intent = new Intent(getActivity(), SaveQuickUpActivity.class);
            intent.putExtra("QuickSetups", mquickSetupList);
            intent.putExtra("CameraID", mselectCamera.getOrderId());
            intent.putExtra("productId", mselectCamera.getKernelProductId());
            intent.putExtra("ModelName", mselectCamera.getModel());
            startActivityForResult(intent, REQ_CODE_SAVE_TO_QUICK_SETUP);
        }
    }

    @OnClick({R.id.rl_quick_set_up, R.id.rl_camera_mode, R.id.rl_trigger_mode, R.id.rl_work_time,
            R.id.rl_send_mode, R.id.rl_remote_control, R.id.rl_camera_name, R.id.rl_overwrite})
    public void onViewClicked(View view) {
        // Every row edits the loaded parameters, so nothing opens before they have arrived.
        if (mParameter == null || mselectCamera == null) {
            return;
        }
        // The product is read from the parameters, which setCameraParams always fills.
        String productId = mParameter.getKernelProductId();
        switch (view.getId()) {
            case R.id.rl_quick_set_up:
                // "N/A" first and the factory defaults last; handleSelectQuickSetup relies on it.
                ArrayList<String> quickSetupTitles = new ArrayList<>();
                quickSetupTitles.add(getString(R.string.module_settings_device_quick_setup_na));
                for (QuickSetUp quickSetUp : mquickSetups) {
                    quickSetupTitles.add(quickSetUp.getTitle());
                }
                quickSetupTitles.add(getString(R.string.module_settings_device_quick_setup_default));
                // The current position is handed over so the picker opens on the entry chosen
                // before.
                QuickSetupActivity.openActivityForResult(this, mParameter.getDeviceName(), quickSetupTitles, quickSetupPosition, REQ_CODE_QUICK_SETUP);
                break;
            case R.id.rl_camera_mode:
                openCameraMode(productId);
                break;
            case R.id.rl_trigger_mode:
                // Each value goes as its own extra, and the editor's result is written back into
                // mParameter by UIHelper in onActivityResult.
                Intent intentTriggerMode = new Intent(getActivity(), TriggerModeActivity.class);
                intentTriggerMode.putExtra("Sensitivity", mParameter.getSensitivity());
                intentTriggerMode.putExtra("TriggerInterval", mParameter.getTriggerInterval());
                intentTriggerMode.putExtra("TriggerIntervalUnit", mParameter.getTriggerIntervalUnit());
                intentTriggerMode.putExtra("Timelapse", mParameter.getTimelapse());
                intentTriggerMode.putExtra("TimelapseUnit", mParameter.getTimelapseUnit());
                intentTriggerMode.putExtra("triggermode", mParameter.getTriggerMode());
                intentTriggerMode.putExtra("ProductID", productId);
                intentTriggerMode.putExtra("VerTag", mParameter.getVerTag());
                startActivityForResult(intentTriggerMode, REQ_CODE_TRIGGER_MODE);
                break;
            case R.id.rl_work_time:
                Intent intentWorkTime = new Intent(getActivity(), WorkTimeActivity.class);
                intentWorkTime.putExtra("Start1onoff", mParameter.getStart1OnOff());
                intentWorkTime.putExtra("Start1", mParameter.getStart1());
                intentWorkTime.putExtra("Stop1", mParameter.getStop1());
                intentWorkTime.putExtra("Start2onoff", mParameter.getStart2OnOff());
                intentWorkTime.putExtra("Start2", mParameter.getStart2());
                intentWorkTime.putExtra("Stop2", mParameter.getStop2());
                intentWorkTime.putExtra("Start3onoff", mParameter.getStart3OnOff());
                intentWorkTime.putExtra("Start3", mParameter.getStart3());
                intentWorkTime.putExtra("Stop3", mParameter.getStop3());
                intentWorkTime.putExtra("Start4onoff", mParameter.getStart4OnOff());
                intentWorkTime.putExtra("Start4", mParameter.getStart4());
                intentWorkTime.putExtra("Stop4", mParameter.getStop4());
                intentWorkTime.putExtra("Week1", mParameter.getWeek1());
                intentWorkTime.putExtra("Week2", mParameter.getWeek2());
                intentWorkTime.putExtra("Week3", mParameter.getWeek3());
                intentWorkTime.putExtra("Week4", mParameter.getWeek4());
                startActivityForResult(intentWorkTime, REQ_CODE_WORK_TIME);
                break;
            case R.id.rl_send_mode:
                openSendMode(productId);
                break;
            case R.id.rl_remote_control:
                Intent intentRemote = new Intent(getActivity(), CommandRespondActivity.class);
                // The stored value counts from 1 and the list from 0: "3" selects row 2.
                intentRemote.putExtra("Position", Integer.parseInt(mParameter.getRemoteControl()) - 1);
                intentRemote.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(getActivity(), R.array.module_settings_device_remote_control_options));
                startActivityForResult(intentRemote, REQ_CODE_REMOTE_CONTROL);
                break;
            case R.id.rl_camera_name:
                RenameActivity.openActivityForResult(this, mParameter.getDeviceName(), REQ_CODE_RENAME);
                break;
            case R.id.rl_overwrite:
                // The switch's listener writes the new value into the parameters.
                mVOverWrit.toggle();
                break;
            default:
                break;
        }
    }

    private void openCameraMode(String productId) {
        CameraParameter_785 p = mParameter;
        // A missing video flash range counts as 0; "2" gives 2.
        int videoFlash = p.getVideoFlashRange() == null ? 0 : Integer.parseInt(p.getVideoFlashRange());
        // Three editors follow the three families; the UML5 editor takes fewer values, plus the
        // detect sensitivity.
        if (isUml4Family(productId)) {
            CameraModeActivity.openActivityForResult(this, p.getDeviceMode(), p.getPhotoSize(), p.getPhotoBurst(),
                    p.getVideoSize(), p.getVideoLength(), p.getBurstSpeed(), p.getSendingOption(), p.getShutter(),
                    p.getFlashPower(), Integer.parseInt(productId), p.getVerTag(), videoFlash, REQ_CODE_CAMERA_MODE);
        } else if ("104".equals(productId) || "106".equals(productId)) {
            CameraModeUml5Activity.openActivityForResult(this, p.getDeviceMode(), p.getVideoLength(), p.getVideoSize(),
                    p.getPhotoBurst(), p.getSendingOption(), String.valueOf(p.getDetectSensitivity()), p.getFlashPower(),
                    REQ_CODE_CAMERA_MODE);
        } else {
            // Products 107 to 110, and any other product, use the UML5P editor.
            CameraModeUml5PActivity.openActivityForResult(this, p.getDeviceMode(), p.getPhotoSize(), p.getPhotoBurst(),
                    p.getVideoSize(), p.getVideoLength(), p.getBurstSpeed(), p.getSendingOption(), p.getShutter(),
                    p.getFlashPower(), Integer.parseInt(productId), p.getVerTag(), videoFlash, REQ_CODE_CAMERA_MODE);
        }
    }

    /**
     * The format shown with the send count: the S variants keep it as send size, the other UML4
     * cameras as send original, the later families as photo or video size by the camera mode.
     */
    private void openSendMode(String productId) {
        CameraParameter_785 p = mParameter;
        if (isUml4Family(productId)) {
            String format = isUml4S() ? p.getSendSize() : p.getSendOriginal();
            SendModeActivity.openActivityForResult(this, p.getSendMode(), format, productId, REQ_CODE_SEND_MODE);
            return;
        }
        // A null device mode counts as 0; mode 0 takes the photo send size and any other mode the
        // video send size, so "1" gives sendVideoSize.
        int cameraModel = p.getDeviceMode() == null ? 0 : Integer.parseInt(p.getDeviceMode());
        String format = cameraModel == 0 ? p.getSendPhotoSize() : p.getSendVideoSize();
        // Products 108, 109 and 110 have their own send editor.
        if ("108".equals(productId) || "109".equals(productId) || "110".equals(productId)) {
            SendModeUmw5pActivity.openActivityForResult(this, cameraModel, p.getSendMode(), format, productId, REQ_CODE_SEND_MODE);
        } else {
            SendModeActivity.openActivityForResult(this, cameraModel, p.getSendMode(), format, productId, REQ_CODE_SEND_MODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled editors leave the parameters as they were.
        if (resultCode != Activity.RESULT_OK || data == null || mParameter == null) {
            return;
        }
        // The family is read from the parameters, as in onViewClicked, so the editor and its
        // handler always match.
        String productId = mParameter.getKernelProductId();
        switch (requestCode) {
            case REQ_CODE_QUICK_SETUP:
                handleSelectQuickSetup(data.getIntExtra("quicksetupposition", -1));
                break;
            case REQ_CODE_CAMERA_MODE:
                if (isUml4Family(productId)) {
                    // These helpers update both mParameter and the row's explanation from the
                    // result.
                    UIHelper.handleCameraMode(mTvCameraMode, mTvCameraMode1, mParameter, data);
                } else {
                    UIHelper.handleCameraModeUm5(mTvCameraMode, mTvCameraMode1, mParameter, data);
                }
                break;
            case REQ_CODE_TRIGGER_MODE:
                UIHelper.handleTriggerMode(mTvTriggerModePirExplain, mTvTriggerModeTimeLapseExplain, mParameter, data);
                break;
            case REQ_CODE_WORK_TIME:
                UIHelper.handleWorkText(mTvWorkTime, mParameter, data);
                break;
            case REQ_CODE_SEND_MODE:
                if (isUml4Family(productId)) {
                    UIHelper.handleSendMode(mTvSendMode, mTvSendModeFormat, mParameter, data);
                } else {
                    UIHelper.handleSendModeUml5(mTvSendMode, mTvSendModeFormat, mParameter, data);
                }
                break;
            case REQ_CODE_REMOTE_CONTROL:
                UIHelper.handleRemoteControl(mTvRemoteControl, mParameter, data);
                break;
            case REQ_CODE_RENAME:
                String cameraName = data.getStringExtra(RenameActivity.INTENT_KEY_CAMERA_NAME);
                // The new name only changes the parameters here; saveSuccess carries it over to
                // the camera after a save.
                mParameter.setDeviceName(cameraName);
                UIHelper.setRenameExplain(mTvRename, cameraName);
                break;
            case REQ_CODE_SAVE_TO_QUICK_SETUP:
                // A returned id names the quick setup that takes the parameters on screen.
                String titleId = data.getStringExtra("TitleId");
                if (titleId != null) {
                    mParameter.setOrderParameterId(titleId);
                    saveQuickSetup();
                }
                // The other screen can ask for the list to be reloaded, so the picker shows quick
                // setups that changed there.
                if (data.getBooleanExtra("IsNeedFresh", false)) {
                    mPresenter.getQuickSetups((ICameraSettingView) this, mselectCamera.getOrderId());
                }
                break;
            case REQ_CODE_GPS:
                // All four position values are replaced by the GPS screen's result, and the row
                // text is redrawn.
                mParameter.setAltitude(data.getStringExtra("altitude"));
                mParameter.setGpsSwitch(data.getBooleanExtra("gpsswitch", false) ? 1 : 0);
                mParameter.setLatitude(data.getStringExtra("latitude"));
                mParameter.setLongitude(data.getStringExtra("longtitude"));
                setGpsText();
                break;
            default:
                break;
        }
    }

    /**
     * -1 means the picker was left without a choice.
     */
    private void handleSelectQuickSetup(int position) {
        if (position == -1) {
            return;
        }
        // The position is saved so the picker reopens on it.
        quickSetupPosition = position;
        // With three saved setups, 0 reads the camera again, 4 loads the defaults, and 2 reads
        // mquickSetups.get(1).
        if (position == 0) {
            mTvQuickSetup.setText(getString(R.string.module_settings_device_quick_setup_na));
            readParams();
        } else if (position == mquickSetups.size() + 1) {
            mTvQuickSetup.setText(getString(R.string.module_settings_device_quick_setup_default));
            restoreParams();
        } else {
            QuickSetUp quickSetUp = mquickSetups.get(position - 1);
            mTvQuickSetup.setText(quickSetUp.getTitle());
            readQuickSetup(quickSetUp.getOrderParameterId());
        }
    }
}
