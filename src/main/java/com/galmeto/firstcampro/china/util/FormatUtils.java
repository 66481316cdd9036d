package com.galmeto.firstcampro.china.util;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ReplacementTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.SlideItemModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Validation, text and small view helpers shared by the screens of both generations.
 */
public class FormatUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    // printable ASCII without spaces, 8 to 32 characters, as sign-up allows
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]{8,32}$");
    private static final Pattern LETTER = Pattern.compile(".*[A-Za-z].*");
    private static final Pattern DIGIT = Pattern.compile(".*[0-9].*");
    private static final Pattern LETTER_DIGIT = Pattern.compile("^[A-Za-z0-9]+$");
    // letters, digits and underscore, 4 to 20 characters
    private static final Pattern GUEST_ACCOUNT_NAME = Pattern.compile("^[A-Za-z0-9_]{4,20}$");
    // the camera prints its name on photos: upper-case letters, digits, space, '-' and '_'
    private static final Pattern CAMERA_NAME = Pattern.compile("^[A-Za-z0-9 _-]{1,20}$");

    /**
     * Callbacks of addTextChangedListener.
     */
    public interface TextLimit {
        void changetext(int count);

        void hasemoj();

        void textOver();
    }

    public static ArrayList<String> getNativeStringList(Context context, int arrayResId) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(arrayResId)));
    }

    /**
     * The index is a position in the array given as text ("0", "1"...). A missing, non-numeric or
     * out-of-range index gives "".
     */
    public static String getNativeStringListItem(Context context, int arrayResId, String index) {
        String[] items = context.getResources().getStringArray(arrayResId);
        if (index == null) {
            return "";
        }
        try {
            int i = Integer.parseInt(index.trim());
            return i >= 0 && i < items.length ? items[i] : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Turns a week mask in the camera's order (first day, then the other six from the last) into
     * the order of the day list: "1000001" becomes "1100000".
     */
    public static String getNeweek(String week) {
        if (week == null || week.length() != 7) {
            return week;
        }
        return week.charAt(0) + new StringBuilder(week.substring(1)).reverse().toString();
    }

    /**
     * Text of a week mask in day-list order: item 0 of the day list ("every day") when all seven
     * days are set, otherwise the names of the set days.
     */
    public static String getDayText(Context context, String dayString) {
        ArrayList<String> days = getNativeStringList(context, R.array.module_settings_device_work_time_day_options);
        if ("1111111".equals(dayString)) {
            return days.get(0);
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; dayString != null && i < dayString.length() && i + 1 < days.size(); i++) {
            if (dayString.charAt(i) == '1') {
                if (text.length() > 0) {
                    text.append(" ");
                }
                text.append(days.get(i + 1));
            }
        }
        return text.toString();
    }

    /**
     * Shows letters in upper case, as the camera prints its name.
     */
    public static TransformationMethod getTransMethod() {
        return new ReplacementTransformationMethod() {
            private final char[] lower = "abcdefghijklmnopqrstuvwxyz".toCharArray();
            private final char[] upper = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

            @Override
            protected char[] getOriginal() {
                return lower;
            }

            @Override
            protected char[] getReplacement() {
                return upper;
            }
        };
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isPassWord(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }

    /**
     * The form in which the phone keeps a password: PBKDF2 over it, salted with the user name, so
     * the stored value does not give the password back. A check hashes the entry the same way.
     */
    public static String passwordHash(String userName, String password) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), ("PassWord:" + userName).getBytes("UTF-8"), 10000, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A password must hold both letters and digits.
     */
    public static boolean checkPasswordContent(String text) {
        return text != null && LETTER.matcher(text).matches() && DIGIT.matcher(text).matches();
    }

    public static boolean isFormatGuestAccountName(String text) {
        return text != null && GUEST_ACCOUNT_NAME.matcher(text).matches();
    }

    public static boolean isFormatCameraName(String text) {
        return text != null && CAMERA_NAME.matcher(text).matches();
    }

    public static boolean isLetterDigit(String text) {
        return text != null && LETTER_DIGIT.matcher(text).matches();
    }

    /**
     * True when the text holds a character outside the basic plane (most emoji) or a symbol from
     * the emoji blocks of the basic plane.
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEditTextContentContainsEmoji(String text) {
        return containsEmoji(text);
    }

    /**
     * Label ids are equal when both are empty (or null) or when their texts match.
     */
    public static boolean compare(String labelId1, String labelId2) {
        if (TextUtils.isEmpty(labelId1) || TextUtils.isEmpty(labelId2)) {
            return TextUtils.isEmpty(labelId1) && TextUtils.isEmpty(labelId2);
        }
        return labelId1.equals(labelId2);
    }

    /**
     * Server texts travel URL-encoded; '+' is left as it is.
     */
    public static String formatReceive(String text) {
        return text == null ? "" : Uri.decode(text);
    }

    /**
     * Encodes a request value, so quotes, commas and '=' cannot break the hand-built JSON body.
     */
    public static String formatSend(String text) {
        return text == null ? "" : Uri.encode(text);
    }

    public static String formatLogin(String text) {
        return formatSend(text);
    }

    /**
     * Icon of a weather text (Chinese or English words), 0 when none fits.
     */
    public static int getWeartherTypeDrawableId(String weatherType) {
        if (weatherType == null) {
            return 0;
        }
        String type = weatherType.toLowerCase();
        if (type.contains("晴") || type.contains("sun") || type.contains("clear")) {
            return R.mipmap.location_icon_sun_n;
        } else if (type.contains("雪") || type.contains("snow")) {
            return R.mipmap.location_icon_snow_n;
        } else if (type.contains("雨") || type.contains("rain")) {
            return R.mipmap.location_icon_rain_n;
        } else if (type.contains("阴") || type.contains("云") || type.contains("cloud") || type.contains("overcast")) {
            return R.mipmap.location_icon_cloudyday_n;
        }
        return 0;
    }

    /**
     * Number of days of a month (1 to 12) of a year.
     */
    public static int getDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Code of an old-layer reply: status.code, or resultCode when there is no status; 0 when
     * neither is there.
     */
    public static int getReturnCode(String json) {
        try {
            JSONObject object = new JSONObject(json);
            JSONObject status = object.optJSONObject("status");
            if (status != null && status.has("code")) {
                return Integer.parseInt(status.getString("code").trim());
            }
            return object.optInt("resultCode", 0);
        } catch (JSONException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Message of an old-layer reply: status.message, or resultMsg when there is no status.
     */
    public static String getReturnMsg(String json) {
        try {
            JSONObject object = new JSONObject(json);
            JSONObject status = object.optJSONObject("status");
            if (status != null && status.has("message")) {
                return status.getString("message");
            }
            return object.optString("resultMsg", "");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Shows the line under an input field: grey when the input is fine, red when it is not.
     */
    public static void setStatusView(View view, boolean isRight) {
        view.setVisibility(View.VISIBLE);
        view.setBackgroundColor(view.getResources().getColor(isRight ? R.color.gray_edittext_below_explain : R.color.red));
    }

    /**
     * A button that cannot be pressed is dimmed.
     */
    public static void setButtonClickAble(Context context, Button button, boolean clickAble) {
        button.setEnabled(clickAble);
        button.setClickable(clickAble);
        button.setAlpha(clickAble ? 1f : 0.5f);
    }

    public static void setButtonClickAble1(Context context, Button button, boolean clickAble) {
        setButtonClickAble(context, button, clickAble);
    }

    public static void setButtonClickAble2(Context context, Button button, boolean clickAble) {
        setButtonClickAble(context, button, clickAble);
    }

    /**
     * Keeps the text free of emoji (removed, then hasemoj()) and within maxLength characters (cut,
     * then textOver()); otherwise reports the length through changetext().
     */
    public static void addTextChangedListener(final EditText editText, final int maxLength, final TextLimit textLimit) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (containsEmoji(text)) {
                    StringBuilder clean = new StringBuilder();
                    for (int i = 0; i < text.length(); i++) {
                        if (!containsEmoji(String.valueOf(text.charAt(i)))) {
                            clean.append(text.charAt(i));
                        }
                    }
                    s.replace(0, s.length(), clean);
                    textLimit.hasemoj();
                    return;
                }
                if (text.length() > maxLength) {
                    s.delete(maxLength, s.length());
                    textLimit.textOver();
                    return;
                }
                textLimit.changetext(text.length());
            }
        });
    }

    /**
     * New items with the same e-mail addresses, all marked with the given flag.
     */
    public static List<SlideItemModel> deepCopy(List<SlideItemModel> list, boolean isBlack) {
        List<SlideItemModel> copy = new ArrayList<>();
        for (SlideItemModel item : list) {
            SlideItemModel model = new SlideItemModel();
            model.setEmail(item.getEmail());
            model.setIsblack(isBlack);
            copy.add(model);
        }
        return copy;
    }
}
