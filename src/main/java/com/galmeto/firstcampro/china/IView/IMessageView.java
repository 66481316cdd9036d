/*
 * Callbacks giving a screen its loaded message list and a signal once deleting succeeds.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.model.MessageListVO;

public interface IMessageView extends IBaseView {
    void getMessages(MessageListVO result);
    void deleteSuccess();
}
