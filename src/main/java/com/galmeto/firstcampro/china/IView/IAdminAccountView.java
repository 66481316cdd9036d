/*
 * Callback a screen implements to receive the list of admin account entries loaded for it.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.model.AdminAccountBean;

import java.util.List;

public interface IAdminAccountView extends IBaseView {
    void getAdminAccount(List<AdminAccountBean> result);
}
