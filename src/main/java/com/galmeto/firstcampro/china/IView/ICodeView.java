/*
 * Tells a screen whether an entered code was accepted, or rejected with a message.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;

public interface ICodeView extends IBaseView {
    void codeRight();

    void codeError(String msg);
}
