/*
 * Base observer for streams that emit whole JsonResponse objects. Result code 0 goes to onSuccess.
 * Any other code becomes an ApiException and is passed to the parent class's onError.
 */
package com.galmeto.firstcampro.china.net;

import com.galmeto.firstcampro.china.base.IBaseView;
import com.galmeto.firstcampro.china.base.JsonResponse;
import com.galmeto.firstcampro.china.exception.ApiException;

/**
 * 处理 JsonResponse
 * @param <T>
 */
public abstract class JsonResponseSubscriber<T> extends ResponseSubscriber<T> {

    public JsonResponseSubscriber(IBaseView baseView){
        super(baseView);
    }

    @Override
    public void onNext(T t) {
        // Items that are not a JsonResponse reach neither onSuccess nor onError.
        if(t instanceof JsonResponse) {
            JsonResponse response = (JsonResponse) t;
            if (response.getResultCode() != 0) {
                onError(new ApiException((JsonResponse) t));
            } else {
                onSuccess(t);
            }
        }
    }

    public abstract void onSuccess(T t);

}
