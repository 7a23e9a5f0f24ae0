/*
 * Tests for the video tab of MainActivity, the fragment tagged tab2. They cover courses grouped by
 * teacher, the seven day pages with today selected, and how items open. Recorded items need login
 * and start MediaPlayActivity. Items on air start MyLiveActivity with an InitParam, and the live
 * screen closes when the webcast ends. A final test opens the same live class from a chat room's
 * live icon. openTab() stores the activity in main, so next() reads Intents that activity started.
 */
package com.beldalin.module.main.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beldalin.AppTestBase;
import com.beldalin.R;
import com.beldalin.module.chatroom.ChatRoomActivity;
import com.beldalin.module.main.MainActivity;
import com.beldalin.module.user.login.LoginActivity;
import com.beldalin.module.video.myLive.MyLiveActivity;
import com.beldalin.module.video.myLive.MyPlayerLive;
import com.beldalin.module.video.player.MediaPlayActivity;
import com.beldalin.module.video.player.MediaPlayTest;
import com.gensee.entity.InitParam;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoTabTest extends AppTestBase {

    private MainActivity main;

    private VideoFragment openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.tvTabVideo).performClick();
        settle();
        return (VideoFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * fragments holds one page per weekday, with index 0 for Monday.
     */
    private static RecyclerView dayList(VideoFragment tab, int day) {
        return tab.fragments.get(day).recycler.getRecyclerView();
    }

    @Test
    public void coursesPerTeacherAndSevenDayPagesWithTodaySelected() {
        VideoFragment tab = openTab();
        // teachers with recorded courses only: 王老师 (2 courses), 李老师 (1)
        assertEquals(2, tab.courseAdapter.getCount());
        View first = row(tab.recyclerCourse, 0);
        assertEquals("王老师", ((TextView) first.findViewById(R.id.ivTeacherName)).getText().toString());
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.recyclerCourseDetail)).getAdapter().getItemCount());

        // the programme, bucketed by iweekday into the seven pages (Monday first)
        int[] perDay = {1, 0, 1, 0, 1, 0, 1};
        // Programme items are bucketed by weekday, so Monday, Wednesday, Friday and Sunday have
        // one each and the other days none.
        for (int d = 0; d < 7; d++) assertEquals(perDay[d], tab.fragments.get(d).qualityVideoAdapter.getCount());
        assertEquals("K线入门", tab.fragments.get(0).qualityVideoAdapter.getItem(0).getSdatabanksubject());
        assertEquals("量价实战", tab.fragments.get(2).qualityVideoAdapter.getItem(0).getSdatabanksubject());

        // today is selected in the strip at once and its page shown after 5 s
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // The index computed above turns Calendar's DAY_OF_WEEK (Sunday 1 to Saturday 7) into a
        // Monday-first index. Monday 2 gives (2+5)%7 = 0 and Sunday 1 gives 6, matching the order
        // of names. The loop requires exactly today's day to be selected.
        String[] names = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
        for (int i = 0; i < tab.recyclerWeekDay.getChildCount(); i++) {
            View day = tab.recyclerWeekDay.getChildAt(i);
            String name = ((TextView) day.findViewById(R.id.tvDay)).getText().toString();
            assertEquals(names[today].equals(name), day.findViewById(R.id.flRoot).isSelected());
        }
        // The pager moves to today only after a 5-second delay, so the looper is advanced by that
        // much.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(today, tab.viewpager.getCurrentItem());

        // picking another day shows its page and selects it in the strip
        int other = (today + 3) % 7;
        // other is three days after today, wrapping around. For example, Saturday 5 gives 1,
        // Tuesday. Clicking that day must move the pager and the selection together.
        row(tab.recyclerWeekDay, other).findViewById(R.id.rlRoot).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(other, tab.viewpager.getCurrentItem());
        assertTrue(row(tab.recyclerWeekDay, other).findViewById(R.id.flRoot).isSelected());
    }

    @Test
    public void courseVideoNeedsLoginAndTeacherOpensRoom() {
        VideoFragment tab = openTab();
        View first = row(tab.recyclerCourse, 0);
        RecyclerView detail = first.findViewById(R.id.recyclerCourseDetail);
        // As a guest, both a course video and a programme item send the user to LoginActivity.
        detail.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        dayList(tab, 2).getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        // Opening a teacher's chat room from the course row needs no login.
        first.findViewById(R.id.tvOpenChatRoom).performClick();
        Intent room = next();
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("880001", room.getStringExtra("smemcode"));

        assertTrue(login("13800000001", "123456"));
        // The same rows, bound before login, now open the video. The login check therefore happens
        // at click time.
        detail.getChildAt(1).performClick();
        Intent play = next();
        assertEquals(MediaPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("812", play.getStringExtra("recordId"));
    }

    @Test
    public void programmeOpensRecordedVideoOrJoinsLiveClass() {
        VideoFragment tab = openTab();
        assertTrue(login("13800000001", "123456"));
        // The Wednesday item is a recorded video with record id 812.
        dayList(tab, 2).getChildAt(0).performClick();
        Intent play = next();
        assertEquals(MediaPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("812", play.getStringExtra("recordId"));

        // Monday's item is on air: the live screen starts with the webcast, token and nickname
        assertEquals(View.VISIBLE, row(dayList(tab, 0), 0).findViewById(R.id.llLive).getVisibility());
        // Monday's item is on air, so it opens MyLiveActivity. The InitParam, serialized under
        // GS_INIT_PARAM, carries the webcast number, join password and the logged-in member's
        // nickname.
        dayList(tab, 0).getChildAt(0).performClick();
        Intent live = next();
        assertEquals(MyLiveActivity.class.getName(), live.getComponent().getClassName());
        InitParam param = (InitParam) live.getSerializableExtra(MyPlayerLive.GS_INIT_PARAM);
        assertEquals("wc-2001", param.getNumber());
        assertEquals("at-2001", param.getJoinPwd());
        assertEquals("小明", param.getNickName());

        // Building the live screen from that Intent joins the class. The player reports S_JOINED,
        // and the status text is hidden.
        ActivityController<MyLiveActivity> lc = Robolectric.buildActivity(MyLiveActivity.class, live).setup();
        settle();
        assertEquals(MyPlayerLive.S_JOINED, MyPlayerLive.getIns().getLiveStatus());
        assertEquals(View.GONE, lc.get().findViewById(R.id.tvStatus).getVisibility());
        // the room ends the live: the leave reaches the screen, which closes
        MyPlayerLive.getIns().getmPlayer().leave();
        // settle() delivers the leave from the previous line to the screen, which shows the end
        // toast and finishes. destroy() then releases it.
        settle();
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
        assertTrue(lc.get().isFinishing());
        lc.destroy();
    }

    @Test
    public void roomLiveIconJoinsLiveClass() {
        assertTrue(login("13800000001", "123456"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra("smemcode", "880001").putExtra("teacherId", "2001");
        ActivityController<ChatRoomActivity> rc = Robolectric.buildActivity(ChatRoomActivity.class, open).setup();
        settle();
        // Inside a teacher's room, a logged-in member sees the live icon, and it opens
        // MyLiveActivity with the room's own webcast number.
        View icon = rc.get().findViewById(R.id.llLive);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        Intent live = shadowOf(rc.get()).getNextStartedActivity();
        assertEquals(MyLiveActivity.class.getName(), live.getComponent().getClassName());
        InitParam param = (InitParam) live.getSerializableExtra(MyPlayerLive.GS_INIT_PARAM);
        assertEquals("88000101", param.getNumber());
        assertEquals("小明", param.getNickName());
        // Takes the room through pause, stop and destroy, because nothing else tears down this
        // controller.
        rc.pause().stop().destroy();
    }
}
