package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;

/**
 * Callback raised once a guest account update succeeds, and once a proposed guest name has been
 * accepted (AccountPresenter.verifyUser; only the older guest screens ask for that check).
 */
public interface IEditGuestView extends IBaseView {
    void updateSuccess();

    default void verifySuccess() {
    }
}
