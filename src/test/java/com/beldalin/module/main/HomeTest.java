/*
 * Tests for the home tab of MainActivity, the fragment tagged tab0. They cover the feed loaded
 * from the backend, reloading on pull and on re-tapping the tab at the top, the no-network error
 * page and its retry, following a teacher only after login, and navigation from home items. home()
 * builds MainActivity through a controller kept in a field, which closeMain() tears down after
 * each test. next() pops the next Intent the activity started. Rows are compared as the
 * pipe-separated strings that visibleTexts returns. Notices and follows written here go into the
 * shared backend state.
 */
package com.beldalin.module.main;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldalin.AppTestBase;
import com.beldalin.R;
import com.beldalin.model.MemberModel;
import com.beldalin.module.chatroom.ChatRoomActivity;
import com.beldalin.module.hongbang.HongBangActivity;
import com.beldalin.module.largeselection.LargeSelectionActivity;
import com.beldalin.module.notice.NoticeActivity;
import com.beldalin.module.search.SearchActivity;
import com.beldalin.module.user.login.LoginActivity;
import com.beldalin.widget.FScrollView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    /**
     * Null when a test never called home(). Otherwise closeMain pauses, stops and destroys the
     * activity so it does not outlive the test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @After
    public void closeMain() {
        if (controller != null) controller.pause().stop().destroy();
    }


    private View home() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        settle();
        // Returns the root view of the home fragment. It throws if setup() did not add a fragment
        // with tag tab0.
        return main.getSupportFragmentManager().findFragmentByTag("tab0").getView();
    }

    private static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    private static View row(View root, int id, int position) {
        // Throws a NullPointerException if position has not been laid out.
        return list(root, id).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Consumes the Intent. A second call returns the next started activity, or null.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Pops the next started Intent and checks that it opens ChatRoomActivity with the given member
     * code and teacher id.
     */
    private void assertRoom(String smemcode, String teacherId) {
        Intent room = next();
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(smemcode, room.getStringExtra("smemcode"));
        assertEquals(teacherId, room.getStringExtra("teacherId"));
    }

    /**
     * Adds a notice with an empty link. Callers pass increasing update dates so each new notice
     * becomes the first item of the marquee.
     */
    private static void addNotice(String text, String date) {
        synchronized (backend.state()) {
            backend.state().insert("notices", "scontent", text, "shref", "", "tupdatedate", date);
        }
    }

    @Test
    public void homeFeedLoadsOnOpenPullAndReselect() throws Exception {
        View home = home();
        // rookies (newteacher=1: 李, 张) tripled for the carousel, with labels and remarks
        assertEquals(6, list(home, R.id.recyclerRookie).getAdapter().getItemCount());
        assertTrue(visibleTexts(row(home, R.id.recyclerRookie, 1)).startsWith("张老师|ID:880003|长线|价值投资|"));
        // honours by this month's amount; recommended teachers with fans, follow and live state
        assertEquals("王老师", ((TextView) home.findViewById(R.id.tvHonor1)).getText().toString());
        assertEquals("李老师", ((TextView) home.findViewById(R.id.tvHonor2)).getText().toString());
        assertEquals("张老师", ((TextView) home.findViewById(R.id.tvHonor3)).getText().toString());
        assertEquals(2, list(home, R.id.recyclerTeacher).getAdapter().getItemCount());
        // Recommended teacher rows show name, ID, fan count and the guest follow label 关注.
        assertEquals("王老师|ID:880001|2|关注|", visibleTexts(row(home, R.id.recyclerTeacher, 0)));
        assertEquals("李老师|ID:880002|1|关注|", visibleTexts(row(home, R.id.recyclerTeacher, 1)));
        // Only the first recommended teacher is live, so only that row shows the live icon.
        assertEquals(View.VISIBLE, row(home, R.id.recyclerTeacher, 0).findViewById(R.id.ivLiveStatus).getVisibility());
        assertEquals(View.GONE, row(home, R.id.recyclerTeacher, 1).findViewById(R.id.ivLiveStatus).getVisibility());
        String marquee = visibleTexts(home.findViewById(R.id.marqueeView));
        assertTrue(marquee, marquee.startsWith("王老师今晚20:00直播复盘|"));

        // pull to refresh
        addNotice("周末休市", "2030-01-01 09:00:00");
        // SwipeRefreshLayout offers no public way to fire its listener. The test reads the private
        // mListener field and calls onRefresh directly, which ties it to that internal field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.refresh))).onRefresh();
        settle();
        assertTrue(visibleTexts(home.findViewById(R.id.marqueeView)).startsWith("周末休市|"));
        // The spinner must be off once the reload has finished.
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.refresh)).isRefreshing());

        // re-tapping 首页 at the top refreshes
        addNotice("节后开盘", "2030-02-01 09:00:00");
        // With the scroll view at the top, re-tapping 首页 reloads the feed, so the newly added
        // notice leads the marquee.
        main.findViewById(R.id.tvTabMain).performClick();
        settle();
        assertTrue(visibleTexts(home.findViewById(R.id.marqueeView)).startsWith("节后开盘|"));

        // scrolled down, the re-tap only scrolls back to the top
        FScrollView scroll = (FScrollView) home.findViewById(R.id.scrollview);
        scroll.scrollTo(0, 100);
        assertTrue(scroll.getScrollY() > 0);
        // Added before the second re-tap. It must not appear, because a scrolled view only scrolls
        // back.
        addNotice("停牌公告", "2030-03-01 09:00:00");
        main.findViewById(R.id.tvTabMain).performClick();
        settle();
        // Advancing the main looper by a second runs the posted smooth scroll. computeScroll then
        // applies the scroller's final position.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        scroll.computeScroll();
        assertEquals(0, scroll.getScrollY());
        // The marquee still starts with the previous notice, which shows that this re-tap did not
        // reload.
        assertTrue(visibleTexts(home.findViewById(R.id.marqueeView)).startsWith("节后开盘|"));
    }

    @Test
    public void noNetworkShowsErrorAndRetryReloads() {
        // The current network info is saved before being cleared, so the retry can restore it.
        // With no active network the app treats itself as offline.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        View home = home();
        ViewGroup root = (ViewGroup) home;
        View page = null;
        // The error page is found among the fragment root's direct children by its text. If
        // several children matched, the last one would win.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (visibleTexts(root.getChildAt(i)).equals("加载失败，点击重试|")) page = root.getChildAt(i);
        }
        assertNotNull(page);
        // While offline, no recommended teachers are loaded.
        assertEquals(0, list(home, R.id.recyclerTeacher).getAdapter().getItemCount());

        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network restored, clicking the error page reloads. The page is removed from the
        // hierarchy, the refresh layout is shown, and both teachers appear.
        page.performClick();
        settle();
        assertNull(page.getParent());
        assertEquals(View.VISIBLE, home.findViewById(R.id.refresh).getVisibility());
        assertEquals(2, list(home, R.id.recyclerTeacher).getAdapter().getItemCount());
    }

    @Test
    public void followNeedsLoginThenServerRecordsIt() {
        View home = home();
        // A guest tapping follow on the second teacher is sent to LoginActivity, and the backend
        // records no follow from member 1001 to teacher 2002.
        row(home, R.id.recyclerTeacher, 1).findViewById(R.id.llAttention).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        settle();
        assertFalse(backend.state().follows("1001", "2002"));

        Map<String, String> p = new HashMap<>();
        p.put("username", "13800000001");
        p.put("password", "123456");
        // Logs in through MemberModel directly with a no-op callback, skipping the login screen.
        // settle() lets the login finish.
        MemberModel.getInstance().login(p, new MemberModel.LoginCallBack() {
            @Override
            public void login(boolean status, String msg) {
            }
        });
        settle();
        // Re-tapping the tab at the top reloads the list, so row 0 shows 已关注 for a teacher that
        // member 1001 already follows.
        main.findViewById(R.id.tvTabMain).performClick();
        settle();
        assertEquals("王老师|ID:880001|2|已关注|", visibleTexts(row(home, R.id.recyclerTeacher, 0)));
        // A logged-in follow tap sends the follow to the backend, which records it.
        row(home, R.id.recyclerTeacher, 1).findViewById(R.id.llAttention).performClick();
        settle();
        assertTrue(backend.state().follows("1001", "2002"));
        // only the flag changes on the row; the fan count is the one the list loaded with
        assertEquals("李老师|ID:880002|1|已关注|", visibleTexts(row(home, R.id.recyclerTeacher, 1)));
        // Removes the follow just made, so the shared backend state does not carry it into later
        // tests.
        synchronized (backend.state()) {
            backend.state().tab("follows").removeIf(f -> "1001".equals(f.get("sfansid")) && "2002".equals(f.get("teacherid")));
        }
    }

    @Test
    public void teacherItemsOpenTheirRoomsAndEntriesOpenTheirScreens() {
        View home = home();
        // Rookie rows react to clicks on their flRoot child. Teacher rows react to clicks on the
        // row itself.
        row(home, R.id.recyclerRookie, 1).findViewById(R.id.flRoot).performClick();
        assertRoom("880003", "2003");
        row(home, R.id.recyclerTeacher, 1).performClick();
        assertRoom("880002", "2002");
        home.findViewById(R.id.rlHonor1).performClick();
        assertRoom("880001", "2001");
        home.findViewById(R.id.rlHonor3).performClick();
        assertRoom("880003", "2003");

        // Parallel arrays: clicking ids[i] must start screens[i]. Both the all-teacher row and its
        // text open LargeSelectionActivity.
        int[] ids = {R.id.rlSearch, R.id.llNotice, R.id.llHongBang, R.id.rlAllTeacher, R.id.tvAllTeacher};
        Class<?>[] screens = {SearchActivity.class, NoticeActivity.class, HongBangActivity.class,
                LargeSelectionActivity.class, LargeSelectionActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
    }
}
