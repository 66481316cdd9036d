/*
 * Retrofit interface for the FAQ endpoints under faq/. Each method returns an RxJava Observable of
 * JsonResponse, so a request goes out only when a caller subscribes. add and comment post their
 * bean as the request body, while the other three send only query values.
 */
package com.galmeto.firstcampro.china.service;

import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.model.CommentBean;
import com.galmeto.firstcampro.china.model.FaqProblemBean;
import com.galmeto.firstcampro.china.bean.InquiryContent;
import com.galmeto.firstcampro.china.model.InquiryList;
import com.galmeto.firstcampro.china.model.Problem;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface FaqService {

    // 提交问题
    @POST("faq/add")
    Observable<JsonResponse> add(@QueryMap Map<String, Object> params,
                                 @Body FaqProblemBean faqProblemBean
    );

    // 常见问题
    @GET("faq/commonProblems")
    Observable<JsonResponse<List<Problem>>> commonProblems(@QueryMap Map<String, Object> params);

    // 用户提问列表
    @GET("faq/list")
    Observable<JsonResponse<InquiryList>> list(@QueryMap Map<String, Object> params,
                                               @Query("page") int page,
                                               @Query("pagesize") int pagesize
    );

    // 用户提问列表详情
    @GET("faq/problemDetail")
    Observable<JsonResponse<InquiryContent>> inquiryDetail(@QueryMap Map<String, Object> params,
                                                           @Query("problemId") int problemId
    );

    // 发送评论
    @POST("faq/comment")
    Observable<JsonResponse> comment(@QueryMap Map<String, Object> params,
                                     @Body CommentBean commentBean
    );
}
