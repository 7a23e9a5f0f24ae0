// Small replacement for OkGo 2.x Converter, written from the project's call sites.
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {

    /** Runs on the worker thread with the raw response; the result goes to onSuccess. */
    T convertSuccess(Response response) throws Exception;
}
