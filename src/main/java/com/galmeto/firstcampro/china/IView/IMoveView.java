/*
 * Callback telling a screen that a move request succeeded.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;

public interface IMoveView extends IBaseView {
    void moveSuccess();
}
