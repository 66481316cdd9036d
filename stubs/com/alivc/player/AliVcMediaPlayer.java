// Stand-in for the AliVc player SDK (com.alivc.player), which no registry serves. It hands on to
// android.media.MediaPlayer, showing the video on the given SurfaceView.
package com.alivc.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class AliVcMediaPlayer {

    private static final String TAG = "AliVcMediaPlayer";

    private static Context appContext;

    private final Context context;
    private final SurfaceView surfaceView;
    private MediaPlayer player;
    private boolean prepared;
    private boolean playWhenPrepared;

    /**
     * Keeps the application context; players open their URLs with it.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
        this.context = appContext != null ? appContext : context.getApplicationContext();
        this.surfaceView = surfaceView;
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
    }

    /**
     * Opens the URL and starts playing as soon as it is prepared. A previous URL is dropped.
     */
    public void prepareAndPlay(String url) {
        releasePlayer();
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (playWhenPrepared) {
                    mp.start();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "play error " + what + "/" + extra);
                return false;
            }
        });
        playWhenPrepared = true;
        try {
            player.setDataSource(context, Uri.parse(url));
            SurfaceHolder holder = surfaceView.getHolder();
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                player.setDisplay(holder);
            }
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            Log.e(TAG, "cannot open " + url, e);
        }
    }

    public void play() {
        playWhenPrepared = true;
        if (player != null && prepared) {
            player.start();
        }
    }

    public void pause() {
        playWhenPrepared = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Stops playback; prepareAndPlay opens the URL again.
     */
    public void stop() {
        playWhenPrepared = false;
        if (player != null && prepared) {
            player.stop();
            prepared = false;
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void destroy() {
        releasePlayer();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }
}
