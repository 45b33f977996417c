// Part of the backend stand-in (stubs/server): account trading endpoints.
package com.aldarel.gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Account trading (transaction/*): listings of sub-accounts for sale, their detail, the seller's
 * records, selling with an SMS code (multipart with screenshots, kept with their state), taking a
 * listing off sale, and placing a buy order (Alipay/WeChat orders stay unpaid). Data: deal.json
 * (sub-accounts, listings) and data.json's games.
 */
class DealRoutes {

    /** Status of a listing as the app reads it: -2 off sale, -1 rejected, 0 in review, 1 on sale, 2 sold. */
    private static final String[] STATUS_STR = {"已下架", "被驳回", "审核中", "出售中", "已出售", "已购买"};

    private static JsonObject deal;
    /** Every listing, seeds and those the app submits, by the order they came in. */
    private static final List<JsonObject> deals = new ArrayList<>();
    /** Pay orders placed (never paid here): order number -> listing id. */
    static final Map<String, String> orders = new java.util.LinkedHashMap<>();

    static void register() {
        deal = BoxServer.json("deal.json");
        deals.clear();
        for (JsonElement e : deal.getAsJsonArray("deals")) {
            deals.add(e.getAsJsonObject().deepCopy());
        }
        BoxServer.ROUTES.put("transaction/transactionlists", DealRoutes::list);
        BoxServer.ROUTES.put("transaction/details", DealRoutes::detail);
        BoxServer.ROUTES.put("transaction/trades", DealRoutes::records);
        BoxServer.ROUTES.put("transaction/off", DealRoutes::offSale);
        BoxServer.ROUTES.put("transaction/gamelists", DealRoutes::sellGames);
        BoxServer.ROUTES.put("transaction/xiaohaolists", DealRoutes::sellXiaohao);
        BoxServer.ROUTES.put("transaction/checkuserchannel", DealRoutes::checkBuyer);
        BoxServer.ROUTES.put("transaction/submit_signed", DealRoutes::submit);
        BoxServer.ROUTES.put("user/yzm3", DealRoutes::sendCode);
        BoxServer.ROUTES.put("Supermember/check_game_user", DealRoutes::checkGameUser);
        BoxServer.ROUTES.put("xxpay/alipay", r -> order(r, false));
        BoxServer.ROUTES.put("xxpay/wxpay", r -> order(r, true));
    }

    // ---- helpers ----

    static JsonObject game(String gid) {
        for (JsonElement e : BoxServer.data.getAsJsonArray("games")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(gid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject find(String id) {
        for (JsonObject d : deals) {
            if (s(d, "id").equals(id)) {
                return d;
            }
        }
        return null;
    }

    private static double number(String text, double otherwise) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static JsonArray pics(JsonObject d) {
        JsonArray out = new JsonArray();
        for (JsonElement p : d.getAsJsonArray("pic")) {
            out.add(BoxServer.url(p.getAsString()));
        }
        return out;
    }

    /** A row of the lists: pic is the game's icon and pic1 the first screenshot (as DealFragment reads them). */
    private static JsonObject row(JsonObject d) {
        JsonObject g = game(s(d, "gid"));
        JsonObject o = new JsonObject();
        o.addProperty("id", s(d, "id"));
        o.addProperty("title", s(d, "title"));
        o.addProperty("gamename", s(g, "gamename"));
        o.addProperty("pic", BoxServer.url(s(g, "pic1")));
        o.addProperty("pic1", pics(d).get(0).getAsString());
        o.addProperty("prices", s(d, "prices"));
        o.addProperty("sell", "2".equals(s(d, "status")) ? 1 : 0);
        o.addProperty("time", s(d, "time"));
        return o;
    }

    // ---- browse ----

    /**
     * On-sale (sell 0) or sold (sell 1) listings, filtered by game name text, game type and price
     * range, sorted by order: 0 newest first, 1 price high to low, 2 price low to high, 3 oldest first.
     */
    private static JsonObject list(BoxServer.Req r) {
        String status = "1".equals(r.get("sell")) ? "2" : "1";
        String name = r.get("gamename");
        String type = r.get("gametype");
        double min = number(r.get("pricesmin"), Double.NEGATIVE_INFINITY);
        double max = number(r.get("pricesmax"), Double.POSITIVE_INFINITY);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject d : deals) {
            JsonObject g = game(s(d, "gid"));
            double price = number(s(d, "prices"), 0);
            if (status.equals(s(d, "status")) && s(g, "gamename").contains(name)
                    && (type.isEmpty() || "0".equals(type) || type.equals(s(deal.getAsJsonObject("game_types"), s(d, "gid"))))
                    && price >= min && price <= max) {
                hits.add(d);
            }
        }
        Comparator<JsonObject> byTime = Comparator.comparing(d -> s(d, "time"));
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(d -> number(s(d, "prices"), 0));
        switch (r.get("order")) {
            case "1":
                hits.sort(byPrice.reversed());
                break;
            case "2":
                hits.sort(byPrice);
                break;
            case "3":
                hits.sort(byTime);
                break;
            default:
                hits.sort(byTime.reversed());
                break;
        }
        JsonArray all = new JsonArray();
        for (JsonObject d : hits) {
            all.add(row(d));
        }
        return BoxServer.ok("成功", BoxServer.page(all, r));
    }

    /**
     * One listing with its game and up to two other listings of the same game on sale. flag "1"
     * lets the viewer buy it: on sale and not the viewer's own.
     */
    private static JsonObject detail(BoxServer.Req r) {
        JsonObject d = find(r.get("transaction_id"));
        if (d == null) {
            return BoxServer.fail("商品不存在");
        }
        JsonObject g = game(s(d, "gid"));
        JsonObject gameinfo = new JsonObject();
        gameinfo.addProperty("id", s(g, "id"));
        gameinfo.addProperty("gamename", s(g, "gamename"));
        gameinfo.addProperty("pic1", BoxServer.url(s(g, "pic1")));
        gameinfo.addProperty("gametype", s(g, "typeword"));
        gameinfo.addProperty("gamesize", s(g, "gamesize"));
        gameinfo.addProperty("device_type2", s(d, "deviceType"));
        gameinfo.add("fuli", deal.getAsJsonObject("fuli").get(s(g, "id")).deepCopy());
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "title", "nickname", "server", "prices", "describe", "hint", "day", "time",
                "buy_username", "auditing_remark", "xiaohao_id", "gathering", "secondary_code"}) {
            info.addProperty(key, s(d, key));
        }
        info.add("pic", pics(d));
        JsonArray tonglei = new JsonArray();
        for (JsonObject other : deals) {
            if (tonglei.size() < 2 && other != d && "1".equals(s(other, "status")) && s(other, "gid").equals(s(d, "gid"))) {
                tonglei.add(row(other));
            }
        }
        JsonObject c = new JsonObject();
        boolean buyable = "1".equals(s(d, "status")) && !s(d, "uid").equals(r.get("uid"));
        c.addProperty("flag", buyable ? "1" : "0");
        c.add("gameinfo", gameinfo);
        c.add("transaction_info", info);
        c.add("tonglei", tonglei);
        return BoxServer.ok("成功", c);
    }

    // ---- my records ----

    /**
     * The user's listings and purchases. model: 0 all, 1 bought, 2 on sale, 3 sold, 4 off sale,
     * 5 in review, 6 rejected. A purchase shows as status "3".
     */
    private static JsonObject records(BoxServer.Req r) {
        String uid = r.get("uid");
        if (BoxServer.userById(uid) == null) {
            return BoxServer.fail("请先登录");
        }
        String[] wanted = {null, "3", "1", "2", "-2", "0", "-1"};
        int model = (int) number(r.get("model"), 0);
        String want = model >= 0 && model < wanted.length ? wanted[model] : null;
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject d : deals) {
            String status = uid.equals(s(d, "buyer")) ? "3" : uid.equals(s(d, "uid")) ? s(d, "status") : null;
            if (status != null && (want == null || want.equals(status))) {
                JsonObject o = row(d);
                JsonObject g = game(s(d, "gid"));
                o.addProperty("pic", pics(d).get(0).getAsString());
                o.addProperty("pic1", BoxServer.url(s(g, "pic1")));
                o.addProperty("status", status);
                o.addProperty("status_str", STATUS_STR[Integer.parseInt(status) + 2]);
                o.addProperty("auditing_remark", s(d, "auditing_remark"));
                mine.add(o);
            }
        }
        mine.sort(Comparator.comparing((JsonObject o) -> s(o, "time")).reversed());
        JsonArray all = new JsonArray();
        mine.forEach(all::add);
        return BoxServer.ok("成功", BoxServer.page(all, r));
    }

    /** The seller takes a listing in review, rejected or on sale off sale. Refusals have a below 0. */
    private static JsonObject offSale(BoxServer.Req r) {
        JsonObject d = find(r.get("transaction_id"));
        JsonObject o;
        if (d == null || !s(d, "uid").equals(r.get("uid"))) {
            o = BoxServer.fail("只能下架自己的商品");
        } else if (!"0".equals(s(d, "status")) && !"1".equals(s(d, "status")) && !"-1".equals(s(d, "status"))) {
            o = BoxServer.fail("该商品当前不能下架");
        } else {
            d.addProperty("status", "-2");
            return BoxServer.ok("下架成功", "");
        }
        o.addProperty("a", "-1");
        return o;
    }

    // ---- sell ----

    /** The user's sub-accounts not already listed (in review, rejected or on sale). */
    private static List<JsonObject> freeXiaohao(String uid, String gid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : deal.getAsJsonArray("xiaohao")) {
            JsonObject x = e.getAsJsonObject();
            if (!s(x, "uid").equals(uid) || (gid != null && !s(x, "gid").equals(gid))) {
                continue;
            }
            boolean listed = false;
            for (JsonObject d : deals) {
                String st = s(d, "status");
                listed |= s(d, "xiaohao_id").equals(s(x, "id")) && ("0".equals(st) || "1".equals(st) || "-1".equals(st));
            }
            if (!listed) {
                out.add(x);
            }
        }
        return out;
    }

    /** Games in which the user has a sub-account free to sell. */
    private static JsonObject sellGames(BoxServer.Req r) {
        JsonArray games = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject x : freeXiaohao(r.get("uid"), null)) {
            if (!seen.contains(s(x, "gid"))) {
                seen.add(s(x, "gid"));
                JsonObject g = game(s(x, "gid"));
                JsonObject o = new JsonObject();
                o.addProperty("gid", s(g, "id"));
                o.addProperty("gamename", s(g, "gamename"));
                o.addProperty("pic", BoxServer.url(s(g, "pic1")));
                games.add(o);
            }
        }
        return BoxServer.ok("成功", games);
    }

    private static JsonObject sellXiaohao(BoxServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject x : freeXiaohao(r.get("uid"), r.get("gid"))) {
            JsonObject o = new JsonObject();
            o.addProperty("xiaohao_id", s(x, "id"));
            o.addProperty("nickname", s(x, "nickname"));
            o.addProperty("hint", s(x, "hint"));
            list.add(o);
        }
        return BoxServer.ok("成功", list);
    }

    /** A named buyer must be another existing account. */
    private static JsonObject checkBuyer(BoxServer.Req r) {
        BoxServer.User buyer = BoxServer.user(r.get("signed"));
        if (buyer == null) {
            return BoxServer.fail("指定的买家账号不存在");
        }
        if (buyer.username.equals(r.get("username"))) {
            return BoxServer.fail("指定购买人不能是自己");
        }
        return BoxServer.ok("可以指定", null);
    }

    /**
     * Sends a code to the phone of account val (a uid) through user/yzm; a is "error" when it
     * can't (the sell dialog shows only that).
     */
    static JsonObject sendCode(BoxServer.Req r) {
        BoxServer.Req q = new BoxServer.Req();
        q.path = "user/yzm";
        q.p.put("uid", r.get("val"));
        JsonObject o = BoxServer.ROUTES.get("user/yzm").answer(q);
        if (!"1".equals(o.get("a").getAsString())) {
            o.addProperty("a", "error");
        }
        return o;
    }

    /** True when code is the last one sent to account uid. */
    static boolean codeOk(String uid, String code) {
        return !code.isEmpty() && code.equals(BoxServer.smsCode("uid:" + uid));
    }

    /**
     * A new listing (no id) or an edit of the seller's own (id): checks the code, the price floor,
     * the sub-account and at least one screenshot; keeps the screenshots and puts the listing in
     * review. The answer always has c, which the app's parser requires.
     */
    private static JsonObject submit(BoxServer.Req r) {
        String uid = r.get("uid");
        String problem = null;
        JsonObject old = r.get("id").isEmpty() ? null : find(r.get("id"));
        JsonObject x = null;
        for (JsonElement e : deal.getAsJsonArray("xiaohao")) {
            if (s(e.getAsJsonObject(), "id").equals(r.get("xiaohao_id"))) {
                x = e.getAsJsonObject();
            }
        }
        int min = deal.get("min_price").getAsInt();
        if (BoxServer.userById(uid) == null) {
            problem = "请先登录";
        } else if (!codeOk(uid, r.get("yzm"))) {
            problem = "验证码错误";
        } else if (!r.get("id").isEmpty() && (old == null || !s(old, "uid").equals(uid))) {
            problem = "只能修改自己的商品";
        } else if (x == null || !s(x, "uid").equals(uid) || !s(x, "gid").equals(r.get("gid"))
                || (old == null && !freeXiaohao(uid, r.get("gid")).contains(x))) {
            problem = "该小号不能出售";
        } else if (number(r.get("prices"), 0) < min) {
            problem = "出售价格不能低于" + min + "元";
        } else if (r.get("title").isEmpty()) {
            problem = "请设置标题";
        } else if (r.files.isEmpty()) {
            problem = "游戏截图不少于1张";
        } else if (!r.get("signed").isEmpty() && BoxServer.user(r.get("signed")) == null) {
            problem = "指定的买家账号不存在";
        }
        if (problem != null) {
            JsonObject o = BoxServer.fail(problem);
            o.addProperty("c", "");
            return o;
        }
        JsonObject d = old != null ? old : new JsonObject();
        if (old == null) {
            d.addProperty("id", String.valueOf(10000 + deals.size()));
            d.addProperty("uid", uid);
            d.addProperty("buyer", "");
            d.addProperty("auditing_remark", "");
            deals.add(d);
        }
        d.addProperty("gid", s(x, "gid"));
        d.addProperty("xiaohao_id", s(x, "id"));
        d.addProperty("nickname", s(x, "nickname"));
        d.addProperty("hint", s(x, "hint"));
        d.addProperty("day", s(x, "day"));
        for (String key : new String[]{"title", "describe", "prices", "gathering", "server", "deviceType", "secondary_code"}) {
            d.addProperty(key, r.get(key));
        }
        d.addProperty("buy_username", r.get("signed"));
        d.addProperty("time", now());
        d.addProperty("status", "0");
        JsonArray pic = new JsonArray();
        JsonObject images = BoxServer.data.getAsJsonObject("images");
        int n = 0;
        for (byte[] file : r.files.values()) {
            String name = "deal-" + s(d, "id") + "-" + (++n) + ".png";
            images.addProperty(name, Base64.getEncoder().encodeToString(file));
            pic.add("static/" + name);
        }
        d.add("pic", pic);
        return BoxServer.ok(old == null ? "提交成功，请等待审核" : "修改成功，请等待审核", s(d, "id"));
    }

    // ---- buy ----

    /** May this user buy in this game? Any signed-in account may. */
    private static JsonObject checkGameUser(BoxServer.Req r) {
        BoxServer.User u = BoxServer.userById(r.get("uid"));
        if (u == null || !u.username.equals(r.get("username"))) {
            return BoxServer.fail("请先登录");
        }
        if (game(r.get("gid")) == null) {
            return BoxServer.fail("游戏不存在");
        }
        return BoxServer.ok("可以购买", "");
    }

    /**
     * A pay order for listing tt at price b by user c ({"z","b","c"} as parseAlipayJson reads it):
     * c is the order string for Alipay or the WeChat pay request. The order stays unpaid.
     */
    private static JsonObject order(BoxServer.Req r, boolean wechat) {
        JsonObject d = find(r.get("tt"));
        BoxServer.User u = BoxServer.user(r.get("c"));
        String problem = null;
        if (u == null) {
            problem = "请先登录";
        } else if (d == null || !"1".equals(s(d, "status"))) {
            problem = "该商品已下架或已售出";
        } else if (s(d, "uid").equals(u.id)) {
            problem = "不能购买自己出售的商品";
        } else if (!s(d, "buy_username").isEmpty() && !s(d, "buy_username").equals(u.username)) {
            problem = "您不是被指定的买家";
        } else if (number(r.get("b"), -1) != number(s(d, "prices"), 0)) {
            problem = "订单金额不符";
        }
        JsonObject o = new JsonObject();
        if (problem != null) {
            o.addProperty("z", "0");
            o.addProperty("b", problem);
            return o;
        }
        String no = r.get("x");
        orders.put(no, s(d, "id"));
        o.addProperty("z", "1");
        o.addProperty("b", "下单成功");
        if (wechat) {
            // The pay request carries fixed values and the sign is the plain text "unsigned".
            // WeChat Pay needs a sign made with the merchant key, so the WeChat SDK cannot
            // complete a payment from this request, and the order stays unpaid.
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
            // This order string has only the trade number, amount and subject, with no app id and
            // no signature. An Alipay app payment needs a signed order string, so the Alipay SDK
            // cannot pay this order either.
            o.addProperty("c", "out_trade_no=" + no + "&total_amount=" + s(d, "prices") + "&subject=" + s(d, "title"));
        }
        return o;
    }
}
