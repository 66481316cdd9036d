package com.galmeto.firstcampro.china.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * Location services check.
 */
public class GpsUtils {

    /**
     * True when satellite or network location is switched on.
     */
    public static boolean isGPSOPen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
