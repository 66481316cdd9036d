/*
 * Plays the video at the "Url" extra in a VideoView with standard media controls, titled from the
 * "Title" extra. A loading indicator appears once the URI is set and is hidden either when the
 * player is prepared, where playback starts, or when it reports an error.
 */
package com.galmeto.firstcampro.china.superview;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;

public class VideoPlayActivity extends BaseMvpActivity {
    private String url, title;
    @BindView(R.id.playview)
    VideoView mplayview;

    @Override
    public void initView() {
        url = getIntent().getStringExtra("Url");
        title = getIntent().getStringExtra("Title");
        setTitle(title);
        MediaController mediaController = new MediaController(this);
        mediaController.show(0);
        mplayview.setMediaController(mediaController);
        mplayview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                hideLoading();
            }
        });
        mplayview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false leaves the error unhandled, so VideoView's own error handling
                // still runs after the toast.
                showToast("播放出错");
                hideLoading();
                return false;
            }
        });
        mplayview.setVideoURI(Uri.parse(url));
        showLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

}
