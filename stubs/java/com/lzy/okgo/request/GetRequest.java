// Small replacement for OkGo 2.x GetRequest, written from the project's call sites: params go into the
// query string.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(Request.Builder builder, HttpParams all) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : all.urlParamsMap.entrySet()) {
            urlBuilder.addQueryParameter(e.getKey(), value(e.getValue()));
        }
        return builder.url(urlBuilder.build()).get().build();
    }
}
