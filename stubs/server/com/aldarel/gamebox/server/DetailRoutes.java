// Part of the backend stand-in (stubs/server): game detail endpoints: detail, similar games, servers, comments, likes, questions and answers, articles.
package com.aldarel.gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The game detail page and what hangs off it. Games are DiscoverRoutes.game (data.json's games with
 * discover.json's fields) plus the detail fields of detail.json keyed by gid. Comments, replies,
 * questions and answers are one list of posts: pid 0 is a comment (type1 "") or a question
 * (type1 "5"), any other pid a reply or an answer under that post. Posts the app sends are kept,
 * with their likes and the pictures uploaded with them.
 */
class DetailRoutes {

    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String QUESTION = "5";

    static class Post {
        int id, pid, score, commentLevel;
        String gid, type1, username, content, createtime, goldcoin;
        List<String> pics = new ArrayList<>();
        Set<String> likes = new LinkedHashSet<>();
    }

    private static JsonObject detail;
    private static final List<Post> posts = new ArrayList<>();
    private static int uploads;

    static void register() {
        detail = BoxServer.json("detail.json");
        posts.clear();
        for (JsonElement e : detail.getAsJsonArray("posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.id = o.get("id").getAsInt();
            p.gid = o.get("gid").getAsString();
            p.pid = o.get("pid").getAsInt();
            p.type1 = o.get("type1").getAsString();
            p.username = o.get("username").getAsString();
            p.content = o.get("content").getAsString();
            p.score = o.get("score").getAsInt();
            p.createtime = o.get("createtime").getAsString();
            p.commentLevel = o.has("comment_level") ? o.get("comment_level").getAsInt() : 0;
            p.goldcoin = o.has("goldcoin") ? o.get("goldcoin").getAsString() : "0";
            for (JsonElement pic : o.getAsJsonArray("pics")) {
                p.pics.add(pic.getAsString());
            }
            for (JsonElement like : o.getAsJsonArray("likes")) {
                p.likes.add(like.getAsString());
            }
            posts.add(p);
        }
        BoxServer.ROUTES.put("NewindexXiaohao/gamedetails_alldata", DetailRoutes::gameDetail);
        BoxServer.LIST_ROUTES.put("newindex/gamechange", DetailRoutes::similar);
        BoxServer.ROUTES.put("newindex/detailserver2", DetailRoutes::servers);
        BoxServer.ROUTES.put("newindex/gameshequ", DetailRoutes::commentPage);
        BoxServer.ROUTES.put("Comments/get", DetailRoutes::questions);
        BoxServer.ROUTES.put("Comments/listscomments", DetailRoutes::replies);
        BoxServer.ROUTES.put("Comments/good", DetailRoutes::like);
        BoxServer.ROUTES.put("Comments/commit", DetailRoutes::commit);
        BoxServer.ROUTES.put("newindex/checkgamescore", DetailRoutes::mayRate);
        BoxServer.ROUTES.put("Userexpand/gamemyquestion", r -> myQuestions(r, false));
        BoxServer.ROUTES.put("Userexpand/gamemyanswer", r -> myQuestions(r, true));
        BoxServer.ROUTES.put("Article/detail", DetailRoutes::article);
    }

    // ---- shared with GiftRoutes ----

    /** A game of DiscoverRoutes with pictures as addresses; null when unknown. */
    static JsonObject game(String gid) {
        return DiscoverRoutes.game(gid);
    }

    /** The detail.json fields of gid, empty for a game without them. */
    static JsonObject extra(String gid) {
        JsonObject d = detail.getAsJsonObject("details").getAsJsonObject(gid);
        return d == null ? new JsonObject() : d;
    }

    /** The articles of gid of one kind ("gl" strategy, "hd" activity), with their openurl. */
    static JsonArray articles(String gid, String kind) {
        JsonArray out = new JsonArray();
        for (JsonElement e : detail.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("gid").getAsString().equals(gid) && a.get("kind").getAsString().equals(kind)) {
                JsonObject o = a.deepCopy();
                o.addProperty("openurl", BoxServer.url("cdcloud2/Article/detail?id=" + a.get("id").getAsString()));
                out.add(o);
            }
        }
        return out;
    }

    static boolean played(String username, String gid) {
        JsonArray games = detail.getAsJsonObject("played").getAsJsonArray(username);
        if (games != null) {
            for (JsonElement g : games) {
                if (g.getAsString().equals(gid)) {
                    return true;
                }
            }
        }
        return false;
    }

    static String now() {
        return LocalDateTime.now().format(MINUTE);
    }

    private static String str(JsonObject o, String key, String fallback) {
        return o.has(key) ? o.get(key).getAsString() : fallback;
    }

    // ---- the game ----

    private static JsonObject gameDetail(BoxServer.Req r) {
        String gid = r.get("gid");
        JsonObject g = game(gid);
        if (g == null) {
            return BoxServer.fail("游戏不存在");
        }
        JsonObject x = extra(gid);
        JsonObject c = new JsonObject();
        c.addProperty("id", gid);
        c.addProperty("gamename", g.get("gamename").getAsString());
        c.addProperty("pic1", g.get("pic1").getAsString());
        c.addProperty("picheader", BoxServer.url(str(x, "picheader", "static/splash.png")));
        c.addProperty("apkname", str(x, "apkname", "com.example.game" + gid));
        c.addProperty("gametype1", str(x, "gametype1", g.get("typeword").getAsString()));
        c.addProperty("gamesize", g.get("gamesize").getAsString());
        c.addProperty("typeword", g.get("typeword").getAsString());
        c.addProperty("gamenotice", str(x, "gamenotice", g.get("welfare").getAsString()));
        c.addProperty("newgame", g.get("newgame").getAsString());
        c.addProperty("excerpt", str(g, "excerpt", ""));
        c.addProperty("box_content", str(x, "box_content", str(g, "excerpt", "")));
        c.addProperty("company_name", str(x, "company_name", "游戏盒子"));
        c.addProperty("dealnum", x.has("dealnum") ? x.get("dealnum").getAsInt() : 0);
        int[] counts = scoreCounts(gid);
        int rated = 0;
        for (int n : counts) {
            rated += n;
        }
        c.addProperty("scoreavg", scoreAverage(counts));
        c.addProperty("scorenumbertotal", String.valueOf(rated));
        c.addProperty("commentsnum", topLevel(gid, "").size());
        int video = x.has("video") ? x.get("video").getAsInt() : 0;
        c.addProperty("video", video);
        if (video > 0) {
            JsonObject v = x.getAsJsonObject("videolists").deepCopy();
            v.addProperty("url", BoxServer.url(v.get("url").getAsString()));
            v.addProperty("pic", BoxServer.url(v.get("pic").getAsString()));
            c.add("videolists", v);
        }
        JsonArray photo = new JsonArray();
        if (x.has("photo")) {
            for (JsonElement p : x.getAsJsonArray("photo")) {
                JsonObject o = new JsonObject();
                o.addProperty("url", BoxServer.url(p.getAsString()));
                photo.add(o);
            }
        }
        c.add("photo", photo);
        c.add("fuli", g.has("fuli") ? g.getAsJsonArray("fuli").deepCopy() : new JsonArray());
        JsonArray vip = new JsonArray();
        if (x.has("vipList")) {
            for (JsonElement row : x.getAsJsonArray("vipList")) {
                JsonObject o = new JsonObject();
                o.addProperty("item1", row.getAsJsonArray().get(0).getAsString());
                o.addProperty("item2", row.getAsJsonArray().get(1).getAsString());
                vip.add(o);
            }
        }
        c.add("vipList", vip);
        c.add("coupons", GiftRoutes.couponSummary(gid, "game", "number", "money"));
        c.add("vip_coupons", GiftRoutes.couponSummary(gid, "vip", "counts", "coupon_money"));
        return BoxServer.ok("成功", c);
    }

    /** Up to four other games, those of the same type first: a bare list. */
    private static JsonArray similar(BoxServer.Req r) {
        JsonObject me = game(r.get("gid"));
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject g : DiscoverRoutes.games()) {
            if (!g.get("id").getAsString().equals(r.get("gid")) && g.get("days").getAsInt() <= 0) {
                others.add(g);
            }
        }
        String type = me == null ? "" : me.get("typeword").getAsString();
        others.sort(Comparator.comparing(g -> g.get("typeword").getAsString().equals(type) ? 0 : 1));
        JsonArray out = new JsonArray();
        for (JsonObject g : others.subList(0, Math.min(4, others.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", g.get("id").getAsString());
            o.addProperty("gamename", g.get("gamename").getAsString());
            o.addProperty("pic1", g.get("pic1").getAsString());
            out.add(o);
        }
        return out;
    }

    /** The servers of discover.json for gid, from a day ago on, by opening time. */
    private static JsonObject servers(BoxServer.Req r) {
        String gid = r.get("gid");
        if (game(gid) == null) {
            return BoxServer.fail("游戏不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : BoxServer.json("discover.json").getAsJsonArray("servers")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("gid").getAsString().equals(gid) && s.get("day").getAsInt() >= -1) {
                LocalDateTime at = LocalDate.now().plusDays(s.get("day").getAsInt()).atTime(LocalTime.parse(s.get("time").getAsString()));
                JsonObject o = new JsonObject();
                o.addProperty("sid", String.valueOf(list.size() + 1));
                o.addProperty("servername", s.get("servername").getAsString());
                o.addProperty("start_time", at.format(MINUTE));
                o.addProperty("servestop", at.isBefore(LocalDateTime.now()) ? "1" : "0");
                o.addProperty("millisecond", at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                list.add(o);
            }
        }
        list.sort(Comparator.comparing(o -> o.get("millisecond").getAsLong()));
        JsonArray server = new JsonArray();
        list.forEach(server::add);
        JsonObject o = BoxServer.ok("成功", null);
        o.addProperty("kaifu", extra(gid).has("kaifu") ? extra(gid).get("kaifu").getAsInt() : 1);
        o.add("server", server);
        return o;
    }

    private static JsonObject article(BoxServer.Req r) {
        for (JsonElement e : detail.getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(r.get("id"))) {
                return BoxServer.ok("成功", e.getAsJsonObject().deepCopy());
            }
        }
        return BoxServer.fail("文章不存在");
    }

    // ---- comments, questions and answers ----

    private static List<Post> topLevel(String gid, String type1) {
        List<Post> out = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post p = posts.get(i);
            if (p.pid == 0 && p.gid.equals(gid) && p.type1.equals(type1)) {
                out.add(p);
            }
        }
        return out;
    }

    private static List<Post> under(int id) {
        List<Post> out = new ArrayList<>();
        for (Post p : posts) {
            if (p.pid == id) {
                out.add(p);
            }
        }
        return out;
    }

    private static Post post(String id) {
        for (Post p : posts) {
            if (String.valueOf(p.id).equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** Ratings of gid by stars: index 0 holds the one-star count, 4 the five-star count. */
    private static int[] scoreCounts(String gid) {
        int[] counts = new int[5];
        for (Post p : topLevel(gid, "")) {
            if (p.score >= 1 && p.score <= 5) {
                counts[p.score - 1]++;
            }
        }
        return counts;
    }

    /** The average rating on the app's 10-point scale, one decimal. */
    private static float scoreAverage(int[] counts) {
        int n = 0;
        int sum = 0;
        for (int i = 0; i < 5; i++) {
            n += counts[i];
            sum += counts[i] * (i + 1) * 2;
        }
        return n == 0 ? 0f : Math.round(sum * 10f / n) / 10f;
    }

    /** A post as the lists show it, liked-state for viewer; answers carry their first replies. */
    private static JsonObject view(Post p, String viewer, boolean numbersAsText) {
        BoxServer.User u = BoxServer.user(p.username);
        List<Post> replies = under(p.id);
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(p.id));
        o.addProperty("post_id", p.gid);
        o.addProperty("avatar", BoxServer.url(u == null ? "static/avatar.png" : u.avatar));
        o.addProperty("full_name", u == null ? p.username : u.nicename);
        o.addProperty("content", p.content);
        o.addProperty("createtime", p.createtime);
        o.addProperty("gamescore", p.score * 2);
        o.addProperty("comment_level", p.commentLevel);
        o.addProperty("goldcoin", p.goldcoin);
        if (numbersAsText) {
            o.addProperty("good", String.valueOf(p.likes.size()));
            o.addProperty("number_reply", String.valueOf(replies.size()));
        } else {
            o.addProperty("good", p.likes.size());
            o.addProperty("number_reply", replies.size());
        }
        o.addProperty("isgood", p.likes.contains(viewer) ? 1 : 0);
        o.addProperty("vippic", "");
        o.addProperty("huiyuanpic", "");
        JsonObject flag = new JsonObject();
        for (String key : new String[]{"fz", "pl", "qd", "th"}) {
            flag.addProperty(key, "0");
        }
        o.add("dataflag", flag);
        JsonArray pics = new JsonArray();
        for (String pic : p.pics) {
            JsonObject x = new JsonObject();
            x.addProperty("url", BoxServer.url(pic));
            x.addProperty("width", "300");
            x.addProperty("height", "300");
            pics.add(x);
        }
        o.add("pic", pics);
        JsonArray first = new JsonArray();
        for (Post reply : replies.subList(0, Math.min(3, replies.size()))) {
            BoxServer.User ru = BoxServer.user(reply.username);
            JsonObject x = new JsonObject();
            x.addProperty("full_name", ru == null ? reply.username : ru.nicename);
            x.addProperty("content", reply.content);
            first.add(x);
        }
        o.add("listscomments", first);
        JsonObject g = game(p.gid);
        o.addProperty("gamename", g == null ? "" : g.get("gamename").getAsString());
        o.addProperty("gamepic", g == null ? "" : g.get("pic1").getAsString());
        return o;
    }

    private static JsonArray views(List<Post> list, String viewer, boolean numbersAsText) {
        JsonArray out = new JsonArray();
        for (Post p : list) {
            out.add(view(p, viewer, numbersAsText));
        }
        return out;
    }

    /** The comment tab: a page of comments, and on every page the rating counts and strategies. */
    private static JsonObject commentPage(BoxServer.Req r) {
        String gid = r.get("gid");
        if (game(gid) == null) {
            return BoxServer.fail("游戏不存在");
        }
        int[] counts = scoreCounts(gid);
        JsonObject score = new JsonObject();
        score.addProperty("scoreavg", scoreAverage(counts));
        for (int i = 0; i < 5; i++) {
            score.addProperty("scorenumber" + (i + 1), counts[i]);
        }
        JsonObject news = new JsonObject();
        news.add("gl", articles(gid, "gl"));
        JsonObject c = new JsonObject();
        c.add("comments", BoxServer.page(views(topLevel(gid, ""), r.get("username"), false), r));
        c.add("datanews", news);
        c.add("game", score);
        return BoxServer.ok("成功", c);
    }

    private static JsonObject listed(JsonObject page, int isgame) {
        page.addProperty("isgame", isgame);
        return BoxServer.ok("成功", page);
    }

    /** Comments/get: the questions about gid (type1 5), else its comments, paged. */
    private static JsonObject questions(BoxServer.Req r) {
        String gid = r.get("gid");
        if (game(gid) == null) {
            return BoxServer.fail("游戏不存在");
        }
        String type1 = QUESTION.equals(r.get("type1")) ? QUESTION : "";
        return listed(BoxServer.page(views(topLevel(gid, type1), r.get("username"), true), r),
                played(r.get("username"), gid) ? 1 : 0);
    }

    /** The replies under a comment, or the answers under a question; isgame says whether the asker played it. */
    private static JsonObject replies(BoxServer.Req r) {
        Post parent = post(r.get("comments_id"));
        if (parent == null) {
            return BoxServer.fail("评论不存在");
        }
        return listed(BoxServer.page(views(under(parent.id), r.get("username"), true), r),
                played(r.get("username"), parent.gid) ? 1 : 0);
    }

    private static JsonObject like(BoxServer.Req r) {
        BoxServer.User u = BoxServer.user(r.get("username"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        Post p = post(r.get("comments_id"));
        if (p == null) {
            return BoxServer.fail("评论不存在");
        }
        if (!p.likes.add(u.username)) {
            return BoxServer.fail("您已经点过赞了");
        }
        return BoxServer.ok("点赞成功", null);
    }

    /** Whether the user may still rate gid: a="1" until the user's first rated comment. */
    private static JsonObject mayRate(BoxServer.Req r) {
        BoxServer.User u = BoxServer.userById(r.get("uid"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        for (Post p : topLevel(r.get("gid"), "")) {
            if (p.username.equals(u.username) && p.score > 0) {
                return BoxServer.fail("您已经评过分了");
            }
        }
        return BoxServer.ok("可以评分", "");
    }

    /**
     * A comment, reply, question (type1 5) or answer; the multipart form carries a score (1-5) and
     * pictures. Refused when logged out, empty, for an unknown game or parent, or an answer by
     * someone who has not played the game.
     */
    private static JsonObject commit(BoxServer.Req r) {
        BoxServer.User u = BoxServer.user(r.get("username"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        String content = r.get("content");
        if (content.isEmpty()) {
            return BoxServer.fail("评论内容不能为空");
        }
        String gid = r.get("gid");
        if (game(gid) == null) {
            return BoxServer.fail("游戏不存在");
        }
        int pid;
        try {
            pid = r.get("pid").isEmpty() ? 0 : Integer.parseInt(r.get("pid"));
        } catch (NumberFormatException e) {
            return BoxServer.fail("评论不存在");
        }
        Post parent = pid == 0 ? null : post(String.valueOf(pid));
        if (pid != 0 && (parent == null || !parent.gid.equals(gid))) {
            return BoxServer.fail("评论不存在");
        }
        String type1 = QUESTION.equals(r.get("type1")) || (parent != null && QUESTION.equals(parent.type1)) ? QUESTION : "";
        if (parent != null && QUESTION.equals(type1) && !played(u.username, gid)) {
            return BoxServer.fail("这个游戏你还没玩过，暂时无法回答");
        }
        Post p = new Post();
        p.id = posts.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        p.gid = gid;
        p.pid = pid;
        p.type1 = type1;
        p.username = u.username;
        p.content = content;
        p.createtime = now();
        p.goldcoin = "0";
        if (pid == 0 && type1.isEmpty() && !r.get("score").isEmpty()) {
            int score = Integer.parseInt(r.get("score"));
            boolean rated = false;
            for (Post other : topLevel(gid, "")) {
                rated |= other.username.equals(u.username) && other.score > 0;
            }
            p.score = rated || score < 1 || score > 5 ? 0 : score;
        }
        for (Map.Entry<String, byte[]> file : r.files.entrySet()) {
            String name = "upload-" + (++uploads) + ".png";
            BoxServer.data.getAsJsonObject("images").addProperty(name, Base64.getEncoder().encodeToString(file.getValue()));
            p.pics.add("static/" + name);
        }
        posts.add(p);
        String message = QUESTION.equals(type1) ? (pid == 0 ? "提问成功" : "回答成功") : (pid == 0 ? "评论成功" : "回复成功");
        return BoxServer.ok(message, String.valueOf(p.id));
    }

    /**
     * The user's questions (mine), or the questions the user can answer: those about games the user
     * played, asked by others. With the counts of questions asked and answers given.
     */
    private static JsonObject myQuestions(BoxServer.Req r, boolean canAnswer) {
        BoxServer.User u = BoxServer.user(r.get("username"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        List<Post> list = new ArrayList<>();
        int asked = 0;
        int answered = 0;
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post p = posts.get(i);
            if (!QUESTION.equals(p.type1)) {
                continue;
            }
            boolean mine = p.username.equals(u.username);
            if (p.pid == 0 && mine) {
                asked++;
            } else if (p.pid != 0 && mine) {
                answered++;
            }
            if (p.pid == 0 && (canAnswer ? !mine && played(u.username, p.gid) : mine)) {
                list.add(p);
            }
        }
        JsonObject comments = BoxServer.page(views(list, u.username, true), r);
        comments.addProperty("tiwen", String.valueOf(asked));
        comments.addProperty("huida", String.valueOf(answered));
        JsonObject o = BoxServer.ok("成功", null);
        o.add("comments", comments);
        return o;
    }
}
