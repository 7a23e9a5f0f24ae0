/*
 * Drives the chat room screen end to end against the backend from ChatRoomTestBase. A peer posts
 * messages into a room, then a member logs in and opens it, and the assertions read the rows of
 * the everybody tab's MessageAdapter. The tests cover paging older history by scrolling up, asking
 * a question from the input bar, and the message filter popup. They also cover the login rule for
 * filtering and the refusal of questions in one's own room. A stored message is edited inside a
 * block synchronized on backend.state().
 */
package com.beldalin.module.chatroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beldalin.R;
import com.beldalin.adapter.MessageAdapter;
import com.beldalin.module.chatroom.entity.EverybodyHisEntity;
import com.beldalin.module.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatRoomHistoryTest extends ChatRoomTestBase {

    /** Picks a row of the message filter popup of the shown chat tab. */
    static void filter(ChatRoomActivity a, int rowId) {
        // Opening the popup must come first, because the row click below goes to whichever popup
        // window the application shadow saw last; without this click it would hit an older popup
        // or none.
        a.ekBar.findViewById(R.id.rlMsgType).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(rowId).performClick();
        settle();
    }

    @Test
    public void scrollingToTopPagesOlderHistoryUntilTheServerSaysItsTheEnd() throws Exception {
        Peer other = peer("room880001", "0");
        // Twenty-five numbered messages from another member; with the two messages the room
        // already shows, the full history comes to 27 rows.
        for (int i = 0; i < 25; i++) other.say("1002", "10", "旧" + i);
        Thread.sleep(300);
        login("13800000001");
        ChatRoomActivity a = open("880001");
        MessageAdapter rows = rows(a.everyBodyFragment);
        RecyclerView lv = list(a.everyBodyFragment);
        // Each pass scrolls to the first row and settles, so the older page it asks for is merged
        // into the adapter before the next pass.
        for (int page = 0; page < 4; page++) {
            lv.scrollToPosition(0);
            settle();
        }
        // That is 2 earlier messages plus 25 from the peer: row 0 is the oldest greeting, and rows
        // 2 to 26 hold 旧0 to 旧24 in send order.
        assertEquals(27, rows.getCount());
        assertEquals("大家早上好,今天关注量能。", rows.getItem(0).getChatcontent());
        assertEquals("旧0", rows.getItem(2).getChatcontent());
        assertEquals("旧24", rows.getItem(26).getChatcontent());
        assertNotEquals("消息已经到头了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filtersShowQuestionsSelectedTeacherOnlyAndAllAgain() throws Exception {
        Peer other = peer("room880002", "0");
        other.say("2002", "10", "老师发言");
        other.say("1002", "10", "学员发言");
        Thread.sleep(300);
        login("13800000001");
        ChatRoomActivity a = open("880002");
        MessageAdapter rows = rows(a.everyBodyFragment);
        String liked = null;
        // The like count is put on the last stored message while holding the lock on the shared
        // backend state, and its id is kept for the recommended filter check.
        synchronized (backend.state()) {
            List<Map<String, Object>> msgs = backend.messages("room880002");
            Map<String, Object> m = msgs.get(msgs.size() - 1);
            m.put("ilikenum", "3");
            liked = (String) m.get("id");
        }
        a.ekBar.findViewById(R.id.ivAsk).performClick();
        assertEquals("提问~", a.ekBar.getEtChat().getHint().toString());
        type(a, "明天怎么看?");
        assertEquals("提问成功,等待老师解答", ShadowToast.getTextOfLatestToast());
        assertEquals("点击输入文字", a.ekBar.getEtChat().getHint().toString());
        // The count is taken after the question is sent, so it includes the question row, and the
        // all-messages filter must restore exactly this many.
        int all = rows.getCount();
        // closing the keyboard alone leaves ask mode and gives the bar back
        a.ekBar.findViewById(R.id.ivAsk).performClick();
        a.ekBar.OnSoftClose();
        assertEquals("点击输入文字", a.ekBar.getEtChat().getHint().toString());
        assertEquals(View.VISIBLE, a.ekBar.findViewById(R.id.btn_emoticon).getVisibility());
        assertEquals("明天怎么看?", rows.getItem(all - 1).getSaskcontent());

        filter(a, R.id.rlMyAsk);
        assertEquals("问答", a.ekBar.getTvMsgType().getText().toString());
        assertEquals(1, rows.getCount());
        // The my-questions filter keeps only the question row, with type "40", and drops both peer
        // messages.
        assertEquals("40", rows.getItem(0).getItype());
        assertEquals("明天怎么看?", rows.getItem(0).getSaskcontent());

        filter(a, R.id.rlSysRecommend);
        // Only the message given a like count above comes back as recommended, and it is marked as
        // quality.
        assertEquals(1, rows.getCount());
        assertEquals(liked, rows.getItem(0).getId());
        assertTrue(rows.getItem(0).isQuality());

        filter(a, R.id.rlOnlyTeacher);
        // Every only-teacher row comes from user 2002, the peer that spoke first.
        assertTrue(rows.getCount() > 0);
        for (EverybodyHisEntity.ObjectBean r : rows.getAllData()) assertEquals("2002", r.getUserid());

        filter(a, R.id.rlAllMsg);
        assertEquals(all, rows.getCount());
    }

    @Test
    public void questionIsStoredOnServerAndRefusedInOnesOwnRoomAndNeedsLoginToFilter() throws Exception {
        ChatRoomActivity a = open("880003");
        // Without a login, the question filter starts the login screen instead of filtering.
        filter(a, R.id.rlMyAsk);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        login("13800000001");
        a = open("880003");
        a.ekBar.findViewById(R.id.ivAsk).performClick();
        type(a, "怎么选股");
        Map<String, Object> q = backend.state().find("questions", "saskcontent", "怎么选股");
        // The question is stored with the room's teacher 2003 as recipient and member 1001, the
        // account just logged in, as asker.
        assertEquals("2003", q.get("steacherid"));
        assertEquals("1001", q.get("saskmanid"));

        // This account is the room's own, so the ask button is hidden.
        login("13900000003");
        a = open("880003");
        assertEquals(View.GONE, a.ekBar.findViewById(R.id.ivAsk).getVisibility());
        // performClick still works on a GONE view, which is how the refusal toast is reached;
        // nothing is stored for that question.
        a.ekBar.findViewById(R.id.ivAsk).performClick();
        type(a, "问自己");
        assertEquals("不允许给自己提问!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, backend.state().find("questions", "saskcontent", "问自己"));
    }
}
