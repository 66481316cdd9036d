/*
 * Adds to the root activity a shared header, optional AutoSize scaling of resources, a reusable
 * toast, a lazily built progress dialog and app-language switching. onCreate sets the status bar,
 * applies the saved language, then, only when getLayoutId is non-zero, sets that layout, binds the
 * header views with ButterKnife and calls initView. getResources wraps the platform resources in
 * ResourcesWrapper once AUTOSIZE is set and keeps that wrapper in step on configuration changes.
 * The language choice is read from preferences again on every resume.
 */
package com.galmeto.firstcampro.china.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.autosize.AutoSize;
import com.galmeto.firstcampro.china.autosize.ResourcesWrapper;
import com.galmeto.firstcampro.china.util.AppLanguageUtil;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;
import com.galmeto.firstcampro.china.util.StatusBarUtil;
import com.galmeto.firstcampro.china.widget.CustomProgressDialog;

import java.util.List;

/**
 * Base of the ButterKnife screens (layout from getLayoutId(), header bound here). It extends the
 * root BaseActivity, so screens built on it also have its header, dialogs and click guard
 * (init(...), showOneButtonDialog, ...); screens that set their own layout in onCreate and call
 * init(...) keep getLayoutId() at 0.
 */
public abstract class BaseActivity extends com.galmeto.firstcampro.china.BaseActivity {


    /**
     * Bound by BaseActivity_ViewBinding; they stay null until ButterKnife.bind runs, so setTitle,
     * setBackBtnGone and setCloseBtnVisible need a layout that contains these ids.
     */
    @BindView(R.id.tv_header_title)
    TextView mtitle;
    @BindView(R.id.back)
    ImageButton mback;
    @BindView(R.id.close)
    public ImageButton mclose;
    private Toast toast;

    private CustomProgressDialog mProgressDialog;
    private Resources mResources;

    /**
     * Static and shared by every screen; Base2Activity sets it to null when that class loads.
     */
    public static AutoSize AUTOSIZE = null;

    private Handler handler = new Handler();


    public int getLayoutId() {
        return 0;
    }

    public void initView() {
    }


    @Override
    public Resources getResources() {
        // The wrapper is built only on the first call with a non-null AutoSize, then cached; until
        // AUTOSIZE is set each call falls back to the platform resources.
        if (mResources == null) {
            AutoSize autosize = getAutoSize();
            if (autosize != null) {
                mResources = new ResourcesWrapper(super.getResources(), autosize);
            }
        }
        return mResources == null ? super.getResources() : mResources;
    }
    /**
     * 自定义标题
     *
     * @param title
     */
    public void setTitle(String title) {
        mtitle.setText(title);
    }

    public void close(View view) {
        finish();
    }

    /**
     * 移除返回键
     */
    public void setBackBtnGone() {
        mback.setVisibility(View.GONE);
    }

    /**
     * 添加退出键
     */
    public void setCloseBtnVisible() {
        mclose.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the unwrapped display metrics so the wrapper rescales from real metrics and not
        // from already scaled ones.
        if (mResources != null) {
            DisplayMetrics displayMetrics = super.getResources().getDisplayMetrics();
            mResources.updateConfiguration(newConfig, displayMetrics);
        }
    }

    public void back(View view) {
        finish();
    }

    protected AutoSize getAutoSize() {
        return AUTOSIZE;
    }

    public void showProgressDialog() {
        // Defaults to a 15000 ms timeout with no tip text; tipsInfo is not used below.
        showProgressDialog(15000, null);
    }

    protected void showProgressDialog(int timeout, String tipsInfo) {
        // The dialog is created and configured once; a later call with a different timeout reuses
        // the existing dialog and keeps its first timeout.
        if (mProgressDialog == null) {
            mProgressDialog = CustomProgressDialog.createDialog(this);
            // The timeout listener does nothing, so when the timeout fires only the dialog's own
            // handling runs.
            mProgressDialog.setTimeOut(timeout, new CustomProgressDialog.OnTimeOutListener() {
                @Override
                public void onTimeOut(final CustomProgressDialog customProgressDialog) {
                }
            });
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    //判断dialog是否显示
    protected boolean isShowProgress() {
        return mProgressDialog == null ? false : mProgressDialog.isShowing();

    }

    public void showToast(final String msg) {
        if (msg != null && msg.length() != 0) {
            // "specialError" is treated as a marker that shows no toast, as are null and empty
            // text.
            if (msg.equals("specialError")) {
                return;
            }
            // Reusing one toast replaces the shown text instead of stacking toasts; it is built on
            // the application context.
            if (toast == null) {
                toast = Toast.makeText(getApplication(), msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            //适配android R,在低版本的设备上，不使用注册式布局
            if (Build.VERSION.SDK_INT < 30) {
                //深色模式下 配色不一致，自适应不行
                if (getResources().getConfiguration().uiMode == 33) {
                    // Assumes the default toast view is a LinearLayout whose first child is the
                    // TextView; a different view would throw here.
                    LinearLayout layout = (LinearLayout) toast.getView();
                    //获取toast当中内容
                    layout.setBackground(getResources().getDrawable(R.drawable.bg_toast_shape));
                    TextView content = (TextView) layout.getChildAt(0);
                    //修改字体颜色
                    content.setTextColor(Color.WHITE);
                    content.setTextSize(16);
                    // Both branches place the toast at the bottom, 300 px up.
                    toast.setGravity(Gravity.BOTTOM, 0, 300);
                } else {
                    toast.setGravity(Gravity.BOTTOM, 0, 300);
                }
            }
            toast.show();
        }
    }

    protected CustomProgressDialog getCustomProgressDialog() {
        return mProgressDialog;
    }

    protected void dismissProgressDialog() {
        // Nulling the field makes the next showProgressDialog build a fresh dialog, so its timeout
        // can change then.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * 判断服务是否启动
     * @param ServiceName
     * @param ct
     * @return
     */
    public boolean isServiceRunning(String ServiceName, Context ct)
    {
        ActivityManager myManager = (ActivityManager) ct.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 running services are checked, so a service beyond that count reports
        // false.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(100);
        for (int i = 0; i < runningService.size(); i++)
        {
            // Matches on the fully qualified class name, so a simple name never matches.
            if (runningService.get(i).service.getClassName().equals(ServiceName))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarMode(this, false, R.color.detailbackground);
        // The language is applied before the layout inflates so its strings come out in the chosen
        // language.
        setLanguage();
        // A zero layout id skips binding and initView, so the header fields stay null until the
        // subclass binds them.
        if (getLayoutId() == 0) return;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on resume so a language changed on another screen shows here on return.
        setLanguage();
    }

    public void setLanguage() {
        AppLanguageUtil.changeAppLanguage(this, getAppLanguage(this));
    }

    private String getAppLanguage(Context context) {
        // The stored id 0, which is also the default when unset, gives Chinese; any other value
        // gives English.
        int languageId1 = (int) SharedPreferencUtils.getSetting("language_choice", "id", Integer.class, 0);
        //判断是否为中文版本
        if (languageId1== 0) {
            return FirstCamproUtils.ZH_CN;
        } else {
            return FirstCamproUtils.ENGLISH;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void fullScreen(Activity activity) {
        // Does nothing below KitKat; Lollipop and later lay out under a transparent status bar,
        // while KitKat only makes it translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

}
