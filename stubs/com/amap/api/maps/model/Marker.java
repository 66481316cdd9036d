// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model), whose native renderer cannot run on
// the JVM host. A marker is drawn as an image view placed on the map view.
package com.amap.api.maps.model;

import android.widget.ImageView;

/**
 * Made by AMap.addMarkers. Each marker is its own object, so equals is identity.
 */
public class Marker {

    private final ImageView view;
    private LatLng position;

    public Marker(ImageView view, MarkerOptions options) {
        this.view = view;
        this.position = options.getPosition();
        view.setTag(this);
        setIcon(options.getIcon());
    }

    public void setIcon(BitmapDescriptor icon) {
        view.setImageBitmap(icon != null ? icon.getBitmap() : null);
    }

    /**
     * Draws this marker above the others.
     */
    public void setToTop() {
        view.bringToFront();
        view.invalidate();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        view.requestLayout();
    }
}
