package com.galmeto.firstcampro.china.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.galmeto.base.DbManager;
import com.galmeto.base.HttpManager;
import com.galmeto.base.ImageManager;
import com.galmeto.base.ViewInjector;
import com.galmeto.base.common.Callback;
import com.galmeto.base.db.DbManagerImpl;
import com.galmeto.base.http.HttpManagerImpl;
import com.galmeto.base.http.RequestParams;
import com.galmeto.base.image.ImageManagerImpl;
import com.galmeto.base.image.ImageOptions;
import com.galmeto.base.view.ViewInjectorImpl;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Entry to the base layer: view injection, HTTP, images and the local database. The managers are
 * created on first use. HTTP and image callbacks run on the main thread.
 */
public class UovBaseUtils {

    private static Application application;
    private static ViewInjector viewInjector;
    private static HttpManager httpManager;
    private static ImageManager imageManager;
    private static final Map<String, DbManager> dbManagers = new HashMap<>();

    private UovBaseUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    /**
     * The application given to init, or else the running application.
     */
    private static Context getContext() {
        return application != null ? application : NewUlianCloudApplication.getContext();
    }

    public static synchronized ViewInjector view() {
        if (viewInjector == null) {
            viewInjector = new ViewInjectorImpl();
        }
        return viewInjector;
    }

    public static synchronized HttpManager http() {
        if (httpManager == null) {
            httpManager = new HttpManagerImpl(new File(getContext().getCacheDir(), "http_cache"));
        }
        return httpManager;
    }

    public static synchronized ImageManager image() {
        if (imageManager == null) {
            imageManager = new ImageManagerImpl(getContext());
        }
        return imageManager;
    }

    /**
     * One DbManager per database file name.
     */
    public static DbManager getDb(String dbName) {
        synchronized (dbManagers) {
            DbManager db = dbManagers.get(dbName);
            if (db == null) {
                db = new DbManagerImpl(getContext(), dbName);
                dbManagers.put(dbName, db);
            }
            return db;
        }
    }

    /**
     * Call after setContentView.
     */
    public static void inject(Activity activity) {
        view().inject(activity);
    }

    /**
     * For fragments and holders: the views are looked up in view.
     */
    public static void inject(Object handler, View view) {
        view().inject(handler, view);
    }

    public static Callback.Cancelable Get(RequestParams params, Callback.CommonCallback<String> callback) {
        return http().get(params, callback);
    }

    public static Callback.Cancelable Post(RequestParams params, Callback.CommonCallback<String> callback) {
        return http().post(params, callback);
    }

    /**
     * GETs url into savePath (parent folders are created); with an empty savePath the file goes
     * to the HTTP cache folder. A ProgressCallback also gets the download progress.
     */
    public static Callback.Cancelable DownLoadFile(String url, String savePath, Callback.CommonCallback<File> callback) {
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(savePath);
        return http().get(params, callback);
    }

    public static void loadImage(ImageView imageView, String url) {
        image().bind(imageView, url);
    }

    public static void loadImage(ImageView imageView, String url, ImageOptions options) {
        image().bind(imageView, url, options);
    }

    public static Callback.Cancelable loadDrawable(String url, ImageOptions options, Callback.CommonCallback<Drawable> callback) {
        return image().loadDrawable(url, options, callback);
    }

    /**
     * Clears the image memory and disk caches and the files downloaded without a save path.
     */
    public static void cleanCache() {
        image().clearMemCache();
        image().clearCacheFiles();
        File[] files = ((HttpManagerImpl) http()).getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
