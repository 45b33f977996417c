// Part of the backend stand-in (stubs/server): "me" tab, messages, my games, complaints, news and my comments endpoints.
package com.aldarel.gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

/**
 * The user centre (HomeRoutes serves its profile and balances): avatar upload, the message centre
 * (read state in BoxServer.User.read, which update/weidu counts too), played games, complaints
 * about a game or a person (kept in memory), the news and events centre, the user's game comments.
 */
class MeRoutes {

    private static final int MIN_SHOTS = 3;
    private static JsonObject me;
    /** Complaints: those of me.json, then the ones the app sends. */
    private static JsonArray complaints;
    private static JsonObject profiles;

    static void register() {
        me = BoxServer.json("me.json");
        complaints = me.getAsJsonArray("complaints").deepCopy();
        BoxServer.ROUTES.put("file/uploadavart", MeRoutes::avatar);
        BoxServer.ROUTES.put("update/listnews", MeRoutes::messages);
        BoxServer.ROUTES.put("update/news", MeRoutes::readMessage);
        BoxServer.ROUTES.put("game/mygame", MeRoutes::playedGames);
        BoxServer.ROUTES.put("Userexpand/submitproblem", MeRoutes::gameComplaint);
        BoxServer.ROUTES.put("Userexpand/kefu_complaint", MeRoutes::personComplaint);
        BoxServer.ROUTES.put("Userexpand/myquestion", MeRoutes::myComplaints);
        BoxServer.ROUTES.put("Information/allnews", r -> news(r, null, null));
        BoxServer.ROUTES.put("Information/news", r -> news(r, "strategy", null));
        BoxServer.ROUTES.put("Information/newgame", r -> news(r, "newgame", null));
        BoxServer.ROUTES.put("Information/activitysnew", r -> news(r, "event", r.get("never_end")));
        BoxServer.ROUTES.put("Userexpand/reviews", MeRoutes::reviews);
    }

    /**
     * A VIP badge ("vippic" or "huiyuanpic") of an account as an address, "" when it has none. The
     * badges are those of the "me" tab's profile, which HomeRoutes serves from home.json.
     */
    static String badge(BoxServer.User u, String key) {
        if (profiles == null) {
            profiles = BoxServer.json("home.json").getAsJsonObject("profiles");
        }
        JsonObject p = u == null ? null : profiles.getAsJsonObject(u.id);
        String pic = p == null || !p.has(key) ? "" : p.get(key).getAsString();
        return pic.isEmpty() ? "" : BoxServer.url(pic);
    }

    // ---- avatar ----

    /** Keeps the uploaded picture as a served image and makes it the account's avatar. */
    private static JsonObject avatar(BoxServer.Req r) {
        BoxServer.User u = BoxServer.userById(r.get("uid"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        byte[] image = r.files.get("personal_image");
        if (image == null || image.length == 0) {
            return BoxServer.fail("请选择图片");
        }
        String name = "avatar_" + u.id + "_" + System.currentTimeMillis() + ".jpg";
        BoxServer.data.getAsJsonObject("images").addProperty(name, Base64.getEncoder().encodeToString(image));
        u.avatar = "static/" + name;
        return BoxServer.ok("上传成功", BoxServer.url(u.avatar));
    }

    // ---- message centre ----

    /** The box's messages with this account's read state; "-1" when nobody is logged in. */
    private static JsonObject messages(BoxServer.Req r) {
        BoxServer.User u = BoxServer.user(r.get("username"));
        if (u == null) {
            JsonObject o = BoxServer.fail("请先登录");
            o.addProperty("a", "-1");
            return o;
        }
        JsonArray all = new JsonArray();
        for (JsonElement e : BoxServer.data.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            String id = m.get("id").getAsString();
            JsonObject info = me.getAsJsonObject("message_info").getAsJsonObject(id);
            m.addProperty("addtime", info == null ? "" : info.get("addtime").getAsString());
            m.addProperty("url", info == null ? "" : info.get("url").getAsString());
            m.addProperty("status", u.read.contains(id) ? "1" : "0");
            all.add(m);
        }
        JsonObject page = BoxServer.page(all, r);
        JsonObject o = BoxServer.ok("成功", page.get("lists"));
        o.addProperty("nowpage", page.get("now_page").getAsInt());
        o.addProperty("allnum", page.get("total_page").getAsInt());
        return o;
    }

    private static JsonObject readMessage(BoxServer.Req r) {
        BoxServer.User u = BoxServer.user(r.get("username"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        for (JsonElement e : BoxServer.data.getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(r.get("id"))) {
                u.read.add(r.get("id"));
                return BoxServer.ok("已读", null);
            }
        }
        return BoxServer.fail("消息不存在");
    }

    // ---- my games ----

    private static JsonArray played(String username) {
        JsonArray ids = me.getAsJsonObject("played").getAsJsonArray(username);
        return ids == null ? new JsonArray() : ids;
    }

    /** A game of data.json as the game lists show it. */
    static JsonObject gameRow(String gid) {
        for (JsonElement e : BoxServer.data.getAsJsonArray("games")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("id").getAsString().equals(gid)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", gid);
                row.addProperty("gamename", g.get("gamename").getAsString());
                row.addProperty("pic1", BoxServer.url(g.get("pic1").getAsString()));
                row.addProperty("typeword", g.get("typeword").getAsString());
                JsonArray fuli = new JsonArray();
                fuli.add(g.get("welfare").getAsString());
                row.add("fuli", fuli);
                return row;
            }
        }
        return null;
    }

    /** The games this account played; an empty page for an unknown account. */
    private static JsonObject playedGames(BoxServer.Req r) {
        JsonArray all = new JsonArray();
        for (JsonElement id : played(r.get("username"))) {
            all.add(gameRow(id.getAsString()));
        }
        return BoxServer.page(all, r);
    }

    // ---- complaints ----

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /** The checks both complaint forms share; null when the complaint can be kept. */
    private static String refusal(BoxServer.User u, BoxServer.Req r) {
        if (u == null) {
            return "请先登录";
        }
        if (r.get("description").isEmpty()) {
            return "请输入问题描述";
        }
        if (r.get("contact").isEmpty()) {
            return "请输入联系方式";
        }
        if (r.files.size() < MIN_SHOTS) {
            return "游戏截图不少于3张";
        }
        return null;
    }

    /** A refusal with the empty "c" that the app's complaint callback needs to read it. */
    private static JsonObject refuse(String message) {
        JsonObject o = BoxServer.fail(message);
        o.addProperty("c", "");
        return o;
    }

    private static JsonObject keep(BoxServer.User u, int type, BoxServer.Req r, String... fields) {
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(complaints.size() + 1));
        c.addProperty("user", u.id);
        c.addProperty("type", type);
        for (String f : fields) {
            c.addProperty(f, r.get(f));
        }
        c.addProperty("description", r.get("description"));
        c.addProperty("contact", r.get("contact"));
        c.addProperty("createtime", now());
        c.addProperty("status", "0");
        c.addProperty("reply", "");
        c.addProperty("shots", r.files.size());
        complaints.add(c);
        return BoxServer.ok("提交成功，我们会尽快处理", "");
    }

    /** Game feedback: "user" is the account id. */
    private static JsonObject gameComplaint(BoxServer.Req r) {
        BoxServer.User u = BoxServer.userById(r.get("user"));
        String problem = refusal(u, r);
        if (problem == null && r.get("gamename").isEmpty()) {
            problem = "请输入游戏名";
        }
        return problem != null ? refuse(problem) : keep(u, 1, r, "gamename", "question", "device");
    }

    /** A report about a person: "user" is the account name. */
    private static JsonObject personComplaint(BoxServer.Req r) {
        BoxServer.User u = BoxServer.user(r.get("user"));
        String problem = refusal(u, r);
        if (problem == null && (r.get("object").isEmpty() || r.get("objectcontact").isEmpty())) {
            problem = "请输入被投诉人及其联系方式";
        }
        return problem != null ? refuse(problem) : keep(u, 2, r, "object", "objectcontact", "username");
    }

    /** This account's complaints of one type (1 game, 2 person), newest first. */
    private static JsonObject myComplaints(BoxServer.Req r) {
        BoxServer.User u = BoxServer.userById(r.get("user"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        JsonArray mine = new JsonArray();
        for (int i = complaints.size() - 1; i >= 0; i--) {
            JsonObject c = complaints.get(i).getAsJsonObject();
            if (c.get("user").getAsString().equals(u.id) && c.get("type").getAsString().equals(r.get("type"))) {
                mine.add(c);
            }
        }
        return BoxServer.ok("成功", BoxServer.page(mine, r));
    }

    // ---- news and events ----

    /** News of one kind (all kinds when null), events by never_end, filtered by the title text val. */
    private static JsonObject news(BoxServer.Req r, String kind, String neverEnd) {
        JsonArray all = new JsonArray();
        for (JsonElement e : me.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            String k = n.get("kind").getAsString();
            boolean wanted = kind == null ? !"event".equals(k) : kind.equals(k)
                    && (neverEnd == null || neverEnd.equals(n.get("never_end").getAsString()));
            if (wanted && n.get("post_title").getAsString().contains(r.get("val"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", n.get("id").getAsString());
                row.addProperty("post_title", n.get("post_title").getAsString());
                row.addProperty("post_date", n.get("post_date").getAsString());
                row.addProperty("pic1", BoxServer.url(n.get("pic1").getAsString()));
                row.addProperty("openurl", "https://www.gamebox.example/news/" + n.get("id").getAsString() + ".html");
                all.add(row);
            }
        }
        return BoxServer.page(all, r);
    }

    // ---- my comments ----

    private static JsonArray reviewsOf(String username) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : me.getAsJsonArray("reviews")) {
            if (e.getAsJsonObject().get("username").getAsString().equals(username)) {
                mine.add(e);
            }
        }
        return mine;
    }

    private static JsonObject reviews(BoxServer.Req r) {
        BoxServer.User u = BoxServer.user(r.get("username"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        JsonArray all = new JsonArray();
        for (JsonElement e : reviewsOf(u.username)) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            JsonObject game = gameRow(row.get("gid").getAsString());
            row.addProperty("gamename", game.get("gamename").getAsString());
            row.addProperty("gamepic", game.get("pic1").getAsString());
            row.addProperty("avatar", BoxServer.url(u.avatar));
            row.addProperty("full_name", u.nicename);
            row.addProperty("isgood", 0);
            row.addProperty("vippic", badge(u, "vippic"));
            row.addProperty("huiyuanpic", badge(u, "huiyuanpic"));
            row.add("pic", new JsonArray());
            all.add(row);
        }
        JsonObject c = BoxServer.page(all, r);
        c.addProperty("count", String.valueOf(all.size()));
        return BoxServer.ok("成功", c);
    }
}
