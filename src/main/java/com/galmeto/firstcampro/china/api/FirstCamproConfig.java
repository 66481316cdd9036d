/*
 * App-wide constants: a login timeout, an error-response body, preference file names, domain and
 * port, storage paths built from the SD card path, and build flags. There are also two mutable
 * statics, a refresh flag and a guest map.
 */
package com.galmeto.firstcampro.china.api;

import com.galmeto.firstcampro.china.util.FirstCamproUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * AUTO_LOGIN_TIME_OUT is computed in int before widening to long: 10*24*60*60*2000 =
 * 1,728,000,000, just under Integer.MAX_VALUE, so a larger factor would overflow before widening.
 * The path constants run getSDCardPath once, when the class is first loaded.
 */
public class FirstCamproConfig {

    /**
     * 自动登录时间
     */
    public final static long AUTO_LOGIN_TIME_OUT = 10 * 24 * 60 * 60 * 2000;


    /**
     * 服务器返回异常代码
     */
    public final static String COMMON_CODE = "{\"status\":{\"code\":\"88888\"}}";

    /**
     * sharepreference的文件名
     */
    public final static String SharedPreferencesFile = "DeviceInfo";//本地数据存储文件名称

    /**
     * 域名
     */
    public final static String DOMAIN_NAME = "www.camera-vendor.example";

    /**
     * OpenFire 端口号
     */
    public final static int OPENFIRE_PORT_APP = 2024;

    public final static String CustomerFile = "Customer";

    /**
     * 日志文件全路径
     */
    public final static String LOG_FILE_PATH = FirstCamproUtils.getSDCardPath()
            + "CameraCloudLog/";

    /**
    *
    * 图片全路径
    */
    public final static String PHOTO_PATH=FirstCamproUtils.getSDCardPath()+"CameraCloud/";

    /**
    *
    * 视频全路径
    */
    public final static String VIDEO_PATH=FirstCamproUtils.getSDCardPath()+"CameraCloud/Video/";

    /**
     * 是否为调试模式
     */
    public final static boolean IS_DEBUG_MODE = false;

    /**
     * 是否为发布版本 true: 发布版本 false：测试版本
     */
    public final static boolean IS_PRODUCTION_ENVIRONMENT = false;

    /**
     * 是否可缩放回放图片
     */
    public final static boolean IS_ZOOM_PHOTODETAIL = true;



    /**
     * 刷新列表
     */
    public static boolean refreshName = false;

    /**
     * One static HashMap shared by every user of this class, with no synchronization of its own.
     */
    public static Map<String,String> guestMap = new HashMap<String, String>();


}
