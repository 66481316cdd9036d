/*
 * Shows one device passed in through the Intent, and lets the user delete it from a "more" action
 * sheet after a confirmation dialog. The screen returns a boolean refresh flag to its caller in
 * clickLeft. The flag becomes true after a successful delete, and also after a child screen opened
 * with REQ_CODE_OPEN_DEVICE_RETURN returns OK, which also reloads the device from the server. A
 * set of upgrade response listeners parse server replies and send messages through
 * showUpgradeErrorMsg: server text appears in a dialog, local fallback text as a toast.
 */
package com.galmeto.firstcampro.china.account.device_details;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.velvivel.log.collector.util.JsonUtils;

import com.google.gson.Gson;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.BaseResponseBean;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.api.FirstCamproRequest;
import com.galmeto.firstcampro.china.base.Base2Activity;
import com.galmeto.firstcampro.china.base.Base2ViewModel;
import com.galmeto.firstcampro.china.bean.Device;
import com.galmeto.firstcampro.china.databinding.ActivityMyDeviceDetailsBinding;
import com.galmeto.firstcampro.china.widget.AlertDialog;
import com.galmeto.firstcampro.china.widget.TwoButtonAlertDialog;
import com.galmeto.firstcampro.china.widget.ActionSheetDialog;

public class MyDeviceDetailsActivity extends Base2Activity<ActivityMyDeviceDetailsBinding, Base2ViewModel> {

    /**
     * Extra keys are prefixed with the class's simple name so they don't clash with extras used by
     * other screens.
     */
    public static final String ARGS_KEY_DEVICE = MyDeviceDetailsActivity.class.getSimpleName() + "_args_key_device";
    public static final String ARGS_KEY_REFRESH = MyDeviceDetailsActivity.class.getSimpleName() + "_args_key_refresh";
    public static final int REQ_CODE_OPEN_DEVICE_RETURN = 1;


    /**
     * current device
     */
    private Device device;

    /**
     * show more option dialog
     */
    private ActionSheetDialog actionSheetDialog;

    /**
     * Sent back to the caller in clickLeft; it is true once something here has changed the device
     * on the server.
     */
    private boolean previousViewRefresh = false;


    /**
     * The device is stored as a Serializable extra, which initData reads back.
     */
    public static void openActivityForResult(Activity activity, int requestCode, Device device) {
        Intent intent = new Intent(activity, MyDeviceDetailsActivity.class);
        intent.putExtra(ARGS_KEY_DEVICE, device);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected boolean userDefaultStatusBar() {
        return true;
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_device_details;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        // The activity must be started with a device under ARGS_KEY_DEVICE, as
        // openActivityForResult does; it is used at once for the title, so a missing extra fails
        // here.
        device = (Device) getIntent().getSerializableExtra(ARGS_KEY_DEVICE);
        super.init(device.getName(), R.layout.layout_back_with_icon, R.layout.my_device_layout_right_button_with_more_icon);
        binding.setData(device);
        binding.setHandler(this);
    }

    @Override
    protected void clickRight() {
        // The null check stops a second sheet from stacking on an open one; the dismiss listener
        // clears the field so the next tap can open a new sheet.
        if (isTouchEnable() && actionSheetDialog == null) {
            String[] options = new String[]{getString(R.string.my_device_more_option_delete)};
            // The only option, delete, is enabled only when getDeleteEnabled() returns 1.
            boolean[] optionsEnable = new boolean[]{device.getDeleteEnabled() == 1};
            actionSheetDialog = new ActionSheetDialog.Builder(MyDeviceDetailsActivity.this)
                    .setItem(options)
                    .setEnableOptions(optionsEnable)
                    .setOnClickListener(new ActionSheetDialog.OnClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The position is ignored because the sheet has a single option.
                            deleteDevice();
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            actionSheetDialog = null;
                        }
                    }).build().show(getSupportFragmentManager());
        }
    }


    private void deleteDevice() {
        // The delete_device text is used when center is "1", or when center is "0" and parentid is
        // not "0"; for example center "0" with parentid "0" gets delete_camera.
        String deleteTip = "1".equals(device.getCenter()) || ("0".equals(device.getCenter()) && !"0".equals(device.getParentid())) ?
                String.format(getString(R.string.delete_device), device.getName()) : String.format(getString(R.string.delete_camera), device.getName());
        showTwoButtonDialog(deleteTip, new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                showProgressDialog();
                FirstCamproRequest.deleteCamera(getApplicationContext(), device.getId(), deleteResponseCallback, deleteErrorResponse);
            }
        }, null);
    }

    private FirstCamproCoreRequest.SuccessResponseListener deleteResponseCallback = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            BaseResponseBean result = JsonUtils.fromJson(response, BaseResponseBean.class);
            // Only result code 0 sets the refresh flag and closes the screen; any other code just
            // hides the progress dialog and keeps the user here.
            if (result.getResultCode() == 0) {
                previousViewRefresh = true;
                clickLeft();
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener deleteErrorResponse = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String message) {
            dismissProgressDialog();
            showToast(message);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_OPEN_DEVICE_RETURN && resultCode == RESULT_OK) {
            // Set before the reload so the caller still refreshes even if the reload fails and the
            // screen closes.
            previousViewRefresh = true;
            loadCurrentDeviceInfo();
        }
    }

    private void loadCurrentDeviceInfo() {
        FirstCamproRequest.getOneDeviceInfo(this, device.getId(),
                loadCurrentDeviceInfoSuccessCallback, loadCurrentDeviceInfoFailedCallback);
    }

    private FirstCamproCoreRequest.SuccessResponseListener loadCurrentDeviceInfoSuccessCallback = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            Gson gson = new Gson();
            Device newDevice = gson.fromJson(response, Device.class);
            // Gson returns null for an empty body, and that case goes to the failure callback with
            // the generic load-failure text.
            if (newDevice != null) {
                device = newDevice;
                binding.setData(device);
            } else {
                loadCurrentDeviceInfoFailedCallback.onErrorResponse(getString(R.string.pageLoadFail));
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener loadCurrentDeviceInfoFailedCallback = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String message) {
            if (TextUtils.isEmpty(message)) {
                message = getString(R.string.pageLoadFail);
            }
            // After a failed reload the screen closes once the dialog is dismissed; the refresh
            // flag set in onActivityResult goes back to the caller.
            showOneButtonDialog(message, new AlertDialog.IDialogDismiss() {
                @Override
                public void onDismiss() {
                    clickLeft();
                }
            });
        }
    };

    @Override
    protected void clickLeft() {
        // Every exit through clickLeft reports RESULT_OK, and the caller reads ARGS_KEY_REFRESH to
        // decide whether to reload.
        Intent intent = new Intent();
        intent.putExtra(ARGS_KEY_REFRESH, previousViewRefresh);
        setResult(RESULT_OK, intent);
        super.clickLeft();
    }

    public void onUpgradeClicked() {

    }

    public void sendUpgradeCommand() {

    }

    private FirstCamproCoreRequest.SuccessResponseListener getUpgradeSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                BaseResponseBean baseBean = JsonUtils.fromJson(response, BaseResponseBean.class);
                // Code 0 means the server message is shown for confirmation before
                // sendUpgradeCommand runs; other codes show the server message in a dialog, or the
                // load-failure toast when it is empty.
                if (baseBean.getResultCode() == 0) {
                    showConfirmBeforeUpgrade(baseBean.getResultMsg());
                } else {
                    if (!TextUtils.isEmpty(baseBean.getResultMsg())) {
                        showUpgradeErrorMsg(baseBean.getResultMsg(), true);
                    } else {
                        showUpgradeErrorMsg(getString(R.string.pageLoadFail), false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showUpgradeErrorMsg(getString(R.string.pageLoadFail), false);
            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener sendCommandSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                BaseResponseBean baseBean = JsonUtils.fromJson(response, BaseResponseBean.class);
                // Only code 0 gives feedback here: the server message in a dialog, or the
                // load-failure toast when it is empty; other codes are silent.
                if (baseBean.getResultCode() == 0) {
                    if (!TextUtils.isEmpty(baseBean.getResultMsg())) {
                        showUpgradeErrorMsg(baseBean.getResultMsg(), true);
                    } else {
                        showUpgradeErrorMsg(getString(R.string.pageLoadFail), false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showUpgradeErrorMsg(getString(R.string.pageLoadFail), false);
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener commonErrorResponseListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String message) {
            // Same rule as the success paths: server text in a dialog, generic text as a toast.
            if (!TextUtils.isEmpty(message)) {
                showUpgradeErrorMsg(message, true);
            } else {
                showUpgradeErrorMsg(getString(R.string.pageLoadFail), false);
            }
        }
    };

    /**
     * sendUpgradeCommand runs only from the confirming button's dismiss callback; the null last
     * argument sets no action for the other button.
     */
    private void showConfirmBeforeUpgrade(final String msg) {
        showTwoButtonDialog(msg, new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                sendUpgradeCommand();
            }
        }, null);
    }

    /**
     * isServerMsg picks the display: a one-button dialog the user must acknowledge for server
     * text, a brief toast for local fallback text.
     */
    private void showUpgradeErrorMsg(String msg, boolean isServerMsg) {
        if (isServerMsg) {
            showOneButtonDialog(msg);
        } else {
            showToast(msg);
        }
    }

}
