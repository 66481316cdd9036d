/*
 * Runs the guest sign-in screen. Two text fields feed a watcher that enables the login button only
 * while both are non-empty. A tap on the button checks field lengths and hands a LoginRequest to
 * AccountPresenter.guestLogin. The presenter answers through loginSuccess or onError, and both
 * re-enable the button that login disabled to stop repeat taps. On success the token is copied
 * into two static holders, the guest login type and credentials are saved to settings, the guest
 * home screen opens with the status, and both this screen and any live LoginActivity are finished.
 */
package com.galmeto.firstcampro.china.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.ILoginView;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.LoginRequest;
import com.galmeto.firstcampro.china.bean.LoginResult;
import com.galmeto.firstcampro.china.model.LoginStatus;
import com.galmeto.firstcampro.china.homepage.GuestMainActivity;
import com.galmeto.firstcampro.china.presenter.AccountPresenter;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.AlertDialog;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class GuestLoginActivity extends BaseMvpActivity<AccountPresenter> implements ILoginView {
    @ViewInject(R.id.et_user)
    private EditTextWithDel mEdUserName;

    @ViewInject(R.id.et_pwd)
    private EditTextWithDel mEdPassWord;

    @ViewInject(R.id.bt_login)
    private Button mBtLogin;

    @ViewInject(R.id.tv_forget_pwd)
    private TextView mTvForgetPwd;

    @ViewInject(R.id.ll_sign_up)
    private LinearLayout mLlSignUp;

    @ViewInject(R.id.v_pwd_status)
    private View mVPwdStatus;

    @ViewInject(R.id.v_user_status)
    private View mVUserStatus;

    /**
     * Id of the field last clicked, set by clickEditText. It stays 0 until a field is clicked, and
     * then the watcher hides no status view.
     */
    private int currentEditId;

    private LoginResult result;
    private AlertDialog dialog;

    private TextWatcher mTextWatcher;

    /**
     * <进入Activity>
     * @param activity Activity
     */
    public static void entryActivity(Activity activity) {
        activity.startActivity(new Intent(activity, GuestLoginActivity.class));
    }

    @Event(value = {R.id.et_user, R.id.et_pwd}, type = View.OnClickListener.class)
    private void clickEditText(View view) {
        // This tracks clicks rather than focus, unlike the main login screen.
        currentEditId = view.getId();
    }

    @Event(value = R.id.bt_login)
    private void login(View view) {
        // This returns early only when both fields are empty. If one is filled, checkLoginStatus
        // runs and marks the short field.
        if (mEdPassWord.getText().toString().isEmpty() && mEdUserName.getText().toString().isEmpty()) {
            return;
        }
        if (!checkLoginStatus()) {
            return;
        }
        // The button stays unclickable until loginSuccess or onError runs.
        view.setClickable(false);
        LoginRequest request =
                new LoginRequest(mEdUserName.getText().toString(), mEdPassWord.getText().toString(), mEdUserName.getText().toString());
        mPresenter.guestLogin(this, request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_login);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.activity_guest_login_title), R.layout.layout_back_with_icon, 0);
        // The button starts disabled because both fields start empty, and the watcher turns it on
        // later.
        FormatUtils.setButtonClickAble2(this, mBtLogin, false);

        initTextWatcher();

        mEdUserName.addTextChangedListener(mTextWatcher);
        mEdPassWord.addTextChangedListener(mTextWatcher);

        mEdPassWord.setOnLongClickListener(onLongClickListener);

        // login reads mPresenter, so it has to be set before the first tap on the button.
        mPresenter = new AccountPresenter();
        mPresenter.attachView(this);
    }

    /**
     * Both checks always run, so both status views are updated in one pass. The user name needs at
     * least 6 characters as typed, and the password at least 8 after trimming, so "  abc1234 "
     * trims to 7 and fails.
     */
    private boolean checkLoginStatus() {
        boolean usernameIsValid = true;
        boolean pwdIsValid = true;

        String userName = mEdUserName.getText().toString();
        if (userName.length() < 6) {
            usernameIsValid = false;
            FormatUtils.setStatusView(mVUserStatus, false);
        } else {
            FormatUtils.setStatusView(mVUserStatus, true);
        }
        int pwdCount = mEdPassWord.getText().toString().trim().length();
        if (pwdCount < 8) {
            pwdIsValid = false;
            FormatUtils.setStatusView(mVPwdStatus, false);
        } else {
            FormatUtils.setStatusView(mVPwdStatus, true);
        }
        return pwdIsValid && usernameIsValid;
    }

    private void initTextWatcher() {
        mEdPassWord.setTypeface(Typeface.DEFAULT);
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Hides the error mark of the field being edited, so an old mark does not stay
                // while the user corrects it.
                switch (currentEditId) {
                    case R.id.et_user:
                        mVUserStatus.setVisibility(View.GONE);
                        break;
                    case R.id.et_pwd:
                        mVPwdStatus.setVisibility(View.GONE);
                        break;
                }

                // The button is enabled only when both fields hold text, and clearing either one
                // disables it again.
                if (!mEdPassWord.getText().toString().isEmpty() && !mEdUserName.getText().toString().isEmpty()) {
                    FormatUtils.setButtonClickAble2(GuestLoginActivity.this, mBtLogin, true);
                } else {
                    FormatUtils.setButtonClickAble2(GuestLoginActivity.this, mBtLogin, false);
                }
            }
        };
    }

    @Override
    public void loginSuccess(LoginStatus status) {
        mBtLogin.setClickable(true);
        // 设置输入框无错误
        FormatUtils.setStatusView(mVPwdStatus, true);
        FormatUtils.setStatusView(mVUserStatus, true);

        // The token goes to both static holders, the API config and the application.
        FirstCamproAPIConfig.TOKEN = status.getToken();
        NewUlianCloudApplication.TOKEN = status.getToken();
        // Saves the ordinal of LOGIN_TYPE_GUEST, which is 1, as the login type.
        SharedPreferencUitls.setSetting(LoginConstant.SP_KEY_LOGIN_TYPE, LoginType.LOGIN_TYPE_GUEST.ordinal());
        SharedPreferencUitls.setSetting("GuestUserName", mEdUserName.getText().toString());
        SharedPreferencUitls.setSetting(LoginConstant.SP_KEY_GUEST_PASSWORD, mEdPassWord.getText().toString());

        Intent intent = new Intent(GuestLoginActivity.this, GuestMainActivity.class);
        intent.putExtra("LoginStatus", status);
        startActivity(intent);
        finish();

        // LoginActivity publishes itself in a static field, so the login screen under this one is
        // closed too and Back does not return to it.
        if (LoginActivity.instance != null) {
            LoginActivity.instance.finish();
        }
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        mBtLogin.setClickable(true);
        // Any error marks both fields as invalid, not just one.
        FormatUtils.setStatusView(mVPwdStatus, false);
        FormatUtils.setStatusView(mVUserStatus, false);
    }

    @Override
    public void logoutSuccess() {
    }

    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press to the default handling.
            return false;
        }
    };

    // 请求成功响应
    private FirstCamproCoreRequest.SuccessResponseListener successResponseListener =
            new FirstCamproCoreRequest.SuccessResponseListener() {
                @Override
                public void onResponse(String response) {
                    dismissProgressDialog();
                    mBtLogin.setClickable(true);
                    result = new Gson().fromJson(response, LoginResult.class);
                    // Success is decided by the status success field being exactly the string
                    // "true".
                    boolean success = result.getStatus().getSuccess().equals("true");
                    if (success) {
                        // 设置输入框无错误
                        FormatUtils.setStatusView(mVPwdStatus, true);
                        FormatUtils.setStatusView(mVUserStatus, true);
                        FirstCamproAPIConfig.TOKEN = result.getStatus().getToken();
                        SharedPreferencUitls.setSetting(LoginConstant.SP_KEY_LOGIN_TYPE,
                                LoginType.LOGIN_TYPE_GUEST.ordinal());
                        SharedPreferencUitls.setSetting("GuestUserName",
                                mEdUserName.getText().toString());
                        SharedPreferencUitls.setSetting(LoginConstant.SP_KEY_GUEST_PASSWORD,
                                mEdPassWord.getText().toString());

                        Intent intent = new Intent(GuestLoginActivity.this, GuestMainActivity.class);
                        intent.putExtra("LoginStatus", result.getStatus());
                        startActivity(intent);
                        finish();
                        if (LoginActivity.instance != null) {
                            LoginActivity.instance.finish();
                        }
                    } else {
                        FormatUtils.setStatusView(mVPwdStatus, false);
                        FormatUtils.setStatusView(mVUserStatus, false);
                        // A failed status is routed through the error listener with the server
                        // message. That listener dismisses the progress dialog and may show the
                        // message.
                        errorResponseListener.onErrorResponse(result.getStatus().getMessage());
                    }
                }
            };

    private FirstCamproCoreRequest.ErrorResponseListener errorResponseListener =
            new FirstCamproCoreRequest.ErrorResponseListener() {
                @Override
                public void onErrorResponse(String error) {
                    dismissProgressDialog();
                    mBtLogin.setClickable(true);
                    // A null, empty or "specialError" message ends here with no dialog. The button
                    // is re-enabled in every case.
                    if (error == null || error.equals("") || error.equals("specialError")) {
                        return;
                    }
                    showOneButtonDialog(error);
                }
            };
}
