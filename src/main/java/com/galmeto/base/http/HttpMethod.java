package com.galmeto.base.http;

/**
 * Verbs HttpManager.request can send. GET carries no body.
 */
public enum HttpMethod {
    GET, POST;

    boolean permitsBody() {
        return this == POST;
    }
}
