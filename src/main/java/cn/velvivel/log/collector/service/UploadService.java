/*
 * Sends stored log records to the upload URL one at a time, ordered on the timestamp column, and
 * deletes each one after the server accepts it. startService does nothing while sIsRunning is set;
 * onCreate raises that flag and onDestroy lowers it. IntentService runs onHandleIntent off the
 * main thread and stops itself when its queue is empty.
 */
package cn.velvivel.log.collector.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.velvivel.log.collector.LogCollector;
import cn.velvivel.log.collector.db.LogBean;
import cn.velvivel.log.collector.db.LogDao;
import cn.velvivel.log.collector.util.JsonUtils;
import cn.velvivel.log.collector.util.NetUtils;
import cn.velvivel.log.collector.util.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class UploadService extends IntentService {

    private static final String TAG = "UploadService";

    private static final String SERVICE_NAME = "UploadService";

    public static boolean sIsRunning = false;

    public static void startService(Context context) {
        if (!sIsRunning) {
            Intent intent = new Intent(context, UploadService.class);
            context.startService(intent);
        }
    }

    public UploadService() {
        super(SERVICE_NAME);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sIsRunning = true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without a network the service exits at once, and records stay stored for a later start.
        if (!NetUtils.isConnected(UploadService.this)) {
            return;
        }

        LogBean logBean;
        try {
            // Each pass fetches the first record whose uploaded column is false, ordered on
            // timestamp.
            logBean = LogDao.getInstance(UploadService.this).queryForFirst("uploaded", false, "timestamp", true);
            while (logBean != null) {
                boolean result = uploadLog(logBean);
                int  re     = 0;
                // One first attempt plus up to 3 retries, so a record gets at most 4 posts before
                // the service gives up.
                while (!result && re < 3) {
                    result = uploadLog(logBean);
                    re++;
                }

                if (result) {
                    logBean.setUploaded(true);
                    LogDao.getInstance(UploadService.this).deleteById(logBean.getId());

                    logBean = LogDao.getInstance(UploadService.this).queryForFirst("uploaded", false, "timestamp", true);
                } else {
                    // A record that fails every attempt ends the run and stays in the database, so
                    // no later record is sent past it.
                    logBean = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sIsRunning = false;
    }

    /**
     * Returns true only when the response parses to a ResponseBean with result code 0. A network
     * error, parse error or null response is caught and counts as a failure. userId is left out of
     * the parameters when it is null or empty.
     */
    private boolean uploadLog(LogBean logBean) {
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("tag", logBean.getTag());
        parameterMap.put("content", LogBean.getContent(logBean));
        if (!TextUtils.isEmpty(logBean.getUserId())) {
            parameterMap.put("userId", logBean.getUserId());
        }
        try {
            String result = OkHttpUtils.getInstance().postRequest(LogCollector.getUploadUrl(), parameterMap);
            ResponseBean responseBean = JsonUtils.fromJson(result, ResponseBean.class);
            if (result != null && responseBean.getResultCode() == 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
