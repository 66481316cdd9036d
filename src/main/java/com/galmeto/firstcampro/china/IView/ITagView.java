/*
 * Callbacks telling a screen that editing or deleting a tag succeeded.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;

public interface ITagView extends IBaseView {
    void editSuccess();

    void delSuccess();
}
