/*
 * Lets the user set a numeric send value with a seek bar and plus/minus buttons, and pick a
 * sending file format from a string-array resource, then hands both back to the caller.
 * openActivityForResult packs the starting values into the Intent. onCreate injects the views,
 * reads those extras, shows them and attaches the seek bar listener. After start-up the seek bar
 * listener is where mProgress and sendModeValue change, so the buttons only move the bar. The
 * format row opens a single-select screen whose result refreshes the label, and the back action
 * returns the current values as RESULT_OK.
 */
package com.galmeto.firstcampro.china.setting.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.BaseFragment;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.setting.SingleSelectActivity;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.ProgressTextView;

import java.util.ArrayList;

public class SendModeActivity extends BaseActivity {

    @ViewInject(R.id.sb_number)
    private SeekBar mSeekBar;

    @ViewInject(R.id.ptv_open_persentage)
    private ProgressTextView mProgressTextView;

    /**
     * 进度
     */
    private int mProgress = 0;

    public static final String KEY_SEND_MODE_VALUE = "SendMode";
    public static final String KEY_SEND_MODE_ON_OFF = "SendModeOnOff";
    public static final String KEY_SEND_MODE_FORMAT = "send_mode_format";
    public static final String KEY_PRODUCT_ID = "productid";
    public static final int REQUEST_CODE_SENDING_FORMAT = 1;

    protected String sendModeOnOff;
    private String sendModeValue;
    private String sendModeFormat;

    @ViewInject(R.id.rlayout_send_mode_explain_format_container)
    private RelativeLayout rLayotSendModeExplainFormatContainer;
    @ViewInject(R.id.tv_send_mode_explain_format)
    private TextView tvSendModeExplainFormat;

    private String productId;

    /**
     * Always marks the mode as on ("1"). Both mode and sendModeFormat, when not null, must be
     * decimal integer strings, because onCreate parses them.
     */
    public static void openActivityForResult(BaseFragment fragment, String mode, String sendModeFormat, String pid, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), SendModeActivity.class);
        intent.putExtra(KEY_SEND_MODE_ON_OFF, "1");
        intent.putExtra(KEY_SEND_MODE_VALUE, mode);
        intent.putExtra(KEY_SEND_MODE_FORMAT, sendModeFormat);
        intent.putExtra(KEY_PRODUCT_ID, pid);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_mode_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.sendMode), R.layout.layout_back_with_icon, 0);
        // The extras must be read before initView, which parses sendModeValue and sendModeFormat.
        initIntentData(getIntent());
        initView();
        initListener();

    }

    private void initIntentData(Intent intent) {
        sendModeOnOff = intent.getStringExtra(KEY_SEND_MODE_ON_OFF);
        sendModeValue = intent.getStringExtra(KEY_SEND_MODE_VALUE);
        sendModeFormat = intent.getStringExtra(KEY_SEND_MODE_FORMAT);
        productId = intent.getStringExtra(KEY_PRODUCT_ID);
        // A null or non-numeric mode value throws NumberFormatException here, which ends onCreate.
        mProgress = Integer.parseInt(sendModeValue);
    }

    private void initView() {
        mSeekBar.setProgress(Integer.valueOf(sendModeValue));
        mProgressTextView.setProgress(Integer.valueOf(sendModeValue), sendModeValue);
        // The stored format is a decimal index into this list, e.g. "2" shows the third option; an
        // index outside the list throws from get.
        ArrayList<String> sendingFormatList = FormatUtils.getNativeStringList(this, R.array.uml_cn_sending_file_format_options);
        if (null != sendModeFormat) {
            int index = Integer.parseInt(sendModeFormat);
            tvSendModeExplainFormat.setText(sendingFormatList.get(index));
        }
    }

    private void initListener() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // This runs for button-driven setProgress calls as well as for drags, so it keeps
                // mProgress, the string value and the label in step with the bar.
                mProgress = i;
                sendModeValue = String.valueOf(i);
                mProgressTextView.setProgress(i, "" + i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Re-reads the final position, which matches what onProgressChanged already
                // stored.
                sendModeValue = String.valueOf(seekBar.getProgress());
            }
        });
    }

    @Override
    protected void clickLeft() {
        // The result always reports the mode as on, and String.valueOf turns a null format into
        // the text "null".
        Intent intent = new Intent();
        intent.putExtra(KEY_SEND_MODE_ON_OFF, "1");
        intent.putExtra(KEY_SEND_MODE_VALUE, String.valueOf(sendModeValue));
        intent.putExtra(KEY_SEND_MODE_FORMAT, String.valueOf(sendModeFormat));
        setResult(RESULT_OK, intent);
        // setResult is called first so the result is in place before the base back handling runs.
        super.clickLeft();
    }

    @Event(R.id.iv_seekbar_add)
    private void addSendTimes(View view) {
        // The buttons stop at 0 and 99; e.g. at 98 a tap sets 99 and the next tap returns. If the
        // bar's maximum is lower, setProgress clamps the value.
        if (mProgress == 99) {
            return;
        }
        mSeekBar.setProgress(mProgress + 1);
    }

    @Event(R.id.iv_seekbar_reduce)
    private void reduceSendTimes(View view) {
        if (mProgress == 0) {
            return;
        }
        mSeekBar.setProgress(mProgress - 1);
    }

    @Event(R.id.rlayout_send_mode_explain_format_container)
    private void onClickSendModeExplainFormat(View view) {
        ArrayList<String> sendingFormatList = FormatUtils.getNativeStringList(this, R.array.uml_cn_sending_file_format_options);
        // Without a current format there is no selected index to pass, so the picker does not
        // open.
        if (null != sendModeFormat) {
            SingleSelectActivity.openActivityForResult(this, getString(R.string.uml4_cn_sending_file_limit_format), sendingFormatList, Integer.parseInt(sendModeFormat), REQUEST_CODE_SENDING_FORMAT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SENDING_FORMAT:
                if (RESULT_OK == resultCode) {
                    try {
                        // The picker returns the chosen position under "Position", and -1 when it
                        // is absent leaves the format unchanged. A null data Intent throws inside
                        // the try and is only logged.
                        int selectIndex = data.getIntExtra("Position", -1);
                        if (selectIndex >= 0) {
                            sendModeFormat = String.valueOf(selectIndex);
                            // initView also resets the bar and label from sendModeValue, which
                            // already holds the latest position, so the chosen value is kept.
                            initView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
