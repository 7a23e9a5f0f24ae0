/* Stand-in for the Gensee live and VOD SDK, written from the project's call sites (no real service behind it). */
package com.gensee.common;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's room settings, kept in the app's SharedPreferences file "gensee_rt". */
public class RTSharedPref {
    private static RTSharedPref ins;
    private final SharedPreferences sp;

    private RTSharedPref(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("gensee_rt", Context.MODE_PRIVATE);
    }

    public static void initPref(Context context) {
        ins = new RTSharedPref(context);
    }

    public static RTSharedPref getIns() {
        return ins;
    }

    public void clear() {
        sp.edit().clear().apply();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
