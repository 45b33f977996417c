// Part of the backend stand-in (stubs/server): recycle (points) and flea market endpoints.
package com.aldarel.gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.ArrayList;

/**
 * Recycling sub-accounts for points (an SMS code confirms, and redeeming it back within the
 * deadline costs the points again), spending points on game gifts and coupons (refused beyond the
 * points held), the point log, and the flea market of recycled accounts (orders stay unpaid).
 * Both the OfficialTransv2 group and the older OfficialTrans group. Data: recycle.json.
 */
class RecycleRoutes {

    private static JsonObject recycle;
    /** Points held, by uid. */
    private static final Map<String, Integer> points = new HashMap<>();
    /** "cid:xiaohao_id" of each gift or coupon already taken. */
    private static final Set<String> taken = new HashSet<>();
    /** Flea market orders placed (never paid here): order number -> item id. */
    static final Map<String, String> orders = new HashMap<>();

    static void register() {
        recycle = BoxServer.json("recycle.json");
        points.clear();
        for (Map.Entry<String, JsonElement> e : recycle.getAsJsonObject("points").entrySet()) {
            points.put(e.getKey(), e.getValue().getAsInt());
        }
        BoxServer.ROUTES.put("pointOff/index", r -> BoxServer.page(indexGames(), r));
        BoxServer.ROUTES.put("pointOff/card", RecycleRoutes::cards);
        BoxServer.ROUTES.put("pointOff/coupon", RecycleRoutes::coupons);
        BoxServer.ROUTES.put("pointOff/getCard", r -> spend(r, "cards", "cid", "point_off", "remain_num", BoxServer.userById(r.get("uid"))));
        BoxServer.ROUTES.put("pointOff/getCoupon", r -> spend(r, "coupons", "id", "point_off", "remain_number", BoxServer.user(r.get("username"))));
        BoxServer.ROUTES.put("PointOff/logs", RecycleRoutes::logs);
        BoxServer.ROUTES.put("OfficialTransv2/gamelists", r -> BoxServer.ok("成功", BoxServer.page(accounts(r.get("uid"), "own"), r)));
        BoxServer.ROUTES.put("OfficialTransv2/trades", r -> BoxServer.ok("成功", BoxServer.page(accounts(r.get("uid"), "recycled"), r)));
        BoxServer.ROUTES.put("OfficialTransv2/submit", RecycleRoutes::submit);
        BoxServer.ROUTES.put("OfficialTransv2/redemption", r -> redeem(r, true));
        BoxServer.ROUTES.put("OfficialTransv2/transactionlists", RecycleRoutes::market);
        BoxServer.ROUTES.put("OfficialTransv2/buy", RecycleRoutes::buy);
        BoxServer.ROUTES.put("OfficialTransv2/trades_buy", RecycleRoutes::bought);
        BoxServer.ROUTES.put("OfficialTrans/gamelists", RecycleRoutes::oldGames);
        BoxServer.ROUTES.put("OfficialTrans/xiaohaoInfo", RecycleRoutes::oldAccounts);
        BoxServer.ROUTES.put("OfficialTrans/trades", RecycleRoutes::oldRecords);
        BoxServer.ROUTES.put("OfficialTrans/redemption", r -> redeem(r, false));
        // The balances answer gains the recycle points.
        BoxServer.Endpoint balances = BoxServer.ROUTES.get("user/get_ptb_djq_gold");
        BoxServer.ROUTES.put("user/get_ptb_djq_gold", r -> {
            BoxServer.User u = BoxServer.user(r.get("username"));
            JsonObject o = balances == null ? BoxServer.ok("成功", new JsonObject()) : balances.answer(r);
            if (u != null && o.has("c") && o.get("c").isJsonObject()) {
                o.getAsJsonObject("c").addProperty("users_point_off", String.valueOf(points(u.id)));
            }
            return o;
        });
    }

    // ---- helpers ----

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int points(String uid) {
        return points.getOrDefault(uid, 0);
    }

    private static String now(long plusMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis() + plusMillis));
    }

    private static void log(String uid, String title, int change) {
        JsonObject e = new JsonObject();
        e.addProperty("uid", uid);
        e.addProperty("title", title);
        e.addProperty("point", (change > 0 ? "+" : "") + change);
        e.addProperty("time", now(0));
        JsonArray logs = recycle.getAsJsonArray("logs");
        JsonArray out = new JsonArray();
        out.add(e);
        out.addAll(logs);
        recycle.add("logs", out);
    }

    /** A game's fields for the recycle screens, with id as a number and pictures as addresses. */
    private static JsonObject game(String gid) {
        JsonObject g = DealRoutes.game(gid);
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(gid));
        o.addProperty("gamename", s(g, "gamename"));
        o.addProperty("gametype", s(g, "typeword"));
        o.addProperty("gamesize", s(g, "gamesize"));
        o.addProperty("pic1", BoxServer.url(s(g, "pic1")));
        return o;
    }

    private static JsonObject item(JsonObject x) {
        JsonObject o = x.deepCopy();
        JsonObject g = game(s(x, "gid"));
        o.addProperty("gamename", s(g, "gamename"));
        o.addProperty("pic1", s(g, "pic1"));
        return o;
    }

    private static JsonObject xiaohao(String id) {
        for (JsonElement e : recycle.getAsJsonArray("xiaohao")) {
            if (s(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's sub-accounts in a state ("own" or "recycled"), as rows of RecycleListResult. */
    private static JsonArray accounts(String uid, String state) {
        JsonArray out = new JsonArray();
        for (JsonElement e : recycle.getAsJsonArray("xiaohao")) {
            JsonObject x = e.getAsJsonObject();
            if (s(x, "uid").equals(uid) && s(x, "state").equals(state)) {
                out.add(item(x));
            }
        }
        return out;
    }

    private static JsonObject result(int a, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("a", a);
        o.addProperty("b", message);
        return o;
    }

    // ---- points: games, gifts, coupons, log ----

    private static JsonArray indexGames() {
        JsonArray out = new JsonArray();
        for (JsonElement e : recycle.getAsJsonArray("index")) {
            JsonObject g = game(s(e.getAsJsonObject(), "gid"));
            g.addProperty("point_off", e.getAsJsonObject().get("point_off").getAsInt());
            out.add(g);
        }
        return out;
    }

    /** The gifts of game gid, and the game itself for the screen's header. */
    private static JsonObject cards(BoxServer.Req r) {
        JsonArray all = new JsonArray();
        for (JsonElement e : recycle.getAsJsonArray("cards")) {
            if (s(e.getAsJsonObject(), "gid").equals(r.get("gid"))) {
                all.add(e);
            }
        }
        JsonObject o = BoxServer.page(all, r);
        if (DealRoutes.game(r.get("gid")) != null) {
            for (Map.Entry<String, JsonElement> e : game(r.get("gid")).entrySet()) {
                if (!"id".equals(e.getKey())) {
                    o.add(e.getKey(), e.getValue());
                }
            }
        }
        return o;
    }

    private static JsonObject coupons(BoxServer.Req r) {
        JsonArray all = new JsonArray();
        for (JsonElement e : recycle.getAsJsonArray("coupons")) {
            JsonObject group = e.getAsJsonObject();
            JsonObject o = game(s(group, "gid"));
            o.addProperty("id", s(group, "gid"));
            o.addProperty("downloadnum", s(group, "downloadnum"));
            o.add("fuli", new JsonArray());
            o.add("coupons", group.get("coupons"));
            all.add(o);
        }
        return BoxServer.page(all, r);
    }

    /** Finds a gift (kind "cards") or coupon (kind "coupons") by its id. */
    private static JsonObject reward(String kind, String idKey, String id) {
        for (JsonElement e : recycle.getAsJsonArray(kind)) {
            if ("cards".equals(kind)) {
                if (s(e.getAsJsonObject(), idKey).equals(id)) {
                    return e.getAsJsonObject();
                }
            } else {
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("coupons")) {
                    if (s(c.getAsJsonObject(), idKey).equals(id)) {
                        return c.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Takes a gift or coupon for one of the user's sub-accounts: refused when none is left, when
     * that sub-account has it already or beyond the points held; else the points are spent.
     */
    private static JsonObject spend(BoxServer.Req r, String kind, String idKey, String costKey, String stockKey, BoxServer.User u) {
        JsonObject reward = reward(kind, idKey, r.get("cid"));
        if (u == null) {
            return result(0, "请先登录");
        }
        if (reward == null) {
            return result(0, "奖励不存在");
        }
        String key = kind + r.get("cid") + ":" + r.get("xiaohao_id");
        int cost = reward.get(costKey).getAsInt();
        int stock = reward.get(stockKey).getAsInt();
        if (r.get("xiaohao_id").isEmpty() || "0".equals(r.get("xiaohao_id"))) {
            return result(0, "请选择小号");
        } else if (taken.contains(key)) {
            return result(0, "该小号已领取过");
        } else if (stock <= 0) {
            return result(0, "已被领完");
        } else if (points(u.id) < cost) {
            return result(0, "回收积分不足，当前积分" + points(u.id));
        }
        taken.add(key);
        if (reward.getAsJsonPrimitive(stockKey).isString()) {
            reward.addProperty(stockKey, String.valueOf(stock - 1));
        } else {
            reward.addProperty(stockKey, stock - 1);
        }
        points.put(u.id, points(u.id) - cost);
        String name = reward.has("excerpt") ? s(reward, "excerpt") : s(reward, "name");
        log(u.id, "兑换 " + name, -cost);
        return result(1, "兑换成功，消耗" + cost + "积分");
    }

    private static JsonObject logs(BoxServer.Req r) {
        BoxServer.User u = BoxServer.user(r.get("username"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        JsonArray mine = new JsonArray();
        for (JsonElement e : recycle.getAsJsonArray("logs")) {
            if (s(e.getAsJsonObject(), "uid").equals(u.id)) {
                mine.add(e);
            }
        }
        return BoxServer.ok("成功", BoxServer.page(mine, r));
    }

    // ---- recycle and redeem ----

    /** Recycles one of the user's own sub-accounts after the SMS code: its points are credited. */
    private static JsonObject submit(BoxServer.Req r) {
        String uid = r.get("uid");
        JsonObject x = xiaohao(r.get("xiaohao_id"));
        if (BoxServer.userById(uid) == null) {
            return result(0, "请先登录");
        } else if (!DealRoutes.codeOk(uid, r.get("yzm"))) {
            return result(0, "验证码错误");
        } else if (x == null || !s(x, "uid").equals(uid) || !"own".equals(s(x, "state"))) {
            return result(0, "该小号不能回收");
        }
        int gain = Integer.parseInt(s(x, "points"));
        x.addProperty("state", "recycled");
        x.addProperty("endTime", now(recycle.get("redeem_hours").getAsLong() * 3600_000L));
        points.put(uid, points(uid) + gain);
        log(uid, "回收小号 " + s(x, "nickname"), gain);
        return result(1, "回收成功，获得" + gain + "积分");
    }

    /**
     * Gives a recycled sub-account back before its deadline for the points it brought; refused
     * beyond the points held. The v2 route needs the SMS code and answers {a int, b}; the older
     * route answers {a "1", b, c}.
     */
    private static JsonObject redeem(BoxServer.Req r, boolean v2) {
        String uid = r.get("uid");
        JsonObject x = xiaohao(r.get("id"));
        String problem = null;
        if (BoxServer.userById(uid) == null) {
            problem = "请先登录";
        } else if (v2 && !DealRoutes.codeOk(uid, r.get("yzm"))) {
            problem = "验证码错误";
        } else if (x == null || !s(x, "uid").equals(uid) || !"recycled".equals(s(x, "state"))) {
            problem = "该小号不能赎回";
        } else if (!redeemable(x)) {
            problem = "已过赎回期限";
        } else if (points(uid) < Integer.parseInt(s(x, "points"))) {
            problem = "回收积分不足，赎回需要" + s(x, "points") + "积分";
        }
        if (problem != null) {
            return v2 ? result(0, problem) : BoxServer.fail(problem);
        }
        int cost = Integer.parseInt(s(x, "points"));
        x.addProperty("state", "own");
        x.addProperty("endTime", "");
        points.put(uid, points(uid) - cost);
        log(uid, "赎回小号 " + s(x, "nickname"), -cost);
        return v2 ? result(1, "赎回成功") : BoxServer.ok("赎回成功", "");
    }

    private static boolean redeemable(JsonObject x) {
        String end = s(x, "endTime");
        return !"0".equals(end) && end.compareTo(now(0)) > 0;
    }

    // ---- the older OfficialTrans group ----

    private static JsonObject oldGames(BoxServer.Req r) {
        JsonArray out = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement e : accounts(r.get("uid"), "own")) {
            String gid = s(e.getAsJsonObject(), "gid");
            if (seen.add(gid)) {
                JsonObject g = game(gid);
                g.remove("id");
                g.addProperty("gid", gid);
                g.add("fuli", new JsonArray());
                out.add(g);
            }
        }
        return BoxServer.ok("成功", out);
    }

    private static JsonObject oldAccounts(BoxServer.Req r) {
        BoxServer.User u = BoxServer.user(r.get("username"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : accounts(u.id, "own")) {
            JsonObject x = e.getAsJsonObject();
            if (s(x, "gid").equals(r.get("gid"))) {
                JsonObject o = new JsonObject();
                o.addProperty("nickname", s(x, "nickname"));
                o.addProperty("prices", s(x, "points"));
                out.add(o);
            }
        }
        return out.size() == 0 ? BoxServer.fail("暂无可回收的小号") : BoxServer.ok("成功", out);
    }

    /** Recycled sub-accounts: status 3 may be redeemed, 4 no more. */
    private static JsonObject oldRecords(BoxServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : accounts(r.get("uid"), "recycled")) {
            JsonObject x = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", s(x, "id"));
            o.addProperty("gamename", s(x, "gamename"));
            o.addProperty("nickname", s(x, "nickname"));
            o.addProperty("pic1", s(x, "pic1"));
            o.addProperty("title", s(x, "servername"));
            o.addProperty("prices", s(x, "points"));
            o.addProperty("time", "0".equals(s(x, "endTime")) ? "" : s(x, "endTime"));
            o.addProperty("status", redeemable(x) ? 3 : 4);
            o.addProperty("status_str", redeemable(x) ? "可赎回" : "不可赎回");
            out.add(o);
        }
        return BoxServer.ok("成功", BoxServer.page(out, r));
    }

    // ---- flea market ----

    /**
     * Recycled accounts on sale, filtered by game id, game name text and mode, sorted by order:
     * 1 price high to low, 2 price low to high (the labels the screen sends), else newest first.
     */
    private static JsonObject market(BoxServer.Req r) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : recycle.getAsJsonArray("market")) {
            JsonObject x = item(e.getAsJsonObject());
            if (s(x, "buyer").isEmpty() && (r.get("gid").isEmpty() || r.get("gid").equals(s(x, "gid")))
                    && s(x, "gamename").contains(r.get("gamename"))
                    && ("0".equals(r.get("mode")) || r.get("mode").isEmpty() || r.get("mode").equals(s(x, "mode")))) {
                hits.add(x);
            }
        }
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(x -> Double.parseDouble(s(x, "price")));
        switch (r.get("order")) {
            case "1":
                hits.sort(byPrice.reversed());
                break;
            case "2":
                hits.sort(byPrice);
                break;
            default:
                hits.sort(Comparator.comparing((JsonObject x) -> s(x, "time")).reversed());
                break;
        }
        JsonArray all = new JsonArray();
        hits.forEach(all::add);
        return BoxServer.ok("成功", BoxServer.page(all, r));
    }

    /** A pay order (z "zfb" or "wx") for item tt at price b, answered as parseAlipayJson reads it. */
    private static JsonObject buy(BoxServer.Req r) {
        JsonObject x = null;
        for (JsonElement e : recycle.getAsJsonArray("market")) {
            if (s(e.getAsJsonObject(), "id").equals(r.get("tt"))) {
                x = e.getAsJsonObject();
            }
        }
        JsonObject o = new JsonObject();
        if (x == null || !s(x, "buyer").isEmpty()) {
            o.addProperty("z", "0");
            o.addProperty("b", "该小号已售出");
            return o;
        }
        if (Double.parseDouble(s(x, "price")) != parse(r.get("b"))) {
            o.addProperty("z", "0");
            o.addProperty("b", "订单金额不符");
            return o;
        }
        String no = "FM" + System.currentTimeMillis() + orders.size();
        orders.put(no, s(x, "id"));
        o.addProperty("z", "1");
        o.addProperty("b", "下单成功");
        if ("wx".equals(r.get("z"))) {
            JsonObject req = new JsonObject();
            req.addProperty("appid", "YOUR_WX_APP_ID");
            req.addProperty("partnerid", "1900000109");
            req.addProperty("prepayid", "wx" + no);
            req.addProperty("noncestr", Long.toHexString(no.hashCode()));
            req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.addProperty("package", "Sign=WXPay");
            req.addProperty("sign", "unsigned");
            o.addProperty("c", req.toString());
        } else {
            o.addProperty("c", "out_trade_no=" + no + "&total_amount=" + s(x, "price") + "&subject=" + r.get("y"));
        }
        return o;
    }

    private static double parse(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject bought(BoxServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : recycle.getAsJsonArray("market")) {
            if (s(e.getAsJsonObject(), "buyer").equals(r.get("uid")) && !r.get("uid").isEmpty()) {
                out.add(item(e.getAsJsonObject()));
            }
        }
        return BoxServer.ok("成功", BoxServer.page(out, r));
    }
}
