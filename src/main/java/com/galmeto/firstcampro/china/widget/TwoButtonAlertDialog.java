/*
 * Shows a message with confirm and cancel buttons in a dialog built from a fixed layout and style.
 * The constructor inflates the layout and wires both buttons and the dialog's cancel listener
 * once. The two callback fields are read only when an event happens, so the chained setters may
 * set them at any time before the user acts.
 */
package com.galmeto.firstcampro.china.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;

/**
 * 描述: 确定/取消两个按钮的提示框
 * The setters return the dialog so calls can be chained. Confirm closes the dialog and calls the
 * dismiss listener; cancel, back and an outside touch close it and call the cancel listener.
 */
public class TwoButtonAlertDialog extends Dialog {

    private ITwoButtonDialogDismiss iDialogDismiss;
    private ITwoButtonDialogCancle iDialogCancle;
    private TextView mTvMsg;
    private Button mBtCancel;
    private Button mBtConfirm;

    /**
     * 点击确定按钮后回调
     */
    public interface ITwoButtonDialogDismiss {
        void onDismiss();
    }

    /**
     * 点击取消按钮后回调
     */
    public interface ITwoButtonDialogCancle {
        void onCancle();
    }

    public TwoButtonAlertDialog(Context context) {
        super(context, R.style.WidgetDialog);
        setContentView(R.layout.widget_dialog_two_button);
        mTvMsg = (TextView) findViewById(R.id.widget_tv_msg);
        mBtCancel = (Button) findViewById(R.id.widget_bt_cancel);
        mBtConfirm = (Button) findViewById(R.id.widget_bt_ok);
        mBtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling dismiss rather than cancel here keeps the cancel callback from firing on
                // confirm.
                dismiss();
                if (iDialogDismiss != null) {
                    iDialogDismiss.onDismiss();
                }
            }
        });
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through cancel() instead of calling the callback directly lets one path,
                // the OnCancelListener below, serve this button and the dialog's own cancel
                // events.
                cancel();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (iDialogCancle != null) {
                    iDialogCancle.onCancle();
                }
            }
        });
    }

    /**
     * Same as the constructor; setMsg and the listener setters can be chained on the result.
     */
    public static TwoButtonAlertDialog createTwoButton(Context context) {
        return new TwoButtonAlertDialog(context);
    }

    public TwoButtonAlertDialog setMsg(String msg) {
        mTvMsg.setText(msg);
        return this;
    }

    /**
     * A null listener makes confirm only close the dialog.
     */
    public TwoButtonAlertDialog setOnDissmiss(ITwoButtonDialogDismiss iDialogDismiss) {
        this.iDialogDismiss = iDialogDismiss;
        return this;
    }

    public TwoButtonAlertDialog setOnCancle(ITwoButtonDialogCancle iDialogCancle) {
        this.iDialogCancle = iDialogCancle;
        return this;
    }

    /**
     * Unlike the other setters, this one and setConfirmText return nothing, so they cannot be
     * chained.
     */
    public void setCancleText(String text) {
        mBtCancel.setText(text);
    }

    public void setConfirmText(String text) {
        mBtConfirm.setText(text);
    }
}
