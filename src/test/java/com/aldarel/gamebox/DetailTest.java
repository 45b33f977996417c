/*
 * Exercises the game detail screen and the pages reached from it under Robolectric, starting each
 * test logged out. detail builds the activity for a game id and waits for the pager's adapter; tab
 * then searches the activity's fragment manager for a fragment of a class and waits for its view,
 * which row and size then read. This row scrolls to the position before layout, so rows beyond the
 * first screenful can be reached, and this size returns -1 for a missing list or adapter.
 * Interactions are clicks, and idleUntil polls for toasts, row counts, dialogs or the next
 * activity.
 */
package com.aldarel.gamebox;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldarel.gamebox.fragment.CommentsFragment;
import com.aldarel.gamebox.fragment.GameDealFragment;
import com.aldarel.gamebox.fragment.GameDetailsNewServerFragment;
import com.aldarel.gamebox.fragment.JianjieFragment;
import com.aldarel.gamebox.fragment.WelfareFragment;
import com.aldarel.gamebox.ui.AnswerActivity;
import com.aldarel.gamebox.ui.AnswerDetailActivity;
import com.aldarel.gamebox.ui.CommentDetailActivity;
import com.aldarel.gamebox.ui.GameDetailsLIActivity;
import com.aldarel.gamebox.ui.ImageActivity;
import com.aldarel.gamebox.ui.MessageDetailsActivity;
import com.aldarel.gamebox.ui.MyAnswerActivity;
import com.aldarel.gamebox.ui.SendCommentActivity;
import com.aldarel.gamebox.ui.WriteCommentsActivity;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.view.AskDialog;
import com.aldarel.gamebox.view.DialogWriteComments;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.imageselector.ImageSelectorActivity;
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
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game detail page and its tabs, opening and sharing a game, comments with likes and
 * replies, writing a rated comment with a screenshot, questions and answers, the image viewer and
 * an article's page.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest extends BoxTest {

    /**
     * Tests that need an account call logIn after this logout.
     */
    @Before
    public void loggedOut() {
        MyApplication.logout();
    }

    static View row(RecyclerView list, int position) {
        // Scrolling to the position and asking for a new layout makes the following measure and
        // layout pass bind the target row.
        list.scrollToPosition(position);
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int size(RecyclerView list) {
        // -1 keeps a missing list or adapter apart from an empty one, so a wait for a count of 0
        // or more cannot pass before the list exists.
        return list == null || list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The detail page of gid once the game has arrived. */
    static GameDetailsLIActivity detail(String gid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailsLIActivity.class).putExtra("gid", gid);
        GameDetailsLIActivity a = Robolectric.buildActivity(GameDetailsLIActivity.class, intent).setup().get();
        // Only the pager's adapter is waited for; tab contents may still be empty, which is why
        // tab and its callers poll as well.
        assertTrue(idleUntil(() -> ((ViewPager) a.findViewById(R.id.vp_game_details)).getAdapter() != null));
        return a;
    }

    /** The view of the detail page's tab fragment of a class, once it is created. */
    static View tab(FragmentActivity a, Class<? extends Fragment> cls) {
        View[] view = new View[1];
        assertTrue(idleUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // The null check keeps the view of the first matching fragment; the loop is
                // repeated on each poll until some match has a view.
                if (cls.isInstance(f) && view[0] == null) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null;
        }));
        return view[0];
    }

    @Test
    public void detailPageShowsGameAndTabs() {
        GameDetailsLIActivity a = detail("101");
        assertEquals("星海远征", ((TextView) a.findViewById(R.id.detail_game_name)).getText().toString());
        assertEquals("角色扮演 · 512MB", ((TextView) a.findViewById(R.id.detail_game_describe)).getText().toString());
        // The rating count comes from the game's two scores.
        assertEquals("2次评分", ((TextView) a.findViewById(R.id.comment_number)).getText().toString());
        assertEquals(5, ((TabLayout) a.findViewById(R.id.tab)).getTabCount());

        View intro = tab(a, JianjieFragment.class);
        assertTrue(idleUntil(() -> texts(intro.findViewById(R.id.ll_guess)).contains("神域召唤|龙城传说|三国策|")));
        assertTrue(((TextView) intro.findViewById(R.id.tv_introduce)).getText().toString().contains("太空题材"));
        // The introduction tab shows three screenshots and eight VIP rows.
        assertEquals(3, size(intro.findViewById(R.id.jianjie_rv)));
        assertEquals(8, size(intro.findViewById(R.id.rv_vip)));

        // Each tab loads on its own, so tab and size are evaluated again inside every poll.
        assertTrue(idleUntil(() -> size(tab(a, GameDetailsNewServerFragment.class).findViewById(R.id.rv_newserver)) == 1));
        assertTrue(texts(row(tab(a, GameDetailsNewServerFragment.class).findViewById(R.id.rv_newserver), 0)).contains("双线1服"));
        assertTrue(idleUntil(() -> size(tab(a, WelfareFragment.class).findViewById(R.id.jianjie_gift)) == 2));
        assertTrue(idleUntil(() -> size(tab(a, GameDealFragment.class).findViewById(R.id.fragment_deal)) > 0));

        // Tapping the second screenshot starts the image viewer with index 1 and all three image
        // URLs.
        row(intro.findViewById(R.id.jianjie_rv), 1).performClick();
        Intent images = shadowOf(a).getNextStartedActivity();
        assertEquals(1, images.getIntExtra("index", 0));
        assertEquals(3, images.getStringArrayExtra("imgurl").length);
    }

    @Test
    public void installedGameOpens() {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.xinghai";
        // Installing the package and registering a launcher activity for its main intent lets the
        // game be found and started; without the ResolveInfo the launch intent resolves to
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.xinghai");
        android.content.pm.ResolveInfo main = new android.content.pm.ResolveInfo();
        main.activityInfo = new android.content.pm.ActivityInfo();
        main.activityInfo.packageName = "com.example.xinghai";
        main.activityInfo.name = "com.example.xinghai.MainActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launch, main);
        assertTrue(logIn("player01", "abc123"));
        GameDetailsLIActivity a = detail("101");
        TextView button = a.findViewById(R.id.text_download);
        // The button text changes once the installed package is detected.
        assertTrue(idleUntil(() -> "打开".equals(button.getText().toString())));
        button.performClick();
        // The started intent targets the launcher activity registered above.
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals("com.example.xinghai.MainActivity", opened.getComponent().getClassName());
    }

    @Test
    public void shareSendsTheGameLink() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Another package is installed before the share dialog is built; the dialog then offers
        // four targets.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        GameDetailsLIActivity a = detail("101");
        a.findViewById(R.id.gamedetail_iv_share).performClick(); // logged out: the login screen
        assertEquals("com.aldarel.gamebox.ui.LoginActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        assertTrue(logIn("player01", "abc123"));
        a.findViewById(R.id.gamedetail_iv_share).performClick();
        // The share sheet is a plain Dialog, taken as the latest one shown.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        RecyclerView targets = ShadowDialog.getLatestDialog().findViewById(R.id.rv_share);
        assertEquals(4, size(targets));
        row(targets, 0).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the game name and a newline and carries the jump link for
        // gid 101 and the user name; the text is the failure message.
        assertTrue(text, text.startsWith("星海远征\n") && text.contains("welcome/jump?gid=101") && text.contains("username=player01"));
    }

    @Test
    public void commentsLikeAndReply() {
        GameDetailsLIActivity a = detail("101");
        View comments = tab(a, CommentsFragment.class);
        RecyclerView list = comments.findViewById(R.id.fragment_comments);
        assertTrue(idleUntil(() -> size(list) >= 2));
        assertTrue(texts(comments).contains("星海远征  游戏问答"));
        View first = row(list, size(list) - 1); // the oldest comment, which has two replies
        assertTrue(texts(first).contains("画面很漂亮，战舰系统很有深度。|"));
        assertTrue(texts(first).contains("同意，战舰改装很有意思。|"));

        first.findViewById(R.id.comment_item_like_parent).performClick(); // logged out: refused
        assertTrue(idleUntil(() -> "请先登录".equals(toast())));

        assertTrue(logIn("player01", "abc123"));
        TextView likes = first.findViewById(R.id.comment_item_like_num);
        // The like count read before the click must rise by exactly one, so 4 would become 5.
        String before = likes.getText().toString();
        first.findViewById(R.id.comment_item_like_parent).performClick();
        assertTrue(idleUntil(() -> "点赞成功".equals(toast())));
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(likes.getText().toString()));
        // A second like on the same comment is refused.
        first.findViewById(R.id.comment_item_like_parent).performClick();
        assertTrue(idleUntil(() -> "您已经点过赞了".equals(toast())));

        // Tapping the comment row opens its detail screen.
        first.performClick();
        CommentDetailActivity detail = next(a, CommentDetailActivity.class);
        assertEquals("画面很漂亮，战舰系统很有深度。", ((TextView) detail.findViewById(R.id.rv_comments_tv_comments)).getText().toString());
        RecyclerView replies = detail.findViewById(R.id.comment_detail_rv);
        assertTrue(idleUntil(() -> size(replies) == 2));
        // Clearing toasts stops the earlier refusal from satisfying this wait.
        ShadowToast.reset();
        detail.findViewById(R.id.comment_like_img).performClick(); // the heart itself
        assertTrue(idleUntil(() -> "您已经点过赞了".equals(toast())));

        // An empty reply is refused with a toast before any request.
        detail.findViewById(R.id.detail_page_do_comment).performClick();
        View write = dialog(detail, DialogWriteComments.class);
        write.findViewById(R.id.btn_confirm).performClick();
        assertEquals("评论不能为空", toast());
        ((EditText) write.findViewById(R.id.et_content)).setText("我也来说两句");
        write.findViewById(R.id.btn_confirm).performClick();
        assertTrue(idleUntil(() -> "回复成功".equals(toast())));

        // Reopening the comment shows three replies: the two earlier ones and the new one.
        first.performClick();
        CommentDetailActivity again = next(a, CommentDetailActivity.class);
        assertTrue(idleUntil(() -> size(again.findViewById(R.id.comment_detail_rv)) == 3));
    }

    static View dialog(FragmentActivity a, Class<? extends Fragment> cls) {
        // Unlike the helper of the same name in DealTest, this waits for the fragment's view as
        // well, so the return is not null once the assertion passes.
        assertTrue(idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag(cls.getName()) != null
                && a.getSupportFragmentManager().findFragmentByTag(cls.getName()).getView() != null));
        return a.getSupportFragmentManager().findFragmentByTag(cls.getName()).getView();
    }

    /** A PNG in the external Pictures folder, where the image picker looks. */
    static void screenshotOnDevice() throws Exception {
        // Writes the same single picture into the Pictures folder for the picker.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "shot.png"))) {
            // java.util.Base64 turns the embedded text into the file's bytes.
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        }
    }

    @Test
    public void writeRatedCommentWithScreenshot() throws Exception {
        // The picture must exist before the picker opens.
        screenshotOnDevice();
        assertTrue(logIn("player01", "abc123"));
        GameDetailsLIActivity game = detail("102");
        game.findViewById(R.id.gamedetail_iv_comment).performClick();
        SendCommentActivity send = next(game, SendCommentActivity.class);
        assertEquals("龙城传说", ((TextView) send.findViewById(R.id.gamename)).getText().toString());
        // The score card shows because this account has not yet rated game 102; the second screen
        // below finds it hidden.
        assertTrue(idleUntil(() -> send.findViewById(R.id.score_card).getVisibility() == View.VISIBLE));

        // Submitting without text is refused with a toast.
        send.findViewById(R.id.sumbit).performClick();
        assertEquals("请填写评论", toast());

        row(send.findViewById(R.id.start_list), 3).performClick(); // four stars
        row(send.findViewById(R.id.recycler_photo), 0).findViewById(R.id.image_photo).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(send).getNextStartedActivityForResult();
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, asked.intent).setup().get();
        // The picker's views are reached by position as in DealTest.addScreenshot: the third child
        // is the image list and the first child's second child confirms.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(2)).performItemClick(null, 0, 0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(send).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Two photo entries: the chosen picture and the add tile.
        assertEquals(2, size(send.findViewById(R.id.recycler_photo)));

        ((EditText) send.findViewById(R.id.edit)).setText("打金很爽，沙城人气旺");
        send.findViewById(R.id.sumbit).performClick();
        assertTrue(idleUntil(() -> "提交成功，请等待审核通过".equals(toast())));

        // A fresh detail screen for game 102 must show the new comment first, with one image and
        // the updated score.
        View comments = tab(detail("102"), CommentsFragment.class);
        RecyclerView list = comments.findViewById(R.id.fragment_comments);
        assertTrue(idleUntil(() -> size(list) == 2));
        assertTrue(texts(row(list, 0)).contains("打金很爽，沙城人气旺|"));
        assertEquals(1, size(row(list, 0).findViewById(R.id.image_list)));
        assertEquals("8.0", ((TextView) comments.findViewById(R.id.game_score)).getText().toString());

        // Opened directly with the game id and name extras to check the score card after one
        // rating.
        SendCommentActivity second = Robolectric.buildActivity(SendCommentActivity.class, new Intent()
                .putExtra("gid", "102").putExtra("gamename", "龙城传说")).setup().get();
        assertTrue(idleUntil(() -> second.findViewById(R.id.score_card).getVisibility() == View.GONE)); // rated once

        // The plain comment screen needs only the game id; an empty comment is refused, and a
        // successful one finishes the screen.
        WriteCommentsActivity plain = Robolectric.buildActivity(WriteCommentsActivity.class, new Intent().putExtra("gid", "103")).setup().get();
        plain.findViewById(R.id.writecomments_send).performClick();
        assertEquals("文章内容不能为空", toast());
        ((EditText) plain.findViewById(R.id.writecomments_content)).setText("三国策很耐玩");
        plain.findViewById(R.id.writecomments_send).performClick();
        assertTrue(idleUntil(() -> "评论成功".equals(toast()) && plain.isFinishing()));
    }

    @Test
    public void askAndAnswerQuestions() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailsLIActivity.class).putExtra("gid", "101");
        ActivityController<GameDetailsLIActivity> turned = Robolectric.buildActivity(GameDetailsLIActivity.class, intent).setup();
        // The first instance must have its pager ready before it is recreated.
        assertTrue(idleUntil(() -> ((ViewPager) turned.get().findViewById(R.id.vp_game_details)).getAdapter() != null));
        GameDetailsLIActivity game = turned.recreate().get(); // the pages are the ones the system restores
        assertTrue(idleUntil(() -> ((ViewPager) game.findViewById(R.id.vp_game_details)).getAdapter() != null));
        // The comments tab header joins the game name and a label.
        assertEquals("星海远征  游戏问答", ((TextView) tab(game, CommentsFragment.class).findViewById(R.id.gamename)).getText().toString());
        tab(game, CommentsFragment.class).findViewById(R.id.li_answer).performClick();
        AnswerActivity questions = next(game, AnswerActivity.class);
        assertEquals("星海远征", ((TextView) questions.findViewById(R.id.game_name)).getText().toString());
        RecyclerView list = questions.findViewById(R.id.list);
        assertTrue(idleUntil(() -> size(list) == 2));
        assertTrue(texts(row(list, 1)).contains("三个：指挥官、工程师和驾驶员。"));

        // A guest is told to log in before asking.
        questions.findViewById(R.id.btn_ask).performClick();
        assertTrue(toast().startsWith("登录之后才能提问"));
        assertTrue(logIn("player02", "xyz789"));
        questions.findViewById(R.id.btn_ask).performClick();
        // The question dialog is a plain Dialog, taken as the latest one shown.
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_confirm).performClick();
        assertEquals("内容不能为空", toast());
        ((EditText) ask.findViewById(R.id.et_content)).setText("星海远征能双开吗？");
        ask.findViewById(R.id.btn_confirm).performClick();
        // The new question makes a third entry in the list.
        assertTrue(idleUntil(() -> "提问成功".equals(toast()) && size(list) == 3));

        row(list, 1).performClick(); // player01's question, which player02 can answer
        AnswerDetailActivity answers = next(questions, AnswerDetailActivity.class);
        assertEquals("平民玩家适合玩哪个职业？", ((TextView) answers.findViewById(R.id.ask_question)).getText().toString());
        assertTrue(idleUntil(() -> { // the dialog opens once the answers tell that player02 played the game
            // The bottom bar is clicked on each poll until the dialog is showing, since taps made
            // before the answers arrive do not open it.
            if (!(ShadowDialog.getLatestDialog() instanceof AskDialog && ShadowDialog.getLatestDialog().isShowing())) {
                answers.findViewById(R.id.ll_bottom).performClick();
            }
            return ShadowDialog.getLatestDialog() instanceof AskDialog && ShadowDialog.getLatestDialog().isShowing();
        }));
        android.app.Dialog answer = ShadowDialog.getLatestDialog();
        ((EditText) answer.findViewById(R.id.et_content)).setText("工程师，资源消耗最少。");
        answer.findViewById(R.id.btn_confirm).performClick();
        assertTrue(idleUntil(() -> "回答成功".equals(toast())));

        MyAnswerActivity mine = Robolectric.buildActivity(MyAnswerActivity.class).setup().get();
        // The counters may show any number of questions asked but at least one reply given.
        assertTrue(idleUntil(() -> ((TextView) mine.findViewById(R.id.answer_number)).getText().toString()
                .matches("发起问题\\d+次回复他人[1-9]\\d*次")));
        RecyclerView mineList = mine.findViewById(R.id.list);
        assertTrue(idleUntil(() -> size(mineList) >= 1));
        ((TabLayout) mine.findViewById(R.id.tab)).getTabAt(1).select();
        assertTrue(idleUntil(() -> size(mineList) >= 3)); // my own questions
        assertTrue(texts(row(mineList, 0)).contains("星海远征能双开吗？"));
    }

    @Test
    public void answeringNeedsToHavePlayed() {
        assertTrue(logIn("player02", "xyz789"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class).putExtra("gid", "102");
        AnswerActivity questions = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        RecyclerView list = questions.findViewById(R.id.list);
        // Game 102 has one question, which player02 opens.
        assertTrue(idleUntil(() -> size(list) == 1));
        row(list, 0).performClick();
        AnswerDetailActivity answers = next(questions, AnswerDetailActivity.class);
        TextView bottom = answers.findViewById(R.id.detail_page_do_comment);
        // player02 has not played game 102, so the bottom bar shows that answering is not
        // possible.
        assertTrue(idleUntil(() -> "这个游戏你还没玩过，暂时无法回答".equals(bottom.getText().toString())));
    }

    @Test
    public void imagesFullScreenAndArticlePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putExtra("imgurl", new String[]{server + "static/game.png", server + "static/splash.png", server + "static/avatar.png"})
                .putExtra("index", 1);
        ImageActivity images = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        // The counter is one-based: index 1 shows "2/3", and moving to page 2 shows "3/3".
        assertEquals("2/3", ((TextView) images.findViewById(R.id.number)).getText().toString());
        ViewPager pager = images.findViewById(R.id.image_vp);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals("3/3", ((TextView) images.findViewById(R.id.number)).getText().toString());

        GameDetailsLIActivity game = detail("101");
        View welfare = tab(game, WelfareFragment.class);
        // The welfare tab's event list holds two entries.
        RecyclerView events = welfare.findViewById(R.id.jianjie_activity);
        assertTrue(idleUntil(() -> size(events) == 2));
        assertTrue(texts(row(events, 0)).contains("开服七天乐"));
        // Tapping the first event opens the article page, whose web view loads the article URL
        // with id 4.
        row(events, 0).performClick();
        MessageDetailsActivity page = next(game, MessageDetailsActivity.class);
        WebView web = page.findViewById(R.id.wv_useragreement_navigation);
        assertEquals(server + "cdcloud2/Article/detail?id=4", shadowOf(web).getLastLoadedUrl());
    }
}
