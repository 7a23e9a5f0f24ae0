package com.beldalin;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.beldalin.model.MemberModel;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import cn.jpush.android.api.JPushInterface;

/**
 * One backend stand-in per test class, on the port the JVM's proxy setting points the app at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Started once per test class, so rows inserted by one test are still there for the later
     * tests in that class.
     */
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(Integer.getInteger("http.proxyPort"));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Runs the main looper until the app's HTTP requests (websockets aside) are answered and their callbacks have
     * run: at least a few quiet rounds, at most 10 s.
     */
    protected static void settle() {
        long end = System.currentTimeMillis() + 10000;
        // Stops after 8 rounds in a row with no running call, about 320 ms at 40 ms each, or after
        // 10 s. A callback that starts a new request resets the count.
        for (int quiet = 0; quiet < 8 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // Gives up on interrupt, skipping the final idle.
                return;
            }
            quiet = busy() ? 0 : quiet + 1;
        }
        // Runs whatever was posted during the last sleep.
        ShadowLooper.idleMainLooper();
    }

    private static boolean busy() {
        for (okhttp3.Call call : OkGo.getInstance().getOkHttpClient().dispatcher().runningCalls()) {
            // A websocket call stays running for as long as its connection lasts, so only calls
            // without an Upgrade header count as pending.
            if (call.request().header("Upgrade") == null) return true;
        }
        return false;
    }

    /** The texts of the visible text views in v, each followed by '|'. */
    protected static String visibleTexts(android.view.View v) {
        // Only groups are tested for VISIBLE, so a hidden group drops every text beneath it.
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup && v.getVisibility() == android.view.View.VISIBLE) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(visibleTexts(g.getChildAt(i)));
        }
        return b.toString();
    }

    /** Logs a member in through the app's own MemberModel.login (as LoginPresenter does); true on success. */
    protected static boolean login(String phone, String password) {
        // An array, so that the lambda can set the result.
        final boolean[] ok = new boolean[1];
        Map<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("password", password);
        params.put("deviceId", JPushInterface.getUdid(RuntimeEnvironment.getApplication()));
        MemberModel.getInstance().login(params, (status, msg) -> ok[0] = status);
        // The callback runs on the main looper once the answer arrives, so ok is read only after
        // settling.
        settle();
        return ok[0];
    }
}
