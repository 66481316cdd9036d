/*
 * Edits a device's camera-mode settings on one screen. The launching fragment passes every value
 * as a string extra, onCreate parses them into int fields, and updateView draws the photo and
 * video sections from those fields. Tapping a row opens a single- or multi-select picker under a
 * request code; onActivityResult writes the picked position back into the matching field,
 * sometimes remapped, and redraws. Drawing also applies cross-field rules, such as resetting the
 * sending option to fit the burst count and greying out the burst rows. Pressing back returns all
 * current values with RESULT_OK.
 */
package com.galmeto.firstcampro.china.setting.uml4_cn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.setting.MultiSelectActivity;
import com.galmeto.firstcampro.china.setting.SingleSelectActivity;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

import java.util.ArrayList;

public class UML4_CN_CameraModeActivity extends BaseActivity {

    /**
     * The launch intent and the result intent share these keys. At launch every value is a string,
     * but clickLeft writes all values except the camera mode as ints.
     */
    public static final String INTENT_KEY_CAMERA_MODE = "CameraMode";
    public static final String INTENT_KEY_PHOTO_SIZE = "PhotoSize";
    public static final String INTENT_KEY_PHOTO_RANGE = "PhotoRange";
    public static final String INTENT_KEY_VIDEO_SIZE = "VideoSize";
    public static final String INTENT_KEY_VIDEO_RANGE = "VideoRange";
    public static final String INTENT_KEY_PHOTO_BURST_SPEED = "PhotoBurstSpeed";
    public static final String INTENT_KEY_PHOTO_SEND_OPTION = "PhotoSendOption";
    public static final String INTENT_KEY_PHOTO_SHUTTER = "Shutter";
    public static final String INTENT_KEY_PHOTO_FLASH_POWER = "PhotoFlashPower";

    /**
     * These are the picker request codes, one per setting. onActivityResult handles CAMERA_MODE on
     * its own because that picker returns a list, and sends the rest through a switch on these
     * values.
     */
    private static final int CAMERA_MODE = 0x01;
    private static final int PHOTO_SIZE = 0x02;
    private static final int PHOTO_LENGTH = 0x03;
    private static final int VIDEO_SIZE = 0x04;
    private static final int VIDEO_LENGTH = 0x05;
    private static final int FLASH_POWER = 0x06;
    private static final int BURST_SPEED = 0x07;
    private static final int SHUTTER = 0x08;
    private static final int SENDINGOPTIONS = 0x09;

    @ViewInject(R.id.tv_camera_mode_explain)
    private TextView tvCameraModeExplain;
    @ViewInject(R.id.ll_photo_container)
    private LinearLayout llPhotoContainer;
    @ViewInject(R.id.tv_photo_size_text)
    private TextView tvPhotoSizeExplain;
    @ViewInject(R.id.tv_photo_length_text)
    private TextView tvPhotoBurstExplain;
    @ViewInject(R.id.v_photo_power_reminder)
    private View vPhotoBurstReminder;

    @ViewInject(R.id.v_video_top)
    private View videoTop;
    @ViewInject(R.id.ll_video_container)
    private LinearLayout llVideoContainer;
    @ViewInject(R.id.tv_video_size_explain)
    private TextView tvVideoSizeExplain;
    @ViewInject(R.id.tv_video_length_explain)
    private TextView tvVideoLengthExplain;
    @ViewInject(R.id.v_video_power_reminder)
    private View vVideoLengthReminder;

    @ViewInject(R.id.tv_photo_shutter_text)
    private TextView tvShutterExplain;
    @ViewInject(R.id.tv_flash_power_explain)
    private TextView tvFlashPowerExplain;
    @ViewInject(R.id.v_flash_power_reminder_2)
    private View vFlashPowerReminder2;
    @ViewInject(R.id.v_flash_power_reminder_3)
    private View vFlashPowerReminder3;
    @ViewInject(R.id.tv_photo_burst_speed_text)
    private TextView tvPhotoBurstSpeedExplain;
    @ViewInject(R.id.tv_photo_sending_options_text)
    private TextView tvSendingOptionExplain;
    @ViewInject(R.id.tv_photo_burst_speed)
    private TextView tvPhotoBurstSpeedTitle;
    @ViewInject(R.id.rl_photo_burst_speed)
    private RelativeLayout rlPhotoBurstSpeedOptionContainer;
    @ViewInject(R.id.tv_photo_sending_options)
    private TextView tvSendingOptionTitle;
    @ViewInject(R.id.rl_photo_sending_options)
    private RelativeLayout rlSendingOptionContainer;

    @ViewInject(R.id.tv_camera_mode_power_reminder)
    private TextView tvPowerReminder;

    /**
     * The camera mode stays a string: "0" shows only the photo section, "1" only the video
     * section, and any other value, "2" in practice, shows both. updateView also uses it as an
     * index into the mode title array, so it must parse to a valid index.
     */
    private String cameraMode;
    private int photoSize;
    /**
     * photoRange is one-based: a picker position p is stored as p + 1, and showPhotoContainer
     * subtracts one to index the burst labels. videoRange is stored in steps of five as (position
     * + 1) * 5.
     */
    private int photoRange;
    private int videoSize;
    private int videoRange;
    private int burstSpeedPosition;
    private int shutterPosition;
    private int sendingOptionsPosition;
    private int flashPower;

    /**
     * Maps a video size picker position to the stored size value and back again: position 0 is 3,
     * 1 is 2 and 2 is 1.
     */
    public static int[] videoArray = new int[]{3, 2, 1};

    /**
     * Every value is sent as a string and parsed with Integer.parseInt on arrival, so each
     * argument must be a decimal integer or onCreate throws. The camera mode must also be a valid
     * title index. The result returns to the fragment's onActivityResult under requestCode.
     */
    public static void openActivityForResult(Fragment fragment, String sphotoorvideo, String sphotosize, String sphotorange,
                                             String svideosize, String svideogroup, String sburstspeed,
                                             String ssendingoption, String sshutter, String sflashpower, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), UML4_CN_CameraModeActivity.class);
        intent.putExtra(INTENT_KEY_CAMERA_MODE, sphotoorvideo);
        intent.putExtra(INTENT_KEY_PHOTO_SIZE, sphotosize);
        intent.putExtra(INTENT_KEY_PHOTO_RANGE, sphotorange);
        intent.putExtra(INTENT_KEY_VIDEO_SIZE, svideosize);
        intent.putExtra(INTENT_KEY_VIDEO_RANGE, svideogroup);
        intent.putExtra(INTENT_KEY_PHOTO_BURST_SPEED, sburstspeed);
        intent.putExtra(INTENT_KEY_PHOTO_SEND_OPTION, ssendingoption);
        intent.putExtra(INTENT_KEY_PHOTO_SHUTTER, sshutter);
        intent.putExtra(INTENT_KEY_PHOTO_FLASH_POWER, sflashpower);

        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come after setContentView and before updateView, which writes to the
        // injected views.
        setContentView(R.layout.activity_camera_mode_for_uml4_cn);
        UovBaseUtils.inject(this);

        super.init(getResources().getString(R.string.module_settings_device_camera_mode), R.layout.layout_back_with_icon, 0);

        UIHelper.initCameraMModeActivityExplain(tvPowerReminder);
        // The fields must be filled before updateView, because drawing reads every one of them.
        getIntentValue(getIntent());
        updateView();
    }

    /**
     * Parses each launch extra into its field; a missing or non-numeric extra makes parseInt
     * throw. Some lines read getIntent() instead of the parameter, which is the same intent when
     * onCreate calls this method.
     */
    private void getIntentValue(Intent intent) {
        cameraMode = intent.getStringExtra(INTENT_KEY_CAMERA_MODE);
        photoSize = Integer.parseInt(intent.getStringExtra(INTENT_KEY_PHOTO_SIZE));
        photoRange = Integer.parseInt(intent.getStringExtra(INTENT_KEY_PHOTO_RANGE));
        videoSize = Integer.parseInt(getIntent().getStringExtra(INTENT_KEY_VIDEO_SIZE));
        videoRange = Integer.parseInt(getIntent().getStringExtra(INTENT_KEY_VIDEO_RANGE));
        burstSpeedPosition = Integer.parseInt(intent.getStringExtra(INTENT_KEY_PHOTO_BURST_SPEED));
        shutterPosition = Integer.parseInt(intent.getStringExtra(INTENT_KEY_PHOTO_SHUTTER));
        sendingOptionsPosition = Integer.parseInt(getIntent().getStringExtra(INTENT_KEY_PHOTO_SEND_OPTION));
        flashPower = Integer.parseInt(getIntent().getStringExtra(INTENT_KEY_PHOTO_FLASH_POWER));
    }

    /**
     * Sets the mode title, then chooses which sections are visible. The divider above the video
     * section shows only when the photo section is visible too.
     */
    private void updateView() {
        String title = getResources().getStringArray(R.array.uml4_cn_camera_mode_options)[Integer.valueOf(cameraMode)];
        tvCameraModeExplain.setText(title);
        if (cameraMode.equals("0")) {
            showPhotoContainer(true);
            showVideoContainer(false, true);
        } else if (cameraMode.equals("1")) {
            showPhotoContainer(false);
            showVideoContainer(true, false);
        } else {
            showPhotoContainer(true);
            showVideoContainer(true, true);
        }
    }


    /**
     * When shown, fills every photo row from the fields and applies the cross-field rules. When
     * hidden, it only hides the container and leaves the fields as they are.
     */
    private void showPhotoContainer(boolean show) {
        if (show) {
            llPhotoContainer.setVisibility(View.VISIBLE);
            tvPhotoSizeExplain.setText(getResources().getStringArray(R.array.module_settings_device_camera_mode_photo_size_options)[Integer.valueOf(photoSize)]);
            // photoRange is one-based, so 1 maps to burst label 0. Zero or negative values are
            // clamped to label 0 so the array is never indexed below zero.
            int index = photoRange -1;
            if(index <0){
                index = 0;
            }
            tvPhotoBurstExplain.setText(getResources().getStringArray(R.array.module_settings_device_camera_mode_photo_burst_options)[index]);
            // The reminder appears only for burst counts above three, for example photoRange 4.
            vPhotoBurstReminder.setVisibility(photoRange > 3 ? View.VISIBLE : View.GONE);
            tvPhotoBurstSpeedExplain.setText(getResources().getStringArray(R.array.module_settings_device_camera_mode_burst_speed_options)[burstSpeedPosition]);


            // The sending-option picker in onViewClicked offers photoRange entries, so a stored
            // position past index is reset to 0. For example, photoRange 2 gives index 1, and a
            // stored option 3 becomes 0. This changes the field itself, so clickLeft returns the
            // reset value.
            if(sendingOptionsPosition > index){
                sendingOptionsPosition = 0;
            }
            tvSendingOptionExplain.setText(getResources().getStringArray(R.array.uml4_cn_photo_send_options)[sendingOptionsPosition]);

            tvShutterExplain.setText(getResources().getStringArray(R.array.module_settings_device_camera_mode_shutter_speed_options)[shutterPosition]);
            tvFlashPowerExplain.setText(getResources().getStringArray(R.array.uml4_cn_flash_power_options)[flashPower]);
            // Flash power 1 and 2 each have their own reminder view; every other value hides both.
            if(flashPower == 1){
                vFlashPowerReminder2.setVisibility(View.VISIBLE);
                vFlashPowerReminder3.setVisibility(View.GONE);
            }else if(flashPower == 2){
                vFlashPowerReminder2.setVisibility(View.GONE);
                vFlashPowerReminder3.setVisibility(View.VISIBLE);
            }else {
                vFlashPowerReminder2.setVisibility(View.GONE);
                vFlashPowerReminder3.setVisibility(View.GONE);
            }

            // Burst speed and sending options are greyed out and marked non-clickable in combined
            // mode "2" and when photoRange is 1. Otherwise they get the normal title colour and
            // accept taps. Choosing combined mode in onActivityResult sets photoRange to 1, which
            // meets this condition.
            if (cameraMode.equals("2") || (photoRange-1)==0) {
                tvPhotoBurstSpeedTitle.setTextColor(getResources().getColor(R.color.gray_text_explain));
                rlPhotoBurstSpeedOptionContainer.setClickable(false);

                tvSendingOptionTitle.setTextColor(getResources().getColor(R.color.gray_text_explain));
                rlSendingOptionContainer.setClickable(false);
            } else {
                tvPhotoBurstSpeedTitle.setTextColor(getResources().getColor(R.color.black_tilte_text));
                rlPhotoBurstSpeedOptionContainer.setClickable(true);

                tvSendingOptionTitle.setTextColor(getResources().getColor(R.color.black_tilte_text));
                rlSendingOptionContainer.setClickable(true);
            }
        } else {
            llPhotoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * hasPhotoContiner only controls the divider above the video section.
     */
    private void showVideoContainer(boolean show, boolean hasPhotoContiner) {
        if (show) {
            videoTop.setVisibility(hasPhotoContiner ? View.VISIBLE : View.GONE);
            llVideoContainer.setVisibility(View.VISIBLE);

            // This is a reverse lookup through videoArray: videoSize 2 gives index 1, and a value
            // not in the array falls back to index 0.
            int index_size = 0;
            for (int i = 0; i < videoArray.length; i++) {
                if (videoSize == videoArray[i]) {
                    index_size = i;
                }
            }
            String size_s = getResources().getStringArray(R.array.VideoSize_785)[index_size];
            tvVideoSizeExplain.setText(size_s);

            // videoRange is stored in steps of five, so 10 gives index 1 and 15 gives index 2. An
            // out-of-range value shows label 1 but keeps its raw index for the reminder check; for
            // example, 0 gives index -1 and no reminder.
            int index = videoRange / 5 - 1;
            String[] videolength = getResources().getStringArray(R.array.VideoLength_785);
            if (index >= 0 && index < videolength.length) {
                tvVideoLengthExplain.setText(videolength[index]);
            } else {
                tvVideoLengthExplain.setText(videolength[1]);
            }
            // The reminder shows from index 2 upward, that is, for a videoRange of 15 or more.
            vVideoLengthReminder.setVisibility(index >= 2 ? View.VISIBLE : View.GONE);
        } else {
            llVideoContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves every field unchanged and skips
        // the redraw.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == CAMERA_MODE) {
                // The multi-select picker returns the list of checked positions under "Position";
                // position 0 means photo and 1 means video.
                @SuppressWarnings("unchecked")
                ArrayList<Integer> checkIds = (ArrayList<Integer>) data.getSerializableExtra("Position");
                // These start from the current values, so a null or empty selection keeps the
                // current mode.
                String returnCameraMode = cameraMode;
                int returnPhotoRange = photoRange;
                int returnBurstSpeed = burstSpeedPosition;
                if(checkIds!=null){
                    if(checkIds.contains(0) && checkIds.contains(1)){
                        // Photo + video mode takes a single photo, so burst settings are reset
                        returnCameraMode = "2";
                        returnPhotoRange = 1;
                        returnBurstSpeed = 0;
                    }else if (checkIds.contains(0)){
                        returnCameraMode = "0";
                    }else if (checkIds.contains(1)){
                        returnCameraMode = "1";
                    }
                }

                // New values are saved only when the mode actually changes. So confirming combined
                // mode again does not reset a photoRange edited since then, and leaving combined
                // mode keeps photoRange as it is.
                if(!returnCameraMode.equals(cameraMode)){
                    cameraMode = returnCameraMode;
                    photoRange = returnPhotoRange;
                    burstSpeedPosition = returnBurstSpeed;
                }

            } else {
                // Single-select pickers return one int under "Position", which defaults to 0 if it
                // is absent.
                int position = data.getIntExtra("Position", 0);
                switch (requestCode) {
                    case PHOTO_SIZE:
                        photoSize = position;
                        break;
                    case PHOTO_LENGTH:
                        // The value is stored one-based, so position 0 becomes photoRange 1.
                        photoRange = position+1;
                        break;
                    case VIDEO_SIZE:
                        // The position is mapped back to a size value through videoArray; for
                        // example, position 0 stores 3.
                        videoSize = videoArray[position];
                        break;
                    case VIDEO_LENGTH:
                        String[] videolength = getResources().getStringArray(R.array.VideoLength_785);
                        if (position >= 0 && position < videolength.length) {
                            // Position 2 stores 15; any position outside the label list falls back
                            // to 10, which displays as label 1.
                            videoRange = (position + 1) * 5;
                        } else {
                            videoRange = 10;
                        }
                        break;
                    case FLASH_POWER:
                        flashPower = position;
                        break;
                    case BURST_SPEED:
                        burstSpeedPosition = position;
                        break;
                    case SHUTTER:
                        shutterPosition = position;
                        break;
                    case SENDINGOPTIONS:
                        sendingOptionsPosition = position;
                        break;
                }
            }
            // Redraws after every accepted result, which also applies the sending-option reset and
            // the row greying again.
            updateView();
        }
    }

    /**
     * Builds the sending-option choices from the first photoRange labels, so photoRange 3 gives
     * three entries. The do-while always adds the first label, so a photoRange of 1 or less still
     * gives one choice. photoRange must not exceed the label count.
     */
    private ArrayList<String> getSendingOptionList() {
        String[] sendingOptions = getResources().getStringArray(R.array.uml4_cn_photo_send_options);
        ArrayList<String> options = new ArrayList<>();
        int index = 0;
        do {
            options.add(sendingOptions[index++]);
        } while (index < photoRange);
        return options;
    }

    /**
     * Opens the picker for the tapped row with its current value preselected, sending negative
     * stored positions as 0. The picker's answer arrives in onActivityResult under the request
     * code used here.
     */
    @Event({R.id.rl_camera_mode, R.id.rl_photo_size, R.id.rl_photo_length, R.id.rl_video_size, R.id.rl_video_length, R.id.rl_flash_power,
            R.id.rl_photo_shutter, R.id.rl_photo_burst_speed, R.id.rl_photo_sending_options})
    private void onViewClicked(View view) {
        String title;
        ArrayList<Integer> checkIds;
        int position = 0;
        ArrayList<String> items;
        switch (view.getId()) {
            case R.id.rl_camera_mode:
                title = getString(R.string.module_settings_device_camera_mode);
                items = FormatUtils.getNativeStringList(this, R.array.uml4_cn_camera_mode_options);
                if(items!=null){
                    // The third mode label is removed. Combined mode is shown instead by checking
                    // both remaining entries.
                    items.remove(2);
                }
                checkIds = new ArrayList<>(2);
                if (cameraMode.equalsIgnoreCase("0")) {
                    checkIds.add(0);
                } else if (cameraMode.equalsIgnoreCase("1")) {
                    checkIds.add(1);
                } else {
                    checkIds.add(0);
                    checkIds.add(1);
                }
                MultiSelectActivity.openActivityForResult(this, title, items, checkIds, false, false, CAMERA_MODE);
                break;
            case R.id.rl_photo_size:
                title = getString(R.string.module_settings_device_camera_mode_photo_size);
                items = FormatUtils.getNativeStringList(this, R.array.module_settings_device_camera_mode_photo_size_options);
                position = photoSize >= 0 ? photoSize : 0;
                SingleSelectActivity.openActivityForResult(this, title, items, position, PHOTO_SIZE);
                break;
            case R.id.rl_photo_length:
                // In combined mode only the first three burst options are offered, so photoRange
                // stays at 3 or below there.
                if (cameraMode.equals("2")){
                    items = FormatUtils.getNativeStringList(this, R.array.module_settings_device_camera_mode_photo_burst_options);
                    ArrayList<String> array = new ArrayList<>(3);
                    array.add(items.get(0));
                    array.add(items.get(1));
                    array.add(items.get(2));
                    items = array;

                    title = getString(R.string.module_settings_device_camera_mode_photo_burst);
                    // Picker positions are zero-based, so photoRange 3 preselects position 2.
                    position = photoRange > 1 ? photoRange - 1 : 0;
                    SingleSelectActivity.openActivityForResult(this, title, items, position, PHOTO_LENGTH);
                }else {
                    title = getString(R.string.module_settings_device_camera_mode_photo_burst);
                    items = FormatUtils.getNativeStringList(this, R.array.module_settings_device_camera_mode_photo_burst_options);
                    position = photoRange > 1 ? photoRange - 1 : 0;
                    SingleSelectActivity.openActivityForResult(this, title, items, position, PHOTO_LENGTH);
                }

                break;
            case R.id.rl_photo_burst_speed:
                // The title comes from the row label on screen rather than from a string resource.
                title = tvPhotoBurstSpeedTitle.getText().toString();
                items = FormatUtils.getNativeStringList(this, R.array.module_settings_device_camera_mode_burst_speed_options);

                position = burstSpeedPosition>=0?burstSpeedPosition:0;
                SingleSelectActivity.openActivityForResult(this, title, items, position, BURST_SPEED);
                break;
            case R.id.rl_photo_sending_options:
                title = getString(R.string.module_settings_device_camera_mode_sending_sequence);
                items = getSendingOptionList();
                position = sendingOptionsPosition>=0?sendingOptionsPosition:0;
                SingleSelectActivity.openActivityForResult(this, title, items, position, SENDINGOPTIONS);
                break;
            case R.id.rl_photo_shutter:
                title = getString(R.string.module_settings_device_camera_mode_shutter_speed);
                items = FormatUtils.getNativeStringList(this, R.array.module_settings_device_camera_mode_shutter_speed_options);
                position = shutterPosition>=0?shutterPosition:0;
                SingleSelectActivity.openActivityForResult(this, title, items, position, SHUTTER);
                break;
            case R.id.rl_video_size:
                // This uses the same reverse lookup as showVideoContainer. The boxed videoSize is
                // unboxed for the == test, so the values are compared as numbers.
                position = 0;
                for (int i = 0; i < videoArray.length; i++) {
                    if (videoArray[i] == Integer.valueOf(videoSize)) {
                        position = i;
                    }
                }

                title = getString(R.string.module_settings_device_camera_mode_video_size);
                items = FormatUtils.getNativeStringList(this, R.array.VideoSize_785);
                SingleSelectActivity.openActivityForResult(this, title, items, position, VIDEO_SIZE);
                break;
            case R.id.rl_video_length:
                items = FormatUtils.getNativeStringList(this, R.array.VideoLength_785);
                // Defaults to position 1 when videoRange does not map into the list, which matches
                // the label shown in that case.
                position = 1;
                int index = videoRange / 5 - 1;
                if (index >= 0 && index < items.size()) {
                    position = index;
                }
                SingleSelectActivity.openActivityForResult(this, getString(R.string.module_settings_device_camera_mode_video_length), items, position, VIDEO_LENGTH);
                break;
            case R.id.rl_flash_power:
                title = getString(R.string.module_settings_device_camera_mode_photo_flash_power);
                items = FormatUtils.getNativeStringList(this, R.array.uml4_cn_flash_power_options);
                position = flashPower>=0?flashPower:0;
                SingleSelectActivity.openActivityForResult(this, title, items, position, FLASH_POWER);
                break;
        }
    }

    /**
     * The back button returns every current value with RESULT_OK, even if nothing was changed. All
     * values except cameraMode are put as ints, so the caller must read them with the int getters.
     */
    @Override
    protected void clickLeft() {
        Intent intent = new Intent();
        intent.putExtra(INTENT_KEY_CAMERA_MODE, cameraMode);
        intent.putExtra(INTENT_KEY_PHOTO_SIZE, photoSize);
        intent.putExtra(INTENT_KEY_PHOTO_RANGE, photoRange);
        intent.putExtra(INTENT_KEY_VIDEO_SIZE, videoSize);
        intent.putExtra(INTENT_KEY_VIDEO_RANGE, videoRange);
        intent.putExtra(INTENT_KEY_PHOTO_BURST_SPEED, burstSpeedPosition);
        intent.putExtra(INTENT_KEY_PHOTO_SEND_OPTION, sendingOptionsPosition);
        intent.putExtra(INTENT_KEY_PHOTO_SHUTTER, shutterPosition);
        intent.putExtra(INTENT_KEY_PHOTO_FLASH_POWER, flashPower);
        setResult(RESULT_OK, intent);
        finish();
    }
}
