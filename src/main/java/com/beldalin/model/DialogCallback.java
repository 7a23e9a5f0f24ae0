/*
 * Shows a cancellable KProgressHUD while a typed request runs: onBefore creates and shows it from
 * the stored Context, and onAfter runs the parent's completion handling before dismissing it. The
 * HUD field is static, so all instances share one slot.
 */
package com.beldalin.model;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.request.BaseRequest;

public abstract class DialogCallback<T> extends ResponseCallback<T> {

    /**
     * Shared across instances: a request started while another is running dismisses and replaces
     * the earlier HUD, and whichever onAfter runs first closes the current one.
     */
    private static KProgressHUD mProgress;
    private Context context;

    public DialogCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onBefore(BaseRequest request) {
        try {
            showProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAfter(T t, Exception e) {
        try {
            super.onAfter(t, e);
            dismissProgressDialog();
        } catch (Exception e1) {
        }
    }

    private void showProgressDialog() {
        // Any HUD still showing is dismissed before the slot is overwritten, so at most one is
        // kept in the field.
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
}
