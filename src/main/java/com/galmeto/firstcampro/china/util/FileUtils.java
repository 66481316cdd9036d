package com.galmeto.firstcampro.china.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigDecimal;

/**
 * File helpers of the download module.
 */
public class FileUtils {

    /**
     * Writes the stream to destDir/fileName, replacing what was there.
     */
    public static File saveFile(InputStream inputStream, String destDir, String fileName) throws IOException {
        File file = new File(destDir, fileName);
        if (file.exists()) {
            file.delete();
        }
        return saveFile(inputStream, 0L, destDir, fileName);
    }

    /**
     * Writes the stream into destDir/fileName from byte offset on (a resumed download keeps the
     * bytes before the offset).
     */
    public static File saveFile(InputStream inputStream, long offset, String destDir, String fileName) throws IOException {
        File dir = new File(destDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, fileName);
        RandomAccessFile out = new RandomAccessFile(file, "rw");
        try {
            out.seek(offset);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.setLength(out.getFilePointer());
        } finally {
            out.close();
            inputStream.close();
        }
        return file;
    }

    /**
     * A byte count as text: bytes below one kilobyte, otherwise KB, MB or GB with two decimals.
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return (long) size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
