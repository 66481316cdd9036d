/*
 * An Android settings screen for editing a camera's capture configuration: camera mode, photo
 * size, burst count, burst speed, shutter, sending option, flash power, video size, video length
 * and video flash power. A caller starts it through openActivityForResult with mostly string
 * extras. initView parses those extras into int fields with getIntentValue and then draws every
 * row with updateView. Tapping a row opens a single- or multi-select screen under a request code;
 * onActivityResult writes the chosen position into the matching field and calls updateView again.
 * back sends the fields out as a result intent and finishes.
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
 * The private fields are the only state; updateView and the show* helpers read them to pick
 * labels, and they may also rewrite sendingOptionsPosition, so what back returns can differ from
 * what was picked.
 */
public class CameraModeActivity extends BaseMvpActivity {
    /**
     * The same keys are used in both directions, but the value types differ. On the way in, most
     * values are String extras, parsed by getIntentValue. On the way out, back writes every value
     * except cameraMode as an int extra, so a receiver must read those with getIntExtra.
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
    public static final String INTENT_KEY_PRODUCTID = "ProductId";
    public static final String INTENT_KEY_VIDEO_FLASH_POWER = "VideoFlashPower";
    public static final String INTENT_KEY_VERTAG = "VerTag";

    /**
     * These are the request codes for the selector screens, and onActivityResult switches on them.
     * The literal 1 used for product 102's mode selector equals CAMERA_MODE, so both mode paths
     * reach the same result branch.
     */
    private static final int CAMERA_MODE = 1;
    private static final int PHOTO_SIZE = 2;
    private static final int PHOTO_LENGTH = 3;
    private static final int VIDEO_SIZE = 4;
    private static final int VIDEO_LENGTH = 5;
    private static final int FLASH_POWER = 6;
    private static final int BURST_SPEED = 7;
    private static final int SHUTTER = 8;
    private static final int SENDINGOPTIONS = 9;
    private static final int VIDEOFLASH_POWER = 10;
    /**
     * Maps a selector list position to the stored videoSize value: position 0 stores 3, position 1
     * stores 2 and position 2 stores 1; the reverse lookup scans this array for the value.
     */
    public static int[] videoArray = new int[]{3,2,1};

    @BindView(R.id.tv_camera_mode_explain)
    TextView tvCameraModeExplain;

    /* Photo */
    @BindView(R.id.ll_photo_container)
    LinearLayout llPhotoContainer;

    @BindView(R.id.tv_photo_size_text)
    TextView tvPhotoSizeExplain;
    @BindView(R.id.tv_photo_length_text)
    TextView tvPhotoBurstExplain;
    /**
     * Shown only when photoRange is greater than 3.
     */
    @BindView(R.id.v_photo_power_reminder)
    View vPhotoBurstReminder;
    @BindView(R.id.tv_camera_mode_power_reminder)
    TextView tvPowerReminder;
    @BindView(R.id.tv_photo_burst_speed)
    TextView tvPhotoBurstSpeedTitle;
    @BindView(R.id.tv_photo_burst_speed_text)
    TextView tvPhotoBurstSpeedExplain;
    @BindView(R.id.rl_photo_burst_speed)
    RelativeLayout rlPhotoBurstSpeedOptionContainer;
    @BindView(R.id.tv_photo_sending_options)
    TextView tvSendingOptionTitle;
    @BindView(R.id.tv_photo_sending_options_text)
    TextView tvSendingOptionExplain;
    @BindView(R.id.rl_photo_sending_options)
    RelativeLayout rlSendingOptionContainer;
    @BindView(R.id.tv_photo_shutter_text)
    TextView tvShutterExplain;
    @BindView(R.id.tv_flash_power_explain)
    TextView tvFlashPowerExplain;
    /**
     * flashPower 1 shows reminder 2, flashPower 2 shows reminder 3, and any other value hides
     * both.
     */
    @BindView(R.id.v_flash_power_reminder_2)
    View vFlashPowerReminder2;
    @BindView(R.id.v_flash_power_reminder_3)
    View vFlashPowerReminder3;

    /* Video */
    @BindView(R.id.ll_video_container)
    LinearLayout llVideoContainer;
    @BindView(R.id.tv_video_size_explain)
    TextView tvVideoSizeExplain;
    @BindView(R.id.tv_video_length_explain)
    TextView tvVideoLengthExplain;
    @BindView(R.id.v_video_power_reminder)
    View vVideoLengthReminder;
    /**
     * Divider above the video rows, visible only when the photo rows are shown as well.
     */
    @BindView(R.id.v_video_top)
    View videoTop;
    @BindView(R.id.videotv_flash_power_explain)
    TextView videotvFlashPowerExplain;
    /**
     * Only reminder 3 is driven by videoflashPower; a value of 1 shows it, and anything else hides
     * it.
     */
    @BindView(R.id.videov_flash_power_reminder_2)
    View videovFlashPowerReminder2;
    @BindView(R.id.videov_flash_power_reminder_3)
    View videovFlashPowerReminder3;
    /**
     * The video flash power row and its container are shown only when vertag is "S" or the product
     * id is 105.
     */
    @BindView(R.id.linearVideorl_flash_power)
    LinearLayout mlinearVideorl_flash_power;
    @BindView(R.id.videorl_flash_power)
    RelativeLayout mvideorlflashpower;

    /**
     * Selects product variants. Product 102 gets a single-select mode picker and a different flash
     * list; product 105, and product 103 with vertag "S", get different sending-option arrays.
     */
    private int productid;

    /**
     * "0" means photo, "1" video and "2" photo plus video, as updateView's branches show. The
     * string is also parsed as an index into the mode label array.
     */
    private String cameraMode;
    private int photoSize;
    /**
     * photoRange is a 1-based burst count, and its list position is photoRange - 1; for example, 4
     * shots is position 3.
     */
    private int photoRange;
    private int videoSize;
    /**
     * videoRange is stored in steps of 5, and its list position is videoRange / 5 - 1; for
     * example, 15 gives position 2.
     */
    private int videoRange;
    /**
     * These positions index string arrays directly when rendering; a negative value falls back to
     * 0 only when a selector is opened.
     */
    private int burstSpeedPosition;
    private int shutterPosition;
    private int sendingOptionsPosition;
    private int flashPower;
    private int videoflashPower;
    private String vertag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_mode;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.module_settings_device_camera_mode));
        UIHelper.initCameraMModeActivityExplain(tvPowerReminder);

        try {
            getIntentValue(getIntent());
        } catch (Exception e) {
        }
        updateView();

    }

    /**
     * Every value except productId and videoflashPower travels as a String, because getIntentValue
     * reads them with Integer.parseInt. The result goes to the fragment's onActivityResult under
     * requestCode.
     */
    public static void openActivityForResult(Fragment fragment, String cameraMode,
                                             String photoSize, String photoRange, String videoSize, String videoRange,
                                             String burstSpeedPosition, String sendingOptions, String shutterPosition, String photoFlashPower, int productId, String vertag, int videoflashPower, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), CameraModeActivity.class);
        intent.putExtra(INTENT_KEY_CAMERA_MODE, cameraMode);
        intent.putExtra(INTENT_KEY_PHOTO_SIZE, photoSize);
        intent.putExtra(INTENT_KEY_PHOTO_RANGE, photoRange);
        intent.putExtra(INTENT_KEY_VIDEO_SIZE, videoSize);
        intent.putExtra(INTENT_KEY_VIDEO_RANGE, videoRange);
        intent.putExtra(INTENT_KEY_PHOTO_BURST_SPEED, burstSpeedPosition);
        intent.putExtra(INTENT_KEY_PHOTO_SEND_OPTION, sendingOptions);
        intent.putExtra(INTENT_KEY_PHOTO_SHUTTER, shutterPosition);
        intent.putExtra(INTENT_KEY_PHOTO_FLASH_POWER, photoFlashPower);
        intent.putExtra(INTENT_KEY_PRODUCTID, productId);
        intent.putExtra(INTENT_KEY_VERTAG, vertag);
        intent.putExtra(INTENT_KEY_VIDEO_FLASH_POWER, videoflashPower);

        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 获取发送选项列表
     *
     * @return 返回"做好的"发送选项列表
     */
    private ArrayList<String> getSendingOptionList() {
        // Builds the first length entries of the sending-option array. Because && binds tighter
        // than ||, the special case is product 105, or product 103 with vertag "S". In that case,
        // photoRange 3 or more switches to the uml4s array with length photoRange - 1; for
        // example, photoRange 4 keeps 3 entries. A smaller photoRange switches to the uml4s2 array
        // and keeps photoRange entries.
        String[] sendingOptionArray = getResources().getStringArray(R.array.uml4_cn_photo_send_options);
        int length = photoRange;
        if ((productid == 103 || productid == 105) && (vertag != null && vertag.equals("S") || productid == 105)) {
            if (photoRange >= 3) {
                sendingOptionArray = getResources().getStringArray(R.array.uml4s_cn_photo_send_options);
                length = photoRange - 1;
            } else {
                sendingOptionArray = getResources().getStringArray(R.array.uml4s_cn_photo_send_options2);
            }
        }

        // The first entry is always added, even for a non-positive length
        ArrayList<String> list = new ArrayList<>();
        int i = 0;
        // The resulting list holds max(length, 1) entries; the chosen array must have at least
        // that many, or indexing throws.
        do {
            list.add(sendingOptionArray[i]);
            i++;
        } while (i < length);
        return list;
    }


    @Override
    public void back(View v) {
        // Returns the edited values as the result; productId and vertag are not sent back.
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
        intent.putExtra(INTENT_KEY_VIDEO_FLASH_POWER, videoflashPower);
        // setResult has to come before finish for the caller's onActivityResult to receive this
        // intent.
        setResult(RESULT_OK, intent);

        finish();
    }

    @OnClick({R.id.rl_camera_mode, R.id.rl_photo_size, R.id.rl_photo_length, R.id.rl_video_size, R.id.
            rl_video_length, R.id.rl_photo_shutter, R.id.rl_photo_sending_options, R.id.rl_flash_power, R.id.videorl_flash_power, R.id.rl_photo_burst_speed})
    public void onViewClicked(View view) {
        // Each selector preselects this 0 whenever the stored position is negative.
        int position = 0;

        switch (view.getId()) {
            case R.id.rl_camera_mode:
                // Product 102 picks one mode from the full option list and gets an int "Position"
                // back. Integer.valueOf throws if cameraMode is not numeric.
                if (productid == 102) {
                    Intent intent = new Intent(this, SingleSelectActivity.class);

                    intent.putExtra("Title", (getResources()).getString(R.string.module_settings_device_camera_mode));
                    intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(getContext(), R.array.module_settings_device_camera_mode_options));
                    intent.putExtra("Position", Integer.valueOf(this.cameraMode));
                    startActivityForResult(intent, 1);
                } else {
                    // Other products use a two-item multi-select: the third option is removed, and
                    // "photo plus video" is expressed by ticking both remaining items.
                    ArrayList<String> stringArrayList = FormatUtils.getNativeStringList(this, R.array.uml4_cn_camera_mode_options);
                    if (null != stringArrayList) {
                        stringArrayList.remove(2);
                    }

                    // Turns the stored mode into ticked indices: "0" ticks item 0, "1" ticks item
                    // 1, and any other value, including "2", ticks both.
                    ArrayList<Integer> selectedIndexList = new ArrayList<>(2);
                    if (this.cameraMode.equalsIgnoreCase("0")) {
                        selectedIndexList.add(0);
                    } else if (this.cameraMode.equalsIgnoreCase("1")) {
                        selectedIndexList.add(1);
                    } else {
                        selectedIndexList.add(0);
                        selectedIndexList.add(1);
                    }

                    MultiSelectActivity.openActivityForResult(
                            this,
                            getString(R.string.module_settings_device_camera_mode),
                            stringArrayList,
                            selectedIndexList,
                            false,
                            true,
                            CAMERA_MODE);
                }
                break;
            case R.id.rl_photo_burst_speed:
                // The dialog title is taken from the row's own label text.
                String stringTitle = tvPhotoBurstSpeedTitle.getText().toString();
                ArrayList<String> stringArrayList = FormatUtils.getNativeStringList(this, R.array.module_settings_device_camera_mode_burst_speed_options);
                position = this.burstSpeedPosition >= 0 ? this.burstSpeedPosition : position;
                SingleSelectActivity.openActivityForResult(this, stringTitle, stringArrayList, position, BURST_SPEED);
                break;
            case R.id.rl_flash_power:
                // Product 102 uses a different flash label array; the stored index means a
                // position in whichever array applies.
                int stringArrayId = R.array.uml4_cn_flash_power_options;
                if (productid == 102) {
                    stringArrayId = R.array.module_settings_device_camera_mode_photo_flash_power_options;
                }
                String stringTitle1 = getString(R.string.module_settings_device_camera_mode_photo_flash_power);
                ArrayList<String> stringArrayList1 = FormatUtils.getNativeStringList(this, stringArrayId);
                SingleSelectActivity.openActivityForResult(this, stringTitle1, stringArrayList1, flashPower >= 0 ? flashPower : position, FLASH_POWER);
                break;
            // Video flash always uses the photo flash option list, the same array updateView uses
            // to label it.
            case R.id.videorl_flash_power:
                String stringTitle2 = getString(R.string.module_settings_device_camera_mode_photo_flash_power);
                ArrayList<String> stringArrayList2 = FormatUtils.getNativeStringList(this, R.array.module_settings_device_camera_mode_photo_flash_power_options);
                SingleSelectActivity.openActivityForResult(this, stringTitle2, stringArrayList2, videoflashPower >= 0 ? videoflashPower : position, VIDEOFLASH_POWER);
                break;
            case R.id.rl_photo_size:
                String stringTitle3 = getString(R.string.module_settings_device_camera_mode_photo_size);
                ArrayList<String> stringArrayList3 = FormatUtils.getNativeStringList(this, R.array.module_settings_device_camera_mode_photo_size_options);
                SingleSelectActivity.openActivityForResult(this, stringTitle3, stringArrayList3, photoSize >= 0 ? photoSize : position, PHOTO_SIZE);
                break;
            case R.id.rl_photo_length:
                String title = getString(R.string.module_settings_device_camera_mode_photo_burst);
                ArrayList<String> arrayList;
                int length;

                // In mode "2" the burst list is cut to its first three entries. Both branches
                // preselect photoRange - 1, or 0 when photoRange is 1 or less; for example,
                // photoRange 3 preselects position 2.
                if (cameraMode.equals("2")) {
                    arrayList = FormatUtils.getNativeStringList(this, R.array.module_settings_device_camera_mode_photo_burst_options);
                    ArrayList<String> temp = new ArrayList<>(3);
                    temp.add(arrayList.get(0));
                    temp.add(arrayList.get(1));
                    temp.add(arrayList.get(2));
                    arrayList = temp;
                    length = photoRange > 1 ? photoRange - 1 : position;
                } else {
                    arrayList = FormatUtils.getNativeStringList(this, R.array.module_settings_device_camera_mode_photo_burst_options);
                    length = photoRange > 1 ? photoRange - 1 : position;
                }
                SingleSelectActivity.openActivityForResult(this, title, arrayList, length, PHOTO_LENGTH);
                break;
            case R.id.rl_video_size:
                // Finds the position whose videoArray value equals videoSize; with no match the
                // position stays 0. The int == Integer comparison unboxes, so values are compared
                // numerically.
                for (int i = 0; i < videoArray.length; i++) {
                    if (videoArray[i] == Integer.valueOf(videoSize)) {
                        position = i;
                    }
                }
                String videoSizeTitle = getString(R.string.module_settings_device_camera_mode_video_size);
                ArrayList<String> videoSizeList = FormatUtils.getNativeStringList(this, R.array.VideoSize_785);
                SingleSelectActivity.openActivityForResult(this, videoSizeTitle, videoSizeList, position, VIDEO_SIZE);
                break;

            case R.id.rl_video_length:
                int videoRangePosition = 1;
                ArrayList<String> stringArrayList4 = FormatUtils.getNativeStringList(this, R.array.VideoLength_785);
                // The initial 1 is always overwritten here. For example, videoRange 20 gives
                // position 3, while videoRange 0 gives -1, which is out of range and falls back to
                // position 1.
                videoRangePosition = (this.videoRange / 5) - 1;
                if (videoRangePosition < 0 || videoRangePosition >= stringArrayList4.size()) {
                    videoRangePosition = 1;
                }
                SingleSelectActivity.openActivityForResult(this, getString(R.string.module_settings_device_camera_mode_video_length), stringArrayList4, videoRangePosition, VIDEO_LENGTH);
                break;
            case R.id.rl_photo_shutter:
                String shutterTitle = getString(R.string.module_settings_device_camera_mode_shutter_speed);
                ArrayList<String> shutterList = FormatUtils.getNativeStringList(this, R.array.module_settings_device_camera_mode_shutter_speed_options);
                position = this.shutterPosition >= 0 ? this.shutterPosition : position;
                SingleSelectActivity.openActivityForResult(this, shutterTitle, shutterList, position, SHUTTER);
                break;
            case R.id.rl_photo_sending_options:
                String sendingTitle = getString(R.string.module_settings_device_camera_mode_sending_sequence);
                // The list length depends on photoRange and the product, so the valid positions
                // change whenever the burst count changes.
                ArrayList<String> list = getSendingOptionList();
                position = this.sendingOptionsPosition >= 0 ? this.sendingOptionsPosition : position;
                SingleSelectActivity.openActivityForResult(this, sendingTitle, list, position, SENDINGOPTIONS);
                break;
            default:
                break;
        }
    }

    /**
     * 获取Intent数据
     *
     * @param intent
     */
    private void getIntentValue(Intent intent) {
        // Each String extra goes through Integer.parseInt, which throws NumberFormatException for
        // a missing (null) or non-numeric value. initView swallows that exception, so fields
        // assigned before the bad extra keep their parsed values and the rest stay at 0 or null.
        this.cameraMode = intent.getStringExtra(INTENT_KEY_CAMERA_MODE);
        this.photoSize = Integer.parseInt(intent.getStringExtra(INTENT_KEY_PHOTO_SIZE));
        this.photoRange = Integer.parseInt(intent.getStringExtra(INTENT_KEY_PHOTO_RANGE));
        this.videoSize = Integer.parseInt(getIntent().getStringExtra(INTENT_KEY_VIDEO_SIZE));
        this.videoRange = Integer.parseInt(getIntent().getStringExtra(INTENT_KEY_VIDEO_RANGE));
        this.burstSpeedPosition = Integer.parseInt(intent.getStringExtra(INTENT_KEY_PHOTO_BURST_SPEED));
        this.shutterPosition = Integer.parseInt(intent.getStringExtra(INTENT_KEY_PHOTO_SHUTTER));
        this.sendingOptionsPosition = Integer.parseInt(getIntent().getStringExtra(INTENT_KEY_PHOTO_SEND_OPTION));
        // Only the photo flash power has a fallback: a missing extra is treated as "0".
        this.flashPower = Integer.parseInt(getIntent().getStringExtra(INTENT_KEY_PHOTO_FLASH_POWER) == null ? "0" : getIntent().getStringExtra(INTENT_KEY_PHOTO_FLASH_POWER));
        // videoflashPower and productid arrive as int extras and default to 0 when absent.
        this.videoflashPower = getIntent().getIntExtra(INTENT_KEY_VIDEO_FLASH_POWER, 0);
        this.productid = getIntent().getIntExtra(INTENT_KEY_PRODUCTID, 0);
        this.vertag = intent.getStringExtra(INTENT_KEY_VERTAG);
    }

    /**
     * 根据当前设置更新界面
     */
    private void updateView() {
        String[] stringArray = getResources().getStringArray(R.array.uml4_cn_camera_mode_options);
        // cameraMode is parsed as an index into the mode labels; for example, "2" shows the third
        // label, even though the multi-select list drops that entry.
        String value = stringArray[Integer.valueOf(this.cameraMode)];
        this.tvCameraModeExplain.setText(value);

        // The second argument tells showVideoContainer whether photo rows sit above the video
        // rows, which decides if the divider is shown.
        if (this.cameraMode.equals("0")) {
            /* Photo Mode */
            showPhotoContainer(true);
            showVideoContainer(false, true);

        } else if (this.cameraMode.equals("1")) {
            /* Video Mode */
            showPhotoContainer(false);
            showVideoContainer(true, false);

        } else {
            /* For Photo&Video Mode */
            showPhotoContainer(true);
            showVideoContainer(true, true);
        }
    }

    /**
     * 动态显示照片模式的相关项
     *
     * @param show
     */
    private void showPhotoContainer(boolean show) {
        // Each row label is found by indexing a resource array with the stored position, so every
        // stored position must be within its array.
        if (show) {
            llPhotoContainer.setVisibility(View.VISIBLE);
            String[] photoSizeArray = getResources().getStringArray(R.array.module_settings_device_camera_mode_photo_size_options);
            String photoSizeValue = photoSizeArray[Integer.valueOf(this.photoSize)];
            this.tvPhotoSizeExplain.setText(photoSizeValue);

            // Converts the 1-based burst count into a list position and clamps it at 0; for
            // example, photoRange 1 gives 0 and photoRange 5 gives 4.
            int photoRangePosition = (this.photoRange - 1) < 0 ? 0 : (this.photoRange - 1);
            String[] photoRangeArray = getResources().getStringArray(R.array.module_settings_device_camera_mode_photo_burst_options);
            String photoRangeValue = photoRangeArray[photoRangePosition];
            this.tvPhotoBurstExplain.setText(photoRangeValue);

            this.vPhotoBurstReminder.setVisibility(this.photoRange > 3 ? View.VISIBLE : View.GONE);

            String[] burstSpeedArray = getResources().getStringArray(R.array.module_settings_device_camera_mode_burst_speed_options);
            String burstSpeedValue = burstSpeedArray[burstSpeedPosition];
            this.tvPhotoBurstSpeedExplain.setText(burstSpeedValue);

            // Resets the sending option to 0 when it lies beyond the burst position or past the
            // list. For example, photoRange 2 with a stored value of 3 fails the first test and
            // becomes 0.
            if (this.sendingOptionsPosition > photoRangePosition || this.sendingOptionsPosition >= getSendingOptionList().size()) {
                this.sendingOptionsPosition = 0;
            }
            this.tvSendingOptionExplain.setText(getSendingOptionList().get(this.sendingOptionsPosition));

            String[] shutterArray = getResources().getStringArray(R.array.module_settings_device_camera_mode_shutter_speed_options);
            String shutterValue = shutterArray[shutterPosition];
            this.tvShutterExplain.setText(shutterValue);

            if (this.productid == 102) {
                String flashPowerValue = getResources().getStringArray(R.array.module_settings_device_camera_mode_photo_flash_power_options)[this.flashPower];
                this.tvFlashPowerExplain.setText(flashPowerValue);
            } else {
                String flashPowerValue = getResources().getStringArray(R.array.uml4_cn_flash_power_options)[this.flashPower];
                this.tvFlashPowerExplain.setText(flashPowerValue);
            }

            // Only values 1 and 2 show a reminder, and each shows a different one.
            if (this.flashPower == 1) {
                vFlashPowerReminder2.setVisibility(View.VISIBLE);
                vFlashPowerReminder3.setVisibility(View.GONE);
            } else if (this.flashPower == 2) {
                vFlashPowerReminder2.setVisibility(View.GONE);
                vFlashPowerReminder3.setVisibility(View.VISIBLE);
            } else {
                vFlashPowerReminder2.setVisibility(View.GONE);
                vFlashPowerReminder3.setVisibility(View.GONE);
            }

            // In mode "2", or with a single shot (photoRange 1), the burst speed and sending
            // option rows are greyed out and made non-clickable.
            if (cameraMode.equals("2") || (photoRange - 1) == 0) {
                tvPhotoBurstSpeedTitle.setTextColor(getResources().getColor(R.color.imeicolor));
                rlPhotoBurstSpeedOptionContainer.setClickable(false);

                tvSendingOptionTitle.setTextColor(getResources().getColor(R.color.imeicolor));
                rlSendingOptionContainer.setClickable(false);
                // For product 105, or 103 with vertag "S", the sending option is then forced and
                // written back to the field: photoRange 3 forces index 1, and otherwise index
                // photoRange - 1 is used, so photoRange 1 gives 0. This overrides the label set
                // above.
                if (((productid == 103 || productid == 105) && (vertag != null && vertag.equals("S") || productid == 105))) {
                    if (photoRange == 3) {
                        tvSendingOptionExplain.setText(getSendingOptionList().get(1));
                        sendingOptionsPosition = 1;
                    } else {
                        tvSendingOptionExplain.setText(getSendingOptionList().get(photoRange - 1));
                        sendingOptionsPosition = photoRange - 1;
                    }
                }
            } else {
                // In every other case both rows get their normal colour and become clickable
                // again.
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
     * 动态显示视频模式的相关项
     *
     * @param show
     */
    private void showVideoContainer(boolean show, boolean isPhotoShow) {
        if (show) {
            videoTop.setVisibility(isPhotoShow ? View.VISIBLE : View.GONE);
            llVideoContainer.setVisibility(View.VISIBLE);
            int videoSizePosition = 0;
            // Reverse lookup through videoArray; a videoSize with no match shows position 0.
            for (int i = 0; i < videoArray.length; i++) {
                if (videoSize == videoArray[i]) {
                    videoSizePosition = i;
                }
            }
            String[] videoSizeArray = getResources().getStringArray(R.array.VideoSize_785);
            String videoSizeValue = videoSizeArray[videoSizePosition];
            this.tvVideoSizeExplain.setText(videoSizeValue);
            String[] videoRangeArray = getResources().getStringArray(R.array.VideoLength_785);

            int videoRangePosition;
            // Uses the same step-of-5 mapping and fallback to position 1 as the length selector,
            // so the label and the preselected item agree.
            videoRangePosition = (this.videoRange / 5) - 1;
            if (videoRangePosition < 0 || videoRangePosition >= videoRangeArray.length) {
                videoRangePosition = 1;
            }
            String videoRangeValue = videoRangeArray[videoRangePosition];
            this.tvVideoLengthExplain.setText(videoRangeValue);
            // This test is looser than the one in getSendingOptionList: any product with vertag
            // "S" shows the video flash row.
            if ((vertag != null && vertag.equals("S")) || productid == 105){
                mlinearVideorl_flash_power.setVisibility(View.VISIBLE);
                mvideorlflashpower.setVisibility(View.VISIBLE);
                String videoFlashPowerValue = getResources().getStringArray(R.array.module_settings_device_camera_mode_photo_flash_power_options)[this.videoflashPower];
                this.videotvFlashPowerExplain.setText(videoFlashPowerValue);
            } else {
                mvideorlflashpower.setVisibility(View.GONE);
                mlinearVideorl_flash_power.setVisibility(View.GONE);
            }
            // The long-video reminder appears from position 2 onward, that is, for videoRange 15
            // or more.
            this.vVideoLengthReminder.setVisibility(videoRangePosition >= 2 ? View.VISIBLE : View.GONE);
            if (this.videoflashPower == 1) {
                videovFlashPowerReminder2.setVisibility(View.GONE);
                videovFlashPowerReminder3.setVisibility(View.VISIBLE);
            } else {
                videovFlashPowerReminder2.setVisibility(View.GONE);
                videovFlashPowerReminder3.setVisibility(View.GONE);
            }
        } else {
            llVideoContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves every field unchanged and skips the redraw.
        if (RESULT_OK == resultCode && null != data) {
            if (requestCode == CAMERA_MODE) {
                // For product 102, changing the mode resets the photo settings. Mode 0 sets
                // photoSize 0 and photoRange 1; any other mode sets photoSize 2 and photoRange 5.
                // Picking the current mode again changes nothing.
                if (productid == 102) {
                    int intExtra = data.getIntExtra("Position", 0);
                    if (!this.cameraMode.equals(String.valueOf(intExtra))) {
                        this.photoSize = intExtra == 0 ? 0 : 2;
                        this.photoRange = intExtra == 0 ? 1 : 5;
                        this.cameraMode = String.valueOf(intExtra);
                    }
                } else {
                    // Ticking both items makes mode "2" and resets photoRange to 1 and burst speed
                    // to 0. A single tick keeps both of those, and a null or empty list keeps the
                    // current mode.
                    ArrayList<Integer> selectedIndexList = (ArrayList<Integer>) data
                            .getSerializableExtra("Position");
                    String newCamaraMode = this.cameraMode;
                    int newPhotoRange = this.photoRange;
                    int newBurstSpeedPosition = this.burstSpeedPosition;
                    if (selectedIndexList != null) {
                        if (selectedIndexList.contains(0) && selectedIndexList.contains(1)) {
                            newCamaraMode = "2";
                            newPhotoRange = 1;
                            newBurstSpeedPosition = 0;
                        } else if (selectedIndexList.contains(0)) {
                            newCamaraMode = "0";
                        } else if (selectedIndexList.contains(1)) {
                            newCamaraMode = "1";
                        }
                    }

                    // The new values are applied only when the mode actually changes, so
                    // confirming the same mode keeps the existing burst settings.
                    if (!newCamaraMode.equals(this.cameraMode)) {
                        this.cameraMode = newCamaraMode;
                        this.photoRange = newPhotoRange;
                        this.burstSpeedPosition = newBurstSpeedPosition;
                    }
                }
            } else {
                int position = 0;
                // All other selectors return a single int "Position", which defaults to 0 when
                // absent.
                position = data.getIntExtra("Position",
                        position);
                switch (requestCode) {
                    case PHOTO_SIZE:
                        this.photoSize = position;
                        break;
                    case PHOTO_LENGTH:
                        // The position becomes a 1-based count; for example, position 2 stores 3
                        // shots.
                        this.photoRange = position + 1;
                        break;
                    case VIDEO_SIZE:
                        // The position becomes the device value through videoArray; for example,
                        // position 0 stores 3.
                        this.videoSize = videoArray[position];
                        break;

                    case VIDEO_LENGTH:
                        String[] videoRangeArray = getResources().getStringArray(R.array.VideoLength_785);
                        // The position becomes seconds in steps of 5; for example, position 2
                        // stores 15, and an out-of-range position stores 10.
                        if (position < 0 || position >= videoRangeArray.length) {
                            this.videoRange = 10;
                        } else {
                            this.videoRange = (position + 1) * 5;
                        }
                        break;
                    case FLASH_POWER:
                        this.flashPower = position;
                        break;

                    case SHUTTER:
                        this.shutterPosition = position;
                        break;

                    case SENDINGOPTIONS:
                        this.sendingOptionsPosition = position;
                        break;

                    case BURST_SPEED:
                        this.burstSpeedPosition = position;
                        break;
                    case VIDEOFLASH_POWER:
                        this.videoflashPower = position;
                        break;

                    default:
                        break;
                }
            }
            // The redraw also re-checks the sending option against the new burst count and may
            // reset or force it.
            updateView();
        }
    }
}
