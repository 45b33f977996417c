/*
 * Drives the account-recycling screens under Robolectric and checks what they show: list rows,
 * toasts and dialog contents. The helpers find a view by its exact text, find a list row by a
 * piece of its joined texts, read the point total from the home header, and fill in and submit the
 * code dialog. Each test begins logged out and logs in when it needs an account. The first test
 * reads the balance before recycling and expects it to grow by the row's 320 points once the home
 * screen resumes. The flea-market test and the opening steps of the rules test run as a guest.
 */
package com.aldarel.gamebox;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.fragment.DialogRecycleSure;
import com.aldarel.gamebox.ui.AccountRecycleActivity;
import com.aldarel.gamebox.ui.recycle.FleaMarketActivity;
import com.aldarel.gamebox.ui.recycle.FleaMarketRecordActivity;
import com.aldarel.gamebox.ui.recycle.IndexActivity;
import com.aldarel.gamebox.ui.recycle.MyTransGiftActivity;
import com.aldarel.gamebox.ui.recycle.RecycleCouponActivity;
import com.aldarel.gamebox.ui.recycle.RecycleGameGiftActivity;
import com.aldarel.gamebox.ui.recycle.RecycleListActivity;
import com.aldarel.gamebox.ui.recycle.RecyclePointRecordActivity;
import com.aldarel.gamebox.ui.recycle.RecycleRecordActivity;
import com.aldarel.gamebox.util.MyApplication;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.aldarel.gamebox.DealTest.row;
import static com.aldarel.gamebox.DealTest.size;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recycling sub-accounts for points (SMS code), redeeming them back, spending points on
 * gifts and coupons, the point log, the flea market (orders stay unpaid) and the older recycle
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycleTest extends BoxTest {

    /**
     * Runs before every test, so no session carries over from an earlier test whatever order they
     * run in.
     */
    @Before
    public void loggedOut() {
        MyApplication.logout();
    }

    /** The view under root showing exactly this text. */
    static View find(View root, String text) {
        // Searches depth first and checks the root before its children, so the first match in tree
        // order wins; the whole text must match, not a substring.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // A leaf that is not a matching TextView falls through to null; a caller that clicks the
        // result then fails with a NullPointerException.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = find(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The adapter position of the first row whose texts contain the text, or -1. */
    static int rowOf(RecyclerView list, String text) {
        // A null list yields -1, so this can be polled before the list view is found; rows are
        // scanned from position 0, so the lowest match is returned.
        for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
            // Containment on the row's joined texts lets a caller match one name or a run of
            // fields joined by bars.
            if (texts(row(list, i)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The points the recycle home's header shows. */
    static String points(IndexActivity home) {
        // split takes a regex, so the bar is escaped; index 1 is the field after the first bar, so
        // "a|b|c" gives "b".
        return texts(row(home.findViewById(R.id.rv), 0)).split("\\|")[1];
    }

    /** Opens the code dialog from a row's button, asks for a code (unless given) and submits it. */
    static void withCode(View button, String code) {
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Waits until the confirm view has a click listener, so the click at the end of this
        // method does not land on a view without one.
        assertTrue(idleUntil(() -> dialog.findViewById(R.id.tv_custom).hasOnClickListeners()));
        // A null code means a real one is requested through the verify button and the test waits
        // for the sent toast; any other value is typed as given, which lets tests submit a wrong
        // or malformed code.
        if (code == null) {
            code = DealTest.newCode(dialog.findViewById(R.id.btn_verify));
            assertTrue(idleUntil(() -> "验证码已发送".equals(toast())));
        }
        ((EditText) dialog.findViewById(R.id.et)).setText(code);
        dialog.findViewById(R.id.tv_custom).performClick();
    }

    @Test
    public void recycleSubAccountForPoints() {
        assertTrue(logIn("player01", "abc123"));
        ActivityController<IndexActivity> home = Robolectric.buildActivity(IndexActivity.class).setup();
        RecyclerView games = home.get().findViewById(R.id.rv);
        // Three game rows must be bound before row 0 is clicked.
        assertTrue(idleUntil(() -> size(games) == 3));
        // Waits for a non-zero header, so the baseline is not read while the header still shows
        // "0"; parseInt then throws if the field is not a number.
        assertTrue(idleUntil(() -> !"0".equals(points(home.get()))));
        int before = Integer.parseInt(points(home.get()));

        // The recycle link on the first game's row opens the list of the user's accounts for
        // recycling.
        row(games, 0).findViewById(R.id.tv_recycle).performClick();
        RecycleListActivity list = next(home.get(), RecycleListActivity.class);
        RecyclerView mine = list.findViewById(R.id.rv);
        // The row is looked up by name each time rather than kept by position, since the list can
        // rebind between steps.
        assertTrue(idleUntil(() -> rowOf(mine, "星海·晨星") >= 0));
        assertTrue(texts(row(mine, rowOf(mine, "星海·晨星"))).contains("可得积分：320"));
        // A wrong code is tried first; the row must survive it, since the next line looks it up
        // again.
        withCode(row(mine, rowOf(mine, "星海·晨星")).findViewById(R.id.btn_recycle), "000000");
        assertTrue(idleUntil(() -> "验证码错误".equals(toast())));
        withCode(row(mine, rowOf(mine, "星海·晨星")).findViewById(R.id.btn_recycle), null);
        assertTrue(idleUntil(() -> "回收成功，获得320积分".equals(toast())));
        // After a successful recycle the row leaves the list at once, so rowOf returns -1.
        assertEquals(-1, rowOf(mine, "星海·晨星"));
        home.pause().resume();
        // Pausing and resuming the home screen must bring the header to the baseline plus 320, for
        // example 1000 becoming "1320".
        assertTrue(idleUntil(() -> String.valueOf(before + 320).equals(points(home.get()))));
    }

    @Test
    public void redeemRecycledAccount() {
        assertTrue(logIn("player01", "abc123"));
        RecycleListActivity list = Robolectric.buildActivity(RecycleListActivity.class).setup().get();
        // The navigation bar has no id for this entry, so it is found by its label.
        find(list.findViewById(R.id.navigation), "更多").performClick();
        RecycleRecordActivity records = next(list, RecycleRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.rv);
        assertTrue(idleUntil(() -> rowOf(rv, "星海·残月") >= 0 && rowOf(rv, "三国·伯约") >= 0));
        assertTrue(texts(row(rv, rowOf(rv, "三国·伯约"))).contains("不可赎回"));
        row(rv, rowOf(rv, "三国·伯约")).findViewById(R.id.btn_recycle).performClick();
        // Checked without waiting, so the refusal toast has to appear during the click itself,
        // with no code dialog.
        assertEquals("不可赎回", toast());

        withCode(row(rv, rowOf(rv, "星海·残月")).findViewById(R.id.btn_recycle), null);
        assertTrue(idleUntil(() -> "赎回成功".equals(toast())));
        // Only the redeemed row leaves the list; the non-redeemable one stays.
        assertTrue(idleUntil(() -> rowOf(rv, "星海·残月") == -1 && rowOf(rv, "三国·伯约") >= 0));
    }

    @Test
    public void spendPointsOnGiftsAndCoupons() {
        assertTrue(logIn("player01", "abc123"));
        ActivityController<IndexActivity> home = Robolectric.buildActivity(IndexActivity.class).setup();
        RecyclerView games = home.get().findViewById(R.id.rv);
        assertTrue(idleUntil(() -> size(games) == 3));
        // A click on the row itself, not on one of its links, opens the gift list for that game.
        row(games, 1).performClick();
        RecycleGameGiftActivity gifts = next(home.get(), RecycleGameGiftActivity.class);
        RecyclerView rv = gifts.findViewById(R.id.rv);
        assertTrue(idleUntil(() -> size(rv) == 2));
        // The game header sits outside the list, so the texts of the whole window root are
        // searched.
        assertTrue(texts(gifts.findViewById(R.id.navigation).getRootView()).contains("星海远征|角色 512MB|"));
        row(rv, 0).findViewById(R.id.btn_get).performClick();
        // The gift button opens a dialog with its own list of the user's accounts to receive the
        // gift.
        RecyclerView picker = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        assertTrue(idleUntil(() -> rowOf(picker, "星海小号1") >= 0));
        row(picker, rowOf(picker, "星海小号1")).performClick();
        assertTrue(idleUntil(() -> "兑换成功，消耗100积分".equals(toast())));

        row(games, 0).findViewById(R.id.tv_mall).performClick();
        RecycleCouponActivity coupons = next(home.get(), RecycleCouponActivity.class);
        RecyclerView groups = coupons.findViewById(R.id.rv);
        assertTrue(idleUntil(() -> size(groups) == 2));
        // The coupon screen nests lists: each group row holds its own list, and the first coupon's
        // button opens an account picker.
        RecyclerView first = row(groups, 0).findViewById(R.id.rv);
        row(first, 0).findViewById(R.id.btn).performClick();
        RecyclerView accounts = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        assertTrue(idleUntil(() -> rowOf(accounts, "星海小号1") >= 0));
        row(accounts, rowOf(accounts, "星海小号1")).performClick();
        assertTrue(idleUntil(() -> "兑换成功，消耗100积分".equals(toast())));

        row(games, 0).findViewById(R.id.tv_gift).performClick();
        MyTransGiftActivity mineGifts = next(home.get(), MyTransGiftActivity.class);
        // Only checks that a fragment is attached to the body container.
        assertTrue(idleUntil(() -> mineGifts.getSupportFragmentManager().findFragmentById(R.id.body) != null));
    }

    @Test
    public void pointRecordsList() {
        assertTrue(logIn("player01", "abc123"));
        ActivityController<IndexActivity> home = Robolectric.buildActivity(IndexActivity.class).setup();
        RecyclerView games = home.get().findViewById(R.id.rv);
        assertTrue(idleUntil(() -> size(games) == 3));
        row(games, 0).findViewById(R.id.tv_record).performClick();
        RecyclePointRecordActivity log = next(home.get(), RecyclePointRecordActivity.class);
        RecyclerView rv = log.findViewById(R.id.rv);
        // At least three entries, since the log may hold more than the two checked below.
        assertTrue(idleUntil(() -> size(rv) >= 3));
        // The bars make the match span several TextViews of one row, so title, time and amount are
        // checked together.
        assertTrue(rowOf(rv, "注册赠送|2024-04-01 08:00|+280|") >= 0);
        assertTrue(rowOf(rv, "回收小号 星海·残月|") >= 0);
    }

    @Test
    public void fleaMarketSortSearchAndUnpaidBuy() {
        FleaMarketActivity market = Robolectric.buildActivity(FleaMarketActivity.class).setup().get();
        // A one-element array lets the lambda store the list it polls, because a captured local
        // must be effectively final.
        RecyclerView[] rv = new RecyclerView[1];
        // The sort and search controls sit at position 0, and the three goods at positions 1 to 3.
        assertTrue(idleUntil(() -> size(rv[0] = market.findViewById(R.id.rv)) == 3));
        assertTrue(texts(row(rv[0], 1)).contains("购买价格：36元"));

        row(rv[0], 0).findViewById(R.id.tv_sort).performClick();
        // The sort choices appear in a popup window rather than a dialog, so the item is found by
        // its text in the popup's content view.
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "价格升序").performClick();
        // After sorting by ascending price, the first good shows 25 and the third shows 68.
        assertTrue(idleUntil(() -> texts(row(rv[0], 1)).contains("购买价格：25元") && texts(row(rv[0], 3)).contains("购买价格：68元")));

        row(rv[0], 0).findViewById(R.id.tv_game).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // The result is ignored; the call is made only for its idling, so the input dialog is
        // ready before text is typed.
        idleUntil(() -> true);
        ((EditText) input.findViewById(R.id.et_input)).setText("龙城");
        input.findViewById(R.id.btn_confirm).performClick();
        // The search by game name leaves a single good.
        assertTrue(idleUntil(() -> size(rv[0]) == 1));

        row(rv[0], 1).findViewById(R.id.btn_recycle).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        ((CheckBox) pay.findViewById(R.id.cb)).setChecked(true);
        pay.findViewById(R.id.btn_alipay).performClick();
        assertTrue(idleUntil(() -> "取消支付".equals(toast())));
        // A cancelled payment leaves the good listed, so the order stays unpaid.
        assertTrue(idleUntil(() -> size(rv[0]) == 1));
        row(rv[0], 1).findViewById(R.id.btn_recycle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_wechat).performClick();
        assertTrue(idleUntil(() -> "请安装微信后在进行授权登录".equals(toast())));
    }

    @Test
    public void fleaMarketPurchaseRecords() {
        assertTrue(logIn("player01", "abc123"));
        FleaMarketActivity market = Robolectric.buildActivity(FleaMarketActivity.class).setup().get();
        RecyclerView rv = market.findViewById(R.id.rv);
        assertTrue(idleUntil(() -> size(rv) == 3));
        row(rv, 0).findViewById(R.id.tv_history).performClick();
        FleaMarketRecordActivity bought = next(market, FleaMarketRecordActivity.class);
        RecyclerView list = bought.findViewById(R.id.rv);
        assertTrue(idleUntil(() -> size(list) == 2));
        assertTrue(rowOf(list, "购买价格：50元") >= 0);
    }

    @Test
    public void olderRecycleScreen() {
        assertTrue(logIn("player01", "abc123"));
        AccountRecycleActivity screen = Robolectric.buildActivity(AccountRecycleActivity.class).setup().get();
        RecyclerView rv = screen.findViewById(R.id.rv);
        assertTrue(idleUntil(() -> rowOf(rv, "星海远征") >= 0));
        row(rv, rowOf(rv, "星海远征")).performClick();
        // The older screen lists a game's accounts in a plain AlertDialog, so its ListView is read
        // rather than a RecyclerView.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog accounts = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(accounts.getListView()).contains("星海·朝阳    ￥80|"));

        ((TabLayout) screen.findViewById(R.id.tab)).getTabAt(1).select();
        assertTrue(idleUntil(() -> rowOf(rv, "龙城·落霞") >= 0));
        row(rv, rowOf(rv, "龙城·落霞")).findViewById(R.id.tv_redeem).performClick();
        assertTrue(idleUntil(() -> "赎回成功".equals(toast())));
        assertTrue(idleUntil(() -> rowOf(rv, "龙城·落霞") == -1));
    }

    @Test
    public void pointsAndCodeRules() {
        RecycleListActivity guest = Robolectric.buildActivity(RecycleListActivity.class).setup().get();
        // Shown directly with an empty Bundle while logged out, to check the send-code guard.
        DialogRecycleSure.showDialog(guest.getSupportFragmentManager().beginTransaction(), new Bundle());
        DealTest.dialog(guest, DialogRecycleSure.class).findViewById(R.id.btn_send).performClick();
        assertTrue(idleUntil(() -> "请先登录".equals(toast())));

        assertTrue(logIn("player02", "xyz789"));
        // The game id is passed as an int extra, and this account holds no points, so the exchange
        // is refused with a balance of 0.
        RecycleGameGiftActivity gifts = Robolectric.buildActivity(RecycleGameGiftActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), RecycleGameGiftActivity.class)
                        .putExtra("gid", 101)).setup().get();
        RecyclerView rv = gifts.findViewById(R.id.rv);
        assertTrue(idleUntil(() -> size(rv) == 2));
        row(rv, 0).findViewById(R.id.btn_get).performClick();
        RecyclerView picker = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        assertTrue(idleUntil(() -> rowOf(picker, "星海二号") >= 0));
        row(picker, rowOf(picker, "星海二号")).performClick();
        assertTrue(idleUntil(() -> "回收积分不足，当前积分0".equals(toast())));

        RecycleListActivity list = Robolectric.buildActivity(RecycleListActivity.class).setup().get();
        RecyclerView mine = list.findViewById(R.id.rv);
        assertTrue(idleUntil(() -> size(mine) == 1));
        // A three-digit code is refused, and the toast is checked without waiting, so the check
        // runs during the click.
        withCode(row(mine, 0).findViewById(R.id.btn_recycle), "123");
        assertEquals("验证码格式不正确", toast());
    }
}
