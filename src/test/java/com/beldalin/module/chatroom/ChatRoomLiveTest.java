/*
 * Drives a live chat room end to end through Robolectric, checking what the screen shows against
 * what the backend stores and what a second websocket client (a Peer) receives. Each case logs in,
 * opens a room with open(), then uses Peer.say and Peer.next to inject or observe socket traffic,
 * with settle() after each step so queued UI work has run before the next assertion. The cases
 * cover the opening content, sending and its checks, the reconnect strip, the unread badge, likes
 * and quotes, and muting. Rooms and peers are closed by the base class after each case.
 */
package com.beldalin.module.chatroom;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beldalin.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatRoomLiveTest extends ChatRoomTestBase {

    @Test
    public void openRoomShowsTeacherNoticesFollowLiveAndHistoryAndJoinsSocket() throws Exception {
        // Logging in before open() matters: the room reads the member when it starts, and that is
        // where the follow state and user id come from.
        login("13800000001");
        ChatRoomActivity a = open("880001");
        assertEquals("王老师的专栏", a.tvTitle.getText().toString());
        assertEquals("王老师", a.tvNickName.getText().toString());
        assertTrue(a.tvBroadcast.getText().toString().contains("今晚20:00直播复盘"));
        assertEquals("已关注", a.tvTeacherAttention.getText().toString());
        assertEquals(View.VISIBLE, a.ekBar.findViewById(R.id.llLive).getVisibility());
        assertEquals(2, rows(a.everyBodyFragment).getCount());
        assertEquals("大家早上好,今天关注量能。", rows(a.everyBodyFragment).getItem(0).getChatcontent());
        // joined: a message from another client reaches this one
        Peer other = peer("room880001", "0");
        other.say("1002", "10", "有人吗");
        other.next();
        // settle() runs the main looper so the socket callback's row is on the adapter. The two
        // history rows take positions 0 and 1, so the new one is item 2.
        settle();
        assertEquals("有人吗", rows(a.everyBodyFragment).getItem(2).getChatcontent());
    }

    @Test
    public void sentMessageReachesServerAndEveryClientInTheRoom() throws Exception {
        login("13800000001");
        ChatRoomActivity a = open("880002");
        Peer other = peer("room880002", "0");
        type(a, "老师好");
        // next() waits up to five seconds and returns null on timeout, so a lost message fails on
        // the null rather than hanging.
        JsonObject got = other.next();
        assertEquals("老师好", got.get("chatcontent").getAsString());
        assertEquals("1001", got.get("userid").getAsString());
        // The backend appends messages in order, so the stored list's last entry is the one just
        // sent.
        List<Map<String, Object>> stored = backend.messages("room880002");
        assertEquals("老师好", stored.get(stored.size() - 1).get("chatcontent"));
        assertEquals("老师好", last(a.everyBodyFragment));
        // An empty input after sending shows that the field is cleared only once the send has gone
        // through.
        assertEquals("", a.ekBar.getEtChat().getText().toString());
    }

    @Test
    public void sendRefusesLoggedOutEmptyTooLongEmojiAndDownSocket() throws Exception {
        // Not logged in here, so the send is expected to start the login screen for a result
        // instead of sending.
        ChatRoomActivity a = open("880002");
        type(a, "你好");
        ShadowActivity.IntentForResult toLogin = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(18, toLogin.requestCode);
        login("13800000001");
        // Delivering RESULT_OK after logging in stands in for the login screen returning, so the
        // room carries on as a logged-in member.
        shadowOf(a).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
        settle();
        type(a, "   ");
        assertEquals("不能发送空消息", ShadowToast.getTextOfLatestToast());
        // Builds 301 copies of one character, one more than the limit. The field should toast and
        // keep only the first 300.
        a.ekBar.getEtChat().setText(new String(new char[301]).replace('\0', '长'));
        assertEquals("聊天内容超出限定长度！！！", ShadowToast.getTextOfLatestToast());
        assertEquals(300, a.ekBar.getEtChat().length());
        // The text ends in a surrogate pair, a character outside the Basic Multilingual Plane. The
        // whole field is expected to be emptied, not just that character removed.
        a.ekBar.getEtChat().setText("笑\uD83D\uDE00");
        assertEquals("", a.ekBar.getEtChat().getText().toString());
        int before = backend.messages("room880002").size();
        // After the backend drops the room's socket, a send must store nothing and show the
        // network error in a dialog.
        backend.dropChat("room880002");
        settle();
        type(a, "断线了");
        assertEquals(before, backend.messages("room880002").size());
        TextView msg = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("网络错误,消息发送失败！", msg.getText().toString());
    }

    @Test
    public void statusStripShowsFailureAndReconnectThenHidesWhenBackAndJoined() throws Exception {
        login("13800000001");
        ChatRoomActivity a = open("880002");
        // The status strip stays hidden while the socket is up.
        assertEquals(View.GONE, a.llStatus.getVisibility());
        backend.dropChat("room880002");
        settle();
        assertEquals(View.VISIBLE, a.llStatus.getVisibility());
        assertEquals("重新连接中...", a.tvStatus.getText().toString());
        // Advancing the main looper clock by three seconds is enough in this case for the
        // reconnect attempt to run, after which the strip is hidden again.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        settle();
        assertEquals(View.GONE, a.llStatus.getVisibility());
        // The peer is created after the reconnect, so its message reaching the activity shows the
        // new socket rejoined the room.
        Peer other = peer("room880002", "0");
        other.say("1002", "10", "又连上了");
        other.next();
        settle();
        assertEquals("又连上了", last(a.everyBodyFragment));
    }

    @Test
    public void otherClientsMessageRaisesUnreadBadgeWhenScrolledUp() throws Exception {
        Peer other = peer("room880003", "0");
        for (int i = 0; i < 12; i++) other.say("1002", "10", "第" + i + "条");
        // Gives the backend time to store the twelve messages before the room opens and loads them
        // as history.
        Thread.sleep(300);
        login("13800000001");
        ChatRoomActivity a = open("880003");
        RecyclerView lv = list(a.everyBodyFragment);
        lv.scrollToPosition(0);
        settle();
        // Confirms the list is not at its bottom, which is the condition the unread badge depends
        // on.
        assertTrue(lv.canScrollVertically(1));
        other.say("1002", "10", "新消息");
        settle();
        View tips = a.everyBodyFragment.getView().findViewById(R.id.rlTipsMsgNum);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals("1条新消息", ((TextView) a.everyBodyFragment.getView().findViewById(R.id.tvTipsMsgNum)).getText().toString());
        assertEquals("新消息", last(a.everyBodyFragment));
    }

    @Test
    public void likeCountsOnServerAndQuoteSendsReference() throws Exception {
        Peer other = peer("room880002", "0");
        login("13800000001");
        ChatRoomActivity a = open("880002");
        other.say("1002", "10", "原话");
        other.next();
        settle();
        RecyclerView lv = list(a.everyBodyFragment);
        // Uses the newest row, the peer's message, whose sender is the other user and whose id
        // keys the backend record.
        int pos = rows(a.everyBodyFragment).getCount() - 1;
        View row = lv.findViewHolderForAdapterPosition(pos).itemView;
        String id = rows(a.everyBodyFragment).getItem(pos).getId();
        TextView like = row.findViewById(R.id.tvMsgLike);
        like.performClick();
        settle();
        // The like is counted on the server record found by id, and the row label shows the new
        // count in parentheses.
        assertEquals("1", find(backend.messages("room880002"), id).get("ilikenum"));
        assertEquals("(1)", like.getText().toString());

        // The quote button fills the reference bar with the sender's name. Sending then carries
        // ifrefer and a refermsg entry, and clears the bar.
        row.findViewById(R.id.ivMsgRefer).performClick();
        assertEquals(View.VISIBLE, a.ekBar.getLlRef().getVisibility());
        assertEquals("小红", a.ekBar.getTvReference().getText().toString());
        type(a, "回复你");
        JsonObject got = other.next();
        assertEquals("1", got.get("ifrefer").getAsString());
        assertEquals("原话", got.getAsJsonArray("refermsg").get(0).getAsJsonObject().get("msgcontent").getAsString());
        assertEquals("小红", got.getAsJsonArray("refermsg").get(0).getAsJsonObject().get("msgsender").getAsString());
        assertEquals(View.GONE, a.ekBar.getLlRef().getVisibility());

        // replying twice to a message that holds a quote sends its quote and it, and leaves it as shown
        settle();
        pos = rows(a.everyBodyFragment).getCount() - 1;
        assertEquals("回复你", rows(a.everyBodyFragment).getItem(pos).getChatcontent());
        for (String reply : new String[]{"再回一次", "又回一次"}) {
            lv.scrollToPosition(pos);
            settle();
            lv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.ivMsgRefer).performClick();
            type(a, reply);
            // The row being quoted already holds one quote, so each reply's refermsg carries that
            // quote plus the row itself: two entries.
            assertEquals(2, other.next().getAsJsonArray("refermsg").size());
        }
        // After two replies the shown row still holds one quote, so building a reply does not add
        // to the row's own list.
        assertEquals(1, rows(a.everyBodyFragment).getItem(pos).getRefermsg().size());
    }

    @Test
    public void mutedMemberGetsInputDisabledLiveAndOnOpen() throws Exception {
        login("13800000001");
        ChatRoomActivity a = open("880002");
        assertTrue(a.ekBar.getEtChat().isEnabled());
        // Muting happens on the server while the room is open. The failed send brings the refusal
        // back, and the input is then disabled with the muted hint.
        backend.mute("room880002", "1001", true);
        type(a, "还能说吗");
        assertFalse(a.ekBar.getEtChat().isEnabled());
        assertEquals("您已被禁言!", a.ekBar.getEtChat().getHint().toString());
        // A second activity opened while still muted starts with input disabled, so the state is
        // also read on open.
        ChatRoomActivity b = open("880002");
        assertFalse(b.ekBar.getEtChat().isEnabled());
        // Unmutes so later cases see user 1001 able to speak.
        backend.mute("room880002", "1001", false);
    }

    /**
     * Returns the first message map whose "id" equals id, or null if none matches. A null id
     * throws, since equals is called on it.
     */
    static Map<String, Object> find(List<Map<String, Object>> l, String id) {
        for (Map<String, Object> m : l) if (id.equals(m.get("id"))) return m;
        return null;
    }
}
