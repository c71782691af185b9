// Stand-in for the app's server (not available): answers every request the app makes from data it holds
// (stubs/server/com/solvotra/stub/data.json), paging and changing that data for real.
package com.solvotra.stub;

import com.alibaba.fastjson.*;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.stream.*;

public final class StubServer {
    private static final int SIZE = 4;
    private static HttpServer server;
    private static JSONObject db;
    private static int failPage;
    private static String msg;
    private static Map<String, String> p;
    private static Headers h;

    public static synchronized void start(int port) {
        if (server != null) return;
        if (db == null) db = load();
        try {
            // Binds to the loopback address only, so unlike a server the app reaches over the
            // network, only processes on this machine can connect; the port is whatever the caller
            // passes (Screens.serverUp takes it from the app's base_url setting).
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.createContext("/", StubServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(StubServer::daemon));
            Thread t = daemon(s::start);
            t.start();
            t.join();
            server = s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stub server: " + e, e);
        }
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    }

    public static synchronized void reset() { db = load(); failPage = 0; }

    /** The next request for this page (requests without one ask for page 1) fails with HTTP 500. */
    public static synchronized void failPage(int page) { failPage = page; }

    private static JSONObject load() {
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            return JSON.parseObject(new String(read(in), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    private static synchronized void handle(HttpExchange x) throws IOException {
        int status = 200;
        JSONObject res;
        try {
            String body = new String(read(x.getRequestBody()), StandardCharsets.UTF_8);
            String type = x.getRequestHeaders().getFirst("Content-Type");
            p = new HashMap<>();
            h = x.getRequestHeaders();
            decode(x.getRequestURI().getRawQuery());
            if (type == null || type.toLowerCase().contains("x-www-form-urlencoded")) decode(body);
            if (failPage > 0 && String.valueOf(failPage).equals(p.getOrDefault("page", "1"))) {
                failPage = 0;
                throw new Err(500, "服务器错误");
            }
            msg = "ok";
            Object data = route(x.getRequestURI().getPath().replaceAll("^/+|/+$", ""));
            res = o("code", 0, "message", msg, "data", data);
        } catch (Err e) {
            status = e.status;
            res = o("code", 1, "message", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            res = o("code", 1, "message", "服务器错误");
        }
        byte[] b = JSON.toJSONString(res, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(status, b.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(b);
        }
    }

    private static void decode(String s) throws IOException {
        for (String kv : s == null ? new String[0] : s.split("&")) {
            int i = kv.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                if (!k.isEmpty()) p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (IllegalArgumentException e) {
                throw new Err(400, "参数错误");
            }
        }
    }

    private static Object route(String path) {
        switch (path) {
            case "device/data": {
                JSONObject u = mapped("devices", h.getFirst("device-id"));
                return u == null ? o("is_login", 0) : o("is_login", 1);
            }
            case "user/info": {
                JSONObject u = find("users", "token", h.getFirst("token"));
                return info(must(u != null ? u : mapped("devices", h.getFirst("device-id")), 401, "请先登录"));
            }
            case "user/login": {
                JSONObject u = find("users", "account", p.get("account"));
                if (u == null || !u.getString("password").equals(p.get("password"))) throw new Err(400, "账号或密码错误");
                return info(u);
            }
            case "user/wx_login":
                return info(must(mapped("wechat", p.get("code")), 400, "微信登录失败"));
            case "school/category": {
                int cat = num("cat_id", 0), sid = num("sid", 0);
                JSONArray subs = db.getJSONObject("categories").getJSONArray(String.valueOf(cat));
                if (subs == null) subs = new JSONArray();
                int s = sid == 0 && !subs.isEmpty() ? subs.getJSONObject(0).getIntValue("cat_id") : sid;
                return o("cat_id", cat, "cat_list", subs, "course_list",
                        page(all("courses").filter(c -> c.getIntValue("cat_id") == s).map(StubServer::course)));
            }
            case "school/type": {
                JSONArray types = db.getJSONArray("types");
                int id = num("id", 0), t = id == 0 && !types.isEmpty() ? types.getJSONObject(0).getIntValue("id") : id;
                JSONArray ads = db.getJSONObject("ads").getJSONArray(String.valueOf(t));
                return o("type_list", types, "top_ads", ads == null || pageNo() != 1 ? new JSONArray() : ads,
                        "course_list", page(all("courses").filter(c -> c.getIntValue("type_id") == t).map(StubServer::course)));
            }
            case "school/my_course":
                return o("course_list", page(me().getJSONArray("courses").stream().map(id -> course(find("courses", "id", id)))));
            case "school/detail": {
                JSONObject c = courseOf();
                List<JSONObject> chs = new ArrayList<>();
                // Chapters are not stored data here: every course gets exactly two, with ids made
                // by appending 1 or 2 to the course id (course 7 gives "71" and "72") and video
                // addresses under the reserved .test domain, which no public host resolves, so no
                // real video plays from them.
                for (int i = 1; i <= 2; i++) {
                    String id = c.getString("id") + i;
                    chs.add(o("id", id, "title", "第" + i + "讲", "video_url", "http://video.test/" + id + ".mp4"));
                }
                JSONObject cur = chs.stream().filter(ch -> ch.getString("id").equals(p.get("chapter_id"))).findFirst().orElse(chs.get(0));
                return pick(c, "title", "desc").fluentPut("chapter", cur);
            }
            case "school/comments":
            case "school/my_comments": {
                JSONObject u = path.equals("school/my_comments") ? me() : null;
                int cid = courseOf().getIntValue("id");
                return page(all("comments").filter(c -> c.getIntValue("course_id") == cid
                        && (u == null || c.getIntValue("user_id") == u.getIntValue("id"))).map(StubServer::comment));
            }
            case "school/comment": {
                JSONObject u = me(), c = courseOf();
                String text = str("content");
                if (text.isEmpty()) throw new Err(400, "评论内容不能为空");
                JSONObject cm = o("id", all("comments").mapToInt(e -> e.getIntValue("id")).max().orElse(0) + 1,
                        "course_id", c.get("id"), "user_id", u.get("id"), "content", text,
                        "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                db.getJSONArray("comments").add(0, cm);
                msg = "评论成功";
                return comment(cm);
            }
            case "bbs/follow_fans": {
                String key = str("key");
                if (!key.equals("fans") && !key.equals("follow")) throw new Err(400, "参数错误");
                JSONObject u = str("user_id").isEmpty() ? me() : userOf();
                return o("list", page(u.getJSONArray(key).stream().map(id -> item(find("users", "id", id)))));
            }
            case "bbs/user":
                return item(userOf());
            case "bbs/detail": {
                JSONObject t = must(find("posts", "id", num("id", 0)), 404, "帖子不存在"), u = find("users", "id", t.get("user_id"));
                return o("id", t.get("id"), "title", t.get("title"), "user_id", t.get("user_id"), "user_name", u.get("nickname"),
                        "avatar", u.get("avatar"), "time", t.get("time"), "read_count", t.get("read_count"),
                        "like_count", t.get("like_count"), "reward_count", t.get("reward_count"),
                        "comment_count", t.getJSONArray("comments").size(), "content", t.get("content"),
                        "goods", t.get("goods"), "comments", t.get("comments"));
            }
            case "user/coupons": {
                boolean history = str("history").equals("1");
                return pageNo() > 1 ? new JSONArray() : me().getJSONArray("coupons").stream().map(JSONObject.class::cast)
                        .filter(c -> (c.getIntValue("status") == 1) != history).collect(Collectors.toList());
            }
            case "user/coupon_exchange": {
                JSONObject u = me();
                String code = str("code");
                if (code.isEmpty()) throw new Err(400, "请输入优惠码");
                JSONObject t = db.getJSONObject("codes").getJSONObject(code);
                if (t == null || t.getBooleanValue("used")) throw new Err(400, "优惠码无效或已被使用");
                int id = all("users").flatMap(e -> e.getJSONArray("coupons").stream())
                        .mapToInt(e -> ((JSONObject) e).getIntValue("id")).max().orElse(0) + 1;
                JSONObject c = o("id", id, "title", t.get("title"), "amount", t.get("amount"), "condition", t.get("condition"),
                        "expire", t.get("expire"), "status", 1);
                u.getJSONArray("coupons").add(0, c);
                t.put("used", true);
                msg = "兑换成功";
                return c;
            }
            default:
                throw new Err(404, "接口不存在");
        }
    }

    private static JSONObject info(JSONObject u) {
        return o("user_id", u.get("id"), "token", u.get("token"), "nickname", u.get("nickname"), "avatar", u.get("avatar"),
                "level", u.get("level"), "collect_count", u.getIntValue("collect"), "history_count", u.getIntValue("history"),
                "send_count", posts(u), "follow_count", u.getJSONArray("follow").size(), "fans_count", u.getJSONArray("fans").size());
    }

    private static JSONObject item(JSONObject u) {
        return o("user_id", u.get("id"), "avatar", u.get("avatar"), "other_name", u.get("nickname"), "topic_count", posts(u),
                "fans_count", u.getJSONArray("fans").size(), "follow_count", u.getJSONArray("follow").size(),
                "rank_name", u.get("rank"), "user_label", u.get("label"), "community_sex", u.getIntValue("sex"));
    }

    private static int posts(JSONObject u) {
        return (int) all("posts").filter(t -> t.getIntValue("user_id") == u.getIntValue("id")).count();
    }

    private static JSONObject course(JSONObject c) { return pick(c, "id", "title", "image", "desc"); }

    private static JSONObject comment(JSONObject c) {
        JSONObject u = find("users", "id", c.get("user_id"));
        return o("id", c.get("id"), "user_name", u == null ? "" : u.get("nickname"), "avatar", u == null ? null : u.get("avatar"),
                "content", c.get("content"), "time", c.get("time"));
    }

    private static JSONObject me() { return must(find("users", "token", h.getFirst("token")), 401, "请先登录"); }

    private static JSONObject userOf() { return must(find("users", "id", num("user_id", 0)), 404, "用户不存在"); }

    private static JSONObject courseOf() { return must(find("courses", "id", num("course_id", 0)), 404, "课程不存在"); }

    private static JSONObject must(JSONObject v, int status, String message) {
        if (v == null) throw new Err(status, message);
        return v;
    }

    private static JSONObject mapped(String map, String key) {
        return key == null ? null : find("users", "id", db.getJSONObject(map).get(key));
    }

    private static Stream<JSONObject> all(String list) { return db.getJSONArray(list).stream().map(JSONObject.class::cast); }

    private static JSONObject find(String list, String key, Object val) {
        return val == null ? null : all(list).filter(e -> String.valueOf(val).equals(String.valueOf(e.get(key)))).findFirst().orElse(null);
    }

    private static List<Object> page(Stream<?> s) { return s.skip((pageNo() - 1L) * SIZE).limit(SIZE).collect(Collectors.toList()); }

    private static int pageNo() { return Math.max(1, num("page", 1)); }

    private static int num(String k, int d) {
        try {
            return str(k).isEmpty() ? d : Integer.parseInt(str(k));
        } catch (NumberFormatException e) {
            throw new Err(400, "参数错误: " + k);
        }
    }

    private static String str(String k) { return p.containsKey(k) ? p.get(k).trim() : ""; }

    private static JSONObject pick(JSONObject src, String... keys) {
        JSONObject r = new JSONObject(true);
        for (String k : keys) r.put(k, src.get(k));
        return r;
    }

    private static JSONObject o(Object... kv) {
        JSONObject r = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static final class Err extends RuntimeException {
        final int status;
        Err(int status, String message) { super(message); this.status = status; }
    }
}
