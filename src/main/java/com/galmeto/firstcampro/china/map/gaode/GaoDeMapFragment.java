/*
 * Hosts an AMap TextureMapView, forwards the fragment lifecycle to it, and carries out the
 * MapListener requests a host sends. Marker options handed over by onCameraMarkerReady become
 * markers only once the map reports it has loaded, and a marker restyle requested before then is
 * held in fields and replayed at load. After load, the markers list is the shared index space:
 * onChangeMarker, onMoveMarker and the click handler all address markers by their position in it.
 * Location lookups create a one-shot client per call and destroy it inside its own callback.
 */
package com.galmeto.firstcampro.china.map.gaode;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.china.map.OnMarkerClickListener;

import java.util.ArrayList;

public class GaoDeMapFragment extends Fragment implements MapListener {

    /**
     * initView assigns this directly with findViewById, so it is set whether or not the annotation
     * is processed.
     */
    @ViewInject(R.id.map)
    private TextureMapView mapView;
    /**
     * Obtained from mapView in initView; onStartLocation checks it for null before use.
     */
    private AMap aMap;
    private ArrayList<MarkerOptions> markerOptions;
    private ArrayList<Marker> markers;
    private MyLocationStyle myLocationStyle;
    private OnMarkerClickListener onMarkerClickListener;
    /**
     * Pending marker restyle recorded by onChangeMarker while the map is still loading; a non-null
     * descriptor is what tells onMapLoaded there is one to apply.
     */
    private BitmapDescriptor descriptor;
    private int position;
    /**
     * Shared by onCameraMarkerReady and onChangeMarker; whichever ran last decides whether the
     * pending marker is centred at load.
     */
    private boolean moveToCenter = false;
    /**
     * Set once in onMapLoaded; decides whether onChangeMarker acts at once or defers.
     */
    private boolean isMaoLoaded = false;
    private boolean isZoomed = false;

    public static GaoDeMapFragment newInstance() {
        return new GaoDeMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gaode_map, container, false);
        initView(savedInstanceState, view);
        return view;
    }

    /**
     * Passes the saved state to mapView.onCreate, which the map view needs before getMap is used;
     * the load listener is attached only when aMap is first fetched.
     */
    private void initView(Bundle savedInstanceState, View container) {
        mapView = container.findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMapLoadedListener(onMapLoadedListener);
        }
        initMyLocationStyle();
        initUISettings();
    }



    private void initMyLocationStyle() {

        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

        // A language_choice id of 0 selects English map labels; every other value selects
        // simplified Chinese.
        if ((int) SharedPreferencUitls.getSetting("language_choice", "id", Integer.class) == 0) {
            aMap.setMapLanguage("en");
        } else {
            aMap.setMapLanguage("zh_cn");
        }
    }

    /**
     * Hides the scale bar, location button and zoom buttons, so only gestures control the view.
     */
    private void initUISettings() {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
    }

    private AMap.OnMapLoadedListener onMapLoadedListener = new AMap.OnMapLoadedListener() {
        @Override
        public void onMapLoaded() {
            isMaoLoaded = true;
            if (markerOptions != null) {
                // Markers are created here rather than in onCameraMarkerReady because adding them
                // needs a loaded map; this list is indexed by the same positions callers pass
                // later.
                markers = (ArrayList<Marker>) aMap.addMarkers(markerOptions, false);
            }
            // Replays the one restyle stored before load; for example, an early
            // onChangeMarker(icon, 2, true) means marker 2 gets the icon, is drawn above the
            // others and becomes the camera centre.
            if (descriptor != null) {
                Marker marker = markers.get(position);
                marker.setIcon(descriptor);
                marker.setToTop();
                if (moveToCenter) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
                }
            }

            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Maps the tapped Marker back to its index by an equality search; returning
                    // true consumes the tap even when no index matches, while returning false when
                    // there is no listener leaves the map's default click handling in place.
                    if (onMarkerClickListener != null) {
                        for (int i = 0; i < markers.size(); i++) {
                            if (marker.equals(markers.get(i))) {
                                onMarkerClickListener.onMarkerClick(i);
                                break;
                            }
                        }
                    } else {
                        return false;
                    }
                    return true;
                }
            });
            // Zoom is applied after any centring: changeLatLng keeps the zoom and zoomTo keeps the
            // centre, so a pending marker ends up centred at level 16.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16.0F));
            aMap.getUiSettings().setTiltGesturesEnabled(false);
        }
    };


    /**
     * Each lifecycle override forwards to mapView, which relies on these calls to resume
     * rendering, pause, save its state and release its resources.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Only stores the inputs; markers are built from them in onMapLoaded, so this has to be called
     * before the map finishes loading for them to appear.
     */
    @Override
    public void onCameraMarkerReady(ArrayList<MarkerOptions> markerOptions, OnMarkerClickListener onMarkerClickListener, boolean moveToCenter) {
        this.markerOptions = markerOptions;
        this.moveToCenter = moveToCenter;
        this.onMarkerClickListener = onMarkerClickListener;
    }


    @Override
    public void onChangeMarker(BitmapDescriptor descriptor, int position, boolean moveToCenter) {
        // After load the change is applied at once; before load only the latest call is kept, and
        // each earlier one is overwritten.
        if (isMaoLoaded) {
            Marker marker = markers.get(position);
            //把之前marker的图标换掉
            marker.setIcon(descriptor);
            marker.setToTop();
            if (moveToCenter) {
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
            }
        } else {
            this.descriptor = descriptor;
            this.position = position;
            this.moveToCenter = moveToCenter;
        }

    }


    /**
     * Runs a single high-accuracy fix on a client built with the application context and hands the
     * fix to listener if one was given; the client is destroyed in its callback so it does not
     * outlive that one result.
     */
    @Override
    public void onUseCurrentLocationClicked(final GetCurrentLocationListener listener) {
        final AMapLocationClient mLocationClient = new AMapLocationClient(NewUlianCloudApplication.getInstance());
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置为单次定位
        mLocationOption.setOnceLocation(true);
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 异步获取定位结果
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (listener != null) {
                    listener.onGetLocation(aMapLocation);
                }
                mLocationClient.onDestroy();
            }
        });
        mLocationClient.startLocation();

    }

    /**
     * Uses the same one-shot pattern with default options, runs only once aMap exists, and
     * destroys the client after its first callback.
     */
    @Override
    public void onStartLocation() {
        if (aMap != null) {
            final AMapLocationClient locationClient = new AMapLocationClient(NewUlianCloudApplication.getInstance());
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationOption.setOnceLocation(true);
            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    locationClient.onDestroy();
                }
            });
            locationClient.startLocation();
        }
    }

    /**
     * Recentres the camera without changing the zoom.
     */
    @Override
    public void onMoveCamera(LatLng latLng) {
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    /**
     * position indexes the markers list built at load, so this needs the map to be loaded; the
     * camera follows the marker to its new point at the current zoom.
     */
    @Override
    public void onMoveMarker(int position, LatLng latLng) {
        Marker marker = markers.get(position);
        marker.setPosition(latLng);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }


}
