/*
 * Reads device facts from Build, the IMEI through TelephonyManager, and heap sizes from Runtime,
 * and returns each of them as a string.
 */
package cn.velvivel.log.collector.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;

public class SystemUtils {

    private SystemUtils() {
        throw new UnsupportedOperationException("u can't instantiate here!");
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getHardwareVersion() {
        return Build.DISPLAY;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns "unknown" unless READ_PHONE_STATE is granted. Any exception, such as a missing
     * telephony service, is printed and also leaves "unknown".
     */
    public static String getImei(Context context) {
        String imei = "unknown";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                imei = tm.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    /**
     * Bytes are divided by 1024*1024, so a max heap of 268435456 bytes becomes 256.0 and formats
     * as "256.00".
     */
    public static String getMaxMemory() {
        return formatMemorySize(Runtime.getRuntime().maxMemory() * 1.0 / (1024 * 1024));
    }

    public static String getTotalMemory() {
        return formatMemorySize(Runtime.getRuntime().totalMemory() * 1.0 / (1024 * 1024));
    }

    public static String getFreeMemory() {
        return formatMemorySize(Runtime.getRuntime().freeMemory() * 1.0 / (1024 * 1024));
    }

    /**
     * The "#.00" pattern always shows two decimals but drops a zero integer part, so 0.5 becomes
     * ".50". Rounding uses DecimalFormat's default half-even mode.
     */
    public static String formatMemorySize(double size) {
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        return decimalFormat.format(size);
    }
}
