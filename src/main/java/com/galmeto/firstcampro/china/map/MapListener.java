/*
 * Callbacks for a map screen: start locating, deliver the current location through a nested
 * listener, place a set of camera markers, change one marker's icon, move the camera, and move a
 * marker.
 */
package com.galmeto.firstcampro.china.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;

public interface MapListener {
    void onStartLocation();

    interface GetCurrentLocationListener {
        void onGetLocation(AMapLocation aMapLocation);
    }

    /**
     * The location comes back through the listener passed in rather than as a return value.
     */
    void onUseCurrentLocationClicked(GetCurrentLocationListener locationListener);

    /**
     * The marker list and click listener are passed together, so the receiver gets both in one
     * call.
     */
    void onCameraMarkerReady(ArrayList<MarkerOptions> markers, OnMarkerClickListener listeners, boolean isClear);

    void onChangeMarker(BitmapDescriptor des, int index, boolean multiLable);

    void onMoveCamera(LatLng latLng);

    void onMoveMarker(int newIndex, LatLng latLng);
}
