/*
 * Download manager screen that lists the current user's download tasks, lets the user select and
 * delete them, and starts or stops downloading through a bound DownloadService. initView loads the
 * user's tasks from the database into the shared NewUlianCloudApplication.selectdownloadFile list,
 * which the row adapter reads by position, and then binds the service. Once connected, the service
 * gets the wrapped adapter and this activity and starts downloading. Selection lives in each
 * model's select flag, and totalSelectpics rebuilds the selected set after every change.
 */
package com.galmeto.firstcampro.china.superview;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.CommonAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.adapter.recyclerview.wrapper.EmptyWrapper;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.FileInfoModel;
import com.galmeto.firstcampro.china.presenter.SuperViewPresenter;
import com.galmeto.firstcampro.china.service.DownloadService;

import java.util.ArrayList;
import java.util.List;

public class DownLoadActivity extends BaseMvpActivity<SuperViewPresenter> {

    @BindView(R.id.headedit)
    Button medit;
    @BindView(R.id.downloadbtn)
    Button mdownloadbtn;
    @BindView(R.id.mission)
    RecyclerView mmission;
    @BindView(R.id.downloading)
    TextView mdownloading;

    @BindView(R.id.selectLayout)
    LinearLayout mselectedLayout;
    @BindView(R.id.deletepermission)
    ImageButton mdeletepermission;
    @BindView(R.id.selectedtext)
    TextView mselectedtext;
    /**
     * Selected tasks, rebuilt from scratch by totalSelectpics; deletepermission removes exactly
     * these.
     */
    private List<FileInfoModel> selectPicDatas = new ArrayList<>();
    /**
     * All change notifications go through this wrapper, not through adapter, because the wrapper
     * is what the RecyclerView holds and it shows the empty layout when there are no tasks.
     */
    private EmptyWrapper emptyWrapperadapter;
    private CommonAdapter adapter;
    /**
     * True while in edit mode; convert reads it to show or hide each row's select button.
     */
    private boolean isshowselect = false;

    @OnClick(R.id.allselect)
    public void allSelect(View view) {
        // The button's own selected state records whether everything is selected, so one click
        // selects all tasks and the next clears them all.
        if (view.isSelected()) {
            view.setSelected(false);
            setAllSelectPic(NewUlianCloudApplication.selectdownloadFile, false);
        } else {
            view.setSelected(true);
            setAllSelectPic(NewUlianCloudApplication.selectdownloadFile, true);
        }
        totalSelectpics();
        emptyWrapperadapter.notifyDataSetChanged();
    }

    /**
     * 是不是全选
     */

    public void setAllSelectPic(List<FileInfoModel> fileInfoModelList, boolean bool) {
        // Sets the same flag on every task in the given list; an empty list is left as is.
        for (int i = 0; i < fileInfoModelList.size(); i++) {
            FileInfoModel fileInfoModel = fileInfoModelList.get(i);
            fileInfoModel.setSelect(bool);
        }
    }

    private DownloadService downloadService;
    /**
     * Hands the service the wrapped adapter and this activity, then starts downloading once
     * binding completes; downloadService stays null until then, so every other use checks it.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            downloadService = ((DownloadService.DownloadBinder) iBinder).getService();
            downloadService.setAdapter(emptyWrapperadapter);
            downloadService.setDownLoadActivity(DownLoadActivity.this);
            downloadService.startDownload();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @OnClick(R.id.downloadbtn)
    public void startStopDownload(View view) {
        // Tag "0" means downloads are running: a click stops them, relabels the button to start
        // all and sets the tag to "1"; tag "1" does the reverse. Before the service connects, a
        // click only flips the label and tag.
        if (view.getTag().equals("0")) {
            mdownloadbtn.setText(getString(R.string.startall));
            view.setTag("1");
            if (null != downloadService) {
                downloadService.stopDownLoad();
            }
        } else {
            mdownloadbtn.setText(getString(R.string.stopall));
            view.setTag("0");
            if (null != downloadService) {
                downloadService.startDownload();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.downloadmanage));

        medit.setVisibility(View.VISIBLE);
        // Cleared first because the list is static and would otherwise still hold the tasks from
        // an earlier visit.
        NewUlianCloudApplication.selectdownloadFile.clear();
        NewUlianCloudApplication.selectdownloadFile.addAll(NewUlianCloudApplication.getInstance().getAppDB().fileInfoDao().loadFileInfoByUserid(NewUlianCloudApplication.userId));
        // Rows are bound by position straight from the shared list, not from the item argument o.
        adapter = new CommonAdapter(this, R.layout.download_item, NewUlianCloudApplication.selectdownloadFile) {
            @Override
            protected void convert(ViewHolder holder, Object o, final int position) {
                final ImageView img = holder.getConvertView().findViewById(R.id.img);
                Glide.with(DownLoadActivity.this).load(NewUlianCloudApplication.selectdownloadFile.get(position).getThuml()).into(img);
                ProgressBar progressBar = holder.getConvertView().findViewById(R.id.downloadprogress);
                progressBar.setProgress((int) NewUlianCloudApplication.selectdownloadFile.get(position).getProgress());
                final ImageButton imageButton = holder.getConvertView().findViewById(R.id.select);
                // The listener keeps this bind's position, toggles that task's flag, recounts and
                // refreshes only that row.
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NewUlianCloudApplication.selectdownloadFile.get(position).isSelect()) {
                            NewUlianCloudApplication.selectdownloadFile.get(position).setSelect(false);
                        } else {
                            NewUlianCloudApplication.selectdownloadFile.get(position).setSelect(true);
                        }
                        totalSelectpics();
                        emptyWrapperadapter.notifyItemChanged(position);
                    }
                });
                if (isshowselect) {
                    //显示选择图标
                    holder.setVisible(R.id.select, true);
                    //如果已经被选中
                    if (NewUlianCloudApplication.selectdownloadFile.get(position).isSelect()) {
                        imageButton.setSelected(true);
                    } else {
                        imageButton.setSelected(false);
                    }
                } else {
                    //不显示选择图标
                    holder.setVisible(R.id.select, false);
                }

                // Speed 0 with state 1 shows the failed text with bytes so far; speed 0 in any
                // other state shows waiting with 0MB done. Sizes are byte counts divided by 1024
                // twice, so a total of 5242880 prints as 5.00MB.
                if (NewUlianCloudApplication.selectdownloadFile.get(position).getSpeed() == 0) {
                    if (NewUlianCloudApplication.selectdownloadFile.get(position).getState() == 1) {
                        holder.setText(R.id.speed, getString(R.string.faildownload));
                        holder.setText(R.id.total, String.format("%1.2fMB/%2.2fMB", NewUlianCloudApplication.selectdownloadFile.get(position).getDownSize() / 1024.0 / 1024.0, NewUlianCloudApplication.selectdownloadFile.get(position).getTotalSize() / 1024.0 / 1024.0));
                    } else {
                        holder.setText(R.id.speed, getString(R.string.waitdownload));
                        holder.setText(R.id.total, String.format("0MB/%2.2fMB", NewUlianCloudApplication.selectdownloadFile.get(position).getTotalSize() / 1024.0 / 1024.0));
                    }
                } else {
                    // A nonzero speed prints with two decimals, e.g. 12.5 becomes 12.50KB/s.
                    holder.setText(R.id.speed, String.format("%1.2fKB/s", NewUlianCloudApplication.selectdownloadFile.get(position).getSpeed()));
                    holder.setText(R.id.total, String.format("%1.2fMB/%2.2fMB", NewUlianCloudApplication.selectdownloadFile.get(position).getDownSize() / 1024.0 / 1024.0, NewUlianCloudApplication.selectdownloadFile.get(position).getTotalSize() / 1024.0 / 1024.0));
                }
            }
        };
        emptyWrapperadapter = new EmptyWrapper<>(adapter);
        emptyWrapperadapter.setEmptyView(R.layout.nodownloadview);
        mmission.setLayoutManager(new LinearLayoutManager(this));
        mmission.setAdapter(emptyWrapperadapter);
        mmission.setHasFixedSize(true);
        ((SimpleItemAnimator) mmission.getItemAnimator()).setSupportsChangeAnimations(false);
        updateUI();
        //绑定下载service
        bindService();
    }

    /**
     * 更新UI
     */

    public void updateUI() {
        // The count is the size of the whole shared list, not of the selection.
        mdownloading.setText(getString(R.string.downloading, NewUlianCloudApplication.selectdownloadFile.size()));
    }

    @OnClick(R.id.deletepermission)
    public void deletepermission(View view) {
        // With nothing selected the click does nothing.
        if (selectPicDatas.size() > 0) {
            //先暂停下载任务
            if (null != downloadService) {
                downloadService.stopDownLoad();
            }


            NewUlianCloudApplication.selectdownloadFile.removeAll(selectPicDatas);
            for (int i = 0; i < selectPicDatas.size(); i++) {
                NewUlianCloudApplication.getInstance().getAppDB().fileInfoDao().deleteFileInfo(selectPicDatas.get(i));
            }
            emptyWrapperadapter.notifyDataSetChanged();
            totalSelectpics();
            updateUI();
            //再次开启下载任务
            if (null != downloadService) {
                downloadService.startDownload();
            }
        }
    }

    //统计选中的照片
    public void totalSelectpics() {
        // Cleared first so repeated calls never count a task twice; the set is rebuilt in list
        // order from each task's select flag.
        selectPicDatas.clear();
        for (int i = 0; i < NewUlianCloudApplication.selectdownloadFile.size(); i++) {
            if (NewUlianCloudApplication.selectdownloadFile.get(i).isSelect()) {
                selectPicDatas.add(NewUlianCloudApplication.selectdownloadFile.get(i));
            }
        }
        //更新照片数量
        if (selectPicDatas.size() > 0) {
            mdeletepermission.setEnabled(true);
        } else {
            //发送广播
            Intent intent = new Intent();
            intent.setAction("com.galmeto.firstcampro.superview");
            NewUlianCloudApplication.getInstance().sendBroadcast(intent);
            mdeletepermission.setEnabled(false);
        }

        mselectedtext.setText(getString(R.string.selectedpic, selectPicDatas.size()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in initView so the connection does not outlive the activity.
        unbindService();
    }

    @OnClick(R.id.headedit)
    public void edit(View view) {

        // Tag "0" means not editing: a click enters edit mode, shows the selection bar and
        // disables delete until something is selected; tag "1" leaves edit mode and hides the bar
        // but keeps each task's select flag.
        if (view.getTag().equals("0")) {
            medit.setText(getString(R.string.cancel));
            view.setTag("1");
            isshowselect = true;
            mdeletepermission.setEnabled(false);
            mselectedLayout.setVisibility(View.VISIBLE);
        } else {
            medit.setText(getString(R.string.edit));
            view.setTag("0");
            isshowselect = false;
            mselectedLayout.setVisibility(View.GONE);
        }
        // Full refresh so every row shows or hides its select button for the new mode.
        emptyWrapperadapter.notifyDataSetChanged();
    }


    private void bindService() {
        Intent intent = new Intent(this, DownloadService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the connection callbacks
        // above fire once it is bound.
        bindService(intent, connection, BIND_AUTO_CREATE);
    }

    private void unbindService() {
        unbindService(connection);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_down_load;
    }

}
