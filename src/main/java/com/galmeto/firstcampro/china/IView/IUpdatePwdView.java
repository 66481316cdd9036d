/*
 * Callback telling a screen that changing the password succeeded.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;

public interface IUpdatePwdView extends IBaseView {

    void updatePwdSuccess();
}
