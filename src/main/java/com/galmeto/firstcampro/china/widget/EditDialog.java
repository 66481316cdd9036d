package com.galmeto.firstcampro.china.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;

/**
 * 描述: 带一个输入框的对话框（添加/重命名标签、快速设置）
 * Confirm closes the dialog and calls the listener, which reads the text with getMsg(); cancel
 * only closes it. The text stays until cleanMsg(), so a reused dialog can be cleared first.
 */
public class EditDialog extends Dialog {

    private IDialogDismiss iDialogDismiss;
    private EditTextWithDel mEtInput;

    /**
     * 点击确定按钮后回调
     */
    public interface IDialogDismiss {
        void onDismiss();
    }

    public EditDialog(Context context, String title, String msg) {
        this(context, title, msg, null);
    }

    /**
     * @param msg  text put in the field, may be null
     * @param hint hint of the empty field, may be null
     */
    public EditDialog(Context context, String title, String msg, String hint) {
        super(context, R.style.WidgetDialog);
        setContentView(R.layout.widget_dialog_edit);
        ((TextView) findViewById(R.id.widget_tv_title)).setText(title);
        mEtInput = (EditTextWithDel) findViewById(R.id.widget_et_input);
        if (msg != null) {
            mEtInput.setText(msg);
            mEtInput.setSelection(mEtInput.length());
        }
        if (hint != null) {
            mEtInput.setHint(hint);
        }
        findViewById(R.id.widget_bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (iDialogDismiss != null) {
                    iDialogDismiss.onDismiss();
                }
            }
        });
        findViewById(R.id.widget_bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public String getMsg() {
        return mEtInput.getText().toString();
    }

    public void cleanMsg() {
        mEtInput.setText("");
    }

    public void setDialogDismiss(IDialogDismiss iDialogDismiss) {
        this.iDialogDismiss = iDialogDismiss;
    }
}
