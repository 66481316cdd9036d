/*
 * Declares the help and update HTTP endpoints as Retrofit methods: the FAQ help list, feedback
 * sent with a FaqBean body, a multipart file upload and the update info. Every method takes the
 * caller's extra parameter map as query parameters and returns an Observable of JsonResponse,
 * typed when a payload is expected.
 */
package com.galmeto.firstcampro.china.service;

import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.bean.FaqBean;
import com.galmeto.firstcampro.china.model.HelpContent;
import com.galmeto.firstcampro.china.model.VersionModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface AboutService {

    /**
     * pull the help problems
     *
     * @param params
     * @return
     */
    @GET("faq/helpProblems")
    Observable<JsonResponse<List<HelpContent>>> helpProblems(@QueryMap Map<String, Object> params);

    /**
     * feedback
     *
     * @param params
     * @param faqBean
     * @return
     */
    @POST("faq/sendTs")
    Observable<JsonResponse> sendTs(@QueryMap Map<String, Object> params, @Body FaqBean faqBean);

    /**
     * upload file
     *
     * @param params
     * @param file
     * @return
     */
    @Multipart
    @POST("faq/upload")
    Observable<JsonResponse> upload(@QueryMap Map<String, Object> params, @Part MultipartBody.Part file);


    /**
     * 升级信息
     *
     * @param params
     * @return
     */
    @GET("version/updateInfo")
    Observable<JsonResponse<VersionModel>> updateInfo(@QueryMap Map<String, Object> params);
}
