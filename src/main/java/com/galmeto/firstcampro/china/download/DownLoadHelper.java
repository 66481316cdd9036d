/*
 * Downloads one file at a time through Retrofit and OkHttp, resuming from the model's saved byte
 * count with a Range header, and reports start, progress, finish and failure to registered
 * listeners. startdownLoadFile sets the model's name and destination, then calls downLoadFile.
 * downLoadFile cancels the previous download, rebuilds the client around an interceptor bound to
 * this model, notifies start and subscribes. Progress is reported from the thread reading the
 * body, while success and failure arrive on the main thread. Because retrofit, disposable and
 * downloadedsize are replaced on each call, a new download supersedes the one before it.
 */
package com.galmeto.firstcampro.china.download;

import android.util.Log;

import com.galmeto.firstcampro.china.model.FileInfoModel;
import com.galmeto.firstcampro.china.net.RetrofitClient;
import com.galmeto.firstcampro.china.util.FileUtils;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class DownLoadHelper {

    /**
     * Destination directory for every download started through startdownLoadFile.
     */
    public static final String FILE_PATH = FirstCamproUtils.getSDCardPath() + "Uliancloud/";

    /**
     * Single shared instance, created on first use by getInstance.
     */
    private static DownLoadHelper loadHelper;
    /**
     * Stays null until the first listener is added, so each notification checks for null and for
     * an empty list first.
     */
    private List<DownloadListener> mDownloadListeners;
    /**
     * Rebuilt for each download because its client's interceptor captures that download's model.
     */
    private Retrofit retrofit;
    /**
     * Observer of the download in progress; downLoadFile disposes it before replacing it.
     */
    private FileObserver disposable;
    /**
     * Connect and read timeout in seconds, used for both limits.
     */
    private static final int DEFAULT_TIMEOUT = 15;

    /**
     * The lock makes concurrent first callers share one instance instead of each creating its own.
     */
    public static DownLoadHelper getInstance() {
        synchronized (Object.class) {
            if (loadHelper == null) {
                loadHelper = new DownLoadHelper();
            }
        }
        return loadHelper;
    }

    /**
     * A listener that is already registered is not added again, so it gets each event once.
     */
    public void addDownLoadListener(final DownloadListener listener) {
        if (mDownloadListeners == null) {
            // Progress walks the list on the I/O thread while the main thread adds and removes.
            mDownloadListeners = new CopyOnWriteArrayList<DownloadListener>();
        }
        if (!mDownloadListeners.contains(listener)) {
            mDownloadListeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    public void removeDownLoadListener(final DownloadListener listener) {
        if (mDownloadListeners != null && mDownloadListeners.size() > 0) {
            // 从列表中移除一个下载监听
            mDownloadListeners.remove(listener);
        }
    }


    /**
     * Byte offset where the current response starts. It is reset to 0 per client and set to the
     * resume offset when a Range header is sent; progress adds it to the bytes read so far.
     */
    long downloadedsize = 0L;

    private void initClient(final FileInfoModel fileInfoModel) {
        /*初始化OkHttpClient客户端*/
        downloadedsize = 0L;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Resumes only when bytes were saved earlier. For example, downSize 400
                        // sends "Range: bytes=400-" and sets downloadedsize to 400.
                        if (fileInfoModel.getDownSize() != 0L) {
                            downloadedsize = fileInfoModel.getDownSize();
                            request = request.newBuilder().addHeader("Range", "bytes=" + fileInfoModel.getDownSize() + "-").build();
                        }
                        Response originalResponse = chain.proceed(request);
                        // Wraps the body so that reading it, which happens later inside saveFile,
                        // triggers the progress callback below.
                        return originalResponse.newBuilder()
                                .body(new DownloadResponseBody(originalResponse.body(), new DownloadResponseBody.ProgressListener() {
                                    @Override
                                    public void onProgress(long totalBytes, long lastDownloadSize) {
                                        // Absolute position in the file. For example, offset 400
                                        // plus 100 bytes read in this response gives 500, which is
                                        // stored back as downSize so a later failure can resume
                                        // from it.
                                        long currentBytesCount = downloadedsize + lastDownloadSize;
                                        fileInfoModel.setDownSize(currentBytesCount);
                                        fileInfoModel.setLastDownloadSize(lastDownloadSize);
                                        // The total is recorded only while it is still 0, so a
                                        // stored total is kept across later resumes.
                                        if (fileInfoModel.getTotalSize() == 0L) {
                                            fileInfoModel.setTotalSize(totalBytes);
                                            Log.d("下载中", "----" + totalBytes);
                                        }
                                        Log.d("下载中", fileInfoModel.getDownSize() + "/" + totalBytes);
                                        if (mDownloadListeners != null && mDownloadListeners.size() > 0) {
                                            // 遍历下载监听列表，做出回应
                                            for (DownloadListener listener : mDownloadListeners) {
                                                // Percentage of the stored total, computed in long
                                                // before the cast to int. With 500 bytes of 1000,
                                                // 500*100/1000 gives 50.
                                                listener.onProgress(fileInfoModel, (int) (currentBytesCount * 100L / fileInfoModel.getTotalSize()));
                                            }
                                        }
                                    }
                                })).build();
                    }
                }).build();
        /*构造Retrofit对象*/
        retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitClient.getInstance().getBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    /**
     * The name is whatever follows the last slash, so a URL ending in /media/clip.mp4 gives
     * clip.mp4.
     */
    public void startdownLoadFile(final FileInfoModel fileInfoModel) {
        Log.d("开始下载", fileInfoModel.getDownSize() + "/" + fileInfoModel.getTotalSize());
        String url = fileInfoModel.getUrl();
        String name = url.substring(url.lastIndexOf("/") + 1);
        fileInfoModel.setName(name);
        fileInfoModel.setDestDir(FILE_PATH);
        downLoadFile(fileInfoModel);
    }

    /**
     * Does nothing when no download has started or the current one has already ended.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 开始进行下载
     */
    public void downLoadFile(final FileInfoModel fileInfoModel) {
        // The previous observer is disposed first so its callbacks stop touching shared state. The
        // client is then rebuilt, because its interceptor reads this model.
        dispose();
        initClient(fileInfoModel);
        if (mDownloadListeners != null && mDownloadListeners.size() > 0) {
            for (DownloadListener listener : mDownloadListeners) {
                listener.onStartDownload(fileInfoModel.getUrl());
            }
        }
        disposable = new FileObserver() {

            @Override
            public void onSuccess(File file) {
                // Runs on the main thread because of observeOn below; the size shown comes from
                // the file's length on disk.
                fileInfoModel.setState(5);
                fileInfoModel.setFileSize(FileUtils.getFormatSize(file.length()));
                if (mDownloadListeners != null && mDownloadListeners.size() > 0) {
                    // 遍历下载监听列表，做出回应 (over a copy: a listener starts the next file,
                    // which adds a listener, and removes itself)
                    for (DownloadListener listener : new ArrayList<DownloadListener>(mDownloadListeners)) {
                        listener.onFinishDownload(fileInfoModel, file);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // downSize keeps the progress reached so far, so calling downLoadFile again with
                // this model sends a Range header and resumes.
                fileInfoModel.setState(1);
                if (mDownloadListeners != null && mDownloadListeners.size() > 0) {
                    // 遍历下载监听列表，做出回应 (over a copy: a listener may start the next file)
                    for (DownloadListener listener : new ArrayList<DownloadListener>(mDownloadListeners)) {
                        listener.onFail(fileInfoModel, msg);
                    }
                }
            }
        };

        // Each download gets a fresh service from the retrofit instance that initClient just
        // built.
        retrofit.create(ApiServer.class)
                .downloadFile(fileInfoModel.getUrl())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        // Both arguments are evaluated before any body bytes are read, so downSize
                        // still holds the resume offset here. The offset overload is chosen when
                        // resuming, the plain one when starting from zero.
                        if (fileInfoModel.getDownSize() > 0L) {
                            return FileUtils.saveFile(responseBody.byteStream(), fileInfoModel.getDownSize(), fileInfoModel.getDestDir(), fileInfoModel.getName());
                        } else {
                            return FileUtils.saveFile(responseBody.byteStream(), fileInfoModel.getDestDir(), fileInfoModel.getName());
                        }
                    }
                })
                //在 IO 线程中进行网络请求
                .subscribeOn(Schedulers.io())
                //回到 Android UI 线程，处理结果
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposable);
    }
}
