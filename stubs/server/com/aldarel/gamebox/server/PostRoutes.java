// Part of the backend stand-in (stubs/server): community endpoints (topic of the day, posts, follows).
package com.aldarel.gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The topic of the day with its comments, replies and likes, past topics; the community's posts
 * with their comments, likes (the app's "collect"), reports, shares and deletion, and who follows
 * whom. Authors are accounts of data.json; a post's full_name is its author's username. State
 * starts from post.json and keeps what the app sends. A logged-out app sends the placeholder
 * name "点击立即登陆", which matches no account and so counts as a guest.
 */
class PostRoutes {

    private static final String LOGIN = "请先登录";
    private static JsonObject post;
    private static JsonArray posts, comments, topicComments;
    /** "follower>followed" pairs. */
    private static final Set<String> follows = new LinkedHashSet<>();
    /** "username>post id" pairs. */
    private static final Set<String> reports = new LinkedHashSet<>();
    private static int nextId = 1000;

    static void register() {
        post = BoxServer.json("post.json");
        posts = post.getAsJsonArray("posts").deepCopy();
        comments = post.getAsJsonArray("comments").deepCopy();
        topicComments = post.getAsJsonArray("topic_comments").deepCopy();
        for (JsonElement e : post.getAsJsonArray("follows")) {
            follows.add(e.getAsJsonArray().get(0).getAsString() + ">" + e.getAsJsonArray().get(1).getAsString());
        }
        BoxServer.ROUTES.put("Topic/indexInfo", PostRoutes::topic);
        BoxServer.ROUTES.put("Topic/addcooonets", PostRoutes::topicComment);
        BoxServer.ROUTES.put("topic/listscomments", PostRoutes::topicReplies);
        BoxServer.ROUTES.put("topic/good", PostRoutes::topicGood);
        BoxServer.ROUTES.put("topic/indexList", PostRoutes::pastTopics);
        BoxServer.ROUTES.put("shequ/topiclists", r -> BoxServer.ok("成功", post.getAsJsonArray("topics").deepCopy()));
        BoxServer.ROUTES.put("shequ/lists", r -> postPage(r,
                p -> r.get("topicid").isEmpty() || r.get("topicid").equals(str(p, "topicid"))));
        BoxServer.ROUTES.put("shequ/mylists", r -> guest(r) ? BoxServer.fail(LOGIN)
                : postPage(r, p -> follows.contains(r.get("uname") + ">" + str(p, "author"))));
        BoxServer.ROUTES.put("Userexpand/mycomments", r -> BoxServer.user(r.get("uname")) == null
                ? BoxServer.fail("用户不存在") : postPage(r, p -> str(p, "author").equals(r.get("uname"))));
        BoxServer.ROUTES.put("Userexpand/collectioncomments", r -> guest(r) ? BoxServer.fail(LOGIN)
                : postPage(r, p -> likedBy(p, r.get("uname"))));
        BoxServer.ROUTES.put("shequ/collect", PostRoutes::like);
        BoxServer.ROUTES.put("shequ/del", PostRoutes::delete);
        BoxServer.ROUTES.put("Userexpand/report", PostRoutes::report);
        BoxServer.ROUTES.put("Userexpand/makeshareurlcomments", PostRoutes::share);
        BoxServer.ROUTES.put("shequ/commentsinfo", PostRoutes::detail);
        BoxServer.ROUTES.put("shequ/listscomments", PostRoutes::postComments);
        BoxServer.ROUTES.put("shequ/commit", PostRoutes::commit);
        BoxServer.ROUTES.put("Userexpand/my", PostRoutes::person);
        BoxServer.ROUTES.put("Userexpand/attention", PostRoutes::follow);
        BoxServer.ROUTES.put("Userexpand/fans", r -> people(r, true));
        BoxServer.ROUTES.put("Userexpand/collect", r -> people(r, false));
    }

    // ---- helpers ----

    interface Filter {
        boolean keep(JsonObject item);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static boolean guest(BoxServer.Req r) {
        return BoxServer.user(r.get("uname")) == null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static boolean likedBy(JsonObject item, String username) {
        return item.getAsJsonArray("likes").contains(new JsonPrimitive(username));
    }

    private static JsonObject find(JsonArray in, String id) {
        for (JsonElement e : in) {
            if (str(e.getAsJsonObject(), "id").equals(id) && !e.getAsJsonObject().has("deleted")) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int count(JsonArray in, String key, String value) {
        int n = 0;
        for (JsonElement e : in) {
            if (str(e.getAsJsonObject(), key).equals(value) && !e.getAsJsonObject().has("deleted")) {
                n++;
            }
        }
        return n;
    }

    /** Author fields of a row: uid, avatar, names and VIP badges. */
    private static void author(JsonObject row, String username) {
        BoxServer.User u = BoxServer.user(username);
        row.addProperty("uid", u == null ? "" : u.id);
        row.addProperty("avatar", u == null ? "" : BoxServer.url(u.avatar));
        row.addProperty("user_nicename", u == null ? username : u.nicename);
        row.addProperty("full_name", username);
        row.addProperty("vippic", MeRoutes.badge(u, "vippic"));
        row.addProperty("huiyuanpic", MeRoutes.badge(u, "huiyuanpic"));
    }

    private static String topicTitle(String topicId) {
        JsonObject t = find(post.getAsJsonArray("topics"), topicId);
        return t == null ? "" : str(t, "title");
    }

    /** A post or a post's comment as the post lists show it, liked or not by viewer. */
    private static JsonObject postRow(JsonObject p, String viewer) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(p, "id"));
        author(row, str(p, "author"));
        row.addProperty("topicid", str(p, "topicid"));
        row.addProperty("title", topicTitle(str(p, "topicid")));
        row.addProperty("content", str(p, "content"));
        row.addProperty("createtime", str(p, "createtime"));
        row.addProperty("good", String.valueOf(p.getAsJsonArray("likes").size()));
        row.addProperty("is_good", likedBy(p, viewer) ? "1" : "0");
        row.addProperty("total", String.valueOf(count(comments, "pid", str(p, "id"))));
        row.addProperty("share", p.has("share") ? p.get("share").getAsString() : "0");
        if (p.has("pic")) {
            JsonObject pic = p.getAsJsonObject("pic").deepCopy();
            pic.addProperty("url", BoxServer.url(str(pic, "url")));
            row.add("pic", pic);
        }
        return row;
    }

    /** One page ("p") of rows as the post screens read it: c{lists, nowpage, totalpage}. */
    private static JsonObject listPage(JsonArray all, BoxServer.Req r) {
        r.p.put("pagecode", r.get("p"));
        JsonObject page = BoxServer.page(all, r);
        JsonObject c = new JsonObject();
        c.add("lists", page.get("lists"));
        c.add("nowpage", page.get("now_page"));
        c.add("totalpage", page.get("total_page"));
        return BoxServer.ok("成功", c);
    }

    private static JsonObject postPage(BoxServer.Req r, Filter filter) {
        JsonArray all = new JsonArray();
        for (JsonElement e : posts) {
            JsonObject p = e.getAsJsonObject();
            if (!p.has("deleted") && filter.keep(p)) {
                all.add(postRow(p, r.get("uname")));
            }
        }
        return listPage(all, r);
    }

    // ---- posts ----

    /** The post, or the post comment, a like or report is about. */
    private static JsonObject postOrComment(String id) {
        JsonObject p = find(posts, id);
        return p != null ? p : find(comments, id);
    }

    /** action 1 likes (and collects a post), 0 takes the like back. */
    private static JsonObject like(BoxServer.Req r) {
        if (guest(r)) {
            return BoxServer.fail(LOGIN);
        }
        JsonObject p = postOrComment(r.get("comment_id"));
        if (p == null) {
            return BoxServer.fail("帖子不存在");
        }
        JsonPrimitive name = new JsonPrimitive(r.get("uname"));
        boolean liked = p.getAsJsonArray("likes").contains(name);
        if ("1".equals(r.get("action"))) {
            if (liked) {
                return BoxServer.fail("你已经点过赞了");
            }
            p.getAsJsonArray("likes").add(name);
            return BoxServer.ok("点赞成功", null);
        }
        if (!liked) {
            return BoxServer.fail("你还没有点赞");
        }
        p.getAsJsonArray("likes").remove(name);
        return BoxServer.ok("已取消点赞", null);
    }

    private static JsonObject delete(BoxServer.Req r) {
        if (guest(r)) {
            return BoxServer.fail(LOGIN);
        }
        JsonObject p = find(posts, r.get("comments_id"));
        if (p == null) {
            return BoxServer.fail("帖子不存在");
        }
        if (!str(p, "author").equals(r.get("uname"))) {
            return BoxServer.fail("只能删除自己的帖子");
        }
        p.addProperty("deleted", true);
        return BoxServer.ok("删除成功", null);
    }

    private static JsonObject report(BoxServer.Req r) {
        if (guest(r)) {
            return BoxServer.fail(LOGIN);
        }
        if (postOrComment(r.get("id")) == null) {
            return BoxServer.fail("帖子不存在");
        }
        if (!reports.add(r.get("uname") + ">" + r.get("id"))) {
            return BoxServer.fail("你已经举报过了");
        }
        return BoxServer.ok("举报成功，我们会尽快核实", null);
    }

    private static JsonObject share(BoxServer.Req r) {
        if (guest(r)) {
            return BoxServer.fail(LOGIN);
        }
        JsonObject p = find(posts, r.get("id"));
        if (p == null) {
            return BoxServer.fail("帖子不存在");
        }
        p.addProperty("share", (p.has("share") ? p.get("share").getAsInt() : 0) + 1);
        String content = str(p, "content");
        String topic = topicTitle(str(p, "topicid"));
        JsonObject c = new JsonObject();
        c.addProperty("title", topic.isEmpty() ? "社区帖子" : "#" + topic + "#");
        c.addProperty("description", content.length() > 30 ? content.substring(0, 30) : content);
        c.addProperty("url", "https://www.gamebox.example/post/" + str(p, "id") + ".html");
        c.addProperty("pic", p.has("pic") ? BoxServer.url(str(p.getAsJsonObject("pic"), "url"))
                : BoxServer.url(BoxServer.user(str(p, "author")).avatar));
        return BoxServer.ok("成功", c);
    }

    /** A post with its pictures and the users who liked it; "-1001" once it is gone. */
    private static JsonObject detail(BoxServer.Req r) {
        JsonObject p = find(posts, r.get("comments_id"));
        if (p == null) {
            JsonObject o = BoxServer.fail("该帖子已被删除");
            o.addProperty("a", "-1001");
            return o;
        }
        JsonObject c = postRow(p, r.get("uname"));
        JsonArray pics = new JsonArray();
        if (c.has("pic")) {
            pics.add(c.remove("pic"));
        }
        c.add("pic", pics);
        JsonArray good = new JsonArray();
        for (JsonElement name : p.getAsJsonArray("likes")) {
            BoxServer.User u = BoxServer.user(name.getAsString());
            JsonObject g = new JsonObject();
            g.addProperty("user_id", u.id);
            g.addProperty("username", u.username);
            g.addProperty("avatar", BoxServer.url(u.avatar));
            good.add(g);
        }
        c.add("good_lists", good);
        return BoxServer.ok("成功", c);
    }

    private static JsonObject postComments(BoxServer.Req r) {
        JsonArray all = new JsonArray();
        for (JsonElement e : comments) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "pid").equals(r.get("comments_id"))) {
                all.add(postRow(m, r.get("uname")));
            }
        }
        return listPage(all, r);
    }

    /** A comment on post pid. */
    private static JsonObject commit(BoxServer.Req r) {
        if (guest(r)) {
            return BoxServer.fail(LOGIN);
        }
        if (r.get("content").isEmpty()) {
            return BoxServer.fail("评论内容不能为空");
        }
        if (find(posts, r.get("pid")) == null) {
            return BoxServer.fail("帖子不存在");
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(nextId++));
        m.addProperty("pid", r.get("pid"));
        m.addProperty("author", r.get("uname"));
        m.addProperty("createtime", now());
        m.addProperty("content", r.get("content"));
        m.add("likes", new JsonArray());
        comments.add(m);
        return BoxServer.ok("评论成功", null);
    }

    // ---- people ----

    private static List<String> related(String username, boolean fans) {
        List<String> out = new ArrayList<>();
        for (String pair : follows) {
            String[] two = pair.split(">");
            if (two[fans ? 1 : 0].equals(username)) {
                out.add(two[fans ? 0 : 1]);
            }
        }
        return out;
    }

    /** The page of account tagusername as uname sees it. */
    private static JsonObject person(BoxServer.Req r) {
        BoxServer.User u = BoxServer.user(r.get("tagusername"));
        if (u == null) {
            return BoxServer.fail("用户不存在");
        }
        JsonObject c = new JsonObject();
        author(c, u.username);
        c.remove("full_name");
        c.addProperty("username", u.username);
        c.addProperty("post_num", count(posts, "author", u.username));
        c.addProperty("care_num", related(u.username, false).size());
        c.addProperty("fans_num", related(u.username, true).size());
        c.addProperty("is_care", follows.contains(r.get("uname") + ">" + u.username) ? "1" : "0");
        return BoxServer.ok("成功", c);
    }

    /** action 1 follows user_id, 0 stops following. */
    private static JsonObject follow(BoxServer.Req r) {
        if (guest(r)) {
            return BoxServer.fail(LOGIN);
        }
        BoxServer.User target = BoxServer.userById(r.get("user_id"));
        if (target == null) {
            return BoxServer.fail("用户不存在");
        }
        if (target.username.equals(r.get("uname"))) {
            return BoxServer.fail("不能关注自己");
        }
        String pair = r.get("uname") + ">" + target.username;
        if ("1".equals(r.get("action"))) {
            return follows.add(pair) ? BoxServer.ok("关注成功", null) : BoxServer.fail("你已经关注了");
        }
        return follows.remove(pair) ? BoxServer.ok("已取消关注", null) : BoxServer.fail("你还没有关注");
    }

    /** uname's fans, or the users uname follows. */
    private static JsonObject people(BoxServer.Req r, boolean fans) {
        if (guest(r)) {
            return BoxServer.fail(LOGIN);
        }
        JsonArray all = new JsonArray();
        for (String name : related(r.get("uname"), fans)) {
            BoxServer.User u = BoxServer.user(name);
            JsonObject row = new JsonObject();
            row.addProperty("uid", u.id);
            row.addProperty("username", u.username);
            row.addProperty("user_nicename", u.nicename);
            row.addProperty("avatar", BoxServer.url(u.avatar));
            all.add(row);
        }
        return listPage(all, r);
    }

    // ---- topic of the day ----

    private static JsonObject dailyTopic(String id) {
        JsonArray all = post.getAsJsonArray("daily_topics");
        return id.isEmpty() ? all.get(0).getAsJsonObject() : find(all, id);
    }

    /** The VIP level the topic screens show as an icon: 1 with a badge, else 0. */
    private static int level(BoxServer.User u) {
        return MeRoutes.badge(u, "vippic").isEmpty() ? 0 : 1;
    }

    private static JsonObject topicCommentRow(JsonObject m, BoxServer.User viewer) {
        BoxServer.User u = BoxServer.user(str(m, "author"));
        String likes = String.valueOf(m.getAsJsonArray("likes").size());
        JsonObject row = new JsonObject();
        row.addProperty("id", str(m, "id"));
        row.addProperty("head", BoxServer.url(u.avatar));
        row.addProperty("full_name", u.nicename);
        row.addProperty("content", str(m, "content"));
        row.addProperty("createtime", str(m, "createtime"));
        row.addProperty("good", likes);
        row.addProperty("score", str(m, "score"));
        row.addProperty("svip", level(u));
        row.addProperty("isGood", viewer != null && likedBy(m, viewer.username) ? 1 : 0);
        JsonObject bar = new JsonObject();
        bar.addProperty("count", String.valueOf(count(topicComments, "pid", str(m, "id"))));
        bar.addProperty("good", likes);
        row.add("interaction_bar", bar);
        return row;
    }

    /**
     * A topic (the newest when id is empty), with its comments: comments[0] the two most liked,
     * comments[1] one page of all of them.
     */
    private static JsonObject topic(BoxServer.Req r) {
        JsonObject t = dailyTopic(r.get("id"));
        if (t == null) {
            return BoxServer.fail("话题不存在");
        }
        BoxServer.User viewer = BoxServer.userById(r.get("uid"));
        JsonArray all = new JsonArray();
        JsonArray hot = new JsonArray();
        for (JsonElement e : topicComments) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "topic").equals(str(t, "id")) && "0".equals(str(m, "pid"))) {
                all.add(topicCommentRow(m, viewer));
                if (m.getAsJsonArray("likes").size() > 0 && hot.size() < 2) {
                    hot.add(topicCommentRow(m, viewer));
                }
            }
        }
        JsonObject page = BoxServer.page(all, r);
        JsonObject topic = t.deepCopy();
        topic.remove("author");
        topic.addProperty("pic1", BoxServer.url(str(t, "pic1")));
        JsonArray lists = new JsonArray();
        lists.add(hot);
        lists.add(page.get("lists"));
        JsonObject o = new JsonObject();
        o.add("topic", topic);
        o.add("comments", lists);
        o.addProperty("url", "https://www.gamebox.example/topic/" + str(t, "id") + ".html");
        o.add("now_page", page.get("now_page"));
        o.add("total_page", page.get("total_page"));
        return o;
    }

    /** A comment on topic post_id (pid "0") or a reply to its comment pid. */
    private static JsonObject topicComment(BoxServer.Req r) {
        BoxServer.User u = BoxServer.userById(r.get("user_id"));
        if (u == null) {
            return BoxServer.fail(LOGIN);
        }
        if (r.get("text").isEmpty()) {
            return BoxServer.fail("评论不能为空");
        }
        JsonObject t = r.get("post_id").isEmpty() ? null : dailyTopic(r.get("post_id"));
        if (t == null) {
            return BoxServer.fail("话题不存在");
        }
        String pid = r.get("pid").isEmpty() ? "0" : r.get("pid");
        JsonObject parent = find(topicComments, pid);
        if (!"0".equals(pid) && (parent == null || !str(parent, "topic").equals(str(t, "id")))) {
            return BoxServer.fail("评论不存在");
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(nextId++));
        m.addProperty("topic", str(t, "id"));
        m.addProperty("pid", pid);
        m.addProperty("author", u.username);
        m.addProperty("createtime", now());
        m.addProperty("score", "0");
        m.addProperty("content", r.get("text"));
        m.add("likes", new JsonArray());
        topicComments.add(m);
        return BoxServer.ok("评论成功", "");
    }

    /** A topic comment with one page of its replies. */
    private static JsonObject topicReplies(BoxServer.Req r) {
        JsonObject m = find(topicComments, r.get("comments_id"));
        if (m == null || !str(m, "topic").equals(r.get("post_id"))) {
            return BoxServer.fail("评论不存在");
        }
        BoxServer.User viewer = BoxServer.userById(r.get("uid"));
        JsonObject row = topicCommentRow(m, viewer);
        JsonObject main = new JsonObject();
        main.add("avatar", row.get("head"));
        for (String key : new String[]{"full_name", "content", "createtime", "good", "interaction_bar"}) {
            main.add(key, row.get(key));
        }
        main.add("isgood", row.get("isGood"));
        main.add("superX", row.get("svip"));
        JsonArray all = new JsonArray();
        for (JsonElement e : topicComments) {
            JsonObject reply = e.getAsJsonObject();
            if (str(reply, "pid").equals(str(m, "id"))) {
                JsonObject one = topicCommentRow(reply, viewer);
                JsonObject out = new JsonObject();
                out.add("id", one.get("id"));
                out.add("avatar", one.get("head"));
                for (String key : new String[]{"full_name", "content", "createtime", "good", "svip"}) {
                    out.add(key, one.get(key));
                }
                out.add("number_reply", one.getAsJsonObject("interaction_bar").get("count"));
                out.add("isgood", one.get("isGood"));
                out.addProperty("score", Integer.parseInt(str(reply, "score")));
                all.add(out);
            }
        }
        JsonObject c = BoxServer.page(all, r);
        c.add("main", main);
        return BoxServer.ok("成功", c);
    }

    private static JsonObject topicGood(BoxServer.Req r) {
        BoxServer.User u = BoxServer.userById(r.get("uid"));
        if (u == null) {
            return BoxServer.fail(LOGIN);
        }
        JsonObject m = find(topicComments, r.get("comments_id"));
        if (m == null) {
            return BoxServer.fail("评论不存在");
        }
        if (likedBy(m, u.username)) {
            return BoxServer.fail("你已经点过赞了");
        }
        m.getAsJsonArray("likes").add(u.username);
        return BoxServer.ok("点赞成功", null);
    }

    private static JsonObject pastTopics(BoxServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : post.getAsJsonArray("daily_topics")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "post_title", "author", "post_date"}) {
                row.addProperty(key, str(t, key));
            }
            row.addProperty("pic1", BoxServer.url(str(t, "pic1")));
            out.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("posts", out);
        return o;
    }
}
