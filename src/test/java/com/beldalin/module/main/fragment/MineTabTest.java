/*
 * Tests for the me tab of MainActivity, the fragment tagged tab3. They check profile and balance
 * display, reloading on pull, the extra fans count and own-room entry shown to teachers,
 * navigation entries, logout and losing the cached member, and the avatar tap counter that sets a
 * developer flag. openMine() logs in the given phone, builds MainActivity through a controller
 * kept in a field, and switches to the tab. Later steps use that controller to read the activity
 * or to pause and resume it.
 */
package com.beldalin.module.main.fragment;

import android.content.Intent;
import android.view.View;

import com.beldalin.AppTestBase;
import com.beldalin.R;
import com.beldalin.model.MemberModel;
import com.beldalin.module.chatroom.ChatRoomActivity;
import com.beldalin.module.main.MainActivity;
import com.beldalin.module.mine.assets.AssetsActivity;
import com.beldalin.module.mine.assets.RechargeActivity;
import com.beldalin.module.mine.attention.AttentionActivity;
import com.beldalin.module.mine.collect.CollectActivity;
import com.beldalin.module.mine.invite.InviteActivity;
import com.beldalin.module.mine.score.ScoreActivity;
import com.beldalin.module.mine.settings.SettingActivity;
import com.beldalin.module.mine.subscribe.SubscribeActivity;
import com.github.zenlenix.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTabTest extends AppTestBase {

    private ActivityController<MainActivity> controller;

    /**
     * The login result is not checked, so the phone must be one the backend accepts for the later
     * asserts to hold.
     */
    private MineFragment openMine(String phone) {
        login(phone, "123456");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        controller.get().findViewById(R.id.tvTabMine).performClick();
        settle();
        return (MineFragment) controller.get().getSupportFragmentManager().findFragmentByTag("tab3");
    }

    private static String text(android.widget.TextView tv) {
        return tv.getText().toString();
    }

    @Test
    public void profileAndBalanceShownAndPullToRefreshReloads() {
        MineFragment f = openMine("13800000001");
        assertEquals("小明", text(f.tvUName));
        assertEquals("3", text(f.tvLevel));
        assertEquals("ID:100001", text(f.tvId));
        // Money values are shown as the string form of a double, for example 800.0 rather than
        // 800.
        assertEquals("800.0", text(f.tvBalance));
        assertEquals("500.0", text(f.tvAvailableBalance));
        // A regular member sees neither the fans count nor the chat-room entry.
        assertEquals(View.GONE, f.tvFans.getVisibility());
        assertEquals(View.GONE, f.chatroom.getVisibility());

        synchronized (backend.state()) {
            // Changes the member's available money in the backend. onRefresh must reload it into
            // both the label and the cached user info in MemberModel.
            backend.member("13800000001").put("navailablemoney", 321.5);
        }
        f.onRefresh();
        settle();
        assertEquals("321.5", text(f.tvAvailableBalance));
        assertEquals(321.5, MemberModel.getInstance().getUserInfo().getNavailablemoney(), 0);
        assertFalse(f.refresh.isRefreshing());
    }

    @Test
    public void teacherSeesFansAndOwnChatRoom() {
        // A teacher login shows the fans count, matching the backend's count for teacher 2001, and
        // an entry to the teacher's own room.
        MineFragment f = openMine("13900000001");
        assertEquals(View.VISIBLE, f.tvFans.getVisibility());
        assertEquals(String.valueOf(backend.state().fans("2001")), text(f.tvFans));
        assertEquals(View.VISIBLE, f.chatroom.getVisibility());
        f.chatroom.performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("880001", next.getStringExtra("smemcode"));
        assertEquals("2001", next.getStringExtra("teacherId"));
    }

    @Test
    public void entriesOpenTheirScreens() {
        MineFragment f = openMine("13800000001");
        // Parallel arrays: clicking ids[i] must start screens[i].
        int[] ids = {R.id.llRecharge, R.id.collect, R.id.attention, R.id.subscribe, R.id.assets, R.id.score,
                R.id.invite, R.id.setting};
        Class<?>[] screens = {RechargeActivity.class, CollectActivity.class, AttentionActivity.class,
                SubscribeActivity.class, AssetsActivity.class, ScoreActivity.class, InviteActivity.class,
                SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            f.getView().findViewById(ids[i]).performClick();
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void logoutAndLostLoginGoHome() {
        MineFragment f = openMine("13800000002");
        // The token is read before logout. Logout must clear the cached member, drop the token on
        // the server, and return the activity to position 0, the home tab.
        String token = MemberModel.getInstance().getUserInfo().getUsertoken();
        f.getView().findViewById(R.id.logout).performClick();
        settle();
        assertNull(MemberModel.getInstance().getUserInfo());
        assertFalse(backend.state().tokens.containsKey(token));
        assertEquals(0, controller.get().position);

        // the cached member disappears while the me tab is current: resuming it goes home
        login("13800000002", "123456");
        controller.get().findViewById(R.id.tvTabMine).performClick();
        settle();
        // Position 3 is the me tab.
        assertEquals(3, controller.get().position);
        // Clearing the cached member while the me tab is current, then pausing and resuming, makes
        // the tab send the app back to home.
        MemberModel.getInstance().setUserInfo(null);
        controller.pause().resume();
        settle();
        assertEquals(0, controller.get().position);
    }

    @Test
    public void checkUpdateRunsAndTenAvatarTapsSetDevMode() {
        MineFragment f = openMine("13800000001");
        // The update check only needs to run without failing. Nothing is asserted about its
        // result.
        f.getView().findViewById(R.id.checkUpdate).performClick();
        settle();
        // Nine avatar taps leave the developer flag unset. The tenth sets buglyDevMode in the
        // dev_mode preferences.
        for (int i = 0; i < 9; i++) f.ivUCover.performClick();
        assertFalse(Utils.getSharedPreference("dev_mode").getBoolean("buglyDevMode", false));
        f.ivUCover.performClick();
        assertTrue(Utils.getSharedPreference("dev_mode").getBoolean("buglyDevMode", false));
    }
}
