/*
 * Retrofit interface for account calls: registration, the e-mail verification code flow, password
 * reset and password check, user name lookup, and account deletion. Every method returns an
 * Observable of a raw JsonResponse with no declared payload type, and the request is sent on
 * subscription.
 */
package com.galmeto.firstcampro.china.service;

import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.model.RegisterBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * String query values such as code, email, name, flag and password are added to the URL as query
 * text, and a null one is dropped from the request rather than sent. The int type in send and
 * checkCode is always sent. register and checkCode name their map header, but Retrofit still
 * spreads it into the query string, just as params is elsewhere.
 */
public interface SignUpService {

    // 删除账号
    @POST("user/delAccount")
    Observable<JsonResponse> delAccount(@QueryMap Map<String, Object> params);

    // 发送邮件验证码
    @POST("mail/send")
    Observable<JsonResponse> send(@QueryMap Map<String, Object> params,
                                  @Query("email") String email,
                                  @Query("type") int type
    );

    // 验证重置密码验证码：校验验证码和所填邮箱是否正确
    @GET("user/verifyCode")
    Observable<JsonResponse> verifyCode(@QueryMap Map<String, Object> params,
                                        @Query("code") String code,
                                        @Query("email") String email
    );

    // 重置密码
    @POST("visitingUser/resetPwd")
    Observable<JsonResponse> resetPwd(@QueryMap Map<String, Object> params,
                                      @Body RegisterBean registerBean
    );

    // 检查用户名是否注册
    @GET("visitingUser/verifyUser")
    Observable<JsonResponse> verifyUserName(@QueryMap Map<String, Object> params,
                                            @Query("name") String name,
                                            @Query("flag") String flag
    );

    // 普通用户注册
    @POST("visitingUser/register")
    Observable<JsonResponse> register(@QueryMap Map<String, Object> header,
                                      @Body RegisterBean registerBean
    );

    // 验证注册验证码
    @GET("visitingUser/checkCode")
    Observable<JsonResponse> checkCode(@QueryMap Map<String, Object> header,
                                       @Query("code") String code,
                                       @Query("email") String email,
                                       @Query("type") int type
    );

    // 个人信息页面检查密码
    @GET("user/verifyPassword")
    Observable<JsonResponse> verifyPassword(@QueryMap Map<String, Object> params,
                                            @Query("password") String password
    );

}
