/*
 * Lets the user change their password using three fields: current, new and confirmation. A shared
 * TextWatcher enables save only while all three hold text. Save then checks the new password
 * locally and either shows the first failure in a tip window or sends all three values to
 * AccountPresenter.modPwd. On success a tip window appears; tapping its OK stores a hash of the
 * saved user name and the new password under "PassWord", then closes the screen. Three toggle
 * buttons switch each field between hidden and visible text.
 */
package com.galmeto.firstcampro.china.person;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.IView.IUpdatePwdView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.UpdatePwd;
import com.galmeto.firstcampro.china.presenter.AccountPresenter;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class UpdatePwdActivity extends BaseMvpActivity<AccountPresenter> implements IUpdatePwdView {

    @BindView(R.id.currentpwd)
    EditTextWithDel mcurrentpwd;
    @BindView(R.id.pwd1)
    EditTextWithDel mpwd1;
    @BindView(R.id.pwd2)
    EditTextWithDel mpwd2;
    @BindView(R.id.save)
    Button msave;
    /**
     * One instance is shared by all three fields, since each change depends on the state of every
     * field.
     */
    private TextWatcher mTextWatcher;
    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.module_account_modify_password));
        mPresenter=new AccountPresenter();
        mPresenter.attachView(this);
        // Must run before the addTextChangedListener calls below so the fields receive a real
        // watcher.
        initTextWatcher();
        mcurrentpwd.addTextChangedListener(mTextWatcher);
        mpwd1.addTextChangedListener(mTextWatcher);
        mpwd2.addTextChangedListener(mTextWatcher);
    }
    @OnClick({R.id.save})
    public void save(View v){
        String prompt = checkModifyStatus();
        // An empty string means every check passed; any other value is the message to show.
        if(!prompt.equals("")){
            PopupWindowUtil.createTipWindow(this,prompt);
        }else{
            UpdatePwd updatePwd=new UpdatePwd(mcurrentpwd.getText().toString(),mpwd1.getText().toString(),mpwd2.getText().toString());
            mPresenter.modPwd(this,updatePwd);
        }
    }
    private void initTextWatcher() {
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked here; length and matching are left to
                // checkModifyStatus at save time.
                if (mcurrentpwd.getText().toString().length() > 0&&mpwd1.getText().toString().length() > 0&&mpwd2.getText().toString().length() > 0) {
                    msave.setEnabled(true);
                } else {
                    msave.setEnabled(false);
                }
            }
        };
    }
    private String checkModifyStatus(){
        // The new password needs at least 8 characters and must pass FormatUtils.isPassWord. This
        // check runs first, so when both new fields are bad the user sees only this message.
        if (mpwd1.getText().toString().length()< 8 || !FormatUtils.isPassWord(mpwd1.getText().toString())) {
            return getResources().getString(R.string.newPasswordInvalid);
        } else if (mpwd2.getText().toString().length()<8 || !mpwd2.getText().toString().equals(mpwd1.getText().toString())) {
            return getResources().getString(R.string.activity_sign_up_password_not_match);
        }
        return "";
    }
    @OnClick({R.id.change1})
    public void changPwdStatus(View view){
        // The view's tag must already be set, e.g. in the layout. A tag of "1" means the text is
        // shown, so this press hides it and sets "0"; any other tag shows the text and sets "1".
        boolean flag=view.getTag().equals("1");
        if(flag){
            view.setBackground(getDrawable(R.drawable.hidepassword_select));
            view.setTag("0");
            mcurrentpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else{
            view.setBackground(getDrawable(R.drawable.showpassword_select));
            view.setTag("1");
            mcurrentpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }
    @OnClick({R.id.change2})
    public void changPwd1Status(View view){
        // Same toggle as changPwdStatus, applied to the new password field.
        boolean flag=view.getTag().equals("1");
        if(flag){
            view.setBackground(getDrawable(R.drawable.hidepassword_select));
            view.setTag("0");
            mpwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else{
            view.setBackground(getDrawable(R.drawable.showpassword_select));
            view.setTag("1");
            mpwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }
    @OnClick({R.id.change3})
    public void changPwd2Status(View view){
        // Same toggle as changPwdStatus, applied to the confirmation field.
        boolean flag=view.getTag().equals("1");
        if(flag){
            view.setBackground(getDrawable(R.drawable.hidepassword_select));
            view.setTag("0");
            mpwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else{
            view.setBackground(getDrawable(R.drawable.showpassword_select));
            view.setTag("1");
            mpwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }


    @Override
    public void updatePwdSuccess() {
        PopupWindowUtil.createTipWindow(this, getString(R.string.resetPasswordSuccess1), new PopupWindowUtil.IOKClick() {
            @Override
            public void okClick() {
                // The saved setting changes only when OK is tapped. It uses the new password text
                // still in mpwd1 and the user name read from settings.
                SharedPreferencUtils.setSetting("PassWord",FormatUtils.passwordHash(SharedPreferencUtils.getSetting("UserName"),mpwd1.getText().toString()));
                finish();
            }
        });
    }
}
