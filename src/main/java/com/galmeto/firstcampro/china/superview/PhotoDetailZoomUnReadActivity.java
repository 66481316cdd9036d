package com.galmeto.firstcampro.china.superview;

import androidx.viewpager.widget.ViewPager;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.model.UnReadBean;
import com.galmeto.firstcampro.china.model.UnReadList;

import java.util.ArrayList;

/**
 * Full-screen pager over one camera's unread photos and videos, opened from a thumbnail of the
 * camera list. The "CameraId" extra picks the camera, "Position" the thumbnail tapped and
 * "CameraName" the title. The unread list is loaded once; photo info and actions are those of
 * PhotoDetailZoomActivity, in portrait and landscape bars.
 */
public class PhotoDetailZoomUnReadActivity extends PhotoDetailZoomActivity {

    private int cameraId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_detail_zoom_unread;
    }

    @Override
    public void initDatas() {
        currentPosition = getIntent().getIntExtra("Position", 0);
        // The list is this page's own, filled in getUnReadList, not the application's shared list.
        mPhotos = new ArrayList<>();
        cameraId = getIntent().getIntExtra("CameraId", 0);
        String cameraName = getIntent().getStringExtra("CameraName");
        setTitle(cameraName == null ? "" : cameraName);

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(dorecevier);
        super.onDestroy();
    }

    @Override
    public void initView() {
        // Nothing is shown until the unread list arrives in getUnReadList: with the list still
        // empty, the first bind and setCurrentItem in super.initView do nothing.
        super.initView();
        // The unread list is loaded once, so the base page listener, which loads more of the
        // shared list at the last page, is replaced by one that only binds the page.
        mHackyViewPager.clearOnPageChangeListeners();
        mHackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
                String title = mPhotos.get(currentPosition).getDeviceName();
                setTitle(title);
                bindCurrentPhotoInfo();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        UnReadBean unReadBean = new UnReadBean();
        unReadBean.setCameraId(cameraId);
        mPresenter.getUnreadList(this, unReadBean);
    }

    /**
     * The unread list is in the same order as the camera's thumbnails, so the tapped thumbnail's
     * position opens the same photo. A position past the end opens the last one.
     */
    @Override
    public void getUnReadList(UnReadList data) {
        mPhotos.clear();
        if (data != null && data.getList() != null) {
            mPhotos.addAll(data.getList());
        }
        if (mPhotos.size() == 0) {
            finish();
            return;
        }
        if (currentPosition >= mPhotos.size()) {
            currentPosition = mPhotos.size() - 1;
        }
        if (currentPosition < 0) {
            currentPosition = 0;
        }
        mAdapter.notifyDataSetChanged();
        // The page listener does not fire for the starting page, so it is bound here.
        mHackyViewPager.setCurrentItem(currentPosition);
        bindCurrentPhotoInfo();
    }

    /**
     * A camera with no unread media left has nothing to show.
     */
    @Override
    public void showNodata() {
        finish();
    }

}
