package com.aldarel.gamebox.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.db.SaveUserInfoManager;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.ui.WebActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;

/**
 * Shared helpers: opening screens, toasts, the saved login, game-name formatting, benefit tags,
 * clipboard and cache.
 */
public class Util {

    /** Keys of the saved login; MyApplication reads the same keys back on start. */
    private static final String KEY_IS_LOGINED = "isLogined";
    private static final String KEY_UID = "uid";
    private static final String KEY_NAME = "name";
    private static final String KEY_ROLE = "role";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_TOKEN = "token";

    public static void toast(Context context, String text) {
        // A null context shows nothing instead of throwing.
        if (context == null) return;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens a screen. A context that is no Activity needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void skip(Context context, Class<? extends Activity> cls) {
        start(context, new Intent(context, cls));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting an Activity from a non-Activity context without NEW_TASK throws. Adding the
            // flag here lets skip and openWeb work from any context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the screen when a user is logged in, else the login screen.
     */
    public static void skipWithLogin(Context context, Class<? extends Activity> cls) {
        // This reads only the in-memory flag; the saved token is not checked.
        if (MyApplication.isLogined) {
            skip(context, cls);
        } else {
            // The login screen gets no reference to cls, so after logging in the user is not taken
            // on to it.
            start(context, new Intent(context, LoginActivity.class));
        }
    }

    /**
     * Shows a web page in the app's web screen, with the title in its title bar.
     */
    public static void openWeb(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        start(context, intent);
    }

    public static void showKeyboard(Context context, View view) {
        // Focus is requested first because the input method only opens for a focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /*
     * Saved login. The values go through SaveUserInfoManager under the keys MyApplication reads
     * in getUserData: isLogined ("1" or "0"), uid, name, role (the nickname) and image.
     */

    public static void saveLogin(Context context, String isLogined, String id, String username, String role) {
        SaveUserInfoManager manager = SaveUserInfoManager.getInstance(context);
        // isLogined is stored as the string given, "1" or "0", as MyApplication reads it.
        manager.save(KEY_IS_LOGINED, isLogined);
        manager.save(KEY_UID, id);
        manager.save(KEY_NAME, username);
        manager.save(KEY_ROLE, role);
    }

    public static void saveLogin(Context context, String isLogined, String id, String username, String role, String headimgurl) {
        saveLogin(context, isLogined, id, username, role);
        // Only this overload writes the image. The four-argument form leaves any earlier image
        // saved.
        SaveUserInfoManager.getInstance(context).save(KEY_IMAGE, headimgurl);
    }

    /**
     * The nickname is the "role" shown for the user, so it replaces the saved role.
     */
    public static void savenichen(Context context, String nickname) {
        // Only the role key changes; the saved name stays.
        SaveUserInfoManager.getInstance(context).save(KEY_ROLE, nickname);
    }

    public static void savePwd(Context context, String password) {
        SaveUserInfoManager.getInstance(context).save(KEY_PASSWORD, password);
    }

    /** The saved password of the current user, "" if none. */
    public static String getPwd(Context context) {
        return SaveUserInfoManager.getInstance(context).get(KEY_PASSWORD);
    }

    public static void saveToken(Context context, String token) {
        SaveUserInfoManager.getInstance(context).save(KEY_TOKEN, token);
    }

    /** The token of the last login, "" if none. */
    public static String getToken(Context context) {
        return SaveUserInfoManager.getInstance(context).get(KEY_TOKEN);
    }

    /*
     * Game names may end in a bracketed edition, e.g. "仙侠传（BT版）": formatGameName2 gives the
     * name without it ("仙侠传") and getGameSuffix the edition ("BT版"), "" when there is none.
     */

    public static String formatGameName2(String gameName) {
        // Null gives "".
        if (gameName == null) return "";
        int start = suffixStart(gameName);
        // Spaces before the bracket are trimmed, so "仙侠传 (BT版)" gives "仙侠传".
        return start < 0 ? gameName : gameName.substring(0, start).trim();
    }

    public static String getGameSuffix(String gameName) {
        if (gameName == null) return "";
        int start = suffixStart(gameName);
        // The bracket characters are one char each, so start + 1 and length - 1 drop them.
        // "仙侠传（BT版）" gives "BT版".
        return start < 0 ? "" : gameName.substring(start + 1, gameName.length() - 1).trim();
    }

    /** Index of the bracket that opens a trailing "(...)" or "（...）", else -1. */
    private static int suffixStart(String name) {
        String trimmed = name.trim();
        // Leading or trailing whitespace means no edition, so "仙侠传（BT版） " stays whole and its
        // suffix is "".
        if (trimmed.length() != name.length()) return -1;
        if (name.endsWith(")")) {
            int start = name.lastIndexOf('(');
            // Requiring start > 0 keeps a name that is only a bracket, like "(BT)", whole instead
            // of empty. Nested brackets use the last opener: "A(B(C))" gives the suffix "C)".
            return start > 0 ? start : -1;
        }
        if (name.endsWith("）")) {
            int start = name.lastIndexOf('（');
            return start > 0 ? start : -1;
        }
        return -1;
    }

    /**
     * Adds one benefit tag to the layout. Backgrounds cycle through three styles by position, so
     * neighbouring tags differ.
     */
    public static void addBenefitWord(Context context, int position, String word, ViewGroup layout) {
        // Inflating with the parent but without attaching gives layout params from the layout's
        // XML without adding the root view.
        View view = LayoutInflater.from(context).inflate(R.layout.benefit_word, layout, false);
        TextView textView = view.findViewById(R.id.tv);
        textView.setText(word);
        int bg;
        // A negative position gives a negative remainder, which falls to the third style.
        switch (position % 3) {
            case 0:
                bg = R.drawable.benefit_bg_1;
                break;
            case 1:
                bg = R.drawable.benefit_bg_2;
                break;
            default:
                bg = R.drawable.benefit_bg_3;
                break;
        }
        textView.setBackgroundResource(bg);
        // The tag view itself goes into the layout, as the screens' own copies of this helper do.
        if (textView.getParent() instanceof ViewGroup) {
            ((ViewGroup) textView.getParent()).removeView(textView);
        }
        layout.addView(textView);
        // The margin is 10 pixels, not dp, and is set only when the layout gives LinearLayout
        // params; other layouts get no gap.
        if (textView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            params.rightMargin = 10;
            textView.setLayoutParams(params);
        }
    }

    /**
     * WeChat pay request from the server's JSON (appid, partnerid, prepayid, noncestr, timestamp,
     * package, sign). A missing key leaves the later fields unset, so sendReq then fails.
     */
    public static PayReq buildPayReq(String json) {
        // This never returns null. On bad JSON, the fields read before the failure stay set.
        PayReq request = new PayReq();
        try {
            JSONObject object = new JSONObject(json);
            request.appId = object.getString("appid");
            request.partnerId = object.getString("partnerid");
            request.prepayId = object.getString("prepayid");
            request.nonceStr = object.getString("noncestr");
            request.timeStamp = object.getString("timestamp");
            request.packageValue = object.getString("package");
            request.sign = object.getString("sign");
            request.extData = "app data";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Puts the text on the clipboard and says so.
     */
    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Null or empty text counts as a failure and is not copied.
        if (clipboard == null || TextUtils.isEmpty(text)) {
            toast(context, "复制失败");
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        toast(context, "复制成功");
    }

    /**
     * Copies a file's bytes over another file.
     */
    public static void copy(File source, File target) throws IOException {
        // The source is opened first, so a missing source throws before the target is created or
        // truncated. Both streams are closed even on failure.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
        }
    }

    /**
     * Size of the internal and external caches, formatted like "1.25MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can still return null here; getFolderSize counts that as 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /** Deletes what the folder holds; the folder itself stays. */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] children = dir.listFiles();
        // listFiles gives null when the folder can't be read, and then nothing is deleted.
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            // A folder is emptied before its own delete, since File.delete fails on a non-empty
            // folder. Failed deletes are ignored.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        // A plain file counts its length; a missing path counts 0.
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Under 1024 bytes gives "0K". For example, 1,310,720 bytes is 1280 KB, which is 1.25 and
     * gives "1.25MB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
