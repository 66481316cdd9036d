/*
 * Callback a screen implements to learn that adding a camera succeeded.
 */
package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;

public interface IAddCameraView extends IBaseView {
    void addSuccess();
}
