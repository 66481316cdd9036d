/*
 * Events DownLoadHelper sends for a download: start with its URL, progress as a percentage, the
 * saved file on success, and an error message on failure.
 */
package com.galmeto.firstcampro.china.download;

import com.galmeto.firstcampro.china.model.FileInfoModel;

import java.io.File;

public interface DownloadListener {

    void onStartDownload(String url);

    /**
     * DownLoadHelper calls this from the thread reading the response, not the main thread.
     */
    void onProgress(FileInfoModel fileInfoModel, int progress);

    void onFinishDownload(FileInfoModel fileInfoModel, File file);

    void onFail(FileInfoModel fileInfoModel, String errorInfo);
}
