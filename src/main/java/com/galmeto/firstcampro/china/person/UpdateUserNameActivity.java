/*
 * Edits the login name. The screen shows the name passed in the intent and enables save only for
 * names of 6 to 20 characters. On save it sends the text through AccountPresenter.modLoginName.
 * The presenter reports success through saveUserinfoSuccess, whose tip window closes the screen
 * when OK is pressed.
 */
package com.galmeto.firstcampro.china.person;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.IView.IUserInfoView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.PersonalInfo;
import com.galmeto.firstcampro.china.presenter.AccountPresenter;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class UpdateUserNameActivity extends BaseMvpActivity<AccountPresenter> implements IUserInfoView {
    @BindView(R.id.username)
    EditTextWithDel musername;
    @BindView(R.id.save)
    Button msave;

    @Override
    public void initView() {
        setTitle(getString(R.string.module_account_user_name));
        // The presenter is created and attached here, and save depends on it having been set.
        mPresenter=new AccountPresenter();
        mPresenter.attachView(this);
        String un=getIntent().getStringExtra("username");
        // setText runs before the watcher is attached, so the passed-in name doesn't change
        // msave's enabled state; the length check first runs on the first edit.
        musername.setText(un);
        musername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The limits are inclusive: "abcde" (5) disables save, "abcdef" (6) and any
                // 20-character name enable it, and 21 characters disable it again.
                if(musername.getText().toString().isEmpty()||musername.getText().toString().length()<6||musername.getText().toString().length()>20){
                    msave.setEnabled(false);
                }else{
                    msave.setEnabled(true);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_username;
    }

    @OnClick(R.id.save)
    public void save(View v){
        mPresenter.modLoginName(this,musername.getText().toString());
    }

    @Override
    public void getUserinfo(PersonalInfo model) {

    }

    @Override
    public void saveUserinfoSuccess(String msg) {
        // The message shown is the server's resultMsg handed over by the presenter; the screen
        // finishes only after the user presses OK.
        PopupWindowUtil.createTipWindow(this, msg, new PopupWindowUtil.IOKClick() {
            @Override
            public void okClick() {
                UpdateUserNameActivity.this.finish();
            }
        });
    }
}
