/*
 * Drives a message-center list screen for one message category. Subclasses supply the title and
 * the numeric category through setTitle and setType during onCreate. onCreate attaches the
 * presenter, then requests the first page of messages and the category's reminder status; results
 * come back through the INotificationView callbacks such as getMessage, delMessageSuccess,
 * getStatusSuccess and updateStatusSuccess. The paging counters and the accumulated list are
 * shared between the scroll-load listener, getData and getMessage. The top-right menu offers
 * clearing all messages and, for categories 2 and 3, toggling reminders, each confirmed in a
 * two-button dialog before the presenter is called, while a broadcast receiver retries loading
 * when a push arrives during an error state.
 */
package com.galmeto.firstcampro.china.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.INotificationView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.BaseNewStatusObject;
import com.galmeto.firstcampro.china.bean.EnableList;
import com.galmeto.firstcampro.china.bean.EnableObject;
import com.galmeto.firstcampro.china.bean.Message;
import com.galmeto.firstcampro.china.bean.MessageList;
import com.galmeto.firstcampro.china.model.UnReadVO;
import com.galmeto.firstcampro.china.presenter.MessagePresenter;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.AlertDialog;
import com.galmeto.firstcampro.china.widget.LoadListView;
import com.galmeto.firstcampro.china.widget.MessageAdapter;
import com.galmeto.firstcampro.china.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.china.widget.ProgressActivity;
import com.galmeto.firstcampro.china.widget.TwoButtonAlertDialog;

import java.util.List;

/**
 * 消息中心页面基类
 */
public abstract class BaseMessageActivity extends BaseMvpActivity<MessagePresenter> implements INotificationView {

    @ViewInject(R.id.lv_message)
    protected LoadListView mLvMessage;
    @ViewInject(R.id.ll_no_message)
    private LinearLayout mLlNoMessage;//没有消息时提示
    protected PopupWindow popupWindow;
    List<Message> list;
    private MessageAdapter adapter;
    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;

    /**
     * Incremented on every load error, reset to 0 by a successful getMessage, and passed to
     * showError on the progress view.
     */
    private int retryCount = 0;//加载失败重试的次数

    /**
     * Set to true after a successful load, a successful clear or a successful reminder change.
     */
    private boolean isNeedFresh = false;//是否刷新上个页面

    /**
     * "1" means reminders are on: it picks the disable label and makes the toggle request send
     * "0". The value comes from the intent extra, the status request or the update callback.
     */
    protected String enable = "0";//开启设置提醒的状态

    protected String title = "";//此页面标题

    /**
     * Assigned by each subclass's setType; it picks the clear-confirmation text, hides the
     * reminder row for 1 and 4, and is sent with every presenter request.
     */
    protected int messageType = 1;//消息类型（1.设置，2.图片，3.回复，4.系统）

    /**
     * Starts at 1 and only grows; a page-1 empty result shows the empty view, while a later empty
     * page only shows a toast.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_layout);
        UovBaseUtils.inject(this);
        // setTitle must run before init because init reads title to build the header.
        setTitle();
        super.init(title, R.layout.layout_back_with_icon, R.layout.layout_right_button_with_three_point);
        // The presenter is created and attached before any request so that its callbacks have a
        // view to report to.
        mPresenter = new MessagePresenter();
        mPresenter.attachView(this);
        // setType must run before getData and status, because both send messageType and the
        // subclass may also load enable from the intent.
        setType();
        getData();
        registerBroadcast();
        mPresenter.status(this, messageType);

        //加载监听
        mLvMessage.setInterface(new LoadListView.IloadListener() {
            @Override
            public void onLoad() {
                //加载数据
                page++;
                // page was already incremented, so a later getData call from a retry or a push
                // reuses this higher page number.
                mPresenter.list(BaseMessageActivity.this, page, pageSize, messageType);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        //清除本地所有通知
        PushServiceFactory.getCloudPushService().clearNotifications();
    }

    //广播接受者
    private aliyunReceiver receiver = new aliyunReceiver();

    /**
     * 注册广播
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        // This action string must match the one compared in aliyunReceiver.onReceive.
        filter.addAction("com.galmeto.firstcampro.china.ali_push");
        registerReceiver(receiver, filter);
    }

    /**
     * 获取此页面接口数据
     */
    private void getData() {
        // When offline, the network-error page replaces the screen only if content is not already
        // shown, so an existing list stays visible.
        if (FirstCamproUtils.isNetworkConnected(this)) {
            mPresenter.list(this, page, pageSize, messageType);
        } else if (!typePageProgress.isContent()) {
            typePageProgress.showNetWorkError(retryListener);
        }
    }

    /**
     * 右上角“...”按钮点击
     */
    @Override
    protected void clickRight() {
        // The first child of the content root serves as the anchor the popup is shown against.
        final View view = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        popupWindow = PopupWindowUtil.createPopupWindow3(this, R.layout.popupwindow_notificatio_fiflter);
        TextView tvClean = (TextView) popupWindow.getContentView().findViewById(R.id.tv_clean);
        LinearLayout ll_disable = (LinearLayout) popupWindow.getContentView().findViewById(R.id.ll_disable);
        TextView tvDiable = (TextView) popupWindow.getContentView().findViewById(R.id.tv_disable);

        // For categories 2 and 3 the row label depends on enable: "1" shows the disable text,
        // anything else shows the enable text.
        if (messageType == 1 || messageType == 4) {
            //设置消息或系统消息 隐藏禁用设置
            ll_disable.setVisibility(View.GONE);
        } else {
            ll_disable.setVisibility(View.VISIBLE);
            tvDiable.setText(enable.equals("1") ? getResources().getString(R.string.module_notification_disable) : getResources().getString(R.string.module_notification_enable));
        }
        // The clear entry is greyed out while nothing is loaded, e.g. before the first successful
        // page or after a clear.
        if (null == list || list.size() <= 0) {
            tvClean.setTextColor(getResources().getColor(R.color.text_disable_click));
            tvClean.setClickable(false);
        } else {
            tvClean.setTextColor(getResources().getColor(R.color.white));
            tvClean.setClickable(true);
        }
        //如果可以点击
        if (tvClean.isClickable()) {

            tvClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭弹窗
                    popupWindow.dismiss();
                    //提示
                    String noticeTitle = "";

                    // A type outside 1–4 leaves noticeTitle empty.
                    switch (messageType) {
                        case 1:
                            noticeTitle = getString(R.string.module_notification_clean_set_message);
                            break;
                        case 2:
                            noticeTitle = getString(R.string.module_notification_clean_picture_message);
                            break;
                        case 3:
                            noticeTitle = getString(R.string.module_notification_clean_reply_message);
                            break;
                        case 4:
                            noticeTitle = getString(R.string.module_notification_clean_system_message);
                            break;
                    }

                    showTwoButtonDialog(noticeTitle, new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                        @Override
                        public void onDismiss() {
                            // The delete is sent only after the user confirms; success comes back
                            // through delMessageSuccess.
                            mPresenter.delType(BaseMessageActivity.this, messageType);
                        }
                    }, null);

                }
            });
        } else {
            // setOnClickListener makes a view clickable again, so the greyed entry still reacts,
            // but it only closes the popup.
            tvClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }

        tvDiable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭弹窗
                popupWindow.dismiss();
                //提示
                String noticeTitle = "";
                // action is used only by the default branch, which formats the generic reminder
                // text with this word and the page title.
                String action = enable.equals("1") ? getResources().getString(R.string.module_notification_disable) : getResources().getString(R.string.module_notification_enable);

                switch (messageType) {
                    case 2:
                        //图片消息
                        noticeTitle = enable.equals("1") ? getString(R.string.module_notification_disable_picture) : getString(R.string.module_notification_enable_picture);
                        break;
                    case 3:
                        //客服消息
                        noticeTitle = enable.equals("1") ? getString(R.string.module_notification_disable_reply) : getString(R.string.module_notification_enable_reply);
                        break;
                    default:
                        //其他消息
                        noticeTitle = String.format(getResources().getString(R.string.module_notification_disable_enable_reminder_text), action, title);
                        break;
                }

                showTwoButtonDialog(noticeTitle, new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        // Requests the inverse of the current state: "0" becomes "1", and any
                        // other value becomes "0".
                        mPresenter.updateStatus(BaseMessageActivity.this, messageType, enable.equals("0") ? "1" : "0");
                    }
                }, null);

            }
        });


        // The popup sits 20 px in from the right end, placed just below the header plus the status
        // bar height.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.END, 20, findViewById(R.id.ll_part_header).getHeight() + getStatusBarHeight());
    }

    @Override
    protected void onDestroy() {

        // Dismissing here keeps a popup that is still showing from outliving its activity's
        // window.
        if (popupWindow != null) {
            popupWindow.dismiss();

        }

        if (null != receiver) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();

    }

    /**
     * 记录点击重试的事件
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Re-runs getData with the current page and type.
            getData();
        }
    };

    //重试是否已经展示过加载失败弹窗
    private boolean tempbool = false;
    //获取消息接口成功
    private FirstCamproCoreRequest.SuccessResponseListener successGetMessageListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
        }
    };
    //获取消息接口失败
    private FirstCamproCoreRequest.ErrorResponseListener errorGetMessageListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMessage) {
            dismissProgressDialog();
            // Ends the list's load-more state so that a later scroll can trigger loading again.
            mLvMessage.loadComplete();
            //记录重试的次数。
            retryCount++;
            //点击重试再次错误不展示加载失败弹窗
            if (!tempbool) {
                showNetErrorDialog(errorMessage, new OneButtonNetErrorDialog.INetDialogDismiss() {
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

    //提醒接口成功
    private FirstCamproCoreRequest.SuccessResponseListener successChangeReminderStatusListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            Gson gson = new Gson();
            BaseNewStatusObject nbs = gson.fromJson(response, BaseNewStatusObject.class);
            // Success is signalled by the string "true", not a boolean.
            if (nbs.getStatus().getSuccess().equals("true")) {
                isNeedFresh = true;
                // Flips the local state: "1" becomes "0", and anything else becomes "1".
                BaseMessageActivity.this.enable = enable.equals("1") ? "0" : "1";
            } else {
                // A server-side failure is shown the same way as a transport error, as a toast of
                // the server message.
                errorChangeReminderStatusListener.onErrorResponse(nbs.getStatus().getMessage());
            }

        }
    };
    //提醒接口失败
    private FirstCamproCoreRequest.ErrorResponseListener errorChangeReminderStatusListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMessage) {
            dismissProgressDialog();
            showToast(errorMessage);
        }
    };

    //清空消息接口成功
    private FirstCamproCoreRequest.SuccessResponseListener successCleanMessageListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            Gson gson = new Gson();
            BaseNewStatusObject nbs = gson.fromJson(response, BaseNewStatusObject.class);
            // Only the failure case acts here, showing the server message as a toast.
            if (!nbs.getStatus().getSuccess().equals("true")) {
                errorChangeReminderStatusListener.onErrorResponse(nbs.getStatus().getMessage());
            }

        }
    };
    //获取提醒状态接口成功
    private FirstCamproCoreRequest.SuccessResponseListener successGetReminderStatusListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            Gson gson = new Gson();
            EnableList el = gson.fromJson(response, EnableList.class);
            if (el.getStatus().getSuccess().equals("true")) {
                //更新禁用状态
                enable = el.getContent().get(0).getEnable();
            } else {
                errorChangeReminderStatusListener.onErrorResponse(el.getStatus().getMessage());
            }

        }
    };

    /**
     * 设置标题
     */
    abstract void setTitle();

    /**
     * 设置messageType
     */
    abstract void setType();

    /**
     * 获取顶部黑色状态栏高度
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // The platform dimension is looked up by name; when it is not found the id is 0 and the
        // method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    protected void clickLeft() {
        //左上角带图标点击事件
        //消息中心页面回退需要用一个标记判断上个页面是否刷新
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void delMessageSuccess() {
        //如果清空消息成功隐藏listview(LoadListView)显示显示无数据请设为空（展示）
        isNeedFresh = true;
        // Calling clear is safe here because the clear entry is only clickable while list holds at
        // least one item.
        list.clear();
        adapter.notifyDataSetChanged();
        mLlNoMessage.setVisibility(View.VISIBLE);
        mLvMessage.setVisibility(View.GONE);
    }

    @Override
    public void getMessage(MessageList messageList) {
        mLvMessage.loadComplete();
        isNeedFresh = true;
        retryCount = 0;
        typePageProgress.showContent();
        // The returned page is merged into list. If list is empty, the response list replaces it;
        // otherwise it is appended, e.g. 20 items plus a second page of 5 gives 25.
        if (messageList.getContent().size() > 0) {
            if (list == null || list.size() == 0) {
                list = messageList.getContent();
            } else {
                list.addAll(messageList.getContent());
            }
            if (list != null && list.size() > 0) {
                mLvMessage.setVisibility(View.VISIBLE);
                mLlNoMessage.setVisibility(View.GONE);
                // The adapter is built once around list; later pages only notify it of changes.
                if (adapter == null) {
                    adapter = new MessageAdapter(this, list);
                    mLvMessage.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                mLvMessage.setVisibility(View.GONE);
                mLlNoMessage.setVisibility(View.VISIBLE);
            }
        } else {
            // An empty first page means there are no messages at all; an empty later page means
            // paging has reached the end.
            if (page == 1) {
                typePageProgress.showContent();
                mLvMessage.setVisibility(View.GONE);
                mLlNoMessage.setVisibility(View.VISIBLE);
            } else {
                showToast(getString(R.string.noMoreFiles));
            }
        }


    }

    @Override
    public void getStatusSuccess(EnableObject enableObject) {
        // Overwrites any value that setType took from the intent extra.
        enable = enableObject.getEnable();
    }

    @Override
    public void updateStatusSuccess(String enable) {
        this.enable = enable;
        // The confirmation dialog has no action on dismiss.
        showOneButtonDialog(getString(R.string.operate_success), new AlertDialog.IDialogDismiss() {
            @Override
            public void onDismiss() {
            }
        });
    }


    @Override
    public void getUnreadMessageTotal(List<UnReadVO> result) {
        //啥也不做
    }

    /**
     * 广播接受消息
     */
    private class aliyunReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.galmeto.firstcampro.china.ali_push")) {
                //推送消息到了，刷新
                if (null != typePageProgress && (typePageProgress.getState().equals("type_net_work_error") || typePageProgress.getState().equals("type_error"))) {
                    getData();
                }
            }
        }
    }

}
