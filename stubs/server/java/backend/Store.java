// Backend stand-in: a small working replacement for the app's server http://api.host.example,
// which can't be had here. This file holds its state (tables of plain maps, seeded from
// /backend/seed.json) and the small helpers the handlers share.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The whole server state. Tests may read and change it (synchronize on it while doing so). */
public class Store {
    /** Tables by name: members, nobilityLevels, nobilities, follows, notices, articles, articleComments,
     *  databank, episodes, lives, programme, messages, questions, likes, collects, cardsubs, transactions,
     *  credits, orders, blocks. Each row is a map whose keys are the app's JSON field names. */
    public final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** Settings from the seed: labelPool, tagPool, gifts, credits per event. */
    public final Map<String, Object> conf = new LinkedHashMap<>();
    /** usertoken -> member id. */
    public final Map<String, String> tokens = new HashMap<>();
    /** phone -> {code, purpose ("reg"/"pwd"), time (ms)}: the SMS gateway stand-in's outbox. */
    public final Map<String, Map<String, Object>> sms = new HashMap<>();
    /** Push messages the server sent (JPush stand-in): {tag, extra}. */
    public final List<Map<String, Object>> pushes = new ArrayList<>();
    /** Uploaded files by relative path (avatars, chat images); served back to any host at /<path>. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long seq = 5000;

    @SuppressWarnings("unchecked")
    Store() {
        JsonObject root = new JsonParser().parse(new InputStreamReader(
                Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            Object v = plain(e.getValue());
            if ("conf".equals(e.getKey())) conf.putAll((Map<String, Object>) v);
            else tables.put(e.getKey(), (List<Map<String, Object>>) v);
        }
        // Seeded chat messages get times in the last hour, ids and floors in order.
        List<Map<String, Object>> msgs = tab("messages");
        Map<String, Integer> floors = new HashMap<>();
        for (int i = 0; i < msgs.size(); i++) {
            Map<String, Object> m = msgs.get(i);
            Date d = new Date(System.currentTimeMillis() - (msgs.size() - i) * 60000L);
            String room = s(m, "chatroomcode");
            int f = floors.containsKey(room) ? floors.get(room) + 1 : 1;
            floors.put(room, f);
            m.put("id", nextId());
            m.put("ifloor", String.valueOf(f));
            m.put("tsendtime", fmt(d, "yyyy-MM-dd HH:mm:ss"));
            m.put("msgtime", fmt(d, "HH:mm:ss"));
            if (!m.containsKey("ilikenum")) m.put("ilikenum", "0");
        }
        for (List<Map<String, Object>> rows : tables.values())
            for (Map<String, Object> r : rows) {
                Object id = r.get("id");
                if (id != null && s(r, "id").matches("\\d{1,9}")) seq = Math.max(seq, Long.parseLong(s(r, "id")));
            }
    }

    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), plain(x.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) l.add(plain(x));
            return l;
        }
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        if (e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : (Object) d;
        }
        return e.getAsString();
    }

    // ---------------------------------------------------------------- tables
    public List<Map<String, Object>> tab(String name) {
        List<Map<String, Object>> t = tables.get(name);
        if (t == null) tables.put(name, t = new ArrayList<>());
        return t;
    }

    public Map<String, Object> find(String table, String key, Object val) {
        if (val == null) return null;
        for (Map<String, Object> r : tab(table)) if (val.toString().equals(s(r, key))) return r;
        return null;
    }

    public List<Map<String, Object>> where(String table, String key, Object val) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : tab(table)) if (val != null && val.toString().equals(s(r, key))) out.add(r);
        return out;
    }

    public Map<String, Object> insert(String table, Object... kv) {
        Map<String, Object> r = row(kv);
        if (!r.containsKey("id")) r.put("id", nextId());
        tab(table).add(r);
        return r;
    }

    public synchronized String nextId() {
        return String.valueOf(++seq);
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    // ---------------------------------------------------------------- values
    static String s(Map<String, ?> r, String k) {
        Object v = r == null ? null : r.get(k);
        if (v == null) return null;
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v.toString();
    }

    static int i(Map<String, ?> r, String k) {
        String v = s(r, k);
        try {
            return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(Map<String, ?> r, String k) {
        String v = s(r, k);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    static String fmt(Date d, String pattern) {
        return new SimpleDateFormat(pattern).format(d);
    }

    static String now() {
        return fmt(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    static String today() {
        return fmt(new Date(), "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd HH:mm:ss" of now (or of from, when later than now) plus the given months. */
    static String plusMonths(String from, int months) {
        Calendar c = Calendar.getInstance();
        try {
            if (from != null && from.compareTo(now()) > 0)
                c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(from));
        } catch (Exception ignore) {
        }
        c.add(Calendar.MONTH, months);
        return fmt(c.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    String randomCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    String randomHex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    // ---------------------------------------------------------------- domain helpers
    public Map<String, Object> member(String id) {
        return find("members", "id", id);
    }

    public Map<String, Object> memberByPhone(String phone) {
        return find("members", "smobilePhone", phone);
    }

    public Map<String, Object> teacherByCode(String smemcode) {
        Map<String, Object> m = find("members", "smemcode", smemcode);
        return m != null && i(m, "imemtype") == 20 ? m : null;
    }

    public Map<String, Object> teacherByRoom(String chatroomcode) {
        return find("members", "chatroomcode", chatroomcode);
    }

    public List<Map<String, Object>> teachers() {
        return where("members", "imemtype", 20);
    }

    public boolean follows(String memberId, String teacherId) {
        for (Map<String, Object> f : where("follows", "sfansid", memberId))
            if (s(f, "teacherid").equals(teacherId)) return true;
        return false;
    }

    public int fans(String teacherId) {
        return where("follows", "teacherid", teacherId).size();
    }

    /** A served file: an upload, or the WeChat QR image (PNG) of the teacher whose swxpublicid is this path. */
    public byte[] file(String path) {
        byte[] f = uploads.get(path);
        Map<String, Object> t = find("members", "swxpublicid", path);
        if (f != null || t == null) return f;
        try {
            com.google.zxing.common.BitMatrix qr = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode("http://wap.app.example/wx/" + s(t, "smemcode"), com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(qr.getWidth(), qr.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < qr.getHeight(); y++)
                for (int x = 0; x < qr.getWidth(); x++) img.setRGB(x, y, qr.get(x, y) ? 0 : 0xffffff);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /** The member's valid nobility with a teacher, or null. */
    public Map<String, Object> nobility(String memberId, String teacherId) {
        if (memberId == null) return null;
        for (Map<String, Object> n : where("nobilities", "sfansid", memberId))
            if (s(n, "steacherid").equals(teacherId) && s(n, "trelatedfinishtime").compareTo(now()) > 0) return n;
        return null;
    }

    /** Nobility grade (2 baron, 4 earl, 5 marquess) of a member with a teacher; the teacher has 5. */
    public int grade(String memberId, String teacherId) {
        if (memberId != null && memberId.equals(teacherId)) return 5;
        Map<String, Object> n = nobility(memberId, teacherId);
        return n == null ? 0 : i(n, "igrade");
    }

    /** The member's valid single subscription of a databank item, or null. */
    public Map<String, Object> cardsub(String memberId, String itemId) {
        for (Map<String, Object> c : where("cardsubs", "memberid", memberId))
            if (s(c, "sblogid").equals(itemId) && s(c, "tvalidenddate").compareTo(now()) > 0) return c;
        return null;
    }

    /** Whether a member may read/watch a databank item (iperlevel 1 all, 9 any noble, 4/5 grade, 91 teacher, 99 single). */
    public boolean mayAccess(String memberId, Map<String, Object> item) {
        String teacher = s(item, "sbelongtoteacher");
        if (memberId != null && (memberId.equals(teacher) || memberId.equals(s(item, "sauthorid")))) return true;
        int level = i(item, "iperlevel"), g = grade(memberId, teacher);
        switch (level) {
            case 1: case 0: return true;
            case 9: return g > 0;
            case 91: return false;
            case 99: return memberId != null && cardsub(memberId, s(item, "id")) != null;
            default: return g >= level;
        }
    }

    /** Moves money: amount > 0 credits, < 0 debits available balance; the total grows with credits. */
    public void pay(Map<String, Object> member, double amount, String typeName, int type, String memo) {
        double avail = Math.round((d(member, "navailablemoney") + amount) * 100) / 100.0;
        member.put("navailablemoney", avail);
        if (amount > 0) member.put("nsummoney", Math.round((d(member, "nsummoney") + amount) * 100) / 100.0);
        insert("transactions", "memberid", s(member, "id"), "typeName", typeName, "famount", amount,
                "navailablemoney", avail, "tcreateTime", now(), "iconsumetype", type, "sconsumeMemo", memo);
    }

    /** Adds points unless the member already got maxPerDay rows of this type today (0 = no limit). */
    public void credit(Map<String, Object> member, String reason, int type, int points, int maxPerDay) {
        if (maxPerDay > 0) {
            int n = 0;
            for (Map<String, Object> c : where("credits", "memberid", s(member, "id")))
                if (i(c, "itype") == type && s(c, "tcreditstime").startsWith(today())) n++;
            if (n >= maxPerDay) return;
        }
        member.put("icredits", i(member, "icredits") + points);
        insert("credits", "memberid", s(member, "id"), "sreason", reason, "icredits", points, "tcreditstime", now(), "itype", type);
    }
}
