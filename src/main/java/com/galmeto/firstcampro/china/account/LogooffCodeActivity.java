package com.galmeto.firstcampro.china.account;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmeto.firstcampro.china.IView.ILogoffAccountView;
import com.galmeto.firstcampro.china.IView.IResetPwdView;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.login.LoginActivity;
import com.galmeto.firstcampro.china.presenter.SignUpPresenter;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;

/**
 * Deletes the signed-in account in two steps: the password is checked first, then a verification
 * code is mailed to the account's own address and must be typed in. Only after both and a last
 * confirmation is the account deleted; the stored session is then cleared and the login screen
 * opens. The login name comes in the "username" extra.
 */
public class LogooffCodeActivity extends BaseMvpActivity<SignUpPresenter> implements ILogoffAccountView, IResetPwdView {

    /**
     * Code type of the mail: a code to an address that already has an account, as for a reset.
     */
    private static final int CODE_TYPE_OWN_ACCOUNT = 2;

    private LinearLayout mpwdLayout;
    private LinearLayout mcodeLayout;
    private EditText mpassword;
    private EditText mcode;
    private Button mnext;
    private Button mconfirm;
    private TextView mcodeExplain;
    private String username;
    /**
     * Address the code goes to: the one stored at sign-in, else the login name when it is one.
     */
    private String email;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logooff_code;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.screens_logoff_title));
        mPresenter = new SignUpPresenter();
        mPresenter.attachView(this);
        username = getIntent().getStringExtra("username");
        mpwdLayout = findViewById(R.id.logoff_pwd_layout);
        mcodeLayout = findViewById(R.id.logoff_code_layout);
        mpassword = findViewById(R.id.logoff_password);
        mcode = findViewById(R.id.logoff_code);
        mnext = findViewById(R.id.logoff_next);
        mconfirm = findViewById(R.id.logoff_confirm);
        mcodeExplain = findViewById(R.id.logoff_code_explain);
        TextView account = findViewById(R.id.logoff_account);
        account.setText(username == null ? "" : username);
        mpassword.setHint(getString(R.string.Loginpassword));
        mcode.setHint(getString(R.string.inputvalidatecode));
        // The code step stays hidden until the password has been accepted.
        mpwdLayout.setVisibility(View.VISIBLE);
        mcodeLayout.setVisibility(View.GONE);
        mnext.setEnabled(false);
        mconfirm.setEnabled(false);
        mpassword.addTextChangedListener(new EnableWatcher(mnext));
        mcode.addTextChangedListener(new EnableWatcher(mconfirm));
        mnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.verifyPassword(LogooffCodeActivity.this, mpassword.getText().toString());
            }
        });
        mconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.verifyCode(LogooffCodeActivity.this, email == null || email.equals("") ? username : email, mcode.getText().toString().trim());
            }
        });
    }

    /**
     * Enables its button only while the watched field holds text.
     */
    private static class EnableWatcher implements TextWatcher {
        private final Button button;

        EnableWatcher(Button button) {
            this.button = button;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            button.setEnabled(s.length() > 0);
        }
    }

    @Override
    public void verifyPwdSuccess() {
        // With the password accepted, a code is mailed to the account; the second step asks for it.
        email = SharedPreferencUtils.getSetting("Email");
        if ((email == null || email.equals("")) && username != null && username.contains("@")) {
            email = username;
        }
        mPresenter.getCode(this, email == null ? "" : email, CODE_TYPE_OWN_ACCOUNT);
    }

    @Override
    public void getCodeSuccess() {
        if (email != null && !email.equals("")) {
            mcodeExplain.setText(getString(R.string.screens_logoff_code_sent, email));
        } else {
            mcodeExplain.setText(getString(R.string.screens_logoff_code_explain));
        }
        mpwdLayout.setVisibility(View.GONE);
        mcodeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void getCodeFailure(String msg) {
        if (msg != null) {
            PopupWindowUtil.createTipWindow(this, msg);
        }
    }

    @Override
    public void resetSuccess() {

    }

    @Override
    public void resetFailure(String msg) {

    }

    @Override
    public void verifyPwdFailure(String msg) {
        PopupWindowUtil.createTipWindow(this, msg);
    }

    @Override
    public void verifySuccess() {
        // The account is deleted only after this last confirmation.
        PopupWindowUtil.createTipCancelWindow(this, getString(R.string.screens_logoff_confirm), new PopupWindowUtil.IOKClick() {
            @Override
            public void okClick() {
                mPresenter.delAccount(LogooffCodeActivity.this);
            }
        });
    }

    @Override
    public void verifyFailure(String msg) {
        PopupWindowUtil.createTipWindow(this, msg);
    }

    @Override
    public void logOffSuccess(String msg) {
        // The deleted account's session must not be used again: auto-login, password and token
        // are cleared before the login screen opens.
        SharedPreferencUtils.setSetting("isautologin", "0");
        SharedPreferencUtils.setSetting("PassWord", "");
        SharedPreferencUtils.setSetting("Token", "");
        NewUlianCloudApplication.TOKEN = null;
        NewUlianCloudApplication.roleId = 0;
        if (msg != null && !msg.equals("")) {
            PopupWindowUtil.createTipWindow(this, msg, new PopupWindowUtil.IOKClick() {
                @Override
                public void okClick() {
                    gotoLogin();
                }
            });
        } else {
            gotoLogin();
        }
    }

    private void gotoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the task leaves no screen of the deleted account to go back to.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void logOffFailure(String msg) {
        PopupWindowUtil.createTipWindow(this, msg);
    }
}
