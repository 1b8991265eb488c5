// Replacement for OkGo 2.x GetRequest: params go into the URL's query string.
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder builder() {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) {
            u.addQueryParameter(p.getKey(), p.getValue());
        }
        return new Request.Builder().url(u.build()).get();
    }
}
