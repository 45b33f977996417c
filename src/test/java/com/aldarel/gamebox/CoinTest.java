/*
 * Robolectric tests of the coin features. Each test logs in through the real login screen against
 * the backend BoxTest starts, then drives real activities, dialogs and popups by clicks. It waits
 * with idleUntil until server answers reach the paused main looper. The helpers lay out the whole
 * window at 480x800, so RecyclerViews create view holders, and read rows by adapter position. The
 * expected names, counts and balances are the data that backend returns.
 */
package com.aldarel.gamebox;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.dialog.CoinFeedBackDialog;
import com.aldarel.gamebox.dialog.MainDialog;
import com.aldarel.gamebox.fragment.CoinMyRecordFragment;
import com.aldarel.gamebox.fragment.CoinTreasureNowFragment;
import com.aldarel.gamebox.fragment.CoinTreeasureHistoryFragment;
import com.aldarel.gamebox.ui.CoinBuyAnswerActivity;
import com.aldarel.gamebox.ui.CoinDrawActivity;
import com.aldarel.gamebox.ui.CoinExchangeActivity;
import com.aldarel.gamebox.ui.CoinMyRecordActivity;
import com.aldarel.gamebox.ui.CoinTreasureDetailed;
import com.aldarel.gamebox.ui.CoinTreasureHuntActivity;
import com.aldarel.gamebox.ui.ExchageRecordActivity;
import com.aldarel.gamebox.ui.ExchangeActivity;
import com.aldarel.gamebox.ui.MallActivity;
import com.aldarel.gamebox.ui.MallDetailActivity;
import com.aldarel.gamebox.ui.MyBillActivity;
import com.aldarel.gamebox.ui.QianDaoActivity;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.view.AddressActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lucky wheel, the coin treasure hunt and its records, the mall with exchanges and
 * delivery addresses, coins into a game, and the bills.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinTest extends BoxTest {

    /**
     * The eight prize names. A single draw must toast one of them, and the first word of a history
     * row title must be one of them.
     */
    private static final String[] PRIZES = {"特等奖", "一等奖", "二等奖", "三等奖", "四等奖", "五等奖", "幸运奖", "谢谢参与"};

    @Before
    public void loggedOut() {
        // Clears any session left by an earlier test, so each test that needs a user calls logIn
        // itself.
        MyApplication.logout();
    }

    /** Lays out the window of view at 480x800. */
    static void layout(View view) {
        // Measures from the root, so the whole window is laid out and not just the given view;
        // RecyclerView only creates rows during layout.
        View decor = view.getRootView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    static View row(RecyclerView rv, int position) {
        // Scrolling and then laying out gives the row at that position a view holder; without
        // that, the lookup returns null and the call throws.
        rv.scrollToPosition(position);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static int rows(RecyclerView rv) {
        // Counts the BaseQuickAdapter's data list instead of getItemCount, so header, footer or
        // loading rows the adapter adds are not counted. It only works on lists with that adapter.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The list of the activity's fragment that passes the test, its views laid out first. */
    static RecyclerView list(FragmentActivity activity, java.util.function.Predicate<Fragment> which) {
        // The layout runs first, so the fragments have views before their lists are looked up.
        layout(activity.getWindow().getDecorView());
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (which.test(f)) {
                return f.getView().findViewById(R.id.list);
            }
        }
        throw new AssertionError("no such fragment");
    }

    @Test
    public void luckyWheelDrawsOnceAndTenTimes() {
        assertTrue(logIn("player01", "abc123"));
        CoinDrawActivity wheel = Robolectric.buildActivity(CoinDrawActivity.class).setup().get();
        RecyclerView prizes = wheel.findViewById(R.id.prize_list);
        RecyclerView mine = wheel.findViewById(R.id.my_prize_list);
        // Waits for both loads: all 8 prizes and at least one past win.
        assertTrue(idleUntil(() -> rows(prizes) == 8 && rows(mine) > 0));
        int before = rows(mine);
        assertEquals("1000金币", text(row(prizes, 0), R.id.show));

        wheel.findViewById(R.id.start).performClick();
        // The single draw's result arrives as a toast. Two more seconds of delayed main-looper
        // work then run before the ten-draw button is tapped.
        assertTrue(idleUntil(() -> Arrays.asList(PRIZES).contains(ShadowToast.getTextOfLatestToast())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        wheel.findViewById(R.id.start_draw_ten).performClick();
        // The ten-draw shows its results in a CoinFeedBackDialog whose list must hold 10 rows.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CoinFeedBackDialog));
        RecyclerView ten = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        assertEquals(10, ten.getAdapter().getItemCount());

        CoinDrawActivity again = Robolectric.buildActivity(CoinDrawActivity.class).setup().get();
        RecyclerView mineNow = again.findViewById(R.id.my_prize_list);
        // The list holds at most 10 entries. It expects min(10, before + 1 + 10); since before is
        // at least 1, the result is 10.
        assertTrue(idleUntil(() -> rows(mineNow) == Math.min(10, before + 11)));
        assertTrue(Arrays.asList(PRIZES).contains(text(row(mineNow, 0), R.id.title).split(" ")[0]));
    }

    @Test
    public void treasureHuntBuysCodesOfARound() {
        assertTrue(logIn("player01", "abc123"));
        CoinTreasureHuntActivity hunt = Robolectric.buildActivity(CoinTreasureHuntActivity.class).setup().get();
        RecyclerView rounds = hunt.findViewById(R.id.list);
        // The same list reloads on each tab: 2 rounds on tab 0, 3 on tab 1, and 2 again after
        // going back.
        assertTrue(idleUntil(() -> rows(rounds) == 2));
        assertEquals("期号:1001", text(row(rounds, 0), R.id.sequence));
        TabLayout tab = hunt.findViewById(R.id.tab);
        tab.getTabAt(1).select();
        assertTrue(idleUntil(() -> rows(rounds) == 3));
        assertEquals("京东卡50元", text(row(rounds, 0), R.id.name));
        tab.getTabAt(0).select();
        assertTrue(idleUntil(() -> rows(rounds) == 2));
        row(rounds, 0).performClick();
        // Tapping a round starts the detail screen; the captured intent is used to build it.
        Intent open = shadowOf(hunt).getNextStartedActivity();

        CoinTreasureDetailed round = Robolectric.buildActivity(CoinTreasureDetailed.class, open).setup().get();
        assertTrue(idleUntil(() -> "期号:1001".equals(text(round, R.id.coin_id))));
        // Strips every non-digit from the owned-codes text to get the count already held.
        int mine = Integer.parseInt(text(round, R.id.my_code_number).replaceAll("\\D", ""));
        RecyclerView people = list(round, f -> f instanceof CoinTreasureNowFragment);
        RecyclerView past = list(round, f -> f instanceof CoinTreeasureHistoryFragment);
        // Both fragments load on their own, so the test waits for both lists.
        assertTrue(idleUntil(() -> rows(people) >= 2 && rows(past) == 1));

        round.findViewById(R.id.send).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        // The buy dialog loads the balance before it is used.
        assertTrue(idleUntil(() -> text(buy.getWindow().getDecorView(), R.id.surplus_gold).matches("剩余: \\d+个金币")));
        // Tapping text_5 sets the cost to 50; after buying, the owned count must rise by 5.
        buy.findViewById(R.id.text_5).performClick();
        assertEquals("所需:50", text(buy.getWindow().getDecorView(), R.id.need_gold));
        buy.findViewById(R.id.button).performClick();
        assertTrue(idleUntil(() -> ("您已经投入" + (mine + 5) + "个夺宝码").equals(text(round, R.id.my_code_number))));
        // A successful buy also opens the code list, flagged with issend true.
        Intent answer = shadowOf(round).getNextStartedActivity();
        assertTrue(answer.getBooleanExtra("issend", false));

        CoinBuyAnswerActivity codes = Robolectric.buildActivity(CoinBuyAnswerActivity.class, answer).setup().get();
        assertEquals("夺宝期号:1001", text(codes, R.id.coin_qihao));
        assertEquals("5", text(codes, R.id.coin_code_number));
        assertEquals(5, ((RecyclerView) codes.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void myTreasureRecordsOpenAWonRound() {
        assertTrue(logIn("player01", "abc123"));
        CoinMyRecordActivity records = Robolectric.buildActivity(CoinMyRecordActivity.class).setup().get();
        // The record fragments are told apart by their type field: '0' must load 3 rows and '2'
        // must load 1.
        RecyclerView all = list(records, f -> "0".equals(((CoinMyRecordFragment) f).type));
        RecyclerView won = list(records, f -> "2".equals(((CoinMyRecordFragment) f).type));
        assertTrue(idleUntil(() -> rows(all) == 3 && rows(won) == 1));
        View row = row(won, 0);
        assertEquals("中奖", text(row, R.id.status));
        assertEquals("礼包码:JD50-Q8W2", text(row, R.id.gift_code));
        row.performClick();
        Intent open = shadowOf(records).getNextStartedActivity();
        // The won record opens round 5, whose detail then shows the winner's name, round and code
        // count.
        assertEquals(5, open.getIntExtra("id", -1));

        CoinTreasureDetailed round = Robolectric.buildActivity(CoinTreasureDetailed.class, open).setup().get();
        assertTrue(idleUntil(() -> "Player One".equals(text(round, R.id.win_user_name_value))));
        assertEquals("期号:2002", text(round, R.id.user_coin_id));
        assertEquals("夺宝码数量:25个", text(round, R.id.user_coin_code_number));
    }

    @Test
    public void mallExchangesGoodsForCoins() {
        assertTrue(logIn("player01", "abc123"));
        // A plain FragmentActivity hosts MainDialog, so the mall is reached through the dialog's
        // mall button.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new MainDialog(host).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_mall).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(MallActivity.class.getName(), open.getComponent().getClassName());

        MallActivity mall = Robolectric.buildActivity(MallActivity.class, open).setup().get();
        layout(mall.getWindow().getDecorView());
        // The mall's first fragment is the shop page; the layout above lets its grid create rows.
        View shop = mall.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView grid = shop.findViewById(R.id.rv);
        assertTrue(idleUntil(() -> rows(grid) == 4));
        assertEquals("200金币", text(row(grid, 0), R.id.mall_item_tv_score));
        row(grid, 0).performClick();
        Intent detailIntent = shadowOf(mall).getNextStartedActivity();
        // The goods id is passed as a String extra.
        assertEquals("11", detailIntent.getStringExtra("id"));

        MallDetailActivity detail = Robolectric.buildActivity(MallDetailActivity.class, detailIntent).setup().get();
        assertTrue(idleUntil(() -> "200金币".equals(text(detail, R.id.malldetail_tv_score))));
        detail.findViewById(R.id.malldetail_btn_exchage).performClick();
        // Exchanging the goods is confirmed only by this toast.
        assertTrue(idleUntil(() -> "兑换成功，礼包码已放入兑换记录".equals(ShadowToast.getTextOfLatestToast())));

        // Other entries on the shop page start further screens from the mall activity; each next
        // intent is read from the mall.
        shop.findViewById(R.id.mall_ll_material).performClick();
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class, shadowOf(mall).getNextStartedActivity()).setup().get();
        RecyclerView virtual = exchange.findViewById(R.id.mall_exchage_rv);
        // Waits for both the 2 goods and a numeric balance.
        assertTrue(idleUntil(() -> rows(virtual) == 2 && text(exchange, R.id.exchage_tv_score).matches("\\d+")));
        assertEquals("还剩49件", text(row(virtual, 0), R.id.exchage_tv_quatity));

        shop.findViewById(R.id.mall_ll_daliy).performClick();
        QianDaoActivity checkIn = Robolectric.buildActivity(QianDaoActivity.class, shadowOf(mall).getNextStartedActivity()).setup().get();
        String page = shadowOf((WebView) checkIn.findViewById(R.id.wv_lottery)).getLastLoadedUrl();
        // The check-in screen loads a web page with the user name and a login time in the query;
        // only the part up to logintime= is compared.
        assertTrue(page.startsWith(server + "cdcloud2/Qiandao/index?username=player01&logintime="));
    }

    @Test
    public void exchangeRecordsTakeADeliveryAddress() {
        assertTrue(logIn("player01", "abc123"));
        ExchageRecordActivity records = Robolectric.buildActivity(ExchageRecordActivity.class).setup().get();
        RecyclerView rv = records.findViewById(R.id.mall_exchage_rv);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() >= 3));
        // last is the item count minus 2, and row last - 1 is the entry without an address; with 4
        // items, last is 2 and row 1 is read.
        int last = rv.getAdapter().getItemCount() - 2;
        View real = row(rv, last - 1);
        assertEquals("电竞鼠标", text(real, R.id.exchage_tv_name));
        real.findViewById(R.id.exchagerecord_tv_notwrite).performClick();
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals("502", open.getStringExtra("lid"));

        AddressActivity address = Robolectric.buildActivity(AddressActivity.class, open).setup().get();
        // An empty form is refused by toast before any request.
        address.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
        ((EditText) address.findViewById(R.id.et_name)).setText("张三");
        ((EditText) address.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) address.findViewById(R.id.et_address)).setText("北京市海淀区1号");
        address.findViewById(R.id.btn_confirm).performClick();
        // Success shows the toast and finishes the address screen.
        assertTrue(idleUntil(() -> "收货地址已保存".equals(ShadowToast.getTextOfLatestToast()) && address.isFinishing()));

        ExchageRecordActivity again = Robolectric.buildActivity(ExchageRecordActivity.class).setup().get();
        RecyclerView rv2 = again.findViewById(R.id.mall_exchage_rv);
        // A fresh records screen waits for the same item count, then the same row must show the
        // saved address.
        assertTrue(idleUntil(() -> rv2.getAdapter().getItemCount() == rv.getAdapter().getItemCount()));
        assertEquals("收获地址：北京市海淀区1号", text(row(rv2, last - 1), R.id.exchagerecord_tv_address));
    }

    @Test
    public void coinsGoIntoAPickedGame() {
        assertTrue(logIn("player01", "abc123"));
        CoinExchangeActivity exchange = Robolectric.buildActivity(CoinExchangeActivity.class).setup().get();
        TextView balance = exchange.findViewById(R.id.tv_goldcoin_content);
        // The balance reads '0' until the server answer lands, so the test waits for any other
        // value.
        assertTrue(idleUntil(() -> !"0".equals(balance.getText().toString())));
        int before = Integer.parseInt(balance.getText().toString());
        exchange.findViewById(R.id.image_add).performClick();
        exchange.findViewById(R.id.image_add).performClick();
        // Each tap on add raises the amount by 10, so two taps give 20.
        assertEquals("20", text(exchange, R.id.rl_goldcoin_tv_needgoldcoin));
        exchange.findViewById(R.id.ptb_btn_charge).performClick();
        // Without a picked game, charging is refused.
        assertTrue(idleUntil(() -> "请选择要兑换的游戏".equals(ShadowToast.getTextOfLatestToast())));

        exchange.findViewById(R.id.tv_game).performClick();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks item 1 in the game list and confirms with OK.
        shadowOf(picker).clickOnItem(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> "龙城传说".equals(text(exchange, R.id.tv_game))));
        exchange.findViewById(R.id.ptb_btn_charge).performClick();
        assertTrue(idleUntil(() -> "兑换成功，龙城传说获得2平台币".equals(ShadowToast.getTextOfLatestToast())));
        // The balance must drop by exactly the 20 spent; for example, 150 becomes 130.
        assertTrue(idleUntil(() -> String.valueOf(before - 20).equals(balance.getText().toString())));
    }

    @Test
    public void billsFollowCurrencyTabAndVoucherType() {
        assertTrue(logIn("player01", "abc123"));
        MyBillActivity bills = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        RecyclerView rv = bills.findViewById(R.id.list);
        assertTrue(idleUntil(() -> rows(rv) == 2));
        // Tab 0 lists two bills, the first worth +30; tab 1 lists one bill of -60.
        assertEquals("+30", text(row(rv, 0), R.id.tv_money));
        ((TabLayout) bills.findViewById(R.id.tab)).getTabAt(1).select();
        assertTrue(idleUntil(() -> rows(rv) == 1 && "-60".equals(text(row(rv, 0), R.id.tv_money))));

        // After voucher is tapped, tab 1 shows one 游戏充值 row and tab 0 one 后台代充 row.
        bills.findViewById(R.id.voucher).performClick();
        assertTrue(idleUntil(() -> rows(rv) == 1 && "游戏充值".equals(text(row(rv, 0), R.id.tv_state))));
        ((TabLayout) bills.findViewById(R.id.tab)).getTabAt(0).select();
        assertTrue(idleUntil(() -> rows(rv) == 1 && "后台代充".equals(text(row(rv, 0), R.id.tv_state))));
        bills.findViewById(R.id.screen).performClick();
        // The filter popup is read from Robolectric's record of the latest popup window; picking
        // its second of three types leaves one +5 row.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView types = pop.getContentView().findViewById(R.id.rv);
        assertEquals(3, types.getAdapter().getItemCount());
        row(types, 1).performClick();
        assertTrue(idleUntil(() -> rows(rv) == 1 && "+5".equals(text(row(rv, 0), R.id.tv_money))));
        assertEquals("金币兑换", text(row(rv, 0), R.id.tv_state));
    }

    @Test
    public void refusesWithoutEnoughCoinsOrLogin() {
        // Without a login, the records screen only shows a login toast.
        CoinMyRecordActivity stranger = Robolectric.buildActivity(CoinMyRecordActivity.class).setup().get();
        assertTrue(idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));

        // player02 lacks the coins, so both draws and the exchange are refused by toast.
        assertTrue(logIn("player02", "xyz789"));
        CoinDrawActivity wheel = Robolectric.buildActivity(CoinDrawActivity.class).setup().get();
        wheel.findViewById(R.id.start).performClick();
        assertTrue(idleUntil(() -> "金币不足，抽奖需要10金币".equals(ShadowToast.getTextOfLatestToast())));
        wheel.findViewById(R.id.start_draw_ten).performClick();
        assertTrue(idleUntil(() -> "你的金币数量为0个,需要90个金币即可参与十连抽！".equals(ShadowToast.getTextOfLatestToast())));

        // The goods screen is built from a hand-made intent with id and name extras instead of
        // going through the mall.
        Intent goods = new Intent(RuntimeEnvironment.getApplication(), MallDetailActivity.class).putExtra("id", "12").putExtra("name", "VIP7天卡");
        MallDetailActivity detail = Robolectric.buildActivity(MallDetailActivity.class, goods).setup().get();
        detail.findViewById(R.id.malldetail_btn_exchage).performClick();
        assertTrue(idleUntil(() -> "金币不足，无法兑换".equals(ShadowToast.getTextOfLatestToast())));
    }
}
