/*
 * Retrofit interface for camera messages: unread counts per camera, message lists from a
 * MessageBean body, deleting messages, storing the device token, and writing or reading reminder
 * settings. Only summary, list and getMessageRemindSetting declare a payload type; the others
 * return a raw JsonResponse.
 */
package com.galmeto.firstcampro.china.service;

import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.model.MessageBean;
import com.galmeto.firstcampro.china.model.MessageListVO;
import com.galmeto.firstcampro.china.model.MessageSettingBean;
import com.galmeto.firstcampro.china.model.RemindData;
import com.galmeto.firstcampro.china.model.UnReadVO;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * list and delType post the same MessageBean type, so one bean shape carries both the list filter
 * and the delete selection. setMessage goes to camera/ rather than msg/ but uses the same base
 * URL. saveDeviceId always sends devicetype, because an int query value cannot be left out.
 */
public interface MessageService {

    // 相机消息未读数量汇总
    @GET("msg/summary")
    Observable<JsonResponse<List<UnReadVO>>> summary(@QueryMap Map<String, Object> params);

    // 消息列表
    @POST("msg/list")
    Observable<JsonResponse<MessageListVO>> list(@QueryMap Map<String, Object> params,
                                                 @Body MessageBean messageBean
    );

    // 删除指定消息
    @POST("msg/delType")
    Observable<JsonResponse> delType(@QueryMap Map<String, Object> params,
                                     @Body MessageBean messageBean
    );

    // 保存设备token
    @POST("msg/saveDeviceId")
    Observable<JsonResponse> saveDeviceId(@QueryMap Map<String, Object> params,
                                          @Query("deviceid") String deviceid,
                                          @Query("devicetype") int devicetype
    );

    // 设置消息提醒
    @POST("camera/setMessage")
    Observable<JsonResponse> setMessage(@QueryMap Map<String, Object> params, @Body MessageSettingBean bean);

    // 获取消息提醒设置
    @GET("msg/getMessageRemindSetting")
    Observable<JsonResponse<RemindData>> getMessageRemindSetting(@QueryMap Map<String, Object> params);
}
