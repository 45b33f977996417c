// Part of the backend stand-in (stubs/server): VIP, payment and platform-coin endpoints.
package com.aldarel.gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * VIP centre, VIP cards and CDKs, platform coins and the wallet. Orders are created from the
 * amount (and card) sent and stay unpaid: no endpoint here marks an order paid, so buying never
 * grants VIP days or coins; only a CDK does.
 */
class VipRoutes {

    static class Member {
        LocalDate end;
        int exp, todayexp;
        String additionalgold;
        LocalDate claimed;
        final JsonArray records = new JsonArray();
        final JsonArray explog = new JsonArray();
    }

    static class Order {
        String no, username, channel, product;
        double amount;
    }

    private static JsonObject data;
    private static final Map<String, Member> members = new LinkedHashMap<>();
    private static final Set<String> usedCdks = new HashSet<>();
    private static final List<Order> orders = new ArrayList<>();

    static void register() {
        data = BoxServer.json("vip.json");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("members").entrySet()) {
            JsonObject m = e.getValue().getAsJsonObject();
            Member member = new Member();
            member.end = LocalDate.now().plusDays(m.get("vipdays").getAsInt());
            member.exp = m.get("exp").getAsInt();
            member.todayexp = m.get("todayexp").getAsInt();
            member.additionalgold = m.get("additionalgold").getAsString();
            JsonElement records = data.getAsJsonObject("records").get(e.getKey());
            if (records != null) {
                member.records.addAll(records.getAsJsonArray());
            }
            JsonElement explog = data.getAsJsonObject("explog").get(e.getKey());
            if (explog != null) {
                member.explog.addAll(explog.getAsJsonArray());
            }
            members.put(e.getKey(), member);
        }
        BoxServer.ROUTES.put("vip/index", VipRoutes::centre);
        BoxServer.ROUTES.put("vip/buylog", r -> memberList(r, false));
        BoxServer.ROUTES.put("vip/explists", r -> memberList(r, true));
        BoxServer.ROUTES.put("vip/useCdk2", VipRoutes::useCdk);
        BoxServer.ROUTES.put("Monthcard/getptb", VipRoutes::dailyCoins);
        BoxServer.ROUTES.put("Monthcard2/alipay", r -> buyCard(r, "zfb"));
        BoxServer.ROUTES.put("Monthcard2/weixin", r -> buyCard(r, "wx"));
        BoxServer.ROUTES.put("Pay/index", VipRoutes::ptbBalance);
        BoxServer.ROUTES.put("Alipay/alipay", r -> recharge(r, "zfb", r.get("z"), r.get("c")));
        BoxServer.ROUTES.put("Wxpay/wxpay", r -> recharge(r, "wx", r.get("z"), r.get("c")));
        BoxServer.ROUTES.put("Wallet/pay", r -> recharge(r, "wallet", r.get("z"), r.get("c")));
        BoxServer.ROUTES.put("Wallet/h5pay", VipRoutes::h5Pay);
        BoxServer.ROUTES.put("newindex/video", r -> BoxServer.ok("成功", BoxServer.url(data.get("intro_video").getAsString())));
    }

    private static Member member(String username) {
        if (BoxServer.user(username) == null) {
            return null;
        }
        return members.computeIfAbsent(BoxServer.user(username).username, k -> {
            Member m = new Member();
            m.end = LocalDate.now();
            m.additionalgold = "0";
            return m;
        });
    }

    private static boolean isVip(Member m) {
        return m.end.isAfter(LocalDate.now());
    }

    /** Whether the account is a VIP member now (by CDK or the seeded members). */
    static boolean isVip(BoxServer.User u) {
        return isVip(member(u.username));
    }

    // ---- VIP centre

    private static JsonObject centre(BoxServer.Req r) {
        Member m = member(r.get("username"));
        if (m == null) {
            return BoxServer.fail("请先登录");
        }
        BoxServer.User u = BoxServer.user(r.get("username"));
        JsonArray levels = data.getAsJsonArray("levels");
        int level = 0;
        while (level + 1 < levels.size() && m.exp >= levels.get(level + 1).getAsInt()) {
            level++;
        }
        int next = Math.min(level + 1, levels.size() - 1);
        JsonObject c = new JsonObject();
        c.addProperty("isvip", isVip(m) ? "1" : "0");
        c.addProperty("vipgetcoupon", LocalDate.now().equals(m.claimed) ? 1 : 0);
        c.addProperty("avatar", BoxServer.url(u.avatar));
        c.addProperty("user_nicename", u.nicename);
        c.addProperty("endtime", m.end.toString());
        c.addProperty("vippic", BoxServer.url("static/avatar.png"));
        c.addProperty("huiyuanpic", BoxServer.url("static/avatar.png"));
        c.addProperty("additionalgold", m.additionalgold);
        c.addProperty("jiazhi", String.valueOf(Integer.parseInt(m.additionalgold) / 10));
        c.addProperty("todayexp", String.valueOf(m.todayexp));
        c.addProperty("userexp", String.valueOf(m.exp));
        c.addProperty("nowexp", levels.get(level).getAsString());
        c.addProperty("nextexp", levels.get(next).getAsString());
        c.addProperty("nowlevel", String.valueOf(level));
        c.addProperty("nextlevel", String.valueOf(next));
        JsonArray tasks = data.getAsJsonArray("tasks").deepCopy();
        for (JsonElement t : tasks) {
            JsonObject task = t.getAsJsonObject();
            task.addProperty("image_box", BoxServer.url(task.get("image_box").getAsString()));
            // "record" names the account's record that finishes the task: today's sign-in or a played trial
            boolean done = task.remove("record").getAsString().equals("sign") ? TaskRoutes.signedToday(u) : TaskRoutes.playedTrial(u);
            task.addProperty("finished", done ? "1" : "-1");
        }
        c.add("task", tasks);
        return BoxServer.ok("成功", c);
    }

    /** The account's VIP records (vip/buylog) or experience log (vip/explists), paged. */
    private static JsonObject memberList(BoxServer.Req r, boolean exp) {
        Member m = member(r.get("username"));
        if (m == null) {
            return BoxServer.fail("请先登录");
        }
        return BoxServer.ok("成功", BoxServer.page(exp ? m.explog : m.records, r));
    }

    private static JsonObject useCdk(BoxServer.Req r) {
        Member m = member(r.get("username"));
        if (m == null) {
            return BoxServer.fail("请先登录");
        }
        String code = r.get("code");
        if (code.isEmpty()) {
            return BoxServer.fail("请输入兑换码");
        }
        for (JsonElement e : data.getAsJsonArray("cdks")) {
            JsonObject cdk = e.getAsJsonObject();
            if (cdk.get("code").getAsString().equalsIgnoreCase(code)) {
                if (!usedCdks.add(cdk.get("code").getAsString())) {
                    return BoxServer.fail("该兑换码已被使用");
                }
                int days = cdk.get("days").getAsInt();
                LocalDate today = LocalDate.now();
                m.end = (isVip(m) ? m.end : today).plusDays(days);
                JsonObject record = new JsonObject();
                record.addProperty("type", 1);
                record.addProperty("addtime", days + "天");
                record.addProperty("gettime", today.toString());
                record.addProperty("endtime", m.end.toString());
                m.records.add(record);
                return BoxServer.ok("兑换成功，会员有效期至" + m.end, null);
            }
        }
        return BoxServer.fail("兑换码不存在");
    }

    /** The member's daily platform coins; once a day, members only. */
    private static JsonObject dailyCoins(BoxServer.Req r) {
        Member m = member(r.get("username"));
        if (m == null) {
            return BoxServer.fail("请先登录");
        }
        if (!isVip(m)) {
            return BoxServer.fail("开通会员后才能领取");
        }
        if (LocalDate.now().equals(m.claimed)) {
            return BoxServer.fail("今日已领取，明日再来哦");
        }
        m.claimed = LocalDate.now();
        return BoxServer.ok("领取成功", null);
    }

    // ---- orders: created from what is sent, never paid here

    /** Answer in the keys ResultCode.parseAlipayJson reads: z code, b message, c data. */
    private static JsonObject payAnswer(String code, String msg, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("z", code);
        o.addProperty("b", msg);
        if (data != null) {
            o.addProperty("c", data);
        }
        return o;
    }

    private static Order order(String username, String channel, double amount, String product) {
        Order o = new Order();
        o.no = "BX" + System.currentTimeMillis() + orders.size();
        o.username = username;
        o.channel = channel;
        o.amount = amount;
        o.product = product;
        orders.add(o);
        return o;
    }

    /** The payment data for an order: Alipay's order string or WeChat's signed request. */
    private static String payData(Order o) {
        if (o.channel.equals("wx")) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "YOUR_WX_APP_ID");
            wx.addProperty("partnerid", "1900000001");
            wx.addProperty("prepayid", "wx" + o.no);
            wx.addProperty("noncestr", Long.toHexString(o.no.hashCode() & 0xffffffffL));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("package", "Sign=WXPay");
            // The sign is a fixed text rather than a signature computed over these fields, and the
            // appid is not a registered app id, so WeChat's payment SDK would reject this request,
            // whereas a working backend has to return a request signed with the merchant key.
            wx.addProperty("sign", "UNSIGNED");
            return wx.toString();
        }
        return "out_trade_no=" + o.no + "&total_amount=" + String.format(Locale.ROOT, "%.2f", o.amount)
                + "&subject=" + o.product;
    }

    /** A VIP card order (b price, pr card name, c account); it must name one of the cards. */
    private static JsonObject buyCard(BoxServer.Req r, String channel) {
        if (BoxServer.user(r.get("c")) == null) {
            return payAnswer("0", "请先登录", null);
        }
        for (JsonElement e : data.getAsJsonArray("cards")) {
            JsonObject card = e.getAsJsonObject();
            if (card.get("price").getAsString().equals(r.get("b")) && card.get("name").getAsString().equals(r.get("pr"))) {
                Order o = order(r.get("c"), channel, Double.parseDouble(r.get("b")), r.get("pr"));
                return payAnswer("1", "下单成功", payData(o));
            }
        }
        return payAnswer("0", "会员套餐不存在", null);
    }

    /**
     * A platform-coin (Alipay/alipay, Wxpay/wxpay) or wallet (Wallet/pay) recharge: b amount,
     * c account, z channel. WeChat's platform-coin answer uses code/msg/data; a WeChat wallet
     * order answers with the address of its H5 payment page.
     */
    private static JsonObject recharge(BoxServer.Req r, String kind, String channel, String username) {
        double amount;
        try {
            amount = Double.parseDouble(r.get("b"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        String problem = BoxServer.user(username) == null ? "请先登录" : amount <= 0 ? "请输入正确的金额" : null;
        JsonObject answer;
        if (problem != null) {
            answer = payAnswer("0", problem, null);
        } else {
            Order o = order(username, channel, amount, kind.equals("wallet") ? "钱包充值" : r.get("l").isEmpty()
                    ? Math.round(amount * 10) + "平台币" : r.get("l"));
            String payData = kind.equals("wallet") && channel.equals("wx")
                    ? BoxServer.url("cdcloud2/Wallet/h5pay?orderid=" + o.no) : payData(o);
            answer = payAnswer("1", "下单成功", payData);
        }
        if (kind.equals("wx")) {
            JsonObject wx = new JsonObject();
            wx.add("code", answer.get("z"));
            wx.add("msg", answer.get("b"));
            if (answer.has("c")) {
                wx.add("data", answer.get("c"));
            }
            return wx;
        }
        return answer;
    }

    /** The WeChat H5 payment page of a wallet order: WeChat is not here, so it stays unpaid. */
    private static JsonObject h5Pay(BoxServer.Req r) {
        for (Order o : orders) {
            if (o.no.equals(r.get("orderid"))) {
                return BoxServer.fail("订单未支付，请在微信中完成支付");
            }
        }
        return BoxServer.fail("订单不存在");
    }

    // ---- platform-coin balance

    /** Platform-coin balance of the account with id d, in "data" (GetDataImpl.getTTB). */
    private static JsonObject ptbBalance(BoxServer.Req r) {
        BoxServer.User u = BoxServer.userById(r.get("d"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        JsonElement ptb = data.getAsJsonObject("ptb").get(u.username);
        JsonObject o = BoxServer.ok("成功", null);
        o.addProperty("data", ptb == null ? "0" : ptb.getAsString());
        return o;
    }
}
