// Small replacement for OkGo 2.x PostRequest, written from the project's call sites: params go into a
// form body, or a multipart body when files are present.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.net.URLConnection;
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

    @Override
    protected Request generateRequest(Request.Builder builder, HttpParams all) {
        RequestBody body;
        if (all.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : all.urlParamsMap.entrySet()) {
                form.add(e.getKey(), value(e.getValue()));
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : all.urlParamsMap.entrySet()) {
                multipart.addFormDataPart(e.getKey(), value(e.getValue()));
            }
            for (Map.Entry<String, File> e : all.fileParamsMap.entrySet()) {
                File file = e.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                multipart.addFormDataPart(e.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
            }
            body = multipart.build();
        }
        return builder.url(url).post(body).build();
    }
}
