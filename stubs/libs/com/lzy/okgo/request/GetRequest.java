/*
 * Stand-in for GetRequest of OkGo 3.x (com.lzy.okgo.request), which no Maven registry serves:
 * OkGo.get returns it (the welcome screen loads its adverts with a GET).
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;

/** A GET whose params are added to the URL's query string. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request createRequest() {
        HttpUrl.Builder query = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            query.addQueryParameter(param.getKey(), param.getValue());
        }
        return new okhttp3.Request.Builder().url(query.build()).tag(tag).get().build();
    }
}
