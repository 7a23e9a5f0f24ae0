/* Stand-in for the JPush Android SDK (cn.jpush), written from the project's call sites (no push service behind it). */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Push client. There is no push server: the device id is generated once per install and kept in
 * the app's SharedPreferences; tag operations change an in-memory tag set (read it with getTags(),
 * the calls with getTagCalls()) and are answered with an ACTION_RECEIVE_MESSAGE broadcast to the
 * app (errorCode 0). Pushed messages reach the app as the broadcasts below, which a test sends.
 */
public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPushInterface";
    private static final Set<String> tags = new LinkedHashSet<>();
    private static final List<String> tagCalls = new ArrayList<>();
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** Registers the device: the app receives ACTION_REGISTRATION_ID with its registration id. */
    public static void init(Context context) {
        // Unlike the real SDK, which gets the id from the JPush server, this stub broadcasts a
        // locally made one at once.
        Intent intent = new Intent(ACTION_REGISTRATION_ID);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_REGISTRATION_ID, getUdid(context).replace("-", ""));
        context.sendBroadcast(intent);
    }

    /** A stable id for this install. */
    public static synchronized String getUdid(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("jpush_stub", Context.MODE_PRIVATE);
        String udid = sp.getString("udid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            sp.edit().putString("udid", udid).commit();
        }
        return udid;
    }

    /**
     * Always answered at once with error code 0 here, while the real SDK reports after its server
     * replies.
     */
    public static void addTags(Context context, int sequence, Set<String> add) {
        synchronized (tags) {
            tags.addAll(add);
            tagCalls.add("addTags " + sequence + " " + add);
        }
        answer(context, sequence);
    }

    public static void cleanTags(Context context, int sequence) {
        synchronized (tags) {
            tags.clear();
            tagCalls.add("cleanTags " + sequence);
        }
        answer(context, sequence);
    }

    /** The tags this install currently carries. */
    public static Set<String> getTags() {
        synchronized (tags) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
        }
    }

    /** Every tag call so far, oldest first, e.g. "addTags 1 [42]", "cleanTags 99". */
    public static List<String> getTagCalls() {
        synchronized (tags) {
            return new ArrayList<>(tagCalls);
        }
    }

    private static void answer(Context context, int sequence) {
        Intent intent = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushMessageReceiver.EXTRA_SEQUENCE, sequence);
        intent.putExtra(JPushMessageReceiver.EXTRA_ERROR_CODE, 0);
        intent.putStringArrayListExtra(JPushMessageReceiver.EXTRA_TAGS, new ArrayList<>(getTags()));
        if (debug) {
            Log.d(TAG, "tag operation " + sequence + " -> " + getTags());
        }
        context.sendBroadcast(intent);
    }
}
