/*
 * Declares HTTP operations in two styles. Asynchronous calls report through a Callback and return
 * a Callback.Cancelable; synchronous calls return a result of the requested type and may throw any
 * Throwable.
 */
package com.galmeto.base;

import com.galmeto.base.common.Callback;
import com.galmeto.base.http.HttpMethod;
import com.galmeto.base.http.RequestParams;

public interface HttpManager {

    <T> Callback.Cancelable get(RequestParams params, Callback.CommonCallback<T> callback);

    <T> Callback.Cancelable post(RequestParams params, Callback.CommonCallback<T> callback);

    <T> Callback.Cancelable request(HttpMethod method, RequestParams params, Callback.CommonCallback<T> callback);

    <T> T getSync(RequestParams params, Class<T> resultType) throws Throwable;

    <T> T postSync(RequestParams params, Class<T> resultType) throws Throwable;

    <T> T requestSync(HttpMethod method, RequestParams params, Class<T> resultType) throws Throwable;

    <T> T requestSync(HttpMethod method, RequestParams params, Callback.TypedCallback<T> callback) throws Throwable;

}
