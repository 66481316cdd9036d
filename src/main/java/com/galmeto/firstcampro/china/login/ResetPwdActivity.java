/*
 * Drives a password-reset screen where the user enters an email, a verification code and a new
 * password twice, then submits them through a SignUpPresenter. One TextWatcher and one focus
 * listener are shared by all four fields, and they use currentEditId to hide the status marker of
 * the field being edited. On each edit the watcher enables the reset button only when the fields
 * pass a quick check, and checkResetStatus runs a stricter check on click. Requesting a code
 * disables its button, and on success a 60-second TimeCount shows the seconds left before enabling
 * it again. The presenter must be created and attached in initView before any click reaches it;
 * results return through the IResetPwdView methods, while the nested listener classes parse raw
 * JSON replies.
 */
package com.galmeto.firstcampro.china.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.IResetPwdView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.BaseStatus;
import com.galmeto.firstcampro.china.model.RegisterBean;
import com.galmeto.firstcampro.china.presenter.SignUpPresenter;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.AlertDialog;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class ResetPwdActivity extends BaseMvpActivity<SignUpPresenter> implements IResetPwdView {

    @ViewInject(R.id.et_mail_address)
    private EditTextWithDel etEmail;

    @ViewInject(R.id.v_email_status)
    private View vEmailStatus;

    @ViewInject(R.id.et_code)
    private EditTextWithDel etCode;

    @ViewInject(R.id.v_code_status)
    private View vCodeStatus;

    @ViewInject(R.id.et_new_pwd)
    private EditTextWithDel etNewPwd;

    @ViewInject(R.id.v_new_pwd_status)
    private View vNewPwdStatus;

    @ViewInject(R.id.et_confirm_pwd)
    private EditTextWithDel etConfirmPwd;

    @ViewInject(R.id.v_confirm_pwd_status)
    private View vConfirmPwdStatus;

    @ViewInject(R.id.bt_code)
    private Button btnCode;

    @ViewInject(R.id.bt_reset)
    private Button btnResetPwd;

    @ViewInject(R.id.tv_pwd_explain)
    private TextView tvPwdExplain;

    /**
     * Id of the field that last gained or lost focus. afterTextChanged switches on it because the
     * shared TextWatcher cannot tell the fields apart from its Editable. It starts at 0, which
     * matches no case, so early edits only rerun the reset-button check.
     */
    private int currentEditId;

    /**
     * Countdown started by getCodeSuccess. It is kept so onDestroy can cancel it and stop onTick
     * from changing the button after the screen closes. It stays null until a code has been sent.
     */
    private TimeCount timeCount;

    /**
     * Listener instances for raw request replies. onGetCodeErrorListener also holds the
     * isConnected flag that getVerifyCode and GetCodeSuccessListener set.
     */
    private GetCodeSuccessListener onGetCodeSuccessListener = new GetCodeSuccessListener();
    private GetCodeErrorListener onGetCodeErrorListener = new GetCodeErrorListener();
    private ResetPasswordSuccessListener resetPasswordSuccessListener = new ResetPasswordSuccessListener();
    private ResetPasswordErrorListener resetPasswordErrorListener = new ResetPasswordErrorListener();

    /**
     * Starts this screen with no extras, since everything it needs comes from user input.
     */
    public static void entryActivity(Activity activity) {
        Intent intent = new Intent(activity, ResetPwdActivity.class);
        activity.startActivity(intent);
    }

    @Event(value = {R.id.bt_code, R.id.bt_reset}, type = View.OnClickListener.class)
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_code:
                getVerifyCode();
                break;
            case R.id.bt_reset:
                if (checkResetStatus()) {
                    // Making the reset button unclickable here blocks a second submission.
                    // resetSuccess, resetFailure and both reset listeners make it clickable again.
                    view.setClickable(false);
                    // The email text fills two RegisterBean arguments. The code and the new
                    // password, not the confirm field, fill the others.
                    RegisterBean bean = new RegisterBean(etCode.getText().toString(),
                            etEmail.getText().toString(),
                            etEmail.getText().toString(),
                            etNewPwd.getText().toString());
                    mPresenter.resetPwd(ResetPwdActivity.this,bean);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd_layout);
        // Injection must run after setContentView so the @ViewInject fields can be found in the
        // inflated layout, and before initView uses them.
        UovBaseUtils.inject(this);
        super.init(getString(R.string.activity_reset_pwd_title), R.layout.layout_back_with_text, 0);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Both buttons start disabled. The code button becomes clickable only once afterTextChanged
     * sees an email that isEmail accepts.
     */
    public void initView() {
        etEmail.setOnFocusChangeListener(onFocusChangeListener);
        etEmail.addTextChangedListener(textWatcher);
        etCode.setOnFocusChangeListener(onFocusChangeListener);
        etCode.addTextChangedListener(textWatcher);
        etNewPwd.setOnFocusChangeListener(onFocusChangeListener);
        etNewPwd.addTextChangedListener(textWatcher);
        etConfirmPwd.setOnFocusChangeListener(onFocusChangeListener);
        etConfirmPwd.addTextChangedListener(textWatcher);
        btnCode.setClickable(false);
        FormatUtils.setButtonClickAble(ResetPwdActivity.this, btnResetPwd, false);
        // Clicks call mPresenter, so it must exist before either button can be enabled.
        mPresenter = new SignUpPresenter();
        mPresenter.attachView(this);
    }

    /**
     * 发送验证码
     */
    private void getVerifyCode() {
        // Blocks repeat requests while one is pending. getCodeFailure leaves the button disabled,
        // while GetCodeErrorListener enables it again for request-level errors.
        btnCode.setClickable(false);
        showProgressDialog();
        // Resetting the flag marks any later error as request-level, unless GetCodeSuccessListener
        // sets it to true for a server reply whose success value is "false".
        onGetCodeErrorListener.setConnected(false);
        mPresenter.getCode(ResetPwdActivity.this, etEmail.getText().toString(), 2);
    }

    /**
     * 检查修改必填输入项内容
     */
    private boolean checkResetStatus() {
        // Checks every field and marks each status view without stopping at the first failure, so
        // all bad fields are highlighted at once. It returns true only if all of them pass.
        boolean canCheckCode = true;
        if (!FormatUtils.isEmail(etEmail.getText().toString())) {
            FormatUtils.setStatusView(vEmailStatus, false);
            canCheckCode = false;
        } else {
            FormatUtils.setStatusView(vEmailStatus, true);
        }

        // The trimmed code must have at least six characters. Its content is not checked here.
        if (etCode.getText().toString().trim().length() < 6) {
            FormatUtils.setStatusView(vCodeStatus, false);
            canCheckCode = false;
        } else {
            FormatUtils.setStatusView(vCodeStatus, true);
        }

        // Length is measured on the trimmed text, but isPassWord receives the untrimmed text.
        if (etNewPwd.getText().toString().trim().length() < 8 || !FormatUtils.isPassWord(etNewPwd.getText().toString())) {
            FormatUtils.setStatusView(vNewPwdStatus, false);
            canCheckCode = false;
        } else {
            FormatUtils.setStatusView(vNewPwdStatus, true);
        }

        // The confirm field must have at least 8 characters and equal the new password exactly, or
        // a dialog is shown. For example, new "12345678" with confirm "1234567" fails on length.
        if (etConfirmPwd.getText().toString().trim().length() < 8 || !etConfirmPwd.getText().toString().equals(etNewPwd.getText().toString())) {
            FormatUtils.setStatusView(vConfirmPwdStatus, false);
            canCheckCode = false;
            showOneButtonDialog(getString(R.string.activity_reset_pwd_confirm_pwd_error));
        } else {
            FormatUtils.setStatusView(vConfirmPwdStatus, true);
            // This runs only once the two passwords match, so checkPasswordContent sees the shared
            // value. On failure both password markers turn red.
            if (!FormatUtils.checkPasswordContent(etConfirmPwd.getText().toString())) {
                showOneButtonDialog(getString(R.string.activity_reset_pwd_new_password_tip));
                FormatUtils.setStatusView(vConfirmPwdStatus, false);
                FormatUtils.setStatusView(vNewPwdStatus, false);
                canCheckCode = false;
            }
        }
        return canCheckCode;
    }

    /**
     * 输入框焦点变化事件
     */
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Records the field for the shared TextWatcher before any early return, so it is
            // updated for every field and not only the new-password field.
            currentEditId = v.getId();
            switch (v.getId()) {
                case R.id.et_new_pwd:
                    // An empty new-password field gets no marker or colour change on either
                    // gaining or losing focus.
                    if (TextUtils.isEmpty(etNewPwd.getText().toString())) {
                        return;
                    }
                    // On gaining focus the hint returns to grey and the marker shows the passing
                    // state. The real check happens only when focus leaves.
                    if (hasFocus) {
                        tvPwdExplain.setTextColor(getColor(R.color.gray_edittext_below_explain));
                        FormatUtils.setStatusView(vNewPwdStatus, true);
                        return;
                    }
                    if (TextUtils.isEmpty(etNewPwd.getText().toString())) {

                    } else if (etNewPwd.getText().toString().length() < 8 || !FormatUtils.isPassWord(etNewPwd.getText().toString())) {
                        // Reached when focus leaves with fewer than 8 characters or with text that
                        // isPassWord rejects, and the hint also turns red.
                        FormatUtils.setStatusView(vNewPwdStatus, false);
                        tvPwdExplain.setTextColor(getColor(R.color.red2));
                    } else {
                        FormatUtils.setStatusView(vNewPwdStatus, true);
                    }
                    break;
            }
        }
    };

    /**
     * 输入框字符改变的 实例化
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Hides only the tracked field's marker, so an earlier red marker disappears as soon
            // as the user edits that field.
            switch (currentEditId) {
                case R.id.et_new_pwd:
                    vNewPwdStatus.setVisibility(View.GONE);
                    break;
                case R.id.et_confirm_pwd:
                    vConfirmPwdStatus.setVisibility(View.GONE);
                    break;
                case R.id.et_code:
                    vCodeStatus.setVisibility(View.GONE);
                    break;
                case R.id.et_mail_address:
                    vEmailStatus.setVisibility(View.GONE);
                    // The code button follows email validity on every email edit and resets its
                    // label. If this runs during a countdown, the next onTick brings back the
                    // countdown look within a second.
                    if (TextUtils.isEmpty(etEmail.getText().toString()) || !FormatUtils.isEmail(etEmail.getText().toString())) {
                        btnCode.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default);
                        btnCode.setTextColor(getResources().getColor(R.color.gray_edittext_below_explain));
                        btnCode.setText(getResources().getString(R.string.activity_reset_pwd_btn_get_code));
                        btnCode.setClickable(false);
                    } else {
                        btnCode.setBackgroundResource(R.drawable.bg_get_verif_code_shape_active);
                        btnCode.setText(getResources().getString(R.string.activity_reset_pwd_btn_get_code));
                        btnCode.setTextColor(getResources().getColor(R.color.white));
                        btnCode.setClickable(true);
                    }
                    break;
            }
            // This check is looser than checkResetStatus: the code and confirm fields only need to
            // be non-empty, and the confirm field need not match. So the button can be enabled and
            // the click still be refused.
            if (TextUtils.isEmpty(etEmail.getText().toString()) || !FormatUtils.isEmail(etEmail.getText().toString())
                    || etCode.getText().toString().isEmpty() || etNewPwd.getText().toString().isEmpty()
                    || !FormatUtils.isPassWord(etNewPwd.getText().toString()) || etNewPwd.getText().toString().length() < 8
                    || etConfirmPwd.getText().toString().isEmpty()) {
                FormatUtils.setButtonClickAble(ResetPwdActivity.this, btnResetPwd, false);
            } else {
                FormatUtils.setButtonClickAble(ResetPwdActivity.this, btnResetPwd, true);
            }
        }
    };

    /**
     * Each tick shows the seconds left and keeps the button disabled. On finish the button becomes
     * clickable again, with a look chosen by whether the email field has text.
     */
    class TimeCount extends CountDownTimer {
        private Button button;

        public TimeCount(Button button, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.button = button;
        }

        @Override
        public void onFinish() {
            // Tests only whether the trimmed email is non-empty, not whether isEmail accepts it.
            if (etEmail.getText().toString().trim().length() == 0) {
                button.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default);
                button.setTextColor(getResources().getColor(R.color.gray_edittext_below_explain));
            } else {
                button.setBackgroundResource(R.drawable.bg_get_verif_code_shape_active);
                button.setTextColor(getResources().getColor(R.color.white));
            }
            button.setText(getResources().getString(R.string.activity_reset_pwd_btn_get_code));
            button.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            button.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default);
            button.setTextColor(getColor(R.color.gray_edittext_below_explain));
            // Integer division drops the remainder, so 59,999 ms left is shown as 59.
            button.setText(String.format(getString(R.string.activity_reset_pwd_send_again), millisUntilFinished / 1000));
            button.setClickable(false);
        }
    }

    /**
     * 根据字段值，设置 status 的外观
     */
    private void chargeLocation(String location) {
        // Maps the server's location string to one field marker: "1" email, "2" code, "3" new
        // password, "4" confirm. Any other value changes nothing.
        if (location.equals("1")) {
            FormatUtils.setStatusView(vEmailStatus, false);
        } else if (location.equals("2")) {
            FormatUtils.setStatusView(vCodeStatus, false);
        } else if (location.equals("3")) {
            FormatUtils.setStatusView(vNewPwdStatus, false);
        } else if (location.equals("4")) {
            FormatUtils.setStatusView(vConfirmPwdStatus, false);
        }
    }

    @Override
    public void resetSuccess() {
        // The button is enabled again before the dialog, and dismissing the dialog closes the
        // screen.
        btnResetPwd.setClickable(true);
        showOneButtonDialog(getString(R.string.activity_reset_pwd_reset_success), new AlertDialog.IDialogDismiss() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    @Override
    public void resetFailure(String msg) {
        btnResetPwd.setClickable(true);
        // Puts the reset button in its default look after a failure. The next afterTextChanged
        // call sets its state again through setButtonClickAble.
        btnResetPwd.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default);
        showOneButtonDialog(msg);
    }

    @Override
    public void getCodeSuccess() {
        dismissProgressDialog();
        showOneButtonDialog(getString(R.string.activity_reset_pwd_sent_verify_code));
        // Runs for 60 s with 1 s ticks, and is stored in timeCount so onDestroy can cancel it.
        timeCount = new TimeCount(btnCode, 60 * 1000, 1000);
        timeCount.start();
    }

    @Override
    public void getCodeFailure(String tips) {
        // Leaves the code button disabled, so the user must edit the email, which reruns
        // afterTextChanged, to get it back.
        showOneButtonDialog(tips);
        FormatUtils.setStatusView(vEmailStatus, false);
        btnCode.setClickable(false);
    }

    /**
     * Parses the reply with Gson into BaseStatus. A success value of the string "false" counts as
     * a server refusal and is sent to the error listener with isConnected set to true. Any other
     * value counts as sent.
     */
    class GetCodeSuccessListener implements FirstCamproCoreRequest.SuccessResponseListener {
        @Override
        public void onResponse(String result) {
            Gson mGson = new Gson();
            BaseStatus jsonStatus = mGson.fromJson(result, BaseStatus.class);
            if (jsonStatus.getStatus().getSuccess().equals("false")) {
                FormatUtils.setStatusView(vEmailStatus, false);
                onGetCodeErrorListener.setConnected(true);
                onGetCodeErrorListener.onErrorResponse(jsonStatus.getStatus().getMessage());
            } else {
                dismissProgressDialog();
                showOneButtonDialog(getString(R.string.activity_reset_pwd_sent_verify_code));
                new ResetPwdActivity.TimeCount(ResetPwdActivity.this.btnCode, 60 * 1000, 1000).start();
            }
        }
    }

    class GetCodeErrorListener implements FirstCamproCoreRequest.ErrorResponseListener {

        /**
         * True when the error came from a parsed server reply and false for request-level
         * failures. It decides whether the code button stays disabled.
         */
        private boolean isConnected;

        public void setConnected(boolean connected) {
            isConnected = connected;
        }

        @Override
        public void onErrorResponse(String error) {
            dismissProgressDialog();
            // For a server refusal the button stays disabled and takes the default look once the
            // dialog closes. Otherwise it is clickable again at once, so the user can retry.
            if (isConnected) {
                showOneButtonDialog(error, new AlertDialog.IDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        btnCode.setClickable(false);
                        btnCode.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default);
                    }
                });
            } else {
                showOneButtonDialog(error);
                btnCode.setClickable(true);
            }
        }
    }

    /**
     * Enables the reset button before parsing. Only the exact string "true" counts as success and
     * closes the screen after the dialog. Any other value marks the field named by location and
     * reuses ResetPasswordErrorListener to show the message.
     */
    class ResetPasswordSuccessListener implements FirstCamproCoreRequest.SuccessResponseListener {
        @Override
        public void onResponse(String result) {
            dismissProgressDialog();
            btnResetPwd.setClickable(true);
            Gson mGson = new Gson();
            BaseStatus jsonStatus = mGson.fromJson(result, BaseStatus.class);
            if (jsonStatus.getStatus().getSuccess().equals("true")) {
                showOneButtonDialog(getString(R.string.activity_reset_pwd_reset_success), new AlertDialog.IDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
            } else {
                chargeLocation(jsonStatus.getStatus().getLocation());
                resetPasswordErrorListener.onErrorResponse(jsonStatus.getStatus().getMessage());
            }
        }
    }

    /**
     * Shared by request errors and by refused replies from ResetPasswordSuccessListener. The
     * button becomes clickable again but keeps the default look.
     */
    class ResetPasswordErrorListener implements FirstCamproCoreRequest.ErrorResponseListener {
        @Override
        public void onErrorResponse(String error) {
            dismissProgressDialog();
            btnResetPwd.setClickable(true);
            btnResetPwd.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default);
            showOneButtonDialog(error);
        }
    }

}
