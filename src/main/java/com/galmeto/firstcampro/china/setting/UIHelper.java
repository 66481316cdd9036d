/*
 * Turns a CameraParameter_785 settings snapshot into the summary text shown under each row of a
 * device settings screen, and copies values returned from sub-screens back into that snapshot.
 * Each handle method that takes an Intent reads its extras, writes them into the shared param
 * object, then calls the matching set...Explain renderer, which formats resource strings and sets
 * the TextViews' text and visibility. Renderers branch on the device mode string ("1", "2" or
 * anything else) and on the kernel product id string to pick resource arrays. Several of them lay
 * a battery reminder icon over the final period when a value passes a threshold, and some write
 * normalised values back into param as a side effect.
 */
package com.galmeto.firstcampro.china.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.model.CameraParameter_785;
import com.galmeto.firstcampro.china.util.FormatUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 设备设置页面UI转换帮助类
 */
@SuppressWarnings("all")
public class UIHelper {
    /**
     * Lookup tables that turn a device video size code into the list position used as the key for
     * a size label array. The position of the matching code becomes the key, so in videoArray code
     * 3 gives "0" and code 1 gives "2"; a code that is not found falls back to position 0.
     */
    public static int[] videoArray = {0x03, 0x02, 0x01};
    /**
     * Used by the Uml5p builders: code 3 gives position 0 and code 0 gives position 3.
     */
    public static int[] videoArrayUML5P = {0x03, 0x02, 0x01, 0x00};
    /**
     * Used by the Uml8 builders for every kernel product except "110": code 1 gives position 0 and
     * code 3 gives position 2.
     */
    public static int[] videoArrayUML8 = {0x01, 0x02, 0x03};
    /**
     * Used for kernel product "110": code 2 gives position 0 and code 0 gives position 2.
     */
    public static int[] videoArrayUML7 = {0x02, 0x01, 0x00};

    /**
     * Builds a CameraModeInfo for the current device mode without touching any view. Mode "1"
     * fills the video labels; any mode other than "1" or "2" fills the photo labels and the flash
     * power label. For mode "2" the object comes back with isPhotoMode false and every text field
     * null, so callers must handle null texts.
     */
    public static CameraModeInfo bindDataForCameraMode(Context context, CameraParameter_785 param) {
        CameraModeInfo cameraModeInfo = new CameraModeInfo();
        if ("2".equals(param.getDeviceMode())) {
        } else if ("1".equals(param.getDeviceMode())) {
            cameraModeInfo.isPhotoMode = false;
            // Key "1" selects the video entry of the shared camera mode options; the photo branch
            // below uses key "0" from the same array.
            cameraModeInfo.cameraModeText = FormatUtils.getNativeStringListItem(context, R.array.uml4_cn_camera_mode_options, "1");

            int videoSize = 0;
            for (int i = 0; i < videoArray.length; i++) {
                // The stored video size must be a decimal string, since Integer.valueOf throws
                // NumberFormatException otherwise. The loop keeps scanning after a match, so the
                // last matching position wins. For size "2", videoArray gives position 1, passed
                // on as key "1".
                int vsize = Integer.valueOf(param.getVideoSize());
                if (vsize == videoArray[i]) {
                    videoSize = i;
                }
            }

            cameraModeInfo.mediaSizeText = FormatUtils.getNativeStringListItem(context, R.array.VideoSize_785, String.valueOf(videoSize));

            // Video length becomes a list position by integer division by 5 minus 1: "10" gives 1,
            // "5" gives 0, "12" also gives 1, and anything under 5 gives -1, which the next line
            // clamps to 0.
            int videoRange = Integer.valueOf(param.getVideoLength()) / 5 - 1;
            videoRange = videoRange >= 0 ? videoRange : 0;
            cameraModeInfo.mediaRangeText = FormatUtils.getNativeStringListItem(context, R.array.VideoLength_785, String.valueOf(videoRange));
        } else {
            cameraModeInfo.isPhotoMode = true;
            cameraModeInfo.cameraModeText = FormatUtils.getNativeStringListItem(context, R.array.uml4_cn_camera_mode_options, "0");
            // The stored photo size is passed as the key unchanged, with no mapping table, unlike
            // video size.
            cameraModeInfo.mediaSizeText = FormatUtils.getNativeStringListItem(context, R.array.PhotoSize_L4D, param.getPhotoSize());
            // The burst count stored on the device starts at 1 and the option list starts at 0:
            // "3" becomes key "2", and "0" becomes -1 and is clamped to "0".
            int photoBurst = Integer.valueOf(param.getPhotoBurst()) - 1;
            photoBurst = photoBurst >= 0 ? photoBurst : 0;
            cameraModeInfo.mediaRangeText = FormatUtils.getNativeStringListItem(context, R.array.module_settings_device_camera_mode_photo_burst_options, String.valueOf(photoBurst));
            // Flash power is likewise used directly as the key.
            cameraModeInfo.flashPowerText = FormatUtils.getNativeStringListItem(context, R.array.uml4_cn_flash_power_options, param.getFlashPower());
        }

        return cameraModeInfo;
    }

    /**
     * Photo-mode summary for the non-UML5 path. It takes mode key "0", the photo size label from
     * PhotoSize_L4D and the burst count shifted down by one, and fills them into the three-slot
     * camera mode template. setCameraModeExplain anchors its icon on the last period of this
     * result.
     */
    private static String getPhotoModeText(Context context, CameraParameter_785 param) {
        String cameraModeText = FormatUtils.getNativeStringListItem(context, R.array.uml4_cn_camera_mode_options, "0");
        String mediaSizeText = FormatUtils.getNativeStringListItem(context, R.array.PhotoSize_L4D, param.getPhotoSize());
        int photoBurst = Integer.valueOf(param.getPhotoBurst()) - 1;
        String mediaRangeText = FormatUtils.getNativeStringListItem(context, R.array.module_settings_device_camera_mode_photo_burst_options, String.valueOf(photoBurst >= 0 ? photoBurst : 0));
        String photoModeText = String.format(context.getString(R.string.module_settings_device_camera_mode_explain), cameraModeText, mediaSizeText, mediaRangeText);
        return photoModeText;
    }

    /**
     * Video-mode summary using the same size and length arithmetic as bindDataForCameraMode. For
     * example, size "3" and length "15" give keys "0" and "2" (15/5-1).
     */
    private static String getVideoModeText(Context context, CameraParameter_785 param) {
        String cameraModeText = FormatUtils.getNativeStringListItem(context, R.array.uml4_cn_camera_mode_options, "1");

        int videoSize = 0;
        for (int i = 0; i < videoArray.length; i++) {
            int vsize = Integer.valueOf(param.getVideoSize());
            if (vsize == videoArray[i]) {
                videoSize = i;
            }
        }

        String mediaSizeText = FormatUtils.getNativeStringListItem(context, R.array.VideoSize_785, String.valueOf(videoSize));

        int videoRange = Integer.valueOf(param.getVideoLength()) / 5 - 1;
        videoRange = videoRange >= 0 ? videoRange : 0;
        String mediaRangeText = FormatUtils.getNativeStringListItem(context, R.array.VideoLength_785, String.valueOf(videoRange));
        String videoModeText = String.format(context.getString(R.string.module_settings_device_camera_mode_explain), cameraModeText, mediaSizeText, mediaRangeText);
        return videoModeText;
    }

    /**
     * Photo line shown for device mode "2" in setCameraModeExplain, with mode key "2". The size
     * label comes from PhotoSize_uml8 when the kernel product id is "109" and from PhotoSize_L4D
     * otherwise. The kernel product id must be non-null because equals is called on it. The range
     * value is derived from the photo burst with the same minus-one shift as photo mode.
     */
    private static String getPVModeText(Context context, CameraParameter_785 param) {
        String cameraModeText = FormatUtils.getNativeStringListItem(context, R.array.uml4_cn_camera_mode_options, "2");

        String mediaSizeText;
        if (param.getKernelProductId().equals("109")) {
            mediaSizeText = FormatUtils.getNativeStringListItem(context, R.array.PhotoSize_uml8, param.getPhotoSize());
        } else {
            mediaSizeText = FormatUtils.getNativeStringListItem(context, R.array.PhotoSize_L4D, param.getPhotoSize());
        }

        int videoRange = Integer.valueOf(param.getPhotoBurst()) - 1;
        videoRange = videoRange >= 0 ? videoRange : 0;
        String mediaRangeText = FormatUtils.getNativeStringListItem(context, R.array.module_settings_device_camera_mode_photo_burst_options, String.valueOf(videoRange));
        String videoModeText = String.format(context.getString(R.string.module_settings_device_camera_mode_explain), cameraModeText, mediaSizeText, mediaRangeText);
        return videoModeText;
    }

    /**
     * Photo summary for the UML5 renderer, with mode key "5" in uml5_cn_camera_mode_options. It
     * overwrites the snapshot's photo size with "0" before building the text, so calling it
     * changes param, and the size text is always the PhotoSize_UML5 entry for "0".
     */
    private static String getPhotoModeTextUml5(Context context, CameraParameter_785 param) {
        String cameraModeText = FormatUtils.getNativeStringListItem(context, R.array.uml5_cn_camera_mode_options, "5");
        param.setPhotoSize("0");
        String mediaSizeText = FormatUtils.getNativeStringListItem(context, R.array.PhotoSize_UML5, "0");

        // Prefixing "" makes the value a String for Integer.valueOf. A burst of "4" yields key
        // "3", and values below 1 clamp to "0".
        int photoburst = Integer.valueOf("" + param.getPhotoBurst()) - 1;
        String mediaRangeText = FormatUtils.getNativeStringListItem(context, R.array.uml5_photo_burst_options, String.valueOf(photoburst >= 0 ? photoburst : 0));

        String photoModeText = String.format(context.getString(R.string.module_settings_device_camera_mode_explain), cameraModeText, mediaSizeText, mediaRangeText);
        return photoModeText;
    }

    /**
     * Uml5p photo summary: mode key "0" from the uml5p mode options, size from PhotoSize_uml5p
     * keyed by the stored size, and burst shifted down by one as in the other photo summaries.
     */
    private static String getPhotoModeTextUml5p(Context context, CameraParameter_785 param) {
        String cameraModeText = FormatUtils.getNativeStringListItem(context, R.array.module_settings_device_camera_mode_options_uml5p, "0");
        String mediaSizeText = FormatUtils.getNativeStringListItem(context, R.array.PhotoSize_uml5p, param.getPhotoSize());

        int photoburst = Integer.valueOf(param.getPhotoBurst() + "") - 1;
        String mediaRangeText = FormatUtils.getNativeStringListItem(context, R.array.uml5_photo_burst_options, String.valueOf(photoburst >= 0 ? photoburst : 0));

        String photoModeText = String.format(context.getString(R.string.module_settings_device_camera_mode_explain), cameraModeText, mediaSizeText, mediaRangeText);
        return photoModeText;
    }

    /**
     * Same layout as the Uml5p photo summary but built from the uml8cameramode and PhotoSize_uml8
     * arrays. setCameraModeExplainUml5p picks it for kernel product "109" in photo mode.
     */
    private static String getPhotoModeTextUml8(Context context, CameraParameter_785 param) {
        String cameraModeText = FormatUtils.getNativeStringListItem(context, R.array.uml8cameramode, "0");
        String mediaSizeText = FormatUtils.getNativeStringListItem(context, R.array.PhotoSize_uml8, param.getPhotoSize());

        int photoburst = Integer.valueOf(param.getPhotoBurst() + "") - 1;
        String mediaRangeText = FormatUtils.getNativeStringListItem(context, R.array.uml5_photo_burst_options, String.valueOf(photoburst >= 0 ? photoburst : 0));

        String photoModeText = String.format(context.getString(R.string.module_settings_device_camera_mode_explain), cameraModeText, mediaSizeText, mediaRangeText);
        return photoModeText;
    }

    /**
     * Renders the camera-mode row for devices outside the UML5 family into two TextViews. Mode "2"
     * shows a photo line and a video line, mode "1" shows only a video line and hides the second
     * view, and any other mode shows a photo line plus a flash power line. Each line either gets a
     * battery icon drawn over its last period or has its periods stripped when the value is at or
     * below the threshold.
     */
    public static void setCameraModeExplain(TextView tvCameraModeExplain, TextView tvCameraModeExplain2, CameraParameter_785 param) {
        if ("2".equals(param.getDeviceMode())) {
            String text = getPVModeText(tvCameraModeExplain.getContext(), param);
            // Bursts of 4 or more get the icon, and "3" or less lose the period. The test uses the
            // raw stored count, not the shifted list key. parseInt requires a numeric burst.
            if (Integer.parseInt(param.getPhotoBurst()) > 3) {
                SpannableString spannableString = new SpannableString(text);
                // The ImageSpan covers exactly the one-character range of the last '.', so the
                // period itself is drawn as the icon. The text must contain a period, because
                // lastIndexOf returns -1 otherwise and setSpan rejects a negative start.
                int i = text.lastIndexOf(".");
                Drawable drawable = tvCameraModeExplain.getResources().getDrawable(R.mipmap.common_icon_batteryremind3_n);
                // Insets the icon by 5 px on each side. A 40 x 40 icon gets bounds (5,5)-(35,35),
                // so a 30 x 30 area is drawn. An icon 10 px or smaller in either direction would
                // get empty or inverted bounds.
                int docx = (drawable.getIntrinsicWidth() - 5);
                int docy = (drawable.getIntrinsicHeight() - 5);
                drawable.setBounds(5, 5, docx, docy);
                ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableString.setSpan(imageSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCameraModeExplain.setText(spannableString);
            } else {
                // String.replace drops every '.' in the text, including any that came from the
                // inserted labels, not just the final one.
                text = text.replace(".", "");
                tvCameraModeExplain.setText(text);
            }
            tvCameraModeExplain.setVisibility(View.VISIBLE);

            String text2 = getVideoModeText(tvCameraModeExplain.getContext(), param);
            // Video lengths above 10 get the icon, and "10" or less lose the period. The second
            // line's drawable comes from the second view's resources.
            if (Integer.parseInt(param.getVideoLength()) > 10) {
                SpannableString spannableString2 = new SpannableString(text2);
                int i2 = text2.lastIndexOf(".");
                Drawable drawable2 = tvCameraModeExplain2.getResources().getDrawable(R.mipmap.common_icon_batteryremind2_n);
                int docx2 = (drawable2.getIntrinsicWidth() - 5);
                int docy2 = (drawable2.getIntrinsicHeight() - 5);
                drawable2.setBounds(5, 5, docx2, docy2);
                ImageSpan imageSpan2 = new ImageSpan(drawable2, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableString2.setSpan(imageSpan2, i2, i2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCameraModeExplain2.setText(spannableString2);
            } else {
                text2 = text2.replace(".", "");
                tvCameraModeExplain2.setText(text2);
            }
            tvCameraModeExplain2.setVisibility(View.VISIBLE);
        } else if ("1".equals(param.getDeviceMode())) {
            String text = getVideoModeText(tvCameraModeExplain.getContext(), param);
            if (Integer.parseInt(param.getVideoLength()) > 10) {
                SpannableString spannableString = new SpannableString(text);
                int i = text.lastIndexOf(".");
                Drawable drawable = tvCameraModeExplain.getResources().getDrawable(R.mipmap.common_icon_batteryremind2_n);
                int docx = (drawable.getIntrinsicWidth() - 5);
                int docy = (drawable.getIntrinsicHeight() - 5);
                drawable.setBounds(5, 5, docx, docy);
                ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableString.setSpan(imageSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCameraModeExplain.setText(spannableString);
            } else {
                text = text.replace(".", "");
                tvCameraModeExplain.setText(text);
            }
            tvCameraModeExplain.setVisibility(View.VISIBLE);

            // Mode "1" uses only the first view, so the second one is set to GONE, which also
            // frees its layout space.
            tvCameraModeExplain2.setVisibility(View.GONE);
        } else {
            String text = getPhotoModeText(tvCameraModeExplain.getContext(), param);
            if (Integer.parseInt(param.getPhotoBurst()) > 3) {
                SpannableString spannableString = new SpannableString(text);
                int i = text.lastIndexOf(".");
                Drawable drawable = tvCameraModeExplain.getResources().getDrawable(R.mipmap.common_icon_batteryremind1_n);
                int docx = (drawable.getIntrinsicWidth() - 5);
                int docy = (drawable.getIntrinsicHeight() - 5);
                drawable.setBounds(5, 5, docx, docy);
                ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableString.setSpan(imageSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCameraModeExplain.setText(spannableString);
            } else {
                text = text.replace(".", "");
                tvCameraModeExplain.setText(text);
            }
            tvCameraModeExplain.setVisibility(View.VISIBLE);

            // Kernel product "102" takes its flash labels from the generic photo flash array, and
            // every other product uses the uml4 array. The flash power string is the key in both
            // cases.
            int resid;
            if (param.getKernelProductId().equals("102")) {
                resid = R.array.module_settings_device_camera_mode_photo_flash_power_options;
            } else {
                resid = R.array.uml4_cn_flash_power_options;
            }
            String powertext = FormatUtils.getNativeStringListItem(tvCameraModeExplain.getContext(),
                    resid, param.getFlashPower());
            // The flash line uses a one-slot template filled with the flash label, so its icon
            // also sits on that template's last period.
            String text2 = String.format(tvCameraModeExplain.getContext().getString(R.string.module_settings_device_camera_mode_explain1),
                    powertext);
            Drawable drawable2 = null;
            // Flash power 2 picks battery icon 3 and power 1 picks icon 2. Any other numeric
            // value, including 0, leaves drawable2 null, so the period is stripped.
            if (Integer.parseInt(param.getFlashPower()) == 2) {
                drawable2 = tvCameraModeExplain2.getResources().getDrawable(R.mipmap.common_icon_batteryremind3_n);
            } else if (Integer.parseInt(param.getFlashPower()) == 1) {
                drawable2 = tvCameraModeExplain2.getResources().getDrawable(R.mipmap.common_icon_batteryremind2_n);
            }

            if (drawable2 != null) {
                SpannableString spannableString2 = new SpannableString(text2);
                int i = text2.lastIndexOf(".");
                int docx2 = (drawable2.getIntrinsicWidth() - 5);
                int docy2 = (drawable2.getIntrinsicHeight() - 5);
                drawable2.setBounds(5, 5, docx2, docy2);
                ImageSpan imageSpan2 = new ImageSpan(drawable2, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableString2.setSpan(imageSpan2, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCameraModeExplain2.setText(spannableString2);
            } else {
                text2 = text2.replace(".", "");
                tvCameraModeExplain2.setText(text2);
            }
            tvCameraModeExplain2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the PIR sentence from the sensitivity and the trigger interval. A stored sensitivity
     * of "0" is rewritten to "1" in param itself, so the caller's snapshot changes even when only
     * text is wanted.
     */
    private static String getPirExplain(Context context, CameraParameter_785 param) {
        if (param.getSensitivity().equals("0")) {
            param.setSensitivity("1");
        }
        // Maps the stored sensitivity to a list key: "1" gives "0", "2" gives "1" and "3" gives
        // "2". Position 0 ("-1") is not reached because "0" was rewritten above, and values above
        // 3 fall outside the four-entry list and throw.
        List<String> pirArray = Arrays.asList(new String[]{"-1", "0", "1", "2"});
        String pir_sensitivityname = FormatUtils.getNativeStringListItem(context,
                R.array.module_settings_device_trigger_mode_pir_sensitivity_options, pirArray.get(Integer.valueOf(param.getSensitivity())));
        // Products "104" and "106", and the group "107" to "110", replace the default label using
        // the same key with their own arrays. Every other product keeps the default label, which
        // is always looked up first.
        if (param.getKernelProductId().equals("104") || param.getKernelProductId().equals("106")) {
            pir_sensitivityname = FormatUtils.getNativeStringListItem(context,
                    R.array.PIR_Sensitivity_302, pirArray.get(Integer.valueOf(param.getSensitivity())));
        } else if (param.getKernelProductId().equals("107") || param.getKernelProductId().equals("108")
                || param.getKernelProductId().equals("109") || param.getKernelProductId().equals("110")) {
            pir_sensitivityname = FormatUtils.getNativeStringListItem(context,
                    R.array.PIR_Sensitivity_UML5P, pirArray.get(Integer.valueOf(param.getSensitivity())));
        }

        //触发间隔
        String trriggerText = null;
        String pir_triggerintervel = "";
        pir_triggerintervel = param.getTriggerInterval();
        String triggerTextUnit = param.getTriggerIntervalUnit();

        // Units "s" and "m" pick the second and minute strings, and any other unit, including an
        // empty one, is shown with the hour string. The unit must be non-null. The number is
        // joined to the unit label with no space.
        if (triggerTextUnit.equals("s")) {
            trriggerText = context.getString(R.string.sec);
        } else if (triggerTextUnit.equals("m")) {
            trriggerText = context.getString(R.string.min);
        } else {
            trriggerText = context.getString(R.string.hour);
        }
        trriggerText = pir_triggerintervel + trriggerText;

        return String.format(context.getString(R.string.module_settings_device_trigger_mode_explain_3), pir_sensitivityname, trriggerText);
    }

    /**
     * Builds the time-lapse sentence. Unlike the trigger unit, a unit other than "s", "m" or "h"
     * is appended as it is, and both the value and the unit must be non-null because equals is
     * called on them.
     */
    private static String getTimeLapseExplain(Context context, CameraParameter_785 param) {
        String pir_triggerintervel = param.getTimelapse();

        //timelapseunit
        String timelapseText = null;
        String timelapseTextUnit = param.getTimelapseUnit();

        if (timelapseTextUnit.equals("s")) {
            timelapseText = context.getString(R.string.sec);
        } else if (timelapseTextUnit.equals("m")) {
            timelapseText = context.getString(R.string.min);
        } else if (timelapseTextUnit.equals("h")) {
            timelapseText = context.getString(R.string.hour);
        } else {
            timelapseText = timelapseTextUnit;
        }
        timelapseText = pir_triggerintervel + timelapseText;
        String pir_triggerintervelname;

        // Only the exact string "0" shows the off text; "00" would be printed as a number with its
        // unit.
        if (pir_triggerintervel.equals("0")) {
            pir_triggerintervelname = context.getString(R.string.off);
        } else {
            pir_triggerintervelname = timelapseText;
        }

        return String.format(context.getString(R.string.module_settings_device_trigger_mode_explain_1), pir_triggerintervelname);
    }

    /**
     * Renders both trigger lines and then picks which ones are visible from the trigger mode. Both
     * texts are built and set even when a view ends up hidden, so getPirExplain's sensitivity
     * rewrite happens in every mode.
     */
    public static void setTriggerModeExplain(TextView tvTriggerModeExplain, TextView tvTriggerModeExplain2, CameraParameter_785 param) {
        String text = getPirExplain(tvTriggerModeExplain.getContext(), param);
        String text2 = getTimeLapseExplain(tvTriggerModeExplain2.getContext(), param);
        // Only a seconds-based interval gets the battery icon; minute and hour intervals have
        // every period stripped.
        if ("s".equals(param.getTriggerIntervalUnit())) {
            int i = text.lastIndexOf(".");
            SpannableString spannableString = new SpannableString(text);
            Drawable drawable = tvTriggerModeExplain.getResources().getDrawable(R.mipmap.common_icon_batteryremind2_n);
            int docx = (drawable.getIntrinsicWidth() - 5);
            int docy = (drawable.getIntrinsicHeight() - 5);
            drawable.setBounds(5, 5, docx, docy);
            ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            spannableString.setSpan(imageSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTriggerModeExplain.setText(spannableString);
        } else {
            tvTriggerModeExplain.setText(text.replace(".", ""));
        }
        if ("s".equals(param.getTimelapseUnit())) {
            int index = text2.lastIndexOf(".");
            SpannableString spannableString1 = new SpannableString(text2);
            Drawable drawable1 = tvTriggerModeExplain2.getResources().getDrawable(R.mipmap.common_icon_batteryremind2_n);
            int docx1 = (drawable1.getIntrinsicWidth() - 5);
            int docy1 = (drawable1.getIntrinsicHeight() - 5);
            drawable1.setBounds(5, 5, docx1, docy1);
            ImageSpan imageSpan1 = new ImageSpan(drawable1, DynamicDrawableSpan.ALIGN_BASELINE);
            spannableString1.setSpan(imageSpan1, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTriggerModeExplain2.setText(spannableString1);
        } else {
            tvTriggerModeExplain2.setText(text2.replace(".", ""));
        }

        // A switch on a String calls hashCode, so a null trigger mode throws NullPointerException.
        // Mode "0" shows only the PIR line, "1" shows only the time-lapse line, and any other
        // value shows both.
        switch (param.getTriggerMode()) {
            case "0":
                tvTriggerModeExplain.setVisibility(View.VISIBLE);
                tvTriggerModeExplain2.setVisibility(View.GONE);
                break;
            case "1":
                tvTriggerModeExplain.setVisibility(View.GONE);
                tvTriggerModeExplain2.setVisibility(View.VISIBLE);
                break;
            default:
                tvTriggerModeExplain.setVisibility(View.VISIBLE);
                tvTriggerModeExplain2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Lists each of the four work-time slots whose on/off flag is not "0", one per line, using
     * that slot's own template filled with its start and stop. The flags must be non-null because
     * equals is called on them, and a flag such as "2" counts as on.
     */
    public static void setWorkTimeExplain(TextView tvWorkTimeExplain, CameraParameter_785 param) {
        StringBuilder workTimeBuilder = new StringBuilder();
        String start1onoff, start1Text, stop1Text;
        String start2onoff, start2Text, stop2Text;
        String start3onoff, start3Text, stop3Text;
        String start4onoff, start4Text, stop4Text;
        start1onoff = param.getStart1OnOff();
        start1Text = param.getStart1();
        stop1Text = param.getStop1();
        start2onoff = param.getStart2OnOff();
        start2Text = param.getStart2();
        stop2Text = param.getStop2();
        start3onoff = param.getStart3OnOff();
        start3Text = param.getStart3();
        stop3Text = param.getStop3();
        start4onoff = param.getStart4OnOff();
        start4Text = param.getStart4();
        stop4Text = param.getStop4();
        if (!start1onoff.equals("0")) {
            workTimeBuilder.append(String.format(tvWorkTimeExplain.getResources().getString(R.string.module_settings_device_work_time_explain_1), start1Text, stop1Text));
            workTimeBuilder.append("\n");
        }
        if (!start2onoff.equals("0")) {
            workTimeBuilder.append(String.format(tvWorkTimeExplain.getResources().getString(R.string.module_settings_device_work_time_explain_2), start2Text, stop2Text));
            workTimeBuilder.append("\n");
        }
        if (!start3onoff.equals("0")) {
            workTimeBuilder.append(String.format(tvWorkTimeExplain.getResources().getString(R.string.module_settings_device_work_time_explain_3), start3Text, stop3Text));
            workTimeBuilder.append("\n");
        }
        if (!start4onoff.equals("0")) {
            workTimeBuilder.append(String.format(tvWorkTimeExplain.getResources().getString(R.string.module_settings_device_work_time_explain_4), start4Text, stop4Text));
            workTimeBuilder.append("\n");
        }

        // Every appended slot ends with "\n", so cutting at the last newline removes only the
        // trailing one; with slots 1 and 3 on, the text is "slot1\nslot3". With no slot on, the
        // builder is empty and the all-off string is shown instead.
        String workTime = workTimeBuilder.toString();
        if (workTime.length() > 0) {
            workTime = workTime.substring(0, workTime.lastIndexOf("\n"));
        } else {
            workTime = tvWorkTimeExplain.getResources().getString(R.string.setting_work_time_explain_off_all);
        }
        tvWorkTimeExplain.setText(workTime);

        tvWorkTimeExplain.setVisibility(View.VISIBLE);
    }

    /**
     * Renders the sending-mode row. The first line shows the send count: "0" picks explain_1, and
     * any other value fills explain_2 with the raw count string. The second line, about file size,
     * is shown only for kernel products "103" and "105" and hidden otherwise.
     */
    public static void setSendingModeExplain(TextView tvSendingModeExplain, TextView tvSendingModeExplain2, CameraParameter_785 param) {

        String sendvalue = param.getSendMode();

        String sendingOption = sendvalue.equals("0") ? tvSendingModeExplain.getResources().getString(R.string.uml4_cn_sending_file_limit_explain_1) : String.format(tvSendingModeExplain.getResources().getString(R.string.uml4_cn_sending_file_limit_explain_2), param.getSendMode());
        tvSendingModeExplain.setText(sendingOption);
        tvSendingModeExplain.setVisibility(View.VISIBLE);
        if (param.getKernelProductId().equals("103") || param.getKernelProductId().equals("105")) {
            tvSendingModeExplain2.setVisibility(View.VISIBLE);
            // && binds tighter than ||, so the condition reads as (version tag is "S") or (product
            // is "105"). Those devices read the send size, where "1" selects explain_4. Other
            // "103" devices apply the same "1" rule to send original.
            if (param.getVerTag() != null && param.getVerTag().equals("S")
                    || param.getKernelProductId().equals("105")) {
                if ("1".equals(param.getSendSize())) {
                    sendingOption = tvSendingModeExplain.getResources().getString(R.string.uml4_cn_sending_file_limit_explain_4);
                } else {
                    sendingOption = tvSendingModeExplain.getResources().getString(R.string.uml4_cn_sending_file_limit_explain_3);
                }
            } else if ("1".equals(param.getSendOriginal())) {
                sendingOption = tvSendingModeExplain.getResources().getString(R.string.uml4_cn_sending_file_limit_explain_4);
            } else {
                sendingOption = tvSendingModeExplain.getResources().getString(R.string.uml4_cn_sending_file_limit_explain_3);
            }
            tvSendingModeExplain2.setText(sendingOption);
        } else {
            tvSendingModeExplain2.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the sending row for the UML5 family. The first line comes from label arrays for
     * products "108", "109" and "110" and from the count templates for every other product. The
     * second line depends on the device mode and on the photo or video send size. Both views are
     * always made visible.
     */
    public static void setSendingModeExplainUml5(TextView tvSendingModeExplain, TextView tvSendingModeExplain2, CameraParameter_785 param) {
        /*** 发送文件个数 */
        String sendingOption = "";
        if (param.getKernelProductId().equals("108") || param.getKernelProductId().equals("109")
                || param.getKernelProductId().equals("110")) {
            String[] sendtimelabel = tvSendingModeExplain.getResources().getStringArray(R.array.sendtimelabel);
            tvSendingModeExplain.getResources().getStringArray(R.array.sendtimevalue);
            if (param.getKernelProductId().equals("109") || param.getKernelProductId().equals("110")) {
                String[] str = tvSendingModeExplain.getResources().getStringArray(R.array.sendtimelabeluml8);
                // For "109" and "110", "0" shows the first label, and other values are offset by
                // 100 before indexing: "100" picks str[1] and "102" picks str[3]. A value between
                // 1 and 99 gives a negative index and throws.
                if (param.getSendMode().equals("0")) {
                    sendingOption = tvSendingModeExplain.getResources().getString(R.string.yyfs)+" ("+str[0]+")";
                } else {
                    sendingOption = tvSendingModeExplain.getResources().getString(R.string.yyfs)+ " ("+str[Integer.parseInt(param.getSendMode()) - 100+1]+")";
                }
            }else{
                // For "108", "255" picks the first label and other values shift up by one: "0"
                // picks sendtimelabel[1] and "3" picks sendtimelabel[4].
                if (param.getSendMode().equals("255")) {
                    sendingOption = tvSendingModeExplain.getResources().getString(R.string.sendtime)+" ("+sendtimelabel[0]+")";
                } else {
                    sendingOption = tvSendingModeExplain.getResources().getString(R.string.sendtime)+ " ("+sendtimelabel[Integer.parseInt(param.getSendMode()) + 1]+")";
                }
            }
        } else {
            sendingOption = Integer.parseInt(param.getSendMode()) == 0 ? tvSendingModeExplain.getResources().getString(R.string.uml4_cn_sending_file_limit_explain_1) : String.format(tvSendingModeExplain.getResources().getString(R.string.uml4_cn_sending_file_limit_explain_2), param.getSendMode() + "");

        }
        tvSendingModeExplain.setText(sendingOption);
        tvSendingModeExplain.setVisibility(View.VISIBLE);

        // parseInt means the device mode must be a decimal string, and "00" also counts as photo
        // mode here. In photo mode a send photo size of 1 selects explain_4 and any other value
        // selects explain_3.
        if (Integer.parseInt(param.getDeviceMode()) == 0x00) {
            if (0x01 == Integer.parseInt(param.getSendPhotoSize())) {
                sendingOption = tvSendingModeExplain.getResources().getString(R.string.uml4_cn_sending_file_limit_explain_4);
            } else {
                sendingOption = tvSendingModeExplain.getResources().getString(R.string.uml4_cn_sending_file_limit_explain_3);
            }
        } else {//录像
            // Every product branch applies the same video mapping: send video size 2 gives the
            // uml5 explain_4 text, 0 gives the uml4 explain_3 text, and any other value gives the
            // uml5 explain_3 text.
            if (param.getKernelProductId().equals("107") || param.getKernelProductId().equals("108")
                    || param.getKernelProductId().equals("109") || param.getKernelProductId().equals("110")) {
                if (param.getKernelProductId().equals("109") || param.getKernelProductId().equals("110")) {
                    if (0x02 == Integer.parseInt(param.getSendVideoSize())) {
                        sendingOption = tvSendingModeExplain.getResources().getString(R.string.uml5_cn_sending_file_limit_explain_4);
                    } else if (Integer.parseInt(param.getSendVideoSize()) == 0x00) {
                        sendingOption = tvSendingModeExplain.getResources().getString(R.string.uml4_cn_sending_file_limit_explain_3);
                    } else {
                        sendingOption = tvSendingModeExplain.getResources().getString(R.string.uml5_cn_sending_file_limit_explain_3);
                    }
                } else {
                    if (0x02 == Integer.parseInt(param.getSendVideoSize())) {
                        sendingOption = tvSendingModeExplain.getResources().getString(R.string.uml5_cn_sending_file_limit_explain_4);
                    } else if (Integer.parseInt(param.getSendVideoSize()) == 0x00) {
                        sendingOption = tvSendingModeExplain.getResources().getString(R.string.uml4_cn_sending_file_limit_explain_3);
                    } else {
                        sendingOption = tvSendingModeExplain.getResources().getString(R.string.uml5_cn_sending_file_limit_explain_3);
                    }
                }
            } else {
                if (0x02 == Integer.parseInt(param.getSendVideoSize())) {
                    sendingOption = tvSendingModeExplain.getResources().getString(R.string.uml5_cn_sending_file_limit_explain_4);
                } else if (Integer.parseInt(param.getSendVideoSize()) == 0x00) {
                    sendingOption = tvSendingModeExplain.getResources().getString(R.string.uml4_cn_sending_file_limit_explain_3);
                } else {
                    sendingOption = tvSendingModeExplain.getResources().getString(R.string.uml5_cn_sending_file_limit_explain_3);
                }
            }
        }
        tvSendingModeExplain2.setText(sendingOption);
        tvSendingModeExplain2.setVisibility(View.VISIBLE);
    }

    /**
     * Renders the remote control row from the stored position and type. A stored type equal to the
     * literal string "null" is normalised to "0" and written back into param. The position must
     * parse as an integer.
     */
    public static void setRemoteControlExplain(TextView tvRemoteControlExplain, CameraParameter_785 param) {
        int index;
        String remotecontroltype=param.getRemotecontroltype();
        index=Integer.parseInt(param.getRemoteControl());
        if("null".equals(remotecontroltype)){
            remotecontroltype="0";
            param.setRemotecontroltype("0");
        }
        // Position 0 is treated as 1 so that index-1 addresses the first option. A stored "0"
        // therefore shows the first option text with position 1's icon.
        if(index==0){
            index=1;
        }
        String[] remoteControlTexts = tvRemoteControlExplain.getResources().getStringArray(R.array.module_settings_device_remote_control_options);
        // Positions past the end of the options array throw ArrayIndexOutOfBoundsException, so the
        // stored position must lie within the array's length.
        String text=remoteControlTexts[index-1];
        // Only type "2" replaces the option text, with RemoteControlType[2]; every other type
        // keeps the option label.
        if("2".equals(remotecontroltype)) {
            String remotecontroltypeDesc =tvRemoteControlExplain.getResources().getStringArray(R.array.RemoteControlType)[Integer.parseInt(remotecontroltype)];
            text=remotecontroltypeDesc;
        }
        // Position 1 gets battery icon 3, and positions 2 and 3 get icon 2. A period is appended
        // first so the icon has a character to cover, and the span is placed on the string's last
        // character rather than found with lastIndexOf. Higher positions show plain text with no
        // period.
        if (index == 1) {
            text = text+ ".";
            SpannableString spannableString = new SpannableString(text);
            Drawable drawable = tvRemoteControlExplain.getResources().getDrawable(R.mipmap.common_icon_batteryremind3_n);
            int s5=5;
            int docx2 = (drawable.getIntrinsicWidth() - s5);
            int docy2 = (drawable.getIntrinsicHeight() - s5);
            drawable.setBounds(s5, s5, docx2, docy2);
            ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            spannableString.setSpan(imageSpan, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvRemoteControlExplain.setText(spannableString);
        } else if (index >= 2 && index <= 3) {
            text = text+ ".";
            SpannableString spannableString = new SpannableString(text);
            Drawable drawable = tvRemoteControlExplain.getResources().getDrawable(R.mipmap.common_icon_batteryremind2_n);
            int s5=5;
            int docx2 = (drawable.getIntrinsicWidth() - s5);
            int docy2 = (drawable.getIntrinsicHeight() - s5);
            drawable.setBounds(s5, s5, docx2, docy2);
            ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            spannableString.setSpan(imageSpan, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvRemoteControlExplain.setText(spannableString);
        } else {
            tvRemoteControlExplain.setText(text);
        }
        tvRemoteControlExplain.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the device name in upper case, or the literal "NULL" when the name is empty. A null
     * name leaves the current text unchanged but still makes the view visible.
     */
    public static void setRenameExplain(TextView tvRenameExplain, String deviceName) {
        if (deviceName != null) {
            String text = "";
            if (deviceName.length() == 0) {
                text = "NULL";
            } else {
                text = deviceName.toUpperCase();
            }
            tvRenameExplain.setText(text);
        }
        tvRenameExplain.setVisibility(View.VISIBLE);
    }

    /*******
     * 设置覆盖开关
     */
    public static boolean setOverrideSwitch(Switch swOverWrite, CameraParameter_785 param) {
        // Only "0" unchecks the switch; any other value, including null, checks it. The return
        // value mirrors the new checked state.
        if ("0".equals(param.getOverWrite())) {
            swOverWrite.setChecked(false);
            return false;
        }

        swOverWrite.setChecked(true);
        return true;
    }

    /*******
     * 设置GPS 开关
     */
    public static boolean setGpsSwitch(Switch swGps, CameraParameter_785 param) {
        // Any non-zero GPS value checks the switch, and the return value mirrors the state.
        if (param.getGps() == 0) {
            swGps.setChecked(false);
            return false;
        }

        swGps.setChecked(true);
        return true;
    }

    /*******
     * 设置GPS 开关
     */
    public static boolean setGpsSwitchUml5(Switch swGps, CameraParameter_785 param) {
        // Same rule as setGpsSwitch but reads the UML5 gpsSwitch field.
        if (param.getGpsSwitch() == 0) {
            swGps.setChecked(false);
            return false;
        }

        swGps.setChecked(true);
        return true;
    }

    /***
     * 处理拍摄模式
     */
    public static void handleCameraModeUm5(TextView tvCameraModeExplain, TextView tvCameraModeExplain2,
                                            CameraParameter_785 param, Intent data) {
        /*******设备模式*/

        param.setDeviceMode(data.getStringExtra("CameraMode"));
        /******拍照张数*/
        int photodurationrange = data.getIntExtra("PhotoRange", -1);
        // Each extra is read with -1 as its default, so a missing key keeps the stored value, and
        // an explicit -1 in the Intent is treated the same way. Values are stored as decimal
        // strings. CameraMode, by contrast, is stored unconditionally, and a missing extra leaves
        // the device mode null, which the renderers' "2".equals and "1".equals checks route to the
        // photo branch.
        if (photodurationrange != -1) {
            param.setPhotoBurst(photodurationrange + "");
        }

        /**录影尺寸*/
        int videosize = data.getIntExtra("VideoSize", -1);
        if (videosize != -1) {
            param.setVideoSize(videosize + "");
        }
        /**录影影片长度*/
        int videoRange = data.getIntExtra("VideoRange", -1);
        if (videoRange != -1) {
            param.setVideoLength(videoRange + "");
        }
        /***发送文件个数*/
        int countonoff = data.getIntExtra("PhotoSendOption", -1);
        if (countonoff != -1) {
            param.setSendingOption(countonoff + "");
        }
        /******拍照闪光灯*/
        int flashpower = data.getIntExtra("PhotoFlashPower", -1);
        if (flashpower != -1) {
            param.setFlashPower(flashpower + "");
        }
        /***动态侦测灵敏度*/
        int sensitivie = data.getIntExtra("DetectSensitivity", -1);
        if (sensitivie != -1) {
            // Detect sensitivity is stored as an int, unlike the string setters above.
            param.setDetectSensitivity(sensitivie);
        }
        // Photo size is copied only for products "107" to "110", which also switch to the Uml5p
        // renderer. Other products go through setCameraModeExplainUml5, whose photo summary forces
        // the size to "0".
        if (param.getKernelProductId().equals("107") || param.getKernelProductId().equals("108")
                || param.getKernelProductId().equals("109") || param.getKernelProductId().equals("110")) {
            /**拍照尺寸*/
            int PhotoSize = data.getIntExtra("PhotoSize", -1);
            if (PhotoSize != -1) {
                param.setPhotoSize(PhotoSize + "");
            }
            setCameraModeExplainUml5p(tvCameraModeExplain, tvCameraModeExplain2, param);
        } else {
            setCameraModeExplainUml5(tvCameraModeExplain, tvCameraModeExplain2, param);
        }
    }

    /**
     * UML5 video summary. The mode label ends up as the videorecord string. The size label is
     * looked up in the camera mode options array keyed by the parsed video size, so "03" and "3"
     * give the same key "3".
     */
    private static String getVideoModeTextUml5(Context context, CameraParameter_785 param) {
        String cameraModeText = FormatUtils.getNativeStringListItem(context, R.array.uml5_cn_camera_mode_options, param.getVideoSize() + "");
        cameraModeText = context.getString(R.string.videorecord);
        String mediaSizeText = FormatUtils.getNativeStringListItem(context, R.array.uml5_cn_camera_mode_options, Integer.parseInt(param.getVideoSize()) + "");

        // Here the length is divided by 5 without the minus one used on other devices: "10" gives
        // key "2" and "4" gives "0".
        int videoRange = Integer.parseInt(param.getVideoLength()) / 5;
        videoRange = videoRange >= 0 ? videoRange : 0;
        String mediaRangeText = FormatUtils.getNativeStringListItem(context, R.array.VideoLength_uml5, String.valueOf(videoRange));


        String videoModeText;
        // In device mode "2" the compact form "label ( range )." is used without a size; otherwise
        // the three-slot template is used. The compact form ends with a period for the icon.
        if (param.getDeviceMode().equals("2")) {
            videoModeText = cameraModeText + " ( " + mediaRangeText + " ).";
        } else {
            videoModeText = String.format(context.getString(R.string.module_settings_device_camera_mode_explain), cameraModeText, mediaSizeText, mediaRangeText);
        }
        return videoModeText;
    }

    /**
     * Uml5p video summary. The video size is mapped through videoArrayUML5P, so code 3 gives "0",
     * code 0 gives "3", and an unmatched code also gives "0".
     */
    private static String getVideoModeTextUml5p(Context context, CameraParameter_785 param) {
        String cameraModeText = context.getString(R.string.videorecord);

        int videoSize = 0;
        for (int i = 0; i < videoArrayUML5P.length; i++) {
            int vsize = Integer.valueOf(param.getVideoSize());
            if (vsize == videoArrayUML5P[i]) {
                videoSize = i;
            }
        }

        String mediaSizeText = FormatUtils.getNativeStringListItem(context, R.array.VideoSize_uml5p, String.valueOf(videoSize));

        int videoRange = Integer.parseInt(param.getVideoLength()) / 5;
        videoRange = videoRange >= 0 ? videoRange : 0;
        String mediaRangeText = FormatUtils.getNativeStringListItem(context, R.array.VideoLength_uml5, String.valueOf(videoRange));


        String videoModeText;
        if (param.getDeviceMode().equals("2")) {
            videoModeText = cameraModeText + " ( " + mediaRangeText + " ).";
        } else {
            videoModeText = String.format(context.getString(R.string.module_settings_device_camera_mode_explain), cameraModeText, mediaSizeText, mediaRangeText);
        }
        return videoModeText;
    }

    /**
     * Uml8 video summary. Product "110" maps the size through videoArrayUML7 and labels it from
     * VideoSize_uml7; all other products use videoArrayUML8 and VideoSize_uml8. With product "110"
     * and size "0", the key is "2".
     */
    private static String getVideoModeTextUml8(Context context, CameraParameter_785 param) {
        String cameraModeText = context.getString(R.string.videorecord);
        int VideoSize;
        if (param.getKernelProductId().equals("110")) {
            VideoSize = 0;
            for (int i = 0; i < videoArrayUML7.length; i++) {
                int vsize = Integer.valueOf(param.getVideoSize());
                if (vsize == videoArrayUML7[i]) {
                    VideoSize = i;
                }
            }
        } else {
            VideoSize = 0;
            for (int i = 0; i < videoArrayUML8.length; i++) {
                int vsize = Integer.valueOf(param.getVideoSize());
                if (vsize == videoArrayUML8[i]) {
                    VideoSize = i;
                }
            }
        }
        // The uml8 label is always looked up first and then replaced for "110".
        String mediaSizeText = FormatUtils.getNativeStringListItem(context, R.array.VideoSize_uml8, String.valueOf(VideoSize));
        if (param.getKernelProductId().equals("110")) {
            mediaSizeText = FormatUtils.getNativeStringListItem(context, R.array.VideoSize_uml7, String.valueOf(VideoSize));
        }

        int videoRange = Integer.parseInt(param.getVideoLength()) / 5;
        videoRange = videoRange >= 0 ? videoRange : 0;
        String mediaRangeText = FormatUtils.getNativeStringListItem(context, R.array.VideoLength_uml5, String.valueOf(videoRange));
        String videoModeText;
        if (param.getDeviceMode().equals("2")) {
            videoModeText = cameraModeText + " ( " + mediaRangeText + " ).";
        } else {
            videoModeText = String.format(context.getString(R.string.module_settings_device_camera_mode_explain), cameraModeText, mediaSizeText, mediaRangeText);
        }
        return videoModeText;
    }


    /**
     * Video line for device mode "2" on products "109" and "110". It uses the same size mapping as
     * getVideoModeTextUml8 but always returns the compact "size ( range )." form with no mode
     * label; a length of "20" gives range key "4".
     */
    private static String getPVModeTextUml8(Context context, CameraParameter_785 param) {
        int VideoSize;
        if (param.getKernelProductId().equals("110")) {
            VideoSize = 0;
            for (int i = 0; i < videoArrayUML7.length; i++) {
                int vsize = Integer.valueOf(param.getVideoSize());
                if (vsize == videoArrayUML7[i]) {
                    VideoSize = i;
                }
            }
        } else {
            VideoSize = 0;
            for (int i = 0; i < videoArrayUML8.length; i++) {
                int vsize = Integer.valueOf(param.getVideoSize());
                if (vsize == videoArrayUML8[i]) {
                    VideoSize = i;
                }
            }
        }
        String mediaSizeText = FormatUtils.getNativeStringListItem(context, R.array.VideoSize_uml8, String.valueOf(VideoSize));
        if (param.getKernelProductId().equals("110")) {
            mediaSizeText = FormatUtils.getNativeStringListItem(context, R.array.VideoSize_uml7, String.valueOf(VideoSize));
        }

        int videoRange = Integer.parseInt(param.getVideoLength()) / 5;
        videoRange = videoRange >= 0 ? videoRange : 0;
        String mediaRangeText = FormatUtils.getNativeStringListItem(context, R.array.VideoLength_uml5, String.valueOf(videoRange));
        String videoModeText = mediaSizeText + " ( " + mediaRangeText + " ).";
        return videoModeText;
    }

    /**
     * Uml5p video line labelled with the fixed text "3K" instead of a resource string. Its size
     * and length mapping matches getVideoModeTextUml5p.
     */
    private static String get3KModelTextUml5p(Context context, CameraParameter_785 param) {
        int videoSize = 0;
        for (int i = 0; i < videoArrayUML5P.length; i++) {
            int vsize = Integer.valueOf(param.getVideoSize());
            if (vsize == videoArrayUML5P[i]) {
                videoSize = i;
            }
        }

        String mediaSizeText = FormatUtils.getNativeStringListItem(context, R.array.VideoSize_uml5p, String.valueOf(videoSize));

        int videoRange = Integer.parseInt(param.getVideoLength()) / 5;
        videoRange = videoRange >= 0 ? videoRange : 0;
        String mediaRangeText = FormatUtils.getNativeStringListItem(context, R.array.VideoLength_uml5, String.valueOf(videoRange));


        String videoModeText;
        if (param.getDeviceMode().equals("2")) {
            videoModeText = "3K" + " ( " + mediaRangeText + " ).";
        } else {
            videoModeText = String.format(context.getString(R.string.module_settings_device_camera_mode_explain), "3K", mediaSizeText, mediaRangeText);
        }
        return videoModeText;
    }

    /**
     * UML5 photo line for device mode "2", with mode key "4". The size comes from PhotoSize_UML5
     * keyed by the stored size, which is not forced to "0" here as it is in the photo-only
     * summary, and the burst is shifted down by one.
     */
    private static String getPVModeTextUml5(Context context, CameraParameter_785 param) {
        String cameraModeText = FormatUtils.getNativeStringListItem(context, R.array.uml5_cn_camera_mode_options, "4");

        String mediaSizeText = FormatUtils.getNativeStringListItem(context, R.array.PhotoSize_UML5, param.getPhotoSize() + "");

        int photoburst = Integer.valueOf("" + param.getPhotoBurst()) - 1;
        String mediaRangeText = FormatUtils.getNativeStringListItem(context, R.array.uml5_photo_burst_options, String.valueOf(photoburst >= 0 ? photoburst : 0));

        String photoModeText = String.format(context.getString(R.string.module_settings_device_camera_mode_explain), cameraModeText, mediaSizeText, mediaRangeText);
        return photoModeText;
    }

    /**
     * Uml5p photo line for device mode "2", with key "2" from the uml5p mode options. For product
     * "110" that label is replaced by the uml8cameramode entry, and the size comes from
     * PhotoSize_uml5p.
     */
    private static String getPVModeTextUml5p(Context context, CameraParameter_785 param) {
        String cameraModeText = FormatUtils.getNativeStringListItem(context, R.array.module_settings_device_camera_mode_options_uml5p, "2");

        if (param.getKernelProductId().equals("110")) {
            cameraModeText = FormatUtils.getNativeStringListItem(context, R.array.uml8cameramode, "2");
        }

        String mediaSizeText = FormatUtils.getNativeStringListItem(context, R.array.PhotoSize_uml5p, param.getPhotoSize() + "");

        int photoburst = Integer.valueOf("" + param.getPhotoBurst()) - 1;
        String mediaRangeText = FormatUtils.getNativeStringListItem(context, R.array.uml5_photo_burst_options, String.valueOf(photoburst >= 0 ? photoburst : 0));

        String photoModeText = String.format(context.getString(R.string.module_settings_device_camera_mode_explain), cameraModeText, mediaSizeText, mediaRangeText);
        return photoModeText;
    }

    /**
     * Photo line for device mode "2" on product "109", built from uml8cameramode and
     * PhotoSize_uml8.
     */
    private static String getPVPhotoModeTextUml8(Context context, CameraParameter_785 param) {
        String cameraModeText = FormatUtils.getNativeStringListItem(context, R.array.uml8cameramode, "2");

        String mediaSizeText = FormatUtils.getNativeStringListItem(context, R.array.PhotoSize_uml8, param.getPhotoSize() + "");

        int photoburst = Integer.valueOf(param.getPhotoBurst() + "") - 1;
        String mediaRangeText = FormatUtils.getNativeStringListItem(context, R.array.uml5_photo_burst_options, String.valueOf(photoburst >= 0 ? photoburst : 0));

        String photoModeText = String.format(context.getString(R.string.module_settings_device_camera_mode_explain), cameraModeText, mediaSizeText, mediaRangeText);
        return photoModeText;
    }

    /**
     * UML5 counterpart of setCameraModeExplain with the same thresholds: burst above 3, length
     * above 10, flash power 1 or 2. In mode "2" the photo line is marked with battery icon 1
     * instead of 3, the text builders are the UML5 ones, and the flash label always comes from the
     * uml4 array whatever the product.
     */
    public static void setCameraModeExplainUml5(TextView tvCameraModeExplain, TextView tvCameraModeExplain2, CameraParameter_785 param) {
        String text;
        if ("2".equals(param.getDeviceMode())) {
            text = getPVModeTextUml5(tvCameraModeExplain.getContext(), param);

            if (Integer.parseInt(param.getPhotoBurst()) > 3) {
                SpannableString spannableString = new SpannableString(text);
                int i = text.lastIndexOf(".");
                Drawable drawable = tvCameraModeExplain.getResources().getDrawable(R.mipmap.common_icon_batteryremind1_n);
                int docx = (drawable.getIntrinsicWidth() - 5);
                int docy = (drawable.getIntrinsicHeight() - 5);
                drawable.setBounds(5, 5, docx, docy);
                ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableString.setSpan(imageSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCameraModeExplain.setText(spannableString);
            } else {
                text = text.replace(".", "");
                tvCameraModeExplain.setText(text);
            }
            tvCameraModeExplain.setVisibility(View.VISIBLE);

            String text2 = getVideoModeTextUml5(tvCameraModeExplain.getContext(), param);
            if (Integer.parseInt(param.getVideoLength()) > 10) {
                SpannableString spannableString2 = new SpannableString(text2);
                int i2 = text2.lastIndexOf(".");
                Drawable drawable2 = tvCameraModeExplain2.getResources().getDrawable(R.mipmap.common_icon_batteryremind2_n);
                int docx2 = (drawable2.getIntrinsicWidth() - 5);
                int docy2 = (drawable2.getIntrinsicHeight() - 5);
                drawable2.setBounds(5, 5, docx2, docy2);
                ImageSpan imageSpan2 = new ImageSpan(drawable2, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableString2.setSpan(imageSpan2, i2, i2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCameraModeExplain2.setText(spannableString2);
            } else {
                text2 = text2.replace(".", "");
                tvCameraModeExplain2.setText(text2);
            }
            tvCameraModeExplain2.setVisibility(View.VISIBLE);
        } else if ("1".equals(param.getDeviceMode())) {
            text = getVideoModeTextUml5(tvCameraModeExplain.getContext(), param);

            if (Integer.parseInt(param.getVideoLength()) > 10) {
                SpannableString spannableString = new SpannableString(text);
                int i = text.lastIndexOf(".");
                Drawable drawable = tvCameraModeExplain.getResources().getDrawable(R.mipmap.common_icon_batteryremind2_n);
                int docx = (drawable.getIntrinsicWidth() - 5);
                int docy = (drawable.getIntrinsicHeight() - 5);
                drawable.setBounds(5, 5, docx, docy);
                ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableString.setSpan(imageSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCameraModeExplain.setText(spannableString);
            } else {
                text = text.replace(".", "");
                tvCameraModeExplain.setText(text);
            }
            tvCameraModeExplain.setVisibility(View.VISIBLE);

            tvCameraModeExplain2.setVisibility(View.GONE);
        } else {
            // In photo mode getPhotoModeTextUml5 sets the stored photo size to "0", so later reads
            // of param see "0".
            text = getPhotoModeTextUml5(tvCameraModeExplain.getContext(), param);

            if (Integer.parseInt(param.getPhotoBurst()) > 3) {
                SpannableString spannableString = new SpannableString(text);
                int i = text.lastIndexOf(".");
                Drawable drawable = tvCameraModeExplain.getResources().getDrawable(R.mipmap.common_icon_batteryremind1_n);
                int docx = (drawable.getIntrinsicWidth() - 5);
                int docy = (drawable.getIntrinsicHeight() - 5);
                drawable.setBounds(5, 5, docx, docy);
                ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableString.setSpan(imageSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCameraModeExplain.setText(spannableString);
            } else {
                text = text.replace(".", "");
                tvCameraModeExplain.setText(text);
            }
            tvCameraModeExplain.setVisibility(View.VISIBLE);

            String powertext = FormatUtils.getNativeStringListItem(tvCameraModeExplain.getContext(),
                    R.array.uml4_cn_flash_power_options, param.getFlashPower() + "");
            String text2 = String.format(tvCameraModeExplain.getContext().getString(R.string.module_settings_device_camera_mode_explain1),
                    powertext);

            Drawable drawable2 = null;
            if (Integer.parseInt(param.getFlashPower()) == 2) {
                drawable2 = tvCameraModeExplain2.getResources().getDrawable(R.mipmap.common_icon_batteryremind3_n);
            } else if (Integer.parseInt(param.getFlashPower()) == 1) {
                drawable2 = tvCameraModeExplain2.getResources().getDrawable(R.mipmap.common_icon_batteryremind2_n);
            }

            if (drawable2 != null) {
                SpannableString spannableString2 = new SpannableString(text2);
                int i = text2.lastIndexOf(".");
                int docx2 = (drawable2.getIntrinsicWidth() - 5);
                int docy2 = (drawable2.getIntrinsicHeight() - 5);
                drawable2.setBounds(5, 5, docx2, docy2);
                ImageSpan imageSpan2 = new ImageSpan(drawable2, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableString2.setSpan(imageSpan2, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCameraModeExplain2.setText(spannableString2);
            } else {
                text2 = text2.replace(".", "");
                tvCameraModeExplain2.setText(text2);
            }
            tvCameraModeExplain2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renderer for products "107" to "110", chosen by handleCameraModeUm5. It uses the Uml5p
     * builders by default and swaps in Uml8 ones for "109" and, for video lines, also for "110".
     * Unlike the other renderers, mode "1" shows the flash power line in the second view instead
     * of hiding it.
     */
    public static void setCameraModeExplainUml5p(TextView tvCameraModeExplain, TextView tvCameraModeExplain2, CameraParameter_785 param) {
        String text;
        if ("2".equals(param.getDeviceMode())) {
            // Only "109" takes the Uml8 photo line in mode "2"; "110" goes through
            // getPVModeTextUml5p, which itself switches the mode label for "110".
            if (param.getKernelProductId().equals("109")) {
                text = getPVPhotoModeTextUml8(tvCameraModeExplain.getContext(), param);
            } else {
                text = getPVModeTextUml5p(tvCameraModeExplain.getContext(), param);
            }

            if (Integer.parseInt(param.getPhotoBurst()) > 3) {
                SpannableString spannableString = new SpannableString(text);
                int i = text.lastIndexOf(".");
                Drawable drawable = tvCameraModeExplain.getResources().getDrawable(R.mipmap.common_icon_batteryremind1_n);
                int docx = (drawable.getIntrinsicWidth() - 5);
                int docy = (drawable.getIntrinsicHeight() - 5);
                drawable.setBounds(5, 5, docx, docy);
                ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableString.setSpan(imageSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCameraModeExplain.setText(spannableString);
            } else {
                text = text.replace(".", "");
                tvCameraModeExplain.setText(text);
            }
            tvCameraModeExplain.setVisibility(View.VISIBLE);
            // The 3K line is always built first and then replaced by the Uml8 line for "109" and
            // "110".
            String text2 = get3KModelTextUml5p(tvCameraModeExplain.getContext(), param);

            if (param.getKernelProductId().equals("109") || param.getKernelProductId().equals("110")) {
                text2 = getPVModeTextUml8(tvCameraModeExplain.getContext(), param);
            }

            if (Integer.parseInt(param.getVideoLength()) > 10) {
                SpannableString spannableString2 = new SpannableString(text2);
                int i2 = text2.lastIndexOf(".");
                Drawable drawable2 = tvCameraModeExplain2.getResources().getDrawable(R.mipmap.common_icon_batteryremind2_n);
                int docx2 = (drawable2.getIntrinsicWidth() - 5);
                int docy2 = (drawable2.getIntrinsicHeight() - 5);
                drawable2.setBounds(5, 5, docx2, docy2);
                ImageSpan imageSpan2 = new ImageSpan(drawable2, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableString2.setSpan(imageSpan2, i2, i2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCameraModeExplain2.setText(spannableString2);
            } else {
                text2 = text2.replace(".", "");
                tvCameraModeExplain2.setText(text2);
            }
            tvCameraModeExplain2.setVisibility(View.VISIBLE);
        } else if ("1".equals(param.getDeviceMode())) {
            text = getVideoModeTextUml5p(tvCameraModeExplain.getContext(), param);
            // drawable3 stays null unless the flash power is 1 or 2, in which case the flash line
            // keeps its period as the icon anchor.
            Drawable drawable3 = null;
            if (param.getKernelProductId().equals("109") || param.getKernelProductId().equals("110")) {
                text = getVideoModeTextUml8(tvCameraModeExplain.getContext(), param);
            }
            if (Integer.parseInt(param.getVideoLength()) > 10) {
                SpannableString spannableString = new SpannableString(text);
                int i = text.lastIndexOf(".");
                Drawable drawable = tvCameraModeExplain.getResources().getDrawable(R.mipmap.common_icon_batteryremind2_n);
                int docx = (drawable.getIntrinsicWidth() - 5);
                int docy = (drawable.getIntrinsicHeight() - 5);
                drawable.setBounds(5, 5, docx, docy);
                ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableString.setSpan(imageSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCameraModeExplain.setText(spannableString);
            } else {
                text = text.replace(".", "");
                tvCameraModeExplain.setText(text);
            }
            tvCameraModeExplain.setVisibility(View.VISIBLE);

            String powertext = FormatUtils.getNativeStringListItem(tvCameraModeExplain.getContext(),
                    R.array.uml4_cn_flash_power_options, param.getFlashPower() + "");
            String text2 = String.format(tvCameraModeExplain.getContext().getString(R.string.module_settings_device_camera_mode_explain1),
                    powertext);

            if (Integer.parseInt(param.getFlashPower()) == 2) {
                drawable3 = tvCameraModeExplain2.getResources().getDrawable(R.mipmap.common_icon_batteryremind3_n);
            } else if (Integer.parseInt(param.getFlashPower()) == 1) {
                drawable3 = tvCameraModeExplain2.getResources().getDrawable(R.mipmap.common_icon_batteryremind2_n);
            }

            if (drawable3 != null) {
                SpannableString spannableString2 = new SpannableString(text2);
                int i = text2.lastIndexOf(".");
                int docx2 = (drawable3.getIntrinsicWidth() - 5);
                int docy2 = (drawable3.getIntrinsicHeight() - 5);
                drawable3.setBounds(5, 5, docx2, docy2);
                ImageSpan imageSpan2 = new ImageSpan(drawable3, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableString2.setSpan(imageSpan2, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCameraModeExplain2.setText(spannableString2);
            } else {
                text2 = text2.replace(".", "");
                tvCameraModeExplain2.setText(text2);
            }
            tvCameraModeExplain2.setVisibility(View.VISIBLE);
        } else {
            // In photo mode the Uml8 text is used only for "109"; "110" keeps the Uml5p text in
            // this branch.
            text = getPhotoModeTextUml5p(tvCameraModeExplain.getContext(), param);

            if (param.getKernelProductId().equals("109")) {
                text = getPhotoModeTextUml8(tvCameraModeExplain.getContext(), param);
            }
            if (Integer.parseInt(param.getPhotoBurst()) > 3) {
                SpannableString spannableString = new SpannableString(text);
                int i = text.lastIndexOf(".");
                Drawable drawable = tvCameraModeExplain.getResources().getDrawable(R.mipmap.common_icon_batteryremind1_n);
                int docx = (drawable.getIntrinsicWidth() - 5);
                int docy = (drawable.getIntrinsicHeight() - 5);
                drawable.setBounds(5, 5, docx, docy);
                ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableString.setSpan(imageSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCameraModeExplain.setText(spannableString);
            } else {
                text = text.replace(".", "");
                tvCameraModeExplain.setText(text);
            }
            tvCameraModeExplain.setVisibility(View.VISIBLE);

            String powertext = FormatUtils.getNativeStringListItem(tvCameraModeExplain.getContext(),
                    R.array.uml4_cn_flash_power_options, param.getFlashPower() + "");
            String text2 = String.format(tvCameraModeExplain.getContext().getString(R.string.module_settings_device_camera_mode_explain1),
                    powertext);

            Drawable drawable2 = null;
            if (Integer.parseInt(param.getFlashPower()) == 2) {
                drawable2 = tvCameraModeExplain2.getResources().getDrawable(R.mipmap.common_icon_batteryremind3_n);
            } else if (Integer.parseInt(param.getFlashPower()) == 1) {
                drawable2 = tvCameraModeExplain2.getResources().getDrawable(R.mipmap.common_icon_batteryremind2_n);
            }

            if (drawable2 != null) {
                SpannableString spannableString2 = new SpannableString(text2);
                int i = text2.lastIndexOf(".");
                int docx2 = (drawable2.getIntrinsicWidth() - 5);
                int docy2 = (drawable2.getIntrinsicHeight() - 5);
                drawable2.setBounds(5, 5, docx2, docy2);
                ImageSpan imageSpan2 = new ImageSpan(drawable2, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableString2.setSpan(imageSpan2, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCameraModeExplain2.setText(spannableString2);
            } else {
                text2 = text2.replace(".", "");
                tvCameraModeExplain2.setText(text2);
            }
            tvCameraModeExplain2.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 处理拍摄模式
     */
    public static void handleCameraMode(TextView tvCameraModeExplain, TextView tvCameraModeExplain2,
                                        CameraParameter_785 param, Intent data) {
        /*******设备模式*/
        param.setDeviceMode(data.getStringExtra("CameraMode"));
        /**拍照尺寸*/
        int PhotoSize = data.getIntExtra("PhotoSize", -1);
        // Uses the same -1 rule as handleCameraModeUm5. This variant copies the photo size for
        // every product and also reads burst speed, shutter and video flash before rendering.
        if (PhotoSize != -1) {
            param.setPhotoSize(PhotoSize + "");
        }
        /******拍照张数*/
        int photodurationrange = data.getIntExtra("PhotoRange", -1);
        if (photodurationrange != -1) {
            param.setPhotoBurst(photodurationrange + "");
        }

        /**录影尺寸*/
        int videosize = data.getIntExtra("VideoSize", -1);
        if (videosize != -1) {
            param.setVideoSize(videosize + "");
        }
        /**录影影片长度*/
        int videoRange = data.getIntExtra("VideoRange", -1);
        if (videoRange != -1) {
            param.setVideoLength(videoRange + "");
        }
        /******拍照连拍速度*/
        int burstspeed = data.getIntExtra("PhotoBurstSpeed", -1);
        if (burstspeed != -1) {
            param.setBurstSpeed(burstspeed + "");
        }
        /***发送文件个数*/
        int countonoff = data.getIntExtra("PhotoSendOption", -1);
        if (countonoff != -1) {
            param.setSendingOption(countonoff + "");
        }
        /******快门速度*/
        int shutter = data.getIntExtra("Shutter", -1);
        if (shutter != -1) {
            param.setShutter(shutter + "");
        }
        /******拍照闪光灯*/
        int flashpower = data.getIntExtra("PhotoFlashPower", -1);
        if (flashpower != -1) {
            param.setFlashPower(flashpower + "");
        }
        /******录影闪光灯*/
        int VideoFlash = data.getIntExtra("VideoFlashPower", -1);
        if (VideoFlash != -1) {
            param.setVideoFlashRange(VideoFlash + "");
        }

        // Renders with setCameraModeExplain, which reads the photo burst, video length and flash
        // power just stored, so those fields must already hold numeric strings when an extra is
        // absent.
        setCameraModeExplain(tvCameraModeExplain, tvCameraModeExplain2, param);
    }

    /**
     * 处理移动监测
     */
    public static void handleTriggerMode(TextView tvTriggerModeExplain, TextView tvTriggerModeExplain2,
                                         CameraParameter_785 param, Intent data) {
        // Every extra is copied as it is, so a missing one stores null. Rendering then calls
        // equals on the sensitivity, the interval unit and the time-lapse value and unit, and
        // switches on the trigger mode, so every extra except TriggerInterval must be present.
        String trigger_mode = data.getStringExtra("triggermode");
        param.setTriggerMode(trigger_mode);

        String sensitivity = data.getStringExtra("Sensitivity");
        param.setSensitivity(sensitivity);

        String TriggerInterval = data.getStringExtra("TriggerInterval");
        param.setTriggerInterval(TriggerInterval);

        String TriggerIntervalUnit = data.getStringExtra("TriggerIntervalUnit");
        param.setTriggerIntervalUnit(TriggerIntervalUnit);

        String timelapse = data.getStringExtra("Timelapse");
        param.setTimelapse(timelapse);
        String timelapseunit = data.getStringExtra("TimelapseUnit");
        param.setTimelapseUnit(timelapseunit);

        setTriggerModeExplain(tvTriggerModeExplain, tvTriggerModeExplain2, param);
    }

    /**
     * 处理工作时间
     */
    public static void handleWorkText(TextView tvWorkTime, CameraParameter_785 param, Intent data) {
        // Each slot's flag is stored first, and week, start and stop are copied only when the flag
        // is "1". A slot switched off keeps its old times, which setWorkTimeExplain does not show
        // because it skips flags equal to "0". A missing flag stores null, which
        // setWorkTimeExplain's equals call cannot handle.
        String value = null;
        value = data.getStringExtra("Start1onoff");
        param.setStart1OnOff(value);
        if ("1".equals(value)) {
            param.setWeek1(data.getStringExtra("Week1"));
            param.setStart1(data.getStringExtra("Start1"));
            param.setStop1(data.getStringExtra("Stop1"));
        }
        value = data.getStringExtra("Start2onoff");
        param.setStart2OnOff(value);
        if ("1".equals(value)) {
            param.setWeek2(data.getStringExtra("Week2"));
            param.setStart2(data.getStringExtra("Start2"));
            param.setStop2(data.getStringExtra("Stop2"));
        }
        value = data.getStringExtra("Start3onoff");
        param.setStart3OnOff(value);
        if ("1".equals(value)) {
            param.setWeek3(data.getStringExtra("Week3"));
            param.setStart3(data.getStringExtra("Start3"));
            param.setStop3(data.getStringExtra("Stop3"));
        }
        value = data.getStringExtra("Start4onoff");
        param.setStart4OnOff(value);
        if ("1".equals(value)) {
            param.setWeek4(data.getStringExtra("Week4"));
            param.setStart4(data.getStringExtra("Start4"));
            param.setStop4(data.getStringExtra("Stop4"));
        }

        setWorkTimeExplain(tvWorkTime, param);
    }

    /**
     * 处理发送文件大小
     */
    public static void handleSendMode(TextView tvTriggerModeExplain, TextView tvTriggerModeExplain2,
                                      CameraParameter_785 param, Intent data) {
        // When the on/off extra is "0", the send mode is stored as "0", which
        // setSendingModeExplain renders with its explain_1 text; otherwise the SendMode extra is
        // stored. The on/off extra must be non-null.
        String onoff = data.getStringExtra("SendModeOnOff");
        String value = data.getStringExtra("SendMode");
        String send_mode_format = data.getStringExtra("send_mode_format");
        param.setSendmodeonoff(onoff);
        // Uses the same (tag "S") or "105" grouping as setSendingModeExplain. Those devices keep
        // the format in send size and all others in send original, matching what the renderer
        // reads for each group.
        if (param.getKernelProductId().equals("103") || param.getKernelProductId().equals("105")) {
            if (param.getVerTag() != null && param.getVerTag().equals("S")
                    || param.getKernelProductId().equals("105")) {//S
                if (onoff.equals("0")) {
                    param.setSendMode(onoff);
                } else {
                    param.setSendMode(value);
                }
                param.setSendSize(send_mode_format);
            } else {
                if (onoff.equals("0")) {
                    param.setSendMode(onoff);
                } else {
                    param.setSendMode(value);
                }
                param.setSendOriginal(send_mode_format);
            }
        } else {
            if (onoff.equals("0")) {
                param.setSendMode(onoff);
            } else {
                param.setSendMode(value);
            }
            param.setSendOriginal(send_mode_format);
        }

        setSendingModeExplain(tvTriggerModeExplain, tvTriggerModeExplain2, param);
    }

    /**
     * 处理发送文件大小
     */
    public static void handleSendModeUml5(TextView tvTriggerModeExplain, TextView tvTriggerModeExplain2,
                                          CameraParameter_785 param, Intent data) {
        data.getStringExtra("SendModeOnOff");
        String value = data.getStringExtra("SendMode");
        String send_mode_format = data.getStringExtra("send_mode_format");
        // The send mode always comes from the SendMode extra. The format goes to the photo send
        // size in mode "0" and to the video send size in any other mode, whatever the product. The
        // device mode must be non-null.
        param.setSendMode(value);
        if (param.getDeviceMode().equals("0")) {//照片
            param.setSendPhotoSize(send_mode_format);
        } else {
            if (param.getKernelProductId().equals("107") || param.getKernelProductId().equals("108")
                    || param.getKernelProductId().equals("109")) {
                param.setSendVideoSize(send_mode_format);
            } else {
                param.setSendVideoSize(send_mode_format);
            }
        }

        setSendingModeExplainUml5(tvTriggerModeExplain, tvTriggerModeExplain2, param);
    }
    /**
     * 处理遥控器
     */
    public static void handleRemoteControl(TextView tvRemoteControlExplain, CameraParameter_785 param, Intent data) {
        // A missing Position extra, or an explicit -1, keeps the stored position; any other value
        // is stored as a string before rendering.
        int position = data.getIntExtra("Position", -1);
        if (position != -1) {
            param.setRemoteControl(position + "");
        }

        setRemoteControlExplain(tvRemoteControlExplain, param);
    }

    public static void handleQuickSetUp() {

    }

    /**
     * Replaces the placeholders "warn1", "warn2" and "warn3" in the trigger mode explanation
     * string with battery icons 1, 2 and 3. Each span covers the five characters of its
     * placeholder's last occurrence, so the string must contain all three, because a missing one
     * gives index -1 and setSpan throws.
     */
    public static void initCameraMModeActivityExplain(TextView explain) {
        SpannableString spannableString = new SpannableString(explain.getResources().getString(R.string.trigger_mode_explain0));

        Drawable drawable1 = explain.getResources().getDrawable(R.mipmap.common_icon_batteryremind1_n);
        Drawable drawable2 = explain.getResources().getDrawable(R.mipmap.common_icon_batteryremind2_n);
        Drawable drawable3 = explain.getResources().getDrawable(R.mipmap.common_icon_batteryremind3_n);
        // Same 5 px inset as the other icons: a 40 x 40 icon is drawn in the 30 x 30 area from
        // (5,5) to (35,35).
        int docx1 = (drawable1.getIntrinsicWidth() - 5);
        int docy1 = (drawable1.getIntrinsicHeight() - 5);
        drawable1.setBounds(5, 5, docx1, docy1);
        int docx2 = (drawable2.getIntrinsicWidth() - 5);
        int docy2 = (drawable2.getIntrinsicHeight() - 5);
        drawable2.setBounds(5, 5, docx2, docy2);
        int docx3 = (drawable3.getIntrinsicWidth() - 5);
        int docy3 = (drawable3.getIntrinsicHeight() - 5);
        drawable3.setBounds(5, 5, docx3, docy3);

        ImageSpan warn1Span = new ImageSpan(drawable1, DynamicDrawableSpan.ALIGN_BASELINE);
        ImageSpan warn2Span = new ImageSpan(drawable2, DynamicDrawableSpan.ALIGN_BASELINE);
        ImageSpan warn3Span = new ImageSpan(drawable3, DynamicDrawableSpan.ALIGN_BASELINE);
        int index1 = spannableString.toString().lastIndexOf("warn1");
        int index2 = spannableString.toString().lastIndexOf("warn2");
        int index3 = spannableString.toString().lastIndexOf("warn3");

        // index + 5 is the length of each placeholder name, so the icon hides the whole word and
        // the surrounding text stays as it is.
        spannableString.setSpan(warn1Span, index1, index1 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(warn2Span, index2, index2 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(warn3Span, index3, index3 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        explain.setText(spannableString);
    }

    /***
     * 拍摄模式携带参数
     */
    public static class CameraModeInfo {
        /**
         * True only in the photo branch of bindDataForCameraMode; it keeps its default false in
         * both mode "1" and mode "2".
         */
        public boolean isPhotoMode;
        public String cameraModeText;
        public String mediaSizeText;
        public String mediaRangeText;
        /**
         * Set only in the photo branch, and null for video mode and mode "2".
         */
        public String flashPowerText;
    }
}
