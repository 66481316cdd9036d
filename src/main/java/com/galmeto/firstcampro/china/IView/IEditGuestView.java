package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;

/**
 * Callback raised once a guest account update succeeds.
 */
public interface IEditGuestView extends IBaseView {
    void updateSuccess();
}
