/*
 * Declares the camera-management HTTP endpoints as Retrofit methods, each returning an Observable
 * that wraps a JsonResponse. Every call takes the caller's extra parameter map as query
 * parameters, and further arguments become named query parameters, except the NewCam request body
 * and the multipart file part. Responses that carry data are typed, as camera details, camera
 * lists, album lists or an uploaded-file record, while action calls such as unbinding, restarting
 * or upgrading return an untyped JsonResponse. The restart and upgrade endpoints each have a
 * matching GET that reads the outcome of that operation for a camera.
 */
package com.galmeto.firstcampro.china.service;

import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.model.CamGroup;
import com.galmeto.firstcampro.china.model.CameraDetailVO;
import com.galmeto.firstcampro.china.model.CameraList;
import com.galmeto.firstcampro.china.model.FileVO;
import com.galmeto.firstcampro.china.model.NewCam;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit resolves paths starting with "/" against the host root, and "camfile/..." or
 * "camGroup/batchSettinglist" under the base URL's path, so the two forms reach the same address
 * only when the base URL has no path. Query names can differ from the Java names, as phoneNumbers
 * is sent as "phoneNumber" and the upload type as "flag", and a null adminUserId is left out of
 * the query.
 */
public interface CameraService {

    /**
     * adding device
     *
     * @param params
     * @param bean
     * @return
     */
    @POST("/camera/add")
    Observable<JsonResponse> add(@QueryMap Map<String, Object> params,
                                 @Body NewCam bean);

    /**
     * 查询相机详情, 根据 id
     *
     * @param params
     * @param cameraId
     * @return
     */
    @GET("/camera/getCameraDetailById")
    Observable<JsonResponse<CameraDetailVO>> getCameraDetailById(@QueryMap Map<String, Object> params,
                                                                 @Query("id") int cameraId);

    /**
     * save the camera's cycle storage setting
     *
     * @param params
     * @param isCycleStorage
     * @return
     */
    @POST("/camera/saveIsCycleStorage")
    Observable<JsonResponse> saveIsCycleStorage(@QueryMap Map<String, Object> params,
                                                @Query("cameraId") int cameraId,
                                                @Query("isCycleStorage") int isCycleStorage);

    /**
     * save recipient's phone number
     *
     * @param params
     * @param cameraId
     * @param phoneNumbers
     * @return
     */
    @POST("/param/savePhone")
    Observable<JsonResponse> savePhone(@QueryMap Map<String, Object> params,
                                       @Query("cameraId") int cameraId,
                                       @Query("phoneNumber") String phoneNumbers);

    /**
     * 相机解绑
     *
     * @param params
     * @param id
     * @return
     */
    @POST("/camera/del")
    Observable<JsonResponse> del(@QueryMap Map<String, Object> params,
                                 @Query("id") int id);

    /**
     * 清除相册云存储上的图片
     *
     * @param params
     * @param id
     * @return
     */
    @POST("/camera/clearCloudStorage")
    Observable<JsonResponse> clearCloudStorage(@QueryMap Map<String, Object> params,
                                               @Query("id") int id);

    /**
     * 获取相册列表(未读状态的图片最多的相册排在顶部)
     *
     * @param params
     * @return
     */
    @POST("/camera/listByUnread")
    Observable<JsonResponse<CameraList>> listByUnread(@QueryMap Map<String, Object> params);

    /**
     * Returns a CameraList with only the extra parameters, the same payload type listByUnread
     * returns, but through a GET rather than a POST.
     */
    @GET("/camera/listCameraGroupDesc")
    Observable<JsonResponse<CameraList>> listCameraGroupDesc(@QueryMap Map<String, Object> params);

    /**
     * 查询相机所在相册,给相机分配相册
     *
     * @param params
     * @return
     */
    @GET("/camGroup/list")
    Observable<JsonResponse<List<CamGroup>>> camGroupList(@QueryMap Map<String, Object> params);

    /**
     * 上传指定文件
     * @param params
     * @param file
     * @param type 文件类型
     * @return
     */
    @Multipart
    @POST("/camera/upload")
    Observable<JsonResponse<FileVO>> upLoadFile(@QueryMap Map<String, Object> params,
                                                @Part MultipartBody.Part file,
                                                @Query("cameraId") int cameraId,
                                                @Query("flag") int type);

    /**
     * 删除照片或者视频
     *
     * @param params
     * @param photoId
     * @return
     */
    @POST("/camera/deleteImage")
    Observable<JsonResponse> deleteImage(@QueryMap Map<String, Object> params,
                                         @Query("photoId") int photoId);


    /**
     * 重启相机
     *
     * @param params
     * @param cameraId
     * @return
     */
    @POST("camfile/restart")
    Observable<JsonResponse> restart(@QueryMap Map<String, Object> params,
                                       @Query("cameraId") int cameraId);

    /**
     * 升级相机
     *
     * @param params
     * @param cameraId
     * @return
     */
    @POST("camfile/fwUpgrade")
    Observable<JsonResponse> sendUpgradeSms(@QueryMap Map<String, Object> params,
                                       @Query("cameraId") int cameraId);

    /**
     * 获取重启操作结果
     *
     * @param params
     * @param cameraId
     * @return
     */
    @GET("camfile/restartMsg")
    Observable<JsonResponse> restartMsg(@QueryMap Map<String, Object> params,
                                            @Query("cameraId") int cameraId);
    /**
     * 获取升级操作结果
     *
     * @param params
     * @param cameraId
     * @return
     */
    @GET("camfile/upgradeMsg")
    Observable<JsonResponse> upgradeMsg(@QueryMap Map<String, Object> params,
                                       @Query("cameraId") int cameraId);
    /**
     * 获取相机分享列表
     *
     * @param params
     * @param adminUserId
     */
    @GET("/camera/adminShareApp")
    Observable<JsonResponse<List<CamGroup>>> adminCamShareList(@QueryMap Map<String, Object> params, @Query("adminUserId") Integer adminUserId);
    /**
     * 批量设置的相机列表
     *
     */
    @GET("camGroup/batchSettinglist")
    Observable<JsonResponse<List<CamGroup>>> batchSettinglist(@QueryMap Map<String, Object> params,
                                                                @Query("cameraId") int cameraId,
                                                                @Query("kernelProductId") int kernelProductId);

    /**
     * verify password
     *
     * @param params
     * @param password
     * @return
     */
    @GET("/user/verifyPassword")
    Observable<JsonResponse> verifyPassword(@QueryMap Map<String, Object> params,
                                            @Query("password") String password);
}
