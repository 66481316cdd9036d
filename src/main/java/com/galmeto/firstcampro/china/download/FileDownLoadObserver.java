/*
 * Turns an RxJava observer into two callbacks. Each emitted value goes to onDownLoadSuccess and an
 * error goes to onDownLoadFail, while completion does nothing.
 */
package com.galmeto.firstcampro.china.download;

import io.reactivex.rxjava3.observers.DefaultObserver;

public abstract class FileDownLoadObserver<T> extends DefaultObserver<T> {

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {
        onDownLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onDownLoadFail(e);
    }

    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable throwable);
}
