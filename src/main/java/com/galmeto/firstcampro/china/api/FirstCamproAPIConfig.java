/*
 * Picks the server base URL from a system property, then from the app's debug flag, and chooses
 * the terms and privacy page URLs from a stored language choice. It also reads the app's version
 * name from the package manager. Process-wide mutable fields hold an email, a token and a
 * delete-all flag.
 */
package com.galmeto.firstcampro.china.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galmeto.firstcampro.china.FirstcamproApplication;
import com.galmeto.firstcampro.china.utils.SharedPreferencUitls;

public class FirstCamproAPIConfig {
    public static final String FIRST_CAMPRO_NATIVE_URL = "http://test.camera-api.example/";
    public final static String FIRST_CAMPRO_US_URL = "https://www.camera-cloud.example";
    public static final String OFFICE_URL = "http://www.camera-vendor.example";
    /**
     * EMAIL, TOKEN and DELETEALL are public, non-final statics, so any code in the process can
     * read or replace them.
     */
    public static String EMAIL = "";
    public static String TOKEN = "";
    public static boolean DELETEALL = false;

    public final static String ERROR_NETWORK_TIP = "网络异常，请确认您的网络是否正常";



    private static final String PRIVACY_URL = "https://www.camera-cloud.example/html/PrivacyPolicymobile.html";
    private static final String TERMS_URL = "https://www.camera-cloud.example/html/TermsConditionsmobile.html";
    private static final String PRIVACY_URL_CN = "https://www.camera-cloud.example/html/PrivacyPolicymobile_cn.html";
    private static final String TERMS_URL_CN = "https://www.camera-cloud.example/html/TermsConditionsmobile_cn.html";

    public static String getCamproApiUrl() {
        // The system property "cloud.base.url" points the app at another server. The paths of this
        // layer begin with "/" (and sendRequestV2 adds one), as on the release host, which has no
        // trailing slash; so none is kept here.
        String server = System.getProperty("cloud.base.url");
        if (server != null) return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        // In debug builds the last character of the native URL, its trailing slash, is cut off;
        // the release URL is returned as written.
        return FirstcamproApplication.getInstance().isAppDebug() ? FIRST_CAMPRO_NATIVE_URL.substring(0, FIRST_CAMPRO_NATIVE_URL.length() - 1) : FIRST_CAMPRO_US_URL;
    }


    /**
     * 获取Term URL
     *
     * @return Term URL
     */
    public static String getTermsUrl() {
        FirstcamproApplication.getInstance().getResources(); //获得res资源对象
        // Reads key "id" from the "language_choice" preference; 0 selects the default terms page,
        // and any other value selects the _cn page.
        int id = (int) SharedPreferencUitls.getSetting("language_choice", "id", Integer.class);
        if (id == 0) {
            return TERMS_URL;
        } else {
            return TERMS_URL_CN;
        }
    }


    /**
     * 获取Privacy URL
     *
     * @return Privacy URL
     */
    public static String getPrivacyUrl() {
        FirstcamproApplication.getInstance().getResources(); //获得res资源对象
        // Same language test as getTermsUrl, so the two pages always switch language together.
        int id = (int) SharedPreferencUitls.getSetting("language_choice", "id", Integer.class);
        if (id == 0) {
            return PRIVACY_URL;
        } else {
            return PRIVACY_URL_CN;
        }
    }

    /**
     * getPackageInfo throws PackageManager.NameNotFoundException for an unknown package; since the
     * method declares a plain Exception, callers must catch or rethrow it.
     */
    public static String getVersionName(Context context) throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(),
                0);
        String version = packInfo.versionName;
        return version;
    }
}
