/*
 * Reads and writes typed values in one private SharedPreferences file, fetched from the
 * application instance on every call. Each write uses commit, which saves synchronously and
 * returns whether the save succeeded. Each read returns the given default when the key is missing,
 * and a key must be read with the type it was written with.
 */
package com.galmeto.firstcampro.china.uml5.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galmeto.firstcampro.china.NewUlianCloudApplication;

/**
 * Preference 的封装操作类
 */
public class PreferenceUtils {

    private static final String PREFERENCES_FILE = "cam_l4plus_settings";


    /**
     * hold private constructor
     */
    private PreferenceUtils() {
        // Throws even if reached by reflection; the class exposes only static methods.
        throw new UnsupportedOperationException("u can't init here");
    }

    private static SharedPreferences getPreference(){
        return NewUlianCloudApplication.getInstance().getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    public static boolean writeBoolean(String key, boolean value){
        SharedPreferences.Editor editor = getPreference().edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean readBoolean(String key, boolean defaultString){
        return getPreference().getBoolean(key, defaultString);
    }

    public static boolean writeInt(String key, int value){
        SharedPreferences.Editor editor = getPreference().edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static int readInt(String key, int defaultValue){
        return getPreference().getInt(key, defaultValue);
    }

    public static boolean writeLong(String key, long value){
        SharedPreferences.Editor editor = getPreference().edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static long readLong(String key, long defaultValue){
        return getPreference().getLong(key, defaultValue);
    }

    public static boolean writeFloat(String key, float value){
        SharedPreferences.Editor editor = getPreference().edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    /**
     * This readLong overload reads a float stored by writeFloat, and Java picks it when the
     * default argument is a float.
     */
    public static float readLong(String key, float defaultValue){
        return getPreference().getFloat(key, defaultValue);
    }

    /**
     * Per SharedPreferences.Editor.putString, a null value removes the key.
     */
    public static boolean writeString(String key, String value){
        SharedPreferences.Editor editor = getPreference().edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static String readString(String key, String defaultString){
        return getPreference().getString(key, defaultString);
    }
}
