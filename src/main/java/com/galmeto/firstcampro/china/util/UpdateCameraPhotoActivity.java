package com.galmeto.firstcampro.china.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galmeto.firstcampro.china.IView.ICameraDetailView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.CameraDetailVO;
import com.galmeto.firstcampro.china.net.RetrofitClient;
import com.galmeto.firstcampro.china.presenter.CameraPresenter;

/**
 * Shows a camera's main picture (the "cameraimgurl" extra) and replaces it with a photo taken or
 * picked by the user, uploaded for the camera in the "CameraId" extra.
 */
public class UpdateCameraPhotoActivity extends BaseMvpActivity<CameraPresenter> implements ICameraDetailView, ActionSheet.ActionSheetListener {

    /**
     * Upload flag of the camera's main picture; the detail screen's photo grid sends 1.
     */
    private static final int FLAG_MAIN_PHOTO = 0;

    private ImageView mcameraPhoto;
    private int cameraid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_camera_photo;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.screens_camera_photo_title));
        mPresenter = new CameraPresenter();
        mPresenter.attachView(this);
        cameraid = getIntent().getIntExtra("CameraId", 0);
        mcameraPhoto = findViewById(R.id.camera_photo);
        Button change = findViewById(R.id.camera_photo_change);
        String url = getIntent().getStringExtra("cameraimgurl");
        if (url != null) {
            Glide.with(this).load(url).fitCenter().into(mcameraPhoto);
        }
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionSheet.createBuilder(UpdateCameraPhotoActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle(getString(R.string.cancel))
                        .setOtherButtonTitles(getString(R.string.takephoto),
                                getString(R.string.choosephoto))
                        .setCancelableOnTouchOutside(true)
                        .setListener(UpdateCameraPhotoActivity.this).show();
            }
        });
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // 0 takes a photo and 1 picks one from the album; permissions are asked for first.
        requestPermissions(index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The presenter's third and fourth parameters reach the server as camera id and flag, in
        // that order.
        if (requestCode == 1) {
            // The camera returns a small bitmap in the "data" extra; it is saved to a file first.
            Bitmap photo = data.getParcelableExtra("data");
            if (photo != null) {
                String filepath = FileUtil.saveImage("temp", photo);
                mPresenter.uploadFile(this, filepath, cameraid, FLAG_MAIN_PHOTO);
            }
        } else if (requestCode == 2) {
            Uri selectedImage = data.getData();
            String path = RealPathFromUriUtils.getRealPathFromUri(this, selectedImage);
            if (path != null) {
                mPresenter.uploadFile(this, BitmapUtil.compressImage(path), cameraid, FLAG_MAIN_PHOTO);
            }
        }
    }

    @Override
    public void uploadSuccess(String url) {
        // Relative addresses are served under the API base, as on the detail screen.
        String fullUrl = url;
        if (url != null && !url.startsWith("http")) {
            fullUrl = RetrofitClient.getInstance().getBaseUrl() + url;
        }
        Glide.with(this).load(fullUrl).fitCenter().into(mcameraPhoto);
        setResult(RESULT_OK);
    }

    @Override
    public void getUpgrade(String result) {

    }

    @Override
    public void getRestart(String result) {

    }

    @Override
    public void getCameraDetail(CameraDetailVO result) {

    }
}
