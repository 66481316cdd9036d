/*
 * Registers a camera. The user types or scans an IMEI and SN, can add a name and a location
 * description, and submits them through CameraPresenter. Text watchers keep the confirm button
 * disabled until both SN and IMEI are non-empty, and hide the error marker of the field last
 * touched. checkInput marks fields of the wrong length before any request is sent. Scanning opens
 * CaptureActivity with request code 0 for the IMEI and 1 for the SN, and onActivityResult writes
 * the scanned value into the matching field. After a successful add the form is swapped for a
 * success panel, and isNeedFresh makes the back action return RESULT_OK.
 */
package com.galmeto.firstcampro.china.homepage;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galmeto.base.common.util.LogUtil;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.IAddCameraView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.camera.CaptureActivity;
import com.galmeto.firstcampro.china.bean.AddCameraBean;
import com.galmeto.firstcampro.china.bean.BaseStatus;
import com.galmeto.firstcampro.china.presenter.CameraPresenter;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.util.PermissionUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class AddCameraActivity extends BaseMvpActivity<CameraPresenter> implements IAddCameraView{

    @ViewInject(R.id.et_camera_name)
    private EditTextWithDel mEtCameraName;
    @ViewInject(R.id.bt_confirm_add)
    private Button mBtConfirmAdd;
    @ViewInject(R.id.et_imei_number)
    private EditTextWithDel mEtImeiNumber;
    @ViewInject(R.id.et_sn)
    private EditTextWithDel mEtSn;
    @ViewInject(R.id.et_position_descripe)
    private EditText mEtDescription;
    @ViewInject(R.id.ll_select_model)
    private LinearLayout mLlModels;
    @ViewInject(R.id.ll_add_success)
    private LinearLayout mLlAddSuccess;
    @ViewInject(R.id.bt_my_device)
    private Button mBtMyDevices;
    @ViewInject(R.id.rl_add_layout)
    private ScrollView addDeviceLayout;
    @ViewInject(R.id.v_scan_sn)
    private View mVSnScan;
    @ViewInject(R.id.v_scan)
    private View mVScan;
    @ViewInject(R.id.v_imei_status)
    private View mVImei;
    @ViewInject(R.id.v_sn_status)
    private View mVSn;
    @ViewInject(R.id.v_camera_name_status)
    private View mVCameraName;
    @ViewInject(R.id.tv_twos)
    private TextView tv_two;

    /**
     * One watcher is shared by the name, IMEI and SN fields. It tells them apart through
     * currentEditId, not through the Editable it receives.
     */
    private TextWatcher mTextWatcher;

    /**
     * Holds the view id of the field last touched, set by onTouchListener. It keeps that value
     * when text changes without a touch, for example after a scan result is written into a field.
     */
    private int currentEditId;

    /**
     * Set once a camera has been added. clickLeft then reports RESULT_OK to the screen that opened
     * this one.
     */
    private boolean isNeedFresh = false;

    @Event(value = R.id.bt_confirm_add)
    private void addCamera(View view){
        if (!checkInput()) return;
        // An empty name falls back to the camera_default string, and a non-empty name is
        // upper-cased. The arguments are passed in the order description, IMEI, name, SN.
        AddCameraBean bean = new AddCameraBean(mEtDescription.getText().toString(), mEtImeiNumber.getText()
        .toString(), mEtCameraName.getText().toString().length() == 0?getString(R.string.camera_default):
                mEtCameraName.getText().toString().toUpperCase(), mEtSn.getText().toString());
        mPresenter.add(this, bean);
    }

    /**
     * All checks run instead of stopping at the first failure, so every bad field gets its marker.
     * The SN length is checked untrimmed and must be exactly 15. For example, a 14-character SN
     * with a 12-character IMEI marks only the SN and returns false.
     */
    private boolean checkInput() {
        boolean flag = true;
        if (mEtSn.getText().toString().length() != 15){
            FormatUtils.setStatusView(mVSn, false);
            flag = false;
        }
        // IMEI must be 12 to 15 characters long
        if (mEtImeiNumber.getText().toString().trim().length() < 12
                || mEtImeiNumber.getText().toString().trim().length() > 15){
            FormatUtils.setStatusView(mVImei, false);
            flag = false;
        }
        return flag;
    }

    @Event(value = R.id.v_scan)
    private void clickScan(View view){
        // Request code 0 sends the scan result into the IMEI field in onActivityResult. Code 1,
        // below, sends it into the SN field.
        startActivityForResult(new Intent(this, CaptureActivity.class), 0);
    }

    @Event(value = R.id.v_scan_sn)
    private void clickSnScan(View view){
        startActivityForResult(new Intent(this, CaptureActivity.class), 1);
    }

    @Event(value = R.id.bt_my_device)
    private void gotoMyDevices(View v){
        // Goes through clickLeft so that the RESULT_OK set after a successful add is still
        // returned.
        clickLeft();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_camera_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.addCamera), R.layout.layout_back_with_icon, 0);
        // The button starts disabled. The shared text watcher enables it once both the SN and the
        // IMEI have text.
        FormatUtils.setButtonClickAble(this, mBtConfirmAdd, false);
        initTextWatcher();
        mEtCameraName.addTextChangedListener(mTextWatcher);
        mEtImeiNumber.addTextChangedListener(mTextWatcher);
        mEtSn.addTextChangedListener(mTextWatcher);
        // The touch listeners record which field is being edited before the text watcher fires.
        mEtCameraName.setOnTouchListener(onTouchListener);
        mEtImeiNumber.setOnTouchListener(onTouchListener);
        mEtSn.setOnTouchListener(onTouchListener);
        mEtCameraName.setTransformationMethod(FormatUtils.getTransMethod());
        // Camera permission is requested up front, with request code 0, because both scan buttons
        // open the capture screen.
        if (!PermissionUtils.isPermissionGranted(AddCameraActivity.this, Manifest.permission.CAMERA)){
            PermissionUtils.requestPermission(AddCameraActivity.this, 0, Manifest.permission.CAMERA);
        }
        // Limits the description to 256 characters and shows the current count
        mEtDescription.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart ;
            private int selectionEnd ;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The selection is read here, after the change, so the overflow can be cut just
                // before the cursor.
                selectionStart = mEtDescription.getSelectionStart();
                selectionEnd = mEtDescription.getSelectionEnd();
                // Going past 256 removes the overflowing characters just before the cursor, up to
                // the selection end. For example, typing a 257th character at the end deletes index
                // 256, leaving 256.
                if (temp.length() > 256) {
                    int overflow = temp.length() - 256;
                    s.delete(selectionStart - overflow, selectionEnd);
                    int tempSelection = selectionStart - overflow;
                    mEtDescription.setText(s);
                    mEtDescription.setSelection(tempSelection);
                }
                // The counter is refreshed on every change and shows the current length, such as
                // "12/256".
                tv_two.setText(mEtDescription.getText().length()+"/256");
            }
        });
        // mPresenter is created and attached at the end of onCreate; addCamera relies on it being
        // set.
        mPresenter = new CameraPresenter();
        mPresenter.attachView(this);

    }

    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            currentEditId = v.getId();
            // Returning false lets the touch go on to the EditText, so focus and cursor placement
            // still work.
            return false;
        }
    };

    private void initTextWatcher() {
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.i("afterTextChanged.currentEditId===" + currentEditId);
                // The initial value 0 matches none of the cases, so no marker is hidden until a
                // field has been touched.
                switch (currentEditId){
                    case R.id.et_camera_name:
                        LogUtil.i("currentEditId===R.id.et_camera_name");
                        mVCameraName.setVisibility(View.GONE);
                        break;
                    case R.id.et_sn:
                        LogUtil.i("currentEditId===R.id.et_sn");
                        mVSn.setVisibility(View.GONE);
                        break;
                    case R.id.et_imei_number:
                        LogUtil.i("currentEditId===R.id.et_imei_number");
                        mVImei.setVisibility(View.GONE);
                        break;
                }
                // Only the SN and IMEI are required to enable the button; the name can stay empty
                // because addCamera supplies a default.
                if (mEtSn.getText().toString().isEmpty() || mEtImeiNumber.getText().toString().isEmpty()){
                    FormatUtils.setButtonClickAble(AddCameraActivity.this, mBtConfirmAdd, false);
                }else {
                    FormatUtils.setButtonClickAble(AddCameraActivity.this, mBtConfirmAdd, true);
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or any result other than RESULT_OK, leaves both fields unchanged.
        if (resultCode == RESULT_OK){
            if (requestCode == 0){
                mEtImeiNumber.clean();
                mEtImeiNumber.setText(data.getStringExtra("result"));
            }else if (requestCode == 1){
                mEtSn.clean();
                mEtSn.setText(data.getStringExtra("result"));
            }
        }
    }

    @Override
    protected void clickLeft() {
        // Without a successful add, no result is set here before the screen closes.
        if (isNeedFresh){
            setResult(RESULT_OK);
        }
        super.clickLeft();
    }

    /**
     * Parses the JSON reply into BaseStatus. It counts as a success only when status.success is
     * the string "true". Otherwise the returned location marks the matching field, and the message
     * is shown through errorAddCameraListener.
     */
    private  FirstCamproCoreRequest.SuccessResponseListener successAddCameraListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String str) {
            dismissProgressDialog();
            BaseStatus baseStatus = new Gson().fromJson(str, BaseStatus.class);
            if (baseStatus.getStatus().getSuccess().equals("true")){
                mLlAddSuccess.setVisibility(View.VISIBLE);
                addDeviceLayout.setVisibility(View.GONE);
                isNeedFresh = true;
            }else {
                chargeLocation(baseStatus.getStatus().getLocation());
                errorAddCameraListener.onErrorResponse(baseStatus.getStatus().getMessage());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorAddCameraListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String message) {
            dismissProgressDialog();
            showOneButtonDialog(message);
        }
    };

    /**
     * Maps the server's location code to a field: "1" is the name, "2" the SN and "3" the IMEI.
     * Any other value marks nothing.
     */
    private void chargeLocation(String location) {
        if (location.equals("1")){
            FormatUtils.setStatusView(mVCameraName, false);
        }else if (location.equals("2")){
            FormatUtils.setStatusView(mVSn, false);
        }else if (location.equals("3")){
            FormatUtils.setStatusView(mVImei, false);
        }
    }

    @Override
    public void addCameraSuccess() {
        mLlAddSuccess.setVisibility(View.VISIBLE);
        addDeviceLayout.setVisibility(View.GONE);
        isNeedFresh = true;

    }
}
