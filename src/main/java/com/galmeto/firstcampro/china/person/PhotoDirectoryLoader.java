package com.galmeto.firstcampro.china.person;

import android.content.Context;
import android.content.CursorLoader;
import android.provider.MediaStore;

/**
 * 类描述 读取手机相册图片
 * Loads the JPEG and PNG images of the media store, newest first, with their file path, display
 * name and date added.
 */
public class PhotoDirectoryLoader extends CursorLoader {

    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.Media.MIME_TYPE
    };

    public PhotoDirectoryLoader(Context context) {
        super(context);
        setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        setProjection(IMAGE_PROJECTION);
        setSelection(MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?");
        setSelectionArgs(new String[]{"image/jpeg", "image/png"});
        setSortOrder(MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
    }
}
