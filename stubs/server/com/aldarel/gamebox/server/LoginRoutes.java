// Part of the backend stand-in (stubs/server): login and account security endpoints (forgotten password, phone bind, nickname, real name, QQ).
package com.aldarel.gamebox.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The account and security page and the forgotten password: the user's phone, nickname and
 * password live in BoxServer's users; the QQ number and the real-name record per user id here.
 * SMS codes are the ones BoxServer's user/yzm sent.
 */
class LoginRoutes {

    private static final String PASSWORD_RULE = "[A-Za-z0-9]{6,12}";

    private static final Map<String, String> qq = new LinkedHashMap<>();
    private static final Map<String, JsonObject> realnames = new LinkedHashMap<>();

    static void register() {
        JsonObject data = BoxServer.json("login.json");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("qq").entrySet()) {
            qq.put(e.getKey(), e.getValue().getAsString());
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("realname").entrySet()) {
            realnames.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        BoxServer.ROUTES.put("user/forgetPassword", LoginRoutes::forgetPassword);
        BoxServer.ROUTES.put("user/phoneBangState", LoginRoutes::bindState);
        BoxServer.ROUTES.put("user/phoneBinding", LoginRoutes::bindPhone);
        BoxServer.ROUTES.put("user/jieBinding", LoginRoutes::unbindPhone);
        BoxServer.ROUTES.put("user/setName", LoginRoutes::setName);
        BoxServer.ROUTES.put("user/is_check", LoginRoutes::realName);
        BoxServer.ROUTES.put("user/idcheck", LoginRoutes::checkId);
        BoxServer.ROUTES.put("Userexpand/setqq", LoginRoutes::setQq);
    }

    /** New password for the account bound to the phone, with the code sent to that phone. */
    private static JsonObject forgetPassword(BoxServer.Req r) {
        String phone = r.get("phone");
        String password = r.get("password");
        BoxServer.User u = BoxServer.user(phone);
        if (u == null || !phone.equals(u.phone)) {
            return BoxServer.fail("该手机号未绑定账号");
        }
        if (!r.get("yzm").equals(BoxServer.smsCode(phone))) {
            return BoxServer.fail("验证码错误");
        }
        if (!password.matches(PASSWORD_RULE)) {
            return BoxServer.fail("密码只能由6到12位英文或数字组成");
        }
        if (!password.equals(r.get("repassword"))) {
            return BoxServer.fail("两次输入的密码不一致");
        }
        u.password = password;
        return BoxServer.ok("密码修改成功", null);
    }

    /** Phone, real-name and QQ state of account uid; a = "-1" for an unknown account. */
    private static JsonObject bindState(BoxServer.Req r) {
        BoxServer.User u = BoxServer.userById(r.get("uid"));
        if (u == null) {
            JsonObject o = BoxServer.fail("请先登录");
            o.addProperty("a", "-1");
            return o;
        }
        JsonObject c = new JsonObject();
        c.addProperty("state", u.phone == null || u.phone.isEmpty() ? 0 : 1);
        c.addProperty("check", realnames.containsKey(u.id) ? 1 : 0);
        c.addProperty("phoneNumber", u.phone == null ? "" : u.phone);
        c.addProperty("qq", qq.getOrDefault(u.id, ""));
        return BoxServer.ok("成功", c);
    }

    private static JsonObject bindPhone(BoxServer.Req r) {
        BoxServer.User u = BoxServer.userById(r.get("uid"));
        String phone = r.get("phone");
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        if (!phone.matches("1\\d{10}")) {
            return BoxServer.fail("手机号码格式不正确");
        }
        if (!r.get("yzm").equals(BoxServer.smsCode(phone))) {
            return BoxServer.fail("验证码错误");
        }
        BoxServer.User other = BoxServer.user(phone);
        if (other != null && other != u) {
            return BoxServer.fail("该手机号已被绑定");
        }
        u.phone = phone;
        return BoxServer.ok("绑定成功", null);
    }

    /** Unbinds with the code that user/yzm sent for the account ("uid:ID"). */
    private static JsonObject unbindPhone(BoxServer.Req r) {
        BoxServer.User u = BoxServer.userById(r.get("uid"));
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        if (u.phone == null || u.phone.isEmpty()) {
            return BoxServer.fail("未绑定手机");
        }
        if (!r.get("yzm").equals(BoxServer.smsCode("uid:" + u.id))) {
            return BoxServer.fail("验证码错误");
        }
        u.phone = "";
        return BoxServer.ok("解绑成功", null);
    }

    private static JsonObject setName(BoxServer.Req r) {
        BoxServer.User u = BoxServer.userById(r.get("uid"));
        String name = r.get("name");
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        if (name.isEmpty() || name.length() > 12) {
            return BoxServer.fail("昵称须为1到12个字");
        }
        u.nicename = name;
        return BoxServer.ok("修改成功", null);
    }

    /** The stored real-name record, or a refusal when the account has none. */
    private static JsonObject realName(BoxServer.Req r) {
        JsonObject record = realnames.get(r.get("uid"));
        return record == null ? BoxServer.fail("未实名认证") : BoxServer.ok("已认证", record.deepCopy());
    }

    /** Real-name check: i the user id, r the name, id the ID card number. */
    private static JsonObject checkId(BoxServer.Req r) {
        BoxServer.User u = BoxServer.userById(r.get("i"));
        String name = r.get("r");
        String card = r.get("id").toUpperCase();
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        if (name.isEmpty()) {
            return BoxServer.fail("请输入真实姓名");
        }
        if (!card.matches("\\d{17}[\\dX]|\\d{15}")) {
            return BoxServer.fail("身份证号码格式不正确");
        }
        if (realnames.containsKey(u.id)) {
            return BoxServer.fail("已实名认证，无需重复提交");
        }
        JsonObject record = new JsonObject();
        record.addProperty("realname", name);
        record.addProperty("id_card", card);
        realnames.put(u.id, record);
        return BoxServer.ok("认证成功", null);
    }

    private static JsonObject setQq(BoxServer.Req r) {
        BoxServer.User u = BoxServer.user(r.get("username"));
        String number = r.get("qq");
        if (u == null) {
            return BoxServer.fail("请先登录");
        }
        if (!number.matches("[1-9]\\d{4,10}")) {
            return BoxServer.fail("QQ号码格式不正确");
        }
        qq.put(u.id, number);
        return BoxServer.ok("绑定成功", null);
    }
}
