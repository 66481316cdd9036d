/*
 * Shows a swipeable, zoomable full-screen pager over the application-wide photo list, and keeps a
 * portrait and a landscape set of info bars and action buttons in step with the selected photo.
 * initView reads the start position and query objects from the intent, attaches the presenter and
 * binds the current photo. Each page change rebinds, and on the last page it chains complexCount
 * and complexQuery to append the next batch to the same list. Like, delete, tag, download and
 * original requests go through the presenter or other activities, and their callbacks update the
 * list and set isNeedFresh, which back turns into RESULT_OK or RESULT_CANCELED for the caller.
 * Downloads are handed to DownloadService through a static list, and a broadcast receiver hides
 * the saving indicator when the download broadcast arrives without an error extra.
 */
package com.galmeto.firstcampro.china.superview;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.IView.IOriginPicView;
import com.galmeto.firstcampro.china.IView.ISuperView;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.BatchDelResVO;
import com.galmeto.firstcampro.china.model.ComplexCountData;
import com.galmeto.firstcampro.china.model.ComplexCountVO;
import com.galmeto.firstcampro.china.model.ComplexQueryData;
import com.galmeto.firstcampro.china.model.ComplexQueryVO;
import com.galmeto.firstcampro.china.model.FileInfoModel;
import com.galmeto.firstcampro.china.model.ResDetailedData;
import com.galmeto.firstcampro.china.model.TagData;
import com.galmeto.firstcampro.china.model.UnReadList;
import com.galmeto.firstcampro.china.presenter.SuperViewPresenter;
import com.galmeto.firstcampro.china.service.DownloadService;
import com.galmeto.firstcampro.china.util.DateUtils;
import com.galmeto.firstcampro.china.map.gaode.MapHelper;
import com.galmeto.firstcampro.china.util.PermissionUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;
import com.galmeto.firstcampro.china.widget.GalleryAdapterForZoom;
import com.galmeto.firstcampro.china.widget.HackyViewPager;
import com.galmeto.firstcampro.china.widget.PhotoBatteryView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhotoDetailZoomActivity extends BaseMvpActivity<SuperViewPresenter> implements ISuperView , IOriginPicView {

    /**
     * Broadcast action this activity listens for; a received intent with no "error" extra hides
     * the saving indicator.
     */
    public static final String SUPERVIEW_DOWNLOAD = "com.galmeto.firstcampro.superview";
    @BindView(R.id.ry_image)
    public HackyViewPager mHackyViewPager;
    /**
     * Same object as NewUlianCloudApplication.mphotos, assigned in initDatas, so removals in
     * deletePicsSuccess and pages appended in getComplexData change the shared list for every
     * holder of that reference.
     */
    protected List<ResDetailedData> mPhotos;
    protected GalleryAdapterForZoom mAdapter;
    /**
     * Index into mPhotos of the page shown; set from the intent, then by onPageSelected, and read
     * by every action handler.
     */
    int currentPosition = 0;

    //========================================================
    //照片底部info
    //========================================================
    @BindView(R.id.tv_photo_time)
    TextView mTvTime;
    @BindView(R.id.tv_photo_temper)
    TextView mTvTemper;
    @BindView(R.id.tv_photo_temper_c)
    TextView mTvTemperC;
    @BindView(R.id.tv_photo_battery_value)
    TextView mTvPhotoBatteryValue;
    @BindView(R.id.pbv_photo_battery)
    PhotoBatteryView mVBattery;
    @BindView(R.id.deletepic)
    ImageButton mdeletepic;
    @BindView(R.id.faviratepic)
    ImageButton mfaviratepic;
    @BindView(R.id.tagpic)
    ImageButton mtagpic;
    @BindView(R.id.downpic)
    ImageButton mdownpic;
    @BindView(R.id.hor_tv_photo_time)
    TextView mhorTvTime;
    @BindView(R.id.hor_tv_photo_temper)
    TextView mhorTvTemper;
    @BindView(R.id.hor_tv_photo_temper_c)
    TextView mhorTemperC;
    @BindView(R.id.hor_tv_photo_battery_value)
    TextView mhorTvPhotoBatteryValue;
    @BindView(R.id.hor_pbv_photo_battery)
    PhotoBatteryView mhorVBattery;
    @BindView(R.id.hor_deletepic)
    ImageButton mhordeletepic;
    @BindView(R.id.hor_faviratepic)
    ImageButton mhorfaviratepic;
    @BindView(R.id.hor_tagpic)
    ImageButton mhortagpic;
    @BindView(R.id.hor_downpic)
    ImageButton mhordownpic;
    @BindView(R.id.ll_header)
    LinearLayout mllheader;
    @BindView(R.id.ll_bottom)
    LinearLayout mllbottom;
    @BindView(R.id.ll_hor_bottom)
    RelativeLayout mllhorbottom;
    @BindView(R.id.headline)
    View mheadline;
    @BindView(R.id.bottomline)
    View mbottomline;
    @BindView(R.id.ll_photo_info)
    LinearLayout mLlPhotoInfo;
    @BindView(R.id.saveLayout)
    RelativeLayout msaveLayout;
    @BindView(R.id.horsaveLayout)
    RelativeLayout mhorsaveLayout;
    private boolean isNeedFresh = false;//是否需要刷新列表 在有删除、收藏等操作时才刷新列表
    private int currentPage =1;
    /**
     * Query and count requests reused for paging; both come from intent extras, and the query time
     * is moved to the last photo's creation date before each next-page request.
     */
    private ComplexQueryVO complexQueryVO;
    private ComplexCountVO complexCountVO;
    private String cameraName="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_detail_zoom;
    }

    public void initDatas() {
        // A missing "Position" extra falls back to the first photo.
        currentPosition = getIntent().getIntExtra("Position", 0);
        mPhotos = NewUlianCloudApplication.mphotos;
        complexQueryVO = (ComplexQueryVO) getIntent().getSerializableExtra("complexQueryVO");
        complexCountVO = (ComplexCountVO) getIntent().getSerializableExtra("complexCountVO");
        cameraName = getIntent().getStringExtra("CameraName");
        // The title starts as the camera name and is replaced by each photo's device name on
        // swipe.
        setTitle(cameraName);

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 绑定当前照片的信息
     */
    protected void bindCurrentPhotoInfo() {
        // Both guards let the method run before data exists, or after a deletion leaves
        // currentPosition one past the end, for example position 2 after removing one photo from a
        // list of 3.
        if (mPhotos == null){
            return;
        }
        if (currentPosition >= mPhotos.size() || currentPosition < 0){
            return;
        }

        // An unread photo (read1 == 0) is reported read through the presenter, except for roleId
        // 100; the list is marked for refresh either way. This needs mPresenter attached, which
        // initView does before its first call here.
        if (mPhotos.get(currentPosition).getRead1() == 0 && mPresenter != null && mPresenter.isViewAttached()){
            isNeedFresh = true;
            if ( NewUlianCloudApplication.roleId != 100) {
                mPresenter.setRead(PhotoDetailZoomActivity.this, mPhotos.get(currentPosition).getOrderResourceId());
            }
        }
        // Portrait and landscape buttons are both set so whichever bar is visible matches the
        // photo: liked when like1 is non-zero, tagged when labelId is a non-empty string.
        mfaviratepic.setSelected(mPhotos.get(currentPosition).getLike1() != 0);
        mhorfaviratepic.setSelected(mPhotos.get(currentPosition).getLike1() != 0);
        mtagpic.setSelected(mPhotos.get(currentPosition).getLabelId()!=null && !mPhotos.get(currentPosition).getLabelId().equals(""));
        mhortagpic.setSelected(mPhotos.get(currentPosition).getLabelId()!=null && !mPhotos.get(currentPosition).getLabelId().equals(""));
        mTvTime.setText(mPhotos.get(currentPosition).getImageDateStr());
        mTvTemper.setText(mPhotos.get(currentPosition).getfTemperature()+"℉");
        mTvTemperC.setText(mPhotos.get(currentPosition).getcTemperature()+"℃");
        // The level is turned into text and parsed back, so a non-numeric value would throw
        // NumberFormatException. A level of 9 is shown as 10 so the indicator reads full: level 9
        // gives "100%", level 4 gives "40%".
        int power = Integer.parseInt(""+mPhotos.get(currentPosition).getBatteryLevel());
        if(power==9){
            power =10;
        }
        mVBattery.setBattery(String.valueOf(power));
        mTvPhotoBatteryValue.setText(((power)*10) + "%");

        mhorTvTime.setText(mPhotos.get(currentPosition).getImageDateStr());
        mhorTvTemper.setText(mPhotos.get(currentPosition).getfTemperature()+"℉");
        mhorTemperC.setText(mPhotos.get(currentPosition).getcTemperature()+"℃");
        int horpower = Integer.parseInt(""+mPhotos.get(currentPosition).getBatteryLevel());
        if(horpower==9){
            horpower =10;
        }
        mhorVBattery.setBattery(String.valueOf(horpower));
        mhorTvPhotoBatteryValue.setText(((power)*10) + "%");
        //获取原图按钮置灰
        if (checkIsCanGetOriginal()) {
            mclose.setEnabled(true);
        } else {
            mclose.setEnabled(false);
        }
    }

    /**
     * Sends the current photo's resource id to the presenter's originalMsg; the button is only
     * enabled when checkIsCanGetOriginal allowed it at the last bind.
     */
    @OnClick(R.id.close)
    public void getOrginPic(View view){
        mPresenter.originalMsg(PhotoDetailZoomActivity.this,mPhotos.get(currentPosition).getOrderResourceId());
    }

    @Override
    public void initView() {
        // Intent data must be loaded before anything reads mPhotos or currentPosition.
        initDatas();
        registerBroadcast();
        // For roleId 100 the like, delete, tag, download and original buttons are made INVISIBLE
        // rather than GONE, so the bars keep their layout.
        mfaviratepic.setVisibility(NewUlianCloudApplication.roleId==100 ? View.INVISIBLE:View.VISIBLE);
        mhorfaviratepic.setVisibility(NewUlianCloudApplication.roleId==100 ? View.INVISIBLE:View.VISIBLE);
        mdeletepic.setVisibility(NewUlianCloudApplication.roleId==100 ? View.INVISIBLE:View.VISIBLE);
        mtagpic.setVisibility(NewUlianCloudApplication.roleId==100 ? View.INVISIBLE:View.VISIBLE);
        mdownpic.setVisibility(NewUlianCloudApplication.roleId==100 ? View.INVISIBLE:View.VISIBLE);
        mhordeletepic.setVisibility(NewUlianCloudApplication.roleId==100 ? View.INVISIBLE:View.VISIBLE);
        mhortagpic.setVisibility(NewUlianCloudApplication.roleId==100 ? View.INVISIBLE:View.VISIBLE);
        mhordownpic.setVisibility(NewUlianCloudApplication.roleId==100 ? View.INVISIBLE:View.VISIBLE);
        mclose.setBackground(getDrawable(R.drawable.btn_view_origin));
        mclose.setVisibility((NewUlianCloudApplication.roleId==100 ? View.INVISIBLE:View.VISIBLE));
        // The presenter is attached before bindCurrentPhotoInfo so the unread check there can call
        // setRead.
        mPresenter = new SuperViewPresenter();
        mPresenter.attachView(this);
        bindCurrentPhotoInfo();
        mAdapter = new GalleryAdapterForZoom(this, mPhotos);
        mAdapter.setOnItemClickLitener(new GalleryAdapterForZoom.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                /**
                 *横屏时点击切换头部和底部导航条的显示
                 */
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    // Header and landscape bottom bar are each toggled from their own current
                    // state; in portrait a tap does nothing.
                    if (mllheader.getVisibility() == View.GONE){
                        mllheader.setVisibility(View.VISIBLE);
                    }else {
                        mllheader.setVisibility(View.GONE);
                    }

                    if (mllhorbottom.getVisibility() == View.GONE){
                        mllhorbottom.setVisibility(View.VISIBLE);
                    }else {
                        mllhorbottom.setVisibility(View.GONE);
                    }
                }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){

                }
            }

            @Override
            public void onOutsideItemClick(View view,int position) {
                /**
                 *横屏时点击切换头部和底部导航条的显示
                 */
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    // Same landscape toggle as onItemClick, for taps outside the image.
                    if (mllheader.getVisibility() == View.GONE){
                        mllheader.setVisibility(View.VISIBLE);
                    }else {
                        mllheader.setVisibility(View.GONE);
                    }

                    if (mllhorbottom.getVisibility() == View.GONE){
                        mllhorbottom.setVisibility(View.VISIBLE);
                    }else {
                        mllhorbottom.setVisibility(View.GONE);
                    }
                }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){

                }
            }

            // Uses currentPosition, not the clicked position. A type 2 item with an original URL
            // opens in AliVcMediaPlayerActivity with no transition animation; with an empty
            // original URL it asks the presenter for one, only when checkIsCanGetOriginal allows
            // it and roleId is 15.
            @Override
            public void onItemIconClick(View view,int position) {
                /**
                 * 视频已有原始地址时打开播放窗口，否则在可获取原始视频时请求获取
                 */

                if (mPhotos.get(currentPosition).getType() == 2 && !mPhotos.get(currentPosition).getOriginalUrl().isEmpty()){
                    Intent intent1 = new Intent(PhotoDetailZoomActivity.this, AliVcMediaPlayerActivity.class);
                    intent1.putExtra("videoPath",mPhotos.get(currentPosition).getOriginalUrl());
                    intent1.putExtra("thuml",mPhotos.get(currentPosition).getThumbnailUrl());
                    intent1.putExtra("Title",mPhotos.get(currentPosition).getDeviceName());
                    PhotoDetailZoomActivity.this.startActivity(intent1);
                    overridePendingTransition(0, 0);
                }else  if (mPhotos.get(currentPosition).getType() == 2 && mPhotos.get(currentPosition).getOriginalUrl().isEmpty() && checkIsCanGetOriginal() && NewUlianCloudApplication.roleId==15) {
                    mPresenter.originalMsg(PhotoDetailZoomActivity.this,mPhotos.get(currentPosition).getOrderResourceId());
                }
            }
        });
        mHackyViewPager.setAdapter(mAdapter);
        mHackyViewPager.setHorizontalScrollBarEnabled(false);
        // The starting page comes from the intent; one page on each side is kept loaded.
        mHackyViewPager.setCurrentItem(currentPosition);
        mHackyViewPager.setOffscreenPageLimit(1);
        mHackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // On each swipe the title switches to the photo's device name and the info bars
                // are rebound.
                currentPosition = i;
                String title = mPhotos.get(currentPosition).getDeviceName();
                setTitle(title);
                bindCurrentPhotoInfo();
                // Reaching the last loaded photo starts paging: the query time becomes that
                // photo's creation date and a loading view is shown. complexCount is then
                // requested; getComplexCount issues complexQuery, and getComplexData appends the
                // results and hides the loading view.
                if (currentPosition == mPhotos.size() - 1) {
                    complexQueryVO.setQueryTime(mPhotos.get(currentPosition).getCreationDateStr());
                    showLoading();
                    if (mPresenter.isViewAttached()) {
                        mPresenter.complexCount(PhotoDetailZoomActivity.this, complexCountVO);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.collectionpic,R.id.faviratepic})
    public void favirate(View view) {
        // The selected state is flipped first and the new state is sent, so like(true) goes out
        // when the button was off; likeSuccess stores the state in the list.
        isNeedFresh = true;
        if (view.isSelected()) {
            view.setSelected(false);
        } else {
            view.setSelected(true);
        }
        mPresenter.like(PhotoDetailZoomActivity.this, view.isSelected(), mPhotos.get(currentPosition).getOrderResourceId(), currentPosition);
    }

    @OnClick({R.id.delete,R.id.deletepic})
    public void delete(View view) {
        // Asks for confirmation in a centered popup. Only the confirm button sends the current
        // photo's resource id to delPics, as a one-element array.
        PopupWindow mTipWindow = PopupWindowUtil.createPopupWindow(getContext(), R.layout.tip_dialog_layout);
        TextView title = (TextView) mTipWindow.getContentView().findViewById(R.id.title);
        title.setText(getString(R.string.deletepictip));
        Button mbtCancel = (Button) mTipWindow.getContentView().findViewById(R.id.bt_cancel);
        Button mbtConfirm = (Button) mTipWindow.getContentView().findViewById(R.id.bt_confirm);
        mbtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTipWindow.dismiss();
            }
        });
        mbtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTipWindow.dismiss();
                BatchDelResVO vo = new BatchDelResVO();
                vo.setResIds(new Integer[]{mPhotos.get(currentPosition).getOrderResourceId()});
                mPresenter.delPics(PhotoDetailZoomActivity.this,vo);
            }
        });
        mTipWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,  int[] grantResults) {
        // The request code and result arrays are not read; the permission is checked again
        // directly, and a grant starts the download.
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downloadMedia();
        }
    }

    @OnClick({R.id.download,R.id.downpic})
    public void downpic(View view) {
        // Three cases. With the permission held, the download starts now. If a request time was
        // stored and getTimeCha on it is within 48*60 = 2880, a tip is shown whose OK opens the
        // app's permission settings instead of asking again. Otherwise the time from
        // getPermissionDate is stored and the permission is requested with code 0.
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downloadMedia();
        }else if (!SharedPreferencUtils.getSetting("requestPermission").equals("") && DateUtils.getTimeCha(SharedPreferencUtils.getSetting("requestPermission")) <= 48 * 60) {
            PopupWindowUtil.createTipCancelWindow(this, getContext().getString(R.string.storage_failed), new PopupWindowUtil.IOKClick() {
                @Override
                public void okClick() {
                    // On MIUI the vendor permission editor is tried first, and the activity
                    // finishes if starting it throws. Other systems open the standard app details
                    // settings for this package.
                    if (MapHelper.isMiui()) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra("extra_pkgname", getPackageName());
                            startActivity(intent);
                        } catch (Exception e) {
                            finish();
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }
            });
        } else {
            SharedPreferencUtils.setSetting("requestPermission", DateUtils.getPermissionDate());
            PermissionUtils.requestPermission(this, 0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    public void downloadMedia() {
        // The download URL is the original when present, else the thumbnail.
        FileInfoModel fileInfoModel = new FileInfoModel();
        fileInfoModel.setThuml(mPhotos.get(currentPosition).getThumbnailUrl());
        fileInfoModel.setUrl(TextUtils.isEmpty(mPhotos.get(currentPosition).getOriginalUrl()) ? mPhotos.get(currentPosition).getThumbnailUrl() : mPhotos.get(currentPosition).getOriginalUrl());
        fileInfoModel.setType(mPhotos.get(currentPosition).getType());
        fileInfoModel.setTotalSize(mPhotos.get(currentPosition).getFileSize());
        // Records are keyed by thumbnail URL: an existing row is reused, otherwise one is inserted
        // and read back so the list holds the stored row.
        FileInfoModel infoModel = NewUlianCloudApplication.getInstance().getAppDB().fileInfoDao().loadFileInfoBythuml(fileInfoModel.getThuml());
        if (infoModel == null) {
            NewUlianCloudApplication.getInstance().getAppDB().fileInfoDao().insertFileInfo(fileInfoModel);
            infoModel = NewUlianCloudApplication.getInstance().getAppDB().fileInfoDao().loadFileInfoBythuml(fileInfoModel.getThuml());
        }
        // The selection is handed over through a static one-element list set before the service
        // starts; the start intent carries no extras.
        NewUlianCloudApplication.selectdownloadFile = new ArrayList<>(Arrays.asList(infoModel));
        // Only the saving indicator of the current orientation is shown; the receiver hides it by
        // the same rule.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            mhorsaveLayout.setVisibility(View.VISIBLE);
        }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            msaveLayout.setVisibility(View.VISIBLE);
        }
        startService(new Intent(PhotoDetailZoomActivity.this, DownloadService.class));
    }

    @Override
    public void getMessage(String msg) {
        // Any message from the presenter marks the list for refresh. The popup's confirm button,
        // relabelled with ok1, calls getOriginal for the photo shown when confirm is pressed.
        isNeedFresh = true;
        PopupWindow mTipWindow = PopupWindowUtil.createPopupWindow(getContext(), R.layout.tip_dialog_layout);
        TextView title = (TextView) mTipWindow.getContentView().findViewById(R.id.title);
        title.setText(msg);
        Button mbtCancel = (Button) mTipWindow.getContentView().findViewById(R.id.bt_cancel);
        Button mbtConfirm = (Button) mTipWindow.getContentView().findViewById(R.id.bt_confirm);
        mbtConfirm.setText(getString(R.string.ok1));
        mbtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTipWindow.dismiss();
            }
        });
        mbtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTipWindow.dismiss();
                mPresenter.getOriginal(PhotoDetailZoomActivity.this,mPhotos.get(currentPosition).getOrderResourceId());
            }
        });
        mTipWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * No remote control gives false. An empty original URL gives true. A non-empty URL gives true
     * only when isOriginalVideo is non-null and false, otherwise false. getOriginalUrl must not
     * return null here.
     */
    private boolean checkIsCanGetOriginal() {
        if (mPhotos.get(currentPosition).isNoRemoteControl()){
            return false;
        }
        if (!mPhotos.get(currentPosition).getOriginalUrl().toString().isEmpty() && (mPhotos.get(currentPosition).isOriginalVideo()!=null && !mPhotos.get(currentPosition).isOriginalVideo()) ) {
            return true;
        }else if (!mPhotos.get(currentPosition).getOriginalUrl().toString().isEmpty()){
            return false;
        }
        return true;
    }

    private void registerBroadcast(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(SUPERVIEW_DOWNLOAD);
        // dorecevier is set by its field initializer when the activity is constructed, so it
        // already exists when initView calls this.
        registerReceiver(dorecevier, filter);
    }
    private class PhotoDetailReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(SUPERVIEW_DOWNLOAD)){
                // Only a broadcast with no "error" extra hides the saving indicator, and the
                // change is posted to the UI thread.
                if (intent.getStringExtra("error") == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                mhorsaveLayout.setVisibility(View.GONE);
                            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                msaveLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        }
    }

    protected PhotoDetailReceiver dorecevier = new PhotoDetailReceiver();
    @OnClick({R.id.tag,R.id.tagpic})
    public void tagPic(View view) {
        // Opens the tag picker with the current photo's resource id and label ids; the answer
        // comes back in onActivityResult with request code 0.
        Intent intent = new Intent(PhotoDetailZoomActivity.this, TagActivity.class);
        String labelIds = mPhotos.get(currentPosition).getLabelId();
        Integer[] selectIds = new Integer[]{mPhotos.get(currentPosition).getOrderResourceId()};
        // Label ids are stored as one comma-separated string, for example "3,7" gives [3, 7].
        // Empty parts leave null slots, so "" gives a one-element array holding null; no labels
        // (null) count as "".
        String[] labelIdString = (labelIds == null ? "" : labelIds).split(",");
        if(labelIdString!=null && labelIdString.length>0){
            Integer[] labelIdInteger = new Integer[labelIdString.length];
            for(int i=0;i<labelIdString.length;i++){
                if(labelIdString[i]!=null && !labelIdString[i].equals("")){
                    labelIdInteger[i] = Integer.parseInt(labelIdString[i]);
                }
            }
            intent.putExtra("labelids", labelIdInteger);
        }
        intent.putExtra("resids", selectIds);
        PhotoDetailZoomActivity.this.startActivityForResult(intent, 0);
    }

    /**
     * 关闭页面
     * @param view
     */
    @Override
    public void back(View view) {
        // RESULT_OK tells the caller that reads, likes, deletions, tag changes or presenter
        // messages happened and its list should reload.
        if (isNeedFresh)
            setResult(RESULT_OK);
        else
            setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Returned ids are joined with commas, for example [3, 7] gives "3,7", and a
                // refresh is flagged only if that differs from the stored string. An empty array
                // clears the labels and flags a refresh only if some were set. Rebinding then
                // updates the tag buttons.
                if (data.getSerializableExtra("labelids") != null) {
                    Integer[] labelid = (Integer[]) data.getSerializableExtra("labelids");
                    if(labelid!=null && labelid.length>0) {
                        StringBuilder labelids= new StringBuilder();
                        for(int i =0;i<labelid.length;i++){
                            if(i==labelid.length-1){
                                labelids.append(labelid[i]);
                            }else{
                                labelids.append(labelid[i] + ",");
                            }
                        }
                        if (!labelids.toString().equals(mPhotos.get(currentPosition).getLabelId()))
                            isNeedFresh =true;
                        mPhotos.get(currentPosition).setLabelId(labelids.toString());
                    }else{
                        if (!TextUtils.isEmpty(mPhotos.get(currentPosition).getLabelId()))
                            isNeedFresh =true;
                        mPhotos.get(currentPosition).setLabelId("");
                    }
                    bindCurrentPhotoInfo();
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // setViewPagerLayout uses RelativeLayout.LayoutParams.removeRule, which the platform added
        // in API 17.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setViewPagerLayout(newConfig.orientation);
        }
        // Landscape hides the portrait info, header and bottom bars and their lines; the landscape
        // bar stays as it was until tapped. Portrait restores them and hides the landscape bar.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLlPhotoInfo.setVisibility(View.GONE);
            mllheader.setVisibility(View.GONE);
            mheadline.setVisibility(View.GONE);
            mbottomline.setVisibility(View.GONE);
            mllbottom.setVisibility(View.GONE);
        } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mLlPhotoInfo.setVisibility(View.VISIBLE);
            mllheader.setVisibility(View.VISIBLE);
            mheadline.setVisibility(View.VISIBLE);
            mbottomline.setVisibility(View.VISIBLE);
            mllbottom.setVisibility(View.VISIBLE);
            mllhorbottom.setVisibility(View.GONE);
        }
    }

    private void setViewPagerLayout(int orientationType) {
        // Landscape drops the ABOVE and BELOW rules so the pager is no longer held between
        // headline and bottomline; portrait adds them back.
        if (orientationType == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHackyViewPager.getLayoutParams();
            params.removeRule(RelativeLayout.ABOVE);
            params.removeRule(RelativeLayout.BELOW);
            mHackyViewPager.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHackyViewPager.getLayoutParams();
            params.addRule(RelativeLayout.ABOVE, R.id.bottomline);
            params.addRule(RelativeLayout.BELOW, R.id.headline);
            mHackyViewPager.setLayoutParams(params);
        }
    }



    @Override
    public void deletePicsSuccess() {
        isNeedFresh = true;
        // With more than one photo, the current one is removed and the pager refreshed. The index
        // stays, so the next photo moves into it; after deleting the last photo the index is past
        // the end and binding skips. Deleting the only photo closes the screen.
        if (mPhotos.size() > 1){
            mPhotos.remove(currentPosition);
            mAdapter.notifyDataSetChanged();
            bindCurrentPhotoInfo();
        }else {
            finish();
        }

    }
    @OnClick(R.id.downloadRecord)
    public void enterDownloadPage(View view) {
        openPage(DownLoadActivity.class);
    }

    @Override
    public void likeSuccess(int position, boolean isLike) {
        // The position was captured when the like was sent; the check skips it if the list has
        // since shrunk below it.
        if(position<mPhotos.size()) {
            mPhotos.get(position).setLike1(isLike ? (short) 1 : (short) 0);
        }
    }



    @Override
    public void getComplexCount(ComplexCountData list) {
        // The count result is not read; it only triggers the page query with the time set in
        // onPageSelected.
        mPresenter.complexQuery(this, complexQueryVO);
    }

    @Override
    public void getComplexData(List<ComplexQueryData> list) {
        // When the first group has the same creation date as the current photo, its photos are
        // added first. The remaining groups follow in order. Every path appends all returned
        // groups.
        // An empty page (nothing beyond the last photo) adds nothing.
        if (!list.isEmpty() && mPhotos.get(currentPosition).getCreationDateStr().equals(list.get(0).getCreateDate())) {
            mPhotos.addAll(list.get(0).getRes());
            list.remove(0);
            if (list.size() != 0) {
                addDatasPhotoDetail(list);
            }
        } else {
            addDatasPhotoDetail(list);
        }
        // Refreshing the adapter shows the appended photos, and the loading view shown in
        // onPageSelected is hidden here.
        mAdapter.notifyDataSetChanged();
        hideLoading();
    }

    public void addDatasPhotoDetail(List<ComplexQueryData> list) {
        // Appends each group's photos in list order.
        for (int i = 0;i < list.size(); i ++) {
            mPhotos.addAll(list.get(i).getRes());
        }
    }

    @Override
    public void getUnReadList(UnReadList data) {

    }

    @Override
    public void getLabels(List<TagData> list) {

    }

}
