package com.galmeto.firstcampro.china;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import cn.velvivel.log.collector.LogCollector;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.galmeto.firstcampro.china.IView.ILoginView;
import com.galmeto.firstcampro.china.login.LoginActivity;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.CrashHandler;
import com.galmeto.firstcampro.china.message.NewPictureActivity;
import com.galmeto.firstcampro.china.message.NocificationSystemActivity;
import com.galmeto.firstcampro.china.message.SetMessageActivity;
import com.galmeto.firstcampro.china.model.LoginStatus;
import com.galmeto.firstcampro.china.net.FirstCamproAPIConfig;
import com.galmeto.firstcampro.china.net.RetrofitClient;
import com.galmeto.firstcampro.china.presenter.AccountPresenter;
import com.galmeto.firstcampro.china.util.DateUtils;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.util.PermissionUtils;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Splash entry point. On first launch it asks the user to accept the privacy policy and terms,
 * then either auto-logs in with the stored token or opens the login screen.
 */
public class LogoActivity extends BaseMvpActivity<AccountPresenter> implements ILoginView {

    private static final String TAG = "NewUlianCloud";
    private static final String SP_KEY_IS_FIRST_LAUNCH = "isFirstIn";

    @Override
    public void initView() {
        // The first-launch flag is cleared once the user accepts the consent dialog,
        // so the consent dialog keeps appearing until that happens.
        if ((boolean) SharedPreferencUtils.getSetting("Customer", SP_KEY_IS_FIRST_LAUNCH, Boolean.class)) {
            startDialog();
        }else{
            gotoPage();
        }
    }

    /**
     * Consent dialog. Push, crash handling and image loading start only after the user agrees,
     * because initData runs from gotoPage.
     */
    private void startDialog(){
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        // show() comes before setting the window content, so the custom layout replaces the
        // content the dialog installs when shown.
        mDialog.show();
        // Back and outside taps do not close it; only the two buttons do.
        mDialog.setCancelable(false);
        Window window = mDialog.getWindow();
        if(null != window){
            window.setContentView(R.layout.dialog_initmate);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Plain assignment replaces every existing window flag with dim-behind alone.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount=0.5f;

            window.setAttributes(lp);

            TextView textView = window.findViewById(R.id.tv_1);

            TextView tv_cancel = window.findViewById(R.id.tv_cancel);
            TextView tv_agree = window.findViewById(R.id.tv_agree);


            String str = getString(R.string.firstlauchtip);
            SpannableStringBuilder spannableStr = new SpannableStringBuilder();
            spannableStr.append(str);
            //第一个《》设为隐私政策链接，第二个设为服务条款链接
            int indexStart = str.indexOf("《");
            // Each link span covers 6 characters starting at a 《, so each bracketed title,
            // brackets included, must be exactly 6 characters long. A string with no 《 makes the
            // index -1 and setSpan throws.
            spannableStr.setSpan(new ClickableSpan(){
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(LogoActivity.this, WebActivity.class);
                    intent.putExtra("Title", getString(R.string.login_a_sign_up_terms_and_privacy_part_4));
                    intent.putExtra("Url", FirstCamproAPIConfig.getPrivacyUrl());
                    startActivity(intent);
                }

                // Keeps the default link paint but uses the theme colour and drops the underline.
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.sorttitlecolor));
                    ds.setUnderlineText(false);
                }
            }, indexStart, indexStart+6, 0);
            // If the string has only one 《, lastIndexOf returns the same position and both spans
            // cover the same text.
            int indexEnd = str.lastIndexOf("《");
            spannableStr.setSpan(new ClickableSpan(){
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(LogoActivity.this, WebActivity.class);
                    intent.putExtra("Title", getString(R.string.login_a_sign_up_terms_and_privacy_part_2));
                    intent.putExtra("Url", FirstCamproAPIConfig.getTermsUrl());
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.sorttitlecolor));
                    ds.setUnderlineText(false);
                }
            }, indexEnd, indexEnd+6, 0);

            textView.setMovementMethod(LinkMovementMethod.getInstance()); //开始响应点击事件
            textView.setText(spannableStr, TextView.BufferType.SPANNABLE);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining closes the app and leaves the first-launch flag set, so the dialog
                    // returns on the next start.
                    mDialog.cancel();
                    finish();
                }
            });

            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepting clears the first-launch flag.
                    SharedPreferencUtils.setSetting("Customer", SP_KEY_IS_FIRST_LAUNCH, false);
                    mDialog.cancel();
                    gotoPage();
                }
            });
        }
    }

    /**
     * Runs from gotoPage, so on a first launch none of this starts before consent.
     */
    public void initData() {
        LogCollector.init(getApplicationContext(), new LogCollector.LogCollectorListener() {
            @Override
            public String onGetUploadUrl() {
                return RetrofitClient.getInstance().getBaseUrl() + "user/logException";
            }

            @Override
            public String onGetUserId() {
                return String.valueOf(NewUlianCloudApplication.userId);
            }
        });
        CrashHandler.getInstance().init(super.getApplicationContext());
        FirstCamproUtils.setLanguage();
        initImageLoader(getApplicationContext());
        initCloudChannel(this.getApplicationContext());
    }

    /**
     * 初始化云推送通道
     */
    private void initCloudChannel(Context applicationContext) {
        Log.d(TAG,"初始化阿里推送");
        // 创建notificationChannel
        createNotificationChannel();
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Registration is asynchronous and its callbacks only log, so a failure does not hold up
        // startup.
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                /* 设备推送通道注册成功，返回的反馈。 */
                Log.d(TAG,"初始化阿里推送成功");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                /* 设备推送通道注册失败，返回的反馈。 */
                Log.d(TAG,"初始化阿里推送失败(errorCode="+errorCode+", errorMessage="+errorMessage+")");
            }
        });

        MiPushRegister.register(applicationContext, "MI_PUSH_APP_ID", "MI_PUSH_APP_KEY");

        // The outcomes of this call and of removeAlias are ignored.
        pushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailed(String s, String s1) {
            }
        });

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
     *
     * 创建notification channel
     *
     */
    private void createNotificationChannel() {
        // 只有8.0以上的版本才需要创建channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            // Channel id "1". Notifications must be posted with this same id to get these
            // settings. Re-creating a channel with an existing id keeps what the user has changed,
            // so running this on every start does not reset them.
            NotificationChannel notificationChannel = new NotificationChannel("1", "1", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("notification description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // Alternating off/on durations in ms, starting with a wait: 100 ms pause, 200 ms buzz,
            // 300 ms pause and so on, 2800 ms in total.
            notificationChannel.setVibrationPattern(new long[]{100,200,300,400,500,400,300,200,400});
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    private void initImageLoader(Context context) {
        // Thread priority NORM_PRIORITY - 2 is 3. LIFO loads the most recently requested images
        // first. The disk cache is capped at 100 files and 50 * 1024 * 1024 = 52,428,800 bytes.
        // The memory cache gets 40% of the app's available memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .threadPoolSize(4)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCacheFileCount(100)
                .diskCacheSize(50 * 1024 * 1024)
                .memoryCacheSizePercentage(40)
                .build();
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try{
            // Waits 500 ms on the calling thread, then continues whatever the grant results were,
            // so a denial does not stop startup.
            Thread.sleep(500);
        }catch (InterruptedException e){
            e.printStackTrace();
        }
        gotoPage();
    }

    /**
     * 权限检查方法
     */
    public void requestPermission() {
        // Asks for storage permissions at most once per interval, measured from the saved date.
        // When a request is made, gotoPage runs later from onRequestPermissionsResult instead of
        // here.
        String[] permissions = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> applyList = new ArrayList<String>();
        for (String permission : permissions) {
            if (!PermissionUtils.isPermissionGranted(this, permission)) {
                applyList.add(permission);
            }
        }
        if (!applyList.isEmpty()) {
            // No saved date yet: store it now and ask.
            if(SharedPreferencUtils.getSetting("requestPermission").equals("")) {
                SharedPreferencUtils.setSetting("requestPermission", DateUtils.getPermissionDate());
                final String[] tempList = applyList.toArray(new String[applyList.size()]);
                ActivityCompat.requestPermissions(this, tempList, 0);
            }else{
                long time = DateUtils.getTimeCha(SharedPreferencUtils.getSetting("requestPermission"));
                if(time>2880) {//距上次申请超过间隔才再次申请权限
                    final String[] tempList = applyList.toArray(new String[applyList.size()]);
                    ActivityCompat.requestPermissions(this, tempList, 0);
                    SharedPreferencUtils.setSetting("requestPermission", DateUtils.getPermissionDate());
                }else{
                    gotoPage();
                }
            }
        }else{//权限都已经存在
            gotoPage();
        }
    }

    /**
     * Auto-login needs isautologin "1" and a non-empty stored token; otherwise the login screen
     * opens.
     */
    public void gotoPage() {
        initData();
        if(SharedPreferencUtils.getSetting("isautologin")!=null && SharedPreferencUtils.getSetting("isautologin").equals("1")
                && SharedPreferencUtils.getSetting("Token")!=null && !SharedPreferencUtils.getSetting("Token").equals("")){
            mPresenter = new AccountPresenter();
            mPresenter.attachView(this);
            // The global token is set before autoLogin so it is in place when that call runs.
            NewUlianCloudApplication.TOKEN = (String) SharedPreferencUtils.getSetting("Token");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPresenter.autoLogin(LogoActivity.this);
                }
            });
        }else{
            // The first-launch flag is also cleared here.
            SharedPreferencUtils.setSetting("Customer", SP_KEY_IS_FIRST_LAUNCH, false);
            openPage(LoginActivity.class);
            finish();
        }
    }

    @Override
    public void loginSuccess(LoginStatus status) {

        // Caches the session in memory and in preferences. isautologin "1" makes the next start
        // take the auto-login path.
        NewUlianCloudApplication.TOKEN = status.getToken();
        NewUlianCloudApplication.userId = status.getUserId();
        NewUlianCloudApplication.roleId = status.getRoleId();

        SharedPreferencUtils.setSetting("LoginType", status.getRoleId());
        SharedPreferencUtils.setSetting("UserName", status.getLoginName());
        SharedPreferencUtils.setSetting("ConnectionName", status.getLoginName());
        SharedPreferencUtils.setSetting("Token", status.getToken());
        SharedPreferencUtils.setSetting("Email", status.getUserEmail());
        // Login time in epoch milliseconds.
        SharedPreferencUtils.setSetting("TokenTime",System.currentTimeMillis());
        SharedPreferencUtils.setSetting("isautologin","1");
        // A null expiry leaves any previously stored ExpireTime in place.
        if(status.getExpiryTime()!=null){
            SharedPreferencUtils.setSetting("ExpireTime", status.getExpiryTime());
        }
        if(status.isNewPhotoSort()){
            SharedPreferencUtils.setSetting("Sort", "1");
        }else{
            SharedPreferencUtils.setSetting("Sort", "0");
        }
        // When opened from a notification, type 1 goes to messages, 2 to pictures and 4 to system
        // notifications. Any other value, including the default 0, goes to MainActivity.
        String from = getIntent().getStringExtra("FROM");
        if (from != null && from.equals("Notification")) {
            Class c = MainActivity.class;
            String No = SharedPreferencUtils.getSetting("Token");
            int type = getIntent().getIntExtra("type",0);
            if (!TextUtils.isEmpty(No)) {
                if(type==1){ //消息
                    c = SetMessageActivity.class;
                }else if(type == 2){ //图片
                    c = NewPictureActivity.class;
                }else if(type == 4){ //通知
                    c = NocificationSystemActivity.class;
                }
            }
            Intent mIntent = new Intent(LogoActivity.this, c);
            // NEW_TASK with CLEAR_TASK empties the task, so Back does not return to this splash
            // screen.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Restricts the intent to this app's own package.
            mIntent.setPackage("com.galmeto.firstcampro.china");
            startActivity(mIntent);
        } else {
            Intent mIntent = new Intent(this, MainActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            openPage(mIntent);
        }
    }

    @Override
    public void logoutSuccess() {

    }

    /**
     * Errors reported here fall back to the login screen.
     */
    @Override
    public void onError(String msg) {
        super.onError(msg);
        openPage(LoginActivity.class);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logo;
    }
}
