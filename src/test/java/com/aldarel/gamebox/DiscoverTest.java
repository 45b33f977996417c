/*
 * Robolectric tests that drive the discovery screens (search, the all-games browser, ranks, the
 * server-opening timeline, bookings and activity collections) and check that tapping a row starts
 * the game detail screen with the expected gid. Each test builds its activity, waits with
 * idleUntil from BoxTest until replies fill the lists, then reads laid-out rows through the static
 * helpers row, text, count and openedGame. DownloadTest imports row and text from here. A @Before
 * hook logs out first, so only the booking test acts as a player, through logIn.
 */
package com.aldarel.gamebox;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldarel.gamebox.ui.AllGameActivity;
import com.aldarel.gamebox.ui.BookGameActivity;
import com.aldarel.gamebox.ui.GameDetailsLIActivity;
import com.aldarel.gamebox.ui.HuoDongActivity;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.ui.LookUpActivity;
import com.aldarel.gamebox.ui.MyBookActivity;
import com.aldarel.gamebox.ui.OpenServer;
import com.aldarel.gamebox.ui.RankActivity;
import com.aldarel.gamebox.util.MyApplication;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import q.rorbin.verticaltablayout.VerticalTabLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search, all games by category, ranks, server openings, bookings and activity
 * collections, each list opening the game's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest extends BoxTest {

    @Before
    public void loggedOut() {
        // MyApplication holds the login state in static members, so each test starts logged out
        // whatever an earlier test left behind.
        MyApplication.logout();
    }

    /** Lays the list out and gives the row view of the adapter position. */
    static View row(RecyclerView list, int position) {
        // The list is measured at an exact 480 by 6000 pixels. The tall height lets these short
        // lists bind every row, so findViewHolderForAdapterPosition finds a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
        // For a position that was not laid out the holder is null, and reading itemView throws
        // NullPointerException instead of returning a row.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        // The cast assumes the id names a TextView or a subclass such as EditText. An id missing
        // from parent gives a NullPointerException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int count(Activity activity, int listId) {
        // getItemCount counts every adapter item, which for a quick adapter includes its empty
        // view, as the timeline test shows with one item and no data.
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The game detail the activity opened last: its gid. */
    static String openedGame(Activity activity) {
        // getNextStartedActivity consumes the recorded intent, so a second call does not see the
        // same start again. With no start recorded it is null and getComponent throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailsLIActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("gid");
    }

    /** Idles a second, for answers that leave the screen as it is. */
    static void settle() {
        // The counter lives in an array because the lambda can capture only an effectively final
        // local.
        int[] n = {0};
        // The condition counts its own calls and turns true only on the 21st check, so the wait
        // never ends early, whatever the screen shows.
        idleUntil(() -> ++n[0] > 20);
    }

    @Test
    public void searchFindsGamesByTextAndCategory() {
        // setup() runs create, start, postCreate, resume and visible, so the views exist and the
        // first requests are sent.
        LookUpActivity a = Robolectric.buildActivity(LookUpActivity.class).setup().get();
        RecyclerView hot = a.findViewById(R.id.allgame_rv_type);
        RecyclerView types = a.findViewById(R.id.rv_gametype);
        RecyclerView games = a.findViewById(R.id.game_list);
        // Both the hot list (six games) and the category list (three) must be filled before their
        // rows are read.
        assertTrue(idleUntil(() -> hot.getAdapter().getItemCount() == 6 && types.getAdapter().getItemCount() == 3));
        assertEquals("龙城传说", text(row(hot, 0), R.id.gamename));

        ((EditText) a.findViewById(R.id.edit_gamename)).setText("三国");
        // Setting the text alone triggers the search, with no button press, and the list shrinks
        // to the single match.
        assertTrue(idleUntil(() -> games.getAdapter().getItemCount() == 1));
        assertEquals("三国策", text(row(games, 0), R.id.tv_game_name));
        row(games, 0).performClick();
        // Tapping the only result starts the detail screen for gid 103.
        assertEquals("103", openedGame(a));

        assertEquals("策略", text(row(types, 2), R.id.text));
        // Tapping the third category replaces the text results with that category's three games.
        row(types, 2).performClick();
        assertTrue(idleUntil(() -> games.getAdapter().getItemCount() == 3));
        assertEquals("萌宠大作战", text(row(games, 1), R.id.tv_game_name));
    }

    @Test
    public void searchWithoutMatchShowsTheEmptyList() {
        LookUpActivity a = Robolectric.buildActivity(LookUpActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edit_gamename)).setText("不存在的游戏");
        // No reply changes a list here, so the test can only wait a fixed while rather than wait
        // for a condition.
        settle();
        assertEquals(0, count(a, R.id.game_list));
        // With no match the screen shows the li3 layout and hides li1.
        assertEquals(View.VISIBLE, a.findViewById(R.id.li3).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.li1).getVisibility());
    }

    @Test
    public void allGamesBrowseByCategoryAndSearch() {
        AllGameActivity a = Robolectric.buildActivity(AllGameActivity.class).setup().get();
        VerticalTabLayout tabs = a.findViewById(R.id.vertical_tab_layout);
        RecyclerView list = a.findViewById(R.id.rv_newserver);
        // The vertical tabs come from a reply, so their count is awaited before a tab is tapped.
        assertTrue(idleUntil(() -> tabs.getTabCount() == 3));
        tabs.getTabAt(1).performClick(); // every released game of the category, the ones search knows too
        // names joins every row with a trailing '|', so one string comparison checks order and
        // count. For example, two games give "A|B|".
        assertTrue(idleUntil(() -> "星海远征|神域召唤|".equals(names(list))));
        tabs.getTabAt(2).performClick();
        assertTrue(idleUntil(() -> "三国策|萌宠大作战|战国霸业|".equals(names(list))));

        ((EditText) a.findViewById(R.id.edit_gamename)).setText("龙");
        // Typing one character filters the list to one game. Both the count and the name are
        // checked inside the wait, since a stale row could match either alone.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 1
                && "龙城传说".equals(text(row(list, 0), R.id.tv_game_name))));
        row(list, 0).performClick();
        assertEquals("102", openedGame(a));
        ((EditText) a.findViewById(R.id.edit_gamename)).setText("星海"); // typing on searches again
        assertTrue(idleUntil(() -> "星海远征|".equals(names(list))));
    }

    private static String names(RecyclerView list) {
        // Each row call measures and lays out the list again. An empty adapter gives the empty
        // string.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(text(row(list, i), R.id.tv_game_name)).append('|');
        }
        return out.toString();
    }

    @Test
    public void rankShowsTopThreeAndTheRest() {
        // The static edition field is set before buildActivity so its value is in place when the
        // rank screen is created.
        RankActivity.edition = "0";
        RankActivity a = Robolectric.buildActivity(RankActivity.class).setup().get();
        // The top-three views appear only once the ranking content is inflated, so the null check
        // comes first; text on a missing view would throw.
        assertTrue(idleUntil(() -> a.findViewById(R.id.first_game_name) != null
                && "龙城传说".equals(text(a.getWindow().getDecorView(), R.id.first_game_name))));
        View screen = a.getWindow().getDecorView();
        assertEquals("神域召唤", text(screen, R.id.second_game_name));
        assertEquals("星海远征", text(screen, R.id.third_game_name));
        RecyclerView list = screen.findViewById(R.id.ranklist_rv);
        // The rest of the ranking is a separate list, awaited on its own before row 1 is read.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() >= 4));
        assertEquals("战国霸业", text(row(list, 1), R.id.tv_game_name));
        // The first-place block is clickable as a whole and opens gid 102.
        screen.findViewById(R.id.first_parent).performClick();
        assertEquals("102", openedGame(a));

        screen.findViewById(R.id.h5_tab).performClick();
        // Tapping the h5 tab moves the pager to page 2.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.rank_viewpager)).getCurrentItem());
    }

    @Test
    public void openServerTimelineByDayAndName() {
        OpenServer a = Robolectric.buildActivity(OpenServer.class).setup().get();
        RecyclerView list = a.findViewById(R.id.game_list);
        // Slots are labelled with the device's current date in MM-dd form, so the expected text is
        // built from LocalDate.now().
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd"));
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 3));
        // Each timeline row is a time slot holding a nested RecyclerView of the games that open at
        // that time.
        View slot = row(list, 0);
        assertEquals(today + " 10:00", text(slot, R.id.tv_time));
        RecyclerView games = slot.findViewById(R.id.rv);
        assertEquals(2, games.getAdapter().getItemCount());
        assertEquals("双线1服", text(row(games, 0), R.id.game_intro));
        row(games, 1).performClick();
        assertEquals("103", openedGame(a));

        RecyclerView types = a.findViewById(R.id.list);
        assertTrue(idleUntil(() -> types.getAdapter().getItemCount() == 3));
        assertEquals("角色", text(row(types, 1), R.id.typename));
        row(types, 1).performClick();
        // After the category tap the slot row may be rebound, so tv_time is checked for null
        // before its text is compared.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 1
                && row(list, 0).findViewById(R.id.tv_time) != null
                && text(row(list, 0), R.id.tv_time).equals(today + " 10:00")));
        // The nested list is looked up again on the new row, since the earlier slot view may
        // belong to a recycled holder.
        RecyclerView found = row(list, 0).findViewById(R.id.rv);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("星海远征", text(row(found, 0), R.id.tv_game_name));

        TabLayout tabs = a.findViewById(R.id.server_tab);
        tabs.getTabAt(1).select(); // no game of this category opened a server yesterday
        settle();
        // getData has no rows, while getItemCount still counts the adapter's empty view.
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertEquals(1, list.getAdapter().getItemCount()); // the empty view
    }

    @Test
    public void bookAGameAndSeeMyBookings() {
        // The booking endpoints need a player, and logIn must succeed before the lists are built.
        assertTrue(logIn("player02", "xyz789"));
        BookGameActivity list = Robolectric.buildActivity(BookGameActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        // The wait checks the first game's name as well as the count, so it does not pass on a
        // partly filled list.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() >= 2
                && "剑影江湖".equals(text(row(rv, 0), R.id.tv_game_name))));
        assertEquals("暗黑之门", text(row(rv, 1), R.id.tv_game_name));
        row(rv, 1).performClick();
        // The intent is read directly rather than through openedGame because its book extra is
        // checked too and it is reused to build the detail screen.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("106", detail.getStringExtra("gid"));
        assertEquals("0", detail.getStringExtra("book"));

        // Calendar read and write are granted before the detail screen is built, so any permission
        // check during booking passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        GameDetailsLIActivity game = Robolectric.buildActivity(GameDetailsLIActivity.class, detail).setup().get();
        TextView book = game.findViewById(R.id.tv_book);
        // The book button shows its label over two lines, and after a booking it changes in place.
        assertEquals("开启\n预约", book.getText().toString());
        book.performClick();
        assertTrue(idleUntil(() -> "预约\n成功".equals(book.getText().toString())));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        book.performClick();
        // A second tap on a booked game only brings a toast, which is awaited because it follows a
        // reply.
        assertTrue(idleUntil(() -> "您已预约过该游戏".equals(ShadowToast.getTextOfLatestToast())));

        MyBookActivity mine = Robolectric.buildActivity(MyBookActivity.class).setup().get();
        RecyclerView booked = mine.findViewById(R.id.rv);
        // getData is used so that the adapter's empty view is never counted as a booking.
        assertTrue(idleUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) booked.getAdapter())
                .getData().size() == 1));
        assertEquals("暗黑之门", text(row(booked, 0), R.id.tv_game_name));
        row(booked, 0).performClick();
        assertEquals("106", openedGame(mine));
    }

    @Test
    public void bookingWhenLoggedOutGoesToLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailsLIActivity.class)
                .putExtra("gid", "104").putExtra("book", "0");
        GameDetailsLIActivity game = Robolectric.buildActivity(GameDetailsLIActivity.class, intent).setup().get();
        // The test is logged out by @Before, so the book tap goes to the login screen before any
        // request.
        game.findViewById(R.id.tv_book).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        MyBookActivity mine = Robolectric.buildActivity(MyBookActivity.class).setup().get();
        settle();
        // Logged out, the bookings screen ends with no data rows.
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((RecyclerView) mine.findViewById(R.id.rv)).getAdapter()).getData().size());
    }

    @Test
    public void activityCollectionListsItsGames() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuoDongActivity.class)
                .putExtra("id", "1").putExtra("edition", "0");
        // The collection is chosen by the id and edition extras the activity reads on creation.
        HuoDongActivity a = Robolectric.buildActivity(HuoDongActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.Collection_list);
        assertTrue(idleUntil(() -> "双旦福利活动".equals(text(a.getWindow().getDecorView(), R.id.post_title))));
        // The description is asserted with its two leading spaces, exactly as the screen sets it.
        assertEquals("  充值返利翻倍", text(a.getWindow().getDecorView(), R.id.Collection_Explain));
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() >= 3));
        assertEquals("剑影江湖", text(row(list, 2), R.id.gamename));
        row(list, 2).performClick();
        assertEquals("104", openedGame(a));
    }
}
