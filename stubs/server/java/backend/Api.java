// Backend stand-in: the HTTP API of the app's server http://api.host.example (which can't be had
// here): one handler per path, exactly as the app's models write them, each computing its reply from
// the request and the state, in the envelope {success, errorCode, msg, totalProperty, extraAttr, data}.
package backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Store.d;
import static backend.Store.empty;
import static backend.Store.i;
import static backend.Store.now;
import static backend.Store.row;
import static backend.Store.s;

class Api {
    interface H {
        Object h(Backend.Req r);
    }

    /** A refused request: errorCode -10 (not logged in) or -1 (business error) with a message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Store st;
    private final Map<String, H> routes = new HashMap<>();
    Chat chat;

    Api(Store st) {
        this.st = st;
        member();
        index();
        mine();
        chatroom();
        databank();
    }

    Object handle(Backend.Req r) {
        H h = routes.get(r.path);
        if (h == null) return null;
        r.token = r.p("usertoken");
        String id = r.token == null ? null : st.tokens.get(r.token);
        r.user = st.member(id);
        try {
            return h.h(r);
        } catch (Fail f) {
            return env(false, f.code, f.getMessage(), 0, "", null);
        }
    }

    // ---------------------------------------------------------------- envelope and small helpers
    static Map<String, Object> env(boolean ok, int code, String msg, int total, String extra, Object data) {
        return row("success", ok, "errorCode", code, "msg", msg, "totalProperty", total, "extraAttr", extra, "data", data);
    }

    static Map<String, Object> ok(Object data) {
        return env(true, 0, "", 0, "", data);
    }

    static Map<String, Object> ok(Object data, int total) {
        return env(true, 0, "", total, "", data);
    }

    static Fail fail(String msg) {
        return new Fail(-1, msg);
    }

    static Map<String, Object> obj(List<?> list) {
        return row("object", list);
    }

    private Map<String, Object> user(Backend.Req r) {
        if (r.user == null) throw new Fail(-10, empty(r.token) ? "用户token为空" : "登录已失效,请重新登录");
        return r.user;
    }

    private String uid(Backend.Req r) {
        return r.user == null ? null : s(r.user, "id");
    }

    private String need(Backend.Req r, String k, String msg) {
        String v = r.p(k);
        if (empty(v)) throw fail(msg);
        return v;
    }

    private Map<String, Object> need(Map<String, Object> row, String msg) {
        if (row == null) throw fail(msg);
        return row;
    }

    private static <T> List<T> page(List<T> all, Backend.Req r) {
        int size = Math.max(1, i(r.params, "pageSize") > 0 ? i(r.params, "pageSize") : 10);
        int from = (Math.max(1, i(r.params, "pageNum")) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> l, final String timeKey) {
        List<Map<String, Object>> out = new ArrayList<>(l);
        Collections.sort(out, (a, b) -> String.valueOf(s(b, timeKey)).compareTo(String.valueOf(s(a, timeKey))));
        return out;
    }

    private static Map<String, Object> pick(Map<String, Object> src, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, src == null ? null : src.get(k));
        return m;
    }

    private static void inc(Map<String, Object> row, String key, int by) {
        row.put(key, i(row, key) + by);
    }

    private void like(Map<String, Object> user, String type, String target) {
        for (Map<String, Object> l : st.where("likes", "memberid", s(user, "id")))
            if (type.equals(s(l, "type")) && target.equals(s(l, "targetid"))) throw fail("您已经点过赞了");
        st.insert("likes", "memberid", s(user, "id"), "type", type, "targetid", target, "time", now());
    }

    private void route(String path, H h) {
        routes.put(path, h);
    }

    // ---------------------------------------------------------------- entity shapes
    Map<String, Object> memberJson(Map<String, Object> m, String token) {
        Map<String, Object> j = pick(m, "id", "smemcode", "snickname", "limgPath", "smobilePhone", "semail", "swechatid",
                "slabel", "sremark", "slocalplace", "dbirthday", "isex", "imembergrade", "imemtype", "icredits",
                "navailablemoney", "nsummoney", "promoteurl");
        j.put("usertoken", token);
        j.put("iattcount", st.fans(s(m, "id")));
        return j;
    }

    Map<String, Object> teacherJson(Map<String, Object> t) {
        Map<String, Object> j = pick(t, "id", "smemcode", "snickname", "snicknamepy", "limgPath", "sremark", "slabel");
        j.put("ifanscount", st.fans(s(t, "id")));
        j.put("iattcount", st.fans(s(t, "id")));
        return j;
    }

    Map<String, Object> articleJson(Map<String, Object> a) {
        Map<String, Object> j = new LinkedHashMap<>(a);
        Map<String, Object> author = st.member(s(a, "sauthorid"));
        j.put("snickname", s(author, "snickname"));
        j.put("smemcode", s(author, "smemcode"));
        j.put("limgPath", s(author, "limgPath"));
        return j;
    }

    /** The live of a teacher running now (istate 2), or null. */
    Map<String, Object> liveOf(String teacherId) {
        for (Map<String, Object> l : st.where("lives", "steacherid", teacherId)) if (i(l, "istate") == 2) return l;
        return null;
    }

    Map<String, Object> databankJson(Map<String, Object> b, boolean withContent) {
        Map<String, Object> j = new LinkedHashMap<>(b);
        if (!withContent) j.remove("scontent");
        Map<String, Object> author = st.member(s(b, "sauthorid")), teacher = st.member(s(b, "sbelongtoteacher"));
        j.put("sauthorname", s(author, "snickname"));
        j.put("sauthorcode", s(author, "smemcode"));
        j.put("snickname", s(teacher, "snickname"));
        j.put("isubamount", st.where("cardsubs", "sblogid", s(b, "id")).size());
        Map<String, Object> live = st.find("lives", "stypeid", s(b, "id"));
        j.put("livestate", live == null ? 0 : i(live, "istate"));
        j.put("num", st.where("episodes", "stypeid", s(b, "id")).size());
        return j;
    }

    private List<Map<String, Object>> commentTree(String table, String key, String target, String repliesKey, String viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : newestFirst(st.where(table, key, target), "tpublishtime")) {
            if (!empty(s(c, "parentid"))) continue;
            Map<String, Object> j = commentJson(c, viewer);
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Map<String, Object> rep : st.where(table, "parentid", s(c, "id"))) replies.add(commentJson(rep, viewer));
            j.put(repliesKey, replies);
            out.add(j);
        }
        return out;
    }

    private Map<String, Object> commentJson(Map<String, Object> c, String viewer) {
        Map<String, Object> j = new LinkedHashMap<>(c);
        Map<String, Object> who = st.member(s(c, "scommentuserid"));
        j.put("snickname", s(who, "snickname"));
        j.put("smemcode", s(who, "smemcode"));
        j.put("limgPath", s(who, "limgPath"));
        j.put("isself", s(c, "scommentuserid").equals(viewer) ? 1 : 0);
        return j;
    }

    // ---------------------------------------------------------------- member, registration, wallet
    private void member() {
        route("/member/login", r -> {
            Map<String, Object> m = st.memberByPhone(r.p("username"));
            if (m == null) m = st.find("members", "smemcode", r.p("username"));
            if (m == null || empty(r.p("password")) || !r.p("password").equals(s(m, "spassword"))) throw fail("用户名或密码错误");
            String device = r.p("deviceId");
            // One device at a time: the other device's tokens end and it gets the JPush kick message.
            for (String t : new ArrayList<>(st.tokens.keySet()))
                if (s(m, "id").equals(st.tokens.get(t)) && device != null && !device.equals(s(m, "deviceId"))) st.tokens.remove(t);
            if (device != null && s(m, "deviceId") != null && !device.equals(s(m, "deviceId")))
                st.pushes.add(row("tag", s(m, "id"), "extra", row("deviceId", device)));
            m.put("deviceId", device);
            String token = st.randomHex(16);
            st.tokens.put(token, s(m, "id"));
            st.credit(m, "每日登录", 2, i(st.conf, "loginCredits"), 1);
            return ok(memberJson(m, token));
        });
        route("/member/logout", r -> {
            if (r.token != null) st.tokens.remove(r.token);
            return ok(null);
        });
        route("/hyzc/sendMsg", r -> sendCode(r, "reg"));
        route("/hyzc/sendMsgPwd", r -> sendCode(r, "pwd"));
        route("/hyzc/validateMsgcode", r -> {
            checkCode(r, "reg", false);
            nickFree(need(r, "snickname", "请填写昵称"), null);
            return ok(null);
        });
        route("/hyzc/submitReg", r -> {
            String phone = need(r, "smobile", "请填写手机号"), nick = need(r, "snickname", "请填写昵称");
            String pwd = need(r, "spassword", "密码不能为空");
            if (st.memberByPhone(phone) != null) throw fail("该手机号已注册");
            nickFree(nick, null);
            checkCode(r, "reg", true);
            String id = st.nextId(), code = String.valueOf(100000 + Long.parseLong(id) % 900000);
            while (st.find("members", "smemcode", code) != null) code = String.valueOf(Integer.parseInt(code) + 1);
            Map<String, Object> m = st.insert("members", "id", id, "smemcode", code, "snickname", nick, "smobilePhone", phone,
                    "spassword", pwd, "limgPath", "", "semail", "", "swechatid", "", "slabel", "", "sremark", "",
                    "slocalplace", "", "dbirthday", "", "isex", 1, "imembergrade", 1, "imemtype", 10, "icredits", 0,
                    "navailablemoney", 0.0, "nsummoney", 0.0, "promoteurl", "http://wap.app.example/reg?code=" + code,
                    "tregtime", now());
            st.credit(m, "注册", 1, i(st.conf, "regCredits"), 0);
            return ok(memberJson(m, null));
        });
        route("/hyzc/submitRegPwd", r -> {
            Map<String, Object> m = need(st.memberByPhone(r.p("smobile")), "该手机号未注册");
            String pwd = need(r, "spassword", "密码不能为空");
            checkCode(r, "pwd", true);
            m.put("spassword", pwd);
            st.tokens.values().removeIf(v -> v.equals(s(m, "id")));
            return ok(null);
        });
        route("/hy/info", r -> {
            Map<String, Object> e = ok(memberJson(user(r), r.token));
            e.put("extraAttr", s(st.conf, "labelPool"));
            return e;
        });
        route("/hy/edit", r -> {
            Map<String, Object> m = user(r);
            if (r.params.containsKey("snickname")) nickFree(need(r, "snickname", "昵称不能为空"), s(m, "id"));
            if (r.params.containsKey("semail") && !r.p("semail").matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw fail("邮件地址格式错误");
            if (r.params.containsKey("isex") && !r.p("isex").matches("[01]")) throw fail("性别有误");
            if (r.params.containsKey("dbirthday") && !r.p("dbirthday").matches("(\\d{4}-\\d{2}-\\d{2})?")) throw fail("生日格式有误");
            for (String k : new String[]{"snickname", "semail", "swechatid", "slabel", "sremark", "dbirthday", "isex"})
                if (r.params.containsKey(k)) m.put(k, "isex".equals(k) ? (Object) Long.parseLong(r.p(k)) : r.p(k));
            return ok(memberJson(m, r.token));
        });
        route("/hy/upload", r -> {
            Map<String, Object> m = user(r);
            m.put("limgPath", upload(r, "avatar/" + s(m, "id") + "_"));
            return ok(s(m, "limgPath"));
        });
        route("/hy/modifyPwd", r -> {
            Map<String, Object> m = user(r);
            if (!String.valueOf(r.p("oldpwd")).equals(s(m, "spassword"))) throw fail("原密码错误");
            m.put("spassword", need(r, "newpwd", "新密码不能为空"));
            st.tokens.values().removeIf(v -> v.equals(s(m, "id")));
            return ok(null);
        });
        route("/memattention/consern", r -> {
            Map<String, Object> m = user(r);
            Map<String, Object> t = need(st.member(r.p("teacherid")), "老师不存在");
            if (s(t, "id").equals(s(m, "id"))) throw fail("不能关注自己");
            if (!st.follows(s(m, "id"), s(t, "id"))) st.insert("follows", "sfansid", s(m, "id"), "teacherid", s(t, "id"), "time", now());
            return ok(null);
        });
        route("/memattention/unconsern", r -> {
            Map<String, Object> m = user(r);
            st.tab("follows").removeIf(f -> s(m, "id").equals(s(f, "sfansid")) && String.valueOf(r.p("teacherid")).equals(s(f, "teacherid")));
            return ok(null);
        });
        route("/membernob/nobilityrecord", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : newestFirst(st.where("nobilities", "sfansid", s(user(r), "id")), "trelatedtime")) {
                Map<String, Object> j = new LinkedHashMap<>(n), t = st.member(s(n, "steacherid"));
                j.put("steachercode", s(t, "smemcode"));
                j.put("steachername", s(t, "snickname"));
                j.put("imgpath", s(t, "limgPath"));
                j.put("sfanscode", s(r.user, "smemcode"));
                j.put("sfansname", s(r.user, "snickname"));
                j.put("snobname", s(n, "snobilityname"));
                j.put("shortStartTime", s(n, "trelatedtime").substring(0, 10));
                j.put("shortEndTime", s(n, "trelatedfinishtime").substring(0, 10));
                out.add(j);
            }
            return ok(obj(page(out, r)), out.size());
        });
        route("/xf/sub/getTeachernobInfo", r -> {
            Map<String, Object> t = need(st.member(r.p("teacherid")), "老师不存在");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : st.where("nobilityLevels", "steacherid", s(t, "id"))) {
                Map<String, Object> j = new LinkedHashMap<>(l);
                j.put("smemcode", s(t, "smemcode"));
                j.put("snickname", s(t, "snickname"));
                out.add(j);
            }
            return ok(obj(out));
        });
        route("/xf/sub/openNobility", r -> {
            Map<String, Object> m = user(r);
            Map<String, Object> lv = need(st.find("nobilityLevels", "id", r.p("teachernobid")), "贵族等级不存在");
            Map<String, Object> t = st.member(s(lv, "steacherid"));
            if (s(t, "id").equals(s(m, "id"))) throw fail("不能开通自己的贵族");
            int price = i(lv, "nprice");
            if (d(m, "navailablemoney") < price) throw fail("余额不足,请先充值");
            st.pay(m, -price, "开通贵族", 4, s(t, "snickname") + " " + s(lv, "snobilityname"));
            st.pay(t, price, "收入", 6, s(m, "snickname") + " 开通" + s(lv, "snobilityname"));
            Map<String, Object> n = st.nobility(s(m, "id"), s(t, "id"));
            if (n == null) n = st.insert("nobilities", "sfansid", s(m, "id"), "steacherid", s(t, "id"), "trelatedtime", now(), "trelatedfinishtime", now());
            n.put("igrade", Math.max(i(n, "igrade"), i(lv, "igrade")));
            n.put("snobilityname", i(n, "igrade") == i(lv, "igrade") ? s(lv, "snobilityname") : s(n, "snobilityname"));
            n.put("snobicon", s(lv, "simgPath"));
            n.put("trelatedfinishtime", Store.plusMonths(s(n, "trelatedfinishtime"), Math.max(1, i(lv, "iamount"))));
            announce(t, m, row("sysmsgtype", "3", "votenum", "", "gifttype", "", "nobilityname", s(lv, "snobilityname")));
            return ok(null);
        });
        route("/xf/sub/cardsub", r -> {
            Map<String, Object> m = user(r);
            Map<String, Object> b = need(st.find("databank", "id", r.p("articleid")), "帖子不存在");
            if (i(b, "iperlevel") != 99) throw fail("该帖子无需单独订阅");
            if (st.cardsub(s(m, "id"), s(b, "id")) != null) throw fail("您已订阅该帖子");
            int price = i(b, "nprice");
            if (d(m, "navailablemoney") < price) throw fail("余额不足,请先充值");
            Map<String, Object> t = st.member(s(b, "sbelongtoteacher"));
            st.pay(m, -price, "单帖订阅", 5, s(b, "stitle"));
            st.pay(t, price, "收入", 6, s(m, "snickname") + " 订阅 " + s(b, "stitle"));
            st.insert("cardsubs", "memberid", s(m, "id"), "sblogid", s(b, "id"), "tsubdate", now(),
                    "tvalidenddate", Store.plusMonths(null, Math.max(1, i(b, "iamount"))));
            return ok(null);
        });
        route("/xf/sub/price", r -> {
            Map<String, Object> b = need(st.find("databank", "id", r.p("articleid")), "帖子不存在");
            return ok(row("id", s(b, "id"), "nprice", i(b, "nprice"), "iamount", i(b, "iamount")));
        });
        route("/xf/sub/checkSub", r -> {
            Map<String, Object> m = user(r);
            if (st.cardsub(s(m, "id"), r.p("sdatabankid")) == null) throw fail("没有订阅该帖子");
            return ok(true);
        });
        route("/recharge/order", r -> {
            Map<String, Object> m = user(r);
            double amount;
            try {
                amount = Double.parseDouble(need(r, "orderAmount", "请输入充值金额"));
            } catch (NumberFormatException e) {
                throw fail("充值金额有误");
            }
            if (amount <= 0) throw fail("充值金额有误");
            String type = r.p("payType");
            if (!"41".equals(type) && !"42".equals(type)) throw fail("支付方式有误");
            String no = "R" + Store.fmt(new java.util.Date(), "yyyyMMddHHmmss") + st.nextId();
            st.insert("orders", "orderNo", no, "memberid", s(m, "id"), "orderAmount", amount, "payType", type, "status", "unpaid", "tcreatetime", now());
            // This order string has no sign and no biz_content, and it sets out_trade_no,
            // total_amount and subject as top-level parameters. An Alipay app-pay order string
            // carries these inside a signed biz_content.
            if ("42".equals(type))
                return ok("app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + amount + "&subject=鱼豆充值");
            // The sign here is random hex rather than a signature over the other fields. The
            // package field that WeChat's app-pay request expects is absent, and prepayid is the
            // local order number instead of an id issued by WeChat Pay.
            return ok(row("appid", "stand-in", "noncestr", st.randomHex(8), "partnerid", "stand-in", "prepayid", no,
                    "sign", st.randomHex(16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "orderNo", no));
        });
    }

    boolean markPaid(String orderNo) {
        Map<String, Object> o = st.find("orders", "orderNo", orderNo);
        if (o == null || !"unpaid".equals(s(o, "status"))) return false;
        o.put("status", "paid");
        st.pay(st.member(s(o, "memberid")), d(o, "orderAmount"), "充值", 1, "订单 " + orderNo);
        return true;
    }

    private Object sendCode(Backend.Req r, String purpose) {
        String phone = need(r, "smobile", "请填写手机号");
        if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
        boolean known = st.memberByPhone(phone) != null;
        if ("reg".equals(purpose) && known) throw fail("该手机号已注册");
        if ("pwd".equals(purpose) && !known) throw fail("该手机号未注册");
        String code = st.randomCode();
        st.sms.put(phone, row("code", code, "purpose", purpose, "time", System.currentTimeMillis()));
        System.out.println("[sms] to " + phone + ": 验证码 " + code + " (" + purpose + ")");
        return env(true, 0, "验证码已发送", 0, "", null);
    }

    private void checkCode(Backend.Req r, String purpose, boolean consume) {
        String phone = need(r, "smobile", "请填写手机号"), code = need(r, "smscode", "请填写验证码");
        Map<String, Object> sent = st.sms.get(phone);
        if (sent == null || !purpose.equals(sent.get("purpose")) || !code.equals(sent.get("code"))) throw fail("验证码错误");
        if (System.currentTimeMillis() - (Long) sent.get("time") > 10 * 60000L) throw fail("验证码已过期");
        if (consume) st.sms.remove(phone);
    }

    private void nickFree(String nick, String self) {
        Map<String, Object> other = st.find("members", "snickname", nick);
        if (other != null && !s(other, "id").equals(self)) throw fail("昵称已被使用");
    }

    private String upload(Backend.Req r, String prefix) {
        byte[] f = r.files.get("videoimg");
        if (f == null || f.length == 0) throw fail("请选择图片");
        String path = "upload/" + prefix + st.randomHex(6) + ".jpg";
        st.uploads.put(path, f);
        return path;
    }

    // ---------------------------------------------------------------- home, search, videos
    private void index() {
        route("/index/newteacher", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : st.teachers()) {
                if (i(t, "newteacher") != 1) continue;
                Map<String, Object> j = pick(t, "id", "limgPath", "snickname", "smemcode", "sremark", "slabel");
                j.put("labels", empty(s(t, "slabel")) ? new ArrayList<>() : java.util.Arrays.asList(s(t, "slabel").split(",")));
                out.add(j);
            }
            return ok(out);
        });
        route("/index/attention", r -> ok(obj(newestFirst(st.tab("notices"), "tupdatedate"))));
        route("/index/recommend", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : st.teachers()) {
                if (i(t, "recommend") != 1) continue;
                Map<String, Object> j = pick(t, "id", "smemcode", "snickname", "limgPath", "sremark");
                j.put("iattcount", st.fans(s(t, "id")));
                j.put("concernflag", st.follows(uid(r), s(t, "id")) ? "1" : "0");
                j.put("livestate", liveOf(s(t, "id")) == null ? 0 : 2);
                out.add(j);
            }
            return ok(obj(out));
        });
        route("/index/month", r -> {
            String month = Store.today().substring(0, 7);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : st.teachers()) {
                double amount = d(t, "monthamount");
                for (Map<String, Object> x : st.where("transactions", "memberid", s(t, "id")))
                    if (i(x, "iconsumetype") == 6 && s(x, "tcreateTime").startsWith(month)) amount += d(x, "famount");
                out.add(row("teacherId", s(t, "id"), "smemcode", s(t, "smemcode"), "snickname", s(t, "snickname"),
                        "imgpath", s(t, "limgPath"), "amount", (long) amount));
            }
            Collections.sort(out, (a, b) -> Double.compare(d(b, "amount"), d(a, "amount")));
            return ok(obj(out));
        });
        route("/index/allteacher", r -> {
            Map<String, List<Map<String, Object>>> groups = new java.util.TreeMap<>();
            for (Map<String, Object> t : st.teachers()) {
                String py = String.valueOf(s(t, "snicknamepy"));
                String letter = py.isEmpty() || !Character.isLetter(py.charAt(0)) ? "#" : py.substring(0, 1).toUpperCase();
                if (!groups.containsKey(letter)) groups.put(letter, new ArrayList<>());
                groups.get(letter).add(pick(t, "id", "limgPath", "smemcode", "snickname", "snicknamepy", "sremark"));
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> g : groups.entrySet()) out.add(row("letter", g.getKey(), "members", g.getValue()));
            return ok(obj(out));
        });
        route("/search/teacher", r -> {
            String k = String.valueOf(r.p("smemcode")).toLowerCase();
            List<Map<String, Object>> out = new ArrayList<>();
            if (!k.isEmpty())
                for (Map<String, Object> t : st.teachers())
                    if ((s(t, "smemcode") + "\n" + s(t, "snickname") + "\n" + s(t, "snicknamepy")).toLowerCase().contains(k))
                        out.add(pick(t, "id", "smemcode", "snickname", "snicknamepy", "limgPath", "sremark"));
            return ok(obj(out));
        });
        route("/vedio/teachervideo", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : st.teachers()) {
                List<Map<String, Object>> recs = new ArrayList<>();
                for (Map<String, Object> b : courses(s(t, "id")))
                    recs.add(row("id", s(b, "id"), "stitle", s(b, "stitle"), "simagepath", s(b, "sbackimgage"),
                            "tcreatetime", s(b, "tpublishtime"), "istate", liveState(s(b, "id")), "iperlevel", i(b, "iperlevel"),
                            "num", st.where("episodes", "stypeid", s(b, "id")).size(), "plays", s(b, "ireadtimes")));
                if (recs.isEmpty()) continue;
                Map<String, Object> j = pick(t, "id", "limgPath", "smemcode", "snickname");
                j.put("vedioRecords", recs);
                out.add(j);
            }
            return ok(page(out, r), out.size());
        });
        route("/vedio/goodvideo", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : st.tab("programme")) {
                Map<String, Object> b = st.find("databank", "id", s(p, "sdatabankid"));
                if (b == null) continue;
                Map<String, Object> t = st.member(s(b, "sbelongtoteacher")), live = st.find("lives", "stypeid", s(b, "id"));
                out.add(row("sdatabankid", s(b, "id"), "iweekday", i(p, "iweekday"), "slivetime", s(p, "slivetime"),
                        "sdatabanksubject", s(b, "stitle"), "sbackimgage", s(b, "sbackimgage"), "snickname", s(t, "snickname"),
                        "smemcode", s(t, "smemcode"), "limgPath", s(t, "limgPath"), "istate", liveState(s(b, "id")),
                        "webcastid", s(live, "webcastid"), "attendeetoken", s(live, "attendeetoken")));
            }
            return ok(out);
        });
        route("/vedio/getrecorded", r -> {
            Map<String, Object> b = st.find("databank", "id", r.p("id"));
            if (b == null) {
                Map<String, Object> ep = need(st.find("episodes", "id", r.p("id")), "视频不存在");
                b = st.find("databank", "id", s(ep, "stypeid"));
            }
            if (b == null || i(b, "itype") != 1) throw fail("视频不存在");
            inc(b, "ireadtimes", 1);
            Map<String, Object> t = st.member(s(b, "sbelongtoteacher"));
            Map<String, Object> j = pick(t, "limgPath", "smemcode", "snickname");
            j.put("consernflag", st.follows(uid(r), s(t, "id")) ? 1 : 0);
            j.put("isself", s(t, "id").equals(uid(r)) ? 1 : 0);
            j.put("isattache", st.mayAccess(uid(r), b) ? 1 : 0);
            List<Map<String, Object>> eps = new ArrayList<>();
            for (Map<String, Object> e : st.where("episodes", "stypeid", s(b, "id"))) {
                Map<String, Object> x = new LinkedHashMap<>(e);
                x.put("steacherid", s(t, "id"));
                if (!x.containsKey("iperlevel")) x.put("iperlevel", i(b, "iperlevel"));
                eps.add(x);
            }
            j.put("historyvideo", eps);
            List<Map<String, Object>> vids = new ArrayList<>();
            for (Map<String, Object> c : courses(s(t, "id")))
                vids.add(row("id", s(c, "id"), "stitle", s(c, "stitle"), "smaincontent", s(c, "smaincontent"),
                        "simagepath", s(c, "sbackimgage"), "tcreatetime", s(c, "tpublishtime"), "istate", liveState(s(c, "id")),
                        "num", st.where("episodes", "stypeid", s(c, "id")).size(), "plays", i(c, "ireadtimes"), "iperlevel", i(c, "iperlevel")));
            j.put("teacherVideos", vids);
            return ok(j);
        });
        route("/databank/getLivehistoryByTyoeId", r -> ok(need(st.find("lives", "stypeid", r.p("id")), "直播不存在")));
        route("/teacher/index", r -> {
            Map<String, Object> t = need(st.teacherByCode(r.p("smemcode")), "老师不存在");
            Map<String, Object> j = pick(t, "id", "smemcode", "snickname", "limgPath", "imembergrade", "imemtype", "slabel", "sremark", "swxpublicid");
            j.put("iattcount", st.fans(s(t, "id")));
            j.put("consernflag", st.follows(uid(r), s(t, "id")) ? "1" : "0");
            return ok(j);
        });
    }

    private List<Map<String, Object>> courses(String teacherId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : st.where("databank", "sbelongtoteacher", teacherId)) if (i(b, "itype") == 1) out.add(b);
        return out;
    }

    private int liveState(String databankId) {
        Map<String, Object> live = st.find("lives", "stypeid", databankId);
        return live != null && i(live, "istate") == 2 ? 2 : 0;
    }

    // ---------------------------------------------------------------- articles, collections, records
    private void mine() {
        route("/article/good", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : newestFirst(st.tab("articles"), "tpublishtime")) if (i(a, "igood") == 1) out.add(articleJson(a));
            return ok(obj(out));
        });
        route("/article/newest", r -> articles(r, newestFirst(st.tab("articles"), "tpublishtime")));
        route("/article/teacherarticle", r -> articles(r, newestFirst(st.where("articles", "sauthorid", r.p("teacherid")), "tpublishtime")));
        route("/article/detail", r -> {
            Map<String, Object> a = need(st.find("articles", "id", r.p("articleid")), "文章不存在");
            inc(a, "ireadtimes", 1);
            List<Map<String, Object>> same = newestFirst(st.where("articles", "sauthorid", s(a, "sauthorid")), "tpublishtime");
            int at = same.indexOf(a);
            Map<String, Object> j = row("article", articleJson(a),
                    "preArticle", at > 0 ? pick(articleJson(same.get(at - 1)), "id", "stitle", "smemcode") : null,
                    "nextArticle", at + 1 < same.size() ? pick(articleJson(same.get(at + 1)), "id", "stitle", "smemcode") : null,
                    "concernflag", st.follows(uid(r), s(a, "sauthorid")) ? "1" : "0", "flag", s(a, "sauthorid").equals(uid(r)));
            return ok(j);
        });
        route("/article/queryComment", r -> {
            need(st.find("articles", "id", r.p("id")), "文章不存在");
            List<Map<String, Object>> all = commentTree("articleComments", "sarticleid", r.p("id"), "blogArticleComments", uid(r));
            return ok(obj(page(all, r)), all.size());
        });
        route("/article/comment", r -> {
            Map<String, Object> m = user(r);
            Map<String, Object> a = need(st.find("articles", "id", r.p("sarticleid")), "文章不存在");
            String text = need(r, "scomentContent", "请输入评论或回复内容");
            st.insert("articleComments", "sarticleid", s(a, "id"), "scommentuserid", s(m, "id"), "scomentContent", text, "tpublishtime", now(), "parentid", "");
            inc(a, "icommenttimes", 1);
            return ok(null);
        });
        route("/article/revert", r -> reply(r, "articles", "articleComments", "sarticleid", r.p("sarticle")));
        route("/databank/revert", r -> reply(r, "databank", "databankComments", "sdatabankid", r.p("sarticle")));
        route("/article/deleteComment", r -> deleteComment(r, "articles", "articleComments", r.p("articleid")));
        route("/databank/deleteComment", r -> deleteComment(r, "databank", "databankComments", r.p("sdatabankid")));
        route("/article/like", r -> {
            Map<String, Object> m = user(r);
            Map<String, Object> a = need(st.find("articles", "id", r.p("articleid")), "文章不存在");
            like(m, "article", s(a, "id"));
            inc(a, "ilikenum", 1);
            return ok(null);
        });
        route("/article/collect", r -> {
            Map<String, Object> m = user(r);
            Map<String, Object> a = need(st.find("articles", "id", r.p("articleid")), "文章不存在");
            for (Map<String, Object> c : st.where("collects", "memberid", s(m, "id")))
                if (s(a, "id").equals(s(c, "articleid"))) throw fail("您已收藏过该文章");
            st.insert("collects", "memberid", s(m, "id"), "articleid", s(a, "id"), "type", "article", "tcolecttime", now());
            inc(a, "icollecttime", 1);
            return ok("收藏成功");
        });
        route("/collect/article", r -> collected(r, "article"));
        route("/collect/vedio", r -> collected(r, "video"));
        route("/memattention/attentionrecord", r -> {
            Map<String, Object> m = user(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : newestFirst(st.where("follows", "sfansid", s(m, "id")), "time")) {
                Map<String, Object> t = st.member(s(f, "teacherid"));
                out.add(row("teacherid", s(t, "id"), "teachermemcode", s(t, "smemcode"), "teachernickname", s(t, "snickname"),
                        "teacherheaderpic", s(t, "limgPath"), "sfansid", s(m, "id"), "smemcode", s(m, "smemcode"),
                        "snickname", s(m, "snickname"), "sfanimg", s(m, "limgPath"), "smobilephone", s(m, "smobilePhone"),
                        "isblack", "0", "isblock", "0", "ismanager", "0"));
            }
            return ok(obj(page(out, r)), out.size());
        });
        route("/memattention/record", r -> {
            Map<String, Object> m = user(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : newestFirst(st.tab("articles"), "tpublishtime"))
                if (st.follows(s(m, "id"), s(a, "sauthorid"))) out.add(articleJson(a));
            return ok(obj(page(out, r)), out.size());
        });
        route("/cardsub/article", r -> subscriptions(r, false));
        route("/cardsub/vedio", r -> subscriptions(r, true));
        route("/xf/transaction/record", r -> {
            List<Map<String, Object>> all = newestFirst(st.where("transactions", "memberid", s(user(r), "id")), "tcreateTime");
            return ok(obj(page(all, r)), all.size());
        });
        route("/credits/record", r -> {
            Map<String, Object> m = user(r);
            return ok(obj(page(newestFirst(st.where("credits", "memberid", s(m, "id")), "tcreditstime"), r)), i(m, "icredits"));
        });
        route("/hy/recommend/record", r -> {
            Map<String, Object> m = user(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : newestFirst(st.where("members", "sregisterid", s(m, "id")), "tregtime"))
                out.add(row("id", s(x, "id"), "sregisterid", s(m, "id"), "sregistername", s(m, "snickname"), "smemcode", s(x, "smemcode"),
                        "snickname", s(x, "snickname"), "trelatedtime", s(x, "tregtime"), "rcount", st.where("members", "sregisterid", s(x, "id")).size()));
            return ok(obj(page(out, r)), out.size());
        });
    }

    private Object articles(Backend.Req r, List<Map<String, Object>> all) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : page(all, r)) out.add(articleJson(a));
        return ok(obj(out), all.size());
    }

    private Object collected(Backend.Req r, String type) {
        Map<String, Object> m = user(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : newestFirst(st.where("collects", "memberid", s(m, "id")), "tcolecttime")) {
            if (!type.equals(s(c, "type"))) continue;
            Map<String, Object> a = "article".equals(type) ? st.find("articles", "id", s(c, "articleid")) : st.find("databank", "id", s(c, "articleid"));
            if (a == null) continue;
            Map<String, Object> j = "article".equals(type) ? articleJson(a) : databankJson(a, false);
            j.put("tcolecttime", s(c, "tcolecttime"));
            out.add(j);
        }
        return ok(obj(page(out, r)), out.size());
    }

    private Object subscriptions(Backend.Req r, boolean video) {
        Map<String, Object> m = user(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : newestFirst(st.where("cardsubs", "memberid", s(m, "id")), "tsubdate")) {
            Map<String, Object> b = st.find("databank", "id", s(c, "sblogid"));
            if (b == null || (i(b, "itype") == 1) != video) continue;
            Map<String, Object> t = st.member(s(b, "sbelongtoteacher"));
            Map<String, Object> j = row("sblogid", s(b, "id"), "stitle", s(b, "stitle"), "smaincontent", s(b, "smaincontent"),
                    "snickname", s(t, "snickname"), "limgPath", s(t, "limgPath"), "steacherid", s(t, "id"),
                    "tsubdate", s(c, "tsubdate"), "tvalidenddate", s(c, "tvalidenddate"));
            if (video) {
                j.put("ssubject", s(b, "stitle"));
                j.put("sbackimgage", s(b, "sbackimgage"));
                j.put("iperlevel", i(b, "iperlevel"));
                j.put("istate", liveState(s(b, "id")));
            }
            out.add(j);
        }
        return ok(obj(out), out.size());
    }

    /** The author (article) or the post's teacher/author (databank) replies to a comment. */
    private Object reply(Backend.Req r, String table, String comments, String key, String targetId) {
        Map<String, Object> m = user(r);
        Map<String, Object> c = need(st.find(comments, "id", r.p("commentid")), "评论不存在");
        Map<String, Object> target = need(st.find(table, "id", empty(targetId) ? s(c, key) : targetId), "帖子不存在");
        if (!mayModerate(m, target)) throw fail("没有权限回复该评论");
        st.insert(comments, key, s(target, "id"), "scommentuserid", s(m, "id"), "scomentContent", need(r, "content", "请输入评论或回复内容"),
                "tpublishtime", now(), "parentid", empty(s(c, "parentid")) ? s(c, "id") : s(c, "parentid"));
        return ok(null);
    }

    private Object deleteComment(Backend.Req r, String table, String comments, String targetId) {
        Map<String, Object> m = user(r);
        Map<String, Object> c = need(st.find(comments, "id", r.p("commentid")), "评论不存在");
        Map<String, Object> target = need(st.find(table, "id", targetId), "帖子不存在");
        if (!mayModerate(m, target)) throw fail("没有权限删除该评论");
        st.tab(comments).removeIf(x -> s(c, "id").equals(s(x, "id")) || s(c, "id").equals(s(x, "parentid")));
        if (empty(s(c, "parentid"))) inc(target, "icommenttimes", -1);
        return ok(true);
    }

    private boolean mayModerate(Map<String, Object> m, Map<String, Object> target) {
        String id = s(m, "id");
        return id.equals(s(target, "sauthorid")) || id.equals(s(target, "sbelongtoteacher"));
    }

    // ---------------------------------------------------------------- chat room and nobility area
    private Map<String, Object> room(Backend.Req r) {
        return need(st.teacherByRoom(r.p("chatroomcode")), "聊天室不存在");
    }

    private static boolean nobSide(Map<String, Object> m) {
        String t = s(m, "itype");
        return "20".equals(t) || ("40".equals(t) && !"0".equals(s(m, "nobgrade")));
    }

    private List<Map<String, Object>> roomMsgs(Map<String, Object> teacher, boolean nob, String day) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : st.where("messages", "chatroomcode", s(teacher, "chatroomcode")))
            if (nobSide(m) == nob && (day == null || s(m, "tsendtime").startsWith(day))) out.add(m);
        return out;
    }

    private void needNobility(Backend.Req r, Map<String, Object> teacher) {
        Map<String, Object> m = user(r);
        if (st.grade(s(m, "id"), s(teacher, "id")) == 0 && !"6".equals(Chat.speaker(m, teacher))) throw fail("您还不是该老师的贵族");
    }

    /** Pages back from the newest: total = message count when paging started, loadedmsgsize = rows the client has. */
    private Object history(Backend.Req r, boolean nob, boolean today) {
        Map<String, Object> t = room(r);
        if (nob) needNobility(r, t);
        List<Map<String, Object>> all = roomMsgs(t, nob, today ? Store.today() : null);
        int loaded = i(r.params, "loadedmsgsize"), total = i(r.params, "total");
        if (loaded == 0 || total <= 0 || total > all.size()) total = all.size();
        int end = total - loaded;
        if (end <= 0 && (loaded > 0 || today)) {
            if (today) return ok(null, total);
            throw fail("消息已经到头了");
        }
        List<Map<String, Object>> page = new ArrayList<>(all.subList(Math.max(0, end - 10), Math.max(0, end)));
        if (today) Collections.reverse(page);
        return ok(obj(page), total);
    }

    @SuppressWarnings("unchecked")
    private void chatroom() {
        route("/chatroom/open", r -> {
            Map<String, Object> t = need(st.teacherByCode(r.p("smemcode")), "专栏不存在");
            String me = uid(r), tid = s(t, "id");
            Map<String, Object> nob = st.nobility(me, tid);
            List<Map<String, Object>> notices = new ArrayList<>();
            Object memos = t.get("notices");
            if (memos instanceof List) for (Object n : (List<?>) memos) notices.add(row("smemo", n));
            List<Map<String, Object>> bank = new ArrayList<>();
            for (Map<String, Object> b : newestFirst(st.where("databank", "sbelongtoteacher", tid), "tpublishtime"))
                if (bank.size() < 5 && !"1".equals(s(b, "istate"))) bank.add(databankJson(b, false));
            Map<String, Object> live = liveOf(tid);
            boolean cards = false;
            for (Map<String, Object> c : st.where("cardsubs", "memberid", me))
                cards |= tid.equals(s(st.find("databank", "id", s(c, "sblogid")), "sbelongtoteacher"));
            Map<String, Object> j = row("chatroomcode", s(t, "chatroomcode"), "teacher", teacherJson(t),
                    "nobflag", String.valueOf(st.grade(me, tid)),
                    "nobfinishtime", tid.equals(me) ? "长期有效" : s(nob, "trelatedfinishtime"), "nobicon", s(nob, "snobicon"),
                    "iseakertype", Chat.speaker(r.user, t), "isinblock", r.user != null && chat.muted(s(t, "chatroomcode"), r.user) ? "1" : "0",
                    "consernflag", st.follows(me, tid) ? "1" : "0", "user_flag", r.user == null ? "0" : "1",
                    "cardsubflag", cards ? "1" : "0", "sliveroomid", s(live, "webcastid"), "attendeetoken", s(live, "attendeetoken"),
                    "isspecialmanager", 0, "addTimes", 0, "livehistory", live, "teacherNotice", notices, "databankList", bank);
            return ok(j);
        });
        route("/chatroom/ordinaryRecord", r -> history(r, false, false));
        route("/chatroom/nobilityRecord", r -> history(r, true, false));
        route("/chatroom/todayRecord", r -> history(r, "1".equals(r.p("isNobmsg")), true));
        route("/chatroom/allMsg", r -> {
            Map<String, Object> t = room(r);
            boolean nob = "2".equals(r.p("type"));
            if (nob) needNobility(r, t);
            List<Map<String, Object>> all = roomMsgs(t, nob, null);
            return ok(all, all.size());
        });
        route("/chatroom/hotTalk", r -> {
            List<Map<String, Object>> hot = new ArrayList<>();
            for (Map<String, Object> m : roomMsgs(room(r), false, null)) if (i(m, "ilikenum") > 0) hot.add(m);
            Collections.sort(hot, Comparator.comparingInt((Map<String, Object> m) -> -i(m, "ilikenum")));
            return ok(obj(hot.subList(0, Math.min(20, hot.size()))), hot.size());
        });
        route("/chatroom/questions", r -> {
            String tid = r.p("teacherid");
            boolean nob = "2".equals(r.p("type"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> q : newestFirst(st.tab("questions"), "tasktime"))
                if ((empty(tid) || "null".equals(tid) || tid.equals(s(q, "steacherid"))) && (i(q, "saskmannobgrade") > 0) == nob) out.add(q);
            return ok(out, out.size());
        });
        route("/chatroom/hisMsg", r -> {
            Map<String, Object> t = need(st.member(r.p("teacherId")), "老师不存在");
            boolean nob = "1".equals(r.p("type"));
            if (nob) needNobility(r, t);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : page(roomMsgs(t, nob, String.valueOf(r.p("date"))), r)) {
                Map<String, Object> sys = (Map<String, Object>) m.get("sysmsgcontent");
                out.add(row("id", s(m, "id"), "ibigtype", i(m, "ibigtype"), "itype", i(m, "itype"), "ifloor", i(m, "ifloor"),
                        "igrade", i(m, "userlevel"), "iisRefer", i(m, "ifrefer"), "ilikenum", i(m, "ilikenum"),
                        "iseakertype", i(m, "ispeakertype"), "inobilitygrade", i(m, "nobgrade"), "iisNobmsg", nob ? 1 : 0,
                        "smsgcontent", sys != null ? Backend.GSON.toJson(sys) : "40".equals(s(m, "itype")) ? s(m, "smsgcontent") : s(m, "chatcontent"),
                        "slogExtJson", Backend.GSON.toJson(m.get("refermsg")), "snickname", s(m, "nickname"), "susericon", s(m, "susericon"),
                        "sspeakerid", s(m, "userid"), "steacherid", s(t, "id"), "sroomId", s(m, "chatroomcode"), "tsendtime", s(m, "tsendtime")));
            }
            return ok(out);
        });
        route("/chatroom/likeMsg", r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> m = need(st.find("messages", "id", r.p("smsgid")), "消息不存在");
            like(u, "msg", s(m, "id"));
            m.put("ilikenum", String.valueOf(i(m, "ilikenum") + 1));
            return ok(i(m, "ilikenum"));
        });
        route("/chatroom/ask", r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> t = need(st.member(r.p("steacherid")), "老师不存在");
            if (s(t, "id").equals(s(u, "id"))) throw fail("不允许给自己提问!");
            String text = need(r, "saskcontent", "提问内容不能为空");
            int g = st.grade(s(u, "id"), s(t, "id"));
            st.insert("questions", "istate", 0, "saskcontent", text, "sanswermsg", "", "saskmanname", s(u, "snickname"),
                    "saskmanid", s(u, "id"), "saskmancode", s(u, "smemcode"), "saskmanlevel", i(u, "imembergrade"), "saskmannobgrade", g,
                    "steacherid", s(t, "id"), "steachercode", s(t, "smemcode"), "steachername", s(t, "snickname"),
                    "tasktime", now(), "tdealtime", "");
            Map<String, Object> m = chat.base(t, u, "40");
            m.put("saskcontent", text);
            m.put("sanswermsg", "");
            m.put("smsgcontent", Backend.GSON.toJson(row("askcontent", text, "anscontent", "")));
            chat.post(m);
            return ok(null);
        });
        route("/chatroom/upload", r -> {
            user(r);
            return ok(upload(r, "chat/" + Store.fmt(new java.util.Date(), "yyyyMMdd") + "/"));
        });
        route("/chatroom/gift", r -> {
            Map<String, Object> u = user(r);
            String key = String.valueOf(r.p("sgiftid")).split("/")[0];
            Map<String, Object> gift = null;
            for (Object g : (List<?>) st.conf.get("gifts")) if (key.equals(s((Map<String, Object>) g, "id"))) gift = (Map<String, Object>) g;
            need(gift, "礼物不存在");
            Map<String, Object> t = need(st.member(r.p("sreceiverid")), "老师不存在");
            spend(u, t, i(gift, "price"), "礼物", 2, "送出" + s(gift, "name"));
            announce(t, u, row("sysmsgtype", "2", "votenum", s(gift, "price"), "gifttype", s(gift, "name"), "nobilityname", ""));
            return ok(null);
        });
        route("/chatroom/reward", r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> t = need(st.member(r.p("steacherId")), "老师不存在");
            int money = i(r.params, "nmoney");
            if (money <= 0 || !String.valueOf(r.p("nmoney")).matches("\\d+")) throw fail("打赏金额有误");
            spend(u, t, money, "打赏", 3, "打赏" + money + "鱼豆");
            announce(t, u, row("sysmsgtype", "1", "votenum", String.valueOf(money), "gifttype", "", "nobilityname", ""));
            return ok(null);
        });
    }

    private void spend(Map<String, Object> u, Map<String, Object> t, int price, String type, int code, String memo) {
        if (s(t, "id").equals(s(u, "id"))) throw fail("不能给自己" + type);
        if (d(u, "navailablemoney") < price) throw fail("余额不足,请先充值");
        st.pay(u, -price, type, code, s(t, "snickname") + " " + memo);
        st.pay(t, price, "收入", 6, s(u, "snickname") + " " + memo);
    }

    /** A system message (100/30 with sysmsgcontent) in the teacher's room, from the member it thanks. */
    private void announce(Map<String, Object> t, Map<String, Object> u, Map<String, Object> sys) {
        Map<String, Object> m = chat.base(t, u, "30");
        m.put("sysmsgcontent", sys);
        chat.post(m);
    }

    private void databank() {
        route("/databank/list", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> b : newestFirst(st.where("databank", "sbelongtoteacher", r.p("teacherid")), "tpublishtime"))
                if (!"1".equals(s(b, "istate"))) all.add(b);
            Collections.sort(all, (a, b) -> i(b, "bistop") - i(a, "bistop"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : page(all, r)) out.add(databankJson(b, false));
            return ok(obj(out), all.size());
        });
        route("/databank/detail", r -> {
            Map<String, Object> b = need(st.find("databank", "id", r.p("id")), "帖子不存在");
            if (!st.mayAccess(uid(r), b)) throw fail(i(b, "iperlevel") == 99 ? "没有订阅该帖子" : i(b, "iperlevel") == 91 ? "该帖子仅老师可见" : "您没有查看该帖子的权限");
            inc(b, "ireadtimes", 1);
            Map<String, Object> t = st.member(s(b, "sbelongtoteacher"));
            Map<String, Object> teacher = teacherJson(t);
            teacher.put("ipopularity", i(t, "ipopularity"));
            return ok(row("flag", r.user != null && mayModerate(r.user, b), "nobflag", st.grade(uid(r), s(t, "id")),
                    "consernflag", st.follows(uid(r), s(t, "id")) ? 1 : 0, "teacher", teacher, "databank", databankJson(b, true)));
        });
        route("/databank/queryComment", r -> {
            need(st.find("databank", "id", r.p("id")), "帖子不存在");
            List<Map<String, Object>> all = commentTree("databankComments", "sdatabankid", r.p("id"), "teacherComments", uid(r));
            return ok(obj(page(all, r)), all.size());
        });
        route("/databank/comment", r -> {
            Map<String, Object> m = user(r);
            Map<String, Object> b = need(st.find("databank", "id", r.p("sdatabankid")), "帖子不存在");
            if (i(b, "biscomment") == 0) throw fail("该贴未开通评论功能哦~");
            String text = need(r, "scomentContent", "请输入评论或回复内容");
            st.insert("databankComments", "sdatabankid", s(b, "id"), "scommentuserid", s(m, "id"), "scomentContent", text, "tpublishtime", now(), "parentid", "");
            inc(b, "icommenttimes", 1);
            List<Map<String, Object>> all = commentTree("databankComments", "sdatabankid", s(b, "id"), "teacherComments", s(m, "id"));
            return ok(obj(page(all, r)), all.size());
        });
        route("/databank/like", r -> {
            Map<String, Object> m = user(r);
            Map<String, Object> b = need(st.find("databank", "id", r.p("id")), "帖子不存在");
            like(m, "databank", s(b, "id"));
            inc(b, "ilikenum", 1);
            return ok(null);
        });
        route("/databank/tags", r -> {
            Map<String, Object> t = st.teacherByCode(r.p("teachercode"));
            Set<String> tags = new LinkedHashSet<>();
            if (t != null)
                for (Map<String, Object> b : newestFirst(st.where("databank", "sbelongtoteacher", s(t, "id")), "tpublishtime"))
                    for (String x : String.valueOf(s(b, "slabel")).split(",")) if (!empty(x) && !"null".equals(x)) tags.add(x.trim());
            for (String x : String.valueOf(s(st.conf, "tagPool")).split(",")) if (!empty(x)) tags.add(x.trim());
            return ok(new ArrayList<>(tags));
        });
        route("/databank/publish", r -> {
            Map<String, Object> m = user(r);
            Map<String, Object> t = need(st.teacherByCode(r.p("teachercode")), "老师不存在");
            if (st.grade(s(m, "id"), s(t, "id")) == 0 && !"6".equals(Chat.speaker(m, t))) throw fail("您不是贵族,没有发帖权限");
            String title = need(r, "stitle", "请输入标题"), content = need(r, "content", "请输入内容");
            String level = "91".equals(r.p("iperlevel")) ? "91" : "1";
            String plain = content.replaceAll("<[^>]*>", "");
            st.insert("databank", "stitle", title, "scontent", content, "smaincontent", plain.substring(0, Math.min(60, plain.length())),
                    "itype", 0, "iperlevel", Long.parseLong(level), "nprice", 0, "iamount", 0, "sauthorid", s(m, "id"),
                    "sbelongtoteacher", s(t, "id"), "slabel", String.valueOf(r.p("slabel") == null ? "" : r.p("slabel")),
                    "bistop", "1".equals(r.p("bistop")) ? 1 : 0, "biscomment", "0".equals(r.p("biscomment")) ? 0 : 1,
                    "istate", "1".equals(r.p("istate")) ? 1 : 4, "isfromchat", r.p("isfromchat"), "ireadtimes", 0, "ilikenum", 0,
                    "icommenttimes", 0, "icollecttime", 0, "isharenum", 0, "isNewest", 1,
                    "tcreatetime", now(), "tpublishtime", now(), "tupdateTime", now());
            return ok(null);
        });
    }
}
