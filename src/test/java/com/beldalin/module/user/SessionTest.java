/*
 * Robolectric tests of how a login session ends or refreshes: explicit logout, a token the server
 * no longer accepts, a push that reports a login on another device, and the broadcast that reloads
 * the cached member. Each test logs in through login(), then changes backend.state() under its
 * lock, sends a broadcast or taps a view, and settles so callbacks run. The checks cover the user
 * cached in MemberModel, the JPush tags, the backend token map and which activity the app starts
 * next.
 */
package com.beldalin.module.user;

import android.content.Intent;
import android.view.View;

import com.beldalin.AppTestBase;
import com.beldalin.R;
import com.beldalin.model.MemberModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MemberInfoEntity;
import com.beldalin.module.main.MainActivity;
import com.beldalin.module.user.login.LoginActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out, expired token, logged in elsewhere and the user refresh broadcast. */
public class SessionTest extends AppTestBase {

    private static final String PHONE = "13800000001";

    /**
     * Opens MainActivity and taps the mine tab, settling after each step so the tab's requests
     * finish. The logout button and the user-dependent views live there.
     */
    private static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.tvTabMine).performClick();
        settle();
        return main;
    }

    /**
     * Sends the same broadcast action that an arriving JPush message uses, with the JSON string as
     * its extras, then settles so the app's receiver has acted before the caller checks.
     */
    private static void push(String extra) {
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_EXTRA, extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        settle();
    }

    @Test
    public void logoutEndsTokenClearsUserAndTagsAndShowsHome() {
        assertTrue(login(PHONE, "123456"));
        String token = MemberModel.getInstance().getUserInfo().getUsertoken();
        MainActivity main = mineTab();
        // The mine tab leaves MainActivity at position 3. After logout the test expects 0.
        assertEquals(3, main.position);
        assertFalse(JPushInterface.getTags().isEmpty());

        main.findViewById(R.id.logout).performClick();
        settle();
        // Logout must remove the token on the backend, drop the cached user and clear the push
        // tags, all in one flow.
        assertNull(backend.state().tokens.get(token));
        assertNull(MemberModel.getInstance().getUserInfo());
        assertTrue(JPushInterface.getTags().isEmpty());
        assertEquals(0, main.position);
    }

    @Test
    public void staleTokenAnsweredMinus10ClearsUserAndOpensLogin() {
        assertTrue(login(PHONE, "123456"));
        // Emptying the token map makes the backend reject the saved token on the next request. The
        // mine tab's requests must then clear the user and start LoginActivity.
        synchronized (backend.state()) {
            backend.state().tokens.clear();
        }
        MainActivity main = mineTab();
        assertNull(MemberModel.getInstance().getUserInfo());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        // the same on an endpoint without data (read as SimpleResponse)
        assertTrue(login(PHONE, "123456"));
        synchronized (backend.state()) {
            backend.state().tokens.clear();
        }
        // The attention call is used only to send a request with the dead token. The callback is
        // empty because only the side effects are checked.
        Map<String, String> params = new HashMap<>();
        params.put("teacherid", "2001");
        MemberModel.getInstance().addAttention(this, params, new ResponseCallback<LzyResponse<Void>>() {
            @Override
            public void onSuccess(LzyResponse<Void> r, Call call, Response response) {
            }
        });
        settle();
        assertNull(MemberModel.getInstance().getUserInfo());
        // The login screen is expected once more as the next activity recorded on main.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginOnAnotherDeviceKicksThisOneOut() throws Exception {
        assertTrue(login(PHONE, "123456"));
        // setupActivity returns a resumed MainActivity, whose receiver can then get the pushes
        // below.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // a push with this device's own id changes nothing
        push("{\"deviceId\":\"" + JPushInterface.getUdid(main) + "\"}");
        assertNotNull(MemberModel.getInstance().getUserInfo());

        // the same member logs in elsewhere; the server ends this token and pushes the new device id
        String token = MemberModel.getInstance().getUserInfo().getUsertoken();
        // A separate OkHttpClient, outside the app's session, logs the same member in with
        // deviceId "other-phone". The backend ends the old token and records a push for it.
        new OkHttpClient().newCall(new Request.Builder()
                .url("http://api.host.example/member/login?username=" + PHONE + "&password=123456&deviceId=other-phone")
                .build()).execute().close();
        assertNull(backend.state().tokens.get(token));
        Map<String, Object> pushed;
        // The last recorded push is taken under the lock. Its "extra" map is turned back into the
        // JSON string that the app's receiver parses.
        synchronized (backend.state()) {
            pushed = backend.state().pushes.get(backend.state().pushes.size() - 1);
        }
        push(new Gson().toJson(pushed.get("extra")));

        assertNull(MemberModel.getInstance().getUserInfo());
        assertTrue(JPushInterface.getTags().isEmpty());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        // Starting LoginActivity with the intent the app produced shows rlWarning. Confirming
        // hides it, each resume shows it again, and back hides it without finishing the screen, so
        // the user stays on login.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity login = controller.get();
        View warning = login.findViewById(R.id.rlWarning);
        assertEquals(View.VISIBLE, warning.getVisibility());
        login.findViewById(R.id.tagConfirm).performClick();
        assertEquals(View.GONE, warning.getVisibility());
        controller.pause().resume();
        assertEquals(View.VISIBLE, warning.getVisibility());
        login.onBackPressed();
        assertEquals(View.GONE, warning.getVisibility());
        assertFalse(login.isFinishing());
    }

    @Test
    public void updateUserInfoBroadcastRefreshesTheCachedUser() {
        assertTrue(login(PHONE, "123456"));
        // Only the backend value changes here. The broadcast must make the app fetch the member
        // again, and the cached balance is compared within 0.001.
        synchronized (backend.state()) {
            backend.member(PHONE).put("navailablemoney", 321.5);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("BROADCAST_UPDATE_UINFO"));
        settle();
        MemberInfoEntity user = MemberModel.getInstance().getUserInfo();
        assertEquals(321.5, user.getNavailablemoney(), 0.001);
    }
}
