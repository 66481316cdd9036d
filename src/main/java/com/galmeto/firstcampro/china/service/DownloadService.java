/*
 * Downloads files inside an Android service in two independent ways and, from Android 10 (Q) on,
 * copies finished files into the shared media store. The first works on the app-wide FileInfoModel
 * queue in NewUlianCloudApplication.selectdownloadFile. startDownLoadFile hands an item to the
 * DownLoadHelper singleton and registers a listener. That listener stores progress and speed in
 * the database, refreshes the attached adapter, and on finish or failure starts the queue's next
 * item. The second works on the FileInfo list held here: entries arrive by an ACTION_ADD intent or
 * from a bound screen, and each download runs on its own thread through OkHttp. Results are posted
 * to the main thread, where the running state is cleared and, depending on single-download mode
 * and on whether a listener is set, the next waiting entry starts. Screens reach the service
 * through DownloadBinder and attach themselves with the setters.
 */
package com.galmeto.firstcampro.china.service;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.Toast;

import com.galmeto.base.ex.HttpException;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.adapter.recyclerview.wrapper.EmptyWrapper;
import com.galmeto.firstcampro.china.bean.FileInfo;
import com.galmeto.firstcampro.china.dao.FileInfoDao;
import com.galmeto.firstcampro.china.download.DownLoadHelper;
import com.galmeto.firstcampro.china.download.DownloadListener;
import com.galmeto.firstcampro.china.model.FileInfoModel;
import com.galmeto.firstcampro.china.superview.DownLoadActivity;
import com.galmeto.firstcampro.china.superview.PhotoDetailActivityForZoom;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadService extends Service {


    /**
     * A single binder is returned to every client; getService hands back this object directly,
     * which works only for clients in the same process.
     */
    private DownloadBinder mBinder = new DownloadBinder();
    /**
     * When true, a finished or failed FileInfo entry does not start the next waiting one; the
     * FileInfoModel queue never reads it.
     */
    private boolean isSingleDownload = false;
    /**
     * Optional screen. When set, throttled progress refreshes run on its UI thread, and each
     * finished queue item calls its updateUI; it keeps whatever was last set until a caller
     * replaces it.
     */
    private DownLoadActivity downLoadActivity;
    /**
     * Time of the last adapter refresh, shared by all listeners this service registers, so
     * refreshes from the FileInfoModel queue are limited to about one per second overall; a new
     * download's first progress event also resets it.
     */
    private long lasttimeStamps;

    public DownLoadActivity getDownLoadActivity() {
        return downLoadActivity;
    }

    public void setDownLoadActivity(DownLoadActivity downLoadActivity) {
        this.downLoadActivity = downLoadActivity;
    }


    public DownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Adapter of the queue screen. Progress refreshes address it by the item's index in
     * selectdownloadFile, so its rows must follow that list's order.
     */
    private EmptyWrapper adapter;

    public EmptyWrapper getAdapter() {
        return adapter;
    }

    public void setAdapter(EmptyWrapper adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Only asks the DownLoadHelper singleton to dispose; this method leaves selectdownloadFile and
     * the FileInfo list as they are.
     */
    public void stopDownLoad(){

        DownLoadHelper.getInstance().dispose();
    }

    /**
     * Each call registers a new listener with the helper. The listener removes itself when a
     * download fails or finishes.
     */
    public void startDownLoadFile(FileInfoModel data) {

        DownLoadHelper.getInstance().startdownLoadFile(data);
        // The listener acts on the model passed to each callback rather than on data; the finish
        // handler relies on that to tell whether another listener has already dealt with the item.
        DownLoadHelper.getInstance().addDownLoadListener(new com.galmeto.firstcampro.china.download.DownloadListener() {
            @Override
            public void onStartDownload(String fileid) {

            }
            @Override
            public void onProgress(FileInfoModel fileInfoModel, int progress) {
                fileInfoModel.setProgress(progress);
                long c = System.currentTimeMillis();
                if (fileInfoModel.getLastTimeStamps() != 0) {
                    // Speed is an average since the first progress event, because
                    // getLastTimeStamps is set only once, on that event, so diff covers the whole
                    // download. Example, if downSize counts bytes: 2,097,152 after 4,000 ms gives
                    // 2048 / 4000 = 0.512 KB per ms, stored as 512 after the multiplication by
                    // 1000.
                    long diff = c - fileInfoModel.getLastTimeStamps();
                    double speed = (double) (fileInfoModel.getDownSize() / 1024) / diff;
                    // The shown speed and the adapter row change only if more than 1000 ms have
                    // passed since the last refresh by any listener, or once downSize has reached
                    // totalSize, so the final state is not skipped.
                    if (c - lasttimeStamps > 1000 || fileInfoModel.getDownSize() == fileInfoModel.getTotalSize()) {
                        fileInfoModel.setSpeed(speed * 1000);
                        lasttimeStamps = c;
                        if (downLoadActivity != null) {
                            downLoadActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (adapter != null) {
                                        int index = NewUlianCloudApplication.selectdownloadFile.indexOf(fileInfoModel);
                                        // Positions come from the shared queue; positions at or
                                        // past the adapter's item count are skipped.
                                        if(index<adapter.getItemCount()){
                                            adapter.notifyItemChanged(index);
                                        }
                                    }
                                }
                            });
                        }

                    }

                } else {
                    // This is the first progress event of the model, so only the start time is
                    // recorded and no speed is computed yet.
                    fileInfoModel.setLastTimeStamps(c);
                    lasttimeStamps = c;
                }
                // Written on every progress event, unlike the throttled refresh, so the stored
                // progress stays current even when no screen is attached.
                NewUlianCloudApplication.getInstance().getAppDB().fileInfoDao().updateFileInfo(fileInfoModel);
            }

            @Override
            public void onFinishDownload(FileInfoModel data, File saveFile) {

                // From Android 10 (Q) on, the file is copied into the shared media store, and the
                // two copy methods delete the downloaded file once the copy succeeds. Any
                // exception is swallowed so the queue still advances; below Q the file stays at
                // its download path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    boolean isvideo = saveFile.getAbsolutePath().endsWith("mp4");
                    try {
                        if (isvideo) {
                            saveVideo(getApplicationContext(), saveFile);
                        } else {
                            saveImageToGallery2(getApplicationContext(), saveFile);
                        }
                    } catch (Exception e) {

                    }
                }
                NewUlianCloudApplication.getInstance().getAppDB().fileInfoDao().deleteFileInfo(data);
                NewUlianCloudApplication.getInstance().getAppDB().fileInfoDao().loadFileInfoByUserid(NewUlianCloudApplication.userId);

                    // If the finished file is not in the queue, i is -1: another listener has
                    // already handled it, so this one only removes itself.
                    int i = NewUlianCloudApplication.selectdownloadFile.indexOf(data);
                    if (i < 0) {
                        DownLoadHelper.getInstance().removeDownLoadListener(this);
                        return;
                    }
                    // The next item starts before the finished one is removed. Example: with the
                    // queue [A, B, C], A finishes at i = 0, B (index 1) starts, and A is then
                    // removed, leaving [B, C]; when B finishes it is again at 0, so C starts. On
                    // the last item the completion broadcast goes out instead.
                    if (i + 1 < NewUlianCloudApplication.selectdownloadFile.size() && i + 1 > -1) {
                        startDownLoadFile(NewUlianCloudApplication.selectdownloadFile.get(i + 1));
                    } else {
                        Intent broadcast = new Intent();
                        broadcast.setAction("com.galmeto.firstcampro.superview");
                        NewUlianCloudApplication.getInstance().sendBroadcast(broadcast);
                    }
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + saveFile.getAbsolutePath())));
                    if (i > -1) {
                        // Only a listener that still finds its item in the queue removes it, and
                        // it then unregisters.
                        NewUlianCloudApplication.selectdownloadFile.remove(i);
                        DownLoadHelper.getInstance().removeDownLoadListener(this);
                    }
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    if(downLoadActivity!=null){
                        downLoadActivity.updateUI();
                    }

            }

            @Override
            public void onFail(FileInfoModel data, String error) {
                // A failed item is marked state 1 and stays in the queue, and the next item
                // starts.
                Toast.makeText(getBaseContext(), "下载失败"+error + data.getUrl(), Toast.LENGTH_SHORT).show();

                Log.e("DownloadService", "下载失败"+error + data.getUrl());
                DownLoadHelper.getInstance().removeDownLoadListener(this);
                data.setState(1);
                // Example for the next start: a failed item at i = 2 of five stays in place and
                // item 3 starts. If the item is no longer in the queue, i is -1 and i + 1 is 0, so
                // the queue starts again from its first item; on the last item the completion
                // broadcast is sent.
                NewUlianCloudApplication.getInstance().getAppDB().fileInfoDao().updateFileInfo(data);
                int i = NewUlianCloudApplication.selectdownloadFile.indexOf(data);
                    if (i + 1 < NewUlianCloudApplication.selectdownloadFile.size() && i + 1 > -1) {
                        FileInfoModel fileInfoModel = NewUlianCloudApplication.selectdownloadFile.get(i + 1);
                        startDownLoadFile(fileInfoModel);
                    } else {
                        Intent broadcast = new Intent();
                        broadcast.setAction("com.galmeto.firstcampro.superview");
                        NewUlianCloudApplication.getInstance().sendBroadcast(broadcast);
                    }
                    if (adapter != null)
                        adapter.notifyDataSetChanged();


            }
        });
    }


    /**
     * Decodes the file and re-encodes it as JPEG at quality 100 into Pictures/Uliancloud through
     * MediaStore. This needs the Android 10 columns RELATIVE_PATH and IS_PENDING, and the callers
     * in this class reach it only from Q on.
     */
    public static void saveImageToGallery2(Context context, File bitmapFile) {
        Bitmap bitmap = BitmapFactory.decodeFile(bitmapFile.getAbsolutePath());
        Long timsp = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
        String time = sdf.format(new Date(timsp));
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Uliancloud"); // 此处文件夹名称
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, bitmapFile.getName());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpg");
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, timsp / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, timsp / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_EXPIRES, (timsp + DateUtils.DAY_IN_MILLIS) / 1000);
        // The row is inserted as pending, hidden from other apps until written, with an expiry one
        // day ahead so the system can drop it if the process dies before the row is published.
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);

        ContentResolver resolver = context.getContentResolver();
        // 利用内容解析者进行实现
        // insert具有创建的功能
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            // 通过内容解析者获取输出流对象
            try (OutputStream os = resolver.openOutputStream(uri)) {
                // 注意：利用Bitmap类型的compress方法进行压缩得到输出流
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)) {
                    throw new IOException("Failed to compress");
                }
            }
            // To publish, the pending flag is cleared and the expiry removed, and then the source
            // file is deleted. On IOException the row is deleted instead and the source file is
            // kept.
            values.clear();
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
            values.putNull(MediaStore.Images.ImageColumns.DATE_EXPIRES);
            resolver.update(uri, values, null, null);
            bitmapFile.delete();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            resolver.delete(uri, null);

        }
    }


    /**
     * Unlike the image method, this copies the bytes unchanged, in 1 KB chunks, into
     * Movies/Uliancloud, with the same pending-then-publish sequence. An IOException while copying
     * deletes the row and keeps the source file, and the scan broadcast is sent in either case.
     */
    public static void saveVideo(Context context, File videoFile) throws IOException {
        Long tsLong = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
        String time = sdf.format(new Date(tsLong));
        ContentResolver localContentResolver = context.getContentResolver();
        ContentValues localContentValues = new ContentValues();
        localContentValues.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator + "Uliancloud"); // 此处文件夹名称
        localContentValues.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, videoFile.getName());
        localContentValues.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
        localContentValues.put(MediaStore.Video.VideoColumns.DATE_ADDED, tsLong / 1000);
        localContentValues.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, tsLong / 1000);
        localContentValues.put(MediaStore.Video.VideoColumns.DATE_EXPIRES, (tsLong + DateUtils.DAY_IN_MILLIS) / 1000);
        localContentValues.put(MediaStore.Video.VideoColumns.IS_PENDING, 1);
        final Uri localUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Uri insertUri = localContentResolver.insert(localUri, localContentValues);
        try {
            try (FileInputStream fis = new FileInputStream(videoFile);
                 OutputStream os = localContentResolver.openOutputStream(insertUri)) {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = fis.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
            }
            localContentValues.clear();
            localContentValues.put(MediaStore.Video.VideoColumns.IS_PENDING, 0);
            localContentValues.putNull(MediaStore.Video.VideoColumns.DATE_EXPIRES);
            localContentResolver.update(insertUri, localContentValues, null, null);
            videoFile.delete();
        } catch (IOException e) {
            localContentResolver.delete(insertUri, null);
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insertUri));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The older gallery screens queue bean.FileInfo entries with ACTION_ADD; that list is
        // separate from the FileInfoModel queue below.
        if (intent != null && ACTION_ADD.equals(intent.getAction())) {
            addFiles(intent.getSerializableExtra("fileInfoList"));
            return super.onStartCommand(intent, flags, startId);
        }


            // Any other start lands here, including a null intent: the default return value of
            // onStartCommand lets the system restart the service without an intent, which begins
            // the queue again from its first item.
            if (NewUlianCloudApplication.selectdownloadFile != null && NewUlianCloudApplication.selectdownloadFile.size() > 0) {
                startDownLoadFile(NewUlianCloudApplication.selectdownloadFile.get(0));
            }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * For bound callers: starts the first queued item as onStartCommand does, registering another
     * listener on every call.
     */
    public void startDownload(){
        if (NewUlianCloudApplication.selectdownloadFile != null && NewUlianCloudApplication.selectdownloadFile.size() > 0) {
            startDownLoadFile(NewUlianCloudApplication.selectdownloadFile.get(0));
        }

    }
    public void setSingleDownload(boolean singleDownload) {
        isSingleDownload = singleDownload;
    }





    //========================================================
    // Download list of the older screens (bean.FileInfo): account.DownloadActivity binds the
    // service, reads and replaces the list, and starts, pauses or deletes entries by position.
    // Status values: 0 waiting, 1 downloading, 2 paused, 3 complete, 4 network error.
    //========================================================

    /**
     * Progress and results of the FileInfo list, delivered on the main thread. Positions are
     * indexes into the list held by this service.
     */
    public interface DownloadListener {
        /**
         * isDownloading is true only if the entry is still the running one when the callback runs,
         * so reports arriving after a pause carry false.
         */
        void onLoading(int position, long total, long current, boolean isDownloading);

        /**
         * Called with the entry still in the list; while a listener is set, removing the entry is
         * the screen's job.
         */
        void onSuccess(int position);

        /**
         * By then the entry has status 4 and is stored, and the service starts nothing further
         * while a listener is set.
         */
        void onError(int position, Throwable ex);
    }

    /**
     * Null until addFiles or setList runs; every position argument and callback position indexes
     * this list.
     */
    private List<FileInfo> fileInfoList;
    private DownloadListener downloadListener;
    /**
     * The one entry currently downloading, compared by identity. It is cleared on pause, error and
     * finish, so stale worker results can be told apart.
     */
    private FileInfo runningFileInfo;
    private Call runningCall;
    /**
     * Created on the first download and reused for all later ones.
     */
    private OkHttpClient fileClient;
    /**
     * Worker threads post here, so callbacks and list changes coming from them run on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public List<FileInfo> getList() {
        return fileInfoList;
    }

    /**
     * Replaces the list without touching a running download. Once that download's entry is no
     * longer in the list, its progress reports are dropped and its finish removes nothing.
     */
    public void setList(List<FileInfo> list) {
        this.fileInfoList = list;
    }

    /**
     * Adds the entries sent with ACTION_ADD (stored, so the download list finds them again) and
     * starts the first waiting one unless a download is already running.
     */
    @SuppressWarnings("unchecked")
    private void addFiles(Serializable extra) {
        if (fileInfoList == null) {
            fileInfoList = new ArrayList<>();
        }
        // An extra that is not a List adds nothing but still reaches the start logic below; with
        // nothing waiting, the finished broadcasts are sent at once.
        if (extra instanceof List) {
            for (FileInfo fileInfo : (List<FileInfo>) extra) {
                fileInfo.setStatus(0);
                FileInfoDao.saveFileInfo(fileInfo);
                fileInfoList.add(fileInfo);
            }
        }
        if (runningFileInfo == null) {
            int next = nextWaiting();
            if (next >= 0) {
                downloadFile(next);
            } else {
                sendFinishedBroadcasts();
            }
        }
    }

    /**
     * Starts the entry at position. A position outside the list does nothing. Only one entry
     * downloads at a time, so a running one is paused first.
     */
    public void downloadFile(int position) {
        if (fileInfoList == null || position < 0 || position >= fileInfoList.size()) {
            return;
        }
        final FileInfo fileInfo = fileInfoList.get(position);
        // Starting the entry that is already running is ignored, so repeated taps do not restart
        // it.
        if (fileInfo == runningFileInfo) {
            return;
        }
        if (runningFileInfo != null) {
            pauseRunning();
        }
        if (fileClient == null) {
            fileClient = new OkHttpClient();
        }
        fileInfo.setStatus(1);
        runningFileInfo = fileInfo;
        final Call call;
        try {
            call = fileClient.newCall(new Request.Builder().url(fileInfo.getFileUrl()).build());
        } catch (IllegalArgumentException e) {
            // An address OkHttp cannot parse fails at once, like a failed request.
            runningFileInfo = null;
            fileInfo.setStatus(4);
            postError(fileInfo, e);
            return;
        }
        runningCall = call;
        new Thread(new Runnable() {
            @Override
            public void run() {
                runDownload(call, fileInfo);
            }
        }).start();
    }

    /**
     * Pauses the entry at position: a running download is cancelled, a waiting one is only
     * marked paused.
     */
    public void cancleDownload(int position) {
        if (fileInfoList == null || position < 0 || position >= fileInfoList.size()) {
            return;
        }
        FileInfo fileInfo = fileInfoList.get(position);
        if (fileInfo == runningFileInfo) {
            pauseRunning();
        } else if (fileInfo.getStatus() != 3) {
            // A complete entry (status 3) keeps its status, while a waiting one becomes paused, so
            // nextWaiting skips it.
            fileInfo.setStatus(2);
        }
    }

    /**
     * Deletes the checked entries: a running one is cancelled, and each is removed from the list
     * and from the stored download records.
     */
    public void deleteDownload() {
        if (fileInfoList == null) {
            return;
        }
        // Checked entries are collected first because removing from fileInfoList while iterating
        // it would throw ConcurrentModificationException.
        List<FileInfo> checked = new ArrayList<>();
        for (FileInfo fileInfo : fileInfoList) {
            if (fileInfo.isCheck()) {
                checked.add(fileInfo);
            }
        }
        for (FileInfo fileInfo : checked) {
            if (fileInfo == runningFileInfo) {
                pauseRunning();
            }
            FileInfoDao.delete(fileInfo);
            fileInfoList.remove(fileInfo);
        }
    }

    /**
     * The running fields are cleared before the call is cancelled, so results the worker posts
     * afterwards no longer match runningFileInfo and are treated as stale.
     */
    private void pauseRunning() {
        FileInfo fileInfo = runningFileInfo;
        Call call = runningCall;
        runningFileInfo = null;
        runningCall = null;
        if (fileInfo != null) {
            fileInfo.setStatus(2);
        }
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Returns the lowest index with status 0 (waiting), or -1 when there is none or no list.
     */
    private int nextWaiting() {
        if (fileInfoList == null) {
            return -1;
        }
        for (int i = 0; i < fileInfoList.size(); i++) {
            if (fileInfoList.get(i).getStatus() == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Runs on a worker thread. The file is saved under DownLoadHelper.FILE_PATH with the last
     * part of its address as name.
     */
    private void runDownload(Call call, final FileInfo fileInfo) {
        File saveFile = null;
        try {
            Response response = call.execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                response.close();
                throw new HttpException("HTTP " + response.code());
            }
            File dir = new File(DownLoadHelper.FILE_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            saveFile = new File(dir, fileName(fileInfo.getFileUrl()));
            // contentLength is -1 when the server sends no length. In that case the current ==
            // total test never matches, and only the 300 ms rule reports progress.
            final long total = body.contentLength();
            long current = 0;
            long lastReport = 0;
            InputStream in = body.byteStream();
            OutputStream out;
            try {
                out = new FileOutputStream(saveFile);
            } catch (IOException e) {
                response.close();
                throw e;
            }
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    current += len;
                    long now = System.currentTimeMillis();
                    // Progress is reported at most every 300 ms, and once at the end.
                    if (now - lastReport > 300 || current == total) {
                        lastReport = now;
                        postLoading(fileInfo, total, current);
                    }
                }
            } finally {
                out.close();
                in.close();
                response.close();
            }
            // A final report after the loop. With an unknown length (-1), current is passed as
            // total so the screen sees 100 %; for example, 52,000 bytes read gives (52,000,
            // 52,000).
            postLoading(fileInfo, total < 0 ? current : total, current);
            // On Q and later, the saved file is moved into the media store; a failure there is
            // only logged, and the entry still finishes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    if (saveFile.getAbsolutePath().endsWith("mp4")) {
                        saveVideo(getApplicationContext(), saveFile);
                    } else {
                        saveImageToGallery2(getApplicationContext(), saveFile);
                    }
                } catch (Exception e) {
                    Log.e("DownloadService", "copy to media store failed " + e.getMessage());
                }
            }
            final File finished = saveFile;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onFileFinished(fileInfo, finished);
                }
            });
        } catch (final IOException e) {
            // A partial file is deleted on any failure, a pause included, so a paused entry later
            // downloads from the start.
            if (saveFile != null && saveFile.exists()) {
                saveFile.delete();
            }
            // A cancelled call is a pause, not an error.
            if (call.isCanceled()) {
                return;
            }
            postError(fileInfo, e);
        }
    }

    /**
     * Uses the last path segment of the address, so a query string is ignored; with no segment,
     * the current time in milliseconds plus .jpg becomes the name.
     */
    private String fileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = System.currentTimeMillis() + ".jpg";
        }
        return name;
    }

    private void postLoading(final FileInfo fileInfo, final long total, final long current) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the post runs, not when it was made, so reports for entries removed
                // or replaced in the meantime are dropped.
                if (downloadListener != null && fileInfoList != null && fileInfoList.contains(fileInfo)) {
                    downloadListener.onLoading(fileInfoList.indexOf(fileInfo), total, current, fileInfo == runningFileInfo);
                }
            }
        });
    }

    private void postError(final FileInfo fileInfo, final Throwable ex) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Clears the running fields only if this entry is still the running one, so a
                // newer download started meanwhile is not affected.
                if (fileInfo == runningFileInfo) {
                    runningFileInfo = null;
                    runningCall = null;
                }
                fileInfo.setStatus(4);
                FileInfoDao.saveFileInfo(fileInfo);
                int position = fileInfoList == null ? -1 : fileInfoList.indexOf(fileInfo);
                // Without a listener, or with the entry gone from the list, the next waiting entry
                // starts unless single-download mode is on.
                if (downloadListener != null && position >= 0) {
                    // The list screen decides what follows an error.
                    downloadListener.onError(position, ex);
                } else if (!isSingleDownload) {
                    int next = nextWaiting();
                    if (next >= 0) {
                        downloadFile(next);
                    }
                }
            }
        });
    }

    /**
     * Runs on the main thread once a file is saved. The entry is marked complete; the list
     * screen removes it, or the service does when no screen listens. In batch mode the next
     * waiting entry starts.
     */
    private void onFileFinished(FileInfo fileInfo, File saveFile) {
        // Same identity check as in postError: a finish that arrives after a pause or a switch
        // leaves the newer download's fields alone.
        if (fileInfo == runningFileInfo) {
            runningFileInfo = null;
            runningCall = null;
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + saveFile.getAbsolutePath())));
        FileInfoDao.updateComplete(fileInfo);
        int position = fileInfoList == null ? -1 : fileInfoList.indexOf(fileInfo);
        if (downloadListener != null && position >= 0) {
            downloadListener.onSuccess(position);
        } else if (position >= 0) {
            fileInfoList.remove(position);
        }
        // The finished broadcasts go out only when nothing is waiting, or in single mode, and no
        // other entry is running.
        int next = isSingleDownload ? -1 : nextWaiting();
        if (next >= 0) {
            downloadFile(next);
        } else if (runningFileInfo == null) {
            sendFinishedBroadcasts();
        }
    }

    /**
     * Tells the older gallery screens that their downloads are saved.
     */
    private void sendFinishedBroadcasts() {
        // Two broadcasts are sent through the application object: PHOTODE_SUCCESS of the photo
        // detail screen, and the action that the FileInfoModel queue also sends when it ends.
        Intent intent = new Intent();
        intent.setAction(PhotoDetailActivityForZoom.PHOTODE_SUCCESS);
        NewUlianCloudApplication.getInstance().sendBroadcast(intent);
        Intent intentTwo = new Intent();
        intentTwo.setAction("com.galmeto.firstcampro.superview");
        NewUlianCloudApplication.getInstance().sendBroadcast(intentTwo);
    }

    /**
     * onStartCommand treats this action as a request to append entries, and the fileInfoList extra
     * must be a Serializable List of FileInfo.
     */
    public static final String ACTION_ADD = "action_add";
    public static final String ACTION_PAUSE = "action_pause";
    public static final String ACTION_COMPLETE = "action_complete";
    public static final String ACTION_WATTING = "action_waitting";
    public static final String ACTION_START = "action_start";

    public class DownloadBinder extends Binder {

        public DownloadService getService() {
            return DownloadService.this;
        }

    }
}
