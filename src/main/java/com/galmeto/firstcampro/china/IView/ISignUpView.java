/*
 * Callbacks for sign-up: username taken or free, the code request result, and registration
 * success.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;

public interface ISignUpView extends IBaseView {
    void usernameExist(String msg);

    void usernameNoExist();

    void getCodeSuccess();

    void getCodeFailure(String msg);

    void registerSuccess();
}
