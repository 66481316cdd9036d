/*
 * Stores byte arrays as files in a size-bounded disk cache inside the app's cache directory and
 * reports where an entry's file sits. A single instance is created on the first getInstance call
 * through a holder class, and its constructor opens the cache. Keys are MD5-hashed to hex by
 * default, or used as given when trans is false. saveCache and getCacheFileAbsPath must get the
 * same key and trans value to reach the same entry.
 */
package com.galmeto.firstcampro.china.uml5.utils;

import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.uml5.utils.disklru.DiskLruCache;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DiskLRU {

    private static final String CACHE_DIR = "l4plus";
    /**
     * Ten MiB, passed to DiskLruCache.open as the size limit.
     */
    private static final int MAX_SIZE = 10 * 1024 * 1024;

    private DiskLruCache diskLruCache;

    private DiskLRU(){
        initDiskLruCache();
    }

    public static DiskLRU getInstance(){
        return Holder.INSTANCE;
    }

    private static class Holder{
        private static final DiskLRU INSTANCE = new DiskLRU();
    }

    private void initDiskLruCache(){

        // Opens only when no cache exists yet or the previous one was closed; an IOException is
        // printed and leaves the field as it was.
        if(diskLruCache==null || diskLruCache.isClosed()) {
            try {

                File cacheDir = getDiskCacheDir(CACHE_DIR);
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                diskLruCache = DiskLruCache.open(cacheDir, 1, 1, MAX_SIZE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private File getDiskCacheDir(String uniqueName) {
        File cachePath = NewUlianCloudApplication.getInstance().getCacheDir();
        return new File(cachePath, uniqueName);
    }

    public boolean saveCache(String key, byte[] data) {
        return saveCache(key, true, data);
    }

    /**
     * The result reports only whether an IOException occurred, so a null editor or an aborted
     * write still yields true.
     */
    public boolean saveCache(String key, boolean trans, byte[] data) {

        boolean ret = true;
        try {

            String lockKey = getHashKey(key, trans);

            DiskLruCache.Editor editor = diskLruCache.edit(lockKey);

            if (editor != null) {
                OutputStream outputStream = editor.newOutputStream(0);
                // writeBytesToStream closes the editor's stream before commit runs, so buffered
                // bytes reach the entry before it is committed.
                if (writeBytesToStream(data, outputStream)) {
                    editor.commit();
                } else {
                    editor.abort();
                }
            }
            // Flushes after every save, whether or not an entry was written.
            diskLruCache.flush();
        } catch (IOException e) {
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /**
     * Copies one byte at a time through a BufferedOutputStream, which groups the writes, and
     * returns false if any exception occurs during the copy. Closing the buffered stream flushes
     * it and closes the stream it wraps.
     */
    private boolean writeBytesToStream(byte[] data, OutputStream outputStream) {
        boolean result = true;
        ByteArrayInputStream inputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            inputStream = new ByteArrayInputStream(data);
            bufferedOutputStream = new BufferedOutputStream(outputStream);
            int b;
            while ((b = inputStream.read()) != -1) {
                bufferedOutputStream.write(b);
            }

        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public String getCacheFileAbsPath(String key, int type) {
        return getCacheFileAbsPath(key, true, type);
    }

    /**
     * Builds the path from the cache directory and the key followed by "." and type, so a hashed
     * key with type 0 ends in "<hex>.0". It returns null on IOException.
     */
    public String getCacheFileAbsPath(String key, boolean trans, int type) {
        String filePath = null;

        try {
            String lockKey = getHashKey(key, trans);

            diskLruCache.get(lockKey);

            File cacheDir = diskLruCache.getDirectory();

            File target = new File(cacheDir, lockKey + "." + type);

            filePath = target.getAbsolutePath();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return filePath;
    }


    /**
     * Falls back to the decimal String.hashCode when MD5 is unavailable, so the key still maps to
     * a file name.
     */
    private static String getHashKey(String pwd, boolean trans) {
        String result = pwd;
        if(trans) {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(pwd.getBytes());
                result = bytesToHexString(md5.digest());
            } catch (NoSuchAlgorithmException e) {
                result = String.valueOf(pwd.hashCode());
            }
        }
        return result;
    }

    /**
     * Each byte becomes two lowercase hex digits, zero-padded.
     */
    private static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
