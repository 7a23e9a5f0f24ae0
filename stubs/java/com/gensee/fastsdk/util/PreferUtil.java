/* Stand-in for the Gensee live and VOD SDK, written from the project's call sites (no real service behind it). */
package com.gensee.fastsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The watch screen's settings, kept in the app's SharedPreferences file "gensee_fast". */
public class PreferUtil {
    private static PreferUtil ins;
    private final SharedPreferences sp;

    private PreferUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("gensee_fast", Context.MODE_PRIVATE);
    }

    public static void initPref(Context context) {
        ins = new PreferUtil(context);
    }

    public static PreferUtil getIns() {
        return ins;
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
