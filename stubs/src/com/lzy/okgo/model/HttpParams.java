// Replacement for OkGo 2.x HttpParams: the request's form fields and files, as this app fills them.
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, File file) {
        fileParamsMap.put(key, file);
    }

    @Override
    public String toString() {
        return "urlParams=" + urlParamsMap + " fileParams=" + fileParamsMap;
    }
}
