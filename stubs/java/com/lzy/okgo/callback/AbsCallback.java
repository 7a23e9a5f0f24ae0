// Small replacement for OkGo 2.x AbsCallback, written from the project's call sites. Order of calls:
// onBefore (calling thread), convertSuccess (worker thread), then onSuccess or onError and finally
// onAfter on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> implements Converter<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no HTTP response arrived. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** t is null on error, e is null on success. */
    public void onAfter(T t, Exception e) {
    }
}
