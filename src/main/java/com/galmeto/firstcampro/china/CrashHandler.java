/*
 * Installs one handler for exceptions that no thread catches: init saves the earlier default
 * handler and puts this one in its place. On a crash, uncaughtException builds a text report with
 * the app version, the stack frames and each cause that has a message, writes it through
 * LogCollector, and then hands the exception to the saved handler. sendPreviousReportsToServer
 * separately walks the ".txt" files in the app's internal files directory in name order and
 * deletes each one after passing it to postReport. init must run first, since crash reporting and
 * report sending both use the context it stores.
 */
package com.galmeto.firstcampro.china;

import android.content.Context;

import cn.velvivel.log.collector.LogCollector;

import com.galmeto.firstcampro.china.api.FirstCamproConfig;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.api.FirstCamproRequest;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TreeSet;

/**
 * @描述 APP异常处理类，捕获未处理的异常并记录日志
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private static CrashHandler INSTANCE;
    private Context mContext;
    private static final String CRASH_REPORTER_EXTENSION = ".txt";
    public String LogFolder = FirstCamproConfig.LOG_FILE_PATH;

    private CrashHandler() {
    }

    /**
     * Created on the first call; later calls return the same object.
     */
    public static CrashHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CrashHandler();
        }
        return INSTANCE;
    }

    /**
     * The previous default handler is saved before this one is installed. LogoActivity calls this
     * on every start (a notification starts it again), so a later call keeps the handler saved
     * before instead of saving this one, which would make uncaughtException recurse.
     */
    public void init(Context context) {
        mContext = context;
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // handleException runs first, so the report is logged before the saved handler gets the
        // exception.
        if (!handleException(e) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        } else {
            mDefaultHandler.uncaughtException(t, e);
        }
    }

    /**
     * Returns false only for a null throwable; otherwise the report is collected and it returns
     * true.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // 收集错误信息
        collectCrash(ex);
        return true;
    }

    /**
     * 收集错误信息
     *
     * @param ex
     */
    private void collectCrash(Throwable ex) {
        // Each frame becomes a line like "  at com.x.Foo.bar(Foo.java:42)" ending in CRLF.
        StringBuffer sb = new StringBuffer();
        sb.append(String.format("系统发生异常，版本：%s\r\n", FirstCamproUtils.getAppVersionName(mContext)));

        StackTraceElement[] traceElements = ex.getStackTrace();
        for (StackTraceElement traceElement : traceElements) {
            sb.append(String.format("  at %s.%s(%s:%d)\r\n", traceElement.getClassName(), traceElement.getMethodName(),
                    traceElement.getFileName(), traceElement.getLineNumber()));
        }
        // Walks the whole cause chain. A cause whose localized message is null gets no section,
        // but the walk continues past it: for an exception caused by A (no message), which is
        // caused by B ("timeout"), only B's section is written.
        Throwable cause = ex.getCause();

        while (cause != null) {
            if (cause.getLocalizedMessage() != null) {

                sb.append(" Caused by:" + cause.getLocalizedMessage() + "\r\n");

                StackTraceElement[] causeElements = cause.getStackTrace();
                for (StackTraceElement causeElement : causeElements) {
                    sb.append(String.format("  at %s.%s(%s:%d)\r\n", causeElement.getClassName(), causeElement.getMethodName(),
                            causeElement.getFileName(), causeElement.getLineNumber()));
                }
            }
            cause = cause.getCause();
        }

        // Written at error level under the "Crash" tag.
        LogCollector.e("Crash",sb.toString());
    }

    private void sendToServer(Throwable exception) {
        final String userAgent = System.getProperty("http.agent");
        String stackTraceString = Arrays.toString(exception.getStackTrace());
        String errMsg = "Android," + userAgent + "," + stackTraceString;

        FirstCamproRequest.sendExceptionToServer(mContext, errMsg, new FirstCamproCoreRequest.SuccessResponseListener() {
            @Override
            public void onResponse(String result) {
            }
        }, new FirstCamproCoreRequest.ErrorResponseListener() {
            @Override
            public void onErrorResponse(String errMsg) {
            }
        });
    }

    private void postReport(File file) {
    }

    /**
     * 把错误报告发送给服务器,包含新产生的和以前没发送的.
     */
    public void sendPreviousReportsToServer() {
        sendCrashReportsToServer(mContext);
    }

    /**
     * 把错误报告发送给服务器
     *
     * @param ctx
     */
    private void sendCrashReportsToServer(Context ctx) {
        // File.list returns null when the directory cannot be read, which the null check covers.
        // The TreeSet puts the names in ascending string order.
        String[] crFiles = getCrashReportFiles(ctx);
        if (crFiles != null && crFiles.length > 0) {
            TreeSet<String> sortedFiles = new TreeSet<String>();
            sortedFiles.addAll(Arrays.asList(crFiles));
            for (String fileName : sortedFiles) {
                // The names come from getFilesDir, so each full path is rebuilt against that same
                // directory.
                File cr = new File(ctx.getFilesDir(), fileName);
                postReport(cr);
                // Deleted right after postReport returns, so a later call does not handle the same
                // report again.
                cr.delete();// 删除已发送的报告
            }
        }
    }

    /**
     * 获取错误报告文件名
     *
     * @param ctx
     * @return
     */
    private String[] getCrashReportFiles(Context ctx) {
        File filesDir = ctx.getFilesDir();
        // Accepts only names ending in ".txt".
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(CRASH_REPORTER_EXTENSION);
            }
        };
        return filesDir.list(filter);
    }

    private void writeLogInfoToFile(Throwable ex) {
        File logfolder = new File(LogFolder);
        if (!logfolder.exists()) {
            logfolder.mkdirs();
        }

        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String sdate = sDateFormat.format(new Date());
        String logfilename = sdate + ".txt";
        File logfile = new File(LogFolder + logfilename);
        try {
            if (!logfile.exists())
                logfile.createNewFile();

            FileOutputStream fos = new FileOutputStream(logfile, true);

            StackTraceElement[] stackTraceElements = ex.getStackTrace();
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            fos.write(String.format("系统发生异常，版本：%s，时间：%s\r\n", FirstCamproUtils.getAppVersionName(mContext), time).getBytes());
            fos.write((ex.toString()).getBytes());
            for (StackTraceElement item : stackTraceElements) {
                fos.write(String.format("  at %s.%s(%s:%d)\r\n", item.getClassName(), item.getMethodName(),
                        item.getFileName(), item.getLineNumber()).getBytes());
            }
            Throwable th = ex.getCause();
            while (th != null) {
                StackTraceElement[] tmpStackTraceElements = th.getStackTrace();

                for (StackTraceElement item : tmpStackTraceElements) {
                    fos.write(String.format("  at %s.%s(%s:%d)\r\n", item.getClassName(), item.getMethodName(),
                            item.getFileName(), item.getLineNumber()).getBytes());
                }

                th = th.getCause();
            }


            fos.write(("\r\n").getBytes());
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
