/*
 * Checks whether a runtime permission is held, reads a request's answer, and asks for one
 * permission at a time.
 */
package com.galmeto.firstcampro.china.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission helpers.
 */
public class PermissionUtils {

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads the answer to a request in onRequestPermissionsResult.
     */
    public static boolean isPermissionGranted(String[] permissions, int[] grantResults, String permission) {
        // The loop stops at the shorter array, so a name without a matching result is skipped; the
        // first entry matching the name decides.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permission.equals(permissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        // A permission absent from the answer, including when both arrays are empty, counts as not
        // granted.
        return false;
    }

    /**
     * The answer arrives in the activity's onRequestPermissionsResult with this requestCode.
     */
    public static void requestPermission(Activity activity, int requestCode, String permission) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
