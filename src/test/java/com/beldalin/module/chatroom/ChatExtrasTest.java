/*
 * Exercises the chat room's gift and reward popups, its history-by-date popup and the header
 * follow button through the helpers of ChatRoomTestBase. Balances, transactions, follows and
 * stored messages on the backend are checked against what the screen shows. popup and tap act on
 * the popup window shown most recently in the application, so each tap goes to whatever popup the
 * last click opened. screen reads every shown text of an activity in layout order. message builds
 * one chat-message row as the backend stores it, used to seed history.
 */
package com.beldalin.module.chatroom;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldalin.R;
import com.beldalin.model.MemberModel;
import com.beldalin.module.mine.assets.RechargeActivity;
import com.beldalin.module.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gifts, rewards, history by date and following from the chat room (teacher 王老师, room880001). */
public class ChatExtrasTest extends ChatRoomTestBase {

    /**
     * The window most recently shown anywhere in the application, not necessarily one opened by a
     * given activity.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void tap(int id) {
        popup().getContentView().findViewById(id).performClick();
    }

    /** Lets the popup's 500 ms exit animation play. */
    private static void exitAnimation() {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    private static List<String> texts(View v, List<String> out) {
        // isShown also requires every ancestor to be visible, so texts in hidden branches are left
        // out.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static String screen(android.app.Activity a) {
        return texts(a.getWindow().getDecorView(), new ArrayList<String>()).toString();
    }

    private static Map<String, Object> message(String text, String time, Object... more) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Defaults for a plain message in room880001 from member 1002, 小红. msgtime is the clock
        // part of time, so 2019-02-01 10:00:00 gives 10:00:00, and the id is built from the text's
        // hash.
        Object[] kv = {"ibigtype", "100", "itype", "10", "chatroomcode", "room880001", "steacherid", "2001", "userid", "1002",
                "nickname", "小红", "userlevel", "5", "nobgrade", "0", "ispeakertype", "1", "ifrefer", "0", "refermsg", new ArrayList<>(),
                "chatcontent", text, "id", "9" + text.hashCode(), "ifloor", "9", "tsendtime", time, "msgtime", time.substring(11), "ilikenum", "0"};
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        // Pairs in more are put after the defaults and replace any with the same key, which keeps
        // that key's original position.
        for (int i = 0; i < more.length; i += 2) m.put((String) more[i], more[i + 1]);
        return m;
    }

    @Test
    public void giftIsPaidAnnouncedAndRefreshesTheBalance() {
        login("13800000001");
        // Balances of member 13800000001 and of the teacher's account 13900000001, read before so
        // the 18 can be checked on both sides.
        double before = backend.balance("13800000001"), teacher = backend.balance("13900000001");
        ChatRoomActivity a = open("880001");
        a.ekBar.getGiftBtn().performClick();
        tap(R.id.ivRecharge);
        assertEquals(RechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.fl18);
        tap(R.id.ivGive);
        settle();
        settle();
        // The gift moves exactly 18, off the member's balance and onto the teacher's.
        assertEquals(before - 18, backend.balance("13800000001"), 0.001);
        assertEquals(teacher + 18, backend.balance("13900000001"), 0.001);
        // The newest transaction of member 1001 records the payment as -18.
        List<Map<String, Object>> paid = backend.state().where("transactions", "memberid", "1001");
        assertEquals(-18.0, ((Number) paid.get(paid.size() - 1).get("famount")).doubleValue(), 0.001);
        // The app's cached member info shows the new balance too, and the room announces the gift
        // under the sender's nickname 小明.
        assertEquals(before - 18, MemberModel.getInstance().getUserInfo().getNavailablemoney(), 0.001);
        assertTrue(screen(a).contains("感谢 小明 送出礼物 我的膝盖"));
        exitAnimation();
        assertFalse(popup().isShowing());
    }

    @Test
    public void rewardOfATypedAmountIsPaidAndAnnounced() {
        login("13800000002");
        double before = backend.balance("13800000002");
        ChatRoomActivity a = open("880001");
        a.ekBar.getRewardBtn().performClick();
        // A preset amount is chosen first; the typed amount below replaces it, as the 20 taken
        // later, not 49, shows.
        tap(R.id.tag49);
        ((EditText) popup().getContentView().findViewById(R.id.edtCustomPrice)).setText("99999999999");
        tap(R.id.ivPraise);
        settle();
        // An amount of 99999999999 is not paid, and the balance stays as it was.
        assertEquals(before, backend.balance("13800000002"), 0.001);
        ((EditText) popup().getContentView().findViewById(R.id.edtCustomPrice)).setText("20");
        tap(R.id.ivPraise);
        settle();
        settle();
        assertEquals(before - 20, backend.balance("13800000002"), 0.001);
        assertEquals(before - 20, MemberModel.getInstance().getUserInfo().getNavailablemoney(), 0.001);
        // The announcement names the sender 小红 and the 20 typed.
        assertTrue(screen(a).contains("感谢 小红 送出 20个鱼豆"));
        exitAnimation();
        assertFalse(popup().isShowing());
    }

    @Test
    public void shortBalanceIsRefusedWithTheServerMessage() {
        login("13800000001");
        double before = backend.balance("13800000001");
        // Room message count taken before, to show that a refused gift or reward adds no
        // announcement.
        int messages = backend.messages("room880001").size();
        ChatRoomActivity a = open("880001");
        a.ekBar.getGiftBtn().performClick();
        tap(R.id.fl888);
        tap(R.id.ivGive);
        settle();
        assertEquals("余额不足,请先充值", ShadowToast.getTextOfLatestToast());
        // A refused gift keeps the popup open, so it is dismissed by hand before the reward popup
        // opens.
        assertTrue(popup().isShowing());
        popup().dismiss();
        a.ekBar.getRewardBtn().performClick();
        tap(R.id.tag888);
        tap(R.id.ivPraise);
        settle();
        assertEquals("余额不足,请先充值", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.balance("13800000001"), 0.001);
        assertEquals(messages, backend.messages("room880001").size());
    }

    @Test
    public void loggedOutGiftRewardAndFollowOpenLogin() {
        ChatRoomActivity a = open("880001");
        for (View v : new View[]{a.ekBar.getGiftBtn(), a.ekBar.getRewardBtn(), a.tvTeacherAttention}) {
            v.performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
        // No popup was shown at all, so the login check comes before any popup opens.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void historyByDateOpensTodayPagedAndAPastDayWithQuotes() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // Dates come from the device clock, so the seeded rows fall on today and on three days
        // back.
        String today = day.format(c.getTime()), now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        c.add(Calendar.DAY_OF_YEAR, -3);
        String past = day.format(c.getTime());
        List<Map<String, Object>> quote = new ArrayList<>();
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("msgcontent", "明天看什么?");
        q.put("msgsender", "小明");
        q.put("usertime", "09:00");
        quote.add(q);
        synchronized (backend.state()) {
            // Ten messages stamped now, plus one from teacher 2001 three days back that quotes
            // 小明's question.
            for (int i = 0; i < 10; i++) backend.state().tab("messages").add(message("今天第" + i + "条", now));
            backend.state().tab("messages").add(message("看量能", past + " 10:00:00", "userid", "2001", "nickname", "王老师", "ifrefer", "1", "refermsg", quote));
        }
        int todays = 0;
        // Counts every message of today in the room except those of itype 20, including any stored
        // before this test; this is the total the today screen must reach after paging.
        for (Map<String, Object> m : backend.messages("room880001"))
            if (String.valueOf(m.get("tsendtime")).startsWith(today) && !"20".equals(m.get("itype"))) todays++;

        ChatRoomActivity a = open("880001");
        a.ekBar.ivMsgHis.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView dates = (RecyclerView) popup().getContentView().findViewById(R.id.recyclerDate);
        // The date popup lists eight dates, with today first.
        assertEquals(8, dates.getAdapter().getItemCount());
        assertEquals(today, ((TextView) dates.getChildAt(0).findViewById(R.id.tvDate)).getText().toString());
        dates.getChildAt(0).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals("room880001", intent.getStringExtra("chatroomCode"));
        TodayHisMsgActivity t = Robolectric.buildActivity(TodayHisMsgActivity.class, intent).setup().get();
        settle();
        // The first page holds 10 messages; scrolling to position 10 loads the rest until every
        // message counted above is shown.
        assertEquals(10, t.messageAdapter.getCount());
        t.lvChat.scrollToPosition(10);
        settle();
        assertEquals(todays, t.messageAdapter.getCount());
        exitAnimation();

        a.ekBar.ivMsgHis.performClick();
        ShadowLooper.idleMainLooper();
        dates = (RecyclerView) popup().getContentView().findViewById(R.id.recyclerDate);
        // Child 3 is three rows after today, the date the past message was stored under, as the
        // date extra checked next confirms.
        dates.getChildAt(3).performClick();
        intent = shadowOf(a).getNextStartedActivity();
        assertEquals(past, intent.getStringExtra("date"));
        HisMsgActivity h = Robolectric.buildActivity(HisMsgActivity.class, intent).setup().get();
        settle();
        assertEquals(1, h.messageAdapter.getCount());
        String shown = screen(h);
        // The past message is shown with its quoted question and its time cut to the minute.
        assertTrue(shown, shown.contains("看量能") && shown.contains("明天看什么?") && shown.contains(past + " 10:00"));
    }

    @Test
    public void followAndUnfollowFromTheHeader() {
        login("13800000002");
        ChatRoomActivity a = open("880001");
        // Reads the starting state from the label, so the test need not assume whether member 1002
        // already follows teacher 2001; the two taps then toggle it and toggle it back.
        boolean followed = "已关注".equals(a.tvTeacherAttention.getText().toString());
        a.tvTeacherAttention.performClick();
        settle();
        assertEquals(!followed, backend.state().follows("1002", "2001"));
        assertEquals(followed ? "+关注" : "已关注", a.tvTeacherAttention.getText().toString());
        a.tvTeacherAttention.performClick();
        settle();
        assertEquals(followed, backend.state().follows("1002", "2001"));
        assertEquals(followed ? "已关注" : "+关注", a.tvTeacherAttention.getText().toString());
    }
}
