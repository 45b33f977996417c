// Part of the backend stand-in (stubs/server): task and daily sign-in endpoints.
package com.aldarel.gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Daily, novice and achievement tasks (finished "-1" open, "0" done and claimable, "1" claimed),
 * trial-play tasks ("-1" open, "0" accepted, "1" played and claimable, "2" claimed) and the daily
 * sign-in calendar, where a second sign-in the same day is refused and a missed day may be made
 * up by a VIP while make-ups are left. Rewards are gold, paid through CoinRoutes.
 */
class TaskRoutes {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM-dd");
    private static JsonObject data;
    /** account -> task id -> finished. */
    private static final Map<String, Map<String, String>> progress = new HashMap<>();
    /** account -> trial tid -> {finished, finish_time}. */
    private static final Map<String, Map<String, JsonObject>> trials = new HashMap<>();
    private static final Map<String, Set<LocalDate>> signed = new HashMap<>();
    private static final Map<String, Integer> makeupsUsed = new HashMap<>();

    static void register() {
        data = BoxServer.json("task.json");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("progress").entrySet()) {
            Map<String, String> states = new HashMap<>();
            for (Map.Entry<String, JsonElement> s : e.getValue().getAsJsonObject().entrySet()) {
                states.put(s.getKey(), s.getValue().getAsString());
            }
            progress.put(e.getKey(), states);
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("trial_progress").entrySet()) {
            Map<String, JsonObject> states = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> s : e.getValue().getAsJsonObject().entrySet()) {
                states.put(s.getKey(), s.getValue().getAsJsonObject().deepCopy());
            }
            trials.put(e.getKey(), states);
        }
        LocalDate today = LocalDate.now();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("sign").getAsJsonObject("signed").entrySet()) {
            Set<LocalDate> days = new HashSet<>();
            for (JsonElement back : e.getValue().getAsJsonArray()) {
                days.add(today.minusDays(back.getAsInt()));
            }
            signed.put(e.getKey(), days);
        }

        BoxServer.ROUTES.put("Task/daily", r -> tasks(r, 1));
        BoxServer.ROUTES.put("Task/Junior", r -> tasks(r, 2));
        BoxServer.ROUTES.put("Task/medal", r -> tasks(r, 3));
        BoxServer.ROUTES.put("Task/achieve", TaskRoutes::claim);
        BoxServer.ROUTES.put("Task/Trial", TaskRoutes::trialList);
        BoxServer.ROUTES.put("Task/trialInfo", TaskRoutes::trialInfo);
        BoxServer.ROUTES.put("Task/getTrial", TaskRoutes::acceptTrial);
        BoxServer.ROUTES.put("Task/achieveTrial", TaskRoutes::claimTrial);
        BoxServer.ROUTES.put("Task/logInfo", TaskRoutes::trialRecords);
        BoxServer.ROUTES.put("Vipqiandao/getday", TaskRoutes::calendar);
        BoxServer.ROUTES.put("Vipqiandao/qiandao", TaskRoutes::signIn);
    }

    // ---- daily, novice and achievement tasks

    private static Map<String, String> progress(BoxServer.User u) {
        return progress.computeIfAbsent(u.username, k -> new HashMap<>());
    }

    private static JsonObject tasks(BoxServer.Req r, int kind) {
        BoxServer.User u = BoxServer.user(r.get("username"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        JsonArray c = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("kind").getAsInt() == kind) {
                JsonObject o = t.deepCopy();
                o.remove("kind");
                o.addProperty("finished", progress(u).getOrDefault(t.get("id").getAsString(), "-1"));
                c.add(o);
            }
        }
        return BoxServer.ok("成功", c);
    }

    /** Pays a finished task's reward once; an open task can't be claimed. */
    private static JsonObject claim(BoxServer.Req r) {
        BoxServer.User u = BoxServer.user(r.get("username"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsString().equals(r.get("id")) && t.get("tid").getAsString().equals(r.get("tid"))) {
                String state = progress(u).getOrDefault(r.get("id"), "-1");
                if (state.equals("1")) {
                    return BoxServer.fail("奖励已领取");
                }
                if (!state.equals("0")) {
                    return BoxServer.fail("任务未完成，无法领取奖励");
                }
                progress(u).put(r.get("id"), "1");
                CoinRoutes.earn(u, t.get("score").getAsInt(), "任务奖励：" + t.get("title").getAsString());
                return BoxServer.ok("领取成功，获得" + t.get("score").getAsString() + "金币", null);
            }
        }
        return BoxServer.fail("任务不存在");
    }

    /** Marks the task with tid done (open -> claimable) for the account, as its action happens. */
    private static void done(BoxServer.User u, String tid) {
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("tid").getAsString().equals(tid)) {
                progress(u).putIfAbsent(t.get("id").getAsString(), "0");
            }
        }
    }

    // ---- trial-play tasks

    private static JsonObject trial(String tid) {
        for (JsonElement e : data.getAsJsonArray("trials")) {
            if (e.getAsJsonObject().get("tid").getAsString().equals(tid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The account's state of a trial, {finished, finish_time}; "-1" when not accepted or no account. */
    private static JsonObject trialState(BoxServer.User u, String tid) {
        JsonObject s = u == null ? null : trials.computeIfAbsent(u.username, k -> new LinkedHashMap<>()).get(tid);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("finished", "-1");
            s.addProperty("finish_time", "");
        }
        return s;
    }

    private static JsonObject trialItem(JsonObject t, BoxServer.User u) {
        JsonObject o = new JsonObject();
        o.add("tid", t.get("tid"));
        o.add("title", t.get("title"));
        o.addProperty("pic", BoxServer.url(t.get("pic").getAsString()));
        o.add("timeString", t.get("timeString"));
        o.add("score", t.get("score"));
        o.add("finished", trialState(u, t.get("tid").getAsString()).get("finished"));
        return o;
    }

    /** c.aa[0] the new trials, c.aa[1] one page (key "page") of all trials. */
    private static JsonObject trialList(BoxServer.Req r) {
        BoxServer.User u = BoxServer.user(r.get("username"));
        JsonArray fresh = new JsonArray();
        JsonArray all = new JsonArray();
        int people = 0;
        for (JsonElement e : data.getAsJsonArray("trials")) {
            JsonObject t = e.getAsJsonObject();
            people += t.get("people").getAsInt();
            all.add(trialItem(t, u));
            if (t.get("new").getAsBoolean()) {
                fresh.add(trialItem(t, u));
            }
        }
        r.p.put("pagecode", r.get("page"));
        JsonObject page = BoxServer.page(all, r);
        JsonArray aa = new JsonArray();
        aa.add(fresh);
        aa.add(page.get("lists"));
        JsonObject c = new JsonObject();
        c.addProperty("people", String.valueOf(people));
        c.add("aa", aa);
        c.add("page", page.get("now_page"));
        c.add("totalPage", page.get("total_page"));
        return BoxServer.ok("成功", c);
    }

    private static JsonObject trialInfo(BoxServer.Req r) {
        JsonObject t = trial(r.get("tid"));
        if (t == null) {
            return BoxServer.fail("任务不存在");
        }
        String gid = t.get("gameid").getAsString();
        JsonObject c = new JsonObject();
        c.addProperty("gameid", gid);
        for (JsonElement g : BoxServer.data.getAsJsonArray("games")) {
            if (g.getAsJsonObject().get("id").getAsString().equals(gid)) {
                c.add("gamename", g.getAsJsonObject().get("gamename"));
            }
        }
        c.addProperty("pic", BoxServer.url(t.get("pic").getAsString()));
        c.add("fuli", t.get("fuli"));
        c.addProperty("people", t.get("people").getAsString());
        c.add("timeString", t.get("timeString"));
        c.add("taskString", t.get("taskString"));
        c.add("score", t.get("score"));
        c.add("rule", t.get("rule"));
        c.add("finished", trialState(BoxServer.user(r.get("username")), t.get("tid").getAsString()).get("finished"));
        return BoxServer.ok("成功", c);
    }

    private static JsonObject acceptTrial(BoxServer.Req r) {
        BoxServer.User u = BoxServer.user(r.get("username"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        if (trial(r.get("tid")) == null) {
            return BoxServer.fail("任务不存在");
        }
        if (!trialState(u, r.get("tid")).get("finished").getAsString().equals("-1")) {
            return BoxServer.fail("已领取过该任务");
        }
        JsonObject s = new JsonObject();
        s.addProperty("finished", "0");
        s.addProperty("finish_time", "");
        trials.get(u.username).put(r.get("tid"), s);
        return BoxServer.ok("领取任务成功，快去试玩吧", null);
    }

    /** Pays a played trial's reward once; an accepted but unplayed trial can't be claimed. */
    private static JsonObject claimTrial(BoxServer.Req r) {
        BoxServer.User u = BoxServer.user(r.get("username"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        JsonObject t = trial(r.get("tid"));
        if (t == null) {
            return BoxServer.fail("任务不存在");
        }
        JsonObject s = trialState(u, r.get("tid"));
        switch (s.get("finished").getAsString()) {
            case "1":
                s.addProperty("finished", "2");
                s.addProperty("finish_time", CoinRoutes.now());
                CoinRoutes.earn(u, t.get("score").getAsInt(), "试玩奖励：" + t.get("title").getAsString());
                return BoxServer.ok("领取成功，获得" + t.get("score").getAsString() + "金币", null);
            case "2":
                return BoxServer.fail("奖励已领取");
            default:
                return BoxServer.fail("任务未完成，无法领取奖励");
        }
    }

    /** The account's accepted trials, paged by "page"; totalPage as text. */
    private static JsonObject trialRecords(BoxServer.Req r) {
        BoxServer.User u = BoxServer.user(r.get("username"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        JsonArray all = new JsonArray();
        for (Map.Entry<String, JsonObject> e : trials.computeIfAbsent(u.username, k -> new LinkedHashMap<>()).entrySet()) {
            JsonObject t = trial(e.getKey());
            JsonObject o = trialItem(t, u);
            o.remove("timeString");
            o.add("finish_time", e.getValue().get("finish_time"));
            all.add(o);
        }
        r.p.put("pagecode", r.get("page"));
        JsonObject page = BoxServer.page(all, r);
        JsonObject c = new JsonObject();
        c.add("logInfo", page.get("lists"));
        c.addProperty("totalPage", page.get("total_page").getAsString());
        return BoxServer.ok("成功", c);
    }

    // ---- daily sign-in

    private static Set<LocalDate> signed(BoxServer.User u) {
        return signed.computeIfAbsent(u.username, k -> new HashSet<>());
    }

    static boolean signedToday(BoxServer.User u) {
        return signed(u).contains(LocalDate.now());
    }

    /** Whether the account has played one of its accepted trials (claimed or not). */
    static boolean playedTrial(BoxServer.User u) {
        for (JsonObject s : trials.computeIfAbsent(u.username, k -> new LinkedHashMap<>()).values()) {
            if (!s.get("finished").getAsString().equals("0")) {
                return true;
            }
        }
        return false;
    }

    private static int makeupsLeft(BoxServer.User u) {
        return data.getAsJsonObject("sign").get("makeups").getAsInt() - makeupsUsed.getOrDefault(u.username, 0);
    }

    /** The last 31 days up to today, under "data" (SignTimeResult has no a/b/c). */
    private static JsonObject calendar(BoxServer.Req r) {
        BoxServer.User u = BoxServer.user(r.get("username"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        int gold = data.getAsJsonObject("sign").get("gold").getAsInt();
        Set<LocalDate> days = signed(u);
        LocalDate today = LocalDate.now();
        JsonArray list = new JsonArray();
        for (int back = 30; back >= 0; back--) {
            LocalDate day = today.minusDays(back);
            JsonObject o = new JsonObject();
            o.addProperty("date", day.format(DAY));
            o.addProperty("total_date", day.toString());
            o.addProperty("gold", days.contains(day) ? gold : 0);
            o.addProperty("checkday", days.contains(day) ? 1 : 0);
            list.add(o);
        }
        int lianxu = 0;
        for (LocalDate day = days.contains(today) ? today : today.minusDays(1); days.contains(day); day = day.minusDays(1)) {
            lianxu++;
        }
        JsonObject d = new JsonObject();
        d.add("data", list);
        d.addProperty("lianxu", String.valueOf(lianxu));
        d.addProperty("leiji", String.valueOf(days.size()));
        d.addProperty("buqian", String.valueOf(makeupsLeft(u)));
        d.addProperty("mygold", String.valueOf(CoinRoutes.gold(u)));
        d.addProperty("jinrigold", String.valueOf(gold));
        d.addProperty("vip", VipRoutes.isVip(u) ? 1 : 0);
        JsonObject o = BoxServer.ok("成功", null);
        o.add("data", d);
        return o;
    }

    /** Signs today, or makes up a missed day of the last 30 (VIP only, while make-ups are left). */
    private static JsonObject signIn(BoxServer.Req r) {
        BoxServer.User u = BoxServer.user(r.get("username"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        LocalDate today = LocalDate.now();
        LocalDate day;
        try {
            day = LocalDate.parse(r.get("time"));
        } catch (DateTimeParseException e) {
            return BoxServer.fail("签到日期不正确");
        }
        if (day.isAfter(today) || day.isBefore(today.minusDays(30))) {
            return BoxServer.fail("签到日期不正确");
        }
        if (signed(u).contains(day)) {
            return BoxServer.fail(day.equals(today) ? "今日已签到，明天再来吧" : "该日已签到");
        }
        if (!day.equals(today)) {
            if (!VipRoutes.isVip(u)) {
                return BoxServer.fail("补签为VIP特权");
            }
            if (makeupsLeft(u) <= 0) {
                return BoxServer.fail("本月补签次数已用完");
            }
            makeupsUsed.merge(u.username, 1, Integer::sum);
        }
        signed(u).add(day);
        int gold = data.getAsJsonObject("sign").get("gold").getAsInt();
        CoinRoutes.earn(u, gold, day.equals(today) ? "每日签到" : "补签" + day);
        done(u, "16");
        return BoxServer.ok("签到成功，获得" + gold + "金币", null);
    }
}
