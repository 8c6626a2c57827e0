/*
 * Stand-in for the request base of OkGo 3.x (com.lzy.okgo.request.base), which no Maven registry
 * serves: it holds what the app's chains set (tag, params) and runs the call through OkHttp 3.10.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

/**
 * A request being built: its URL, a tag and its params (a later value for the same key replaces
 * the earlier one). execute sends it asynchronously and reports to the callback on the main
 * thread.
 *
 * @param <T> the type of the body the caller expects
 * @param <R> the concrete request type, returned by the builder methods
 */
public abstract class Request<T, R extends Request> {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    /** The OkHttp request with the URL, params and tag of this one. */
    protected abstract okhttp3.Request createRequest();

    public void execute(final StringCallback callback) {
        CLIENT.newCall(createRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<String>(null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<String> result;
                try {
                    if (response.isSuccessful()) {
                        result = new Response<>(response.body().string(), null);
                    } else {
                        result = new Response<>(null, new HttpException(
                                "HTTP " + response.code() + " " + response.message()));
                    }
                } catch (IOException e) {
                    result = new Response<>(null, e);
                } finally {
                    response.close();
                }
                deliver(callback, result);
            }
        });
    }

    private static void deliver(final StringCallback callback, final Response<String> result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result.getException() == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            }
        });
    }
}
