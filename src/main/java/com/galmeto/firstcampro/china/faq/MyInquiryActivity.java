/*
 * Shows a paged list of inquiries fetched through FaqPresenter.list and appends each page to one
 * shared list that backs the InquiryAdapter. The list's load-more callback raises the page counter
 * before each request, and the counter goes back to 1 once the server total has been reached.
 * Failures and offline starts switch the ProgressActivity to an error page whose retry button
 * calls getData again. Tapping a row opens InquiryDetailActivity with that inquiry's Id. A
 * receiver for the push action is registered in onCreate and unregistered in onDestroy.
 */
package com.galmeto.firstcampro.china.faq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.IFaqView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.Inquiry;
import com.galmeto.firstcampro.china.bean.InquiryContent;
import com.galmeto.firstcampro.china.model.InquiryList;
import com.galmeto.firstcampro.china.model.Problem;
import com.galmeto.firstcampro.china.bean.SettingCameraList;
import com.galmeto.firstcampro.china.presenter.FaqPresenter;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.InquiryAdapter;
import com.galmeto.firstcampro.china.widget.LoadListView;
import com.galmeto.firstcampro.china.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.china.widget.ProgressActivity;

import java.util.ArrayList;
import java.util.List;

public class MyInquiryActivity extends BaseMvpActivity<FaqPresenter> implements IFaqView {

    @ViewInject(R.id.lv_my_inquiry)
    private LoadListView mLvMyInquiry;
    InquiryAdapter adapter;
    private List<Inquiry> inquirys;
    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;
    private boolean tempbool = false;
    /**
     * Number of the last page requested. It starts at 1 and is raised before each load-more
     * request, so it stays in step with what the server was asked for.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Count of failures in a row, passed to the error page. A successful page sets it back to 0.
     */
    private int retryCount = 0;
    /**
     * The receiver is created with the activity, so the same instance is registered in onCreate
     * and unregistered in onDestroy.
     */
    private aliyunReceiver receiver = new aliyunReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_inquiry_layout);
        UovBaseUtils.inject(this);
        mPresenter = new FaqPresenter();
        mPresenter.attachView(this);
        super.init(getResources().getString(R.string.module_faq_my_inquiry), R.layout.layout_back_with_icon, 0);
        // The first page is requested before the load-more listener is attached, so page 1 comes
        // from here and later pages come from onLoad.
        getData();
        registerBroadcast();
        mLvMyInquiry.setInterface(new LoadListView.IloadListener() {
            @Override
            public void onLoad() {
                // Raised first so the request below asks for the next page. With pageSize 20, the
                // second call fetches items 21 to 40.
                page++;
                mPresenter.list(MyInquiryActivity.this, page, pageSize);
            }
        });
    }


    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.lv_my_inquiry)
    private void onItemDevicesClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, InquiryDetailActivity.class);
        // position indexes inquirys directly, so the rows must follow that list's order.
        intent.putExtra("Id", inquirys.get(position).getId());
        startActivity(intent);
    }

    private void registerBroadcast() {
        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galmeto.firstcampro.china.ali_push");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void getProblems(List<Problem> result) {

    }

    @Override
    public void getInquiryProblem(InquiryContent inquiryContent) {

    }

    @Override
    public void addSuccess(String result) {

    }

    @Override
    public void getMyProblems(InquiryList result) {
        mLvMyInquiry.loadComplete();
        dismissProgressDialog();
        if (null == inquirys || inquirys.size() == 0) {
            inquirys = new ArrayList<>();
        }
        // If the server total already equals what is loaded, this reply adds nothing new, so a
        // toast is shown and page is reset. A total of 0 on the first load also takes this branch.
        if (result.getTotal() == inquirys.size()) {
            typePageProgress.showContent();
            showToast(getString(R.string.noMoreFiles));
            page = 1;
            return;
        }
        retryCount = 0;
        typePageProgress.showContent();
        inquirys.addAll(result.getContent());
        // The adapter is built once around inquirys. Later pages only notify it, because it holds
        // the same list object.
        if (adapter == null) {
            adapter = new InquiryAdapter(this, inquirys);
            mLvMyInquiry.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Example: with a total of 45 and pageSize 20, pages 1, 2 and 3 bring the count to 20, 40
        // and 45. At 45, page drops back to 1.
        if (result.getTotal() == inquirys.size()) {
            page = 1;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerBroadcast in onCreate, so the receiver does not outlive the activity.
        if (receiver != null)
            unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // No request is made without a connection. The network-error page appears only if no
        // content is showing yet, so rows already loaded stay visible.
        if (FirstCamproUtils.isNetworkConnected(this)) {
            mPresenter.list(this, page, pageSize);
        } else {
            if (!typePageProgress.isContent()) {
                typePageProgress.showNetWorkError(retryListener);
            }
        }
    }

    private FirstCamproCoreRequest.ErrorResponseListener errorResponseCallback = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String errorMsg) {
            mLvMyInquiry.loadComplete();
            dismissProgressDialog();
            // Each failure raises the count that the error page is given.
            retryCount++;
            // With tempbool set, a dialog shows the message first, and the error page appears only
            // after the dialog is dismissed.
            if (tempbool) {
                showNetErrorDialog(errorMsg, new OneButtonNetErrorDialog.INetDialogDismiss() {

                    @Override
                    public void onDismiss() {
                        tempbool = true;
                        typePageProgress.showError(retryListener, retryCount);
                    }
                });
            } else {
                typePageProgress.showError(retryListener, retryCount);
            }

        }
    };

    private View.OnClickListener retryListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            getData();
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successResponseListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            mLvMyInquiry.loadComplete();
            dismissProgressDialog();
            // A body with no content field is treated as the end of the data, not as an error.
            if (response.contains("content")) {
                Gson gson = new Gson();
                InquiryList info = gson.fromJson(response, InquiryList.class);
                // success is compared as the string true. Any other status sends its message
                // through errorResponseCallback.
                if (info.getStatus().getSuccess().equals("true")) {
                    retryCount = 0;
                    typePageProgress.showContent();
                    // A first result takes the parsed list itself; later results are appended to
                    // it.
                    if (null == inquirys || inquirys.size() == 0) {
                        inquirys = info.getContent();
                    } else {
                        inquirys.addAll(info.getContent());
                    }
                    if (adapter == null) {
                        adapter = new InquiryAdapter(MyInquiryActivity.this, inquirys);
                        mLvMyInquiry.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    errorResponseCallback.onErrorResponse(info.getStatus().getMessage());
                }
            } else {
                typePageProgress.showContent();
                // Example: onLoad raised page to 3 and the reply has no content. The toast shows
                // because 3 is above 1, then page returns to 2, which undoes that increment.
                if (page > 1) {
                    showToast(getString(R.string.noMoreFiles));
                }
                page--;
            }
        }
    };

    @Override
    public void getCamList(SettingCameraList list) {

    }


    private class aliyunReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action
                    .equals("com.galmeto.firstcampro.china.ali_push")) {
                if (null != typePageProgress && !typePageProgress.getState().equals("type_net_work_error")) {
                    typePageProgress.getState().equals("type_error");
                }
            }
        }

    }
}
