// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native renderer cannot run on the
// JVM host. It keeps the camera and the listeners; TextureMapView holds the markers and places them
// on screen.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;

public class AMap {

    public static final String CHINESE = "zh_cn";
    public static final String ENGLISH = "en";
    public static final int MAP_TYPE_NORMAL = 1;

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        /**
         * Returns true when the click is handled.
         */
        boolean onMarkerClick(Marker marker);
    }

    private final TextureMapView view;
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(39.904, 116.407);
    private float zoom = 10f;
    private OnMapLoadedListener onMapLoadedListener;
    private OnMarkerClickListener onMarkerClickListener;
    private boolean loaded;

    AMap(TextureMapView view) {
        this.view = view;
    }

    /**
     * Heard once, when the map view has been laid out for the first time.
     */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.onMapLoadedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    /**
     * Adds one marker per option, in order. With moveToCenter the camera centres on the middle of
     * the markers.
     */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        double north = -90, south = 90, east = -180, west = 180;
        for (MarkerOptions option : options) {
            Marker marker = view.addMarkerView(option);
            added.add(marker);
            LatLng p = option.getPosition();
            if (p != null) {
                north = Math.max(north, p.latitude);
                south = Math.min(south, p.latitude);
                east = Math.max(east, p.longitude);
                west = Math.min(west, p.longitude);
            }
        }
        if (moveToCenter && north >= south) {
            target = new LatLng((north + south) / 2, (east + west) / 2);
        }
        view.requestLayout();
        return added;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        }
        view.requestLayout();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Removes every marker.
     */
    public void clear() {
        view.removeMarkerViews();
    }

    /**
     * The stand-in map draws no position dot, so the style changes nothing on screen.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    /**
     * The stand-in map draws no position dot, so this changes nothing on screen.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /**
     * The stand-in map draws no place names, so the language changes nothing on screen.
     */
    public void setMapLanguage(String language) {
    }

    /**
     * The stand-in map draws no tiles, so the type changes nothing on screen.
     */
    public void setMapType(int type) {
    }

    LatLng getTarget() {
        return target;
    }

    float getZoom() {
        return zoom;
    }

    void restoreCamera(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    void notifyLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (onMapLoadedListener != null) {
            onMapLoadedListener.onMapLoaded();
        }
    }

    /**
     * A tap on a marker. Unhandled taps need nothing more: the markers have no info window.
     */
    void clickMarker(Marker marker) {
        if (onMarkerClickListener != null) {
            onMarkerClickListener.onMarkerClick(marker);
        }
    }

    void destroy() {
        clear();
        onMapLoadedListener = null;
        onMarkerClickListener = null;
    }
}
