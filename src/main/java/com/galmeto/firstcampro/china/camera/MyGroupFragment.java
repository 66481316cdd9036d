/*
 * Lists the user's camera groups and lets them add, rename, delete and reorder them by drag. The
 * list comes from CameraPresenter.camGroupList, which calls back camGroupList() to fill mcamGroup,
 * the list the adapter shows. GroupPresenter does the add, modify, delete and move requests. Each
 * success callback dismisses the open popup and asks for the list again, so the screen always
 * redraws from a fresh server list. A single edit popup, mgroupWindow, serves both add and rename,
 * and mtip points at its tip line so onError can show messages there.
 */
package com.galmeto.firstcampro.china.camera;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.IView.IGroupView;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.CommonAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.MultiItemTypeAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.base.BaseMvpFragment;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.presenter.CameraPresenter;
import com.galmeto.firstcampro.china.presenter.GroupPresenter;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyGroupFragment extends BaseMvpFragment<GroupPresenter> implements IGroupView {

    @BindView(R.id.groupList)
    RecyclerView mgroupList;
    @BindView(R.id.addgroup)
    Button maddGroup;
    @BindView(R.id.addgrouplayout)
    LinearLayout maddgroupLayout;

    /**
     * Loads the group list. mPresenter (GroupPresenter) does the changes to groups.
     */
    private CameraPresenter cameraPresenter;
    /**
     * Built over mcamGroup itself, so rows follow the list in place. That is why camGroupList()
     * clears and refills that list instead of replacing it.
     */
    private CommonAdapter adapter;
    private PopupWindow mgroupWindow;
    private List<CamGroup> mcamGroup = new ArrayList<>();
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Adapter positions of the current drag. They are -1 when idle; onMove sets them and clearView
     * resets them.
     */
    private int mfromPosition = -1, mdesPosition = -1;

    private TextView mtip;
    /**
     * A new delete-confirmation popup is made on each delete tap; this field keeps the latest so
     * deleteSuccess can dismiss it.
     */
    private PopupWindow mdeleteTipWindow;
    /**
     * The watcher currently attached to the shared name field. It is kept so the next popup setup
     * can remove it before adding its own.
     */
    private TextWatcher mnameWatcher;

    @Override
    protected int getLayoutId(){
        return R.layout.mygrouplist;
    }

    /**
     * Opens the shared edit popup in "add" mode. The popup is created once and reused by the
     * rename path in onItemClick.
     */
    @OnClick(R.id.addgroup)
    public void addGroup(View view)
    {
        if(mgroupWindow == null){
            mgroupWindow = PopupWindowUtil.createPopupWindow(getContext(),R.layout.edit_group_dialog_layout);
            mgroupWindow.setFocusable(true);
            mgroupWindow.setOutsideTouchable(true);
        }

        TextView title = (TextView) mgroupWindow.getContentView().findViewById(R.id.title);
        title.setText(getString(R.string.addgroup));

        EditText name = (EditText)mgroupWindow.getContentView().findViewById(R.id.name);
        // Clears any name left from an earlier add or rename, since the popup is reused.
        name.setText("");
        ImageButton clear = (ImageButton)mgroupWindow.getContentView().findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name.setText("");
            }
        });
        // Removes the previous watcher first. Otherwise each opening would stack one more watcher
        // on the same EditText.
        name.removeTextChangedListener(mnameWatcher);
        mnameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button only while the field has text. For example, typing "a"
                // shows it and deleting back to "" hides it.
                if(name.getText().toString().length() > 0){
                    clear.setVisibility(View.VISIBLE);
                }else{
                    clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        name.addTextChangedListener(mnameWatcher);

        Button cancle = (Button)mgroupWindow.getContentView().findViewById(R.id.bt_cancel);
        Button confirm = (Button)mgroupWindow.getContentView().findViewById(R.id.bt_confirm);
        // mtip is reassigned to this popup's tip view and reset to the neutral hint, so onError
        // writes into the popup the user is looking at.
        mtip = (TextView)mgroupWindow.getContentView().findViewById(R.id.tip);
        mtip.setText(getString(R.string.grouptip));
        mtip.setCompoundDrawables(null,null,null,null);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mgroupWindow.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name is refused locally with an error hint and never reaches the
                // presenter.
                if(name.getText().toString().equals("")){
                    mtip.setText(getString(R.string.groupnull));
                    mtip.setCompoundDrawables(getDrawable(R.mipmap.common_icon_bulleterrorpoint_n),null,null,null);
                    return;
                }
                // The popup stays open here; addSuccess dismisses it and reloads the list, and
                // onError writes into mtip instead.
                mPresenter.addGroup(MyGroupFragment.this,name.getText().toString());
            }
        });
        mgroupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER,0,0);
    }

    @Override
    protected void initView(View view) {
        // Binding must come first, because every @BindView field used below is null until it is
        // done.
        ButterKnife.bind(this,view);
        mPresenter = new GroupPresenter();
        mPresenter.attachView(this);

        cameraPresenter = new CameraPresenter();
        cameraPresenter.attachView(this);

        mgroupList.setLayoutManager(new LinearLayoutManager(getContext()));
        mgroupList.addItemDecoration(new DividerItemDecoration(
                getContext(), LinearLayoutManager.VERTICAL));

        // Each bind resets the row to its normal state: delete button hidden and drag handle
        // shown.
        adapter = new CommonAdapter(getContext(),R.layout.group_item,mcamGroup) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                holder.setText(R.id.groupname,mcamGroup.get(position).getName());
                holder.setVisible(R.id.deletegroup,false);
                holder.setVisible(R.id.drag,true);
                ImageButton showdelete = (ImageButton) holder.getConvertView().findViewById(R.id.showdelete);
                // The group whose name matches R.string.ungroup gets no delete toggle. INVISIBLE
                // still keeps its space, so rows stay aligned.
                if(mcamGroup.get(position).getName().equals(getString(R.string.ungroup))){
                    showdelete.setVisibility(View.INVISIBLE);
                }else{
                    showdelete.setVisibility(View.VISIBLE);
                }
                holder.setOnClickListener(R.id.showdelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The delete button and the drag handle swap places, so a row is either in
                        // delete mode or draggable, never both.
                        if(holder.getConvertView().findViewById(R.id.deletegroup).getVisibility() == View.VISIBLE){
                            holder.setVisible(R.id.deletegroup,false);
                            holder.setVisible(R.id.drag,true);
                        }else{
                            holder.setVisible(R.id.deletegroup,true);
                            holder.setVisible(R.id.drag,false);
                        }
                    }
                });
                holder.setOnClickListener(R.id.deletegroup, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the row's current position at tap time rather than the bound
                        // position, because drags may have moved the row since binding.
                        final int pos = holder.getAdapterPosition();
                        if(pos == RecyclerView.NO_POSITION){
                            return;
                        }
                        // The group is taken now, before the popup shows, so the confirm step
                        // deletes the row that was tapped even if the list reloads meanwhile.
                        final CamGroup group = mcamGroup.get(pos);
                        mdeleteTipWindow = PopupWindowUtil.createPopupWindow(getContext(),R.layout.tip_dialog_layout);
                        TextView title = mdeleteTipWindow.getContentView().findViewById(R.id.title);
                        title.setText(getString(R.string.deletetip,group.getName()));
                        Button cancle = (Button)mdeleteTipWindow.getContentView().findViewById(R.id.bt_cancel);
                        Button confirm = (Button)mdeleteTipWindow.getContentView().findViewById(R.id.bt_confirm);
                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                holder.setVisible(R.id.deletegroup,false);
                                holder.setVisible(R.id.drag,true);
                                mdeleteTipWindow.dismiss();
                            }
                        });
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mdeleteTipWindow.dismiss();
                                // The id is passed as a string. deleteSuccess dismisses the popup
                                // again (harmless) and reloads the list.
                                mPresenter.delGroup(MyGroupFragment.this,""+group.getGroupId());
                            }
                        });
                        mdeleteTipWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER,0,0);
                    }
                });

                // Dragging starts only from this handle, because isLongPressDragEnabled returns
                // false. mItemTouchHelper is read only at long-click time, after initView has
                // assigned it.
                holder.setOnLongClickListener(R.id.drag, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        mItemTouchHelper.startDrag(holder);
                        return false;
                    }
                });
            }

        };
        mgroupList.setAdapter(adapter);

        // Asks for the group list; the result arrives in camGroupList().
        cameraPresenter.camGroupList(MyGroupFragment.this);

        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView,
                                        RecyclerView.ViewHolder viewHolder) {
                // The layout manager set above is linear, so in practice only the up/down branch
                // applies. Swiping is off in both branches.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
                // onMove runs once per step as the row passes others. mfromPosition keeps only the
                // first start; mdesPosition follows the latest target.
                final int fromPosition = viewHolder.getAdapterPosition();
                if(mfromPosition == -1) {
                    mfromPosition = fromPosition;
                }
                final int toPosition = viewHolder1.getAdapterPosition();

                mdesPosition = toPosition;

                // Adjacent swaps carry the item to its target while the other items keep their
                // order. For example, moving 3 to 1 swaps (3,2) then (2,1), so A,B,C,D becomes
                // A,D,B,C.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mcamGroup, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mcamGroup, i, i - 1);
                    }
                }

                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Tints the row while it is picked up; clearView restores the normal background
                // when the drag ends.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(getContext().getColor(R.color.groupmenubackgroudcolor));
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(getContext().getColor(R.color.newtabbackground));
                // Tells the server the moved group's new neighbours as (next id, previous id,
                // moved id), with 0 where there is no neighbour. For example, with A,D,B,C and
                // mdesPosition 1, this sends (B, A, D). If there was no move, mdesPosition is -1,
                // no branch matches and nothing is sent. A one-item list also matches none.
                if(mdesPosition == 0 && (mdesPosition+1) < mcamGroup.size()){
                    mPresenter.moveGroup(MyGroupFragment.this,mcamGroup.get(mdesPosition+1).getGroupId(),0,mcamGroup.get(mdesPosition).getGroupId());
                }else if(mdesPosition == (mcamGroup.size() - 1) && mdesPosition > 0){
                    mPresenter.moveGroup(MyGroupFragment.this,0,mcamGroup.get(mdesPosition-1).getGroupId(),mcamGroup.get(mdesPosition).getGroupId());
                }else if(mdesPosition > 0 && mdesPosition < (mcamGroup.size() - 1)){
                    mPresenter.moveGroup(MyGroupFragment.this,mcamGroup.get(mdesPosition+1).getGroupId(),mcamGroup.get(mdesPosition-1).getGroupId(),mcamGroup.get(mdesPosition).getGroupId());
                }
                // Reset so the next drag records its own start.
                mfromPosition = -1;
                mdesPosition = -1;
            }

        });

        mItemTouchHelper.attachToRecyclerView(mgroupList);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The ungroup row can't be renamed once the list holds exactly 20 groups.
                if(mcamGroup.get(position).getName().equals(getString(R.string.ungroup)) && mcamGroup.size() == 20){
                    return;
                }
                // A row in delete mode ignores taps, so the tap can't open the rename popup.
                if(view.findViewById(R.id.deletegroup).getVisibility() == View.VISIBLE){
                    return;
                }
                if(mgroupWindow == null){
                    mgroupWindow = PopupWindowUtil.createPopupWindow(getContext(),R.layout.edit_group_dialog_layout);
                    mgroupWindow.setFocusable(true);
                    mgroupWindow.setOutsideTouchable(true);
                }

                TextView title = (TextView) mgroupWindow.getContentView().findViewById(R.id.title);
                title.setText(getString(R.string.renamegroup));

                EditText name = (EditText)mgroupWindow.getContentView().findViewById(R.id.name);
                // Prefills the current name. This also fires the text watcher from the previous
                // opening, which sets the visibility of the same clear button.
                name.setText(mcamGroup.get(position).getName());
                ImageButton clear = (ImageButton)mgroupWindow.getContentView().findViewById(R.id.clear);
                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        name.setText("");
                    }
                });

                name.removeTextChangedListener(mnameWatcher);
                mnameWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if(name.getText().toString().length() > 0){
                            clear.setVisibility(View.VISIBLE);
                        }else{
                            clear.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                name.addTextChangedListener(mnameWatcher);

                Button cancle = (Button)mgroupWindow.getContentView().findViewById(R.id.bt_cancel);
                Button confirm = (Button)mgroupWindow.getContentView().findViewById(R.id.bt_confirm);
                mtip = (TextView)mgroupWindow.getContentView().findViewById(R.id.tip);
                mtip.setText(getString(R.string.grouptip));
                mtip.setCompoundDrawables(null,null,null,null);
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mgroupWindow.dismiss();
                    }
                });

                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(name.getText().toString().equals("")){
                            mtip.setText(getString(R.string.groupnull));
                            mtip.setCompoundDrawables(getPic(R.mipmap.common_icon_bulleterrorpoint_n),null,null,null);
                            return;
                        }
                        // Uses the position from the click callback, which matches the row as long
                        // as the list has not been reordered since.
                        mPresenter.modifyGroup(MyGroupFragment.this,mcamGroup.get(position).getGroupId(),name.getText().toString());
                    }
                });
                mgroupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER,0,0);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Only cameraPresenter is detached here.
        cameraPresenter.detachView();
    }

    @Override
    public void camGroupList(List<CamGroup> camGroupList) {
        // Publishes the list through a static field on the application so other screens can read
        // it, then refills mcamGroup in place for the adapter.
        NewUlianCloudApplication.camGroupList = camGroupList;
        mcamGroup.clear();
        mcamGroup.addAll(camGroupList);
        // At 20 or more groups the add row is hidden; below that it is shown again.
        if(camGroupList != null && camGroupList.size() >= 20){
            maddgroupLayout.setVisibility(View.GONE);
        }else{
            maddgroupLayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteSuccess() {
        // Null check covers a delete success arriving before any delete popup was ever created.
        if(mdeleteTipWindow != null)
            mdeleteTipWindow.dismiss();
        cameraPresenter.camGroupList(MyGroupFragment.this);
    }

    @Override
    public void editSuccess() {
        if(mgroupWindow != null)
            mgroupWindow.dismiss();
        cameraPresenter.camGroupList(MyGroupFragment.this);
    }

    @Override
    public void onError(String message){
        super.onError(message);
        // mtip is null until an edit popup has been opened at least once; until then the error
        // shows only through the base handling.
        if(mtip != null) {
            mtip.setCompoundDrawables(getPic(R.mipmap.common_icon_bulleterrorpoint_n), null, null, null);
            mtip.setText(message);
        }
    }

    @Override
    public void addSuccess() {
        if(mgroupWindow != null)
            mgroupWindow.dismiss();
        cameraPresenter.camGroupList(MyGroupFragment.this);
    }
}
