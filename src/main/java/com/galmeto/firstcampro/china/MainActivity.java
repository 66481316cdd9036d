package com.galmeto.firstcampro.china;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.galmeto.firstcampro.china.IView.INotificationView;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.camera.MyCameraFragment;
import com.galmeto.firstcampro.china.map.MapFragment;
import com.galmeto.firstcampro.china.message.MessageFragment;
import com.galmeto.firstcampro.china.model.UnReadVO;
import com.galmeto.firstcampro.china.presenter.MessagePresenter;
import com.galmeto.firstcampro.china.setting.SettingFragment;
import com.galmeto.firstcampro.china.superview.SuperViewFragment;
import com.galmeto.firstcampro.china.util.DensityUtil;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Home screen with five tabs. It refreshes the unread count on resume and on each push broadcast,
 * and shows it on the tab badge and the launcher icon.
 */
public class MainActivity extends BaseMvpActivity<MessagePresenter> implements RadioGroup.OnCheckedChangeListener,INotificationView {
    Fragment mFragment = null;
    @BindView(R.id.mycamera)
    RadioButton mycamera;
    @BindView(R.id.superview)
    RadioButton superview;
    @BindView(R.id.setting)
    RadioButton setting;
    @BindView(R.id.location)
    RadioButton location;
    @BindView(R.id.message)
    RadioButton message;
    @BindView(R.id.main_tab_group)
    RadioGroup mradioGroup;
    @BindView(R.id.mainnewnum)
    TextView mainnewnum;

    private aliyunReceiver receiver = new aliyunReceiver();

    /**
     * The action must match the one registered in registerBroadcast.
     */
    private class aliyunReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("com.galmeto.firstcampro.china.ali_push")){
                mPresenter.summary(MainActivity.this);
            }
        }
    }

    private FragmentManager fManager;
    private Fragment[] mFragments;

    @Override
    public void initView() {
        // The presenter must be attached before saveDeviceId and before the receiver can call
        // summary.
        mPresenter = new MessagePresenter();
        mPresenter.attachView(this);
        //更新推送ID
        mPresenter.saveDeviceId(this, PushServiceFactory.getCloudPushService().getDeviceId(), 2);

        // A role of 0 means the in-memory session is empty, so role and token are restored from
        // preferences. A stored role of 0 leaves the role at 0.
        if(NewUlianCloudApplication.roleId==0){
            int roleId = (int) SharedPreferencUtils.getSetting("DeviceInfo", "LoginType", Integer.class);
            if(roleId!=0){
                NewUlianCloudApplication.roleId = roleId;
            }
            if(SharedPreferencUtils.getSetting("Token")!=null){
                NewUlianCloudApplication.TOKEN = (String) SharedPreferencUtils.getSetting("Token");
            }
        }
        // Role 15 gets every tab. Role 101 gets settings as well as camera and superview. Any
        // other role gets camera and superview only.
        setting.setEnabled(NewUlianCloudApplication.roleId == 15||NewUlianCloudApplication.roleId==101);
        location.setEnabled(NewUlianCloudApplication.roleId == 15);
        message.setEnabled(NewUlianCloudApplication.roleId == 15);

        fManager = getSupportFragmentManager();// 获取FragmentManager
        // The order is fixed because onCheckedChanged and onBackPressed index into this array (1
        // is SuperViewFragment). Each fragment is created once and reused.
        mFragments = new Fragment[]{
                new MyCameraFragment(),
                new SuperViewFragment(),
                new SettingFragment(),
                new MapFragment(),
                new MessageFragment(),
        };
        // The listener goes in before setChecked, so checking the camera tab shows the first
        // fragment.
        mradioGroup.setOnCheckedChangeListener(this);

        mycamera.setChecked(true);
        registerBroadcast();
    }

    /**
     * Applies to every tab except camera and overrides the role rules set in initView.
     */
    public void setTabBtnEnable(boolean arg){
        superview.setEnabled(arg);
        setting.setEnabled(arg);
        location.setEnabled(arg);
        message.setEnabled(arg);
    }

    public void setSuperviewEnable(boolean arg){
        superview.setEnabled(arg);
    }

    public void setSettingEnable(boolean arg){
        setting.setEnabled(arg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the unread total every time the screen returns.
        mPresenter.summary(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    private void registerBroadcast(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galmeto.firstcampro.china.ali_push");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void getUnreadMessageTotal(List<UnReadVO> list) {
        // An empty list gives 0, which hides the tab badge and sets the launcher badge to 0.
        int totalnum = 0;
        for(UnReadVO vo:list){
            totalnum = totalnum+vo.getMsgTotal();
        }
        setMessageTotalNum(totalnum);
        //设置角标数
        ShortcutBadger.applyCount(NewUlianCloudApplication.getInstance(), totalnum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(receiver!=null){
            unregisterReceiver(receiver);
        }
    }

    public void setRedPicWidth(TextView textView, int messageTotal) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        // Width grows with digit count: 7 gives 12dp, 57 gives 19dp, 357 gives 24dp. A count of
        // 1000 or more keeps the current width.
        if (messageTotal < 10) {
            params.width = DensityUtil.dip2px(this, 12);

        } else if (messageTotal >= 10 && messageTotal < 100) {
            params.width = DensityUtil.dip2px(this, 19);
        } else if (messageTotal >= 100 && messageTotal < 1000) {
            params.width = DensityUtil.dip2px(this, 24);
        }
        textView.setLayoutParams(params);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes results to every attached fragment, since the requests may come from them.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) return;
        for (Fragment fragment: fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void setMessageTotalNum(int num){
        if(num==0){
            mainnewnum.setVisibility(View.GONE);
            // The text is set to "0" even while hidden, so setTabBar can tell the badge should
            // stay hidden.
            mainnewnum.setText(num+"");
        }else{
            // The badge shows only while the tab bar itself is visible.
            mainnewnum.setVisibility(mradioGroup.getVisibility()!=View.GONE?View.VISIBLE:View.GONE);
            setRedPicWidth(mainnewnum, num);
            mainnewnum.setText(num+"");
        }
    }

    public void setTabBar(int flag){
        // flag is a View visibility constant. The badge follows it but stays hidden while its
        // count is 0.
        mradioGroup.setVisibility(flag);
        if(flag==View.GONE){
            mainnewnum.setVisibility(flag);
        }else{
            mainnewnum.setVisibility(mainnewnum.getText().toString().equals("0")?View.GONE:flag);
        }
    }

    public void setTabItem(int index){
        // These are not mFragments positions: 3 selects settings (mFragments[2]) and 2 selects
        // superview (mFragments[1]). Other values do nothing.
        if(index==3){
            setting.setChecked(true);
        }else if(index==2){
            superview.setChecked(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Edit mode is detected by the superview edit button showing the cancel string.
        if(mFragment!=null&&mFragments!=null&&mFragments.length>1&&mFragment==mFragments[1]){
            SuperViewFragment fragment = ((SuperViewFragment)mFragment);
            if(fragment.medit.getText().toString().equals(getString(R.string.cancel))){
                fragment.edit(fragment.medit);
                return;//编辑状态下返回键先退出编辑
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.mycamera:
                mFragment = mFragments[0];
                break;
            case R.id.superview:
                mFragment = mFragments[1];
                break;
            case R.id.setting:
                mFragment = mFragments[2];
                break;
            case R.id.location:
                mFragment = mFragments[3];
                break;
            case R.id.message:
                mFragment = mFragments[4];
                break;
        }
        // Replaces the container content on every check. An unknown id keeps the previous
        // fragment.
        if (mFragments != null){
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.home_container, mFragment)
                    .commit();
        }
    }
}
