/*
 * Shows the user's cameras as markers on an AMap map, with a draggable bottom sheet that holds a
 * grouped camera list, a tag list, a name search and a per-camera detail panel with weather and
 * address. Data arrives through GaodeMapPresenter callbacks: getCameras rebuilds the camera lists
 * and marker options and then sets up the views, and getLabelCameraData fills the tag list. The
 * markers list, position and selectPosition are shared by the camera and tag views, so an index
 * refers to a slot in whichever marker set was drawn last. Location actions check GPS, then
 * permissions, take one fix and send it through the presenter, whose success callbacks reload the
 * camera list.
 */
package com.galmeto.firstcampro.china.map;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.galmeto.firstcampro.china.IView.IGaoDeMapView;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.CommonAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.MultiItemTypeAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.adapter.recyclerview.wrapper.EmptyWrapper;
import com.galmeto.firstcampro.china.base.BaseMvpFragment;
import com.galmeto.firstcampro.china.camera.DividerItemDecoration;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.model.CamLabelData;
import com.galmeto.firstcampro.china.model.CamLabelDetailData;
import com.galmeto.firstcampro.china.model.CamList;
import com.galmeto.firstcampro.china.model.WeatherVO;
import com.galmeto.firstcampro.china.presenter.GaodeMapPresenter;
import com.galmeto.firstcampro.china.util.DateUtils;
import com.galmeto.firstcampro.china.util.DensityUtil;
import com.galmeto.firstcampro.china.util.GpsUtils;
import com.galmeto.firstcampro.china.map.gaode.MapHelper;
import com.galmeto.firstcampro.china.util.PermissionUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The TextureMapView needs its lifecycle forwarded. onCreate runs in onCreateView, and onResume,
 * onPause, onSaveInstanceState and onDestroy run in the matching overrides below.
 */
public class MapFragment extends BaseMvpFragment<GaodeMapPresenter> implements IGaoDeMapView {

    @BindView(R.id.map)
    TextureMapView mapView;

    private AMap aMap;
    private MyLocationStyle myLocationStyle;

    /**
     * Request code for the system location settings screen; onActivityResult rechecks GPS when a
     * result comes back with this code.
     */
    private static final int REQ_CODE_OPEN_GPS = 100;

    /**
     * Built in camGroupList in step with mcameras. An entry is added to both lists only for a
     * camera whose latitude and longitude both exceed 1, so after showAllCameraMarkers the code
     * treats index i here, in mcameras and in markers as the same camera.
     */
    private ArrayList<MarkerOptions> cameraMarkerOptions = new ArrayList<>();
    /**
     * Same pairing for the selected tag: initLabelMarkOptions adds to this list and to
     * tagMarkerCameras together, so their indices line up with markers after showAllTagMarkers.
     */
    private ArrayList<MarkerOptions> tagMarkerOptions = new ArrayList<>();
    private ArrayList<CamLabelDetailData> tagMarkerCameras = new ArrayList<>();

    @BindView(R.id.tv_header_title)
    TextView mtitle;

    @BindView(R.id.bottom_sheet)
    RelativeLayout mbottomSheet;

    @BindView(R.id.maplist)
    LinearLayout maplist;

    @BindView(R.id.mapdetail)
    LinearLayout mapdetail;

    @BindView(R.id.taglistlayout)
    LinearLayout mtaglistlayout;

    @BindView(R.id.cameraList)
    RecyclerView mcameraList;

    @BindView(R.id.tagList)
    RecyclerView mtagList;

    @BindView(R.id.search)
    SearchView msearch;

    @BindView(R.id.camera)
    Button mcamera;

    @BindView(R.id.tag)
    Button mtag;

    @BindView(R.id.cancel)
    Button mcancel;

    @BindView(R.id.name)
    TextView mcameraName;

    @BindView(R.id.address)
    TextView maddress;

    @BindView(R.id.weather)
    TextView mweather;

    @BindView(R.id.temperature)
    TextView mtemperature;

    @BindView(R.id.wet)
    TextView mwet;

    @BindView(R.id.weedspeed)
    TextView mweedspeed;

    @BindView(R.id.camerano)
    TextView mcamerano;

    /**
     * When set, highlighting a marker also pans the map to it without changing the zoom.
     */
    private boolean moveToCenter = true;

    @BindView(R.id.phonepic)
    ImageButton mphonepic;

    @BindView(R.id.locationdesc)
    TextView mlocationdesc;

    @BindView(R.id.labelcameradetail)
    LinearLayout mlabelcameraDetail;

    @BindView(R.id.labelcameraList)
    RecyclerView mlabelCameraList;

    @BindView(R.id.searchCameraList)
    RecyclerView msearchCameraList;

    @BindView(R.id.labelname)
    TextView mlabelName;

    /**
     * Adapter of the open tag's camera list. It is created in initLabelDetail and refreshed by the
     * tag item click.
     */
    private CommonAdapter labelCameraAdapter;

    /**
     * Set to true once the map reports that it has loaded.
     */
    private boolean isMaoLoaded = false;

    /**
     * orderId of the camera shown in the detail panel, sent with address, coordinate and lock
     * changes. It stays 0 until gotoCameraMapDetail sets it.
     */
    private int selectCameraId = 0;

    /**
     * Index of the current camera in the marker set drawn last: mcameras for camera markers,
     * tagMarkerCameras for tag markers. It is reset to 0 whenever a marker set is redrawn from
     * scratch.
     */
    private int position = 0;

    private AMap.OnMapLoadedListener onMapLoadedListener = new AMap.OnMapLoadedListener() {
        @Override
        public void onMapLoaded() {

            isMaoLoaded = true;
            // Marker clicks are matched by equality against markers to recover their index. With a
            // listener set, the click is consumed (true) even if no marker matches; without one,
            // false leaves the map's default marker handling in place.
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    if (onMarkerClickListener != null){
                        for (int i = 0; i < markers.size(); i++) {
                            if (marker.equals(markers.get(i))) {
                                onMarkerClickListener.onMarkerClick(i);
                                break;
                            }
                        }
                        return true;
                    }else {
                        return false;
                    }
                }
            });
            // Zoom level 15 is applied once, on load. Later pans through changeLatLng keep
            // whatever zoom the user has chosen.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
            aMap.getUiSettings().setTiltGesturesEnabled(false);
        }
    };

    private boolean isZoomed = false;

    @OnClick(R.id.userlocation)
    public void userLocation(View view) {
        // There are two gates before any permission work. First, initLocation must find GPS on;
        // otherwise it offers the settings screen and returns false. Then
        // requestPermissionsFragment(true) checks the permission and may ask for it.
        if (initLocation(0)){
            //获取权限
            requestPermissionsFragment(true);
        }
    }

    /**
     * 初始化定位按钮
     */
    private boolean initLocation(int position) {
        // Returns true only when GPS is already on. When it is off, the tip window is shown and
        // false is returned at once. The OK button opens the location settings for a result, and
        // the recheck happens later in onActivityResult.
        boolean isOpen = false;
        if (!GpsUtils.isGPSOPen(getActivity())) {
            PopupWindowUtil.createTipCancelWindow(getActivity(), getResources().getString(R.string.module_map_enable_location_service), new PopupWindowUtil.IOKClick() {
                @Override
                public void okClick() {
                    Intent intentLoc = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intentLoc, REQ_CODE_OPEN_GPS);
                }
            });
        } else {
            isOpen = true;
        }
        return isOpen;
    }

    @OnClick(R.id.relocation)
    public void relocation(View view) {
        // Asks for confirmation, then calls lockCurrentLocation(false), which calls
        // modiCoordinateLock with false. modiCoordinateLockSuccess(false) then hides phonepic and
        // reloads the list.
        PopupWindowUtil.createTipCancelWindow(getActivity(), getString(R.string.phonelocation), new PopupWindowUtil.IOKClick() {
            @Override
            public void okClick() {
                lockCurrentLocation(false);
            }
        });
    }

    @OnClick(R.id.phonepic)
    public void onCoordinateLockClicked(View view) {
        // Same flow as relocation, only with a different confirmation message.
        PopupWindowUtil.createTipCancelWindow(getActivity(), getString( R.string.module_map_update_location_from_camera), new PopupWindowUtil.IOKClick() {
            @Override
            public void okClick() {
                lockCurrentLocation(false);
            }
        });
    }

    @OnClick(R.id.backeye)
    public void closeLabelDetail(View view) {
        // Returns from the tag's camera list to the main sheet list. The tag markers stay on the
        // map until the camera tab redraws the camera markers.
        mlabelcameraDetail.setVisibility(View.GONE);
        maplist.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.back)
    public void closeMapDetailView(View view) {
        // Hides the camera detail panel; the highlighted marker and selectCameraId are left as
        // they are.
        mapdetail.setVisibility(View.GONE);
        maplist.setVisibility(View.VISIBLE);
    }

    /**
     * Confirmation window for using a new location fix. It is created on the first fix and reused
     * afterwards with its title text replaced.
     */
    private PopupWindow mlocationTip;

    /** The latest fix, which the reused confirmation window saves. */
    private AMapLocation mlastLocation;

    @OnClick(R.id.editaddress)
    public void editAddress(View view) {
        // Opens MapModifyAddressActivity with request code 0. When the address view still holds
        // the noaddress placeholder set by getWeather, an empty string is sent so the editor
        // starts blank; the result comes back in onActivityResult.
        Intent intent = new Intent(getActivity(), MapModifyAddressActivity.class);
        intent.putExtra("CameraId", selectCameraId);
        intent.putExtra("address", maddress.getText().toString().equals(getString(R.string.noaddress)) ? "" : maddress.getText().toString());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Whatever the result, reruns the permission check with showPermissionTip false. If access
        // is now granted, locating starts. Otherwise no new request is made, though the throttle
        // branch may still renew the stored time or show the settings tip.
        requestPermissionsFragment(false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. An address saved in MapModifyAddressActivity comes back under
        // the "Address" key and replaces the shown text at once.
        if (requestCode == 0 && resultCode == -1) {
            String address = data.getStringExtra("Address");
            maddress.setText(address);
        } else if (requestCode == REQ_CODE_OPEN_GPS) {
            // Back from the location settings, GPS and permissions are rechecked here only on SDK
            // 23 and below. On newer versions nothing happens until the user taps the location
            // button again.
            if (Build.VERSION.SDK_INT <= 23) {
                if (initLocation(0)) {
                    //获取权限
                    requestPermissionsFragment(true);
                }
            }
        }

    }

    private void requestPermissionsFragment(boolean showPermissionTip) {
        // Every path below reads mcameras.get(position), so with no located cameras the method
        // returns at once. With permission granted it locates, first asking for confirmation when
        // the camera's coordinatelock is 0. Otherwise the time stored under
        // requestPermissionLocation throttles the system request. On the first time, or once the
        // window has passed, the time is renewed and a request is made if showPermissionTip is
        // true. Inside the window, a tip offers the app's permission settings instead.
        if (mcameras.isEmpty()) {
            return;
        }
        // Below SDK 29 the grant is checked through PermissionUtils and only fine location is
        // requested. From SDK 29 up, RxPermissions checks both permissions and requests both.
        if (Build.VERSION.SDK_INT < 29) {
            RxPermissions rxPermissions = new RxPermissions(this);
            boolean needRequest = false;
            if (PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) && PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                //如果有则定位
                if (mcameras.get(position).getCoordinatelock() == 0) {
                    PopupWindowUtil.createTipCancelWindow(getActivity(), getString(R.string.cameralocation), new PopupWindowUtil.IOKClick() {
                        @Override
                        public void okClick() {
                            onUseCurrentLocationClicked();

                        }
                    });
                } else {
                    onUseCurrentLocationClicked();

                }
            } else {
                //没有权限
                String requestTime = SharedPreferencUtils.getSetting("requestPermissionLocation");
                // An empty setting means no request has been recorded yet, so the system dialog
                // may be shown right away.
                if (requestTime.equals("")) {
                    SharedPreferencUtils.setSetting("requestPermissionLocation", DateUtils.getPermissionDate());
                    needRequest = true;
                } else {
                    Long time = DateUtils.getTimeCha(SharedPreferencUtils.getSetting("requestPermissionLocation"));
                    // 2 * 24 * 60 = 2880, compared against the elapsed value from
                    // DateUtils.getTimeCha. Example: a result of 3000 renews the stored time and
                    // requests again, while 100 shows the settings tip instead.
                    if (time > (2 * 24 * 60)) {
                        SharedPreferencUtils.setSetting("requestPermissionLocation", DateUtils.getPermissionDate());
                        needRequest = true;
                    } else {
                        PopupWindowUtil.createTipCancelWindow(getActivity(), getResources().getString(R.string.locationtips), new PopupWindowUtil.IOKClick() {
                            @Override
                            public void okClick() {
                                // When MapHelper.isMiui() is true, the vendor permission editor
                                // action is started with this package name; an exception from that
                                // start is caught and nothing else opens. Otherwise the standard
                                // application details settings page for this package is opened.
                                if (MapHelper.isMiui()) {
                                    try {
                                        Intent intent = new Intent();
                                        intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        intent.putExtra("extra_pkgname", getActivity().getPackageName());
                                        startActivity(intent);
                                    } catch (Exception e) {
                                    }

                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }


                            }
                        });
                    }
                }
                if (needRequest) {
                    if (showPermissionTip){
                        // A single permission is requested, so the handler runs once. A denial
                        // does nothing.
                        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                                .subscribe(new Consumer<Permission>() {
                                    @Override
                                    public void accept(Permission permission) throws Throwable {
                                        if (permission.granted) {
                                            if (mcameras.get(position).getCoordinatelock() == 0) {
                                                PopupWindowUtil.createTipCancelWindow(getActivity(), getString(R.string.cameralocation), new PopupWindowUtil.IOKClick() {
                                                    @Override
                                                    public void okClick() {
                                                        onUseCurrentLocationClicked();
                                                    }
                                                });
                                            } else {
                                                onUseCurrentLocationClicked();
                                            }
                                        }
                                    }
                                });
                    }

                }
            }
        } else {
            RxPermissions rxPermissions = new RxPermissions(this);
            boolean needRequest = false;
            if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) && rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                //如果有则定位
                if (mcameras.get(position).getCoordinatelock() == 0) {
                    PopupWindowUtil.createTipCancelWindow(getActivity(), getString(R.string.cameralocation), new PopupWindowUtil.IOKClick() {
                        @Override
                        public void okClick() {
                            onUseCurrentLocationClicked();
                        }
                    });
                } else {
                    onUseCurrentLocationClicked();
                }

            } else {
                //没有权限
                String requestTime = SharedPreferencUtils.getSetting("requestPermissionLocation");
                if (requestTime.equals("")) {
                    SharedPreferencUtils.setSetting("requestPermissionLocation", DateUtils.getPermissionDate());
                    needRequest = true;
                } else {
                    // Same 2880 window as the branch for SDK versions below 29.
                    Long time = DateUtils.getTimeCha(SharedPreferencUtils.getSetting("requestPermissionLocation"));
                    if (time > (2 * 24 * 60)) {
                        SharedPreferencUtils.setSetting("requestPermissionLocation", DateUtils.getPermissionDate());
                        needRequest = true;
                    } else {
                        PopupWindowUtil.createTipCancelWindow(getActivity(), getContext().getString(R.string.locationtips), new PopupWindowUtil.IOKClick() {
                            @Override
                            public void okClick() {
                                if (MapHelper.isMiui()) {
                                    try {
                                        Intent intent = new Intent();
                                        intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        intent.putExtra("extra_pkgname", getActivity().getPackageName());
                                        startActivity(intent);
                                    } catch (Exception e) {
                                    }

                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }

                if (needRequest) {
                    if (showPermissionTip){
                        // requestEach emits one result per permission, here two. The handler
                        // acts only on the coarse grant, so a full grant starts locating once, not
                        // twice.
                        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                                .subscribe(new Consumer<Permission>() {
                                    @Override
                                    public void accept(Permission permission) throws Throwable {
                                        if (permission.granted) {
                                            if (permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                                if (mcameras.get(position).getCoordinatelock() == 0) {
                                                    PopupWindowUtil.createTipCancelWindow(getActivity(), getString( R.string.cameralocation), new PopupWindowUtil.IOKClick() {
                                                        @Override
                                                        public void okClick() {
                                                            onUseCurrentLocationClicked();

                                                        }
                                                    });
                                                } else {
                                                    onUseCurrentLocationClicked();

                                                }
                                            }

                                        }
                                    }
                                });
                    }

                }
            }
        }
    }

    /**
     * Created in initBottomSheet. Cancel and the search focus listener read its state, so they
     * depend on initDatasAndView having run.
     */
    BottomSheetBehavior behavior;

    public void initBottomSheet() {
        // Starts collapsed with a peek height of 8% of the screen. Example: on a screen 2000 px
        // tall the peek is 160 px, and the sheet height set elsewhere is 1200 px (60%), or 1400 px
        // (70%) in search mode.
        behavior = BottomSheetBehavior.from(mbottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        behavior.setPeekHeight((int) (DensityUtil.getScreenHeight() * 0.08));

        mcamera.setVisibility(View.GONE);
        mtag.setVisibility(View.GONE);
        mcameraList.setVisibility(View.GONE);

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Dragging and expanded both show the two tabs and hide the search results; only
                // expanded also shows the camera list. Collapsing resets everything to the
                // default: the camera tab gets the active style (18 sp, sorttitlecolor) and the
                // tag tab the inactive one (16 sp), the search box returns without focus, and
                // cancel and all lists are hidden.
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        mcamera.setVisibility(View.VISIBLE);
                        mtag.setVisibility(View.VISIBLE);
                        msearchCameraList.setVisibility(View.GONE);
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        mcamera.setVisibility(View.VISIBLE);
                        mtag.setVisibility(View.VISIBLE);
                        msearchCameraList.setVisibility(View.GONE);
                        mcameraList.setVisibility(View.VISIBLE);

                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        mcamera.setVisibility(View.GONE);
                        mtag.setVisibility(View.GONE);
                        msearchCameraList.setVisibility(View.GONE);
                        // The height is reset here, so a collapse from search mode does not reopen
                        // at 70%.
                        mbottomSheet.getLayoutParams().height = (int) (DensityUtil.getScreenHeight() * 0.6);
                        msearch.clearFocus();
                        mcancel.setVisibility(View.GONE);
                        msearch.setVisibility(View.VISIBLE);
                        mcamera.setTextColor(getContext().getResources().getColor(R.color.sorttitlecolor));
                        mcamera.setTextSize(18);
                        mtag.setTextColor(getContext().getResources().getColor(R.color.logininputtextcolor));
                        mtag.setTextSize(16);
                        mtagList.setVisibility(View.GONE);
                        mtaglistlayout.setVisibility(View.GONE);
                        mcameraList.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Only logs each slide offset; nothing else reacts to sliding.
                Log.d("BottomSheetDemo", "slideOffset:" + slideOffset);
            }
        });

    }

    /**
     * Leaves search mode. It clears the query without submitting it, restores the 60% height,
     * expands the sheet and brings back the camera tab and list. The keyboard is hidden from the
     * search box's window.
     */
    @OnClick(R.id.cancel)
    public void Cancel(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(msearch.getWindowToken(), 0);
        msearch.setQuery("", false);
        mbottomSheet.getLayoutParams().height = (int) (DensityUtil.getScreenHeight() * 0.6);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mcamera.setVisibility(View.VISIBLE);
        mcameraList.setVisibility(View.VISIBLE);
        msearchCameraList.setVisibility(View.GONE);
        mtag.setVisibility(View.VISIBLE);
        mcancel.setVisibility(View.GONE);

        // Focus is cleared 500 ms later on the UI thread. getActivity() is read only after the
        // delay, and nothing is done if the fragment is no longer attached by then.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                android.app.Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        msearch.clearFocus();
                    }
                });
            }
        }).start();
    }

    @OnClick(R.id.tag)
    public void clickTag(View view) {
        // Switches the sheet to the tag tab: search is hidden, the tag button takes the active
        // style and the tag list replaces the camera list. Map markers do not change until a tag
        // is picked.
        msearch.setVisibility(View.GONE);
        mtag.setTextColor(getContext().getResources().getColor(R.color.sorttitlecolor));
        mtag.setTextSize(18);
        mcamera.setTextColor(getContext().getResources().getColor(R.color.logininputtextcolor));
        mcamera.setTextSize(16);
        mtagList.setVisibility(View.VISIBLE);
        mtaglistlayout.setVisibility(View.VISIBLE);
        mcameraList.setVisibility(View.GONE);
    }

    @OnClick(R.id.camera)
    public void clickCamera(View view) {
        // Switches back to the camera tab and redraws the camera markers. Setting position to 0
        // and selectPosition to -1 makes showAllCameraMarkers highlight the first located camera
        // without redrawing an index left over from the tag marker set.
        msearch.setVisibility(View.VISIBLE);
        mcamera.setTextColor(getContext().getResources().getColor(R.color.sorttitlecolor));
        mcamera.setTextSize(18);
        mtag.setTextColor(getContext().getResources().getColor(R.color.logininputtextcolor));
        mtag.setTextSize(16);
        mtagList.setVisibility(View.GONE);
        mtaglistlayout.setVisibility(View.GONE);
        mcameraList.setVisibility(View.VISIBLE);
        position = 0;
        selectPosition = -1;
        showAllCameraMarkers();

    }

    private void lockCurrentLocation(boolean resetAddress) {
        // With true, used after new coordinates were saved, modiCoordinateLock(true) is called
        // only when the current camera's coordinatelock is 0; with a nonzero lock no call is made.
        // With false, modiCoordinateLock(false) is always called. Either success comes back
        // through modiCoordinateLockSuccess.
        if (mcameras.get(position).getCoordinatelock() == 0 && resetAddress) {
            mPresenter.modiCoordinateLock(this, selectCameraId, true);
        } else if (!resetAddress) {
            mPresenter.modiCoordinateLock(this, selectCameraId, false);
        }

    }

    /**
     * Adapter for the grouped list in mcamerasGroups. It is given this fragment as well as the
     * list.
     */
    private MyCameraMapAdapter mAdapter;

    private EmptyWrapper emptyWrapper;

    /**
     * The full sheet list. For each group it holds a header CamList (groupTitle true, with the
     * group's name and groupId), followed by every camera of that group.
     */
    List<CamList> mcamerasGroups = new ArrayList<>();
    /**
     * Only cameras with usable coordinates; marker indices for the camera view refer to this list.
     */
    List<CamList> mcameras = new ArrayList<>();

    /**
     * Adapter of the tag list, wrapped by emptyWrapper with notagview as its empty view.
     */
    private CommonAdapter adapter;

    /**
     * Rows of the open tag's camera list, including cameras that got no marker, so an index here
     * can differ from the marker index in tagMarkerCameras.
     */
    private List<CamLabelDetailData> camLabelDetailDatas = new ArrayList<>();

    private List<CamLabelData<CamLabelDetailData>> mtags = new ArrayList<>();

    /**
     * Search results, rebuilt from mcameras on every query change.
     */
    List<CamList> msearchcameras = new ArrayList<>();

    private EmptyWrapper searchCameraEmptyWrapper;

    /**
     * Index of the marker currently highlighted, or -1 when none has been redrawn since the marker
     * set was built.
     */
    private int selectPosition = -1;

    public synchronized void changeMarkerBackground(int i, boolean isSelect, int num) {
        // Redraws marker i from a view that MapHelper builds for the given flag and number,
        // converts it to a bitmap and raises the marker above the others. markers must already
        // hold index i.
        View view = MapHelper.createMapMakerView(getActivity(), isSelect, num);

        Marker marker = markers.get(i);
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(MapHelper.convertViewToBitmap(view)));
        marker.setToTop();//显示到顶层
        if (moveToCenter) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
        }
    }

    private void showCameraDetail(int i) {
        //上一次选中设置成未选中状态
        if (selectPosition == -1) {
            selectPosition = i;
        } else {
            changeMarkerBackground(selectPosition, true, mcameras.get(selectPosition).getNum());
        }
        position = i;
        selectPosition = i;
        changeMarkerBackground(i, false, mcameras.get(i).getNum());
    }

    /**
     * Same as showCameraDetail, but the numbers come from tagMarkerCameras, which is in the same
     * order as the current tag markers.
     */
    private void showTagCameraDetail(int i) {
        //上一次选中设置成未选中状态
        if (selectPosition == -1) {
            selectPosition = i;
        } else {
            changeMarkerBackground(selectPosition, true, tagMarkerCameras.get(selectPosition).getNum());
        }
        position = i;
        selectPosition = i;
        changeMarkerBackground(i, false, tagMarkerCameras.get(i).getNum());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the map view together with the fragment's view, matching the onCreate call in
        // onCreateView.
        mapView.onDestroy();
    }

    @Override
    protected void initView(View view) {
    }

    /**
     * Markers currently on the map. Each showAll call replaces the whole list; it is null until
     * the first one draws.
     */
    private ArrayList<Marker> markers;

    /**
     * When non-null, receives the index of a clicked marker from the click handler set in
     * onMapLoaded.
     */
    private OnMarkerClickListener onMarkerClickListener;


    public void showAllCameraMarkers() {
        // aMap.clear removes everything drawn on the map. The camera marker options are then added
        // again, and the marker at position is highlighted. With no options nothing happens, so
        // markers and the map keep what they had.
        if (cameraMarkerOptions.size() > 0) {
            aMap.clear();
            markers = aMap.addMarkers(cameraMarkerOptions, false);
            showCameraDetail(position);
        }
    }

    public void showAllTagMarkers() {
        // Tag counterpart: draws tagMarkerOptions and highlights through showTagCameraDetail,
        // whose numbers come from tagMarkerCameras.
        if (tagMarkerOptions.size() > 0) {
            aMap.clear();
            markers = aMap.addMarkers(tagMarkerOptions, false);
            showTagCameraDetail(position);
        }
    }

    public void camGroupList(List<CamGroup> data) {
        // Rebuilds mcamerasGroups, mcameras and cameraMarkerOptions from scratch. Coordinates
        // arrive as strings, and "0.0" is turned into "0" before parsing. A camera gets a marker
        // only when both values parse above 1: latitude "31.23" with longitude "121.47" gives a
        // marker, while "0.0" or "0.5" do not, though that camera still appears in the grouped
        // list. A non-numeric string makes Double.parseDouble throw NumberFormatException.
        this.mcamerasGroups.clear();
        this.cameraMarkerOptions.clear();
        this.mcameras.clear();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                CamList camera = new CamList();
                camera.setGroupTitle(true);
                camera.setDeviceName(data.get(i).getName());
                camera.setGroupId(data.get(i).getGroupId());
                mcamerasGroups.add(camera);
                if (data.get(i).getCamList() != null) {
                    for (int j = 0; j < data.get(i).getCamList().size(); j++) {
                        // Each camera is stamped with its group's id and groupTitle false, so it
                        // is told apart from the header rows.
                        data.get(i).getCamList().get(j).setGroupId(data.get(i).getGroupId());
                        data.get(i).getCamList().get(j).setGroupTitle(false);
                        final Double latitude = Double.parseDouble(data.get(i).getCamList().get(j).getLatitude().equals("0.0") ? "0" : data.get(i).getCamList().get(j).getLatitude());
                        final Double longitude = Double.parseDouble(data.get(i).getCamList().get(j).getLongitude().equals("0.0") ? "0" : data.get(i).getCamList().get(j).getLongitude());
                        if (latitude > 1 && longitude > 1) {
                            cameraMarkerOptions.add(MapHelper.createMarkerOptions(getContext(), new LatLng(latitude, longitude), true, data.get(i).getCamList().get(j).getNum()));
                            mcameras.add(data.get(i).getCamList().get(j));
                        }
                    }
                    // Added after the coordinate loop, so a group's cameras all follow its header,
                    // with or without a marker.
                    mcamerasGroups.addAll(data.get(i).getCamList());

                }
            }
        }
        // mAdapter is null on the first load, because it is created only later, in
        // initDatasAndView.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * No action is taken on this callback.
     */
    @Override
    public void modiAddressSuccess() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds the views, attaches a new presenter and asks it for the camera list at once; the
        // rest of setup waits for getCameras. mapView.onCreate must run before getMap. The load
        // listener is set here so the marker click handler and the zoom are applied once the map
        // has loaded.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        mPresenter = new GaodeMapPresenter();
        mPresenter.attachView(this);
        mPresenter.mapList(this);
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
        }
        aMap = null;
        mtitle.setText(getString(R.string.map));
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMapLoadedListener(onMapLoadedListener);
        }
        return view;
    }

    public void initLabelMarkOptions(List<CamLabelDetailData> camList) {
        // Fills the paired tag lists with the same rule as camGroupList. Only cameras whose parsed
        // latitude and longitude both exceed 1 are kept, in their original order.
        this.tagMarkerOptions.clear();
        this.tagMarkerCameras.clear();
        for (int i = 0; i < camList.size(); i++) {
            final Double latitude = Double.parseDouble(camList.get(i).getLatitude().equals("0.0") ? "0" : camList.get(i).getLatitude());
            final Double longitude = Double.parseDouble(camList.get(i).getLongitude().equals("0.0") ? "0" : camList.get(i).getLongitude());
            if (latitude > 1 && longitude > 1) {
                tagMarkerOptions.add(MapHelper.createMarkerOptions(getContext(), new LatLng(latitude, longitude), true, camList.get(i).getNum()));
                tagMarkerCameras.add(camList.get(i));
            }
        }
    }

    public void initDatasAndView() {
        // Runs after every camera list load through getCameras, including the reload after a
        // coordinate lock change, so adapters and listeners are rebuilt each time. The
        // getItemDecorationCount checks keep dividers from stacking up on reloads. camGroupList
        // must run first, because showAllCameraMarkers reads cameraMarkerOptions and mcameras.
        initMyLocationStyle();
        initUISettings();
        initBottomSheet();
        initSearchView();
        mbottomSheet.getLayoutParams().height = (int) (DensityUtil.getScreenHeight() * 0.6);
        mcameraList.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mcameraList.getItemDecorationCount() == 0) {
            mcameraList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        }
        mAdapter = new MyCameraMapAdapter(getContext(), mcamerasGroups, getActivity(), this);
        mcameraList.setAdapter(mAdapter);

        adapter = new CommonAdapter(getActivity(), R.layout.map_tag_item, mtags) {
            @Override
            protected void convert(ViewHolder viewHolder, Object o, int position) {
                // A tag row reads as its name followed by its src total in parentheses; a tag with
                // a total of 4 shows as name(4).
                viewHolder.setText(R.id.name, mtags.get(position).getName() + "(" + mtags.get(position).getSrcTotal() + ")");
            }
        };
        emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(R.layout.notagview);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // A tag pick fills the row list with all of the tag's cameras and the paired
                // marker lists with only the located ones. It then resets to the first marker,
                // redraws the map with the tag markers and opens the tag detail panel in place of
                // the sheet list.
                camLabelDetailDatas.clear();
                camLabelDetailDatas.addAll(mtags.get(position).getCamList());

                initLabelMarkOptions(mtags.get(position).getCamList());
                MapFragment.this.position = 0;
                selectPosition = -1;
                showAllTagMarkers();
                labelCameraAdapter.notifyDataSetChanged();
                mlabelcameraDetail.setVisibility(View.VISIBLE);
                maplist.setVisibility(View.GONE);
                mlabelName.setText(mtags.get(position).getName());

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mtagList.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (mtagList.getItemDecorationCount() == 0) {
            mtagList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        }
        mtagList.setAdapter(emptyWrapper);

        // The tag data arrives later in getLabelCameraData, which refreshes the emptyWrapper
        // created above.
        mPresenter.camLabelList(this);

        showAllCameraMarkers();
        initLabelDetail();
        initSearchCameraList();
        // On a collapsed sheet, focusing the search box only expands the sheet: focus is dropped
        // at once, and a second tap enters search mode. With the sheet not collapsed, focus sets
        // the height to 70%, hides the camera tab, the list and the tag tab, and shows cancel.
        // Losing focus changes nothing here.
        msearch.setOnQueryTextFocusChangeListener(new android.view.View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (hasFocus) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        msearch.clearFocus();

                        return;
                    }
                } else {
                    if (hasFocus) {
                        mbottomSheet.getLayoutParams().height = (int) (DensityUtil.getScreenHeight() * 0.7);
                        mcamera.setVisibility(View.GONE);
                        mcameraList.setVisibility(View.GONE);
                        mtag.setVisibility(View.GONE);
                        mcancel.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        msearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters mcameras, not the grouped list, so only located cameras can be found.
                // Matching is a case-insensitive substring test on the device name, and an empty
                // query matches nothing. Example: "cam" matches "Front Cam" and "camera 2".
                // Returning false leaves SearchView its default handling.
                msearchcameras.clear();
                msearchCameraList.setVisibility(View.VISIBLE);
                mcameraList.setVisibility(View.GONE);
                for (int i = 0; i < mcameras.size(); i++) {
                    if (!s.equals("") && mcameras.get(i).getDeviceName().toLowerCase().contains(s.toLowerCase())) {
                        msearchcameras.add(mcameras.get(i));
                    }
                }
                searchCameraEmptyWrapper.notifyDataSetChanged();
                return false;
            }
        });


    }

    public void initSearchView() {
        // Looks up the platform SearchView's internal magnifier and text views by resource name.
        // The icon is replaced and its width set to 40, a raw pixel value, and the text view gets
        // the hint color and a wrap-content height.
        int searchImgId = msearch.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        ImageView searchIcon = msearch.findViewById(searchImgId);
        searchIcon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.location_icon_search_n));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) searchIcon.getLayoutParams();
        lp.width = 40;
        searchIcon.setLayoutParams(lp);
        // Keeps the query field expanded instead of collapsing it to an icon.
        msearch.setIconifiedByDefault(false);
        int id = msearch.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = msearch.findViewById(id);
        textView.setHintTextColor(getResources().getColor(R.color.searchtextcolor));
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) textView.getLayoutParams();
        lp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(lp1);
    }

    public void initSearchCameraList() {

        // Each row shows the device name, the camera number (left in the layout but invisible when
        // 0) and the unread marker when getUnReadTotal is nonzero. A tap opens the detail panel
        // for that camera's orderId.
        CommonAdapter searchCameraAdapter = new CommonAdapter(getActivity(), R.layout.camera_item_map, msearchcameras) {

            @Override
            protected void convert(ViewHolder viewHolder, Object o, int position) {
                viewHolder.setText(R.id.devicename, msearchcameras.get(position).getDeviceName());
                TextView no = (TextView) viewHolder.getConvertView().findViewById(R.id.no);
                if (msearchcameras.get(position).getNum() == 0) {
                    no.setVisibility(View.INVISIBLE);
                } else {
                    no.setVisibility(View.VISIBLE);
                }

                if (msearchcameras.get(position).getUnReadTotal() == 0) {
                    viewHolder.setVisible(R.id.unread, false);
                } else {
                    viewHolder.setVisible(R.id.unread, true);
                }
                viewHolder.setText(R.id.no, msearchcameras.get(position).getNum() + "");
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoCameraMapDetail(msearchcameras.get(position).getOrderId(), msearchcameras.get(position).getDeviceName());
                    }
                });
            }
        };

        // The noresult layout is set as the empty view for an empty result list.
        searchCameraEmptyWrapper = new EmptyWrapper(searchCameraAdapter);
        searchCameraEmptyWrapper.setEmptyView(R.layout.noresult);

        msearchCameraList.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (msearchCameraList.getItemDecorationCount() == 0) {
            msearchCameraList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        }
        msearchCameraList.setAdapter(searchCameraEmptyWrapper);

    }

    public void initLabelDetail() {
        // Builds the tag detail list over camLabelDetailDatas. Each row shows the camera number
        // (invisible when 0), the device name and the labeltotals string filled with the image and
        // video totals.
        mlabelCameraList.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mlabelCameraList.getItemDecorationCount() == 0) {
            mlabelCameraList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        }
        labelCameraAdapter = new CommonAdapter(getContext(), R.layout.label_camera_item, camLabelDetailDatas) {
            @Override
            protected void convert(ViewHolder viewHolder, Object o, int position) {
                TextView no = (TextView) viewHolder.getConvertView().findViewById(R.id.no);
                if (camLabelDetailDatas.get(position).getNum() == 0) {
                    no.setVisibility(View.INVISIBLE);
                } else {
                    no.setVisibility(View.VISIBLE);
                }
                viewHolder.setText(R.id.no, camLabelDetailDatas.get(position).getNum() + "");
                viewHolder.setText(R.id.name, camLabelDetailDatas.get(position).getDeviceName());
                viewHolder.setText(R.id.total, getContext().getString(R.string.labeltotals, camLabelDetailDatas.get(position).getImgTotal() + "", camLabelDetailDatas.get(position).getVedioTotal() + ""));

            }
        };
        labelCameraAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The row index and the marker index differ when some of the tag's cameras have no
                // coordinates, so the row's object is looked up in tagMarkerCameras. Example: for
                // rows [A without coordinates, B], B is row 1 but marker 0. A camera with no
                // marker gives -1, and the tap is ignored.
                int markerIndex = tagMarkerCameras.indexOf(camLabelDetailDatas.get(position));
                if (markerIndex > -1) {
                    showTagCameraDetail(markerIndex);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });
        mlabelCameraList.setAdapter(labelCameraAdapter);
    }

    private void initMyLocationStyle() {
        // Shows the device location layer with the configured style. The map language comes from
        // the language_choice setting: 0 gives Chinese labels, and any other value gives English.
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

        int language = (int) SharedPreferencUtils.getSetting("language_choice", "id", Integer.class);
        if (language == 0) {
            aMap.setMapLanguage(AMap.CHINESE);//zh_cn
        } else {
            aMap.setMapLanguage(AMap.ENGLISH);//en
        }
        int currentMode = getResources().getConfiguration().uiMode;
        // 33 = UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        if (getResources().getConfiguration().uiMode == 33) {
            aMap.setMapType(3);
        } else {
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);//普通图
        }
    }

    private void initUISettings() {
        // Hides the map's own scale, location and zoom controls; this screen has its own location
        // buttons.
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
    }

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
    public void modiLonLatSuccess() {
        // After new coordinates are saved, the lock step follows: lockCurrentLocation(true) calls
        // modiCoordinateLock only when the camera's coordinatelock is still 0.
        lockCurrentLocation(true);
    }

    @Override
    public void modiCoordinateLockSuccess(boolean resetAddress) {
        // true shows the phonepic button and false hides it. Either way the camera list is fetched
        // again, which reruns getCameras and initDatasAndView and redraws the markers with the new
        // position.
        if (!resetAddress) {
            mphonepic.setVisibility(View.GONE);
        } else {
            mphonepic.setVisibility(View.VISIBLE);
        }
        mPresenter.mapList(this);
    }

    public void onUseCurrentLocationClicked() {
        // Takes one high-accuracy fix with a client built on the application context. Each call
        // creates its own client and frees it in the callback. A null fix or a nonzero error code
        // ends quietly. Otherwise the map pans to the fix, and a confirmation shows its latitude
        // and longitude. OK sends mlastLocation with selectCameraId to the presenter, and
        // modiLonLatSuccess continues from there.
        AMapLocationClient mlocationClient;
        try {
            mlocationClient = new AMapLocationClient(NewUlianCloudApplication.getInstance());
        } catch (Exception e) {
            // The constructor declares a checked exception, which is rethrown unchecked, so a
            // failure surfaces in the caller.
            throw new RuntimeException(e);
        }
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为单次定位
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);

        //设置定位回调监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Destroyed first, before any early return, because the client was set to locate
                // once and is not used again.
                mlocationClient.onDestroy();
                if (amapLocation == null || amapLocation.getErrorCode() != 0) {
                    return;
                }
                mlastLocation = amapLocation;
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
                String tip = String.format(getResources().
                                getString(R.string.module_map_use_current_location_confirm),
                        amapLocation.getLatitude(), amapLocation.getLongitude());
                // The OK handler is bound only when the window is first created, which is why it
                // reads mlastLocation rather than this callback's fix.
                if (mlocationTip == null) {
                    mlocationTip = PopupWindowUtil.createCancelWindow(getActivity(), tip, new PopupWindowUtil.IOKClick() {
                        @Override
                        public void okClick() {
                            mPresenter.modiLonLat(MapFragment.this, selectCameraId, mlastLocation.getLatitude(), mlastLocation.getLongitude());
                        }
                    });
                } else {
                    // Reuses the window: only its title text is replaced, and it is shown again at
                    // the center of the screen if it was dismissed.
                    TextView mTvTitle = (TextView) mlocationTip.getContentView().findViewById(R.id.title);
                    mTvTitle.setText(tip);
                    if (!mlocationTip.isShowing()) {
                        mlocationTip.showAtLocation(getActivity().getWindow().getDecorView(), android.view.Gravity.CENTER, 0, 0);
                    }

                }
            }
        });
        mlocationClient.startLocation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    public void gotoCameraMapDetail(int cameraId, String name) {
        // Opens the detail panel for a camera chosen from a list. For a camera with a marker, its
        // index becomes position and its marker is highlighted. The number is hidden when it is 0.
        // The location line shows the latitude desc, longitude desc and altitude in m when a
        // latitude desc exists. phonepic shows when coordinatelock is nonzero. A camera without a
        // marker (-1) hides both the number and phonepic. Weather and address are requested in
        // every case.
        mapdetail.setVisibility(View.VISIBLE);
        maplist.setVisibility(View.GONE);
        mcameraName.setText(name);
        // Set before anything else, because the address, coordinate and lock actions read it.
        this.selectCameraId = cameraId;
        // This local variable shadows the field; the field itself is updated inside
        // showCameraDetail.
        int selectPosition = getPositionByCamera(cameraId);
        if (selectPosition > -1) {
            position = selectPosition;
            showCameraDetail(selectPosition);
            if (mcameras.get(position).getNum() == 0) {
                mcamerano.setVisibility(View.INVISIBLE);
            } else {
                mcamerano.setVisibility(View.VISIBLE);
            }
            mcamerano.setText(mcameras.get(position).getNum() + "");
            if (mcameras.get(position).getLatitudeDesc() != null) {
                mlocationdesc.setVisibility(View.VISIBLE);
                mlocationdesc.setText(mcameras.get(position).getLatitudeDesc() + "," + mcameras.get(position).getLongitudeDesc() + "," + mcameras.get(position).getAltitude() + "m");
            } else {
                mlocationdesc.setVisibility(View.GONE);
            }

            if (mcameras.get(position).getCoordinatelock() == 0) {
                mphonepic.setVisibility(View.GONE);
            } else {
                mphonepic.setVisibility(View.VISIBLE);
            }
        } else {
            mcamerano.setVisibility(View.INVISIBLE);
            mphonepic.setVisibility(View.GONE);
        }
        mPresenter.getWeather(this, cameraId);

    }

    public int getPositionByCamera(int cameraId) {
        // Linear search by orderId over mcameras, where the first match wins. -1 covers an empty
        // list and a camera without coordinates.
        if (mcameras.size() > 0) {
            for (int i = 0; i < mcameras.size(); i++) {
                if (mcameras.get(i).getOrderId() == cameraId) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void getWeather(WeatherVO weather) {
        // Fills the detail panel from the presenter's weather result. The icon follows the first
        // of four characters found, checked in order and matched to the sun, rain, snow and cloudy
        // day icons; when none is found, the previous icon stays.
        mweather.setText(weather.getWeather());
        if (weather.getWeather().contains("晴")) {
            mweather.setCompoundDrawables(getDrawable(R.mipmap.location_icon_sun_n), null, null, null);
        } else if (weather.getWeather().contains("雨")) {
            mweather.setCompoundDrawables(getDrawable(R.mipmap.location_icon_rain_n), null, null, null);
        } else if (weather.getWeather().contains("雪")) {
            mweather.setCompoundDrawables(getDrawable(R.mipmap.location_icon_snow_n), null, null, null);
        } else if (weather.getWeather().contains("阴")) {
            mweather.setCompoundDrawables(getDrawable(R.mipmap.location_icon_cloudyday_n), null, null, null);
        }
        // An empty wind, temperature or humidity value shows blank instead of a bare unit: "3"
        // becomes "3m/s", while "" stays "".
        mweedspeed.setText(weather.getWindPower().equals("") ? "" : weather.getWindPower() + "m/s");
        mtemperature.setText(weather.getTemperature().equals("") ? "" : weather.getTemperature() + "℃");
        mwet.setText(weather.getHumidity().equals("") ? "" : weather.getHumidity() + "%");
        // An empty description shows the noaddress text, which editAddress turns back into an
        // empty string.
        maddress.setText(weather.getDescription().equals("") ?  getString(R.string.noaddress): weather.getDescription());
    }

    @Override
    public void getCameras(List<CamGroup> list) {
        // Order matters: the lists and marker options are rebuilt before the views and markers are
        // set up from them.
        camGroupList(list);
        initDatasAndView();
    }

    @Override
    public void getLabelCameraData(List<CamLabelData<CamLabelDetailData>> result) {

        // Replaces the tag list, clearing it for a null or empty result, and refreshes the wrapper
        // whose empty view is notagview.
        if (result != null && result.size() > 0) {
            mtags.clear();
            mtags.addAll(result);
            emptyWrapper.notifyDataSetChanged();
        } else {
            mtags.clear();
            emptyWrapper.notifyDataSetChanged();
        }
    }
}
