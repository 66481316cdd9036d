package com.galmeto.firstcampro.china.superview;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alivc.player.AliVcMediaPlayer;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;

/**
 * Plays one camera video. The address comes in the "videoPath" extra and the title in "Title";
 * "thuml" carries the thumbnail of the same video. Tapping the picture pauses or resumes it.
 */
public class AliVcMediaPlayerActivity extends BaseMvpActivity {

    @BindView(R.id.header)
    LinearLayout mheaderlayout;

    private SurfaceView mplayview;
    private AliVcMediaPlayer mplayer;
    /**
     * Whether the video played when the screen went to the background, so onResume only restarts
     * what onPause stopped.
     */
    private boolean resumePlaying = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ali_vc_media_player;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("Title");
        setTitle(title == null ? "" : title);
        String videoPath = getIntent().getStringExtra("videoPath");
        mplayview = findViewById(R.id.playview);
        mplayer = new AliVcMediaPlayer(this, mplayview);
        mplayview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mplayer.isPlaying()) {
                    mplayer.pause();
                } else {
                    mplayer.play();
                }
            }
        });
        if (videoPath != null && !videoPath.isEmpty()) {
            mplayer.prepareAndPlay(videoPath);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mplayer != null) {
            resumePlaying = mplayer.isPlaying();
            mplayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mplayer != null && resumePlaying) {
            resumePlaying = false;
            mplayer.play();
        }
    }

    @Override
    protected void onDestroy() {
        if (mplayer != null) {
            mplayer.stop();
            mplayer.destroy();
            mplayer = null;
        }
        super.onDestroy();
    }
}
