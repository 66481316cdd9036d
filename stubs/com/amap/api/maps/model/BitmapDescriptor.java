// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model), whose native renderer cannot run on
// the JVM host.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * A marker image.
 */
public class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
