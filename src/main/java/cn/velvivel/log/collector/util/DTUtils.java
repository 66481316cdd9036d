/*
 * Formats epoch milliseconds as date strings in the Asia/Shanghai time zone.
 */
package cn.velvivel.log.collector.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DTUtils {

    public static final String FORMAT_yyyy_MM_dd_HH_mm_ss_SSS = "yyyy-MM-dd HH:mm:ss SSS";

    private DTUtils() {
        throw new UnsupportedOperationException("u can't instantiate here!");
    }

    /**
     * Returns null when the pattern is invalid, because the exception is caught. E.g. time 0 with
     * the SSS constant gives "1970-01-01 08:00:00 000".
     */
    public static String formatDateObj(long time, String format) {
        String dateString     = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            dateString     = sdf.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateString;
    }
}
