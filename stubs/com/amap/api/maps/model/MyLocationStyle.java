// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model), whose native renderer cannot run on
// the JVM host.
package com.amap.api.maps.model;

/**
 * How the map shows the user's position. The stand-in map draws no position dot, so a style
 * changes nothing on screen.
 */
public class MyLocationStyle {

    public MyLocationStyle() {
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        return this;
    }
}
