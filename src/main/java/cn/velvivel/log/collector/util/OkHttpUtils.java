/*
 * Holds one lazily made OkHttp client with a 15 s connect timeout and a 30 s read timeout. It
 * posts a map as JSON to a URL and returns the reply body as text.
 */
package cn.velvivel.log.collector.util;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking HTTP calls of the log collector; call them off the main thread.
 */
public class OkHttpUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile OkHttpUtils sInstance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Gson gson = new Gson();

    public static OkHttpUtils getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils();
                }
            }
        }
        return sInstance;
    }

    private OkHttpUtils() {
    }

    /**
     * POSTs the params as one JSON object (application/json) and returns the response body.
     * A status outside 2xx throws IOException.
     */
    public String postRequest(String url, Map<String, Object> params) throws IOException {
        // Gson writes each map entry as a member, so {level=3} is sent as {"level":3}.
        RequestBody body = RequestBody.create(JSON, gson.toJson(params));
        Request request = new Request.Builder().url(url).post(body).build();
        Response response = client.newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // The body is read in full before the finally block closes the response, which frees
            // the connection for the client's pool.
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
