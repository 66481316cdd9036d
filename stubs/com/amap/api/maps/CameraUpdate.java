// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native renderer cannot run on the
// JVM host.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * A camera move made by CameraUpdateFactory: a new centre, or a new zoom level.
 */
public class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
