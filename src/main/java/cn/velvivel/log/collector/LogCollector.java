/*
 * Records app log messages. Each level method first echoes the message to Logcat, then builds a
 * LogBean with device details, level, time, tag, thread, message and user id, and stores it
 * through LogDao. When the network is up, it also starts UploadService to send pending records.
 * One lazily created instance holds the Context and listener set by init, so init must run before
 * any logging or getUploadUrl call; until then doCollect fails on the null fields, and collect
 * only prints that failure.
 */
package cn.velvivel.log.collector;

import android.content.Context;
import android.util.Log;

import cn.velvivel.log.collector.db.LogBean;
import cn.velvivel.log.collector.db.LogDao;
import cn.velvivel.log.collector.service.UploadService;
import cn.velvivel.log.collector.util.NetUtils;
import cn.velvivel.log.collector.util.SystemUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class LogCollector {

    /**
     * Each call overwrites both shared fields, so the latest context and listener win.
     */
    public static void init(Context context, LogCollectorListener logCollectorListener) {
        SingletonHolder.INSTANCE.context  = context;
        SingletonHolder.INSTANCE.logCollectorListener = logCollectorListener;
    }

    /**
     * Asks the listener on every call, so the URL can change between uploads; throws
     * NullPointerException if init has not set a listener.
     */
    public static String getUploadUrl() {
        return SingletonHolder.INSTANCE.logCollectorListener.onGetUploadUrl();
    }

    /**
     * Levels rise with severity, from 1 for verbose to 5 for error; this number is what gets
     * stored in the LogBean.
     */
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG   = 2;
    public static final int LEVEL_INFO    = 3;
    public static final int LEVEL_WARN    = 4;
    public static final int LEVEL_ERROR   = 5;

    /**
     * Logcat output comes first, so the message still reaches Logcat when storing it fails.
     */
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
        collect(LEVEL_VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
        collect(LEVEL_DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        collect(LEVEL_INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
        collect(LEVEL_WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        collect(LEVEL_ERROR, tag, msg);
    }

    /**
     * Storage failures, including SQLException from the insert, are printed here rather than
     * thrown to the caller.
     */
    private static void collect(int level, String tag, String msg) {
        try {
            SingletonHolder.INSTANCE.doCollect(level, tag, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface LogCollectorListener {

        String onGetUploadUrl();

        String onGetUserId();
    }

    private Context context;
    private LogCollectorListener logCollectorListener;

    private LogCollector() {
    }

    /**
     * The device puts share one try block, so if one lookup throws, the keys added before it are
     * kept and the record is still saved. Memory reads as free--total--max in megabytes, e.g.
     * "12.50--64.00--256.00MB". Upload starts only while connected; records stored offline stay in
     * the database until an upload run is started while connected.
     */
    private void doCollect(int level, String tag, String msg) throws SQLException {
        LogBean logBean = new LogBean();

        JSONObject deviceJO  = new JSONObject();
        try {
            deviceJO.put("Brand",      SystemUtils.getDeviceBrand());
            deviceJO.put("Model",      SystemUtils.getSystemModel());
            deviceJO.put("HDVersion",  SystemUtils.getHardwareVersion());
            deviceJO.put("SDVersion",  SystemUtils.getSystemVersion());
            deviceJO.put("Imei",       "known");
            deviceJO.put("Memory",     SystemUtils.getFreeMemory() + "--" + SystemUtils.getTotalMemory() + "--" + SystemUtils.getMaxMemory() + "MB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        logBean.setDeviceInfo(deviceJO.toString());
        logBean.setLevel(level);
        logBean.setTimestamp(System.currentTimeMillis());
        logBean.setTag(tag);
        logBean.setThread(Thread.currentThread().getName());
        logBean.setMessage(msg);
        logBean.setUploaded(false);
        logBean.setUserId(logCollectorListener.onGetUserId());

        LogDao.getInstance(context).insert(logBean);
        if (NetUtils.isConnected(context)) {
            UploadService.startService(context);
        }
    }

    /**
     * Appends one line, "date time millis-->tag -> message", to logs/<yyyy-MM-dd>.log under the
     * app's external files directory. The file is named from the current date, not the record's
     * timestamp, and any failure is only printed.
     */
    private void writeLog(LogBean logBean) {
        try {
            String fileName  = getDatetimeStr(new Date(), "yyyy-MM-dd");
            File baseFile    = context.getExternalFilesDir(null);
            File logsDirFile = new File(baseFile, "logs");
            if(!logsDirFile.exists()) {
                logsDirFile.mkdirs();
            }
            File logFile = new File(logsDirFile, fileName + ".log");
            if(!logFile.exists()) {
                logFile.createNewFile();
            }

            FileWriter fileWriter     = new FileWriter(logFile, true);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);

            bufferedWriter.write(getDatetimeStr(new Date(logBean.getTimestamp()), "yyyy-MM-dd HH:mm:ss SSS") + "-->" + logBean.getTag() + " -> " + logBean.getMessage());
            bufferedWriter.newLine();

            bufferedWriter.close();
            fileWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getDatetimeStr(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * Holds the single instance, created by JVM class initialization the first time
     * SingletonHolder is touched.
     */
    private static class SingletonHolder {
        private static final LogCollector INSTANCE = new LogCollector();
    }
}
