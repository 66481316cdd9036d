package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.bean.TimeZoneList;
import com.galmeto.firstcampro.china.model.CameraParameter_785;
import com.galmeto.firstcampro.china.bean.QuickSetupList;

/**
 * Callbacks for camera parameters, quick setups, saving, and restore results.
 */
public interface ICameraSettingView extends IBaseView, ICamListView {

    void saveSuccess(String msg);

    void getCameraParams(CameraParameter_785 data);

    void getQuickSetups(QuickSetupList data);
    void saveQuickSuccess();


    void getCamerarestore(CameraParameter_785 result);

    /**
     * Time zones a camera can be set to (CameraSettingPresenter.getTimezones, asked for by the
     * older SY_999M settings only; the others ignore it).
     */
    default void getTimezones(TimeZoneList timeZones) {
    }
}
