/*
 * Retrofit endpoint that GETs the URL passed at call time and, with @Streaming, hands back the
 * body as a stream rather than reading it all into memory first.
 */
package com.galmeto.firstcampro.china.download;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiServer {

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
