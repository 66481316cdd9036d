package com.galmeto.base.http;

/**
 * Verbs HttpManager.request can send. GET and HEAD carry no body.
 */
public enum HttpMethod {
    GET, POST, PUT, DELETE, HEAD;

    boolean permitsBody() {
        return this != GET && this != HEAD;
    }
}
