/*
 * Exercises the community screens through Robolectric: the topic of the day, replies to a topic
 * comment, post lists with tabs and topic tags, a post's detail, a person's page and where a
 * logged-out user is sent. Screens are opened either from the intent another screen started or
 * from an intent built with pid, uid or username extras. Later steps in a test see the server
 * changes made by earlier ones, such as a like taken back or a post deleted, so step order matters
 * within each test. dialog() idles the main looper before taking the latest dialog, and toast
 * checks reset or wait so that an earlier toast cannot satisfy them.
 */
package com.aldarel.gamebox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.dialog.MainDialog;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.ui.MainActivity;
import com.aldarel.gamebox.ui.PastTopicActivity;
import com.aldarel.gamebox.ui.TopicActivity;
import com.aldarel.gamebox.ui.TopicCommentDetailActivity;
import com.aldarel.gamebox.ui.post.PersonActivity;
import com.aldarel.gamebox.ui.post.PostActivity;
import com.aldarel.gamebox.ui.post.PostDetailActivity;
import com.aldarel.gamebox.ui.post.PostListResult;
import com.aldarel.gamebox.ui.post.PostTopicActivity;
import com.aldarel.gamebox.ui.post.TopicListActivity;
import com.aldarel.gamebox.util.MyApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.aldarel.gamebox.MeTest.row;
import static com.aldarel.gamebox.MeTest.rows;
import static com.aldarel.gamebox.MeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The topic of the day with its comments, replies and likes, past topics; the community's
 * posts, a post's detail with like, comment, share, report and delete, and a person's page with
 * follows and fans.
 */
@RunWith(RobolectricTestRunner.class)
public class PostTest extends BoxTest {

    @Before
    public void loggedOut() {
        // Each test starts logged out; those that need a user log in themselves.
        MyApplication.logout();
    }

    @Test
    public void topicOfTheDayWithRulesCommentsLikesAndPastTopics() {
        assertTrue(logIn("player01", "abc123"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainDialog is shown directly over MainActivity; its topic button starts TopicActivity,
        // which is built from that started intent.
        new MainDialog(main).show();
        dialog().findViewById(R.id.btn_topic).performClick();
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rv = topic.findViewById(R.id.rv_topic);
        // The comment list loads later; it must hold two rows, and the first row carries the
        // reward.
        assertTrue(idleUntil(() -> rows(rv) == 2));
        assertEquals("你玩过最难忘的一款游戏是什么？", text(topic.getWindow().getDecorView(), R.id.topic_title));
        assertEquals("50金币", text(row(rv, 0), R.id.tv_reward));

        topic.findViewById(R.id.topic_rule).performClick();
        // Opens the rules dialog and closes it with its button before commenting.
        dialog().findViewById(R.id.verity_button).performClick();
        comment(topic.findViewById(R.id.cl_comment), "我最难忘的是三国策");
        assertTrue(idleUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
        // Liking the second row must raise its like count to "1".
        row(rv, 1).findViewById(R.id.iv_like).performClick();
        assertTrue(idleUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1", text(row(rv, 1), R.id.like_num));

        topic.findViewById(R.id.past_topic).performClick();
        // Past topics are started for a result; the intent is kept so it can be passed back to
        // receiveResult.
        Intent pastIntent = shadowOf(topic).getNextStartedActivityForResult().intent;
        PastTopicActivity past = Robolectric.buildActivity(PastTopicActivity.class, pastIntent).setup().get();
        RecyclerView pastRv = past.findViewById(R.id.rv_past_topic);
        assertTrue(idleUntil(() -> rows(pastRv) == 2));
        // Clicking row 1 sets the past screen's result; receiveResult feeds that code and intent
        // back, and the topic screen switches title and reloads two rows.
        row(pastRv, 1).performClick();
        shadowOf(topic).receiveResult(pastIntent, shadowOf(past).getResultCode(), shadowOf(past).getResultIntent());
        assertTrue(idleUntil(() -> "新手最容易踩的坑有哪些？".equals(text(topic.getWindow().getDecorView(), R.id.topic_title))));
        assertTrue(idleUntil(() -> rows(rv) == 2));
    }

    @Test
    public void topicCommentRepliesAreListedAndChecked() {
        assertTrue(logIn("player02", "xyz789"));
        // replies() opens the detail for comment pid 301 of topic 21.
        TopicCommentDetailActivity detail = replies();
        RecyclerView rv = detail.findViewById(R.id.rv_reply);
        assertTrue(idleUntil(() -> rows(rv) == 1));
        assertEquals("星海远征，第一次通关时真的很感动。", text(detail.getWindow().getDecorView(), R.id.comment_content));
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.reply_num));

        // Empty and too-short text are refused on the click itself, so those toasts are asserted
        // without waiting; only the longer reply is sent.
        comment(detail.findViewById(R.id.cl_comment), "");
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        comment(detail.findViewById(R.id.cl_comment), "同感");
        assertEquals("评论字数不少于5个字", ShadowToast.getTextOfLatestToast());
        comment(detail.findViewById(R.id.cl_comment), "同感同感，结局太好了");
        assertTrue(idleUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
        // A new detail screen reloads from the server and lists the new reply second.
        RecyclerView again = replies().findViewById(R.id.rv_reply);
        assertTrue(idleUntil(() -> rows(again) == 2));
        assertEquals("同感同感，结局太好了", text(row(again, 1), R.id.comment_content));
    }

    @Test
    public void postListsTabsAndTopics() {
        assertTrue(logIn("player02", "xyz789"));
        PostActivity posts = Robolectric.buildActivity(PostActivity.class).setup().get();
        RecyclerView rv = posts.findViewById(R.id.rv);
        RecyclerView topics = posts.findViewById(R.id.rv_topic);
        // Waits for three topics and for posts 1 to 3; containsAll checks neither their order nor
        // any extra posts.
        assertTrue(idleUntil(() -> rows(topics) == 3 && ids(rv).containsAll(list("1", "2", "3"))));
        assertEquals("Player One", text(row(rv, 0), R.id.tv_username));
        assertEquals("新游推荐", text(row(rv, 0), R.id.tv_topic));

        // Each tab reloads the same RecyclerView: the care tab must show exactly posts 1 and 3 in
        // order, while mine and collect are checked by what they include and exclude.
        posts.findViewById(R.id.tv_tab_care).performClick();
        assertTrue(idleUntil(() -> ids(rv).equals(list("1", "3"))));
        posts.findViewById(R.id.tv_tab_mine).performClick();
        assertTrue(idleUntil(() -> ids(rv).contains("2") && !ids(rv).contains("1")));
        posts.findViewById(R.id.tv_tab_collect).performClick();
        assertTrue(idleUntil(() -> ids(rv).contains("1") && !ids(rv).contains("3")));

        // tv_more opens the full topic list; picking the second tag opens its posts under a title
        // wrapped in # signs, and only post 2 is listed.
        posts.findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(posts).getNextStartedActivity();
        TopicListActivity all = Robolectric.buildActivity(TopicListActivity.class, more).setup().get();
        RecyclerView tags = all.findViewById(R.id.rv);
        assertTrue(idleUntil(() -> rows(tags) == 3));
        row(tags, 1).performClick();
        PostTopicActivity one = Robolectric.buildActivity(PostTopicActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
        assertEquals("#攻略心得#", text(one.getWindow().getDecorView(), R.id.navigation_title));
        RecyclerView topicPosts = one.findViewById(R.id.rv);
        assertTrue(idleUntil(() -> ids(topicPosts).equals(list("2"))));
    }

    @Test
    public void postDetailLikeCommentShareReportAndDelete() {
        assertTrue(logIn("player02", "xyz789"));
        PostDetailActivity post = detail("1");
        View screen = post.getWindow().getDecorView();
        RecyclerView comments = post.findViewById(R.id.rv_comment);
        // Waits until both comments and the like count have loaded before acting.
        assertTrue(idleUntil(() -> rows(comments) == 2 && "已有1人点赞".equals(text(screen, R.id.tv_num_good))));
        assertEquals("Player One", text(screen, R.id.tv_username));
        // Liking the first comment turns its like label into the count "1".
        row(comments, 0).findViewById(R.id.tv_set_good).performClick();
        assertTrue(idleUntil(() -> "1".equals(text(row(comments, 0), R.id.tv_set_good))));

        tapLike(post); // liked already: takes the like back
        comment(post.findViewById(R.id.tv_comment), "写得真好");
        assertTrue(idleUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
        // Share opens a dialog holding the rv_share list.
        post.findViewById(R.id.tv_share).performClick();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_share) != null));
        // Reporting the same post twice: the second attempt gets the already-reported toast.
        report(post, "举报成功，我们会尽快核实");
        report(post, "你已经举报过了");

        // A fresh screen for post 1 shows the like taken back by tapLike and a third comment, the
        // one added above.
        PostDetailActivity again = detail("1");
        assertTrue(idleUntil(() -> "已有0人点赞".equals(text(again.getWindow().getDecorView(), R.id.tv_num_good))
                && "评论(3)".equals(text(again.getWindow().getDecorView(), R.id.tv_num_comments))));
        // Liking again restores the count, checked on yet another fresh screen.
        tapLike(again);
        View liked = detail("1").getWindow().getDecorView();
        assertTrue(idleUntil(() -> "已有1人点赞".equals(text(liked, R.id.tv_num_good))));

        // Post 4 belongs to player02, so the report dialog's first button deletes it and the
        // screen finishes with result code 7856.
        PostDetailActivity own = detail("4");
        assertTrue(idleUntil(() -> "Player Two".equals(text(own.getWindow().getDecorView(), R.id.tv_username))));
        report(own, "删除成功");
        assertTrue(own.isFinishing());
        assertEquals(7856, shadowOf(own).getResultCode());
        // Reopening the deleted post shows a dialog whose confirm button closes the screen.
        PostDetailActivity gone = detail("4");
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && "该帖子已被删除".equals(text(dialog().getWindow().getDecorView(), R.id.tv_content))));
        dialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(gone.isFinishing());
    }

    @Test
    public void personPageFollowsAndListsFans() {
        assertTrue(logIn("player01", "abc123"));
        PersonActivity other = person("player02", "2");
        View screen = other.getWindow().getDecorView();
        // player01 views player02, who starts with zero fans and a follow button; following
        // changes the label and fan count with no reload.
        assertTrue(idleUntil(() -> "Player Two".equals(text(screen, R.id.tv_username)) && "粉丝 0".equals(text(screen, R.id.tv_fans_num))));
        assertEquals("+关注", text(screen, R.id.tv_care));
        other.findViewById(R.id.tv_care).performClick();
        assertTrue(idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("已关注", text(screen, R.id.tv_care));
        assertEquals("粉丝 1", text(screen, R.id.tv_fans_num));

        // On one's own page the follow button is gone; tapping the fans count and then the follows
        // count each loads a list into the same rv, and both hold Player Two.
        PersonActivity self = person("player01", "1");
        View mine = self.getWindow().getDecorView();
        assertTrue(idleUntil(() -> "粉丝 1".equals(text(mine, R.id.tv_fans_num)) && "关注 1".equals(text(mine, R.id.tv_care_num))));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_care).getVisibility());
        RecyclerView rv = self.findViewById(R.id.rv);
        self.findViewById(R.id.tv_fans_num).performClick();
        assertTrue(idleUntil(() -> rows(rv) == 1 && "Player Two".equals(text(row(rv, 0), R.id.tv_username))));
        self.findViewById(R.id.tv_care_num).performClick();
        assertTrue(idleUntil(() -> rows(rv) == 1 && "Player Two".equals(text(row(rv, 0), R.id.tv_username))));
    }

    @Test
    public void loggedOutCommunityAsksForLogin() {
        PostActivity posts = Robolectric.buildActivity(PostActivity.class).setup().get();
        RecyclerView rv = posts.findViewById(R.id.rv);
        // Posts load while logged out; each guarded action below must instead start LoginActivity.
        assertTrue(idleUntil(() -> ids(rv).contains("1")));
        posts.findViewById(R.id.tv_tab_care).performClick();
        // assertLogin takes the next started intent and removes it from Robolectric's queue, so
        // each call matches one guarded tap in order.
        assertLogin(posts);
        row(rv, 0).findViewById(R.id.tv_set_good).performClick();
        assertLogin(posts);

        PostDetailActivity post = detail("1");
        assertTrue(idleUntil(() -> "Player One".equals(text(post.getWindow().getDecorView(), R.id.tv_username))));
        post.findViewById(R.id.tv_comment).performClick();
        assertLogin(post);
        PersonActivity person = person("player02", "2");
        person.findViewById(R.id.tv_care).performClick();
        assertLogin(person);
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class).setup().get();
        // Topic rows must have loaded before the comment area is tapped.
        assertTrue(idleUntil(() -> rows(topic.findViewById(R.id.rv_topic)) > 0));
        topic.findViewById(R.id.cl_comment).performClick();
        assertLogin(topic);
    }

    // ---- helpers ----

    private static List<String> list(String... ids) {
        // Returns a mutable list so it can be compared with equals against ids().
        List<String> out = new ArrayList<>();
        java.util.Collections.addAll(out, ids);
        return out;
    }

    /** The post ids a post list shows, in order. */
    @SuppressWarnings("unchecked")
    private static List<String> ids(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Casts on the assumption that the list uses a BaseQuickAdapter of post items; the order
        // is the adapter's data order, not the order of visible rows.
        for (PostListResult.CBean.ListsBean item : ((BaseQuickAdapter<PostListResult.CBean.ListsBean, ?>) rv.getAdapter()).getData()) {
            out.add(item.getId());
        }
        return out;
    }

    private static Dialog dialog() {
        // Idling the main looper runs work queued by the last click, so a dialog it opens exists
        // before the latest one is taken.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view that opens the comment box, types the text and sends it. */
    private static void comment(View opener, String text) {
        // The opener's click shows the comment box, which dialog() then returns.
        opener.performClick();
        Dialog box = dialog();
        ((EditText) box.findViewById(R.id.et_input)).setText(text);
        box.findViewById(R.id.btn_confirm).performClick();
    }

    /** The corner icon, the dialog's first button (report or delete) and the confirm; then the toast. */
    private static void report(Activity screen, String toast) {
        // Resetting toasts keeps an earlier toast from meeting the wait, as when the second report
        // expects different text than the first.
        ShadowToast.reset();
        screen.findViewById(R.id.iv_report).performClick();
        dialog().findViewById(R.id.tv_report).performClick();
        dialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Taps a post's like and waits for its icon to change, which it does once the server agrees. */
    private static void tapLike(Activity post) {
        android.widget.TextView like = post.findViewById(R.id.tv_set_good);
        // The left compound drawable is kept and compared by identity, so any newly set icon ends
        // the wait.
        android.graphics.drawable.Drawable before = like.getCompoundDrawables()[0];
        like.performClick();
        assertTrue(idleUntil(() -> like.getCompoundDrawables()[0] != before));
    }

    private static void assertLogin(Activity screen) {
        // Requires that the next started activity is the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static PostDetailActivity detail(String pid) {
        // Opens a post's detail by its pid extra.
        return Robolectric.buildActivity(PostDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("pid", pid)).setup().get();
    }

    private static PersonActivity person(String username, String uid) {
        // Opens a person's page from the username and uid extras.
        return Robolectric.buildActivity(PersonActivity.class, new Intent(RuntimeEnvironment.getApplication(), PersonActivity.class)
                .putExtra("username", username).putExtra("uid", uid)).setup().get();
    }

    private static TopicCommentDetailActivity replies() {
        return Robolectric.buildActivity(TopicCommentDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TopicCommentDetailActivity.class).putExtra("pid", "301").putExtra("topicId", "21")).setup().get();
    }
}
