// Part of the backend stand-in (stubs/server): discovery endpoints: search, ranks, server openings, bookings, activity collections.
package com.aldarel.gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Games of data.json with the fields of discover.json (downloads, release day relative to today,
 * discount, welfare, booking), plus the upcoming and other games discover.json adds. Categories
 * are those of game/gamestypes, so a category id means the same on every screen.
 */
class DiscoverRoutes {

    private static final String ALL_GAMES = "全部游戏";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("MM-dd");

    private static JsonObject discover;
    /** Game ids each username has booked, in booking order. */
    private static final Map<String, Set<String>> booked = new HashMap<>();

    static void register() {
        discover = BoxServer.json("discover.json");
        BoxServer.ROUTES.put("game/gamestypesall", DiscoverRoutes::allTypes);
        BoxServer.LIST_ROUTES.put("game/searchall", DiscoverRoutes::hot);
        BoxServer.LIST_ROUTES.put("game/toSearchall", DiscoverRoutes::lookUp);
        BoxServer.LIST_ROUTES.put("game/toSearch", r -> named(games(), r.get("val")));
        BoxServer.ROUTES.put("game/gamepk", DiscoverRoutes::rank);
        BoxServer.ROUTES.put("game/getserver", DiscoverRoutes::openings);
        BoxServer.ROUTES.put("game/getserverauto", DiscoverRoutes::serverGames);
        BoxServer.ROUTES.put("booking/yuyuelist", DiscoverRoutes::bookable);
        BoxServer.ROUTES.put("booking/booking", DiscoverRoutes::book);
        BoxServer.ROUTES.put("game/mybookgame", DiscoverRoutes::myBookings);
        BoxServer.ROUTES.put("newindex/huodong", DiscoverRoutes::huodong);
    }

    /** Every game, merged from data.json and discover.json, pictures as addresses. */
    static List<JsonObject> games() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : discover.getAsJsonArray("games")) {
            JsonObject extra = e.getAsJsonObject();
            String id = extra.get("id").getAsString();
            JsonObject g = new JsonObject();
            for (JsonElement d : BoxServer.data.getAsJsonArray("games")) {
                if (d.getAsJsonObject().get("id").getAsString().equals(id)) {
                    g = d.getAsJsonObject().deepCopy();
                }
            }
            for (Map.Entry<String, JsonElement> x : extra.entrySet()) {
                g.add(x.getKey(), x.getValue().deepCopy());
            }
            g.addProperty("gid", id);
            g.addProperty("pic1", BoxServer.url(g.get("pic1").getAsString()));
            g.addProperty("newgame", LocalDate.now().plusDays(g.get("days").getAsInt()).format(DAY));
            out.add(g);
        }
        return out;
    }

    static JsonObject game(String id) {
        for (JsonObject g : games()) {
            if (g.get("id").getAsString().equals(id)) {
                return g;
            }
        }
        return null;
    }

    static boolean released(JsonObject g) {
        return g.get("days").getAsInt() <= 0;
    }

    /** The categories of game/gamestypes: [{"id","name"}]. */
    private static JsonArray categories() {
        BoxServer.Endpoint types = BoxServer.ROUTES.get("game/gamestypes");
        return types == null ? new JsonArray() : types.answer(new BoxServer.Req()).getAsJsonArray("c");
    }

    /** The name of category id; null for "0", empty or unknown ids (no filter). */
    private static String categoryName(String id) {
        for (JsonElement e : categories()) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }

    /** The games whose name holds the text (any case); all of them for an empty text. */
    private static JsonArray named(List<JsonObject> games, String text) {
        JsonArray out = new JsonArray();
        for (JsonObject g : games) {
            if (g.get("gamename").getAsString().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                out.add(g);
            }
        }
        return out;
    }

    private static List<JsonObject> ofCategory(List<JsonObject> games, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : games) {
            if (name == null || g.get("typeword").getAsString().equals(name)) {
                out.add(g);
            }
        }
        return out;
    }

    private static JsonArray array(List<JsonObject> games) {
        JsonArray out = new JsonArray();
        games.forEach(out::add);
        return out;
    }

    private static JsonObject listed(JsonObject page) {
        page.addProperty("a", "1");
        page.addProperty("b", "成功");
        return page;
    }

    // ---- search ----

    private static JsonObject allTypes(BoxServer.Req r) {
        JsonArray c = new JsonArray();
        for (JsonElement e : categories()) {
            JsonObject t = new JsonObject();
            t.add("name", e.getAsJsonObject().get("name"));
            c.add(t);
        }
        return BoxServer.ok("成功", c);
    }

    /** Hot games: the released ones, most downloaded first. */
    private static JsonArray hot(BoxServer.Req r) {
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject g : games()) {
            if (released(g)) {
                games.add(g);
            }
        }
        games.sort(Comparator.comparingInt((JsonObject g) -> g.get("downloadnum").getAsInt()).reversed());
        return array(games.subList(0, Math.min(6, games.size())));
    }

    /** Games whose name holds val, of the category named typeword ("全部游戏" or none: every category). */
    private static JsonArray lookUp(BoxServer.Req r) {
        String type = r.get("typeword");
        return named(ofCategory(games(), type.isEmpty() || ALL_GAMES.equals(type) ? null : type), r.get("val"));
    }

    // ---- ranks ----

    /** Released games of the edition ("1": discounted only), "new" newest first, else most downloaded first. */
    private static JsonObject rank(BoxServer.Req r) {
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject g : games()) {
            if (released(g) && (!"1".equals(r.get("edition")) || !g.get("box_discount").getAsString().isEmpty())) {
                games.add(g);
            }
        }
        String key = "new".equals(r.get("pktype")) ? "days" : "downloadnum";
        games.sort(Comparator.comparingInt((JsonObject g) -> g.get(key).getAsInt()).reversed());
        return listed(BoxServer.page(array(games), r));
    }

    // ---- server openings ----

    /**
     * Openings of the games named val in category gametype, grouped by start time: time 3 today and
     * later (soonest first), 2 yesterday, 4 before yesterday (latest first), any other value all.
     */
    private static JsonObject openings(BoxServer.Req r) {
        String time = r.get("time");
        String category = categoryName(r.get("gametype"));
        Map<String, JsonArray> slots = "3".equals(time) ? new TreeMap<>() : new TreeMap<>(Comparator.reverseOrder());
        for (JsonElement e : discover.getAsJsonArray("servers")) {
            JsonObject s = e.getAsJsonObject();
            int day = s.get("day").getAsInt();
            boolean inRange = "3".equals(time) ? day >= 0 : "2".equals(time) ? day == -1 : !"4".equals(time) || day < -1;
            JsonObject g = game(s.get("gid").getAsString());
            if (!inRange || named(ofCategory(List.of(g), category), r.get("val")).size() == 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String k : new String[]{"gid", "gamename", "typeword", "scoreavg", "pic1"}) {
                item.add(k, g.get(k));
            }
            item.add("servername", s.get("servername"));
            String start = LocalDate.now().plusDays(day).format(SLOT) + " " + s.get("time").getAsString();
            slots.computeIfAbsent(start, k -> new JsonArray()).add(item);
        }
        JsonArray server = new JsonArray();
        for (Map.Entry<String, JsonArray> slot : slots.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("startTime", slot.getKey());
            o.add("game", slot.getValue());
            server.add(o);
        }
        JsonObject o = BoxServer.ok("成功", null);
        o.add("server", server);
        return o;
    }

    /** The games that open servers, named val, of category gametype, each with its newest server; paged. */
    private static JsonObject serverGames(BoxServer.Req r) {
        Map<String, JsonObject> games = new LinkedHashMap<>();
        for (JsonElement e : discover.getAsJsonArray("servers")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject g = game(s.get("gid").getAsString());
            JsonObject known = games.get(g.get("id").getAsString());
            if (known == null || known.get("day").getAsInt() < s.get("day").getAsInt()) {
                g.add("day", s.get("day"));
                g.add("servername", s.get("servername"));
                games.put(g.get("id").getAsString(), g);
            }
        }
        List<JsonObject> all = ofCategory(new ArrayList<>(games.values()), categoryName(r.get("gametype")));
        return listed(BoxServer.page(named(all, r.get("val")), r));
    }

    // ---- bookings ----

    private static Set<String> bookingsOf(String username) {
        return booked.computeIfAbsent(username, k -> new LinkedHashSet<>());
    }

    /** Upcoming games open for booking, each marked "1" when username booked it; paged. */
    private static JsonObject bookable(BoxServer.Req r) {
        Set<String> mine = bookingsOf(r.get("username"));
        JsonArray out = new JsonArray();
        for (JsonObject g : games()) {
            if (g.has("bookable")) {
                g.addProperty("booking", mine.contains(g.get("id").getAsString()) ? "1" : "0");
                out.add(g);
            }
        }
        return listed(BoxServer.page(out, r));
    }

    private static JsonObject book(BoxServer.Req r) {
        if (BoxServer.user(r.get("username")) == null) {
            return BoxServer.fail("请先登录");
        }
        JsonObject g = game(r.get("gid"));
        if (g == null || !g.has("bookable")) {
            return BoxServer.fail("该游戏暂不可预约");
        }
        if (!bookingsOf(r.get("username")).add(r.get("gid"))) {
            return BoxServer.fail("您已预约过该游戏");
        }
        return BoxServer.ok("预约成功", null);
    }

    /** The games username booked, in booking order; paged. */
    private static JsonObject myBookings(BoxServer.Req r) {
        if (BoxServer.user(r.get("username")) == null) {
            return BoxServer.fail("请先登录");
        }
        JsonArray out = new JsonArray();
        for (String id : bookingsOf(r.get("username"))) {
            JsonObject g = game(id);
            g.addProperty("booking", "1");
            out.add(g);
        }
        return listed(BoxServer.page(out, r));
    }

    // ---- activity collections ----

    private static JsonObject huodong(BoxServer.Req r) {
        for (JsonElement e : discover.getAsJsonArray("huodong")) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("id").getAsString().equals(r.get("id"))) {
                JsonArray games = new JsonArray();
                for (JsonElement id : h.getAsJsonArray("games")) {
                    JsonObject g = game(id.getAsString());
                    g.add("box_content", g.get("excerpt"));
                    games.add(g);
                }
                JsonObject o = listed(BoxServer.page(games, r));
                o.add("compilation_game", o.remove("lists"));
                JsonObject compilation = h.deepCopy();
                compilation.remove("games");
                compilation.addProperty("pic1", BoxServer.url(h.get("pic1").getAsString()));
                o.add("compilation", compilation);
                return o;
            }
        }
        return BoxServer.fail("活动不存在");
    }
}
