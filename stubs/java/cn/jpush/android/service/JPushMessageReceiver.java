/* Stand-in for the JPush Android SDK (cn.jpush), written from the project's call sites (no push service behind it). */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of tag operations (broadcast ACTION_RECEIVE_MESSAGE, sent to the app's own
 * package) and hands them to onTagOperatorResult.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** Extras of the result broadcast. */
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";
    public static final String EXTRA_TAGS = "cn.jpush.android.TAGS";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            ArrayList<String> tags = intent.getStringArrayListExtra(EXTRA_TAGS);
            onTagOperatorResult(context, new JPushMessage(intent.getIntExtra(EXTRA_SEQUENCE, 0),
                    intent.getIntExtra(EXTRA_ERROR_CODE, 0),
                    tags == null ? new HashSet<String>() : new HashSet<>(tags)));
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
