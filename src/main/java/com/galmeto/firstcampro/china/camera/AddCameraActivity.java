/*
 * Collects a new camera's name, serial number, IMEI, location and group, then hands them to
 * CameraPresenter to register the camera, and closes the screen when the presenter reports
 * success. Serial number and IMEI can be filled by scanning. Each scan button checks the camera
 * permission and asks for it only on the first try or after the stored interval has passed. It
 * then launches CaptureActivity with request code 0 for IMEI or 1 for serial number, and
 * onActivityResult and onRequestPermissionsResult map those codes back to fields. Group choices
 * come from the application-wide camGroupList, shown by name and turned back into an id on save.
 */
package com.galmeto.firstcampro.china.camera;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.itheima.wheelpicker.WheelPicker;
import com.galmeto.firstcampro.china.IView.IAddCameraView;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.NewCam;
import com.galmeto.firstcampro.china.presenter.CameraPresenter;
import com.galmeto.firstcampro.china.util.DateUtils;
import com.galmeto.firstcampro.china.map.gaode.MapHelper;
import com.galmeto.firstcampro.china.util.PermissionUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

import java.util.ArrayList;
import java.util.List;

public class AddCameraActivity extends BaseMvpActivity<CameraPresenter> implements IAddCameraView{
    @BindView(R.id.cameraname)
    EditTextWithDel mcameraname;
    @BindView(R.id.sn)
    EditTextWithDel msn;
    @BindView(R.id.imei)
    EditTextWithDel mimei;
    @BindView(R.id.location)
    EditTextWithDel mlocation;
    @BindView(R.id.save)
    Button msave;
    @BindView(R.id.ssn)
    ImageButton mssn;
    @BindView(R.id.simei)
    ImageButton msimei;
    @BindView(R.id.group)
    TextView mgroup;
    boolean isGranted = false;
    /**
     * 分组信息
     * */
    private List<String> groups = new ArrayList<>();
    /**
     * One watcher is shared by the name, serial and IMEI fields. After an edit to any of them it
     * rechecks all three, so save is enabled only while none is empty; location and group are not
     * required. For example, name and serial filled with IMEI empty keeps save disabled.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (mcameraname.getText().toString().isEmpty()||msn.getText().toString().isEmpty()||mimei.getText().toString().isEmpty()){
                msave.setEnabled(false);
            }else {
                msave.setEnabled(true);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_camera;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.addCamera));
        // The list is cleared before refilling so a repeated initView does not duplicate names;
        // its order follows camGroupList, which the wheel positions in chooseGroup rely on.
        groups.clear();
        if (NewUlianCloudApplication.camGroupList != null){
            for (int i = 0 ; i < NewUlianCloudApplication.camGroupList.size() ; i++){
                groups.add(NewUlianCloudApplication.camGroupList.get(i).getName());
            }
        }
        // The label defaults to the ungroup string and is replaced by the first group name when
        // any group exists; with no groups the label stays ungroup and getGroupId later maps it to
        // 0 unless a group has that exact name.
        mgroup.setText(getString(R.string.ungroup));
        if (groups.size() > 0){
            mgroup.setText(groups.get(0));
        }
        mcameraname.addTextChangedListener(textWatcher);
        msn.addTextChangedListener(textWatcher);
        mimei.addTextChangedListener(textWatcher);

        // The presenter is created and attached here, after the listeners are set; saveCamera
        // calls into it, so it must not run before initView.
        mPresenter = new CameraPresenter();
        mPresenter.attachView(this);
    }

    @OnClick({R.id.ssn,R.id.simei})
    public void chooseCamera(View v){
        // The clicked view is passed on so requestPermissions can tell the IMEI button from the
        // serial button.
        requestPermissions(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are applied only on RESULT_OK. Code 0 came from the IMEI scan button and code 1
        // from the serial button, and the scanned text arrives under "result". Setting the text
        // fires textWatcher, so the save button state updates too.
        if (resultCode == RESULT_OK){
            if (requestCode == 0){
                mimei.setText(data.getStringExtra("result"));
            }else if (requestCode == 1){
                msn.setText(data.getStringExtra("result"));
            }
        }
    }

    /**
     * There are three outcomes. If the permission is held, the scanner opens. If nothing has been
     * stored under requestPermissionCamera, the current date is stored and the permission is
     * requested. If it was requested before, it is asked again only when getTimeCha on the stored
     * date exceeds 2880 (48*60); otherwise a tip popup offers the settings screen. Request code 0
     * is used for the IMEI button and 1 for any other view, matching onActivityResult.
     */
    private void requestPermissions(final View view) {
        //判断相机权限
        if (!PermissionUtils.isPermissionGranted(this,
                Manifest.permission.CAMERA)){
            if (SharedPreferencUtils.getSetting("requestPermissionCamera").equals("")){//没有请求过权限
                // The date is written before the request, so the interval starts even if the
                // system dialog is dismissed.
                SharedPreferencUtils.setSetting("requestPermissionCamera",DateUtils.getPermissionDate());
                if (view == msimei){
                    PermissionUtils.requestPermission(this,
                            0,
                            Manifest.permission.CAMERA);
                }else{
                    PermissionUtils.requestPermission(this,
                            1,
                            Manifest.permission.CAMERA);
                }
            }else{//请求过权限
                //判断距离上次请求权限是否已超过间隔时间
                if (DateUtils.getTimeCha(SharedPreferencUtils.getSetting("requestPermissionCamera")) > 48*60L){
                    //已超过间隔时间，可以再次请求权限
                    if (view == msimei){
                        PermissionUtils.requestPermission(this,
                                0,
                                Manifest.permission.CAMERA);
                    }else{
                        PermissionUtils.requestPermission(this,
                                1,
                                Manifest.permission.CAMERA);
                    }
                    // After a repeat request the stored date is refreshed, restarting the interval
                    // from now.
                    SharedPreferencUtils.setSetting("requestPermissionCamera",DateUtils.getPermissionDate());
                }else{
                    // Inside the interval the system dialog is not shown again; the tip's OK
                    // action sends the user to a settings screen where the permission can be
                    // granted by hand.
                    PopupWindowUtil.createTipCancelWindow(AddCameraActivity.this,
                            getContext().getString(R.string.capture_camera_failed),
                            new PopupWindowUtil.IOKClick() {
                                @Override
                                public void okClick() {
                                    // On MIUI a dedicated permission-editor intent is started with
                                    // the package name in extra_pkgname; other devices open the
                                    // standard application-details page through a package: URI.
                                    if (MapHelper.isMiui()){
                                        try {
                                            Intent localIntent = new Intent();
                                            localIntent.setAction("miui.intent.action.APP_PERM_EDITOR");
                                            localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                            localIntent.putExtra("extra_pkgname", getPackageName());
                                            startActivity(localIntent);
                                            return;
                                        }catch (Exception e){
                                        }
                                    }else{
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivity(intent);
                                    }
                                }
                            });
                }
            }
        }else{
            //跳转到二维码扫描界面
            if (view == msimei){
                startActivityForResult(new Intent(AddCameraActivity.this, CaptureActivity.class),0);
            }else{
                startActivityForResult(new Intent(AddCameraActivity.this, CaptureActivity.class),1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reads the current CAMERA permission instead of grantResults. On grant it starts the
        // scanner with the same mapping, code 0 for IMEI and any other code as 1 for serial. On
        // denial nothing happens.
        if (PermissionUtils.isPermissionGranted(this,
                Manifest.permission.CAMERA)){
            if (requestCode == 0){
                startActivityForResult(new Intent(AddCameraActivity.this, CaptureActivity.class),0);
            }else{
                startActivityForResult(new Intent(AddCameraActivity.this, CaptureActivity.class),1);
            }
        }
    }

    @OnClick(R.id.group)
    public void chooseGroup(){
        // The popup is outside-touchable and focusable so taps outside it or the back key can
        // close it; the bg view inside the layout also dismisses it.
        final PopupWindow temp = PopupWindowUtil.createPopupWindow(this, R.layout.choosegroup_dialog_layout);
        temp.setOutsideTouchable(true);
        temp.setFocusable(true);
        WheelPicker message = (WheelPicker)temp.getContentView().findViewById(R.id.groups);

        temp.getContentView().findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                temp.dismiss();
            }
        });

        // With no groups the method returns before showAtLocation, so the picker never appears.
        if (groups.size() == 0){
            return;
        }else{

            message.setData(groups);
            // Picking a wheel item writes that group's name to the label at once; there is no
            // separate confirm step.
            message.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    mgroup.setText(groups.get(position));
                }
            });
            // Preselects the wheel at the label's current name, whose index in groups matches its
            // position in camGroupList.
            message.setSelectedItemPosition(groups.indexOf(mgroup.getText().toString()));
        }
        temp.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
    }

    /**
     * Searches camGroupList linearly for an exact name match and returns the first match's id, so
     * duplicate names resolve to the earliest group. Returns 0 when the list is null or nothing
     * matches, for example while the label still reads ungroup.
     */
    public int getGroupId(String groupName){
        if (NewUlianCloudApplication.camGroupList == null){
            return 0;
        }
        for (int i = 0 ; i < NewUlianCloudApplication.camGroupList.size() ; i++){
            if (NewUlianCloudApplication.camGroupList.get(i).getName().equals(groupName)){
                return NewUlianCloudApplication.camGroupList.get(i).getGroupId();
            }
        }
        return 0;
    }

    public void saveCamera(View v){
        // NewCam takes location, group id, IMEI, name and serial in that order; location may be
        // empty because the watcher does not check it.
        NewCam gc = new NewCam(mlocation.getText().toString(),getGroupId(mgroup.getText().toString()),
                mimei.getText().toString(),mcameraname.getText().toString(),msn.getText().toString());
        mPresenter.addCamera(this,gc);
    }

    @Override
    public void addSuccess() {
        finish();
    }
}
