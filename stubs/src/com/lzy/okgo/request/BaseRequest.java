// Replacement for OkGo 2.x BaseRequest: builder members this app calls; execute() runs the call through OkHttp
// and delivers the callback on the main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {
    protected String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        if (params != null) {
            this.params.urlParamsMap.putAll(params.urlParamsMap);
            this.params.fileParamsMap.putAll(params.fileParamsMap);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        // isReplace is ignored, so a repeated key always overwrites the earlier value, whereas
        // OkGo keeps both values when isReplace is false.
        if (value != null) params.urlParamsMap.put(key, value); // a null value is left out (form bodies refuse nulls)
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    protected abstract Request.Builder builder();

    /**
     * No cache lookup is made here, so onCacheSuccess is never called, unlike OkGo when a cache
     * mode is set.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final OkGo okGo = OkGo.getInstance();
        Request request = builder().tag(tag).build();
        okGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (call.isCanceled()) return;
                okGo.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                Exception error = null;
                T result = null;
                if (!response.isSuccessful()) {
                    error = new IllegalStateException("HTTP " + response.code());
                    response.close();
                } else {
                    try {
                        result = callback.convertSuccess(response);
                    } catch (Exception e) {
                        error = e;
                    }
                }
                if (call.isCanceled()) return;
                final Exception e = error;
                final T t = result;
                okGo.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) callback.onError(call, response, e);
                        else callback.onSuccess(t, call, response);
                    }
                });
            }
        });
    }
}
