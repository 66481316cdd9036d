package com.galmeto.firstcampro.china;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaCrypto;
import android.view.Surface;

import java.nio.ByteBuffer;

import org.jcodec.codecs.h264.H264Decoder;
import org.jcodec.common.model.Picture;
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * The host's H.264 decoder for android.media.MediaCodec. Robolectric's MediaCodec has no codecs
 * (without one it copies input to output), so the host registers this one for video/avc: each
 * queued buffer (NAL units with start codes) is decoded with jcodec, and a picture comes out as
 * YUV 4:2:0 planar (I420) with its size in the codec's output format, as a device decoder hands
 * it out in ByteBuffer mode. A buffer without a picture (SPS/PPS only) comes out empty.
 */
public final class HostAvcDecoder implements ShadowMediaCodec.CodecConfig.Codec {

    private static final int MAX_WIDTH = 1920;
    private static final int MAX_HEIGHT = 1088;

    /** Decoder state per feeding thread: each codec of the app is fed by one thread. */
    private final ThreadLocal<H264Decoder> decoders = ThreadLocal.withInitial(H264Decoder::new);
    private final ThreadLocal<byte[][]> planes = ThreadLocal.withInitial(
            () -> new byte[][] {new byte[MAX_WIDTH * MAX_HEIGHT], new byte[MAX_WIDTH * MAX_HEIGHT / 4],
                    new byte[MAX_WIDTH * MAX_HEIGHT / 4]});
    private final ThreadLocal<MediaFormat> formats = new ThreadLocal<>();
    private volatile MediaFormat lastConfigured;

    private HostAvcDecoder() {
    }

    /** Registers the decoder for video/avc; later MediaCodec.createDecoderByType calls get it. */
    public static void install() {
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(
                512 * 1024, MAX_WIDTH * MAX_HEIGHT * 3 / 2, new HostAvcDecoder()));
    }

    @Override
    public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
        formats.set(format);
        lastConfigured = format;
    }

    /**
     * A codec configured on one thread and fed on another (the app's player thread) takes the
     * format configured last.
     */
    @Override
    public void process(ByteBuffer in, ByteBuffer out) {
        MediaFormat format = formats.get();
        if (format == null) {
            format = lastConfigured;
            formats.set(format);
        }
        Picture picture = decoders.get().decodeFrame(in.slice(), planes.get());
        in.position(in.limit());
        if (picture == null) {
            return;
        }
        int width = picture.getCroppedWidth();
        int height = picture.getCroppedHeight();
        for (int plane = 0; plane < 3; plane++) {
            int w = plane == 0 ? width : width / 2;
            int h = plane == 0 ? height : height / 2;
            int stride = picture.getPlaneWidth(plane);
            byte[] data = picture.getPlaneData(plane);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // jcodec keeps 8-bit samples shifted by -128
                    out.put((byte) (data[y * stride + x] + 128));
                }
            }
        }
        if (format != null) {
            format.setInteger(MediaFormat.KEY_WIDTH, width);
            format.setInteger(MediaFormat.KEY_HEIGHT, height);
            format.setInteger(MediaFormat.KEY_STRIDE, width);
            format.setInteger(MediaFormat.KEY_SLICE_HEIGHT, height);
        }
    }
}
