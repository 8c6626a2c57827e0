/*
 * Stand-in for HttpException of OkGo 3.x (com.lzy.okgo.exception), which no Maven registry
 * serves: the app's StringCallBack checks for it to tell a server error from a network error.
 */
package com.lzy.okgo.exception;

/** The server answered with a status outside 2xx. */
public class HttpException extends RuntimeException {
    public HttpException(String message) {
        super(message);
    }
}
