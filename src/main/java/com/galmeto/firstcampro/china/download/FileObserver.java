package com.galmeto.firstcampro.china.download;

import java.io.File;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * Observer of one file download: the saved file or the error text.
 */
public abstract class FileObserver extends DisposableObserver<File> {

    @Override
    public void onNext(File file) {
        onSuccess(file);
    }

    @Override
    public void onError(Throwable e) {
        onError(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(File file);

    public abstract void onError(String msg);
}
