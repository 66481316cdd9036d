package com.galmeto.firstcampro.china.util;

import android.graphics.Bitmap;

import com.galmeto.firstcampro.china.NewUlianCloudApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves pictures taken in the app before they are uploaded.
 */
public class FileUtil {

    /**
     * Saves the bitmap as "name.jpg" in the app's cache folder and returns its path, or null when
     * it cannot be written.
     */
    public static String saveImage(String name, Bitmap bitmap) {
        File file = new File(NewUlianCloudApplication.getContext().getCacheDir(), name + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
