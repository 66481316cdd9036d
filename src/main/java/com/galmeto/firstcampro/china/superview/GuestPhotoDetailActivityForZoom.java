/*
 * Full-screen swipeable viewer for a list of camera photos handed over in the launching Intent,
 * with paged fetching of more results as the user nears the end. onCreate reads the extras (photo
 * list, start position, query filters), binds views and builds the pager adapter. Each page
 * selection then updates currentPosition, the favourite icon, the info panels and the title, and
 * calls loadMore. loadMore advances currentPage and sends a multi-condition query through
 * SuperViewPresenter. getSuperViewData appends any results to mPhotos and refreshes the adapter,
 * and an empty result or an error rolls the page counter back. Orientation decides which header,
 * info and bottom panels are visible.
 */
package com.galmeto.firstcampro.china.superview;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.galmeto.base.image.ImageOptions;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.IPhotoDetailView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproConfig;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.ComplexQueryVO;
import com.galmeto.firstcampro.china.bean.PhotoInfo;
import com.galmeto.firstcampro.china.bean.SuperViewData;
import com.galmeto.firstcampro.china.presenter.PhotoDetailPresenter;
import com.galmeto.firstcampro.china.presenter.SuperViewPresenter;
import com.galmeto.firstcampro.china.util.DateUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.GalleryAdapterForZoom;
import com.galmeto.firstcampro.china.widget.HackyViewPager;
import com.galmeto.firstcampro.china.widget.PhotoBatteryView;

import java.io.File;
import java.util.List;

public class GuestPhotoDetailActivityForZoom extends BaseMvpActivity<PhotoDetailPresenter> implements IPhotoDetailView {

    /**
     * When true, clickLeft reports RESULT_OK to the caller before finishing.
     */
    private boolean isNeedFresh = false;

    @ViewInject(R.id.ry_image)
    private HackyViewPager mHackyViewPager;

    /**
     * Index into mPhotos of the page on screen. It starts from the "Position" extra and is updated
     * on every page selection. Every bind and check method reads it.
     */
    int currentPosition = 0;
    GestureDetector detector;

    @ViewInject(R.id.ll_header)
    private LinearLayout mLlTitle;

    private GalleryAdapterForZoom mAdapter;

    @ViewInject(R.id.v_favourite)
    private View mVFavourite;

    //    --------------photo info-----------------
    @ViewInject(R.id.ll_photo_info)
    private LinearLayout mLlPhotoInfo;

    @ViewInject(R.id.v_photo_info_favourite)
    private View mVPhotoInfoFavourite;

    @ViewInject(R.id.tv_photo_time)
    private TextView mTvTime;

    @ViewInject(R.id.tv_photo_temper)
    private TextView mTvTemper;

    @ViewInject(R.id.tv_photo_temper_c)
    private TextView mTvTemperC;

    @ViewInject(R.id.pbv_photo_battery)
    private PhotoBatteryView mVBattery;

    @ViewInject(R.id.tv_photo_battery_value)
    private TextView mTvPhotoBatteryValue;
    //    --------------photo info-----------------

//    ----------bottom----------------------

    @ViewInject(R.id.ll_photo_info_bottom)
    private RelativeLayout mRlPhotoInfoBottom;

    @ViewInject(R.id.tv_bottom_time)
    private TextView mTvBottomTime;

    @ViewInject(R.id.tv_bottom_temper)
    private TextView mTvBottomTemper;

    @ViewInject(R.id.tv_bottom_temper_c)
    private TextView mTvBottomTemperC;

    @ViewInject(R.id.pbv_bottom_battery)
    private PhotoBatteryView mVBottomBattery;

    @ViewInject(R.id.tv_bottom_battery_value)
    private TextView mTvBottomBatteryValue;

    //    --------------------------------------

    private List<PhotoInfo> mPhotos;

    /**
     * Last page number requested. It starts from the "CurrentPage" extra. loadMore increments it
     * before each request, and it is decremented when a query returns no data or fails.
     */
    private int currentPage = 1;

    private boolean isGuest;

    /**
     * Query filter defaults. initDatas overwrites them, and getStringExtra yields null for any
     * extra that is absent.
     */
    private String cameraName = "";
    private String cameraIDs = "0";
    private String filetype = "0";
    private String tirggermode = "";
    private String colorMode = "";
    private String tagMode = "";
    private String dateBegin = "";
    private String dateEnd = "";
    private int type, orderFlag;
    private SuperViewPresenter superViewPresenter;


    /**
     * RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel.
     */
    ImageOptions options = new ImageOptions.Builder()
            .setLoadingDrawableId(R.drawable.image_loading_image_big).setLoadingDrawableId(R.drawable.image_loading_image_big)
            .setConfig(Bitmap.Config.RGB_565)
            .setCrop(true)
            .setUseMemCache(true)
            .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
            .build();
    //入口
    int entrance = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_photo_detail_zoom_layout);
        superViewPresenter = new SuperViewPresenter();
        superViewPresenter.attachView(this);
        UovBaseUtils.inject(this);

        // Must run before the adapter is built and before super.init, because both use the fields
        // it fills.
        initDatas();

        // cameraName is null when the launching Intent has no "CameraName" extra, so the title
        // falls back to empty text.
        super.init(null == cameraName ? "" : cameraName, R.layout.layout_back_with_icon, 0);

        mAdapter = new GalleryAdapterForZoom(this, mPhotos);
        mAdapter.setOnItemClickLitener(new GalleryAdapterForZoom.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                int orientation = getResources().getConfiguration().orientation;
                // Taps act only in landscape. They toggle between all panels hidden and the title
                // plus bottom bar shown, and the top info panel stays hidden in both states.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (mLlTitle.getVisibility() == View.VISIBLE) {
                        mLlTitle.setVisibility(View.GONE);
                        mLlPhotoInfo.setVisibility(View.GONE);
                        mVFavourite.setVisibility(View.GONE);
                        mRlPhotoInfoBottom.setVisibility(View.GONE);
                    } else {
                        mLlTitle.setVisibility(View.VISIBLE);
                        mLlPhotoInfo.setVisibility(View.GONE);
                        mVFavourite.setVisibility(View.INVISIBLE);
                        mRlPhotoInfoBottom.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onOutsideItemClick(View view, int position) {
                int orientation = getResources().getConfiguration().orientation;
            }

            @Override
            public void onItemIconClick(View view, int position) {
                // Only type "2" items with a non-empty original URL open the player. The current
                // page is used, not the tapped position.
                if (mPhotos.get(currentPosition).getType().equals("2") && !mPhotos.get(currentPosition).getOriginalurl().isEmpty()) {
                    Intent intent = new Intent(GuestPhotoDetailActivityForZoom.this, AliVcMediaPlayerActivity.class);
                    // The file name is the text after the last '/', e.g. ".../clips/abc.mp4" gives
                    // "abc.mp4". A local copy under PHOTO_PATH is preferred over streaming the
                    // URL.
                    String filename = mPhotos.get(currentPosition).getOriginalurl().substring(mPhotos.get(currentPosition).getOriginalurl().lastIndexOf("/") + 1);
                    File file1 = new File(FirstCamproConfig.PHOTO_PATH + filename);
                    if (file1.exists()) {
                        intent.putExtra("videoPath", file1.getAbsolutePath());
                    } else {
                        intent.putExtra("videoPath", mPhotos.get(currentPosition).getOriginalurl());
                    }
                    intent.putExtra("thuml", mPhotos.get(currentPosition).getUrl());

                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }

        });
        mHackyViewPager.setAdapter(mAdapter);
        //禁用水平滚动条
        mHackyViewPager.setHorizontalScrollBarEnabled(false);
        // The start page is set before the listener is attached, so onPageSelected does not fire
        // for it. The initial binding is done explicitly below instead.
        mHackyViewPager.setCurrentItem(currentPosition);
        // 一旦切换就执行，滑动图片时，不停地调用
        // 监听当前滑动的位置，实时监听，不能在松手之前就改变标题
        mHackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updated first, because every helper called next reads currentPosition.
                currentPosition = position;
                checkIsFavorite();
                bindCurrentPhotoInfo();
                String deviceName = mPhotos.get(currentPosition).getName();

                // The title changes from the camera name to the name of the selected photo.
                mTvTitle.setText(deviceName);

                loadMore();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Repeats the page-selection work for the first page, which received no onPageSelected
        // callback.
        checkIsFavorite();
        bindCurrentPhotoInfo();
        loadMore();
        // Applies the panel layout for the starting orientation, because no configuration change
        // has occurred yet.
        onConfigurationChanged(getResources().getConfiguration());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (superViewPresenter != null) {
            superViewPresenter.detachView();
        }
    }

    private void loadMore() {
        // Fires within the last three items. With 20 photos, positions 17, 18 and 19 each send a
        // request for the next page of 20. An empty list never fires.
        if (mPhotos.size() > 0 && currentPosition >= mPhotos.size() - 3) {
            currentPage++;
            multiConditionSearch(cameraIDs, type, filetype, tirggermode, colorMode, tagMode, dateBegin, dateEnd, orderFlag, currentPage, 20);

        }
    }

    /**
     * Returns true only when the photo has no original URL and its hq flag is not "0".
     */
    private boolean checkIsCanGetOriginal() {
        if (!mPhotos.get(currentPosition).getOriginalurl().toString().isEmpty()) {
            return false;
        } else if (!mPhotos.get(currentPosition).getHq().equals("0")) {
            return true;
        } else {
            return false;
        }
    }

    private void bindCurrentPhotoInfo() {
        // Guards against a start position or current page beyond the end of the list.
        if (currentPosition >= mPhotos.size()) {
            return;
        }
        mTvTime.setText(DateUtils.getDate(mPhotos.get(currentPosition).getImagedate(), "yyyy-MM-dd HH:mm:ss"));

        mTvTemper.setText(mPhotos.get(currentPosition).getTemperature() + "℉");
        mTvTemperC.setText(mPhotos.get(currentPosition).getTemperature_c() + "℃");
        // Battery is stored in tenths: "7" shows 70%, and 9 is bumped to 10 so that it shows 100%.
        // A non-numeric value throws NumberFormatException.
        int nnum = Integer.parseInt(mPhotos.get(currentPosition).getBattery());
        if(nnum==9){
            nnum=10;
        }
        mVBattery.setBattery(String.valueOf(nnum));
        mTvPhotoBatteryValue.setText((nnum * 10) + "%");

        mTvBottomTime.setText(DateUtils.getDate(mPhotos.get(currentPosition).getImagedate(), "yyyy-MM-dd HH:mm:ss"));
        mTvBottomTemper.setText(mPhotos.get(currentPosition).getTemperature() + "℉");
        mTvBottomTemperC.setText(mPhotos.get(currentPosition).getTemperature_c() + "℃");

        mVBottomBattery.setBattery(mPhotos.get(currentPosition).getBattery());
        mTvBottomBatteryValue.setText((Integer.parseInt(mPhotos.get(currentPosition).getBattery()) * 10) + "%");
    }

    private void checkIsFavorite() {
        if (currentPosition >= mPhotos.size()) {
            return;
        }
        // A like1 of "1" shows the active icon. Otherwise both icons become INVISIBLE rather than
        // GONE, so the layout keeps their space.
        if (mPhotos.get(currentPosition).getLike1().equals("1")) {
            mVFavourite.setVisibility(View.VISIBLE);
            mVPhotoInfoFavourite.setVisibility(View.VISIBLE);
            mVFavourite.setBackgroundResource(R.mipmap.icon_favourite_active);
            mVPhotoInfoFavourite.setBackgroundResource(R.mipmap.icon_favourite_active);
        } else {
            mVFavourite.setVisibility(View.INVISIBLE);
            mVPhotoInfoFavourite.setVisibility(View.INVISIBLE);
        }
    }

    private void initDatas() {
        isGuest = getIntent().getBooleanExtra("Guest", false);
        currentPosition = getIntent().getIntExtra("Position", 0);
        // Unchecked cast of the serialized list. getSuperViewData later appends to this list.
        mPhotos = (List<PhotoInfo>) getIntent().getSerializableExtra("Photos");
        currentPage = getIntent().getIntExtra("CurrentPage", 1);
        cameraIDs = getIntent().getStringExtra("CameraIDs");
        cameraName = getIntent().getStringExtra("CameraName");

        tirggermode = getIntent().getStringExtra("Tirggermode");
        colorMode = getIntent().getStringExtra("ColorMode");
        tagMode = getIntent().getStringExtra("TagMode");
        // Keeps "0" when the extra is absent, because multiConditionSearch converts filetype with
        // new Integer, which throws on null or on non-numeric text.
        if (getIntent().getStringExtra("filetype") != null) {
            filetype = getIntent().getStringExtra("filetype");
        }
        dateBegin = getIntent().getStringExtra("DateBegin");
        dateEnd = getIntent().getStringExtra("DateEnd");

        type = getIntent().getIntExtra("Type", 0);
        orderFlag = getIntent().getIntExtra("OrderFlag", 0);

        entrance = getIntent().getIntExtra("entrance", 1);
    }

    @Override
    protected void clickLeft() {
        if (isNeedFresh) {
            setResult(Activity.RESULT_OK);
        }
        finish();

    }

    /**
     * filetype and entrance are boxed into Integer for ComplexQueryVO. filetype must hold a
     * decimal number.
     */
    private void multiConditionSearch(String cameraIDs, int type, String filetype, String tirggermode, String colorMode, String tagMode, String dateBegin,
                                      String dateEnd, int orderFlag, int currentpage, int pagesize) {
        //多条件查询
        ComplexQueryVO complexQueryVO = new ComplexQueryVO(cameraIDs, type, tirggermode, colorMode, tagMode,
                dateBegin, dateEnd, orderFlag, currentpage, pagesize, new Integer(filetype), new Integer(entrance));

        superViewPresenter.complexQuery(this, complexQueryVO);
    }


    //    查询结果回调
    private FirstCamproCoreRequest.SuccessResponseListener multiConditionSearchSuccess = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            Gson gson = new Gson();
            SuperViewData data = gson.fromJson(response, SuperViewData.class);

            if (!data.getStatus().getSuccess().equals("true")) {
                multiConditionSearchError.onErrorResponse(data.getStatus().getMessage());
            }

        }
    };


    private FirstCamproCoreRequest.ErrorResponseListener multiConditionSearchError = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String err) {
            // Undoes the increment made by loadMore, so the next trigger requests the same page
            // again.
            currentPage--;
        }
    };

    /**
     * Closes the progress dialog and shows the error text as a toast, unless it is null or empty.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorDeletListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String err) {
            dismissProgressDialog();
            if (null != err && !err.equals("")) {
                showToast(err);
            }

        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides every panel so the image fills the screen. The tap toggle in onItemClick
        // can bring the title and bottom bar back.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //切换成横屏
            mLlTitle.setVisibility(View.GONE);
            mLlPhotoInfo.setVisibility(View.GONE);
            mVFavourite.setVisibility(View.GONE);
            mRlPhotoInfoBottom.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //切换成竖屏
            mLlTitle.setVisibility(View.VISIBLE);
            mLlPhotoInfo.setVisibility(View.VISIBLE);
            // The bounds check avoids reading past the list when the position is out of range.
            if (currentPosition < mPhotos.size() && mPhotos.get(currentPosition).getLike1().equals("1")) {
                mVFavourite.setVisibility(View.VISIBLE);
            } else {
                mVFavourite.setVisibility(View.INVISIBLE);
            }
            mRlPhotoInfoBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void storeSuccess() {

    }

    @Override
    public void deleteListSuccess() {

    }

    @Override
    public void updateLabelSuccess() {

    }

    @Override
    public void storeFailure() {

    }

    @Override
    public void getSuperViewData(SuperViewData data) {
        // A null or empty result counts as no more data.
        if (null != data.getContent() && data.getContent().size() > 0) {
            // Results are appended only when the list already has entries.
            if (mPhotos != null && mPhotos.size() > 0) {
                // Math.min keeps subList valid on short results: 20 results append entries 3 to 19
                // (17 items), and 2 results give subList(2,2), which appends nothing.
                if (currentPage == 1) {
                    // On page 1 the first three entries of the result (the ones the home screen
                    // showed) are dropped before appending.
                    mPhotos.addAll(data.getContent().subList(Math.min(3, data.getContent().size()), data.getContent().size()));
                } else {
                    mPhotos.addAll(data.getContent());
                }
                // Redraws the whole pager so that the appended photos become swipeable.
                mAdapter.notifyDataSetChanged();
            }
        } else {
            //没有查到数据，页码回退
            currentPage--;
        }
    }

    @Override
    public void getRemoteControllSuccess(String response) {

    }


}
