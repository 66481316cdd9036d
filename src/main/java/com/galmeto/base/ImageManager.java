/*
 * Declares image operations. The bind overloads take an ImageView and a URL, with optional
 * ImageOptions and a Drawable callback. loadDrawable and loadFile take no view and return a
 * Callback.Cancelable, and two separate calls clear memory and file caches.
 */
package com.galmeto.base;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.galmeto.base.common.Callback;
import com.galmeto.base.image.ImageOptions;

import java.io.File;

public interface ImageManager {

    void bind(final ImageView imageView, final String url);

    void bind(final ImageView imageView, final String url, final Callback.CommonCallback<Drawable> callback);

    void bind(final ImageView imageView, final String url, final ImageOptions options);

    void bind(final ImageView imageView, final String url, final ImageOptions options, final Callback.CommonCallback<Drawable> callback);

    Callback.Cancelable loadDrawable(final String url, final ImageOptions options, final Callback.CommonCallback<Drawable> callback);

    /**
     * Unlike loadDrawable, this takes a CacheCallback typed to File rather than a CommonCallback.
     */
    Callback.Cancelable loadFile(final String url, final ImageOptions options, final Callback.CacheCallback<File> callback);

    void clearMemCache();

    void clearCacheFiles();
}
