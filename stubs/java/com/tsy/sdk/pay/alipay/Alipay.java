/* Stand-in for the tsy Alipay/WeChat Pay wrapper (com.tsy.sdk.pay), written from the project's call sites (no payment service behind it). */
package com.tsy.sdk.pay.alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Alipay payment of a server-signed order string. No payment can happen here: every payment
 * answers onCancel (unpaid) on the main thread, unless a test set the next result with
 * setNextResult.
 */
public class Alipay {
    /** onError codes. */
    public static final int ERROR_RESULT = 1;
    public static final int ERROR_PAY = 2;
    public static final int ERROR_NETWORK = 3;
    /** Other results for setNextResult. */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_CANCEL = -1;
    public static final int RESULT_DEALING = -2;

    private static int nextResult = RESULT_CANCEL;
    private final Context context;
    private final String params;
    private final AlipayResultCallBack callback;

    public Alipay(Context context, String params, AlipayResultCallBack callback) {
        this.context = context;
        this.params = params;
        this.callback = callback;
    }

    /** For tests only: the result of the next doPay (RESULT_* or an error code); later payments cancel again. */
    public static void setNextResult(int result) {
        nextResult = result;
    }

    /**
     * Neither params nor context is read here; the real wrapper hands the order string to the
     * Alipay SDK.
     */
    public void doPay() {
        final int result = nextResult;
        nextResult = RESULT_CANCEL;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result == RESULT_SUCCESS) {
                    callback.onSuccess();
                } else if (result == RESULT_DEALING) {
                    callback.onDealing();
                } else if (result == RESULT_CANCEL) {
                    callback.onCancel();
                } else {
                    callback.onError(result);
                }
            }
        });
    }

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }
}
