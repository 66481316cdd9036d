package com.galmeto.firstcampro.china.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Count-down on a "get code" button: while it runs the button is disabled and shows the seconds
 * left; at the end it shows its own text again and can be pressed.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final Activity activity;
    private final Button button;
    private final CharSequence text;

    public CountDownTimerUtils(Activity activity, Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.isFinishing()) {
            cancel();
            return;
        }
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
