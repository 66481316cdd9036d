/*
 * Second sign-up step: shows where the code was sent, lets the user enter it or ask for a new one,
 * and checks it before the password screen. The email and username arrive as intent extras from
 * SignUpActivity, which opens this screen only after a code has been sent, so initView starts the
 * resend countdown at once. gotoCode resends with type 1 and getCodeSuccess restarts the
 * countdown. gotoNext submits the code, and codeRight forwards the email, username, code and flag
 * 1 to SignUpThirdActivity.
 */
package com.galmeto.firstcampro.china.account;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.galmeto.firstcampro.china.IView.ICodeView;
import com.galmeto.firstcampro.china.IView.ISignUpView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.presenter.SignUpPresenter;
import com.galmeto.firstcampro.china.util.CountDownTimerUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

public class SignUpNextActivity extends BaseMvpActivity<SignUpPresenter> implements ISignUpView, ICodeView {

    @BindView(R.id.codetip)
    TextView mcodetip;

    @BindView(R.id.code)
    EditText mcode;
    @BindView(R.id.next)
    Button mnext;
    @BindView(R.id.getcode)
    Button mgetcode;

    /**
     * Set once from the intent in initView; null if the extra was absent.
     */
    private String email;
    private String username;

    @Override
    public int getLayoutId() {
        return R.layout.activity_signupcode;
    }

    @Override
    public void registerSuccess() {

    }

    @Override
    public void usernameExist(String msg) {

    }

    @Override
    public void usernameNoExist() {

    }

    @Override
    public void getCodeSuccess() {
        new CountDownTimerUtils(this, mgetcode, 60000, 1000).start();
        PopupWindowUtil.createTipWindow(SignUpNextActivity.this, getString(R.string.activity_sign_up_sent_verify_code));
    }

    @Override
    public void getCodeFailure(String msg) {
        if (msg != null) {
            PopupWindowUtil.createTipWindow(SignUpNextActivity.this, msg);
        }
    }

    public void gotoCode(View view) {
        // Without an email no request is made; a fixed toast is shown instead.
        if(email!=null)
            mPresenter.getCode(SignUpNextActivity.this, email, 1);
        else
            showToast("未能获取到邮箱");
    }

    public void gotoNext(View view) {
        // The 1 marks the sign-up flow, the same value that codeRight passes as flag.
        mPresenter.checkCode(this, mcode.getText().toString(), email, 1);
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.inputvalidatecode));
        email = getIntent().getStringExtra("email");
        username = getIntent().getStringExtra("username");
        // With no email, the tip keeps the text set by the layout.
        if (email != null)
            mcodetip.setText(getString(R.string.valicationsend)+email);
        // Started at once because the previous screen opens this one only after a code was sent.
        new CountDownTimerUtils(this, mgetcode, 60000, 1000).start();
        mcode.addTextChangedListener(textWatcher);
        mPresenter = new SignUpPresenter();
        mPresenter.attachView(this);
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
            // Next is enabled for any non-empty code; its length and content are left to
            // checkCode.
            if (!mcode.getText().toString().isEmpty()) {
                mnext.setEnabled(true);
            } else {
                mnext.setEnabled(false);
            }
        }
    };


    @Override
    public void codeRight() {
        Intent intent = new Intent(this, SignUpThirdActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("username", username);
        intent.putExtra("code", mcode.getText().toString());
        // Flag 1 makes SignUpThirdActivity show its terms block and call signUp.
        intent.putExtra("flag", 1);
        openPage(intent);
    }

    @Override
    public void codeError(String msg) {
        PopupWindowUtil.createTipWindow(SignUpNextActivity.this, msg);
    }
}
