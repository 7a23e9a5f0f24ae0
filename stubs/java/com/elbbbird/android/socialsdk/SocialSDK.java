/* Stand-in for the elbbbird SocialSDK (com.elbbbird.android.socialsdk), written from the project's call sites (no share target behind it). */
package com.elbbbird.android.socialsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elbbbird.android.socialsdk.model.SocialShareScene;
import com.elbbbird.android.socialsdk.otto.ShareBusEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Shares to WeChat/QQ. No share target exists here: every share reports a ShareBusEvent of type
 * TYPE_FAILURE on EventBus.getDefault() (main thread), unless a test set the next result with
 * setNextResult.
 */
public class SocialSDK {
    private static final String TAG = "SocialSDK";
    private static String wechatAppId;
    private static String qqAppId;
    private static boolean debug;
    private static int nextResult = ShareBusEvent.TYPE_FAILURE;
    private static SocialShareScene lastScene;

    public static void init(String wechatAppId, String qqAppId) {
        SocialSDK.wechatAppId = wechatAppId;
        SocialSDK.qqAppId = qqAppId;
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** For tests only: the ShareBusEvent type of the next share; later shares fail again. */
    public static void setNextResult(int type) {
        nextResult = type;
    }

    /** For tests only: the scene of the last share, or null. */
    public static SocialShareScene lastScene() {
        return lastScene;
    }

    public static void shareTo(Activity activity, SocialShareScene scene) {
        lastScene = scene;
        report("shareTo");
    }

    public static void shareImgToWeChat(Activity activity, String appId, SocialShareScene scene) {
        lastScene = scene;
        report("shareImgToWeChat " + appId);
    }

    private static void report(String what) {
        final int type = nextResult;
        nextResult = ShareBusEvent.TYPE_FAILURE;
        if (debug) {
            Log.d(TAG, what + " -> " + type);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ShareBusEvent(type));
            }
        });
    }
}
