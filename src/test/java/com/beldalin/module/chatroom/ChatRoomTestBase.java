/*
 * Shared setup for chat room cases: open() builds ChatRoomActivity through Robolectric with a
 * member code and records its controller. peer() connects an extra OkHttp websocket client joined
 * to a room. Both are kept in lists, and closeRooms runs after each case to drive every activity
 * through pause, stop and destroy and to close every peer socket. Static helpers reach the chat
 * list, its MessageAdapter and the input bar of a tab fragment.
 */
package com.beldalin.module.chatroom;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import com.beldalin.AppTestBase;
import com.beldalin.R;
import com.beldalin.adapter.MessageAdapter;
import com.beldalin.api.API;
import com.beldalin.model.MemberModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** Opens chat rooms as the app does (logged in through MemberModel) and closes them after each test. */
abstract class ChatRoomTestBase extends AppTestBase {
    /**
     * Every controller built by open(), so teardown can finish each activity's lifecycle.
     */
    private final List<ActivityController<ChatRoomActivity>> opened = new ArrayList<>();
    /**
     * Every peer made by peer(), closed after each case so sockets do not carry over.
     */
    private final List<Peer> peers = new ArrayList<>();

    @After
    public void closeRooms() {
        // Destroying the activities lets them leave their socket rooms before the next case opens
        // the same rooms.
        for (ActivityController<ChatRoomActivity> c : opened) c.pause().stop().destroy();
        // Code 1000 is the websocket normal-closure code.
        for (Peer p : peers) p.ws.close(1000, "bye");
        settle();
    }

    /**
     * Uses the fixed password the seeded accounts share.
     */
    static void login(String phone) {
        login(phone, "123456");
    }

    /**
     * setup() runs create, start and resume; the following settle() lets the room's startup loads
     * finish before the caller asserts.
     */
    ChatRoomActivity open(String smemcode) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class);
        i.putExtra("smemcode", smemcode);
        // The teacher id is left empty, so the room is driven by the member code alone.
        i.putExtra("teacherId", "");
        ActivityController<ChatRoomActivity> c = Robolectric.buildActivity(ChatRoomActivity.class, i).setup();
        opened.add(c);
        settle();
        return c.get();
    }

    static MessageAdapter rows(Fragment f) {
        return (MessageAdapter) list(f).getAdapter();
    }

    /** Text of the newest row of a chat tab. */
    static String last(Fragment f) {
        return rows(f).getItem(rows(f).getCount() - 1).getChatcontent();
    }

    static RecyclerView list(Fragment f) {
        return (RecyclerView) f.getView().findViewById(R.id.lv_chat);
    }

    /** Types into the input bar and presses the IME send key. */
    static void type(ChatRoomActivity a, String text) {
        a.ekBar.getEtChat().setText(text);
        a.ekBar.getEtChat().onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
    }

    Peer peer(String room, String nobflag) throws Exception {
        Peer p = new Peer(room, nobflag);
        peers.add(p);
        return p;
    }

    /** A second chat client: a plain OkHttp websocket through the proxy, joined to a room. */
    static class Peer extends WebSocketListener {
        final BlockingQueue<JsonObject> got = new LinkedBlockingQueue<>();
        final CountDownLatch up = new CountDownLatch(1);
        final String room;
        final WebSocket ws;

        /**
         * The join frame is sent straight after newWebSocket; OkHttp queues it until the socket
         * opens. The wait for onOpen is capped at five seconds and its result is ignored, and the
         * short sleep gives the server time to register the join.
         */
        Peer(String room, String nobflag) throws Exception {
            this.room = room;
            ws = new OkHttpClient().newWebSocket(new Request.Builder().url(API.URL.WEBSOCKET).build(), this);
            ws.send("{\"ibigtype\":\"200\",\"itype\":\"9\",\"chatroomcode\":\"" + room + "\",\"nobflag\":\"" + nobflag + "\"}");
            up.await(5, TimeUnit.SECONDS);
            Thread.sleep(100);
        }

        /**
         * Builds the frame by concatenation without escaping, so text must contain no quotes or
         * backslashes.
         */
        void say(String userid, String itype, String text) {
            ws.send("{\"ibigtype\":\"100\",\"itype\":\"" + itype + "\",\"chatroomcode\":\"" + room + "\",\"userid\":\"" + userid
                    + "\",\"chatcontent\":\"" + text + "\",\"ifrefer\":\"0\"}");
        }

        /**
         * Returns null if nothing arrives within five seconds.
         */
        JsonObject next() throws InterruptedException {
            return got.poll(5, TimeUnit.SECONDS);
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            up.countDown();
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Runs on OkHttp's reader thread; the blocking queue hands frames to the test thread.
            // Each frame must be a JSON object or parsing throws.
            got.add(new JsonParser().parse(text).getAsJsonObject());
        }
    }
}
