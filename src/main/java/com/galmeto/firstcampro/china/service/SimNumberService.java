package com.galmeto.firstcampro.china.service;

import com.galmeto.firstcampro.china.base.BaseObjectBean;
import com.galmeto.firstcampro.china.bean.PhoneAreaList;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * getCountries is a GET and savePhone is a POST. Both add the shared query map, and savePhone
 * sends the number as a string, so leading zeros are kept.
 */
public interface SimNumberService {
    /**
     * 获取国家列表
     * @param query 查询条件
     * @return 结果集
     */
    @GET("param/getCountries")
    Observable<BaseObjectBean<PhoneAreaList>>getCountries(@QueryMap Map<String, Object> query);

    /**
     * 保存啊，SIM卡号
     * @param query 查询条件
     * @param cameraId 设备ID
     * @param countryId 国家Id
     * @return 结果集
     */
    @POST("param/savePhone")
    Observable<BaseObjectBean> savePhone(@QueryMap Map<String, Object> query,@Query("cameraId") int cameraId,
                                                 @Query("countryId") int countryId,@Query("phoneNumber") String phoneNumber);

}
