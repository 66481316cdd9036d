/*
 * Unchecked exception that carries a server JsonResponse. Its message is that response's result
 * message, and callers can get the whole response back through getJsonResponse.
 */
package com.galmeto.firstcampro.china.exception;

import com.galmeto.firstcampro.china.base.JsonResponse;

/**
 * 封装服务器返回的错误响应的异常
 */

public class ApiException extends RuntimeException {
    private JsonResponse tJsonResponse;

    /**
     * The response is kept as given; getMessage reads it only when called.
     */
    public ApiException(JsonResponse tJsonResponse) {
        this.tJsonResponse = tJsonResponse;
    }

    @Override
    public String getMessage() {
        //展示原有服务器提供的错误信息
        return tJsonResponse.getResultMsg();
    }

    public JsonResponse getJsonResponse() {
        return tJsonResponse;
    }
}
