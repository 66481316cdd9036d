/*
 * Callbacks reporting success or failure of account logoff and of two verification steps, each
 * failure carrying a message.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;

public interface ILogoffAccountView extends IBaseView {

    void logOffSuccess(String msg);
    void logOffFailure(String msg);
    void verifySuccess();
    void verifyPwdSuccess();
    void verifyFailure(String msg);
    void verifyPwdFailure(String msg);
}
