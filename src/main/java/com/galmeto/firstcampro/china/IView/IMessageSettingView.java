/*
 * Callbacks giving a screen its reminder settings and a message once saving succeeds.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.model.RemindData;

public interface IMessageSettingView extends IBaseView {
    void getRemindData(RemindData data);
    void saveSuccess(String msg);
}
