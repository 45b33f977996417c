// Stand-in for the QQ sign-in SDK (no registry serves it): the access token and open id of a QQ sign-in (never filled here).
package com.tencent.connect.auth;

public class QQToken {

    private String mAccessToken;
    private String mExpiresIn;
    private String mOpenId;

    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
        mExpiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getOpenId() {
        return mOpenId;
    }
}
