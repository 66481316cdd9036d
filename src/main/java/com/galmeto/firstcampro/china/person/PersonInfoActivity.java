/*
 * Shows the signed-in account's profile page and sends its menu taps to other screens. initView
 * creates and attaches an AccountPresenter, and onResume asks it for user info. The presenter
 * answers through getUserinfo, which stores the PersonalInfo and fills in the name, avatar and
 * expiry text by account type. Logout goes through a confirm popup to the presenter, and its
 * logoutSuccess callback clears the stored credentials and restarts the app at the login screen.
 */
package com.galmeto.firstcampro.china.person;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.IView.ILoginView;
import com.galmeto.firstcampro.china.IView.IUserInfoView;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.login.LoginActivity;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.LoginStatus;
import com.galmeto.firstcampro.china.model.PersonalInfo;
import com.galmeto.firstcampro.china.presenter.AccountPresenter;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;

/**
 * 类描述 个人信息界面
 *
 */

public class PersonInfoActivity extends BaseMvpActivity<AccountPresenter> implements IUserInfoView,ILoginView{
    @BindView(R.id.headlayout)
    LinearLayout mheadlayout;
    @BindView(R.id.username)
    TextView musername;
    @BindView(R.id.personpic)
    ImageView mpersonpic;
    @BindView(R.id.accountpic)
    TextView maacountpic;
    @BindView(R.id.validatedate)
    TextView mvalidateDate;
    @BindView(R.id.accountlayout)
    LinearLayout maccountlayout;
    /**
     * Last profile delivered by getUserinfo; it stays null until the first answer arrives.
     */
    private PersonalInfo mpersoninfo;
    @OnClick(R.id.accountinfo)
    public void accountInfo(View view){
        // Taps are ignored until a profile has loaded, so AccountInfoActivity is never started
        // with a null personInfo extra.
        if (mpersoninfo !=null) {
            Intent intent = new Intent(this, AccountInfoActivity.class);
            intent.putExtra("personInfo", mpersoninfo);
            openPage(intent);
        }
    }
    @OnClick(R.id.taginfo)
    public void tagInfo(View view){
        openPage(TagManageActivity.class);
    }
    @OnClick(R.id.adminaccountinfo)
    public void adminAccountInfo(View view){
        // The admin and guest entries open the same screen; only the isadmin flag tells them
        // apart.
        Intent intent=new Intent(this,AdminAccountActivity.class);
        intent.putExtra("isadmin",true);
        openPage(intent);
    }
    @OnClick(R.id.guestaccountinfo)
    public void guestAccountInfo(View view){
        Intent intent=new Intent(this,AdminAccountActivity.class);
        intent.putExtra("isadmin",false);
        openPage(intent);
    }
    @OnClick(R.id.faqinfo)
    public void faqInfo(View view){
        openPage(FAQActivity.class);
    }
    @OnClick(R.id.aboutinfo)
    public void aboutInfo(View view){
        openPage(AboutActivity.class);
    }
    @OnClick(R.id.logout)
    public void logout(View view){
        // The presenter is called only when the user confirms; cancelling the popup leaves the
        // session as it is.
        PopupWindowUtil.createTipCancelWindow(this, getString(R.string.logouttip), new PopupWindowUtil.IOKClick() {
            @Override
            public void okClick() {
                mPresenter.logout(PersonInfoActivity.this);
            }
        });

    }

    @Override
    public void initView() {
        setTitle("");
        // The account section is shown only when the app-wide roleId is 15; any other value hides
        // it with GONE.
        maccountlayout.setVisibility(NewUlianCloudApplication.roleId ==15?View.VISIBLE:View.GONE);
        mheadlayout.setBackgroundColor(getResources().getColor(R.color.groupmenuselectcolor));
        // onResume calls mPresenter, so initView must run before the first onResume.
        mPresenter=new AccountPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the profile is reloaded each time the user returns from a page
        // opened here.
        mPresenter.getUserInfo(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public void getUserinfo(PersonalInfo personinfo) {
        mpersoninfo=personinfo;
        musername.setText(mpersoninfo.getLoginName());
        // Type 15 sets only the avatar and account icon; types 100 and 101 also append the stored
        // ExpireTime setting to the expiry label; any other type leaves these views as the layout
        // set them.
        if (mpersoninfo.getType()==15){
            mpersonpic.setBackground(getResources().getDrawable(R.mipmap.account_icon_avatar_n));
            maacountpic.setCompoundDrawables(getPic(R.mipmap.account_icon_accountinformation_n),null,null,null);
        }else if (mpersoninfo.getType()==100){
            mpersonpic.setBackground(getResources().getDrawable(R.mipmap.account_icon_avatarguestaccount_n));
            maacountpic.setCompoundDrawables(getPic(R.mipmap.account_icon_guestaccount_n),null,null,null);
            mvalidateDate.setText(getString(R.string.expiretime1)+ SharedPreferencUtils.getSetting("ExpireTime"));
        }else if (mpersoninfo.getType()==101){
            mpersonpic.setBackground(getResources().getDrawable(R.mipmap.account_icon_avataradministrator_n));
            maacountpic.setCompoundDrawables(getPic(R.mipmap.account_icon_administrator_n),null,null,null);
            mvalidateDate.setText(getString(R.string.expiretime1)+ SharedPreferencUtils.getSetting("ExpireTime"));
        }
    }

    /**
     * Left empty; this screen does nothing when user info is saved.
     */
    @Override
    public void saveUserinfoSuccess(String unitname) {

    }


    @Override
    public void logoutSuccess() {
        //退出成功取消自动登录功能
        SharedPreferencUtils.setSetting("isautologin","0");
        // The password and token are also blanked, before the login screen starts, so no saved
        // credentials remain.
        SharedPreferencUtils.setSetting("PassWord","");
        SharedPreferencUtils.setSetting("Token","");
        Intent intent=new Intent(this,LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back from the
        // login screen cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void loginSuccess(LoginStatus loginStatus) {

    }
}
