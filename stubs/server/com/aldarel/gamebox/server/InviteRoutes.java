// Part of the backend stand-in (stubs/server): invite and rebate endpoints (invite summary, share text, invite records and income; rebate applications).
package com.aldarel.gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Invites: each invited user and each income entry names the inviter's uid in invite.json.
 * Rebates: a user's recharges can be applied for once (a rejected application may be sent again);
 * the applications are kept here in memory, starting from the records in invite.json.
 */
class InviteRoutes {

    private static JsonObject data;
    private static JsonArray records;

    static void register() {
        data = BoxServer.json("invite.json");
        records = data.getAsJsonArray("records").deepCopy();
        BoxServer.ROUTES.put("Invited/getlist", InviteRoutes::summary);
        BoxServer.ROUTES.put("welcome/about", InviteRoutes::share);
        BoxServer.ROUTES.put("invited/invitedrecord", r -> list("invites", r));
        BoxServer.ROUTES.put("invited/invited_gold", r -> list("income", r));
        BoxServer.ROUTES.put("gm/checkFanli", InviteRoutes::rebates);
        BoxServer.ROUTES.put("gm/listFanli", InviteRoutes::rebateRecords);
        BoxServer.ROUTES.put("gm/applyFanli", InviteRoutes::apply);
    }

    // ---- invite ----

    /** How many users uid invited and the gold they brought in. */
    private static JsonObject summary(BoxServer.Req r) {
        BoxServer.User u = BoxServer.userById(r.get("uid"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        int gold = 0;
        for (JsonElement e : of("income", u.id)) {
            gold += e.getAsJsonObject().get("gold").getAsInt();
        }
        JsonObject c = new JsonObject();
        c.addProperty("number", String.valueOf(of("invites", u.id).size()));
        c.addProperty("money", String.valueOf(gold));
        return BoxServer.ok("成功", c);
    }

    private static JsonObject share(BoxServer.Req r) {
        JsonObject c = data.getAsJsonObject("share").deepCopy();
        c.addProperty("img", BoxServer.url(c.get("img").getAsString()));
        return BoxServer.ok("成功", c);
    }

    /** A page of uid's entries of the named list; an unknown uid is refused with an empty page. */
    private static JsonObject list(String name, BoxServer.Req r) {
        BoxServer.User u = BoxServer.userById(r.get("uid"));
        JsonObject o = u == null ? BoxServer.fail("请先登录") : BoxServer.ok("成功", null);
        o.add("c", BoxServer.page(u == null ? new JsonArray() : of(name, u.id), r));
        return o;
    }

    private static JsonArray of(String name, String uid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(name)) {
            if (uid.equals(e.getAsJsonObject().get("uid").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    // ---- rebate ----

    /** The user's recharges with no application yet (a rejected one is sent again from the records). */
    private static JsonObject rebates(BoxServer.Req r) {
        BoxServer.User u = BoxServer.user(r.get("username"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        JsonArray c = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("recharges")) {
            JsonObject charge = e.getAsJsonObject();
            if (u.username.equals(charge.get("username").getAsString())
                    && record(u.username, charge.get("gid").getAsString(), charge.get("date").getAsString()) == null) {
                JsonObject item = withGame(charge.get("gid").getAsString());
                item.add("user_amount", charge.get("money"));
                item.add("date", charge.get("date"));
                c.add(item);
            }
        }
        return BoxServer.ok("成功", c);
    }

    /** The user's applications, newest first; a = "-1" for an unknown user (the screen checks that). */
    private static JsonObject rebateRecords(BoxServer.Req r) {
        BoxServer.User u = BoxServer.user(r.get("username"));
        if (u == null) {
            JsonObject o = BoxServer.fail("请先登录");
            o.addProperty("a", "-1");
            return o;
        }
        JsonArray c = new JsonArray();
        for (JsonElement e : records) {
            JsonObject record = e.getAsJsonObject();
            if (u.username.equals(record.get("username").getAsString())) {
                JsonObject item = withGame(record.get("gid").getAsString());
                for (String key : new String[]{"money", "time", "uptime", "state", "ext_pt"}) {
                    item.add(key, record.get(key));
                }
                c.add(item);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = c.size() - 1; i >= 0; i--) {
            newestFirst.add(c.get(i));
        }
        return BoxServer.ok("成功", newestFirst);
    }

    /** Applies for the rebate of one recharge (username, gid, time) with the zone and role. */
    private static JsonObject apply(BoxServer.Req r) {
        BoxServer.User u = BoxServer.user(r.get("username"));
        String gid = r.get("gid");
        String time = r.get("time");
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        JsonObject charge = null;
        for (JsonElement e : data.getAsJsonArray("recharges")) {
            JsonObject o = e.getAsJsonObject();
            if (u.username.equals(o.get("username").getAsString()) && gid.equals(o.get("gid").getAsString())
                    && time.equals(o.get("date").getAsString())) {
                charge = o;
            }
        }
        if (charge == null) {
            return BoxServer.fail("没有找到这笔充值");
        }
        if (r.get("servername").isEmpty() || r.get("rolename").isEmpty()) {
            return BoxServer.fail("请填写区服和角色名");
        }
        JsonObject old = record(u.username, gid, time);
        if (old != null && !"-1".equals(old.get("state").getAsString())) {
            return BoxServer.fail("这笔充值已申请过返利");
        }
        if (old != null) {
            records.remove(old);
        }
        JsonObject record = new JsonObject();
        record.addProperty("username", u.username);
        record.addProperty("gid", gid);
        record.add("money", charge.get("money"));
        record.addProperty("time", time);
        record.addProperty("uptime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        record.addProperty("state", "0");
        for (String key : new String[]{"servername", "roleid", "rolename"}) {
            record.addProperty(key, r.get(key));
        }
        record.addProperty("ext_pt", r.get("ext"));
        records.add(record);
        return BoxServer.ok("返利申请已提交，请等待审核", null);
    }

    private static JsonObject record(String username, String gid, String time) {
        for (JsonElement e : records) {
            JsonObject o = e.getAsJsonObject();
            if (username.equals(o.get("username").getAsString()) && gid.equals(o.get("gid").getAsString())
                    && time.equals(o.get("time").getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** gid, gamename, image (absolute) and the rebate rule of a game of data.json. */
    private static JsonObject withGame(String gid) {
        for (JsonElement e : BoxServer.data.getAsJsonArray("games")) {
            JsonObject game = e.getAsJsonObject();
            if (gid.equals(game.get("id").getAsString())) {
                JsonObject item = new JsonObject();
                item.addProperty("gid", gid);
                item.add("gamename", game.get("gamename"));
                item.addProperty("image", BoxServer.url(game.get("pic1").getAsString()));
                item.add("addition", data.getAsJsonObject("additions").get(gid));
                return item;
            }
        }
        throw new IllegalStateException("invite.json names an unknown game " + gid);
    }
}
