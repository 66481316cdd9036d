/*
 * Screen holding a SurfaceView that takes its title, and keeps a URL, from the intent that started
 * it.
 */
package com.galmeto.firstcampro.china.superview;

import android.view.SurfaceView;

import butterknife.BindView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;

public class AliyunVideoPlayActivity extends BaseMvpActivity{
    @BindView(R.id.playview)
    SurfaceView mplayview;
    private String url;
    private String title;


    @Override
    public void initView() {
        // Both extras are read by key; a missing one gives null, which then goes to setTitle.
        url = getIntent().getStringExtra("Url");
        title = getIntent().getStringExtra("Title");
        setTitle(title);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play_aliyun;
    }
}
