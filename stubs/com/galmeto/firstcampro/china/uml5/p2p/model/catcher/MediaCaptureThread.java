// Stand-in for the picture catcher of the TUTK P2P camera link, whose SDK cannot be used on the
// JVM host. It keeps the H.264 frames since the last key frame and, on capturePicture, decodes
// them with Android's MediaCodec (as an Image, or from the output buffer when the decoder gives no
// Image) and hands the latest picture to the listener's onCapture.
package com.galmeto.firstcampro.china.uml5.p2p.model.catcher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.galmeto.firstcampro.china.uml5.p2p.model.TUTKP2PClient;
import com.galmeto.firstcampro.china.uml5.p2p.model.tutk.TUTKP2PClientListener;
import com.galmeto.firstcampro.china.uml5.p2p.model.tutk.TUTKP2PFrame;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MediaCaptureThread extends Thread {

    private static final String TAG = "MediaCaptureThread";
    private static final int MAX_KEPT_FRAMES = 300;
    private static final long TIMEOUT_US = 10000;
    private static final long DECODE_LIMIT_MS = 3000;

    private final Object lock = new Object();
    /** The latest frames holding only SPS/PPS, at most four. */
    private final List<byte[]> config = new ArrayList<>();
    /** The latest key frame and the frames after it. */
    private final List<byte[]> pictures = new ArrayList<>();
    private boolean captureRequested;
    private boolean stopped;

    public MediaCaptureThread() {
        super("MediaCaptureThread");
    }

    public void pushData(TUTKP2PFrame frame) {
        if (frame == null || frame.data == null) {
            return;
        }
        boolean config = false;
        boolean key = false;
        boolean slice = false;
        byte[] data = frame.data;
        for (int i = 0; i + 4 < data.length; i++) {
            if (data[i] == 0 && data[i + 1] == 0 && data[i + 2] == 0 && data[i + 3] == 1) {
                int type = data[i + 4] & 0x1F;
                config |= type == 7 || type == 8;
                key |= type == 5;
                slice |= type == 1;
                i += 4;
            }
        }
        synchronized (lock) {
            if (key) {
                pictures.clear();
                pictures.add(data);
            } else if (slice) {
                if (!pictures.isEmpty() && pictures.size() < MAX_KEPT_FRAMES) {
                    pictures.add(data);
                }
            } else if (config) {
                if (!pictures.isEmpty()) {
                    // A new stream configuration starts a new sequence.
                    this.config.clear();
                    pictures.clear();
                }
                if (this.config.size() >= 4) {
                    this.config.remove(0);
                }
                this.config.add(data);
            }
        }
    }

    /** Takes the picture the camera shows now; it comes to the listener's onCapture. */
    public void capturePicture() {
        synchronized (lock) {
            captureRequested = true;
            lock.notifyAll();
        }
    }

    public void stopCapture() {
        synchronized (lock) {
            stopped = true;
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        while (true) {
            List<byte[]> inputs = new ArrayList<>();
            synchronized (lock) {
                while (!stopped && !captureRequested) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (stopped) {
                    return;
                }
                captureRequested = false;
                if (!pictures.isEmpty()) {
                    inputs.addAll(config);
                    inputs.addAll(pictures);
                }
            }
            if (inputs.isEmpty()) {
                Log.w(TAG, "no key frame received yet, nothing to capture");
                continue;
            }
            Bitmap bitmap = decodeLatest(inputs);
            TUTKP2PClientListener listener = TUTKP2PClient.getInstance().getListener();
            if (bitmap != null && listener != null) {
                listener.onCapture(bitmap);
            }
        }
    }

    /** Decodes the frames in order and returns the last picture, or null. */
    private Bitmap decodeLatest(List<byte[]> inputs) {
        MediaCodec codec = null;
        byte[] nv21 = null;
        int width = 0;
        int height = 0;
        try {
            codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            codec.configure(format, null, null, 0);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int next = 0;
            boolean inputDone = false;
            long deadline = System.currentTimeMillis() + DECODE_LIMIT_MS;
            while (System.currentTimeMillis() < deadline) {
                if (!inputDone) {
                    int in = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (in >= 0) {
                        if (next < inputs.size()) {
                            byte[] data = inputs.get(next);
                            ByteBuffer buffer = codec.getInputBuffer(in);
                            buffer.clear();
                            buffer.put(data);
                            codec.queueInputBuffer(in, 0, data.length, next * 66000L, 0);
                            next++;
                        } else {
                            codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        }
                    }
                }
                int out = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (out >= 0) {
                    if (info.size > 0) {
                        Image image = codec.getOutputImage(out);
                        if (image != null) {
                            Rect crop = image.getCropRect();
                            width = crop.width();
                            height = crop.height();
                            nv21 = toNv21(image, crop);
                            image.close();
                        } else {
                            // a decoder without Image output hands the picture out in the buffer
                            MediaFormat output = codec.getOutputFormat();
                            width = output.getInteger(MediaFormat.KEY_WIDTH);
                            height = output.getInteger(MediaFormat.KEY_HEIGHT);
                            ByteBuffer buffer = codec.getOutputBuffer(out);
                            buffer.position(info.offset);
                            nv21 = toNv21(buffer, output, width, height);
                        }
                    }
                    codec.releaseOutputBuffer(out, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "decoding the picture failed", e);
        } finally {
            if (codec != null) {
                try {
                    codec.stop();
                } catch (Exception ignored) {
                    // not started
                }
                codec.release();
            }
        }
        if (nv21 == null) {
            return null;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 95, jpeg);
        byte[] bytes = jpeg.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Copies a planar (I420) or semi-planar (NV12) picture from a decoder's output buffer into
     * NV21, as the output format describes it.
     */
    private static byte[] toNv21(ByteBuffer buffer, MediaFormat format, int w, int h) {
        int stride = format.containsKey(MediaFormat.KEY_STRIDE) ? format.getInteger(MediaFormat.KEY_STRIDE) : w;
        int slice = format.containsKey(MediaFormat.KEY_SLICE_HEIGHT) ? format.getInteger(MediaFormat.KEY_SLICE_HEIGHT) : h;
        boolean planar = format.containsKey(MediaFormat.KEY_COLOR_FORMAT)
                && format.getInteger(MediaFormat.KEY_COLOR_FORMAT) == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
        int base = buffer.position();
        byte[] out = new byte[w * h * 3 / 2];
        int pos = 0;
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                out[pos++] = buffer.get(base + row * stride + col);
            }
        }
        int chroma = base + stride * slice;
        for (int row = 0; row < h / 2; row++) {
            for (int col = 0; col < w / 2; col++) {
                if (planar) {
                    int u = chroma + row * (stride / 2) + col;
                    int v = u + (stride / 2) * (slice / 2);
                    out[pos++] = buffer.get(v);
                    out[pos++] = buffer.get(u);
                } else {
                    int uv = chroma + row * stride + col * 2;
                    out[pos++] = buffer.get(uv + 1);
                    out[pos++] = buffer.get(uv);
                }
            }
        }
        return out;
    }

    /** Copies a YUV_420_888 picture into NV21 (Y plane, then V and U interleaved). */
    private static byte[] toNv21(Image image, Rect crop) {
        int w = crop.width();
        int h = crop.height();
        byte[] out = new byte[w * h * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer y = planes[0].getBuffer();
        int yRow = planes[0].getRowStride();
        int yPixel = planes[0].getPixelStride();
        int pos = 0;
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                out[pos++] = y.get((crop.top + row) * yRow + (crop.left + col) * yPixel);
            }
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int uRow = planes[1].getRowStride();
        int uPixel = planes[1].getPixelStride();
        int vRow = planes[2].getRowStride();
        int vPixel = planes[2].getPixelStride();
        for (int row = 0; row < h / 2; row++) {
            for (int col = 0; col < w / 2; col++) {
                int cy = crop.top / 2 + row;
                int cx = crop.left / 2 + col;
                out[pos++] = v.get(cy * vRow + cx * vPixel);
                out[pos++] = u.get(cy * uRow + cx * uPixel);
            }
        }
        return out;
    }
}
