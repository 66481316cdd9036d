/*
 * Drives a searchable, paged gallery of camera photos and videos. The right-hand drawer collects
 * filters: camera, file type, trigger mode, colour mode, tag and date range. Every search goes
 * through multiConditionSearch to SuperViewPresenter, and the results come back through
 * getSuperViewData, where SectionedExpandableLayoutHelper groups them into today and history
 * sections. Filter state exists in two forms that must stay in step: grid positions snapshotted
 * when the drawer closes, and the query strings clickConfirm builds from them, which refresh,
 * sort, favourite and scroll paging then reuse. currentPage starts at 1, grows with bottom
 * scrolling, returns to 1 on a new query and steps back when a page fails or comes back empty; a
 * select mode feeds deletion through the presenter and downloads through DownloadService, whose
 * completion arrives as a broadcast.
 */
package com.galmeto.firstcampro.china.superview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.google.gson.Gson;
import com.galmeto.base.common.util.LogUtil;
import com.galmeto.base.image.ImageOptions;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.ICamListView;
import com.galmeto.firstcampro.china.IView.IPhotoDetailView;
import com.galmeto.firstcampro.china.IView.ISelectTagView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.account.DownloadActivity;
import com.galmeto.firstcampro.china.api.FirstCamproConfig;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.ComplexQueryVO;
import com.galmeto.firstcampro.china.bean.FileInfo;
import com.galmeto.firstcampro.china.bean.PhotoInfo;
import com.galmeto.firstcampro.china.bean.QuickSetUpTagList;
import com.galmeto.firstcampro.china.bean.Section;
import com.galmeto.firstcampro.china.bean.SettingCamera;
import com.galmeto.firstcampro.china.bean.SettingCameraList;
import com.galmeto.firstcampro.china.bean.SuperViewData;
import com.galmeto.firstcampro.china.bean.Tag;
import com.galmeto.firstcampro.china.bean.TagList;
import com.galmeto.firstcampro.china.bean.TimeObject;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.presenter.SuperViewPresenter;
import com.galmeto.firstcampro.china.service.DownloadService;
import com.galmeto.firstcampro.china.util.DateUtils;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.ItemClickListener;
import com.galmeto.firstcampro.china.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.china.widget.ProgressActivity;
import com.galmeto.firstcampro.china.widget.SectionedExpandableLayoutHelper;
import com.galmeto.firstcampro.china.setting.SelectAdapter;
import com.galmeto.firstcampro.china.widget.TwoButtonAlertDialog;
import com.galmeto.widget.date.wheelview.OnWheelScrollListener;
import com.galmeto.widget.date.wheelview.WheelView;
import com.galmeto.widget.date.wheelview.adapter.NumericWheelAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the presenter's view for camera lists, tag lists, search results and deletion, and as
 * the pull-to-refresh listener. The IPhotoDetailView callbacks it must also implement are left
 * empty.
 */
public class SuperViewActivity extends BaseMvpActivity<SuperViewPresenter> implements SwipeRefreshLayout.OnRefreshListener, IPhotoDetailView,
        ISelectTagView, ICamListView {

    //下载结果广播的标识
    public static final String SUPERVIEW_DOWNLOAD = "com.galmeto.firstcampro.superview";
    public static final String SUPERVIEW_DOWNLOAD_ERROR = "com.galmeto.firstcampro.superview.error";
    //每页查询的数量
    private static final int pageSize = 20;

    @ViewInject(R.id.bt_date_begin)
    private Button mBtDateBegin;

    @ViewInject(R.id.bt_date_end)
    private Button mBtDateEnd;

    @ViewInject(R.id.gl_camera)
    private GridView mGlCamera;

    //文件类型
    @ViewInject(R.id.gl_file_type)
    private GridView mGlFileType;

    // 触发模式
    @ViewInject(R.id.gl_trigger_mode)
    private GridView mGlTriggerMode;

    //颜色模式
    @ViewInject(R.id.gl_color_mode)
    private GridView mGlColorMode;

    //标签
    @ViewInject(R.id.gl_tag)
    private GridView mGlTag;

    @ViewInject(R.id.rl_my_view)
    private RelativeLayout mLlMyDevices;

    @ViewInject(R.id.tv_camera)
    private TextView mTvCameraName;

    @ViewInject(R.id.ry_pictrue)
    private RecyclerView mRyPicture;

    @ViewInject(R.id.swipe_refresh)
    private SwipeRefreshLayout swipeRefreshLayout;

    @ViewInject(R.id.ll_main)
    private LinearLayout mLlMain;

    @ViewInject(R.id.drawer_layout)
    private DrawerLayout mDrawerLayout;

    @ViewInject(R.id.right_drawer)
    private RelativeLayout mFilterLayout;

    @ViewInject(R.id.gl_picture)
    private GridView mPhotoGridView;

    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;

    @ViewInject(R.id.rl_cover)
    private RelativeLayout rl_cover;

    @ViewInject(R.id.ll_sort)
    private LinearLayout mLlSort;

    @ViewInject(R.id.v_sort)
    private View mVSort;

    @ViewInject(R.id.v_favourite)
    private View mVfavourite;

    @ViewInject(R.id.v_download)
    private View mVdownload;

    @ViewInject(R.id.tv_save_image_suc)
    private TextView mTvSaveImageSuc;

    @ViewInject(R.id.iv_camera_extendable_arrow)
    private ImageView iv_camera_extendable_arrow;

    @ViewInject(R.id.tv_select)
    private TextView mTvSelectText;

    private SectionedExpandableLayoutHelper sectionedExpandableLayoutHelper;

    @ViewInject(R.id.tv_photos_number)
    private TextView mTvPhotoNumber;

    @ViewInject(R.id.tv_videos_number)
    private TextView mTvVideoNumber;

    @ViewInject(R.id.ll_select)
    private LinearLayout mLlSelect;

    @ViewInject(R.id.v_header_shadower)
    private View mVHeaderShadower;

    @ViewInject(R.id.v_shelter)
    private View mVshelter;

    @ViewInject(R.id.ll_download)
    private LinearLayout mLlDownLoad;

    @ViewInject(R.id.ll_delete)
    private LinearLayout mLlDelete;

    @ViewInject(R.id.v_delete)
    private View mVdelete;

    @ViewInject(R.id.ll_favourite)
    private LinearLayout mLlFavourite;

    @ViewInject(R.id.tv_favourite)
    private TextView mTvFavourite;

    @ViewInject(R.id.ll_bottom)
    private LinearLayout mLlBottom;

    @ViewInject(R.id.rl_load_more)
    private RelativeLayout mRlLoadMore;

    ArrayList<String> listString;

    private SuperViewData msuperViewData;

    /**
     * Totals from the last first-page response, kept as the server's strings. removePhotos parses
     * and decrements them after a delete, so the header counts drop without a new query.
     */
    private String photoTotal;

    private String videoTotal;

    private ArrayList<String> mCameraName;

    /**
     * Accumulates every loaded page in display order. Outside select mode, each PhotoInfo position
     * equals its index here, and the whole list is handed to the detail screen with that position.
     */
    private List<PhotoInfo> photos;

    /**
     * The full server list, including devices with product id "300", which the camera grid leaves
     * out. Because of that, an index into this list and a grid position can differ, and code
     * converts between them by matching captions.
     */
    private List<SettingCamera> mCameras;

    //标签
    private List<Tag> tags;

    /**
     * Tag captions parallel to tags: grid position i shows tags.get(i), so clickConfirm can turn a
     * ticked position back into a tag id.
     */
    private ArrayList<String> mTagNames;

    boolean isLoading;

    /**
     * Adapter position of the last completely visible row, refreshed on every scroll event and
     * compared with the item count when scrolling stops.
     */
    private int lastVisibleItem;

    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Snapshot of the present moment, taken each time the date picker opens. The init* methods
     * compare wheel selections against it to cap each wheel at now.
     */
    private int norYear;
    private int curMonth;
    private int curDate;
    private int curHour;
    private int curMin;

    /**
     * Wheels of the picker built last; they are replaced each time getDataPick runs, and the
     * scroll listeners and dismiss handler read them.
     */
    private WheelView year;
    private WheelView month;
    private WheelView day;
    private WheelView hour;
    private WheelView min;

    //拍摄设备取消之前的选择
    private ArrayList<Integer> cameraPositons;
    /**
     * Camera indices into mCameras as built by getCamList, kept so the reset button can restore
     * the initial camera selection.
     */
    private ArrayList<Integer> cameraPositonsClone;
    /**
     * Captions of all listed cameras joined with commas, shown as the camera label whenever the
     * selection amounts to all cameras.
     */
    private String cameraStringClone;
    /**
     * Wheel indices, not dates, of the chosen range ends, so reopening the picker restores the
     * wheels; null means the picker opens at the current time.
     */
    private TimeObject beginTimeObject;
    private TimeObject endTimeObject;
    /**
     * Copies taken when each end is picked; clickConfirm assigns these, swapped, when the begin
     * text sorts after the end text.
     */
    private TimeObject beginTimeClone;
    private TimeObject endTimeClone;

    //文件类型取消之前的选择
    private ArrayList<Integer> fileTypePositons;

    //触发模式取消之前的选择
    private ArrayList<Integer> triggerModePositons;

    //颜色模式取消之前的选择
    private ArrayList<Integer> colorModePositons;

    //标签取消之前的选择
    private ArrayList<Integer> tagPositons;

    private SelectAdapter mCameraAdapter;

    private SelectAdapter mFileTypeAdapter;

    private SelectAdapter mTriggerModeAdapter;

    private SelectAdapter mColorModeAdapter;

    //标签
    private SelectAdapter mTagAdapter;

    /**
     * Read from the launching intent and passed unchanged to the detail screen.
     */
    private HashMap<String, Boolean> cameraSonAloneMap = new HashMap<>();

    /**
     * Registered in registerBroadcast and unregistered in onDestroy.
     */
    private SuperViewRecevier dorecevier = new SuperViewRecevier();

    //是否为游客
    private boolean isGuest = false;

    ArrayList<Integer> tempPosiList2 = new ArrayList<>();

    /**
     * 是否正在刷新
     */
    private boolean freshing = false;

    /**
     * 是否需要刷新主界面
     */
    private boolean isNeedFresh = false;

    /**
     * 是否已经点击了下载按钮
     */
    private boolean alreadyDown = false;

    /**
     * 是否来自主界面
     */
    private boolean isfrommain = false;

    /**
     * One-based page number of the last request. It is rolled back by one on failure or an empty
     * page, so the next bottom scroll asks for the same page again.
     */
    private int currentPage = 1;

    /**
     * Maps each filter header id to whether its grid is collapsed (true means GONE).
     * getIntentValue seeds all five keys; closeOrOpenGridView unboxes the value, so a missing key
     * would fail there.
     */
    private HashMap<Integer, Boolean> map = new HashMap<>();

    /**
     * 收藏条件 默认false,true为显示收藏状态的视频
     */
    private boolean isClickFavourite = false;

    /**
     * 排序标识 默认true，排序方向为降序 false,排序方向为升序
     */
    private boolean isClickOrder = true;

    /**
     * 下载时的选择标识
     */
    private boolean isChoice = false;

    private aliyunReceiver receiver = new aliyunReceiver();

    private boolean isSelctClick = false;

    //查询网络请求时 如果没数据  并且网络没连接  弹出默认的dialog 界面 点击ok 再次出现
    //此时再点击ok无作用 所以加入此条件
    private boolean tempbool = false;

    /**
     * Counts consecutive search failures for the error page; getSuperViewData resets it to 0.
     */
    private int retryCount = 0;

    //以下全局变量为default时的初始化值
    private String cameraIDs = "0";//0表示全选
    /**
     * Query values that mean "no filter": "0" for camera ids and file type, empty strings for the
     * rest. Refresh, sort, favourite and paging resend them, so they hold the last confirmed
     * filter.
     */
    private String filetype = "0";
    private String tirggermode = "";
    private String colorMode = "";
    private String tagMode = "";
    private String dateBegin = "";
    private String dateEnd = "";
    /**
     * Set by clickConfirm and cleared after each result, so a filtered search that finds nothing
     * does not show the no-more-files toast.
     */
    private boolean isFliter = false;

    //相机列表是否拓展
    private boolean isCameraListExtended = false;

    /**
     * Decides whether dismissing the date popup applies the wheels; the OK handler sets it false
     * only when the chosen time passes its check.
     */
    private boolean isCancle = true;

    ImageOptions options = new ImageOptions.Builder().setLoadingDrawableId(R.drawable.img_no_img)
            .setLoadingDrawableId(R.drawable.img_no_img)
            .setConfig(Bitmap.Config.RGB_565)
            .setCrop(true)
            .setUseMemCache(true)
            .setImageScaleType(ImageView.ScaleType.FIT_XY)
            .build();

    //重试时重新获取数据
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getData();
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener multiConditionSearchSuccess = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener multiConditionSearchError = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String message) {
            // Clears the in-flight flag so scroll paging can request again, and restores the
            // action icons to match the current selection.
            freshing = false;
            dismissProgressDialog();
            updateButtonsStatus();
            retryCount++;
            // A "specialError" message skips all error UI but still resets paging and the spinners
            // below. The first failure shows a dialog, and only after it is dismissed does
            // tempbool switch later failures to the error page plus a toast.
            if (!"specialError".equals(message)) {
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
                    showToast(message == null ? "UnKown" : message);
                }
            }
            // Undoes the page advance made before the request. For example, a failed page 3 leaves
            // currentPage at 2, so the next bottom scroll asks for page 3 again.
            if (currentPage > 1) {
                currentPage--;
            }
            swipeRefreshLayout.setRefreshing(false);
            if (mRlLoadMore.getVisibility() == View.VISIBLE) {
                mRlLoadMore.setVisibility(View.GONE);
            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener deletListSuccess = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener deletListError = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String message) {
            dismissProgressDialog();
            showToast(message);
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successGetCameraListListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            LogUtil.i("相机列表json-----===" + response);
            // Parses the raw JSON with Gson; a status whose success field is not "true" is passed
            // to the error listener, which shows the message as a toast.
            SettingCameraList settingCameraList = new Gson().fromJson(response, SettingCameraList.class);
            if (!settingCameraList.getStatus().getSuccess().equals("true")) {
                errorGetCameraListListener.onErrorResponse(settingCameraList.getStatus().getMessage());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorGetCameraListListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String message) {
            if (message != null && !message.equals("")) {
                showToast(message);
            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successTagListListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            // On success, the tag list replaces tags, and mTagNames is rebuilt only when at least
            // one tag came back; on failure the status message goes to errorTagListListener.
            TagList tagList = new Gson().fromJson(response, TagList.class);
            if (tagList.getStatus().getSuccess().equals("true")) {
                tags = tagList.getContent();
                if (tags != null && tags.size() > 0) {
                    mTagNames = new ArrayList<>();
                    for (int i = 0; i < tags.size(); i++) {
                        mTagNames.add(tags.get(i).getName());
                    }
                }
            } else {
                errorTagListListener.onErrorResponse(tagList.getStatus().getMessage());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorTagListListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String message) {
            if (message != null && !message.equals("")) {
                showToast(message);
            }
        }
    };

    @Event(2131231228)
    private void cover(View view) {
        LogUtil.i("COVER_THINGS");
    }


    /**
     * 单击确定后将各字段数据传值
     *
     * @param view 　确定按钮
     */
    @Event(R.id.bt_confirm)
    private void clickConfirm(View view) {
        // Turns the ticked grid positions into query strings, then starts a fresh first-page
        // search. Marking the search as filtered suppresses the empty-result toast for it.
        isFliter = true;
        // Calling the toggle's close callback directly snapshots every grid's checked positions
        // into the position lists before they are read below.
        mDrawerToggle.onDrawerClosed(mFilterLayout);
        mDrawerLayout.closeDrawer(mFilterLayout);
        //拍摄设备
        ArrayList<Integer> newList = new ArrayList<>();
        // Grid positions are turned into mCameras indices by matching captions, because the grid
        // has "All" at position 0 and leaves out product "300" devices. Position 0 normally
        // matches no caption and drops out here.
        for (int position = 0; position < cameraPositons.size(); position++) {
            for (int index = 0; index < mCameras.size(); index++) {
                if (mCameraName.get(cameraPositons.get(position)).equals(mCameras.get(index).getDevicenamecaption())) {//需要和相机的名字对应，而不是直接对应
                    newList.add(index);
                }
            }
        }
        cameraPositons.clear();
        cameraPositons = (ArrayList<Integer>) newList.clone();
        //全选default:cameraIDs = "0"
        String cameraName = "";
        // An empty mapped list, or one at least as long as the grid, is sent as "0" and labelled
        // with every camera's name. Otherwise ids and captions are each joined with commas and the
        // trailing comma is cut: for example, ids 7 and 9 give "7,9".
        if (cameraPositons.size() <= 0 || cameraPositons.size() >= this.mCameraAdapter.getCount()) {//全选
            this.cameraIDs = "0";
            cameraName = cameraStringClone;
        } else {//非全选
            cameraIDs = "";
            cameraName = "";
            for (int i = 0; i < cameraPositons.size(); i++) {
                if (cameraPositons.get(i) > -1) {
                    cameraName += mCameras.get(cameraPositons.get(i)).getDevicenamecaption() + ",";
                    cameraIDs += mCameras.get(cameraPositons.get(i)).getId() + ",";
                }
            }
            cameraName = cameraName.substring(0, cameraName.length() - 1);
            cameraIDs = cameraIDs.substring(0, cameraIDs.length() - 1);
        }


        //文件类型
        //如果是全选，设为“0”
        filetype = "0";
        // File type starts at "0" and appends position + 1 for each ticked option, but only when
        // some, not all, options are ticked. Positions 0 and 2 give "013", which
        // multiConditionSearch parses as the integer 13.
        if (fileTypePositons != null && fileTypePositons.size() > 0 && fileTypePositons.size() < this.mFileTypeAdapter.getCount()) {
            for (int i = 0; i < fileTypePositons.size(); i++) {
                filetype = filetype + "" + (fileTypePositons.get(i) + 1);
            }
        }
        //触发模式
        //未选时为”“
        tirggermode = "";
        // Trigger mode is the ticked positions joined by commas; ticking positions 1 and 3 gives
        // "1,3". Unlike file type, ticking every option still sends the full list.
        if (triggerModePositons != null && triggerModePositons.size() > 0 && triggerModePositons.size() <= this.mTriggerModeAdapter.getCount()) {
            for (int i = 0; i < triggerModePositons.size(); i++) {
                tirggermode += String.valueOf(triggerModePositons.get(i)) + ",";
            }
            tirggermode = tirggermode.substring(0, tirggermode.length() - 1);
        }

        colorMode = "";
        //颜色模式
        if (colorModePositons != null && colorModePositons.size() > 0 && colorModePositons.size() <= this.mColorModeAdapter.getCount()) {

            LogUtil.i("colorModePositons.size()==" + colorModePositons.size());
            for (int i = 0; i < colorModePositons.size(); i++) {
                //位置为1的选项为0，其余为1
                colorMode += (colorModePositons.get(i) == 1 ? 0 + "" : "1" + ",");
            }
            LogUtil.i("colorMode==" + colorMode);
            if (colorMode.length() > 1 && colorMode.endsWith(",")) {
                colorMode = colorMode.substring(0, colorMode.length() - 1);
            }
            LogUtil.i("colorMode1==" + colorMode);
        }

        tagMode = "";
        //标签
        //未选时为”“
        if (tagPositons != null && tagPositons.size() > 0 && tagPositons.size() <= this.mTagAdapter.getCount()) {
            // The tag filter sends server tag ids, not positions, looked up through tags at each
            // ticked position and joined by commas.
            for (int i = 0; i < tagPositons.size(); i++) {
                tagMode += tags.get(tagPositons.get(i)).getId() + ",";
            }
            tagMode = tagMode.substring(0, tagMode.length() - 1);
        }

        //拍摄日期
        if (!TextUtils.isEmpty(mBtDateEnd.getText()) && mBtDateBegin.getText().toString().compareToIgnoreCase(mBtDateEnd.getText().toString()) > 0) {

            // The button texts use a zero-padded "yyyy-MM-dd HH:mm" form, so string order matches
            // time order. When begin sorts after end, the texts and the wheel objects are swapped
            // so the query always runs from the earlier to the later time.
            dateBegin = mBtDateEnd.getText().toString();
            dateEnd = mBtDateBegin.getText().toString();
            //结束时间和开始时间换了
            beginTimeObject = endTimeClone;
            endTimeObject = beginTimeClone;
        } else {
            dateBegin = mBtDateBegin.getText().toString();
            dateEnd = mBtDateEnd.getText().toString();
        }

        // Writes the possibly swapped values back, so the buttons show the range that was actually
        // queried.
        mBtDateBegin.setText(dateBegin);
        mBtDateEnd.setText(dateEnd);

        LogUtil.i("cameraName:" + cameraName);
        setCameraNames(cameraName);
        if (photos != null && photos.size() > 0) {
            photos.clear();
        }
        // A new filter always restarts from page 1 with the old results dropped.
        currentPage = 1;
        multiConditionSearch(cameraIDs, filetype, tirggermode, colorMode, tagMode, dateBegin, dateEnd, 1, 3, SuperViewActivity.pageSize);
        //应用选项
        newList = new ArrayList<>();
        // Converts the mCameras indices back into grid positions by caption, so that the next
        // initDrawerData ticks the matching grid cells.
        for (int position = 0; position < cameraPositons.size(); position++) {
            for (int index = 0; index < mCameraName.size(); index++) {
                if (mCameras.get(cameraPositons.get(position)).getDevicenamecaption().equals(mCameraName.get(index))) {
                    newList.add(index);
                }
            }
        }
        cameraPositons.clear();
        cameraPositons = (ArrayList<Integer>) newList.clone();

    }


    /**
     * 单击重置后将各字段数据还原
     *
     * @param view 　重置按钮
     */
    @Event(R.id.bt_reset)
    private void clickReset(View view) {

        // Restores the camera positions built in getCamList; the other filters are emptied.
        cameraPositons = cameraPositonsClone;
        if (triggerModePositons != null && triggerModePositons.size() > 0) {
            triggerModePositons.clear();
        }
        if (colorModePositons != null && colorModePositons.size() > 0) {
            colorModePositons.clear();
        }

        if (tagPositons != null && tagPositons.size() > 0) {
            tagPositons.clear();
        }
        for (int i = 0; i < mGlCamera.getAdapter().getCount(); i++) {
            if (cameraPositonsClone.size() == 1) {
                if (i == cameraPositonsClone.get(0)) {
                    mGlCamera.setItemChecked(i, true);
                } else {
                    mGlCamera.setItemChecked(i, false);
                }

            } else {//全选
                mGlCamera.setItemChecked(i, true);
            }

        }
        for (int i = 0; i < mGlCamera.getAdapter().getCount(); i++) {
            mGlCamera.setItemChecked(i, true);
        }
        for (int i = 0; i < mGlFileType.getAdapter().getCount(); i++) {
            mGlFileType.setItemChecked(i, false);
        }
        for (int i = 0; i < mGlTriggerMode.getAdapter().getCount(); i++) {
            mGlTriggerMode.setItemChecked(i, false);
        }
        for (int i = 0; i < mGlColorMode.getAdapter().getCount(); i++) {
            mGlColorMode.setItemChecked(i, false);
        }
        //标签
        for (int i = 0; i < mGlTag.getAdapter().getCount(); i++) {
            mGlTag.setItemChecked(i, false);
        }

        // Empty date texts send no date bounds on the next confirm, and the null wheel objects
        // make the picker open at the current time.
        mBtDateBegin.setText("");
        mBtDateEnd.setText("");

        beginTimeObject = null;
        endTimeObject = null;
    }

    @Event(2131231116)
    private void toggleCameraList(View view) {
        // Switches the camera label between one line and its full height, with the arrow icon
        // following the state.
        if (isCameraListExtended) {
            mTvCameraName.setSingleLine(true);
            iv_camera_extendable_arrow.setImageResource(R.mipmap.icon_expand);
        } else {
            mTvCameraName.setSingleLine(false);
            iv_camera_extendable_arrow.setImageResource(R.mipmap.icon_contraction);
        }
        isCameraListExtended = !isCameraListExtended;
    }

    @Event(value = R.id.gl_camera, type = AdapterView.OnItemClickListener.class)
    private void onItemDevicesClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the "All" cell. After a tap on it, valueAt(0) reads position 0's entry,
        // since keys are kept in ascending order and the tap has just recorded position 0, and
        // every cell is set to that state.
        SparseBooleanArray checkItem = mGlCamera.getCheckedItemPositions();
        if (i == 0) {
            //点击全选后 状态随动
            for (int j = 0; j < mGlCamera.getAdapter().getCount(); j++) {
                mGlCamera.setItemChecked(j, checkItem.valueAt(0));
            }
        } else {
            //在全选未开启的情况下 手动勾选全部选项时 自动打开全选
            //选择其中部分选项时 关闭全选
            if (!checkItem.get(i)) {
                // Unticking any camera unticks "All"; ticking the last unticked camera ticks it.
                // With four cameras (five cells), four checked cells equal getCount() - 1, so
                // "All" is ticked.
                mGlCamera.setItemChecked(0, false);
            }
            if (mGlCamera.getCheckedItemCount() == (mGlCamera.getCount() - 1)) {
                mGlCamera.setItemChecked(0, true);
            }
        }
    }

    @Event({R.id.bt_date_begin, R.id.bt_date_end})
    private void selectDate(final View view) {
        // The popup is anchored to the first child of the content frame, the activity's root
        // layout.
        View parent = findViewById(android.R.id.content);
        View root = ((ViewGroup) parent).getChildAt(0);
        // Builds the five wheels, stores them in the year to min fields and presets them from the
        // stored begin or end indices.
        View dataView = getDataPick(view.getId());
        /**
         * 避免窗口遮盖日期选择控件
         */
        mLlMain.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the scroll happens after the current layout pass, moving the form up
                // 450 pixels so the popup does not hide the date buttons.
                mLlMain.scrollTo(0, 450);
            }
        });

        final PopupWindow popupWindow = PopupWindowUtil.createPopupWindow(this, dataView);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The form scrolls back on every dismissal, but the wheels are applied only when
                // the OK button cleared isCancle.
                mLlMain.scrollTo(0, 0);
                if (isCancle) return;
                // Year index 0 is seven years before now, so index + norYear - 7 is the year.
                // Month and day indices are zero-based and padded to two digits: month index 2,
                // day index 4, hour 9 and minute 5 give "-03-05 09:05".
                String date = (year.getCurrentItem() + norYear - 7) + "-" + ((month.getCurrentItem() + 1 < 10) ? "0" + (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1)) + "-" + ((day.getCurrentItem() + 1 < 10) ? "0" + (day.getCurrentItem() + 1) : (day.getCurrentItem() + 1));
                String time = ((hour.getCurrentItem() < 10) ? "0" + hour.getCurrentItem() : hour.getCurrentItem()) + ":" + ((min.getCurrentItem() < 10) ? "0" + min.getCurrentItem() : min.getCurrentItem());
                switch (view.getId()) {
                    case R.id.bt_date_begin:
                        if (beginTimeObject == null) {
                            beginTimeObject = new TimeObject();
                        }
                        beginTimeObject.setYearItem(year.getCurrentItem());
                        beginTimeObject.setMonthItem(month.getCurrentItem());
                        beginTimeObject.setDayItem(day.getCurrentItem());
                        beginTimeObject.setHourItem(hour.getCurrentItem());
                        beginTimeObject.setMinItem(min.getCurrentItem());

                        // The clone keeps a copy that later edits to beginTimeObject do not
                        // change; clickConfirm uses it when swapping the range ends.
                        beginTimeClone = beginTimeObject.clone();
                        mBtDateBegin.setText(date + " " + time);
                        break;
                    case R.id.bt_date_end:
                        if (endTimeObject == null) {
                            endTimeObject = new TimeObject();
                        }
                        endTimeObject.setYearItem(year.getCurrentItem());
                        endTimeObject.setMonthItem(month.getCurrentItem());
                        endTimeObject.setDayItem(day.getCurrentItem());
                        endTimeObject.setHourItem(hour.getCurrentItem());
                        endTimeObject.setMinItem(min.getCurrentItem());

                        endTimeClone = endTimeObject.clone();
                        mBtDateEnd.setText(date + " " + time);
                        break;
                }
            }
        });

        Button ok = (Button) dataView.findViewById(R.id.bt_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String date = (year.getCurrentItem() + norYear - 7) + "-"
                        + ((month.getCurrentItem() + 1 < 10) ? "0" + (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1)) + "-"
                        + ((day.getCurrentItem() + 1 < 10) ? "0" + (day.getCurrentItem() + 1) : (day.getCurrentItem() + 1));
                String time = ((hour.getCurrentItem() + 1 < 10) ? "0" + hour.getCurrentItem() : hour.getCurrentItem()) + ":"
                        + ((min.getCurrentItem() + 1 < 10) ? "0" + min.getCurrentItem() : min.getCurrentItem());
                Date selectDate = DateUtils.stringToDate(date + " " + time, "yyyy-MM-dd HH:mm");
                Date minteDate = DateUtils.minite();
                //所选时间不能晚于当前时间
                if (!selectDate.after(minteDate)) {
                    isCancle = false;
                    popupWindow.dismiss();
                }
            }
        });

        Button cancle = (Button) dataView.findViewById(R.id.bt_cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancle = true;
                popupWindow.dismiss();
            }
        });

        // Shown at the bottom of the root view, below the scrolled form.
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    @Event({R.id.ll_camera_name, R.id.ll_trigger_mode_name, R.id.ll_color_mode_name, R.id.ll_file_type_name, R.id.ll_tag_name})
    private void closeOrOpenGridView(View view) {

        // Finds the arrow inside the tapped header; each header id is paired with its own arrow
        // view and its own grid below.
        View trangle_view = null;
        switch (view.getId()) {
            case R.id.ll_camera_name:
                trangle_view = view.findViewById(R.id.v_camera_arrow);
                break;
            case R.id.ll_file_type_name:
                trangle_view = view.findViewById(R.id.v_file_type_arrow);
                break;
            case R.id.ll_trigger_mode_name:
                trangle_view = view.findViewById(R.id.v_trigger_mode_arrow);
                break;
            //标签
            case R.id.ll_tag_name:
                trangle_view = view.findViewById(R.id.v_tag_arrow);
                break;
            case R.id.ll_color_mode_name:
                trangle_view = view.findViewById(R.id.v_color_mode_arrow);
                break;
        }
        // Flips the collapsed flag, then shows the grid when it is false and hides it when true.
        // The up arrow goes with an expanded grid and the down arrow with a collapsed one.
        boolean isClose = map.get(view.getId());
        if (isClose) {
            map.put(view.getId(), false);
            trangle_view.setBackgroundResource(R.mipmap.icon_more_up);
        } else {
            map.put(view.getId(), true);
            trangle_view.setBackgroundResource(R.mipmap.icon_more_down);
        }

        switch (view.getId()) {
            case R.id.ll_camera_name:
                mGlCamera.setVisibility(map.get(view.getId()) ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_trigger_mode_name:
                mGlTriggerMode.setVisibility(map.get(view.getId()) ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_color_mode_name:
                mGlColorMode.setVisibility(map.get(view.getId()) ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_file_type_name:
                mGlFileType.setVisibility(map.get(view.getId()) ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_tag_name:
                mGlTag.setVisibility(map.get(view.getId()) ? View.GONE : View.VISIBLE);
                break;
        }
    }

    @Event(R.id.ll_favourite)
    private void clickFavourite(View view) {


        // Toggles the favourites-only filter and its orange highlight, then reloads from page 1
        // with the other filters unchanged.
        if (!isClickFavourite) {
            isClickFavourite = true;
            mVfavourite.setBackgroundResource(R.mipmap.icon_favourite_active);
            mTvFavourite.setTextColor(getResources().getColor(R.color.orange));
        } else {
            isClickFavourite = false;
            mVfavourite.setBackgroundResource(R.mipmap.icon_favourite);
            mTvFavourite.setTextColor(getResources().getColor(R.color.black_tilte_text));
        }
        currentPage = 1;
        multiConditionSearch(cameraIDs, filetype, tirggermode, colorMode, tagMode, dateBegin, dateEnd, currentPage, 3, pageSize);
    }

    private void setCameraNames(final String cameraNames) {
        // The label is laid out multi-line once to measure it. The one-shot layout listener then
        // collapses a label of more than one line to a single line and shows the expand arrow, or
        // hides the arrow for a short label. An empty name leaves the label as it was.
        if (!TextUtils.isEmpty(cameraNames)) {
            mTvCameraName.setSingleLine(false);
            //获取TextView行数
            ViewTreeObserver vto = mTvCameraName.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mTvCameraName.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (mTvCameraName.getLineCount() > 1) {
                        mTvCameraName.setSingleLine(true);
                        iv_camera_extendable_arrow.setVisibility(View.VISIBLE);
                    } else {
                        iv_camera_extendable_arrow.setVisibility(View.GONE);
                    }
                }
            });
            mTvCameraName.setText(cameraNames);

        }
    }

    /**
     * 获得搜索结果
     *
     * @param newPhotos
     */
    protected void setNewAddPhotos(List<PhotoInfo> newPhotos) {
        // On page 1 the sections are emptied first, so the first page of a new query replaces the
        // old rows instead of being appended to them.
        if (currentPage == 1) {
            if (sectionedExpandableLayoutHelper != null) {
                sectionedExpandableLayoutHelper.removeAllViews();
            }
        }
        if (newPhotos == null || newPhotos.size() == 0) {
            return;
        }
        // Positions continue from the photos already held, which getSuperViewData has not yet
        // extended when this runs. With a first page of 20 photos, the first item of page 2 gets
        // position 20, its index after the addAll.
        int photosCount = this.photos != null ? photos.size() : 0;
        LogUtil.i("setNewAddPhotos.photos====" + photosCount);
        for (int i = 0; i < newPhotos.size(); i++) {
            PhotoInfo photo = newPhotos.get(i);
            photo.setPosition(i + photosCount);
            LogUtil.i("photo.getPosition()===" + photo.getPosition());
            // A today flag of "0" puts the item under the history header; any other value puts it
            // under today.
            if (newPhotos.get(i).getToday().equals("0")) {
                sectionedExpandableLayoutHelper.addItem(getString(R.string.history), photo);
            } else {
                sectionedExpandableLayoutHelper.addItem(getString(R.string.today), photo);
            }
        }
        sectionedExpandableLayoutHelper.notifyDataSetChanged();
    }

    /**
     * 删除photos里的内容
     */
    protected void removePhotos(List<PhotoInfo> deletePhotos) {

        // Removes each deleted item from the section matching its today flag, then from photos,
        // then corrects the header totals and empties the selection list.
        if (deletePhotos == null || deletePhotos.size() == 0) {
            return;
        }

        ArrayList<PhotoInfo> historyPhotos = new ArrayList<>();
        ArrayList<PhotoInfo> todayPhotos = new ArrayList<>();
        for (int i = 0; i < deletePhotos.size(); i++) {
            PhotoInfo photo = deletePhotos.get(i);
            if (deletePhotos.get(i).getToday().equals("0")) {
                sectionedExpandableLayoutHelper.removeItem(getString(R.string.history), photo);
                historyPhotos.add(deletePhotos.get(i));
            } else {
                sectionedExpandableLayoutHelper.removeItem(getString(R.string.today), photo);
                todayPhotos.add(deletePhotos.get(i));
            }
        }
        sectionedExpandableLayoutHelper.notifyDataSetChanged();

        // The counts start from the totals last shown, parsed as integers. Type "1" lowers the
        // photo count, type "2" lowers the video count, and any other type changes neither.
        this.photos.removeAll(deletePhotos);
        String photoCount = photoTotal;
        String videoCount = videoTotal;

        // For example, totals "10" photos and "4" videos, after deleting two type "1" items and
        // one type "2" item, become "8" and "3".
        for (int i = 0; i < deletePhotos.size(); i++) {
            if (deletePhotos.get(i).getType().equals("1")) {
                photoCount = String.valueOf(Integer.parseInt(photoCount) - 1);
            } else if (deletePhotos.get(i).getType().equals("2")) {
                videoCount = String.valueOf(Integer.parseInt(videoCount) - 1);
            }
        }

        photoTotal = photoCount;
        videoTotal = videoCount;
        this.mTvPhotoNumber.setText(String.format(getResources().getString(R.string.photosOnDisplay), photoCount));
        this.mTvVideoNumber.setText(String.format(getResources().getString(R.string.videosOnDispaly), videoCount));
        sectionedExpandableLayoutHelper.getSelectPhotos().clear();
    }

    @Event(R.id.ll_sort)
    private void clickSort(View view) {
        // The sort arrow flips up while the popup is open, and the dismiss listener turns it back
        // down.
        mVSort.setBackgroundResource(R.mipmap.icon_sorting_up);
        showPopWindow();
    }

    private void showPopWindow() {
        PopupWindow popupWindow = PopupWindowUtil.createPopupWindow(SuperViewActivity.this, R.layout.sorting_dialog_layout);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                mVSort.setBackgroundResource(R.mipmap.icon_sorting_down);
            }
        });

        //获取容器
        View view = popupWindow.getContentView();

        LinearLayout llOrder = (LinearLayout) view.findViewById(R.id.ll_chronologicalOrder);

        TextView chronlogicalFirst = (TextView) llOrder.findViewById(R.id.tv_order);

        final View chronlogicalCheck = llOrder.findViewById(R.id.v_check_first);

        LinearLayout llReverseOrder = (LinearLayout) view.findViewById(R.id.ll_reverseChronologicalOrder);

        TextView reverseChronlogicalFirst = (TextView) llReverseOrder.findViewById(R.id.tv_reverse);

        final View reverseChronlogicalCheck = llReverseOrder.findViewById(R.id.v_check_second);


        // Highlights the current order: newest first when isClickOrder is true, otherwise oldest
        // first.
        reverseChronlogicalFirst.setTextColor(getResources().getColor(isClickOrder ? R.color.orange : R.color.black_tilte_text));
        reverseChronlogicalCheck.setVisibility(isClickOrder ? View.VISIBLE : View.GONE);
        chronlogicalFirst.setTextColor(getResources().getColor(isClickOrder ? R.color.black_tilte_text : R.color.orange));
        chronlogicalCheck.setVisibility(isClickOrder ? View.GONE : View.VISIBLE);

        llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择了时间正序
                isClickOrder = false;

                // Each choice starts a fresh first-page search in the new order and closes the
                // popup.
                currentPage = 1;

                multiConditionSearch(cameraIDs, filetype, tirggermode, colorMode, tagMode, dateBegin, dateEnd, currentPage, 3, pageSize);

                popupWindow.dismiss();
            }
        });

        llReverseOrder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //选择了时间倒序
                isClickOrder = true;
                currentPage = 1;
                multiConditionSearch(cameraIDs, filetype, tirggermode, colorMode, tagMode, dateBegin, dateEnd, currentPage, 3, pageSize);
                popupWindow.dismiss();
            }
        });

        //设置弹窗的位置
        popupWindow.showAsDropDown(mLlSort);
    }

    @Event(R.id.ll_download)
    private void clickDownload(View view) {
        // Shows the cover overlay for the whole save. The work runs only when at least one item is
        // selected; the download and delete buttons are disabled until the save finishes.
        rl_cover.setVisibility(View.VISIBLE);
        alreadyDown = false;
        if (isChoice) {
            mLlDownLoad.setClickable(false);
            mTvVideoNumber.setVisibility(View.VISIBLE);
            // File checks and list building run on a worker thread, and every view change is
            // posted back with runOnUiThread.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // number is read once, and the success message appears only when all of these
                    // items already exist locally.
                    final int number = sectionedExpandableLayoutHelper.getSelectPhotos().size();
                    ArrayList<Boolean> isImageSavedSuc = new ArrayList<>();
                    ArrayList<FileInfo> fileInfos = new ArrayList<>();

                    for (int i = 0; i < number; i++) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvSaveImageSuc.setText(getString(R.string.module_superview_saving));
                                mTvSaveImageSuc.setVisibility(View.VISIBLE);
                            }
                        });


                        //图片
                        if (sectionedExpandableLayoutHelper.getSelectPhotos().get(i).getType().equals("1")) {

                            sectionedExpandableLayoutHelper.getSelectPhotos().get(i).getCreationdate();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTvSaveImageSuc.setVisibility(View.VISIBLE);
                                }
                            });


                            PhotoInfo photoInfo = sectionedExpandableLayoutHelper.getSelectPhotos().get(i);
                            String imageName = "";
                            // The local name is the last path segment of the original URL, or of
                            // the thumbnail URL when there is no original: "dir/sub/name.jpg"
                            // gives "name.jpg".
                            if (StringUtil.isEmpty(photoInfo.getOriginalurl())) {
                                imageName = photoInfo.getThumurl().substring(photoInfo.getThumurl().lastIndexOf("/") + 1);
                            } else {
                                imageName = photoInfo.getOriginalurl().substring(photoInfo.getOriginalurl().lastIndexOf("/") + 1);
                            }
                            //如果已经下载到本地
                            if (new File(FirstCamproConfig.PHOTO_PATH + imageName).exists()) {
                                isImageSavedSuc.add(true);
                                if (isImageSavedSuc.size() == number) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!alreadyDown) {

                                                mTvSaveImageSuc.setVisibility(View.VISIBLE);
                                                mTvSaveImageSuc.setText(getString(R.string.module_superview_save_successful));
                                                //重置为未选择状态
                                                sectionedExpandableLayoutHelper.setSelectClear();

                                                new Handler().postDelayed(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        mTvSaveImageSuc.setVisibility(View.GONE);
                                                        rl_cover.setVisibility(View.GONE);
                                                    }
                                                }, 500);

                                            }
                                        }
                                    });
                                }
                            } else {
                                // Each missing file becomes a FileInfo with the stored user name
                                // when one exists, the item's url as thumbnail and the original
                                // URL as download source, falling back to url.
                                String userName = SharedPreferencUitls.getSetting("UserName");
                                FileInfo fileInfo = new FileInfo();
                                if (userName != null && !StringUtil.isEmpty(userName)) {
                                    fileInfo.setUserName(userName);
                                }
                                fileInfo.setThuml(sectionedExpandableLayoutHelper.getSelectPhotos().get(i).getUrl());

                                fileInfo.setFileUrl(photoInfo.getOriginalurl().length() > 0 ? photoInfo.getOriginalurl() : photoInfo.getUrl());
                                fileInfos.add(fileInfo);
                            }
                        } else if (sectionedExpandableLayoutHelper.getSelectPhotos().get(i).getType().equals("2")) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    mTvSaveImageSuc.setVisibility(View.VISIBLE);
                                }
                            });

                            PhotoInfo photoInfo = sectionedExpandableLayoutHelper.getSelectPhotos().get(i);

                            // A video's local name and download source come from url when the
                            // original URL is empty, and from the original URL otherwise; items of
                            // any type other than "1" or "2" are skipped.
                            if (photoInfo.getOriginalurl().isEmpty()) {
                                String imageName = photoInfo.getUrl().substring(photoInfo.getUrl().lastIndexOf("/") + 1);
                                if (new File(FirstCamproConfig.PHOTO_PATH + imageName).exists()) {
                                    isImageSavedSuc.add(true);
                                    if (isImageSavedSuc.size() == number) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!alreadyDown) {
                                                    mTvSaveImageSuc.setVisibility(View.VISIBLE);
                                                    mTvSaveImageSuc.setText(getString(R.string.module_superview_save_successful));

                                                    //重置为未选择状态
                                                    sectionedExpandableLayoutHelper.setSelectClear();

                                                    new Handler().postDelayed(new Runnable() {

                                                        @Override
                                                        public void run() {
                                                            mTvSaveImageSuc.setVisibility(View.GONE);
                                                            rl_cover.setVisibility(View.GONE);
                                                        }
                                                    }, 500);
                                                }
                                            }
                                        });

                                    }
                                } else {
                                    String userName = SharedPreferencUitls.getSetting("UserName");
                                    FileInfo fileInfo = new FileInfo();
                                    if (userName != null && !StringUtil.isEmpty(userName)) {
                                        fileInfo.setUserName(userName);
                                    }
                                    fileInfo.setThuml(sectionedExpandableLayoutHelper.getSelectPhotos().get(i).getUrl());
                                    fileInfo.setFileUrl(photoInfo.getUrl());
                                    fileInfos.add(fileInfo);
                                }
                            } else {
                                String imageName = photoInfo.getOriginalurl().substring(photoInfo.getOriginalurl().lastIndexOf("/") + 1);
                                if (new File(FirstCamproConfig.PHOTO_PATH + imageName).exists()) {
                                    isImageSavedSuc.add(true);
                                    if (isImageSavedSuc.size() == number) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!alreadyDown) {

                                                    mTvSaveImageSuc.setVisibility(View.VISIBLE);
                                                    mTvSaveImageSuc.setText(getString(R.string.module_superview_save_successful));

                                                    //重置为未选择状态
                                                    sectionedExpandableLayoutHelper.setSelectClear();

                                                    new Handler().postDelayed(new Runnable() {

                                                        @Override
                                                        public void run() {
                                                            mTvSaveImageSuc.setVisibility(View.GONE);
                                                            rl_cover.setVisibility(View.GONE);
                                                        }
                                                    }, 500);
                                                }
                                            }

                                        });
                                    }
                                } else {
                                    String userName = SharedPreferencUitls.getSetting("UserName");
                                    FileInfo fileInfo = new FileInfo();
                                    if (userName != null && !StringUtil.isEmpty(userName)) {
                                        fileInfo.setUserName(userName);
                                    }

                                    fileInfo.setThuml(sectionedExpandableLayoutHelper.getSelectPhotos().get(i).getUrl());

                                    fileInfo.setFileUrl(photoInfo.getOriginalurl());
                                    fileInfos.add(fileInfo);
                                }
                            }
                        }
                    }
                    // All queued files go to DownloadService in one "action_add" intent under
                    // "fileInfoList", even when the list is empty; completion comes back through
                    // SuperViewRecevier.
                    Intent intent = new Intent(SuperViewActivity.this, DownloadService.class);
                    intent.setAction("action_add");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("fileInfoList", fileInfos);
                    intent.putExtras(bundle);

                    alreadyDown = true;
                    startService(intent);
                }
            }).start();

        }
    }

    private void showSaveSucTextView() {
        mTvSaveImageSuc.setVisibility(View.VISIBLE);
    }

    @Event(R.id.ll_delete)
    private void clickDelete(View view) {
        // The delete request runs only after the confirmation dialog is accepted and only while
        // something is selected.
        if (isChoice) {
            mLlDelete.setClickable(true);
            showTwoButtonDialog(getResources().getString(R.string.module_superview_delete_confirm)
                    , new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                        @Override
                        public void onDismiss() {
                            //delete
                            String ids = "";
                            for (int i = 0; i < sectionedExpandableLayoutHelper.getSelectPhotos().size(); i++) {
                                // Selected ids are joined with commas and the trailing comma is
                                // cut: ids 5 and 9 give "5,9". isChoice is true only with a
                                // non-empty selection, so the cut has a comma to remove.
                                ids += sectionedExpandableLayoutHelper.getSelectPhotos().get(i).getId() + ",";
                            }
                            ids = ids.substring(0, ids.length() - 1);
                            mPresenter.deleteList(SuperViewActivity.this, ids);
                        }
                    },
                    null);
        }
    }

    @Event(R.id.ll_select)
    private void clickSelect(View view) {
        // Toggles select mode. Entering it shows the overlays and turns the label into cancel;
        // leaving it clears every selection and resets the action icons.
        if (!isSelctClick) {
            isSelctClick = true;
            mVHeaderShadower.setVisibility(View.VISIBLE);
            mVshelter.setVisibility(View.VISIBLE);
            mTvSelectText.setText(getResources().getString(R.string.title_bar_btn_cancel_text));
            mTvSelectText.setTextColor(getResources().getColor(R.color.orange));
            mLlDelete.setClickable(true);
        } else {
            mLlDelete.setClickable(false);
            isSelctClick = false;
            mVHeaderShadower.setVisibility(View.GONE);
            mVshelter.setVisibility(View.GONE);
            mTvSelectText.setText(getResources().getString(R.string.select));
            mTvSelectText.setTextColor(getResources().getColor(R.color.black_tilte_text));
            sectionedExpandableLayoutHelper.setAllItemNotSelect();
            //设置为未选择状态
            isChoice = false;
            mLlDownLoad.setClickable(false);
            mVdelete.setBackgroundResource(R.mipmap.icon_delete);
            mVdownload.setBackgroundResource(R.mipmap.icon_download);

            if (photos != null && photos.size() > 0) {
                // After deletions the remaining photos keep their old positions. Renumbering them
                // 0..n-1 makes each position equal its index in photos again, as the detail screen
                // requires.
                for (int i = 0; i < photos.size(); i++) {
                    photos.get(i).setPosition(i);
                }
            }
        }
        // Shows or hides the per-section select controls to match the mode.
        sectionedExpandableLayoutHelper.setAllSectionSelect(isSelctClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the presenter must be attached before any request, and injection must
        // bind the view fields before the drawer, recycler and intent setup use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_view_layout);

        mPresenter = new SuperViewPresenter();
        mPresenter.attachView(this);

        UovBaseUtils.inject(this);

        super.init(getResources().getString(R.string.superview), R.layout.layout_back_with_icon, R.layout.layout_right_button_with_icon);

        initDrawerToggle();

        initRecyclerView();

        //获取传递过来的参数
        getIntentValue();


        //注册接收广播
        registerBroadcast();

        // Download and delete stay disabled until an item is selected.
        mLlDownLoad.setClickable(false);
        mLlDelete.setClickable(false);
    }

    @Override
    protected void onResume() {
        // Every resume reloads cameras, tags and the current page; when a detail screen returned
        // RESULT_OK, onActivityResult has already reset the page to 1.
        super.onResume();
        //获取数据
        getData();
    }

    /**
     * 注册接收aliyun广播和下载广播
     */
    private void registerBroadcast() {
        //注册接收aliyun广播
        IntentFilter filter = new IntentFilter();
        // The push receiver only reloads after an error; the download receiver reacts to
        // SUPERVIEW_DOWNLOAD. Both are unregistered in onDestroy.
        filter.addAction("com.galmeto.firstcampro.china.ali_push");
        registerReceiver(receiver, filter);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(SUPERVIEW_DOWNLOAD);
        registerReceiver(dorecevier, filter2);
    }


    @Override
    public void getCamList(SettingCameraList settingCameraList) {
        // Rebuilds the grid captions with "All" at position 0 and recomputes the selected cameras
        // from cameraIDs. The selection list starts as [0], a placeholder for the all-cameras
        // case.
        mCameras = settingCameraList.getContent();

        if (mCameraName == null) {
            mCameraName = new ArrayList<>();
            mCameraName.add(getString(R.string.all));
        } else {
            mCameraName.clear();
            mCameraName.add(getString(R.string.all));
        }

        cameraPositons = new ArrayList<>();
        cameraPositons.add(0);
        boolean placeholderPresent = true;
        String camera1 = "";//单个选中相机的名称
        String camera2 = "";//多个选中相机的名称
        String camera3 = "";//全部相机的名称
        for (int i = 0; i < mCameras.size(); i++) {
            // Devices whose product id is "300" get no grid caption and are not part of the
            // all-cameras label.
            if (!mCameras.get(i).getProductid().equalsIgnoreCase("300")) {//跳过产品号为300的设备
                //把相机的索引加到list中 也就是说在全选的情况下仍是全选
                if (!cameraIDs.equals("0") && cameraIDs.lastIndexOf(",") == -1) {
                    // A single id (not "0", no comma) replaces the placeholder with the index of
                    // the camera that has that id.
                    if (mCameras.get(i).getId().contentEquals(cameraIDs)) {
                        camera1 += mCameras.get(i).getDevicenamecaption();
                        cameraPositons.clear();
                        cameraPositons.add(i);
                    }
                } else if (!cameraIDs.equals("0") && cameraIDs.lastIndexOf(",") != -1) {
                    // A comma-joined id list drops the placeholder once, on the first match, and
                    // then adds the index of every camera whose id appears in the list.
                    String[] temp = cameraIDs.split(",");
                    for (int j = 0; j < temp.length; j++) {
                        if (mCameras.get(i).getId().equals(temp[j])) {
                            camera2 += mCameras.get(i).getDevicenamecaption();
                            if(placeholderPresent){
                                cameraPositons.remove(0);
                                placeholderPresent = false;
                            }
                            cameraPositons.add(i);
                        }
                    }


                } else {
                    // With cameraIDs "0" every listed camera's index is added after the
                    // placeholder.
                    cameraPositons.add(i);
                    LogUtil.i("cameraName:position2:" + cameraPositons.toString());
                }
                // Captions are added in server order, so grid position i + 1 is not always
                // mCameras index i once devices are skipped.
                mCameraName.add(mCameras.get(i).getDevicenamecaption());
                LogUtil.i("cameraName:" + mCameraName.toString());
                camera3 += mCameras.get(i).getDevicenamecaption() + ",";
            }
        }
        ArrayList<Integer> newList = new ArrayList<>();
        tempPosiList2 = (ArrayList<Integer>) cameraPositons.clone();
        // Converts the mCameras indices into grid positions by caption. An empty camera list skips
        // the loop and leaves no positions selected.
        for (int position = 0; position < cameraPositons.size() && !mCameras.isEmpty(); position++) {
            for (int index = 0; index < mCameraName.size(); index++) {

                if (mCameras.get(cameraPositons.get(position)).getDevicenamecaption().equals(mCameraName.get(index))) {
                    newList.add(index);
                }
            }
        }
        // The index form is kept for the reset button before the list is replaced by grid
        // positions.
        cameraPositonsClone = (ArrayList<Integer>) cameraPositons.clone();
        cameraPositons.clear();
        cameraPositons = (ArrayList<Integer>) newList.clone();
        // Cuts the trailing comma from the joined captions. With no listed camera,
        // cameraStringClone keeps its earlier value.
        if (camera3 != null && camera3.length() > 0) {
            camera3 = camera3.substring(0, camera3.length() - 1);
            cameraStringClone = camera3;
        }

        String camera = "";
        // The label shows the single matched camera or, for all cameras, every caption. For an id
        // list it shows the matched captions, or the raw ids when none matched.
        if (cameraIDs.isEmpty() || cameraIDs.equals("0") || !camera1.isEmpty()) {
            LogUtil.i("cameraName:1" + (!camera1.equals("") ? camera1 : camera3));
            camera = camera1.equals("") ? camera3 : camera1;
        } else {
            LogUtil.i("cameraName:2" + cameraIDs);
            camera = camera2.isEmpty() ? cameraIDs : camera2;
        }

        setCameraNames(camera);

    }

    @Override
    public void getTagList(TagList list) {
        // Refills mTagNames in place instead of replacing it, so the list object handed to the
        // adapter when it was created is the one that changes. An empty or null tag list leaves
        // the old names.
        tags = list.getContent();
        if (tags != null && tags.size() > 0) {
            if (mTagNames == null) {
                mTagNames = new ArrayList<>();
            } else {
                mTagNames.clear();
            }
            for (int i = 0; i < tags.size(); i++) {
                mTagNames.add(tags.get(i).getName());
            }
        }

        // The adapter is created on the first call; later calls only notify it. The grid check
        // covers injection not having bound mGlTag.
        if (mTagAdapter == null) {
            mTagAdapter = new SelectAdapter(SuperViewActivity.this, R.layout.adapter_tag_item_layout2, mTagNames);
            if (mGlTag != null) {
                mGlTag.setAdapter(mTagAdapter);
            }
        } else {
            mTagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取高级搜索结果
     *
     * @param superViewData
     */
    @Override
    public void getSuperViewData(SuperViewData superViewData) {
        // Clears the in-flight flag, stops every spinner and the load-more row, and puts the
        // overlays back to match select mode before any items are merged.
        msuperViewData = superViewData;
        freshing = false;
        updateButtonsStatus();
        dismissProgressDialog();

        swipeRefreshLayout.setRefreshing(false);
        if (mRlLoadMore.getVisibility() == View.VISIBLE) {
            mRlLoadMore.setVisibility(View.GONE);
        }
        // A successful response ends the failure streak, so the next error starts again with the
        // dialog path.
        retryCount = 0;
        typePageProgress.showContent();
        mTvSaveImageSuc.setVisibility(View.GONE);
        rl_cover.setVisibility(View.GONE);
        mVHeaderShadower.setVisibility(isSelctClick ? View.VISIBLE : View.GONE);
        mVshelter.setVisibility(isSelctClick ? View.VISIBLE : View.GONE);
        mRlLoadMore.setVisibility(View.GONE);
        // Guests never see the bottom action bar.
        mLlBottom.setVisibility(isGuest ? View.INVISIBLE : View.VISIBLE);

        if (superViewData.getContent() != null && superViewData.getContent().size() > 0) {
            // Only page 1 carries the totals shown in the header; later pages keep the first
            // page's totals.
            if (currentPage == 1) {
                if (photos != null) {
                    photos.clear();
                }

                photoTotal = superViewData.getTotal().getPhoto();
                videoTotal = superViewData.getTotal().getVideo();
                mTvPhotoNumber.setText(String.format(getResources().getString(R.string.photosOnDisplay), superViewData.getTotal().getPhoto()));
                mTvVideoNumber.setText(String.format(getResources().getString(R.string.videosOnDispaly), superViewData.getTotal().getVideo()));
            }

            if (photos != null && photos.size() > 0) {
                if (currentPage == 1) {
                    setNewAddPhotos(superViewData.getContent());
                    photos = superViewData.getContent();
                } else {
                    //如果本次加载的新内容与上次内容不重复，则更新
                    int number = superViewData.getContent().size();
                    // A page whose last thumbnail URL equals that of the photos already held is
                    // treated as a repeat of the previous page and dropped. The exception is a new
                    // last item whose url contains "/images/videoapp.png", which counts as new.
                    String newImageName = superViewData.getContent().get(number - 1).getThumurl();
                    String oldImageName = photos.get(photos.size() - 1).getThumurl();

                    //判断是否是视频,如果是视频，则视频重复也显示
                    boolean isExcatlyDiff = newImageName.equals(oldImageName) && superViewData.getContent().get(number - 1).getUrl().contains("/images/videoapp.png");
                    if (!newImageName.equals(oldImageName) || isExcatlyDiff) {
                        setNewAddPhotos(superViewData.getContent());
                        photos.addAll(superViewData.getContent());
                    }
                }
            } else {
                setNewAddPhotos(superViewData.getContent());
                photos = superViewData.getContent();
            }
            sectionedExpandableLayoutHelper.setAllSectionSelect(isSelctClick);
        } else {
            // An empty page shows the no-more-files toast unless it came from a confirmed filter.
            // On page 1 it also empties the sections and zeroes both counts.
            if (!isFliter) {
                showToast(getResources().getString(R.string.noMoreFiles));
            }
            if (currentPage == 1) {
                sectionedExpandableLayoutHelper.removeAllViews();
                mTvPhotoNumber.setText(String.format(getResources().getString(R.string.photosOnDisplay), "0"));
                mTvVideoNumber.setText(String.format(getResources().getString(R.string.videosOnDispaly), "0"));
            }

            // Rolls back the page advance so that the next bottom scroll asks for the same page
            // again.
            if (currentPage > 1) {
                currentPage--;
            }
        }
        // The filtered flag covers only the one response after clickConfirm.
        isFliter = false;
    }

    @Override
    public void deleteListSuccess() {
        // Resets the action icons and marks the caller for a refresh when this screen closes.
        dismissProgressDialog();

        isChoice = false;
        mVdelete.setBackgroundResource(R.mipmap.icon_delete);
        mVdownload.setBackgroundResource(R.mipmap.icon_download);

        isNeedFresh = true;

        // Deleted items get position -1 before removal; clickSelect renumbers the rest when select
        // mode ends.
        for (int i = 0; i < sectionedExpandableLayoutHelper.getSelectPhotos().size(); i++) {
            PhotoInfo photo = sectionedExpandableLayoutHelper.getSelectPhotos().get(i);
            //重置PhotoInfo.setPosition()的值
            photo.setPosition(-1);
        }
        removePhotos(sectionedExpandableLayoutHelper.getSelectPhotos());
        // Keeps the section select controls showing, since the screen is still in select mode.
        sectionedExpandableLayoutHelper.setAllSectionSelect(true);

        //剩余条目较少时重新加载第一页
        if (sectionedExpandableLayoutHelper.getAdapter().getItemCount() < pageSize - 5) {
            // With pageSize 20, fewer than 15 adapter items after a delete triggers a fresh
            // first-page search, which replaces the sections.
            currentPage = 1;
            multiConditionSearch(cameraIDs, filetype, tirggermode, colorMode, tagMode, dateBegin, dateEnd, currentPage, 3, pageSize);
        }
        mTvSaveImageSuc.setVisibility(View.VISIBLE);
        mTvSaveImageSuc.setText(getString(R.string.module_superview_delete_successful));
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                mTvSaveImageSuc.setVisibility(View.GONE);
                rl_cover.setVisibility(View.GONE);

            }
        }, 500);
    }


    @Override
    protected void onDestroy() {
        // Matches the two registrations made in onCreate through registerBroadcast.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        if (dorecevier != null) {
            unregisterReceiver(dorecevier);
        }
        super.onDestroy();
    }

    /**
     * 处理传递过来的参数
     */
    private void getIntentValue() {

        // Reads the launch extras. A "cameraId" extra preselects cameras; a "manu" extra marks a
        // launch from the main screen, which changes the result clickLeft sets; the "Guest" flag
        // hides the bottom bar.
        cameraSonAloneMap = (HashMap<String, Boolean>) getIntent().getSerializableExtra("CameraSonAloneMap");

        if (getIntent().getStringExtra("cameraId") != null) {
            cameraIDs = getIntent().getStringExtra("cameraId");
            LogUtil.i("cameraName:" + cameraIDs);
        }

        if (getIntent().getStringExtra("manu") != null) {
            isfrommain = true;
        }

        isGuest = getIntent().getBooleanExtra("Guest", false);

        // Guests have no bottom bar, so the list's bottom margin is removed to use that space.
        if (isGuest) {
            RelativeLayout.LayoutParams itemViewLayoutParams = (RelativeLayout.LayoutParams) swipeRefreshLayout.getLayoutParams();
            itemViewLayoutParams.bottomMargin = 0;
            swipeRefreshLayout.setLayoutParams(itemViewLayoutParams);
        }

        mLlBottom.setVisibility(isGuest ? View.INVISIBLE : View.VISIBLE);

        // Every filter grid starts expanded; closeOrOpenGridView needs these keys to exist.
        map.put(R.id.ll_camera_name, false);
        map.put(R.id.ll_file_type_name, false);
        map.put(R.id.ll_trigger_mode_name, false);
        map.put(R.id.ll_color_mode_name, false);
        map.put(R.id.ll_tag_name, false);

    }

    private void initRecyclerView() {

        // Builds the section helper over the picture RecyclerView, with itemClickListener handling
        // taps on items and on section headers.
        sectionedExpandableLayoutHelper = new SectionedExpandableLayoutHelper(this, mRyPicture, itemClickListener, 3);

        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(false);
        sectionedExpandableLayoutHelper.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("test", "StateChanged = " + newState);

                //滑到底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == sectionedExpandableLayoutHelper.getAdapter().getItemCount() && !freshing) {

                    // Paging starts only when scrolling stops with the last adapter item
                    // completely visible and no request in flight. With 40 items, a last visible
                    // position of 39 loads the next page.
                    if (mRlLoadMore.getVisibility() == View.GONE) {
                        mRlLoadMore.setVisibility(View.VISIBLE);
                    }

                    // After a 500 ms delay with the load-more row showing, the page number is
                    // advanced before the request; failure or an empty page later steps it back.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            currentPage = currentPage + 1;

                            multiConditionSearch(cameraIDs, filetype, tirggermode, colorMode, tagMode, dateBegin, dateEnd, currentPage, 3, pageSize);
                        }
                    }, 500);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // findLastCompletelyVisibleItemPosition returns an adapter position, which
                // onScrollStateChanged compares with the item count.
                super.onScrolled(recyclerView, dx, dy);
                Log.d("test", "onScrolled");
                //"判断RecyclerView的状态 是刚滑走 还是 滑到底了"
                lastVisibleItem = sectionedExpandableLayoutHelper.getLayoutManager().findLastCompletelyVisibleItemPosition();
            }
        });
    }

    private void initDrawerToggle() {
        // Closing the drawer saves each grid's checked positions into its position list and
        // collapses the camera label. Opening it rebuilds the grids and re-ticks those saved
        // positions, so the lists carry the selection across openings.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.mipmap.icon_fiflter, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                //筛选器收起
                cameraPositons = getSelectlist(mGlCamera);
                fileTypePositons = getSelectlist(mGlFileType);
                triggerModePositons = getSelectlist(mGlTriggerMode);
                colorModePositons = getSelectlist(mGlColorMode);
                tagPositons = getSelectlist(mGlTag);
                if (isCameraListExtended) {
                    mTvCameraName.setSingleLine(true);
                    iv_camera_extendable_arrow.setImageResource(R.mipmap.icon_expand);
                    isCameraListExtended = !isCameraListExtended;
                }
            }

            // Grids are filled only when the drawer opens, so they use the camera and tag lists
            // loaded most recently.
            @Override
            public void onDrawerOpened(View drawerView) {
                //筛选器打开的时候获取元数据
                initDrawerData();
            }
        };

        mDrawerLayout.addDrawerListener(mDrawerToggle);
    }

    protected void initDrawerData() {

        //相机名称
        if (mCameraAdapter == null) {
            // Adapters are created once and only notified afterwards; the camera and tag adapters
            // show mCameraName and mTagNames, which getCamList and getTagList refill.
            mCameraAdapter = new SelectAdapter(SuperViewActivity.this, R.layout.adapter_tag_item_layout2, mCameraName);
            mGlCamera.setAdapter(mCameraAdapter);
        } else {
            mCameraAdapter.notifyDataSetChanged();
        }
        if (cameraPositons != null && cameraPositons.size() > 0) {
            for (int i = 0; i < cameraPositons.size(); i++) {
                mGlCamera.setItemChecked(cameraPositons.get(i), true);
            }
            //如果只有一个全选框没选中，则自动全选
            if (mCameraName.size() - mGlCamera.getCheckedItemCount() == 1) {
                // When only one caption is unchecked it must be "All", so it is ticked. With four
                // cameras, five captions and four checked give 5 - 4 = 1.
                mGlCamera.setItemChecked(0, true);
            }
        }

        //文件类型
        if (mFileTypeAdapter == null) {
            mFileTypeAdapter = new SelectAdapter(SuperViewActivity.this, R.layout.adapter_tag_item_layout2,
                    FormatUtils.getNativeStringList(SuperViewActivity.this, R.array.module_super_view_filter_file_type_options));
            mGlFileType.setAdapter(mFileTypeAdapter);
        } else {
            mFileTypeAdapter.notifyDataSetChanged();
        }
        if (fileTypePositons != null && fileTypePositons.size() > 0) {
            for (int i = 0; i < fileTypePositons.size(); i++) {
                mGlFileType.setItemChecked(fileTypePositons.get(i), true);
            }
        }

        //触发模式
        if (mTriggerModeAdapter == null) {
            mTriggerModeAdapter = new SelectAdapter(SuperViewActivity.this, R.layout.adapter_tag_item_layout2,
                    FormatUtils.getNativeStringList(SuperViewActivity.this, R.array.module_super_view_filter_trigger_mode_options));
            mGlTriggerMode.setAdapter(mTriggerModeAdapter);
        } else {
            mTriggerModeAdapter.notifyDataSetChanged();
        }
        if (triggerModePositons != null && triggerModePositons.size() > 0) {
            for (int i = 0; i < triggerModePositons.size(); i++) {
                mGlTriggerMode.setItemChecked(triggerModePositons.get(i), true);
            }
        }

        //颜色模式
        if (mColorModeAdapter == null) {
            mColorModeAdapter = new SelectAdapter(SuperViewActivity.this, R.layout.adapter_tag_item_layout2,
                    FormatUtils.getNativeStringList(SuperViewActivity.this, R.array.module_super_view_filter_color_mode_options));
            mGlColorMode.setAdapter(mColorModeAdapter);
        } else {
            mColorModeAdapter.notifyDataSetChanged();
        }
        if (colorModePositons != null && colorModePositons.size() > 0) {
            for (int i = 0; i < colorModePositons.size(); i++) {
                mGlColorMode.setItemChecked(colorModePositons.get(i), true);
            }
        }

        //标签
        if (mTagAdapter == null) {
            mTagAdapter = new SelectAdapter(SuperViewActivity.this, R.layout.adapter_tag_item_layout2, mTagNames);
            mGlTag.setAdapter(mTagAdapter);
        } else {
            mTagAdapter.notifyDataSetChanged();
        }
        if (tagPositons != null && tagPositons.size() > 0) {
            for (int i = 0; i < tagPositons.size(); i++) {
                mGlTag.setItemChecked(tagPositons.get(i), true);
            }
        }
    }

    public void setshowDialog(String meaasgeText) {
        showOneButtonDialog(meaasgeText);
    }

    /**
     * This screen neither tags, stores nor asks for originals, and adds no tags, so these results
     * of the shared photo and tag presenters never arrive here.
     */
    @Override
    public void updateLabelSuccess() {
    }

    @Override
    public void getRemoteControllSuccess(String msg) {
    }

    @Override
    public void storeSuccess() {
    }

    @Override
    public void storeFailure() {
    }

    @Override
    public void addLabel(QuickSetUpTagList tagList) {
    }

    /**
     * 获取并显示相机，标签以及图片内容
     */
    private void getData() {
        // Loads cameras, tags and the current page together. Without a network it shows the
        // network-error page, unless content is already on screen.
        if (FirstCamproUtils.isNetworkConnected(this)) {
            mPresenter.getCamList(this);
            mPresenter.getLabels(this, 0);
            multiConditionSearch(cameraIDs, filetype, tirggermode, colorMode, tagMode, dateBegin, dateEnd, currentPage, 3, pageSize);

        } else {
            if (!typePageProgress.isContent()) {
                typePageProgress.showNetWorkError(retryListener);
            }
        }
    }

    @Override
    protected void clickRight() {
        // The title bar's right button opens the filter drawer.
        mDrawerLayout.openDrawer(mFilterLayout);
    }


    //获取屏幕宽
    private int getScreenWidth() {
        return getWindowManager().getDefaultDisplay().getWidth();
    }

    private void updateButtonsStatus() {
        // Enables download and delete, with their active icons, exactly when the helper reports a
        // non-empty selection.
        List<PhotoInfo> selectPhotos = sectionedExpandableLayoutHelper.getSelectPhotos();
        if (selectPhotos != null && !selectPhotos.isEmpty()) {
            mLlDelete.setClickable(true);
            mVdelete.setBackgroundResource(R.mipmap.icon_delete_active);
            mLlDownLoad.setClickable(true);
            mVdownload.setBackgroundResource(R.mipmap.icon_download_active);
        } else {
            mLlDelete.setClickable(false);
            mVdelete.setBackgroundResource(R.mipmap.icon_delete);
            mLlDownLoad.setClickable(false);
            mVdownload.setBackgroundResource(R.mipmap.icon_download);
        }
    }

    //获取GridView中的选择列表
    private ArrayList<Integer> getSelectlist(GridView gridView) {

        // The checked-position array also keeps unticked positions with the value false, so only
        // true entries are returned, in ascending position order.
        SparseBooleanArray checkBoolList = gridView.getCheckedItemPositions();
        ArrayList<Integer> temlist = new ArrayList<Integer>();

        for (int i = 0; i < checkBoolList.size(); i++) {
            int key = checkBoolList.keyAt(i);
            if (key != -1 && checkBoolList.valueAt(i)) {
                temlist.add(key);
            }
        }
        return temlist;
    }

    /**
     * 调用后台的接口解析
     *
     * @param cameraId
     * @param filetype
     * @param triggermode
     * @param colormode
     * @param tagIds
     * @param begin
     * @param end
     * @param page
     * @param queryType
     * @param rows
     */
    private synchronized void multiConditionSearch(final String cameraId, final String filetype, final String triggermode, final String colormode, final String tagIds, String begin, String end, int page, int queryType, int rows) {

        //加载图片的状态
        if (!typePageProgress.isLoading() && !swipeRefreshLayout.isRefreshing()) {
            // The blocking progress dialog appears only when neither the page loading view nor the
            // pull-to-refresh spinner already shows progress.
            showProgressDialog();
        }
        // Blocks bottom-scroll paging until getSuperViewData or the error listener clears the
        // flag.
        freshing = true;
        // Favourites-only is sent as 1 and newest-first as order 0. The file type string becomes
        // an integer, so "013" is sent as 13 and a non-numeric value would throw here.
        ComplexQueryVO vo = new ComplexQueryVO(cameraId, (isClickFavourite ? 1 : 0), triggermode, colormode, tagIds, begin, end, (isClickOrder ? 0 : 1), page, rows, new Integer(filetype), new Integer(queryType));

        mPresenter.complexQuery(SuperViewActivity.this, vo);
    }


    private View getDataPick(int viewID) {
        // Reads the current time into the cur* fields, builds the wheels and presets them to the
        // stored selection or to now. The stored year index converts back to a year with + norYear
        // - 7.
        TimeObject timeObject = (viewID == R.id.bt_date_begin) ? beginTimeObject : endTimeObject;
        Calendar c = Calendar.getInstance();
        norYear = c.get(Calendar.YEAR);
        curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        curDate = c.get(Calendar.DATE);
        curHour = c.get(Calendar.HOUR_OF_DAY);
        curMin = c.get(Calendar.MINUTE);

        int pickYear;
        if (timeObject == null) {
            pickYear = norYear;
        } else {
            pickYear = timeObject.getYearItem() + norYear - 7;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.wheel_date_picker, null);

        year = (WheelView) view.findViewById(R.id.year);
        // The year wheel spans eight values, from seven years back to the current year.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, norYear - 7, norYear);
        numericWheelAdapter1.setLabel("");
        year.setViewAdapter(numericWheelAdapter1);
        year.setCyclic(false);
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        // Month and day ranges depend on the year and month, so they are built after the year.
        // Month is capped at the current month only when the year is the current one.
        initMonth(pickYear);
        month.setCyclic(false);
        month.addScrollingListener(monthScrollListener);

        day = (WheelView) view.findViewById(R.id.day);
        initDay(pickYear, curMonth);
        day.setCyclic(false);
        day.addScrollingListener(dayScrollListener);

        hour = (WheelView) view.findViewById(R.id.hour);
        initHour(pickYear, curMonth, curDate);
        hour.setCyclic(false);
        hour.addScrollingListener(hourScrollListener);

        min = (WheelView) view.findViewById(R.id.min);
        initMins(pickYear, curMonth, curDate, curHour);
        min.setCyclic(false);

        this.year.setVisibleItems(7);
        this.month.setVisibleItems(7);
        this.day.setVisibleItems(7);
        this.hour.setVisibleItems(7);
        this.min.setVisibleItems(7);

        // Restores stored indices as saved. Otherwise the wheels start at now: last year item,
        // month index curMonth - 1, day curDate - 1, and the hour and minute as values.
        if (timeObject != null) {
            this.year.setCurrentItem(timeObject.getYearItem());
            this.month.setCurrentItem(timeObject.getMonthItem());
            this.day.setCurrentItem(timeObject.getDayItem());
            this.hour.setCurrentItem(timeObject.getHourItem());
            this.min.setCurrentItem(timeObject.getMinItem());
        } else {
            this.year.setCurrentItem(this.year.getViewAdapter().getItemsCount() - 1);
            this.month.setCurrentItem(curMonth - 1);
            this.day.setCurrentItem(curDate - 1);
            this.hour.setCurrentItem(curHour);
            this.min.setCurrentItem(curMin);
        }
        return view;
    }

    /**
     * 联动初始化
     *
     * @param year
     */
    private void initMonth(int year) {

        // Months 1..12, or 1..curMonth in the current year. A selection past the cap is moved back
        // to the last allowed month.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 1, ((year == norYear) ? curMonth : 12), "%02d");
        numericWheelAdapter.setLabel("");
        month.setViewAdapter(numericWheelAdapter);

        if (year == norYear) {
            if (month.getCurrentItem() > (curMonth - 1)) {
                month.setCurrentItem(curMonth - 1, true);
            }
        }

    }

    private void initDay(int year, int month) {

        // Days run to today's date in the current month of the current year, and otherwise to the
        // count FormatUtils.getDay returns for that year and month.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 1, ((year == norYear && month == curMonth) ? curDate : FormatUtils.getDay(year, month)), "%02d");
        numericWheelAdapter.setLabel("");
        day.setViewAdapter(numericWheelAdapter);

        if (year == norYear) {
            day.setCurrentItem(curDate - 1, true);
        }
    }

    private void initHour(int year, int month, int day) {
        // Hours 0..23, capped at the current hour on today's date, with a selection past the cap
        // moved back.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 0, (year == norYear && month == curMonth && day == curDate) ? curHour : 23, "%02d");
        numericWheelAdapter.setLabel("");
        hour.setViewAdapter(numericWheelAdapter);

        if (year == norYear && month == curMonth && day == curDate) {
            if (hour.getCurrentItem() > curHour) {
                hour.setCurrentItem(curHour, true);
            }
        }
    }

    private void initMins(int year, int month, int day, int hour) {
        LogUtil.i("curHour==" + curHour);
        // Minutes 0..59, capped at the current minute in today's current hour, with a selection
        // past the cap moved back.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 0, (year == norYear && month == curMonth && day == curDate && hour == curHour) ? curMin : 59, "%02d");
        numericWheelAdapter.setLabel("");
        min.setViewAdapter(numericWheelAdapter);

        if (year == norYear && month == curMonth && day == curDate && hour == curHour) {
            if (min.getCurrentItem() > curMin) {
                min.setCurrentItem(curMin, true);
            }
        }
    }

    /**
     * After a year change, every lower wheel is rebuilt, month first, because each later range
     * depends on the values above it.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheelView) {

        }

        @Override
        public void onScrollingFinished(WheelView wheelView) {
            int selectYear = year.getCurrentItem() + norYear - 7;
            int selectMonth = month.getCurrentItem() + 1;
            int selectDay = day.getCurrentItem() + 1;
            int selectHour = hour.getCurrentItem();
            initMonth(selectYear);
            initDay(selectYear, selectMonth);
            initHour(selectYear, selectMonth, selectDay);
            LogUtil.i("scrollListener.hour==" + selectHour);
            initMins(selectYear, selectMonth, selectDay, selectHour);
        }
    };

    /**
     * After a month change, day, hour and minute ranges are rebuilt; the year cannot change here.
     */
    OnWheelScrollListener monthScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheelView) {

        }

        @Override
        public void onScrollingFinished(WheelView wheelView) {
            int selectYear = year.getCurrentItem() + norYear - 7;
            int selectMonth = month.getCurrentItem() + 1;
            int selectDay = day.getCurrentItem() + 1;
            int selectHour = hour.getCurrentItem();
            initDay(selectYear, selectMonth);
            initHour(selectYear, selectMonth, selectDay);
            LogUtil.i("monthScrollListener.hour==" + selectHour);
            initMins(selectYear, selectMonth, selectDay, selectHour);
        }
    };

    /**
     * After a day change, only the hour and minute ranges need rebuilding.
     */
    OnWheelScrollListener dayScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheelView) {

        }

        @Override
        public void onScrollingFinished(WheelView wheelView) {
            int selectYear = year.getCurrentItem() + norYear - 7;
            int selectMonth = month.getCurrentItem() + 1;
            int selectDay = day.getCurrentItem() + 1;
            int selectHour = hour.getCurrentItem();

            initHour(selectYear, selectMonth, selectDay);
            LogUtil.i("dayScrollListener.hour==" + selectHour);
            initMins(selectYear, selectMonth, selectDay, selectHour);
        }
    };

    /**
     * After an hour change, only the minute range can change.
     */
    OnWheelScrollListener hourScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheelView) {

        }

        @Override
        public void onScrollingFinished(WheelView wheelView) {
            int selectYear = year.getCurrentItem() + norYear - 7;
            int selectMonth = month.getCurrentItem() + 1;
            int selectDay = day.getCurrentItem() + 1;
            int selectHour = hour.getCurrentItem();

            LogUtil.i("hourScrollListener.hour==" + selectHour);
            initMins(selectYear, selectMonth, selectDay, selectHour);
        }
    };

    /**
     * Taps are ignored while pull-to-refresh runs, since the rows are about to be replaced.
     */
    ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void itemClicked(Object item, int position) {
            if (swipeRefreshLayout.isRefreshing()) return;
            final PhotoInfo photoInfo = (PhotoInfo) item;

            // In select mode a tap toggles the item, updates its section header, and enables or
            // disables the action buttons to match whether anything is selected.
            if (isSelctClick) {
                sectionedExpandableLayoutHelper.setItemSelect(position);
                sectionedExpandableLayoutHelper.setSectionText(position);
                if (sectionedExpandableLayoutHelper.getSelectPhotos() == null || sectionedExpandableLayoutHelper.getSelectPhotos().size() <= 0) {
                    isChoice = false;
                    mLlDownLoad.setClickable(false);
                    mLlDelete.setClickable(false);
                    mVdelete.setBackgroundResource(R.mipmap.icon_delete);
                    mVdownload.setBackgroundResource(R.mipmap.icon_download);
                } else {
                    isChoice = true;
                    mLlDownLoad.setClickable(true);
                    mLlDelete.setClickable(true);
                    mVdelete.setBackgroundResource(R.mipmap.icon_delete_active);
                    mVdownload.setBackgroundResource(R.mipmap.icon_download_active);
                }
            } else {
                //"游客的逻辑"
                Class clss = !isGuest ? PhotoDetailActivityForZoom.class : GuestPhotoDetailActivityForZoom.class;
                // Outside select mode the detail screen gets the loaded photos, the tapped
                // position and the full query state, so it can open the same item and request
                // further pages itself.
                Intent intent = new Intent(SuperViewActivity.this, clss);
                intent.putExtra("CameraName", photoInfo.getName());
                intent.putExtra("Photos", (Serializable) photos);
                //文件类型
                intent.putExtra("filetype", filetype);
                //图片的索引
                intent.putExtra("Position", photoInfo.getPosition());
                //查询时数据需要
                intent.putExtra("CurrentPage", currentPage);
                intent.putExtra("CameraIDs", cameraIDs);
                intent.putExtra("Tirggermode", tirggermode);
                intent.putExtra("ColorMode", colorMode);
                intent.putExtra("TagMode", tagMode);
                intent.putExtra("DateBegin", dateBegin);
                intent.putExtra("DateEnd", dateEnd);
                intent.putExtra("Type", isClickFavourite ? 1 : 0);
                intent.putExtra("OrderFlag", isClickOrder ? 0 : 1);
                intent.putExtra("Guest", isGuest);
                intent.putExtra("CameraSonAloneMap", cameraSonAloneMap);
                intent.putExtra("isfrommes", false);

                // Request code 0 is the one onActivityResult checks for to schedule a first-page
                // reload.
                startActivityForResult(intent, 0);
            }
        }

        @Override
        public void itemClicked(Section item, int position) {
            if (swipeRefreshLayout.isRefreshing()) return;
            Section selectSection = item;
            LogUtil.i("section:" + selectSection.isSelect() + "," + selectSection.getSelectText());
            // Flips the whole section's selection, sets its header text to cancel or select to
            // match, and updates the action buttons as an item tap does.
            selectSection.setSelect(!selectSection.isSelect());
            selectSection.setSelectText(selectSection.isSelect() ? getResources().getString(R.string.title_bar_btn_cancel_text) : getResources().getString(R.string.select));
            LogUtil.i("section:" + selectSection.getSelectText());
            sectionedExpandableLayoutHelper.setSectionItemsSelect(position, selectSection.isSelect());
            if (sectionedExpandableLayoutHelper.getSelectPhotos() == null || sectionedExpandableLayoutHelper.getSelectPhotos().size() <= 0) {
                isChoice = false;
                mLlDownLoad.setClickable(false);
                mLlDelete.setClickable(false);
                mVdelete.setBackgroundResource(R.mipmap.icon_delete);
                mVdownload.setBackgroundResource(R.mipmap.icon_download);
            } else {
                isChoice = true;
                mLlDownLoad.setClickable(true);
                mLlDelete.setClickable(true);
                mVdelete.setBackgroundResource(R.mipmap.icon_delete_active);
                mVdownload.setBackgroundResource(R.mipmap.icon_download_active);
            }
        }
    };

    @Override
    public void onRefresh() {
        // Pull-to-refresh is refused in select mode so the current selection survives. Otherwise
        // selection is cleared and page 1 is reloaded.
        if (!isSelctClick) {
            currentPage = 1;
            sectionedExpandableLayoutHelper.setSelectClear();
            multiConditionSearch(cameraIDs, filetype, tirggermode, colorMode, tagMode, dateBegin, dateEnd, currentPage, 3, pageSize);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * 当图片进行收藏/分享/删除时返回至该界面时需要刷新界面
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK from the detail screen marks this screen for a caller refresh and resets
        // paging, so the getData call in onResume reloads page 1.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                isNeedFresh = true;
                currentPage = 1;
            }
        }
    }

    @Override
    protected void clickLeft() {
        //假如筛选抽屉打开 则先关闭抽屉
        if (mDrawerLayout.isDrawerOpen(mFilterLayout)) {
            // Back first closes an open filter drawer, then leaves select mode with the same
            // resets as clickSelect. Only after that does it close the screen.
            mDrawerLayout.closeDrawer(mFilterLayout);
        } else {
            if (isSelctClick) {
                mLlDelete.setClickable(false);
                isSelctClick = false;
                mVHeaderShadower.setVisibility(View.GONE);
                mVshelter.setVisibility(View.GONE);
                mTvSelectText.setText(getResources().getString(R.string.select));
                mTvSelectText.setTextColor(getResources().getColor(R.color.black_tilte_text));

                sectionedExpandableLayoutHelper.setAllItemNotSelect();
                //设置为未选择状态
                isChoice = false;
                mLlDownLoad.setClickable(false);
                mVdelete.setBackgroundResource(R.mipmap.icon_delete);
                mVdownload.setBackgroundResource(R.mipmap.icon_download);

                if (photos != null && photos.size() > 0) {
                    for (int i = 0; i < photos.size(); i++) {
                        photos.get(i).setPosition(i);
                    }
                }
            } else {
                // When photos changed here or in a detail screen, RESULT_OK is set before closing,
                // with an intent for the main screen when launched from there.
                if (isNeedFresh) {//有收藏，分享，删除会导致该字段为真
                    if (isfrommain) {
                        setResult(RESULT_OK, new Intent(this, MainActivity.class));
                    } else {
                        //将刷新标识传回上一个界面
                        setResult(RESULT_OK);
                    }
                } else {
                    super.clickLeft();
                }

                super.clickLeft();
            }
        }
    }

    @Event(2131231635)
    private void toDownload(View view) {
        startActivity(new Intent(SuperViewActivity.this, DownloadActivity.class));
    }

    private void setDownloadIconNormal() {
        isChoice = false;
        mVdelete.setBackgroundResource(R.mipmap.icon_delete);
        mVdownload.setBackgroundResource(R.mipmap.icon_download);
    }

    /**
     * An empty click handler still makes the overlay clickable, so taps on it do not reach the
     * views beneath while select mode is on.
     */
    @Event(R.id.v_header_shadower)
    private void clickHeaderShadower(View view) {
    }

    @Event(R.id.v_shelter)
    private void clickShelter(View vew) {
    }


    //下载完成广播接收器
    private class SuperViewRecevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a download broadcast without an "error" extra counts as success; it clears the
            // selection and hides the saving message and cover after 500 ms.
            if (intent.getAction().equals(SUPERVIEW_DOWNLOAD) && ((intent.getStringExtra("error")) == null)) {
                //重置
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        alreadyDown = false;
                        mTvSaveImageSuc.setText(getString(R.string.module_superview_save_successful));
                        mTvSaveImageSuc.setVisibility(View.VISIBLE);
                        //重置为未选择状态
                        sectionedExpandableLayoutHelper.setSelectClear();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mTvSaveImageSuc.setVisibility(View.GONE);
                                rl_cover.setVisibility(View.GONE);
                            }
                        }, 500);

                        // Two toggles leave select mode as it was, but one of them runs the
                        // leaving branch, which resets icons, clears selections and renumbers
                        // photo positions.
                        clickSelect(mLlSelect);
                        clickSelect(mLlSelect);


                    }

                });


            }
        }
    }

    //aliyun推送消息接收器
    private class aliyunReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent.getAction().equals("com.galmeto.firstcampro.china.ali_push")) {
                if (typePageProgress == null) return;
                // A push message triggers a full reload only when the page is showing a network
                // error or a request error, not while content is displayed.
                if (typePageProgress.getState().equals("type_net_work_error") ||
                        typePageProgress.getState().equals("type_error")) {
                    getData();
                }
            }
        }
    }


}
