package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.model.CameraParameter_785;
import com.galmeto.firstcampro.china.model.QuickSetupList;

/**
 * Callbacks for camera parameters, quick setups, saving, and restore results.
 */
public interface ICameraSettingView extends IBaseView {

    void saveSuccess(String msg);

    void getCameraParams(CameraParameter_785 data);

    void getQuickSetups(QuickSetupList data);
    void saveQuickSuccess();


    void getCamerarestore(CameraParameter_785 result);
}
