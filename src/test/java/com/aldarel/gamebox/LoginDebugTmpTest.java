package com.aldarel.gamebox;

import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.aldarel.gamebox.fragment.UserNameFragment;
import com.aldarel.gamebox.ui.AuthenticationActivity;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.ui.RegisterActivity;
import com.aldarel.gamebox.util.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginDebugTmpTest extends BoxTest {
    @Test
    public void debug() {
        logIn("player01", "abc123");
        AuthenticationActivity b = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        idleUntil(() -> false);
        LoginTest.type(b.getWindow(), R.id.authentication_et_number, "123");
        LoginTest.tap(b.getWindow(), R.id.authentication_btn_confirm, "身份证号码长度应该为15位或18位");
        LoginTest.type(b.getWindow(), R.id.authentication_et_number, "440524188001010014");
        LoginTest.type(b.getWindow(), R.id.authentication_et_name, "张三");
        b.findViewById(R.id.authentication_btn_confirm).performClick();
        idleUntil(() -> !b.findViewById(R.id.authentication_btn_confirm).isEnabled());
        System.out.println("DEBUG auth " + ShadowToast.getTextOfLatestToast() + " enabled=" + b.findViewById(R.id.authentication_btn_confirm).isEnabled());

        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        l.findViewById(R.id.tv_privacy).performClick();
        System.out.println("DEBUG privacy " + shadowOf(l).getNextStartedActivity());

        MyApplication.logout();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        LinearLayout host = new LinearLayout(reg);
        host.setId(12345);
        reg.setContentView(host);
        UserNameFragment f = new UserNameFragment();
        reg.getSupportFragmentManager().beginTransaction().replace(12345, f).commitNow();
        idleUntil(() -> false);
        android.view.View v = f.getView();
        ((android.widget.EditText) v.findViewById(R.id.et_username)).setText("uname77");
        ((android.widget.EditText) v.findViewById(R.id.et_pwd)).setText("pass777");
        ((android.widget.EditText) v.findViewById(R.id.et_yzm)).setText("pass777");
        ((CheckBox) v.findViewById(R.id.checkbox)).setChecked(true);
        v.findViewById(R.id.btn_register).performClick();
        idleUntil(() -> MyApplication.isLogined);
        System.out.println("DEBUG username reg " + MyApplication.isLogined + " " + MyApplication.username + " " + ShadowToast.getTextOfLatestToast() + " " + new java.io.File(reg.getFilesDir(), "test.png").length());
    }
}
