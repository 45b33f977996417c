// Stand-in for the QQ sign-in SDK (no registry serves it): QQ sign-in is not available here, so a returning sign-in always reports an error.
package com.tencent.tauth;

import android.content.Intent;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    /** Code the stand-in gives: QQ is not installed or not reachable. */
    static final int ERROR_UNAVAILABLE = -6;
    static final String MESSAGE_UNAVAILABLE = "QQ sign-in is not available";

    private final QQToken mToken = new QQToken();

    private Tencent() {
    }

    /** Reports to the listener that no sign-in happened; true as the result was handled. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_UNAVAILABLE, MESSAGE_UNAVAILABLE, null));
        }
        return true;
    }

    /** The result was already answered by onActivityResultData: nothing more to report. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mToken.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return mToken;
    }
}
