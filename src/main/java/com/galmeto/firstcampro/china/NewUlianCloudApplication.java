/*
 * Application class that holds app-wide state and starts services. onCreate stores the context for
 * getContext in every process, but builds the Room database and registers the lifecycle callbacks
 * only in the main process; those callbacks keep topActivity on the last resumed activity. Push
 * and MobSDK setup run in every process. Static fields such as camGroupList, selectCamList,
 * userId, roleId and TOKEN are shared across screens, and setSelectCamList derives selectCamList
 * from camGroupList. getProxy creates the video cache server on first use.
 */
package com.galmeto.firstcampro.china;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.room.Room;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.mob.MobSDK;
import com.danikula.videocache.HttpProxyCacheServer;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.model.CamList;
import com.galmeto.firstcampro.china.model.FileInfoModel;
import com.galmeto.firstcampro.china.model.ResDetailedData;
import com.galmeto.firstcampro.china.util.AppLanguageUtil;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;

import java.util.ArrayList;
import java.util.List;

public class NewUlianCloudApplication extends Application {
    private HttpProxyCacheServer proxy;
    private static Context mContext;

    public static List<ResDetailedData> mphotos;
    public static List<FileInfoModel> selectdownloadFile = new ArrayList<>();     //选择下载的文件列表
    private static final String TAG = "NewUlianCloud";
    private Activity topActivity;
    private static NewUlianCloudApplication application;
    public static int userId;
    public static int roleId = 0;
    public static String TOKEN = null;

    /**
     * 启用sqlite
     */
    private AppDatabase appDB;
    public static List<CamGroup> camGroupList;
    public static List<CamList> selectCamList;

    /**
     * Makes selectCamList hold just the camera whose orderId matches, scanning every group in
     * camGroupList. The break leaves only the inner loop, so later groups are still searched and a
     * later match replaces an earlier one. With no match, or a null camGroupList, selectCamList
     * keeps its old content. Example: orderId 7 found as the third camera of group 1 leaves
     * selectCamList holding only that camera.
     */
    public static void setSelectCamList(int orderId) {
        if (camGroupList != null) {
            for (int i = 0; i < camGroupList.size(); i++) {
                for (int j = 0; j < camGroupList.get(i).getCamList().size(); j++) {
                    if (camGroupList.get(i).getCamList().get(j).getOrderId() == orderId) {
                        // The list is created on the first match and cleared on later ones, so it
                        // never holds more than one camera.
                        if (selectCamList == null) {
                            selectCamList = new ArrayList<>();
                            selectCamList.add(camGroupList.get(i).getCamList().get(j));
                        } else {
                            selectCamList.clear();
                            selectCamList.add(camGroupList.get(i).getCamList().get(j));
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the instance onCreate stored when the main process started; if it is still null, a
     * new object is built under a lock on the class.
     */
    public static NewUlianCloudApplication getInstance() {
        if (application == null) {
            synchronized (NewUlianCloudApplication.class) {
                if (application == null) {
                    application = new NewUlianCloudApplication();
                }
            }
        }
        return application;
    }

    public AppDatabase getAppDB() {
        return appDB;
    }

    public void setAppDB(AppDatabase appDB) {
        this.appDB = appDB;
    }
    /**
     * 返回appContext
     */
    public static Context getContext() {
        // Set at the start of onCreate in every process, so it is null only before onCreate runs.
        return mContext;
    }
    /**
     * Activity状态监听
     */
    private ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        // Each resume overwrites topActivity, so it names the most recently resumed activity;
        // nothing clears it on pause or destroy.
        @Override
        public void onActivityResumed(Activity activity) {
            //通过onActivityResumed回调来获取Top Activity
            topActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
    /**
     * 限制只需要对主进程进行初始化
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Database and lifecycle tracking are set up only in the main process, so getAppDB and
        // getTopActivity return null in other processes.
        if (isAppMainProcess(this)) {
            // Room database named FileInfo; allowMainThreadQueries lets queries run on the UI
            // thread without Room's main-thread check failing.
            appDB = Room.databaseBuilder(this,AppDatabase.class,"FileInfo")
                    .addMigrations()
                    .allowMainThreadQueries()
                    .build();
            application = this;
            //获取Top Activity
            registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }

        //阿里推送云平台初始化
        PushServiceFactory.init(this);
        // ShareSDK, which the older photo detail screen shares through (ShareHelper)
        MobSDK.init(this);
    }



    /**
     * 修改语言时用
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isAppMainProcess(this)) {
            // A stored id of 0, which is also the default when none is saved, selects ZH_CN; any
            // other id, such as 1, selects ENGLISH.
            AppLanguageUtil.changeAppLanguage(this, ((Integer) SharedPreferencUtils.getSetting("language_choice", "id", Integer.class, 0)) == 0 ? FirstCamproUtils.ZH_CN : FirstCamproUtils.ENGLISH);

        }}

    public void setRegisterData(String  response) {
       // Only logs the response it is given; nothing is stored.
       Log.d(TAG, "上传设备id（阿里推送）："+response);

    }

    /**
     * 视频组件
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        // The cast requires the application context to be this class; the cache server is created
        // on the first call and reused afterwards.
        NewUlianCloudApplication app = (NewUlianCloudApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    public Activity getTopActivity() {
        return topActivity;
    }


    public boolean isAppDebug() {
        boolean isDebug = false;
        try {
            ApplicationInfo info = getApplicationInfo();
            // The app counts as debuggable when the FLAG_DEBUGGABLE bit of its flags is set; an
            // exception leaves the result false.
            isDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception ignored) {
        }
        return isDebug;
    }

    public boolean isOpenTaskC2(){
        boolean isOpen = true;
        if (isAppDebug()) {
            isOpen = true;
        }
        return isOpen;
    }


    /**
     * 判断当前进程是否为主进程
     */
    public static boolean isAppMainProcess(Application application) {
        // Treats the process as main when its name equals the package name, ignoring case, and
        // also when no name is found or any exception occurs, so uncertain cases fall back to
        // main.
        try {
            int pid = android.os.Process.myPid();
            String process = getAppNameByPID(application, pid);
            if (TextUtils.isEmpty(process)) {
                return true;
            } else if (application.getPackageName().equalsIgnoreCase(process)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public static String getAppNameByPID(Context context, int pid) {
        // Scans the running app processes for one with this pid and returns its processName, or an
        // empty string if none matches.
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : mActivityManager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return "";
    }


}
