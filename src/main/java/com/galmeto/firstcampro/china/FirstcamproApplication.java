/*
 * Sets up app-wide services when the process starts, keeps static access to the application and
 * its context, and exposes a few helpers to the rest of the app. onCreate always stores the
 * context. It then uses isAppMainProcess, which looks up the process name through getAppNameByPID,
 * to run log collection, the share SDK, crash handling, language, the image cache, the video
 * player and activity tracking in the main process only. Push setup runs in every process. Later
 * callers get the last resumed activity, a lazily built video proxy cache server, and a way to
 * report the push device id to the backend.
 */
package com.galmeto.firstcampro.china;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.velvivel.log.collector.LogCollector;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alivc.player.AliVcMediaPlayer;
import com.danikula.videocache.HttpProxyCacheServer;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.galmeto.firstcampro.china.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.api.FirstCamproRequest;
import com.galmeto.firstcampro.china.util.AppLanguageUtil;
import com.galmeto.firstcampro.china.utils.Constants;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

public class FirstcamproApplication extends Application {

    private static final String TAG = "Application";
    /**
     * Assigned in onCreate only when running in the main process; setRegisterData passes this
     * reference to the backend request.
     */
    private static FirstcamproApplication application;
    /**
     * Set at the start of onCreate in every process, so getContext returns null only before
     * onCreate has run.
     */
    private static Context mContext;

    /**
     * Created on the first getProxy call and reused after that for the life of the process.
     */
    private HttpProxyCacheServer proxy;

    public static FirstcamproApplication getInstance() {
        if (application == null) {
            synchronized (FirstcamproApplication.class) {
                if (application == null) {
                    application = new FirstcamproApplication();
                }
            }

        }
        return application;
    }

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the process check so that getContext also works in secondary processes of the
        // app.
        mContext = this;

        //判断是不是主进程
        if (isAppMainProcess(this)) {
            application = this;
            // The log collector queries this listener for the upload address and the user; the
            // address is the API base plus a fixed path, and the user id comes from saved
            // settings.
            LogCollector.init(this, new LogCollector.LogCollectorListener() {
                @Override
                public String onGetUploadUrl() {
                    return FirstCamproAPIConfig.getCamproApiUrl() + "/user/logException";
                }

                @Override
                public String onGetUserId() {
                    return SharedPreferencUitls.getSetting("UserId");
                }
            });

            MobSDK.init(this);

            UovBaseUtils.init(this);
            CrashHandler.getInstance().init(super.getApplicationContext());

            //多语言
            FirstCamproUtils.setLanguage();

            // 集成缓存
            initImageLoader(this);

            AliVcMediaPlayer.init(getApplicationContext());
            // Activity tracking is registered only here, so getTopActivity returns null in any
            // process other than the main one.
            registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }

        //阿里推送
        initCloudChannel(this);


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the saved language after any configuration change, in the main process only.
        // Choice 0 selects English; any other value, including the default 1 used when nothing is
        // saved, selects simplified Chinese.
        if (isAppMainProcess(this)) {
            int choice = SharedPreferencUitls.getSetting("language_choice", "id", Integer.class, 1);
            String currentLanguage;
            if (choice == 0) {
                currentLanguage = Constants.ENGLISH;
            } else {
                currentLanguage = Constants.ZH_CN;
            }
            AppLanguageUtil.changeAppLanguage(this, currentLanguage);
        }
    }

    private void initImageLoader(Context context) {
        // Worker priority is NORM_PRIORITY - 2 = 5 - 2 = 3, below normal. LIFO loads the most
        // recently requested image first. The disk cache holds up to 100 files and 50 * 1024 *
        // 1024 = 52,428,800 bytes. The memory cache takes 40 percent of the memory available to
        // the app.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2)
                /*工作线程池中数量*/
                .threadPoolSize(4)
                /*任务处理顺序*/
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                /*磁盘中文件缓存数量*/
                .discCacheFileCount(100)
                /*磁盘缓存大小 50M*/
                .diskCacheSize(50 * 1024 * 1024)
                /*内存缓存百分比*/
                .memoryCacheSizePercentage(40)
                .build();
        // Must run before any ImageLoader use, including the cache clearing on the about screen.
        ImageLoader.getInstance().init(configuration);
    }

    private void initCloudChannel(Context applicationContext) {
        LogCollector.d("ali_push", "初始化阿里推送");
        // 创建Notification Channel
        createNotificationChannel();
        PushServiceFactory.init(applicationContext);
        // This one service instance is used below for register, unbindAccount and removeAlias.
        CloudPushService pushService = PushServiceFactory.getCloudPushService();

        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogCollector.d("ali_push", "初始化阿里推送成功");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogCollector.d("ali_push", "初始化阿里推送失败(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ")");
            }
        });
        // Registers the vendor push channels alongside the cloud push registration; the two string
        // arguments are that channel's app credentials.
        MiPushRegister.register(applicationContext, "2882303761517662481", "5831766218481");
        HuaWeiRegister.register(applicationContext);

        // 操作注册后，取消当前设备账号
        pushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
        // 移除别名
        pushService.removeAlias("", new CommonCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
    }

    /**
     * 适配8.0
     */
    private void createNotificationChannel() {

        // Notification channels exist only from Android 8.0 (API 26); on older versions this
        // method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LogCollector.d("ali_push", "针对android 8.0及其以上版本的系统，创建推送通道");
            // 通知渠道的id
            String id = "1";
            // 用户可以看到的通知渠道的名字.
            CharSequence name = id;
            // 用户可以看到的通知渠道的描述
            String description = "notification description";
            // High importance lets notifications on this channel make a sound and show as
            // heads-up.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // 配置通知渠道的属性
            mChannel.setDescription(description);
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true);
            // Android reads the pattern as alternating wait and vibrate times in milliseconds:
            // wait 100, vibrate 200, wait 300, vibrate 400, and so on, 2,800 ms in total.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            //最后在notificationmanager中创建该通知渠道
            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Reports a push device id to the backend; null or empty ids are skipped, and success or
     * failure is only logged. The request uses the static application reference, which is set only
     * in the main process.
     */
    public void setRegisterData(String id) {
        LogCollector.d("ali_push", "上传设备id（阿里推送）：" + id);
        if (!TextUtils.isEmpty(id)) {
            FirstCamproRequest.aliyunRegCallback(application, id, new FirstCamproCoreRequest.SuccessResponseListener() {
                        @Override
                        public void onResponse(String response) {
                            LogCollector.d("ali_push", "上传设备id（阿里推送）成功");
                        }
                    }, new FirstCamproCoreRequest.ErrorResponseListener() {
                        @Override
                        public void onErrorResponse(String error) {
                            LogCollector.d("ali_push", "上传设备id（阿里推送）失败");
                        }
                    }
            );
        }
    }

    /**
     * Resolves this application from any context, creates the proxy server on the first call and
     * returns the same server afterwards. The cast requires the context to belong to this
     * application.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        FirstcamproApplication app = (FirstcamproApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    /**
     * Holds the most recently resumed activity. Only onActivityResumed writes it, so it keeps
     * pointing at that activity after it pauses or is destroyed, until another one resumes.
     */
    private Activity topActivity;

    private ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public Activity getTopActivity() {
        return topActivity;
    }

    /**
     * Tests the debuggable bit of the application flags; any exception counts as not debuggable.
     */
    public boolean isAppDebug() {
        try {
            return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 判断当前是否主进程使用
     *
     * @param context
     * @return true 主进程，false 非主进程
     */
    public static boolean isAppMainProcess(Application context) {
        // Treats unclear cases as the main process: an empty name or any exception returns true.
        // Otherwise the name must equal the package name, ignoring case, so a process whose name
        // adds a ":" suffix to the package name gives false.
        try {
            String name = getAppNameByPID(context, android.os.Process.myPid());
            if (TextUtils.isEmpty(name))
                return true;
            boolean equals = context.getPackageName().equalsIgnoreCase(name);
            return equals ? true : false;
        } catch (Exception ex) {
            ex.printStackTrace();
            return true;
        }
    }

    /**
     * 根据Pid获取当前进程的名字，一般就是当前app的包名
     *
     * @param pid 进程的标识
     * @return 返回进程的名字
     */
    public static String getAppNameByPID(Context context, int pid) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for the matching pid; if none matches it returns "", which
        // isAppMainProcess treats as the main process.
        for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }

    public boolean isOpenTaskC2 () {
        if (isAppDebug()) {
            return true;
        }
        return true;
    }
}
