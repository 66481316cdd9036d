/*
 * Turns RequestParams into OkHttp requests and converts the responses. request picks the result
 * type, posts onWaiting and queues an HttpTask on the pool. The task builds the request, runs
 * execute on its worker thread and passes the outcome to deliver, which posts it to the main
 * thread. The sync methods call execute directly on the caller's thread, with no callbacks. Each
 * HttpTask keeps a done flag that its main-thread posts share, so only the first outcome is
 * delivered, followed by onFinished.
 */
package com.galmeto.base.http;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.galmeto.base.HttpManager;
import com.galmeto.base.common.Callback;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HttpManager over OkHttp. An async request runs on one of five worker threads; its callbacks are
 * posted to the main looper. The result type is the callback's type argument: String (the body
 * text), File (the body saved to the params' save path, or to the cache directory), or anything
 * else parsed from JSON with Gson. A status outside 2xx is an error.
 */
public class HttpManagerImpl implements HttpManager {

    private static final String TAG = "HttpManager";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Minimum gap between download progress reports, so a fast download posts at most about five
     * onLoading calls a second.
     */
    private static final long PROGRESS_INTERVAL_MS = 200;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final File cacheDir;

    /**
     * cacheDir receives File results whose params name no save path.
     */
    public HttpManagerImpl(File cacheDir) {
        this.cacheDir = cacheDir;
        // At most five threads with an unbounded queue, so a sixth request waits for a free
        // thread. Core threads time out after 60 s idle, so an unused manager keeps no threads.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(5, 5, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    @Override
    public <T> Callback.Cancelable get(RequestParams params, Callback.CommonCallback<T> callback) {
        return request(HttpMethod.GET, params, callback);
    }

    @Override
    public <T> Callback.Cancelable post(RequestParams params, Callback.CommonCallback<T> callback) {
        return request(HttpMethod.POST, params, callback);
    }

    @Override
    public <T> Callback.Cancelable request(HttpMethod method, RequestParams params, Callback.CommonCallback<T> callback) {
        // A TypedCallback names the type itself; otherwise the type is read from the generic
        // interface of the callback's class.
        Type type = callback instanceof Callback.TypedCallback
                ? ((Callback.TypedCallback<T>) callback).getLoadType() : resultTypeOf(callback);
        HttpTask<T> task = new HttpTask<>(method, params, type, callback);
        if (callback instanceof Callback.ProgressCallback) {
            final Callback.ProgressCallback<T> progressCallback = (Callback.ProgressCallback<T>) callback;
            // onWaiting is posted before the task is queued, so it reaches the main thread ahead
            // of onStarted.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    progressCallback.onWaiting();
                }
            });
        }
        executor.execute(task);
        // The task is returned so that the caller can cancel it.
        return task;
    }

    @Override
    public <T> T getSync(RequestParams params, Class<T> resultType) throws Throwable {
        return requestSync(HttpMethod.GET, params, resultType);
    }

    @Override
    public <T> T postSync(RequestParams params, Class<T> resultType) throws Throwable {
        return requestSync(HttpMethod.POST, params, resultType);
    }

    @Override
    public <T> T requestSync(HttpMethod method, RequestParams params, Class<T> resultType) throws Throwable {
        // Runs on the calling thread with no task or progress callback, so a File result is saved
        // without progress reports.
        return execute(client.newCall(buildRequest(method, params)), params, resultType, null, null);
    }

    @Override
    public <T> T requestSync(HttpMethod method, RequestParams params, Callback.TypedCallback<T> callback) throws Throwable {
        return execute(client.newCall(buildRequest(method, params)), params, callback.getLoadType(), null, null);
    }

    /**
     * Reads T from the CommonCallback (or sub-interface) type argument that the callback's class
     * implements; String when none is found.
     */
    private static Type resultTypeOf(Object callback) {
        // Only the interfaces the callback's own class declares are read. An anonymous new
        // CommonCallback<User>() {...} yields User, and List<User> is kept whole for Gson.
        for (Type t : callback.getClass().getGenericInterfaces()) {
            if (t instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) t;
                if (pt.getRawType() instanceof Class
                        && Callback.CommonCallback.class.isAssignableFrom((Class<?>) pt.getRawType())) {
                    Type arg = pt.getActualTypeArguments()[0];
                    // A type variable or wildcard argument cannot be resolved here, so the result
                    // falls back to String.
                    if (arg instanceof Class || arg instanceof ParameterizedType) {
                        return arg;
                    }
                }
            }
        }
        return String.class;
    }

    private Request buildRequest(HttpMethod method, RequestParams params) {
        // A null or unparsable URI is rejected before anything is sent.
        HttpUrl url = params.getUri() == null ? null : HttpUrl.parse(params.getUri());
        if (url == null) {
            throw new IllegalArgumentException("invalid url: " + params.getUri());
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        for (RequestParams.Param p : params.getQueryParams()) {
            // Query parameters with a null value are left out rather than sent as text.
            if (p.value != null) {
                urlBuilder.addQueryParameter(p.name, String.valueOf(p.value));
            }
        }
        // A method whose permitsBody is false gets no body, so its body parameters are ignored.
        RequestBody body = method.permitsBody() ? buildBody(params) : null;
        return new Request.Builder().url(urlBuilder.build()).method(method.name(), body).build();
    }

    private RequestBody buildBody(RequestParams params) {
        if (params.isAsJsonContent()) {
            // Ready-made body content wins; otherwise a JSON object is built from the body
            // parameters.
            String json = params.getBodyContent();
            if (json == null) {
                JSONObject jo = new JSONObject();
                for (RequestParams.Param p : params.getBodyParams()) {
                    // Only String values go into that object; a parameter holding a number or a
                    // file is skipped.
                    if (p.value instanceof String) {
                        try {
                            jo.put(p.name, p.value);
                        } catch (org.json.JSONException e) {
                            throw new IllegalArgumentException(e);
                        }
                    }
                }
                json = jo.toString();
            }
            return RequestBody.create(JSON, json);
        }
        if (params.isMultipart()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (RequestParams.Param p : params.getBodyParams()) {
                if (p.value instanceof File) {
                    File file = (File) p.value;
                    // The part's type is guessed from the file name, with application/octet-stream
                    // when the name gives no type.
                    String contentType = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(contentType == null ? "application/octet-stream" : contentType);
                    builder.addFormDataPart(p.name, file.getName(), RequestBody.create(mediaType, file));
                } else if (p.value != null) {
                    builder.addFormDataPart(p.name, String.valueOf(p.value));
                }
            }
            return builder.build();
        }
        // The default body is a URL-encoded form, with null values left out.
        FormBody.Builder form = new FormBody.Builder();
        for (RequestParams.Param p : params.getBodyParams()) {
            if (p.value != null) {
                form.add(p.name, String.valueOf(p.value));
            }
        }
        return form.build();
    }

    /**
     * Runs the call on the current thread and converts the body. progress, when given, receives
     * the download progress of a File result.
     */
    @SuppressWarnings("unchecked")
    private <T> T execute(Call call, RequestParams params, Type type, HttpTask<?> task,
                          Callback.ProgressCallback<?> progress) throws IOException {
        Response response = call.execute();
        try {
            if (!response.isSuccessful()) {
                // Any status outside 200-299 becomes an IOException naming the code, message and
                // URL, and the body is not read.
                throw new IOException("HTTP " + response.code() + " " + response.message() + " for " + response.request().url());
            }
            ResponseBody body = response.body();
            if (type == String.class) {
                return (T) body.string();
            }
            if (type == File.class) {
                return (T) saveToFile(body, targetFile(params), task, progress);
            }
            // Any other type is parsed from the whole body text with Gson.
            return new Gson().fromJson(body.string(), type);
        } finally {
            response.close();
        }
    }

    private File targetFile(RequestParams params) {
        String path = params.getSaveFilePath();
        if (path != null && path.length() > 0) {
            return new File(path);
        }
        // Without a save path, the file name is the URI's hash code in hex. A hash of 255 gives
        // "ff", and the same URI always maps to the same cache file.
        return new File(cacheDir, Integer.toHexString(params.getUri().hashCode()));
    }

    private File saveToFile(ResponseBody body, File file, HttpTask<?> task, final Callback.ProgressCallback<?> progress) throws IOException {
        // Missing parent folders are created before the stream is opened.
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // OkHttp reports -1 when the length is unknown, and that value is passed on as total.
        final long total = body.contentLength();
        long current = 0;
        long lastReport = 0;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        boolean complete = false;
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = SystemClock.uptimeMillis();
                // lastReport starts at 0, so the first chunk is reported at once; after that, a
                // report is sent only when 200 ms have passed since the last one.
                if (progress != null && now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    task.postLoading(total, current);
                }
            }
            out.flush();
            complete = true;
        } finally {
            out.close();
            // A failed or interrupted copy deletes the partial file, so no truncated result is
            // left at the target path.
            if (!complete) {
                file.delete();
            }
        }
        if (progress != null) {
            // A final report after the loop gives a current equal to the bytes written, even when
            // throttling skipped the last chunks.
            task.postLoading(total, current);
        }
        return file;
    }

    /**
     * One async request. Exactly one of success, error and cancel is delivered, then onFinished.
     */
    private final class HttpTask<T> implements Runnable, Callback.Cancelable {

        private final HttpMethod method;
        private final RequestParams params;
        private final Type type;
        private final Callback.CommonCallback<T> callback;
        /**
         * Set by the first outcome that runs on the main thread; later outcomes, onStarted and
         * onLoading check it and are dropped.
         */
        private final AtomicBoolean done = new AtomicBoolean(false);
        private volatile boolean cancelled;
        /**
         * Volatile so that cancel, on another thread, sees the call once run has created it.
         */
        private volatile Call call;

        HttpTask(HttpMethod method, RequestParams params, Type type, Callback.CommonCallback<T> callback) {
            this.method = method;
            this.params = params;
            this.type = type;
            this.callback = callback;
        }

        @Override
        public void run() {
            // A task cancelled while still queued never sends a request; cancel has already posted
            // onCancelled.
            if (cancelled) {
                return;
            }
            final Callback.ProgressCallback<T> progress = callback instanceof Callback.ProgressCallback
                    ? (Callback.ProgressCallback<T>) callback : null;
            if (progress != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!done.get()) {
                            progress.onStarted();
                        }
                    }
                });
            }
            try {
                call = client.newCall(buildRequest(method, params));
                // Covers a cancel that ran before call was assigned and so found nothing to
                // cancel.
                if (cancelled) {
                    call.cancel();
                }
                final T result = execute(call, params, type, this, progress);
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.onSuccess(result);
                        } catch (Throwable t) {
                            Log.w(TAG, "onSuccess failed for " + params.getUri(), t);
                            // An exception from onSuccess becomes onError with isOnCallback true,
                            // inside the same delivered outcome, so onFinished still follows once.
                            callback.onError(t, true);
                        }
                    }
                });
            } catch (final Throwable t) {
                // An error after cancel, such as the failure of the cancelled call, is dropped
                // because cancel delivers onCancelled itself.
                if (cancelled) {
                    return;
                }
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(t, false);
                    }
                });
            }
        }

        void postLoading(final long total, final long current) {
            // Called only when the callback is a ProgressCallback, so the cast holds.
            final Callback.ProgressCallback<T> progress = (Callback.ProgressCallback<T>) callback;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!done.get()) {
                        progress.onLoading(total, current, true);
                    }
                }
            });
        }

        /**
         * Posts the outcome, then onFinished; dropped when another outcome came first.
         */
        private void deliver(final Runnable outcome) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // All outcome posts run in order on the main thread, so whichever was posted
                    // first sets done and runs. A success posted just before cancel still wins,
                    // and onCancelled is dropped.
                    if (done.compareAndSet(false, true)) {
                        try {
                            outcome.run();
                        } finally {
                            // In finally so that onFinished runs even when the outcome callback
                            // throws.
                            callback.onFinished();
                        }
                    }
                }
            });
        }

        @Override
        public void cancel() {
            // A repeated cancel returns at once, so onCancelled is posted only once.
            if (cancelled) {
                return;
            }
            cancelled = true;
            Call c = call;
            if (c != null) {
                c.cancel();
            }
            deliver(new Runnable() {
                @Override
                public void run() {
                    callback.onCancelled(new Callback.CancelledException("cancelled by user"));
                }
            });
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }
}
