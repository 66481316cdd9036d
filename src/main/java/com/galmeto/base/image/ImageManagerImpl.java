/*
 * Turns image requests into Glide loads started on the main thread, wrapping each caller callback
 * in a Delivery that lets only its first outcome through. bind loads into an ImageView,
 * loadDrawable into a SinkTarget sized from the options, and loadFile first asks Glide's cache for
 * the file and only then downloads it through fetchFile. The Delivery and target are made on the
 * caller's thread and also held by the returned TargetCancelable, so a cancel that runs before the
 * posted work marks the delivery done, and that work then returns without starting a request.
 * requestOptions maps ImageOptions to Glide RequestOptions for bind and loadDrawable.
 */
package com.galmeto.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.galmeto.base.ImageManager;
import com.galmeto.base.common.Callback;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ImageManager over Glide. Glide requests are started on the main thread (calls from other
 * threads are posted there) and every callback runs on the main thread. bind ties the load to the
 * view's screen; loadDrawable and loadFile load with the application context.
 */
public class ImageManagerImpl implements ImageManager {

    /**
     * Held for the loads not tied to a view; being the application context, it is not tied to any
     * one screen.
     */
    private final Context context;
    /**
     * Main-thread handler: runOnMain uses it for calls made off the main thread, and fetchFile
     * uses it every time.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageManagerImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void bind(ImageView imageView, String url) {
        bind(imageView, url, null, null);
    }

    @Override
    public void bind(ImageView imageView, String url, Callback.CommonCallback<Drawable> callback) {
        bind(imageView, url, null, callback);
    }

    @Override
    public void bind(ImageView imageView, String url, ImageOptions options) {
        bind(imageView, url, options, null);
    }

    @Override
    public void bind(final ImageView imageView, final String url, final ImageOptions options, final Callback.CommonCallback<Drawable> callback) {
        // Setting the scale type and starting the Glide request both happen in this runnable, so a
        // call from a worker thread posts the whole set-up to the main thread.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // A null scale type leaves the view's current one.
                if (options != null && options.getImageScaleType() != null) {
                    imageView.setScaleType(options.getImageScaleType());
                }
                // Glide.with(imageView) ties the request to the lifecycle of the view's host, and
                // into(imageView) replaces any earlier load in that view.
                RequestBuilder<Drawable> builder = Glide.with(imageView).load(url).apply(requestOptions(options));
                if (callback != null) {
                    // Without a callback no listener or Delivery is made; the listener returns
                    // false, so Glide still sets the drawable on the view.
                    builder = builder.listener(new DeliveringListener<Drawable>(new Delivery<>(callback), url));
                }
                builder.into(imageView);
            }
        });
    }

    @Override
    public Callback.Cancelable loadDrawable(final String url, final ImageOptions options, final Callback.CommonCallback<Drawable> callback) {
        // Made before posting so the returned cancelable can mark it done before the load starts.
        final Delivery<Drawable> delivery = new Delivery<>(callback);
        // Both sizes must be positive for a fixed size; for example 200 by 0 falls back to the
        // no-argument SinkTarget.
        final CustomTarget<Drawable> target = options != null && options.getWidth() > 0 && options.getHeight() > 0
                ? new SinkTarget<Drawable>(options.getWidth(), options.getHeight()) : new SinkTarget<Drawable>();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // A cancel that ran before this post has already set done, so no request is
                // started.
                if (delivery.isDone()) {
                    return;
                }
                // DeliveringListener reports the outcome to the callback; the SinkTarget itself
                // discards the drawable.
                Glide.with(context).load(url).apply(requestOptions(options))
                        .listener(new DeliveringListener<Drawable>(delivery, url))
                        .into(target);
            }
        });
        return new TargetCancelable(delivery, target);
    }

    /**
     * Offers a cached file to onCache first; when there is none, or onCache returns false, the
     * file is downloaded again and passed to onSuccess.
     */
    @Override
    public Callback.Cancelable loadFile(final String url, ImageOptions options, final Callback.CacheCallback<File> callback) {
        // The callback is a CacheCallback, so the probe listener below can call onCache on it
        // while the Delivery handles every other outcome.
        final Delivery<File> delivery = new Delivery<>(callback);
        // Receives the download started by fetchFile and is the target the cancelable clears; the
        // cache probe below uses its own SinkTarget.
        final CustomTarget<File> target = new SinkTarget<>();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (delivery.isDone()) {
                    return;
                }
                // onlyRetrieveFromCache makes this probe fail instead of downloading when no
                // cached copy exists.
                Glide.with(context).downloadOnly().load(url).apply(new RequestOptions().onlyRetrieveFromCache(true))
                        .listener(new RequestListener<File>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<File> t, boolean isFirstResource) {
                                // No cached copy, so a plain download is enough; the fresh
                                // signature is only needed when a cached copy exists but was
                                // refused.
                                fetchFile(url, delivery, target, new RequestOptions());
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(File resource, Object model, Target<File> t, DataSource dataSource, boolean isFirstResource) {
                                // Cancelled while the probe ran, so onCache is not offered the
                                // file.
                                if (delivery.isDone()) {
                                    return false;
                                }
                                boolean accepted;
                                // An exception from onCache ends the load as an error with
                                // isOnCallback true.
                                try {
                                    accepted = callback.onCache(resource);
                                } catch (Throwable ex) {
                                    delivery.error(ex, true);
                                    return false;
                                }
                                // true ends the load with onFinished alone and no onSuccess; false
                                // forces a new download of the same url.
                                if (accepted) {
                                    delivery.finish();
                                } else {
                                    fetchFile(url, delivery, target);
                                }
                                return false;
                            }
                        })
                        .into(new SinkTarget<File>());
            }
        });
        return new TargetCancelable(delivery, target);
    }

    /**
     * A fresh signature makes Glide download the file instead of reusing the cached copy.
     */
    private void fetchFile(final String url, final Delivery<File> delivery, final CustomTarget<File> target) {
        fetchFile(url, delivery, target, new RequestOptions().signature(new ObjectKey(System.currentTimeMillis())));
    }

    private void fetchFile(final String url, final Delivery<File> delivery, final CustomTarget<File> target, final RequestOptions requestOptions) {
        // Always posted, even on the main thread, so the download starts only after the probe's
        // listener has returned.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A cancel between the probe and this run stops the download before it starts.
                if (delivery.isDone()) {
                    return;
                }
                // Loads into the same target the cancelable holds, so cancel clears this request.
                Glide.with(context).downloadOnly().load(url)
                        .apply(requestOptions)
                        .listener(new DeliveringListener<File>(delivery, url))
                        .into(target);
            }
        });
    }

    @Override
    public void clearMemCache() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Glide requires clearMemory on the main thread, hence runOnMain.
                Glide.get(context).clearMemory();
            }
        });
    }

    /**
     * Glide clears its disk cache only off the main thread, so a call from there starts a thread.
     */
    @Override
    public void clearCacheFiles() {
        Runnable clear = new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        };
        // Off the main thread the clear runs synchronously on the caller's thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(clear, "image-cache-clear").start();
        } else {
            clear.run();
        }
    }

    /**
     * A null options object gives Glide's defaults unchanged.
     */
    private static RequestOptions requestOptions(ImageOptions options) {
        RequestOptions ro = new RequestOptions();
        if (options == null) {
            return ro;
        }
        // 0 means unset for both drawable ids.
        if (options.getLoadingDrawableId() != 0) {
            ro = ro.placeholder(options.getLoadingDrawableId());
        }
        if (options.getFailureDrawableId() != 0) {
            ro = ro.error(options.getFailureDrawableId());
        }
        // Any other config, including null, keeps Glide's default decode format.
        if (options.getConfig() == Bitmap.Config.RGB_565) {
            ro = ro.format(DecodeFormat.PREFER_RGB_565);
        } else if (options.getConfig() == Bitmap.Config.ARGB_8888) {
            ro = ro.format(DecodeFormat.PREFER_ARGB_8888);
        }
        if (options.isCrop()) {
            ro = ro.centerCrop();
        }
        // Same both-positive rule as loadDrawable's target; for example 0 by 300 keeps the
        // target's own size.
        if (options.getWidth() > 0 && options.getHeight() > 0) {
            ro = ro.override(options.getWidth(), options.getHeight());
        }
        // useMemCache false becomes skipMemoryCache(true); the disk cache is not touched here.
        return ro.skipMemoryCache(!options.isUseMemCache());
    }

    /**
     * On the main thread the runnable completes before this returns; from any other thread it is
     * posted and runs later.
     */
    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Hands one outcome to the callback, then onFinished; later outcomes are dropped. Called on
     * the main thread.
     */
    private static final class Delivery<T> {

        private final Callback.CommonCallback<T> callback;
        /**
         * Atomic so the compare-and-set in each method lets exactly one of success, error,
         * cancelled or finish act, and isDone can be read from any thread.
         */
        private final AtomicBoolean done = new AtomicBoolean(false);

        Delivery(Callback.CommonCallback<T> callback) {
            this.callback = callback;
        }

        boolean isDone() {
            return done.get();
        }

        /**
         * An exception from onSuccess is reported to onError with isOnCallback true, and
         * onFinished follows in every case.
         */
        void success(T result) {
            if (done.compareAndSet(false, true)) {
                try {
                    callback.onSuccess(result);
                } catch (Throwable t) {
                    callback.onError(t, true);
                } finally {
                    callback.onFinished();
                }
            }
        }

        /**
         * onFinished runs even when onError throws.
         */
        void error(Throwable t, boolean isOnCallback) {
            if (done.compareAndSet(false, true)) {
                try {
                    callback.onError(t, isOnCallback);
                } finally {
                    callback.onFinished();
                }
            }
        }

        /**
         * Reached through TargetCancelable.cancel; if an outcome was already delivered, nothing is
         * called.
         */
        void cancelled() {
            if (done.compareAndSet(false, true)) {
                try {
                    callback.onCancelled(new Callback.CancelledException("cancelled by user"));
                } finally {
                    callback.onFinished();
                }
            }
        }

        /**
         * Ends the load with onFinished alone; loadFile uses it when onCache accepts the cached
         * file.
         */
        void finish() {
            if (done.compareAndSet(false, true)) {
                callback.onFinished();
            }
        }
    }

    /**
     * Returns false so Glide still hands the result to its target.
     */
    private static final class DeliveringListener<T> implements RequestListener<T> {

        private final Delivery<T> delivery;
        private final String url;

        DeliveringListener(Delivery<T> delivery, String url) {
            this.delivery = delivery;
            this.url = url;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
            // A null exception from Glide is replaced by an IOException naming the url.
            delivery.error(e != null ? e : new IOException("image load failed: " + url), false);
            return false;
        }

        @Override
        public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
            // Runs before Glide hands the resource to the target.
            delivery.success(resource);
            return false;
        }
    }

    /**
     * Target of loads whose result goes only to the callback.
     */
    private static final class SinkTarget<T> extends CustomTarget<T> {

        SinkTarget() {
            super();
        }

        SinkTarget(int width, int height) {
            super(width, height);
        }

        /**
         * Empty because the listener has already delivered the result.
         */
        @Override
        public void onResourceReady(T resource, Transition<? super T> transition) {
        }

        /**
         * Nothing to release, since the resource is never kept.
         */
        @Override
        public void onLoadCleared(Drawable placeholder) {
        }
    }

    private final class TargetCancelable implements Callback.Cancelable {

        private final Delivery<?> delivery;
        private final CustomTarget<?> target;
        /**
         * volatile so isCancelled returns true on any thread as soon as cancel is called, before
         * the posted work runs.
         */
        private volatile boolean cancelled;

        TargetCancelable(Delivery<?> delivery, CustomTarget<?> target) {
            this.delivery = delivery;
            this.target = target;
        }

        @Override
        public void cancel() {
            // Set before posting, so isCancelled is true even while the clear is still queued.
            cancelled = true;
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    // onCancelled fires only if no outcome came first; clearing the target stops
                    // Glide's request either way.
                    delivery.cancelled();
                    Glide.with(context).clear(target);
                }
            });
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }
}
