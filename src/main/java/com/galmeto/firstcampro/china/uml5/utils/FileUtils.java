/*
 * Turns byte counts and byte-per-second rates into short text with 1024-based units.
 */
package com.galmeto.firstcampro.china.uml5.utils;

import java.text.DecimalFormat;

public class FileUtils {

    public static String formatByteSize(long size) {

        // Uses two fixed decimals, so 1536 bytes gives "1.50K" and 5 MiB gives "5.00M". Counts
        // under 1024 skip the format and print as whole numbers.
        DecimalFormat format = new DecimalFormat("#.00");

        String result;

        if (size < 1024) {
            result = size + "B";
        } else if (size < 1024 * 1024) {
            result = format.format(size/1024.0) + "K";
        } else if (size < 1024 * 1024* 1024){
            result = format.format(size/(1024.0*1024)) + "M";
        }else {
            result = format.format(size/(1024.0*1024*1024)) + "G";
        }

        return result;
    }

    public static String formatByteRate(long rate) {

        DecimalFormat format = new DecimalFormat("#.00");

        String result;

        // Uses the same 1024 thresholds as formatByteSize, with per-second unit suffixes.
        if (rate < 1024) {
            result = rate + "B/s";
        } else if (rate < 1024 * 1024) {
            result = format.format(rate/1024.0) + "KB/s";
        } else if (rate < 1024 * 1024* 1024){
            result = format.format(rate/(1024.0*1024)) + "MB/s";
        }else {
            result = format.format(rate/(1024.0*1024*1024)) + "GB/s";
        }

        return result;
    }
}
