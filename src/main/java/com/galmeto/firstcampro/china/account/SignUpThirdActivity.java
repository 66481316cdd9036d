/*
 * Final step shared by sign-up and password reset: the user enters a password twice, and the
 * activity submits it with the email, username and code from its intent. The int extra "flag"
 * picks the flow. With 1 (the default) this is sign-up and the terms checkbox is required. With 2
 * this is a reset, the terms block is hidden and the button is relabelled. gotoLogin validates the
 * input and calls signUp or resetPwd, and registerSuccess and resetSuccess both end on
 * LoginActivity in a new task. A text watcher on both fields keeps the button enabled only for
 * lengths 8 to 32.
 */
package com.galmeto.firstcampro.china.account;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.IView.IResetPwdView;
import com.galmeto.firstcampro.china.IView.ISignUpView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.WebActivity;
import com.galmeto.firstcampro.china.login.LoginActivity;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.RegisterBean;
import com.galmeto.firstcampro.china.net.FirstCamproAPIConfig;
import com.galmeto.firstcampro.china.presenter.SignUpPresenter;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class SignUpThirdActivity extends BaseMvpActivity<SignUpPresenter> implements ISignUpView, IResetPwdView {

    @BindView(R.id.et_pwd)
    EditTextWithDel mpassword;
    @BindView(R.id.et_pwd_confirm)
    EditTextWithDel mpwdconfirm;
    @BindView(R.id.register)
    Button mregister;
    @BindView(R.id.termlayout)
    LinearLayout mtermlayout;

    @BindView(R.id.term_check)
    CheckBox termcheck;

    /**
     * Copied from intent extras in initView; ResetPasswordActivity sends no username extra, so in
     * the reset flow musername stays null.
     */
    private String memail;
    private String musername;
    private String mcode;

    /**
     * 1 means sign-up; any other value takes the reset path in gotoLogin, while initView only
     * special-cases 2.
     */
    private int mflag;


    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up_third;
    }

    @Override
    public void registerSuccess() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("successRegister", getString(R.string.activity_sign_up_registered_success));
        // CLEAR_TASK together with NEW_TASK starts LoginActivity in a new task and drops the
        // sign-up screens from the back stack, so Back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openPage(intent);
    }

    @Override
    public void usernameExist(String msg) {
        showToast(msg);
    }

    @Override
    public void usernameNoExist() {

    }

    @Override
    public void getCodeSuccess() {

    }

    @Override
    public void getCodeFailure(String msg) {

    }

    @Override
    public void initView() {
        setTitle(getString(R.string.setpwd));
        mpwdconfirm.addTextChangedListener(textWatcher);
        mpassword.addTextChangedListener(textWatcher);
        mPresenter = new SignUpPresenter();
        mPresenter.attachView(this);
        memail = getIntent().getStringExtra("email");
        musername = getIntent().getStringExtra("username");
        mcode = getIntent().getStringExtra("code");
        // Defaults to 1, so a missing flag is treated as sign-up.
        mflag = getIntent().getIntExtra("flag", 1);
        if (mflag == 2) {
            mtermlayout.setVisibility(View.GONE);
            mregister.setText(getString(R.string.activity_reset_pwd_btn_reset_pwd));
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Both fields must be 8 to 32 characters long: 7 keeps the button disabled, 8 enables
            // it, and 33 disables it again. Whether the fields match and what they contain are
            // checked later in gotoLogin.
            if (!mpassword.getText().toString().isEmpty() && !mpwdconfirm.getText().toString().isEmpty() &&
                    mpwdconfirm.getText().toString().length() > 7 && mpwdconfirm.getText().toString().length() < 33 && mpassword.getText().toString().length() > 7
                    && mpassword.getText().toString().length() < 33) {
                mregister.setEnabled(true);
            } else {
                mregister.setEnabled(false);
            }
        }
    };

    @OnClick(R.id.hidepwd)
    public void changPwdStatus(View v) {
        // The tag holds the current state: "1" means the text is visible, so this branch masks it
        // and sets "0"; any other tag reveals the text and sets "1".
        if (v.getTag().equals("1")) {
            v.setBackground(getDrawable(R.drawable.hidepassword_select));
            v.setTag("0");
            mpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            v.setBackground(getDrawable(R.drawable.showpassword_select));
            v.setTag("1");
            mpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    @OnClick(R.id.hidepwdconfirm)
    public void changConfirmPwdStatus(View v) {
        // Same toggle as for the first field, tracked by this view's own tag.
        if (v.getTag().equals("1")) {
            v.setBackground(getDrawable(R.drawable.hidepassword_select));
            v.setTag("0");
            mpwdconfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            v.setBackground(getDrawable(R.drawable.showpassword_select));
            v.setTag("1");
            mpwdconfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    public void gotoLogin(View view) {
        // The terms checkbox is required only for flag 1 and skipped in the reset flow. The checks
        // then run in order, mismatch first and content second, so only one tip shows at a time.
        if (termcheck.isChecked() || mflag != 1) {
            if (!mpassword.getText().toString().equals(mpwdconfirm.getText().toString())) {
                PopupWindowUtil.createTipWindow(SignUpThirdActivity.this, getString(R.string.activity_sign_up_password_not_match));
            } else if (!FormatUtils.checkPasswordContent(mpwdconfirm.getText().toString())) {
                PopupWindowUtil.createTipWindow(SignUpThirdActivity.this, getString(R.string.activity_reset_pwd_new_password_tip));
            } else {
                // The code, email and username come from the intent; the password is read from the
                // confirm field, which equals the first field at this point.
                RegisterBean registerBean = new RegisterBean(mcode, memail, musername, mpwdconfirm.getText().toString());
                if (mflag == 1) {
                    mPresenter.signUp(SignUpThirdActivity.this, registerBean);
                } else {
                    mPresenter.resetPwd(SignUpThirdActivity.this, registerBean);
                }
            }
        } else {
            View toastRoot = LayoutInflater.from(this).inflate(R.layout.view_toast_custom, null);
            TextView tvToast = toastRoot.findViewById(R.id.tvToast);
            tvToast.setText(getString(R.string.termreadtips));

            Toast toast = new Toast(this);
            // Places the custom toast at the bottom centre, moved up by 200.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(toastRoot);
            toast.show();
        }
    }

    @Override
    public void resetSuccess() {
        // Navigation to login waits for OK in the popup, so the user sees the success message
        // first.
        PopupWindowUtil.createTipWindow(SignUpThirdActivity.this, getString(R.string.activity_reset_pwd_reset_success)
                , new PopupWindowUtil.IOKClick() {
                    @Override
                    public void okClick() {
                        Intent intent = new Intent(SignUpThirdActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        openPage(intent);
                    }
                });
    }


    @Override
    public void resetFailure(String errorMsg) {
        // A null message falls back to a fixed toast.
        if (errorMsg != null)
            PopupWindowUtil.createTipWindow(SignUpThirdActivity.this, errorMsg);
        else
            showToast("重置密码失败");
    }

    public void gotoTerm(View view) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("Title", getString(R.string.login_a_sign_up_terms_and_privacy_part_2));
        // The title and link are passed as the "Title" and "Url" extras; gotoPrivacy does the same
        // with the privacy link.
        intent.putExtra("Url", FirstCamproAPIConfig.getTermsUrl());
        startActivity(intent);
    }

    public void gotoPrivacy(View view) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("Title", getString(R.string.login_a_sign_up_terms_and_privacy_part_4));
        intent.putExtra("Url", FirstCamproAPIConfig.getPrivacyUrl());
        startActivity(intent);
    }
}
