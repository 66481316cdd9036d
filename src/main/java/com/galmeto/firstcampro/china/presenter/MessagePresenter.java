/*
 * Presenter for the message center. It reads unread counts, message pages and reminder settings
 * from MessageService, and writes settings, deletions and the push device token. Two sets of
 * methods share the same service calls: those taking IMessageView, IMessageSettingView or
 * IBaseView pass the server models through, while those taking INotificationView adapt them to the
 * older notification beans (Message, bean.MessageList, EnableObject). The older status and
 * updateStatus methods map onto the single newPhotoRemind switch, so only type 2 has a real on/off
 * state.
 */
package com.galmeto.firstcampro.china.presenter;

import android.app.Activity;

import com.galmeto.firstcampro.china.IView.IMessageSettingView;
import com.galmeto.firstcampro.china.IView.IMessageView;
import com.galmeto.firstcampro.china.IView.INotificationView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BasePresenter;
import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.bean.EnableObject;
import com.galmeto.firstcampro.china.bean.Message;
import com.galmeto.firstcampro.china.model.MessageBean;
import com.galmeto.firstcampro.china.model.MessageList;
import com.galmeto.firstcampro.china.model.MessageListVO;
import com.galmeto.firstcampro.china.model.MessageSettingBean;
import com.galmeto.firstcampro.china.model.RemindData;
import com.galmeto.firstcampro.china.model.UnReadVO;
import com.galmeto.firstcampro.china.net.JsonResponseSubscriber;
import com.galmeto.firstcampro.china.net.ResponseSubscriber;
import com.galmeto.firstcampro.china.service.MessageService;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends BasePresenter {

    private MessageService messageService;

    @Override
    protected void initService() {
        messageService = (MessageService) getService(MessageService.class);
    }

    public void summary(final INotificationView view) {
        // The list of UnReadVO entries from the server is passed on unchanged.
        subscribe(view, convertResponse(messageService.summary(getExtralParams(view.getContext()))), new ResponseSubscriber<List<UnReadVO>>(view) {
            @Override
            public void onNext(List<UnReadVO> unReadVOList) {
                view.getUnreadMessageTotal(unReadVOList);
            }
        });
    }

    public void list(final IMessageView view, MessageBean messageBean) {
        subscribe(view, convertResponse(messageService.list(getExtralParams(view.getContext()), messageBean)), new ResponseSubscriber<MessageListVO>(view) {
            @Override
            public void onNext(MessageListVO messageVO) {
                view.getMessages(messageVO);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On any failure the view still receives getMessages, with null, so it can end a
                // loading state. getMessages therefore has to accept null.
                view.getMessages(null);
            }
        });
    }

    public void delType(final IMessageView view, MessageBean messageBean) {
        subscribe(view, messageService.delType(getExtralParams(view.getContext()), messageBean), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object t) {
                view.deleteSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed delete also calls getMessages(null), the same signal list sends on
                // failure, rather than a delete-specific callback.
                view.getMessages(null);
            }
        });
    }

    public void setMessage(final IMessageSettingView view, MessageSettingBean messageBean) {
        subscribe(view, messageService.setMessage(getExtralParams(view.getContext()), messageBean), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object t) {
                JsonResponse response = (JsonResponse) t;
                // Casts the untyped success value to JsonResponse so the server's resultMsg can be
                // shown.
                view.saveSuccess(response.getResultMsg());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e.getMessage() != null) {
                    // view.getContext() is cast to Activity for the tip window, so the view's
                    // context must be an Activity or this throws ClassCastException. Errors
                    // without a message show no tip.
                    PopupWindowUtil.createTipWindow((Activity) view.getContext(), e.getMessage());
                }
            }
        });
    }

    public void getMessageRemindSetting(final IMessageSettingView view) {
        subscribe(view, convertResponse(messageService.getMessageRemindSetting(getExtralParams(view.getContext()))), new ResponseSubscriber<RemindData>(view) {
            @Override
            public void onNext(RemindData dataBean) {
                view.getRemindData(dataBean);
            }
        });
    }

    public void saveDeviceId(final IBaseView view, String deviceToken, int osType) {
        subscribe(view, messageService.saveDeviceId(getExtralParams(view.getContext()), deviceToken, osType), new JsonResponseSubscriber(view) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e.getMessage() != null) {
                    // Same precondition as setMessage: the view's context must be an Activity for
                    // the tip window to be shown.
                    PopupWindowUtil.createTipWindow((Activity) view.getContext(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(Object t) {

            }
        });
    }

    //------------------ 旧版消息中心 (notifications.*) ------------------//

    /**
     * One page of one message type (1 settings, 2 new pictures, 3 customer replies, 4 system) for
     * all cameras, as the older bean.MessageList of message texts.
     */
    public void list(final INotificationView view, int page, int pageSize, int type) {
        // Builds the query from page, pageSize and type with a null first field. The arguments
        // follow the MessageBean constructor's order, not this method's.
        subscribe(view, convertResponse(messageService.list(getExtralParams(view.getContext()), new MessageBean(null, pageSize, page, type))), new ResponseSubscriber<MessageListVO>(view) {
            @Override
            public void onNext(MessageListVO messageVO) {
                List<Message> messages = new ArrayList<>();
                // A null msgList yields an empty message list rather than an error, so the view is
                // called after every successful response. Only each item's content is copied into
                // the older Message bean.
                if (messageVO.getMsgList() != null) {
                    for (MessageList item : messageVO.getMsgList()) {
                        Message message = new Message();
                        message.setContent(item.getContent());
                        messages.add(message);
                    }
                }
                // Written fully qualified because model.MessageList is already imported for the
                // items.
                com.galmeto.firstcampro.china.bean.MessageList messageList = new com.galmeto.firstcampro.china.bean.MessageList();
                messageList.setContent(messages);
                view.getMessage(messageList);
            }
        });
    }

    /**
     * Whether a message type is reminded ("1") or not ("0"). The server keeps a switch only for
     * new pictures (newPhotoRemind of msg/getMessageRemindSetting); the other types are always
     * reminded.
     */
    public void status(final INotificationView view, final int type) {
        subscribe(view, convertResponse(messageService.getMessageRemindSetting(getExtralParams(view.getContext()))), new ResponseSubscriber<RemindData>(view) {
            @Override
            public void onNext(RemindData dataBean) {
                EnableObject enableObject = new EnableObject();
                // The conditional operator binds more loosely than ||, so the whole test picks the
                // value. For example, type 3 gives "1" whatever the setting, type 2 with
                // newPhotoRemind 0 gives "0", and type 2 with newPhotoRemind 1 gives "1".
                enableObject.setEnable(type != 2 || dataBean.getNewPhotoRemind() == 1 ? "1" : "0");
                view.getStatusSuccess(enableObject);
            }
        });
    }

    /**
     * Turns the new-picture reminder on ("1") or off ("0") through camera/setMessage. Other types
     * have no switch on the server, so nothing is sent and the view is told the change failed.
     */
    public void updateStatus(final INotificationView view, int type, final String enable) {
        if (type != 2) {
            view.showToast(R.string.saveFail);
            return;
        }
        // Only the fifth constructor field is set, cast to short, and the other fields stay null.
        // "1" gives 1, and any other value, including null, gives 0, because the literal is the
        // receiver of equals.
        MessageSettingBean bean = new MessageSettingBean(null, null, null, null, (short) ("1".equals(enable) ? 1 : 0), null, null, null);
        subscribe(view, messageService.setMessage(getExtralParams(view.getContext()), bean), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object t) {
                // Echoes the requested value, not a server value, once the save succeeds.
                view.updateStatusSuccess(enable);
            }
        });
    }

    /**
     * Clears one message type for all cameras.
     */
    public void delType(final INotificationView view, int type) {
        // Only the type is set on the otherwise empty MessageBean.
        MessageBean messageBean = new MessageBean();
        messageBean.setType(type);
        subscribe(view, messageService.delType(getExtralParams(view.getContext()), messageBean), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object t) {
                view.delMessageSuccess();
            }
        });
    }
}
