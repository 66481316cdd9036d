package com.galmeto.firstcampro.china.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.IView.INotificationView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.EnableObject;
import com.galmeto.firstcampro.china.bean.MessageList;
import com.galmeto.firstcampro.china.bean.NotReadMsg;
import com.galmeto.firstcampro.china.bean.NotReadMsgList;
import com.galmeto.firstcampro.china.bean.PushMsg;
import com.galmeto.firstcampro.china.message.NewPictureActivity;
import com.galmeto.firstcampro.china.message.NocificationSystemActivity;
import com.galmeto.firstcampro.china.message.SetMessageActivity;
import com.galmeto.firstcampro.china.model.UnReadVO;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.presenter.MessagePresenter;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

public class SystemNotificationActivity extends BaseMvpActivity<MessagePresenter> implements INotificationView {

    @ViewInject(R.id.rl_set_message)
    private RelativeLayout mRlSetMessage;
    @ViewInject(R.id.rl_new_picture)
    private RelativeLayout mRlNewPicture;
    @ViewInject(R.id.rl_customer_reply)
    private RelativeLayout mRlCustomerReply;
    @ViewInject(R.id.rl_system_notification)
    private RelativeLayout mRlSystemNotification;
    @ViewInject(R.id.tv_set_message_not_read_count)
    private TextView mTvSetMessageNotRead;
    @ViewInject(R.id.tv_new_picture_not_read_count)
    private TextView mTvNewPictureNotRead;
    @ViewInject(R.id.tv_customer_reply_not_read_count)
    private TextView mTvCustomerReplyNotRead;
    @ViewInject(R.id.tv_system_notification_not_read_count)
    private TextView mTvSystemNotRead;
    @ViewInject(R.id.v_set_message_disable)
    private View mVSetMessageDisable;
    @ViewInject(R.id.v_new_picture_disable)
    private View mVNewPictureDisable;
    @ViewInject(R.id.v_customer_reply_disable)
    private View mVCustomerReplyDisable;
    @ViewInject(R.id.v_system_notification_disable)
    private View mVSystemDisable;
    private List<NotReadMsg> notReadMsgs;
    private String messageType = "";
    private HashMap<String, NotReadMsg> map = new HashMap<>();

    @Event({R.id.rl_set_message, R.id.rl_new_picture, R.id.rl_customer_reply, R.id.rl_system_notification})
    private void messageActivity(View view) {
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.rl_set_message:
                intent.putExtra("Title",getResources().getString(R.string.module_notification_set_message));
                intent.setClass(this, SetMessageActivity.class);
                messageType = "1";
                break;
            case R.id.rl_new_picture:
                intent.putExtra("Title",getResources().getString(R.string.module_notification_new_picture));
                intent.setClass(this, NewPictureActivity.class);
                messageType = "2";
                break;
            case R.id.rl_customer_reply:
                intent.putExtra("Title",getResources().getString(R.string.module_notification_customer_reply));
                intent.setClass(this, CustomerReplyActivity.class);
                messageType = "3";
                break;
            case R.id.rl_system_notification:
                intent.putExtra("Title",getResources().getString(R.string.module_notification_system));
                intent.setClass(this, NocificationSystemActivity.class);
                messageType = "4";
                break;
        }
        intent.putExtra("NotReadMsg",map.get(messageType));
        startActivityForResult(intent,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notification_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.module_notification_title), R.layout.layout_back_with_icon, 0);
        mPresenter = new MessagePresenter();
        mPresenter.attachView(this);
        getData();
    }

    private void getData(){
        mPresenter.summary(this);
    }

    protected int setMsgStatus(NotReadMsg notReadMsg) {
        int type = Integer.parseInt(notReadMsg.getType());
        boolean b = notReadMsg.getEnable().equals("1");
        int count = Integer.parseInt(notReadMsg.getCount());
        switch (type){
            case 1:
                mVSetMessageDisable.setVisibility(b?View.GONE:View.VISIBLE);
                mTvSetMessageNotRead.setVisibility(count>0?View.VISIBLE:View.GONE);
                setMsg(mTvSetMessageNotRead,count);
                break;
            case 2:
                mVNewPictureDisable.setVisibility(b?View.GONE:View.VISIBLE);
                mTvNewPictureNotRead.setVisibility(count>0?View.VISIBLE:View.GONE);
                setMsg(mTvNewPictureNotRead,count);
                break;
            case 3:
                mVCustomerReplyDisable.setVisibility(b?View.GONE:View.VISIBLE);
                mTvCustomerReplyNotRead.setVisibility(count>0?View.VISIBLE:View.GONE);
                setMsg(mTvCustomerReplyNotRead,count);
                break;
            case 4:
                mVSystemDisable.setVisibility(b?View.GONE:View.VISIBLE);
                mTvSystemNotRead.setVisibility(count>0?View.VISIBLE:View.GONE);
                setMsg(mTvSystemNotRead,count);
                break;
        }
        return count;
    }

    protected void setPushMsgStatus(PushMsg pushMsg) {
        int type = Integer.parseInt(pushMsg.getType());
        int count = Integer.parseInt(pushMsg.getCount());
        switch (type){
            case 1:
                mVSetMessageDisable.setVisibility(View.GONE);
                mTvSetMessageNotRead.setVisibility(count>0?View.VISIBLE:View.GONE);
                setMsg(mTvSetMessageNotRead,count);
                break;
            case 2:
                mVNewPictureDisable.setVisibility(View.GONE);
                mTvNewPictureNotRead.setVisibility(count>0?View.VISIBLE:View.GONE);
                setMsg(mTvNewPictureNotRead,count);
                break;
            case 3:
                mVCustomerReplyDisable.setVisibility(View.GONE);
                mTvCustomerReplyNotRead.setVisibility(count>0?View.VISIBLE:View.GONE);
                setMsg(mTvCustomerReplyNotRead,count);
                break;
            case 4:
                mVSystemDisable.setVisibility(View.GONE);
                mTvSystemNotRead.setVisibility(count>0?View.VISIBLE:View.GONE);
                setMsg(mTvSystemNotRead,count);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK){
            getData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    private synchronized void setMsg(TextView textView,int count){
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        if (count > 99){
            textView.setText("99+");
            layoutParams.width = (int) getResources().getDimension(R.dimen.px_50);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.mipmap.icon_news_img_d_new);
        }else {
            textView.setText(count+"");
            layoutParams.width = (int) getResources().getDimension(R.dimen.px_36);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.mipmap.icon_news_img_s_new);
        }
        textView.setLayoutParams(layoutParams);
    }

    @Override
    protected void clickLeft() {
        Intent intent = new Intent(SystemNotificationActivity.this, MainActivity.class);
        int count = 0;
        if (mTvCustomerReplyNotRead.getVisibility() == View.VISIBLE){
            String s = mTvCustomerReplyNotRead.getText().toString();
            if (s.contains("+")){
                s = s.substring(0,2);
            }
            count += Integer.valueOf(s);
        }
        if (mTvNewPictureNotRead.getVisibility() == View.VISIBLE){
            String s = mTvNewPictureNotRead.getText().toString();
            if (s.contains("+")){
                s = s.substring(0,2);
            }
            count += Integer.valueOf(s);
        }
        if (mTvSetMessageNotRead.getVisibility() == View.VISIBLE){
            String s = mTvSetMessageNotRead.getText().toString();
            if (s.contains("+")){
                s = s.substring(0,2);
            }
            count += Integer.valueOf(s);
        }
        if (mTvSystemNotRead.getVisibility() == View.VISIBLE){
            String s = mTvSystemNotRead.getText().toString();
            if (s.contains("+")){
                s = s.substring(0,2);
            }
            count += Integer.valueOf(s);
        }
        intent.putExtra("count",count);
        setResult(RESULT_OK,intent);
        super.clickLeft();
    }

    @Override
    public void getMessage(MessageList messageList) {

    }

    private FirstCamproCoreRequest.SuccessResponseListener successGetNoReadStatusListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String jsonObject) {
            dismissProgressDialog();
            Gson gson = new Gson();
            NotReadMsgList notReadMsgList = gson.fromJson(jsonObject, NotReadMsgList.class);
            switch (notReadMsgList.getStatus().getSuccess()) {
                case "true":
                    break;
                default:
                    errorGetNoReadStatusListener.onErrorResponse(notReadMsgList.getStatus().getMessage());
                    break;
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorGetNoReadStatusListener
            = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String code) {
            dismissProgressDialog();
            showToast(code);
        }
    };

    @Override
    public void getStatusSuccess(EnableObject object) {

    }

    @Override
    public void updateStatusSuccess(String msg) {

    }

    /**
     * msg/summary gives each type's unread count but no reminder switch, so every type is shown
     * as enabled here; each list screen reads its own switch (MessagePresenter.status).
     */
    @Override
    public void getUnreadMessageTotal(List<UnReadVO> result) {
        List<NotReadMsg> msgs = new ArrayList<>();
        for (UnReadVO unRead : result) {
            NotReadMsg msg = new NotReadMsg();
            msg.setType(String.valueOf(unRead.getType()));
            msg.setCount(String.valueOf(unRead.getMsgTotal()));
            msg.setEnable("1");
            msgs.add(msg);
        }
        NotReadMsgList notReadMsgList = new NotReadMsgList();
        notReadMsgList.setContent(msgs);
        getNoReadMessageList(notReadMsgList);
    }

    public void getNoReadMessageList(NotReadMsgList notReadMsgList) {
        notReadMsgs = notReadMsgList.getContent();
        int msgNumAll = 0;
        for (NotReadMsg notReadMsg : notReadMsgs){
            int msgNum = setMsgStatus(notReadMsg);
            msgNumAll += msgNum;
            map.put(notReadMsg.getType(),notReadMsg);
        }
        ShortcutBadger.applyCount(NewUlianCloudApplication.getInstance(), msgNumAll);
    }

    @Override
    public void delMessageSuccess() {

    }
}
