package com.galmeto.base.common;

import java.lang.reflect.Type;

/**
 * Callback types of HttpManager and ImageManager. Every call ends with exactly one of onSuccess,
 * onError or onCancelled, then onFinished; all of them run on the main thread.
 */
public interface Callback {

    interface CommonCallback<ResultType> extends Callback {

        void onSuccess(ResultType result);

        /**
         * isOnCallback is true when the error was thrown by onSuccess itself.
         */
        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    /**
     * Names the result type when the callback's type argument cannot be read by reflection.
     */
    interface TypedCallback<ResultType> extends CommonCallback<ResultType> {

        Type getLoadType();
    }

    /**
     * onCache gets a cached result first; returning true accepts it and nothing is loaded.
     */
    interface CacheCallback<ResultType> extends CommonCallback<ResultType> {

        boolean onCache(ResultType result);
    }

    interface ProgressCallback<ResultType> extends CommonCallback<ResultType> {

        void onWaiting();

        void onStarted();

        void onLoading(long total, long current, boolean isDownloading);
    }

    interface Cancelable {

        void cancel();

        boolean isCancelled();
    }

    class CancelledException extends RuntimeException {

        public CancelledException(String detailMessage) {
            super(detailMessage);
        }
    }
}
