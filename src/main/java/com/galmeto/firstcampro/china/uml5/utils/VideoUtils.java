/*
 * Puts captured pictures and recorded files where the device gallery can find them. Below Android
 * Q a picture goes straight to a file in external storage, and on Q and later it goes through a
 * MediaStore insert. saveFileToAlbum copies an existing file into a subfolder of the public Movies
 * directory and asks the media scanner to index it. Failures are printed or ignored, not thrown.
 */
package com.galmeto.firstcampro.china.uml5.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoUtils {

    /**
     * Computed once, when the class loads.
     */
    private static final String rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/Uliancloud";


    /**
     * Follows the MediaStore pending-item steps: the row is inserted with IS_PENDING set, so other
     * apps skip it while it is written, and the flag is cleared afterwards. DATE_EXPIRES, one day
     * out, lets the system remove the row if the write never finishes. RELATIVE_PATH and
     * IS_PENDING exist from Android Q, and saveImage calls this only on Q and later.
     */
    public static void saveImageToGallery2(Context context, Bitmap bmp) {
        // 首先保存图片
        String downloadDir = Environment.DIRECTORY_PICTURES + File.separator + "Uliancloud";
        Long CurrentTime = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
        String fileName = String.format("uliancloud_%s.jpg", sdf.format(new Date(CurrentTime))) ;
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, downloadDir);
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.Images.Media.DATE_ADDED, (CurrentTime / 1000));
        contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, (CurrentTime / 1000));
        contentValues.put(MediaStore.Images.Media.DATE_EXPIRES, (CurrentTime + DateUtils.DAY_IN_MILLIS) / 1000);
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            OutputStream out = resolver.openOutputStream(uri);
            try {
                if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    throw new IOException("Failed to compress");
                }
            } finally {
                if (out != null) {
                    out.close();
                }
            }
            // Clearing first means only the pending flag and the expiry are updated, not the name
            // or path.
            contentValues.clear();
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
            contentValues.putNull(MediaStore.Images.Media.DATE_EXPIRES);
            resolver.update(uri, contentValues, null, null);
            // 最后通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            // 保存失败时静默忽略
        }
    }

    /**
     * 保存文件到指定路径
     */
    public static String saveImage(Context context, String bitName, Bitmap image) {
        // Returns the absolute path only on the pre-Q file route; the MediaStore route and any
        // failure return null.
        String fileName="";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

            File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Uliancloud/");
            if (!path.exists()) {
                // mkdir creates only the final folder and needs the storage root to exist.
                path.mkdir();
            }
            fileName = bitName + ".jpg";
            File file = new File(path, fileName);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                // 将Bitmap以JPEG格式写入文件
                boolean compressed = image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                // The stream is closed before the compress result is checked, so a failed compress
                // still leaves the file closed.
                fos.flush();
                fos.close();
                if (!compressed) {
                    throw new IOException("Failed to compress");
                }

                MediaScannerConnection.scanFile(context,
                        new String[]{file.getAbsolutePath()}, null,
                        null);
                return file.getAbsolutePath();

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            saveImageToGallery2(context, image);
        }
        return null;
    }

    /**
     * 将视频保存到系统的Album目录下
     */
    public static void saveFileToAlbum(Context context, String srcPath){

        // An empty path or a missing file returns silently.
        if (TextUtils.isEmpty(srcPath)){
            return;
        }
        File srcFile = new File(srcPath);
        if (!srcFile.exists()){
            return;
        }

        createDirIfNotExist();
        // Keeps the source file name, so a file with the same name already in the folder is
        // overwritten.
        File dstFile = new File(rootPath+"/"+srcFile.getName());
        copyFile(srcFile, dstFile);

        MediaScannerConnection.scanFile(context, new String[]{dstFile.getPath()}, null, null);


    }

    public static void createDirIfNotExist(){

        File album = new File(rootPath);
        if(!album.exists()){
            try{
                album.mkdirs();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    public static void copyFile(File input, File output){

        // Opening a FileOutputStream truncates its file, so copying a file onto itself would erase
        // it before it is read; equal absolute paths skip the copy.
        if(input.getAbsolutePath().equals(output.getAbsolutePath())){
            return;
        }

        try{

            InputStream in=new FileInputStream(input);
            try {
                OutputStream out=new FileOutputStream(output);
                try {
                    // Copies in 1 KB chunks; read returns -1 at end of file, which ends the loop.
                    byte[] buf=new byte[1024];
                    int len=0;

                    while((len=in.read(buf))>=0){
                        out.write(buf, 0, len);
                    }
                } finally {
                    // The output is closed before the input, each in its own finally, so an error
                    // while copying still closes both streams.
                    out.close();
                }
            } finally {
                in.close();
            }

        }catch(IOException e){
            e.printStackTrace();
        }

    }
}
