/*
 * Shows one photo full-screen from a URL passed in the intent, with buttons to close the screen or
 * ask CameraPresenter to delete the photo by its id.
 */
package com.galmeto.firstcampro.china.camera;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.presenter.CameraPresenter;

public class PhotoLookActivity extends BaseMvpActivity<CameraPresenter>{

    @BindView(R.id.exit)
    ImageButton mexit;
    @BindView(R.id.delete)
    ImageButton mdelete;
    @BindView(R.id.img)
    ImageView mimg;

    /**
     * The photo's id from the intent extras. It is the id sent with the delete request.
     */
    private int photoid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_look;
    }

    @Override
    public void initView() {
        mPresenter = new CameraPresenter();
        mPresenter.attachView(this);
        // The starting intent must carry extras with "imageurl" and "photoid". getExtras() is used
        // directly, and a missing int reads as 0.
        String imgurl = getIntent().getExtras().getString("imageurl");
        photoid = getIntent().getExtras().getInt("photoid");
        // centerInside scales the image down to fit the view, keeping its aspect ratio, and never
        // enlarges it.
        Glide.with(PhotoLookActivity.this)
                .load(imgurl)
                .centerInside()
                .into(mimg);
    }

    @OnClick(R.id.exit)
    public void exit(View view)
    {
        finish();
    }

    @OnClick(R.id.delete)
    public void delete(View view)
    {
        // No local change follows this call; what happens after the delete is up to the presenter.
        mPresenter.deleteImage(PhotoLookActivity.this,photoid);
    }

}
