package com.aldarel.gamebox.domain;

/**
 * WeChat payment order; only the app id is read.
 */
public class WechatPayResult {
    /**
     * Null when absent, so check it before use.
     */
    private String appid;

    public String getAppid() {
        return appid;
    }
}
