/*
 * Shows a guest's cameras in a list, each row with a few of its pictures, plus a side drawer for
 * language, about, super view and logout. Without a passed login status it first logs in with the
 * stored guest credentials; after a login it asks CameraPresenter for the camera list, turns it
 * into Camera rows and hands them to DeviceRecyclerAdapter. Pictures then load one camera at a
 * time: loadPictures asks for a camera's today pictures, getThreePic stores the reply and either
 * falls back to that camera's history or moves on to the next position. The reply handlers share
 * mCameraList, the position-indexed map of photo lists, clickPosition and the
 * loadingPosition/loadingToday pair, so a position means the same camera in all of them. A push
 * broadcast registered in onCreate and unregistered in onDestroy re-fetches the list while an
 * error page is showing.
 */
package com.galmeto.firstcampro.china.homepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.galmeto.base.common.util.LogUtil;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.FirstcamproApplication;
import com.galmeto.firstcampro.china.IView.ICameraView;
import com.galmeto.firstcampro.china.IView.ILoginView;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.person.AboutActivity;
import com.galmeto.firstcampro.china.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.china.api.FirstCamproConfig;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.api.FirstCamproRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.BaseCamera;
import com.galmeto.firstcampro.china.bean.Camera;
import com.galmeto.firstcampro.china.bean.Camera_Son;
import com.galmeto.firstcampro.china.bean.FindTypeBean;
import com.galmeto.firstcampro.china.bean.HomePageData;
import com.galmeto.firstcampro.china.bean.HomePagePhoto;
import com.galmeto.firstcampro.china.bean.HomePagePhotoList;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.model.CameraDescriptVO;
import com.galmeto.firstcampro.china.model.CameraGroupDescVO;
import com.galmeto.firstcampro.china.model.CameraList;
import com.galmeto.firstcampro.china.model.LoginRequest;
import com.galmeto.firstcampro.china.bean.LoginResult;
import com.galmeto.firstcampro.china.model.LoginStatus;
import com.galmeto.firstcampro.china.bean.PhotoInfo;
import com.galmeto.firstcampro.china.bean.PushMsg;
import com.galmeto.firstcampro.china.bean.SettingCamera;
import com.galmeto.firstcampro.china.bean.ThreePicFromHistoryModel;
import com.galmeto.firstcampro.china.faq.FAQuestionActivity;
import com.galmeto.firstcampro.china.person.LanguageActivity;
import com.galmeto.firstcampro.china.login.LoginActivity;
import com.galmeto.firstcampro.china.presenter.AccountPresenter;
import com.galmeto.firstcampro.china.presenter.CameraPresenter;
import com.galmeto.firstcampro.china.superview.GuestPhotoDetailActivityForZoom;
import com.galmeto.firstcampro.china.superview.SuperViewActivity;
import com.galmeto.firstcampro.china.util.DateUtils;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.DeviceRecyclerAdapter;
import com.galmeto.firstcampro.china.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.china.widget.ProgressActivity;
import com.galmeto.firstcampro.china.widget.TwoButtonAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 访客模式下的主界面。
 */
public class GuestMainActivity extends BaseMvpActivity<AccountPresenter> implements ILoginView, ICameraView, SwipeRefreshLayout.OnRefreshListener {
    @ViewInject(R.id.drawer_layout)
    private DrawerLayout mDrawerLayout;
    @ViewInject(R.id.left_drawer)
    private LinearLayout mMenusLayout;

    @ViewInject(R.id.tv_user_name)
    private TextView mTvUserName;
    @ViewInject(R.id.tv_user_email)
    private TextView mTvUserEmail;

    @ViewInject(R.id.rl_my_devices)
    private RelativeLayout mLlMyDevices;
    @ViewInject(R.id.rl_account)
    private RelativeLayout mRlAccount;
    @ViewInject(R.id.ll_language)
    private LinearLayout mLlLanguage;
    @ViewInject(R.id.ll_superview)
    private LinearLayout mLlSuperView;
    @ViewInject(R.id.ll_about)
    private LinearLayout mLlAbout;
    @ViewInject(R.id.ll_logout)
    private LinearLayout mLlLogout;

    @ViewInject(R.id.lv_my_devices)
    private RecyclerView mLvDevices;
    private LinearLayoutManager layoutManager;
    /**
     * Taken from the "LoginStatus" intent extra in initData; null there means the screen must log
     * in as a guest first.
     */
    private LoginStatus loginStatus;
    /**
     * Rebuilt by getCameraList when it is null or isForceRefresh is set; otherwise the same
     * adapter gets the new rows through setList.
     */
    private DeviceRecyclerAdapter mAdapter;
    /**
     * Replaced by every camera list reply; an index into it is the index used for map,
     * clickPosition and loadingPosition.
     */
    private List<Camera> mCameraList;
    @ViewInject(R.id.ll_nocamera)
    private LinearLayout mLlNoCamera;

    @ViewInject(R.id.llguest_nocamera)
    private RelativeLayout llguest_nocamera;
    @ViewInject(R.id.noGuestDevice)
    private TextView noGuestDevice;
    @ViewInject(R.id.bt_add_camera)
    private Button mBtAddCamera;
    @ViewInject(R.id.swipe_refresh)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;
    /**
     * Set by onRefresh, by a RESULT_OK from request code 2 and when the camera count changes;
     * getCameraList clears it after rebuilding the adapter.
     */
    private boolean isForceRefresh = false;
    /**
     * Keeps its last value when a reply carries no type "0" message, so the menu dot stays as it
     * was.
     */
    private int totalNewsCount = 0;
    /**
     * Counts errors since the last successful list reply and is passed to the error page; success
     * resets it to 0.
     */
    private int retryCount = 0;
    /**
     * Stays false until the first network error dialog is dismissed; from then on errors go
     * straight to the error page with no dialog.
     */
    private boolean tempbool = false;
    /**
     * Read by the reply handlers and onActivityResult that carry no camera of their own, so it
     * must point at the camera that made the last request.
     */
    private int clickPosition = -1;//被点击的item position
    /**
     * Rebuilt from each camera list by changeToSettingCamera and handed to the FAQ screen in
     * clickRight.
     */
    private List<SettingCamera> mSettingCameras = new ArrayList<>();
    /**
     * Photo list per camera position: getAllCameraPictrue puts keys 0..n-1 in order, and the
     * handlers then write with setValueAt, which takes an index, so they rely on index and key
     * being equal.
     */
    private SparseArray<List<HomePagePhoto>> map = new SparseArray<>();
    private CameraPresenter cameraPresenter;
    private int position = 0;
    // the camera whose pictures are being fetched after the list arrived; -1 when none
    private int loadingPosition = -1;
    /**
     * True while the request for loadingPosition asks for today ("1"); set false once that camera
     * has fallen back to its history ("2").
     */
    private boolean loadingToday;

    private HashMap<String, Boolean> showCameraSon = new HashMap<>();// 是否显示待机相机

    /**
     * Flattened rows from parseCameraList: each Camera followed by its Camera_Son entries.
     */
    List<Object> list;

    @Event(value = {R.id.ll_language})
    private void language(View view) {
        Intent i = new Intent(this, LanguageActivity.class);
        startActivity(i);
    }

    @Event(value = {R.id.ll_about})
    private void about(View view) {// 关于
        Intent i = new Intent(this, AboutActivity.class);
        startActivity(i);
    }

    /**
     * The dismiss callback is the confirm path: it clears the stored guest password, writes the
     * current TOKEN back to settings, opens LoginActivity and finishes this screen so back does
     * not return here.
     */
    @Event(value = {R.id.ll_logout})
    private void logOut(View view) {// 点击退出方法
        final TwoButtonAlertDialog dialog = TwoButtonAlertDialog.createTwoButton(this);
        dialog.setMsg(getResources().getString(R.string.confirmLogout));
        dialog.setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                SharedPreferencUitls.setSetting("GuestPassWord", "");
                SharedPreferencUitls.setSetting("Token", FirstCamproAPIConfig.TOKEN);
                startActivity(new Intent(GuestMainActivity.this, LoginActivity.class));
                finish();
            }
        });
        dialog.setOnCancle(null);
        dialog.show();
    }

    /**
     * Opens the album with the same Guest=true extra that onClickMore and the photo detail screen
     * also get.
     */
    @Event(value = R.id.ll_superview)
    private void openSuperView(View view) {//点击进入超级相册
        Intent superViewIntent = new Intent(this, SuperViewActivity.class);
        superViewIntent.putExtra("Guest", true);
        startActivity(superViewIntent);
    }

    //重试按钮监听
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getData();
        }
    };

    /**
     * The order matters: views are injected before init, and the refresh and recycler setup come
     * before initData, because initData may call getData, whose reply uses swipeRefreshLayout and
     * mLvDevices.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guest_main);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.devices), R.layout.layout_menu_with_icon, 0);
        initSwipFresh();
        initRecycler();
        initData();
        registerBroadcast();
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(this);
        mLvDevices.setLayoutManager(layoutManager);
        // The RecyclerView's own size does not change with its content, so item changes need no
        // new layout pass of the list itself.
        mLvDevices.setHasFixedSize(true);
    }

    /**
     * Two presenters report back here: AccountPresenter (mPresenter) for the guest login,
     * CameraPresenter for the camera list and the picture requests.
     */
    private void initData() {
        mPresenter = new AccountPresenter();
        mPresenter.attachView(this);

        cameraPresenter = new CameraPresenter();
        cameraPresenter.attachView(this);
        loginStatus = (LoginStatus) getIntent().getSerializableExtra("LoginStatus");
        if (loginStatus != null) {
            Log.d("VELVIVEL", "loginStatus = " + loginStatus.toString());
            // A days value of "-1" shows the expiry time as it came; any other value has it
            // formatted as yyyy-MM-dd by DateUtils.getDate. loginSuccess and
            // successResponseListener do the same.
            if ("-1".equals(loginStatus.getDays())) {
                mTvUserEmail.setText(String.format(getString(R.string.expiry), loginStatus.getExpiryTime()));
            } else {
                mTvUserEmail.setText(String.format(getString(R.string.expiry), DateUtils.getDate(loginStatus.getExpiryTime(), "yyyy-MM-dd")));
            }

            mTvUserName.setText(loginStatus.getLoginName());

            // A login already happened before this screen, so the list is fetched at once.
            getData();
        } else {
            // With no passed status, the stored guest name and password are used to log in; the
            // guest name also fills the third request field. Success arrives in loginSuccess,
            // failure in onError.
            String guestName = SharedPreferencUitls.getSetting("GuestUserName");
            String guestPassWord = SharedPreferencUitls.getSetting("GuestPassWord");
            LoginRequest request = new LoginRequest(guestName, guestPassWord, guestName);

            mPresenter.guestLogin(this, request);
        }
    }

    /**
     * 初始化下拉刷新
     */
    private void initSwipFresh() {
        // The spinner starts hidden and is hidden again by each list reply and error.
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The receiver field is created at declaration, so it exists here; onDestroy unregisters it.
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galmeto.firstcampro.china.ali_push");
        registerReceiver(receiver, filter);
    }

    @Override
    public void loginSuccess(LoginStatus loginStatus) {
        // The new token goes into both static TOKEN fields before getData sends the first list
        // request.
        FirstCamproAPIConfig.TOKEN = loginStatus.getToken();
        NewUlianCloudApplication.TOKEN = loginStatus.getToken();
        SharedPreferencUitls.setSetting("LoginType", 1);

        mTvUserName.setText(loginStatus.getLoginName());
        if ("-1".equals(loginStatus.getDays())) {
            mTvUserEmail.setText(String.format(getString(R.string.expiry), loginStatus.getExpiryTime()));
        } else {
            mTvUserEmail.setText(String.format(getString(R.string.expiry), DateUtils.getDate(loginStatus.getExpiryTime(), "yyyy-MM-dd")));
        }

        getData();
    }

    @Override
    public void onError(String errorCode) {
        super.onError(errorCode);

        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The camera list as the older HomePageData. camera/listCameraGroupDesc gives no pictures of
     * today or of the days before, so those lists start empty (today 0, history = all pictures)
     * and are filled by findByType, camera after camera, once the list is shown (today's, or the
     * days before when today has none), and again when a camera's today/history is tapped.
     */
    @Override
    public void listCameraGroupDesc(CameraList cameraList) {
        List<Camera> cameras = new ArrayList<>();
        // A null camera list leaves cameras empty, and getCameraList then takes its no-camera
        // branch.
        if (cameraList.getCamlist() != null) {
            for (CameraGroupDescVO vo : cameraList.getCamlist()) {
                Camera camera = new Camera();
                // The id comes from a number, so the Integer.parseInt calls in getPictureByID2 can
                // read it back.
                camera.setId(String.valueOf(vo.getOrderId()));
                camera.setName(vo.getDeviceName());
                camera.setDevicenamecaption(vo.getDeviceName());
                camera.setImei(vo.getDeviceCode());
                camera.setProductid(String.valueOf(vo.getProductId()));
                // the list names no model
                camera.setModel("");
                camera.setImgurl(vo.getAppimgUrl());
                camera.setBrandurl(vo.getAppbrandUrl());
                camera.setLocation(vo.getDescription());
                CameraDescriptVO desc = vo.getCameraDesc();
                // A missing description, or a missing value in it, falls back to "0%" for battery
                // and SD card and "0" for signal.
                camera.setBattery_description(desc == null || desc.getBatteryDescPer() == null ? "0%" : desc.getBatteryDescPer());
                camera.setSdcardstorage(desc == null || desc.getSdcardStorageDescPer() == null ? "0%" : desc.getSdcardStorageDescPer());
                camera.setSdcardstorage_description(desc == null ? "" : desc.getSdcardStorageDesc());
                camera.setSignal(desc == null || desc.getSignalstrength() == null ? "0" : String.valueOf(desc.getSignalstrength()));
                // cloudStorageDescPer is the share left free; the row shows used / max
                String cloudFree = desc == null || desc.getCloudStorageDescPer() == null ? "100%" : desc.getCloudStorageDescPer();
                camera.setCloudstorage(desc == null || desc.getCloudStorageDesc() == null ? "" : desc.getCloudStorageDesc());
                camera.setCloudstoragemax("100");
                // Worked example: a free share of "35%" becomes 100 - 35.0, stored as "65.0" used
                // out of "100".
                camera.setCloudstorageused(String.valueOf(100 - Double.parseDouble(cloudFree.replace("%", ""))));
                camera.setTop("0");
                camera.setCenter("0");
                camera.setParentid("");
                camera.setPhoto_new(String.valueOf(vo.getPhotoNew()));
                camera.setPhoto_total(String.valueOf(vo.getPhotoTotal()));
                camera.setTotal("" + vo.getPhotoTotal());
                camera.setTotal_today("0");
                // History starts as the camera's whole picture count, so getAllCameraPictrue shows
                // cameras with pictures on the history tab until loadPictures switches them to
                // today.
                camera.setTotal_history(String.valueOf(vo.getPhotoTotal()));
                // Empty lists rather than null, so getAllCameraPictrue puts a list for every
                // camera into map.
                camera.setPhototoday(new ArrayList<HomePagePhoto>());
                camera.setPhotohistory(new ArrayList<HomePagePhoto>());
                cameras.add(camera);
            }
        }
        HomePageData homePageData = new HomePageData();
        homePageData.setCamlist(cameras);
        getCameraList(homePageData);
    }

    @Override
    public void camGroupList(List<CamGroup> camGroupList) {
    }

    @Override
    public void chooseCamera(String camId) {
    }

    /**
     * Shared handler for a camera list: it hides the spinner, resets retryCount, shows the content
     * page and hides the guest empty views before looking at the cameras.
     */
    public void getCameraList(HomePageData homePageData) {

        swipeRefreshLayout.setRefreshing(false);
        retryCount = 0;
        typePageProgress.showContent();
        llguest_nocamera.setVisibility(View.GONE);
        noGuestDevice.setVisibility(View.GONE);
        // 如果相机数目变了，强制刷新图片列表。
        if (mCameraList != null && homePageData.getCamlist() != null && mCameraList.size() != homePageData.getCamlist().size()) {
            isForceRefresh = true;
        }

        mCameraList = homePageData.getCamlist();
        if (mCameraList != null && mCameraList.size() > 0) {
            changeToSettingCamera(mCameraList);
            list = parseCameraList();
            mTvTitle.setText(String.format(getResources().getString(R.string.devices1), mCameraList.size()));
            // On the first list or a forced refresh a new adapter is built, map is seeded from the
            // cameras and picture loading restarts from camera 0; otherwise only the rows are
            // swapped and map keeps its pictures.
            if (mAdapter == null || isForceRefresh) {
                mAdapter = new DeviceRecyclerAdapter(this, list);
                mLvDevices.setAdapter(mAdapter);
                mAdapter.setItemClickListenr(itemClickListener);
                getAllCameraPictrue();
                loadPictures(0);
                // Cleared so only the next onRefresh, request-code-2 result or camera count change
                // rebuilds the adapter again.
                isForceRefresh = false;
            } else {
                mAdapter.setList(list);
            }

            mLlNoCamera.setVisibility(View.GONE);
            mBtAddCamera.setVisibility(View.GONE);
            setViewClickAble(mLlSuperView, true, "superview");
        } else {
            mLlNoCamera.setVisibility(View.GONE);
            mBtAddCamera.setVisibility(View.GONE);
            setViewClickAble(mLlSuperView, false, "superview");
        }

        // Each type "0" message sets the count and the launcher badge; the count is read with
        // Integer.parseInt, so it must be a number.
        List<PushMsg> msgs = homePageData.getMessage();
        if (msgs != null && msgs.size() > 0) {
            for (PushMsg news : msgs) {
                if (news.getType().equals("0")) {
                    totalNewsCount = Integer.parseInt(news.getCount());
                    ShortcutBadger.applyCount(FirstcamproApplication.getInstance(), totalNewsCount);
                }
            }
        }
        setMenuNewsVisible(totalNewsCount > 0 ? true : false);
    }

    @Override
    public void getThreePic(ThreePicFromHistoryModel model, boolean todOrHistory, BaseCamera baseCamera) {
        // The position of the reply's camera is used as a SparseArray index, not as a key. This
        // works because getAllCameraPictrue() inserts keys 0..n-1 in order, so index and key are
        // the same. The returned total goes to today or history depending on the tab shown for
        // that camera. A reply for a camera of an earlier list is dropped.
        int at = mCameraList.indexOf(baseCamera);
        if (at < 0) {
            return;
        }
        // Only the camera in the loading chain moves the chain on; replies caused by taps update
        // their row and stop there.
        boolean loading = at == loadingPosition;
        if (model.getContent() != null) {
            map.setValueAt(at, model.getContent());
            if (mAdapter.getToday(at)) {
                mCameraList.get(at).setTotal_today(model.getTotal().getCount());
            } else {
                mCameraList.get(at).setTotal_history(model.getTotal().getCount());
            }

        } else {
            map.setValueAt(at, null);
        }
        mAdapter.setTodayPicture(map);
        if (loading) {
            Camera camera = mCameraList.get(loadingPosition);
            int all = Integer.parseInt(camera.getPhoto_total());
            // Worked example: photo_total 10 and a today reply with count "0" switches that camera
            // to history and asks for "2" at the same position; the history reply then finds
            // loadingToday false and moves on. With a today count of "4" instead, history is set
            // to 10 - 4 = 6 and the next camera loads. With photo_total 0 there is no fallback.
            if (loadingToday && "0".equals(camera.getTotal_today()) && all > 0) {
                loadingToday = false;
                mAdapter.setToday(loadingPosition, false);
                getPictureByID2(loadingPosition, "2");
            } else {
                if (loadingToday) {
                    camera.setTotal_history(String.valueOf(all - Integer.parseInt(camera.getTotal_today())));
                }
                // When the next position equals the list size, loadPictures sets loadingPosition
                // to -1 and the chain ends.
                loadPictures(loadingPosition + 1);
            }
        }
    }

    /** Fetches today's pictures of the camera at this position (else the days before), then the next camera's. */
    private void loadPictures(int at) {
        // A position past the end stops the chain by leaving loadingPosition at -1.
        loadingPosition = at < mCameraList.size() ? at : -1;
        loadingToday = true;
        if (loadingPosition >= 0) {
            // clickPosition follows the chain too, because the handlers that carry no camera read
            // it.
            clickPosition = at;
            mAdapter.setToday(at, true);
            getPictureByID2(at, "1");
        }
    }

    /**
     * Shows the guest empty views, greys out super view, sets the title count to 0 and clears the
     * adapter rows; mCameraList keeps its previous cameras.
     */
    @Override
    public void showNodata() {
        super.showNodata();
        mLlNoCamera.setVisibility(View.GONE);
        mBtAddCamera.setVisibility(View.GONE);
        setViewClickAble(mLlSuperView, false, "superview");
        llguest_nocamera.setVisibility(View.VISIBLE);
        noGuestDevice.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.devices1, 0));
        if (mAdapter != null) {
            mAdapter.ClearData();
        }
    }

    /**
     * In guest mode only the today, history, more and picture taps do anything; the other
     * callbacks are empty.
     */
    DeviceRecyclerAdapter.ItemClickListener itemClickListener = new DeviceRecyclerAdapter.ItemClickListener() {
        @Override
        public void onClickAddress(int position) {
        }

        @Override
        public void onClickCamera(int position) {
        }

        @Override
        public void onClickClearPic(int position) {
        }

        @Override
        public void onClickStrickTop(int position) {  //置顶
        }

        @Override
        public void onClickRouterCameraNumber(int position) {

        }

        @Override
        public void onClickGetPicture(Object object) {//获取离线图片
        }

        @Override
        public void onClickCameraStatus(final int position) {
        }


        @Override
        public void onClickHistory(int position) {//历史按钮
            clickPosition = position;
            // A false result from setToday makes the history list ("2") of this camera be fetched;
            // on true nothing is requested.
            boolean isSuccess = mAdapter.setToday(position, false);
            if (!isSuccess) {
                getPictureByID2(clickPosition, "2");
            }
        }

        @Override
        public void onClickToday(int position) {//今天按钮
            clickPosition = position;
            // Same as onClickHistory, but for today ("1").
            boolean isSuccess = mAdapter.setToday(position, true);
            if (!isSuccess) {
                getPictureByID2(clickPosition, "1");
            }
        }

        @Override
        public void onClickMore(int position) {//更多
            clickPosition = position;
            // Request code 2: a RESULT_OK only sets isForceRefresh, so the next list reply
            // rebuilds the adapter; no request is sent from here.
            Intent superViewIntent = new Intent(GuestMainActivity.this, SuperViewActivity.class);
            superViewIntent.putExtra("Guest", true);
            superViewIntent.putExtra("cameraId", mCameraList.get(position).getId());
            startActivityForResult(superViewIntent, 2);
        }

        @Override
        public void onClickGridViewItem(int cameraPosition, int position, List<HomePagePhoto> photos) {//gridview图片点击事件
            clickPosition = cameraPosition;
            // Each HomePagePhoto is copied into a PhotoInfo for the detail screen; the thumbnail
            // gets the same url as the picture, and the name is the parent camera's name.
            ArrayList<PhotoInfo> photoInfoList = new ArrayList<>();
            for (HomePagePhoto data : photos) {
                PhotoInfo photo = new PhotoInfo();
                photo.setCameraid(data.getCameraid());
                photo.setId(data.getId());
                photo.setLike1(data.getLike1());
                photo.setShare(data.getShare());
                photo.setLabelid(data.getLabelid());
                photo.setUrl(data.getUrl());
                photo.setThumurl(data.getUrl());
                photo.setName(mCameraList.get(cameraPosition).getName());
                photo.setCreationdate(data.getCreationdate());
                photo.setOriginalurl(data.getOriginalurl());
                photo.setBattery(data.getBattery());
                photo.setTemperature(data.getTemperature());
                photo.setTemperature_c(data.getTemperature_c());
                photo.setType(data.getType());
                photo.setImagedate(data.getImagedate());
                photo.setHq(data.getHq());
                photo.setProductid(data.getProductid());
                photoInfoList.add(photo);
            }
            String dateBegin = "";
            String dateEnd = "";
            String requeststamp = "";
            // The today tab sends only a begin of today 00:00, the history tab only an end of
            // today 00:00; the other bound stays an empty string.
            if (mAdapter.getToday(cameraPosition)) {
                dateBegin = DateUtils.getDate() + " 00:00";
            } else {
                dateEnd = DateUtils.getDate() + " 00:00";
            }
            Intent intent = new Intent(GuestMainActivity.this, GuestPhotoDetailActivityForZoom.class);
            intent.putExtra("Photos", (Serializable) photoInfoList);
            intent.putExtra("Position", position);
            intent.putExtra("CurrentPage", 0);
            intent.putExtra("CameraIDs", mCameraList.get(cameraPosition).getId());
            intent.putExtra("CameraName", mCameraList.get(cameraPosition).getName());
            intent.putExtra("Tirggermode", requeststamp);
            intent.putExtra("ColorMode", "");
            intent.putExtra("TagMode", "");
            intent.putExtra("DateBegin", dateBegin);
            intent.putExtra("DateEnd", dateEnd);
            intent.putExtra("Type", 0);
            intent.putExtra("OrderFlag", 0);
            intent.putExtra("Guest", true);
            // Request code 1: a RESULT_OK fetches this camera's pictures again for the tab it
            // shows.
            startActivityForResult(intent, 1);
        }
    };

    /**
     * Reads a HomePageData JSON reply and, on the UI thread, does what getCameraList does, except
     * that it starts no picture chain and leaves the guest empty views alone; a status other than
     * "true" goes to errorResponseListener with the server message.
     */
    private FirstCamproCoreRequest.SuccessResponseListener getDeviceListAndPhotoListsuccess = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(final String json) {
            // The spinner and progress dialog are dismissed before the parsed reply is handled on
            // the UI thread.
            swipeRefreshLayout.setRefreshing(false);
            dismissProgressDialog();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HomePageData homePageData = new Gson().fromJson(json, HomePageData.class);
                    if (homePageData.getStatus().getSuccess().equals("true")) {
                        retryCount = 0;
                        typePageProgress.showContent();
                        if (mCameraList != null && homePageData.getCamlist() != null && mCameraList.size() != homePageData.getCamlist().size()) {
                            isForceRefresh = true;
                        }

                        mCameraList = homePageData.getCamlist();
                        if (mCameraList != null && mCameraList.size() > 0) {
                            changeToSettingCamera(mCameraList);
                            list = parseCameraList();
                            mTvTitle.setText(String.format(getResources().getString(R.string.devices1), mCameraList.size()));
                            if (mAdapter == null || isForceRefresh) {
                                mAdapter = new DeviceRecyclerAdapter(GuestMainActivity.this, list);
                                mLvDevices.setAdapter(mAdapter);
                                mAdapter.setItemClickListenr(itemClickListener);
                                getAllCameraPictrue();
                            } else {
                                mAdapter.setList(list);
                            }

                            mLlNoCamera.setVisibility(View.GONE);
                            mBtAddCamera.setVisibility(View.GONE);
                            setViewClickAble(mLlSuperView, true, "superview");
                        } else {
                            mLlNoCamera.setVisibility(View.GONE);
                            mBtAddCamera.setVisibility(View.GONE);
                            setViewClickAble(mLlSuperView, false, "superview");
                        }

                        List<PushMsg> msgs = homePageData.getMessage();
                        if (msgs != null && msgs.size() > 0) {
                            for (PushMsg news : msgs) {
                                if (news.getType().equals("0")) {
                                    totalNewsCount = Integer.parseInt(news.getCount());
                                    ShortcutBadger.applyCount(FirstcamproApplication.getInstance(), totalNewsCount);
                                }
                            }
                        }
                        setMenuNewsVisible(totalNewsCount > 0 ? true : false);
                    } else {
                        errorResponseListener.onErrorResponse(homePageData.getStatus().getMessage());
                    }
                }
            });
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorResponseListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String s) {
            dismissProgressDialog();
            swipeRefreshLayout.setRefreshing(false);
            retryCount++;
            // A "specialError" reason still counts a retry and hides the spinner, but shows
            // neither dialog nor error page.
            if (!s.equals("specialError")) {
                // 首次出错先弹出对话框，关闭后显示错误页
                if (!tempbool) {
                    showNetErrorDialog(s, new OneButtonNetErrorDialog.INetDialogDismiss() {
                        @Override
                        public void onDismiss() {
                            tempbool = true;
                            typePageProgress.showError(retryListener, retryCount);
                        }
                    });
                } else {
                    typePageProgress.showError(retryListener, retryCount);
                }
            }
        }
    };

    /**
     * Reads a LoginResult JSON reply; on "true" it sets only FirstCamproAPIConfig.TOKEN, fills the
     * name and expiry and fetches the list, otherwise it returns to LoginActivity and finishes
     * this screen.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successResponseListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String s) {
            LoginResult loginResult = new Gson().fromJson(s, LoginResult.class);
            if (loginResult.getStatus().getSuccess().equals("true")) {
                FirstCamproAPIConfig.TOKEN = loginResult.getStatus().getToken();
                SharedPreferencUitls.setSetting("LoginType", 1);
                mTvUserName.setText(loginResult.getStatus().getLoginName());
                if ("-1".equals(loginResult.getStatus().getDays())) {
                    mTvUserEmail.setText(String.format(getString(R.string.expiry), loginResult.getStatus().getExpiryTime()));
                } else {
                    mTvUserEmail.setText(String.format(getString(R.string.expiry), DateUtils.getDate(loginResult.getStatus().getExpiryTime(), "yyyy-MM-dd")));
                }
                getData();
            } else {
                Intent intent = new Intent(GuestMainActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }
    };

    /**
     * Stores a picture reply for clickPosition. Worked example on the today tab: count "3" and
     * total "10" give today 3 and history 10 - 3 = 7. With no content the map entry becomes null
     * and the shown tab's total becomes "0".
     */
    private FirstCamproCoreRequest.SuccessResponseListener pushSuccessResponse = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String s) {
            dismissProgressDialog();
            HomePagePhotoList photoList = new Gson().fromJson(s, HomePagePhotoList.class);
            if (photoList.getStatus().getSuccess().equals("true")) {
                if (photoList.getContent() != null) {
                    map.setValueAt(clickPosition, photoList.getContent());
                    int todayTotal = Integer.parseInt(photoList.getTotal().getCount());
                    int totalCount = Integer.parseInt(photoList.getTotal().getTotal());
                    int historyTotal = totalCount - todayTotal;
                    if (mAdapter.getToday(clickPosition)) {
                        mCameraList.get(clickPosition).setTotal_today(photoList.getTotal().getCount());
                        mCameraList.get(clickPosition).setTotal_history(String.valueOf(historyTotal));
                    } else {
                        mCameraList.get(clickPosition).setTotal_history(photoList.getTotal().getCount());
                        mCameraList.get(clickPosition).setTotal_today(String.valueOf(historyTotal));
                    }
                } else {
                    map.setValueAt(clickPosition, null);
                    if (mAdapter.getToday(clickPosition)) {
                        mCameraList.get(clickPosition).setTotal_today("0");
                    } else {
                        mCameraList.get(clickPosition).setTotal_history("0");
                    }

                }
                mAdapter.setTodayPicture(map);
            }
        }
    };

    /**
     * Stores a picture reply for clickPosition like getThreePic does, but without the loading
     * chain; a status other than "true" goes to siglerrorResponseCallback with an empty reason.
     */
    private FirstCamproCoreRequest.SuccessResponseListener sigleSuccessResponse = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String s) {
            dismissProgressDialog();
            HomePagePhotoList photoList = new Gson().fromJson(s, HomePagePhotoList.class);
            LogUtil.i("是否成功：" + photoList.getStatus().getSuccess());
            if (photoList.getStatus().getSuccess().equals("true")) {
                if (photoList.getContent() != null) {
                    map.setValueAt(clickPosition, photoList.getContent());
                    if (mAdapter.getToday(clickPosition)) {
                        mCameraList.get(clickPosition).setTotal_today(photoList.getTotal().getCount());
                    } else {
                        mCameraList.get(clickPosition).setTotal_history(photoList.getTotal().getCount());
                    }
                } else {
                    map.setValueAt(clickPosition, null);
                }
                mAdapter.setTodayPicture(map);
            } else {
                LogUtil.i("失败");
                siglerrorResponseCallback.onErrorResponse("");
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener siglerrorResponseCallback = new FirstCamproCoreRequest.ErrorResponseListener() {//单张更新失败请求
        @Override
        public void onErrorResponse(String s) {
            LogUtil.i("reason:" + s);
            // Flips the camera's today/history flag, so the row returns to the tab it showed
            // before the failed request.
            mAdapter.setToday(clickPosition, !mAdapter.getToday(clickPosition));
            dismissProgressDialog();
        }

    };

    private FirstCamproCoreRequest.ErrorResponseListener errorResponseCallback = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String s) {
            dismissProgressDialog();
        }

    };

    /**
     * A reply with exactly one camera replaces the camera at clickPosition; in either case, on a
     * "true" status the pictures of that camera are fetched again for the tab it shows.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successSingleDeviceResponse = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String s) {
            dismissProgressDialog();
            HomePageData homePageData = new Gson().fromJson(s, HomePageData.class);
            if (homePageData.getStatus().getSuccess().equals("true")) {
                if (mCameraList != null && homePageData.getCamlist() != null && homePageData.getCamlist().size() == 1) {
                    mCameraList.set(clickPosition, homePageData.getCamlist().get(0));
                    mAdapter.notifyDataSetChanged();
                }
                getPictureByID2(mCameraList.get(clickPosition).getId(), mAdapter.getToday(clickPosition) ? "1" : "2");
            }
            LogUtil.i("单台相机返回:" + s);
        }
    };

    @Override
    protected void onDestroy() {
        // The receiver is always registered in onCreate, so this pairs with registerBroadcast.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (cameraPresenter != null) {
            cameraPresenter.detachView();
        }
        super.onDestroy();
    }


    /**
     * Without a network the network error page is shown only when the page is not already showing
     * content, so a loaded list stays on screen.
     */
    private void getData() {
        if (FirstCamproUtils.isNetworkConnected(this)) {
            cameraPresenter.listCameraGroupDesc(this);
        } else {
            if (!typePageProgress.isContent()) {
                typePageProgress.showNetWorkError(retryListener);
            }
        }
    }

    /**
     * The parameter hides the field of the same name; a null or empty list returns early and
     * leaves the previous entries in mSettingCameras.
     */
    private void changeToSettingCamera(List<Camera> mCameraList) {
        if (mCameraList == null || mCameraList.size() == 0) {
            return;
        }

        if (mSettingCameras != null && mSettingCameras.size() > 0) {
            mSettingCameras.clear();
        }

        for (Camera camera : mCameraList) {
            SettingCamera settingCamera = new SettingCamera();
            settingCamera.setCamera(camera.getName());
            settingCamera.setId(camera.getId());
            settingCamera.setImei(camera.getImei());
            settingCamera.setProductname(camera.getModel());
            settingCamera.setProductid(camera.getProductid());
            mSettingCameras.add(settingCamera);
        }
    }


    /**
     * 解析相机集合和子相机集合并组装成一个集合
     *
     * @return
     */
    private List<Object> parseCameraList() {
        // Worked example: camera A with two sub cameras and camera B give [A, A's son 0, A's son
        // 1, B]; each son gets its index and its list's size, and its parent id is recorded as
        // false in showCameraSon.
        List<Object> cameras = new ArrayList<>();

        for (int i = 0; i < mCameraList.size(); i++) {
            // 一级相机
            cameras.add((mCameraList.get(i)));
            // 子相机循环取集合，不等于null再循环
            if (mCameraList.get(i).getSubcamlist() != null) {
                for (int j = 0; j < mCameraList.get(i).getSubcamlist().size(); j++) {
                    Camera_Son camera_son = (Camera_Son) mCameraList.get(i).getSubcamlist().get(j);
                    camera_son.setPosition(j);
                    camera_son.setSize(mCameraList.get(i).getSubcamlist().size());
                    cameras.add(camera_son);
                    showCameraSon.put(camera_son.getParentid(), false);
                }
            }
        }
        return cameras;
    }

    @Override
    protected void clickLeft() {
        // The left title button opens the drawer; the right one opens the FAQ screen, with the
        // cameras when there are any.
        mDrawerLayout.openDrawer(mMenusLayout);
    }

    @Override
    protected void clickRight() {
        Intent intent = new Intent(this, FAQuestionActivity.class);
        if (mSettingCameras != null && mSettingCameras.size() > 0) {
            intent.putExtra("SettingCameras", (Serializable) mSettingCameras);
        }
        startActivity(intent);
    }

    private aliyunReceiver receiver = new aliyunReceiver();

    private class aliyunReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A push only re-fetches while the page shows the network error or error state; it is
            // ignored while content is shown.
            if (intent.getAction().equals("com.galmeto.firstcampro.china.ali_push")) {
                if (typePageProgress != null) {
                    if (typePageProgress.getState().equals("type_net_work_error") || typePageProgress.getState().equals("type_error"))
                        getData();
                }
            }
        }
    }

    /**
     * Back moves the app to the home screen instead of finishing, so this screen stays as it was.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK acts: code 0 asks for the list again without forcing a rebuild, code 1
        // fetches the clicked camera's pictures, code 2 forces the next rebuild.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                isForceRefresh = false;
                cameraPresenter.listCameraGroupDesc(this);
            } else if (requestCode == 1) {
                getPictureByID2(mCameraList.get(clickPosition).getId(), mAdapter.getToday(clickPosition) ? "1" : "2");
            } else if (requestCode == 2) {
                isForceRefresh = true;
            }
        }
    }

    /**
     * 获取所有相机图片
     */
    private void getAllCameraPictrue() {
        // Clears map and puts keys 0..n-1 in order, the order getThreePic relies on; each camera
        // gets its today list when it has today pictures, else its history list. Worked example:
        // today "0" and history "12" seed the history list and the history tab.
        if (mCameraList.size() <= 0) {
            return;
        }
        map.clear();
        position = 0;
        for (int i = 0; i < mCameraList.size(); i++) {
            map.put(i, checkShowToday(i) ? mCameraList.get(i).getPhototoday() : mCameraList.get(i).getPhotohistory());
            mAdapter.setToday(i, checkShowToday((i)));
        }
        mAdapter.setTodayPicture(map);
    }

    /**
     * 根据位置判断是否显示“今天”
     *
     * @param position
     * @return
     */
    private boolean checkShowToday(int position) {
        // Returns true while no adapter exists; for a row with both totals 0 it also returns true,
        // and for a row that is neither Camera nor Camera_Son it returns false.
        if (mAdapter == null) {
            return true;
        }

        if (mAdapter.getItem(position) instanceof Camera) {
            Camera camera = (Camera) mAdapter.getItem(position);
            if (Integer.parseInt(camera.getTotal_today()) > 0) {
                return true;
            } else if (Integer.parseInt(camera.getTotal_history()) > 0) {
                return false;
            }
            return true;
        } else if (mAdapter.getItem(position) instanceof Camera_Son) {
            Camera_Son son = (Camera_Son) mAdapter.getItem(position);
            if (Integer.parseInt(son.getTotal_today()) > 0) {
                return true;
            } else if (Integer.parseInt(son.getTotal_history()) > 0) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * current "1" asks for today and "2" for history; the camera object goes along and comes back
     * in getThreePic, where indexOf finds its position.
     */
    private void getPictureByID2(int position, String current) {
        FindTypeBean bean = new FindTypeBean(Integer.parseInt(mCameraList.get(position).getId()), Integer.parseInt(current), 1, 3);
        cameraPresenter.findByType(this, bean, true, mCameraList.get(position));
    }

    /**
     * Picks the last camera with this id as clickPosition (an unknown id keeps the old value) and
     * requests only when that camera shows its today tab; the reply goes to pushSuccessResponse.
     */
    private void getPictureByID2(String cameraId) {
        for (int i = 0; i < mCameraList.size(); i++) {
            if (cameraId.equals(mCameraList.get(i).getId())) {
                clickPosition = i;
            }
        }
        if (mAdapter != null && clickPosition != -1) {
            if (mAdapter.getToday(clickPosition)) {
                showProgressDialog();
                FirstCamproRequest.getPictrueByType(this, cameraId, mAdapter.getToday(clickPosition) ? "1" : "2", pushSuccessResponse, errorResponseCallback);
            }
        }
    }

    /**
     * The id is given apart, but the camera sent along is the one at clickPosition, so callers
     * pass that camera's id.
     */
    private void getPictureByID2(String cameraId, String current) {
        FindTypeBean bean = new FindTypeBean(Integer.parseInt(cameraId), Integer.parseInt(current), 1, 3);
        cameraPresenter.findByType(this, bean, true, mCameraList.get(clickPosition));
    }

    @Override
    public void getThreePicRailure(BaseCamera camera) {
    }

    /**
     * The child views are found by name: "superview" looks up tv_name_superview and
     * iv_icon_superview; only the three cases below change the icon.
     */
    private void setViewClickAble(View view, boolean isClickAble, String name) {
        view.setClickable(isClickAble);
        TextView tvName = (TextView) view.findViewById(getTextId(name));
        tvName.setTextColor(getResources().getColor(isClickAble ? R.color.black_tilte_text : R.color.gray_text_explain));
        ImageView ivIcon = (ImageView) view.findViewById(getIconId(name));
        switch (view.getId()) {
            case R.id.ll_superview:
                ivIcon.setBackgroundResource(isClickAble ? R.mipmap.icon_superview_menu : R.mipmap.icon_superview_menu_g);
                break;
            case R.id.ll_about:
                ivIcon.setBackgroundResource(isClickAble ? R.mipmap.icon_about_menu : R.mipmap.icon_about_menu_g);
                break;
            case R.id.ll_language:
                ivIcon.setBackgroundResource(isClickAble ? R.mipmap.icon_language_menu : R.mipmap.icon_language_menu_g);
                break;
        }
    }

    private int getIconId(String name) {
        return getResources().getIdentifier("iv_icon_" + name, "id", getPackageName());
    }

    private int getTextId(String name) {
        return getResources().getIdentifier("tv_name_" + name, "id", getPackageName());
    }

    @Override
    public void logoutSuccess() {
    }

    /**
     * Forces the rebuild so the reply reseeds map and restarts the picture chain from camera 0.
     */
    @Override
    public void onRefresh() {
        isForceRefresh = true;
        cameraPresenter.listCameraGroupDesc(GuestMainActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static flag is cleared after use, so the name is reloaded once per change.
        if (FirstCamproConfig.refreshName) {
            mTvUserName.setText(SharedPreferencUitls.getSetting("UserName"));
            FirstCamproConfig.refreshName = false;
        }
    }

    private void setMenuNewsVisible(boolean isVisible) {
        // The dot lives inside the left title button; if the layout has no such view, nothing is
        // shown or hidden.
        View view = mBtLeft.findViewById(R.id.v_news_menu);
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
