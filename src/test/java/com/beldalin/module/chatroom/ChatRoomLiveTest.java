package com.beldalin.module.chatroom;

import android.view.View;

import com.beldalin.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChatRoomLiveTest extends ChatRoomTestBase {

    @Test
    public void openRoomShowsTeacherNoticesFollowLiveAndHistoryAndJoinsSocket() throws Exception {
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
        settle();
        assertEquals("有人吗", rows(a.everyBodyFragment).getItem(2).getChatcontent());
    }

    @Test
    public void sentMessageReachesServerAndEveryClientInTheRoom() throws Exception {
        login("13800000001");
        ChatRoomActivity a = open("880002");
        Peer other = peer("room880002", "0");
        type(a, "老师好");
        JsonObject got = other.next();
        assertEquals("老师好", got.get("chatcontent").getAsString());
        assertEquals("1001", got.get("userid").getAsString());
        List<Map<String, Object>> stored = backend.messages("room880002");
        assertEquals("老师好", stored.get(stored.size() - 1).get("chatcontent"));
        assertEquals("老师好", rows(a.everyBodyFragment).getItem(rows(a.everyBodyFragment).getCount() - 1).getChatcontent());
        assertEquals("", a.ekBar.getEtChat().getText().toString());
    }
}
