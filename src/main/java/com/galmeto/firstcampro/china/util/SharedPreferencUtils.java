package com.galmeto.firstcampro.china.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.config.FirstCamproConfig;

/**
 * The app's settings store (token, user name, language, permission request times...). Both code
 * generations use it: utils.SharedPreferencUitls is the same store under the older name, so the
 * token written at sign-in is the one every request reads.
 * Values are kept as text, so a value written as a number can be read back as text or as a number.
 * The forms without a file name use the "DeviceInfo" file.
 */
public class SharedPreferencUtils {

    private static SharedPreferences getPreferences(String file) {
        return NewUlianCloudApplication.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key was never written.
     */
    public static String getSetting(String key) {
        return getPreferences(FirstCamproConfig.SharedPreferencesFile).getString(key, "");
    }

    /**
     * A key that was never written reads as 0 (Integer: language choice 0 is the default), -1 (Long),
     * true (Boolean) or "" (String).
     */
    public static <T> T getSetting(String file, String key, Class<T> type) {
        Object defaultValue;
        if (type == Integer.class) {
            defaultValue = 0;
        } else if (type == Long.class) {
            defaultValue = -1L;
        } else if (type == Boolean.class) {
            defaultValue = true;
        } else {
            defaultValue = "";
        }
        return getSetting(file, key, type, type.cast(defaultValue));
    }

    /**
     * Returns defaultValue when the key was never written or its text does not fit the type.
     */
    public static <T> T getSetting(String file, String key, Class<T> type, T defaultValue) {
        String value = getPreferences(file).getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            if (type == Integer.class) {
                return type.cast(Integer.valueOf(value));
            } else if (type == Long.class) {
                return type.cast(Long.valueOf(value));
            } else if (type == Boolean.class) {
                return type.cast(Boolean.valueOf(value));
            } else {
                return type.cast(value);
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static void setSetting(String key, Object value) {
        setSetting(FirstCamproConfig.SharedPreferencesFile, key, value);
    }

    public static void setSetting(String file, String key, Object value) {
        getPreferences(file).edit().putString(key, String.valueOf(value)).apply();
    }
}
