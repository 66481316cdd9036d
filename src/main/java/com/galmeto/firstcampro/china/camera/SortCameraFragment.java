/*
 * Shows every camera group as a title row followed by its cameras in one vertical list, and lets
 * the user drag a camera to a new place to reorder it or move it to another group.
 * camGroupList(List) rebuilds the flat list mcameras from the groups. While a drag runs, onMove
 * swaps entries in mcameras and records where the drag started and where it currently points. When
 * the drag ends, clearView builds a MoveCamVO from the rows around the drop point and passes it to
 * the group presenter. moveSuccess then asks for the group list again.
 */
package com.galmeto.firstcampro.china.camera;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmeto.firstcampro.china.IView.IGroupView;
import com.galmeto.firstcampro.china.IView.IMoveView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpFragment;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.model.CamList;
import com.galmeto.firstcampro.china.model.MoveCamVO;
import com.galmeto.firstcampro.china.presenter.CameraPresenter;
import com.galmeto.firstcampro.china.presenter.GroupPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortCameraFragment extends BaseMvpFragment<GroupPresenter> implements IGroupView, IMoveView {
    @BindView(R.id.cameraList)
    RecyclerView mcameraList;
    /**
     * Built with the same mcameras list and the touch helper, so the adapter shows the rows that
     * onMove reorders.
     */
    MyCameraSortAdapter mAdapter;
    /**
     * Flat row list: each group's title row is followed by that group's cameras, in the order
     * camGroupList adds them.
     */
    List<CamList> mcameras=new ArrayList<CamList>();
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Index where the current drag began; -1 means no drag has been recorded yet.
     */
    private int mfromPosition=-1;
    /**
     * Latest drop index from onMove; clearView reads it and then resets it to -1.
     */
    private int mdesPosition=-1;
    /**
     * The row being dragged, captured on the first onMove of a drag.
     */
    private CamList mfromCamList;
    private CameraPresenter cameraPresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.mygroupsort;

    }

    @Override
    protected void initView(View v) {
        ButterKnife.bind(this,v);
        // Two presenters: GroupPresenter sends the move request, and CameraPresenter requests the
        // group list.
        mPresenter = new GroupPresenter();
        mPresenter.attachView(this);
        cameraPresenter=new CameraPresenter();
        cameraPresenter.attachView(this);

        mcameraList.setLayoutManager(new LinearLayoutManager(getContext()));
        mcameraList.addItemDecoration(new DividerItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL));
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    //网格布局管理器
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    // A swipe flag of 0 turns off swipe-to-dismiss; onSwiped is empty to match.
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    //线性布局管理器
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                // ItemTouchHelper moves a row one step at a time, so a single drag calls this
                // method several times; only the first call sets the start fields.
                int fromPosition = viewHolder.getAdapterPosition();
                if(mfromPosition==-1) {
                    mfromPosition = fromPosition;
                    mfromCamList = mcameras.get(fromPosition);
                }
                int toPosition = target.getAdapterPosition();
                // Nothing may be placed above the first group title
                if(toPosition==0) {
                    toPosition++;
                }
                // Each step overwrites this value, so after the drag it holds the final drop
                // index.
                mdesPosition=toPosition;

                // Shifts the row one place at a time. For example, from 3 to 1 swaps (3,2) and
                // then (2,1), which leaves the dragged row at 1 and moves the rows in between down
                // by one.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mcameras, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mcameras, i, i - 1);
                    }
                }
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            }
            @Override
            public boolean isLongPressDragEnabled() {
                // With long press off, a drag starts only when startDrag is called on the helper,
                // which the adapter receives.
                return false;
            }
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Highlights the row while it is picked up; clearView restores the normal colour
                // when the drag ends.
                if(actionState!=ItemTouchHelper.ACTION_STATE_IDLE){
                    viewHolder.itemView.setBackgroundColor(getContext().getColor(R.color.groupmenubackgroudcolor));
                }

                super.onSelectedChanged(viewHolder, actionState);
            }
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(getContext().getColor(R.color.newtabbackground));
                // No request is made if no row was captured or the row ended where it started.
                if(mfromCamList!=null&&mfromPosition!=mdesPosition){
                    MoveCamVO moveCamVO=null;
                    // Dropped on the last row: nothing is below it, so the first value is 0. The
                    // row above gives the previous order id (0 if it is a title) and the target
                    // group id.
                    if(mdesPosition==mcameras.size()-1&&mdesPosition>1){
                        moveCamVO=new MoveCamVO(0,mcameras.get(mdesPosition-1).isGroupTitle()?0:mcameras.get(mdesPosition-1).getOrderId(),
                                mcameras.get(mdesPosition-1).getGroupId(),
                                mfromCamList.getOrderId(),mfromCamList.getGroupId());
                        mPresenter.moveCam(SortCameraFragment.this,moveCamVO);
                    }else if(mdesPosition>=1&&mdesPosition<mcameras.size()-1){
                        moveCamVO=new MoveCamVO(mcameras.get(mdesPosition+1).isGroupTitle()?0:mcameras.get(mdesPosition+1).getOrderId(),
                                mcameras.get(mdesPosition-1).isGroupTitle()?0:mcameras.get(mdesPosition-1).getOrderId(),
                                mcameras.get(mdesPosition-1).getGroupId(),
                                mfromCamList.getOrderId(),mfromCamList.getGroupId());
                        mPresenter.moveCam(SortCameraFragment.this,moveCamVO);
                    }
                }
                // Resets the start and drop fields so the next drag records its own start.
                mfromPosition=-1;
                mdesPosition=-1;
                mfromCamList=null;
            }
        });
        mAdapter=new MyCameraSortAdapter(getContext(),mcameras,mItemTouchHelper);
        mcameraList.setAdapter(mAdapter);
        // Asks for the groups only after the adapter is attached, so a refill can notify it.
        cameraPresenter.camGroupList(this);
        mItemTouchHelper.attachToRecyclerView(mcameraList);
    }

    @Override
    public void camGroupList(List<CamGroup> camGroups) {
        // Cleared first, so a null or empty result leaves an empty list.
        mcameras.clear();
        // For example, group A with two cameras and group B with none become [A title, a1, a2, B
        // title].
        if(camGroups!=null&&camGroups.size()>0){
            for(int i=0;i<camGroups.size();i++){
                CamList camList=new CamList();
                // The title row reuses CamList, with the group name stored as the device name.
                // This lets clearView read a group id from the row above, even when that row is a
                // title.
                camList.setGroupTitle(true);
                camList.setDeviceName(camGroups.get(i).getName());
                camList.setGroupId(camGroups.get(i).getGroupId());
                mcameras.add(camList);
                if(camGroups.get(i).getCamList()!=null){
                    for(int j=0;j<camGroups.get(i).getCamList().size();j++){
                        // Tags each camera with its group id and marks it as a non-title row. This
                        // changes the objects taken from the input.
                        camGroups.get(i).getCamList().get(j).setGroupId(camGroups.get(i).getGroupId());
                        camGroups.get(i).getCamList().get(j).setGroupTitle(false);
                    }
                    mcameras.addAll(camGroups.get(i).getCamList());
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addSuccess() {

    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void editSuccess() {

    }

    @Override
    public void moveSuccess() {
        // Reloads the groups, so the list shows the order that results from the move.
        cameraPresenter.camGroupList(this);
    }

}
