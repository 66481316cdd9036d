/*
 * Shows and edits a device's camera settings: photo size, burst count, sending order, video size
 * and length, and photo flash power. A caller starts it through openActivityForResult with the
 * current values as extras, which getIntentValue copies into fields before updateView draws every
 * row from those fields. Tapping a row opens a single-choice list screen with a request code.
 * onActivityResult writes the chosen position back into the matching field and redraws. The
 * product id picks which label arrays and video-size tables apply. Pressing back returns the
 * edited values as int extras with RESULT_OK.
 */
package com.galmeto.firstcampro.china.setting;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.util.FormatUtils;

import java.util.ArrayList;

/**
 * uml5p 的相机设置
 */

public class CameraModeUml5PActivity extends BaseMvpActivity {
    @BindView(R.id.tv_camera_mode_explain)
    TextView tvCameraModeExplain;
    @BindView(R.id.rl_video_size)
    RelativeLayout mrlvideosize;
    @BindView(R.id.videosizeline)
    View mvideosizeline;
    @BindView(R.id.tv_photo_size_text)
    TextView tvPhotoSizeExplain;
    @BindView(R.id.tv_video_size_explain)
    TextView tvVideoSizeExplain;
    @BindView(R.id.tv_photo_length_text)
    TextView tvPhotoBurstExplain;
    @BindView(R.id.v_photo_power_reminder)
    View vPhotoBurstReminder;
    @BindView(R.id.tv_video_length_explain)
    TextView tvVideoLengthExplain;
    @BindView(R.id.v_video_power_reminder)
    View vVideoLengthReminder;
    @BindView(R.id.rl_photo_sending_options)
    RelativeLayout rlSendingOptionContainer;
    @BindView(R.id.tv_photo_sending_options)
    TextView tvSendingOptionTitle;
    @BindView(R.id.tv_photo_sending_options_text)
    TextView tvSendingOptionExplain;

    @BindView(R.id.rl_flash_power)
    RelativeLayout mrlflashpower; //闪光灯设置
    @BindView(R.id.flashline)
    View mflashline; //闪光灯line
    @BindView(R.id.tv_flash_power_explain)
    TextView tvFlashPowerExplain;
    @BindView(R.id.v_flash_power_reminder_2)
    View vFlashPowerReminder2;
    @BindView(R.id.v_flash_power_reminder_3)
    View vFlashPowerReminder3;
    @BindView(R.id.tv_camera_mode_power_reminder)
    TextView tvPowerReminder;

    @BindView(R.id.ll_photo_container)
    LinearLayout llPhotoContainer;
    @BindView(R.id.ll_video_container)
    LinearLayout llVideoContainer;
    @BindView(R.id.v_video_top)
    View videoTop;

    /**
     * Extra keys used by openActivityForResult to send values, by getIntentValue to read them, and
     * by back to return them.
     */
    public static final String INTENT_KEY_PHOTO_RANGE = "PhotoRange";
    public static final String INTENT_KEY_CAMERA_MODE = "CameraMode";
    public static final String INTENT_KEY_PHOTO_SEND_OPTION = "PhotoSendOption";
    public static final String INTENT_KEY_PHOTO_SIZE = "PhotoSize";
    public static final String INTENT_KEY_VIDEO_SIZE = "VideoSize";
    public static final String INTENT_KEY_VIDEO_RANGE = "VideoRange";
    public static final String INTENT_KEY_PHOTO_BURST_SPEED = "PhotoBurstSpeed";
    public static final String INTENT_KEY_PHOTO_SHUTTER = "Shutter";
    public static final String INTENT_KEY_PHOTO_FLASH_POWER = "PhotoFlashPower";
    public static final String INTENT_KEY_PRODUCTID = "ProductId";
    public static final String INTENT_KEY_VERTAG = "VerTag";
    public static final String INTENT_KEY_VIDEO_FLASH_POWER = "VideoFlashPower";

    /**
     * Held as a string and compared against "0", "1" and "2". It is also parsed as an integer to
     * index the camera mode label array, so it must parse to a valid index.
     */
    private String cameraMode;              // 相机模式
    private int photoSize;           // 图片分辩率
    private String vertag;
    /**
     * Index is the list position shown on screen and the value is the resolution level stored in
     * videoSize. For example, position 0 maps to level 3. showVideoContainer and onViewClicked
     * invert this table, so its values must stay distinct.
     */
    public static int[] videoArray ={3,2,1,0};// 列表位置对应的视频分辨率档位
    /**
     * Table used when productid is 110.
     */
    public static int[] uml7videoArray ={2,1,0};// 列表位置对应的视频分辨率档位
    /**
     * Table used when productid is 109. Its order runs upward, unlike the other two tables.
     */
    public static int[] uml8videoArray ={1,2,3};// 列表位置对应的视频分辨率档位
    /**
     * Burst count starting at 1; the list position shown for it is this value minus 1.
     */
    private int photoRange;          // 连拍张数
    private int videoSize;           // 视频分辩率
    /**
     * Held in seconds as multiples of 5. Position p in the length list corresponds to (p + 1) * 5.
     */
    private int videoRange;          // 拍摄视频的时长
    private int sendingOptionsPosition; // 照片发送的选项
    private int burstSpeedPosition;  // 多张图片的拍摄速度
    private int shutterPosition;     // 快门速度
    private int flashPower; // 闪光灯的模式
    private int productid;  // 机型ID
    private int videoflashPower; //视频模式里的闪光灯的模式
    /**
     * Request codes for the single-choice screens; onActivityResult uses them to decide which
     * field receives the returned position, so each must be distinct.
     */
    private static final int CAMERA_MODE = 1;
    private static final int PHOTO_SIZE = 2;
    private static final int VIDEO_SIZE = 4;
    private static final int PHOTO_LENGTH = 3;
    private static final int VIDEO_LENGTH = 5;
    private static final int SENDINGOPTIONS = 9;
    private static final int BURST_SPEED = 7;
    private static final int SHUTTER = 8;
    private static final int FLASH_POWER = 6;
    private static final int VIDEOFLASH_POWER = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_mode_uml5p;
    }

    private void getIntentValue(Intent intent) {
        cameraMode = intent.getStringExtra(INTENT_KEY_CAMERA_MODE);
        // Integer.parseInt throws on a null or non-numeric extra. initView swallows that, so every
        // field parsed after the failing key keeps its default.
        photoSize = Integer.parseInt(intent.getStringExtra(INTENT_KEY_PHOTO_SIZE));
        photoRange = Integer.parseInt(intent.getStringExtra(INTENT_KEY_PHOTO_RANGE));
        videoSize = Integer.parseInt(getIntent().getStringExtra(INTENT_KEY_VIDEO_SIZE));
        videoRange = Integer.parseInt(getIntent().getStringExtra(INTENT_KEY_VIDEO_RANGE));
        sendingOptionsPosition = Integer.parseInt(getIntent().getStringExtra(INTENT_KEY_PHOTO_SEND_OPTION));
        // Only this string extra has a fallback: a missing flash power reads as "0".
        flashPower = Integer.parseInt(getIntent().getStringExtra(INTENT_KEY_PHOTO_FLASH_POWER)==null?"0":getIntent().getStringExtra(INTENT_KEY_PHOTO_FLASH_POWER));
        // An absent product id gives 0, which selects the generic arrays and tables everywhere
        // productid is compared with 109 or 110.
        productid = getIntent().getIntExtra(INTENT_KEY_PRODUCTID, 0);
        vertag = intent.getStringExtra(INTENT_KEY_VERTAG);
    }

    private ArrayList<String> getSendingOptionList() {
        String[] array = getResources().getStringArray(R.array.uml5_photo_send_options);
        ArrayList<String> list = new ArrayList<>();
        int i = 0;
        // The do-while adds the first entry before checking the length, so the resource array must
        // hold at least one entry.
        do {
            list.add(array[i++]);
        } while (i < array.length);
        return list;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.uml5pcameramodel));
        UIHelper.initCameraMModeActivityExplain(tvPowerReminder);
        try {
            // Values must be read before updateView, which indexes label arrays with them.
            getIntentValue(getIntent());
        }
        catch (Exception e){

        }

        tvSendingOptionTitle.setText(getString(R.string.module_settings_device_camera_mode_sending_sequence_uml5));
        updateView();
    }

    @Override
    public void back(View backView) {
        // Burst speed, shutter and video flash power are not put into the result, so only these
        // seven values go back to the caller.
        Intent intent = new Intent();
        intent.putExtra(INTENT_KEY_CAMERA_MODE, cameraMode);
        intent.putExtra(INTENT_KEY_PHOTO_SIZE, photoSize);
        intent.putExtra(INTENT_KEY_PHOTO_RANGE, photoRange);
        intent.putExtra(INTENT_KEY_VIDEO_SIZE, videoSize);
        intent.putExtra(INTENT_KEY_VIDEO_RANGE, videoRange);
        intent.putExtra(INTENT_KEY_PHOTO_SEND_OPTION, sendingOptionsPosition);
        intent.putExtra(INTENT_KEY_PHOTO_FLASH_POWER, flashPower);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == CAMERA_MODE) {
                // The list screen returns an int position, which is turned into the string form
                // that cameraMode uses.
                String mode = "" + data.getIntExtra("Position", 0);
                // Mode "2" shows photo and video together. It forces a fixed video size (2 on
                // product 110, 3 otherwise) and caps the burst at 3, to match the three-option
                // burst list offered in that mode. For example, photoRange 5 becomes 3.
                if(mode.equals("2")){
                    if (productid == 110) {
                        videoSize = 2;
                    } else{
                        videoSize = 3;
                    }
                    if (photoRange > 3) photoRange = 3;
                }
                if (!mode.equals(cameraMode)) {
                    cameraMode = mode;
                }
            } else {
                int position = data.getIntExtra("Position", 0);
                switch (requestCode) {
                    case PHOTO_SIZE:
                        photoSize = position;
                        break;
                    case PHOTO_LENGTH:
                        // Positions are zero-based, so position 0 means one photo.
                        photoRange = position + 1;
                        break;
                    case VIDEO_SIZE:
                    // The position is translated through the product's table. For example,
                    // position 0 gives level 1 on product 109, level 2 on product 110 and level 3
                    // otherwise.
                    if (productid == 109){
                        videoSize = uml8videoArray[position];
                    }else {
                        if (productid == 110) {
                            videoSize = uml7videoArray[position];
                        } else {
                            videoSize = videoArray[position];
                        }
                    }
                        break;
                    case VIDEO_LENGTH:
                        String[] videoLength = getResources().getStringArray(R.array.VideoLength_785);
                        if (position >= 0 && position < videoLength.length) {
                            // For example, position 2 gives 15 seconds. A position outside the
                            // label array falls back to 10 seconds, which is list position 1.
                            videoRange = (position + 1) * 5;
                        }
                        else {
                            videoRange = 10;
                        }
                        break;
                    case SENDINGOPTIONS:
                        sendingOptionsPosition = position;
                        break;
                    case BURST_SPEED:
                        burstSpeedPosition = position;
                        break;
                    case FLASH_POWER:// 闪光灯设置
                        flashPower = position;
                        break;
                    case SHUTTER:// 快门速度
                        shutterPosition = position;
                        break;
                    case VIDEOFLASH_POWER:// 视频闪光灯设置
                        videoflashPower = position;
                        break;
                }
            }
            // Redraws only when a result came back with RESULT_OK; a cancelled screen leaves every
            // field and view as it was.
            updateView();
        }
    }

    private void updateView() {
        // The video size row is made visible first, so that hiding it in mode "2" below does not
        // stay in effect after the mode changes.
        mvideosizeline.setVisibility(View.VISIBLE);
        mrlvideosize.setVisibility(View.VISIBLE);
        // Products 109 and 110 share one mode label array; all others use the generic one.
        String[] cameraModeArray = productid == 109 || productid == 110 ? getResources().getStringArray(R.array.uml8cameramode) :getResources().getStringArray(R.array.module_settings_device_camera_mode_options_uml5p);
        tvCameraModeExplain.setText(cameraModeArray[Integer.valueOf(cameraMode)]);
        // Mode "0" is photo only, "1" is video only without the top divider, and any other value
        // shows both sections.
        if(cameraMode.equals("0")) {
            showPhotoContainer(true);
            showVideoContainer(false, true);
        }else if(cameraMode.equals("1")) {
            showPhotoContainer(false);
            showVideoContainer(true, false);
        }else {
            showPhotoContainer(true);
            showVideoContainer(true, true);
            // 非UML7、UML8机型在此模式下不显示视频大小
            if(productid != 109 && productid != 110){
                mvideosizeline.setVisibility(View.GONE);
                mrlvideosize.setVisibility(View.GONE);
            }
        }

        String[] flashPowerArray = getResources().getStringArray(R.array.uml4_cn_flash_power_options);
        // Keeps the sending order within the burst count. For example, with photoRange 2 the
        // highest allowed position is 1, and a stored 3 resets to 0. A photoRange of 0 or less is
        // treated as 1.
        int photoRangeValue = photoRange - 1 < 0 ? 0 : photoRange - 1;
        if (sendingOptionsPosition > photoRangeValue || sendingOptionsPosition >= getSendingOptionList().size()) {
            sendingOptionsPosition = 0;
        }
        tvSendingOptionExplain.setText(getSendingOptionList().get(sendingOptionsPosition));

        // flashPower must be a valid index into this array, or this line throws.
        tvFlashPowerExplain.setText(flashPowerArray[flashPower]);// 照片闪光灯设置

        mrlflashpower.setVisibility(View.VISIBLE);
        mflashline.setVisibility(View.VISIBLE);

        // Power 1 shows the second reminder and power 2 shows the third; any other value hides
        // both.
        if (flashPower == 1) {
            vFlashPowerReminder2.setVisibility(View.VISIBLE);
            vFlashPowerReminder3.setVisibility(View.GONE);
        }else if (flashPower == 2) {
            vFlashPowerReminder2.setVisibility(View.GONE);
            vFlashPowerReminder3.setVisibility(View.VISIBLE);
        }else {
            vFlashPowerReminder2.setVisibility(View.GONE);
            vFlashPowerReminder3.setVisibility(View.GONE);
        }

    }

    private void showPhotoContainer(boolean isShow) {
        if(isShow) {
            llPhotoContainer.setVisibility(View.VISIBLE);
            // Both branches of the ternary on the next line index the same way, and only the array
            // differs by product.
            String[] photoSizeArray = productid == 109 ? getResources().getStringArray(R.array.PhotoSize_uml8) : getResources().getStringArray(R.array.PhotoSize_uml5p);
            tvPhotoSizeExplain.setText(productid == 109 ? photoSizeArray[Integer.valueOf(photoSize)] : photoSizeArray[Integer.valueOf(photoSize)]);
            String[] photoBurstArray = getResources().getStringArray(R.array.module_settings_device_camera_mode_photo_burst_options);
            int photoBurstRangeDefaultIndex = photoRange - 1 < 0 ? 0 : photoRange - 1;
            tvPhotoBurstExplain.setText(photoBurstArray[photoBurstRangeDefaultIndex]);

            // The reminder appears for bursts larger than 3 photos.
            vPhotoBurstReminder.setVisibility(photoRange > 3 ? View.VISIBLE : View.GONE);
            // Repeats the clamp from updateView, because this method can run before that check
            // inside updateView.
            if (sendingOptionsPosition > photoBurstRangeDefaultIndex || sendingOptionsPosition >= getSendingOptionList().size()) {
                sendingOptionsPosition = 0;
            }
            tvSendingOptionExplain.setText(getSendingOptionList().get(sendingOptionsPosition));

            // With a single photo there is no order to choose, so the sending-order row is greyed
            // out and stops responding to taps.
            if (photoRange - 1 == 0 ) {
                tvSendingOptionTitle.setTextColor(getResources().getColor(R.color.imeicolor));
                rlSendingOptionContainer.setClickable(false);
            } else {
                tvSendingOptionTitle.setTextColor(getResources().getColor(R.color.black_tilte_text));
                rlSendingOptionContainer.setClickable(true);
            }
        } else {
            llPhotoContainer.setVisibility(View.GONE);
        }
    }

    private void showVideoContainer(boolean isShow, boolean isShowTop) {
        if(isShow) {
            // Video-only mode hides the top divider, since no photo section sits above it.
            videoTop.setVisibility(isShowTop?View.VISIBLE : View.GONE);
            llVideoContainer.setVisibility(View.VISIBLE);
            // Reverse lookup from the stored level to a list position. If no table entry matches,
            // the position stays 0. For example, with the generic table, videoSize 0 gives
            // position 3.
            int e = 0;
            if(productid == 109){
                for (int i = 0; i < uml8videoArray.length; i++) {
                    if (videoSize == uml8videoArray[i]) {e = i;}
                }
            }else {
                if (productid == 110) {
                    for (int i = 0; i < uml7videoArray.length; i++) {
                        if (videoSize == uml7videoArray[i]) {e = i;}
                    }
                } else {
                    for (int i = 0; i < videoArray.length; i++) {
                        if (videoSize == videoArray[i]) {e = i;}
                    }
                }
            }
            String[] videoSizeArray = productid == 109 ? getResources().getStringArray(R.array.VideoSize_uml8) : (productid == 110 ? getResources().getStringArray(R.array.VideoSize_uml7) : getResources().getStringArray(R.array.VideoSize_uml5p));
            tvVideoSizeExplain.setText(videoSizeArray[e]);
            String[] videoLengthArray = getResources().getStringArray(R.array.VideoLength_785);
            // For example, 15 seconds gives index 2. An out-of-range index shows the label at
            // index 1, the same default as the length click handler.
            int videoLengthRangeDefaultIndex = videoRange / 5 - 1;
            if (videoLengthRangeDefaultIndex >= 0 && videoLengthRangeDefaultIndex < videoLengthArray.length) {
                tvVideoLengthExplain.setText(videoLengthArray[videoLengthRangeDefaultIndex]);
            }
            else {
                tvVideoLengthExplain.setText(videoLengthArray[1]);
            }
            // The reminder shows for index 2 and above, which is 15 seconds or longer.
            vVideoLengthReminder.setVisibility(videoLengthRangeDefaultIndex >= 2 ? View.VISIBLE : View.GONE);
        } else {
            llVideoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Static launcher. Most values travel as strings to match the Integer.parseInt calls in
     * getIntentValue, while product id and video flash power are ints. The result is delivered to
     * the fragment under requestCode.
     */
    public static void openActivityForResult(Fragment fragment, String cameraMode, String photoSize, String photoRange,
                                             String videoSize, String videoRange, String burSpeed, String sendOption,
                                             String shutter, String flashPower, int productId, String verTag, int VideoflashPower, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), CameraModeUml5PActivity.class);
        intent.putExtra(INTENT_KEY_CAMERA_MODE, cameraMode);
        intent.putExtra(INTENT_KEY_PHOTO_SIZE, photoSize);
        intent.putExtra(INTENT_KEY_PHOTO_RANGE, photoRange);
        intent.putExtra(INTENT_KEY_VIDEO_SIZE, videoSize);
        intent.putExtra(INTENT_KEY_VIDEO_RANGE, videoRange);
        intent.putExtra(INTENT_KEY_PHOTO_BURST_SPEED, burSpeed);
        intent.putExtra(INTENT_KEY_PHOTO_SEND_OPTION, sendOption);
        intent.putExtra(INTENT_KEY_PHOTO_SHUTTER, shutter);
        intent.putExtra(INTENT_KEY_PHOTO_FLASH_POWER, flashPower);
        intent.putExtra(INTENT_KEY_PRODUCTID, productId);
        intent.putExtra(INTENT_KEY_VERTAG, verTag);
        intent.putExtra(INTENT_KEY_VIDEO_FLASH_POWER, VideoflashPower);
        fragment.startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.rl_photo_sending_options, R.id.rl_photo_size, R.id.rl_photo_length, R.id.rl_video_size, R.id.rl_video_length, R.id.rl_camera_mode, R.id.rl_flash_power})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_camera_mode:
                // Builds the list intent by hand with the keys "Title", "StringArrayList" and
                // "Position". The returned "Position" is read in onActivityResult under
                // CAMERA_MODE.
                Intent intent = new Intent(this, SingleSelectActivity.class);
                intent.putExtra("Title", getResources().getString(R.string.uml5pcameramodel));
                if(productid == 109 || productid == 110){
                    intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(getContext(), R.array.uml8cameramode));
                }
                else {
                    intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(getContext(), R.array.module_settings_device_camera_mode_options_uml5p));
                }
                intent.putExtra("Position", Integer.valueOf(cameraMode));
                startActivityForResult(intent, CAMERA_MODE);
                break;
            case R.id.rl_photo_size:
                String sizeTitle = getString(R.string.module_settings_device_camera_mode_photo_size);
                ArrayList<String> photoSizeOptions = FormatUtils.getNativeStringList(this, productid==109 ? R.array.PhotoSize_uml8 : R.array.PhotoSize_uml5p);
                SingleSelectActivity.openActivityForResult(this, sizeTitle, photoSizeOptions,
                        photoSize >= 0 ? photoSize : 0, PHOTO_SIZE);


                break;
            case R.id.rl_photo_length:
                // In mode "2" only the first three burst options are offered, in line with the cap
                // of 3 applied when that mode is chosen.
                if(cameraMode.equals("2")){
                    ArrayList<String> photoRangeOptions = FormatUtils.getNativeStringList(this,R.array.module_settings_device_camera_mode_photo_burst_options);
                    ArrayList<String> photoRangeOptionsModify = new ArrayList<>(3);
                    photoRangeOptionsModify.add(photoRangeOptions.get(0));
                    photoRangeOptionsModify.add(photoRangeOptions.get(1));
                    photoRangeOptionsModify.add(photoRangeOptions.get(2));
                    String lengthTitle = getString(R.string.module_settings_device_camera_mode_photo_burst);
                    SingleSelectActivity.openActivityForResult(this, lengthTitle, photoRangeOptionsModify,
                            photoRange > 1 ? photoRange - 1 : 0, PHOTO_LENGTH);
                }
                else {
                    String lengthTitle = getString(R.string.module_settings_device_camera_mode_photo_burst);
                    ArrayList<String> photoRangeOptions = FormatUtils.getNativeStringList(this, R.array.module_settings_device_camera_mode_photo_burst_options);
                    SingleSelectActivity.openActivityForResult(this, lengthTitle, photoRangeOptions,
                            photoRange > 1 ? photoRange - 1 : 0, PHOTO_LENGTH);
                }
                break;
            case R.id.rl_video_size:
                // Uses the same reverse lookup as showVideoContainer so the list opens on the
                // current size; br stays 0 when no entry matches.
                int br = 0;
                if (productid == 109){
                    for (int i = 0; i < uml8videoArray.length; i++) {
                        if (uml8videoArray[i] == Integer.valueOf(videoSize)) { br = i;}
                    }
                }else {
                    if (productid == 110) {
                        for (int i = 0; i < uml7videoArray.length; i++) {
                            if (uml7videoArray[i] == Integer.valueOf(videoSize)) { br = i;}
                        }
                    } else {
                        for (int i = 0; i < videoArray.length; i++) {
                            if (videoArray[i] == Integer.valueOf(videoSize)) { br = i;}
                        }
                    }
                }
                if(productid ==110){
                    String videoSizeTitle = getString(R.string.module_settings_device_camera_mode_video_size);
                    // Both branches of this ternary name the same array, and this block only runs
                    // for product 110.
                    ArrayList < String > videoSizeOptions = FormatUtils.getNativeStringList(this, productid==110 ? R.array.VideoSize_uml7 : R.array.VideoSize_uml7);

                    SingleSelectActivity.openActivityForResult(this, videoSizeTitle, videoSizeOptions,
                        br, VIDEO_SIZE);
                }
                else {
                    String videoSizeTitle = getString(R.string.module_settings_device_camera_mode_video_size);
                    ArrayList<String> videoSizeOptions = FormatUtils.getNativeStringList(this, productid == 109 ? R.array.VideoSize_uml8 : R.array.VideoSize_uml5p);

                    SingleSelectActivity.openActivityForResult(this, videoSizeTitle, videoSizeOptions,
                            br, VIDEO_SIZE);
                }

                break;
            case R.id.rl_video_length:
                ArrayList<String> videoRangeOptions = FormatUtils.getNativeStringList(this,R.array.VideoLength_785);
                // Converts seconds to a list position. For example, 10 seconds gives 1.
                // Out-of-range values preselect position 1.
                int g = videoRange/5-1;//视频持续时间
                if(g < 0 || g >= videoRangeOptions.size()){g = 1;}
                SingleSelectActivity.openActivityForResult(this, getString(R.string.module_settings_device_camera_mode_video_length), videoRangeOptions,
                        g, VIDEO_LENGTH);
                break;
            case R.id.rl_photo_sending_options:
                String sendingOptionsTitle = getString(R.string.module_settings_device_camera_mode_sending_sequence_uml5);
                // Offers the full option list. updateView clamps the choice to the burst count
                // after it returns.
                ArrayList<String> sendingOptionsOptions = getSendingOptionList();
                SingleSelectActivity.openActivityForResult(this, sendingOptionsTitle, sendingOptionsOptions,
                        sendingOptionsPosition >= 0 ? sendingOptionsPosition : 0, SENDINGOPTIONS);
                break;
            case R.id.rl_flash_power: // 照片闪光灯设置
                String flasPowerTitle = getString(R.string.module_settings_device_camera_mode_photo_flash_power);
                ArrayList < String > flasPowerOptions = FormatUtils.getNativeStringList(this, R.array.uml4_cn_flash_power_options);
                // A negative flashPower preselects position 0.
                SingleSelectActivity.openActivityForResult(this, flasPowerTitle, flasPowerOptions,
                        flashPower >= 0 ? flashPower : 0, FLASH_POWER);
                break;
        }
    }

}
