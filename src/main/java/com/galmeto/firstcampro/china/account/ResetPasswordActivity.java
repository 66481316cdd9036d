/*
 * Lets a user request a password-reset code by email, enter it, and move on to the password
 * screen. gotoCode checks the email format and requests a code with type 2, and getCodeSuccess
 * starts the countdown on the get-code button and shows where the code went. gotoNext submits the
 * code and email for checking, and codeRight forwards the email, code and flag 2 to
 * SignUpThirdActivity, where the new password is set. The presenter is created and attached in
 * initView, so the click handlers need initView to have run first.
 */
package com.galmeto.firstcampro.china.account;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.galmeto.firstcampro.china.IView.ICodeView;
import com.galmeto.firstcampro.china.IView.IResetPwdView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.presenter.SignUpPresenter;
import com.galmeto.firstcampro.china.util.CountDownTimerUtils;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class ResetPasswordActivity extends BaseMvpActivity<SignUpPresenter> implements IResetPwdView, ICodeView {

    @BindView(R.id.email)
    EditTextWithDel memail;
    @BindView(R.id.code)
    EditText mcode;
    @BindView(R.id.next)
    Button mnext;
    @BindView(R.id.getcode)
    Button mgetcode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    /**
     * Left empty because this screen never calls resetPwd; it only verifies the code.
     */
    @Override
    public void resetSuccess() {
    }

    @Override
    public void resetFailure(String errorMsg) {
    }

    @Override
    public void initView() {
        setTitle(this.getString(R.string.activity_reset_pwd_btn_reset_pwd));
        mPresenter = new SignUpPresenter();
        mPresenter.attachView(this);

        memail.addTextChangedListener(textWatcher);
        mcode.addTextChangedListener(textWatcher);

        mgetcode.setEnabled(true);
    }

    /**
     * Declared below initView but created during construction, so it already exists when initView
     * attaches it to both fields.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reads both fields whichever one changed, so Next is enabled only while the email and
            // code are both non-empty, and clearing either disables it again.
            if (!mcode.getText().toString().isEmpty() && !memail.getText().toString().isEmpty()) {
                mnext.setEnabled(true);
            } else {
                mnext.setEnabled(false);
            }
        }
    };

    @Override
    public void getCodeSuccess() {
        new CountDownTimerUtils(this, mgetcode, 60000, 1000).start();
        PopupWindowUtil.createTipWindow(ResetPasswordActivity.this,
                getString(R.string.valicationsend) + memail.getText().toString());
    }

    @Override
    public void getCodeFailure(String msg) {
        if (msg != null) {
            PopupWindowUtil.createTipWindow(ResetPasswordActivity.this, msg);
        }
    }

    public void gotoNext(View view) {
        // The trailing 2 marks the reset flow, matching the flag that codeRight passes on.
        mPresenter.checkCode(this, mcode.getText().toString(), memail.getText().toString(), 2);
    }

    public void gotoCode(View view){
        // An invalid address only shows a tip; no code is requested until the format check passes.
        if (!FormatUtils.isEmail(memail.getText().toString())) {
            PopupWindowUtil.createTipWindow(ResetPasswordActivity.this,  getResources().getString(R.string.errorformatemail));
        }else {
            mPresenter.getCode(ResetPasswordActivity.this, memail.getText().toString(),2);
        }

    }

    @Override
    public void codeRight() {
        Intent intent = new Intent(this, SignUpThirdActivity.class);
        intent.putExtra("email", memail.getText().toString());
        intent.putExtra("code", mcode.getText().toString());
        // Flag 2 makes SignUpThirdActivity hide its terms block, relabel its button and call
        // resetPwd instead of signUp; no username extra is sent, so that screen reads null for it.
        intent.putExtra("flag", 2);
        openPage(intent);
    }

    @Override
    public void codeError(String msg) {
        PopupWindowUtil.createTipWindow(ResetPasswordActivity.this, msg);
    }
}
