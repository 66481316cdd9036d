/*
 * Wraps an OkHttp response body so that each read through its source reports the running byte
 * count to a listener. Type and length pass through unchanged. The counting wrapper sits under one
 * lazily made buffer, so every read goes through it.
 */
package com.galmeto.firstcampro.china.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Response body that reports how much of it has been read.
 */
public class DownloadResponseBody extends ResponseBody {

    public interface ProgressListener {
        /**
         * totalBytes: length of this response (-1 when unknown); lastDownloadSize: bytes of it read
         * so far.
         */
        void onProgress(long totalBytes, long lastDownloadSize);
    }

    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public DownloadResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The buffer is made once and reused. A new wrapper per call would start its count again
        // from zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(counting(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source counting(Source source) {
        return new ForwardingSource(source) {
            private long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // -1 means end of stream. It is not added and brings no callback, so the last
                // report already carries the full count. For a 1000-byte body read as 600 then 400
                // bytes, the listener gets (1000, 600) and then (1000, 1000).
                if (bytesRead != -1) {
                    totalBytesRead += bytesRead;
                    if (progressListener != null) {
                        progressListener.onProgress(responseBody.contentLength(), totalBytesRead);
                    }
                }
                return bytesRead;
            }
        };
    }
}
