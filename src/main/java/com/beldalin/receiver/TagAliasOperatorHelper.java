package com.beldalin.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.socks.library.KLog;

import java.util.Set;

/**
 * Sends the app's JPush tag operations (action 1 adds the user's tags at login, 4 clears them at
 * logout or when the account logs in elsewhere) and keeps each one, by its sequence, until JPush
 * answers. An operation that times out or meets a busy service is sent again a minute later.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "TagAliasOperatorHelper";
    public static final int ACTION_ADD = 1;
    public static final int ACTION_CLEAN = 4;
    /** JPush error codes worth a retry: timeout and calls too frequent. */
    private static final int ERROR_TIMEOUT = 6002;
    private static final int ERROR_BUSY = 6014;
    /**
     * 60 * 1000 ms, so one minute passes between a failed answer and the resend.
     */
    private static final long DELAY_RETRY = 60 * 1000;

    /** Sequence for the next operation; callers pass it in and handleAction moves it on. */
    public static int sequence = 1;
    private static TagAliasOperatorHelper mInstance;

    private Context context;
    /**
     * Keyed by sequence. An entry stays while its operation waits for an answer or a retry, and
     * goes on success, on a final error or for an unsupported action.
     */
    private final SparseArray<TagAliasBean> setActionCache = new SparseArray<>();
    /**
     * Retries are posted to the main looper.
     */
    private final Handler delaySendHandler = new Handler(Looper.getMainLooper());

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (mInstance == null) {
                    mInstance = new TagAliasOperatorHelper();
                }
            }
        }
        return mInstance;
    }

    private void init(Context context) {
        // The application context: the receiver's own context may not register receivers. JPush
        // answers tag operations with a broadcast to the app, listened for once per application.
        if (this.context == context.getApplicationContext()) {
            return;
        }
        this.context = context.getApplicationContext();
        this.context.registerReceiver(new JPushMessageReceiver() {
            @Override
            public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
                TagAliasOperatorHelper.this.onTagOperatorResult(jPushMessage);
            }
        }, new IntentFilter(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE));
    }

    /**
     * Only tag operations are used; isAliasAction is always false at the call sites.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        init(context);
        // Callers pass the shared counter, so it is moved on here and the next operation gets its
        // own key in the cache.
        TagAliasOperatorHelper.sequence = sequence + 1;
        // Cached before sending, so even an immediate answer finds its entry.
        setActionCache.put(sequence, tagAliasBean);
        send(sequence, tagAliasBean);
    }

    private void send(int sequence, TagAliasBean tagAliasBean) {
        switch (tagAliasBean.action) {
            case ACTION_ADD:
                JPushInterface.addTags(context, sequence, tagAliasBean.tags);
                break;
            case ACTION_CLEAN:
                JPushInterface.cleanTags(context, sequence);
                break;
            default:
                KLog.e(TAG, "unsupported tag action " + tagAliasBean.action);
                // Nothing was sent, so no answer will ever come to remove this entry.
                setActionCache.remove(sequence);
                break;
        }
    }

    private void onTagOperatorResult(JPushMessage message) {
        final int seq = message.getSequence();
        final TagAliasBean tagAliasBean = setActionCache.get(seq);
        // Operations not sent through here (LoginActivity's cleanTags with 99) have no entry.
        if (tagAliasBean == null) {
            return;
        }
        int code = message.getErrorCode();
        if (code == 0) {
            setActionCache.remove(seq);
            KLog.d(TAG, "tag action " + tagAliasBean.action + " done, tags: " + message.getTags());
        } else if (code == ERROR_TIMEOUT || code == ERROR_BUSY) {
            // The entry stays cached and the resend reuses the same sequence, so its answer is
            // matched again. Resends repeat for as long as JPush keeps returning these two codes.
            delaySendHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    send(seq, tagAliasBean);
                }
            }, DELAY_RETRY);
        } else {
            setActionCache.remove(seq);
            KLog.e(TAG, "tag action " + tagAliasBean.action + " failed, errorCode " + code);
        }
    }

    /**
     * action is ACTION_ADD or ACTION_CLEAN; tags are read only for ACTION_ADD.
     */
    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public boolean isAliasAction;
    }
}
