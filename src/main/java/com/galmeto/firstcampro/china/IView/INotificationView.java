package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.bean.EnableObject;
import com.galmeto.firstcampro.china.bean.MessageList;
import com.galmeto.firstcampro.china.model.UnReadVO;

import java.util.List;

/**
 * Callback delivering the unread message totals to the view. The older notification screens
 * (notifications.*) also get one type's messages page by page, its reminder switch, the switch
 * change and the clearing of the type through the default methods; the newer ones never ask.
 */
public interface INotificationView extends IBaseView {
    void getUnreadMessageTotal(List<UnReadVO> result);

    default void getMessage(MessageList messageList) {
    }

    default void getStatusSuccess(EnableObject enableObject) {
    }

    default void updateStatusSuccess(String enable) {
    }

    default void delMessageSuccess() {
    }
}
