/*
 * Drives the video playback screen under Robolectric against the test backend. Each test logs in
 * as a given member or stays a guest, opens the screen for a record id, and checks what the
 * presenter allows and what the screen shows. Playback over time is checked by advancing the main
 * looper in whole seconds and reading the time labels. The ActivityController of the latest open
 * is kept so that configuration changes and teardown act on that screen. The cases cover free,
 * noble-only and single-subscription videos, then following the teacher, entering the room and
 * joining the live session as a guest.
 */
package com.beldalin.module.video.player;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldalin.AppTestBase;
import com.beldalin.R;
import com.beldalin.module.chatroom.ChatRoomActivity;
import com.beldalin.module.user.login.LoginActivity;
import com.beldalin.module.video.myLive.MyLiveActivity;
import com.beldalin.module.video.myLive.MyPlayerLive;
import com.gensee.entity.InitParam;
import com.gensee.media.VODPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MediaPlayTest extends AppTestBase {

    /**
     * Each open() replaces this, and rotate() and teardown in the tests use it, so it refers to
     * the most recently opened screen.
     */
    private ActivityController<MediaPlayActivity> controller;

    private MediaPlayActivity open(String recordId) {
        // The screen reads which video to show from the recordId extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MediaPlayActivity.class).putExtra("recordId", recordId);
        // setup() runs create, start and resume, and settle() then lets the screen's loads finish.
        controller = Robolectric.buildActivity(MediaPlayActivity.class, i).setup();
        settle();
        return controller.get();
    }

    private static void click(RecyclerView list, int position) {
        // The row must already be laid out: findViewHolderForAdapterPosition returns null for a
        // position that isn't bound, and the click would then fail.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private static String started(MediaPlayActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Null when the screen started nothing; otherwise the started class name, with that intent
        // taken off the queue.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void rotate(ActivityController<MediaPlayActivity> c, String qualifier) {
        // A qualifier starting with + is added to the current ones, so only the orientation
        // changes; the resulting configuration is then delivered to the running screen.
        RuntimeEnvironment.setQualifiers(qualifier);
        c.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
    }

    @Test
    public void playlistPlaysPausesSeeksGoesFullScreenAndSwitches() {
        assertTrue(login("13800000001", "123456"));
        MediaPlayActivity a = open("811");
        assertEquals("王老师", a.tvTeacherName.getText().toString());
        // The room button shows the enter label rather than the follow label, and record 811 has
        // two categories and two episodes, with the first episode selected.
        assertEquals("进入专栏", a.tvOpenChatRoom.getText().toString());
        assertEquals("K线入门", a.tvVideoTitle.getText().toString());
        assertEquals("200次播放", a.tvPlayCount.getText().toString());
        assertEquals(View.VISIBLE, a.tvOpenLive.getVisibility());
        assertEquals(2, a.videoCategoryAdapter.getCount());
        assertEquals(2, a.videoAdapter.getCount());
        assertEquals("vod-811-1", a.videoAdapter.getCurrentPlayId());

        // free video: plays through the VOD stand-in
        a.ivPlayIcon.performClick();
        settle();
        // A total of 00:05:00 means a 300000 ms video, and three seconds of looper time bring the
        // current time to 00:00:03.
        assertEquals("00:05:00", a.TvTotalTime.getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("00:00:03", a.TvCurrentTime.getText().toString());
        // Pausing stops the clock, so three more seconds leave it at 00:00:03 and the status tag
        // switches; resuming for one second then gives 00:00:04.
        a.tvStatus.performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("播放", a.tvStatus.getTag());
        assertEquals("00:00:03", a.TvCurrentTime.getText().toString());
        a.tvStatus.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("00:00:04", a.TvCurrentTime.getText().toString());
        // Seek bar progress is in milliseconds: 120000 ms is 120 s, shown as 00:02:00 once the
        // stop-tracking callback seeks and the looper idles.
        a.seekBar.setProgress(120000);
        a.onStopTrackingTouch(a.seekBar);
        ShadowLooper.idleMainLooper();
        assertEquals("00:02:00", a.TvCurrentTime.getText().toString());

        // at the end the replay overlay shows, and its button plays the video again
        a.seekBar.setProgress(299000);
        a.onStopTrackingTouch(a.seekBar);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlRePaly).getVisibility());
        a.findViewById(R.id.llRePaly).performClick();
        settle();
        assertEquals(View.GONE, a.findViewById(R.id.rlRePaly).getVisibility());

        // full screen and back
        a.tvScreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        rotate(controller, "+land");
        assertEquals(View.GONE, a.findViewById(R.id.rlTopbar).getVisibility());
        // In landscape the back key is consumed to leave full screen: it returns true, asks for
        // portrait and does not finish the screen.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertFalse(a.isFinishing());
        rotate(controller, "+port");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlTopbar).getVisibility());

        // another episode, then another category (a noble-only one: locked)
        click(a.recyclerVideo, 1);
        assertEquals("vod-811-2", a.videoAdapter.getCurrentPlayId());
        a.ivPlayIcon.performClick();
        settle();
        // After switching episode, play starts again from 00:00:00.
        assertEquals("00:00:00", a.TvCurrentTime.getText().toString());
        // The second category's first episode becomes selected, but the presenter refuses to play
        // it.
        click(a.recyclerCategory, 1);
        assertEquals("量价实战", a.tvVideoTitle.getText().toString());
        assertEquals("vod-812-1", a.videoAdapter.getCurrentPlayId());
        assertFalse(a.getPresenter().isCanPlay);
        // Tears the screen down before open() replaces the controller.
        controller.pause().stop().destroy();

        // a record id that is none of the teacher's videos (an episode's) still plays its history
        a = open("901");
        // Its play count matches record 811's, and playback is allowed.
        assertEquals("200次播放", a.tvPlayCount.getText().toString());
        assertTrue(a.getPresenter().isCanPlay);
    }

    @Test
    public void accessOwnNobleAndLockedWithUnlockText() {
        // the teacher's own noble-only video plays, and no follow button is shown
        assertTrue(login("13900000001", "123456"));
        // This account owns record 812, so its noble-only video still plays and the follow button
        // is hidden.
        MediaPlayActivity a = open("812");
        assertTrue(a.getPresenter().isCanPlay);
        assertEquals(View.GONE, a.tvOpenChatRoom.getVisibility());
        // an earl of that teacher: the server grants it (isattache)
        assertTrue(login("13800000002", "123456"));
        // For this member the server grants access to the same record, so playback is allowed and
        // the privilege bar stays hidden.
        a = open("812");
        assertTrue(a.getPresenter().isCanPlay);
        assertEquals(View.GONE, a.llPrivilege.getVisibility());
        // not noble: refused with the unlock text; the play icon starts nothing
        assertTrue(login("13800000001", "123456"));
        a = open("812");
        assertFalse(a.getPresenter().isCanPlay);
        assertEquals(View.VISIBLE, a.llPrivilege.getVisibility());
        assertEquals("您没有观看权限, 开通男爵观看更多", a.tvPrivilegeDesc.getText().toString());
        a.ivPlayIcon.performClick();
        settle();
        // With playback refused, the play icon creates no VOD player.
        assertNull(a.vodPlayer);
        // the unlock action opens the nobility purchase popup with the teacher's levels
        a.tvOpenPrivilege.performClick();
        settle();
        // The latest popup window the application saw is the purchase popup just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
    }

    @Test
    public void singleSubscriptionVideoIsCheckedThenBoughtAndPlays() {
        assertTrue(login("13800000002", "123456"));
        // Member 1002 can't play record 813 until buying its single subscription.
        MediaPlayActivity a = open("813");
        assertFalse(a.getPresenter().isCanPlay);
        assertEquals("该视频帖需要单独订阅", a.tvPrivilegeDesc.getText().toString());
        a.tvOpenPrivilege.performClick();
        settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup shows the offered period and price, and committing buys the subscription.
        assertEquals("3个月", ((TextView) popup.getContentView().findViewById(R.id.tagDeadline)).getText().toString());
        assertEquals("80.0鱼豆", ((TextView) popup.getContentView().findViewById(R.id.tvPrice)).getText().toString());
        popup.getContentView().findViewById(R.id.tagCommit).performClick();
        settle();
        // The subscription record is read under the lock on the shared backend state.
        synchronized (backend.state()) {
            assertTrue(backend.state().cardsub("1002", "813") != null);
        }
        // The already open screen now allows playback without being reopened, and play reaches the
        // 00:05:00 total.
        assertTrue(a.getPresenter().isCanPlay);
        a.ivPlayIcon.performClick();
        settle();
        assertEquals("00:05:00", a.TvTotalTime.getText().toString());
    }

    @Test
    public void followTeacherThenEnterRoom() {
        MediaPlayActivity a = open("811");
        // As a guest the button offers to follow, and a click starts the login screen instead.
        assertEquals("+关注", a.tvOpenChatRoom.getText().toString());
        a.tvOpenChatRoom.performClick();
        assertEquals(LoginActivity.class.getName(), started(a));

        assertTrue(login("13800000001", "123456"));
        a = open("813");
        a.tvOpenChatRoom.performClick();
        settle();
        // After settling, the label switches to entering the room and the backend records member
        // 1001 following teacher 2002.
        assertEquals("进入专栏", a.tvOpenChatRoom.getText().toString());
        synchronized (backend.state()) {
            assertTrue(backend.state().follows("1001", "2002"));
        }
        // A second click opens the teacher's chat room and passes the room code and teacher id as
        // extras.
        a.tvOpenChatRoom.performClick();
        Intent room = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("880002", room.getStringExtra("smemcode"));
        assertEquals("2002", room.getStringExtra("teacherId"));
    }

    @Test
    public void openLiveFromPlayerStartsLiveScreenAsGuest() {
        MediaPlayActivity a = open("811");
        // Nobody is logged in here, so the live join uses a guest nickname.
        a.tvOpenLive.performClick();
        settle();
        Intent live = shadowOf(a).getNextStartedActivity();
        assertEquals(MyLiveActivity.class.getName(), live.getComponent().getClassName());
        // The join parameters travel as a serialized InitParam under MyPlayerLive.GS_INIT_PARAM,
        // carrying the room number, join password and nickname.
        InitParam p = (InitParam) live.getSerializableExtra(MyPlayerLive.GS_INIT_PARAM);
        assertEquals("88000101", p.getNumber());
        assertEquals("at-2001", p.getJoinPwd());
        assertTrue(p.getNickName().startsWith("游客"));
        // MyPlayerLive is shared through getIns(): opening the live screen leaves it joined, and
        // destroying the screen puts it back to idle.
        ActivityController<MyLiveActivity> lc = Robolectric.buildActivity(MyLiveActivity.class, live).setup();
        settle();
        assertEquals(MyPlayerLive.S_JOINED, MyPlayerLive.getIns().getLiveStatus());
        lc.pause().stop().destroy();
        assertEquals(MyPlayerLive.S_IDLE, MyPlayerLive.getIns().getLiveStatus());
    }
}
