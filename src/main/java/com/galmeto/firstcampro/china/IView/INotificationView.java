package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.model.UnReadVO;

import java.util.List;

/**
 * Callback delivering the unread message totals to the view.
 */
public interface INotificationView extends IBaseView {
    void getUnreadMessageTotal(List<UnReadVO> result);
}
