/*
 * Edits a send-mode count and a sending-file format index, both received as strings in the launch
 * Intent. back() returns them in a RESULT_OK Intent under the same keys. initView reads the extras
 * first, then attaches the seek-bar listener, then calls loadData. loadData shows the count and
 * picks the title and format option array from the product id and camera model, hiding the format
 * row for ids other than 103/104/106/107. Tapping the format row opens SingleSelectActivity, whose
 * "Position" result becomes the new format index and is redrawn through loadData.
 */
package com.galmeto.firstcampro.china.setting;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.base.BaseMvpFragment;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.widget.ProgressTextView;

import java.util.ArrayList;

public class SendModeActivity extends BaseMvpActivity {

    /**
     * These keys are used both for the launch extras and for the result Intent, so the caller
     * reads the result with the same names.
     */
    public static final String KEY_SEND_MODE_ON_OFF = "SendModeOnOff";
    public static final String KEY_SEND_MODE_VALUE = "SendMode";
    public static final String KEY_SEND_MODE_FORMAT = "send_mode_format";
    public static final String KEY_PRODUCT_ID = "productid";
    public static final String KEY_CAMERA_MODEL = "cameraModel";
    /**
     * Checked in onActivityResult to recognise the format picker's reply.
     */
    public static final int REQUEST_CODE_SENDING_FORMAT = 1;
    protected String sendModeOnOff;
    private String sendModeValue;
    private String sendModeFormat;
    private String productId;

    @BindView(R.id.ptv_open_persentage)
    ProgressTextView mProgressTextView;
    @BindView(R.id.sb_number)
    SeekBar mSeekBar;
    @BindView(R.id.rlayout_send_mode_explain_format_container)
    RelativeLayout rLayotSendModeExplainFormatContainer;
    @BindView(R.id.tv_send_mode_explain_format)
    TextView tvSendModeExplainFormat;

    /**
     * Mirrors the seek bar position; the +/- buttons step from it, and initIntentData seeds it
     * from the passed count.
     */
    private int mProgress = 0;
    private int cameraModel;//1 为uml5

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_mode;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.sendMode));
        initIntentData(getIntent());
        // productId must be non-null here. These three ids get the alternate title whatever the
        // camera model, while loadData sets it again only when cameraModel is nonzero.
        if(productId.equals("104") ||productId.equals("106") ||productId.equals("107")){
            setTitle(getString(R.string.sendModeuml5));
        }
        // The listener is attached before loadData, so when loadData's setProgress changes the bar
        // it also passes through onProgressChanged.
        initListener();
        loadData();
    }

    public void loadData() {
        // The value was already parsed in initIntentData, so reaching here means it is numeric.
        mSeekBar.setProgress(Integer.valueOf(sendModeValue));
        mProgressTextView.setProgress(Integer.valueOf(sendModeValue), sendModeValue);

        if (productId.equals("103")||productId.equals("104")||productId.equals("106")||productId.equals("107")) {
            // Default list, kept for "103", and for "104"/"106"/"107" when cameraModel is 0.
            // Example: productId "106" with cameraModel 1 switches to the uml5 list.
            ArrayList<String> formatList =
                    FormatUtils.getNativeStringList(this, R.array.uml_cn_sending_file_format_options);
            if(cameraModel!=0&&(productId.equals("104")||productId.equals("106")||productId.equals("107"))){
                setTitle(getString(R.string.sendModeuml5));
                formatList = FormatUtils.getNativeStringList(this, R.array.uml5_cn_sending_file_format_options);
            }
            if (sendModeFormat != null) {
                // sendModeFormat is an index into the chosen list: "2" shows the third entry, and
                // an index past the end throws.
                tvSendModeExplainFormat.setText(formatList.get(Integer.parseInt(sendModeFormat)));
            }
        } else {
            // Other products have no format choice, so the row is hidden; back() still returns
            // sendModeFormat unchanged.
            rLayotSendModeExplainFormatContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Sends no camera model, so initIntentData reads 0 and the default format list is used. The
     * on/off extra is always "1".
     */
    public static void openActivityForResult(BaseMvpFragment fragment, String sendModeValue, String sendModeFormat,
                                             String productId, int requestCode) {
        Intent i = new Intent();
        i.setClass(fragment.getActivity(), SendModeActivity.class);
        i.putExtra(KEY_SEND_MODE_ON_OFF, "1");
        i.putExtra(KEY_SEND_MODE_VALUE, sendModeValue);
        i.putExtra(KEY_SEND_MODE_FORMAT, sendModeFormat);
        i.putExtra(KEY_PRODUCT_ID, productId);
        fragment.startActivityForResult(i, requestCode);
    }
    public static void openActivityForResult(BaseMvpFragment fragment,int cameraModel , String sendModeValue, String sendModeFormat,
                                             String productId, int requestCode) {
        Intent i = new Intent();
        i.setClass(fragment.getActivity(), SendModeActivity.class);
        i.putExtra(KEY_SEND_MODE_ON_OFF, "1");
        i.putExtra(KEY_SEND_MODE_VALUE, sendModeValue);
        i.putExtra(KEY_SEND_MODE_FORMAT, sendModeFormat);
        i.putExtra(KEY_PRODUCT_ID, productId);
        i.putExtra(KEY_CAMERA_MODEL, cameraModel);
        fragment.startActivityForResult(i, requestCode);
    }

    private void initIntentData(Intent intent) {
        sendModeOnOff = intent.getStringExtra(KEY_SEND_MODE_ON_OFF);
        sendModeValue = intent.getStringExtra(KEY_SEND_MODE_VALUE);
        sendModeFormat = intent.getStringExtra(KEY_SEND_MODE_FORMAT);
        productId = intent.getStringExtra(KEY_PRODUCT_ID);

        // A null or non-numeric count throws here during initView.
        mProgress = Integer.parseInt(sendModeValue);
        // 0 when the caller used the overload without a camera model.
        cameraModel = intent.getIntExtra(KEY_CAMERA_MODEL,0);

    }

    private void initListener() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Records the position where a drag ends.
                sendModeValue = String.valueOf(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps mProgress, sendModeValue and the label in step on every change, whether it
                // comes from a drag, the +/- buttons or loadData.
                mProgress = progress;
                sendModeValue = String.valueOf(progress);
                mProgressTextView.setProgress(progress, progress + "");
            }
        });
    }

    @Override
    public void back(View view) {
        // The result always reports on/off as "1"; String.valueOf turns a null format into the
        // text "null".
        Intent intent = new Intent();
        intent.putExtra(KEY_SEND_MODE_ON_OFF, "1");
        intent.putExtra(KEY_SEND_MODE_VALUE, String.valueOf(sendModeValue));
        intent.putExtra(KEY_SEND_MODE_FORMAT, String.valueOf(sendModeFormat));
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.bt_more)
    public void addSendTimes(View view){
        // 99 is the upper bound for the button. Otherwise, 42 becomes 43 through setProgress, and
        // onProgressChanged then updates mProgress and the label.
        if(mProgress==99){
            return;
        }
        mSeekBar.setProgress(mProgress+1);
    }
    @OnClick(R.id.bt_less)
    public void reduceSendTimes(View view){
        // 0 is the lower bound; a press at 0 is ignored.
        if(mProgress==0){
            return;
        }
        mSeekBar.setProgress(mProgress-1);
    }
    @OnClick(R.id.rlayout_send_mode_explain_format_container)
    public void onClickSendModeExplainFormat(View view) {
        // Must choose the same list as loadData, so the picked index maps to the entry that
        // loadData later displays.
        ArrayList<String> formatList =
                FormatUtils.getNativeStringList(this, R.array.uml_cn_sending_file_format_options);
        if(cameraModel!=0&&(productId.equals("104")||productId.equals("106")||productId.equals("107"))){
            formatList = FormatUtils.getNativeStringList(this, R.array.uml5_cn_sending_file_format_options);
        }
        // With no current format, no picker is opened.
        if (sendModeFormat != null) {
            SingleSelectActivity.openActivityForResult(this, getString(R.string.uml4_cn_sending_file_limit_format),
                    formatList, Integer.parseInt(sendModeFormat), REQUEST_CODE_SENDING_FORMAT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK == resultCode && REQUEST_CODE_SENDING_FORMAT == requestCode) {
            try {
                // -1 when the "Position" extra is absent, which leaves the format unchanged. A
                // null data Intent throws inside the try and is only printed.
                int index = data.getIntExtra("Position", -1);
                if (index >= 0) {
                    sendModeFormat = String.valueOf(index);
                    loadData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
