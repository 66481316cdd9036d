/*
 * Runs the main account sign-in screen and routes its links to sign-up, password reset and guest
 * login. While it is open it keeps itself in the static instance field, so GuestLoginActivity can
 * finish it after a guest login. The user name field is prefilled from settings, a watcher enables
 * the button once both fields hold text, and doLogin checks lengths before passing a LoginRequest
 * to AccountPresenter.login. On loginSuccess the session values go into static holders and
 * settings and MainActivity opens. onError re-enables the button and shows the message.
 */
package com.galmeto.firstcampro.china.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.ILoginView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.account.ResetPasswordActivity;
import com.galmeto.firstcampro.china.account.SignUpActivity;
import com.galmeto.firstcampro.china.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.AutoLoginStatus;
import com.galmeto.firstcampro.china.config.Contant;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.model.LoginRequest;
import com.galmeto.firstcampro.china.model.LoginStatus;
import com.galmeto.firstcampro.china.presenter.AccountPresenter;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

import java.util.Arrays;

/**
 * <登录界面>
 */
public class LoginActivity extends BaseMvpActivity<AccountPresenter> implements ILoginView {
    @ViewInject(R.id.et_user)
    private EditTextWithDel etUserName;

    @ViewInject(R.id.et_pwd)
    private EditTextWithDel etPassWord;

    @ViewInject(R.id.bt_login)
    private Button btnLogin;

    @ViewInject(R.id.v_pwd_status)
    private View vPwdStatus;

    @ViewInject(R.id.v_user_status)
    private View vUserStatus;

    /**
     * Id of the field that last gained focus. The focus listener sets it and the text watcher
     * reads it.
     */
    private int currentEditId;
    /**
     * Set in onCreate and cleared in onDestroy. It is null when no login screen is alive.
     */
    public static LoginActivity instance;

    /**
     * <进入Activity>
     * @param activity Activity
     */
    public static void entryActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Event(value = {R.id.bt_login, R.id.ll_sign_up, R.id.tv_forget_pwd, R.id.tv_guest_login})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login: /* 登录 */
                doLogin();
                break;
            case R.id.ll_sign_up: /* 注册账号 */
                openPage(SignUpActivity.class);
                break;
            case R.id.tv_forget_pwd: /* 忘记密码 */
                openPage(ResetPasswordActivity.class);
                break;
            case R.id.tv_guest_login: /* 访客登录 */
                GuestLoginActivity.entryActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        instance = this;
        UovBaseUtils.inject(this);
        initLoginView();
        String successRegister = getIntent().getStringExtra(Contant.SUCCESSREGISTERTIP);
        // A non-empty message passed in the launching intent under SUCCESSREGISTERTIP is shown
        // once in a dialog.
        if (!TextUtils.isEmpty(successRegister)) {
            showOneButtonDialog(successRegister);
        }

        //清除推送通知
        PushServiceFactory.getCloudPushService().clearNotifications();
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points to this screen, so a newer LoginActivity
        // created before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * <初始化View>
     */
    private void initLoginView() {
        // The saved user name is set before the watcher is attached, so the prefill does not fire
        // the watcher and the button stays disabled until the user types.
        FormatUtils.setButtonClickAble1(this, btnLogin, false);
        etUserName.setText(SharedPreferencUitls.getSetting(LoginConstant.SP_KEY_USER_NAME));
        etUserName.addTextChangedListener(textWatcher);
        etPassWord.addTextChangedListener(textWatcher);

        etUserName.setOnFocusChangeListener(onFocusChangeListener);
        etPassWord.setOnFocusChangeListener(onFocusChangeListener);

        mPresenter = new AccountPresenter();
        mPresenter.attachView(this);
    }

    private void doLogin() {
        String username = etUserName.getText().toString();
        String password = etPassWord.getText().toString();
        if (!checkBeforeLogin(username, password)) {
            return;
        }
        // The button stays unclickable until loginSuccess or onError re-enables it.
        btnLogin.setClickable(false);

        // The user name also serves as the third argument.
        LoginRequest request = new LoginRequest(username, password, username);
        mPresenter.login(this, request);
    }

    /**
     * Empty input returns false without touching the status marks. Otherwise both checks always
     * run: the user name needs at least 6 characters and the untrimmed password at least 8, so
     * "alice" (5) fails while "password" (8) passes.
     */
    private boolean checkBeforeLogin(String username, String password) {
        // 检查输入项是否为空
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return false;
        }
        boolean usernameIsValid = true;   // 用户名验证必过,才开始下一步
        boolean pwdIsValid = true;        // 密码验证必过

        if (username.length() < 6) {
            usernameIsValid = false;
        }
        FormatUtils.setStatusView(vUserStatus, usernameIsValid);
        int pwdCount = password.length();
        if (pwdCount < 8) {
            pwdIsValid = false;
        }
        FormatUtils.setStatusView(vPwdStatus, pwdIsValid);
        return usernameIsValid && pwdIsValid;
    }

    /**
     * <EditText焦点监听>
     */
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus updates the id, so losing focus keeps the last field.
            if (hasFocus) {
                currentEditId = v.getId();//当前获得焦点的控件的ID
            }
        }
    };

    /**
     * <EditText文字变化回调>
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
            // Hides only the error mark of the field being edited, and the other field's mark
            // stays.
            switch (currentEditId) {
                case R.id.et_user:
                    vUserStatus.setVisibility(View.GONE);
                    break;
                case R.id.et_pwd:
                    vPwdStatus.setVisibility(View.GONE);
                    break;
            }

            // The button is enabled only while both fields are non-empty.
            if (!etPassWord.getText().toString().isEmpty() && !etUserName.getText().toString().isEmpty()) {
                FormatUtils.setButtonClickAble1(LoginActivity.this, btnLogin, true);
            } else {
                FormatUtils.setButtonClickAble1(LoginActivity.this, btnLogin, false);
            }
        }
    };

    @Override
    public void loginSuccess(LoginStatus status) {
        // Any exception in this block only prints the stack trace. The screen then stays open with
        // the button already re-enabled.
        try {
            btnLogin.setClickable(true);
            // 设置输入框无错误
            FormatUtils.setStatusView(vPwdStatus, true);
            FormatUtils.setStatusView(vUserStatus, true);
            FirstCamproAPIConfig.TOKEN = status.getToken();
            FirstCamproAPIConfig.EMAIL = status.getUserEmail();
            // If the saved user name differs from the one just used, ignoring case, the
            // isFirstRegCallback flag under Customer is reset to false. This compare must come
            // before the new name is saved below, or it would always match.
            if (!SharedPreferencUitls.getSetting(LoginConstant.SP_KEY_USER_NAME)
                    .equalsIgnoreCase(etUserName.getText().toString())) {
                SharedPreferencUitls.setSetting("Customer", "isFirstRegCallback", Boolean.valueOf(false));
            }
            NewUlianCloudApplication.TOKEN = status.getToken();
            NewUlianCloudApplication.userId = status.getUserId();
            NewUlianCloudApplication.roleId = status.getRoleId();
            // The role id is stored under the login-type key, the same key that guest login fills
            // with a LoginType ordinal.
            SharedPreferencUitls.setSetting(LoginConstant.SP_KEY_LOGIN_TYPE, status.getRoleId());
            SharedPreferencUitls.setSetting("isautologin", "1");
            SharedPreferencUitls.setSetting(LoginConstant.SP_KEY_USER_NAME, etUserName.getText().toString());
            SharedPreferencUitls.setSetting(LoginConstant.SP_KEY_CONNECTION_NAME, status.getLoginName());
            // The stored password is the value FormatUtils.passwordHash returns for the user name
            // and password, not the typed text.
            SharedPreferencUitls.setSetting(LoginConstant.SP_KEY_PASSWORD, FormatUtils.passwordHash(etUserName.getText().toString(), etPassWord.getText().toString()));
            SharedPreferencUitls.setSetting(LoginConstant.SP_KEY_TOKEN, FirstCamproAPIConfig.TOKEN);
            SharedPreferencUitls.setSetting(LoginConstant.SP_KEY_EMAIL, FirstCamproAPIConfig.EMAIL);
            // The token time is the current epoch time in milliseconds at success.
            SharedPreferencUitls.setSetting(LoginConstant.SP_KEY_TOKEN_TIME, System.currentTimeMillis());
            if (status.getExpiryTime() != null) {
                SharedPreferencUitls.setSetting("ExpireTime", status.getExpiryTime());
            }
            // The photo sort flag is stored as "1" or "0".
            SharedPreferencUitls.setSetting("Sort", status.isNewPhotoSort() ? "1" : "0");
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.putExtra("LoginStatus", status);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            System.out.println(Arrays.toString(e.getStackTrace()));
        }

    }

    @Override
    public void onError(String error) {
        super.onError(error);
        btnLogin.setClickable(true);
        // Every error message is shown in a dialog, with no filtering.
        showOneButtonDialog(error);
    }

    public void autoLoginSuccess(AutoLoginStatus status) {

    }

    @Override
    public void logoutSuccess() {
    }
}
