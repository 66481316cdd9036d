/*
 * Decodes raw AAC frames with a MediaCodec decoder and plays the PCM through a mono 16-bit
 * AudioTrack; the constructor sets up both at a sample rate chosen from the product id. playFrame
 * feeds one frame, then drains all decoder output that becomes ready within the timeout. The first
 * call sends the decoder's configuration bytes instead of audio. Each incoming frame is also
 * copied raw to a file on external storage, and release stops and frees the track, the codec and
 * that file.
 */
package com.galmeto.firstcampro.china.uml5.p2p.model.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Environment;
import android.util.Log;

import com.galmeto.firstcampro.china.uml5.p2p.model.tutk.TUTKP2PFrame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 播放音频
 */

public class PlayAudioThread extends BasePlayThread {

    private static final boolean USE_DECODER = true;
    private static final int TIMEOUT_US = 5000;
    /**
     * 8000 unless the product id is one of three listed values, which switch it to 44100. The same
     * rate drives the AudioTrack, the decoder format and the config bytes.
     */
    private int SAMPLE_RATE = 8000;
    private AudioTrack audioTrack;
    private MediaCodec mediaCodec = null;
    private byte[] audioBuffer;
    private MediaCodec.BufferInfo bufferInfo;
    private ByteBuffer[] mOutputByteBuffers;
    private FileOutputStream fos;
    private String outputpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zzz.aac";
    private boolean _mbInitFlag = false;
    private long frameCount;
    private String mproductid;

    public PlayAudioThread(String productid) {
        super(TRACK_FLAG_AUDIO);


        mproductid=productid;
        // productid must not be null, or equals throws here.
        if(mproductid.equals("107")||mproductid.equals("109")||mproductid.equals("110")){
            SAMPLE_RATE=44100;
        }

        int minBufferSize = AudioTrack.getMinBufferSize(
                SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT
        );                                                               //获取最小缓存区
        // The track gets twice the platform's minimum buffer size for this rate and format.
        minBufferSize *=2;
        audioTrack = new AudioTrack(                                     //播放设置
                AudioManager.STREAM_MUSIC,
                SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                minBufferSize,
                AudioTrack.MODE_STREAM
        );
        // Playback starts empty; PCM that playFrame writes later plays as it arrives.
        audioTrack.play();
        bufferInfo = new MediaCodec.BufferInfo();

        try{
            fos = new FileOutputStream(new File(outputpath));
        }catch (IOException e){
            e.printStackTrace();
        }
        try{
            mediaCodec = MediaCodec.createDecoderByType("audio/mp4a-latm");
                   /*自己定义的音频长度，与读取aac不一样*/

                    audioBuffer = new byte[400];
                    //MediaCodec解析配置说明
                    MediaFormat decode_format = MediaFormat.createAudioFormat("audio/mp4a-latm", SAMPLE_RATE, 1);
                    decode_format.setInteger("aac-profile", MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                    // The input is declared as AAC without ADTS headers, so the decoder takes its
                    // configuration from csd-0, whose two bytes depend on the sample rate.
                    decode_format.setInteger("is-adts", 0);
                    if(SAMPLE_RATE==44100)
                        decode_format.setByteBuffer("csd-0",ByteBuffer.wrap(new byte[] { 0x12, (byte) 0x88 }));
                    else
                        decode_format.setByteBuffer("csd-0",ByteBuffer.wrap(new byte[] { 0x15, (byte) 0x88 }));

                    mediaCodec.configure(decode_format, null, null, 0);
                    mediaCodec.start();

        }catch (IOException e){
            e.printStackTrace();
        }
        frameCount = 0;
    }


    @Override
    public void playFrame(TUTKP2PFrame frame) throws IOException {
        Log.d("aac","playg711长度为"+frame.data.length);
     // A raw copy of each frame as received, before any bytes are dropped.
     if (fos != null) fos.write(frame.data);
        // Serialises playFrame calls on this instance.
        synchronized (this) {

                    try {
                        mOutputByteBuffers = mediaCodec.getOutputBuffers();

                        //将音频写入
                       int inputIndex = mediaCodec.dequeueInputBuffer(-1);
                       if(inputIndex>=0){
                            ByteBuffer buffer = mediaCodec.getInputBuffers()[inputIndex];
                            buffer.clear();
                            // On the first call the frame's own audio is not decoded; only the two
                            // config bytes are queued. For example, call 1 queues 2 bytes, and
                            // call 2 with a 200-byte frame queues 193 bytes.
                            if (!_mbInitFlag) {
                                // 首帧先送入AAC配置信息
                                _mbInitFlag = true;
                                                byte[] bytes = new byte[2];
                                                if (SAMPLE_RATE == 44100) {
                                                    bytes[0] = 0x12;
                                                } else {
                                                    bytes[0] = 0x15;
                                                }
                                                bytes[1] = (byte) 0x88;
                                                buffer.put(bytes);
                            }else {
                                // The first 7 bytes of each frame are dropped. A frame shorter
                                // than 7 bytes gives a negative length, so put throws and the
                                // catch below drops the frame.
                                buffer.put(frame.data,7,frame.data.length-7);
                            }
                           if(buffer!=null){
                               // After put, position() is the number of bytes written, and that is
                               // the size queued. The timestamp is the current clock in
                               // microseconds, not a time taken from the frame.
                               mediaCodec.queueInputBuffer(inputIndex,0,buffer.position(),System.nanoTime()/1000,0);
                           }

                       }

                        // Each wait lasts up to 5 ms, and every output buffer that becomes ready
                        // is drained; the loop ends when dequeue returns a negative code.
                        int index = mediaCodec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);

                        while (USE_DECODER && index >= 0) {
                            switch (index) {
                                case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                                    mOutputByteBuffers = mediaCodec.getOutputBuffers();
                                    break;
                                case MediaCodec.INFO_TRY_AGAIN_LATER:

                                    break;
                                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                                    MediaFormat newFormat = mediaCodec.getOutputFormat();

                                    break;
                                default:
                                    final ByteBuffer outputBuffer = mOutputByteBuffers[index];
                                    outputBuffer.position(bufferInfo.offset);
                                    outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                                    // Grows the scratch array when a decoded chunk is larger than
                                    // it, for example from 400 to 2048 bytes; the array never
                                    // shrinks.
                                    if(bufferInfo.size>audioBuffer.length){
                                        audioBuffer = new byte[bufferInfo.size];
                                    }
                                    outputBuffer.get(audioBuffer, 0, bufferInfo.size);
                                    outputBuffer.clear();
                                    audioTrack.write(audioBuffer, 0, bufferInfo.size);
                                    // The buffer goes back to the codec only after its PCM has
                                    // been copied out and written to the track.
                                    mediaCodec.releaseOutputBuffer(index, true);

                                    break;
                            }
                            index = mediaCodec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


        }
    }

    @Override
    public void release() {
        try {

            // Track and codec share one try, so a failure stopping the track skips the codec. The
            // file stream is closed in its own try, so it is closed in either case.
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
            if(mediaCodec!=null){
                Log.d("playaudio","release:  meidacodec");
                mediaCodec.stop();
                mediaCodec.release();
                mediaCodec = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (fos!=null)
            {
                fos.close();
            }
        }catch (IOException e)
        {
            e.printStackTrace();
        }

    }
}
