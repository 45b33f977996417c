/*
 * Each test builds real activities with Robolectric and drives them through view clicks, scrolls
 * and clock advances. Every wait goes through the inherited idleUntil, whose boolean result is
 * asserted, so a condition that never comes true fails the test instead of hanging it. Started
 * screens are not launched; the test reads their recorded intents from Robolectric shadows. The
 * private helpers below find a page's player, text or comment dialog from the RecyclerView's view
 * holders.
 */
package com.aldarel.gamebox;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.fragment.VideoSumFragment;
import com.aldarel.gamebox.ui.GameDetailsLIActivity;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.ui.MainActivity;
import com.aldarel.gamebox.ui.video.MyGSYVideoPlayer;
import com.aldarel.gamebox.ui.video.VideoActivity;
import com.aldarel.gamebox.ui.video.VideoFragment;
import com.aldarel.gamebox.util.MyApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video tab of the home screen and the video screen the home opens: the feed from
 * the stand-in, paging, the player's states, danmaku, comments and opening the game.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends BoxTest {

    @Before
    public void loggedOut() {
        // Every test starts logged out, so a test that needs a user must call logIn itself.
        MyApplication.logout();
    }

    @Test
    public void videoTabPlaysTheFeedAndPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(2).select();
        VideoSumFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoSumFragment) {
                tab = (VideoSumFragment) f;
            }
        }
        // The tab's first child fragment must be a VideoFragment, which feed asserts before
        // reading its list.
        RecyclerView rv = feed(tab.getChildFragmentManager().getFragments().get(0));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The first load must give exactly 10 items.
        assertTrue(idleUntil(() -> adapter.getData().size() == 10));
        MyGSYVideoPlayer first = playing(rv, 0);
        assertEquals("星海远征：新赛季开服", text(rv, 0, R.id.tv_description));

        // With full-height pages, nine heights bring the tenth and last loaded page to the top,
        // and the extra 10 px is a further downward scroll at the end.
        rv.scrollBy(0, rv.getHeight() * 9 + 10); // past the last video, onto the list's end
        // Loading more must add exactly two items, taking the count from 10 to 12.
        assertTrue(idleUntil(() -> adapter.getData().size() == 12));
        assertTrue(first.getCurrentState() != GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
    }

    @Test
    public void homeOpensVideosWithDanmakuAndTheGame() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home's tv_video may appear only after layout or loading, so the test waits for it
        // before clicking.
        assertTrue(idleUntil(() -> main.findViewById(R.id.tv_video) != null));
        main.findViewById(R.id.tv_video).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), open.getComponent().getClassName());
        // The recorded intent is passed on, so any extras the home put in it reach the video
        // screen.
        VideoActivity videos = Robolectric.buildActivity(VideoActivity.class, open).setup().get();
        RecyclerView rv = videos.findViewById(R.id.rv);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() > 1));
        playing(rv, 0);
        assertEquals("星海远征", text(rv, 0, R.id.tv_game));
        DanmakuView danmu = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.danmu);
        assertTrue(idleUntil(() -> danmu.getDanmakus().size() == 2));
        BaseDanmaku line = danmu.getDanmakus().get(0);
        assertEquals("画面不错", line.text.toString());
        // The danmaku switch is looked up on the activity, not on the page, yet it must hide the
        // page's DanmakuView.
        videos.findViewById(R.id.iv_danmu).performClick();
        assertFalse(danmu.isDanmakuVisible());

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_game).performClick();
        Intent game = shadowOf(videos).getNextStartedActivity();
        assertEquals(GameDetailsLIActivity.class.getName(), game.getComponent().getClassName());
        // The game id travels as the String extra "gid", not as a number.
        assertEquals("101", game.getStringExtra("gid"));
    }

    @Test
    public void commentsOpenFromAVideoAndTakeANewOne() {
        assertTrue(logIn("player01", "abc123"));
        Dialog dialog = comments();
        RecyclerView list = dialog.findViewById(R.id.rv_comment);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // At least two comments are needed, because the like click below uses position 1.
        assertTrue(idleUntil(() -> adapter.getData().size() >= 2));
        // The size is taken only after the first load, so the expected +1 counts only the sent
        // comment.
        int before = adapter.getData().size();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("视频里的战舰真帅");
        dialog.findViewById(R.id.btn_send).performClick();
        assertTrue(idleUntil(() -> adapter.getData().size() == before + 1));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.comment_item_like_parent).performClick();
        assertTrue(idleUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void emptyOrLoggedOutCommentIsNotSent() {
        Dialog dialog = comments();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("好看");
        dialog.findViewById(R.id.btn_send).performClick();
        // No logIn ran, so sending must start the login screen; its intent is read from the
        // application's shadow.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        assertTrue(logIn("player02", "xyz789"));
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("   ");
        dialog.findViewById(R.id.btn_send).performClick();
        // The toast is read at once, without idling, so the empty check must run during the click.
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** The video screen with its first page laid out, and the comment dialog of that video. */
    private static Dialog comments() {
        // Built without an intent, unlike the screen the home opens.
        VideoActivity videos = Robolectric.buildActivity(VideoActivity.class).setup().get();
        RecyclerView rv = videos.findViewById(R.id.rv);
        assertTrue(idleUntil(() -> rv.findViewHolderForAdapterPosition(0) != null));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comment).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static RecyclerView feed(Fragment videoFragment) {
        assertTrue(videoFragment instanceof VideoFragment);
        return videoFragment.getView().findViewById(R.id.rv);
    }

    /** Lets the feed's start delay pass; the page's player then plays (decoding nothing). */
    private static MyGSYVideoPlayer playing(RecyclerView rv, int position) {
        // Moves the main looper's clock 1100 ms ahead before waiting for the playing state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        View page = rv.findViewHolderForAdapterPosition(position).itemView;
        MyGSYVideoPlayer player = page.findViewById(R.id.video_player);
        assertTrue(idleUntil(() -> player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING));
        return player;
    }

    private static String text(RecyclerView rv, int position, int id) {
        // A position with no laid-out view holder makes this throw a NullPointerException.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
