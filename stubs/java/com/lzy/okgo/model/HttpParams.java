// Small replacement for OkGo 2.x HttpParams, written from the project's call sites: text params and
// file params (files make the request multipart).
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        fileParamsMap.remove(key);
        urlParamsMap.put(key, value);
    }

    public void put(String key, File file) {
        urlParamsMap.remove(key);
        fileParamsMap.put(key, file);
    }

    public void put(HttpParams params) {
        if (params == null) return;
        for (String key : params.urlParamsMap.keySet()) put(key, params.urlParamsMap.get(key));
        for (String key : params.fileParamsMap.keySet()) put(key, params.fileParamsMap.get(key));
    }

    public void clear() {
        urlParamsMap.clear();
        fileParamsMap.clear();
    }
}
