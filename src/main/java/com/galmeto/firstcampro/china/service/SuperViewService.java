/*
 * Retrofit interface for resources: managing labels and applying them, marking resources read or
 * liked, querying and counting with complex filters, listing unread items, requesting originals,
 * and deleting resources. Each method returns an Observable of JsonResponse, with a model type
 * only on getLabels, both complexQuery overloads, complexCount and getUnreadList. The same
 * BatchDelResVO body type serves batchApplyLabel, applyLabel and del, so one bean shape carries
 * both label application and delete selections. Requests go out when the Observable is subscribed,
 * with params merged into each query string.
 */
package com.galmeto.firstcampro.china.service;

import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.model.BatchDelResVO;
import com.galmeto.firstcampro.china.model.ComplexCountData;
import com.galmeto.firstcampro.china.model.ComplexCountVO;
import com.galmeto.firstcampro.china.model.ComplexQueryData;
import com.galmeto.firstcampro.china.model.ComplexQueryVO;
import com.galmeto.firstcampro.china.model.TagData;
import com.galmeto.firstcampro.china.model.UnReadBean;
import com.galmeto.firstcampro.china.model.UnReadList;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The two complexQuery overloads post to the same endpoint, and Java picks one at compile time
 * from the argument's static type, so a bare null argument would be ambiguous and fail to compile.
 * delLabel sends labelIds as one String, so the caller must join several ids. like(params, true,
 * 42) adds isLike=true&resId=42. Slash-led paths resolve from the host root, while editLabel,
 * getLabels, delLabel, batchApplyLabel, applyLabel and del resolve under the base URL's path.
 * getOriginal and originalMsg take a resource id; accquire and accquireMsg take a camera id.
 */
public interface SuperViewService {

    // 修改标签
    @POST("resource/editLabel")
    Observable<JsonResponse> editLabel(@QueryMap Map<String, Object> params,
                                       @Query("labelId") int labelId,
                                       @Query("labelName") String labelName
    );

    // 获取标签列表
    @GET("resource/getLabels")
    Observable<JsonResponse<List<TagData>>> getLabels(@QueryMap Map<String, Object> params);

    // 删除标签(根据标签id进行删除)
    @POST("resource/delLabel")
    Observable<JsonResponse> delLabel(@QueryMap Map<String, Object> params,
                                      @Query("labelIds") String id
    );

    // 标签批量应用
    @POST("resource/batchApplyLabel")
    Observable<JsonResponse> batchApplyLabel(@QueryMap Map<String, Object> params,
                                             @Body BatchDelResVO batchDelResVO
    );

    // 标签应用
    @POST("resource/applyLabel")
    Observable<JsonResponse> applyLabel(@QueryMap Map<String, Object> params,
                                        @Body BatchDelResVO batchDelResVO
    );

    // 已读
    @POST("/resource/setRead")
    Observable<JsonResponse> setRead(@QueryMap Map<String, Object> params,
                                     @Query("resId") int resId
    );

    // 标记喜欢
    @POST("/resource/like")
    Observable<JsonResponse> like(@QueryMap Map<String, Object> params,
                                  @Query("isLike") boolean isLike,
                                  @Query("resId") int resId
    );
    // 新建标签
    @POST("/resource/addLabel")
    Observable<JsonResponse> addLabel(@QueryMap Map<String, Object> params,
                                       @Query("labelName") String labelName);

    // 复杂查询
    @POST("/resource/complexQuery")
    Observable<JsonResponse<List<ComplexQueryData>>> complexQuery(@QueryMap Map<String, Object> params,
                                                                  @Body ComplexQueryVO complexQueryVO
    );

    // 复杂查询（旧页面：按页码；Gson 只写声明类型的字段，所以旧页面的查询条件要用自己的类型发送）
    @POST("/resource/complexQuery")
    Observable<JsonResponse<List<ComplexQueryData>>> complexQuery(@QueryMap Map<String, Object> params,
                                                                  @Body com.galmeto.firstcampro.china.bean.ComplexQueryVO complexQueryVO
    );

    // 复杂查询数量统计
    @POST("/resource/complexCount")
    Observable<JsonResponse<ComplexCountData>> complexCount(@QueryMap Map<String, Object> params,
                                                       @Body ComplexCountVO complexCountVO
    );

    // 未读消息列表
    @POST("/resource/getUnreadList")
    Observable<JsonResponse<UnReadList>> getUnreadList(@QueryMap Map<String, Object> params,
                                                       @Body UnReadBean unReadBean
    );

    // 索取原片
    @POST("/camfile/getOriginal")
    Observable<JsonResponse> getOriginal(@QueryMap Map<String, Object> params,
                                         @Query("resId") int resId
    );

    // 原片信息消息
    @GET("/camfile/originalMsg")
    Observable<JsonResponse> originalMsg(@QueryMap Map<String, Object> params,
                                         @Query("resId") int resId
    );

    // 直接索取原片
    @POST("/camfile/accquire")
    Observable<JsonResponse> accquire(@QueryMap Map<String, Object> params,
                                      @Query("cameraId") int cameraId
    );

    // 直接索取原片消息
    @GET("/camfile/accquireMsg")
    Observable<JsonResponse> accquireMsg(@QueryMap Map<String, Object> params,
                                      @Query("cameraId") int cameraId
    );


    // 资源批量删除
    @POST("resource/del")
    Observable<JsonResponse> del(@QueryMap Map<String, Object> params,
                                 @Body BatchDelResVO batchDelResVO
    );

}
