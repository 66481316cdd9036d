// Stand-in for org.apache.http.util.EncodingUtils (Apache HttpCore), which the Android 15 framework
// jar used on the host no longer carries. Only the method the app calls.
package org.apache.http.util;

import java.io.UnsupportedEncodingException;

public final class EncodingUtils {

    private EncodingUtils() {
    }

    /**
     * Decodes the bytes with the named charset, or with the platform's default when that charset
     * is not supported.
     */
    public static String getString(byte[] data, String charset) {
        try {
            return new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(data);
        }
    }
}
