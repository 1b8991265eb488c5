// Replacement for OkGo 2.x: the members this app calls, doing real HTTP through OkHttp.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static OkGo instance;

    /**
     * OkHttp's default 10-second timeouts apply here; OkGo sets its own 60-second ones.
     */
    private final OkHttpClient client = new OkHttpClient(); // default proxy selector: honours the JVM proxy properties
    private final Handler delivery = new Handler(Looper.getMainLooper());

    public static synchronized OkGo getInstance() {
        if (instance == null) instance = new OkGo();
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) call.cancel();
        }
    }
}
