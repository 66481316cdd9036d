/*
 * Answers whether the device currently has a connected network, for callers that skip network work
 * when offline.
 */
package cn.velvivel.log.collector.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    private NetUtils() {
        throw new UnsupportedOperationException("u can't instantiate here!");
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or a missing connectivity service, counts as not connected.
        return info != null && info.isConnected();
    }
}
