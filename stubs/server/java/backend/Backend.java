// Backend stand-in: a small working replacement for the app's server http://api.host.example
// (HTTP + JSON API and the chat websocket), which can't be had here. The app reaches it through the
// JVM proxy settings (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>), so requests arrive in
// absolute form. One public port: each connection's request head is peeked and the socket is spliced
// to an internal com.sun.net.httpserver.HttpServer, or, for websocket upgrades, to a Java-WebSocket server.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

public class Backend {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Store store = new Store();
    private final Api api = new Api(store);
    private final Chat chat = new Chat(store);
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    private HttpServer http;
    private ServerSocket front;
    private volatile boolean running = true;

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port). */
    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        b.api.chat = b.chat;
        b.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        b.http.createContext("/", b::serve);
        b.http.setExecutor(b.pool);
        b.http.start();
        b.chat.begin();
        b.pool.execute(b::acceptLoop);
        return b;
    }

    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in listening on 127.0.0.1:" + b.port());
        Thread.currentThread().join();
    }

    public int port() {
        return front.getLocalPort();
    }

    public void stop() {
        running = false;
        try {
            front.close();
        } catch (IOException ignore) {
        }
        http.stop(0);
        chat.end();
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- accessors for tests
    /** The whole state (tables of maps); synchronize on it when changing it from a test. */
    public Store state() {
        return store;
    }

    /** The last SMS code sent to a phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            Map<String, Object> m = store.sms.get(phone);
            return m == null ? null : (String) m.get("code");
        }
    }

    /** The member row with this phone, or null. */
    public Map<String, Object> member(String phone) {
        synchronized (store) {
            return store.memberByPhone(phone);
        }
    }

    /** Available balance of the member with this phone. */
    public double balance(String phone) {
        synchronized (store) {
            return Store.d(store.memberByPhone(phone), "navailablemoney");
        }
    }

    /** The payment notify stand-in: marks a recharge order paid and credits the member; false if unknown or already paid. */
    public boolean markPaid(String orderNo) {
        synchronized (store) {
            return api.markPaid(orderNo);
        }
    }

    /** Recharge orders of the member with this phone, oldest first. */
    public List<Map<String, Object>> orders(String phone) {
        synchronized (store) {
            Map<String, Object> m = store.memberByPhone(phone);
            return m == null ? new ArrayList<>() : store.where("orders", "memberid", Store.s(m, "id"));
        }
    }

    /** Chat messages stored for a room, oldest first. */
    public List<Map<String, Object>> messages(String chatroomcode) {
        synchronized (store) {
            return store.where("messages", "chatroomcode", chatroomcode);
        }
    }

    /** Mutes (true) or unmutes a member in a room; a muted member's chat frames are refused with the 200/1 frame. */
    public void mute(String chatroomcode, String memberId, boolean muted) {
        synchronized (store) {
            store.tab("blocks").removeAll(store.where("blocks", "memberid", memberId).stream()
                    .filter(r -> chatroomcode.equals(r.get("chatroomcode"))).collect(java.util.stream.Collectors.toList()));
            if (muted) store.insert("blocks", "chatroomcode", chatroomcode, "memberid", memberId);
        }
    }

    /** Sends a frame (e.g. {"ibigtype":"200","itype":"2","id":…} to delete a message) to everyone in a room. */
    public void broadcast(String chatroomcode, Map<String, Object> frame) {
        chat.broadcast(chatroomcode, frame, false);
    }

    /** Drops a room's chat connections without a close handshake, as a network failure would. */
    public void dropChat(String chatroomcode) {
        chat.drop(chatroomcode);
    }

    // ---------------------------------------------------------------- HTTP
    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        try {
            Req r = new Req();
            r.path = ex.getRequestURI().getRawPath();
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) parseMultipart(body, type, r);
            else if (body.length > 0) parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            Object res;
            byte[] file;
            synchronized (store) {
                file = store.file(r.path.substring(1));
                res = file != null ? null : api.handle(r);
            }
            if (file != null) {
                ex.getResponseHeaders().set("Content-Type", "image/jpeg");
                ex.getResponseHeaders().set("Connection", "close");
                ex.sendResponseHeaders(200, file.length);
                ex.getResponseBody().write(file);
                ex.close();
                return;
            }
            System.out.println("[backend] " + ex.getRequestMethod() + " " + r.path + " " + r.params.keySet());
            out = (res == null ? "" : res instanceof String ? (String) res : GSON.toJson(res)).getBytes(StandardCharsets.UTF_8);
            if (res == null) status = 404;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(Api.env(false, 500, String.valueOf(e), 0, "", null)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    static class Req {
        String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        Map<String, Object> user;
        String token;

        String p(String k) {
            String v = params.get(k);
            return v == null ? null : v.trim();
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            try {
                into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (Exception ignore) {
            }
        }
    }

    private static void parseMultipart(byte[] body, String type, Req r) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = head.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) r.files.put(name, bytes);
            else r.params.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    // ---------------------------------------------------------------- the public port
    private void acceptLoop() {
        while (running) {
            try {
                Socket s = front.accept();
                pool.execute(() -> route(s));
            } catch (IOException e) {
                if (running) e.printStackTrace();
            }
        }
    }

    /** Peeks the request head, rewrites an absolute-form target to origin form and splices the socket. */
    private void route(Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int state = 0;
            while (state < 4) {
                int c = in.read();
                if (c < 0) {
                    client.close();
                    return;
                }
                head.write(c);
                state = (c == '\r' && state % 2 == 0) || (c == '\n' && state % 2 == 1) ? state + 1 : c == '\r' ? 1 : 0;
            }
            String text = new String(head.toByteArray(), StandardCharsets.ISO_8859_1);
            boolean ws = text.toLowerCase().contains("\nupgrade: websocket");
            text = text.replaceFirst("^(\\w+) [a-zA-Z]+://[^/ ]*(/?)", "$1 /");
            Socket inner = new Socket(InetAddress.getLoopbackAddress(), ws ? chat.getPort() : http.getAddress().getPort());
            inner.getOutputStream().write(text.getBytes(StandardCharsets.ISO_8859_1));
            pool.execute(() -> pump(in, inner, client));
            pump(inner.getInputStream(), client, inner);
            inner.close();
            client.close();
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignore) {
            }
        }
    }

    private static void pump(InputStream in, Socket to, Socket from) {
        byte[] buf = new byte[8192];
        try {
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            try {
                to.close();
                from.close();
            } catch (IOException ignore) {
            }
        }
    }
}
