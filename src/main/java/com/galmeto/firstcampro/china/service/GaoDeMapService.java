/*
 * Retrofit interface for camera map calls: saving a camera's coordinates, custom location or
 * coordinate lock, and reading label lists, group camera lists, one camera's map detail and its
 * weather. Each method returns an Observable of JsonResponse, typed with a model only where a
 * payload is read back, and the call is made when that Observable is subscribed.
 */
package com.galmeto.firstcampro.china.service;

import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.model.CamLabelData;
import com.galmeto.firstcampro.china.model.CamLabelDetailData;
import com.galmeto.firstcampro.china.bean.LocationBean;
import com.galmeto.firstcampro.china.model.WeatherVO;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Numeric and boolean query values are written in their string form, so modiLonLat(params, 7,
 * 31.23, 121.47) sends id=7&latitude=31.23&longitude=121.47, and modiCoordinateLock sends
 * isLock=true or isLock=false. getWeather's path starts with a slash, so Retrofit resolves it from
 * the host root, while the map/ paths resolve relative to the base URL's path.
 */
public interface GaoDeMapService {

    // 保存相机坐标
    @POST("map/modiLonLat")
    Observable<JsonResponse> modiLonLat(@QueryMap Map<String, Object> params,
                                        @Query("id") int id,
                                        @Query("latitude") double lat,
                                        @Query("longitude") double lng
    );

    // 相机位置，用户自定义位置
    @POST("map/modiLocation")
    Observable<JsonResponse> modiLocation(@QueryMap Map<String, Object> params,
                                          @Body LocationBean locationBean
    );

    // 相机坐标锁定
    @POST("map/modiCoordinateLock")
    Observable<JsonResponse> modiCoordinateLock(@QueryMap Map<String, Object> params,
                                                @Query("id") int id,
                                                @Query("isLock") boolean isLock
    );

    // 相机名称/坐标信息列表
    @GET("map/camLabelList")
    Observable<JsonResponse<List<CamLabelData<CamLabelDetailData>>>> camLabelList(@QueryMap Map<String, Object> params);

    // 相机组对应相机列表
    @GET("map/mapList")
    Observable<JsonResponse<List<CamGroup>>> mapList(@QueryMap Map<String, Object> params);

    // 地图相机详情
    @POST("map/location")
    Observable<JsonResponse<CamLabelDetailData>> location(@QueryMap Map<String, Object> params,
                                                          @Query("cameraId") int cameraId
    );

    // 天气信息
    @GET("/map/getWeather")
    Observable<JsonResponse<WeatherVO>> getWeather(@QueryMap Map<String, Object> params,
                                                   @Query("cameraId") int cameraId
    );
}
