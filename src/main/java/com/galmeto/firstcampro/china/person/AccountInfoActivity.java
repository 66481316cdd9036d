/*
 * Shows the account's name, email and registration time from a PersonalInfo passed in the intent.
 * It refreshes the info from AccountPresenter on each resume. The rows open pages to change the
 * name, delete the account or change the password. The first two pass along the current login
 * name. getUserinfo replaces the stored info, so later taps use the refreshed name.
 */
package com.galmeto.firstcampro.china.person;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.IView.IUserInfoView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.account.LogooffCodeActivity;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.PersonalInfo;
import com.galmeto.firstcampro.china.presenter.AccountPresenter;

public class AccountInfoActivity extends BaseMvpActivity<AccountPresenter> implements IUserInfoView {

    @BindView(R.id.username)
    TextView musername;
    @BindView(R.id.email)
    TextView memail;
    @BindView(R.id.registertime)
    TextView mregistertime;
    /**
     * Holds the latest account info and supplies the login name for outgoing intents.
     */
    PersonalInfo mpersoninfo;

    /**
     * Sends the current login name, which may have been refreshed since the page opened.
     */
    @OnClick(R.id.usernameinfo)
    public void usernameInfo() {
        Intent intent = new Intent(this, UpdateUserNameActivity.class);
        intent.putExtra("username", mpersoninfo.getLoginName());
        openPage(intent);
    }

    @OnClick(R.id.deleteaccountinfo)
    public void deleteaccountinfo() {
    Intent intent = new Intent(this, LogooffCodeActivity.class);
    intent.putExtra("username",mpersoninfo.getLoginName());
    openPage(intent);
    }

    @OnClick(R.id.pwdinfo)
    public void pwdInfo() {
        openPage(UpdatePwdActivity.class);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.accountinformation));
        // The intent must carry a PersonalInfo under "personInfo"; it is read here without a null
        // check.
        mpersoninfo = (PersonalInfo) getIntent().getSerializableExtra("personInfo");
        musername.setText(mpersoninfo.getLoginName());
        memail.setText(mpersoninfo.getUserEmail());
        mregistertime.setText(mpersoninfo.getCreationDate());
        // onResume calls the presenter, so it must be created and attached here first.
        mPresenter = new AccountPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a name changed on another page shows up on return.
        mPresenter.getUserInfo(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    public void getUserinfo(PersonalInfo mpersoninfo) {
        // Only the username label is updated; email and registration time keep the values from the
        // intent.
        this.mpersoninfo = mpersoninfo;
        musername.setText(mpersoninfo.getLoginName());
    }

    @Override
    public void saveUserinfoSuccess(String msg) {

    }
}
