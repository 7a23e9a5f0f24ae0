// Small replacement for KLog (com.socks.library), written from the project's call sites: forwards to
// android.util.Log; json() pretty-prints the JSON first.
package com.socks.library;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KLog {

    private static final String TAG = "KLog";

    private KLog() {
    }

    public static void d(String tag, Object msg) {
        // The message is logged alone, whereas the library's KLog also prefixes the calling class,
        // method and line.
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void json(String tag, String json) {
        String text = String.valueOf(json).trim();
        try {
            if (text.startsWith("{")) text = new JSONObject(text).toString(4);
            else if (text.startsWith("[")) text = new JSONArray(text).toString(4);
        } catch (JSONException ignored) {
        }
        Log.d(tag, text);
    }
}
