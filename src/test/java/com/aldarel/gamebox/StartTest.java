/*
 * Checks the app's launch path and its main tabs under Robolectric with a fixed 480 by 800 mdpi
 * screen, where one dp equals one pixel. The splash helper builds the splash with the given
 * intent, accepts the privacy prompt if it shows, and waits until the splash finishes; the
 * activities it started are then read back from its shadow, newest first. settle advances the
 * looper clock while polling, for content that waits on posted delays or pager scrolls. screen
 * lays out the window at the same size and collects visible texts, and texts joins non-empty
 * TextView texts with " | ", so assertions work on one string. Every test starts logged out, and
 * only the tab test logs in.
 */
package com.aldarel.gamebox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aldarel.gamebox.ui.EventActivity;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.ui.MainActivity;
import com.aldarel.gamebox.ui.SplashActivity;
import com.aldarel.gamebox.util.MyApplication;
import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app, and the command that starts it (README, "Start"): the launcher intent opens
 * the splash, the privacy prompt is accepted, the 4 s timer opens the main screen, whose home feed
 * comes from the backend stand-in; prints the screen's texts and saves target/start-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartTest extends BoxTest {

    @Before
    public void loggedOut() {
        MyApplication.logout();
    }

    @Test
    public void launcherLandsOnTheHomeFeed() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = splash(launch);
        // Robolectric does not launch started activities, so the intent is read from the shadow
        // and the main screen is built from it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Uses settle rather than a bare wait, since the feed can depend on time passing on the
        // looper.
        assertTrue(settle(() -> texts(main.getWindow().getDecorView(), false).contains("冬季合集")));
        String shown = screen(main);
        // The collected text is the failure message, so a failed run shows what was on screen.
        assertTrue(shown, shown.contains("星海远征") && shown.contains("10元") && shown.contains("每日推荐"));
        System.out.println("[start] MainActivity shows: " + shown);
        // The path is relative to the working directory; mkdirs creates the target folder if it is
        // missing, and its result is ignored.
        File png = new File(System.getProperty("user.dir") + "/target/start-main.png");
        png.getParentFile().mkdirs();
        // Native graphics mode makes draw paint real pixels, and the bitmap matches the 480 by 800
        // layout.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        main.getWindow().getDecorView().draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot: " + png);
    }

    @Test
    public void eachTabShowsItsContent() {
        assertTrue(logIn("player01", "abc123"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_content);
        TabLayout tabs = main.findViewById(R.id.main_tab);
        // home, all games, video, service centre, me (profile of the logged-in user, then balances)
        String[] expected = {"冬季合集", "龙城传说", "星海远征：新赛季开服", "800000001", "手机: 13800000001", "1280"};
        for (int i = 0; i < expected.length; i++) {
            // Caps the index at 4, so i = 4 and i = 5 both select tab 4.
            int tab = Math.min(i, 4);
            tabs.getTabAt(tab).select();
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
            String want = expected[i];
            assertTrue("tab " + tab + ": " + texts(page, false), settle(() -> texts(page, false).contains(want)));
            // Selecting a tab must move the pager to the same index.
            assertEquals(tab, pager.getCurrentItem());
        }
    }

    @Test
    public void deepLinksOpenTheirScreensAfterTheTimer() {
        SplashActivity event = splash(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("actionId", 7));
        Intent eventIntent = shadowOf(event).getNextStartedActivity(); // the latest first: main lies under it
        assertEquals(EventActivity.class.getName(), eventIntent.getComponent().getClassName());
        // The second pop yields the main screen, which was started before the event screen.
        assertEquals(MainActivity.class.getName(), shadowOf(event).getNextStartedActivity().getComponent().getClassName());
        // The event screen must stay open when built from the forwarded intent.
        assertTrue(!Robolectric.buildActivity(EventActivity.class, eventIntent).setup().get().isFinishing());

        SplashActivity recharge = splash(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("actionId", 5));
        // A logged-out user following action 5 is sent to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the splash with the intent, agrees to the privacy prompt and waits out the timer. */
    private static SplashActivity splash(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Runs pending main-looper tasks so the privacy dialog, if any, is showing before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // No dialog, or one that is not showing, means no prompt to accept.
        if (privacy != null && privacy.isShowing()) {
            ((CheckBox) privacy.findViewById(R.id.cb)).setChecked(true);
            privacy.findViewById(R.id.tv_know).performClick();
        }
        // The splash finishes only after its timer, and only then are the next activities
        // recorded.
        assertTrue(idleUntil(splash::isFinishing));
        return splash;
    }

    /** Idles the main looper, letting its clock run too (pager scrolls, posted delays). */
    private static boolean settle(BooleanSupplier condition) {
        return idleUntil(() -> {
            // A plain idle runs only tasks that are due now; advancing the clock 100 ms per poll
            // lets delayed posts and scrolls run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The texts on screen: the window laid out at 480x800, visible TextViews in tree order. */
    static String screen(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Exact measure specs give every view real bounds, which getGlobalVisibleRect needs in the
        // on-screen mode.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        return texts(decor, true);
    }

    /** Texts of the shown TextViews under view, in tree order; onScreen: only those inside the window. */
    static String texts(View view, boolean onScreen) {
        StringBuilder out = new StringBuilder();
        collect(view, onScreen, out);
        return out.toString();
    }

    private static void collect(View view, boolean onScreen, StringBuilder out) {
        // && binds tighter than ||, so the visibility test applies only when onScreen is set; a
        // skipped view also skips its whole subtree.
        if (!view.isShown() || onScreen && !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            // Collapses each whitespace run to one space, so "A\n  B" becomes "A B", and a text
            // left empty is dropped.
            String text = ((TextView) view).getText().toString().trim().replaceAll("\\s+", " ");
            if (!text.isEmpty()) {
                // The separator goes only between entries, so two texts give "a | b" with none at
                // either end.
                out.append(out.length() > 0 ? " | " : "").append(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), onScreen, out);
            }
        }
    }
}
