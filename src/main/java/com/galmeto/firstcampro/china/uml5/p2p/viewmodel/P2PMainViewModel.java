/*
 * Connects to a device through the shared TUTKP2PClient singleton and plays what it sends.
 * startReceive stores a product id, registers the caller's listener and starts the client. The
 * caller then hands received frames to pushVideoData and pushAudioData. startPlay builds a fresh
 * capture thread, video thread and audio thread; video frames go to both the video and capture
 * threads, and audio frames go only to the audio thread. Picture and recording calls are forwarded
 * to those threads with a null check on each, so calls made before startPlay do nothing.
 */
package com.galmeto.firstcampro.china.uml5.p2p.viewmodel;

import android.util.Log;
import android.view.Surface;

import com.galmeto.firstcampro.china.base.Base2ViewModel;
import com.galmeto.firstcampro.china.uml5.p2p.model.TUTKP2PClient;
import com.galmeto.firstcampro.china.uml5.p2p.model.catcher.MediaCaptureThread;
import com.galmeto.firstcampro.china.uml5.p2p.model.player.PlayAudioThread;
import com.galmeto.firstcampro.china.uml5.p2p.model.player.PlayVideoThread;
import com.galmeto.firstcampro.china.uml5.p2p.model.tutk.TUTKP2PClientListener;
import com.galmeto.firstcampro.china.uml5.p2p.model.tutk.TUTKP2PFrame;

public class P2PMainViewModel extends Base2ViewModel {

    private PlayVideoThread videoPlayThread;
    private PlayAudioThread audioPlayThread;
    private MediaCaptureThread captureThread;
    /**
     * Set by startReceive and read by startPlay when it builds the audio thread, so startReceive
     * must run first or the audio thread is given null.
     */
    private String mproductid;

    public P2PMainViewModel() {
        TUTKP2PClient.getInstance().setDebug(true);
    }

    public void startReceive(String uuid, String productid, String concretedeviceid, TUTKP2PClientListener listener,
                             String productid2) {
        this.mproductid = productid2;
        TUTKP2PClient.getInstance().registerListener(listener);
        TUTKP2PClient.getInstance().start(uuid, productid, concretedeviceid);
    }

    public void stopReceive() {
        TUTKP2PClient.getInstance().stop();
    }

    /**
     * Each earlier thread is stopped and dropped before its replacement starts, so a repeated call
     * does not leave two threads of one kind running from this object.
     */
    public void startPlay(Surface surface) {
        if (captureThread != null) {
            captureThread.stopCapture();
            captureThread = null;
        }
        captureThread = new MediaCaptureThread();
        captureThread.start();

        if (videoPlayThread != null) {
            videoPlayThread.stopPlay();
            videoPlayThread = null;
        }
        videoPlayThread = new PlayVideoThread(surface);
        videoPlayThread.start();


        if (audioPlayThread != null) {
            audioPlayThread.stopPlay();
            audioPlayThread = null;
        }
        audioPlayThread = new PlayAudioThread(mproductid);
        audioPlayThread.start();
    }

    /**
     * Stops the threads but keeps the references; the next startPlay stops them again and replaces
     * them.
     */
    public void stopPlay() {
        if (captureThread != null) {
            Log.d("play", "stopPlay:capture ");
            captureThread.stopCapture();
        }

        if (videoPlayThread != null) {
            Log.d("play", "stopPlay: video");
            videoPlayThread.stopPlay();
        }

        if (audioPlayThread != null) {
            Log.d("play", "stopPlay:audio ");
            audioPlayThread.stopPlay();
        }
    }

    /**
     * The same frame object is handed to both threads.
     */
    public void pushVideoData(TUTKP2PFrame frame) {
        if (videoPlayThread != null)
            videoPlayThread.pushData(frame);
        if (captureThread != null){
            captureThread.pushData(frame);
        }
    }

    public void pushAudioData(TUTKP2PFrame frame) {
        if (audioPlayThread != null){
            audioPlayThread.pushData(frame);
        }
    }

    public void capturePicture() {
        if (captureThread != null){
            captureThread.capturePicture();
        }
    }

    public void startRecording(int width, int height, String title) {

        if (videoPlayThread != null){
            videoPlayThread.startRecord(true, title);
        }

        if (audioPlayThread != null){
            audioPlayThread.startRecord(false, title);
        }
    }

    public void stopRecording() {

        if (audioPlayThread != null){
            audioPlayThread.stopRecord(false);
        }

        if (videoPlayThread != null){
            videoPlayThread.stopRecord(true);
        }
    }


}
