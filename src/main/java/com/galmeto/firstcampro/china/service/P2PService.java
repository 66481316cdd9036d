/*
 * Retrofit interface for P2P calls: binding an order, starting a camera's live stream, and
 * fetching that stream's message. Each returns a raw JsonResponse Observable.
 */
package com.galmeto.firstcampro.china.service;

import com.galmeto.firstcampro.china.base.JsonResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Ids here are Strings, so a null id is dropped from the query. openP2P and liveStream use root
 * paths, while liveStreamMsg uses a path relative to the base URL.
 */
public interface P2PService {

    // 绑定P2P
    @POST("/p2p/openP2P")
    Observable<JsonResponse> openP2P(@QueryMap Map<String, Object> params,
                                     @Query("orderId") String orderId
    );

    // 开启P2P实时流
    @POST("/p2p/liveStream")
    Observable<JsonResponse> liveStream(@QueryMap Map<String, Object> params,
                                        @Query("cameraId") String cameraId
    );

    // P2P实时流消息
    @GET("camfile/liveStreamMsg")
    Observable<JsonResponse> liveStreamMsg(@QueryMap Map<String, Object> params,
                                           @Query("cameraId") String cameraId
    );
}
