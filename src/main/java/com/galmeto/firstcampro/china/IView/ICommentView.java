/*
 * Callback telling a screen that posting a comment succeeded.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;

public interface ICommentView extends IBaseView {
    void commentSuccess();
}
