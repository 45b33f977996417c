/*
 * Robolectric tests of the account area: the me tab of MainActivity and the screens it opens,
 * settings, the message centre, played games, game and person complaints with screenshots, news
 * and events, and the user's own comments, plus what these screens do for a logged-out user. Tests
 * log in with logIn from BoxTest and wait on replies with idleUntil, and @Before logs out so each
 * starts with no account. The static helpers at the end measure and find rows, locate fragments,
 * collect the news lists of an EventActivity and answer the app's pickers through Robolectric's
 * activity shadow, with png writing each small picture file.
 */
package com.aldarel.gamebox;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.fragment.ComplainFragment;
import com.aldarel.gamebox.fragment.MessageChildFragment;
import com.aldarel.gamebox.fragment.PeopleComFragment;
import com.aldarel.gamebox.fragment.UserFragment;
import com.aldarel.gamebox.network.HttpUrl;
import com.aldarel.gamebox.ui.CommentDetailActivity;
import com.aldarel.gamebox.ui.ComplaintActivity;
import com.aldarel.gamebox.ui.EventActivity;
import com.aldarel.gamebox.ui.GameDetailsLIActivity;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.ui.MainActivity;
import com.aldarel.gamebox.ui.MessageActivity;
import com.aldarel.gamebox.ui.MessageDetailsActivity;
import com.aldarel.gamebox.ui.MyCommentActivity;
import com.aldarel.gamebox.ui.MyComplainActivity;
import com.aldarel.gamebox.ui.MyGameActivity;
import com.aldarel.gamebox.ui.SettingActivity;
import com.aldarel.gamebox.ui.UerAgreementActivity;
import com.aldarel.gamebox.ui.WebActivity;
import com.aldarel.gamebox.ui.post.PostActivity;
import com.aldarel.gamebox.util.MyApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "me" tab, settings, the message centre, my games, complaints, news and events, my
 * comments, run through the app's screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest extends BoxTest {

    @Before
    public void loggedOut() {
        // The login state is static in MyApplication, so it is cleared before every test.
        MyApplication.logout();
    }

    @Test
    public void meTabShowsTheAccountAndOpensItsScreens() throws IOException {
        assertTrue(logIn("player01", "abc123"));
        // A first main screen is set up, given the isVip query, and destroyed with the query still
        // pending, so the rest of the test runs with a reply to a destroyed screen in flight.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        fragment(left.get(), UserFragment.class).isVip(); // the query each resume makes
        left.destroy(); // left before its reply came
        // The unread count answers before the me tab is laid out: the tab's badge shows it on creation.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume();
        MainActivity main = controller.get();
        // findViewById returns the first iv_point in the hierarchy; the badge must be visible
        // before the me tab is shown.
        assertTrue(idleUntil(() -> main.findViewById(R.id.iv_point).getVisibility() == View.VISIBLE));
        // Only now is the window attached and made visible, after the badge state is set.
        controller.visible();
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(4).select();
        // The tab switch posts its work on the main looper, so the looper is idled before the
        // fragment's view is read.
        shadowOf(Looper.getMainLooper()).idle();
        View me = fragment(main, UserFragment.class).getView();
        assertEquals(View.VISIBLE, me.findViewById(R.id.iv_point).getVisibility());
        // The badge text is the unread count, 2 for this player.
        assertEquals("2", text(me, R.id.iv_point));
        // Balances and profile come from other areas' routes too: only their arrival is checked here.
        assertTrue(idleUntil(() -> text(me, R.id.tv_wallet).startsWith("钱包：") && text(me, R.id.user_phone).startsWith("手机: ")));
        // The user name line uses the account logged in at the start.
        assertEquals("用户名: player01", text(me, R.id.user_name));
        assertEquals(View.VISIBLE, me.findViewById(R.id.vip_into).getVisibility());

        // Each pair holds a button id and the activity class its tap must start.
        Object[][] entries = {{R.id.iv_message, MessageActivity.class}, {R.id.btn_game, MyGameActivity.class},
                {R.id.btn_complaint, ComplaintActivity.class}, {R.id.my_comment, MyCommentActivity.class},
                {R.id.btn_post, PostActivity.class}, {R.id.btn_transfer, EventActivity.class}};
        for (Object[] entry : entries) {
            me.findViewById((Integer) entry[0]).performClick();
            // Each check consumes its start, so the next entry sees only its own.
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // The avatar: the chooser's album entry, the system picker's answer, the upload.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Tapping the avatar opens a chooser dialog, read back through ShadowDialog.
        me.findViewById(R.id.user_iv_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        // Reading storage was denied, so the album tap asks for it, and the request is recorded on
        // the shadow.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric does not answer permission requests itself, so the grant is delivered by
        // calling onRequestPermissionsResult with the recorded request code.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult hands the picker's answer to the activity: a file URI to an 8 by 8 PNG.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("face.png"))));
        assertTrue(idleUntil(() -> "成功".equals(ShadowToast.getTextOfLatestToast())));
        // After the upload the static avatar URL points under the server's avatar folder for user
        // 1.
        assertTrue(MyApplication.headimgurl.startsWith(server + "static/avatar_1_"));
    }

    @Test
    public void settingsCheckUpdateClearCacheAndShowAgreements() throws IOException {
        assertTrue(logIn("player01", "abc123"));
        // 4096 zero bytes in the cache folder make the settings screen show 4.00KB, that is 4096 /
        // 1024.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.bin"))) {
            out.write(new byte[4096]);
        }
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("4.00KB", text(setting.getWindow().getDecorView(), R.id.tv_cache));
        setting.findViewById(R.id.cl_clean).performClick();
        // Clearing the cache empties it, and the size then reads "0K".
        assertEquals("0K", text(setting.getWindow().getDecorView(), R.id.tv_cache));

        setting.findViewById(R.id.setting_rL_versionupdate).performClick();
        // The update check answers through a toast once the reply arrives.
        assertTrue(idleUntil(() -> "你的版本已经是最新的了".equals(ShadowToast.getTextOfLatestToast())));

        setting.findViewById(R.id.tv_privacy).performClick();
        Intent web = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(HttpUrl.privacy_url, web.getStringExtra("url"));
        setting.findViewById(R.id.tv_agement).performClick();
        assertEquals(HttpUrl.agreement_url, shadowOf(setting).getNextStartedActivity().getStringExtra("url"));
        UerAgreementActivity agreement = Robolectric.buildActivity(UerAgreementActivity.class).setup().get();
        // The agreement screen loads the same URL into its WebView, read back through the
        // WebView's shadow.
        assertEquals(HttpUrl.agreement_url, shadowOf((android.webkit.WebView) agreement.findViewById(R.id.wv_useragreement_navigation)).getLastLoadedUrl());

        setting.findViewById(R.id.btn_logout).performClick();
        // The logout button clears the static login flag and finishes the settings screen.
        assertFalse(MyApplication.isLogined);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void messageCentreMarksAMessageRead() {
        assertTrue(logIn("player02", "xyz789"));
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = messages.findViewById(R.id.rv);
        // rows counts adapter data only, so the wait cannot pass on an empty view.
        assertTrue(idleUntil(() -> rows(rv) == 2));
        assertEquals("维护公告", text(row(rv, 1), R.id.tv_name));
        // Row 1 is the unread message, marked by its visible dot.
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.iv_point).getVisibility());

        row(rv, 1).performClick();
        Intent web = shadowOf(messages).getNextStartedActivity();
        assertEquals("https://www.gamebox.example/message/2.html", web.getStringExtra("url"));
        // The dot is hidden on the tap itself, before any new visit.
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.iv_point).getVisibility());

        // The read state is the server's: a new visit shows it, the unread count drops to one.
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv2 = again.findViewById(R.id.rv);
        assertTrue(idleUntil(() -> rows(rv2) == 2));
        assertEquals(View.GONE, row(rv2, 1).findViewById(R.id.iv_point).getVisibility());
        // Row 0 keeps its dot: only the opened message was marked read.
        assertEquals(View.VISIBLE, row(rv2, 0).findViewById(R.id.iv_point).getVisibility());
    }

    @Test
    public void myGamesListsThePlayedGames() {
        assertTrue(logIn("player01", "abc123"));
        MyGameActivity games = Robolectric.buildActivity(MyGameActivity.class).setup().get();
        RecyclerView rv = games.findViewById(R.id.rv);
        // This player has three played games on the list.
        assertTrue(idleUntil(() -> rows(rv) == 3));
        assertEquals("星海远征", text(row(rv, 0), R.id.tv_game_name));
        row(rv, 1).performClick();
        Intent detail = shadowOf(games).getNextStartedActivity();
        // Tapping a game starts the game detail screen.
        assertEquals(GameDetailsLIActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void complaintsWithScreenshotsAreKeptAndListed() throws IOException {
        assertTrue(logIn("player01", "abc123"));
        ComplaintActivity form = Robolectric.buildActivity(ComplaintActivity.class).setup().get();
        // The form's game tab is ComplainFragment, taken from the activity's fragments.
        View game = fragment(form, ComplainFragment.class).getView();
        ((EditText) game.findViewById(R.id.edit_game)).setText("龙城");
        RecyclerView found = game.findViewById(R.id.game_list);
        // Typing part of a name searches games, and exactly one matches.
        assertTrue(idleUntil(() -> rows(found) == 1));
        row(found, 0).performClick();
        // Tapping the match fills the game field with its full name.
        assertEquals("龙城传说", text(game, R.id.edit_game));
        ((EditText) game.findViewById(R.id.problem)).setText("登录后一直黑屏");
        ((EditText) game.findViewById(R.id.edit_qq)).setText("800000011");
        ((EditText) game.findViewById(R.id.edit_yzm)).setText(text(game, R.id.text_yzm));
        // Three pictures are picked, the smallest number the form accepts.
        pickShots(form, game, 3);
        game.findViewById(R.id.button).performClick();
        assertTrue(idleUntil(() -> "提交成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast())));
        // A successful submit shows its toast and finishes the form.
        assertTrue(form.isFinishing());

        ComplaintActivity form2 = Robolectric.buildActivity(ComplaintActivity.class).setup().get();
        // A new form is built for the person tab, PeopleComFragment.
        View person = fragment(form2, PeopleComFragment.class).getView();
        ((EditText) person.findViewById(R.id.complaint_people)).setText("cheat007");
        ((EditText) person.findViewById(R.id.people_phone)).setText("13900000070");
        ((EditText) person.findViewById(R.id.my_name)).setText("玩家一");
        ((EditText) person.findViewById(R.id.my_qq)).setText("800000011");
        ((EditText) person.findViewById(R.id.problem)).setText("收款后不交号");
        pickShots(form2, person, 3);
        person.findViewById(R.id.button).performClick();
        // The form finishes only after the server accepts the complaint.
        assertTrue(idleUntil(form2::isFinishing));

        form2.findViewById(R.id.my_complaint).performClick();
        // The my-complaint link starts MyComplainActivity, which is then built on its own.
        assertEquals(MyComplainActivity.class.getName(), shadowOf(form2).getNextStartedActivity().getComponent().getClassName());
        MyComplainActivity mine = Robolectric.buildActivity(MyComplainActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.list);
        // The first tab lists complaints about games and the second about people. Each holds three
        // for this player, the new one first.
        assertTrue(idleUntil(() -> rows(list) == 3));
        assertEquals("龙城传说 · 色情内容", text(row(list, 0), R.id.title));
        ((TabLayout) mine.findViewById(R.id.tab)).getTabAt(1).select();
        assertTrue(idleUntil(() -> rows(list) == 3));
        assertEquals("举报 cheat007（13900000070）", text(row(list, 0), R.id.title));
    }

    @Test
    public void newsAndEventsListByTabAndSearch() {
        EventActivity news = Robolectric.buildActivity(EventActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventActivity.class).putExtra("tab", 2).putExtra("type", "0")).setup().get();
        // counts gives the sorted row counts of every news list, for example "[2, 2, 4]". The
        // assertion message shows the last counts seen.
        assertTrue(counts(news), idleUntil(() -> counts(news).equals("[2, 2, 4]")));
        ((EditText) news.findViewById(R.id.et)).setText("星海");
        // The search runs on the icon tap and narrows every list.
        news.findViewById(R.id.iv_search).performClick();
        assertTrue(idleUntil(() -> counts(news).equals("[1, 1, 2]")));
        RecyclerView newGames = null;
        // The list that shows the search's single game is found by its title, since the order of
        // the lists is not fixed.
        for (RecyclerView rv : lists(news)) {
            if (rows(rv) == 1 && "星海远征 双端互通上线".equals(text(row(rv, 0), R.id.event_title))) {
                newGames = rv;
            }
        }
        row(newGames, 0).performClick();
        Intent detail = shadowOf(news).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the news item's web address as its url extra.
        assertEquals("https://www.gamebox.example/news/504.html", detail.getStringExtra("url"));

        EventActivity events = Robolectric.buildActivity(EventActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventActivity.class).putExtra("type", "1")).setup().get();
        // Type "1" shows the events, two lists of two rows each.
        assertTrue(idleUntil(() -> counts(events).equals("[2, 2]")));
    }

    @Test
    public void myCommentsListTheUsersGameComments() {
        assertTrue(logIn("player01", "abc123"));
        MyCommentActivity comments = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        RecyclerView list = comments.findViewById(R.id.list);
        assertTrue(idleUntil(() -> rows(list) == 2));
        // The header counts the user's comments, here two.
        assertEquals("共点评2次", text(comments.getWindow().getDecorView(), R.id.comment_number));
        assertEquals("星海远征", text(row(list, 0), R.id.game_name));
        row(list, 0).performClick();
        Intent detail = shadowOf(comments).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping a comment opens the comment detail screen for that comment's game.
        assertEquals("101", detail.getStringExtra("gid"));
    }

    @Test
    public void loggedOutTheUserScreensAskForLogin() {
        MainActivity main = meTab();
        // getRootView reaches the whole window, so the me tab's views are found through any of
        // them.
        View me = main.findViewById(R.id.user_iv_icon).getRootView();
        assertEquals(View.VISIBLE, me.findViewById(R.id.need_login).getVisibility());
        // Logged out, the balance reads "0".
        assertEquals("0", text(me, R.id.ptb_text));
        me.findViewById(R.id.btn_game).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The messages screen is built only for the toast it shows when logged out.
        Robolectric.buildActivity(MessageActivity.class).setup();
        assertTrue(idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        // Toasts are reset, so the next assertion cannot match the toast above.
        ShadowToast.reset();
        // The comments screen finishes itself during setup when no one is logged in.
        assertTrue(Robolectric.buildActivity(MyCommentActivity.class).setup().get().isFinishing());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void complaintFormChecksCodeTextShotsAndLogin() throws IOException {
        ComplaintActivity form = Robolectric.buildActivity(ComplaintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComplaintActivity.class).putExtra("gamename", "三国策")).setup().get();
        View game = fragment(form, ComplainFragment.class).getView();
        assertEquals("三国策", text(game, R.id.edit_game));
        ((EditText) game.findViewById(R.id.edit_qq)).setText("800000011");
        ((EditText) game.findViewById(R.id.edit_yzm)).setText("x" + text(game, R.id.text_yzm));
        game.findViewById(R.id.button).performClick();
        // Putting "x" before the code shown makes the typed code wrong.
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) game.findViewById(R.id.edit_yzm)).setText(text(game, R.id.text_yzm));
        game.findViewById(R.id.button).performClick();
        // The description is checked next, after the code.
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        ((EditText) game.findViewById(R.id.problem)).setText("闪退");
        pickShots(form, game, 2);
        game.findViewById(R.id.button).performClick();
        // Two pictures are too few.
        assertEquals("游戏截图不少于3张", ShadowToast.getTextOfLatestToast());
        // Logged out, the complete form reaches the server, which refuses it.
        pickShots(form, game, 1);
        game.findViewById(R.id.button).performClick();
        assertTrue(idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        // The server's refusal leaves the form open.
        assertFalse(form.isFinishing());
    }

    // ---- helpers (PostTest uses them too) ----

    /** The main screen on its "me" tab. */
    private static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(4).select();
        // The condition holds at once, and the call serves only to let the tab switch's posted
        // work run.
        idleUntil(() -> true);
        return main;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int rows(RecyclerView rv) {
        // Quick adapter data excludes the empty view that getItemCount counts; the cast fails for
        // any other adapter.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The row view at position, laid out in the window measured at 480x800 (scrolled to if needed). */
    static View row(RecyclerView rv, int position) {
        // Two attempts: measure and lay out the whole window, and if the position has no holder
        // yet, scroll to it and lay out again.
        for (int attempt = 0; attempt < 2; attempt++) {
            View decor = rv.getRootView();
            // The window is measured at an exact 480 by 800 pixels, so lists longer than that need
            // the scroll.
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 800);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                return holder.itemView;
            }
            rv.scrollToPosition(position);
        }
        // Both attempts without a holder mean the row cannot be shown, which fails the test.
        throw new AssertionError("row " + position + " is not laid out");
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Only the activity's own fragments are searched, not child fragments, and the first one
        // of the type wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The news lists of an EventActivity, held by its page's child fragment manager. */
    private static List<RecyclerView> lists(EventActivity activity) {
        List<RecyclerView> out = new ArrayList<>();
        // The news lists live two levels down: in the child fragments of each page fragment.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                // A child without a view yet is skipped, so its list is not counted.
                if (f instanceof MessageChildFragment && f.getView() != null) {
                    out.add(f.getView().findViewById(R.id.message_rv));
                }
            }
        }
        return out;
    }

    private static String counts(EventActivity activity) {
        List<Integer> sizes = new ArrayList<>();
        for (RecyclerView rv : lists(activity)) {
            sizes.add(rows(rv));
        }
        // Sorting makes the string independent of the order of the lists, for example "[1, 1, 2]".
        java.util.Collections.sort(sizes);
        return sizes.toString();
    }

    /** Taps the form's "add picture" tile and answers the image picker with n new pictures. */
    private static void pickShots(FragmentActivity activity, View form, int n) throws IOException {
        RecyclerView photos = form.findViewById(R.id.recycler_photo);
        // The tile is taken at position rows(photos) - 1, the last data row of the photo grid.
        row(photos, rows(photos) - 1).findViewById(R.id.image_photo).performClick();
        // The picker was started for a result, and its intent is kept so the answer can be matched
        // to it.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Names restart at shot0 on each call, so later calls write over the same files.
            paths.add(png("shot" + i + ".png").getPath());
        }
        // The chosen paths travel under the select_result extra as a string list.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /** A small picture file in the app's files folder. */
    static File png(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored. The blank 8 by 8 bitmap only
            // needs to be a valid picture.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
