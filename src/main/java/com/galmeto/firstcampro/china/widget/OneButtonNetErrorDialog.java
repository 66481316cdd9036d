/*
 * Builds a full-screen net-error dialog from net_error_dialog and wires its ok and cancel buttons
 * to callbacks. createOneButton must run first: it stores the new dialog in the static alertDialog
 * and sets its layout. The setters then look up views on that static instance and return it for
 * chaining. Clicking ok dismisses the dialog and then calls onDismiss; clicking cancel cancels it
 * and then calls onCancle. Each createOneButton call replaces the static reference, so the setters
 * on any instance act on the latest dialog created.
 */
package com.galmeto.firstcampro.china.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;

/**
 * 描述: 只有一个按钮的弹出框
 */
public class OneButtonNetErrorDialog extends Dialog {
    /**
     * 管理弹出框，避免多个弹出框
     */
    public static OneButtonNetErrorDialog alertDialog = null;
    /**
     * 执行dismiss方法的监听
     */
    private INetDialogDismiss iDialogDismiss;
    /**
     * 执行cancel方法的监听
     */
    private INetDialogCancle iDialogCancle;

    private String mMsg;


    /**
     * 当点击ok按钮，改变dialog的状态，并通过接口回调通知activity
     */
    public interface INetDialogDismiss {
        void onDismiss();
    }

    /**
     * 当点击cancel按钮，改变dialog的状态，并通过接口回调通知activity
     */
    public interface INetDialogCancle {
        void onCancle();
    }

    public OneButtonNetErrorDialog(Context context) {
        // No layout is set here, so the setters need createOneButton, which calls setContentView
        // before any view lookup.
        super(context, R.style.Dialog_Fullscreen);
    }

    /**
     * 初始化Dialog控件
     */
    public static OneButtonNetErrorDialog createOneButton(Context context) {
        alertDialog = new OneButtonNetErrorDialog(context);
        // 加载布局
        alertDialog.setContentView(R.layout.net_error_dialog);
        return alertDialog;
    }

    /**
     * 给dialog控件赋值
     */
    public OneButtonNetErrorDialog setOnDissmiss(INetDialogDismiss iDialogDismiss) {
        this.iDialogDismiss = iDialogDismiss;
        if (null != alertDialog) {
            // The layout must already be set, or findViewById finds no button and
            // setOnClickListener fails.
            Button confirmBtn = (Button) alertDialog.findViewById(R.id.bt_dialog_ok);
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback runs, so the listener sees it
                    // already closing.
                    if (null != alertDialog) {
                        alertDialog.dismiss();
                    }
                    if (null != iDialogDismiss) {
                        iDialogDismiss.onDismiss();// 回调
                    }
                }
            });
        } else {
            // With no static dialog there is no button to wire, so this instance is cancelled
            // instead and the method returns null.
            cancel();
        }
        return alertDialog;
    }


    /**
     * 给dialog控件赋值
     */
    public OneButtonNetErrorDialog setOnCancle(INetDialogCancle iDialogCancle) {
        this.iDialogCancle = iDialogCancle;
        // Unlike setOnDissmiss, nothing is cancelled when no dialog exists; the listener is only
        // stored and null is returned.
        if (null != alertDialog) {
            Button cancelBtn = (Button) alertDialog.findViewById(R.id.bt_dialog_cancel);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != alertDialog) {
                        alertDialog.cancel();
                    }
                    if (null != iDialogCancle) {
                        iDialogCancle.onCancle();// 回调
                    }
                }
            });
        }
        return alertDialog;
    }

    /**
     * Keeps the text in mMsg and shows it in tv_dialog_msg of the static dialog. Returns that
     * dialog for chaining, or null if none was created.
     */
    public OneButtonNetErrorDialog setMsg(String msg) {
        mMsg = msg;
        if (null != alertDialog) {
            TextView mTvContent = (TextView) alertDialog.findViewById(R.id.tv_dialog_msg);
            mTvContent.setText(mMsg);
        }
        return alertDialog;
    }

}
