/*
 * Turns a camera's settings, held as strings in a CameraParameter_785, into the short explanation
 * texts and icons shown on a settings screen, and copies values returned from sub-setting screens
 * back into that parameter. Each set…Explain method reads the parameter, formats a string
 * resource, and either draws a warning icon over the text's last '.' or strips every '.', then
 * sets view visibility. Each handle… method first writes Intent extras into the same parameter
 * object and then calls the matching set…Explain, so the parameter is shared mutable state and
 * must be updated before the text is rebuilt. All members are static and work on the caller's
 * views and parameter.
 */
package com.galmeto.firstcampro.china.setting.uml4_cn;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.CameraParameter_785;
import com.galmeto.firstcampro.china.bean.SettingCamera;
import com.galmeto.firstcampro.china.setting.common.SelectDeviceActivity;
import com.galmeto.firstcampro.china.util.FormatUtils;

import java.util.Arrays;

/**
 * Stateless helper: every method takes the views and the CameraParameter_785 to read or change, so
 * callers own both and must call these on the thread that owns the views.
 */
public class UIHelper {

    /**
     * Plain result holder filled by bindDataForCameraMode; fields not set for a mode stay at their
     * defaults (false or null).
     */
    public static class CameraModeInfo {
        /**
         * True only for the photo branch; false for video and also for mode "2", where nothing is
         * set.
         */
        public boolean isPhotoMode;
        public String cameraModeText;
        public String mediaSizeText;
        public String mediaRangeText;
        /**
         * Filled only in photo mode; null otherwise.
         */
        public String flashPowerText;
    }

    /**
     * Maps a stored video size code to its position in R.array.VideoSize_785: code 3 is item 0,
     * code 2 is item 1, code 1 is item 2.
     */
    public static int[] videoArray = new int[]{3, 2, 1};

    /**
     * Picks the branch by the camera mode string: "1" is video, "2" sets nothing, and any other
     * value, including null, is treated as photo. Numeric fields are parsed with Integer.valueOf,
     * so a non-numeric video size, length or burst throws NumberFormatException.
     */
    public static CameraModeInfo bindDataForCameraMode(Context context,
                                                             CameraParameter_785 parameter){
        // For mode "2" the info is returned with every field at its default.
        CameraModeInfo info = new CameraModeInfo();
        if("2".equals(parameter.getCameraMode())){
        } else if("1".equals(parameter.getCameraMode())){
            // 录像模式
            info.isPhotoMode = false;
            info.cameraModeText = FormatUtils.getNativeStringListItem(context,
                    R.array.uml4_cn_camera_mode_options, "1");
            // Stays 0 when the stored code is not in videoArray, so an unknown size shows item 0.
            int videoSizeIndex = 0;
            // Searches the whole array; the codes are distinct, so at most one position matches.
            for(int i = 0; i < videoArray.length; i++){
                if(Integer.valueOf(parameter.getVideoSize()) == videoArray[i]){
                    videoSizeIndex = i;
                }
            }
            info.mediaSizeText = FormatUtils.getNativeStringListItem(context,
                    R.array.VideoSize_785, String.valueOf(videoSizeIndex));
            // Lengths are read as multiples of 5: 5 gives item 0, 10 gives item 1, 12 gives 12/5-1
            // = 1. Anything under 5 gives -1, clamped to item 0 below.
            int index = (Integer.valueOf(parameter.getVideoLength()) / 5) - 1;
            index = (index >= 0) ? index : 0;
            info.mediaRangeText = FormatUtils.getNativeStringListItem(context,
                    R.array.VideoLength_785, String.valueOf(index));
        } else {
            info.isPhotoMode = true;
            info.cameraModeText = FormatUtils.getNativeStringListItem(context,
                    R.array.uml4_cn_camera_mode_options, "0");
            info.mediaSizeText = FormatUtils.getNativeStringListItem(context,
                    R.array.PhotoSize_L4D, parameter.getPhotoSize());

            // Burst counts are 1-based while the option list is 0-based: a burst of 3 shows item
            // 2, and 0 or a negative value is clamped to item 0.
            int index = Integer.valueOf(parameter.getPhotoBurst()) - 1;
            index = (index >= 0) ? index : 0;
            info.mediaRangeText = FormatUtils.getNativeStringListItem(context,
                    R.array.module_settings_device_camera_mode_photo_burst_options, String.valueOf(index));

            // The flash power string is used directly as the key into the options list, with no
            // offset.
            info.flashPowerText = FormatUtils.getNativeStringListItem(context,
                    R.array.uml4_cn_flash_power_options, parameter.getFlashPower());
        }
        return info;
    }

    /**
     * Builds the photo-only line: mode label "0", photo size, and burst count put into the shared
     * explain format.
     */
    private static String getPhotoModeText(Context context,
                                           CameraParameter_785 parameter) {
        String cameraMode = FormatUtils.getNativeStringListItem(context,
                R.array.uml4_cn_camera_mode_options, "0")
                ;
        String photoSize = FormatUtils.getNativeStringListItem(context,
                R.array.PhotoSize_L4D, parameter.getPhotoSize());

        // Same 1-based to 0-based burst shift as in bindDataForCameraMode, clamped at 0.
        int index = Integer.valueOf(parameter.getPhotoBurst()) - 1;
        index = (index >= 0) ? index : 0;
        String photoBurst = FormatUtils.getNativeStringListItem(context,
                R.array.module_settings_device_camera_mode_photo_burst_options, String.valueOf(index));
        // The format is expected to end each sentence with '.'; setCameraModeExplain replaces the
        // last one with an icon or removes them all.
        String explain = String.format(context.getString(R.string.module_settings_device_camera_mode_explain), cameraMode,
                photoSize, photoBurst);
        return explain;
    }

    /**
     * Builds the video line with mode label "1", using the same size and length mapping as
     * bindDataForCameraMode so both screens show the same items.
     */
    private static String getVideoModeText(Context context,
                                           CameraParameter_785 parameter) {
        String cameraMode = FormatUtils.getNativeStringListItem(context,
                R.array.uml4_cn_camera_mode_options, "1")
                ;
        // Unknown size codes fall back to item 0, as in bindDataForCameraMode.
        int videoSizeIndex = 0;
        for(int i = 0; i < videoArray.length; i++){
            if(Integer.valueOf(parameter.getVideoSize()) == videoArray[i]){
                videoSizeIndex = i;
            }
        }
        String videoSizeText = FormatUtils.getNativeStringListItem(context,
                R.array.VideoSize_785, String.valueOf(videoSizeIndex));

        // Example: a stored length of 20 gives 20/5-1 = 3, so item 3 of VideoLength_785.
        int index = (Integer.valueOf(parameter.getVideoLength()) / 5) - 1;
        index = (index >= 0) ? index : 0;
        String mediaRangeText = FormatUtils.getNativeStringListItem(context,
                R.array.VideoLength_785, String.valueOf(index));
        String explain = String.format(
                context.getString(R.string.module_settings_device_camera_mode_explain), cameraMode, videoSizeText, mediaRangeText);
        return explain;
    }

    /**
     * Photo half of the mode "2" display: mode label "2" with photo size and burst; the video half
     * comes from getVideoModeText.
     */
    private static String getPVModeText(Context context,
                                        CameraParameter_785 parameter) {
        String cameraMode = FormatUtils.getNativeStringListItem(context,
                R.array.uml4_cn_camera_mode_options, "2")
                ;
        String photoSize = FormatUtils.getNativeStringListItem(context,
                R.array.PhotoSize_L4D, parameter.getPhotoSize());

        int index = Integer.valueOf(parameter.getPhotoBurst()) - 1;
        index = (index >= 0) ? index : 0;
        String photoBurst = FormatUtils.getNativeStringListItem(context,
                R.array.module_settings_device_camera_mode_photo_burst_options, String.valueOf(index));

        String explain = String.format(context.getString(R.string.module_settings_device_camera_mode_explain), cameraMode,
                photoSize, photoBurst);
        return explain;
    }

    /**
     * Fills two lines from the camera mode: "2" uses both views (photo line, then video line), "1"
     * shows only the video line in textView1 and hides textView2, and any other mode shows the
     * photo line plus a flash line. Each line must contain a '.': the last one becomes the
     * character an ImageSpan draws over.
     */
    public static void setCameraModeExplain(TextView textView1, TextView textView2,
                             CameraParameter_785 parameter) {
        if ("2".equals(parameter.getCameraMode())) {
            // Both lines are built with textView1's context; textView2 supplies only the icon
            // resources.
            String pvModeText = getPVModeText(textView1.getContext(), parameter);
            // A burst above 3 marks the line with the first warning icon; 3 or fewer gets plain
            // text.
            if(Integer.parseInt(parameter.getPhotoBurst()) > 3){
                SpannableString img=new SpannableString(pvModeText);
                // lastIndexOf finds the final '.', so the icon sits at the sentence end even when
                // earlier dots exist.
                int exclamation =  pvModeText.lastIndexOf(".");

                Drawable drawable =textView1.getResources().getDrawable(R.mipmap.icon_power_warn1);
                //设置图片尺寸
                drawable.setBounds(5,5,drawable.getIntrinsicWidth()-5,drawable.getIntrinsicHeight()-5);
                ////替换文本
                img.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),exclamation,exclamation+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView1.setText(img);
            }else{
                // Without an icon every '.' is removed, not just the last, so the text shows no
                // trailing dot.
                textView1.setText(pvModeText.replace(".", ""));
            }
            textView1.setVisibility(View.VISIBLE);
            String videoModeText = getVideoModeText(textView1.getContext(), parameter);
            // A video length above 10 marks the line with the second warning icon; 10 exactly is
            // plain.
            if(Integer.parseInt(parameter.getVideoLength()) > 10){
                SpannableString img=new SpannableString(videoModeText);
                int exclamation =  videoModeText.lastIndexOf(".");

                Drawable drawable =textView2.getResources().getDrawable(R.mipmap.icon_power_warn2);
                //设置图片尺寸
                drawable.setBounds(5,5,drawable.getIntrinsicWidth()-5,drawable.getIntrinsicHeight()-5);
                ////替换文本
                img.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),exclamation,exclamation+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView2.setText(img);
            }else{
                textView2.setText(videoModeText.replace(".", ""));
            }
            // Both views are made visible in mode "2".
            textView2.setVisibility(View.VISIBLE);
        } else if ("1".equals(parameter.getCameraMode())) {
            // Video-only mode: the line goes into textView1 and textView2 is hidden below.
            String videoModeText = getVideoModeText(textView1.getContext(), parameter);
            if(Integer.parseInt(parameter.getVideoLength()) > 10){
                SpannableString img=new SpannableString(videoModeText);
                int exclamation =  videoModeText.lastIndexOf(".");

                Drawable drawable =textView1.getResources().getDrawable(R.mipmap.icon_power_warn2);
                //设置图片尺寸
                drawable.setBounds(5,5,drawable.getIntrinsicWidth()-5,drawable.getIntrinsicHeight()-5);
                ////替换文本
                img.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),exclamation,exclamation+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView1.setText(img);
            }else{
                textView1.setText(videoModeText.replace(".", ""));
            }
            textView1.setVisibility(View.VISIBLE);
            // Hidden with GONE so the empty line takes no layout space.
            textView2.setVisibility(View.GONE);
        } else {
            // Photo mode: textView1 shows size and burst, textView2 the flash power.
            String photoModeText = getPhotoModeText(textView1.getContext(), parameter);
            if(Integer.parseInt(parameter.getPhotoBurst()) > 3){
                SpannableString img=new SpannableString(photoModeText);
                int exclamation =  photoModeText.lastIndexOf(".");

                Drawable drawable =textView1.getResources().getDrawable(R.mipmap.icon_power_warn1);
                //设置图片尺寸
                drawable.setBounds(5,5,drawable.getIntrinsicWidth()-5,drawable.getIntrinsicHeight()-5);
                ////替换文本
                img.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),exclamation,exclamation+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView1.setText(img);
            }else{
                textView1.setText(photoModeText.replace(".", ""));
            }
            textView1.setVisibility(View.VISIBLE);

            // Flash power is a key into the flash options, the same list bindDataForCameraMode
            // uses.
            String flashTxt = FormatUtils.getNativeStringListItem(textView1.getContext(), R.array.uml4_cn_flash_power_options,
                    parameter.getFlashPower());
            String explain1 = String
                    .format(textView1.getContext().getString(R.string.module_settings_device_camera_mode_explain1), flashTxt);

            // The icon depends on flash power: 2 uses the third warning icon, 1 the second, and
            // any other number none. parseInt throws on a non-numeric value.
            Drawable drawable = null;
            if(Integer.parseInt(parameter.getFlashPower()) == 2){
                drawable = textView2.getResources().getDrawable(R.mipmap.icon_power_warn3);
            }else if(Integer.parseInt(parameter.getFlashPower()) == 1){
                drawable = textView2.getResources().getDrawable(R.mipmap.icon_power_warn2);
            }
            // The icon replaces the last '.' of the flash line; with no icon the dots are stripped
            // as in the other lines.
            if(drawable != null){
                SpannableString img=new SpannableString(explain1);
                int exclamation =  explain1.lastIndexOf(".");
                //设置图片尺寸
                drawable.setBounds(5,5,drawable.getIntrinsicWidth()-5,drawable.getIntrinsicHeight()-5);
                //替换文本
                img.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),exclamation,exclamation+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView2.setText(img);
            }else{
                textView2.setText(explain1.replace(".", ""));
            }
            textView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the motion trigger line from sensitivity and re-trigger interval.
     */
    private static String getPirExplain(Context context,
                                        CameraParameter_785 parameter) {
        // Stored sensitivity is an index into these keys: 0 gives "off", 1 gives "0", 2 gives "1",
        // 3 gives "2". Any other value throws from get, and a non-numeric one from valueOf.
        String[] pirSenValues = new String[]{"off", "0", "1", "2"};
        String pirSensitivity = FormatUtils.getNativeStringListItem(context,
                R.array.module_settings_device_trigger_mode_pir_sensitivity_options, Arrays.asList(pirSenValues)
                        .get(Integer.valueOf(parameter.getSensitivity())));
        // 事件触发
        String pirTriggerInterval = parameter.getTriggerInterval();
        // The unit must be non-null because equals is called on it.
        String pirTriggerIntervalUnit = parameter.getTriggerIntervalUnit();
        // Only "s" and "m" are checked; every other unit is shown as hours. Example: interval "30"
        // with unit "s" becomes "30" followed by the seconds string.
        String pirTriggerIntervalUnitTxt = pirTriggerIntervalUnit.equals("s") ? context.getString(R.string.sec)
                : (pirTriggerIntervalUnit.equals("m") ? context.getString(R.string.min) : context.getString(R.string.hour));
        String pirIntrval = pirTriggerInterval + pirTriggerIntervalUnitTxt;
        String pirExplain = String.format(
                context.getString(R.string.module_settings_device_trigger_mode_explain_3),
                pirSensitivity, pirIntrval);
        return pirExplain;
    }

    /**
     * Builds the timelapse line; a value of "0" shows the off string instead of a number with
     * unit.
     */
    private static String getTimeLapseExplain(Context context,
                                              CameraParameter_785 parameter) {
        String timeLapseValue = parameter.getTimelapse();
        String timeLapseUnit = parameter.getTimelapseUnit();
        // "s", "m" and "h" map to localized units; any other unit is appended unchanged. The unit
        // must be non-null.
        timeLapseUnit = timeLapseUnit.equals("s") ? context.getString(R.string.sec) : (timeLapseUnit.equals("m") ? context.getString(R.string.min) : (timeLapseUnit.equals("h") ? context.getString(R.string.hour) : timeLapseUnit));
        String timeLapseText = timeLapseValue + timeLapseUnit;
        // The off check compares the raw value only, so "00" would still print as a number with
        // unit.
        String timeLapse = timeLapseValue.equals("0") ? context.getString(R.string.off) : timeLapseText;
        String timeLapseExplain = String.format(
                context.getString(R.string.module_settings_device_trigger_mode_explain_1), timeLapse);
        return timeLapseExplain;
    }

    /**
     * Always builds and sets both texts, then the trigger mode decides visibility, so a hidden
     * line is already up to date when the mode later changes.
     */
    public static void setTriggerModeExplain( TextView textView1, TextView textView2,
                               CameraParameter_785 parameter) {
        String pirExplain = getPirExplain(textView1.getContext(), parameter);
        String timeLapseExplain = getTimeLapseExplain(textView2.getContext(), parameter);
        // A second-based interval marks the motion line with the second warning icon over its last
        // '.'; any other unit strips the dots.
        if("s".equals(parameter.getTriggerIntervalUnit())){
            int exclamation =  pirExplain.lastIndexOf(".");
            SpannableString img=new SpannableString(pirExplain);
            Drawable drawable =textView1.getResources().getDrawable(R.mipmap.icon_power_warn2);
            //设置图片尺寸
            drawable.setBounds(5,5,drawable.getIntrinsicWidth()-5,drawable.getIntrinsicHeight()-5);
            //替换文本
            img.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),exclamation,exclamation+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView1.setText(img);
        }else{
            textView1.setText(pirExplain.replace(".", ""));
        }
        // Same rule for timelapse: only a seconds unit adds the icon.
        if("s".equals(parameter.getTimelapseUnit())){
            int exclamation =  timeLapseExplain.lastIndexOf(".");
            SpannableString img=new SpannableString(timeLapseExplain);
            Drawable drawable =textView2.getResources().getDrawable(R.mipmap.icon_power_warn2);
            //设置图片尺寸
            drawable.setBounds(5,5,drawable.getIntrinsicWidth()-5,drawable.getIntrinsicHeight()-5);
            //替换文本
            img.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),exclamation,exclamation+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView2.setText(img);
        }else{
            textView2.setText(timeLapseExplain.replace(".", ""));
        }
        // Switch on a String throws NullPointerException when the trigger mode is null.
        switch (parameter.getTriggerMode()) {
            // "0" is motion only.
            case "0":
                textView1.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.GONE);
                break;
            // "1" is timelapse only.
            case "1":
                textView1.setVisibility(View.GONE);
                textView2.setVisibility(View.VISIBLE);
                break;
            // Any other value shows both lines.
            default:
                textView1.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins up to four work-time periods into one text, one line per enabled period, in slot order
     * 1 to 4.
     */
    public static void setWorkTimeExplain(TextView textView, CameraParameter_785 parameter) {
        StringBuilder workTimeExplain = new StringBuilder();

        // All four on/off flags must be non-null because equals is called on each below.
        String start1onoff = parameter.getStart1OnOff();
        String start1 = parameter.getStart1();
        String stop1 = parameter.getStop1();

        String start2onoff = parameter.getStart2OnOff();
        String start2 = parameter.getStart2();
        String stop2 = parameter.getStop2();

        String start3onoff = parameter.getStart3OnOff();
        String start3 = parameter.getStart3();
        String stop3 = parameter.getStop3();

        String start4onoff = parameter.getStart4OnOff();
        String start4 = parameter.getStart4();
        String stop4 = parameter.getStop4();

        // Any flag other than "0" counts as enabled, not just "1".
        if (!start1onoff.equals("0")) {
            workTimeExplain.append(String.format(textView.getResources()
                    .getString(R.string.module_settings_device_work_time_explain_1), start1, stop1));
            // Each enabled line ends with a newline; the last one is cut off after the loop.
            workTimeExplain.append("\n");
        }

        if (!start2onoff.equals("0")) {
            workTimeExplain.append(String.format(textView.getResources()
                    .getString(R.string.module_settings_device_work_time_explain_2), start2, stop2));
            workTimeExplain.append("\n");
        }
        if (!start3onoff.equals("0")) {
            workTimeExplain.append(String.format(textView.getResources()
                    .getString(R.string.module_settings_device_work_time_explain_3), start3, stop3));
            workTimeExplain.append("\n");
        }

        if (!start4onoff.equals("0")) {
            workTimeExplain.append(String.format(textView.getResources()
                    .getString(R.string.module_settings_device_work_time_explain_4), start4, stop4));
            workTimeExplain.append("\n");
        }

        // Example: with slots 1 and 3 enabled the builder holds "A\nB\n" and substring keeps
        // "A\nB"; with none enabled it is empty and the all-off string is shown.
        String workTimeExplainTxt = workTimeExplain.toString();
        workTimeExplainTxt = workTimeExplainTxt.length() > 0 ? workTimeExplainTxt.substring(0,
                workTimeExplainTxt.lastIndexOf("\n")) : textView.getResources().getString(R.string.setting_work_time_explain_off_all);
        textView.setText(workTimeExplainTxt);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * textView1 shows the send limit and textView2 the file format. A send mode of "0" picks the
     * no-limit text; any other value is put into the limit format as is.
     */
    public static void setSendingModeExplain(TextView textView1, TextView textView2,
                              CameraParameter_785 parameter) {
        // getSendMode must be non-null because equals is called on it.
        String sendingModeExplain = parameter.getSendMode().equals("0") ? textView1.getResources().getString(R.string.uml4_cn_sending_file_limit_explain_1)
                : (String.format(textView1.getResources().getString(R.string.uml4_cn_sending_file_limit_explain_2), parameter.getSendMode()));
        textView1.setText(sendingModeExplain);
        textView1.setVisibility(View.VISIBLE);
        // "1" means the original-file text; any other value, including null, gives the
        // alternative.
        if("1".equals(parameter.getSendOriginal())){
            textView2.setText(textView1.getResources().getString(R.string.uml4_cn_sending_file_limit_explain_4));
        }else{
            textView2.setText(textView1.getResources().getString(R.string.uml4_cn_sending_file_limit_explain_3));
        }
        textView2.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the remote control setting with an icon that depends on its 1-based index. Side
     * effect: a stored type of the literal text "null" is rewritten to "0" in the parameter.
     */
    public static void setRemoteControlExplain(TextView textView,
                                         CameraParameter_785 parameter) {
        String remoteTxt = null;
        String remotetype = parameter
                .getRemotecontroltype();
        // Parsed before the type check, so a non-numeric value throws before anything changes.
        int remoteIndex = Integer.parseInt(parameter
                .getRemoteControl());
        // Compares with the string "null", not a null reference; a null type passes through
        // unchanged.
        if ("null".equals(remotetype)){
            remotetype = "0";
            parameter.setRemotecontroltype("0");
        }
        // The index is 1-based: 1 selects options[0]. An index of 0 or past the array end throws.
        remoteTxt = textView
                .getResources()
                .getStringArray(
                        R.array.module_settings_device_remote_control_options)[remoteIndex - 1];
        // Type "2" replaces the option text with entry 2 of RemoteControlType.
        if("2".equals(remotetype)){
            remoteTxt = textView
                    .getResources()
                    .getStringArray(R.array.RemoteControlType)[Integer.parseInt(
                    remotetype)];
        }
        // A '.' is appended only so the icon has a character to cover; it spans the last character
        // of the text.
        if(remoteIndex == 1){
            remoteTxt = remoteTxt + ".";
            SpannableString img=new SpannableString(remoteTxt);
            Drawable drawable =  textView.getResources().getDrawable(R.mipmap.icon_power_warn3);
            //设置图片尺寸
            drawable.setBounds(5,5,drawable.getIntrinsicWidth()-5,drawable.getIntrinsicHeight()-5);
            //替换文本
            img.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),img.length() -1,img.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(img);
        }else if(remoteIndex >= 2 && remoteIndex <= 3){
            remoteTxt = remoteTxt + ".";
            SpannableString img=new SpannableString(remoteTxt);
            Drawable drawable = textView.getResources().getDrawable(R.mipmap.icon_power_warn2);
            //设置图片尺寸
            drawable.setBounds(5,5,drawable.getIntrinsicWidth()-5,drawable.getIntrinsicHeight()-5);
            //替换文本
            img.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),img.length() -1,img.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(img);
        }else{
            textView.setText(remoteTxt);
        }
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * A null name leaves the view's current text but still makes it visible; an empty name shows
     * "NULL"; otherwise the name is shown in upper case.
     */
    public static void setRenameExplain( TextView textView, String cameraName) {
        if (cameraName != null) {
            cameraName = cameraName.length() == 0 ? "NULL" : cameraName
                    .toUpperCase();
            textView.setText(cameraName);
        }
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the overwrite switch state and returns it: only "0" is off, and any other value,
     * including null, counts as on.
     */
    public static boolean setOverrideSwitch(View checkImg, CameraParameter_785 parameter) {
        if ("0".equals(parameter.getOverWrite())) {
            checkImg.setBackgroundResource(R.mipmap.icon_off);
            return false;
        } else {
            checkImg.setBackgroundResource(R.mipmap.icon_on);
            return true;
        }
    }

    /**
     * Applies a device picked in the selection screen. Returns null when the picked id is the
     * current camera (after refreshing its texts) or the picked id when it differs, leaving views
     * and parameter untouched so the caller can switch cameras.
     */
    public static String handleSelectCamera( TextView cameraNameTxt, TextView cameraSimTxt,
                                  TextView timezoneTxt, SettingCamera settingCamera,
                                  CameraParameter_785 parameter, Intent intent) {
        String cameraId = intent
                .getStringExtra(SelectDeviceActivity.INTENT_KEY_CAMERA_ID);
        String cameraName = intent
                .getStringExtra(SelectDeviceActivity.INTENT_KEY_CAMERA_NAME);
        String cameraSimNumber = intent
                .getStringExtra(SelectDeviceActivity.INTENT_KEY_CAMERA_SIM_NUMBER);
        // The time zone extra is read but its value is not kept.
        intent.getStringExtra(SelectDeviceActivity.INTENT_KEY_TIME_ZONE_ID);
        // The camera id extra must be present; a null id throws here.
        if (cameraId.equals(settingCamera.getId())) {
            cameraNameTxt.setText(String.format(cameraNameTxt.getResources().getString(
                    R.string.module_settings_device_explain_1), cameraName));
            // The SIM number must be non-null; the SIM line is updated and shown only when the
            // number differs from the stored one.
            if (!cameraSimNumber.equals(parameter.getPhonenumber())) {
                parameter.setPhonenumber(cameraSimNumber);
                cameraSimTxt.setText(String.format(cameraNameTxt.getResources().getString(
                        R.string.module_settings_device_explain_3), cameraSimNumber));
                cameraSimTxt.setVisibility(View.VISIBLE);
            }
        } else {
            return cameraId;
        }
        return null;
    }

    /**
     * Copies camera mode results into the parameter, then rebuilds both mode lines through
     * setCameraModeExplain.
     */
    public static void handleCameraMode( TextView textView1, TextView textView2,
                           CameraParameter_785 parameter, Intent intent) {
        // 拍照模式
        parameter.setCameraMode(intent
                .getStringExtra("CameraMode"));
        // 拍照分辨率
        int PhotoSize = intent.getIntExtra("PhotoSize", -1);
        // -1 is the "not sent" default for each int extra, so only sent values overwrite the
        // stored ones; a real value of -1 cannot be passed this way.
        if (PhotoSize != -1) {
            parameter.setPhotoSize(String
                    .valueOf(PhotoSize));
        }
        // 照片数量范围
        int PhotoRange = intent.getIntExtra("PhotoRange", -1);
        if (PhotoRange != -1) {
            parameter.setPhotoBurst(String
                    .valueOf(PhotoRange));
        }

        // 录像分辨率
        int VideoSize = intent.getIntExtra("VideoSize", -1);
        if (VideoSize != -1) {
            parameter.setVideoSize(String
                    .valueOf(VideoSize));
        }
        // 录像时长
        int VideoRange = intent.getIntExtra("VideoRange", -1);
        if (VideoRange != -1) {
            parameter.setVideoLength(String
                    .valueOf(VideoRange));
        }
        // Burst speed, sending option and shutter are stored but do not appear in any explain text
        // here.
        int PhotoBurstSpeed = intent.getIntExtra("PhotoBurstSpeed", -1);
        if (PhotoBurstSpeed != -1) {
            parameter.setBurstSpeed(String
                    .valueOf(PhotoBurstSpeed));
        }

        // 发送选项
        int PhotoSendOption = intent.getIntExtra("PhotoSendOption", -1);
        if (PhotoSendOption != -1) {
            parameter.setSendingOption(String
                    .valueOf(PhotoSendOption));
        }

        // Shutter
        int Shutter = intent.getIntExtra("Shutter", -1);
        if (Shutter != -1) {
            parameter.setShutter(String
                    .valueOf(Shutter));
        }

        // Flash
        int Flash = intent.getIntExtra("PhotoFlashPower", -1);
        if (Flash != -1) {
            parameter.setFlashPower(String
                    .valueOf(Flash));
        }
        // Must run after all setters so the texts read the new values.
        setCameraModeExplain(textView1, textView2, parameter);
    }

    /**
     * Copies the trigger settings into the parameter, then rebuilds both trigger lines.
     */
    public static void handleTriggerMode(TextView textView1, TextView textView2,
                           CameraParameter_785 parameter, Intent intent) {
        String triggerMode = intent
                .getStringExtra("triggermode");
        String sensitivity = intent
                .getStringExtra("Sensitivity");
        //自定义时长
        String triggerInterval = intent
                .getStringExtra("TriggerInterval");
        String triggerIntervalUnit = intent
                .getStringExtra("TriggerIntervalUnit");
        //定时拍照
        String Timelapse = intent.getStringExtra("Timelapse");
        String TimelapseUnit = intent
                .getStringExtra("TimelapseUnit");
        // All six values are copied even when an extra is missing, so null can be stored; the
        // explain step then calls equals on the units and switches on the mode, which fail on
        // null.
        parameter.setTriggerMode(triggerMode);
        parameter.setSensitivity(sensitivity);
        parameter.setTriggerInterval(triggerInterval);
        parameter.setTriggerIntervalUnit(triggerIntervalUnit);
        parameter.setTimelapse(Timelapse);
        parameter.setTimelapseUnit(TimelapseUnit);
        // setTriggerModeExplain reads the values just set, so this call must stay last.
        setTriggerModeExplain(textView1, textView2, parameter);
    }

    /**
     * Copies four work-time slots; each slot's flag is always stored, but its week, start and stop
     * times only when the flag is exactly "1".
     */
    public static void handleWorkText(TextView textView, CameraParameter_785 parameter, Intent intent) {
        String start1onoff = intent
                .getStringExtra("Start1onoff");
        parameter.setStart1OnOff(start1onoff);
        // A disabled slot keeps its previous times, so re-enabling it without new extras shows the
        // old range.
        if ("1".equals(start1onoff)) {
            String week1 = intent.getStringExtra("Week1");
            String start1 = intent.getStringExtra("Start1");
            String stop1 = intent.getStringExtra("Stop1");

            parameter.setWeek1(week1);
            parameter.setStart1(start1);
            parameter.setStop1(stop1);
        }

        String start2onoff = intent
                .getStringExtra("Start2onoff");
        parameter.setStart2OnOff(start2onoff);
        if ("1".equals(start2onoff)) {
            String week2 = intent.getStringExtra("Week2");
            String start2 = intent.getStringExtra("Start2");
            String stop2 = intent.getStringExtra("Stop2");

            parameter.setWeek2(week2);
            parameter.setStart2(start2);
            parameter.setStop2(stop2);
        }

        String start3onoff = intent
                .getStringExtra("Start3onoff");
        parameter.setStart3OnOff(start3onoff);
        if ("1".equals(start3onoff)) {
            String week3 = intent.getStringExtra("Week3");
            String start3 = intent.getStringExtra("Start3");
            String stop3 = intent.getStringExtra("Stop3");

            parameter.setWeek3(week3);
            parameter.setStart3(start3);
            parameter.setStop3(stop3);
        }

        String start4onoff = intent
                .getStringExtra("Start4onoff");
        parameter.setStart4OnOff(start4onoff);
        if ("1".equals(start4onoff)) {
            String week4 = intent.getStringExtra("Week4");
            String start4 = intent.getStringExtra("Start4");
            String stop4 = intent.getStringExtra("Stop4");

            parameter.setWeek4(week4);
            parameter.setStart4(start4);
            parameter.setStop4(stop4);
        }

        // Runs after all four slots are stored so the text reflects every change.
        setWorkTimeExplain(textView, parameter);
    }


    /**
     * Copies send settings; when the on/off flag is "0" the send mode is stored as "0" too, which
     * setSendingModeExplain shows as the no-limit text.
     */
    public static void handleSendMode(TextView textView1, TextView textView2,
                        CameraParameter_785 parameter, Intent intent) {
        String sendmodeonoff = intent
                .getStringExtra("SendModeOnOff");
        String sendmode = intent
                .getStringExtra("SendMode");
        String send_mode_format = intent
                .getStringExtra("send_mode_format");
        parameter.setSendmodeonoff(sendmodeonoff);
        // The on/off extra must be present because equals is called on it.
        if (sendmodeonoff.equals("0")) {

            parameter.setSendMode(sendmodeonoff);
        } else {
            // With the switch on, the mode extra is stored as sent, possibly null, and
            // setSendingModeExplain then fails calling equals on it.
            parameter.setSendMode(sendmode);
        }
        parameter.setSendOriginal(send_mode_format);
        setSendingModeExplain(textView1, textView2, parameter);
    }

    /**
     * Stores the picked 1-based position when present (-1 means absent) and refreshes the remote
     * line, which uses it as index.
     */
    public static void handleRemoteControl(TextView textView, CameraParameter_785 parameter, Intent intent) {
        int Position = intent
                .getIntExtra("Position", -1);
        if (Position != -1) {
            parameter.setRemoteControl(String
                    .valueOf(Position));
        }
        setRemoteControlExplain(textView, parameter);
    }

    /**
     * Replaces the placeholder words "warn1", "warn2" and "warn3" in the legend text with the
     * three warning icons, each span covering exactly the five characters of its placeholder.
     */
    public static void initCameraMModeActivityExplain( TextView textView ) {
        SpannableString img=new SpannableString(textView.getResources().getString(R.string.trigger_mode_explain0));
        // Each icon is inset 5 px on every side: a 40×40 image gets bounds (5,5)-(35,35), 30×30.
        Drawable drawable1 =  textView.getResources().getDrawable(R.mipmap.icon_power_warn1);
        //设置图片尺寸
        drawable1.setBounds(5,5,drawable1.getIntrinsicWidth()-5,drawable1.getIntrinsicHeight()-5);

        Drawable drawable2 = textView.getResources().getDrawable(R.mipmap.icon_power_warn2);
        //设置图片尺寸
        drawable2.setBounds(5,5,drawable2.getIntrinsicWidth()-5,drawable2.getIntrinsicHeight()-5);

        Drawable drawable3 = textView.getResources().getDrawable(R.mipmap.icon_power_warn3);
        //设置图片尺寸
        drawable3.setBounds(5,5,drawable3.getIntrinsicWidth()-5,drawable3.getIntrinsicHeight()-5);

        ImageSpan res1 = new ImageSpan(drawable1, ImageSpan.ALIGN_BASELINE);
        ImageSpan res2 = new ImageSpan(drawable2, ImageSpan.ALIGN_BASELINE);
        ImageSpan res3 = new ImageSpan(drawable3, ImageSpan.ALIGN_BASELINE);

        // lastIndexOf uses the final occurrence of each placeholder; the legend must contain all
        // three, since a -1 start makes setSpan throw.
        int base1 = img.toString().lastIndexOf("warn1");
        int base2 = img.toString().lastIndexOf("warn2");
        int base3 = img.toString().lastIndexOf("warn3");

        //替换文本
        img.setSpan(res1,base1,base1+"warn1".length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        img.setSpan(res2,base2,base2+"warn2".length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        img.setSpan(res3,base3,base3+"warn3".length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(img);
    }

    public static void handleQuickSetUp() {

    }

}
