/*
 * Base RxJava observer that reports a request's progress and failures to an IBaseView. onSubscribe
 * checks the network and may show loading. onError turns the exception type, or an ApiException's
 * result code, into a view action. onComplete hides loading again.
 */
package com.galmeto.firstcampro.china.net;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity;
import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.exception.ApiException;
import com.galmeto.firstcampro.china.util.NetworkUtil;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 订阅http请求的回调接口
 * @param <T>
 */
public abstract class ResponseSubscriber<T> implements Observer<T> {
    private static final String TAG = "ResponseSubscriber";
    private IBaseView mBaseView;
    /**
     * Defaults to true. The two-argument constructor can turn off the loading indicator for quiet
     * requests.
     */
    private boolean mIsShowLoading = true;//开始前时,是否显示一个加载loading

    public ResponseSubscriber(IBaseView baseView) {
        this.mBaseView = baseView;
    }

    public ResponseSubscriber(IBaseView baseView, boolean isShowLoading) {
        this.mBaseView = baseView;
        this.mIsShowLoading = isShowLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // When the network is down, the view gets a toast and onError(null) instead of the loading
        // indicator.
        if (!NetworkUtil.isNetOk()) {
            mBaseView.showToast(R.string.netWorkError);
            mBaseView.onError(null);
        } else {
            if (mIsShowLoading) {
                mBaseView.showLoading();
            }
        }
    }


    @Override
    public void onError(Throwable e) {
        // Retrofit raises HttpException for non-2xx HTTP replies.
        if (e instanceof HttpException ) {//网络错误
            mBaseView.onError("服务器开小差");
        } else if (e instanceof ApiException) {//返回值出错
            ApiException exception = (ApiException) e;
            // Codes -1 and -2 show the login prompt only when the view's context is a BaseActivity
            // and the message is not null.
            if(exception.getJsonResponse().getResultCode() == -2 || exception.getJsonResponse().getResultCode() == -1){
                if(mBaseView.getContext() instanceof BaseActivity) {
                    mBaseView.hideLoading();
                    if (exception.getMessage() != null) {
                        PopupWindowUtil.createTipToLoginWindow((BaseActivity) mBaseView.getContext(), exception.getMessage());
                    }
                }
            }else if(exception.getJsonResponse().getResultCode() == 0){
                mBaseView.showNodata();
            }else if(exception.getJsonResponse().getResultCode() == -3){
                if(exception.getMessage()!=null) {
                    PopupWindowUtil.createUpdateWindow((BaseActivity) mBaseView.getContext(), exception.getMessage());
                }
            }else{
                mBaseView.onError(exception.getMessage());
            }
        } else if (e instanceof UnknownHostException) { //网络异常
            mBaseView.showToast(R.string.netWorkError);
            mBaseView.networkError();
        } else {
            mBaseView.onError(mBaseView.getContext().getString(R.string.connectFail));
        }
        // Called on every error path, whatever mIsShowLoading is set to.
        mBaseView.hideLoading();
    }

    @Override
    public void onComplete() {
        // Hides loading only if this subscriber showed it in onSubscribe.
        if (mIsShowLoading) {
            mBaseView.hideLoading();
        }
    }
}
