package com.galmeto.firstcampro.china.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galmeto.firstcampro.china.IView.ICameraView;
import com.galmeto.firstcampro.china.IView.ISortView;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.wrapper.EmptyWrapper;
import com.galmeto.firstcampro.china.base.BaseMvpFragment;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.model.CameraGroupDescVO;
import com.galmeto.firstcampro.china.model.CameraList;
import com.galmeto.firstcampro.china.person.PersonInfoActivity;
import com.galmeto.firstcampro.china.presenter.CameraPresenter;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Camera tab of the home screen: the user's cameras under their group titles, with status,
 * thumbnails of unread media and the entries to details, settings and the gallery (rows built by
 * MyCameraAdapter). The header opens the personal centre, the group popup (jump to a camera, or
 * edit the groups), the sort popup (default order or cameras with new pictures first) and adding
 * a camera. The list reloads on resume, on pull and on every push broadcast.
 */
public class MyCameraFragment extends BaseMvpFragment<CameraPresenter> implements ICameraView, ISortView {

    private SwipeRefreshLayout mrefresh;
    private RecyclerView mcameraList;
    private Button mgroup;
    private Button msort;
    private Button medit;
    private ImageButton madd;
    private ImageButton mperson;
    private MyCameraAdapter madapter;
    private EmptyWrapper memptyWrapper;
    /**
     * Rows of the list: a title row per group, followed by that group's cameras. The adapter holds
     * this list, so it is always changed in place.
     */
    private List<CameraGroupDescVO> mcameras = new ArrayList<>();
    private List<CamGroup> mcamGroups = new ArrayList<>();
    private PopupWindow mgroupWindow;
    private PushReceiver receiver;

    /**
     * A push message may bring new pictures, so the list is reloaded.
     */
    private class PushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.galmeto.firstcampro.china.ali_push".equals(intent.getAction())) {
                loadCameras();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_camera;
    }

    @Override
    protected void initView(View view) {
        mrefresh = view.findViewById(R.id.mycamera_refresh);
        mcameraList = view.findViewById(R.id.mycamera_list);
        mgroup = view.findViewById(R.id.mycamera_group);
        msort = view.findViewById(R.id.mycamera_sort);
        medit = view.findViewById(R.id.mycamera_edit);
        madd = view.findViewById(R.id.mycamera_add);
        mperson = view.findViewById(R.id.mycamera_person);

        mPresenter = new CameraPresenter();
        mPresenter.attachView(this);

        // The rows start activities and switch tabs through their context, so it must be the
        // hosting MainActivity.
        madapter = new MyCameraAdapter(getActivity(), mcameras);
        memptyWrapper = new EmptyWrapper(madapter);
        memptyWrapper.setEmptyView(R.layout.noresult);
        mcameraList.setLayoutManager(new LinearLayoutManager(getContext()));
        mcameraList.setAdapter(memptyWrapper);

        mrefresh.setColorSchemeResources(R.color.sorttitlecolor);
        mrefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCameras();
            }
        });

        mperson.setImageResource(R.mipmap.account_icon_avatar_n);
        madd.setImageResource(R.mipmap.icon_add_img);
        mgroup.setText(getString(R.string.group));
        medit.setText(getString(R.string.editgroup));
        // The sort chosen last time (or at sign-in) is kept under "Sort": "1" puts cameras with
        // new pictures first.
        msort.setText(getString("1".equals(SharedPreferencUtils.getSetting("Sort")) ? R.string.sortpic : R.string.moren));
        msort.setCompoundDrawables(null, null, getPic(R.mipmap.common_icon_unfold_n), null);
        mgroup.setCompoundDrawables(null, null, getPic(R.mipmap.common_icon_unfold_n), null);
        // Only the account owner and administrators manage cameras and groups.
        boolean canManage = NewUlianCloudApplication.roleId == 15 || NewUlianCloudApplication.roleId == 101;
        madd.setVisibility(canManage ? View.VISIBLE : View.GONE);
        medit.setVisibility(View.GONE);

        mperson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(PersonInfoActivity.class);
            }
        });
        madd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(AddCameraActivity.class);
            }
        });
        mgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGroupWindow();
            }
        });
        msort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup puts the arrow back when it closes.
                msort.setCompoundDrawables(null, null, getPic(R.mipmap.common_icon_packup_n), null);
                PopupWindowUtil.createSortpWindow(getActivity(), MyCameraFragment.this, msort);
            }
        });
        medit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mgroupWindow != null && mgroupWindow.isShowing()) {
                    mgroupWindow.dismiss();
                }
                openPage(GroupActivity.class);
            }
        });

        receiver = new PushReceiver();
        getActivity().registerReceiver(receiver, new IntentFilter("com.galmeto.firstcampro.china.ali_push"));
    }

    /**
     * While the group popup is open the sort button gives way to group editing; the popup's
     * dismiss listener restores both and the arrow.
     */
    private void showGroupWindow() {
        if (mgroupWindow == null) {
            mgroupWindow = PopupWindowUtil.createPopupWindow(getContext(), R.layout.camera_group_menu_layout);
        }
        if (mgroupWindow.isShowing()) {
            mgroupWindow.dismiss();
            return;
        }
        msort.setVisibility(View.GONE);
        medit.setVisibility(NewUlianCloudApplication.roleId == 15 || NewUlianCloudApplication.roleId == 101 ? View.VISIBLE : View.GONE);
        mgroup.setCompoundDrawables(null, null, getPic(R.mipmap.common_icon_packup_n), null);
        PopupWindowUtil.createGroupWindow(getActivity(), mgroupWindow, mgroup, mcamGroups, this, msort, medit);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Details, settings, groups and new cameras may have changed while another screen was open.
        loadCameras();
    }

    @Override
    public void onDestroyView() {
        if (mgroupWindow != null && mgroupWindow.isShowing()) {
            mgroupWindow.dismiss();
        }
        mgroupWindow = null;
        if (receiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Loads the groups (kept application-wide for the other screens and the group popup) and the
     * camera list in the chosen order.
     */
    private void loadCameras() {
        if (mPresenter == null || !mPresenter.isViewAttached()) {
            return;
        }
        mPresenter.camGroupList(this);
        if (msort.getText().toString().equals(getString(R.string.sortpic))) {
            mPresenter.listByUnread(this);
        } else {
            mPresenter.listCameraGroupDesc(this);
        }
    }

    @Override
    public void camGroupList(List<CamGroup> camGroupList) {
        NewUlianCloudApplication.camGroupList = camGroupList;
        mcamGroups.clear();
        if (camGroupList != null) {
            mcamGroups.addAll(camGroupList);
        }
    }

    /**
     * The cameras come as one list, each naming its group. Groups appear in the order of their
     * first camera and keep the server's camera order, so the unread sort also orders the groups.
     */
    @Override
    public void listCameraGroupDesc(CameraList cameraList) {
        mrefresh.setRefreshing(false);
        mcameras.clear();
        if (cameraList != null && cameraList.getCamlist() != null) {
            Map<Integer, List<CameraGroupDescVO>> groups = new LinkedHashMap<>();
            for (CameraGroupDescVO camera : cameraList.getCamlist()) {
                Integer groupId = camera.getGroupId() == null ? 0 : camera.getGroupId();
                List<CameraGroupDescVO> cameras = groups.get(groupId);
                if (cameras == null) {
                    cameras = new ArrayList<>();
                    groups.put(groupId, cameras);
                }
                camera.setGroupTitle(false);
                cameras.add(camera);
            }
            for (Map.Entry<Integer, List<CameraGroupDescVO>> entry : groups.entrySet()) {
                CameraGroupDescVO title = new CameraGroupDescVO();
                title.setGroupTitle(true);
                title.setGroupId(entry.getKey());
                String groupName = entry.getValue().get(0).getGroupName();
                title.setGroupName(groupName == null ? getString(R.string.ungroup) : groupName);
                mcameras.add(title);
                mcameras.addAll(entry.getValue());
            }
        }
        memptyWrapper.notifyDataSetChanged();
    }

    /**
     * Called by the group popup with the chosen camera's name; the list scrolls to that camera.
     */
    @Override
    public void chooseCamera(String camName) {
        for (int i = 0; i < mcameras.size(); i++) {
            if (!mcameras.get(i).isGroupTitle() && mcameras.get(i).getDeviceName() != null
                    && mcameras.get(i).getDeviceName().equals(camName)) {
                ((LinearLayoutManager) mcameraList.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    /**
     * Called by the sort popup with the chosen label.
     */
    @Override
    public void chooseSortItem(String item) {
        msort.setText(item);
        SharedPreferencUtils.setSetting("Sort", item.equals(getString(R.string.sortpic)) ? "1" : "0");
        loadCameras();
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        if (mrefresh != null) {
            mrefresh.setRefreshing(false);
        }
    }

    /**
     * An answer without data means the account has no cameras (or groups) yet.
     */
    @Override
    public void showNodata() {
        if (mrefresh != null) {
            mrefresh.setRefreshing(false);
        }
        mcameras.clear();
        if (memptyWrapper != null) {
            memptyWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void networkError() {
        if (mrefresh != null) {
            mrefresh.setRefreshing(false);
        }
    }
}
