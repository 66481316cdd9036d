// Stand-in for the listener of the TUTK P2P camera link, whose SDK cannot be used on the JVM host.
// Callbacks come on the session's own thread.
package com.galmeto.firstcampro.china.uml5.p2p.model.tutk;

import android.graphics.Bitmap;

public interface TUTKP2PClientListener {

    /** The session with the camera is open; frames follow. */
    void onPrepared();

    /** The session could not be opened; see the TUTKP2PClient.ERROR_ codes. */
    void onError(int code);

    void onGetVideoSize(int width, int height);

    void onReceiveVideoData(TUTKP2PFrame frame);

    void onReceiveAudioData(TUTKP2PFrame frame);

    /** A picture taken by MediaCaptureThread.capturePicture. */
    void onCapture(Bitmap bitmap);
}
