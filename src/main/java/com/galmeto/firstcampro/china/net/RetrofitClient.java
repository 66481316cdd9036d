package com.galmeto.firstcampro.china.net;

import com.galmeto.firstcampro.china.api.FirstCamproAPIConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance of the API. The server address is the system property
 * "cloud.base.url" when it is set, otherwise the production address; it always ends with "/".
 * The token travels as the "token" query parameter that BasePresenter adds to every call.
 */
public class RetrofitClient {

    private static final int TIMEOUT_SECONDS = 30;

    private static volatile RetrofitClient instance;

    private final String baseUrl;
    private final Retrofit retrofit;

    private RetrofitClient() {
        String url = System.getProperty("cloud.base.url", FirstCamproAPIConfig.FIRST_CAMPRO_US_URL);
        baseUrl = url.endsWith("/") ? url : url + "/";
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public <T> T getService(Class<T> service) {
        return retrofit.create(service);
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
