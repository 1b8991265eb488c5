// Replacement for OkGo 2.x PostRequest: params are sent as form fields, or as multipart when files are added.
package com.lzy.okgo.request;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    public PostRequest(String url) {
        super(url);
    }

    public PostRequest params(String key, File file) {
        params.fileParamsMap.put(key, file);
        return this;
    }

    @Override
    protected Request.Builder builder() {
        RequestBody body;
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) {
                form.add(p.getKey(), p.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) {
                multi.addFormDataPart(p.getKey(), p.getValue());
            }
            for (Map.Entry<String, File> f : params.fileParamsMap.entrySet()) {
                // Every file part is typed application/octet-stream, whereas OkGo guesses the type
                // from the file name.
                multi.addFormDataPart(f.getKey(), f.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), f.getValue()));
            }
            body = multi.build();
        }
        return new Request.Builder().url(url).post(body);
    }
}
