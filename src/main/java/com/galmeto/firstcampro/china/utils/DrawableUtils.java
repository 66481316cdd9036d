package com.galmeto.firstcampro.china.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.galmeto.firstcampro.china.R;

/**
 * Signal icons of the camera rows.
 */
public class DrawableUtils {

    /**
     * Mobile signal: 0 (or unknown) shows the empty icon, 1-25 one bar, up to 76-100 four bars. The
     * value may carry a "%" sign.
     */
    public static Drawable getSignalBitmap(Context context, String signal) {
        return context.getResources().getDrawable(getSignalIcon(signal));
    }

    /**
     * Wi-Fi cameras report their signal on the same 0-100 scale and use the same bars.
     */
    public static Drawable getWifiBitmap(Context context, String signal) {
        return getSignalBitmap(context, signal);
    }

    private static int getSignalIcon(String signal) {
        int value = 0;
        if (signal != null) {
            try {
                value = Integer.parseInt(signal.split("%")[0].trim());
            } catch (NumberFormatException e) {
                value = 0;
            }
        }
        if (value <= 0) {
            return R.mipmap.cameras_icon_signal_1;
        } else if (value <= 25) {
            return R.mipmap.cameras_icon_signal_2;
        } else if (value <= 50) {
            return R.mipmap.cameras_icon_signal_3;
        } else if (value <= 75) {
            return R.mipmap.cameras_icon_signal_4;
        }
        return R.mipmap.cameras_icon_signal_5;
    }
}
