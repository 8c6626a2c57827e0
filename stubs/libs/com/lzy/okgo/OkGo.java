/*
 * Stand-in for OkGo 3.x (com.lzy.okgo), which no Maven registry serves: the app builds its
 * server requests with OkGo.<String>post(url) and OkGo.<String>get(url), and MyApplication calls
 * OkGo.getInstance().init(application). The requests go out through OkHttp 3.10.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

/** Entry point: makes requests and keeps the application it was set up with. */
public final class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private Application context;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Keeps the application; the requests themselves need nothing from it. */
    public void init(Application app) {
        context = app;
    }

    /** A GET request whose params go into the query string. */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    /** A POST request whose params go into a form body. */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
