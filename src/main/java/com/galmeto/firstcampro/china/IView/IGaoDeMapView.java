package com.galmeto.firstcampro.china.IView;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.bean.MapData;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.model.CamLabelData;
import com.galmeto.firstcampro.china.model.CamLabelDetailData;
import com.galmeto.firstcampro.china.model.WeatherVO;

import java.util.List;

/**
 * Map view callbacks covering address, coordinates, coordinate lock, weather, cameras, and labels.
 * gotoCameraMapDetail passes both the camera id and its serial.
 */
public interface IGaoDeMapView extends IBaseView {
    void modiAddressSuccess();

    void getCameras(List<CamGroup> result);

    void getWeather(WeatherVO result);

    void modiLonLatSuccess();

    void modiCoordinateLockSuccess(boolean lock);

    void gotoCameraMapDetail(int camId,String camSn);

    void getLabelCameraData(List<CamLabelData<CamLabelDetailData>> result);

    /**
     * Lock state of every camera for the older map screens (GaodeMapPresenter.getMapList); the
     * newer ones never ask for it.
     */
    default void getMapList(MapData mapData) {
    }
}
