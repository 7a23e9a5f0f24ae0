/* Stand-in for the tsy Alipay/WeChat Pay wrapper (com.tsy.sdk.pay), written from the project's call sites (no payment service behind it). */
package com.tsy.sdk.pay.weixin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat Pay of a server-prepared order (JSON with appid, partnerid, prepayid, package, noncestr,
 * timestamp, sign). No payment can happen here: an order missing a field answers
 * onError(ERROR_PAY_PARAM), any other answers onCancel (unpaid), on the main thread, unless a test
 * set the next result with setNextResult.
 */
public class WXPay {
    /** onError codes. */
    public static final int NO_OR_LOW_WX = 1;
    public static final int ERROR_PAY_PARAM = 2;
    public static final int ERROR_PAY = 3;
    /** Other results for setNextResult. */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_CANCEL = -1;

    private static final String[] KEYS = {"appid", "partnerid", "prepayid", "package", "noncestr", "timestamp", "sign"};
    private static WXPay instance;
    private static int nextResult = RESULT_CANCEL;
    private final Context context;
    private final String appId;

    private WXPay(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    /**
     * appId and context are only stored; the real wrapper registers appId with the WeChat SDK and
     * answers NO_OR_LOW_WX when WeChat is missing.
     */
    public static void init(Context context, String appId) {
        instance = new WXPay(context, appId);
    }

    public static WXPay getInstance() {
        return instance;
    }

    /** For tests only: the result of the next doPay (RESULT_* or an error code); later payments cancel again. */
    public static void setNextResult(int result) {
        nextResult = result;
    }

    public void doPay(String payParam, final WXPayResultCallBack callback) {
        int result = nextResult;
        nextResult = RESULT_CANCEL;
        try {
            JSONObject json = new JSONObject(payParam);
            for (String key : KEYS) {
                if (TextUtils.isEmpty(json.optString(key))) {
                    result = ERROR_PAY_PARAM;
                }
            }
        } catch (JSONException e) {
            result = ERROR_PAY_PARAM;
        }
        final int answer = result;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer == RESULT_SUCCESS) {
                    callback.onSuccess();
                } else if (answer == RESULT_CANCEL) {
                    callback.onCancel();
                } else {
                    callback.onError(answer);
                }
            }
        });
    }

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }
}
