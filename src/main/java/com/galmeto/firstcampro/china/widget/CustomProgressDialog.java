package com.galmeto.firstcampro.china.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galmeto.firstcampro.china.R;

/**
 * 描述: 加载中对话框，显示超过超时时间后自动关闭
 * The timeout counts from each show. When it runs out while the dialog is still showing, the
 * dialog is dismissed and the listener is told.
 */
public class CustomProgressDialog extends Dialog {

    private int timeOut;
    private OnTimeOutListener onTimeOutListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
                if (onTimeOutListener != null) {
                    onTimeOutListener.onTimeOut(CustomProgressDialog.this);
                }
            }
        }
    };

    public interface OnTimeOutListener {
        void onTimeOut(CustomProgressDialog dialog);
    }

    public CustomProgressDialog(Context context) {
        super(context, R.style.WidgetDialog);
        setContentView(R.layout.widget_dialog_progress);
    }

    public static CustomProgressDialog createDialog(Context context) {
        return new CustomProgressDialog(context);
    }

    /**
     * @param timeOut milliseconds; 0 or less never times out
     */
    public void setTimeOut(int timeOut, OnTimeOutListener onTimeOutListener) {
        this.timeOut = timeOut;
        this.onTimeOutListener = onTimeOutListener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        handler.removeCallbacks(timeOutRunnable);
        if (timeOut > 0) {
            handler.postDelayed(timeOutRunnable, timeOut);
        }
    }

    @Override
    protected void onStop() {
        handler.removeCallbacks(timeOutRunnable);
        super.onStop();
    }
}
