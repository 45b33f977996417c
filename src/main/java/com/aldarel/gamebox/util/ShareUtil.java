package com.aldarel.gamebox.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.aldarel.gamebox.domain.ShareInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a page (title, description, link, picture) to QQ, Qzone or WeChat. WeChat goes through
 * its SDK; QQ and Qzone get the system share sheet aimed at their apps. A missing app is said in a
 * toast.
 */
public class ShareUtil {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String QZONE_PACKAGE = "com.qzone";

    /**
     * @param imageOnly true shares just the picture link, false the whole page
     */
    public static void shareToQq(Activity activity, ShareInfo shareInfo, boolean imageOnly) {
        // The install is checked first, so the toast can name the missing app instead of the
        // generic failure in sendText.
        if (!APPUtil.isAPPInstalled(activity, QQ_PACKAGE)) {
            Util.toast(activity, "请先安装QQ");
            return;
        }
        sendText(activity, QQ_PACKAGE, shareText(shareInfo, imageOnly));
    }

    /**
     * Qzone's own app when it is installed, else QQ, which also posts to Qzone.
     */
    public static void shareToQzone(Activity activity, ShareInfo shareInfo, boolean imageOnly) {
        // Qzone's own app is preferred, and QQ is the fallback. With neither installed, nothing is
        // sent.
        String target = APPUtil.isAPPInstalled(activity, QZONE_PACKAGE) ? QZONE_PACKAGE
                : APPUtil.isAPPInstalled(activity, QQ_PACKAGE) ? QQ_PACKAGE : null;
        if (target == null) {
            Util.toast(activity, "请先安装QQ空间或QQ");
            return;
        }
        sendText(activity, target, shareText(shareInfo, imageOnly));
    }

    /**
     * @param scene 0 to a chat, 1 to the moments timeline
     */
    public static void shareToWechat(Activity activity, ShareInfo shareInfo, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, MyApplication.WX_APPID, true);
        if (!api.isWXAppInstalled()) {
            Util.toast(activity, "请先安装微信");
            return;
        }
        api.registerApp(MyApplication.WX_APPID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.getUrl();
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = shareInfo.getTitle();
        message.description = shareInfo.getDescribe();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each request's transaction distinct, to the millisecond.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Any scene other than 1, including bad values, goes to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // False means the request never reached WeChat. True does not mean the user finished
        // sharing.
        if (!api.sendReq(req)) {
            Util.toast(activity, "分享失败");
        }
    }

    private static String shareText(ShareInfo shareInfo, boolean imageOnly) {
        if (imageOnly) {
            // Image-only sends the picture's link as text, not the picture. A missing link sends
            // "".
            return nonNull(shareInfo.getImgUrl());
        }
        StringBuilder text = new StringBuilder();
        // Empty parts are skipped so the text has no blank lines, and the link always comes last.
        // A title "A", no description and link "u" give "A\nu".
        if (!TextUtils.isEmpty(shareInfo.getTitle())) text.append(shareInfo.getTitle()).append('\n');
        if (!TextUtils.isEmpty(shareInfo.getDescribe())) text.append(shareInfo.getDescribe()).append('\n');
        text.append(nonNull(shareInfo.getUrl()));
        return text.toString();
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    private static void sendText(Activity activity, String packageName, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // setPackage aims the intent only at that app, with no chooser. If the app has no
        // text/plain ACTION_SEND screen, the catch below shows the failure toast.
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Util.toast(activity, "分享失败");
        }
    }
}
