/*
 * A send-mode screen where the count is picked from a list instead of a seek bar. The stored
 * device value is mapped to a list position and back, with two encodings chosen by product id. For
 * "109"/"110", "0" is the first entry and values from 100 upward map to entries 1 onward. For
 * other ids, "255" is the first entry and values from 0 upward map to entries 1 onward. The format
 * is picked as in the seek-bar screen, plus an extra uml8pv list for 109/110. Both pickers go
 * through SingleSelectActivity with separate request codes, and back() returns the values in a
 * RESULT_OK Intent.
 */
package com.galmeto.firstcampro.china.setting;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.base.BaseMvpFragment;
import com.galmeto.firstcampro.china.util.FormatUtils;

import java.util.ArrayList;

public class SendModeUmw5pActivity extends BaseMvpActivity {

    public static final String KEY_SEND_MODE_ON_OFF = "SendModeOnOff";
    public static final String KEY_SEND_MODE_VALUE = "SendMode";
    public static final String KEY_SEND_MODE_FORMAT = "send_mode_format";
    public static final String KEY_PRODUCT_ID = "productid";
    public static final String KEY_CAMERA_MODEL = "cameraModel";
    public static final int REQUEST_CODE_SENDING_FORMAT = 1;
    /**
     * Distinguishes the send-time picker's reply from the format picker's in onActivityResult.
     */
    public static final int REQUEST_CODE_SENDING_Time = 2;
    protected String sendModeOnOff;
    private String sendModeValue;
    private String sendModeFormat;
    private String productId;

    @BindView(R.id.rlayout_send_mode_explain_format_container)
    RelativeLayout rLayotSendModeExplainFormatContainer;
    @BindView(R.id.tv_send_mode_explain_format)
    TextView tvSendModeExplainFormat;
    @BindView(R.id.tv_sendtime)
    TextView mtvsendtime;
    @BindView(R.id.fssj)
    TextView mtvfssj;

    private int cameraModel;//1 为uml5

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_mode_umw5p;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.sendMode));
        initIntentData(getIntent());
        // No listeners are needed; loadData draws both the time row and the format row.
        loadData();
    }

    @OnClick(R.id.rlsendtime)
    public void gotoSendTime(View view) {
        // Must pick the same array as loadData, so a list position means the same entry in both
        // places.
        ArrayList<String> TimeList =
                FormatUtils.getNativeStringList(this, R.array.sendtimelabel);
        if (productId.equals("109")||productId.equals("110")) {
            TimeList = FormatUtils.getNativeStringList(this, R.array.sendtimelabeluml8);//uml8p摄像机单独时间菜单
        }
        // Position 0 is the entry for "0" on 109/110 or for "255" on other products.
        int position = 0;
        if (productId.equals("109")||productId.equals("110")) {
            if(!sendModeValue.equals("0")){
                // Example: "103" gives index 3 and position 4, because position 0 is reserved for
                // "0".
                int index =  Integer.parseInt(sendModeValue)-100;
                position = index+1;
            }
        }else{
            if(!sendModeValue.equals("255")){
                // Example: "5" gives position 6; "255" keeps position 0.
                int index =  Integer.parseInt(sendModeValue);
                position = index+1;
            }
        }
        // Only the picker title differs by product; the request code is the same.
        if(productId.equals("109")||productId.equals("110")) {
            SingleSelectActivity.openActivityForResult(this, getString(R.string.yyfs), TimeList,
                    position, REQUEST_CODE_SENDING_Time);
        }else{
            SingleSelectActivity.openActivityForResult(this, getString(R.string.sendtime), TimeList,
                    position, REQUEST_CODE_SENDING_Time);
        }
    }

    public void loadData() {
        // Only "110" gets the alternate title, while "109" keeps the default.
        if(productId.equals("110")){
            setTitle(getString(R.string.sendModeuml5));
        }
        if(productId.equals("109")||productId.equals("110")){
            mtvfssj.setText(getString(R.string.yyfs));
        }
        // Read as a plain array here, while gotoSendTime uses FormatUtils; both must resolve the
        // same resource for positions to match.
        String [] Timearry =  getResources().getStringArray(R.array.sendtimelabel);
        if (productId.equals("109")||productId.equals("110")) {
            Timearry =  getResources().getStringArray(R.array.sendtimelabeluml8);
        }
        int position ;
        if(productId.equals("109")||productId.equals("110")){
            if(sendModeValue.equals("0")){
                mtvsendtime.setText(Timearry[0]);
            }else{
                // Expects "0" or a value of at least 100: "102" gives (102-100)+1 = 3, which shows
                // Timearry[3].
                position = (Integer.parseInt(sendModeValue)-100)+1;
                mtvsendtime.setText(Timearry[position]);
            }
        }else{
            if(sendModeValue.equals("255")){
                mtvsendtime.setText(Timearry[0]);
            }else{
                // Example: "0" shows Timearry[1], and "255" is caught above as the first entry.
                position = Integer.parseInt(sendModeValue)+1;
                mtvsendtime.setText(Timearry[position]);
            }
        }
        ArrayList<String> formatList =
                FormatUtils.getNativeStringList(this, R.array.uml_cn_sending_file_format_options);
        // cameraModel 0 keeps the default list for every product. For 109/110, 1 picks the uml5
        // list and any other nonzero value picks uml8pv; other products use uml5 for any nonzero
        // value.
        if(cameraModel!=0){
            if (productId.equals("109")||productId.equals("110")) {
                //109/110 机型按 cameraModel 选择格式列表
                if(cameraModel==1){
                    formatList = FormatUtils.getNativeStringList(this, R.array.uml5_cn_sending_file_format_options);
                }else{
                    formatList = FormatUtils.getNativeStringList(this, R.array.uml8pv);
                }
            }else{
                formatList = FormatUtils.getNativeStringList(this, R.array.uml5_cn_sending_file_format_options);
            }

        }
        if (sendModeFormat != null) {
            // The format string is an index into the chosen list; an index past the end throws.
            tvSendModeExplainFormat.setText(formatList.get(Integer.parseInt(sendModeFormat)));
        }

    }

    /**
     * Omits the camera model, so initIntentData reads 0 and the default format list is used.
     */
    public static void openActivityForResult(BaseMvpFragment fragment, String sendModeValue, String sendModeFormat,
                                             String productId, int requestCode) {
        Intent i = new Intent();
        i.setClass(fragment.getActivity(), SendModeUmw5pActivity.class);
        i.putExtra(KEY_SEND_MODE_ON_OFF, "1");
        i.putExtra(KEY_SEND_MODE_VALUE, sendModeValue);
        i.putExtra(KEY_SEND_MODE_FORMAT, sendModeFormat);
        i.putExtra(KEY_PRODUCT_ID, productId);
        fragment.startActivityForResult(i, requestCode);
    }

    public static void openActivityForResult(BaseMvpFragment fragment,int cameraModel , String sendModeValue, String sendModeFormat,
                                             String productId, int requestCode) {
        Intent i = new Intent();
        i.setClass(fragment.getActivity(), SendModeUmw5pActivity.class);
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
        // 0 when the launching overload passed no camera model.
        cameraModel = intent.getIntExtra(KEY_CAMERA_MODEL,0);

    }

    @Override
    public void back(View view) {
        Intent intent = new Intent();
        intent.putExtra(KEY_SEND_MODE_ON_OFF, "1");
        // Returns the raw device encoding, not the list position; a null format is sent as the
        // text "null".
        intent.putExtra(KEY_SEND_MODE_VALUE, String.valueOf(sendModeValue));
        intent.putExtra(KEY_SEND_MODE_FORMAT, String.valueOf(sendModeFormat));
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.rlayout_send_mode_explain_format_container)
    public void onClickSendModeExplainFormat(View view) {
        // Mirrors loadData's list choice, so the index returned by the picker maps to the entry
        // that loadData shows.
        ArrayList<String> formatList =
                FormatUtils.getNativeStringList(this, R.array.uml_cn_sending_file_format_options);
        if(cameraModel!=0){
            if (productId.equals("109")||productId.equals("110")) {
                //109/110 机型按 cameraModel 选择格式列表
                if(cameraModel==1){
                    formatList = FormatUtils.getNativeStringList(this, R.array.uml5_cn_sending_file_format_options);
                }else{
                    formatList = FormatUtils.getNativeStringList(this, R.array.uml8pv);
                }
            }else{
                formatList = FormatUtils.getNativeStringList(this, R.array.uml5_cn_sending_file_format_options);
            }

        }
        // With no current format, the picker is not opened.
        if (sendModeFormat != null) {
            SingleSelectActivity.openActivityForResult(this, getString(R.string.uml4_cn_sending_file_limit_format),
                    formatList, Integer.parseInt(sendModeFormat), REQUEST_CODE_SENDING_FORMAT);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK == resultCode) {
            if (REQUEST_CODE_SENDING_FORMAT == requestCode) {
                try {
                    // -1 when the extra is absent, which leaves the format unchanged. A null data
                    // Intent throws inside the try and is only printed.
                    int index = data.getIntExtra("Position", -1);
                    if (index >= 0) {
                        sendModeFormat = String.valueOf(index);
                        loadData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (REQUEST_CODE_SENDING_Time == requestCode) {
                try {
                    // The inverse of gotoSendTime's mapping. On 109/110, position 3 becomes "102"
                    // and position 0 becomes "0"; elsewhere, position 3 becomes "2" and position 0
                    // becomes "255". A missing extra gives -1, which also falls to the first-entry
                    // value.
                    int position = data.getIntExtra("Position", -1);
                    if (productId.equals("109")||productId.equals("110")) {
                        if(position>0){
                            sendModeValue = String.valueOf(position-1+100);
                        }else{
                            sendModeValue = "0";
                        }
                    }else{
                        if(position>0){
                            sendModeValue = String.valueOf(position-1);
                        }else{
                            sendModeValue = "255";
                        }
                    }
                    // Redraws with the newly encoded value.
                    loadData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
