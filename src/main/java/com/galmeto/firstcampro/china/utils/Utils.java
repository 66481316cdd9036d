/*
 * Reports whether a package is installed by asking the PackageManager for its info; a
 * NameNotFoundException means it is absent.
 */
package com.galmeto.firstcampro.china.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks for apps to share to.
 */
public class Utils {

    public static boolean isInstallApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
