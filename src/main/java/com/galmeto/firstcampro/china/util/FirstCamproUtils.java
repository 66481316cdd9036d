package com.galmeto.firstcampro.china.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;

import cn.velvivel.log.collector.util.NetUtils;

import com.galmeto.firstcampro.china.LogoActivity;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.config.FirstCamproConfig;
import com.galmeto.firstcampro.china.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

/**
 * General app helpers: version, network, language, restart and local files.
 */
public class FirstCamproUtils {

    public static final String ENGLISH = "en";
    public static final String ZH_CN = "zh_CN";

    private static final String TAG = "FirstCamproUtils";

    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * External storage root, ending with "/".
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }

    public static boolean isNetworkConnected(Context context) {
        return NetUtils.isConnected(context);
    }

    /**
     * True when the text is a JSON object or array.
     */
    public static boolean isGoodJson(String json) {
        if (json == null) {
            return false;
        }
        String text = json.trim();
        try {
            if (text.startsWith("[")) {
                new JSONArray(text);
            } else {
                new JSONObject(text);
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * True when an app with this package name is installed.
     */
    public static boolean packageExits(String packageName) {
        return Utils.isInstallApp(NewUlianCloudApplication.getContext(), packageName);
    }

    /**
     * Closes every screen and starts the app again from LogoActivity, which applies the stored
     * language.
     */
    public static void restartApplication(Context context) {
        Intent intent = new Intent(context, LogoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Applies the stored language choice to the app: 0 (also when nothing is stored) is Chinese,
     * anything else English.
     */
    public static void setLanguage() {
        Context context = NewUlianCloudApplication.getContext();
        int choice = SharedPreferencUtils.getSetting("language_choice", "id", Integer.class, 0);
        AppLanguageUtil.changeAppLanguage(context, choice == 0 ? ZH_CN : ENGLISH);
    }

    /**
     * Writes a dated line to the log file "tag.txt" in FirstCamproConfig.LOG_FILE_PATH, after the
     * old content when append is true. A file that cannot be written is only reported in the log.
     */
    public static void writeToNative(String tag, String content, boolean append) {
        File dir = new File(FirstCamproConfig.LOG_FILE_PATH);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
            return;
        }
        String time = DateUtils.getDate1();
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(dir, tag + ".txt"), append);
            writer.write(time + " " + content + "\n");
        } catch (IOException e) {
            Log.w(TAG, "cannot write log " + tag, e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    Log.w(TAG, "cannot close log " + tag, e);
                }
            }
        }
    }

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the picture as "name.jpg" in FirstCamproConfig.PHOTO_PATH and tells the media scanner.
     */
    public static void saveBitmapToNative(Bitmap bitmap, String name) throws IOException {
        File dir = new File(FirstCamproConfig.PHOTO_PATH);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, name.replace(':', '-').replace(' ', '_') + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
        Context context = NewUlianCloudApplication.getContext();
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, android.net.Uri.fromFile(file)));
    }
}
