/*
 * Runs one audio or video track on its own thread. Callers push frames with pushData; run takes
 * them one by one, may append their raw bytes to a recording file, then hands each to the
 * subclass's playFrame. The video instance also keeps the latest SPS and PPS units, so each new
 * H.264 recording can begin with them. startRecord and stopRecord switch recording on and off;
 * stopping a video recording muxes the raw H.264 and AAC files at their fixed paths into one MP4.
 * stopPlay ends the loop and calls the subclass's release.
 */
package com.galmeto.firstcampro.china.uml5.p2p.model.player;

import android.media.MediaCodec;
import android.util.Log;

import com.galmeto.firstcampro.china.config.FirstCamproConfig;
import com.galmeto.firstcampro.china.uml5.p2p.model.tutk.TUTKP2PFrame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import me.zuichu.mp4coder.Container;
import me.zuichu.mp4coder.muxer.FileDataSourceImpl;
import me.zuichu.mp4coder.muxer.Movie;
import me.zuichu.mp4coder.muxer.builder.DefaultMp4Builder;
import me.zuichu.mp4coder.muxer.tracks.AACTrackImpl;
import me.zuichu.mp4coder.muxer.tracks.h264.H264TrackImpl;

/**
 * 音视频播放基类
 */


public abstract class BasePlayThread extends Thread {

    public static final int TRACK_FLAG_VIDEO = 0;
    public static final int TRACK_FLAG_AUDIO = 1;

    /**
     * Set once by the constructor. It picks which log lines run, whether SPS/PPS are tracked and
     * which recording file each frame goes to. With any value other than 0 or 1, frames still play
     * but nothing is recorded.
     */
    private int trackFlag = -1;                                  //-1初始状态，0视频，1音频

    /**
     * This is per instance, so the video thread and the audio thread each need their own
     * startRecord call.
     */
    private boolean recordFlag = false;
    private BlockingQueue<TUTKP2PFrame> dataQueue;
    private volatile boolean stopFlag = false;
    private String outputPathMp4;
    private FileOutputStream fileh264;                               //存储h264格式文件
    private FileOutputStream fileaac;                                //存储aac格式文件

    private byte[] mSPS;                                             //关键帧sps,统一在此处存储
    private byte[] mPPS;                                             //关键帧pps，统一在此处存储
    private long startRecordtime = 0;                              //记录开始录制的时间

    //录制h264的视频保存地址
    private String outputpathh264 = FirstCamproConfig.PHOTO_PATH + "/recording.h264";
    //录制aac的视频保存地址
    private String outputpathaac = FirstCamproConfig.PHOTO_PATH + "/recording.aac";

    public BasePlayThread(int flag) {
        setTrackFlag(flag);
    }

    //数据交给线程
    public void pushData(TUTKP2PFrame data) {
        // The first push creates the queue; until then takeData returns null and run polls every
        // 10 ms. The queue has no bound, so frames pile up whenever playFrame is slower than the
        // producer.
        if (dataQueue == null) {
            dataQueue = new LinkedBlockingDeque<TUTKP2PFrame>();
        }
        dataQueue.offer(data);
    }

    //线程取数据
    private TUTKP2PFrame takeData() throws InterruptedException {
        // take blocks until a frame arrives. The interrupt from stopPlay ends this wait with
        // InterruptedException, which run catches before it checks stopFlag again.
        return dataQueue != null ? dataQueue.take() : null;
    }

    //停止播放,此方法必须调用
    public void stopPlay() {
        // The flag is checked only at the top of the run loop, so the thread ends after its
        // current frame; the interrupt ends a wait for a frame that no longer comes.
        stopFlag = true;
        interrupt();
        release();
    }

    //开始录制时有视频音频进行区分
    public void startRecord(boolean videoFlag, String path) {
        // Both raw files sit at fixed names under PHOTO_PATH, and each new recording overwrites
        // them.
        new File(FirstCamproConfig.PHOTO_PATH).mkdirs();
        if (videoFlag) {
            // Only the video call sets the MP4 destination, so an audio-only recording never
            // produces an MP4.
            outputPathMp4 = path;
            try {
                fileh264 = new FileOutputStream(new File(outputpathh264));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                fileaac = new FileOutputStream(new File(outputpathaac));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This is set even when the file failed to open. A null stream then throws on each
        // write, and run logs it; the frame is still played.
        recordFlag = true;
    }


    //结束录制时有视频音频进行区分
    public void stopRecord(boolean videoFlag) {
        // The flag is cleared first so that run stops writing. On its next frame run sees the
        // false flag and resets its start state, so the next recording writes SPS and PPS again.
        recordFlag = false;
        if (videoFlag) {
            try {
                if (fileh264 != null)
                    fileh264.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reads the AAC file at the fixed path as it stands at this moment, whichever instance
            // wrote it. The merge runs on the caller's thread.
            mergeMp4(outputpathh264, outputpathaac);
        } else {
            try {
                if (fileaac != null)
                    fileaac.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    //存储视频关键帧，音频没有关键帧
    private void processVideoConfig(int type, byte[] buffer, int length) {
        // type is the H.264 NAL unit type. The whole frame is copied as received, so the stored
        // unit can be written straight into the raw .h264 file.
        if (type == 7) {                // 帧类型7为sps，8为pps
            mSPS = new byte[length];
            Log.d("video", "正在写入关键帧sps");
            System.arraycopy(buffer, 0, mSPS, 0, length);
        }
        if (type == 8) {
            mPPS = new byte[length];
            Log.d("video", "正在写入关键帧pps");
            System.arraycopy(buffer, 0, mPPS, 0, length);
        }
    }


    //视频混合
    public void mergeMp4(String videoFile, String audioFile) {
        try {
            // Both raw files are parsed here. A failure that raises IOException skips the write
            // and the deletes, so both raw files stay in place.
            H264TrackImpl h264Track = new H264TrackImpl(new FileDataSourceImpl(videoFile));
            AACTrackImpl aacTrack = new AACTrackImpl(new FileDataSourceImpl(audioFile));

            Movie movie = new Movie();
            movie.addTrack(h264Track);
            movie.addTrack(aacTrack);

            Container mp4file = new DefaultMp4Builder().build(movie);
            // With no destination set, the movie is built but not written, and the raw files are
            // still deleted.
            if (outputPathMp4 != null) {
                FileChannel fc = new FileOutputStream(new File(outputPathMp4)).getChannel();
                mp4file.writeContainer(fc);
                fc.close();
            }

            File videoOut = new File(videoFile);
            if (videoOut.exists()) {
                videoOut.delete();
            }
            File audioOut = new File(audioFile);
            if (audioOut.exists()) {
                audioOut.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // Local to the loop: false means the header step for the current recording has not run
        // yet.
        boolean recordStartFlag = false;

        while (!stopFlag) {
            try {
                String name = Thread.currentThread().getName();
                Log.d("threadname", name);
                if (trackFlag == TRACK_FLAG_VIDEO) {
                    if (dataQueue != null) {
                        Log.d("video", "视频队列的长度还有" + dataQueue.size());
                        Log.d("threadname", name);
                    }
                } else if (trackFlag == TRACK_FLAG_AUDIO) {
                    if (dataQueue != null) {
                        Log.d("pmc", "音频队列的长度还有" + dataQueue.size());
                        Log.d("threadname", name);
                    }
                }
                TUTKP2PFrame data = takeData();
                // A null frame or null payload is handled like an empty queue: sleep 10 ms and
                // loop.
                if (data != null && data.data != null) {
                    // A failed recording write costs only the recording, not the frame's playback.
                    try {
                        //开始录制
                        if (recordFlag&&recordStartFlag==false)
                        {
                            recordStartFlag =recordFlag;
                            if (trackFlag == TRACK_FLAG_VIDEO){
                                //写入首帧sps,pps,
                                TUTKP2PFrame framesps = new TUTKP2PFrame();           //此处可以封装成一个子线程
                                if (mSPS != null){
                                    framesps.data = mSPS;
                                    fileh264.write(framesps.data);
                                }
                                TUTKP2PFrame framepps = new TUTKP2PFrame();
                                if (mPPS != null){
                                    framepps.data = mPPS;
                                    fileh264.write(framepps.data);
                                }
                                MediaCodec.BufferInfo videoinfo = new MediaCodec.BufferInfo();
                                videoinfo.size = framesps.data.length;
                                videoinfo.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
                                videoinfo.offset = 0;
                                videoinfo.presentationTimeUs = System.nanoTime() / 1000;         //微秒

                                MediaCodec.BufferInfo videoinfo2 = new MediaCodec.BufferInfo();
                                videoinfo2.size = framepps.data.length;
                                videoinfo2.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
                                videoinfo2.offset = 0;
                                videoinfo2.presentationTimeUs = System.nanoTime() / 1000;
                            }
                        }
                        //正在录制
                        if (recordFlag&&recordStartFlag==true){

                            if (startRecordtime == 0){
                                startRecordtime = System.nanoTime()/1000;
                            }

                            switch (trackFlag) {
                                case TRACK_FLAG_VIDEO:
                                Log.d("video","录制写入视频时间戳为"+data.info.timestamp);

                                fileh264.write(data.data);
                                break;

                                case TRACK_FLAG_AUDIO:
                                    Log.d("audio","录制写入音频时间戳为"+data.info.timestamp);
                                fileaac.write(data.data);
                                break;
                            }
                        }else {
                            // Reached whenever recording is off, so stopping and restarting a
                            // recording runs the header step again.
                            startRecordtime = 0;
                            recordStartFlag =false;
                        }
                    } catch (IOException | RuntimeException e) {
                        e.printStackTrace();
                    }

                    //存储经过第一步处理后的数据格式，视频
                    if (trackFlag == TRACK_FLAG_VIDEO) {
                        // The low five bits of byte 4 give the NAL unit type. For example, a frame
                        // starting 00 00 00 01 67 gives 0x67 & 0x1F = 7 and is stored as SPS. This
                        // runs after the recording write, so a recording that starts on an SPS
                        // frame gets the earlier SPS as its header. A frame shorter than 5 bytes
                        // throws here and is not played.
                        processVideoConfig((int) (data.data[4] & 0x1F), data.data, data.data.length);
                    }
                    playFrame(data);
                } else {
                    Thread.sleep(10);
                }
            } catch (Exception e) {
                // Any failure, including the interrupt from stopPlay, is logged, and the loop goes
                // on until it sees stopFlag.
                e.printStackTrace();
            }
        }
        if (trackFlag == TRACK_FLAG_VIDEO)
            Log.d("play","run: video end");
        else if (trackFlag == TRACK_FLAG_AUDIO)
            Log.d("play","run: audio end");

    }

    private void setTrackFlag(int trackFlag) {
        this.trackFlag = trackFlag;
    }

    //实现播放
    public abstract void playFrame(TUTKP2PFrame data) throws IOException;

    //在结束时调用
    public abstract void release();
}
