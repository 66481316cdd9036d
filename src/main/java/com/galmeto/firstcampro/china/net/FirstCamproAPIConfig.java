/*
 * Picks the terms and privacy page address from two settings and reads the app's version name. One
 * setting is the stored language choice and the other is the current theme mode. The two URL
 * getters share the same two-step choice. The language id selects the Chinese or the other page
 * set. An exact uiMode match then selects the dark variant. Both getters read the application
 * singleton, so it must exist before they are called.
 */
package com.galmeto.firstcampro.china.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;

public class FirstCamproAPIConfig {

    /**
     * Each page comes in four variants: default or _cn, each with or without a dark_ prefix. The
     * getters below return one of them.
     */
    private final static String TERMS_URL = "https://www.vendor.example/html/TermsConditionsmobile.html";
    private final static String TERMS_URL_CN = "https://www.vendor.example/html/TermsConditionsmobile_cn.html";
    private final static String PRIVACY_URL = "https://www.vendor.example/html/PrivacyPolicymobile.html";
    private final static String PRIVACY_URL_CN = "https://www.vendor.example/html/PrivacyPolicymobile_cn.html";

    private final static String DARK_TERMS_URL = "https://www.vendor.example/html/dark_TermsConditionsmobile.html";
    private final static String DARK_TERMS_URL_CN = "https://www.vendor.example/html/dark_TermsConditionsmobile_cn.html";
    private final static String DARK_PRIVACY_URL = "https://www.vendor.example/html/dark_PrivacyPolicymobile.html";
    private final static String DARK_PRIVACY_URL_CN = "https://www.vendor.example/html/dark_PrivacyPolicymobile_cn.html";

    /**
     * Example: language id 1 with uiMode exactly 33 returns DARK_TERMS_URL, and id 1 with any
     * other uiMode returns TERMS_URL.
     */
    public static String getTermsUrl() {
        Resources resources =  NewUlianCloudApplication.getInstance().getResources();
        int languageid = (int) SharedPreferencUtils.getSetting("language_choice", "id", Integer.class);

        // Ids 0 and any unlisted id both lead to the _CN pages, so only id 1 gives the other set.
        switch (languageid){
            case 0:
                // This compares the whole uiMode value, type bits included, so only a value of
                // exactly 33 selects the dark page.
                if(resources.getConfiguration().uiMode == 33)//黑色主题
                    return DARK_TERMS_URL_CN;
                else
                    return TERMS_URL_CN;
            case 1:
                if(resources.getConfiguration().uiMode == 33)
                    return DARK_TERMS_URL;
                else
                    return TERMS_URL;
            // Any id other than 0 or 1 falls back to the same pages as id 0.
            default:
                if(resources.getConfiguration().uiMode == 33)
                    return DARK_TERMS_URL_CN;
                else
                    return TERMS_URL_CN;

        }
    }

    /**
     * Mirrors getTermsUrl with the privacy pages: id 1 gives the non-_CN set, all other ids give
     * _CN, and uiMode == 33 picks the dark_ variant.
     */
    public static String getPrivacyUrl() {
        Resources resources =  NewUlianCloudApplication.getInstance().getResources();
        int languageid = (int) SharedPreferencUtils.getSetting("language_choice", "id", Integer.class);

        switch (languageid){
            case 0:
                if(resources.getConfiguration().uiMode == 33)
                    return DARK_PRIVACY_URL_CN;
                else
                    return PRIVACY_URL_CN;
            case 1:
                if(resources.getConfiguration().uiMode == 33)
                    return DARK_PRIVACY_URL;
                else
                    return PRIVACY_URL;
            default:
                if(resources.getConfiguration().uiMode == 33)
                    return DARK_PRIVACY_URL_CN;
                else
                    return PRIVACY_URL_CN;
        }
    }

    /**
     * 获取版本号名称
     *
     * @param context 上下文
     * @return
     * @throws Exception
     */
    public static String getVersionName(Context context) throws Exception {
        // 1.包管理者对象 PackageManager
        PackageManager packageManager = context.getPackageManager();
        // 2.包的相关信息对象 PackageInfo
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        // A flags value of 0 requests no extra package details; only versionName is used.
        return packageInfo.versionName;
    }

}
