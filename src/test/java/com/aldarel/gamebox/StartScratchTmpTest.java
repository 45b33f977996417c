package com.aldarel.gamebox;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.ui.AllGameActivity;
import com.aldarel.gamebox.ui.CollectionActivity;
import com.aldarel.gamebox.ui.GameActivity;
import com.aldarel.gamebox.ui.MainActivity;
import com.aldarel.gamebox.util.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartScratchTmpTest extends BoxTest {
    @Test
    public void scratch() {
        MyApplication.logout();
        CollectionActivity c = Robolectric.buildActivity(CollectionActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class).putExtra("id", "1").putExtra("edition", "0")).setup().get();
        idleUntil(() -> StartTest.texts(c.getWindow().getDecorView(), false).contains("龙城传说"));
        System.out.println("[scratch] collection: " + StartTest.texts(c.getWindow().getDecorView(), false));
        GameActivity g = Robolectric.buildActivity(GameActivity.class, new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("edition", 0)).setup().get();
        idleUntil(() -> StartTest.texts(g.getWindow().getDecorView(), false).contains("龙城传说"));
        System.out.println("[scratch] newgame: " + StartTest.texts(g.getWindow().getDecorView(), false));
        AllGameActivity a = Robolectric.buildActivity(AllGameActivity.class).setup().get();
        idleUntil(() -> StartTest.texts(a.getWindow().getDecorView(), false).contains("龙城传说"));
        System.out.println("[scratch] allgame: " + StartTest.texts(a.getWindow().getDecorView(), false));
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> StartTest.texts(m.getWindow().getDecorView(), false).contains("冬季合集"));
        m.findViewById(R.id.red_image).performClick();
        idleUntil(() -> false);
        System.out.println("[scratch] main fragments ok; red image logged out -> " + shadowOf(m).getNextStartedActivity());
        logIn("player01", "abc123");
        m.findViewById(R.id.red_image).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("领取"));
        System.out.println("[scratch] claim1 " + ShadowToast.getTextOfLatestToast());
        m.findViewById(R.id.red_image).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast().contains("已领取"));
        System.out.println("[scratch] claim2 " + ShadowToast.getTextOfLatestToast());
        MyApplication.username = "ghost99";
        MainActivity m2 = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !MyApplication.isLogined);
        System.out.println("[scratch] -99: logged " + MyApplication.isLogined + " next " + shadowOf(m2).getNextStartedActivity());
    }
}
