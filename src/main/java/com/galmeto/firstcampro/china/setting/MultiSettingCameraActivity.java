/*
 * Lets the user choose cameras that one camera's parameter set is applied to in a batch. Group
 * lists delivered to camGroupList are flattened into mcameras, one title row per group followed by
 * its cameras, and the adapter shares that list. After each rebuild and each select-all toggle,
 * getSelectCamList recomputes the selected order ids, the count text, the confirm button state and
 * the select-all state. confirm asks the user first, then writes those ids into the parameter set
 * and picks a batch save call by kernel product id; the results come back as popups through
 * saveSuccess and onError.
 */
package com.galmeto.firstcampro.china.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.IView.ICameraSettingView;
import com.galmeto.firstcampro.china.IView.IGroupView;
import com.galmeto.firstcampro.china.IView.ISelectDeviceView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.camera.DividerItemDecoration;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.model.CamList;
import com.galmeto.firstcampro.china.model.CameraParameter_785;
import com.galmeto.firstcampro.china.bean.QuickSetupList;
import com.galmeto.firstcampro.china.presenter.CameraPresenter;
import com.galmeto.firstcampro.china.presenter.CameraSettingPresenter;
import com.galmeto.firstcampro.china.presenter.GroupPresenter;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 多参数设置摄影机清单
 */
public class MultiSettingCameraActivity extends BaseMvpActivity<GroupPresenter> implements IGroupView, ISelectDeviceView, ICameraSettingView {

    @BindView(R.id.cameraList)
    RecyclerView mcameraList;
    /**
     * Flattened rows, group title rows included; this same list object is handed to the adapter,
     * so changing it and notifying updates the screen.
     */
    List<CamList> mcameras = new ArrayList<>();
    MyCameraSettingAdapter mAdapter;
    private CameraPresenter cameraPresenter;
    /**
     * Camera rows only, without group titles; used to count how many cameras can be selected.
     */
    private List<CamList> mcameraLists = new ArrayList<>();
    @BindView(R.id.selectedtext)
    TextView mselecttext;
    @BindView(R.id.confirm)
    Button mconfirm;
    @BindView(R.id.allselect)
    ImageButton mallselect;

    /**
     * Order ids of the selected cameras; it is null until getSelectCamList first runs.
     */
    private Integer[] buffer;
    private CameraSettingPresenter cameraSettingPresenter;
    private String versionTag;
    /**
     * Parameter set read from the intent extra "prarameter"; confirm writes the chosen camera ids
     * into it.
     */
    private CameraParameter_785 mparameter;

    @OnClick(R.id.confirm)
    public void confirm(View view) {
        // With no camera selected, the tap does nothing.
        if(buffer!=null&&buffer.length>0){
            PopupWindowUtil.createTipCancelWindow(this,
                    String.format(getString(R.string.module_settings_apply_mutisettings_confirm),buffer.length+1,mparameter.getDeviceName()),
                    new PopupWindowUtil.IOKClick() {
                        @Override
                        public void okClick() {
                            // Camera ids are written only after the user accepts the popup.
                            mparameter.setCameraIds(buffer);
                            // Ids 103 and 105 share one family: 105 always uses the S variant,
                            // while 103 uses it only when versionTag is "S". Any id not tested
                            // below falls through to batchSaveSy999m.
                            if(mparameter.getKernelProductId().equals("103")||mparameter.getKernelProductId().equals("105")){
                                if((versionTag!=null&&versionTag.equals("S"))||mparameter.getKernelProductId().equals("105")){
                                    cameraSettingPresenter.batchSaveUml4cnS(MultiSettingCameraActivity.this, mparameter);
                                }else{
                                    cameraSettingPresenter.batchSaveUml4cn(MultiSettingCameraActivity.this, mparameter);
                                }

                            }else if(mparameter.getKernelProductId().equals("104")){
                                cameraSettingPresenter.batchSaveUml5(MultiSettingCameraActivity.this, mparameter);
                            }else if(mparameter.getKernelProductId().equals("108")){
                                cameraSettingPresenter.batchApplyPrmUmw5p(MultiSettingCameraActivity.this, mparameter);
                            }else if(mparameter.getKernelProductId().equals("109")){
                                cameraSettingPresenter.batchApplyPrmSaveUml8(MultiSettingCameraActivity.this, mparameter);
                            }else if(mparameter.getKernelProductId().equals("110")){
                                cameraSettingPresenter.batchApplyPrmSaveUml7(MultiSettingCameraActivity.this, mparameter);
                            }else if(mparameter.getKernelProductId().equals("107")){
                                cameraSettingPresenter.batchSaveUml5p(MultiSettingCameraActivity.this, mparameter);
                            }else{
                                cameraSettingPresenter.batchSaveSy999m(MultiSettingCameraActivity.this, mparameter);
                            }

                        }
                    });


        }
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        // A null message skips the popup, and the base handling still runs.
        if (message != null) {
            PopupWindowUtil.createTipWindow(MultiSettingCameraActivity.this, message);
        }
    }

    /**
     * 全选或取消
     */
    @OnClick(R.id.allselect)
    public void allSelect(View view) {
        // The button's selected state is the toggle: a tap flips it and applies the new value to
        // every eligible row.
        if (view.isSelected()) {
            view.setSelected(false);
            setSelect(false);

        } else {
            view.setSelected(true);
            setSelect(true);
        }
        mAdapter.notifyDataSetChanged();
        // The summary is recomputed after notifying the adapter, so the count and the confirm
        // button match the new flags.
        getSelectCamList(mcameras);
    }

    /**
     * Rows whose isPhoneDisplay is false always take the flag. Phone-display rows take it only
     * when their number is non-null, not empty and not "0". Because && binds tighter than ||,
     * group title rows take it whatever their phone fields hold.
     */
    public void setSelect(boolean isSelect) {
        for (int i = 0; i < mcameras.size(); i++) {
            if (!mcameras.get(i).isPhoneDisplay()) {
                mcameras.get(i).setSelect(isSelect);
            } else if (mcameras.get(i).isPhoneDisplay()
                    && mcameras.get(i).getPhoneNumber() != null
                    && !mcameras.get(i).getPhoneNumber().equals("")
                    && !mcameras.get(i).getPhoneNumber().equals("0")
                    || mcameras.get(i).isGroupTitle()) {

                mcameras.get(i).setSelect(isSelect);

            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_multi_setting_camera;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.selectcamera));
        // Three presenters are created and attached to this view here; only cameraPresenter is
        // detached in onDestroy.
        mPresenter = new GroupPresenter();
        mPresenter.attachView(this);

        cameraPresenter = new CameraPresenter();
        cameraPresenter.attachView(this);
        mcameraList.setLayoutManager(new LinearLayoutManager(getContext()));
        mcameraList.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        // The adapter receives mcameras itself, not a copy, together with this activity.
        mAdapter = new MyCameraSettingAdapter(getContext(), mcameras, this);
        mcameraList.setAdapter(mAdapter);
        cameraSettingPresenter = new CameraSettingPresenter();
        cameraSettingPresenter.attachView(this);
        // versionTag decides, in confirm, which save call is used for product id 103.
        versionTag = getIntent().getStringExtra("versionTag");
        mparameter = (CameraParameter_785)getIntent().getSerializableExtra("prarameter");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list on every resume, so returning to the screen rebuilds the rows; both ids
        // default to 0 when absent.
        cameraPresenter.batchSettinglist(this, getIntent().getIntExtra("CameraID", 0),
                getIntent().getIntExtra("productId", 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraPresenter.detachView();
    }

    /**
     * 接收摄影机群组清单的数据
     */
    @Override
    public void camGroupList(List<CamGroup> list) {
        // Both lists are cleared first, so each delivery replaces the rows rather than adding to
        // them.
        mcameras.clear();
        mcameraLists.clear();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // A title row is made for each group from the group's name and id.
                CamList camera = new CamList();
                camera.setGroupTitle(true);
                camera.setDeviceName(list.get(i).getName());
                camera.setGroupId(list.get(i).getGroupId());
                mcameras.add(camera);
                if (list.get(i).getCamList() != null) {
                    for (int j = 0; j < list.get(i).getCamList().size(); j++) {
                        // Every camera row is stamped with its group's id and marked as not a
                        // title before it is added.
                        list.get(i).getCamList().get(j).setGroupId(list.get(i).getGroupId());
                        list.get(i).getCamList().get(j).setGroupTitle(false);
                    }
                    // Cameras go into both lists: mcameras for display, mcameraLists for the
                    // selectable count.
                    mcameras.addAll(list.get(i).getCamList());
                    mcameraLists.addAll(list.get(i).getCamList());
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // The delivered rows may already carry select flags, so the summary is recomputed at once.
        getSelectCamList(mcameras);
    }

    @Override
    public void editSuccess() {

    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void addSuccess() {

    }

    /**
     * 接收选中的数据，并记入到选通
     */
    @Override
    public void getSelectCamList(List<CamList> list) {
        // Title rows are skipped; for example, rows [title, A selected with order 5, B unselected,
        // C selected with order 9] give the buffer [5, 9] and a count of 2.
        List<CamList> lists = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isGroupTitle() && list.get(i).isSelect()) {
                lists.add(list.get(i));
            }
        }
        buffer = new Integer[lists.size()];
        for (int i = 0; i < lists.size(); i++) {
            buffer[i] = lists.get(i).getOrderId();
        }
        mselecttext.setText(getString(R.string.chooseed, buffer.length));
        // Confirm is enabled only while at least one camera is selected.
        if(buffer.length>0) {
            mconfirm.setEnabled(true);
        } else {
            mconfirm.setEnabled(false);
        }

        // The header shows all-selected only when every selectable camera is ticked. A list with
        // no selectable camera never shows it.
        int selectable = 0;
        // Counts over mcameraLists with the same phone rule that setSelect applies to camera rows,
        // whatever list was passed in.
        for (CamList cam : mcameraLists) {
            if (!cam.isPhoneDisplay() || (cam.getPhoneNumber() != null
                    && !cam.getPhoneNumber().equals("") && !cam.getPhoneNumber().equals("0"))) {
                selectable++;
            }
        }
        // For example, with 3 selectable cameras the header is marked only when the buffer holds 3
        // ids.
        if(buffer.length == selectable
                && selectable != 0) {
            mallselect.setSelected(true);
        } else {
            mallselect.setSelected(false);
        }

    }


    @Override
    public void saveQuickSuccess() {

    }

    @Override
    public void getQuickSetups(QuickSetupList quickSetupList) {

    }

    @Override
    public void getCameraParams(CameraParameter_785 cameraParameter) {

    }

    @Override
    public void saveSuccess(String message) {
        // A successful batch save shows the message it returns in a popup.
        PopupWindowUtil.createTipWindow(MultiSettingCameraActivity.this,message);
    }


    @Override
    public void getCamerarestore(CameraParameter_785 cameraParameter) {

    }
}
