/*
 * Shows one inquiry and its reply thread, loaded by numeric id through FaqPresenter and delivered
 * to getInquiryProblem. The original inquiry is turned into the first reply item so that the
 * question and the answers render in a single RecyclerView. The header fields can be folded and
 * unfolded with a toggle. The title-bar button opens CommentActivity for a result, and a
 * successful return reloads the thread. Failures follow the same pattern as the other FAQ screens:
 * a dialog on the first error, then only the error page with a retry button.
 */
package com.galmeto.firstcampro.china.faq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.IFaqView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.InquiryBase;
import com.galmeto.firstcampro.china.bean.InquiryContent;
import com.galmeto.firstcampro.china.model.InquiryList;
import com.galmeto.firstcampro.china.bean.InquiryReply;
import com.galmeto.firstcampro.china.model.Problem;
import com.galmeto.firstcampro.china.bean.SettingCameraList;
import com.galmeto.firstcampro.china.presenter.FaqPresenter;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.InquiryDetailAdapter;
import com.galmeto.firstcampro.china.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.china.widget.ProgressActivity;

import java.util.ArrayList;
import java.util.List;

public class InquiryDetailActivity extends BaseMvpActivity<FaqPresenter> implements IFaqView {
    private String id;
    /**
     * Attachment URL taken from the loaded inquiry; it stays null until the first successful load.
     */
    private String url;
    @ViewInject(R.id.tv_camera_name)
    private TextView mCameraname;
    @ViewInject(R.id.tv_time)
    private TextView mTvTime;
    @ViewInject(R.id.tv_status)
    private TextView mTvStatus;
    @ViewInject(R.id.bt_attachment)
    private Button mBtAttachment;
    @ViewInject(R.id.tv_inquiry_title)
    private TextView mTvInquiryTitle;
    @ViewInject(R.id.tv_imei)
    private TextView mTvImei;
    @ViewInject(R.id.tv_model)
    private TextView mTvProductName;
    @ViewInject(R.id.ry_reply)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;
    @ViewInject(R.id.v_attachment)
    private View mVAttachment;
    @ViewInject(R.id.tv_camera)
    private TextView mTvCamera;

    private int retryCount=0;
    @ViewInject(R.id.v_click_up_down)
    private View click_up_down;
    @ViewInject(R.id.v_line)
    private View v_line;
    @ViewInject(R.id.v_line2)
    private View v_lines;
    /**
     * Once true, later errors skip the dialog.
     */
    private boolean tempbool=false; //錯誤對話框關閉後置為true，之後的錯誤只顯示錯誤頁面
    private List<InquiryReply> replys=new ArrayList<>();
    InquiryDetailAdapter mAdapter;
    private aliyunReceiver receiver=new aliyunReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_inquiry_detail_layout);
        UovBaseUtils.inject(this);
        mPresenter = new FaqPresenter();
        mPresenter.attachView(this);
        super.init(getString(R.string.module_faq_my_inquiry),R.layout.layout_back_with_icon, R.layout.layout_right_button_with_text, getString(R.string.title_bar_btn_comment));
        LinearLayoutManager llManage=new LinearLayoutManager(this);
        llManage.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(llManage);
        // The id arrives as a string and is parsed to int in getData, so a non-numeric value
        // throws there.
        id=getIntent().getStringExtra("Id");
        getData();
        registerBroadcast();
    }
    private void registerBroadcast(){
        IntentFilter aliyunPush=new IntentFilter();
        aliyunPush.addAction("com.galmeto.firstcampro.china.ali_push");
        registerReceiver(receiver,aliyunPush);
    }

    @Override
    public void getMyProblems(InquiryList inquiryList) {

    }

    @Override
    public void addSuccess(String data) {

    }

    @Override
    public void getProblems(List<Problem> problemList) {

    }

    @Override
    public void getCamList(SettingCameraList settingCameraList) {

    }
    @Event(R.id.bt_attachment)
    private void attachment(View view) {
        Intent intent = new Intent(this, AttachMentActivity.class);
        // Before data has loaded, url is still null and the attachment screen receives no URL.
        intent.putExtra("Url", url);
        startActivity(intent);
    }

    @Event(R.id.v_click_up_down)
    //展开或收起咨询详情
    private void clickShowAndHiden(View view){
        // Visibility of the status field stands for the state of the whole header, so all these
        // views have to be toggled together to keep the check consistent.
        if(mTvStatus.getVisibility()==View.VISIBLE) {
            mVAttachment.setVisibility(View.GONE);
            v_lines.setVisibility(View.GONE);
            mTvImei.setVisibility(View.GONE);
            mTvProductName.setVisibility(View.GONE);
            mTvCamera.setVisibility(View.GONE);
            mTvStatus.setVisibility(View.GONE);
            mTvTime.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
            mCameraname.setVisibility(View.GONE);
            mTvInquiryTitle.setVisibility(View.GONE);
            //插入图片
            click_up_down.setBackgroundResource(R.mipmap.icon_swipe_down);
        }else {
            mVAttachment.setVisibility(View.VISIBLE);
            v_lines.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.VISIBLE);
            mTvImei.setVisibility(View.VISIBLE);
            mTvProductName.setVisibility(View.VISIBLE);
            mTvCamera.setVisibility(View.VISIBLE);
            mTvStatus.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
            mCameraname.setVisibility(View.VISIBLE);
            mTvInquiryTitle.setVisibility(View.VISIBLE);
            click_up_down.setBackgroundResource(R.mipmap.icon_swipe_up);
        }
    }

    @Override
    public void getInquiryProblem(InquiryContent InquiryContent) {
        retryCount=0;
        typePageProgress.showContent();
        // A fresh list is built on each load, and the adapter is cleared first so that a reload
        // after a comment does not show duplicate replies.
        replys=new ArrayList<>();
        if (mAdapter!=null){
            mAdapter.clearData();
            mAdapter.notifyDataSetChanged();
        }
        // The first element of the content list is taken as the inquiry itself; an empty list
        // throws here.
        InquiryBase inquiryBase= (InquiryBase) InquiryContent.getContent().get(0);
        bindBase(inquiryBase);
        // The original question is wrapped as a reply item so that it renders as the first bubble,
        // ahead of the server replies.
        InquiryReply inquiryReply=new InquiryReply();
        inquiryReply.setContent(inquiryBase.getContent());
        inquiryReply.setImgurl(inquiryBase.getUrl());
        inquiryReply.setOwn(inquiryBase.getOwn());
        inquiryReply.setCreationdate(inquiryBase.getCreationdate());
        replys.add(inquiryReply);
        replys.addAll(InquiryContent.getReply());
        // The list always holds at least the question item at this point, so an adapter is created
        // on the first load and updated with setData on later loads.
        if (replys!=null&&replys.size()>0){
            if (mAdapter==null){
                mAdapter=new InquiryDetailAdapter(this,replys);
                mRecyclerView.setAdapter(mAdapter);
            }else {
                mAdapter.setData(replys);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (receiver!=null){
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    private void getData(){
        if (FirstCamproUtils.isNetworkConnected(this)){
            mPresenter.inquiryDetail(this, Integer.parseInt(id));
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
    private void bindBase(InquiryBase inquiryBase){
        url=inquiryBase.getUrl();
        mTvTime.setText(inquiryBase.getCreationdate());
        // Each header line fills its value into a localized format string, for example a status
        // text placed into the "status" template.
        mTvStatus.setText(String.format(getString(R.string.module_faq_inquiry_status),inquiryBase.getStatustext()));
        mTvProductName.setText(String.format(getString(R.string.module_faq_inquiry_model),inquiryBase.getProductname()));
        mTvImei.setText(String.format(getString(R.string.inquiryImei1),inquiryBase.getCameracode()));
        mTvInquiryTitle.setText(FormatUtils.formatReceive(inquiryBase.getTitle()));
        mCameraname.setText(inquiryBase.getCameraname());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the one used in clickRight, so a comment that was sent
        // successfully triggers a reload of the thread.
        if (resultCode==RESULT_OK&&requestCode==0){
            getData();
        }
    }

    private FirstCamproCoreRequest.SuccessResponseListener successResponseListener=new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            InquiryContent inquiryContent=new Gson().fromJson(response,InquiryContent.class);
            // A response whose success field is anything other than the string "true" is forwarded
            // to the error path with the server's message.
            if (!inquiryContent.getStatus().getSuccess().equals("true")){
                errorResponseCallback.onErrorResponse(inquiryContent.getStatus().getMessage());
            }
        }
    };


    private FirstCamproCoreRequest.ErrorResponseListener errorResponseCallback=new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String message) {
            retryCount++;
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
     * 點擊右上角評論跳轉活動回復評論
     */
    @Override
    protected void clickRight() {
        Intent comment=new Intent(this, CommentActivity.class);
        // The raw string id is passed through so that the comment screen targets the same inquiry.
        comment.putExtra("Id",id);
        startActivityForResult(comment,0);
    }


    /**
     * 消息推送广播接受器
     */
    private class aliyunReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only on the push action registered above, and only while the page is not in
            // either error state.
            if (intent.getAction().equals("com.galmeto.firstcampro.china.ali_push")&&typePageProgress!=null
                    &&!typePageProgress.getState().equals("type_net_work_error")
                    &&!typePageProgress.getState().equals("type_error")){
            }
        }
    }
}
