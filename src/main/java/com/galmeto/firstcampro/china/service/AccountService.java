package com.galmeto.firstcampro.china.service;

import com.galmeto.firstcampro.china.base.GuestModifyBean;
import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.model.AdminAccountBean;
import com.galmeto.firstcampro.china.model.LoginRequest;
import com.galmeto.firstcampro.china.model.LoginStatus;
import com.galmeto.firstcampro.china.model.PersonalInfo;
import com.galmeto.firstcampro.china.model.SaveUserInfoBean;
import com.galmeto.firstcampro.china.model.UpdatePwd;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * logout and subAccountList start with a slash, so Retrofit resolves them from the host root,
 * while the other paths are appended to the base URL's path. The two only coincide when the base
 * URL has no path. The params map is always sent as query parameters, even on POST. Some query
 * names differ from the Java parameter names: verifyUser sends code as "flag" and codeIdentify as
 * "name", modLoginName sends phone as "loginName", and delSubAccount sends subUserId as "id".
 * subAccountList is a POST but sends type in the query string. login and guestLogin take the same
 * LoginRequest body and both return LoginStatus.
 */
public interface AccountService {
    /**
     * auto login
     *
     * @param params
     * @return
     */
    @POST("visitingUser/autoLogin")
    Observable<JsonResponse<LoginStatus>> autoLogin(@QueryMap Map<String, Object> params);

    /**
     * verify user
     *
     * @param params
     * @param code
     * @param codeIdentify
     * @return
     */
    @GET("user/verifyUser")
    Observable<JsonResponse> verifyUser(@QueryMap Map<String, Object> params,
                                        @Query("flag") String code,
                                        @Query("name") String codeIdentify);

    /**
     * login
     *
     * @param params
     * @param loginInfo
     * @return
     */
    @POST("visitingUser/login")
    Observable<JsonResponse<LoginStatus>> login(@QueryMap Map<String, Object> params,
                                                @Body LoginRequest loginInfo);

    /**
     * guest登录
     *
     * @param params
     * @param loginInfo
     * @return
     */
    @POST("visitingUser/guestLogin")
    Observable<JsonResponse<LoginStatus>> guestLogin(@QueryMap Map<String, Object> params,
                                                     @Body LoginRequest loginInfo);

    /**
     * logout
     *
     * @param params
     * @return
     */
    @POST("/user/logout")
    Observable<JsonResponse> logout(@QueryMap Map<String, Object> params);


    /**
     * 修改pwd
     *
     * @param params
     * @param pwd
     * @return
     */
    @POST("user/modPwd")
    Observable<JsonResponse> modPwd(@QueryMap Map<String, Object> params,
                                    @Body UpdatePwd pwd);

    /**
     * update user info
     *
     * @param params
     * @param saveInfo
     * @return
     */
    @POST("user/saveApp")
    Observable<JsonResponse> saveUserInfo(@QueryMap Map<String, Object> params,
                                          @Body SaveUserInfoBean saveInfo);

    /**
     * modify login name
     *
     * @param params
     * @param phone
     * @return
     */
    @POST("user/modLoginName")
    Observable<JsonResponse> modLoginName(@QueryMap Map<String, Object> params,
                                          @Query("loginName") String phone);

    /**
     * register a sub account for the current account
     *
     * @param params
     * @param bean
     * @return
     */
    @POST("user/registerSubAccount")
    Observable<JsonResponse> registerSubAccount(@QueryMap Map<String, Object> params,
                                                @Body GuestModifyBean bean);

    /**
     * modify sub account info
     *
     * @param params
     * @param bean
     * @return
     */
    @POST("user/modSubAccount")
    Observable<JsonResponse> modSubAccount(@QueryMap Map<String, Object> params,
                                           @Body GuestModifyBean bean);

    /**
     * delete sub account
     *
     * @param params
     * @param subUserId
     * @return
     */
    @POST("user/delSubAccount")
    Observable<JsonResponse> delSubAccount(@QueryMap Map<String, Object> params,
                                           @Query("id") int subUserId);

    /**
     * retrieve user info
     *
     * @param params
     * @return
     */
    @GET("user/info")
    Observable<JsonResponse<PersonalInfo>> getUserInfo(@QueryMap Map<String, Object> params);

    /**
     * get sub account
     */
    @POST("/user/subAccountList")
    Observable<JsonResponse<List<AdminAccountBean>>> subAccountList(@QueryMap Map<String, Object> params,
                                                                    @Query("type")int type);
}
