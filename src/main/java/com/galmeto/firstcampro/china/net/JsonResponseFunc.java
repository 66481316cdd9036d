/*
 * Works as an RxJava map step that unwraps a JsonResponse. It returns the data payload, or throws
 * ApiException when the result code is non-zero or the data is null.
 */
package com.galmeto.firstcampro.china.net;

import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.exception.ApiException;

import io.reactivex.rxjava3.functions.Function;

public class JsonResponseFunc<T> implements Function<JsonResponse<T>, T> {
    @Override
    public T apply( JsonResponse<T> result)  throws Throwable{
        // A null response is passed on as null, not turned into an error.
        if (result == null){
            return null;
        }
        if (result!=null && result.getResultCode() != 0) {//错误页面
            throw new ApiException(result);
        }
        if (result.getData() == null) {
            //空数据
            throw new ApiException(result);
        }
        return result.getData();
    }

}
