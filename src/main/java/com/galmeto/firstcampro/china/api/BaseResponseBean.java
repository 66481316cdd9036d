package com.galmeto.firstcampro.china.api;

/**
 * Reply envelope of the server: resultCode 0 means success, otherwise resultMsg says what went
 * wrong.
 */
public class BaseResponseBean {

    private int resultCode;
    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
