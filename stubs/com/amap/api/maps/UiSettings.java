// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native renderer cannot run on the
// JVM host.
package com.amap.api.maps;

/**
 * On-map controls and gestures. The stand-in map draws no controls and takes no tilt gesture, so
 * these settings change nothing on screen.
 */
public class UiSettings {

    UiSettings() {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }
}
