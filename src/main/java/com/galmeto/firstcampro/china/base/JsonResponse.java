package com.galmeto.firstcampro.china.base;

/**
 * Envelope of every server answer: {"resultCode":0,"resultMsg":"...","msgKey":"...","data":...}.
 * resultCode 0 means success; -1/-2 end the session and -3 asks for an update.
 */
public class JsonResponse<T> {

    private int resultCode;
    private String resultMsg;
    private String msgKey;
    private T data;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getMsgKey() {
        return msgKey;
    }

    public T getData() {
        return data;
    }
}
