package com.galmeto.firstcampro.china.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;

/**
 * 描述: 只有一个确定按钮的提示框
 * The dialog cannot be cancelled with back or an outside touch, so the confirm button is the
 * only way out and its callback always runs.
 */
public class AlertDialog extends Dialog {

    private IDialogDismiss iDialogDismiss;
    private TextView mTvMsg;

    /**
     * 点击确定按钮后回调
     */
    public interface IDialogDismiss {
        void onDismiss();
    }

    public AlertDialog(Context context) {
        super(context, R.style.WidgetDialog);
        setContentView(R.layout.widget_dialog_one_button);
        setCancelable(false);
        mTvMsg = (TextView) findViewById(R.id.widget_tv_msg);
        findViewById(R.id.widget_bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, so the callback may open the next dialog or finish the screen.
                dismiss();
                if (iDialogDismiss != null) {
                    iDialogDismiss.onDismiss();
                }
            }
        });
    }

    public static AlertDialog createOneButton(Context context) {
        return new AlertDialog(context);
    }

    public void setMsg(String msg) {
        mTvMsg.setText(msg);
    }

    /**
     * A null listener only closes the dialog.
     */
    public void setOnDissmiss(IDialogDismiss iDialogDismiss) {
        this.iDialogDismiss = iDialogDismiss;
    }
}
