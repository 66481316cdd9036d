/*
 * Commands a host sends to a map fragment: supply markers and a click callback, restyle or move a
 * marker, move the camera, and request location fixes, with GetCurrentLocationListener returning a
 * fix asynchronously.
 */
package com.galmeto.firstcampro.china.map.gaode;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import com.galmeto.firstcampro.china.map.OnMarkerClickListener;

public interface MapListener {

    void onCameraMarkerReady(ArrayList<MarkerOptions> markerOptions, OnMarkerClickListener listener, boolean moveToCenter);

    void onChangeMarker(BitmapDescriptor descriptor, int position, boolean moveToCenter);

    void onUseCurrentLocationClicked(GetCurrentLocationListener listener);

    void onStartLocation();

    void onMoveCamera(LatLng latLng);

    void onMoveMarker(int position, LatLng latLng);

    interface GetCurrentLocationListener {
        void onGetLocation(AMapLocation location);
    }
}
