/*
 * Presenter for the map screens. It loads weather, camera groups and label data from
 * GaoDeMapService and sends camera position, lock and address changes back, reporting each time to
 * an IGaoDeMapView callback. Read requests are unwrapped by convertResponse into typed
 * ResponseSubscriber payloads, while updates use JsonResponseSubscriber and only signal success.
 * mapList and getMapList issue the same request but deliver it in two shapes: the raw CamGroup
 * list, and a flattened MapData.
 */
package com.galmeto.firstcampro.china.presenter;

import com.galmeto.firstcampro.china.IView.IGaoDeMapView;
import com.galmeto.firstcampro.china.base.BasePresenter;
import com.galmeto.firstcampro.china.bean.MapCamera;
import com.galmeto.firstcampro.china.bean.MapData;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.model.CamLabelData;
import com.galmeto.firstcampro.china.model.CamLabelDetailData;
import com.galmeto.firstcampro.china.model.CamList;
import com.galmeto.firstcampro.china.bean.LocationBean;
import com.galmeto.firstcampro.china.model.WeatherVO;
import com.galmeto.firstcampro.china.net.JsonResponseSubscriber;
import com.galmeto.firstcampro.china.net.ResponseSubscriber;
import com.galmeto.firstcampro.china.service.GaoDeMapService;

import java.util.ArrayList;
import java.util.List;

public class GaodeMapPresenter extends BasePresenter {

    private GaoDeMapService gaoDeMapService;

    @Override
    protected void initService() {
        gaoDeMapService = (GaoDeMapService) getService(GaoDeMapService.class);
    }

    /**
     * index is passed to the service unchanged, and the returned WeatherVO goes straight to
     * getWeather.
     */
    public void getWeather(final IGaoDeMapView view, int index) {
        subscribe(view, convertResponse(gaoDeMapService.getWeather(getExtralParams(view.getContext()), index)), new ResponseSubscriber<WeatherVO>(view) {
            @Override
            public void onNext(WeatherVO weatherVO) {
                view.getWeather(weatherVO);
            }
        });
    }

    /**
     * Sends the new longitude and latitude for the camera identified by mediaDevUId. Success
     * carries no data, so the view has to keep the coordinates it sent.
     */
    public void modiLonLat(final IGaoDeMapView view, int mediaDevUId, double longitude, double latitude) {
        subscribe(view, gaoDeMapService.modiLonLat(getExtralParams(view.getContext()), mediaDevUId, longitude, latitude), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object t) {
                view.modiLonLatSuccess();
            }
        });
    }

    public void modiCoordinateLock(final IGaoDeMapView view, int id, boolean coordinateLock) {
        subscribe(view, gaoDeMapService.modiCoordinateLock(getExtralParams(view.getContext()), id, coordinateLock), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object t) {
                // Echoes the requested lock state rather than a server value, so the view updates
                // its toggle only after the server has accepted the change. coordinateLock is
                // effectively final, which lets the anonymous class capture it.
                view.modiCoordinateLockSuccess(coordinateLock);
            }
        });
    }

    public void modiLocation(final IGaoDeMapView view, int id, String dynamicLabel) {
        // The id and the new label travel together as one LocationBean body rather than as
        // separate parameters.
        LocationBean locationBean = new LocationBean(id, dynamicLabel);
        subscribe(view, gaoDeMapService.modiLocation(getExtralParams(view.getContext()), locationBean), new JsonResponseSubscriber(view) {
            @Override
            public void onSuccess(Object t) {
                view.modiAddressSuccess();
            }
        });
    }

    public void location(final IGaoDeMapView view, int id) {
        subscribe(view, gaoDeMapService.location(getExtralParams(view.getContext()), id), new JsonResponseSubscriber<CamLabelDetailData>(view) {
            @Override
            public void onSuccess(CamLabelDetailData t) {

            }
        });
    }

    public void camLabelList(final IGaoDeMapView view) {
        // Each CamLabelData holds CamLabelDetailData items, and the nested list is handed over
        // unchanged to getLabelCameraData.
        subscribe(view, convertResponse(gaoDeMapService.camLabelList(getExtralParams(view.getContext()))), new ResponseSubscriber<List<CamLabelData<CamLabelDetailData>>>(view) {
            @Override
            public void onNext(List<CamLabelData<CamLabelDetailData>> camLabelData) {
                view.getLabelCameraData(camLabelData);
            }
        });
    }

    public void mapList(final IGaoDeMapView view) {
        subscribe(view, convertResponse(gaoDeMapService.mapList(getExtralParams(view.getContext()))), new ResponseSubscriber<List<CamGroup>>(view) {
            @Override
            public void onNext(List<CamGroup> camGroups) {
                view.getCameras(camGroups);
            }
        });
    }

    /**
     * The older map's camera data (bean.MapData) from map/mapList: one MapCamera per camera with
     * its order id and coordinate lock ("1"/"0"). map/mapList carries no weather, so the weather
     * fields stay null and the older map shows none.
     */
    public void getMapList(final IGaoDeMapView view) {
        subscribe(view, convertResponse(gaoDeMapService.mapList(getExtralParams(view.getContext()))), new ResponseSubscriber<List<CamGroup>>(view) {
            @Override
            public void onNext(List<CamGroup> camGroups) {
                List<MapCamera> cameras = new ArrayList<>();
                // Flattens every group's cameras into one list, keeping group order first and then
                // camera order. A group whose camList is null is skipped instead of breaking the
                // loop.
                for (CamGroup group : camGroups) {
                    if (group.getCamList() == null) {
                        continue;
                    }
                    for (CamList cam : group.getCamList()) {
                        MapCamera camera = new MapCamera();
                        // MapCamera keeps the id and the lock as strings, so both are converted
                        // with String.valueOf; for example, order id 12 becomes "12" and lock 1
                        // becomes "1".
                        camera.setId(String.valueOf(cam.getOrderId()));
                        camera.setCoordinatelock(String.valueOf(cam.getCoordinatelock()));
                        cameras.add(camera);
                    }
                }
                // An empty CamGroup list still produces a MapData with an empty camera list, so
                // getMapList is called on every successful response.
                MapData mapData = new MapData();
                mapData.setCamlist(cameras);
                view.getMapList(mapData);
            }
        });
    }
}
