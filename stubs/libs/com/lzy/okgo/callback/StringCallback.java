/*
 * Stand-in for StringCallback of OkGo 3.x (com.lzy.okgo.callback), which no Maven registry
 * serves: the app's StringCallBack extends it and overrides onSuccess, onError and onFinish.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Receives the body of a request as a String, on the main thread: onSuccess or onError, then
 * onFinish.
 */
public abstract class StringCallback {
    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }

    public void onFinish() {
    }
}
