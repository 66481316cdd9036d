package com.galmeto.firstcampro.china;

import androidx.fragment.app.Fragment;

import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;

import java.lang.ref.WeakReference;

/**
 * Base fragment whose request listeners forward results to the overridable callbacks below.
 */
public class BaseFragment extends Fragment {
    /**
     * Holds the fragment weakly, and a response arriving after it is collected is dropped. A
     * detached fragment that has not been collected still gets the callback. Unlike BaseActivity,
     * no progress dialog is dismissed here.
     */
    protected static class OnRequestErrorListener implements FirstCamproCoreRequest.ErrorResponseListener {
        private WeakReference<BaseFragment> fragmentWeakReference;
        private int requestType;

        public OnRequestErrorListener(BaseFragment fragment, int requestType) {
            fragmentWeakReference = new WeakReference<BaseFragment>(fragment);
            this.requestType = requestType;
        }

        @Override
        public void onErrorResponse(String errMsg) {
            BaseFragment baseFragment = fragmentWeakReference.get();
            if (baseFragment != null) {
                baseFragment.onRequestErrorCallback(errMsg, requestType);
            }
        }
    }

    /**
     * Follows the same weak-reference rule as the error listener.
     */
    protected static class OnRequestSuccessListener implements FirstCamproCoreRequest.SuccessResponseListener {
        private WeakReference<BaseFragment> fragmentWeakReference;
        private int requestType;

        public OnRequestSuccessListener(BaseFragment activity, int requestType) {
            fragmentWeakReference = new WeakReference<BaseFragment>(activity);
            this.requestType = requestType;
        }

        @Override
        public void onResponse(String result) {
            BaseFragment baseFragment = fragmentWeakReference.get();
            if (baseFragment != null) {
                baseFragment.onRequestSuccessCallback(result, requestType);
            }
        }
    }

    /**
     * 网络请求错误回调方法
     */
    protected void onRequestErrorCallback(String errMsg, int requestType) {
    }

    /**
     * 请求成功回调方法
     */
    protected void onRequestSuccessCallback(String result, int requestType) {
    }
}
