// Backend stand-in: the chat websocket of the app's server (which can't be had here), on
// Java-WebSocket. Frames as ChatRoomPresenter writes them: join (200/9), chat (100/10 everybody,
// 100/20 nobility); it stores each chat frame as a message with id, floor and time and broadcasts it;
// a muted member gets the 200/1 frame; gifts, rewards, nobility and questions are posted by the API.
package backend;

import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import static backend.Store.i;
import static backend.Store.s;

class Chat extends WebSocketServer {
    static final String ICON = "http://static.chatroom.example/";
    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);

    Chat(Store store) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.store = store;
        setReuseAddr(true);
    }

    void begin() {
        start();
        try {
            started.await();
        } catch (InterruptedException ignore) {
        }
    }

    void end() {
        try {
            stop(500);
        } catch (InterruptedException ignore) {
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        System.out.println("[backend] websocket open " + handshake.getResourceDescriptor());
        if (!handshake.getResourceDescriptor().startsWith("/chatroom/ws")) conn.close(1008, "unknown path");
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(WebSocket conn, String text) {
        Map<String, Object> f;
        try {
            f = (Map<String, Object>) Store.plain(new JsonParser().parse(text));
        } catch (Exception e) {
            return;
        }
        String big = s(f, "ibigtype"), type = s(f, "itype"), room = s(f, "chatroomcode");
        if ("200".equals(big) && "9".equals(type)) {
            conn.setAttachment(Store.row("chatroomcode", room, "nobflag", s(f, "nobflag"), "userflag", s(f, "userflag")));
            return;
        }
        if (!"100".equals(big) || !("10".equals(type) || "20".equals(type))) return;
        synchronized (store) {
            Map<String, Object> teacher = store.teacherByRoom(room), user = store.member(s(f, "userid"));
            String content = s(f, "chatcontent");
            if (teacher == null || user == null || Store.empty(content)) return;
            if (muted(room, user)) {
                conn.send(Backend.GSON.toJson(Store.row("ibigtype", "200", "itype", "1", "chatroomcode", room, "userid", s(user, "id"))));
                return;
            }
            if ("20".equals(type) && store.grade(s(user, "id"), s(teacher, "id")) == 0 && !"6".equals(speaker(user, teacher))) return;
            Map<String, Object> m = base(teacher, user, type);
            m.put("chatcontent", content);
            m.put("ifrefer", "1".equals(s(f, "ifrefer")) ? "1" : "0");
            m.put("refermsg", f.get("refermsg") instanceof List ? f.get("refermsg") : new ArrayList<>());
            post(m);
            Map<String, Object> c = store.conf;
            store.credit(user, "发言", 6, i(c, "speakCredits"), i(c, "speakCreditsPerDay"));
        }
    }

    boolean muted(String room, Map<String, Object> user) {
        for (Map<String, Object> b : store.where("blocks", "memberid", s(user, "id")))
            if (room.equals(s(b, "chatroomcode"))) return true;
        return false;
    }

    /** "9" the room's teacher, "6" one of its admins, "1" anyone else. */
    static String speaker(Map<String, Object> user, Map<String, Object> teacher) {
        if (user == null) return "1";
        if (s(user, "id").equals(s(teacher, "id"))) return "9";
        Object admins = teacher.get("admins");
        return admins instanceof List && ((List<?>) admins).contains(s(user, "id")) ? "6" : "1";
    }

    /** A message of type 100/itype from a member in a teacher's room, with the sender's fields filled from the state. */
    Map<String, Object> base(Map<String, Object> teacher, Map<String, Object> user, String itype) {
        String grade = String.valueOf(store.grade(s(user, "id"), s(teacher, "id")));
        return Store.row("ibigtype", "100", "itype", itype, "chatroomcode", s(teacher, "chatroomcode"),
                "teachercode", s(teacher, "smemcode"), "steacherid", s(teacher, "id"), "userid", s(user, "id"),
                "usercode", s(user, "smemcode"), "nickname", s(user, "snickname"), "susericon", ICON + s(user, "limgPath"),
                "ispeakertype", speaker(user, teacher), "userlevel", s(user, "imembergrade"), "nobgrade", grade,
                "nobflag", grade, "ilikenum", "0", "ifrefer", "0", "refermsg", new ArrayList<>(), "msgcontenttype", "0",
                "chatcontent", "", "isQuality", false);
    }

    /** Stores a message (id, floor, time) and sends it to the room (itype 20, and 40 from nobles, only to the nobility side). */
    void post(Map<String, Object> m) {
        String room = s(m, "chatroomcode");
        Date now = new Date();
        m.put("id", store.nextId());
        m.put("ifloor", String.valueOf(store.where("messages", "chatroomcode", room).size() + 1));
        m.put("tsendtime", Store.fmt(now, "yyyy-MM-dd HH:mm:ss"));
        m.put("msgtime", Store.fmt(now, "HH:mm:ss"));
        store.tab("messages").add(m);
        String t = s(m, "itype");
        broadcast(room, m, "20".equals(t) || ("40".equals(t) && !"0".equals(s(m, "nobgrade"))));
    }

    void drop(String room) {
        for (WebSocket c : getConnections()) {
            Map<String, Object> a = c.getAttachment();
            if (a != null && room.equals(a.get("chatroomcode"))) c.closeConnection(1006, "dropped");
        }
    }

    void broadcast(String room, Map<String, Object> frame, boolean nobilityOnly) {
        String json = Backend.GSON.toJson(frame);
        for (WebSocket c : getConnections()) {
            Map<String, Object> a = c.getAttachment();
            if (a == null || !room.equals(a.get("chatroomcode")) || !c.isOpen()) continue;
            if (nobilityOnly && i(a, "nobflag") <= 0) continue;
            c.send(json);
        }
    }
}
