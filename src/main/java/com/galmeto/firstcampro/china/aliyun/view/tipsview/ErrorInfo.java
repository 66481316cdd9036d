package com.galmeto.firstcampro.china.aliyun.view.tipsview;

/**
 * Error states for the tips view; Normal is the only non-error value.
 */
public enum ErrorInfo {
    Normal,//正常
    UnConnectInternet,//无网络连接
    ServerResponseError,//服务器错误
    ServerRequestError,//服务器请求错误
}
