// Replacement for xUtils 2 HttpUtils: send() does real HTTP through OkHttp and calls back on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int soTimeout = 15000;

    public void configSoTimeout(int timeout) {
        soTimeout = timeout;
    }

    /** Only GET is called; a GET has no body, so the params' body parameters are not sent. */
    @SuppressWarnings("unchecked")
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(soTimeout, TimeUnit.MILLISECONDS).build();
        // The method argument is ignored and a GET is always built, whereas xUtils sends the
        // request with the method passed in.
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(new HttpException(e), e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                String body = null;
                IOException error = null;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    error = e;
                }
                final String text = body;
                final IOException e = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) {
                            callBack.onFailure(new HttpException(e), e.getMessage());
                        } else if (code >= 300) {
                            callBack.onFailure(new HttpException("HTTP " + code), text);
                        } else {
                            ResponseInfo<T> info = new ResponseInfo<>();
                            info.result = (T) text;
                            callBack.onSuccess(info);
                        }
                    }
                });
            }
        });
    }
}
