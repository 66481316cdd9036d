/*
 * First sign-up step: collects a username and email, checks them locally, then checks the name and
 * requests a verification code before opening SignUpNextActivity. gotoCode rejects short usernames
 * and malformed emails, and otherwise asks the presenter to verify the name. usernameNoExist then
 * requests a code with type 1, and getCodeSuccess forwards both values to the next screen. Focus
 * changes highlight the wrapper layout of the focused field, and one text watcher shared by both
 * fields controls whether the code button is enabled.
 */
package com.galmeto.firstcampro.china.account;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galmeto.firstcampro.china.IView.ISignUpView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.presenter.SignUpPresenter;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class SignUpActivity extends BaseMvpActivity<SignUpPresenter> implements ISignUpView {

    @BindView(R.id.username)
    EditTextWithDel musername;
    @BindView(R.id.email)
    EditTextWithDel memail;
    @BindView(R.id.ll_username)
    LinearLayout lusername;
    @BindView(R.id.ll_email)
    LinearLayout lemail;
    @BindView(R.id.bt_code)
    Button mbt_code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_signup;
    }

    @Override
    public void initView() {
        musername.setOnFocusChangeListener(onFocusChangeListener);
        memail.setOnFocusChangeListener(onFocusChangeListener);

        musername.addTextChangedListener(textWatcher);
        memail.addTextChangedListener(textWatcher);

        mPresenter = new SignUpPresenter();
        mPresenter.attachView(this);
    }

    /**
     * Acts only when a field gains focus and ignores focus loss, because the field that gains
     * focus sets both highlights. Any view other than the username field is treated as the email
     * field.
     */
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (v == musername) {
                    lusername.setSelected(true);
                    lemail.setSelected(false);
                } else {
                    lemail.setSelected(true);
                    lusername.setSelected(false);
                }
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Shared by both fields, so the code button is enabled only while neither field is
            // empty.
            if (!memail.getText().toString().isEmpty() && !musername.getText().toString().isEmpty()) {
                mbt_code.setEnabled(true);
            } else {
                mbt_code.setEnabled(false);
            }
        }
    };

    public void gotoLogin(View view) {
        // Closes this screen and returns to the one below it in the back stack.
        finish();
    }

    public void gotoCode(View view) {
        // Usernames shorter than 6 characters are rejected: "abcde" (5 characters) shows the
        // format tip and nothing is sent. The username is checked before the email, so only one
        // tip appears at a time.
        if (musername.getText().toString().length() < 6) {
            PopupWindowUtil.createTipWindow(SignUpActivity.this, getResources().getString(R.string.errorformatusername));
        } else if (!FormatUtils.isEmail(memail.getText().toString())) {
            PopupWindowUtil.createTipWindow(SignUpActivity.this, getResources().getString(R.string.errorformatemail));
        } else {
            // Only the name check starts here; the code request waits for usernameNoExist.
            mPresenter.verifyUserName(SignUpActivity.this, musername.getText().toString(),"name");
        }
    }

    @Override
    public void getCodeSuccess() {
        // On this screen a sent code means moving on rather than starting a countdown; the next
        // screen starts its own.
        Intent intent = new Intent(this, SignUpNextActivity.class);
        intent.putExtra("email", memail.getText().toString());
        intent.putExtra("username", musername.getText().toString());
        openPage(intent);
    }

    @Override
    public void getCodeFailure(String msg) {
        if (msg != null) {
            PopupWindowUtil.createTipWindow(SignUpActivity.this, msg);
        }
    }

    @Override
    public void usernameExist(String msg) {
        if(msg!=null) {
            PopupWindowUtil.createTipWindow(SignUpActivity.this, msg);
        }
    }

    @Override
    public void usernameNoExist() {
        mPresenter.getCode(SignUpActivity.this, memail.getText().toString(),1);
    }

    @Override
    public void registerSuccess() {

    }
}
