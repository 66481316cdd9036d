/*
 * Runs the account registration screen, which has five input fields (username, email, verification
 * code, new password, confirmation). Every text change hides that field's status mark, updates the
 * get-code button and recomputes whether sign-up may be pressed. A code request goes through
 * SignUpPresenter and, on success, starts a one-minute countdown on the code button. While the
 * countdown runs, the shared isClickCode flag stops the text watchers from restyling that button.
 * A successful registration triggers an automatic login through AccountPresenter, whose result
 * stores the session settings and opens MainActivity.
 */
package com.galmeto.firstcampro.china.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.ILoginView;
import com.galmeto.firstcampro.china.IView.ISignUpView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.WebActivity;
import com.galmeto.firstcampro.china.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.BaseStatus;
import com.galmeto.firstcampro.china.model.LoginRequest;
import com.galmeto.firstcampro.china.model.LoginStatus;
import com.galmeto.firstcampro.china.model.RegisterBean;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.presenter.AccountPresenter;
import com.galmeto.firstcampro.china.presenter.SignUpPresenter;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.AlertDialog;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

/**
 * @Description:注册界面
 */
public class SignUpActivity extends BaseMvpActivity<SignUpPresenter> implements ISignUpView,ILoginView {

    /**
     * Fields are filled by UovBaseUtils.inject in onCreate, so they are null before that call;
     * each v_*_status view is the per-field valid/invalid mark driven through
     * FormatUtils.setStatusView.
     */
    @ViewInject(R.id.et_user)
    private EditTextWithDel mEtUserName;
    @ViewInject(R.id.et_email)
    private EditTextWithDel mEtEmail;
    @ViewInject(R.id.et_code)
    private EditTextWithDel mEtCode;
    @ViewInject(R.id.et_new_pwd)
    private EditTextWithDel mEtNewPwd;
    @ViewInject(R.id.et_confirm_pwd)
    private EditTextWithDel mEtConfirmPwd;
    @ViewInject(R.id.bt_code)
    private Button mBtCode;
    @ViewInject(R.id.bt_sign_up)
    private Button mBtSignUp;
    @ViewInject(R.id.tv_username_explain)
    private TextView mTvUsernameExplain;
    @ViewInject(R.id.tv_pwd_explain)
    private TextView mTvPwdExplain;
    @ViewInject(R.id.v_usename_status)
    private View mVUsenameStatus;
    @ViewInject(R.id.v_email_status)
    private View mVEmailStatus;
    @ViewInject(R.id.v_code_status)
    private View mVCode;
    @ViewInject(R.id.v_new_pwd_status)
    private View mVNewPwd;
    @ViewInject(R.id.v_confirm_pwd_status)
    private View mVConfirmPwd;

    /**
     * Handles the automatic login after registration; it is attached to this activity as
     * ILoginView, so its result arrives in loginSuccess.
     */
    private AccountPresenter accountPresenter;

    /**
     * True while a code has been sent and the countdown owns the code button; the text watcher
     * then leaves the button alone, and onFinish or the failure dialog clears it.
     */
    private boolean isClickCode = false;

    /**
     * Set only by getCodeSuccess and kept so onDestroy can cancel the countdown.
     */
    private TimeCount timeCount;

    //关闭复制粘贴功能
    public android.view.ActionMode.Callback callback = new android.view.ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
            // Returning false aborts the action mode before it starts, so no cut/copy/paste
            // toolbar appears for fields using this callback.
            return false;
        }

        @Override
        public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(android.view.ActionMode mode) {
        }
    };

    //TODO:注册返回成功
    private FirstCamproCoreRequest.SuccessResponseListener successSignUpListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String result) {
            dismissProgressDialog();
            BaseStatus baseStatus = new Gson().fromJson(result, BaseStatus.class);
            if (baseStatus.getStatus().getSuccess().equals("true")) {
                showOneButtonDialog(getString(R.string.activity_sign_up_registered_success), new AlertDialog.IDialogDismiss() {
                    @Override
                    public void onDismiss() {
                    }
                });
            } else {
                chargeLocation(baseStatus.getStatus().getLocation());
                errorResponseSignUpListener.onErrorResponse(baseStatus.getStatus().getMessage());
            }
        }
    };

    //TODO:获取验证码返回成功
    private FirstCamproCoreRequest.SuccessResponseListener successGetCodeListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String result) {
            BaseStatus baseStatus = new Gson().fromJson(result, BaseStatus.class);
            if(baseStatus.getStatus().getSuccess().equals("false")) {
                //验证不通过
                FormatUtils.setStatusView(mVEmailStatus, false);
                errorResponseGetCodeListener.setConnected(true);
                errorResponseGetCodeListener.onErrorResponse(baseStatus.getStatus().getMessage());
            } else {
                dismissProgressDialog();
                mBtCode.setClickable(true);
                showOneButtonDialog(SignUpActivity.this.getString(R.string.activity_sign_up_sent_verify_code));
                isClickCode = true;
                new TimeCount(mBtCode,60000,1000).start();
            }
        }
    };

    //TODO:注册返回失败
    private FirstCamproCoreRequest.ErrorResponseListener errorResponseSignUpListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String result) {
            dismissProgressDialog();
            mBtSignUp.setClickable(true);
            showOneButtonDialog(result);
        }
    };

    //TODO:获取验证码返回失败
    private CustomErrorResponseGetCodListener errorResponseGetCodeListener = new CustomErrorResponseGetCodListener();

    /**
     * Starts this screen from any activity with no extras.
     */
    public static void entryActivity(Activity activity){
        Intent intent = new Intent(activity,SignUpActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before UovBaseUtils.inject, because injection looks views up in
        // the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.activity_sign_up_title),R.layout.layout_back_with_text,0);
        // Sign-up stays disabled until setButtonClickAble finds every field acceptable, and the
        // code button stays inert until a well-formed email is typed.
        FormatUtils.setButtonClickAble(this, mBtSignUp, false);
        setEditTextNotPaste();
        initFocusChangeListener();
        mBtCode.setClickable(false);
        mEtUserName.addTextChangedListener(new CustomTextWatcher(R.id.et_user));
        mEtEmail.addTextChangedListener(new CustomTextWatcher(R.id.et_email));
        mEtCode.addTextChangedListener(new CustomTextWatcher(R.id.et_code));
        mEtNewPwd.addTextChangedListener(new CustomTextWatcher(R.id.et_new_pwd));
        mEtConfirmPwd.addTextChangedListener(new CustomTextWatcher(R.id.et_confirm_pwd));
        // Both presenters are attached to this activity, which serves as both the sign-up view and
        // the login view.
        mPresenter = new SignUpPresenter();
        mPresenter.attachView(this);
        accountPresenter = new AccountPresenter();
        accountPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // Without this, the timer could keep ticking and update the code button after the activity
        // is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Event({R.id.et_code, R.id.et_confirm_pwd, R.id.et_email, R.id.et_new_pwd, R.id.et_user})
    private void clickEditText(View view) {
        // Records the last tapped field id.
        currentEditId = view.getId();
    }

    private int currentEditId;

    @Event(R.id.tv_login)
    private void haveAccount(View view) {
        // Closes this screen and returns to the activity that launched it.
        finish();
    }


    @Event(R.id.bt_sign_up)
    private void signUp(View view) {
        // The request is sent only when checkSignUpStatus passes; the button is made non-clickable
        // first so repeated taps cannot send duplicate registrations.
        if(checkSignUpStatus()) {
            view.setClickable(false);
            // RegisterBean takes its arguments in the order code, email, username, password.
            RegisterBean registerBean = new RegisterBean(mEtCode.getText().toString(),
                    mEtEmail.getText().toString(), mEtUserName.getText().toString(), mEtNewPwd.getText().toString());
            mPresenter.signUp(this,registerBean);
        }
    }

    @Event(R.id.bt_code)
    private void getCode(View view) {
        // The code button is blocked while the request is in flight.
        view.setClickable(false);
        // The flag is cleared here and set true in getCodeFailure just before the listener runs,
        // so the listener can tell which case it is handling.
        errorResponseGetCodeListener.setConnected(false);
        mPresenter.getCode(this,mEtEmail.getText().toString(),1);
    }

    //TODO:初始化焦点变化监听器
    public void initFocusChangeListener() {
        //用户名焦点变化监听
        mEtUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // An empty username changes nothing on either focus change.
                if (!mEtUserName.getText().toString().isEmpty()) {
                    // Gaining focus resets the hint text to gray and shows a valid mark. Losing
                    // focus checks the trimmed length: "ab   " trims to 2, which is under 6, so
                    // the mark and hint turn red.
                    if (hasFocus) {
                        mTvUsernameExplain.setTextColor(getResources().getColor(R.color.gray_edittext_below_explain));
                        FormatUtils.setStatusView(mVUsenameStatus, true);
                    } else {
                        if (mEtUserName.getText().toString().trim().length() < 6) {
                            FormatUtils.setStatusView(mVUsenameStatus, false);
                            mTvUsernameExplain.setTextColor(getResources().getColor(R.color.red2));
                        } else {
                            FormatUtils.setStatusView(mVUsenameStatus, true);
                        }
                    }
                }
            }
        });
        mEtNewPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same pattern as the username listener, but the password must be at least 8
                // characters and pass FormatUtils.isPassWord; it is not trimmed here.
                if (!mEtNewPwd.getText().toString().isEmpty()) {
                    if (hasFocus) {
                        mTvPwdExplain.setTextColor(getResources().getColor(R.color.gray_edittext_below_explain));
                        FormatUtils.setStatusView(mVNewPwd, true);
                    } else {
                        if (mEtNewPwd.getText().toString().length() >= 8 && FormatUtils.isPassWord(mEtNewPwd.getText().toString())) {
                            FormatUtils.setStatusView(mVNewPwd, true);
                        } else {
                            FormatUtils.setStatusView(mVNewPwd, false);
                            mTvPwdExplain.setTextColor(getResources().getColor(R.color.red2));
                        }
                    }
                }
            }
        });
    }

    //TODO:不允许粘贴复制
    private void setEditTextNotPaste() {
        mEtNewPwd.setTypeface(Typeface.DEFAULT);
        mEtConfirmPwd.setTypeface(Typeface.DEFAULT);
        // The blocking callback is combined with disabling long-click and selection, so the
        // password fields offer no selection or paste menu.
        mEtNewPwd.setCustomSelectionActionModeCallback(callback);
        mEtConfirmPwd.setCustomSelectionActionModeCallback(callback);
        mEtNewPwd.setLongClickable(false);
        mEtNewPwd.setTextIsSelectable(false);
        mEtConfirmPwd.setTextIsSelectable(false);
        mEtConfirmPwd.setLongClickable(false);
    }

    //显示服务条款或隐私政策网页
    @Event({2131231620, 2131231676})
    private void showWebUrl(View view) {
        Intent intent = new Intent(this,WebActivity.class);
        // The tv_terms view opens the terms page, and any other bound view opens the privacy page;
        // both pass a title and a URL to WebActivity as extras.
        if (view.getId() == R.id.tv_terms) {
            intent.putExtra("Title", getString(R.string.login_a_sign_up_terms_and_privacy_part_2));
            intent.putExtra("Url", FirstCamproAPIConfig.getTermsUrl());
        } else {
            intent.putExtra("Title", getString(R.string.login_a_sign_up_terms_and_privacy_part_4));
            intent.putExtra("Url", FirstCamproAPIConfig.getPrivacyUrl());
        }
        startActivity(intent);
    }

    //TODO:获取验证码成功
    @Override
    public void getCodeSuccess() {
        // Clickable is set here, but the first onTick sets it back to non-clickable for the
        // countdown.
        mBtCode.setClickable(true);
        showOneButtonDialog(SignUpActivity.this.getString(R.string.activity_sign_up_sent_verify_code));
        // Hands the code button over to the countdown so the text watchers stop restyling it.
        isClickCode = true;
        // 60000 ms with a 1000 ms interval means onTick fires about once a second, showing 59, 58
        // and so on, then onFinish restores the button.
        timeCount = new TimeCount(mBtCode,60000,1000);
        timeCount.start();
    }

    //TODO:获取验证码失败
    @Override
    public void getCodeFailure(String error) {
        // Marks the email as invalid, then shows the error; the true flag makes the dialog's
        // dismissal disable and gray out the code button.
        FormatUtils.setStatusView(mVEmailStatus, false);
        errorResponseGetCodeListener.setConnected(true);
        errorResponseGetCodeListener.onErrorResponse(error);
    }

    //TODO:注册成功
    @Override
    public void registerSuccess() {
        //登陆
        LoginRequest request = new LoginRequest(mEtUserName.getText().toString(),mEtNewPwd.getText().toString(),mEtUserName.getText().toString());
        // Registration is followed by an automatic login with the username and password just
        // entered; the outcome arrives in loginSuccess.
        accountPresenter.login(this,request);
    }

    @Override
    public void loginSuccess(LoginStatus loginStatus) {
        //注册成功
        FirstCamproAPIConfig.TOKEN = loginStatus.getToken();
        // The token and email are kept in static config fields and also persisted below, so later
        // requests can read them.
        FirstCamproAPIConfig.EMAIL = loginStatus.getUserEmail();
        // If the stored UserName differs from the new name, ignoring case, the
        // Customer/isFirstRegCallback setting is reset to false.
        if(!SharedPreferencUitls.getSetting("UserName").equalsIgnoreCase(mEtUserName.getText().toString())){
            SharedPreferencUitls.setSetting("Customer","isFirstRegCallback",false);
        }
        SharedPreferencUitls.setSetting("LoginType",0);
        SharedPreferencUitls.setSetting("UserName",mEtUserName.getText().toString());
        SharedPreferencUitls.setSetting("ConnectionName",loginStatus.getLoginName());
        // The stored password is the value FormatUtils.passwordHash returns for the username and
        // password, not the raw field text.
        SharedPreferencUitls.setSetting("PassWord",FormatUtils.passwordHash(mEtUserName.getText().toString(),mEtNewPwd.getText().toString()));
        SharedPreferencUitls.setSetting("Token", FirstCamproAPIConfig.TOKEN);
        SharedPreferencUitls.setSetting("Email",FirstCamproAPIConfig.EMAIL);
        // Records when the token was obtained, in epoch milliseconds.
        SharedPreferencUitls.setSetting("TokenTime",System.currentTimeMillis());
        Intent intent = new Intent(this,MainActivity.class);
        // LoginStatus is passed to MainActivity as an extra, and finish removes this screen from
        // the back stack.
        intent.putExtra("LoginStatus",loginStatus);
        startActivity(intent);
        finish();
    }

    @Override
    public void logoutSuccess() {

    }

    @Override
    public void usernameExist(String msg) {
        // The server reported the name as taken, so the username mark and hint turn red.
        FormatUtils.setStatusView(mVUsenameStatus, false);
        mTvUsernameExplain.setTextColor(getResources().getColor(R.color.red2));
    }

    @Override
    public void usernameNoExist() {
        FormatUtils.setStatusView(mVUsenameStatus, true);
    }

    /**
     * Error handler for code requests; its behavior depends on a flag set before each call.
     */
    class CustomErrorResponseGetCodListener implements FirstCamproCoreRequest.ErrorResponseListener {

        /**
         * True when the error is a rejection from the server; false after getCode resets it.
         */
        private boolean isConnected;

        public void setConnected(boolean connected) {
            isConnected = connected;
        }

        @Override
        public void onErrorResponse(String result) {
            dismissProgressDialog();
            // On a rejection, dismissing the dialog ends the countdown state and leaves the button
            // gray and disabled until a text change re-enables it. Otherwise the button is simply
            // made clickable again.
            if (isConnected) {
                showOneButtonDialog(result, new AlertDialog.IDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        isClickCode = false;
                        mBtCode.setClickable(false);
                        mBtCode.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default);
                    }
                });
            } else {
                showOneButtonDialog(result);
                mBtCode.setClickable(true);
            }
        }
    }

    /**
     * One instance is attached to each field; viewId picks which status mark to hide. Every
     * instance also re-evaluates the code button and the sign-up button.
     */
    class CustomTextWatcher implements android.text.TextWatcher {

        private int viewId;

        public CustomTextWatcher(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skipped during the countdown so the remaining-seconds label is not overwritten.
            if(!isClickCode) {
                //获取验证码按钮状态
                if(!mEtEmail.getText().toString().isEmpty() && FormatUtils.isEmail(mEtEmail.getText().toString())) {
                    mBtCode.setBackgroundResource(R.drawable.bg_get_verif_code_shape_active);
                    mBtCode.setText(getResources().getString(R.string.activity_sign_up_btn_get_code));
                    mBtCode.setTextColor(getResources().getColor(R.color.white));
                    mBtCode.setClickable(true);
                } else {
                    mBtCode.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default);
                    mBtCode.setTextColor(getResources().getColor(R.color.gray_edittext_below_explain));
                    mBtCode.setText(getResources().getString(R.string.activity_sign_up_btn_get_code));
                    mBtCode.setClickable(false);
                }
            }
            switch (viewId) {
                case R.id.et_user:
                    // Editing a field hides its stale valid/invalid mark until the next check
                    // redraws it.
                    mVUsenameStatus.setVisibility(View.GONE);
                    if (s.length() > 0) {
                        // Only the last character is examined. If it is whitespace it is deleted,
                        // so typing "abc " leaves "abc". The delete re-triggers this watcher,
                        // which then finds a non-blank last character and stops. Spaces in the
                        // middle stay.
                        if (s.toString().substring(s.toString().length() - 1, s.toString().length()).trim().isEmpty()) {
                            s.delete(s.toString().length() - 1, s.toString().length());
                        }
                    }
                    break;
                case R.id.et_email:
                    mVEmailStatus.setVisibility(View.GONE);
                    break;
                case R.id.et_code:
                    mVCode.setVisibility(View.GONE);
                    break;
                case R.id.et_new_pwd:
                    mVNewPwd.setVisibility(View.GONE);
                    break;
                case R.id.et_confirm_pwd:
                    mVConfirmPwd.setVisibility(View.GONE);
                    break;
            }
            // Runs after any trailing-space removal, so the username length it checks already
            // excludes that space.
            setButtonClickAble();
        }

    }

    //TODO:注册按钮按下状态
    private void setButtonClickAble() {
        // These are looser than checkSignUpStatus. The username length is not trimmed, the email
        // only needs to be non-empty, and the confirmation only needs any text.
        Boolean usernameStatus = false, emailStatus = false, codeStatus = false, pwdStatus = false, confirmStatus = false;
        if (mEtUserName.getText().toString().length() >= 6) {
            usernameStatus = true;
            // Each field's tag stores its boolean result from this check.
            mEtUserName.setTag(true);
        } else {
            mEtUserName.setTag(false);
        }
        if (!mEtEmail.getText().toString().isEmpty()) {
            emailStatus = true;
            mEtEmail.setTag(true);
        } else {
            mEtEmail.setTag(false);
        }
        if (!mEtCode.getText().toString().isEmpty()) {
            mEtCode.setTag(true);
            codeStatus = true;
        } else {
            mEtCode.setTag(false);
        }
        // The password must have at least 8 characters and pass FormatUtils.isPassWord, for
        // example 8 characters that the format check accepts.
        if (mEtNewPwd.getText().toString().length() >= 8 && FormatUtils.isPassWord(mEtNewPwd.getText().toString())) {
            pwdStatus = true;
            mEtNewPwd.setTag(true);
        } else {
            mEtNewPwd.setTag(false);
        }
        if (!mEtConfirmPwd.getText().toString().isEmpty()) {
            confirmStatus = true;
            mEtConfirmPwd.setTag(true);
        } else {
            mEtConfirmPwd.setTag(false);
        }
        // Sign-up is enabled only when all five checks hold; any single failure disables it.
        if (usernameStatus && emailStatus && codeStatus && pwdStatus && confirmStatus) {
            FormatUtils.setButtonClickAble(this, mBtSignUp, true);
        } else {
            FormatUtils.setButtonClickAble(this, mBtSignUp, false);
        }
    }


    /**
     * @Description: 校验输入框
     */
    private boolean checkSignUpStatus() {
        // Every field is checked even after a failure, so all status marks refresh in one tap.
        // Only the confirmation check returns early.
        boolean isTrue = true;
        if (mEtUserName.getText().toString().trim().length() < 6) {
            isTrue = false;
            FormatUtils.setStatusView(mVUsenameStatus, false);
        } else {
            FormatUtils.setStatusView(mVUsenameStatus, true);
        }
        if(!FormatUtils.isEmail(mEtEmail.getText().toString())){
            isTrue = false;
            FormatUtils.setStatusView(mVEmailStatus, false);
        } else {
            FormatUtils.setStatusView(mVEmailStatus, true);
        }
        if (mEtCode.getText().toString().trim().isEmpty()) {
            isTrue = false;
            FormatUtils.setStatusView(mVCode, false);
        } else {
            FormatUtils.setStatusView(mVCode, true);
        }
        // The trimmed length must be at least 8, and the untrimmed text must pass
        // FormatUtils.isPassWord.
        if (mEtNewPwd.getText().toString().trim().length() < 8 || !FormatUtils.isPassWord(mEtNewPwd.getText().toString())) {
            isTrue = false;
            FormatUtils.setStatusView(mVNewPwd, false);
        } else {
            FormatUtils.setStatusView(mVNewPwd, true);
        }
        // A short or mismatched confirmation shows the mismatch dialog and returns false at once.
        // For example, new "abcdefgh" with confirm "abcdefgi" fails here, and the content check
        // below is skipped.
        if (mEtConfirmPwd.getText().toString().trim().length() < 8 || !mEtConfirmPwd.getText().toString().equals(mEtNewPwd.getText().toString())) {
            FormatUtils.setStatusView(mVConfirmPwd, false);
            showOneButtonDialog(getResources().getString(R.string.activity_sign_up_password_not_match));
            return false;
        } else {
            FormatUtils.setStatusView(mVConfirmPwd, true);
            // The content check runs on the confirmation, which at this point equals the new
            // password; failing it marks both password fields invalid.
            if (!FormatUtils.checkPasswordContent(mEtConfirmPwd.getText().toString())) {
                showOneButtonDialog(getString(R.string.activity_sign_up_new_password_tip));
                FormatUtils.setStatusView(mVConfirmPwd, false);
                FormatUtils.setStatusView(mVNewPwd, false);
                isTrue = false;
            }
        }
        return isTrue;
    }

    /**
     * @Description: 这里使用CountDownTimer对象，主要是一个计时类，
     */
    class TimeCount extends CountDownTimer {
        /**
         * The button that this countdown restyles.
         */
        private Button button;

        public TimeCount(Button button, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.button = button;
        }

        public void onFinish() {
            // Re-enables the button in every case; the active or gray style depends only on
            // whether the trimmed email is empty, not on its format.
            if (mEtEmail.getText().toString().trim().length() == 0) {
                button.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default);
                button.setTextColor(getResources().getColor(R.color.gray_edittext_below_explain));
            } else {
                button.setBackgroundResource(R.drawable.bg_get_verif_code_shape_active);
                button.setTextColor(getResources().getColor(R.color.white));
            }
            button.setText(getResources().getString(R.string.activity_sign_up_btn_get_code));
            // Hands the code button back to the text watchers.
            isClickCode = false;
            button.setClickable(true);
        }

        public void onTick(long millisUntilFinished) {
            button.setBackgroundResource(R.drawable.bg_get_verif_code_shape_default);
            button.setTextColor(getResources().getColor(R.color.gray_edittext_below_explain));
            // Integer division floors the remaining time, so 59400 ms shows as 59; the long is
            // formatted into the send-again string.
            button.setText(String.format(getResources().getString(R.string.activity_sign_up_send_again), millisUntilFinished / 1000));
            // Keeps the button inert for the whole countdown, overriding the clickable state set
            // before start.
            button.setClickable(false);
        }
    }

    /**
     * @Description: 校验注册失败错误代码
     */
    private void chargeLocation(String location) {
        // The server's location code names the field it rejected: "1" username, "2" email, "3"
        // code, "4" password, "5" confirmation. Any other value changes no mark.
        if(location.equals("1")) {
            FormatUtils.setStatusView(mVUsenameStatus,false);
        } else if(location.equals("2")) {
            FormatUtils.setStatusView(mVEmailStatus,false);
        } else if(location.equals("3")) {
            FormatUtils.setStatusView(mVCode,false);
        } else if(location.equals("4")) {
            FormatUtils.setStatusView(mVNewPwd,false);
        } else if(location.equals("5")) {
            FormatUtils.setStatusView(mVConfirmPwd,false);
        }
    }
}
