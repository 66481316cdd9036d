/*
 * Lets the user pick several cameras, shown under group title rows, that should take the same
 * message settings, and submits them through MessagePresenter. initView reads the
 * MessageSettingBean and the current camera name from the intent, flattens the application-wide
 * camera groups into mcameras, and shows that list through MyCameraSettingAdapter, which receives
 * this activity as its ISelectDeviceView. getSelectCamList turns the selected camera rows into
 * buffer, a list of order ids, and enables confirm only when buffer is non-empty. confirm copies
 * buffer into the bean and sends it once the user accepts a tip window, and saveSuccess shows the
 * presenter's result text.
 */
package com.galmeto.firstcampro.china.message;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.IView.IMessageSettingView;
import com.galmeto.firstcampro.china.IView.ISelectDeviceView;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.camera.DividerItemDecoration;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.model.CamList;
import com.galmeto.firstcampro.china.model.MessageSettingBean;
import com.galmeto.firstcampro.china.model.RemindData;
import com.galmeto.firstcampro.china.presenter.MessagePresenter;
import com.galmeto.firstcampro.china.setting.MyCameraSettingAdapter;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

public class MultiMessageCameraActivity extends BaseMvpActivity<MessagePresenter> implements IMessageSettingView,ISelectDeviceView {

    @BindView(R.id.cameraList)
    RecyclerView mcameraList;
    @BindView(R.id.selectedtext)
    TextView mselecttext;
    @BindView(R.id.confirm)
    Button mconfirm;
    /**
     * A flat list shared with the adapter, holding each group's title row followed by that group's
     * camera rows; because it is the same list object, changes made here are shown after
     * notifyDataSetChanged.
     */
    List<CamList> mcameras = new ArrayList<>();
    MyCameraSettingAdapter mAdapter;
    private MessageSettingBean messageSettingBean;
    /**
     * Order ids of the currently selected cameras; it stays null until getSelectCamList first
     * runs, so confirm does nothing before then.
     */
    private Integer[] buffer;
    private String cameraName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_multi_setting_camera;
    }

    @OnClick(R.id.confirm)
    public void confirm(View view) {
        // Nothing is sent when no camera is selected. The tip text receives the count and the
        // current camera name; for example, three selected cameras put 3 in the first argument.
        if(buffer!=null&&buffer.length>0) {
            messageSettingBean.setCameraIds(buffer);
            PopupWindowUtil.createTipCancelWindow(this, getString(R.string.messagesettingtips1,buffer.length,cameraName), new PopupWindowUtil.IOKClick() {
                @Override
                public void okClick() {
                    // The request is sent only when the user taps OK; cancelling leaves the new
                    // ids in the bean but sends nothing.
                    mPresenter.setMessage(MultiMessageCameraActivity.this, messageSettingBean);
                }
            });
        }
    }
    @OnClick(R.id.allselect)
    public void allSelect(View view){
        // The all-select view's own selected state works as the toggle: if it is selected, it
        // becomes unselected and every row is cleared; otherwise every row is marked.
        if(view.isSelected()){
            view.setSelected(false);
            setSelect(false);
        }
        else{
            view.setSelected(true);
            setSelect(true);
        }
        // After every row is flipped, the adapter is refreshed, and buffer, the count text and the
        // confirm state are recomputed from the list.
        mAdapter.notifyDataSetChanged();
        getSelectCamList(mcameras);
    }

    /**
     * Title rows are marked too, but getSelectCamList skips them, so only camera rows are counted.
     */
    public void setSelect(boolean isselect){
        for (int i=0;i<mcameras.size();i++){
            mcameras.get(i).setSelect(isselect);
        }
    }
    @Override
    public void initView() {
        setTitle(getString(R.string.choosesavecamera));
        messageSettingBean =  (MessageSettingBean)getIntent().getSerializableExtra("messagesetbean");
        cameraName = getIntent().getStringExtra("currentname");
        // The presenter is created and attached here, before any confirm can call setMessage.
        mPresenter = new MessagePresenter();
        mPresenter.attachView(this);
       if(NewUlianCloudApplication.camGroupList!=null) {
            camGroupList(NewUlianCloudApplication.camGroupList);
        }

        mcameraList.setLayoutManager(new LinearLayoutManager(getContext()));
        mcameraList.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        mAdapter = new MyCameraSettingAdapter(getContext(),mcameras,this);
        mcameraList.setAdapter(mAdapter);
        mselecttext.setText(getString(R.string.chooseed,1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilds mcameras from scratch. For each group it adds one title row with the group's name
     * and id, then that group's cameras tagged with the group id. A group with a null camera list
     * gets only its title row.
     */
    public void camGroupList(List<CamGroup> camGroups){
       mcameras.clear();
        if(camGroups!=null&&camGroups.size()>0){
         for (int i=0; i<camGroups.size();i++){
             CamList acam = new CamList();
             acam.setGroupTitle(true);
             acam.setDeviceName(camGroups.get(i).getName());
             acam.setGroupId(camGroups.get(i).getGroupId());
             mcameras.add(acam);
             if(camGroups.get(i).getCamList()!=null) {
                 for (int j = 0; j < camGroups.get(i).getCamList().size(); j++) {
                     // These camera objects come from the shared group list and are changed in
                     // place, so their group id, title flag and selection stay on the objects in
                     // NewUlianCloudApplication.camGroupList.
                     camGroups.get(i).getCamList().get(j).setGroupId(camGroups.get(i).getGroupId());
                     camGroups.get(i).getCamList().get(j).setGroupTitle(false);
                     // A camera starts selected only when its order id equals the first id in the
                     // bean.
                     if(camGroups.get(i).getCamList().get(j).getOrderId()== messageSettingBean.getCameraIds()[0]){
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
    public void getSelectCamList(List<CamList> camLists) {
        // Title rows are skipped. For example, the rows title A, camera 5 selected, camera 7,
        // title B, camera 9 selected give buffer {5, 9} and a count text of 2.
        List<CamList> buffers = new ArrayList<>();
        for (int i=0;i<camLists.size();i++){
            if(!camLists.get(i).isGroupTitle()){
                if(camLists.get(i).isSelect()){
                    buffers.add(camLists.get(i));
                }
            }
        }
        buffer = new Integer[buffers.size()];
        for (int j=0;j<buffers.size();j++){
            buffer[j] = buffers.get(j).getOrderId();
        }
        mselecttext.setText(getString(R.string.chooseed,buffer.length));
        // Confirm is enabled only when at least one camera is selected.
        if(buffer.length>0){
            mconfirm.setEnabled(true);
        }
        else{
            mconfirm.setEnabled(false);
        }
    }

    @Override
    public void saveSuccess(String result) {


        PopupWindowUtil.createTipWindow(this,result);
    }

    @Override
    public void getRemindData(RemindData remindData) {

    }
}
