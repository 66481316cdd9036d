/*
 * Shows the list of common problems fetched through FaqPresenter and opens ProblemDetailActivity
 * with the title and content of the tapped row. onCreate injects views and attaches the presenter
 * before getData, so the progress view and presenter exist when the first request or the offline
 * page is triggered. Results come back through getProblems, which replaces the list and resets the
 * retry counter. On failure the first error shows a dialog and, once that dialog is dismissed,
 * later errors show only the error page; the retry buttons on both pages call getData again. A
 * push broadcast receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.galmeto.firstcampro.china.faq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.IFaqView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.InquiryContent;
import com.galmeto.firstcampro.china.model.InquiryList;
import com.galmeto.firstcampro.china.model.Problem;
import com.galmeto.firstcampro.china.bean.ProblemList;
import com.galmeto.firstcampro.china.bean.SettingCameraList;
import com.galmeto.firstcampro.china.presenter.FaqPresenter;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.utils.ProblemActivityManager;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.china.widget.ProblemAdapter;
import com.galmeto.firstcampro.china.widget.ProgressActivity;

import java.util.List;

public class CommonProblemsActivity extends BaseMvpActivity<FaqPresenter> implements IFaqView {
    @ViewInject(R.id.lv_common_problems)
    private ListView mLvCommonProblems;
    private List<Problem> mproblems;
    /**
     * Number of consecutive failures, passed to the error page on each error and reset to 0 by a
     * successful load.
     */
    private int retryCount=0;
    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;
    private aliyunReceiver receiver=new aliyunReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problems_layout);
        // The presenter must be attached before getData runs, because getData calls it straight
        // away when the network is up.
        mPresenter=new FaqPresenter();
        mPresenter.attachView(this);
        ProblemActivityManager.getAppManager().addActivity(this);
        // Injection has to come before getData, which reads typePageProgress and would otherwise
        // see null.
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.module_faq_common_problems), R.layout.layout_back_with_icon,0);
        getData();
        //注册广播
        registerBroadcast();
    }

    private void registerBroadcast(){
        IntentFilter aliyunPush=new IntentFilter();
        // The action string must match the one checked in aliyunReceiver.onReceive.
        aliyunPush.addAction("com.galmeto.firstcampro.china.ali_push");
        registerReceiver(receiver,aliyunPush);
    }
    @Override
    public void getProblems(List<Problem> mproblems) {
        retryCount=0;
        typePageProgress.showContent();
        // The list is kept so that row clicks can look up the tapped problem by position.
        this.mproblems=mproblems;
        // A new adapter is built on every load, so a retry replaces the whole list instead of
        // appending to it.
        ProblemAdapter problemAdapter=new ProblemAdapter(this,mproblems);
        mLvCommonProblems.setAdapter(problemAdapter);
    }
    @Override
    public void addSuccess(String data) {

    }

    @Override
    public void getInquiryProblem(InquiryContent inquiryContent) {

    }

    @Override
    public void getMyProblems(InquiryList inquiryList) {

    }

    @Override
    public void getCamList(SettingCameraList settingCameraList) {

    }

    @Event(type = AdapterView.OnItemClickListener.class,value = R.id.lv_common_problems)
    private void onItemDevicesClick(AdapterView<?> parent, View view,int position,long id){
        Intent detail=new Intent(this,ProblemDetailActivity.class);
        // Positions map one to one onto mproblems because ProblemAdapter is given that same list.
        detail.putExtra("title",mproblems.get(position).getTitle());
        detail.putExtra("content",mproblems.get(position).getContent());
        startActivity(detail);
    }
    @Override
    protected void onDestroy() {
        // Unregistering matches the registration in onCreate and keeps the receiver from outliving
        // the activity.
        if (receiver!=null){
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * 獲取數據
     */
    private void getData(){
        // When offline and content is already on screen, nothing changes and the old list stays
        // visible; the network-error page is shown only if no content is showing yet.
        if (FirstCamproUtils.isNetworkConnected(this)){
            mPresenter.commonProblems(this);
        }else if (!typePageProgress.isContent()){
            typePageProgress.showNetWorkError(retryListener);
        }
    }

    private View.OnClickListener retryListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getData();
        }
    };

    private boolean tempbool=false; //錯誤對話框關閉後置為true，之後的錯誤只顯示錯誤頁面
    private FirstCamproCoreRequest.SuccessResponseListener successResponseListener=new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            ProblemList problemList=new Gson().fromJson(response,ProblemList.class);
            // The HTTP call can succeed while the body reports failure; any success value other
            // than the string "true" is treated as an error with the server's message.
            if (!problemList.getStatus().getSuccess().equals("true")){
                errorResponseCallback.onErrorResponse(problemList.getStatus().getMessage());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorResponseCallback=new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String message) {
            retryCount++;
            // Only the first failure gets a dialog; the page switches to the error view only after
            // the user dismisses it.
            if (!tempbool){
                showNetErrorDialog(message, new OneButtonNetErrorDialog.INetDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        tempbool=true;
                        typePageProgress.showError(retryListener,retryCount);
                    }
                });
            }else {
                typePageProgress.showError(retryListener,retryCount);
            }
        }
    };

    /**
     * 消息推送广播接受器
     */
    private class aliyunReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only on the push action registered above, and only while the page is in neither
            // the network-error nor the generic error state.
            if (intent.getAction().equals("com.galmeto.firstcampro.china.ali_push")&&typePageProgress!=null
                    &&!typePageProgress.getState().equals("type_net_work_error")
                    &&!typePageProgress.getState().equals("type_error")){
            }
        }
    }
}
