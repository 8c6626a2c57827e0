/*
 * Stand-in for Response of OkGo 3.x (com.lzy.okgo.model), which no Maven registry serves: the
 * app's callbacks read body() and getException() from it.
 */
package com.lzy.okgo.model;

/** The outcome of a request: the body on success, the exception on failure. */
public class Response<T> {
    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    /** The response body, or null when the request failed. */
    public T body() {
        return body;
    }

    /**
     * Why the request failed, or null on success: the IOException of OkHttp (a ConnectException
     * when the server refuses the connection) or an HttpException for a non-2xx status.
     */
    public Throwable getException() {
        return exception;
    }
}
