/*
 * Java side of a native library, exposed as a single lazily created instance. Its native methods
 * take TUTKP2PFrame objects to write video and audio frames after init, to decode audio, and to
 * encode and decode AAC, with separate setup and teardown calls for each.
 */
package com.galmeto.firstcampro.china.uml5.utils;

import com.galmeto.firstcampro.china.uml5.p2p.model.tutk.TUTKP2PFrame;

public class FfmpegHelper {


    static{
        // Runs once when the class initializes; if the library cannot load, class initialization
        // fails and getInstance cannot succeed.
        System.loadLibrary("ffmpeg-helper");
    }

    public static FfmpegHelper getInstance(){
        return Holder.INSTANCE;
    }

    private static class Holder{
        public static FfmpegHelper INSTANCE = new FfmpegHelper();
    }


    public native String getVersion();
    public native void init(String productId);
    public native void writeVideoFrame(TUTKP2PFrame data, int size);
    public native void writeAudioFrame(TUTKP2PFrame data, int size);
    public native void writeCloseData();


    public native void initaudioDecode();
    public native byte[] audiodecode(TUTKP2PFrame data);
    public native void endaudioDecode();



    public native void initAACEncode();
    public native byte[] aacEncode(TUTKP2PFrame data);
    public native void endAACEncode();

    public native byte[] aacDecode(TUTKP2PFrame data);
    public native byte[] G711Decode(TUTKP2PFrame data);
    public boolean isvideoStart=false;
}
