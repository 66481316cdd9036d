/*
 * Runs the home screen: a drawer menu, a pull-to-refresh list of cameras with their sub cameras,
 * and per-row photo previews. Startup takes a login status from the launching intent or asks the
 * account presenter to auto-login, and the list is then fetched through the camera presenter.
 * getCameraList flattens each parent and its sons into one row list, which parseCameraList builds
 * and which getAllCameraPictrue fills with today or history photos. Row clicks, push broadcasts
 * and activity results share clickPosition, istodaystatus, isForceRefresh and the AlltempID map,
 * and route photo reloads through setNewMessage. Network errors go to a retry page that either
 * refetches or retries the auto-login.
 */
package com.galmeto.firstcampro.china.homepage;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;
import com.galmeto.base.common.util.LogUtil;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.FirstcamproApplication;
import com.galmeto.firstcampro.china.IView.ICameraView;
import com.galmeto.firstcampro.china.IView.ILoginView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.about.AboutActivity;
import com.galmeto.firstcampro.china.account.AccountActivity;
import com.galmeto.firstcampro.china.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.china.api.FirstCamproConfig;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.api.FirstCamproRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.AutoLoginStatus;
import com.galmeto.firstcampro.china.bean.BaseCamera;
import com.galmeto.firstcampro.china.bean.Camera;
import com.galmeto.firstcampro.china.bean.Camera_Son;
import com.galmeto.firstcampro.china.bean.FindTypeBean;
import com.galmeto.firstcampro.china.bean.HomePageData;
import com.galmeto.firstcampro.china.bean.HomePagePhoto;
import com.galmeto.firstcampro.china.bean.HomePagePhotoList;
import com.galmeto.firstcampro.china.model.LoginStatus;
import com.galmeto.firstcampro.china.bean.PhotoInfo;
import com.galmeto.firstcampro.china.bean.PushBody;
import com.galmeto.firstcampro.china.bean.PushMsg;
import com.galmeto.firstcampro.china.bean.PushMsgList;
import com.galmeto.firstcampro.china.bean.SettingCamera;
import com.galmeto.firstcampro.china.bean.ThreePicFromHistoryModel;
import com.galmeto.firstcampro.china.event.UpdateDataEvent;
import com.galmeto.firstcampro.china.faq.FAQuestionActivity;
import com.galmeto.firstcampro.china.language.LanguageActivity;
import com.galmeto.firstcampro.china.login.LoginActivity;
import com.galmeto.firstcampro.china.map.gaode.GaoDeLocationActivity;
import com.galmeto.firstcampro.china.notifications.SystemNotificationActivity;
import com.galmeto.firstcampro.china.presenter.AccountPresenter;
import com.galmeto.firstcampro.china.presenter.CameraPresenter;
import com.galmeto.firstcampro.china.setting.SettingActivity;
import com.galmeto.firstcampro.china.superview.PhotoDetailActivityForZoom;
import com.galmeto.firstcampro.china.superview.SuperViewActivity;
import com.galmeto.firstcampro.china.util.DateUtils;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.AlertDialog;
import com.galmeto.firstcampro.china.widget.DeviceRecyclerAdapter;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;
import com.galmeto.firstcampro.china.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.china.widget.ProgressActivity;
import com.galmeto.firstcampro.china.widget.TwoButtonAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * mPresenter handles the account calls (autoLogin, logout) and cameraPresenter handles list,
 * photo, pin and clear calls. Their results come back through the ILoginView and ICameraView
 * overrides below, on this same instance.
 */
public class MainActivity extends BaseMvpActivity<AccountPresenter> implements ILoginView, ICameraView,
        SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.drawer_layout)
    private DrawerLayout mDrawerLayout;

    @ViewInject(R.id.left_drawer)
    private LinearLayout mMenusLayout;

    @ViewInject(R.id.tv_user_email)
    private TextView mTvUserEmail;

    @ViewInject(R.id.tv_user_name)
    private TextView mTvUserName;

    @ViewInject(R.id.tv_message_not_read_count)
    private TextView mTvSystemMsgCount;

    @ViewInject(R.id.ll_system_notification)
    private LinearLayout mLlSystemNotification;

    @ViewInject(R.id.ll_language)
    private LinearLayout mLlLanguage;

    @ViewInject(R.id.ll_about)
    private LinearLayout mLlAbout;

    @ViewInject(R.id.ll_logout)
    private LinearLayout mLlLogout;

    @ViewInject(R.id.ll_superview)
    private LinearLayout mLlSuperView;

    @ViewInject(R.id.ll_setting)
    private LinearLayout mLlSetting;

    @ViewInject(R.id.ll_location)
    private LinearLayout mLlLocation;

    @ViewInject(R.id.lv_my_devices)
    private RecyclerView mLvDevices;

    @ViewInject(R.id.ll_nocamera)
    private LinearLayout mLlNoCamera;

    @ViewInject(R.id.ll_add_camera)
    private LinearLayout mLlAddCamera;

    @ViewInject(R.id.bt_add_camera)
    private Button mBtAddCamera;

    @ViewInject(R.id.rl_my_devices)
    private RelativeLayout mLlMyDevices;

    @ViewInject(R.id.rl_account)
    private RelativeLayout mRlAccount;

    @ViewInject(R.id.swipe_refresh)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.llguest_nocamera)
    private RelativeLayout llguest_nocamera;
    @ViewInject(R.id.noGuestDevice)
    private TextView noGuestDevice;
    private LoginStatus loginStatus;

    private DeviceRecyclerAdapter mAdapter;

    //设备列表LayoutManager
    private LinearLayoutManager layoutManager;
    /**
     * Created with the activity and never reassigned, so the null check in onDestroy always
     * passes. It is registered at the end of onCreate and unregistered in onDestroy.
     */
    private aliyunReceiver receiver = new aliyunReceiver();

    /**
     * onRefresh, pin toggles and a change in camera count set it to true, and a RESULT_OK for
     * request 0 clears it. setNewMessage saves it and puts it back, so a pending forced refresh
     * survives a photo lookup.
     */
    private boolean isForceRefresh = false;//是否静默更新数据
    private int totalNewsCount = 0;//消息总数
    private CameraPresenter cameraPresenter;
    private List<Camera> mCameraList; //设备列表
    /**
     * Parents and sons in list order, rebuilt on every successful list load. setNewMessage
     * searches it for the camera whose id a push or click names.
     */
    private List<BaseCamera> tempCamera = new ArrayList<>();
    /**
     * True when photo reloads and the photo screen should use today's photos. onClickToday and
     * onRefresh set it, onClickHistory clears it, and a grid tap on a parent row recomputes it
     * from the total_today count.
     */
    private boolean istodaystatus = true;
    /**
     * Set by clearSuccess so that the next getCameraList shows the storage-cleared dialog once and
     * then resets the flag.
     */
    private boolean isclear = false;
    /**
     * True for reloads the user started with a today or history click, so setNewMessage shows a
     * progress dialog. A push broadcast clears it so push-driven reloads run without the dialog.
     */
    private boolean clickstatus = false;

    /**
     * Stays false until the first network-error dialog is dismissed. After that, errors go
     * straight to the error page without another dialog.
     */
    private boolean tempbool = false;
    /**
     * Counts consecutive list errors for the error page. A successful getCameraList sets it back
     * to 0.
     */
    private int retryCount = 0;
    /**
     * Index into list of the last clicked row, -1 before any click. The success and error
     * listeners read it later, so a newer click redirects where a pending response is written.
     */
    private int clickPosition = -1;
    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;
    List<Object> list; //展示设备列表

    private List<SettingCamera> mSettingCameras = new ArrayList<>();//为了保存传递过来的摄像头列表
    /**
     * Keyed by row index in list, holding the photos shown for that row, or null for rows without
     * photos. getAllCameraPictrue rebuilds it from scratch.
     */
    private SparseArray<List<HomePagePhoto>> map = new SparseArray<>();
    /**
     * Maps a parent camera id to its index in mCameraList, not in the flattened list. The location
     * screen receives mCameraList, so this index is the one it needs.
     */
    private HashMap<String, Integer> addressMap = new HashMap<>();
    /**
     * Maps a parent id to whether its sub cameras are expanded. parseCameraList resets each entry
     * to false on every load, and onClickRouterCameraNumber toggles it.
     */
    private HashMap<String, Boolean> showCameraSon = new HashMap<>();
    /**
     * Maps each parent id to true only when its center is "0" and its product id is "301". The map
     * is passed to SuperView and to the photo screen.
     */
    private HashMap<String, Boolean> cameraSonAloneMap = new HashMap<>();
    private int position = 0;

    /**
     * Latest photo content per camera id from getThreePic. A grid tap consumes the entry once, and
     * onRefresh clears the whole map.
     */
    private Map<String, List<HomePagePhoto>> tempMap = new HashMap<>();
    @Event(R.id.rl_account)
    private void account(View view) {
        // Every click handler here returns early when the base class's isTouchEnable reports
        // false. The list extra stays null until the first non-empty list has loaded.
        if (!this.isTouchEnable()) {
            return;
        }
        Intent intent = new Intent(this, AccountActivity.class);
        intent.putExtra("Cameralist", (Serializable) list);
        startActivity(intent);
    }


    @Event(R.id.ll_add_camera)
    private void addCameras(View view) {
        if (!this.isTouchEnable()) {
            return;
        }
        Intent intent = new Intent(this, AddCameraActivity.class);
        // Request code 0 is shared with the settings and location screens. A RESULT_OK for it
        // closes the drawer and reloads the list.
        startActivityForResult(intent, 0);
    }

    @Event(R.id.ll_system_notification)
    private void systemNotification(View view) {
        if (!this.isTouchEnable()) {
            return;
        }
        // The menu dot and the count are hidden before the screen opens. Request 13 then sets the
        // count from the "count" extra the screen returns.
        setMenuNewsVisible(false);
        mTvSystemMsgCount.setVisibility(View.GONE);
        Intent intent = new Intent(this, SystemNotificationActivity.class);
        startActivityForResult(intent, 13);
    }

    @Event(R.id.ll_language)
    private void language(View view) {
        if (!this.isTouchEnable()) {
            return;
        }
        Intent intent = new Intent(this, LanguageActivity.class);
        startActivity(intent);
    }

    @Event(R.id.ll_about)
    private void about(View view) {
        if (!this.isTouchEnable()) {
            return;
        }
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    @Event(R.id.ll_logout)
    private void logOut(View view) {
        if (!this.isTouchEnable()) {
            return;
        }
        // The callback registered through setOnDissmiss runs the logout, and logoutSuccess then
        // leaves this screen. The cancel callback is null, so cancelling does nothing.
        final TwoButtonAlertDialog dialog = TwoButtonAlertDialog.createTwoButton(MainActivity.this);
        dialog.setMsg(getResources().getString(R.string.confirmLogout));
        dialog.setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                mPresenter.logout(MainActivity.this);
            }
        });
        dialog.setOnCancle(null);
        dialog.show();
    }

    @Event(R.id.ll_superview)
    private void openSuperView(View view) {
        if (!this.isTouchEnable()) {
            return;
        }
        Intent intent = new Intent(this, SuperViewActivity.class);
        // The "manu" extra is fixed text. Request 22 refreshes the list only when the screen
        // returns a result intent.
        intent.putExtra("CameraSonAloneMap", cameraSonAloneMap);
        intent.putExtra("manu", "manu");
        startActivityForResult(intent, 22);
    }


    @Event(R.id.bt_add_camera)
    private void addCamera(View view) {
        if (!this.isTouchEnable()) {
            return;
        }
        Intent intent = new Intent(this, AddCameraActivity.class);
        startActivityForResult(intent, 0);
    }

    @Event(R.id.ll_location)
    private void openLocation(View view) {
        if (!this.isTouchEnable()) {
            return;
        }
        // Passes the full parent list with index 0. onClickAddress opens the same screen at a
        // specific parent instead.
        GaoDeLocationActivity.openActivityForResult(this, mCameraList, 0);
    }

    @Event(R.id.ll_setting)
    private void openSetting(View view) {
        if (!this.isTouchEnable()) {
            return;
        }
        // Opens settings for the first parent camera, together with the flattened SettingCamera
        // list. With no cameras nothing happens, and getCameraList greys out this row in that
        // case.
        if (null != mCameraList && mCameraList.size() > 0) {
            SettingActivity.entryActivityForResult(MainActivity.this, 0, null, mCameraList.get(0), 0, mSettingCameras);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: UovBaseUtils.inject binds the @ViewInject fields and @Event
        // handlers, and the init methods that follow dereference those views. The receiver is
        // registered last, once the views and presenters it uses exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.devices), R.layout.layout_menu_with_icon,
                R.layout.layout_right_button_with_text);
        initDrawerLayout();
        initSwipeFresh();
        initRecycler();
        initData();
        registerBroadcast();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // An intent carrying a "FROM" extra, delivered to the running instance, only closes
            // the drawer. The exception guard keeps a closed or uninitialised layout from crashing
            // the call.
            if (intent != null && intent.hasExtra("FROM")) {
                if (mDrawerLayout != null) {
                    mDrawerLayout.closeDrawers();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initDrawerLayout() {
        // Locked closed so that a swipe cannot open the drawer. Only clickLeft opens it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // While open, the drawer is unlocked so that the user can swipe it shut.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Locks again on close, so the next opening again needs the menu button.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    private void initSwipeFresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Starts without the spinner. getCameraList and the error paths also call
        // setRefreshing(false) to stop a pull.
        swipeRefreshLayout.setRefreshing(false);
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(this);
        this.mLvDevices.setLayoutManager(layoutManager);
        // setHasFixedSize lets the RecyclerView skip relayout of its own size when the adapter
        // content changes.
        this.mLvDevices.setHasFixedSize(true);
    }

    private void initData() {
        // Both presenters are created here before any request is made. The receiver calls initData
        // again when the page is in an error state, which replaces both presenters.
        mPresenter = new AccountPresenter();
        mPresenter.attachView(this);

        cameraPresenter = new CameraPresenter();
        cameraPresenter.attachView(this);
        // When the login screen supplies a status, no fetch starts here. onResume runs after
        // onCreate and calls onRefresh because loginStatus is now non-null.
        loginStatus = (LoginStatus) getIntent().getSerializableExtra("LoginStatus");
        if (loginStatus != null) {
            mTvUserEmail.setText(loginStatus.getUserEmail());
            mTvUserName.setText(loginStatus.getLoginName());
            SharedPreferencUitls.setSetting("UserId", loginStatus.getUserId());
            // Role id 100 skips registering the push device id with the application.
            if (loginStatus.getRoleId() != 100) {
                FirstcamproApplication.getInstance().setRegisterData(PushServiceFactory.getCloudPushService().getDeviceId());
            }
        } else {
            String pwd = SharedPreferencUitls.getSetting("UserName");
            String psw = SharedPreferencUitls.getSetting("PassWord");
            // Without a status the drawer stays empty until autoLoginSuccess fills it and loads
            // the list.
            mPresenter.autoLogin(MainActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (cameraPresenter != null) {
            cameraPresenter.detachView();
        }
        super.onDestroy();
    }

    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galmeto.firstcampro.china.ali_push");
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action. The application's
        // own push handling can still send it.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void loginSuccess(LoginStatus loginStatus) {

    }

    @Override
    public void autoLoginSuccess(AutoLoginStatus loginStatus) {
        // Stores LoginType 0 and loads the list. The empty LoginStatus assigned at the end makes
        // onResume and retryListener treat the user as logged in from then on.
        SharedPreferencUitls.setSetting("LoginType", 0);
        mTvUserEmail.setText(loginStatus.getEmail());
        mTvUserName.setText(loginStatus.getName());
        getData();
        if (loginStatus.getType() != 100) {
            FirstcamproApplication.getInstance().setRegisterData(PushServiceFactory.getCloudPushService().getDeviceId());
        }
        this.loginStatus = new LoginStatus();
    }

    @Override
    public void logoutSuccess() {
        // Clears the saved password and puts back the default token. finish() removes this screen,
        // so Back from the login screen cannot return here.
        SharedPreferencUitls.setSetting("PassWord", "");
        SharedPreferencUitls.setSetting("Token", FirstCamproAPIConfig.TOKEN);
        startActivity(new Intent(this, LoginActivity.class));
        this.finish();
    }

    @Override
    public void getCameraList(HomePageData data) {
        // Guest placeholders are hidden and retryCount is reset, because any successful response
        // ends the error state.
        llguest_nocamera.setVisibility(View.GONE);
        noGuestDevice.setVisibility(View.GONE);

        swipeRefreshLayout.setRefreshing(false);
        retryCount = 0;
        this.typePageProgress.showContent();
        // Set by clearSuccess, so the storage-cleared notice appears once, after the refresh that
        // follows a clear.
        if (isclear) {
            isclear = false;
            showOneButtonDialog(getString(R.string.StorageCleared), new AlertDialog.IDialogDismiss() {
                @Override
                public void onDismiss() {

                }
            });
        }
        // A different camera count than the previous load sets isForceRefresh. The first load,
        // with mCameraList still null, never sets it.
        if (null != this.mCameraList && data.getCamlist() != null && this.mCameraList.size() != data.getCamlist().size()) {
            isForceRefresh = true;
        }
        this.mCameraList = data.getCamlist();

        // Rebuilt before list so setNewMessage can match ids of parents and of sons alike.
        tempCamera.clear();
        if (null != this.mCameraList && this.mCameraList.size() > 0) {
            for (Camera camera : this.mCameraList) {
                String location = camera.getLocation();
                // Server locations may contain "<br/>". They are turned into newlines in the
                // Camera objects themselves, so later screens see the same text.
                if (!TextUtils.isEmpty(location) && location.contains("<br/>")) {
                    location = location.replace("<br/>", "\n");
                    camera.setLocation(location);
                }
                tempCamera.add(camera);
                if (camera.getSubcamlist() != null) {
                    for (Camera_Son camera_son : camera.getSubcamlist()) {
                        tempCamera.add(camera_son);
                    }
                }
            }
            // changeToSettingCamera runs before parseCameraList. parseCameraList also fills
            // cameraSonAloneMap, addressMap and showCameraSon, which the adapter and click
            // handlers read afterwards.
            changeToSettingCamera(mCameraList);
            list = parseCameraList();

            // The count is the flattened size. For example, 2 parents with 3 sons in total gives
            // 5.
            mTvTitle.setText(String.format(getResources().getString(R.string.devices1), list.size()));
            // A new adapter is built when none exists or the row count changed. Otherwise the
            // existing one gets the new list, which keeps scroll state. getAllCameraPictrue runs
            // after either path because it reads rows through mAdapter.
            if (null == this.mAdapter || (this.mAdapter != null && this.mAdapter.getItemCount() != list.size())) {
                this.mAdapter = new DeviceRecyclerAdapter(MainActivity.this, list);
                this.mAdapter.setShowCameraSon(showCameraSon);
                this.mLvDevices.setAdapter(this.mAdapter);
                this.mAdapter.setItemClickListenr(this.itemClickListener);
                getAllCameraPictrue(list);
            } else {
                this.mAdapter.setList(list);
                getAllCameraPictrue(list);
            }

            // With cameras present, the SuperView, settings and location menu rows become
            // clickable and take their normal colors and icons.
            mLlNoCamera.setVisibility(View.GONE);
            mBtAddCamera.setVisibility(View.GONE);
            setViewClickAble(mLlSuperView, true, "superview");
            setViewClickAble(mLlSetting, true, "setting");
            setViewClickAble(mLlLocation, true, "location");
        } else {
            // With no cameras, the adapter is emptied rather than replaced, and the same three
            // menu rows are greyed out and made unclickable.
            mTvTitle.setText(getResources().getString(R.string.devices1, 0));
            if (mAdapter != null) {
                mAdapter.ClearData();
            }

            mLlNoCamera.setVisibility(View.VISIBLE);
            mBtAddCamera.setVisibility(View.VISIBLE);
            setViewClickAble(mLlSuperView, false, "superview");
            setViewClickAble(mLlSetting, false, "setting");
            setViewClickAble(mLlLocation, false, "location");
        }
        // Only a message of type "0" sets the unread total and the launcher badge. If none
        // arrives, totalNewsCount keeps its earlier value.
        List<PushMsg> msgList = data.getMessage();
        if (msgList != null && msgList.size() > 0) {
            for (PushMsg msg : msgList) {
                if (msg.getType().equals("0")) {
                    totalNewsCount = Integer.parseInt(msg.getCount());
                    ShortcutBadger.applyCount(FirstcamproApplication.getInstance(), totalNewsCount);

                }

            }
        }
        // The drawer count and the menu dot always follow totalNewsCount, so a count of 0 hides
        // both.
        setSystemNewCount(totalNewsCount);

        setMenuNewsVisible(totalNewsCount > 0);
    }

    @Override
    public void getThreePic(ThreePicFromHistoryModel model, boolean Today, BaseCamera mcamera) {
        // A count of "0" marks the row as having no files, passing istodaystatus and the server
        // total.
        if (model.getTotal().getCount().equals("0")) {
            if (Today) {
                mAdapter.setCameraNoFile(mcamera.getId(), istodaystatus, model.getTotal().getTotal());
            } else {
                mAdapter.setCameraNoFile(mcamera.getId(), istodaystatus, model.getTotal().getTotal());
            }
        } else {


            if (mAdapter != null) {


                String totalcount = null, total_back = null;

                // Count and total give trigger and remaining numbers. With total "10" and count
                // "3", a today request yields totalcount "3" and total_back "7", while a history
                // request swaps them to total_back "3" and totalcount "7".
                if (Today) {
                    totalcount = model.getTotal().getCount();
                    int total = Integer.valueOf(model.getTotal().getTotal());
                    int trigger = Integer.valueOf(model.getTotal().getCount());
                    int back = total - trigger;
                    total_back = String.valueOf(back);
                } else {
                    total_back = model.getTotal().getCount();
                    int total = Integer.valueOf(model.getTotal().getTotal());
                    int trigger = Integer.valueOf(model.getTotal().getCount());
                    int back = total - trigger;
                    totalcount = String.valueOf(back);

                }
                mAdapter.setCameraChange(mcamera.getId(), model.getContent(), total_back, totalcount, Today, istodaystatus);

                // Keeps only the latest content per camera id. onClickGridViewItem prefers this
                // over the adapter's pictures for the next tap on that row.
                if(tempMap.containsKey(mcamera.getId())){
                    tempMap.remove(mcamera.getId());
                }
                tempMap.put(mcamera.getId(),model.getContent());
            }

        }

    }

    @Override
    public void getThreePicRailure(BaseCamera mcamera) {
        // A failed photo lookup shows the row as empty with total "0", in the current today or
        // history mode.
        mAdapter.setCameraNoFile(mcamera.getId(), istodaystatus, "0");
    }

    @Override
    public void cameraTopSuccess() {
        // Pinning changes the order, so the whole list is fetched again.
        getData();

    }

    @Override
    public void getRemoteControllSuccess(String msg) {
        final TwoButtonAlertDialog dialog = TwoButtonAlertDialog.createTwoButton(MainActivity.this);
        dialog.setMsg(msg);
        dialog.setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {

                // tempgetpicID was set by onClickGetPicture before getRemoteControl. A second tap
                // before this dialog closes replaces it, and Integer.parseInt throws if it is not
                // numeric.
                cameraPresenter.getRealtimePhoto(MainActivity.this, "04", Integer.parseInt(tempgetpicID));


            }
        });
        dialog.setOnCancle(null);
        dialog.show();
    }

    @Override
    public void clearSuccess() {

        // The flag is set before the refresh so that the getCameraList answering it shows the
        // notice.
        this.isclear = true;
        onRefresh();


    }

    @Override
    public void getCameraListFailure(String message) {
        // A failed list load only stops the pull spinner. Any error page comes from
        // errorResponseListener or networkError.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 按推送消息中的设备ID查找对应设备,并请求该设备的图片
     */

    private synchronized void setNewMessage(PushMsgList pushMsgList, boolean tempstatus) {
        // isForceRefresh is cleared for the lookup and restored at the end. As a result the loop
        // runs whenever a camera list is loaded, and a pending forced refresh is not lost.
        // synchronized serialises calls from clicks, results and the receiver.
        boolean ifSetIsForceRefresh = isForceRefresh;
        if (isForceRefresh) {
            isForceRefresh = !isForceRefresh;
        }
        if (null != mCameraList && !isForceRefresh) {
            // Ids are compared case-insensitively against every parent and son. Each match starts
            // its own findByType request.
            for (BaseCamera camera : tempCamera) {
                if (camera.getId().equalsIgnoreCase(pushMsgList.getBody().getOrderid())) {
                    // A progress dialog is shown only for user clicks. Push-driven reloads, where
                    // the receiver clears clickstatus, run silently.
                    if (clickstatus) {
                        showProgressDialog();
                    }
                    // The second argument is 2 for a history request (tempstatus true) and 1 for
                    // today. Integer.parseInt throws if the camera id is not numeric.
                    FindTypeBean type = new FindTypeBean(Integer.parseInt(camera.getId()), tempstatus ? 2 : 1, 1, 3);
                    cameraPresenter.findByType(this, type, tempstatus, camera);
                }
            }
        }
        if (ifSetIsForceRefresh) {
            isForceRefresh = true;
        }
    }

    /**
     * The connectivity check avoids a request that would fail, and shows the network-error page
     * with the retry listener instead.
     */
    private void getData() {
        if (FirstCamproUtils.isNetworkConnected(this)) {
            cameraPresenter.list(this);
        } else {
            typePageProgress.showNetWorkError(retryListener);
        }

    }

    /**
     * Before any login status exists, retry repeats the auto-login. Otherwise it refetches the
     * list.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (loginStatus != null) {
                getData();
            } else {
                mPresenter.autoLogin(MainActivity.this);
            }
        }
    };

    /**
     * Each call increments retryCount. "specialError" only clears the spinners. Otherwise, online,
     * the first error shows a dialog whose dismissal sets tempbool and opens the error page, and
     * later errors open the page directly.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorResponseListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String msg) {
            dismissProgressDialog();
            swipeRefreshLayout.setRefreshing(false);
            retryCount++;
            if (msg.equals("specialError")) {
                return;
            }
            if (FirstCamproUtils.isNetworkConnected(MainActivity.this)) {

                if (!tempbool) {
                    showNetErrorDialog(getResources().getString(R.string.netWorkError), new OneButtonNetErrorDialog.INetDialogDismiss() {
                        @Override
                        public void onDismiss() {
                            tempbool = true;
                            typePageProgress.showError(retryListener, retryCount);
                        }
                    });
                } else {
                    typePageProgress.showError(retryListener, retryCount);
                    // Later errors pass counts 1, 2 and 3 to showError. Once a page with count 3
                    // is shown, the count restarts at 0.
                    if (retryCount == 3) {
                        retryCount = 0;
                    }
                }

            } else {
                // Offline, the network-error page replaces the screen only if the list is not
                // already showing, so stale content stays visible.
                if (!typePageProgress.isContent()) {
                    typePageProgress.showNetWorkError(retryListener);
                }
            }
        }
    };

    /**
     * Flattens parents and sons into one list. For parent A with sons A1 and A2, then parent B,
     * the rows are A, A1, A2, B. Each son receives its index and the son count for drawing.
     */
    private List<Object> parseCameraList() {

        List<Object> items = new ArrayList<>();
        for (int a = 0; a < mCameraList.size(); a++) {
            // Stand-alone status is recomputed on each load, so a parent whose center or product
            // id changes is reclassified.
            if (mCameraList.get(a).getCenter().equalsIgnoreCase("0") && mCameraList.get(a).getProductid().equalsIgnoreCase("301")) {
                cameraSonAloneMap.put(mCameraList.get(a).getId(), true);
            } else {
                cameraSonAloneMap.put(mCameraList.get(a).getId(), false);
            }
            // Index a is the parent's position in mCameraList, not its row in items.
            addressMap.put(mCameraList.get(a).getId(), a);
            items.add(mCameraList.get(a));
            if (mCameraList.get(a).getSubcamlist() != null) {
                for (int b = 0; b < mCameraList.get(a).getSubcamlist().size(); b++) {
                    Camera_Son son = mCameraList.get(a).getSubcamlist().get(b);
                    son.setPosition(b);
                    son.setSize(mCameraList.get(a).getSubcamlist().size());
                    items.add(son);
                    // Keyed by the son's parent id, so expansion state resets to collapsed on
                    // every load.
                    showCameraSon.put(son.getParentid(), false);
                }

            }
        }
        return items;
    }

    @Override
    protected void clickLeft() {
        // The only way the drawer opens, because initDrawerLayout locks it against swipes.
        mDrawerLayout.openDrawer(mMenusLayout);
    }

    @Override
    protected void clickRight() {
        Intent intent = new Intent(MainActivity.this, FAQuestionActivity.class);
        // The SettingCamera list is attached only when it is non-empty.
        if (null != mSettingCameras && mSettingCameras.size() > 0)
            intent.putExtra("SettingCameras", (Serializable) mSettingCameras);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled. Other result codes leave the screen as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                // After adding or editing a camera the list is reloaded without forcing a refresh,
                // and the drawer is closed if the call came from the menu.
                isForceRefresh = false;
                if (mDrawerLayout.isDrawerOpen(mMenusLayout)) {
                    mDrawerLayout.closeDrawer(mMenusLayout);

                }
                getData();

            } else if (requestCode == 1) {

                dismissProgressDialog();
                // The id saved under key 1 when the photo screen opened, possibly comma-joined,
                // becomes a synthetic type "2" push. The rows then reload in today mode when
                // istodaystatus is true and in history mode otherwise.
                String mId = AlltempID.get(1);
                AlltempID.remove(1);

                PushMsgList testdata = new PushMsgList();
                PushBody testbody = new PushBody();
                testbody.setOrderid(mId);
                testbody.setType("2");
                testdata.setBody(testbody);

                if (istodaystatus) {
                    setNewMessage(testdata, false);
                } else {
                    setNewMessage(testdata, true);
                }

            } else if (requestCode == 2) {

                String mId = AlltempID.get(2);
                AlltempID.remove(2);

                PushMsgList testdata = new PushMsgList();
                PushBody testbody = new PushBody();
                testbody.setOrderid(mId);
                testbody.setType("2");
                testdata.setBody(testbody);
                // Same reload for the SuperView result, using the id stored under key 2 by
                // onClickMore.
                setNewMessage(testdata, !istodaystatus);

            } else if (requestCode == 13) {
                // The notification screen returns how many messages are still unread, with 0 when
                // the extra is missing.
                int count = data.getIntExtra("count", 0);
                setSystemNewCount(count);

            } else if (requestCode == 22) {
                if (null != data) {
                    onRefresh();
                }
            }


        }

    }

    private void setSystemNewCount(int systemNewCount) {
        // A count of 150 shows "99+" on the wider background at px_48, and a count of 5 shows "5"
        // at px_36. At 0 the view is hidden although its text is still set.
        mTvSystemMsgCount.setVisibility(systemNewCount > 0 ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams params = mTvSystemMsgCount.getLayoutParams();
        if (systemNewCount > 99) {
            mTvSystemMsgCount.setText("99+");
            params.width = (int) getResources().getDimension(R.dimen.px_48);
            mTvSystemMsgCount.setBackgroundResource(R.mipmap.icon_news_img);
        } else {
            mTvSystemMsgCount.setText("" + systemNewCount);
            params.width = (int) getResources().getDimension(R.dimen.px_36);
            mTvSystemMsgCount.setBackgroundResource(R.mipmap.icon_news_img_s_new);
        }
        mTvSystemMsgCount.setLayoutParams(params);
    }

    private class aliyunReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //收到广播，更新UI
            if (intent.getAction().equals("com.galmeto.firstcampro.china.ali_push")) {
                // Push-driven reloads are silent, so the progress dialog from a previous click is
                // not shown again.
                clickstatus = false;

                // If the page is showing a network or general error, initData reruns the login
                // path so that a push can recover the screen.
                if (null != typePageProgress && (typePageProgress.getState().equals("type_net_work_error") || typePageProgress.getState().equals("type_error"))) {
                    initData();
                }

                int count = intent.getIntExtra("count", 0);
                // Only body type "2" reloads the matching camera's photos, always in today mode.
                // The badge changes only for a non-zero "count" extra.
                PushMsgList pushMsgList = (PushMsgList) intent.getSerializableExtra("pushlist");
                if (pushMsgList.getBody().getType().equalsIgnoreCase("2")) {
                    setNewMessage(pushMsgList, false);
                }
                if (count != 0) setSystemNewCount(count);

                // Any push shows the new-message dot on the menu button.
                setMenuNewsVisible(true);
            }
        }
    }

    private void changeToSettingCamera(List<Camera> cameraList) {
        // An empty or null list leaves the previous SettingCamera list unchanged.
        if (cameraList == null || cameraList.size() == 0) {
            return;
        }

        if (mSettingCameras != null && mSettingCameras.size() > 0) {
            mSettingCameras.clear();
        }
        // Produces one SettingCamera per parent followed by one per son, in list order, copying
        // the name, ids, IMEI, model, center, parent id and caption.
        for (Camera camera : cameraList) {
            SettingCamera temp = new SettingCamera();
            temp.setCamera(camera.getName());
            temp.setId(camera.getId());
            temp.setImei(camera.getImei());
            temp.setProductname(camera.getModel());
            temp.setProductid(camera.getProductid());
            temp.setCenter(camera.getCenter());
            temp.setParentid(camera.getParentid());
            temp.setDevicenamecaption(camera.getDevicenamecaption());
            mSettingCameras.add(temp);

            if (camera.getSubcamlist() != null) {
                for (Camera_Son camera_son : camera.getSubcamlist()) {
                    SettingCamera mCamera = new SettingCamera();
                    mCamera.setCamera(camera_son.getName());
                    mCamera.setId(camera_son.getId());
                    mCamera.setImei(camera_son.getImei());
                    mCamera.setProductname(camera_son.getModel());
                    mCamera.setProductid(camera_son.getProductid());
                    mCamera.setCenter(camera_son.getCenter());
                    mCamera.setParentid(camera_son.getParentid());
                    mCamera.setDevicenamecaption(camera_son.getDevicenamecaption());
                    mSettingCameras.add(mCamera);

                }
            }
        }
    }

    Map<Integer, String> AlltempID = new HashMap<>();

    /**
     * Each handler first records clickPosition. The response listeners and onActivityResult use it
     * to find which row to update.
     */
    DeviceRecyclerAdapter.ItemClickListener itemClickListener = new DeviceRecyclerAdapter.ItemClickListener() {
        @Override
        public void onClickStrickTop(int position) {

            if (!isTouchEnable()) {
                return;
            }
            // isForceRefresh is set before the request, because the pinned order means the list
            // must be reloaded.
            clickPosition = position;
            String str = "";
            isForceRefresh = true;
            if (list.get(position) instanceof Camera) {
                Camera camera = (Camera) list.get(position);
                // str is the new pin value. Top "1" gives "0" and sends false to unpin, and any
                // other value gives "1" and sends true.
                str = camera.getTop().equals("1") ? "0" : "1";
                String id = camera.getId();
                cameraPresenter.cameraTop(MainActivity.this, Integer.parseInt(id), !str.equals("0"));
            } else if (list.get(position) instanceof Camera_Son) {
                Camera_Son camera_son = (Camera_Son) list.get(position);
                str = camera_son.getTop().equals("1") ? "0" : "1";
                String id = camera_son.getId();
                cameraPresenter.cameraTop(MainActivity.this, Integer.parseInt(id), !str.equals("0"));
            }

        }

        @Override
        public void onClickMore(int position) {
            if (!isTouchEnable()) {
                return;
            }
            clickPosition = position;
            // For a center parent this is the comma-joined ids of its sons. It is saved under key
            // 2 so that request 2's result knows which camera to reload.
            String AllID = getCameraId(position);

            Intent intent = new Intent(MainActivity.this, SuperViewActivity.class);
            intent.putExtra("cameraId", AllID);
            intent.putExtra("CameraSonAloneMap", cameraSonAloneMap);
            AlltempID.put(2, AllID);

            startActivityForResult(intent, 2);


        }


        @Override
        public void onClickGridViewItem(int position, int picPosition, final List<HomePagePhoto> pictures) {
            if (!isTouchEnable()) {
                return;
            }

            clickPosition = position;


            // A tempMap entry from getThreePic is taken and removed, so only the first tap after a
            // reload uses it. The empty catch blocks keep a tap from failing when the row is not a
            // BaseCamera.
            List<HomePagePhoto> photosNew = new ArrayList<>();
            try {
                if (!tempMap.isEmpty()) {
                    photosNew = tempMap.get(((BaseCamera) list.get(position)).getId());
                    try {
                        tempMap.remove(((BaseCamera) list.get(position)).getId());
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {

            }
            // Falls back to the adapter's pictures when tempMap has nothing, or an empty list, for
            // this camera.
            List<HomePagePhoto> photos = (photosNew == null || photosNew.size() == 0) ? pictures : photosNew;


            List<PhotoInfo> homePagePhotos = new ArrayList<>();
            for (HomePagePhoto homePagePhoto : photos) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setCameraid(homePagePhoto.getCameraid());
                photoInfo.setId(homePagePhoto.getId());
                photoInfo.setLike1(homePagePhoto.getLike1());
                photoInfo.setShare(homePagePhoto.getShare());
                photoInfo.setLabelid(homePagePhoto.getLabelid());
                photoInfo.setUrl(homePagePhoto.getUrl());
                // The thumbnail URL is set to the full URL.
                photoInfo.setThumurl(homePagePhoto.getUrl());
                photoInfo.setName(getCameraName(position));
                photoInfo.setCreationdate(homePagePhoto.getCreationdate());
                photoInfo.setOriginalurl(homePagePhoto.getOriginalurl());
                photoInfo.setBattery(homePagePhoto.getBattery());
                photoInfo.setTemperature(homePagePhoto.getTemperature());
                photoInfo.setTemperature_c(homePagePhoto.getTemperature_c());
                photoInfo.setType(homePagePhoto.getType());
                photoInfo.setImagedate(homePagePhoto.getImagedate());
                photoInfo.setHq(homePagePhoto.getHq());
                photoInfo.setProductid(homePagePhoto.getProductid());
                homePagePhotos.add(photoInfo);
            }

            String pos_broad = "";
            String pos = "";
            int entrance;
            // In today mode, DateBegin is today at 00:00 and DateEnd is empty. In history mode the
            // two are swapped, with DateEnd set to today at 00:00.
            if (mAdapter.getToday(position)) {        //直接全部为0:00
                pos = DateUtils.getDate() + " 00:00";
                pos_broad = "";

            } else {

                pos_broad = DateUtils.getDate() + " 00:00";
                pos = "";

            }

            // Only parent rows recompute the mode. A null or "0" total_today means history. Son
            // rows keep the previous istodaystatus.
            if (list.get(clickPosition) instanceof Camera) {      //点击大图摄像头.          如果判断today总数为0,则进入history
                Camera temp = (Camera) list.get(clickPosition);
                if (temp.getTotal_today() == null || temp.getTotal_today().equals("0")) {
                    istodaystatus = false;
                } else {
                    istodaystatus = true;
                }
            }
            LogUtil.i("Photos.size()====" + homePagePhotos.size());
            Intent intent = new Intent(MainActivity.this, PhotoDetailActivityForZoom.class);
            intent.putExtra("Photos", (Serializable) homePagePhotos);
            intent.putExtra("Position", picPosition);
            intent.putExtra("CurrentPage", 0);
            intent.putExtra("CameraIDs", getCameraId(position));
            intent.putExtra("CameraName", getCameraName(position));
            intent.putExtra("Tirggermode", "");
            intent.putExtra("ColorMode", "");
            intent.putExtra("TagMode", "");
            intent.putExtra("DateBegin", pos);
            intent.putExtra("DateEnd", pos_broad);
            intent.putExtra("Type", 0);
            intent.putExtra("OrderFlag", 0);
            intent.putExtra("isfrommes", true);
            // entrance 1 means today mode and 2 means history, matching istodaystatus.
            if (istodaystatus) {
                entrance = 1;
            } else {
                entrance = 2;
            }
            intent.putExtra("entrance", entrance);
            intent.putExtra("CameraSonAloneMap", cameraSonAloneMap);

            dismissProgressDialog();
            // The ids are saved under key 1 so that request 1's result reloads this camera's
            // photos.
            AlltempID.put(1, getCameraId(position));
            startActivityForResult(intent, 1);

        }

        @Override
        public void onClickCamera(int position) {
            if (!isTouchEnable()) {
                return;
            }
            clickPosition = position;
            SettingActivity.entryActivityForResult(MainActivity.this, 0, list, list.get(position), position, mSettingCameras);
        }

        @Override
        public void onClickAddress(int position) {
            if (!isTouchEnable()) {
                return;
            }
            clickPosition = position;
            // Casts to Camera, so it expects a parent row. addressMap gives the index in
            // mCameraList that the location screen is opened at.
            String id = ((Camera) list.get(position)).getId();
            int pos = addressMap.get(id);
            GaoDeLocationActivity.openActivityForResult(MainActivity.this, mCameraList, pos, true, 0);
        }

        @Override
        public void onClickRouterCameraNumber(int position) {
            if (!isTouchEnable()) {
                return;
            }

            // Only a parent with sons toggles expansion. The entry comes from parseCameraList,
            // which keys it by each son's parent id.
            Camera camera = (Camera) list.get(position);
            if (null != camera.getSubcamlist() && camera.getSubcamlist().size() > 0) {
                showCameraSon.put(camera.getId(), !showCameraSon.get(camera.getId()));
                mAdapter.setShowCameraSon(showCameraSon);
                mAdapter.setPositionStatus(position);
                mAdapter.notifyDataSetChanged();
            }


        }

        @Override
        public void onClickClearPic(int position) {

            if (!isTouchEnable()) {
                return;
            }
            final BaseCamera camera = (BaseCamera) list.get(position);
            // A total of "0" means nothing to clear, so only the storage-cleared notice appears.
            if (!camera.getTotal().equals("0")) {

                showTwoButtonDialog(String.format(getResources().getString(R.string.clearalltips), camera.getName()), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                            @Override
                            public void onDismiss() {


                                final Dialog dialog = new Dialog(MainActivity.this, R.style.Dialog_Fullscreen);
                                dialog.setContentView(R.layout.dialog_with_edit_layout);
                                Button mRightBtn = (Button) dialog.findViewById(R.id.bt_dialog_ok);
                                Button mLeftBtn = (Button) dialog.findViewById(R.id.bt_dialog_cancel);
                                final TextView tv_tip = (TextView) dialog.findViewById(R.id.tv_edit_explain);
                                TextView tv_dia_msg = (TextView) dialog.findViewById(R.id.tv_dialog_msg);
                                final EditTextWithDel pwd = (EditTextWithDel) dialog.findViewById(R.id.et_text);
                                // The field uses password input with a masking transformation and
                                // is limited to 32 characters.
                                pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                final String str = SharedPreferencUitls.getSetting("PassWord");

                                tv_tip.setVisibility(View.INVISIBLE);
                                tv_dia_msg.setText(getString(R.string.Verification));
                                pwd.setHint(getString(R.string.Loginpassword));
                                pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                InputFilter[] filters = {new InputFilter.LengthFilter(32)};

                                pwd.setFilters(filters);

                                mRightBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Hashes the saved user name with the typed text through
                                        // FormatUtils.passwordHash and compares the result with
                                        // the stored "PassWord" setting. Only on a match is the
                                        // clear request sent, and clearSuccess then refreshes the
                                        // list.
                                        if (FormatUtils.passwordHash(SharedPreferencUitls.getSetting("UserName"), pwd.getText().toString()).equals(str)) {
                                            dialog.dismiss();

                                            cameraPresenter.clearout(MainActivity.this, Integer.parseInt(camera.getId()));
                                        } else {
                                            // A mismatch keeps the dialog open and shows the
                                            // wrong-password tip in red.
                                            tv_tip.setVisibility(View.VISIBLE);
                                            tv_tip.setTextColor(0xffff0000);
                                            tv_tip.setText(getString(R.string.Wrongpassword));
                                        }

                                    }
                                });
                                mLeftBtn.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                    }
                                });

                                dialog.show();

                            }

                        },
                        new TwoButtonAlertDialog.ITwoButtonDialogCancle() {
                            @Override
                            public void onCancle() {

                            }
                        }, null, MainActivity.this.getString(R.string.module_common_confirm_text)


                );

            } else {
                showOneButtonDialog(getResources().getString(R.string.StorageCleared));
            }

        }

        @Override
        public void onClickHistory(int position) {
            if (!isTouchEnable()) {
                return;
            }
            // A user click, so setNewMessage shows a progress dialog for this reload.
            clickstatus = true;
            LogUtil.i("position===" + position);
            istodaystatus = false;
            clickPosition = position;
            PushMsgList testdata = new PushMsgList();
            PushBody testbody = new PushBody();
            String AllID = getCameraId(position);
            testbody.setOrderid(AllID);
            testbody.setType("2");
            testdata.setBody(testbody);
            // Sends a synthetic type "2" message for this row's ids with tempstatus true, which
            // requests history photos.
            setNewMessage(testdata, true);
        }

        @Override
        public void onClickToday(int position) {


            if (!isTouchEnable()) {
                return;
            }
            clickstatus = true;

            clickPosition = position;
            // Switches the screen to today mode, and tempstatus false requests today's photos.
            istodaystatus = true;
            PushMsgList testdata = new PushMsgList();
            PushBody testbody = new PushBody();
            String AllID = getCameraId(position);
            testbody.setOrderid(AllID);
            testbody.setType("2");
            testdata.setBody(testbody);
            setNewMessage(testdata, false);
        }

        @Override
        public void onClickGetPicture(Object camera) {
            if (!isTouchEnable()) {
                return;
            }
            // Any row that is not a Camera is cast to Camera_Son. The id and product id are kept
            // for getRemoteControllSuccess, which reads tempgetpicID.
            if (camera instanceof Camera) {
                tempgetpicID = ((Camera) camera).getId();
                tempProducID = ((Camera) camera).getProductid();

            } else {
                tempgetpicID = ((Camera_Son) camera).getId();
                tempProducID = ((Camera_Son) camera).getProductid();
            }
            // The command "04" and "rtphoto2" go to getRemoteControl. Its success dialog then asks
            // for the realtime photo.
            cameraPresenter.getRemoteControl(MainActivity.this, "04", Integer.parseInt(tempgetpicID), "rtphoto2");
        }

        @Override
        public void onClickCameraStatus(int position) {
            // Only the adapter's status display for this row changes, with no request.
            mAdapter.setPositionStatus(position);
        }
    };
    private String tempProducID;
    String tempgetpicID;
    /**
     * Parses the JSON with Gson and writes the content or null to the clicked row. It also stores
     * count as total_today or total_history, with "0" when there is no content, depending on the
     * row's today flag.
     */
    private FirstCamproCoreRequest.SuccessResponseListener pushSuccessResponse = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            Gson gson = new Gson();
            HomePagePhotoList photoList = gson.fromJson(response, HomePagePhotoList.class);
            if (photoList.getStatus().getSuccess().equals("true")) {
                if (photoList.getContent() != null) {
                    // setValueAt takes an index, not a key. getAllCameraPictrue inserts keys 0 to
                    // n-1 into a cleared map, so index i holds row i.
                    map.setValueAt(clickPosition, photoList.getContent());
                    int trigger = Integer.parseInt(photoList.getTotal().getCount());
                    int total = Integer.parseInt(photoList.getTotal().getTotal());
                    if (mAdapter.getToday(clickPosition)) {
                        if (list.get(clickPosition) instanceof Camera) {
                            ((Camera) list.get(clickPosition)).setTotal_today(photoList.getTotal().getCount());
                        } else if (list.get(clickPosition) instanceof Camera_Son) {
                            ((Camera_Son) list.get(clickPosition)).setTotal_today(photoList.getTotal().getCount());
                        }
                    } else {
                        if (list.get(clickPosition) instanceof Camera) {
                            ((Camera) list.get(clickPosition)).setTotal_history(photoList.getTotal().getCount());
                        } else if (list.get(clickPosition) instanceof Camera_Son) {
                            ((Camera_Son) list.get(clickPosition)).setTotal_history(photoList.getTotal().getCount());
                        }
                    }
                } else {
                    map.setValueAt(clickPosition, null);
                    if (mAdapter.getToday(clickPosition)) {
                        if (list.get(clickPosition) instanceof Camera) {
                            ((Camera) list.get(clickPosition)).setTotal_today("0");
                        } else if (list.get(clickPosition) instanceof Camera_Son) {
                            ((Camera_Son) list.get(clickPosition)).setTotal_today("0");
                        }
                    } else {
                        if (list.get(clickPosition) instanceof Camera) {
                            ((Camera) list.get(clickPosition)).setTotal_history("0");
                        } else if (list.get(clickPosition) instanceof Camera_Son) {
                            ((Camera_Son) list.get(clickPosition)).setTotal_history("0");
                        }
                    }
                }
                // The adapter redraws from the whole map after each update.
                mAdapter.setTodayPicture(map);
            }
        }
    };


    /**
     * Like pushSuccessResponse, but when content is null it leaves the totals alone. A status
     * other than "true" is treated as an error.
     */
    private FirstCamproCoreRequest.SuccessResponseListener sigleSuccessResponse = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            Gson gson = new Gson();
            HomePagePhotoList photoList = gson.fromJson(response, HomePagePhotoList.class);
            LogUtil.i("是否成功：" + photoList.getStatus().getSuccess());
            if (photoList.getStatus().getSuccess().equals("true")) {
                /**
                 * 修改当前的图片,今日历史图片
                 */
                if (photoList.getContent() != null) {
                    map.setValueAt(clickPosition, photoList.getContent());
                    if (mAdapter.getToday(clickPosition)) {
                        if (list.get(clickPosition) instanceof Camera) {
                            ((Camera) list.get(clickPosition)).setTotal_today(photoList.getTotal().getCount());
                        } else if (list.get(clickPosition) instanceof Camera_Son) {
                            ((Camera_Son) list.get(clickPosition)).setTotal_today(photoList.getTotal().getCount());
                        }
                    } else {
                        if (list.get(clickPosition) instanceof Camera) {
                            ((Camera) list.get(clickPosition)).setTotal_history(photoList.getTotal().getCount());
                        } else if (list.get(clickPosition) instanceof Camera_Son) {
                            ((Camera_Son) list.get(clickPosition)).setTotal_history(photoList.getTotal().getCount());
                        }
                    }
                } else {
                    map.setValueAt(clickPosition, null);
                }
                mAdapter.setTodayPicture(map);

            } else {
                LogUtil.i("失败");
                // An unsuccessful status goes through the same error path, with an empty reason.
                siglerrorResponseCallback.onErrorResponse("");
            }
        }
    };
    /**
     * Inverts the clicked row's today flag, so the row returns to the mode it showed before the
     * failed switch.
     */
    private FirstCamproCoreRequest.ErrorResponseListener siglerrorResponseCallback = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String reason) {
            LogUtil.i("reason:" + reason);
            mAdapter.setToday(clickPosition, !mAdapter.getToday(clickPosition));
            dismissProgressDialog();

        }
    };
    /**
     * Errors from the push-triggered photo request only close the progress dialog.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorResponseCallback = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String reason) {
            dismissProgressDialog();
        }
    };

    /**
     * Both overrides only pass through to the base class, where the request callbacks are handled.
     */
    @Override
    protected void onRequestSuccessCallback(String response, int requestCode) {
        super.onRequestSuccessCallback(response, requestCode);
    }

    @Override
    protected void onRequestErrorCallback(String msg, int requestCode) {
        super.onRequestErrorCallback(msg, requestCode);
    }

    @Override
    public void networkError() {
        // Shows the general error page with the current retry count. The retry listener decides
        // between login and refetch.
        typePageProgress.showError(retryListener, retryCount);
    }

    @Override
    public void updateDataAfterOperation(UpdateDataEvent event) {
        super.updateDataAfterOperation(event);
        // After the base class handles the event, the list is reloaded.
        onRefresh();
    }


    @Override
    public void onRefresh() {

        // A refresh goes back to today mode, forces a refresh and drops the photos cached by
        // getThreePic.
        istodaystatus = true;
        isForceRefresh = true;
        tempMap.clear();
        if (FirstCamproUtils.isNetworkConnected(this)) {
            getData();
        } else {
            // Offline, the retry button reruns onRefresh, which checks connectivity again.
            typePageProgress.showNetWorkError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshName is a shared flag set elsewhere. The drawer name is reloaded from the
        // "UserName" setting once and the flag is cleared.
        if (FirstCamproConfig.refreshName) {
            String pwd = SharedPreferencUitls.getSetting("UserName");
            mTvUserName.setText(pwd);
            FirstCamproConfig.refreshName = false;
        }
        // The list reloads on every resume once a login status exists. Before that, the auto-login
        // path loads it.
        if (loginStatus != null) {
            onRefresh();
        }
    }

    /**
     * 设置是否有消息
     *
     * @param visible true有新消息,false没有消息
     */
    private void setMenuNewsVisible(boolean visible) {
        // The dot is looked up inside the base class's left button. A layout without it is
        // skipped.
        View news = mBtLeft.findViewById(R.id.v_news_menu);
        if (news != null) {
            news.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBackPressed() {

        if (mDrawerLayout.isDrawerOpen(mMenusLayout)) {
            mDrawerLayout.closeDrawer(mMenusLayout);
        } else {
            // Back, with the drawer closed, sends the user to the home screen instead of
            // finishing, so this activity stays in the back stack.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }

    }


    /**
     * Rebuilds the row-to-photos map for every row. Each camera row shows today's or history
     * photos as checkShowToday decides, and the adapter gets the same flag per row.
     */
    private void getAllCameraPictrue(List<Object> list) {   //通过list列表加入today数据

        if (list.size() <= 0) {
            return;
        }
        // Clearing first keeps the keys at 0 to n-1 with no stale rows. The setValueAt calls in
        // the response listeners rely on this.
        map.clear();
        position = 0;
        for (int tempposition = 0; tempposition < list.size(); tempposition++) {

            if (list.get(tempposition) instanceof Camera) {
                Camera temp = (Camera) list.get(tempposition);
                map.put(tempposition, checkShowToday(tempposition) ? temp.getPhototoday() : temp.getPhotohistory());
                mAdapter.setToday(tempposition, checkShowToday(tempposition));
            } else if (list.get(tempposition) instanceof Camera_Son) {
                Camera_Son temp = (Camera_Son) list.get(tempposition);
                map.put(tempposition, checkShowToday(tempposition) ? temp.getPhototoday() : temp.getPhotohistory());
                mAdapter.setToday(tempposition, checkShowToday(tempposition));
            } else {
                // Rows that are neither Camera nor Camera_Son still get a null entry, so key
                // positions stay aligned with list.
                map.put(tempposition, null);
            }
        }
        LogUtil.i("map.size==" + map.size());
        // The adapter gets the complete map once, after the loop.
        mAdapter.setTodayPicture(map);

    }

    /**
     * Reads rows through mAdapter, which holds the same list at this point. Today wins when its
     * count is above 0, history is used when only history has photos, and today is chosen when
     * both are 0. Integer.parseInt throws for a null or non-numeric count.
     */
    private boolean checkShowToday(int tempposition) {
        if (mAdapter == null) {
            return true;
        }
        if (mAdapter.getItem(tempposition) instanceof Camera) {
            Camera temp = (Camera) mAdapter.getItem(tempposition);
            int today = Integer.parseInt(temp.getTotal_today());
            if (today > 0) {
                return true;
            } else {
                int history = Integer.parseInt(temp.getTotal_history());
                if (history > 0) {
                    return false;
                } else {
                    return true;
                }
            }

        } else if (mAdapter.getItem(tempposition) instanceof Camera_Son) {
            Camera_Son temp = (Camera_Son) mAdapter.getItem(tempposition);
            int today = Integer.parseInt(temp.getTotal_today());
            if (today > 0) {
                return true;
            } else {
                int history = Integer.parseInt(temp.getTotal_history());
                if (history > 0) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            // Rows of other types report false, showing history.
            return false;
        }
    }


    /**
     * Returns the ids a row stands for. A center "1" parent with sons 11 and 12 builds "11,12,"
     * and trims it to "11,12". A center parent with no sons gives "", and any other row gives its
     * own id.
     */
    private String getCameraId(int position) {
        String AllID = "";

        if (list.get(position) instanceof Camera) {
            Camera ChildCamera = (Camera) list.get(position);
            if (ChildCamera.getCenter().equals("1")) {
                if (ChildCamera.getSubcamlist() != null && !ChildCamera.getSubcamlist().isEmpty()) {
                    Iterator it = ChildCamera.getSubcamlist().iterator();
                    while (it.hasNext()) {
                        Camera_Son temp = (Camera_Son) it.next();
                        AllID = AllID + temp.getId() + ",";
                    }
                    // Cuts at the last comma to remove the separator that follows the final id.
                    AllID = AllID.substring(0, AllID.lastIndexOf(","));

                }
            } else {
                AllID = ChildCamera.getId();
            }
        } else if (list.get(position) instanceof Camera_Son) {

            Camera_Son ChildCameraSon = (Camera_Son) list.get(position);
            AllID = ChildCameraSon.getId();
        }

        return AllID;

    }

    /**
     * Returns an empty name for rows that are neither parent nor son.
     */
    private String getCameraName(int position) {
        if (list.get(position) instanceof Camera) {
            Camera ChildCamera = (Camera) list.get(position);
            return ChildCamera.getName();
        } else if (list.get(position) instanceof Camera_Son) {
            Camera_Son ChildCameraSon = (Camera_Son) list.get(position);
            return ChildCameraSon.getName();
        } else {
            return "";
        }
    }

    /**
     * Loads photos for a row's ids, possibly comma-joined, and answers through
     * sigleSuccessResponse, whose error path inverts the row's today flag.
     */
    private void getPictureByID2(int position, String productID) {
        showProgressDialog();
        String allID = getCameraId(position);
        FirstCamproRequest.getPictrueByType(MainActivity.this, allID, productID, sigleSuccessResponse, siglerrorResponseCallback);
    }

    /**
     * Same request, but answered through pushSuccessResponse, with errors only closing the
     * progress dialog.
     */
    private void getPictureByID3(int position, String productID) {
        showProgressDialog();
        String allID = getCameraId(position);
        FirstCamproRequest.getPictrueByType(MainActivity.this, allID, productID, pushSuccessResponse, errorResponseCallback);
    }

    private void setViewClickAble(View v, boolean isClickAble, String name) {
        // The text and icon views are found by a name-based id. For example, "setting" resolves
        // "tv_name_setting" and "iv_icon_setting" in the app's package.
        v.setClickable(isClickAble);
        ((TextView) v.findViewById(getTextId(name))).setTextColor(getResources().getColor(isClickAble ? R.color.black_tilte_text : R.color.gray_text_explain));
        ImageView ivIcon = (ImageView) v.findViewById(getIconId(name));
        // The switch chooses the normal or grey ("_g") icon for each known menu row, and other
        // rows keep their icon.
        switch (v.getId()) {
            case R.id.ll_superview:
                ivIcon.setBackgroundResource(isClickAble ? R.mipmap.icon_superview_menu : R.mipmap.icon_superview_menu_g);
                break;
            case R.id.ll_setting:
                ivIcon.setBackgroundResource(isClickAble ? R.mipmap.icon_setting_menu : R.mipmap.icon_setting_menu_g);
                break;
            case R.id.ll_location:
                ivIcon.setBackgroundResource(isClickAble ? R.mipmap.icon_map_menu : R.mipmap.icon_map_menu_g);
                break;
            case R.id.ll_system_notification:
                ivIcon.setBackgroundResource(isClickAble ? R.mipmap.icon_message_menu : R.mipmap.icon_message_menu_g);
                break;
            case R.id.ll_language:
                ivIcon.setBackgroundResource(isClickAble ? R.mipmap.icon_language_menu : R.mipmap.icon_language_menu_g);
                break;
            case R.id.ll_about:
                ivIcon.setBackgroundResource(isClickAble ? R.mipmap.icon_about_menu : R.mipmap.icon_about_menu_g);
                break;
            default:
                break;
        }
    }

    /**
     * getIdentifier looks the id up by name at runtime and returns 0 when no such id exists.
     */
    private int getIconId(String name) {
        return getResources().getIdentifier("iv_icon_" + name, "id", getPackageName());
    }

    private int getTextId(String name) {
        return getResources().getIdentifier("tv_name_" + name, "id", getPackageName());
    }
}
