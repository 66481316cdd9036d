/*
 * Retrofit declarations for managing labels: adding one by name, deleting one or more by id, and
 * renaming one. Each call sends the caller's query map plus its own query parameters and emits the
 * server reply as an Observable.
 */
package com.galmeto.firstcampro.china.service;

import com.galmeto.firstcampro.china.base.BaseObjectBean;
import com.galmeto.firstcampro.china.bean.QuickSetUpTagList;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SelectTagService {

    /**
     * The reply carries a QuickSetUpTagList; the delete and edit calls return an untyped
     * BaseObjectBean.
     */
    @POST("resource/addLabel")
    Observable<BaseObjectBean<QuickSetUpTagList>> addLabel(@QueryMap Map<String, Object> query, @Query("labelName") String labelName);

    /**
     * 删除标签 标签id列表 ，多个id之间用','分隔
     *
     * @param query   url参数集合
     */
    @POST("resource/delLabel")
    Observable<BaseObjectBean> delLabel(@QueryMap Map<String, Object> query, @Query("labelIds") String labelId);

    /**
     * 编辑标签名称 标签ID
     *
     * @param query     url参数集合
     * @param labelId   标签ID
     * @param labelName 需要编辑成的标签名称
     */
    @POST("resource/editLabel")
    Observable<BaseObjectBean> editLabel(@QueryMap Map<String, Object> query, @Query("labelId") String labelId, @Query("labelName") String labelName);

}
