package com.aldarel.gamebox;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aldarel.gamebox.server.BoxServer;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.util.MyApplication;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the Robolectric tests: starts the backend stand-in before the app (and so HttpUrl)
 * loads, and waits for answers on the paused main looper.
 */
public abstract class BoxTest {

    /** Base URL of the backend stand-in, "http://127.0.0.1:PORT/". */
    protected static String server;

    @BeforeClass
    public static void startServer() {
        // Runs once per test class, before any of its tests.
        server = BoxServer.start();
    }

    /**
     * Idles the main looper in short steps until the condition holds; gives up after about 10 s.
     */
    public static boolean idleUntil(BooleanSupplier condition) {
        // 200 rounds with a 50 ms sleep each, about 10 s. idle() runs posted main-thread work, and
        // the sleep lets background requests finish.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and reports failure.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Logs in through the login screen, as a user does; true once the app counts as logged in. */
    public static boolean logIn(String username, String password) {
        // Granted beforehand, so the login screen does not stop for permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick(); // the first tap reads the device id
        // Runs the work of the first tap before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_login).performClick();
        // Login is checked through MyApplication.isLogined, not through the screen.
        return idleUntil(() -> MyApplication.isLogined);
    }

    /** Every visible text under a view, joined by "|". */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        // A hidden TextView is skipped, but the children of a hidden group are still collected if
        // they are visible themselves.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen that an activity started last, checked to be of the given class and created. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes the intent off the queue. If none was started it is null, and this throws
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
