/*
 * Keeps one application-wide Context, set by init, and uses it for toasts, a connectivity check,
 * dp-to-pixel conversion and EncryptedPreferences wrappers over private preference files. init
 * must run before any other method except getSharedPreference(Context), which takes its own
 * context; until then the static field is null.
 */
package com.github.zenlenix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.github.zenlenix.utils.preferences.EncryptedPreferences;

/**
 * Static helpers over the application context given to {@link #init} at app start.
 */
public class Utils {

    /** The default preferences file, the same whatever context asks for it. */
    private static final String DEFAULT_PREFERENCES = "app_preferences";

    private static Context context;

    public static void init(Context ctx) {
        // Prefers the application context, so a passed Activity is not kept in the static field;
        // falls back to ctx itself when getApplicationContext returns null.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static boolean isNetWorkAvilable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5.0, so 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static EncryptedPreferences getSharedPreference(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        return new EncryptedPreferences(app.getSharedPreferences(DEFAULT_PREFERENCES, Context.MODE_PRIVATE));
    }

    public static EncryptedPreferences getSharedPreference(String name) {
        return new EncryptedPreferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
