/*
 * Declares the Retrofit HTTP endpoints that read, apply and store camera parameter sets, grouped
 * by device family, plus the quick-setup list calls. Every method sends the caller's @QueryMap
 * entries as query parameters next to its own named ones. Every request body and every parameter
 * read uses the same CameraParameter_785 type. Most families follow one cycle: fetch defaults with
 * a GET getDef call, read current values by cameraId, push edits with applyPrm or the batch call,
 * and read or write a quick setup by prmId. The Uml4cn, Uml4cnS and Sy999m families instead use
 * save, batchSave, prm…Setting, prm…QuickSetup, save…QuickSetup and a GET restore. The interface
 * holds no state; Retrofit generates the implementation, and each call returns an Observable that
 * delivers the server's response.
 */
package com.galmeto.firstcampro.china.service;

import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.model.AddQuickUpBean;
import com.galmeto.firstcampro.china.model.CameraParameter_785;
import com.galmeto.firstcampro.china.bean.QuickSetupList;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CameraSettingService {


    //================================781-784-789相机参数设置====================================================
    @GET("param/getDefUml8")
    Observable<JsonResponse<CameraParameter_785>> getDefUml8(@QueryMap Map<String, Object> map,
                                               @Query("cameraId") int cameraId);

    //XG4G
    @GET("param/getDef7543xg4g")
    Observable<JsonResponse<CameraParameter_785>> getDef7543xg4g(@QueryMap Map<String, Object> map,
                                                     @Query("cameraId") int cameraId);

    @POST("param/getPrmUml8")
    Observable<JsonResponse<CameraParameter_785>> getPrmUml8(@QueryMap Map<String, Object> map,
                                               @Query("cameraId") int cameraId);

    //XG4G
    @POST("param/getPrm7543xg4g")
    Observable<JsonResponse<CameraParameter_785>> getPrm7543xg4g(@QueryMap Map<String, Object> map,
                                                     @Query("cameraId") int cameraId);

    /**
     * The converter configured on the Retrofit instance serializes the edited parameter set as the
     * request body. The reply uses the raw JsonResponse type, so the converter gets no payload
     * type and callers can rely only on the wrapper, as with the other calls declared with bare
     * JsonResponse.
     */
    @POST("param/applyPrmUml8")
    Observable<JsonResponse> applyPrmUml8(@QueryMap Map<String, Object> map,
                                          @Body CameraParameter_785 cameraParameter_785);

    /**
     * The path begins with '/', so Retrofit resolves it against the host root of the base URL and
     * drops any path segment the base URL carries, unlike the relative param/… paths; the batch
     * calls of every family share this form.
     */
    @POST("/param/batchApplyPrmSaveUml8")
    Observable<JsonResponse> batchApplyPrmSaveUml8(@QueryMap Map<String, Object> map,
                                                 @Body CameraParameter_785 cameraParameter_785);

    /**
     * Reads a quick setup addressed by prmId rather than by cameraId; the xg4g variant below takes
     * the same argument.
     */
    @POST("param/getQsUml8")
    Observable<JsonResponse<CameraParameter_785>> getQsUml8(@QueryMap Map<String, Object> map,
                                              @Query("prmId") int prmId);

    //XG4G
    @POST("param/getQs7543xg4g")
    Observable<JsonResponse<CameraParameter_785>> getQs7543xg4g(@QueryMap Map<String, Object> map,
                                                    @Query("prmId") int prmId);

    /**
     * No id parameter is declared, unlike getQsUml8, so only the body and the map carry what the
     * server needs to store this quick setup.
     */
    @POST("param/saveQsUml8")
    Observable<JsonResponse> saveQsUml8(@QueryMap Map<String, Object> map,
                                        @Body CameraParameter_785 cameraParameter_785);

    //XG4G
    @POST("param/saveQs7543xg4g")
    Observable<JsonResponse> saveQs7543xg4g(@QueryMap Map<String, Object> map,
                                            @Body CameraParameter_785 cameraParameter_785);

    /**
     * Lists the saved quick setups of one camera. Together with addQuickSetup and delQuickSetup,
     * these are the only list calls, and no family-specific variants of them exist.
     */
    @GET("param/getQuickSetups")
    Observable<JsonResponse<QuickSetupList>> getQuickSetups(@QueryMap Map<String, Object> map,
                                                            @Query("cameraId") int cameraId);

    /**
     * The title goes in the URL query, where Retrofit percent-encodes it, and a null title is left
     * out of the request. The created entry comes back as AddQuickUpBean.
     */
    @POST("param/addQuickSetup")
    Observable<JsonResponse<AddQuickUpBean>> addQuickSetup(@QueryMap Map<String, Object> map,
                                                   @Query("cameraId") int cameraId,
                                                   @Query("title") String title);

    /**
     * All ids go as one string value, so a caller deleting several setups joins them into that
     * string before the call.
     */
    @POST("param/delQuickSetup")
    Observable<JsonResponse> delQuickSetup(@QueryMap Map<String, Object> map,
                                           @Query("quickSetIds") String quickSetIds);

    //================================781-784-789相机参数设置 结束==================================================

    //================================785相机参数设置====================================================
    @GET("param/getDefUml5")
    Observable<JsonResponse<CameraParameter_785>> getDefUml5(@QueryMap Map<String, Object> map,
                                               @Query("cameraId") int cameraId);

    /**
     * Same pattern as the Uml8 calls above: getDef is a GET, the read by cameraId is a POST, and
     * edits go through applyPrm or the batch call with the whole parameter set as body.
     */
    @POST("param/getPrmUml5")
    Observable<JsonResponse<CameraParameter_785>> getPrmUml5(@QueryMap Map<String, Object> map,
                                               @Query("cameraId") int cameraId);

    @POST("param/applyPrmUml5")
    Observable<JsonResponse> applyPrmUml5(@QueryMap Map<String, Object> map,
                                          @Body CameraParameter_785 cameraParameter_785);

    @POST("/param/batchApplyPrmSaveUml5")
    Observable<JsonResponse> batchApplyPrmSaveUml5(@QueryMap Map<String, Object> map,
                                                 @Body CameraParameter_785 cameraParameter_785);

    /**
     * Quick setups of this family are likewise fetched by prmId and saved without an id argument.
     */
    @POST("param/getQsUml5")
    Observable<JsonResponse<CameraParameter_785>> getQsUml5(@QueryMap Map<String, Object> map,
                                              @Query("prmId") int prmId);

    @POST("param/saveQsUml5")
    Observable<JsonResponse> saveQsUml5(@QueryMap Map<String, Object> map,
                                        @Body CameraParameter_785 cameraParameter_785);
    //================================785相机参数设置 结束================================

    //782和785相机参数设置
    @POST("param/saveUml4cn")
    Observable<JsonResponse> saveUml4cn(@QueryMap Map<String, Object> map,@Body CameraParameter_785 cameraParameters);
    /**
     * This family has no getDef call; restoreUml4cn is its GET, and it returns a full parameter
     * set rather than only a status.
     */
    @POST("/param/batchSaveUml4cn")
    Observable<JsonResponse> batchSaveUml4cn(@QueryMap Map<String, Object> map,
                                                 @Body CameraParameter_785 cameraParameter);
    /**
     * Reads the current settings by cameraId; prmUml4cnQuickSetup below reads a quick setup by
     * prmId instead.
     */
    @POST("param/prmUml4cnSetting")
    Observable<JsonResponse<CameraParameter_785>> prmUml4cnSetting(@QueryMap Map<String, Object> map, @Query("cameraId")int cameraId);
    @POST("param/prmUml4cnQuickSetup")
    Observable<JsonResponse<CameraParameter_785>> prmUml4cnQuickSetup(@QueryMap Map<String, Object> map, @Query("prmId")int prmId);
    @POST("param/saveUml4cnQuickSetup")
    Observable<JsonResponse> saveUml4cnQuickSetup(@QueryMap Map<String, Object> map, @Body CameraParameter_785 cameraParameters);
    /**
     * Declared as GET with a parameter-set result, so the caller receives the restored values
     * directly in the response.
     */
    @GET("param/restoreUml4cn")
    Observable<JsonResponse<CameraParameter_785>> restoreUml4cn(@QueryMap Map<String, Object> map, @Query("cameraId")int cameraId);




    @GET("param/getDefUml5p")
    Observable<JsonResponse<CameraParameter_785>> getDefUml5p(@QueryMap Map<String, Object> map,
                                               @Query("cameraId") int cameraId);

    @POST("param/getPrmUml5p")
    Observable<JsonResponse<CameraParameter_785>> getPrmUml5p(@QueryMap Map<String, Object> map,
                                               @Query("cameraId") int cameraId);

    @POST("param/applyPrmUml5p")
    Observable<JsonResponse> applyPrmUml5p(@QueryMap Map<String, Object> map,
                                          @Body CameraParameter_785 cameraParameter_785);

    /**
     * The Java name and the request path differ: callers use batchApplyPrmSaveUml5p, while the
     * request goes to /param/batchApplyPrmUml5p.
     */
    @POST("/param/batchApplyPrmUml5p")
    Observable<JsonResponse> batchApplyPrmSaveUml5p(@QueryMap Map<String, Object> map,
                                                   @Body CameraParameter_785 cameraParameter_785);

    @POST("param/getQsUml5p")
    Observable<JsonResponse<CameraParameter_785>> getQsUml5p(@QueryMap Map<String, Object> map,
                                              @Query("prmId") int prmId);

    @POST("param/saveQsUml5p")
    Observable<JsonResponse> saveQsUml5p(@QueryMap Map<String, Object> map,
                                        @Body CameraParameter_785 cameraParameter_785);
    //================================785相机参数设置 结束================================

    //782和785相机参数设置
    @POST("param/saveUmlcnS")
    Observable<JsonResponse> saveUmlcnS(@QueryMap Map<String, Object> map,@Body CameraParameter_785 cameraParameters);
    /**
     * Same request shape as batchSaveUml4cn, with the parameter set as body and the path resolved
     * from the host root.
     */
    @POST("/param/batchSaveUml4cnS")
    Observable<JsonResponse> batchSaveUml4cnS(@QueryMap Map<String, Object> map,
                                             @Body CameraParameter_785 cameraParameter);
    @POST("param/prmUml4cnS")
    Observable<JsonResponse<CameraParameter_785>> prmUml4cnS(@QueryMap Map<String, Object> map, @Query("cameraId")int cameraId);
    @POST("param/prmUml4cnSQuickSetup")
    Observable<JsonResponse<CameraParameter_785>> prmUml4cnSQuickSetup(@QueryMap Map<String, Object> map, @Query("prmId")int prmId);
    @POST("param/saveUml4cnSQuickSetup")
    Observable<JsonResponse> saveUml4cnSQuickSetup(@QueryMap Map<String, Object> map, @Body CameraParameter_785 cameraParameters);
    /**
     * Returns a full parameter set for this family, like restoreUml4cn.
     */
    @GET("param/restoreUml4cnS")
    Observable<JsonResponse<CameraParameter_785>> restoreUml4cnS(@QueryMap Map<String, Object> map, @Query("cameraId")int cameraId);


    @GET("param/getDefUmw5p")
    Observable<JsonResponse<CameraParameter_785>> getDefUmw5p(@QueryMap Map<String, Object> map,
                                               @Query("cameraId") int cameraId);

    @POST("param/getPrmUmw5p")
    Observable<JsonResponse<CameraParameter_785>> getPrmUmw5p(@QueryMap Map<String, Object> map,
                                               @Query("cameraId") int cameraId);

    @POST("param/applyPrmUmw5p")
    Observable<JsonResponse> applyPrmUmw5p(@QueryMap Map<String, Object> map,
                                          @Body CameraParameter_785 cameraParameter_785);

    /**
     * Here the naming runs the other way: the method is batchApplyPrmUmw5p, and the path is
     * /param/batchApplyPrmSaveUmw5p.
     */
    @POST("/param/batchApplyPrmSaveUmw5p")
    Observable<JsonResponse> batchApplyPrmUmw5p(@QueryMap Map<String, Object> map,
                                                   @Body CameraParameter_785 cameraParameter_785);

    @POST("param/getQsUmw5p")
    Observable<JsonResponse<CameraParameter_785>> getQsUmw5p(@QueryMap Map<String, Object> map,
                                              @Query("prmId") int prmId);

    @POST("param/saveQsUmw5p")
    Observable<JsonResponse> saveQsUmw5p(@QueryMap Map<String, Object> map,
                                        @Body CameraParameter_785 cameraParameter_785);
    //================================uml7相机参数设置 开始================================

    @GET("param/getDefUml7")
    Observable<JsonResponse<CameraParameter_785>> getDefUml7(@QueryMap Map<String, Object> map,
                                                             @Query("cameraId") int cameraId);

    /**
     * The Uml7 calls repeat the six-call shape of the Uml5 group, with the same types and argument
     * order.
     */
    @POST("param/getPrmUml7")
    Observable<JsonResponse<CameraParameter_785>> getPrmUml7(@QueryMap Map<String, Object> map,
                                                             @Query("cameraId") int cameraId);

    @POST("param/applyPrmUml7")
    Observable<JsonResponse> applyPrmUml7(@QueryMap Map<String, Object> map,
                                          @Body CameraParameter_785 cameraParameter_785);

    @POST("/param/batchApplyPrmSaveUml7")
    Observable<JsonResponse> batchApplyPrmSaveUml7(@QueryMap Map<String, Object> map,
                                                   @Body CameraParameter_785 cameraParameter_785);

    @POST("param/getQsUml7")
    Observable<JsonResponse<CameraParameter_785>> getQsUml7(@QueryMap Map<String, Object> map,
                                                            @Query("prmId") int prmId);

    @POST("param/saveQsUml7")
    Observable<JsonResponse> saveQsUml7(@QueryMap Map<String, Object> map,
                                        @Body CameraParameter_785 cameraParameter_785);
    //================================uml7相机参数设置 结束=================================


    //================================海外模式相机参数设置 开始================================
    @POST("param/prmSy999mSetting")
    Observable<JsonResponse<CameraParameter_785>> prmSy999mSetting(@QueryMap Map<String, Object> map, @Query("cameraId")int cameraId);
    /**
     * Like the Uml4cn family, this one reads settings by cameraId and quick setups by prmId,
     * stores with save and batchSave, and resets with the GET restore call.
     */
    @POST("param/prmSy999mQuickSetup")
    Observable<JsonResponse<CameraParameter_785>> prmSy999mQuickSetup(@QueryMap Map<String, Object> map, @Query("prmId")int prmId);

    @POST("param/saveSy999m")
    Observable<JsonResponse> saveSy999m(@QueryMap Map<String, Object> map,@Body CameraParameter_785 cameraParameters);
    @POST("/param/batchSaveSy999m")
    Observable<JsonResponse> batchSaveSy999m(@QueryMap Map<String, Object> map,
                                             @Body CameraParameter_785 cameraParameter);

    @GET("param/restoreSy999m")
    Observable<JsonResponse<CameraParameter_785>> restoreSy999m(@QueryMap Map<String, Object> map, @Query("cameraId")int cameraId);

    /**
     * Stores a quick setup. As with the other save calls, no id argument is declared, so the body
     * and the map carry everything.
     */
    @POST("param/saveSy999mQuickSetup")
    Observable<JsonResponse> saveSy999mQuickSetup(@QueryMap Map<String, Object> map, @Body CameraParameter_785 cameraParameters);
    //================================相机参数设置 结束================================

}
