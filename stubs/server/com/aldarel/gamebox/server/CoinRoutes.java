// Part of the backend stand-in (stubs/server): gold coin endpoints (draw, treasure hunt, mall, exchange, bills).
package com.aldarel.gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Gold coins: each account's balance and gold ledger, the lucky wheel (a draw takes coins and
 * picks a prize by weight), the treasure hunt (buying codes of a round; a full round draws its
 * winner), the mall (exchanging goods for coins, with an address for real goods), exchanging
 * coins into a game, and the bill lists. Other areas' gold rewards go through earn().
 */
class CoinRoutes {

    private static JsonObject data;
    private static final Map<String, Integer> gold = new LinkedHashMap<>();
    /** Per account: bill entries {kind, add, screen, time, money, remark}; gold ones are added live. */
    private static final Map<String, JsonArray> bills = new LinkedHashMap<>();
    private static final JsonArray drawLogs = new JsonArray();
    private static final List<JsonObject> rounds = new ArrayList<>();
    /** Joins of the rounds: {round, username, num, day, codes[]}. */
    private static final List<JsonObject> joins = new ArrayList<>();
    private static final List<JsonObject> goods = new ArrayList<>();
    private static final List<JsonObject> records = new ArrayList<>();
    private static final Random random = new Random();
    private static int nextLid = 600;

    static void register() {
        data = BoxServer.json("coin.json");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("gold").entrySet()) {
            gold.put(e.getKey(), e.getValue().getAsInt());
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("bills").entrySet()) {
            bills.put(e.getKey(), e.getValue().getAsJsonArray().deepCopy());
        }
        drawLogs.addAll(data.getAsJsonObject("draw").getAsJsonArray("logs").deepCopy());
        JsonObject treasure = data.getAsJsonObject("treasure");
        for (JsonElement e : treasure.getAsJsonArray("rounds")) {
            JsonObject round = e.getAsJsonObject().deepCopy();
            round.addProperty("all_num", 0);
            rounds.add(round);
        }
        for (JsonElement e : treasure.getAsJsonArray("joins")) {
            JsonObject j = e.getAsJsonObject();
            join(round(j.get("round").getAsString()), j.get("username").getAsString(),
                    j.get("num").getAsInt(), j.get("day").getAsString());
        }
        for (JsonObject round : rounds) {
            if (round.has("winner")) {
                JsonObject won = userJoin(round, round.get("winner").getAsString());
                round.addProperty("treasure_code", won.getAsJsonArray("codes").get(0).getAsString());
            }
        }
        for (JsonElement e : data.getAsJsonObject("mall").getAsJsonArray("goods")) {
            goods.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : data.getAsJsonObject("mall").getAsJsonArray("records")) {
            records.add(e.getAsJsonObject().deepCopy());
        }

        // The balances answer of the areas before this one takes its gold from here.
        BoxServer.Endpoint balances = BoxServer.ROUTES.get("user/get_ptb_djq_gold");
        BoxServer.ROUTES.put("user/get_ptb_djq_gold", r -> {
            BoxServer.User u = BoxServer.user(r.get("username"));
            JsonObject o = balances == null ? BoxServer.ok("成功", new JsonObject()) : balances.answer(r);
            if (u != null && o.has("c") && o.get("c").isJsonObject()) {
                o.getAsJsonObject("c").addProperty("gold", String.valueOf(gold(u)));
            }
            return o;
        });
        BoxServer.ROUTES.put("user/get_money", CoinRoutes::balance);
        BoxServer.ROUTES.put("Lottery/lottery", r -> BoxServer.ok("成功", data.getAsJsonObject("draw").getAsJsonArray("prizes").deepCopy()));
        BoxServer.ROUTES.put("Lottery/luckyLogs", r -> BoxServer.ok("成功", BoxServer.page(drawLogs, r)));
        BoxServer.ROUTES.put("Lottery/logs", CoinRoutes::myPrizes);
        BoxServer.ROUTES.put("Lottery/doLottery", r -> draw(r, 1));
        BoxServer.ROUTES.put("Lottery/doLottery10", r -> draw(r, 10));
        BoxServer.ROUTES.put("Treasure/index", r -> roundList(r, "recommend"));
        BoxServer.ROUTES.put("Treasure/hotindex", r -> roundList(r, "hot"));
        BoxServer.ROUTES.put("Treasure/completeindex", r -> roundList(r, "complete"));
        BoxServer.ROUTES.put("Treasure/carousel", CoinRoutes::slides);
        BoxServer.ROUTES.put("Treasure/getlog", CoinRoutes::winners);
        BoxServer.ROUTES.put("Treasure/qinfo", CoinRoutes::roundInfo);
        BoxServer.ROUTES.put("Treasure/logs", CoinRoutes::participants);
        BoxServer.ROUTES.put("Treasure/history", CoinRoutes::history);
        BoxServer.ROUTES.put("Treasure/treasure_info", CoinRoutes::winnerInfo);
        BoxServer.ROUTES.put("Treasure/qgetinfo", CoinRoutes::buyInfo);
        BoxServer.ROUTES.put("Treasure/get_treasure", CoinRoutes::buy);
        BoxServer.ROUTES.put("Treasure/user_logs", CoinRoutes::myRecords);
        BoxServer.ROUTES.put("Shop/index", r -> BoxServer.ok("成功", goodsOf("")));
        BoxServer.ROUTES.put("Shop/listgift", r -> BoxServer.ok("成功", BoxServer.page(goodsOf(r.get("type")), r)));
        BoxServer.ROUTES.put("Shop/gift", CoinRoutes::goodsDetail);
        BoxServer.ROUTES.put("Shop/dogift", CoinRoutes::exchangeGoods);
        BoxServer.ROUTES.put("Shop/checkjf", CoinRoutes::score);
        BoxServer.ROUTES.put("Shop/score", CoinRoutes::exchangeRecords);
        BoxServer.ROUTES.put("Shop/addaddress", CoinRoutes::address);
        BoxServer.ROUTES.put("GoldCoin/getcoin", CoinRoutes::score);
        BoxServer.ROUTES.put("GoldCoin/gamelist2", CoinRoutes::exchangeGames);
        BoxServer.ROUTES.put("GoldCoin/exchangeptb4", CoinRoutes::exchangeIntoGame);
        BoxServer.ROUTES.put("Userexpand/getptblog", r -> bill(r, "ptb", true, false));
        BoxServer.ROUTES.put("Userexpand/payptblog", r -> bill(r, "ptb", false, false));
        BoxServer.ROUTES.put("Userexpand/getgoldlog", r -> bill(r, "gold", true, false));
        BoxServer.ROUTES.put("Userexpand/paygoldlog", r -> bill(r, "gold", false, false));
        BoxServer.ROUTES.put("Userexpand/getdjqlog", r -> bill(r, "djq", true, true));
        BoxServer.ROUTES.put("Userexpand/paydjqlog", r -> bill(r, "djq", false, true));
        BoxServer.ROUTES.put("Userexpand/getstarcoinlog", r -> bill(r, "star", true, true));
        BoxServer.ROUTES.put("Userexpand/paystarcoinlog", r -> bill(r, "star", false, true));
        BoxServer.ROUTES.put("Userexpand/getxianjin", r -> bill(r, "rmb", null, true));
        BoxServer.ROUTES.put("Wallet/getlog", r -> bill(r, "wallet", "0".equals(r.get("type2")), false));
    }

    // ---- balance and ledger, shared with the other areas' rewards

    /** The account's gold balance. */
    static int gold(BoxServer.User u) {
        return gold.getOrDefault(u.username, 0);
    }

    /** Adds gold to the account and writes it into the gold ledger. */
    static void earn(BoxServer.User u, int amount, String remark) {
        gold.put(u.username, gold(u) + amount);
        ledger(u, true, amount, remark);
    }

    /** Takes gold from the account; false (and nothing taken) when the balance is short. */
    static boolean spend(BoxServer.User u, int amount, String remark) {
        if (gold(u) < amount) {
            return false;
        }
        gold.put(u.username, gold(u) - amount);
        ledger(u, false, amount, remark);
        return true;
    }

    private static void ledger(BoxServer.User u, boolean add, int amount, String remark) {
        JsonObject entry = new JsonObject();
        entry.addProperty("kind", "gold");
        entry.addProperty("add", add);
        entry.addProperty("screen", 0);
        entry.addProperty("time", now());
        entry.addProperty("money", String.valueOf(amount));
        entry.addProperty("remark", remark);
        bills.computeIfAbsent(u.username, k -> new JsonArray()).add(entry);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The account named by username, else by uid. */
    private static BoxServer.User account(BoxServer.Req r) {
        BoxServer.User u = BoxServer.user(r.get("username"));
        return u != null ? u : BoxServer.userById(r.get("uid"));
    }

    private static JsonObject balance(BoxServer.Req r) {
        BoxServer.User u = account(r);
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        JsonObject c = new JsonObject();
        c.addProperty("gold", String.valueOf(gold(u)));
        return BoxServer.ok("成功", c);
    }

    /** Gold balance as c: Shop/checkjf (a text) and GoldCoin/getcoin ({gold}). */
    private static JsonObject score(BoxServer.Req r) {
        BoxServer.User u = account(r);
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        if (r.path.startsWith("Shop/")) {
            return BoxServer.ok("成功", String.valueOf(gold(u)));
        }
        JsonObject c = new JsonObject();
        c.addProperty("gold", String.valueOf(gold(u)));
        return BoxServer.ok("成功", c);
    }

    // ---- lucky wheel

    /** One draw or ten: takes the cost, picks each prize by weight and pays out its gold. */
    private static JsonObject draw(BoxServer.Req r, int times) {
        BoxServer.User u = account(r);
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        JsonObject draw = data.getAsJsonObject("draw");
        int cost = draw.get(times == 1 ? "cost" : "cost10").getAsInt();
        if (!spend(u, cost, times == 1 ? "幸运大转盘" : "幸运大转盘十连抽")) {
            return BoxServer.fail("金币不足，" + (times == 1 ? "抽奖" : "十连抽") + "需要" + cost + "金币");
        }
        JsonArray won = new JsonArray();
        for (int i = 0; i < times; i++) {
            JsonObject prize = pickPrize(draw.getAsJsonArray("prizes"));
            if (prize.get("gold").getAsInt() > 0) {
                earn(u, prize.get("gold").getAsInt(), "抽奖获得" + prize.get("title").getAsString());
            }
            JsonObject log = new JsonObject();
            log.addProperty("username", u.username);
            log.addProperty("lottery_log_cont", prize.get("title").getAsString() + " " + prize.get("show").getAsString());
            log.addProperty("lottery_log_time", now());
            drawLogs.add(log);
            JsonObject item = new JsonObject();
            item.addProperty("title", prize.get("title").getAsString());
            item.addProperty("pic1", BoxServer.url(prize.get("pic1").getAsString()));
            won.add(item);
        }
        if (times == 1) {
            JsonObject c = new JsonObject();
            c.addProperty("info", won.get(0).getAsJsonObject().get("title").getAsString());
            return BoxServer.ok("抽奖成功", c);
        }
        return BoxServer.ok("抽奖成功", won);
    }

    private static JsonObject pickPrize(JsonArray prizes) {
        int total = 0;
        for (JsonElement p : prizes) {
            total += p.getAsJsonObject().get("weight").getAsInt();
        }
        int roll = random.nextInt(total);
        for (JsonElement p : prizes) {
            roll -= p.getAsJsonObject().get("weight").getAsInt();
            if (roll < 0) {
                return p.getAsJsonObject();
            }
        }
        return prizes.get(0).getAsJsonObject();
    }

    /** The account's own prizes, newest first; CoinDrawActivity counts pagecode from 0. */
    private static JsonObject myPrizes(BoxServer.Req r) {
        BoxServer.User u = account(r);
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        JsonArray mine = new JsonArray();
        for (int i = drawLogs.size() - 1; i >= 0; i--) {
            if (drawLogs.get(i).getAsJsonObject().get("username").getAsString().equals(u.username)) {
                mine.add(drawLogs.get(i));
            }
        }
        int zeroBased;
        try {
            zeroBased = Integer.parseInt(r.get("pagecode"));
        } catch (NumberFormatException e) {
            zeroBased = 0;
        }
        r.p.put("pagecode", String.valueOf(zeroBased + 1));
        return BoxServer.ok("成功", BoxServer.page(mine, r));
    }

    // ---- treasure hunt

    private static JsonObject round(String id) {
        for (JsonObject round : rounds) {
            if (round.get("id").getAsString().equals(id)) {
                return round;
            }
        }
        return null;
    }

    private static int left(JsonObject round) {
        return round.get("total").getAsInt() - round.get("all_num").getAsInt();
    }

    private static boolean running(JsonObject round) {
        return !"-1".equals(round.get("status").getAsString());
    }

    /** Records a purchase of num codes; codes run on from the round's last one. */
    private static JsonObject join(JsonObject round, String username, int num, String day) {
        int first = 10000001 + round.get("all_num").getAsInt();
        JsonObject j = new JsonObject();
        j.addProperty("round", round.get("id").getAsString());
        j.addProperty("username", username);
        j.addProperty("num", num);
        j.addProperty("day", day);
        JsonArray codes = new JsonArray();
        for (int i = 0; i < num; i++) {
            codes.add(String.valueOf(first + i));
        }
        j.add("codes", codes);
        joins.add(j);
        round.addProperty("all_num", round.get("all_num").getAsInt() + num);
        return j;
    }

    /** The account's joins of a round merged into one {num, codes}; num 0 when none. */
    private static JsonObject userJoin(JsonObject round, String username) {
        JsonObject all = new JsonObject();
        JsonArray codes = new JsonArray();
        int num = 0;
        for (JsonObject j : joins) {
            if (j.get("round").getAsString().equals(round.get("id").getAsString())
                    && j.get("username").getAsString().equals(username)) {
                num += j.get("num").getAsInt();
                codes.addAll(j.getAsJsonArray("codes"));
            }
        }
        all.addProperty("num", num);
        all.add("codes", codes);
        return all;
    }

    private static JsonObject roundItem(JsonObject round) {
        JsonObject o = new JsonObject();
        o.add("id", round.get("id"));
        o.add("title", round.get("title"));
        o.add("qishu", round.get("qishu"));
        o.addProperty("index_big_pic", BoxServer.url(round.get("pic").getAsString()));
        o.add("all_num", round.get("all_num"));
        o.add("total", round.get("total"));
        o.add("gold", round.get("gold"));
        return o;
    }

    /** Running rounds: recommended ones, the most bought first, or the fewest left first. */
    private static JsonObject roundList(BoxServer.Req r, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject round : rounds) {
            if (running(round) && (!kind.equals("recommend") || round.get("recommend").getAsBoolean())) {
                list.add(round);
            }
        }
        if (kind.equals("hot")) {
            list.sort(Comparator.comparingInt((JsonObject o) -> -o.get("all_num").getAsInt()));
        } else if (kind.equals("complete")) {
            list.sort(Comparator.comparingInt(CoinRoutes::left));
        }
        JsonArray all = new JsonArray();
        for (JsonObject round : list) {
            all.add(roundItem(round));
        }
        return BoxServer.ok("成功", BoxServer.page(all, r));
    }

    private static JsonObject slides(BoxServer.Req r) {
        JsonArray c = new JsonArray();
        for (JsonObject round : rounds) {
            if (running(round) && round.get("slide").getAsBoolean()) {
                JsonObject s = new JsonObject();
                s.add("id", round.get("id"));
                s.addProperty("pic", BoxServer.url(round.get("pic").getAsString()));
                c.add(s);
            }
        }
        return BoxServer.ok("成功", c);
    }

    private static JsonObject winners(BoxServer.Req r) {
        JsonArray c = new JsonArray();
        for (JsonObject round : rounds) {
            if (!running(round)) {
                JsonObject w = new JsonObject();
                w.addProperty("nickname", BoxServer.user(round.get("winner").getAsString()).nicename);
                w.add("title", round.get("title"));
                w.add("qishu", round.get("qishu"));
                c.add(w);
            }
        }
        return BoxServer.ok("成功", c);
    }

    /** A round as the detail screen shows it, with the asking account's codes. */
    private static JsonObject roundInfo(BoxServer.Req r) {
        JsonObject round = round(r.get("id"));
        if (round == null) {
            return BoxServer.fail("该夺宝不存在");
        }
        BoxServer.User u = account(r);
        JsonObject mine = userJoin(round, u == null ? "" : u.username);
        JsonObject c = new JsonObject();
        c.add("title", round.get("title"));
        c.add("qishu", round.get("qishu"));
        c.addProperty("detail_pic", BoxServer.url(round.get("pic").getAsString()));
        c.add("status", round.get("status"));
        c.add("code", mine.get("codes"));
        c.addProperty("codenum", mine.get("num").getAsString());
        c.add("all_num", round.get("all_num"));
        c.add("total", round.get("total"));
        c.addProperty("treasure_time", round.has("treasure_time") ? round.get("treasure_time").getAsString() : "");
        return BoxServer.ok("成功", c);
    }

    private static JsonObject participants(BoxServer.Req r) {
        JsonObject round = round(r.get("id"));
        if (round == null) {
            return BoxServer.fail("该夺宝不存在");
        }
        JsonArray all = new JsonArray();
        for (int i = joins.size() - 1; i >= 0; i--) {
            JsonObject j = joins.get(i);
            if (j.get("round").getAsString().equals(round.get("id").getAsString())) {
                BoxServer.User u = BoxServer.user(j.get("username").getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("avatar", BoxServer.url(u.avatar));
                o.addProperty("nickname", u.nicename);
                o.addProperty("num", j.get("num").getAsString());
                o.add("day", j.get("day"));
                all.add(o);
            }
        }
        return BoxServer.ok("成功", BoxServer.page(all, r));
    }

    /** Past (drawn) periods of the same prize, newest first. */
    private static JsonObject history(BoxServer.Req r) {
        JsonObject round = round(r.get("id"));
        if (round == null) {
            return BoxServer.fail("该夺宝不存在");
        }
        JsonArray all = new JsonArray();
        for (int i = rounds.size() - 1; i >= 0; i--) {
            JsonObject past = rounds.get(i);
            if (!running(past) && past.get("treasure_id").equals(round.get("treasure_id"))) {
                BoxServer.User w = BoxServer.user(past.get("winner").getAsString());
                JsonObject o = new JsonObject();
                o.add("qishu", past.get("qishu"));
                o.addProperty("avatar", BoxServer.url(w.avatar));
                o.addProperty("nickname", w.nicename);
                o.addProperty("num", userJoin(past, w.username).get("num").getAsString());
                o.add("treasure_code", past.get("treasure_code"));
                o.add("treasure_time", past.get("treasure_time"));
                all.add(o);
            }
        }
        return BoxServer.ok("成功", BoxServer.page(all, r));
    }

    /** The winner of a drawn round. */
    private static JsonObject winnerInfo(BoxServer.Req r) {
        JsonObject round = round(r.get("id"));
        if (round == null) {
            return BoxServer.fail("该夺宝不存在");
        }
        if (running(round)) {
            return BoxServer.fail("尚未开奖");
        }
        BoxServer.User w = BoxServer.user(round.get("winner").getAsString());
        JsonObject c = new JsonObject();
        c.addProperty("avatar", BoxServer.url(w.avatar));
        c.addProperty("user_nicename", w.nicename);
        c.add("treasure_code", round.get("treasure_code"));
        c.add("treasure_qishu", round.get("qishu"));
        c.addProperty("count", userJoin(round, w.username).get("num").getAsString());
        return BoxServer.ok("成功", c);
    }

    /** What the buy dialog shows: price, limit, codes left and the account's gold. */
    private static JsonObject buyInfo(BoxServer.Req r) {
        BoxServer.User u = account(r);
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        JsonObject round = round(r.get("id"));
        if (round == null || !running(round)) {
            return BoxServer.fail("该夺宝已结束");
        }
        JsonObject c = new JsonObject();
        c.add("id", round.get("id"));
        c.add("treasure_id", round.get("treasure_id"));
        c.add("title", round.get("title"));
        c.add("qishu", round.get("qishu"));
        c.add("total", round.get("total"));
        c.add("num", round.get("all_num"));
        c.add("max", round.get("max"));
        c.add("gold", round.get("gold"));
        c.addProperty("detail_pic", BoxServer.url(round.get("pic").getAsString()));
        c.add("content", round.get("content"));
        c.addProperty("usergold", gold(u));
        return BoxServer.ok("成功", c);
    }

    /** Buys count codes of a running round; the one that fills it draws the winner. */
    private static JsonObject buy(BoxServer.Req r) {
        BoxServer.User u = account(r);
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        JsonObject round = round(r.get("id"));
        if (round == null || !running(round)) {
            return BoxServer.fail("该夺宝已结束");
        }
        int count;
        try {
            count = Integer.parseInt(r.get("count"));
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count <= 0) {
            return BoxServer.fail("请选择购买数量");
        }
        if (count > left(round)) {
            return BoxServer.fail("本期仅剩" + left(round) + "个夺宝码");
        }
        if (userJoin(round, u.username).get("num").getAsInt() + count > round.get("max").getAsInt()) {
            return BoxServer.fail("每人每期限购" + round.get("max").getAsString() + "个");
        }
        if (!spend(u, count * round.get("gold").getAsInt(), "金币夺宝" + round.get("title").getAsString())) {
            return BoxServer.fail("金币不足");
        }
        JsonObject j = join(round, u.username, count, now());
        if (left(round) == 0) {
            List<JsonObject> ofRound = new ArrayList<>();
            List<String> codes = new ArrayList<>();
            for (JsonObject other : joins) {
                if (other.get("round").equals(j.get("round"))) {
                    for (JsonElement code : other.getAsJsonArray("codes")) {
                        ofRound.add(other);
                        codes.add(code.getAsString());
                    }
                }
            }
            int lucky = random.nextInt(codes.size());
            round.addProperty("status", "-1");
            round.addProperty("winner", ofRound.get(lucky).get("username").getAsString());
            round.addProperty("treasure_code", codes.get(lucky));
            round.addProperty("treasure_time", now());
            round.addProperty("treasure", "DB" + round.get("qishu").getAsString() + "-" + (1000 + random.nextInt(9000)));
        }
        JsonObject c = new JsonObject();
        c.add("title", round.get("title"));
        c.add("qihao", round.get("qishu"));
        c.add("codelists", j.get("codes"));
        c.addProperty("countcodelists", String.valueOf(count));
        return BoxServer.ok("购买成功", c);
    }

    /** The account's rounds: status 0 all, 1 running, 2 won, 3 not won (flag 2, 3, 1). */
    private static JsonObject myRecords(BoxServer.Req r) {
        BoxServer.User u = account(r);
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        String[] flags = {"", "2", "3", "1"};
        int status;
        try {
            status = Integer.parseInt(r.get("status"));
        } catch (NumberFormatException e) {
            status = 0;
        }
        JsonArray all = new JsonArray();
        for (int i = rounds.size() - 1; i >= 0; i--) {
            JsonObject round = rounds.get(i);
            JsonObject mine = userJoin(round, u.username);
            if (mine.get("num").getAsInt() == 0) {
                continue;
            }
            boolean won = !running(round) && round.get("winner").getAsString().equals(u.username);
            String flag = running(round) ? "2" : won ? "3" : "1";
            if (status > 0 && status < flags.length && !flags[status].equals(flag)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("id", round.get("id"));
            o.add("qid", round.get("id"));
            o.add("title", round.get("title"));
            o.add("qishu", round.get("qishu"));
            o.addProperty("index_big_pic", BoxServer.url(round.get("pic").getAsString()));
            o.addProperty("index_small_pic", BoxServer.url(round.get("pic").getAsString()));
            o.addProperty("my_num", mine.get("num").getAsString());
            o.addProperty("time", round.has("treasure_time") ? round.get("treasure_time").getAsString() : "未开奖");
            o.addProperty("flag", flag);
            o.addProperty("treasure", won ? round.get("treasure").getAsString() : "");
            all.add(o);
        }
        return BoxServer.ok(all.size() == 0 ? "暂无夺宝记录" : "成功", BoxServer.page(all, r));
    }

    // ---- mall

    private static JsonObject goods(String gid) {
        for (JsonObject g : goods) {
            if (g.get("gid").getAsString().equals(gid)) {
                return g;
            }
        }
        return null;
    }

    private static JsonObject goodsItem(JsonObject g) {
        JsonObject o = new JsonObject();
        o.add("gid", g.get("gid"));
        o.add("name", g.get("name"));
        o.addProperty("image", BoxServer.url(g.get("image").getAsString()));
        o.add("price", g.get("price"));
        o.addProperty("quantity", g.get("quantity").getAsString());
        o.add("details", g.get("details"));
        return o;
    }

    /** Goods of a type ("1" virtual, "2" real); all goods for an empty type. */
    private static JsonArray goodsOf(String type) {
        JsonArray all = new JsonArray();
        for (JsonObject g : goods) {
            if (type.isEmpty() || g.get("type").getAsString().equals(type)) {
                all.add(goodsItem(g));
            }
        }
        return all;
    }

    private static JsonObject goodsDetail(BoxServer.Req r) {
        JsonObject g = goods(r.get("gid"));
        if (g == null) {
            return BoxServer.fail("商品不存在");
        }
        JsonArray c = new JsonArray();
        c.add(goodsItem(g));
        return BoxServer.ok("成功", c);
    }

    /** Exchanges one of the goods for its price: virtual goods hand out a code from the stock. */
    private static JsonObject exchangeGoods(BoxServer.Req r) {
        BoxServer.User u = account(r);
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        JsonObject g = goods(r.get("gid"));
        if (g == null) {
            return BoxServer.fail("商品不存在");
        }
        JsonArray codes = g.getAsJsonArray("codes");
        if (g.get("quantity").getAsInt() <= 0 || (codes != null && codes.size() == 0)) {
            return BoxServer.fail("库存不足");
        }
        if (!spend(u, g.get("price").getAsInt(), "商城兑换" + g.get("name").getAsString())) {
            return BoxServer.fail("金币不足，无法兑换");
        }
        g.addProperty("quantity", g.get("quantity").getAsInt() - 1);
        JsonObject rec = new JsonObject();
        rec.addProperty("username", u.username);
        rec.addProperty("lid", String.valueOf(++nextLid));
        rec.addProperty("orderid", "SH" + System.currentTimeMillis() % 100000000 + nextLid);
        rec.add("gid", g.get("gid"));
        rec.addProperty("integral_number", codes == null ? "" : codes.remove(0).getAsString());
        rec.addProperty("receive_time", now());
        rec.addProperty("realname", "");
        rec.addProperty("tel", "");
        rec.addProperty("address", "");
        records.add(rec);
        return BoxServer.ok(codes == null ? "兑换成功，请在兑换记录中填写收货地址" : "兑换成功，礼包码已放入兑换记录", null);
    }

    private static JsonObject exchangeRecords(BoxServer.Req r) {
        BoxServer.User u = account(r);
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        JsonArray all = new JsonArray();
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject rec = records.get(i);
            if (!rec.get("username").getAsString().equals(u.username)) {
                continue;
            }
            JsonObject g = goods(rec.get("gid").getAsString());
            JsonObject o = rec.deepCopy();
            o.remove("username");
            o.add("name", g.get("name"));
            o.addProperty("image", BoxServer.url(g.get("image").getAsString()));
            o.add("price", g.get("price"));
            o.add("type", g.get("type"));
            o.addProperty("status", rec.get("address").getAsString().isEmpty() ? "待填写地址" : "待发货");
            all.add(o);
        }
        JsonObject page = BoxServer.page(all, r);
        page.addProperty("now_page", page.get("now_page").getAsString());
        page.addProperty("total_page", page.get("total_page").getAsString());
        return BoxServer.ok("成功", page);
    }

    /** The delivery address of one of the account's exchange records of real goods. */
    private static JsonObject address(BoxServer.Req r) {
        BoxServer.User u = account(r);
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        for (JsonObject rec : records) {
            if (rec.get("lid").getAsString().equals(r.get("lid")) && rec.get("username").getAsString().equals(u.username)) {
                if (r.get("realname").isEmpty() || r.get("tel").isEmpty() || r.get("address").isEmpty()) {
                    return BoxServer.fail("请填写完整的收货信息");
                }
                rec.addProperty("realname", r.get("realname"));
                rec.addProperty("tel", r.get("tel"));
                rec.addProperty("address", r.get("address"));
                return BoxServer.ok("收货地址已保存", null);
            }
        }
        return BoxServer.fail("兑换记录不存在");
    }

    // ---- coins into a game

    private static JsonObject exchangeGames(BoxServer.Req r) {
        JsonArray c = new JsonArray();
        for (JsonElement e : BoxServer.data.getAsJsonArray("games")) {
            JsonObject g = new JsonObject();
            g.add("id", e.getAsJsonObject().get("id"));
            g.add("gamename", e.getAsJsonObject().get("gamename"));
            c.add(g);
        }
        return BoxServer.ok("成功", c);
    }

    /** number gold coins into game gid, ten coins a platform coin of that game. */
    private static JsonObject exchangeIntoGame(BoxServer.Req r) {
        BoxServer.User u = account(r);
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        String game = null;
        for (JsonElement e : BoxServer.data.getAsJsonArray("games")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(r.get("gid"))) {
                game = e.getAsJsonObject().get("gamename").getAsString();
            }
        }
        if (game == null) {
            return BoxServer.fail("请选择要兑换的游戏");
        }
        int number;
        try {
            number = Integer.parseInt(r.get("number"));
        } catch (NumberFormatException e) {
            number = 0;
        }
        if (number < 10 || number % 10 != 0) {
            return BoxServer.fail("兑换数量须为10的倍数");
        }
        if (!spend(u, number, "兑换到" + game)) {
            return BoxServer.fail("金币不足");
        }
        return BoxServer.ok("兑换成功，" + game + "获得" + number / 10 + "平台币", null);
    }

    // ---- bills

    /** The account's entries of one ledger, newest first; add null takes both ways, byScreen filters on screen. */
    private static JsonObject bill(BoxServer.Req r, String kind, Boolean add, boolean byScreen) {
        BoxServer.User u = account(r);
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        JsonArray mine = bills.getOrDefault(u.username, new JsonArray());
        JsonArray all = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject e = mine.get(i).getAsJsonObject();
            if (e.get("kind").getAsString().equals(kind)
                    && (add == null || e.get("add").getAsBoolean() == add)
                    && (!byScreen || e.get("screen").getAsString().equals(r.get("screen")))) {
                JsonObject o = new JsonObject();
                o.add("time", e.get("time"));
                o.add("money", e.get("money"));
                o.add("remark", e.get("remark"));
                all.add(o);
            }
        }
        return BoxServer.ok("成功", BoxServer.page(all, r));
    }
}
