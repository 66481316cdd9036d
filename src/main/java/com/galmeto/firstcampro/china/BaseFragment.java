/*
 * Base fragment that lets subclasses supply a layout id and a view-setup hook, and that routes
 * network responses to overridable callbacks through weakly held listeners. Each response carries
 * the request type given when its listener was created, so one fragment can tell its requests
 * apart in onRequestSuccessCallback and onRequestErrorCallback.
 */
package com.galmeto.firstcampro.china;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;

import java.lang.ref.WeakReference;

public class BaseFragment extends Fragment {
    protected static class OnRequestErrorListener implements FirstCamproCoreRequest.ErrorResponseListener {
        /**
         * A weak reference lets a removed fragment be collected while a request is still running;
         * once it is collected, the response is dropped. These listeners do not close any progress
         * dialog.
         */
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

    /**
     * Layout of the fragment; fragments that build their view in their own onCreateView keep 0.
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Sets up the view inflated from getLayoutId().
     */
    protected void initView(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no layout id the default Fragment view creation runs and initView is not called.
        if (getLayoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    /**
     * Shows the message briefly; nothing happens while the fragment has no activity.
     */
    protected void showProgress(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
