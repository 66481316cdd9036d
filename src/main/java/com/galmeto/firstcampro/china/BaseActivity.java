/*
 * Base screen for the app's activities: it sets a shared header layout, applies the saved app
 * language, registers with BaseActivityManager and EventBus, and offers helpers for the header,
 * dialogs, toasts and a progress dialog. Subclasses call one of the init overloads after onCreate
 * to fill the header, and every overload ends in the six-argument form. Network responses reach
 * the activity through the static listener classes, which close the progress dialog and then call
 * the overridable success or error hook. onDestroy undoes what onCreate and the dialog helpers set
 * up, including the popup held in a static field of FirstCamproCoreRequest.
 */
package com.galmeto.firstcampro.china;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alivc.player.VcPlayerLog;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.event.UpdateDataEvent;
import com.galmeto.firstcampro.china.util.AppLanguageUtil;
import com.galmeto.firstcampro.china.utils.BaseActivityManager;
import com.galmeto.firstcampro.china.utils.Constants;
import com.galmeto.firstcampro.china.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.china.widget.AlertDialog;
import com.galmeto.firstcampro.china.widget.CustomProgressDialog;
import com.galmeto.firstcampro.china.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.china.widget.TwoButtonAlertDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {

    /**
     * Header views stay null until init runs, so subclass code that uses them must come after
     * init.
     */
    protected TextView mTvTitle;
    protected LinearLayout mBtLeft;
    protected LinearLayout mBtRight;
    /**
     * Created once in onCreate and used by init to inflate custom content for the header buttons.
     */
    private LayoutInflater inflater;
    /**
     * Hold only the most recent one- and two-button dialogs so onDestroy can dismiss them;
     * repeated show calls replace the reference.
     */
    private AlertDialog oneButtondialog;
    private TwoButtonAlertDialog towButtondialog;

    /**
     * One toast is reused by showToast, so a new message replaces the text of the current toast
     * instead of queuing another.
     */
    private Toast toast;
    private CustomProgressDialog mProgressDialog;
    // 两次点击按钮之间的点击间隔必须大于500毫秒
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Time of the last accepted touch in epoch milliseconds; 0 means none yet, so the first check
     * always passes.
     */
    private long touchTime = 0;

    /**
     * Debounces clicks: it returns true and records the time only when more than
     * MIN_CLICK_DELAY_TIME ms have passed since the last accepted touch, and rejected touches do
     * not move that time. Touches at 1000, 1300 and 1600 ms give true, false (300 ms gap) and true
     * (600 ms after 1000).
     */
    protected boolean isTouchEnable() {
        long currentTime = System.currentTimeMillis();
        boolean flag = false;
        if ((currentTime - touchTime) > MIN_CLICK_DELAY_TIME) {
            flag = true;
            touchTime = currentTime;
        }
        return flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set before setContentView so the header layout and its strings are
        // inflated in the chosen language.
        setLanguage();
        setContentView(R.layout.part_header);
        if (inflater == null) {
            inflater = LayoutInflater.from(this);
        }
        // Registered so BaseActivityManager can track this screen; clickLeft removes it again.
        BaseActivityManager.getAppManager().addActivity(this);
        // Registration needs the @Subscribe method below, and because that method is sticky, the
        // last sticky UpdateDataEvent is delivered at once; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on each resume, so a screen shows the current choice when the user comes
        // back after the language setting changed.
        setLanguage();
    }

    protected void init(String title) {
        init(title, false, false);
    }

    protected void init(String title, boolean showLeft, boolean showRight) {
        init(title, showLeft, showRight, 0, 0, null);
    }

    protected void init(String title, int leftLayoutId, int rightLayoutId) {
        init(title, true, true, leftLayoutId, rightLayoutId, null);
    }

    protected void init(String title, int leftLayoutId, int rightLayoutId, String rightTitle) {
        init(title, true, true, leftLayoutId, rightLayoutId, rightTitle);
    }

    /**
     * Looks up the header views in the current content view, so it must run after the header
     * layout is set; each call adds newly inflated button content to the buttons. For a hidden
     * side no click listener is set and its layout id is ignored.
     */
    protected void init(String title, boolean showLeft, boolean showRight, int leftLayoutId, int rightLayoutId, String rightTitle) {
        mBtLeft = (LinearLayout) findViewById(R.id.bt_header_left);
        mBtRight = (LinearLayout) findViewById(R.id.bt_header_right);
        mTvTitle = (TextView) findViewById(R.id.tv_header_title);
        mTvTitle.setText(title);

        if (showLeft) {
            mBtLeft.setVisibility(View.VISIBLE);
            mBtLeft.setOnClickListener(onLeftButtonClickListener);
            // A layout id of 0 means no custom content: the button is shown with whatever the
            // header layout already holds.
            if (leftLayoutId != 0) {
                // Inflated without a parent, so the layout_* attributes on the root of the
                // inflated layout are not applied when it is added to the button.
                View leftView = inflater.inflate(leftLayoutId, null);
                mBtLeft.addView(leftView);
            }
        } else {
            mBtLeft.setVisibility(View.GONE);
        }

        if (showRight) {
            mBtRight.setVisibility(View.VISIBLE);
            mBtRight.setOnClickListener(onRightButtonClickListener);
            if (rightLayoutId != 0) {
                View rightView = inflater.inflate(rightLayoutId, null);
                // The custom right view may hold a tv_title, whose text is shortened to fit the
                // header.
                TextView tv_title = (TextView) rightView.findViewById(R.id.tv_title);
                if (tv_title != null) {
                    int allLength = 10;
                    int titleContainLength = allLength - 1;
                    String title1 = tv_title.getText().toString();
                    // Text whose trimmed length is 9 or more keeps its first 8 characters plus
                    // "...", so "Downloads1" (10 characters) becomes "Download...". The check uses
                    // the trimmed text but the cut uses the untrimmed text.
                    if (title1.trim().length() >= titleContainLength) {
                        title1 = tv_title.getText().toString().substring(0, titleContainLength - 1) + "...";
                    } else {
                        title1 = tv_title.getText().toString();
                    }
                    tv_title.setText(title1);
                }
                mBtRight.addView(rightView);
                // An explicit rightTitle replaces the layout's text with the same 9-character
                // threshold, for example "ABCDEFGHIJ" shows as "ABCDEFGH...". It only takes effect
                // when rightLayoutId is non-zero.
                if (rightTitle != null) {
                    TextView tvTitle = (TextView) rightView.findViewById(R.id.tv_title);
                    int allLength = 10;
                    int titleContainLength = allLength - 1;
                    String tvRightTitle = rightTitle;
                    if (rightTitle.length() >= titleContainLength) {
                        tvRightTitle = rightTitle.substring(0, titleContainLength - 1) + "...";
                    }
                    tvTitle.setText(tvRightTitle);
                }
            }
        } else {
            mBtRight.setVisibility(View.GONE);
        }

    }

    /**
     * Default action for the left button and for back; a subclass that overrides it changes both,
     * since onBackPressed calls it too.
     */
    protected void clickLeft() {
        BaseActivityManager.getAppManager().finishActivity(this);
        this.finish();
    }

    public void showProgressDialog() {
        // Uses a 15000 ms timeout and no message.
        showProgressDialog(15000, null);//自定义加载超时时间和消息
    }

    /**
     * timeOut and the listener apply only when a new dialog is created; while one exists, later
     * calls just show it again with its first timeout. Touching outside does not close it.
     */
    protected void showProgressDialog(int timeOut, String message) {
        if (mProgressDialog == null) {
            mProgressDialog = CustomProgressDialog.createDialog(BaseActivity.this);
            mProgressDialog.setTimeOut(timeOut, new CustomProgressDialog.OnTimeOutListener() //超时接口处理
            {
                @Override
                public void onTimeOut(CustomProgressDialog pd) {
                }
            });
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    protected boolean isShowProgress() {
        if (mProgressDialog != null) {
            return mProgressDialog.isShowing();
        }
        return false;
    }

    protected CustomProgressDialog getCustomProgressDialog() {
        return mProgressDialog;
    }

    /**
     * Clearing the field makes the next showProgressDialog build a fresh dialog with the timeout
     * it is given.
     */
    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    protected void showNetErrorDialog(String msg) {
        showNetErrorDialog(msg, new OneButtonNetErrorDialog.INetDialogDismiss() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Builds a new dialog on each call and keeps no reference to it.
     */
    protected void showNetErrorDialog(String msg, OneButtonNetErrorDialog.INetDialogDismiss dismissCallBack) {
        OneButtonNetErrorDialog mDialog = OneButtonNetErrorDialog.createOneButton(BaseActivity.this);
        mDialog.setMsg(msg);
        mDialog.setOnDissmiss(dismissCallBack);
        mDialog.show();
    }

    protected void showTwoButtonDialog(String msg) {
        showTwoButtonDialog(msg, null, null);
    }

    protected void showTwoButtonDialog(String msg, TwoButtonAlertDialog.ITwoButtonDialogDismiss dismiss, TwoButtonAlertDialog.ITwoButtonDialogCancle cancle) {
        showTwoButtonDialog(msg, dismiss, cancle, null);
    }

    protected void showTwoButtonDialog(String msg, TwoButtonAlertDialog.ITwoButtonDialogDismiss dismiss, TwoButtonAlertDialog.ITwoButtonDialogCancle cancle, String cancleText) {
        showTwoButtonDialog(msg, dismiss, cancle, cancleText, null);
    }

    /**
     * A null message shows nothing, but an empty one still opens the dialog. Null button texts
     * fall back to the app's cancel and OK strings, and the new dialog replaces the one held in
     * towButtondialog.
     */
    protected void showTwoButtonDialog(String msg, TwoButtonAlertDialog.ITwoButtonDialogDismiss dismiss, TwoButtonAlertDialog.ITwoButtonDialogCancle cancle, String cancleText, String confirmText) {
        if (msg == null) return;
        towButtondialog = TwoButtonAlertDialog.createTwoButton(BaseActivity.this);
        if (cancleText != null) {
            towButtondialog.setCancleText(cancleText);
        } else
            towButtondialog.setCancleText(getString(R.string.title_bar_btn_cancel_text));
        if (confirmText != null) {
            towButtondialog.setConfirmText(confirmText);
        } else
            towButtondialog.setConfirmText(getString(R.string.dialog_btn_ok_text));
        towButtondialog.setOnDissmiss(dismiss);
        towButtondialog.setOnCancle(cancle);
        towButtondialog.setMsg(msg);
        towButtondialog.show();
    }

    protected void showOneButtonDialog(String msg) {
        showOneButtonDialog(msg, null);
    }

    /**
     * Null or empty messages show nothing.
     */
    protected void showOneButtonDialog(String msg, AlertDialog.IDialogDismiss idd) {
        if (msg == null || msg.length() == 0) {
            return;
        }
        oneButtondialog = AlertDialog.createOneButton(BaseActivity.this);
        oneButtondialog.setOnDissmiss(idd);
        oneButtondialog.setMsg(msg);
        oneButtondialog.show();
    }

    /**
     * Null, empty and the "specialError" marker are suppressed. The toast is built with the
     * application context, so it holds no reference to this activity.
     */
    public void showToast(String msg) {
        if (msg == null || msg.length() == 0 || msg.equals("specialError")) {
            return;
        } else {
            if (toast == null) {
                toast = Toast.makeText(getApplication(), msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }

    /**
     * init attaches this to the left button when that side is shown.
     */
    View.OnClickListener onLeftButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clickLeft();
        }
    };

    View.OnClickListener onRightButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clickRight();
        }
    };

    /**
     * Empty by default; subclasses override it to handle the right header button.
     */
    protected void clickRight() {

    }

    /**
     * Back goes through clickLeft instead of the default finish, so the activity is also removed
     * from BaseActivityManager.
     */
    @Override
    public void onBackPressed() {
        clickLeft();
    }

    /**
     * True when Build.DEVICE matches one of a fixed list of device codes, compared without case;
     * two of the codes only count together with a matching Build.MANUFACTURER. The result is also
     * logged.
     */
    protected boolean isStrangePhone() {
        boolean isStrange = false;
        if ("mx5".equalsIgnoreCase(Build.DEVICE) ||
                "Redmi Note2".equalsIgnoreCase(Build.DEVICE) ||
                "Z00A_1".equalsIgnoreCase(Build.DEVICE) ||
                "hwH60-L02".equalsIgnoreCase(Build.DEVICE) ||
                "hermes".equalsIgnoreCase(Build.DEVICE) ||
                ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER)) ||
                ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER))) {
            isStrange = true;
        }
        VcPlayerLog.e("lfj1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + isStrange);
        return isStrange;
    }

    @Override
    protected void onDestroy() {

        // Only dialogs still showing are dismissed and cleared.
        if (oneButtondialog != null && oneButtondialog.isShowing()) {
            oneButtondialog.dismiss();
            oneButtondialog = null;
        }
        if (towButtondialog != null && towButtondialog.isShowing()) {
            towButtondialog.dismiss();
            towButtondialog = null;
        }
        dismissProgressDialog();

        if (toast != null) {
            toast = null;
        }

        // The force-upgrade popup is a static field of FirstCamproCoreRequest, so destroying any
        // activity based on this class closes it if it is showing.
        if (FirstCamproCoreRequest.forceUpgradePop != null && FirstCamproCoreRequest.forceUpgradePop.isShowing()) {
            FirstCamproCoreRequest.forceUpgradePop.dismiss();
            FirstCamproCoreRequest.forceUpgradePop = null;
        }

        // Unregistered before super.onDestroy to pair with the registration in onCreate, so events
        // stop reaching a finished screen.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }


    /**
     * Public entry used by the static listener classes; it forwards to dismissProgressDialog.
     */
    public void dismissProgress() {
        dismissProgressDialog();
    }

    /**
     * 请求出错回调方法
     *
     * @param tag
     */
    protected void onRequestErrorCallback(String errMsg, int tag) {
    }

    /**
     * 请求返回成功后的回调
     *
     * @param requestTag
     */
    protected void onRequestSuccessCallback(String result, int requestTag) {

    }

    /**
     * 网络请求错误接口回调实现类
     */
    public static class OnRequestErrorListener implements FirstCamproCoreRequest.ErrorResponseListener {
        /**
         * A weak reference lets a finished activity be collected while its request is pending; if
         * it has been collected, the response is dropped.
         */
        private WeakReference<BaseActivity> activityWeakReference;
        private int requestTag;

        public OnRequestErrorListener(BaseActivity activity, int tag) {
            activityWeakReference = new WeakReference<BaseActivity>(activity);
            requestTag = tag;
        }

        @Override
        public void onErrorResponse(String errMsg) {
            // The progress dialog is closed before the hook runs, so the hook can open a new one.
            BaseActivity baseActivity = activityWeakReference.get();
            if (baseActivity != null) {
                baseActivity.dismissProgress();
                baseActivity.onRequestErrorCallback(errMsg, requestTag);
            }
        }
    }

    /**
     * 网络请求成功接口回调实现类
     */
    public static class OnRequestSuccessListener implements FirstCamproCoreRequest.SuccessResponseListener {
        private WeakReference<BaseActivity> activityWeakReference;
        private int requestTag;

        public OnRequestSuccessListener(BaseActivity activity, int tag) {
            activityWeakReference = new WeakReference<BaseActivity>(activity);
            requestTag = tag;
        }

        @Override
        public void onResponse(String result) {
            // Same order as the error path: the progress dialog is closed first, then
            // onRequestSuccessCallback gets the tag given at construction.
            BaseActivity baseActivity = activityWeakReference.get();
            if (baseActivity != null) {
                baseActivity.dismissProgress();
                baseActivity.onRequestSuccessCallback(result, requestTag);
            }
        }
    }

    //EventBus

    /**
     * 接收操作后的数据更新事件
     *
     * @param textEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateDataAfterOperation(UpdateDataEvent textEvent) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Applied again so the stored app language stays in effect after the new configuration.
        super.onConfigurationChanged(newConfig);
        setLanguage();
    }

    /**
     * Reads the "id" value of the "language_choice" setting, defaulting to 1; 0 selects English,
     * and every other value, including the default, selects simplified Chinese.
     */
    private void setLanguage() {
        int def = 1;
        int i = (int) SharedPreferencUitls.getSetting("language_choice", "id", Integer.class, def);
        switch (i) {
            case 0:
                AppLanguageUtil.changeAppLanguage(this, Constants.ENGLISH);
                break;
            default:
                AppLanguageUtil.changeAppLanguage(this, Constants.ZH_CN);
                break;
        }
    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Sets the opacity of this activity's whole window, from 0 (fully transparent) to 1
        // (opaque); it takes effect when the changed attributes are set back on the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
