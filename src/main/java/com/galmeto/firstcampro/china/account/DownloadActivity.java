/*
 * Shows the current user's pending downloads and drives them through a bound DownloadService.
 * onCreate binds the service and builds the adapter over an empty list. The connection callback
 * then fills list, either from the service or, when the service holds nothing, from the
 * FileInfoDao rows belonging to the UserName setting, and registers this activity as the service's
 * listener. Row taps and the bottom bar start, cancel, select or delete entries by index, and the
 * service reports back through onLoading, onSuccess and onError, which update the same entries. On
 * destroy the listener is cleared, the service unbound, completed rows deleted and the rest
 * written back to the database.
 */
package com.galmeto.firstcampro.china.account;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galmeto.base.common.util.LogUtil;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.FileInfo;
import com.galmeto.firstcampro.china.dao.FileInfoDao;
import com.galmeto.firstcampro.china.service.DownloadService;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.DownloadAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadActivity extends BaseActivity implements DownloadAdapter.ItemClickListener, DownloadService.DownloadListener{

    @ViewInject(R.id.ll_download_bottom)
    private LinearLayout mLlDownloadBottom;

    @ViewInject(R.id.lv_download)
    private ListView mLvDownload;

    @ViewInject(R.id.tv_select_all)
    private TextView mTvSelectAll;

    @ViewInject(R.id.tv_delete)
    private TextView mTvDelete;

    @ViewInject(R.id.tv_start_or_stop_all)
    private TextView mTvStartStopAll;

    private DownloadAdapter downloadAdapter;

    /**
     * Entries checked in edit mode. The delete action removes these from list.
     */
    private List<FileInfo> selectList = new ArrayList<>();

    /**
     * True while the title bar shows Cancel and rows toggle their check mark instead of starting
     * or stopping a download.
     */
    private boolean edit = false;

    /**
     * Set true by every onLoading callback and by a single-row start. While true, a tap on a row
     * with status 2 starts nothing.
     */
    private boolean isdownloading = false;
    /**
     * Time of the last accepted or ignored click. It is shared by clickRight and onClick, so a tap
     * on either within 500 ms of a tap on the other is dropped too.
     */
    private long clicktimne = 0;

    com.galmeto.base.common.Callback.Cancelable cnaclebale;

    Map<Integer, com.galmeto.base.common.Callback.Cancelable> map = new HashMap<>();

    private TextView mTvRight;
    private Handler mHandler = new Handler();

    private Runnable startRunable;
    private Runnable cancleRunable;
    /**
     * Mirrors the start-all/stop-all button: true means the button currently offers stopping all.
     */
    private boolean alreadyStart = false;

    private Handler mDownloadHandler = new Handler();

    /**
     * The entries shown by the adapter. Indices into it are the positions exchanged with the
     * service.
     */
    private List<FileInfo> list = new ArrayList<>();


    private DownloadService downloadService;

    @Event(value = R.id.tv_start_or_stop_all)
    private void startOrStop(View view){
        Log.e("Download", "startOrStop -- A");
        // Stop branch: each index is cancelled through the service, but with no network connection
        // the entry only gets status 4 locally.
        if(alreadyStart){ //暂停所有
            //替换按钮文字
            Log.e("Download", "startOrStop -- B");
            mTvStartStopAll.setText(getResources().getString(R.string.module_account_download_start_all));
            alreadyStart = false;

            Log.e("Download", "startOrStop -- C");

            for (int i = 0; i < list.size(); i++) {
                if(!FirstCamproUtils.isNetworkConnected(this)) {
                    list.get(i).setStatus(4);
                }
                else{
                    downloadService.cancleDownload(i);
                }
            }
            isdownloading = false;
            downloadAdapter.notifyDataSetChanged();
        }else{
            // Start branch: turning off single-download mode lets the service go through the list
            // from index 0 onward.
            downloadService.setSingleDownload(false);
            mTvStartStopAll.setText(getResources().getString(R.string.module_account_download_stop_all));
            alreadyStart = true;
            // Every entry after the first gets status 0 before the download of index 0 starts.
            if(list.size()>1){
                for (int i = 1; i < list.size(); i++) {
                    list.get(i).setStatus(0);
                }
            }
            downloadService.downloadFile(0);
            downloadAdapter.notifyDataSetChanged();
        }


    }



    @Event(value = R.id.tv_select_all)
    private void selectAll(View view){
        // Nothing to select on an empty list, and the button label is left unchanged.
        if(list.size()==0){
            return;
        }

        TextView tvSelectAll = (TextView) view;
        // The button's current label decides the direction, so the label must always be set to
        // match the state. The unselect branch restores it.
        if(tvSelectAll.getText().equals(getString(R.string.module_account_download_select_all))){
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheck(true);
            }
            downloadAdapter.notifyDataSetChanged();

            // selectList is rebuilt from list rather than appended to, so repeated taps never hold
            // an entry twice.
            selectList.clear();
            selectList.addAll(list);

            // 设置删除可以使用
            mTvDelete.setText(String.format(getString(R.string.module_account_download_delete_number), selectList.size()));
            // With at least one selection, the delete button shows the count and becomes usable.
            mTvDelete.setTextColor(getResources().getColor(R.color.black_tilte_text));
            mTvDelete.setClickable(true);

            // 全选按钮，替换为全部不选
            tvSelectAll.setText(getString(R.string.module_account_download_unselect_all));
        }else{
            //全部不选
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheck(false);
            }

            downloadAdapter.notifyDataSetChanged();

            selectList.clear();

            mTvDelete.setText(String.format(getString(R.string.module_account_download_delete_number), selectList.size()));
            mTvDelete.setTextColor(getResources().getColor(R.color.gray_text_explain));
            mTvDelete.setClickable(false);

            // 全不选按钮，替换为全选
            tvSelectAll.setText(getString(R.string.module_account_download_select_all));
        }
    }

    @Event(value = R.id.tv_delete)
    private void delete(View view){
        //移除
        downloadService.deleteDownload();
        // removeAll drops every list entry that equals an entry of selectList.
        list.removeAll(selectList);

        downloadAdapter.notifyDataSetChanged();
        // An empty list leaves nothing to edit or download: edit mode ends, the service is stopped
        // and two broadcasts with fixed action strings go out application-wide.
        if(list.size()==0){
            mBtRight.setClickable(false);
            mTvRight.setTextColor(getResources().getColor(R.color.gray_text_explain));
            mTvRight.setText(R.string.title_bar_btn_edit_text);
            edit = false;
            mLlDownloadBottom.setVisibility(edit?View.VISIBLE:View.GONE);

            stopService(new Intent(this,DownloadService.class));
            Intent intent = new Intent();
            intent.setAction("com.galmeto.firstcampro.superview.PhotoDetailActivityForZoom");
            NewUlianCloudApplication.getInstance().sendBroadcast(intent);

            Intent intent_two = new Intent();
            intent_two.setAction("com.galmeto.firstcampro.superview");
            NewUlianCloudApplication.getInstance().sendBroadcast(intent_two);

            setStartButtonUnclickable();
        }

        //设置删除按钮不可操作
        mTvDelete.setClickable(false);
        // Whatever was deleted, the delete button goes back to its plain disabled label and
        // select-all is offered again, matching the cleared selectList.
        mTvDelete.setText(getString(R.string.module_account_download_delete));
        mTvDelete.setTextColor(getResources().getColor(R.color.gray_text_explain));

        mTvSelectAll.setText(getString(R.string.module_account_download_select_all));

        selectList.clear();
    }

    @Override
    protected void clickRight() {

        // 500毫秒内的重复点击忽略
        long millis = System.currentTimeMillis();
        // Debounce example: accepted at t=0, t=300 ignored, t=700 also ignored (700-300<500, as an
        // ignored click still moves the timestamp), t=1300 accepted.
        if(this.clicktimne == 0){
            this.clicktimne = millis;
        }else{
            if((millis-this.clicktimne)<500){
                this.clicktimne = millis;
                return;
            }else{
                this.clicktimne = millis;
            }
        }

        // Toggles edit mode and the right-hand label between Edit and Cancel.
        if (!edit) {
            edit = true;
            mTvRight.setText(getResources().getString(R.string.title_bar_btn_cancel_text));
        } else {
            edit = false;
            mTvRight.setText(getString(R.string.title_bar_btn_edit_text));
        }

        if(list==null){
            return;
        }

        // Entering or leaving edit mode clears every check mark and the selection, and disables
        // delete.
        if(list.size()>0){
            selectList.clear();
            mTvDelete.setText(getString(R.string.module_account_download_delete));
            mTvDelete.setTextColor(getResources().getColor(R.color.gray_text_explain));
            mTvDelete.setClickable(false);
            for (int i = 0; i < list.size(); i++) {
                FileInfo entry = list.get(i);
                entry.setCheck(false);
            }
        }
        // The adapter is told the mode so it can draw the rows for editing or downloading, and the
        // bottom bar appears only in edit mode.
        downloadAdapter.setEidt(edit);

        mLlDownloadBottom.setVisibility(edit?View.VISIBLE:View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.module_account_download), R.layout.layout_back_with_icon, R.layout.layout_right_button_with_text, getString(R.string.title_bar_btn_edit_text));

        //绑定服务
        bindService();
        mTvRight = (TextView) mBtRight.findViewById(R.id.tv_title);
        // list is still the empty field value at this point, so the edit and start-all buttons
        // start disabled. The connection callback enables them once entries exist.
        if(list.size()==0){
            mBtRight.setClickable(false);
            mTvRight.setTextColor(getResources().getColor(R.color.gray_text_explain));

            setStartButtonUnclickable();

        }else{
            mBtRight.setClickable(true);
            mTvRight.setTextColor(getResources().getColor(R.color.black_tilte_text));
        }

        // The adapter gets the field list. If the callback replaces list, it passes the new one
        // with setList.
        downloadAdapter = new DownloadAdapter(this, list);
        downloadAdapter.setItemClickListener(this);
        mLvDownload.setAdapter(downloadAdapter);


    }

    private void bindService() {
        Intent intent = new Intent(this, DownloadService.class);
        bindService(intent, connection, BIND_AUTO_CREATE);
    }

    /**
     * The listener is cleared before unbinding so that the service no longer calls back into this
     * activity once it is gone.
     */
    private void unbindService() {
        if(downloadService != null){
            downloadService.setDownloadListener(null);
        }

        unbindService(connection);
    }


    @Override
    public void onClick(int position) {
        // 500毫秒内的重复点击忽略
        long millis = System.currentTimeMillis();
        if(this.clicktimne == 0){
            this.clicktimne = millis;
        }else{
            if((millis-this.clicktimne)<500){
                this.clicktimne = millis;
                return;
            }else{
                this.clicktimne = millis;
            }
        }

        // 如果编辑状态，可以选择
        if (edit) {
            // In edit mode a tap flips the entry's check mark and keeps selectList in step: it is
            // added when checked and removed when unchecked.
            list.get(position).setCheck(!list.get(position).isCheck());
            downloadAdapter.notifyDataSetChanged();

            if(list.get(position).isCheck()){
                selectList.add(list.get(position));
            }else{
                selectList.remove(list.get(position));
            }

            // The delete button is enabled and shows the count only while something is selected.
            if(selectList.size()==0){
                mTvDelete.setClickable(false);
                mTvDelete.setText(getString(R.string.module_account_download_delete));
                mTvDelete.setTextColor(getResources().getColor(R.color.gray_text_explain));
            }else{
                mTvDelete.setClickable(true);
                mTvDelete.setText(String.format(getString(R.string.module_account_download_delete_number), selectList.size()));
                mTvDelete.setTextColor(getResources().getColor(R.color.black_tilte_text));
            }

            // The select-all label flips to unselect-all exactly when every entry is checked.
            if(selectList.size()!= list.size()){
                mTvSelectAll.setText(getString(R.string.module_account_download_select_all));
            }else{
                mTvSelectAll.setText(getString(R.string.module_account_download_unselect_all));
            }
        } else {
            //开始或暂停单个下载
            if(list.get(position).getStatus()==2 && !isdownloading){

                isdownloading = true;
                downloadService.setSingleDownload(true);
                downloadService.downloadFile(position);
            } else if(list.get(position).getStatus()==1){
                isdownloading = false;
                downloadService.cancleDownload(position);
            }
            downloadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Used whenever the list becomes empty: the start-all button is reset to its start label,
     * greyed and disabled.
     */
    private void setStartButtonUnclickable() {
        mTvStartStopAll.setText(getString(R.string.module_account_download_start_all));
        mTvStartStopAll.setTextColor(getResources().getColor(R.color.gray_text_explain));
        mTvStartStopAll.setClickable(false);
    }


    @Override
    protected void onDestroy() {
        // Unbinding comes first, and the database work follows: rows marked complete are deleted,
        // then the remaining entries, with their current fields, are written back.
        unbindService();
        //根据数据库删除complete数据

        deletCompleteFile();

        updateFileInfo();

        super.onDestroy();
    }

    private void deletCompleteFile(){

        FileInfoDao.deleteAllComplete();
    }

    private void updateFileInfo(){
        FileInfoDao.updateAll(list);
    }


    @Override
    public void onLoading(int position,long total, long current, boolean isDownloading) {

        // An index past the end of the list, for example after entries were removed, is treated as
        // 0.
        if(position>= list.size()){
            position = 0;
        }

        isdownloading = true;
        // Only progress of an active download with a non-empty list updates an entry.
        if(!isDownloading || list.size()==0){
            return;
        }
        long curtime = System.currentTimeMillis();
        if(position< list.size()){
            // The first callback for an entry records the time and byte count. Later callbacks
            // compute speed against that first sample. Example: 2048 bytes more after 1000 ms
            // gives 2048/1024 = 2, then 2*1000/1000 = 2 KB per second.
            if (list.get(position).getLastTimeStamps()!=0){
                long time = curtime - list.get(position).getLastTimeStamps();
                double sizeresult = (current - list.get(position).getLastDownloadSize())/1024;
                double speed = sizeresult * 1000 / time;
                list.get(position).setSpeed(speed);
            } else {
                list.get(position).setLastTimeStamps(curtime);
                list.get(position).setLastDownloadSize(current);
            }

            // Sizes are converted from bytes to megabytes. For example, total 10485760 and current
            // 5242880 give 10.0 and 5.0, so progress is (int)(5.0/10.0*100) = 50.
            double dtotal = total;
            double tempTotal = dtotal / 1024;
            tempTotal = tempTotal / 1024;
            double dcurrent = current;
            double tempCurrent = dcurrent / 1024;
            tempCurrent = tempCurrent / 1024;
            list.get(position).setTotalSize(tempTotal);
            list.get(position).setDownloadSize(tempCurrent);
            int progress = (int) (tempCurrent / tempTotal * 100);
            Log.i("progress",""+progress);
            // A failure while storing the progress value is only logged, so one bad update does
            // not end the callback.
            try {
                list.get(position).setProgress(progress);
            } catch (Exception e) {
                LogUtil.i("message:" + e.getMessage());
            }

            downloadAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(int position) {
        isdownloading = false;
        // The finished entry is removed by index from the adapter's list.
        downloadAdapter.getList().remove(position);
        downloadAdapter.notifyDataSetChanged();
        // When nothing remains, the start-all and edit buttons are disabled.
        if(list.size()==0){
            setStartButtonUnclickable();
            mBtRight.setClickable(false);
            mTvRight.setTextColor(getResources().getColor(R.color.gray_text_explain));
        }
    }

    @Override
    public void onError(int position,Throwable ex) {

        // Forcing alreadyStart to true makes startOrStop take its stop branch: every entry is
        // cancelled, or marked with status 4 when offline, and the button goes back to start-all.
        alreadyStart = true;
        startOrStop(mTvStartStopAll);

        // The check matches the exception class's simple name, so any class named HttpException
        // marks the failed entry with status 4.
        if(ex.getClass().getSimpleName().equalsIgnoreCase("HttpException")){
            list.get(position).setStatus(4);
            downloadAdapter.notifyDataSetChanged();
        }


        // After the failure the service is asked to continue with the next index.
        downloadService.downloadFile(position + 1);
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is the service's local DownloadBinder, so the service object is used
            // directly in this process.
            DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) iBinder;
            downloadService = binder.getService();
            downloadService.setDownloadListener(DownloadActivity.this);


            // A null list from the service is treated as empty.
            List<FileInfo> downloadList = downloadService.getList();

            if(downloadList == null){
                downloadList = new ArrayList<>();
            }


            // Only entries whose user name equals this stored setting are shown.
            String name = SharedPreferencUitls.getSetting("UserName");

            //如果服务中的下载数据是空，就从数据库中获取
            if(downloadList.size() == 0){
                List<FileInfo> tempList = FileInfoDao.getAllFiles();
                if(tempList == null){
                    tempList = new ArrayList<>();
                }
                for (int i = 0; i < tempList.size(); i++) {

                    if(name.equals(tempList.get(i).getUserName()))
                        downloadList.add(tempList.get(i));
                }

                downloadService.setList(downloadList);

                mBtRight.setClickable(false);
                mTvRight.setTextColor(getResources().getColor(R.color.gray_text_explain));

                // list is replaced by what the service now returns, which is why the adapter is
                // given the new list below.
                list = downloadService.getList();
                if(list != null && list.size() >0){
                    mBtRight.setClickable(true);
                    mTvRight.setTextColor(getResources().getColor(R.color.black_tilte_text));
                    mTvStartStopAll.setText(getResources().getString(R.string.module_account_download_start_all));
                    mTvStartStopAll.setTextColor(getResources().getColor(R.color.orange));
                    mTvStartStopAll.setClickable(true);


                    // Every entry loaded from the database gets status 2, so each one can be
                    // started by a row tap.
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).setStatus(2);


                    }
                    downloadAdapter.setList(list);
                }

            } else if(downloadList.size() > 0){

                // The service already has downloads: the user's entries are appended to the
                // existing list, which the adapter already holds.
                for (int i = 0; i < downloadList.size(); i++) {
                    FileInfo entry = downloadList.get(i);
                    if(name.equals(entry.getUserName()))
                        list.add(entry);
                }

                mBtRight.setClickable(true);
                mTvRight.setTextColor(getResources().getColor(R.color.black_tilte_text));
                downloadAdapter.setList(list);
                // Arriving with IsFromAccount true shows start-all and sets alreadyStart false.
                // Otherwise the screen assumes downloads are running, shows stop-all and sets
                // alreadyStart true.
                boolean isFromAccount = getIntent().getBooleanExtra("IsFromAccount", false);
                mTvStartStopAll.setText(getResources().getString(isFromAccount ? R.string.module_account_download_start_all : R.string.module_account_download_stop_all));

                mTvStartStopAll.setTextColor(getResources().getColor(R.color.orange));
                mTvStartStopAll.setClickable(true);
                alreadyStart = !isFromAccount;

            }


        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };


}
