/*
 * Lets the user tick cameras to share and returns them as ShareCameraBean objects in the
 * sharecameras extra. Camera groups come through CameraPresenter for an admin, or from
 * NewUlianCloudApplication.camGroupList otherwise. camGroupList flattens them into mcameras, where
 * each group is a title row followed by its cameras, and into mcameraLists, which holds only
 * cameras. Cameras whose orderId appears in the SelectCameras extra start ticked. After each
 * change, getSelectCamList rebuilds shareCameraBeans and the id buffer from mcameras; confirm and
 * the all-select button rely on both.
 */
package com.galmeto.firstcampro.china.person;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.IView.ISelectDeviceView;
import com.galmeto.firstcampro.china.IView.IShareCameraView;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.model.CamList;
import com.galmeto.firstcampro.china.model.ShareCameraBean;
import com.galmeto.firstcampro.china.presenter.CameraPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultiShareCameraActivity extends BaseMvpActivity<CameraPresenter> implements ISelectDeviceView,IShareCameraView {

    @BindView(R.id.cameraList)
    RecyclerView mcameraList;
    MyCameraShareAdapter mAdapter;
    @BindView(R.id.selectedtext)
    TextView mselecttext;

    @BindView(R.id.confirm)
    Button mconfirm;
    @BindView(R.id.allselect)
    ImageButton mallselect;

    /**
     * Flattened rows shown by the adapter: group title rows interleaved with their cameras.
     */
    List<CamList> mcameras = new ArrayList<>();
    /**
     * Cameras only, without title rows. Its size is the total used to decide whether everything is
     * selected.
     */
    private List<CamList> mcameraLists = new ArrayList<>();

    private String versionTag;
    /**
     * Order ids of the currently selected cameras, rebuilt by getSelectCamList. confirm refuses to
     * finish while it is null or empty.
     */
    private Integer[] buffer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_multi_setting_camera;
    }

    @OnClick(R.id.confirm)
    public void confirm(View view) {
        if (buffer!=null&&buffer.length>0){
            Intent intent = new Intent();
            intent.putExtra("sharecameras", (Serializable) shareCameraBeans);  //选中要共享的相机列表
         setResult(RESULT_OK, intent);
         finish();
       }else {
           showToast(getString(R.string.pleaseSelectCamera));
        }
    }

    @OnClick(R.id.allselect)
    public void allSelect(View view) {
            // Toggles the button's own selected state and applies it to every row, title rows
            // included, then recomputes the selection.
            if (view.isSelected()){
                view.setSelected(false);
                setSelect(false);
            }else {
                view.setSelected(true);
                setSelect(true);
            }
            mAdapter.notifyDataSetChanged();
            getSelectCamList(mcameras);

    }
    public void setSelect(boolean isSelect){
        for (int i=0;i<mcameras.size();i++){
            mcameras.get(i).setSelect(isSelect);
         }
}

    public void camGroupList(List<CamGroup> camGroups) {

        mcameras.clear();
        mcameraLists.clear();
        // Cameras passed in by the caller are appended to shareCameraBeans so they can be
        // pre-ticked below.
        List<ShareCameraBean> shareCameras = (List<ShareCameraBean>) getIntent().getSerializableExtra("SelectCameras");
        if (shareCameras != null && shareCameras.size() > 0) {
            shareCameraBeans.addAll(shareCameras);
        }
        if (camGroups != null && camGroups.size() > 0) {
            for (int i = 0; i < camGroups.size(); i++) {
                // Each group gets a synthetic title row carrying the group's name and id, and it
                // starts unticked.
                CamList camList = new CamList();
                camList.setGroupTitle(true);
                camList.setDeviceName(camGroups.get(i).getName());
                camList.setGroupId(camGroups.get(i).getGroupId());
                camList.setSelect(false);
                mcameras.add(camList);
                if (camGroups.get(i).getCamList() != null) {
                    int num = 0;
                    for (int j = 0; j < camGroups.get(i).getCamList().size(); j++) {
                        // The camera objects themselves are modified. Each gets its group id, is
                        // marked as a non-title row, and is ticked when its orderId matches a
                        // passed-in camera.
                        camGroups.get(i).getCamList().get(j).setGroupId(camGroups.get(i).getGroupId());
                        camGroups.get(i).getCamList().get(j).setGroupTitle(false);
                        boolean camIsTrue = isselect(camGroups.get(i).getCamList().get(j), shareCameraBeans);
                        if (camIsTrue) {
                            num++;
                        }
                        camGroups.get(i).getCamList().get(j).setSelect(camIsTrue);
                    }
                    mcameras.addAll(camGroups.get(i).getCamList());
                    mcameraLists.addAll(camGroups.get(i).getCamList());

                    // A group title is ticked only when every camera in it matched and the group
                    // is not empty. For example, 3 cameras with 3 matches tick it, while 2 of 3 or
                    // 0 of 0 leave it unticked.
                    if (camGroups.get(i).getCamList().size() == num && num != 0) {
                        camList.setSelect(true);
                    }
                }
            }
        }
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.sharecamera1));
        // Admins load cameras through the presenter, whose result arrives in getCameras. Others
        // use the cached group list immediately.
        boolean isadmin = getIntent().getBooleanExtra("isadmin", false);
        if (isadmin) {
            mPresenter = new CameraPresenter();
            mPresenter.attachView(this);
            int adminUserId = getIntent().getIntExtra("adminUserId", 0);
            // An adminUserId of 0, which is also the default when the extra is absent, is sent as
            // null.
            if (adminUserId!=0){
                mPresenter.adminCamShareList(this, adminUserId);
            }else {
                mPresenter.adminCamShareList(this, null);

            }

        }else {
            if (NewUlianCloudApplication.camGroupList != null) {
                camGroupList(NewUlianCloudApplication.camGroupList);
                getSelectCamList(mcameras);
            }
        }
        // The adapter is created after the non-admin path has already filled mcameras.
        mcameraList.setLayoutManager(new LinearLayoutManager(getContext()));
         mAdapter = new MyCameraShareAdapter(getContext(), mcameras, this);
        mcameraList.setAdapter(mAdapter);


    }

    public boolean isselect(CamList camList, List<ShareCameraBean> cams) {
        for (int i = 0; i < cams.size(); i++) {
            // Matches by orderId alone, and returns false for an empty list.
            if (cams.get(i).getOrderId() == camList.getOrderId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getSelectCamList(List<CamList> camLists) {

        // Title rows are skipped, so only ticked cameras count toward the selection.
        List<CamList> list = new ArrayList<>();
        for (int i = 0; i < camLists.size(); i++) {
            if (!camLists.get(i).isGroupTitle() && camLists.get(i).isSelect()) {
                list.add(camLists.get(i));
            }
        }
        // shareCameraBeans is rebuilt from scratch, dropping any pre-selected cameras that are not
        // ticked in the current rows.
        shareCameraBeans.clear();
        for (int i=0;i<list.size();i++){
            ShareCameraBean shareCameraBean = new ShareCameraBean();
            shareCameraBean.setDeviceName(list.get(i).getDeviceName());
            shareCameraBean.setOrderId(list.get(i).getOrderId());
            shareCameraBean.setProductName(list.get(i).getModel());
            shareCameraBeans.add(shareCameraBean);
         }
        buffer = new Integer[list.size()];
        for (int i = 0; i < list.size(); i++) {
            buffer[i] = list.get(i).getOrderId();
        }

        mselecttext.setText(getString(R.string.chooseed,buffer.length));
        // The all-select button lights only when every camera is ticked and there is at least one.
        // With 4 cameras and 4 ticked it is on; with 3 ticked, or with no cameras listed, it is
        // off.
        if (buffer.length==mcameraLists.size()&&mcameraLists.size()!=0){
            mallselect.setSelected(true);
        }else {
            mallselect.setSelected(false);
        }
    }

    /**
     * The selected cameras that confirm sends back. camGroupList seeds it from the SelectCameras
     * extra before getSelectCamList rebuilds it.
     */
    List<ShareCameraBean> shareCameraBeans=new ArrayList<>();

    @Override
    public void getCameras(List<CamGroup> camGroups) {
        // Presenter result: flattens the groups, recomputes the selection, then refreshes the
        // list.
        camGroupList(camGroups);
        getSelectCamList(mcameras);
        mAdapter.notifyDataSetChanged();
    }
}
