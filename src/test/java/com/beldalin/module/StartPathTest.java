/*
 * Covers the app's start path under Robolectric. On a first launch the guide shows, and its skip
 * or enter button opens MainActivity and stores isFirst as false in the splash preferences. Later
 * launches show a timed splash instead. MainActivity's tabs are switched both by taps and by a
 * TabSelectedEvent posted on the default EventBus. Started screens are read by popping
 * Robolectric's queue of started intents.
 */
package com.beldalin.module;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.beldalin.AppTestBase;
import com.beldalin.R;
import com.beldalin.event.TabReSelectedEvent;
import com.beldalin.event.TabSelectedEvent;
import com.beldalin.module.main.MainActivity;
import com.beldalin.module.user.login.LoginActivity;
import com.github.zenlenix.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartPathTest extends AppTestBase {

    /**
     * Returns the class of the next started activity, or null, and removes it from the queue so a
     * later call sees only newer starts.
     */
    private static String next(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsGuideAndSkipOpensMain() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        View skip = guide.findViewById(R.id.tv_guide_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertEquals(MainActivity.class.getName(), next(guide));
        assertTrue(guide.isFinishing());
        // With a default of true, this passes only if the guide actually stored false under
        // isFirst.
        assertFalse(Utils.getSharedPreference("splash").getBoolean("isFirst", true));
    }

    @Test
    public void enterOnLastGuidePageOpensMain() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        ViewPager pager = findPager(guide.findViewById(R.id.banner_guide_foreground));
        // Jumps to the last page with no smooth scroll, so the enter button is shown without
        // waiting for an animation.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        View enter = guide.findViewById(R.id.btn_guide_enter);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(MainActivity.class.getName(), next(guide));
        assertFalse(Utils.getSharedPreference("splash").getBoolean("isFirst", true));
    }

    @Test
    public void laterLaunchShowsSplashThenMainAndFinishes() {
        Robolectric.setupActivity(GuideActivity.class);
        // With isFirst stored as false, the next guide takes the splash path: nothing starts at
        // once, and the delayed start of MainActivity falls within the 6 s idled below.
        Utils.getSharedPreference("splash").edit().putBoolean("isFirst", false).apply();
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        assertEquals(null, next(guide));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), next(guide));
        assertTrue(guide.isFinishing());
    }

    /**
     * JUnit makes a new test instance for each method, so this list starts empty in every test;
     * onReselected fills it only while this instance is registered with EventBus.
     */
    private final List<Integer> reselected = new ArrayList<>();

    @Subscribe
    public void onReselected(TabReSelectedEvent event) {
        reselected.add(event.position);
    }

    @Test
    public void tabsSwitchReselectPostsAndTabSelectedEventGoesHome() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        settle();
        EventBus.getDefault().register(this);
        // Tapping the home tab while it is already current posts a reselect event with position 0
        // instead of switching.
        main.findViewById(R.id.tvTabMain).performClick();
        assertEquals(0, (int) reselected.get(0));

        main.findViewById(R.id.tvTabVideo).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, main.position);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0").isHidden());

        // the me tab needs a logged-in member
        main.findViewById(R.id.tvTabMine).performClick();
        assertEquals(LoginActivity.class.getName(), next(main));
        // The blocked tap leaves the current tab on the video tab at position 2.
        assertEquals(2, main.position);

        EventBus.getDefault().post(new TabSelectedEvent(0));
        ShadowLooper.idleMainLooper();
        assertEquals(0, main.position);
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("tab0").isHidden());
        // Unregistering keeps the default EventBus from holding this test instance into later
        // tests.
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
    }

    /**
     * Depth-first search that returns the first ViewPager under v, or null when there is none.
     */
    private static ViewPager findPager(View v) {
        if (v instanceof ViewPager) return (ViewPager) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ViewPager p = findPager(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }
}
