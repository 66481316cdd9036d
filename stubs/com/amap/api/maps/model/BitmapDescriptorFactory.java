// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model), whose native renderer cannot run on
// the JVM host.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
