/*
 * Retrofit interface for camera group calls: adding, deleting, renaming and reordering groups, and
 * moving one camera between groups. Each call returns an Observable of a raw JsonResponse and is
 * sent on subscription.
 */
package com.galmeto.firstcampro.china.service;

import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.model.MoveCamVO;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * All paths here start with a slash, so they resolve from the host root rather than under the base
 * URL's path. delGroup takes its ids as one String, so the caller must join several groups into
 * it, and moveGroup sends its three group ids as int query values.
 */
public interface GroupService {

    // 添加相机组
    @POST("/camGroup/add")
    Observable<JsonResponse> addGroup(@QueryMap Map<String, Object> params,
                                      @Query("name") String name
    );

    // 删除相机组
    @POST("/camGroup/del")
    Observable<JsonResponse> delGroup(@QueryMap Map<String, Object> params, @Query("ids") String ids);

    // 修改相机组名称
    @POST("/camGroup//modify")
    Observable<JsonResponse> modifyGroup(@QueryMap Map<String, Object> params,
                                         @Query("id") int id,
                                         @Query("name") String name
    );

    // 转移组内单个相机
    @POST("/camGroup/moveCam")
    Observable<JsonResponse> moveCam(@QueryMap Map<String, Object> params, @Body MoveCamVO moveCamVO);

    // 移动顺序
    @POST("/camGroup/moveGroup")
    Observable<JsonResponse> moveGroup(@QueryMap Map<String, Object> params,
                                       @Query("desGroupIdLow") int desGroupIdLow,
                                       @Query("desGroupIdUp") int desGroupIdUp,
                                       @Query("srcGroupId") int srcGroupId
    );
}
