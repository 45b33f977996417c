/*
 * Contract for objects that build a JSONObject of themselves, refill from one, and name their save
 * file.
 */
package com.aldarel.gamebox.myinterface;

import android.content.Context;

import org.json.JSONObject;

/**
 * json解析封装接口
 */

public interface JsonParseInterface {
    //组装Json
    JSONObject buildJson(Context context);

    void parseJson(JSONObject jsonObject);

    //保存文件名字
    String getShotName();
}
