/*
 * Edits one device model's camera settings on a single screen: mode, photo burst, photo sending
 * order, flash power, detection sensitivity and video length. openActivityForResult passes the
 * values in as string extras, getIntentValue parses them into fields, and updateView redraws every
 * row from those fields. Tapping a row opens SingleSelectActivity with the current index
 * preselected. onActivityResult maps the chosen index back into the fields and redraws, and back
 * returns all fields to the caller with RESULT_OK before closing the screen.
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
 * uml5摄像头功能选择界面
 */

public class CameraModeUml5Activity extends BaseMvpActivity {
    /**
     * Extra keys shared by the launching intent and the result intent. The launcher writes every
     * value as a String, while back writes the mode as a String and the other six values as ints.
     */
    public static final String INTENT_KEY_CAMERA_MODE = "CameraMode";
    public static final String INTENT_KEY_VIDEO_RANGE = "VideoRange";
    public static final String INTENT_KEY_PHOTO_RANGE = "PhotoRange";
    public static final String INTENT_KEY_VIDEO_SIZE = "VideoSize";
    public static final String INTENT_KEY_PHOTO_SEND_OPTION = "PhotoSendOption";
    public static final String INTENT_KEY_DETECTSENSITITY = "DetectSensitivity";
    public static final String INTENT_KEY_PHOTO_FLASH_POWER = "PhotoFlashPower";
    /**
     * Request codes given to SingleSelectActivity. onActivityResult uses them to decide which
     * field the returned position updates.
     */
    private static final int CAMERA_MODE = 1;
    private static final int PHOTO_LENGTH = 3;
    private static final int VIDEO_LENGTH = 5;
    private static final int VIDEO_SIZE = 4;
    private static final int DETECTSENSITITY = 8;
    private static final int SENDINGOPTIONS =9;
    private static final int FLASH_POWER = 6;
    @BindView(R.id.tv_video_length_explain)
    TextView tvVideoLengthExplain;
    @BindView(R.id.tv_photo_length_text)
    TextView tvPhotoBurstExplain;
    /**
     * Visible only when photoRange exceeds 3.
     */
    @BindView(R.id.v_photo_power_reminder)
    View vPhotoBurstReminder;
    @BindView(R.id.tv_camera_mode_power_reminder)
    TextView tvPowerReminder;
    @BindView(R.id.tv_camera_mode_explain)
    TextView tvCameraModeExplain;
    @BindView(R.id.videolayout)
    LinearLayout mvideoLayout;
    @BindView(R.id.photolayout)
    LinearLayout mphotoLayout;
    @BindView(R.id.detectionlayout)
    LinearLayout mdetectionlayout;
    /**
     * Visible when the displayed video length index exceeds 2, which means a videoRange of 15 or
     * more.
     */
    @BindView(R.id.v_video_power_reminder)
    View vVideoLengthReminder;
    /**
     * Visible only while videoRange is 0.
     */
    @BindView(R.id.tv_auto_reminder)
    TextView mtvautoreminder;
    // 拍照发送方式
    @BindView(R.id.tv_photo_sending_options)
    TextView tvSendingOptionTitle;
    @BindView(R.id.tv_photo_sending_options_text)
    TextView tvSendingOptionExplain;
    @BindView(R.id.tv_flash_power_explain)
    TextView tvFlashPowerExplain;
    /**
     * Also a click target. updateView makes it unclickable when the burst count is 1.
     */
    @BindView(R.id.rl_photo_sending_options)
    RelativeLayout rlSendingOptionContainer;
    @BindView(R.id.tv_detectionsensitivity_text)
    TextView mdetectionsensitivityText;
    /**
     * For flashPower 1 or 2 exactly one of the two flash reminders is shown; for any other value
     * neither is shown.
     */
    @BindView(R.id.v_flash_power_reminder_2)
    View vFlashPowerReminder2;
    @BindView(R.id.v_flash_power_reminder_3)
    View vFlashPowerReminder3;
    // "0" 拍照, "1" 录像, "2" 拍照+录像
    private String cameraMode;
    /**
     * Burst count stored 1-based: list position p is saved as p + 1, so 1 means the first entry.
     */
    private int photoRange;
    /**
     * Index into the camera mode list while cameraMode is "1"; it is set to 3 when the combined
     * mode is picked.
     */
    private int videoSize;
    /**
     * Video length in steps of 5. How it maps to list positions depends on detectsensitity; see
     * onActivityResult.
     */
    private int videoRange;
    /**
     * This field, detectsensitity and flashPower index their string arrays directly in updateView,
     * so each must be a valid position in its array.
     */
    private int sendingOptionsPosition;
    private int detectsensitity;
    private int flashPower;


    /**
     * getIntentValue must run before updateView, because updateView dereferences cameraMode and
     * indexes arrays with the parsed values.
     */
    @Override
    public void initView() {
        // 标题
        setTitle(getString(R.string.cameraModeuml5));
        // The reminder text view is handed to UIHelper before any values are read.
        UIHelper.initCameraMModeActivityExplain(tvPowerReminder);

        getIntentValue(getIntent());
        updateView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_mode_uml5;
    }

    /**
     * 启动这个活动
     *
     * @param fragment
     * @param cameraMode
     * @param videoRange
     * @param videoSize
     * @param photoRange
     * @param photoSendOption
     * @param detectSensitivity
     * @param photoFlashPower
     * @param requestCode
     */
    public static void openActivityForResult(Fragment fragment, String cameraMode, String videoRange, String videoSize, String photoRange, String photoSendOption, String detectSensitivity, String photoFlashPower, int requestCode) {
        // Every value is passed as a string. getIntentValue parses all but the mode with
        // Integer.parseInt, so each one must be a decimal integer string.
        Intent intent = new Intent(fragment.getActivity(), CameraModeUml5Activity.class);
        intent.putExtra(INTENT_KEY_CAMERA_MODE, cameraMode);
        intent.putExtra(INTENT_KEY_VIDEO_RANGE, videoRange);
        intent.putExtra(INTENT_KEY_PHOTO_RANGE, photoRange);
        intent.putExtra(INTENT_KEY_VIDEO_SIZE, videoSize);
        intent.putExtra(INTENT_KEY_PHOTO_SEND_OPTION, photoSendOption);
        intent.putExtra(INTENT_KEY_DETECTSENSITITY, detectSensitivity);
        intent.putExtra(INTENT_KEY_PHOTO_FLASH_POWER, photoFlashPower);
        // The result comes back to the fragment's onActivityResult under requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void back(View view) {
        // Returns the current fields, including edits made in onActivityResult and a send option
        // that updateView forced to 0 when the burst count is 1.
        Intent intent = new Intent();
        intent.putExtra(INTENT_KEY_CAMERA_MODE, cameraMode);
        intent.putExtra(INTENT_KEY_PHOTO_RANGE, photoRange);
        intent.putExtra(INTENT_KEY_VIDEO_SIZE, videoSize);
        intent.putExtra(INTENT_KEY_VIDEO_RANGE, videoRange);
        intent.putExtra(INTENT_KEY_PHOTO_SEND_OPTION, sendingOptionsPosition);
        intent.putExtra(INTENT_KEY_DETECTSENSITITY, detectsensitity);
        intent.putExtra(INTENT_KEY_PHOTO_FLASH_POWER, flashPower);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Copies the send option array into an ArrayList, the list type SingleSelectActivity takes.
     */
    private ArrayList<String> getSendingOptionList() {
        String[] options = getResources().getStringArray(R.array.uml5_photo_send_options);
        ArrayList<String> optionList = new ArrayList<>();
        for (int i = 0; i < options.length; i++) {
            optionList.add(options[i]);
        }
        return optionList;
    }

    @OnClick({R.id.rl_detectsensitivity,R.id.rl_camera_mode, R.id.rl_video_length, R.id.rl_photo_length, R.id.rl_photo_sending_options,R.id.rl_flash_power})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_camera_mode:
                ArrayList<String> cameraModeOptionList = FormatUtils.getNativeStringList(this, R.array.uml5_cn_camera_mode_options);
                // Same mode-to-index mapping as updateView: mode "0" preselects index 5, mode "1"
                // the index held in videoSize, and any other mode index 4. For example, mode "1"
                // with videoSize 2 preselects index 2.
                int cameraPosition = 0;
                if (cameraMode.equals("0")) {
                    cameraPosition = 5;
                } else if (cameraMode.equals("1")) {
                    cameraPosition = videoSize;
                } else {
                    cameraPosition = 4;
                }
                SingleSelectActivity.openActivityForResult(this, getString(R.string.cameraModeuml5), cameraModeOptionList, cameraPosition, CAMERA_MODE);
                break;
            case R.id.rl_detectsensitivity:
                String detectSensitivityTitle = getString(R.string.detectsensitivity);
                ArrayList<String> detectSensitivityList = FormatUtils.getNativeStringList(this, R.array.uml5_detectsensitivity_options);
                int detectsensititypostion = 0;
                // A negative stored value falls back to the first entry, as in the send option and
                // flash power cases.
                if (detectsensitity >= 0) {
                    detectsensititypostion = detectsensitity;
                }
                SingleSelectActivity.openActivityForResult(this, detectSensitivityTitle, detectSensitivityList, detectsensititypostion, DETECTSENSITITY);
                break;
            case R.id.rl_photo_sending_options:
                String sendingOptionsTitle = getString(R.string.module_settings_device_camera_mode_sending_sequence_uml5);
                ArrayList<String> sendingOptionList = getSendingOptionList();
                int sendingOptionsPositions = 0;
                if (sendingOptionsPosition >= 0) {
                    sendingOptionsPositions = sendingOptionsPosition;
                }
                SingleSelectActivity.openActivityForResult(this, sendingOptionsTitle, sendingOptionList, sendingOptionsPositions, SENDINGOPTIONS);
                break;
            case R.id.rl_flash_power:
                String flashPowerTitle = getString(R.string.module_settings_device_camera_mode_photo_flash_power);
                ArrayList<String> flashPowerList = FormatUtils.getNativeStringList(this, R.array.uml4_cn_flash_power_options);
                int flashpowerPosition = 0;
                if (flashPower >= 0) {
                    flashpowerPosition = flashPower;
                }
                SingleSelectActivity.openActivityForResult(this, flashPowerTitle, flashPowerList, flashpowerPosition, FLASH_POWER);
                break;
            case R.id.rl_video_length:
                String videoLengthTitle = getString(R.string.module_settings_device_camera_mode_video_length);
                ArrayList<String> videoLengthList = FormatUtils.getNativeStringList(this, R.array.VideoLength_uml5);
                int position  = 1;
                // With sensitivity 0 the shorter list maps position p to videoRange 5 + 5p, so the
                // index is videoRange / 5 - 1; for example, 10 gives 1. Results outside the list,
                // such as -1 for videoRange 0, reset to 0.
                if (detectsensitity == 0) {
                    ArrayList<String> videoLength1 = FormatUtils.getNativeStringList(this, R.array.VideoLength_uml51);
                    position = videoRange / 5 - 1;
                    if (position < 0 || position>=videoLength1.size()) {
                        position = 0;
                    }
                    SingleSelectActivity.openActivityForResult(this, videoLengthTitle, videoLength1, position, VIDEO_LENGTH);
                } else {
                    // Here position p maps to videoRange 5p, so 15 gives index 3 and 0 gives index
                    // 0.
                    position = videoRange / 5;
                    if (position < 0 || position>=videoLengthList.size()) {
                        position = 0;
                    }
                    SingleSelectActivity.openActivityForResult(this, videoLengthTitle, videoLengthList, position, VIDEO_LENGTH);
                }
                break;
            case R.id.rl_photo_length:
                int photoLengthPosition = 1;
                // In the combined mode only the first three burst entries are offered, matching
                // the clamp to 3 in updateView.
                if (cameraMode.equals("2")) {
                    String photoBurstTitle = getString(R.string.module_settings_device_camera_mode_photo_burst);
                    ArrayList<String> photoBurstList = FormatUtils.getNativeStringList(this, R.array.uml5_photo_burst_options_3k);
                    ArrayList<String> photoLengthList = new ArrayList<String>(3);
                    photoLengthList.add(photoBurstList.get(0));
                    photoLengthList.add(photoBurstList.get(1));
                    photoLengthList.add(photoBurstList.get(2));
                    photoLengthPosition = 0;
                    // photoRange is 1-based, so 3 preselects index 2, and values of 1 or less
                    // preselect the first entry.
                    if (photoRange > 1) {
                        photoLengthPosition = photoRange - 1;
                    }

                    SingleSelectActivity.openActivityForResult(this, photoBurstTitle, photoLengthList, photoLengthPosition, PHOTO_LENGTH);
                } else {
                    String photoBurstTitle = getString(R.string.module_settings_device_camera_mode_photo_burst);
                    ArrayList<String> photoBurstList = FormatUtils.getNativeStringList(this, R.array.uml5_photo_burst_options);
                    photoLengthPosition = 0;
                    if (photoRange > 1) {
                        photoLengthPosition = photoRange - 1;
                    }
                    SingleSelectActivity.openActivityForResult(this, photoBurstTitle, photoBurstList, photoLengthPosition, PHOTO_LENGTH);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取 Intent 传入的值
     *
     * @param intent
     */
    private void getIntentValue(Intent intent) {
        // Each numeric extra must be present and parse as an int. A missing extra reaches parseInt
        // as null and throws NumberFormatException.
        cameraMode = intent.getStringExtra(INTENT_KEY_CAMERA_MODE);
        videoRange = Integer.parseInt(getIntent().getStringExtra(INTENT_KEY_VIDEO_RANGE));
        videoSize = Integer.parseInt(getIntent().getStringExtra(INTENT_KEY_VIDEO_SIZE));
        photoRange = Integer.parseInt(intent.getStringExtra(INTENT_KEY_PHOTO_RANGE));
        detectsensitity = Integer.parseInt(intent.getStringExtra(INTENT_KEY_DETECTSENSITITY));
        sendingOptionsPosition = Integer.parseInt(getIntent().getStringExtra(INTENT_KEY_PHOTO_SEND_OPTION));
        flashPower = Integer.parseInt(getIntent().getStringExtra(INTENT_KEY_PHOTO_FLASH_POWER));
    }

    /**
     * 更新界面
     */
    private void updateView() {
        // Same mode-to-index mapping as the camera mode click, so the shown text matches the row
        // the picker preselects.
        int modePosition = 5;
        if (cameraMode.equals("0")) {
            modePosition = 5;
        } else if (cameraMode.equals("1")) {
            modePosition = videoSize;
        } else {
            modePosition = 4;
        }
        String[] cameraModes = getResources().getStringArray(R.array.uml5_cn_camera_mode_options);
        tvCameraModeExplain.setText(cameraModes[modePosition]);

        // The combined mode allows at most 3 bursts, so a larger stored value is cut down here,
        // and back returns the cut value.
        if (cameraMode.equals("2")) {
            if (photoRange > 3) {
                photoRange = 3;
            }
        }
        // Converts the 1-based count to an index and treats 0 or a negative value as the first
        // entry.
        int photoBurstPosition = photoRange - 1;
        if (photoBurstPosition < 0) {
            photoBurstPosition = 0;
        }
        String[] photoBurstList = getResources().getStringArray(R.array.uml5_photo_burst_options);
        tvPhotoBurstExplain.setText(photoBurstList[photoBurstPosition]);
        vPhotoBurstReminder.setVisibility(photoRange > 3 ? View.VISIBLE : View.GONE);

        String[] detectionsensJitys = getResources().getStringArray(R.array.uml5_detectsensitivity_options);
        // detectsensitity, sendingOptionsPosition and flashPower index arrays directly. A value
        // outside its array's length throws ArrayIndexOutOfBoundsException here.
        mdetectionsensitivityText.setText(detectionsensJitys[detectsensitity]);

        String[] photoSendOptions = getResources().getStringArray(R.array.uml5_photo_send_options);
        tvSendingOptionExplain.setText(photoSendOptions[sendingOptionsPosition]);

        String[] photoFlashPower = getResources().getStringArray(R.array.uml4_cn_flash_power_options);
        tvFlashPowerExplain.setText(photoFlashPower[flashPower]);
        if (flashPower == 1) {
            vFlashPowerReminder2.setVisibility(View.VISIBLE);
            vFlashPowerReminder3.setVisibility(View.GONE);
        } else if (flashPower == 2) {
            vFlashPowerReminder2.setVisibility(View.GONE);
            vFlashPowerReminder3.setVisibility(View.VISIBLE);
        } else {
            vFlashPowerReminder2.setVisibility(View.GONE);
            vFlashPowerReminder3.setVisibility(View.GONE);
        }

        // When the burst count is 1, the send option row is greyed out, made unclickable and reset
        // to 0, and the field keeps that 0 for back. A photoRange of 0 does not take this branch.
        if ((photoRange - 1) == 0) {
            tvSendingOptionTitle.setTextColor(getResources().getColor(R.color.gray_text_explain));
            rlSendingOptionContainer.setClickable(false);
            sendingOptionsPosition = 0;
            tvSendingOptionExplain.setText(photoSendOptions[sendingOptionsPosition]);
        } else {
            tvSendingOptionTitle.setTextColor(getResources().getColor(R.color.black_tilte_text));
            rlSendingOptionContainer.setClickable(true);
        }

        // The displayed length always uses the full list at index videoRange / 5, whatever the
        // sensitivity. For example, videoRange 10 shows entry 2, and an index outside the list
        // shows entry 1.
        String videoLengthList[] = getResources().getStringArray(R.array.VideoLength_uml5);
        int position = videoRange / 5;
        if (position >= 0 && position < videoLengthList.length) {
            tvVideoLengthExplain.setText(videoLengthList[position]);
        } else {
            tvVideoLengthExplain.setText(videoLengthList[1]);
        }

        if (videoRange == 0) {
            mtvautoreminder.setVisibility(View.VISIBLE);
        } else {
            mtvautoreminder.setVisibility(View.GONE);
        }

        // Uses the index computed above, so videoRange 15 gives 3 and shows the reminder.
        vVideoLengthReminder.setVisibility(position > 2 ? View.VISIBLE : View.GONE);

        // Mode "0" shows only the photo group, mode "1" the detection and video groups, and any
        // other mode all three.
        if (cameraMode.equals("0")) {
            mdetectionlayout.setVisibility(View.GONE);
            mvideoLayout.setVisibility(View.GONE);
            mphotoLayout.setVisibility(View.VISIBLE);
        } else if (cameraMode.equals("1")) {
            mdetectionlayout.setVisibility(View.VISIBLE);
            mvideoLayout.setVisibility(View.VISIBLE);
            mphotoLayout.setVisibility(View.GONE);
        } else {
            mdetectionlayout.setVisibility(View.VISIBLE);
            mvideoLayout.setVisibility(View.VISIBLE);
            mphotoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves every field unchanged and skips the redraw.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        if (requestCode == CAMERA_MODE) {
            // Reverse of the mode-to-index mapping: index 5 gives mode "0" and keeps videoSize,
            // index 4 gives mode "2" with videoSize 3, and any other index gives mode "1" with
            // that index as videoSize.
            int videoSizePosition = data.getIntExtra("Position", 0);
            if (videoSizePosition == 5) {
                cameraMode = "0";
            } else if (videoSizePosition == 4) {
                cameraMode = "2";
                videoSize = 3;
            } else {
                cameraMode = "1";
                videoSize = videoSizePosition;
            }
        } else {
            // Every picker returns its chosen index under "Position", and an absent extra reads as
            // 0.
            int videoSizePosition = data.getIntExtra("Position", 0);
            switch (requestCode) {
                case VIDEO_LENGTH:
                    String videoLengthList[] = getResources().getStringArray(R.array.VideoLength_uml5);
                    // Inverse of the video length click. With sensitivity 0, position 1 becomes
                    // 10; otherwise position 1 becomes 5 and position 0 becomes 0. An index
                    // outside the list falls back to 10.
                    if (detectsensitity==0) {
                        String videoLength[] = getResources().getStringArray(R.array.VideoLength_uml51);
                        if (videoSizePosition >= 0 && videoSizePosition < videoLength.length) {
                            videoRange = 5 + videoSizePosition * 5;
                        } else {
                            videoRange = 10;
                        }
                    } else {
                        if (videoSizePosition >= 0 && videoSizePosition < videoLengthList.length) {
                            videoRange = videoSizePosition * 5;
                        } else {
                            videoRange = 10;
                        }
                    }
                    break;

                case PHOTO_LENGTH:
                    // Stores the 1-based burst count, so the first entry becomes 1.
                    photoRange = videoSizePosition + 1;
                    break;
                case VIDEO_SIZE:
                    videoSize = videoSizePosition;
                    break;
                case DETECTSENSITITY:
                    detectsensitity = videoSizePosition;
                    // The sensitivity-0 list starts at 5 and cannot show videoRange 0, so a 0 left
                    // over from the other list is raised to 10.
                    if (detectsensitity == 0 && videoRange == 0) {
                        videoRange = 10;
                    }
                    break;
                // 发送图片的方式
                case SENDINGOPTIONS:
                    sendingOptionsPosition = videoSizePosition;
                    break;
                case FLASH_POWER:
                    flashPower = videoSizePosition;
                    break;
                default:
                    break;
            }
        }
        // Redraws after every accepted result, so dependent rows such as the send option lock and
        // the layout groups follow the new values.
        updateView();
    }

}
