package com.galmeto.base.ex;

/**
 * Thrown by DbManager operations; wraps the SQLite failure when there is one.
 */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
