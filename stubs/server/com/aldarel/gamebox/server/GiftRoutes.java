// Part of the backend stand-in (stubs/server): gift and coupon endpoints: welfare, sub-accounts, claims, coupon hall, my coupons and gifts, title rewards, CDK games, vouchers.
package com.aldarel.gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Gifts hand out codes from their stock (gift.json), one per sub-account; coupons count down their
 * remaining number, one per sub-account. A claim is refused when logged out, for a sub-account not
 * the user's, twice for the same sub-account, when the stock is empty, and for a title reward above
 * the user's title. Sub-accounts belong to a user and a game. Claims are kept in memory.
 */
class GiftRoutes {

    static class Claim {
        int item, xiaohao, status = 1;
        String username, code, time;
    }

    private static JsonObject gift;
    private static final Map<Integer, Deque<String>> stock = new HashMap<>();
    private static final Map<Integer, Integer> remain = new HashMap<>();
    private static final List<Claim> giftClaims = new ArrayList<>();
    private static final List<Claim> couponClaims = new ArrayList<>();
    private static LocalDateTime started;

    static void register() {
        gift = BoxServer.json("gift.json");
        started = LocalDateTime.now();
        stock.clear();
        remain.clear();
        giftClaims.clear();
        couponClaims.clear();
        for (JsonElement e : gift.getAsJsonArray("gifts")) {
            Deque<String> codes = new ArrayDeque<>();
            e.getAsJsonObject().getAsJsonArray("codes").forEach(c -> codes.add(c.getAsString()));
            stock.put(e.getAsJsonObject().get("id").getAsInt(), codes);
        }
        for (JsonElement e : gift.getAsJsonArray("coupons")) {
            remain.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("remain_number").getAsInt());
        }
        for (JsonElement e : gift.getAsJsonArray("used_coupons")) {
            JsonObject o = e.getAsJsonObject();
            Claim c = new Claim();
            c.item = o.get("coupon").getAsInt();
            c.xiaohao = o.get("xiaohao").getAsInt();
            c.username = xiaohao(c.xiaohao).get("username").getAsString();
            c.status = o.get("status").getAsInt();
            c.time = o.get("time").getAsString();
            couponClaims.add(c);
        }
        BoxServer.ROUTES.put("newindex/gamedetailsfulinew", GiftRoutes::welfare);
        BoxServer.ROUTES.put("gift1/getXiaohao", r -> subAccounts(r, 0));
        BoxServer.ROUTES.put("CouponXiaohaov2/record", r -> subAccounts(r, 1));
        BoxServer.ROUTES.put("CouponXiaohao/allRecord", r -> subAccounts(r, 2));
        BoxServer.ROUTES.put("gift1/getCode", GiftRoutes::claimGift);
        BoxServer.ROUTES.put("CouponXiaohaov2/getcoupon", GiftRoutes::claimCoupon);
        BoxServer.ROUTES.put("CouponXiaohao/getallgetcoupon", GiftRoutes::claimAllCoupons);
        BoxServer.ROUTES.put("CouponXiaohao/lists", r -> gameCoupons(r, "game"));
        BoxServer.ROUTES.put("couponV2/vip_coupon", r -> gameCoupons(r, "vip"));
        BoxServer.ROUTES.put("CouponXiaohao/center", GiftRoutes::hall);
        BoxServer.ROUTES.put("CouponXiaohao/mycouponsV2", GiftRoutes::myCoupons);
        BoxServer.ROUTES.put("userXiaohao/mygift", GiftRoutes::myGifts);
        BoxServer.ROUTES.put("user/myverified", GiftRoutes::verifiedCards);
        BoxServer.ROUTES.put("pointOff/payLevel", GiftRoutes::title);
        BoxServer.ROUTES.put("couponV2/header_coupon", GiftRoutes::titleCoupons);
        BoxServer.ROUTES.put("gift/header_card", GiftRoutes::titleGifts);
        BoxServer.ROUTES.put("Monthcard/dkgamelists", GiftRoutes::cdkGames);
        BoxServer.ROUTES.put("Userexpand/getvoucherbalance", r -> balances(r, "vouchers"));
        BoxServer.ROUTES.put("Userexpand/getstarcoin", r -> balances(r, "stars"));
        BoxServer.ROUTES.put("Pay/djq_remain", r -> balances(r, "vouchers"));
    }

    // ---- data ----

    private static JsonObject find(String list, int id) {
        for (JsonElement e : gift.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject find(String list, String id) {
        try {
            return find(list, Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject xiaohao(int id) {
        return find("xiaohao", id);
    }

    /** The user's sub-accounts of gid. */
    private static List<JsonObject> subAccountsOf(String username, String gid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : gift.getAsJsonArray("xiaohao")) {
            JsonObject x = e.getAsJsonObject();
            if (x.get("username").getAsString().equals(username) && x.get("gid").getAsString().equals(gid)) {
                out.add(x);
            }
        }
        return out;
    }

    private static List<JsonObject> items(String list, String gid, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : gift.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if ((gid == null || o.get("gid").getAsString().equals(gid)) && o.get("kind").getAsString().equals(kind)) {
                out.add(o);
            }
        }
        return out;
    }

    private static Claim claim(List<Claim> claims, int item, int xiaohao) {
        for (Claim c : claims) {
            if (c.item == item && c.xiaohao == xiaohao) {
                return c;
            }
        }
        return null;
    }

    /** True when every sub-account of the user for the item's game has claimed it (and there is one). */
    private static boolean claimedByAll(List<Claim> claims, JsonObject item, String username) {
        List<JsonObject> accounts = subAccountsOf(username, item.get("gid").getAsString());
        for (JsonObject x : accounts) {
            if (claim(claims, item.get("id").getAsInt(), x.get("id").getAsInt()) == null) {
                return false;
            }
        }
        return !accounts.isEmpty();
    }

    private static int level(String title) {
        int i = 0;
        for (JsonElement e : gift.getAsJsonArray("title_levels")) {
            if (e.getAsString().equals(title)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /** The title reward's level is above the user's title. */
    private static boolean aboveTitle(JsonObject item, String username) {
        if (!item.has("is_header")) {
            return false;
        }
        JsonObject t = gift.getAsJsonObject("titles").getAsJsonObject(username);
        return t == null || level(t.get("name").getAsString()) < level(item.get("is_header").getAsString());
    }

    private static JsonObject gameOf(JsonObject item) {
        return DetailRoutes.game(item.get("gid").getAsString());
    }

    /** {count, money} of gid's coupons of a kind that still have stock, under the given keys. */
    static JsonObject couponSummary(String gid, String kind, String countKey, String moneyKey) {
        int count = 0;
        int money = 0;
        for (JsonObject c : items("coupons", gid, kind)) {
            if (remain.get(c.get("id").getAsInt()) > 0) {
                count++;
                money += c.get("coupon_money").getAsInt();
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty(countKey, count);
        o.addProperty(moneyKey, String.valueOf(money));
        return o;
    }

    // ---- views ----

    private static JsonObject card(JsonObject g, String username) {
        JsonObject o = new JsonObject();
        int id = g.get("id").getAsInt();
        o.addProperty("id", id);
        for (String key : new String[]{"name", "excerpt", "end_time", "draw_condition", "card_context"}) {
            o.addProperty(key, g.get(key).getAsString());
        }
        o.addProperty("card_image", gameOf(g).get("pic1").getAsString());
        o.addProperty("remain_num", stock.get(id).size());
        if (g.has("is_header")) {
            o.addProperty("is_header", g.get("is_header").getAsString());
        }
        o.addProperty("status", claimedByAll(giftClaims, g, username) ? "1" : "0");
        return o;
    }

    private static JsonObject coupon(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.get("id").getAsString());
        o.addProperty("name", c.get("name").getAsString());
        o.addProperty("coupon_money", c.get("coupon_money").getAsString());
        o.addProperty("pay_money", c.get("pay_money").getAsString());
        o.addProperty("total_number", c.get("total_number").getAsInt());
        o.addProperty("remain_number", remain.get(c.get("id").getAsInt()));
        return o;
    }

    /** A game as the title and hall lists show it, with the items under key. */
    private static JsonObject gameRow(String gid, String key, JsonArray items) {
        JsonObject g = DetailRoutes.game(gid);
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(gid));
        o.addProperty("gamename", g.get("gamename").getAsString());
        o.addProperty("pic1", g.get("pic1").getAsString());
        o.addProperty("gametype", g.get("typeword").getAsString());
        o.addProperty("gamesize", g.get("gamesize").getAsString());
        o.addProperty("downloadnum", String.valueOf(g.get("downloadnum").getAsInt()));
        o.addProperty("others", g.get("welfare").getAsString());
        o.add("fuli", g.has("fuli") ? g.getAsJsonArray("fuli").deepCopy() : new JsonArray());
        o.add(key, items);
        return o;
    }

    /** A page of rows at the top level of the answer, as the title and coupon dialogs read it. */
    private static JsonObject topPage(JsonArray all, BoxServer.Req r) {
        JsonObject o = BoxServer.page(all, r);
        o.addProperty("a", "1");
        o.addProperty("b", "成功");
        return o;
    }

    // ---- endpoints ----

    private static JsonObject welfare(BoxServer.Req r) {
        String gid = r.get("gid");
        if (DetailRoutes.game(gid) == null) {
            return BoxServer.fail("游戏不存在");
        }
        String username = r.get("username");
        JsonObject c = new JsonObject();
        c.add("lists", DetailRoutes.articles(gid, "hd"));
        for (String kind : new String[]{"card", "cardvip", "cardpay", "cardgrade"}) {
            JsonArray cards = new JsonArray();
            for (JsonObject g : items("gifts", gid, kind)) {
                cards.add(card(g, username));
            }
            c.add(kind, cards);
        }
        JsonObject x = DetailRoutes.extra(gid);
        c.addProperty("fanli", x.has("fanli") ? x.get("fanli").getAsString() : "暂无返利");
        c.addProperty("box_content", x.has("box_content") ? x.get("box_content").getAsString() : "");
        return BoxServer.ok("成功", c);
    }

    /**
     * The user's sub-accounts of gid with whether each claimed item cid (kind 0 gift, 1 coupon) or,
     * kind 2, every coupon of gid.
     */
    private static JsonObject subAccounts(BoxServer.Req r, int kind) {
        String username = r.get("username");
        if (BoxServer.user(username) == null) {
            return BoxServer.fail("请先登录");
        }
        JsonArray out = new JsonArray();
        for (JsonObject x : subAccountsOf(username, r.get("gid"))) {
            int id = x.get("id").getAsInt();
            boolean done;
            if (kind == 2) {
                done = true;
                for (JsonObject c : items("coupons", r.get("gid"), "game")) {
                    done &= claim(couponClaims, c.get("id").getAsInt(), id) != null;
                }
            } else {
                done = claim(kind == 0 ? giftClaims : couponClaims, parse(r.get("cid")), id) != null;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("nickname", x.get("nickname").getAsString());
            o.addProperty("status", done ? "已领" : "可领取");
            o.addProperty("status2", done ? 1 : 0);
            out.add(o);
        }
        return BoxServer.ok("成功", out);
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The sub-account id if it is the user's for gid; else null. */
    private static JsonObject ownAccount(String username, String gid, int id) {
        for (JsonObject x : subAccountsOf(username, gid)) {
            if (x.get("id").getAsInt() == id) {
                return x;
            }
        }
        return null;
    }

    /** gift1/getCode: cid the gift, uid the user, xiaohao_id the sub-account; c.code the code taken. */
    private static JsonObject claimGift(BoxServer.Req r) {
        BoxServer.User u = BoxServer.userById(r.get("uid"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        JsonObject g = find("gifts", r.get("cid"));
        if (g == null) {
            return BoxServer.fail("礼包不存在");
        }
        int xid = parse(r.get("xiaohao_id"));
        if (ownAccount(u.username, g.get("gid").getAsString(), xid) == null) {
            return BoxServer.fail("请选择该游戏的小号");
        }
        if (claim(giftClaims, g.get("id").getAsInt(), xid) != null) {
            return BoxServer.fail("该小号已领取过此礼包");
        }
        if (aboveTitle(g, u.username)) {
            return BoxServer.fail("头衔达到" + g.get("is_header").getAsString() + "才能领取");
        }
        Deque<String> codes = stock.get(g.get("id").getAsInt());
        if (codes.isEmpty()) {
            return BoxServer.fail("礼包已领完");
        }
        Claim c = new Claim();
        c.item = g.get("id").getAsInt();
        c.xiaohao = xid;
        c.username = u.username;
        c.code = codes.poll();
        c.time = DetailRoutes.now();
        giftClaims.add(c);
        JsonObject code = new JsonObject();
        code.addProperty("code", c.code);
        return BoxServer.ok("领取成功", code);
    }

    /** Takes coupon c for sub-account xid; null when done, else the refusal. */
    private static String takeCoupon(JsonObject c, String username, int xid) {
        int id = c.get("id").getAsInt();
        if (claim(couponClaims, id, xid) != null) {
            return "该小号已领取过此抵扣券";
        }
        if (aboveTitle(c, username)) {
            return "头衔达到" + c.get("is_header").getAsString() + "才能领取";
        }
        if (remain.get(id) <= 0) {
            return "抵扣券已领完";
        }
        remain.put(id, remain.get(id) - 1);
        Claim claim = new Claim();
        claim.item = id;
        claim.xiaohao = xid;
        claim.username = username;
        claim.time = DetailRoutes.now();
        couponClaims.add(claim);
        return null;
    }

    /**
     * CouponXiaohaov2/getcoupon: username, cid the coupon, xiaohao_id. A number that is not one of the
     * user's sub-accounts of the game (the coupon hall sends none) goes to the user's first one.
     */
    private static JsonObject claimCoupon(BoxServer.Req r) {
        String username = r.get("username");
        if (BoxServer.user(username) == null) {
            return BoxServer.fail("请先登录");
        }
        JsonObject c = find("coupons", r.get("cid"));
        if (c == null) {
            return BoxServer.fail("抵扣券不存在");
        }
        List<JsonObject> accounts = subAccountsOf(username, c.get("gid").getAsString());
        if (accounts.isEmpty()) {
            return BoxServer.fail("您还没有该游戏的小号，请先下载游戏登录");
        }
        int xid = parse(r.get("xiaohao_id"));
        if (ownAccount(username, c.get("gid").getAsString(), xid) == null) {
            xid = accounts.get(0).get("id").getAsInt();
        }
        String refusal = takeCoupon(c, username, xid);
        return refusal == null ? BoxServer.ok("领取成功", "") : BoxServer.fail(refusal);
    }

    /** Every coupon of gid that the sub-account has not claimed and that has stock. */
    private static JsonObject claimAllCoupons(BoxServer.Req r) {
        String username = r.get("username");
        if (BoxServer.user(username) == null) {
            return BoxServer.fail("请先登录");
        }
        int xid = parse(r.get("xiaohao_id"));
        if (ownAccount(username, r.get("gid"), xid) == null) {
            return BoxServer.fail("请选择该游戏的小号");
        }
        int taken = 0;
        for (JsonObject c : items("coupons", r.get("gid"), "game")) {
            if (takeCoupon(c, username, xid) == null) {
                taken++;
            }
        }
        return taken == 0 ? BoxServer.fail("没有可领取的抵扣券") : BoxServer.ok("成功领取" + taken + "张抵扣券", "");
    }

    private static JsonObject gameCoupons(BoxServer.Req r, String kind) {
        JsonArray all = new JsonArray();
        for (JsonObject c : items("coupons", r.get("gid"), kind)) {
            all.add(coupon(c));
        }
        return topPage(all, r);
    }

    /**
     * Games with coupons left that the user has not claimed yet, each coupon with the time left
     * until it ends (hours_left after the server started).
     */
    private static JsonObject hall(BoxServer.Req r) {
        String username = r.get("username");
        Map<String, JsonArray> byGame = new LinkedHashMap<>();
        for (JsonObject c : items("coupons", null, "game")) {
            int id = c.get("id").getAsInt();
            boolean mine = false;
            for (Claim claim : couponClaims) {
                mine |= claim.item == id && claim.username.equals(username);
            }
            Duration left = Duration.between(LocalDateTime.now(), started.plusHours(c.get("hours_left").getAsInt()));
            if (mine || remain.get(id) <= 0 || left.isNegative()) {
                continue;
            }
            JsonObject o = coupon(c);
            o.addProperty("id", id);
            JsonObject time = new JsonObject();
            time.addProperty("day", left.toDays());
            time.addProperty("hour", left.toHours() % 24);
            time.addProperty("min", left.toMinutes() % 60);
            time.addProperty("sec", left.getSeconds() % 60);
            o.add("last_time", time);
            byGame.computeIfAbsent(c.get("gid").getAsString(), k -> new JsonArray()).add(o);
        }
        JsonArray rows = new JsonArray();
        byGame.forEach((gid, list) -> rows.add(gameRow(gid, "lists", list)));
        return BoxServer.ok("成功", BoxServer.page(rows, r));
    }

    /** The user's coupons of one status (1 usable, 2 used, 0 expired), grouped by game. */
    private static JsonObject myCoupons(BoxServer.Req r) {
        String username = r.get("username");
        if (BoxServer.user(username) == null) {
            return BoxServer.fail("请先登录");
        }
        int status = parse(r.get("status"));
        Map<String, JsonArray> byGame = new LinkedHashMap<>();
        for (int i = couponClaims.size() - 1; i >= 0; i--) {
            Claim claim = couponClaims.get(i);
            if (!claim.username.equals(username) || claim.status != status) {
                continue;
            }
            JsonObject c = find("coupons", claim.item);
            JsonObject o = new JsonObject();
            o.addProperty("coupon_money", c.get("coupon_money").getAsString());
            o.addProperty("pay_money", c.get("pay_money").getAsString());
            o.addProperty("coupon_name", c.get("name").getAsString());
            o.addProperty("nickname", xiaohao(claim.xiaohao).get("nickname").getAsString());
            // the end of validity; an expired claim keeps the day it ran out
            o.addProperty("time", claim.status == 0 ? claim.time
                    : started.plusHours(c.get("hours_left").getAsInt()).format(DetailRoutes.MINUTE));
            byGame.computeIfAbsent(c.get("gid").getAsString(), k -> new JsonArray()).add(o);
        }
        JsonArray rows = new JsonArray();
        byGame.forEach((gid, list) -> {
            JsonObject row = gameRow(gid, "coupon", list);
            JsonObject game = new JsonObject();
            for (String key : new String[]{"gamename", "gametype", "gamesize", "downloadnum", "pic1"}) {
                game.add(key, row.get(key));
            }
            game.add("fuli", row.get("fuli"));
            game.addProperty("coupon", String.valueOf(list.size()));
            JsonObject out = new JsonObject();
            out.add("game", game);
            out.add("coupon", list);
            rows.add(out);
        });
        return topPage(rows, r);
    }

    private static JsonObject codeRow(String name, JsonObject game, String code, int xiaohao, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("gamename", game.get("gamename").getAsString());
        o.addProperty("card_image", game.get("pic1").getAsString());
        o.addProperty("card_info", code);
        o.addProperty("xiaohao_nickname", xiaohao(xiaohao).get("nickname").getAsString());
        o.addProperty("time", time);
        return o;
    }

    /** The gift codes the user claimed, grouped by game (newest first): gamename, pic1 and cards. */
    private static JsonObject myGifts(BoxServer.Req r) {
        BoxServer.User u = BoxServer.userById(r.get("uid"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        Map<String, JsonArray> byGame = new LinkedHashMap<>();
        for (int i = giftClaims.size() - 1; i >= 0; i--) {
            Claim claim = giftClaims.get(i);
            if (claim.username.equals(u.username)) {
                JsonObject g = find("gifts", claim.item);
                byGame.computeIfAbsent(g.get("gid").getAsString(), k -> new JsonArray())
                        .add(codeRow(g.get("name").getAsString(), gameOf(g), claim.code, claim.xiaohao, claim.time));
            }
        }
        JsonArray rows = new JsonArray();
        byGame.forEach((gid, cards) -> {
            JsonObject game = DetailRoutes.game(gid);
            JsonObject row = new JsonObject();
            row.addProperty("gid", gid);
            row.addProperty("gamename", game.get("gamename").getAsString());
            row.addProperty("pic1", game.get("pic1").getAsString());
            row.add("cards", cards);
            rows.add(row);
        });
        return BoxServer.ok("成功", BoxServer.page(rows, r));
    }

    /** The real-name 648 cards of the user (gift.json). */
    private static JsonObject verifiedCards(BoxServer.Req r) {
        BoxServer.User u = BoxServer.userById(r.get("uid"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        JsonArray rows = new JsonArray();
        JsonArray cards = gift.getAsJsonObject("verified_cards").getAsJsonArray(u.username);
        if (cards != null) {
            for (JsonElement e : cards) {
                JsonObject c = e.getAsJsonObject();
                rows.add(codeRow(c.get("name").getAsString(), DetailRoutes.game(c.get("gid").getAsString()),
                        c.get("card_info").getAsString(), c.get("xiaohao").getAsInt(), c.get("time").getAsString()));
            }
        }
        return BoxServer.ok("成功", BoxServer.page(rows, r));
    }

    private static JsonObject title(BoxServer.Req r) {
        JsonObject t = gift.getAsJsonObject("titles").getAsJsonObject(r.get("username"));
        if (t == null) {
            return BoxServer.fail("请先登录");
        }
        JsonObject o = t.deepCopy();
        o.addProperty("pic", BoxServer.url(t.get("pic").getAsString()));
        o.addProperty("a", "1");
        o.addProperty("b", "成功");
        return o;
    }

    private static JsonObject titleCoupons(BoxServer.Req r) {
        Map<String, JsonArray> byGame = new LinkedHashMap<>();
        for (JsonObject c : items("coupons", null, "header")) {
            byGame.computeIfAbsent(c.get("gid").getAsString(), k -> new JsonArray()).add(coupon(c));
        }
        JsonArray rows = new JsonArray();
        byGame.forEach((gid, list) -> rows.add(gameRow(gid, "coupons", list)));
        return topPage(rows, r);
    }

    private static JsonObject titleGifts(BoxServer.Req r) {
        BoxServer.User u = BoxServer.userById(r.get("uid"));
        String username = u == null ? "" : u.username;
        Map<String, JsonArray> byGame = new LinkedHashMap<>();
        for (JsonObject g : items("gifts", null, "header")) {
            byGame.computeIfAbsent(g.get("gid").getAsString(), k -> new JsonArray()).add(card(g, username));
        }
        JsonArray rows = new JsonArray();
        byGame.forEach((gid, list) -> rows.add(gameRow(gid, "cards", list)));
        return topPage(rows, r);
    }

    /** Released games whose name holds gamename, with whether they take CDK coupons. */
    private static JsonObject cdkGames(BoxServer.Req r) {
        String text = r.get("gamename").toLowerCase(Locale.ROOT);
        List<String> cdk = new ArrayList<>();
        gift.getAsJsonArray("cdk_games").forEach(e -> cdk.add(e.getAsString()));
        JsonArray out = new JsonArray();
        for (JsonObject g : DiscoverRoutes.games()) {
            if (g.get("days").getAsInt() <= 0 && g.get("gamename").getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", g.get("id").getAsString());
                o.addProperty("gamename", g.get("gamename").getAsString());
                o.addProperty("pic1", g.get("pic1").getAsString());
                o.addProperty("isusedk", cdk.contains(g.get("id").getAsString()) ? 1 : 0);
                out.add(o);
            }
        }
        return BoxServer.ok(out.size() == 0 ? "暂无数据" : "成功", out);
    }

    /** The user's voucher or star balances by game, paged. */
    private static JsonObject balances(BoxServer.Req r, String kind) {
        String username = r.get("username");
        if (BoxServer.user(username) == null) {
            return BoxServer.fail("请先登录");
        }
        JsonArray rows = new JsonArray();
        JsonArray mine = gift.getAsJsonObject(kind).getAsJsonArray(username);
        if (mine != null) {
            for (JsonElement e : mine) {
                JsonObject o = new JsonObject();
                o.addProperty("gamename", DetailRoutes.game(e.getAsJsonObject().get("gid").getAsString()).get("gamename").getAsString());
                o.addProperty("money", e.getAsJsonObject().get("money").getAsString());
                rows.add(o);
            }
        }
        return BoxServer.ok("成功", BoxServer.page(rows, r));
    }
}
