/*
 * Callbacks reporting whether requesting a code, and then the password reset, succeeded or failed.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;

public interface IResetPwdView extends IBaseView {
    void getCodeSuccess();

    void resetSuccess();

    void getCodeFailure(String msg);

    void resetFailure(String msg);
}
