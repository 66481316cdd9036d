package com.galmeto.base.ex;

import java.io.IOException;

/**
 * A request the server answered with an HTTP error status; the older download list marks such
 * entries as failed by the network.
 */
public class HttpException extends IOException {

    public HttpException(String message) {
        super(message);
    }
}
