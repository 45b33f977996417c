package com.aldarel.gamebox;

import android.view.Window;
import android.widget.CheckBox;

import com.aldarel.gamebox.fragment.UserNameFragment;
import com.aldarel.gamebox.ui.AuthenticationActivity;
import com.aldarel.gamebox.ui.RegisterActivity;
import com.aldarel.gamebox.util.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginDebugTmpTest extends BoxTest {
    @Test
    public void debug() {
        logIn("player02", "xyz789");
        AuthenticationActivity a = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        idleUntil(() -> !a.findViewById(R.id.authentication_btn_confirm).isEnabled());
        System.out.println("DEBUG auth p2 " + LoginTest.text(a.getWindow(), R.id.authentication_et_name) + " " + LoginTest.text(a.getWindow(), R.id.authentication_et_number) + " enabled=" + a.findViewById(R.id.authentication_btn_confirm).isEnabled());
        logIn("player01", "abc123");
        AuthenticationActivity b = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        idleUntil(() -> false);
        LoginTest.type(b.getWindow(), R.id.authentication_et_number, "123");
        b.findViewById(R.id.authentication_btn_confirm).performClick();
        System.out.println("DEBUG auth bad " + ShadowToast.getTextOfLatestToast());

        MyApplication.logout();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        UserNameFragment f = new UserNameFragment();
        reg.getSupportFragmentManager().beginTransaction().replace(R.id.viewPager, f).commitNow();
        Window w = reg.getWindow();
        android.view.View v = f.getView();
        ((android.widget.EditText) v.findViewById(R.id.et_username)).setText("uname77");
        ((android.widget.EditText) v.findViewById(R.id.et_pwd)).setText("pass777");
        ((android.widget.EditText) v.findViewById(R.id.et_yzm)).setText("pass777");
        ((CheckBox) v.findViewById(R.id.checkbox)).setChecked(true);
        v.findViewById(R.id.btn_register).performClick();
        idleUntil(() -> MyApplication.isLogined);
        System.out.println("DEBUG username reg " + MyApplication.isLogined + " " + MyApplication.username + " " + ShadowToast.getTextOfLatestToast());
    }
}
