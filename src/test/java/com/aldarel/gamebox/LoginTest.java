/*
 * Drives the login, phone registration, password reset, quick-login and account-and-security
 * screens with Robolectric. It clicks real views and checks the toasts, the static session state
 * in MyApplication and the results each screen returns. Every test starts logged out, and most
 * first create a fresh account with register(), which fills the register screen opened from the
 * login screen and returns the offered name and a random phone. SMS codes are read back with
 * BoxServer.smsCode, keyed by phone or by user id. The package-visible helpers text, type, tap and
 * find can be reused by other tests in the package.
 */
package com.aldarel.gamebox;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aldarel.gamebox.domain.BoxUserInfo;
import com.aldarel.gamebox.server.BoxServer;
import com.aldarel.gamebox.ui.ForgetPwdActivity;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.ui.QuickLoginActivity;
import com.aldarel.gamebox.ui.RegisterActivity;
import com.aldarel.gamebox.ui.SafeActivity;
import com.aldarel.gamebox.util.Encrypt;
import com.aldarel.gamebox.util.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, register by phone, forgotten password, the quick-login hand-off and the
 * account and security page, each through the app's own screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BoxTest {

    /**
     * Password given to every account register() creates; the refusal test also types it into the
     * register form.
     */
    private static final String PWD = "pass123";
    /**
     * Shared generator for newPhone, so each registration in a run is unlikely to repeat a phone
     * already bound.
     */
    private static final Random RANDOM = new Random();

    @Before
    public void loggedOut() {
        // MyApplication keeps the session statically, so any login left by an earlier test is
        // cleared here.
        MyApplication.logout();
        // Permissions are granted before getImei so that call already runs with phone-state and
        // storage access in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyApplication.getImei();
    }

    @Test
    public void logInAndPickSavedAccount() {
        // logIn reports whether login succeeded; the role checked next is the display name
        // MyApplication took from the account.
        assertTrue(logIn("player01", "abc123"));
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Player One", MyApplication.role);

        // A fresh login screen; its select-user icon opens a popup listing saved accounts, which
        // must include the one just used.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_select_user).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.lv_pw);
        // Searches the adapter for player01's entry instead of assuming a fixed position in the
        // saved list.
        int saved = 0;
        while (!"player01".equals(((BoxUserInfo) list.getAdapter().getItem(saved)).username)) {
            saved++;
        }
        // Picking the row, with no view and position and id both set to the index, must fill both
        // the name and the password fields.
        list.performItemClick(null, saved, saved);
        assertEquals("player01", text(login.getWindow(), R.id.et_username));
        assertEquals("abc123", text(login.getWindow(), R.id.et_pwd));
    }

    @Test
    public void registerByPhoneWithOfferedName() {
        // register() returns {name, phone}; the name is the one the register screen offered, "box"
        // plus six digits, and the account stays logged in.
        String[] account = register();
        assertTrue(account[0].matches("box\\d{6}"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(account[0], MyApplication.username);
    }

    @Test
    public void forgottenPasswordSetsANewOne() {
        String[] account = register();
        MyApplication.logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_forget).performClick();
        // The forget button starts ForgetPwdActivity; that started intent is taken from the login
        // screen and used to build it.
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        Window w = forget.getWindow();
        assertEquals("忘记密码", text(w, R.id.navigation_title));

        type(w, R.id.et_phone, account[1]);
        // The code is requested before confirming, so BoxServer.smsCode has a value for this
        // phone.
        tap(w, R.id.btn_get_identifycode, "验证码已经发送");
        type(w, R.id.et_pwd, "new456");
        type(w, R.id.et_repwd, "new456");
        // wrong() returns a code that always differs from the sent one, so confirm is refused
        // first; only the real code changes the password and finishes the screen.
        type(w, R.id.et_yzm, wrong(BoxServer.smsCode(account[1])));
        tap(w, R.id.btn_confirm, "验证码错误");
        type(w, R.id.et_yzm, BoxServer.smsCode(account[1]));
        tap(w, R.id.btn_confirm, "密码修改成功");
        assertTrue(forget.isFinishing());
        // Logging in with the new password shows the server kept the change.
        assertTrue(logIn(account[0], "new456"));
    }

    @Test
    public void quickLoginHandsTheAccountToTheGame() {
        // The launch a game would send, carrying the game id as extra "gid"; the same intent is
        // used for both launches below.
        Intent fromGame = new Intent(RuntimeEnvironment.getApplication(), QuickLoginActivity.class).putExtra("gid", "101");
        QuickLoginActivity quick = Robolectric.buildActivity(QuickLoginActivity.class, fromGame).setup().get();
        // While logged out, the quick-login screen forwards to LoginActivity for a result instead
        // of showing an account.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(quick).getNextStartedActivityForResult().intent.getComponent().getClassName());

        assertTrue(logIn("player02", "xyz789"));
        // After logging in, a second launch shows account and role rows; find matches exact text,
        // and idleUntil waits because the rows are filled in later.
        QuickLoginActivity game = Robolectric.buildActivity(QuickLoginActivity.class, fromGame).setup().get();
        View root = game.getWindow().getDecorView();
        assertTrue(idleUntil(() -> find(root, TextView.class, "账号：player02") != null
                && find(root, TextView.class, "角色：Player Two") != null));
        find(root, Button.class, "进入游戏").performClick();
        assertTrue(idleUntil(game::isFinishing));
        // Entering the game finishes with result code 9629 and returns the username and password,
        // each passed through Encrypt.encode, as extras "u" and "p".
        assertEquals(9629, shadowOf(game).getResultCode());
        assertEquals(Encrypt.encode("player02"), shadowOf(game).getResultIntent().getStringExtra("u"));
        assertEquals(Encrypt.encode("xyz789"), shadowOf(game).getResultIntent().getStringExtra("p"));
    }

    @Test
    public void safePageNicknamePasswordAndLogout() {
        String[] account = register();
        // openSafe returns only once the page shows the bound phone, so its other fields are
        // filled in.
        SafeActivity safe = openSafe(account);
        Window w = safe.getWindow();
        assertEquals(account[0], text(w, R.id.safe_username));

        safe.findViewById(R.id.rl_nickname).performClick();
        // The nickname row opens an input dialog; the new nickname must appear both on the page
        // and in MyApplication.role.
        Window dialog = ShadowDialog.getLatestDialog().getWindow();
        type(dialog, R.id.et_input, "小游侠");
        tap(dialog, R.id.btn_confirm, "修改成功");
        assertEquals("小游侠", text(w, R.id.safe_nickname));
        assertEquals("小游侠", MyApplication.role);

        // The change-password row reuses ForgetPwdActivity, told apart only by its "title" extra.
        safe.findViewById(R.id.rl_changepassword).performClick();
        Intent password = shadowOf(safe).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), password.getComponent().getClassName());
        assertEquals("修改密码", password.getStringExtra("title"));

        safe.findViewById(R.id.btn_logout).performClick();
        assertFalse(MyApplication.isLogined);
        assertTrue(safe.isFinishing());
    }

    @Test
    public void safePageUnbindsAndBindsAPhone() {
        String[] account = register();
        SafeActivity safe = openSafe(account);
        Window w = safe.getWindow();

        // With a phone bound, the bind row opens the unbind dialog; its code needs no phone typed
        // and is read back under "uid:" plus the user id.
        safe.findViewById(R.id.rl_bind).performClick();
        Window unbind = ShadowDialog.getLatestDialog().getWindow();
        assertEquals("解绑手机", text(unbind, R.id.tv_title));
        tap(unbind, R.id.btn_verify, "验证码已发送");
        type(unbind, R.id.et_verify, BoxServer.smsCode("uid:" + MyApplication.id));
        tap(unbind, R.id.btn_confirm, "解绑成功");
        // Once the bound-phone field empties, the same row opens the bind dialog, which has a
        // phone field.
        assertTrue(idleUntil(() -> text(w, R.id.safe_phonebingding).isEmpty()));

        String phone = newPhone();
        safe.findViewById(R.id.rl_bind).performClick();
        Window bind = ShadowDialog.getLatestDialog().getWindow();
        type(bind, R.id.et_phone, phone);
        // Clicked directly rather than with tap(); success is judged by the server holding a code
        // for this phone.
        bind.findViewById(R.id.btn_verify).performClick();
        assertTrue(idleUntil(() -> BoxServer.smsCode(phone) != null));
        type(bind, R.id.et_verify, BoxServer.smsCode(phone));
        tap(bind, R.id.btn_confirm, "绑定成功");
        assertTrue(idleUntil(() -> phone.equals(text(w, R.id.safe_phonebingding))));
    }

    @Test
    public void safePageRealNameAndQQ() {
        SafeActivity safe = openSafe(register());
        Window w = safe.getWindow();
        // A freshly registered account starts out unverified.
        assertTrue(idleUntil(() -> "未认证".equals(text(w, R.id.safe_bingding))));

        safe.findViewById(R.id.rl_identity).performClick();
        Window identify = ShadowDialog.getLatestDialog().getWindow();
        type(identify, R.id.et_name, "王五");
        // This ID number must be refused with the invalid-ID toast; the next, differing only in
        // its last character, must be accepted.
        type(identify, R.id.et_id, "110105194912310021");
        tap(identify, R.id.btn_confirm, "身份证无效，不是合法的身份证号码");
        type(identify, R.id.et_id, "11010519491231002X");
        tap(identify, R.id.btn_confirm, "认证成功");
        assertTrue(idleUntil(() -> "已认证".equals(text(w, R.id.safe_bingding))));
        // Reopening the identity dialog must show the stored ID number.
        safe.findViewById(R.id.rl_identity).performClick();
        Window shown = ShadowDialog.getLatestDialog().getWindow();
        assertTrue(idleUntil(() -> "11010519491231002X".equals(text(shown, R.id.et_id))));

        safe.findViewById(R.id.rl_QQ).performClick();
        Window qq = ShadowDialog.getLatestDialog().getWindow();
        // A QQ number with a letter is refused; a digits-only one is accepted and appears on the
        // page at once, with no wait.
        type(qq, R.id.edit_text, "12a");
        tap(qq, R.id.sumbit_text, "QQ号码格式不正确");
        type(qq, R.id.edit_text, "12345678");
        tap(qq, R.id.sumbit_text, "绑定成功");
        assertEquals("12345678", text(w, R.id.safe_QQ));
    }

    @Test
    public void refusalsOfLoginAndRegister() {
        // With the checkbox ticked, a tap with no password must give the password prompt and a
        // wrong one the password-error toast, and neither logs in.
        Window login = Robolectric.buildActivity(LoginActivity.class).setup().get().getWindow();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        type(login, R.id.et_username, "player01");
        tap(login, R.id.btn_login, "请输入密码");
        type(login, R.id.et_pwd, "wrong99");
        tap(login, R.id.btn_login, "密码错误");
        assertFalse(MyApplication.isLogined);

        // Register with the taken name player01 and a new phone: a wrong code is refused first,
        // and the right code then gets the name refused as already registered.
        Window reg = openRegister().getWindow();
        String phone = newPhone();
        type(reg, R.id.et_username, "player01");
        type(reg, R.id.et_phone, phone);
        tap(reg, R.id.btn_get_identifycode, "验证码已经发送");
        type(reg, R.id.et_pwd, PWD);
        type(reg, R.id.et_yzm, wrong(BoxServer.smsCode(phone)));
        tap(reg, R.id.btn_register, "验证码错误");
        type(reg, R.id.et_yzm, BoxServer.smsCode(phone));
        tap(reg, R.id.btn_register, "该账号已被注册");
        assertFalse(MyApplication.isLogined);
    }

    /** The register screen as the login screen's register button opens it, terms agreed. */
    private static RegisterActivity openRegister() {
        // The login screen's register button starts RegisterActivity for a result; that intent is
        // used to build the screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_register).performClick();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivityForResult().intent).setup().get();
        // Waits until the offered name, starting with "box", has been filled in before ticking the
        // terms checkbox.
        assertTrue(idleUntil(() -> reg.findViewById(R.id.et_username) != null
                && text(reg.getWindow(), R.id.et_username).startsWith("box")));
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        return reg;
    }

    /** Registers a new account with the offered name and a new phone; returns {name, phone}. */
    private static String[] register() {
        RegisterActivity reg = openRegister();
        Window w = reg.getWindow();
        String phone = newPhone();
        // The offered name is read before anything else is typed and becomes the returned account
        // name.
        String name = text(w, R.id.et_username);
        type(w, R.id.et_phone, phone);
        tap(w, R.id.btn_get_identifycode, "验证码已经发送");
        type(w, R.id.et_pwd, PWD);
        type(w, R.id.et_yzm, BoxServer.smsCode(phone));
        // A plain click instead of tap(): success is checked through the login flag and the screen
        // finishing, not a toast.
        reg.findViewById(R.id.btn_register).performClick();
        assertTrue(idleUntil(() -> MyApplication.isLogined));
        assertTrue(reg.isFinishing());
        return new String[]{name, phone};
    }

    /** The account and security page of the logged-in account, once it shows the bound phone. */
    private static SafeActivity openSafe(String[] account) {
        SafeActivity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        // The bound phone matching account[1] marks the page's account data as loaded.
        assertTrue(idleUntil(() -> account[1].equals(text(safe.getWindow(), R.id.safe_phonebingding))));
        return safe;
    }

    private static String newPhone() {
        // nextInt(90000000) gives 0 to 89999999, so the suffix is always eight digits, 10000000 to
        // 99999999; for example 2345678 yields "13912345678".
        return "139" + (10000000 + RANDOM.nextInt(90000000));
    }

    private static String wrong(String code) {
        // Returns "111111" when the sent code is "000000" and "000000" otherwise, so the result
        // never equals code.
        return "000000".equals(code) ? "111111" : "000000";
    }

    static String text(Window w, int id) {
        // Casts to TextView, so id must name a TextView or a subclass such as EditText.
        return ((TextView) w.findViewById(id)).getText().toString();
    }

    static void type(Window w, int id, String text) {
        ((TextView) w.findViewById(id)).setText(text);
    }

    /** Taps the view and waits for the toast the screen answers with (also used by InviteTest). */
    static void tap(Window w, int id, String toast) {
        // Looks the view up in the window and hands it to the View overload.
        tap(w.findViewById(id), toast);
    }

    static void tap(View view, String toast) {
        // Clearing shown toasts first means the wait below can only be met by a toast raised by
        // this click; on failure the message shows the latest toast text.
        shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().clear();
        view.performClick();
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(),
                idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Depth-first, pre-order search returning the first view of the given type whose text equals
     * text exactly, or null if there is none.
     */
    static <V extends TextView> V find(View view, Class<V> type, String text) {
        if (type.isInstance(view) && text.equals(((TextView) view).getText().toString())) {
            return type.cast(view);
        }
        // The loop condition checks for ViewGroup on each pass, so a leaf view skips it and the
        // method returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
