/*
 * Holds four text fields z, b, r and uu with getters only, and nothing here sets them.
 */
package com.aldarel.gamebox.domain;

/**
 * WeChat login answer; z is "1" on success.
 */
public class WXLoginResult {
    private String z;
    private String b;
    private String r;
    private String uu;

    public String getZ() {
        return z;
    }

    public String getB() {
        return b;
    }

    public String getR() {
        return r;
    }

    public String getUu() {
        return uu;
    }
}
