/*
 * Shows a shared cancellable KProgressHUD while a plain-string OkGo request runs, in the same way
 * as DialogCallback, but without ResponseCallback's parsing and error handling. onSuccess is
 * empty, so a caller that needs the body must override it.
 */
package com.beldalin.model;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class StringDialogCallback extends StringCallback {

    /**
     * Static and shared by all instances. showProgressDialog dismisses any HUD still stored here
     * before replacing it.
     */
    private static KProgressHUD mProgress;
    private Context context;

    public StringDialogCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onBefore(BaseRequest request) {
        // Not wrapped in a try, so a failure to create or show the HUD here is not caught.
        showProgressDialog();
    }

    @Override
    public void onAfter(String s, Exception e) {
        // super.onAfter is outside the try, so only failures from dismissing are caught, and those
        // are printed.
        super.onAfter(s, e);
        try {
            dismissProgressDialog();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    private void showProgressDialog() {
        if (mProgress != null) mProgress.dismiss();
        mProgress = KProgressHUD.create(context);
        mProgress.setCancellable(true);
        mProgress.show();
    }

    private void dismissProgressDialog() {
        if (mProgress != null) {
            mProgress.dismiss();
            mProgress = null;
        }
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {

    }
}
