/*
 * Dialog helpers for screens built on FragmentActivity, matching those of BaseActivity: the
 * shorter overloads pass null for missing arguments until the fullest form builds and shows the
 * dialog. The latest one- and two-button dialogs are kept in fields so onDestroy can dismiss any
 * that are still showing.
 */
package com.galmeto.firstcampro.china;

import androidx.fragment.app.FragmentActivity;

import com.galmeto.firstcampro.china.widget.AlertDialog;
import com.galmeto.firstcampro.china.widget.TwoButtonAlertDialog;

public class BaseFragmentActivity extends FragmentActivity {
    protected void showOneButtonDialog(String msg) {
        showOneButtonDialog(msg, null);
    }

    /**
     * Null or empty messages are ignored; each call builds a new dialog and replaces the stored
     * one.
     */
    protected void showOneButtonDialog(String msg, AlertDialog.IDialogDismiss idd) {
        if (msg == null || msg.length() == 0) {
            return;
        }
        oneButtondialog = AlertDialog.createOneButton(this);
        oneButtondialog.setOnDissmiss(idd);
        oneButtondialog.setMsg(msg);
        oneButtondialog.show();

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

    private TwoButtonAlertDialog twoButtondialog;

    /**
     * Only a null message is ignored; null button texts fall back to the app's cancel and OK
     * strings.
     */
    protected void showTwoButtonDialog(String msg, TwoButtonAlertDialog.ITwoButtonDialogDismiss dismiss, TwoButtonAlertDialog.ITwoButtonDialogCancle cancle, String cancleText, String confirmText) {
        if (msg == null) return;
        twoButtondialog = TwoButtonAlertDialog.createTwoButton(this);
        if (cancleText != null) {
            twoButtondialog.setCancleText(cancleText);
        } else
            twoButtondialog.setCancleText(getString(R.string.title_bar_btn_cancel_text));
        if (confirmText != null) {
            twoButtondialog.setConfirmText(confirmText);
        } else
            twoButtondialog.setConfirmText(getString(R.string.dialog_btn_ok_text));
        twoButtondialog.setOnDissmiss(dismiss);
        twoButtondialog.setOnCancle(cancle);
        twoButtondialog.setMsg(msg);
        twoButtondialog.show();
    }

    private AlertDialog oneButtondialog;

    @Override
    protected void onDestroy() {
        // Dismissed here, before super.onDestroy, while the dialogs' window is still present.
        if (oneButtondialog != null && oneButtondialog.isShowing()) {
            oneButtondialog.dismiss();
            oneButtondialog = null;
        }
        if (twoButtondialog != null && twoButtondialog.isShowing()) {
            twoButtondialog.dismiss();
            twoButtondialog = null;
        }

        super.onDestroy();
    }
}
