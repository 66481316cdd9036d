/*
 * Lets the user pick a file sending limit from 0 to 99, using a seek bar or minus and plus buttons
 * that step by one, and returns it as a string. The starting value comes from the SendMode extra.
 * The result always reports the limit as switched on, alongside the chosen value.
 * openActivityForResult launches the screen from a fragment, so the result comes back to that
 * fragment.
 */
package com.galmeto.firstcampro.china.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.ProgressTextView;

public class SendingFileLimitActivity extends BaseActivity {
    public static final String KEY_SEND_MODE_ON_OFF = "SendModeOnOff";
    public static final String KEY_SEND_MODE = "SendMode";

    private static final int SEND_MODE_MAX = 99;

    @ViewInject(R.id.sb_number)
    private SeekBar mSeekBar;

    @ViewInject(R.id.ptv_open_persentage)
    private ProgressTextView mProgressTextView;

    /**
     * 是否开启文件发送限制
     */
    protected String sendModeOnOff;

    private String sendMode;

    /**
     * Mirrors the seek bar position. The change listener updates it, and the buttons and clickLeft
     * read it.
     */
    private int mProgress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sending_file_limit_layout);
        UovBaseUtils.inject(this);

        super.init(getResources().getString(R.string.module_settings_device_sending_file_limit), R.layout.layout_back_with_icon, 0);

        initData(getIntent());

        initView();
    }

    public static void openActivityForResult(Fragment fragment, String sendModeOnOff, String sendMode, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), SendingFileLimitActivity.class);
        intent.putExtra(KEY_SEND_MODE_ON_OFF, sendModeOnOff);
        intent.putExtra(KEY_SEND_MODE, sendMode);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Event(R.id.iv_send_reduce)
    private void reduceSendTimes(View view) {
        if (mProgress == 0) return;
        // The buttons do not set mProgress themselves. SeekBar.setProgress fires onProgressChanged
        // when the value changes, and that updates mProgress and the label.
        mSeekBar.setProgress(mProgress - 1);
    }

    @Event(R.id.iv_send_add)
    private void addSendTimes(View view) {
        if (mProgress == SEND_MODE_MAX) return;
        mSeekBar.setProgress(mProgress + 1);
    }

    private void initData(Intent intent) {
        sendModeOnOff = intent.getStringExtra(KEY_SEND_MODE_ON_OFF);
        sendMode = intent.getStringExtra(KEY_SEND_MODE);
        // 文件发送限制总是为on
        sendModeOnOff = "1";
        // The SendMode extra must be a decimal integer string; otherwise parsing throws and the
        // screen cannot open.
        mProgress = Integer.parseInt(sendMode);
    }

    private void initView() {
        // This runs before the listener is attached, so the label is set here directly with the
        // starting value.
        mSeekBar.setProgress(Integer.valueOf(sendMode));
        mProgressTextView.setProgress(Integer.valueOf(sendMode), sendMode);
        mSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            mProgress = progress;
            mProgressTextView.setProgress(progress, progress + "");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // sendMode is refreshed only when a drag ends. clickLeft returns mProgress instead,
            // which also reflects button steps.
            sendMode = String.valueOf(seekBar.getProgress());
        }
    };

    @Override
    protected void clickLeft() {
        Intent intent = new Intent();
        // Always reports the limit as on, matching the value forced in initData.
        intent.putExtra(KEY_SEND_MODE_ON_OFF, "1");
        intent.putExtra(KEY_SEND_MODE, String.valueOf(mProgress));
        setResult(RESULT_OK, intent);
        finish();
    }
}
