package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.bean.SettingCameraList;

/**
 * Callback of the older screens that ask for the account's cameras with their reminder settings
 * (CameraSettingPresenter.getCamList, SuperViewPresenter.getCamList). Views that never ask for the
 * list keep the default, which ignores it.
 */
public interface ICamListView extends IBaseView {
    default void getCamList(SettingCameraList cameraList) {
    }
}
