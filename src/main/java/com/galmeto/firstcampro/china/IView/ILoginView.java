/*
 * Callbacks telling a screen that login succeeded, with its status, or that logout succeeded.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.model.LoginStatus;

public interface ILoginView extends IBaseView {
    //登录成功
    void loginSuccess(LoginStatus loginStatus);
    //登出成功
    void logoutSuccess();
}
