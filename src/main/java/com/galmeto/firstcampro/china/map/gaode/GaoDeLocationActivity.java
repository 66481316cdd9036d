/*
 * Shows a set of cameras, passed in through the launching intent, as markers on a map fragment and
 * in a collapsible list, and lets the user inspect and edit one camera at a time. onCreate adds
 * the map fragment and keeps it as the MapListener. It then builds a MapCamera wrapper and a
 * marker for each camera and asks the presenter for map data, whose lock and weather values
 * getMapList merges back by camera id. Tapping a marker or a list row sets position and
 * selectPosition and opens a detail panel; later address, lock, unlock and location updates all
 * act on mapCameraList.get(position). Location use is gated by initLocation, which needs GPS on
 * and then the fine location permission, and is retried from the settings and permission
 * callbacks.
 */
package com.galmeto.firstcampro.china.map.gaode;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.IGaoDeMapView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.BaseStatus;
import com.galmeto.firstcampro.china.bean.Camera;
import com.galmeto.firstcampro.china.bean.MapCamera;
import com.galmeto.firstcampro.china.bean.MapData;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.model.CamLabelData;
import com.galmeto.firstcampro.china.model.CamLabelDetailData;
import com.galmeto.firstcampro.china.model.WeatherVO;
import com.galmeto.firstcampro.china.map.ModifyCameraAddressActivity;
import com.galmeto.firstcampro.china.presenter.GaodeMapPresenter;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.util.GpsUtils;
import com.galmeto.firstcampro.china.util.PermissionUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.AddressAdapter;
import com.galmeto.firstcampro.china.widget.AlertDialog;
import com.galmeto.firstcampro.china.widget.MaxListView;
import com.galmeto.firstcampro.china.widget.TwoButtonAlertDialog;
import com.galmeto.firstcampro.china.map.OnMarkerClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GaoDeLocationActivity extends BaseMvpActivity<GaodeMapPresenter> implements IGaoDeMapView {

    /**
     * Intent extra keys shared by the two openActivityForResult overloads and initData; both sides
     * must use the same strings.
     */
    private final static String KEY_CAMERA_LIST = "Cameralist";
    private final static String KEY_POSITION = "Position";
    private final static String KEY_IS_FROM_MAIN_ACTIVITY = "IsFromMainActivity";
    /**
     * Only this request code leads to the open-settings dialog when the permission is denied;
     * onCreate passes 0, so a denial at startup shows nothing more.
     */
    private final static int REQ_CODE_LOCATION_PERMISSION = 1;
    /**
     * Result codes for the location-settings and app-permission-settings screens; onActivityResult
     * retries initLocation on return from either, for the GPS screen only on SDK 23 and below.
     */
    private final static int REQ_CODE_OPEN_GPS = 100;
    private final static int REQ_CODE_OPEN_PERMISSION_SETTING = 101;

    /**
     * Set from the intent; when true, getMapList opens the detail panel for the passed position
     * instead of centering on the first camera.
     */
    private boolean isFromMainActivity = false;
    /**
     * Index into mapCameraList of the camera that the detail panel and the lock and location
     * actions work on; -1 until a camera is chosen or passed in.
     */
    private int position = -1;
    @ViewInject(R.id.tv_is_show_list)
    private TextView tvIsShowList;
    @ViewInject(R.id.lv_devices_location)
    private MaxListView devicesList;

    private AddressAdapter addressAdapter;
    /**
     * Holds one wrapper per intent camera, in intent order, so an index here matches the marker
     * index and the list row index.
     */
    private List<MapCamera> mapCameraList = new ArrayList<>();

    @ViewInject(R.id.tv_camera_location)
    TextView tv_address;
    @ViewInject(R.id.tv_camera_name)
    TextView tv_camera;
    @ViewInject(R.id.tv_number)
    TextView tv_number;

    /**
     * Set once an address or coordinate change succeeds; clickBack then returns RESULT_OK.
     */
    private boolean refresh = false;

    /**
     * Index of the marker drawn in the selected style, so the next selection can restore it; -1
     * before any selection.
     */
    private int selectPosition = -1;

    //location
    private AMapLocation currentLocation;

    /**
     * Built in initData with marker index i for camera i, then handed to the map fragment in one
     * call.
     */
    private ArrayList<MarkerOptions> markerOptions = new ArrayList<>();

    /**
     * The map fragment created in onCreate; marker, camera-move and location calls go through it
     * and are skipped while it is null.
     */
    private MapListener mapListener;

    private boolean isFirstQueryLocation = false;

    //weather message
    @ViewInject(R.id.rl_modify_address)
    private RelativeLayout mRlModifyLayout;
    @ViewInject(R.id.iv_wearther_type)
    private ImageView mIvWeartherType;
    @ViewInject(R.id.tv_huminity)
    private TextView mTvHuminity;
    @ViewInject(R.id.tv_temper)
    private TextView mTvTemper;
    @ViewInject(R.id.tv_speed)
    private TextView mTvSpeed;

    private IEditeAddress editInterface;
    @ViewInject(R.id.bt_coordinate_lock)
    private Button mBtCoordLock;

    private FirstCamproCoreRequest.SuccessResponseListener successGetMapListListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            new Gson().fromJson(response, MapData.class).getStatus().getSuccess().equals("true");
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successUpdateLonLatListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            // Any success value other than "true" forwards the server message to
            // errorResponseListener, which dismisses the progress dialog and may show it as a
            // toast.
            BaseStatus status = new Gson().fromJson(response, BaseStatus.class);
            if (!status.getStatus().getSuccess().equals("true")) {
                errorResponseListener.onErrorResponse(status.getStatus().getMessage());
            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successGetLocationListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            BaseStatus status = new Gson().fromJson(response, BaseStatus.class);
            // Unlike the listener above, only an exact "false" counts as an error here; any other
            // value is ignored.
            if (status.getStatus().getSuccess().equals("false")) {
                errorResponseListener.onErrorResponse(status.getStatus().getMessage());
            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successLockListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            if (new Gson().fromJson(response, BaseStatus.class).getStatus().getSuccess().equals("true")) {
                // Writes to the camera at the current position, so position must still point at
                // the camera the request was sent for when the response arrives; "1" makes
                // initWeather show the lock button.
                mapCameraList.get(position).setCoordinatelock("1");
                initWeather(mapCameraList.get(position));
            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successUnLockListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            if (new Gson().fromJson(response, BaseStatus.class).getStatus().getSuccess().equals("true")) {
                // Setting the lock to "0" makes initWeather hide the lock button again.
                mapCameraList.get(position).setCoordinatelock("0");
                initWeather(mapCameraList.get(position));
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorResponseListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            dismissProgressDialog();
            // Null, empty and "specialError" messages are dropped after the dialog is dismissed;
            // only other messages reach the user as a toast.
            if (error != null && !error.equals("") && !error.equals("specialError")) {
                Toast.makeText(GaoDeLocationActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Opens the screen for a plain camera list: position stays -1 and isFromMainActivity false, so
     * getMapList centers on the first camera rather than opening a panel. The list is cast to
     * Serializable, so its runtime type must implement it.
     */
    public static void openActivityForResult(Activity activity, List<Camera> cameralList, int requestCode) {
        Intent intent = new Intent(activity, GaoDeLocationActivity.class);
        intent.putExtra(KEY_CAMERA_LIST, (Serializable) cameralList);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Also passes a starting camera index. With isFromMainActivity true, getMapList opens that
     * camera's panel once map data arrives, so position must be a valid index into cameralList.
     */
    public static void openActivityForResult(Activity activity, List<Camera> cameralList, int position, boolean isFromMainActivity, int requestCode) {
        Intent intent = new Intent(activity, GaoDeLocationActivity.class);
        intent.putExtra(KEY_CAMERA_LIST, (Serializable) cameralList);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_IS_FROM_MAIN_ACTIVITY, isFromMainActivity);
        activity.startActivityForResult(intent, requestCode);
    }


    @Event(R.id.top_bar_back)
    private void clickBack(View v) {
        // Without a successful change no result is set, so the caller gets the default canceled
        // result.
        if (refresh) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Event(R.id.tv_is_show_list)
    private void toggleDeviceList(View view) {
        // The label text doubles as the visibility state: if it reads hide-list the list is
        // showing and gets hidden; any other text shows the list. The view argument is never read,
        // so callers may pass any view.
        if (tvIsShowList.getText().toString().equals(getResources().getString(R.string.module_map_hide_list))) {
            tvIsShowList.setText(getResources().getString(R.string.module_map_show_list));
            devicesList.setVisibility(View.GONE);
        } else {
            tvIsShowList.setText(getResources().getString(R.string.module_map_hide_list));
            devicesList.setVisibility(View.VISIBLE);
        }
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.lv_devices_location)
    private void onItemDevicesClick(AdapterView<?> parent, View view, int position, long id) {
        // The row index equals the mapCameraList index because the adapter wraps that same list.
        showCameraDetail(position);
    }

    @Event(R.id.iv_close)
    private void onCloseClicked(View view) {
        dismissAddressPopupWindow();
    }

    @Event(R.id.btn_change_address)
    private void onChangeLocationClicked(View view) {
        // Request code 0 is the one onActivityResult treats as an edited address; position must
        // already point at the camera shown in the panel.
        Intent intentEdite = new Intent(this, ModifyCameraAddressActivity.class);
        intentEdite.putExtra("Address", mapCameraList.get(position).getCamera().getLocation());
        intentEdite.putExtra("CameraId", mapCameraList.get(position).getCamera().getId());
        this.startActivityForResult(intentEdite, 0);
    }

    @Event(R.id.bt_coordinate_lock)
    private void onCoordinateLockClicked(View v) {
        // The lock button is visible only when the camera's lock is "1", and the dismiss callback
        // always sends an unlock through lockCurrentLocation(false).
        TwoButtonAlertDialog.createTwoButton(this)
                .setMsg(getString(R.string.module_map_update_location_from_camera))
                .setOnCancle(null)
                .setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        lockCurrentLocation(false);
                    }
                })
                .show();
    }

    @Event(R.id.iv_current_location)
    private void onUseCurrentLocationClicked(View view) {
        // REQ_CODE_LOCATION_PERMISSION makes a denied permission lead to the open-settings dialog.
        // When GPS is off or the permission is still pending this returns false and the tap goes
        // no further, so the user taps again after granting.
        if (!initLocation(REQ_CODE_LOCATION_PERMISSION)) {
            return;
        }
        if (null != mapListener) {
            mapListener.onUseCurrentLocationClicked(new MapListener.GetCurrentLocationListener() {
                @Override
                public void onGetLocation(AMapLocation location) {
                    // Kept in the field because modiLonLatSuccess later reads it to move the
                    // marker; a null location ends the flow without a dialog.
                    currentLocation = location;
                    if (currentLocation != null) {
                        if (null != mapListener) {
                            mapListener.onMoveCamera(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                        }
                        // The confirm text is formatted with latitude first, then longitude, from
                        // this fix.
                        String createCameraConfirmTip = String.format(getResources().getString(R.string.module_map_use_current_location_confirm),
                                currentLocation.getLatitude(), currentLocation.getLongitude());
                        TwoButtonAlertDialog.createTwoButton(GaoDeLocationActivity.this)
                                .setMsg(createCameraConfirmTip)
                                .setOnCancle(null)
                                .setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                                    @Override
                                    public void onDismiss() {
                                        // The camera id string must parse as an int, and position
                                        // must still point at the panel's camera when the dialog
                                        // is dismissed.
                                        mPresenter.modiLonLat(GaoDeLocationActivity.this,
                                                Integer.parseInt(mapCameraList.get(position).getCamera().getId()),currentLocation.getLatitude(), currentLocation.getLongitude());
                                    }
                                })
                                .show();
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaode_location_layout);
        // Views must be injected before devicesList is used on the next line.
        UovBaseUtils.inject(this);
        devicesList.setListViewHeight(500);
        // The presenter is attached before initData, which asks it for the map list.
        mPresenter = new GaodeMapPresenter();
        mPresenter.attachView(this);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        GaoDeMapFragment gaoDeMapFragment = GaoDeMapFragment.newInstance();
        fragmentTransaction.add(R.id.map_fragment, gaoDeMapFragment);
        fragmentTransaction.commit();
        // Set before initData so the markers built there reach the fragment.
        mapListener = gaoDeMapFragment;
        initData(getIntent());
        // Code 0 starts locating if GPS and permission allow; a denial with this code shows no
        // settings dialog.
        initLocation(0);

    }

    private void initData(Intent intent) {
        // A missing extra gives null, so the loop runs zero times and leaves no markers and no
        // adapter, yet the empty marker list and the map request still go out.
        List<Camera> cameraList = (List<Camera>) intent.getSerializableExtra(KEY_CAMERA_LIST);
        position = intent.getIntExtra(KEY_POSITION, -1);
        isFromMainActivity = intent.getBooleanExtra(KEY_IS_FROM_MAIN_ACTIVITY, false);
        for (int i = 0; cameraList != null && i < cameraList.size(); i++) {
            MapCamera mapCamera = new MapCamera();
            mapCamera.setCamera(cameraList.get(i));
            this.mapCameraList.add(mapCamera);
            Camera c = this.mapCameraList.get(i).getCamera();
            // An empty coordinate string becomes 0, so latitude "" and longitude "113.2" place the
            // marker at (0, 113.2).
            Double latitude = Double.parseDouble(c.getLatitude().equals("") ? "0" : c.getLatitude());
            Double longitude = Double.parseDouble(c.getLongitude().equals("") ? "0" : c.getLongitude());
            markerOptions.add(MapHelper.createMarkerOptions(this, new LatLng(latitude, longitude), true, i));
        }
        // The adapter is only created for a non-empty list, so addressAdapter can stay null;
        // dismissAddressPopupWindow checks for that.
        if (mapCameraList != null && mapCameraList.size() > 0) {
            addressAdapter = new AddressAdapter(this, mapCameraList);
            devicesList.setAdapter(addressAdapter);
        }
        if (null != mapListener) {
            mapListener.onCameraMarkerReady(markerOptions, onMarkerClickListener, true);
        }
        getMapListAndWeather();
    }

    /**
     * Only the map list is requested here; the weather values come inside it and are merged in
     * getMapList.
     */
    private void getMapListAndWeather() {
        mPresenter.getMapList(this);
    }

    /**
     * 点击marker 显示camera地址信息/隐藏显示列表
     */
    private OnMarkerClickListener onMarkerClickListener = new OnMarkerClickListener() {
        @Override
        public void onMarkerClick(int index) {
            // Restores the previously selected marker to the unselected style before highlighting
            // the new one, so the old highlight does not linger.
            if (selectPosition != -1) {
                changeMarkerBackground(selectPosition, true);
            }
            // Both indexes move together: position drives the panel and edits, selectPosition the
            // next restore.
            selectPosition = index;
            position = index;
            changeMarkerBackground(index, false);
            showAddressPopupWindow(mapCameraList.get(index));
        }
    };

    /**
     * 更改marker样式
     */
    public synchronized void changeMarkerBackground(int index, boolean isOnline) {
        // Callers pass false for the newly selected marker and true to restore one; the fragment
        // receives the inverted flag as its third argument.
        View view = MapHelper.createMapMakerView(this, isOnline, index);
        if (null != mapListener) {
            mapListener.onChangeMarker(BitmapDescriptorFactory.fromBitmap(MapHelper.convertViewToBitmap(view)), index, !isOnline);
        }
    }

    /**
     * 显示camera的详细信息
     */
    private void showCameraDetail(int index) {
        // List taps are ignored while the panel is open; it must be closed first.
        if (mRlModifyLayout.isShown()) {
            return;
        }
        if (selectPosition != -1) {
            changeMarkerBackground(selectPosition, true);
        }
        selectPosition = index;
        position = index;
        // Unlike the marker path this reads the camera from the adapter, which wraps the same
        // mapCameraList.
        showAddressPopupWindow((MapCamera) addressAdapter.getItem(index));
    }

    private void showAddressPopupWindow(MapCamera Camera) {
        // Hiding the list through toggleDeviceList keeps its label in step with its visibility.
        if (devicesList.isShown()) {
            toggleDeviceList(devicesList);
        }
        changeMarkerBackground(position, false);
        mRlModifyLayout.setVisibility(View.VISIBLE);
        // The list toggle stays disabled while the panel is open and is re-enabled in
        // dismissAddressPopupWindow.
        tvIsShowList.setClickable(false);
        initWeather(Camera);
        tv_address.setText(Camera.getCamera().getLocation());
        // Shown 1-based: position 2 displays "3".
        tv_number.setText(String.valueOf(position + 1));
        tv_camera.setText(Camera.getCamera().getName());
        editInterface = new IEditeAddress() {
            @Override
            public void addressChanged(String address) {
                tv_address.setText(address);
            }
        };
    }

    private void dismissAddressPopupWindow() {
        tvIsShowList.setClickable(true);
        mRlModifyLayout.setVisibility(View.GONE);
        // Redraws this camera's marker in the unselected style; selectPosition is left as is, so
        // the next selection redraws it once more.
        changeMarkerBackground(position, true);
        if (null != addressAdapter) {
            addressAdapter.notifyDataSetChanged();
        }
        // toggleDeviceList flips by label, so if the panel hid the list on opening, the label now
        // reads show-list and the list comes back.
        toggleDeviceList(getCurrentFocus());
    }


    private void lockCurrentLocation(boolean isMap) {
        showProgressDialog();
        // With isMap true a lock is sent only when the camera is currently unlocked ("0"); with
        // false an unlock is always sent. The progress dialog is shown even when no request goes
        // out.
        if (mapCameraList.get(position).getCoordinatelock().equals("0") && isMap) {//未锁定
            mPresenter.modiCoordinateLock(this, Integer.parseInt(mapCameraList.get(position).getCamera().getId()), true);
        } else if (!isMap) {
            mPresenter.modiCoordinateLock(this, Integer.parseInt(mapCameraList.get(position).getCamera().getId()), false);
        }
    }

    private void initWeather(MapCamera Camera) {
        // The argument only decides whether weather is shown; every value is read from
        // mapCameraList at position, so callers must pass the camera at that index.
        if (Camera.getCurr_weathertype() != null) {
            mIvWeartherType.setImageResource(FormatUtils.getWeartherTypeDrawableId(mapCameraList.get(position).getCurr_weathertype()));
            // Empty values stay blank and others get a unit: humidity "65" shows "65%",
            // temperature gets "K" and wind speed "m/s".
            mTvHuminity.setText(mapCameraList.get(position).getCurr_humidity().equals("") ? "" : mapCameraList.get(position).getCurr_humidity() + "%");
            mTvTemper.setText(mapCameraList.get(position).getCurr_temp().equals("") ? "" : mapCameraList.get(position).getCurr_temp() + "K");
            mTvSpeed.setText(mapCameraList.get(position).getCurr_speed().equals("") ? "" : mapCameraList.get(position).getCurr_speed() + "m/s");
        }
        // The lock button is visible only for lock "1"; INVISIBLE rather than GONE keeps its space
        // in the layout.
        if(mapCameraList.get(position).getCoordinatelock()!=null&&mapCameraList.get(position).getCoordinatelock().equals("1")){
            mBtCoordLock.setVisibility(View.VISIBLE);
        }else{
            mBtCoordLock.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is the edit-address screen: its result updates the label, the stored camera and
        // the list, and sets refresh. The returned intent must carry an "Address" extra.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            refresh = true;
            String address = data.getStringExtra("Address");
            tv_address.setText(address);
            mapCameraList.get(position).getCamera().setLocation(address);
            addressAdapter.notifyDataSetChanged();
        } else if (requestCode == REQ_CODE_OPEN_GPS) {
            // Returning from the GPS settings screen retries locating only on SDK 23 and below.
            if (Build.VERSION.SDK_INT <= 23) {
                initLocation(0);
            }
        } else if (requestCode == REQ_CODE_OPEN_PERMISSION_SETTING) {
            // Returning from the permission settings screen always retries, with code 0.
            initLocation(0);
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through clickBack so it returns the same result as the top
        // bar button.
        clickBack(mBtLeft);
    }

    private boolean initLocation(int requestCode) {
        // Returns true only when GPS is on and the permission is granted, after asking the
        // fragment to start locating; otherwise it opens a settings dialog or a permission request
        // and returns false.
        boolean flag = false;
        // GPS is checked first, so the permission is only requested once location service is on.
        if (!GpsUtils.isGPSOPen(this)) {
            showOneButtonDialog(getResources().getString(R.string.module_map_enable_location_service), new AlertDialog.IDialogDismiss() {
                @Override
                public void onDismiss() {
                    Intent openGps = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    GaoDeLocationActivity.this.startActivityForResult(openGps, REQ_CODE_OPEN_GPS);
                }
            });
        } else if (ContextCompat.checkSelfPermission(GaoDeLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The request code passed in comes back in onRequestPermissionsResult and decides
            // whether a denial leads to the settings dialog.
            PermissionUtils.requestPermission(GaoDeLocationActivity.this, requestCode, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            if (null != mapListener) {
                mapListener.onStartLocation();
            }
            flag = true;
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, and a grant under any request code starts
        // locating; the action that asked for it is not resumed.
        if ((permissions.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            if (null != mapListener) {
                mapListener.onStartLocation();
            }
        } else if (requestCode == REQ_CODE_LOCATION_PERMISSION) {//OPEN OR CANCEL
            showTwoButtonDialog(getResources().getString(R.string.module_map_enable_location_service), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                @Override
                public void onDismiss() {
                    // When MapHelper.isMiui() is true, a custom permission-editor intent is tried
                    // and the screen closes if starting it throws; otherwise the app's details
                    // settings page opens. Both return through REQ_CODE_OPEN_PERMISSION_SETTING.
                    if (MapHelper.isMiui()) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra("extra_pkgname", getPackageName());
                            startActivityForResult(intent, REQ_CODE_OPEN_PERMISSION_SETTING);
                        } catch (Exception e) {
                            finish();
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, REQ_CODE_OPEN_PERMISSION_SETTING);
                    }
                }
            }, new TwoButtonAlertDialog.ITwoButtonDialogCancle() {
                @Override
                public void onCancle() {

                }
            });
        }
    }

    /**
     * Callback for an edited address text; showAddressPopupWindow supplies one that writes the
     * text into the address label.
     */
    public interface IEditeAddress {
        void addressChanged(String address);
    }

    @Override
    public void getMapList(MapData mapList) {
        // A missing or empty server list leaves every camera unchanged and skips both opening the
        // panel and moving the map.
        if (mapList.getCamlist() != null && mapList.getCamlist().size() > 0) {
            for (int i = 0; i < mapCameraList.size(); i++) {
                MapCamera m = mapCameraList.get(i);
                // Matches server entries to intent cameras by id string and copies lock and
                // weather fields from the first match; cameras with no match keep their current
                // values. For n cameras and m entries this is up to n times m comparisons.
                for (int j = 0; j < mapList.getCamlist().size(); j++) {
                    MapCamera map = mapList.getCamlist().get(j);
                    if (!m.getCamera().getId().equals(map.getId())) {
                        continue;
                    }
                    m.setCoordinatelock(map.getCoordinatelock());
                    m.setCurr_humidity(map.getCurr_humidity());
                    m.setCurr_speed(map.getCurr_speed());
                    m.setCurr_temp(map.getCurr_temp());
                    m.setCurr_weatherdesc(map.getCurr_weatherdesc());
                    m.setCurr_weathertype(map.getCurr_weathertype());
                    break;
                }
            }
            // The passed position must be valid here; showCameraDetail then opens its panel, or
            // returns early if a panel is already open.
            if (isFromMainActivity) {
                initWeather(mapCameraList.get(position));
                showCameraDetail(position);
            } else if (null != mapListener) {
                if (null != mapCameraList && !mapCameraList.isEmpty()) {
                    // Otherwise the map centers on the first camera, with empty coordinates read
                    // as 0 as in initData.
                    Camera c = mapCameraList.get(0).getCamera();
                    Double latitude = Double.parseDouble(c.getLatitude().equals("") ? "0" : c.getLatitude());
                    Double longitude = Double.parseDouble(c.getLongitude().equals("") ? "0" : c.getLongitude());
                    mapListener.onMoveCamera(new LatLng(latitude, longitude));
                }
            }
        }
    }

    @Override
    public void modiLonLatSuccess() {
        // currentLocation is the fix stored in onUseCurrentLocationClicked, the same one sent with
        // the update.
        refresh = true;
        if (null != mapListener) {
            mapListener.onMoveMarker(position, new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }
        // After the move a lock request goes out only if the camera is still unlocked.
        lockCurrentLocation(true);
        dismissProgressDialog();
    }

    @Override
    public void modiCoordinateLockSuccess(boolean lock) {
        // The lock becomes "1" or "0", the same strings the lock checks compare against.
        mapCameraList.get(position).setCoordinatelock(lock ? "1" : "0");
        // initWeather redraws the panel so the lock button matches the new value.
        initWeather(mapCameraList.get(position));
    }

    /**
     * Address edits come back through onActivityResult, so nothing is done here.
     */
    @Override
    public void modiAddressSuccess() {

    }

    /**
     * This screen takes its cameras from the intent and their lock state from getMapList; it asks
     * for no groups, weather or labels, and opens no camera detail.
     */
    @Override
    public void getCameras(List<CamGroup> result) {
    }

    @Override
    public void getWeather(WeatherVO result) {
    }

    @Override
    public void gotoCameraMapDetail(int camId, String camSn) {
    }

    @Override
    public void getLabelCameraData(List<CamLabelData<CamLabelDetailData>> result) {
    }

}
