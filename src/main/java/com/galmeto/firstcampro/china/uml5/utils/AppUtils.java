/*
 * Static Android and data helpers that share no state. They open the Wi-Fi settings screen for a
 * result, read integers out of byte arrays and format second counts as clock text. They also build
 * MD5 hex keys, read the status bar height, switch full-screen system UI on an Activity or a
 * Window, and measure how an ImageView scales its drawable. Each overload pair repeats the same
 * steps for a different host type.
 */
package com.galmeto.firstcampro.china.uml5.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.security.MessageDigest;

/**
 * App 工具类
 */
public class AppUtils {

    /**
     * The settings screen's result comes back to the host's onActivityResult under requestCode.
     */
    public static void openWifiSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openWifiSettings(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * bytes to int (big-endian, or little-endian when reverse is set)
     * @return int
     */
    public static int toInt(byte[] payload, int offset, int length) {
        return toInt(payload, offset, length, false);
    }

    /**
     * Packs length bytes starting at offset into an int, with the first byte read ending up most
     * significant. For the bytes 0x01 0x02, the default order gives 0x0102 = 258 and reverse gives
     * 0x0201 = 513. Each byte is masked with 0xFF so negative bytes add no sign bits. With a
     * length above 4, the earliest bytes are shifted out of the 32-bit result, and offset + length
     * must stay within the array.
     */
    public static int toInt(byte[] payload, int offset, int length, boolean reverse) {
        int val = 0;

        if (reverse) {
            for (int i = offset + length - 1; i >= offset; i--) {
                val <<= 8;
                val |= payload[i] & 0xFF;
            }
        } else {
            for (int i = offset; i < offset + length; i++) {
                val <<= 8;
                val |= payload[i] & 0xFF;
            }
        }

        return val;
    }
    /***
     * 秒数转为 HH:mm:ss
     * integer  秒
     */
    public static String secondToTimeStr(int sec) {

        StringBuilder sb = new StringBuilder();

        // Hours are not capped. For 3725, hour is 1, minute is (3725 - 3600) / 60 = 2 and second
        // is 3725 % 60 = 5, giving "01:02:05"; 360000 seconds gives "100:00:00".
        int hour = sec / (60 * 60);
        if (hour < 10) {
            sb.append("0");
            sb.append(hour);
            sb.append(":");
        } else {
            sb.append(hour);
            sb.append(":");
        }

        int minute = (sec - (hour * 60 * 60)) / 60;
        if (minute < 10) {
            sb.append("0");
            sb.append(minute);
            sb.append(":");
        } else {
            sb.append(minute);
            sb.append(":");
        }

        int second = sec % 60;
        if (second < 10) {
            sb.append("0");
            sb.append(second);
        } else {
            sb.append(second);
        }

        return sb.toString();
    }
    /***
     * 秒数转为 mm:ss（不含小时）
     * integer  秒
     */
    public static String secondToShortTimeStr(int sec) {

        StringBuilder sb = new StringBuilder();

        // The hour is computed only to strip it from the minutes, so 3725 gives "02:05" with the
        // hour dropped, not "62:05".
        int hour = sec / (60 * 60);

        int minute = (sec - (hour * 60 * 60)) / 60;
        if (minute < 10) {
            sb.append("0");
            sb.append(minute);
            sb.append(":");
        } else {
            sb.append(minute);
            sb.append(":");
        }

        int second = sec % 60;
        if (second < 10) {
            sb.append("0");
            sb.append(second);
        } else {
            sb.append(second);
        }

        return sb.toString();
    }
    /**
     * 功能描述：
     * 返回字符串 MD5 摘要的十六进制形式，失败时返回原字符串
     *
     * @param pwd
     * @return
     */
    public static String getHashKey(String pwd) {
        // Starts as the input so that any digest failure returns the input unhashed.
        String result = pwd;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of non-ASCII input depends
            // on that charset.
            md5.update(pwd.getBytes());
            result = bytesToHexString(md5.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF makes the byte unsigned before hex conversion, and a single digit
            // gets a leading zero. So 0x0A becomes "0a", and a 16-byte MD5 digest always yields 32
            // characters.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the system's own dimension resource by name; when it is absent the id is 0 and
        // the height stays 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    public static void enterFullScreen(Activity activity){
        int systemUiVisibility = 0;
        // From Jelly Bean on, this hides both bars and lays content out behind them with a stable
        // layout, and from KitKat on it adds sticky immersive mode so the bars show only briefly
        // after a swipe. Older versions only dim the bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
            systemUiVisibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            systemUiVisibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE;
                systemUiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
        }else{
            systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        View view = activity.getWindow().getDecorView();
        if(view != null) {
            view.setSystemUiVisibility(systemUiVisibility);
        }
    }

    /**
     * Same flag choice as the Activity overload, for callers holding only a Window.
     */
    public static void enterFullScreen(Window window){
        int systemUiVisibility = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
            systemUiVisibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            systemUiVisibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE;
                systemUiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
        }else{
            systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        View view = window.getDecorView();
        if(view != null) {
            view.setSystemUiVisibility(systemUiVisibility);
        }
    }

    public static void exitFullScreen(Activity activity){
        int systemUiVisibility = 0;
        // Keeps the stable, full-screen layout flags while dropping the hide and immersive flags,
        // so the bars reappear while content keeps its full-screen layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        View view = activity.getWindow().getDecorView();
        if(view != null) {
            view.setSystemUiVisibility(systemUiVisibility);
        }
        // Also removes FLAG_LAYOUT_IN_SCREEN from the window, which the system UI flags alone do
        // not change.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    }

    public static void exitFullScreen(Window window){
        int systemUiVisibility = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        View view = window.getDecorView();
        if(view != null) {
            view.setSystemUiVisibility(systemUiVisibility);
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    }

    /**
     * Writes the drawable's on-screen size into imageSize[0] and imageSize[1], so the array needs
     * at least two slots and the view must hold a drawable. Matrix values 0 and 4 are the X and Y
     * scale, so a 200-pixel-wide drawable at scale 0.5 reports 100.
     */
    public static void getImageDisplaySize(ImageView imageView, int[] imageSize){
        Matrix matrix = imageView.getImageMatrix();
        // Matrix.getValues fills nine entries, so the array only has to be at least that long.
        float[] values = new float[10];
        matrix.getValues(values);

        Drawable drawable = imageView.getDrawable();
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();

        imageSize[0] = (int)(imageWidth*values[0]);
        imageSize[1] = (int)(imageHeight*values[4]);
    }

    /**
     * Uses the same size computation as getImageDisplaySize and positions the result at the matrix
     * translation.
     */
    public static Rect getImageDisplayRect(ImageView imageView){
        Matrix matrix = imageView.getImageMatrix();
        float[] values = new float[10];
        matrix.getValues(values);

        Drawable drawable = imageView.getDrawable();
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();

        int imageDisplayWidth = (int)(imageWidth*values[0]);
        int imageDisplayHeight = (int)(imageHeight*values[4]);

        Rect rect = new Rect();

        // Places the scaled size at the matrix translation, relative to the view's content area.
        // A display width of 100 at translation 50 gives left 50 and right 150. A negative left
        // means the image starts before the content edge.
        rect.left = (int)values[Matrix.MTRANS_X];
        rect.top = (int)values[Matrix.MTRANS_Y];
        rect.right = rect.left+imageDisplayWidth;
        rect.bottom = rect.top+imageDisplayHeight;

        return rect;
    }
}
