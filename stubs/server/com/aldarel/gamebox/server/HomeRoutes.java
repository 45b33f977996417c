// Part of the backend stand-in (stubs/server): start and home feed endpoints, with the first loads of the main tabs.
package com.aldarel.gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The home feed (sections, slides, coupons, collections, rebate marquee, categories), the screens
 * only the home opens (collection, new games) and the first loads of the other tabs (games of a
 * category, the "me" tab's profile and balances). Data: home.json and data.json's games.
 */
class HomeRoutes {

    private static final String[] SECTIONS = {"day", "newgame", "homegamelists", "dzb", "getrecommendation"};
    /** Games per page of a home row. */
    private static final int ROW = 3;

    private static JsonObject home;
    /** Coupon ids each username has claimed from the home banner. */
    private static final Map<String, Set<String>> claimed = new HashMap<>();

    static void register() {
        home = BoxServer.json("home.json");
        BoxServer.ROUTES.put("newindex/index2", HomeRoutes::mainData);
        BoxServer.LIST_ROUTES.put("game/gameSlide2", HomeRoutes::slides);
        BoxServer.ROUTES.put("coupon/index", HomeRoutes::coupons);
        BoxServer.ROUTES.put("coupon/getcouponindex", HomeRoutes::claimCoupons);
        BoxServer.ROUTES.put("Update/fanliCollection", r -> BoxServer.ok("成功", home.getAsJsonArray("rebates").deepCopy()));
        BoxServer.ROUTES.put("game/gamestypes", r -> BoxServer.ok("成功", home.getAsJsonArray("categories").deepCopy()));
        BoxServer.ROUTES.put("newindex/hejiloists", HomeRoutes::collection);
        BoxServer.ROUTES.put("game/newgame", r -> listed(BoxServer.page(games(home.getAsJsonObject("sections")
                .getAsJsonObject("newgame").getAsJsonArray("games")), r)));
        // First loads of the other tabs; an area's own route class, where it has one, takes precedence.
        BoxServer.ROUTES.putIfAbsent("game/allTypeGameAndBook", HomeRoutes::categoryGames);
        BoxServer.ROUTES.putIfAbsent("Supermember/getSupermember", HomeRoutes::profile);
        BoxServer.ROUTES.putIfAbsent("user/get_ptb_djq_gold", HomeRoutes::balances);
    }

    /** A game of data.json with its home.json extras, pictures as addresses; "gid" repeats the id. */
    static JsonObject game(String id) {
        for (JsonElement e : BoxServer.data.getAsJsonArray("games")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("id").getAsString().equals(id)) {
                JsonObject out = g.deepCopy();
                for (Map.Entry<String, JsonElement> x : home.getAsJsonObject("game_extra").getAsJsonObject(id).entrySet()) {
                    out.add(x.getKey(), x.getValue().deepCopy());
                }
                out.addProperty("gid", id);
                out.addProperty("pic1", BoxServer.url(g.get("pic1").getAsString()));
                return out;
            }
        }
        throw new IllegalArgumentException("no game " + id);
    }

    private static JsonArray games(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            out.add(game(id.getAsString()));
        }
        return out;
    }

    private static JsonObject withPic(JsonObject item) {
        JsonObject out = item.deepCopy();
        out.addProperty("pic1", BoxServer.url(item.get("pic1").getAsString()));
        return out;
    }

    private static JsonObject listed(JsonObject page) {
        page.addProperty("a", "1");
        page.addProperty("b", "成功");
        return page;
    }

    /** The home page of an edition: titled rows of games in pages of ROW, videos, collections, the activity. */
    private static JsonObject mainData(BoxServer.Req r) {
        if (r.get("edition").isEmpty()) {
            return BoxServer.fail("缺少版本");
        }
        JsonObject o = new JsonObject();
        for (String name : SECTIONS) {
            JsonObject section = home.getAsJsonObject("sections").getAsJsonObject(name);
            JsonArray all = games(section.getAsJsonArray("games"));
            JsonArray pages = new JsonArray();
            for (int i = 0; i < all.size(); i += ROW) {
                JsonArray one = new JsonArray();
                for (int j = i; j < Math.min(all.size(), i + ROW); j++) {
                    one.add(all.get(j));
                }
                pages.add(one);
            }
            JsonObject compilation = new JsonObject();
            compilation.add("post_title", section.get("title"));
            JsonObject row = new JsonObject();
            row.add("compilation", compilation);
            row.add("games", pages);
            o.add(name, row);
        }
        JsonArray videos = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("videos")) {
            videos.add(video(e.getAsJsonObject()));
        }
        o.add("videolist", videos);
        JsonArray heji = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("heji")) {
            JsonObject h = withPic(e.getAsJsonObject());
            h.remove("games");
            heji.add(h);
        }
        o.add("heji", heji);
        o.add("app_huodong", withPic(home.getAsJsonObject("huodong")));
        JsonArray types = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("categories")) {
            JsonObject t = new JsonObject();
            t.add("name", e.getAsJsonObject().get("name"));
            types.add(t);
        }
        o.add("gamestypesall", types);
        JsonObject butie = withPic(home.getAsJsonObject("butie"));
        butie.addProperty("url", BoxServer.url(butie.get("url").getAsString()));
        o.add("butie", butie);
        o.addProperty("invited_pic", BoxServer.url(home.get("invited_pic").getAsString()));
        return o;
    }

    /** A video with its game's name, icon and type, addresses made absolute. */
    private static JsonObject video(JsonObject v) {
        JsonObject g = game(v.get("gameid").getAsString());
        JsonObject out = v.deepCopy();
        out.add("gamename", g.get("gamename"));
        out.add("gameicon", g.get("pic1"));
        out.add("gametype", g.get("gametype"));
        for (String key : new String[]{"url", "video_pic", "share_page"}) {
            out.addProperty(key, BoxServer.url(v.get(key).getAsString()));
        }
        return out;
    }

    /** The banner: a bare list of slides, each its game's card. */
    private static JsonArray slides(BoxServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("slides")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject slide = game(s.get("gid").getAsString());
            slide.addProperty("slide_pic", BoxServer.url(s.get("slide_pic").getAsString()));
            slide.addProperty("server", "");
            out.add(slide);
        }
        return out;
    }

    /** Coupons of the home banner, less those the given user has claimed. */
    private static JsonObject coupons(BoxServer.Req r) {
        Set<String> mine = claimed.getOrDefault(r.get("username"), new HashSet<>());
        JsonArray lists = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("coupons")) {
            if (!mine.contains(e.getAsJsonObject().get("id").getAsString())) {
                lists.add(e.deepCopy());
            }
        }
        JsonObject o = BoxServer.ok("成功", null);
        o.add("lists", lists);
        return o;
    }

    /** Claims every banner coupon for a known user at once. */
    private static JsonObject claimCoupons(BoxServer.Req r) {
        if (BoxServer.user(r.get("username")) == null) {
            return BoxServer.fail("请先登录");
        }
        Set<String> mine = claimed.computeIfAbsent(r.get("username"), k -> new HashSet<>());
        int before = mine.size();
        for (JsonElement e : home.getAsJsonArray("coupons")) {
            mine.add(e.getAsJsonObject().get("id").getAsString());
        }
        return mine.size() == before ? BoxServer.fail("您已领取过全部抵扣券") : BoxServer.ok("领取成功", null);
    }

    /** One collection: its header and its games, paged. */
    private static JsonObject collection(BoxServer.Req r) {
        for (JsonElement e : home.getAsJsonArray("heji")) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("id").getAsString().equals(r.get("id"))) {
                JsonObject o = listed(BoxServer.page(games(h.getAsJsonArray("games")), r));
                o.add("compilation_game", o.remove("lists"));
                JsonObject compilation = withPic(h);
                compilation.remove("games");
                o.add("compilation", compilation);
                return o;
            }
        }
        return BoxServer.fail("合集不存在");
    }

    /** Released games (those search knows) of the category with id gametype (all for "0" or none), paged. */
    private static JsonObject categoryGames(BoxServer.Req r) {
        String type = r.get("gametype");
        String name = null;
        for (JsonElement e : home.getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(type)) {
                name = e.getAsJsonObject().get("name").getAsString();
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject g : DiscoverRoutes.games()) {
            if (DiscoverRoutes.released(g) && (type.isEmpty() || "0".equals(type) || g.get("typeword").getAsString().equals(name))) {
                out.add(g);
            }
        }
        return listed(BoxServer.page(out, r));
    }

    private static JsonObject profileOf(BoxServer.User u) {
        JsonObject profiles = home.getAsJsonObject("profiles");
        return (profiles.has(u.id) ? profiles.getAsJsonObject(u.id) : profiles.getAsJsonObject("new")).deepCopy();
    }

    /** The "me" tab's profile (phone, verification, counters, VIP badges) of account uid/username. */
    private static JsonObject profile(BoxServer.Req r) {
        BoxServer.User u = BoxServer.userById(r.get("uid"));
        if (u == null || !u.username.equals(r.get("username"))) {
            return BoxServer.fail("用户不存在");
        }
        JsonObject c = profileOf(u);
        c.addProperty("mobile", u.phone == null ? "" : u.phone);
        c.addProperty("avatar", BoxServer.url(u.avatar));
        if (!c.get("vippic").getAsString().isEmpty()) {
            c.addProperty("vippic", BoxServer.url(c.get("vippic").getAsString()));
        }
        return BoxServer.ok("成功", c);
    }

    /** The balances of an account: platform coins, gold, vouchers, star coins, wallet. */
    private static JsonObject balances(BoxServer.Req r) {
        BoxServer.User u = BoxServer.user(r.get("username"));
        if (u == null) {
            return BoxServer.fail("用户不存在");
        }
        JsonObject p = profileOf(u);
        JsonObject c = new JsonObject();
        for (String key : new String[]{"money", "gold", "djq", "starcoin", "wallet"}) {
            c.add(key, p.get(key));
        }
        return BoxServer.ok("成功", c);
    }
}
