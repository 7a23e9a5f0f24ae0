// Small replacement for OkGo 2.x BaseRequest, written from the project's call sites: collects tag and
// params, merges the common params and runs the call through the shared OkHttpClient.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();

    public BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) params).entrySet()) {
                this.params.put(String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        }
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public HttpParams getParams() {
        return params;
    }

    /** Builds the OkHttp request from the merged (common + own) params. */
    protected abstract Request generateRequest(Request.Builder builder, HttpParams all);

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        HttpParams all = new HttpParams();
        all.put(OkGo.getInstance().getCommonParams());
        all.put(params);
        Request request = generateRequest(new Request.Builder().tag(tag), all);
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, null, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    // Any status outside 200–299 is reported as this error here, whereas OkGo 2.x
                    // reports it only for 404 and 5xx codes and converts the body for other codes.
                    deliver(call, callback, null, response, new IllegalStateException("服务器数据异常!"));
                    return;
                }
                T t;
                try {
                    t = callback.convertSuccess(response);
                } catch (Exception e) {
                    deliver(call, callback, null, response, e);
                    return;
                }
                deliver(call, callback, t, response, null);
            }
        });
    }

    static String value(String v) {
        return v == null ? "" : v;
    }

    private static <T> void deliver(final Call call, final AbsCallback<T> callback, final T t,
                                    final Response response, final Exception e) {
        if (call.isCanceled()) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) return;
                if (e == null) callback.onSuccess(t, call, response);
                else callback.onError(call, response, e);
                callback.onAfter(t, e);
            }
        });
    }
}
