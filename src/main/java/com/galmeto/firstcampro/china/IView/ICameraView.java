package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.bean.BaseCamera;
import com.galmeto.firstcampro.china.bean.ThreePicFromHistoryModel;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.model.CameraList;

import java.util.List;

/**
 * Callbacks for camera groups, the group description list, and the chosen camera id.
 */
public interface ICameraView extends IBaseView {
    void camGroupList(List<CamGroup> camGroupList);

    void listCameraGroupDesc(CameraList camGroupList);

    void chooseCamera(String camId);

    /**
     * One camera's latest pictures of today or of the days before, for the older home screens
     * (CameraPresenter.findByType); the newer screens never ask.
     */
    default void getThreePic(ThreePicFromHistoryModel model, boolean todOrHistory, BaseCamera camera) {
    }

    default void getThreePicRailure(BaseCamera camera) {
    }
}
