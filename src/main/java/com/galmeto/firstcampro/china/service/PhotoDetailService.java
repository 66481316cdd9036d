/*
 * Retrofit POST declarations acting on one resource picked by resId: applying labels to it and
 * setting its like status. Each call merges the caller's shared query map with its own parameters.
 */
package com.galmeto.firstcampro.china.service;

import com.galmeto.firstcampro.china.base.BaseObjectBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PhotoDetailService {

    @POST("resource/applyLabel")
    Observable<BaseObjectBean> applyLabel(@QueryMap Map<String, Object> query, @Query("resId") int resId, @Query("labelIds") String labelIds);

    @POST("resource/like")
    Observable<BaseObjectBean> like(@QueryMap Map<String, Object> query, @Query("status") int status, @Query("resId") int resId);


}
