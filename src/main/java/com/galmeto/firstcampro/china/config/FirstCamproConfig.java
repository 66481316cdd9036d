/*
 * Holds app-wide settings in static fields: fixed flags, names and a port, a shared guest map and
 * refresh flag that any caller can change, and three storage paths built from the SD card path
 * when the class is first initialized.
 */
package com.galmeto.firstcampro.china.config;

import com.galmeto.firstcampro.china.util.FirstCamproUtils;

import java.util.HashMap;
import java.util.Map;

public class FirstCamproConfig {

  public static final String  CustomerFile = "Customer";
  public static final String SharedPreferencesFile = "DeviceInfo";
  /**
   * A plain static field with no synchronization, so every part of the app reads and writes this
   * one shared value.
   */
  public static boolean refreshName = false;

  public static Map<String, String> guestMap = new HashMap<>();
  public static final boolean IS_DEBUG_MODE = false;

  // true  生产环境
  // false  测试环境
  public static final boolean IS_PRODUCTION_ENVIRONMENT = false;

  // Home账号超时时间,毫秒
  public static final long AUTO_LOGIN_TIME_OUT = 1728000000L;

  // 照片详情是否支持放大功能
  public static final boolean IS_ZOOM_PHOTODETAIL = true;

  public static final int OPENFIRE_PORT_APP = 2024;

  public static final String DOMAIN_NAME = "www.camera-service.example";

  public static final String COMMON_CODE = "{\"status\":{\"code\":\"88888\"}}";

  /**
   * Java runs this concatenation once, during class initialization, so all three paths keep
   * whatever getSDCardPath returned at that moment.
   */
  public static final String LOG_FILE_PATH = FirstCamproUtils.getSDCardPath() +"UliancloudLog/";

  public static final String PHOTO_PATH = FirstCamproUtils.getSDCardPath() +"Uliancloud/";

  public static final String VIDEO_PATH = FirstCamproUtils.getSDCardPath() +"Uliancloud/Video/";
}
