/*
 * Decodes H.264 frames with a MediaCodec decoder that renders straight onto the Surface given to
 * the constructor. playFrame queues one frame, then releases every ready output buffer, and
 * reports the decoded width and height once to the client listener. Each frame is also written raw
 * to a file on external storage; release stops and frees the decoder and closes that file.
 */
package com.galmeto.firstcampro.china.uml5.p2p.model.player;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Environment;
import android.util.Log;
import android.view.Surface;

import com.galmeto.firstcampro.china.uml5.p2p.model.TUTKP2PClient;
import com.galmeto.firstcampro.china.uml5.p2p.model.tutk.TUTKP2PClientListener;
import com.galmeto.firstcampro.china.uml5.p2p.model.tutk.TUTKP2PFrame;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

/**
 * 播放视频
 */

public class PlayVideoThread extends BasePlayThread {

    private static final int TIMEOUT_US = 10000;
    private MediaCodec mediaCodec = null;
    private MediaCodec.BufferInfo bufferInfo;
    private int videoWidth = 0;
    private int videoHeight = 0;
   private FileOutputStream fos;
    private String outputpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/testvideo.h264";
    public PlayVideoThread(Surface surface) {
        super(TRACK_FLAG_VIDEO);

        bufferInfo = new MediaCodec.BufferInfo();

        Log.d("playvideo","init:  meidacodec");
        try {
            //Init MediaCodec
            MediaFormat videoFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 800, 480);
            videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
            videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, 512);
            videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
            mediaCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);


            // Because the surface is passed here, releaseOutputBuffer with true draws the frame
            // onto it.
            mediaCodec.configure(videoFormat, surface, null, 0);
            mediaCodec.start();
            // Opened after the codec starts, so if codec setup throws, fos stays null and the
            // write in playFrame fails into its empty catch.
            fos = new FileOutputStream(new File(outputpath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void playFrame(TUTKP2PFrame frame) {
        try{
            // Write failures are ignored, so they never stop decoding.
            fos.write(frame.data);
        }catch (Exception e){
        }
        Log.d("video","video长度为"+frame.data.length);
        try {
            //Feed Data
            int inputIndex = mediaCodec.dequeueInputBuffer(TIMEOUT_US);                        //超时
            if (inputIndex >= 0) {
                ByteBuffer buffer = mediaCodec.getInputBuffers()[inputIndex];
                buffer.put(frame.data, 0, frame.data.length);
                // Each frame is queued with presentation time 0 and flagged as a key frame.
                mediaCodec.queueInputBuffer(inputIndex, 0,  frame.data.length,0, MediaCodec.BUFFER_FLAG_KEY_FRAME);
            }

            //Display Video
            int outputIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
            while (outputIndex >= 0) {
                // The size is looked up until a listener has been told. With no listener set,
                // videoWidth stays 0 and the lookup repeats for every output buffer.
                if (videoWidth == 0 || videoHeight == 0) {
                    MediaFormat outputFormat = mediaCodec.getOutputFormat();
                    if (outputFormat != null) {
                        int width = outputFormat.getInteger(MediaFormat.KEY_WIDTH);
                        int height = outputFormat.getInteger(MediaFormat.KEY_HEIGHT);
                        if (width > 0 && height > 0) {
                            TUTKP2PClientListener listener = TUTKP2PClient.getInstance().getListener();
                            if (listener != null) {
                                listener.onGetVideoSize(width, height);

                                videoWidth = width;
                                videoHeight = height;
                            }
                        }
                    }
                }

                // A size of 0 means there is nothing to draw, so the buffer is released without
                // rendering.
                boolean doRender = (bufferInfo.size != 0);
                // 空缓冲区也需释放，只渲染有数据的
                mediaCodec.releaseOutputBuffer(outputIndex, doRender);
                outputIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {

        try {
            Log.d("playvideo","release before:  meidacodec");
            if (mediaCodec != null) {
                Log.d("playvideo","release:  meidacodec");
                mediaCodec.stop();
                mediaCodec.release();
                mediaCodec = null;
                // fos is closed only inside the codec branch.
                if (fos!=null){
                    fos.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
