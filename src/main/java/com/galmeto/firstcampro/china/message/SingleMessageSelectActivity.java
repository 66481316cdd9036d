/*
 * Lets the user choose one camera from the grouped camera list and returns its order id to the
 * caller. initView reads the starting id from the "selectdevice" extra, flattens the
 * application-wide groups into title and camera rows with that camera preselected, and shows them
 * through MyCameraMessageAdapter. getSelectCamList records the first entry of the list it receives
 * as the new selection. back returns that id with RESULT_OK under the same "selectdevice" key.
 */
package com.galmeto.firstcampro.china.message;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galmeto.firstcampro.china.IView.ISelectDeviceView;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.model.CamList;

import java.util.ArrayList;
import java.util.List;

public class SingleMessageSelectActivity extends BaseMvpActivity implements ISelectDeviceView {

    @BindView(R.id.cameraList)
    RecyclerView mcameraList;

    List<CamList> mcameras = new ArrayList<>();
    MyCameraMessageAdapter mAdapter;
    /**
     * Order id of the chosen camera; it is 0 when the starting intent carries no "selectdevice"
     * extra.
     */
    private int selectcameraid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_message_select;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.selectdevice));
        selectcameraid = getIntent().getIntExtra("selectdevice",0);
        if(NewUlianCloudApplication.camGroupList!=null) {
            camGroupList(NewUlianCloudApplication.camGroupList);
        }
        mcameraList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyCameraMessageAdapter(getContext(),mcameras,this);
        mcameraList.setAdapter(mAdapter);
    }

    /**
     * Rebuilds mcameras from scratch. Each group gets an unselected title row, which is marked
     * visible only when the group has a camera list, followed by its cameras tagged with the group
     * id.
     */
    public void camGroupList(List<CamGroup> camGroups){
        mcameras.clear();
        if(camGroups!=null&&camGroups.size()>0){
            for (int i=0; i<camGroups.size();i++){
                CamList acam = new CamList();
                acam.setGroupTitle(true);
                acam.setDeviceName(camGroups.get(i).getName());
                acam.setGroupId(camGroups.get(i).getGroupId());
                acam.setSelect(false);
                mcameras.add(acam);
                if(camGroups.get(i).getCamList()!=null) {
                    acam.setVisible(true);
                    for (int j = 0; j < camGroups.get(i).getCamList().size(); j++) {
                        // The camera objects belong to the shared group list and are changed in
                        // place.
                        camGroups.get(i).getCamList().get(j).setGroupId(camGroups.get(i).getGroupId());
                        camGroups.get(i).getCamList().get(j).setGroupTitle(false);
                        // Only a camera whose order id equals selectcameraid starts selected; if
                        // the id is 0 and no camera has order id 0, none is selected.
                        if(camGroups.get(i).getCamList().get(j).getOrderId()== selectcameraid){
                            camGroups.get(i).getCamList().get(j).setSelect(true);
                        }
                        else{
                            camGroups.get(i).getCamList().get(j).setSelect(false);
                        }


                    }
                    mcameras.addAll(camGroups.get(i).getCamList());
                }
            }
        }
    }

    @Override
    public void back(View view) {
        // Leaving always returns RESULT_OK, even when the selection did not change; the caller
        // reads the id back from "selectdevice".
        Intent intent = new Intent();
        intent.putExtra("selectdevice",selectcameraid);
        this.setResult(RESULT_OK,intent);
        this.finish();
    }

    @Override
    public void getSelectCamList(List<CamList> camLists) {
        // Only the first element is used; an empty list leaves the previous id unchanged.
        if(camLists.size()>0){
            selectcameraid = camLists.get(0).getOrderId();
        }
    }
}
