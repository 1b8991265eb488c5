// Replacement for OkGo 2.x AbsCallback: the callback hooks this app overrides; all run on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {
    /** Turns the response into the callback's type; runs on the network thread. */
    public abstract T convertSuccess(Response response) throws Exception;

    public void onBefore(BaseRequest request) {
    }

    public abstract void onSuccess(T t, Call call, Response response);

    public void onCacheSuccess(T t, Call call) {
    }

    public void onError(Call call, Response response, Exception e) {
    }
}
