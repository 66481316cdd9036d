/*
 * Lists quick setups per camera product in a one-column grid and lets the user add or delete them
 * through a presenter. onCreate attaches the presenter, builds the adapter and calls getData,
 * which asks the presenter for setups when a network is present; the presenter answers through
 * getQuickUps, addSuccess and delSuccess. getQuickUps merges the returned setups with the product
 * list so each product has at least one entry in the merged list, and setNewAddQuickSetUp rebuilds
 * the adapter from it. A push broadcast receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.galmeto.firstcampro.china.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.base.common.util.LogUtil;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.IQuickSetupView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.AddQuickUpBean;
import com.galmeto.firstcampro.china.bean.Model;
import com.galmeto.firstcampro.china.model.QuickSetUp;
import com.galmeto.firstcampro.china.bean.QuickSetupList;
import com.galmeto.firstcampro.china.presenter.CameraSettingPresenter;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.AccountQuickSetupsAdapter;
import com.galmeto.firstcampro.china.widget.EditDialog;
import com.galmeto.firstcampro.china.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.china.widget.ProgressActivity;
import com.galmeto.firstcampro.china.widget.TwoButtonAlertDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AccountQuickSetupActivity extends BaseMvpActivity<CameraSettingPresenter> implements AccountQuickSetupsAdapter.IQuickSetupItemClick, IQuickSetupView {
    @ViewInject(R.id.lv_quick_setups)
    private ListView mLvQuickSetups;
    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRyPicture;
    /**
     * Counts load failures shown on the error page; getQuickUps resets it to zero.
     */
    private int retryCount = 0;
    /**
     * Becomes true after the first network-error dialog is dismissed, so later failures go
     * straight to the error page without another dialog.
     */
    private boolean tempbool = false;
    AccountQuickSetupsAdapter mAdapter;
    private List<QuickSetUp> mSetUps;
    private EditDialog editDialog;
    private String quickSetupName;
    private QuickSetupList mquickSetupList;
    /**
     * Setup awaiting deletion; delete sets it before the presenter call so delSuccess knows which
     * row to remove.
     */
    private QuickSetUp mDeleteQuickSetup;
    private aliyunReceiver receiver = new aliyunReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_quick_setup_layout);
        UovBaseUtils.inject(this);
        mPresenter = new CameraSettingPresenter();
        mPresenter.attachView(this);
        init(getResources().getString(R.string.module_account_quick_setup),R.layout.layout_back_with_icon,0);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mRyPicture.setLayoutManager(layoutManager);
        mAdapter = new AccountQuickSetupsAdapter(this,layoutManager,this);
        mRyPicture.setAdapter(mAdapter);
        getData();
        registerBroadcast();
    }

    private void registerBroadcast(){//推送广播
        IntentFilter filter  = new IntentFilter();
        filter.addAction("com.galmeto.firstcampro.china.ali_push");
        registerReceiver(receiver,filter);
    }

    /**
     * Shared by the network-error and error pages so a retry repeats the same load that onCreate
     * starts.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getData();
        }
    };

    /**
     * Called by the presenter with the loaded data. Collects the distinct product ids of existing
     * setups, then appends a placeholder setup holding only the id and name for each product that
     * has none. For example, setups for products 1, 1 and 2 with products 1, 2 and 3 give ids [1,
     * 2] and noProducts [2], so one placeholder is added for product 3.
     */
    @Override
    public void getQuickUps(QuickSetupList quickSetupList) {
       mquickSetupList = quickSetupList;
       retryCount = 0;
       typePageProgress.showContent();
       mSetUps = quickSetupList.getContent();
       // A null content list is replaced so the placeholders below have a list to append to.
       if(mSetUps == null)
           mSetUps = new ArrayList<>();
       LogUtil.i("mSetUps的大小1："+mSetUps.size());
       List<Model> list = quickSetupList.getProduct();
       List<String> productIds = new ArrayList<>();
       if(mSetUps.size()>0){
           for(int i=0;i<mSetUps.size();i++){
               if(!productIds.contains(mSetUps.get(i).getProductid())){
                   productIds.add(mSetUps.get(i).getProductid());
               }
           }
       }
       // indices of products that have no quick setup yet
       List<Integer> noProducts = new ArrayList<>();
       if(list!=null){
           if(list.size()>0){
               for(int i=0;i<list.size();i++){
                   if(productIds.size()>0){
                       if(!productIds.contains(list.get(i).getId())){
                           if(!noProducts.contains(i)){
                               noProducts.add(i);
                           }
                       }
                   }else {
                       // With no existing setups at all, every product gets a placeholder directly
                       // here, and noProducts stays empty.
                       QuickSetUp qk = new QuickSetUp();
                       qk.setProductid(list.get(i).getId());
                       qk.setProductname(list.get(i).getName());
                       mSetUps.add(qk);
                   }
               }
           }
       }
        LogUtil.i("noProducts.size---->>>>"+noProducts.size());
       if(noProducts.size()>0){
           for(int i=0;i<noProducts.size();i++){
               QuickSetUp qk = new QuickSetUp();
               // noProducts holds indices into the product list, not ids, so each placeholder
               // takes its id and name from that product entry.
               qk.setProductid(list.get(noProducts.get(i)).getId());
               qk.setProductname(list.get(noProducts.get(i)).getName());
               mSetUps.add(qk);
           }
       }
       LogUtil.i("mSetUps的大小2："+mSetUps.size());

       setNewAddQuickSetUp(mSetUps);

    }

    @Override
    public void addSuccess(AddQuickUpBean addQuickUpBean) {
        // Reloads the whole list rather than inserting the new setup locally.
        getData();
    }

    @Override
    public void delSuccess() {
        // Relies on delete having stored mDeleteQuickSetup; the adapter removes the row by product
        // name and setup.
        mAdapter.removeItem(mDeleteQuickSetup.getProductname(),mDeleteQuickSetup);
        mAdapter.notifyDataChanged();
    }

    private void getData() {
        // Offline with content already shown leaves the list as it is; offline before any content
        // shows the network-error page with a retry.
        if (FirstCamproUtils.isNetworkConnected(this))
            mPresenter.getQuickSetups(this, 0);
        else if (!typePageProgress.isContent())
            typePageProgress.showNetWorkError(retryListener);
    }

    protected void setNewAddQuickSetUp(List<QuickSetUp> mSetUps) {
        // A null or empty list returns before removeAllViews, so the adapter keeps its current
        // rows.
        if(mSetUps == null || mSetUps.size() == 0)
            return;
        mAdapter.removeAllViews();
        for (int i = 0; i < mSetUps.size(); i++) {
            // Setups whose product id is the string "300" are not shown.
            if(mSetUps.get(i).getProductid().equals("300"))
                continue;
            mAdapter.addItem(mSetUps.get(i).getProductname(), mSetUps.get(i));
        }
        mAdapter.notifyDataChanged();
    }
    /**
     * Orders setups by product name in ascending String order.
     */
    public class ReverseQuickSetupComparator implements Comparator<QuickSetUp> {
        @Override
        public int compare(QuickSetUp p1, QuickSetUp p2) {
            return p1.getProductname().compareTo(p2.getProductname());
        }
    }

    @Override
    public void delete(final QuickSetUp item, int position) {
        mDeleteQuickSetup = item;
        // The confirmation text embeds the setup title through String.format; the delete request
        // is sent from the dialog's onDismiss callback, with the setup's numeric id converted to a
        // string.
        showTwoButtonDialog(String.format(getResources().getString(R.string.module_account_quick_setup_delete), item.getTitle()), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                mPresenter.delQuickSetup(AccountQuickSetupActivity.this, String.valueOf(item.getId()));
            }
        }, null);
    }

    @Override
    public void add(final QuickSetUp item, int position) {
        // The edit dialog is created once and reused; later calls clear the previous text with
        // cleanMsg.
        if(editDialog == null)
            editDialog = new EditDialog(AccountQuickSetupActivity.this, getResources().getString(R.string.addQuickSetupTitle), null, getString(R.string.quickSetupName));
        else editDialog.cleanMsg();
        editDialog.setDialogDismiss(new EditDialog.IDialogDismiss() {
            @Override
            public void onDismiss() {
                // Null, empty or whitespace-only names are rejected with a toast; otherwise the
                // name is kept in quickSetupName and the presenter is asked for quick setups of
                // the item's product id, parsed from its string form.
                if (editDialog.getMsg() == null || editDialog.getMsg().equals("") || editDialog.getMsg().trim().length() <= 0) {
                    showToast(getString(R.string.noValidQuickSetup));
                } else {
                    quickSetupName = editDialog.getMsg();
                    mPresenter.getQuickSetups(AccountQuickSetupActivity.this, Integer.parseInt(item.getProductid()));
                }
            }
        });
        editDialog.show();
    }

    private class aliyunReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("com.galmeto.firstcampro.china.ali_push")
                    && typePageProgress!=null
                    && !typePageProgress.getState().equals("type_net_work_error")){
                typePageProgress.getState().equals("type_error");
            }
        }
    }
    private FirstCamproCoreRequest.SuccessResponseListener successGetQuickSetupListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
        }
    };
    /**
     * Each failure raises the retry count; until the first dialog has been dismissed, a failure
     * shows a network-error dialog and shows the error page only after that dialog is dismissed,
     * while later failures show the error page at once.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetQuickSetupListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            retryCount++;
            if (!tempbool) {
                showNetErrorDialog(error, new OneButtonNetErrorDialog.INetDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        tempbool = true;
                        typePageProgress.showError(retryListener, retryCount);
                    }
                });
            } else
                typePageProgress.showError(retryListener, retryCount);
        }
    };

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity is destroyed avoids
        // leaking its window.
        if (editDialog != null) {
            if (editDialog.isShowing())
                editDialog.dismiss();
            editDialog = null;
        }
        // The receiver field is set when the activity is constructed, so this unregisters the
        // receiver that onCreate registered.
        if(receiver!=null){
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }


}
