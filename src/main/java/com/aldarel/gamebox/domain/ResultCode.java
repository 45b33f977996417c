/*
 * Holds the outcome of several server replies in public String fields, and each parse method reads
 * its own set of JSON keys into them. A missing or JSON-null key gives an empty string, so the
 * fields a method sets are never null afterwards. Fields a method does not touch keep their
 * earlier values, so reusing one instance mixes data from different replies.
 */
package com.aldarel.gamebox.domain;

import android.content.Context;

import com.aldarel.gamebox.myinterface.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultCode implements JsonParseInterface{
	public String code;
	public String msg;
	public String data;
	public String d;
	public String username;//不能用User，用于登录返回账号，密码信息
	public String password;
	public String uid;      //登录返回 用户ID
	public String nickname; //登录返回 用户昵称
	public String orderid;
	public String url;
	public ResultCode(){
	}
	@Override
	public JSONObject buildJson(Context context) {
		return null;
	}

	/**
	 * 注册返回结果Json解析
	 * @param jo
	 */
	public void regJson(JSONObject jo) {
		try {
			// The same key feeds different fields in different methods: "b" is username here and
			// in parseLoginJson, orderid in parseTTBJson, and msg in parseAlipayJson,
			// parseGetMallJson and parseOrderidJson.
			code=jo.isNull("z")?"":jo.getString("z");
			username=jo.isNull("b")?"":jo.getString("b");
			password=jo.isNull("c")?"":jo.getString("c");
			msg=jo.isNull("d")?"":jo.getString("d");
		} catch (JSONException e) {
			// A JSONException stops the method here, so fields assigned before the failing key
			// keep their new values and later ones keep their old ones.
			e.printStackTrace();
		}
	}
	/**
	 * 解析返回的订单号及消息
	 * @param jo
	 */
	public void parseTTBJson(JSONObject jo) {
		try {
			orderid=jo.isNull("b")?"":jo.getString("b");
			msg=jo.isNull("c")?"":jo.getString("c");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void parseWXJson(JSONObject jo) {
		try {
			code = jo.isNull("code")?"":jo.getString("code");
			data = jo.isNull("data")?"":jo.getString("data");
			msg = jo.isNull("msg")?"":jo.getString("msg");
			d=jo.isNull("d")?"":jo.getString("d");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void parseAlipayJson(JSONObject jo) {
		try {
			code = jo.isNull("z")?"":jo.getString("z");
			msg = jo.isNull("b")?"":jo.getString("b");
			data = jo.isNull("c")?"":jo.getString("c");
			d=jo.isNull("d")?"":jo.getString("d");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void parseGetMallJson(JSONObject jo) {
		try {
			code = jo.isNull("a")?"":jo.getString("a");
			msg = jo.isNull("b")?"":jo.getString("b");
			data = jo.isNull("c")?"":jo.getString("c");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void parseOrderidJson(JSONObject jo) {
		try {
			msg=jo.isNull("b")?"":jo.getString("b");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 解析新的登录结果接口
	 * @param jo
	 */
	public void parseLoginJson(JSONObject jo) {
		try {
			// Unlike regJson, a missing "z" here yields "0" rather than an empty string, and msg
			// comes from "x" rather than "d".
			code=jo.isNull("z")?"0":jo.getString("z");
			username=jo.isNull("b")?"":jo.getString("b");
			password=jo.isNull("c")?"":jo.getString("c");
			msg=jo.isNull("x")?"":jo.getString("x");
			// Reads the key "uu", or "uid" when "uu" is absent.
			uid = !jo.isNull("uu")?jo.getString("uu"):(jo.isNull("uid")?"":jo.getString("uid"));
			nickname=jo.isNull("r")?"":jo.getString("r");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取用于json传输的精简名
	 * @return
	 */
	@Override
	public String getShotName() {
		return null;
	}
	@Override
	public void parseJson(JSONObject jo) {
	}
}
