package com.galmeto.firstcampro.china.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * One toast whose text can be replaced, so a new message does not queue behind the last one.
 */
public class ToastUtil {

    private final Toast toast;

    public ToastUtil(Context context, String text) {
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    public void setmText(String text) {
        toast.setText(text);
    }

    public void show() {
        toast.show();
    }
}
