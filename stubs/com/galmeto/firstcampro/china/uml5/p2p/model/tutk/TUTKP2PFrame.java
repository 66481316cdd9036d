// Stand-in for the frame holder of the TUTK P2P camera link, whose SDK cannot be used on the JVM
// host. One audio or video frame as the camera sent it.
package com.galmeto.firstcampro.china.uml5.p2p.model.tutk;

public class TUTKP2PFrame {

    /** The frame's bytes: H.264 NAL units with 4-byte start codes, or AAC for audio. */
    public byte[] data;

    public FrameInfo info = new FrameInfo();

    public static class FrameInfo {
        /** When the camera took the frame, in milliseconds. */
        public long timestamp;
    }
}
