/*
 * Drives the gift, coupon, title and voucher screens through Robolectric as a user would: a test
 * logs in or stays logged out, builds an activity, waits with idleUntil for lists to fill, then
 * clicks rows and reads back toasts, dialog texts and list rows. Most claims follow one path. A
 * click on a claim button opens a sub-account dialog, pick chooses a sub-account in it, and code
 * reads the gift code dialog that follows. Later steps in a test rely on what earlier steps
 * changed, such as a gift already claimed or stock already used up, so the order of steps matters.
 */
package com.aldarel.gamebox;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.dialog.LookUpCdkDialog;
import com.aldarel.gamebox.fragment.GiftFragment;
import com.aldarel.gamebox.fragment.UserTitleCouponFragment;
import com.aldarel.gamebox.fragment.UserTitleGiftFragment;
import com.aldarel.gamebox.fragment.WelfareFragment;
import com.aldarel.gamebox.ui.CouponHallActivity;
import com.aldarel.gamebox.ui.GameDetailsLIActivity;
import com.aldarel.gamebox.ui.MyCouponActivity;
import com.aldarel.gamebox.ui.MyGiftActivity;
import com.aldarel.gamebox.ui.UserTitleActivity;
import com.aldarel.gamebox.ui.Voucher;
import com.aldarel.gamebox.ui.VouchersActivity;
import com.aldarel.gamebox.util.MyApplication;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static com.aldarel.gamebox.DetailTest.detail;
import static com.aldarel.gamebox.DetailTest.row;
import static com.aldarel.gamebox.DetailTest.size;
import static com.aldarel.gamebox.DetailTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Claiming a game's gift codes and coupons for a sub-account, the coupon hall, my
 * coupons and gifts, title rewards, the games that take CDK coupons, and voucher balances.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftTest extends BoxTest {

    /**
     * Runs before each test so every test starts logged out; tests that need an account call logIn
     * themselves.
     */
    @Before
    public void loggedOut() {
        MyApplication.logout();
    }

    /** The list of the newest dialog once it holds rows. */
    private static RecyclerView dialogList() {
        // A one-element array lets the lambda keep the list it found, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] rv = new RecyclerView[1];
        // The list is looked up again on every poll because the newest dialog can change while
        // waiting; the test fails if idleUntil gives up before a row appears.
        assertTrue(idleUntil(() -> size(rv[0] = ShadowDialog.getLatestDialog().findViewById(R.id.rv)) > 0));
        return rv[0];
    }

    /** Picks sub-account number n in the sub-account dialog that just opened. */
    private static void pick(int n) {
        // n is a zero-based position in the dialog's list, so pick(1) takes the second
        // sub-account.
        row(dialogList(), n).performClick();
    }

    /** The code shown by the gift code dialog once it opens. */
    private static String code() {
        // Waiting for the code view tells the code dialog apart from the sub-account dialog that
        // was the latest one just before.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_code) != null));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_code)).getText().toString();
    }

    /** The list of the title screen's page, selected as a user does (the pages load when shown). */
    private static RecyclerView page(UserTitleActivity a, int index, Class<? extends Fragment> cls) {
        ((TabLayout) a.findViewById(R.id.tab)).getTabAt(index).select();
        // The list is read only after the tab is selected, because the page fills its rows when
        // shown; tab finds the page's fragment by class.
        return tab(a, cls).findViewById(R.id.rv);
    }

    @Test
    public void claimGiftCodesThenSeeMyGifts() {
        // Game 101's welfare page lists two gifts, the first with three codes left.
        GameDetailsLIActivity game = detail("101");
        RecyclerView gifts = tab(game, WelfareFragment.class).findViewById(R.id.jianjie_gift);
        assertTrue(idleUntil(() -> size(gifts) == 2));
        assertTrue(texts(row(gifts, 0)).contains("星海新手礼包|金币x1000，体力药水x5|有效期：2030-12-31|剩余：3|领取|"));
        // While logged out, a claim is refused with a toast asking the user to log in first.
        row(gifts, 0).findViewById(R.id.kf_hint_btn).performClick();
        assertEquals("需要登陆后才能领取礼包哦", toast());

        assertTrue(logIn("player01", "abc123"));
        row(gifts, 0).findViewById(R.id.kf_hint_btn).performClick();
        // After login the same button opens the sub-account dialog, whose row shows the
        // sub-account as still able to claim.
        assertEquals("星海小号1|可领取|领取|", texts(row(dialogList(), 0)));
        pick(0);
        String first = code();
        // Only the prefix is fixed, so only it is checked; passing the code as the message shows
        // its value on failure.
        assertTrue(first, first.startsWith("XH-NEW-"));

        // Claiming again shows the same sub-account as already claimed, and picking it anyway is
        // refused, so each sub-account gets one code per gift.
        row(gifts, 0).findViewById(R.id.kf_hint_btn).performClick();
        assertEquals("星海小号1|已领|领取|", texts(row(dialogList(), 0)));
        pick(0);
        assertTrue(idleUntil(() -> "该小号已领取过此礼包".equals(toast())));

        row(gifts, 1).findViewById(R.id.kf_hint_btn).performClick(); // one code in stock
        // The first sub-account takes the single code, so the second sub-account's try is told the
        // gift has run out.
        pick(0);
        assertEquals("XH-LTD-0001", code());
        row(gifts, 1).findViewById(R.id.kf_hint_btn).performClick();
        pick(1);
        assertTrue(idleUntil(() -> "礼包已领完".equals(toast())));

        // My gifts groups claimed codes by game; both codes came from game 101, so there is one
        // group.
        MyGiftActivity mine = Robolectric.buildActivity(MyGiftActivity.class).setup().get();
        RecyclerView groups = tab(mine, GiftFragment.class).findViewById(R.id.rv);
        assertTrue(idleUntil(() -> size(groups) == 1));
        assertTrue(texts(row(groups, 0)).contains("星海远征|"));
        row(groups, 0).performClick(); // unfolds the game's codes
        RecyclerView codes = row(groups, 0).findViewById(R.id.rv);
        // The inner list is shown only after the click, so the test waits for it before counting
        // its rows.
        assertTrue(idleUntil(() -> codes.getVisibility() == View.VISIBLE));
        assertTrue(size(codes) >= 2); // a title gift of the same game may be among them
        // The limited code claimed last is expected in the first row, with the sub-account that
        // took it.
        assertTrue(texts(row(codes, 0)).contains("星海限量礼包|礼包码：XH-LTD-0001|小号：星海小号1|"));

        ((TabLayout) mine.findViewById(R.id.tab)).getTabAt(1).select();
        // The second tab's fragment is taken by index, which assumes the pages sit in the fragment
        // manager in tab order; that page lists recharge cards, two here.
        RecyclerView cards = ((GiftFragment) mine.getSupportFragmentManager().getFragments().get(1)).getView().findViewById(R.id.rv);
        assertTrue(idleUntil(() -> size(cards) == 2));
        assertTrue(texts(row(cards, 0)).contains("星海远征648充值卡|礼包码：XH648-9A7C-0001|"));
    }

    @Test
    public void claimGameCouponsOneByOneAndAll() {
        // Login comes first here, and the coupon bar must be visible for game 101 before it is
        // clicked.
        assertTrue(logIn("player01", "abc123"));
        GameDetailsLIActivity game = detail("101");
        assertEquals(View.VISIBLE, game.findViewById(R.id.ll_coupon).getVisibility());
        game.findViewById(R.id.ll_coupon).performClick();
        // The coupon dialog is kept, because each sub-account dialog opened later becomes the
        // latest dialog while this list and its claim-all button stay in use.
        Dialog coupons = ShadowDialog.getLatestDialog();
        RecyclerView list = coupons.findViewById(R.id.rv);
        assertTrue(idleUntil(() -> size(list) == 2));
        assertTrue(texts(row(list, 1)).contains("¥20|满98元可用|剩余1张|"));

        // The second coupon has one left: sub-account 0 takes it, and sub-account 1 is then told
        // none remain.
        row(list, 1).performClick();
        pick(0);
        assertTrue(idleUntil(() -> toast().startsWith("领取成功")));
        row(list, 1).performClick();
        pick(1);
        assertTrue(idleUntil(() -> "抵扣券已领完".equals(toast())));

        // For sub-account 1 the claim-all button takes one coupon; a second try finds nothing left
        // to claim.
        coupons.findViewById(R.id.btn_get).performClick();
        pick(1);
        assertTrue(idleUntil(() -> "成功领取1张抵扣券".equals(toast())));
        coupons.findViewById(R.id.btn_get).performClick();
        pick(1);
        assertTrue(idleUntil(() -> "没有可领取的抵扣券".equals(toast())));

        // The member coupon entry opens a dialog of its own, with its own title and a single row.
        game.findViewById(R.id.ll_vip_coupon).performClick();
        assertEquals("会员抵扣券领取", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, size(dialogList()));
    }

    @Test
    public void couponHallCountsDownAndClaims() {
        // The hall lists games with their coupons; anyone may browse it, but a claim needs a
        // login.
        CouponHallActivity hall = Robolectric.buildActivity(CouponHallActivity.class).setup().get();
        RecyclerView games = hall.findViewById(R.id.discount_list);
        assertTrue(idleUntil(() -> size(games) == 2));
        assertTrue(texts(row(games, 1)).contains("龙城传说|"));
        RecyclerView xinghai = row(games, 0).findViewById(R.id.list);
        View first = row(xinghai, 0);
        assertTrue(texts(first).contains("5|满30元可用|星海5元抵扣券|"));
        // The row is fetched again on each poll and the wait ends once the countdown has filled
        // its hour field with 4.
        assertTrue(idleUntil(() -> ((TextView) row(xinghai, 0).findViewById(R.id.text_hour)).getText().toString().equals("4")));
        row(xinghai, 0).performClick();
        assertEquals("请先登录", toast());

        assertTrue(logIn("player02", "xyz789"));
        row(xinghai, 0).performClick();
        assertTrue(idleUntil(() -> toast().startsWith("领取成功")));
        // The hall reloads after a claim; the first game's row must no longer show the coupon just
        // taken.
        assertTrue(idleUntil(() -> size(games) > 0 && !texts(row(games, 0)).contains("星海5元抵扣券|"))); // claimed ones leave
        // The last row is read by position from the end since the row count may change after the
        // reload.
        View longcheng = row(games, size(games) - 1);
        assertTrue(texts(longcheng).contains("龙城传说|"));
        ((RecyclerView) longcheng.findViewById(R.id.list)).getChildAt(0).performClick();
        // This player has no sub-account in the second game, so its coupon is refused with a
        // toast.
        assertTrue(idleUntil(() -> "您还没有该游戏的小号，请先下载游戏登录".equals(toast())));

        hall.findViewById(R.id.my_discount).performClick();
        MyCouponActivity mine = next(hall, MyCouponActivity.class);
        RecyclerView rows = mine.findViewById(R.id.rv);
        assertTrue(idleUntil(() -> size(rows) == 1));
        assertTrue(texts(row(rows, 0)).contains("星海远征|"));
        // Clicking the game row unfolds its coupons, each naming the sub-account that may use it.
        row(rows, 0).performClick();
        View claimed = row(row(rows, 0).findViewById(R.id.rv), 0);
        String coupon = texts(claimed);
        assertTrue(coupon, coupon.contains("星海5元抵扣券|") && coupon.contains("小号星海二号可用|"));
        // The label is stripped and the rest parsed as yyyy-MM-dd HH:mm; asking only that it lie
        // over an hour ahead keeps the check independent of the current time.
        String until = ((TextView) claimed.findViewById(R.id.endtime)).getText().toString().replace("有效期：", "");
        assertTrue(until, LocalDateTime.parse(until, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")).isAfter(LocalDateTime.now().plusHours(1)));
    }

    @Test
    public void usedAndExpiredCoupons() {
        assertTrue(logIn("player01", "abc123"));
        MyCouponActivity mine = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.rv);
        // the first tab's answer comes first (it advances the page), else it would land on the second tab
        assertTrue(idleUntil(() -> (int) ReflectionHelpers.getField(mine, "page") == 2));
        ((TabLayout) mine.findViewById(R.id.tab)).getTabAt(1).select();
        // rows is the one list view, refilled on each tab change; the second and third tabs each
        // show one game.
        assertTrue(idleUntil(() -> size(rows) == 1 && texts(row(rows, 0)).contains("龙城传说|")));
        ((TabLayout) mine.findViewById(R.id.tab)).getTabAt(2).select();
        assertTrue(idleUntil(() -> size(rows) == 1 && texts(row(rows, 0)).contains("三国策|")));
    }

    @Test
    public void titleRewards() {
        assertTrue(logIn("player01", "abc123"));
        UserTitleActivity title = Robolectric.buildActivity(UserTitleActivity.class).setup().get();
        // The whole content view is searched for the title progress before any page is opened.
        assertTrue(idleUntil(() -> texts(title.findViewById(android.R.id.content)).contains("680/1000|")));

        RecyclerView coupons = page(title, 0, UserTitleCouponFragment.class);
        assertTrue(idleUntil(() -> size(coupons) == 2));
        // tv_more unfolds a row's inner list; the second row's reward needs a higher title, so its
        // claim is refused.
        row(coupons, 1).findViewById(R.id.tv_more).performClick();
        row(row(coupons, 1).findViewById(R.id.rv), 0).performClick();
        pick(0);
        assertTrue(idleUntil(() -> "头衔达到黄金玩家才能领取".equals(toast())));
        // The first row's reward is within this player's title and is claimed.
        row(coupons, 0).findViewById(R.id.tv_more).performClick();
        row(row(coupons, 0).findViewById(R.id.rv), 0).performClick();
        pick(0);
        assertTrue(idleUntil(() -> toast().startsWith("领取成功")));

        // Title gifts end in the code dialog, checked by prefix since the rest of the code varies.
        RecyclerView gifts = page(title, 1, UserTitleGiftFragment.class);
        assertTrue(idleUntil(() -> size(gifts) == 2));
        row(gifts, 0).findViewById(R.id.tv_more).performClick();
        View gift = row(row(gifts, 0).findViewById(R.id.rv), 0);
        assertTrue(texts(gift).contains("白银玩家及以上可领|"));
        gift.findViewById(R.id.kf_hint_btn).performClick();
        pick(0);
        assertTrue(code().startsWith("XH-TX-"));
    }

    @Test
    public void titleGiftAboveMyTitleIsRefused() {
        assertTrue(logIn("player02", "xyz789"));
        UserTitleActivity title = Robolectric.buildActivity(UserTitleActivity.class).setup().get();
        RecyclerView gifts = page(title, 1, UserTitleGiftFragment.class);
        assertTrue(idleUntil(() -> size(gifts) == 2));
        row(gifts, 0).findViewById(R.id.tv_more).performClick();
        // For player02 the first title gift, which player01 could claim, is refused with a toast
        // naming the title required.
        row(row(gifts, 0).findViewById(R.id.rv), 0).findViewById(R.id.kf_hint_btn).performClick();
        pick(0);
        assertTrue(idleUntil(() -> "头衔达到白银玩家才能领取".equals(toast())));
    }

    @Test
    public void cdkGamesAndVoucherBalances() {
        assertTrue(logIn("player01", "abc123"));
        // The position extra picks the tab the voucher screen opens on; the list shows different
        // figures for the same game on each tab.
        Voucher voucher = Robolectric.buildActivity(Voucher.class, new Intent().putExtra("position", 1)).setup().get();
        RecyclerView list = voucher.findViewById(R.id.list);
        assertTrue(idleUntil(() -> size(list) == 2 && texts(row(list, 0)).contains("星海远征|120|")));
        ((TabLayout) voucher.findViewById(R.id.tab)).getTabAt(0).select();
        assertTrue(idleUntil(() -> size(list) == 2 && texts(row(list, 0)).contains("星海远征|35.00|")));

        VouchersActivity record = Robolectric.buildActivity(VouchersActivity.class).setup().get();
        RecyclerView vouchers = record.findViewById(R.id.rv_vouchers);
        assertTrue(idleUntil(() -> size(vouchers) == 2));
        assertTrue(texts(row(vouchers, 1)).contains("龙城传说|12.50|"));

        // The CDK lookup dialog is built directly on the voucher activity; each search types a
        // name and presses sure, and the last column of the found row tells whether the game takes
        // CDK coupons.
        LookUpCdkDialog cdk = new LookUpCdkDialog(voucher);
        cdk.show();
        RecyclerView games = cdk.findViewById(R.id.list);
        ((EditText) cdk.findViewById(R.id.edit)).setText("三国");
        cdk.findViewById(R.id.sure).performClick();
        assertTrue(idleUntil(() -> size(games) == 1 && texts(row(games, 0)).endsWith("|支持|")));
        ((EditText) cdk.findViewById(R.id.edit)).setText("龙城");
        cdk.findViewById(R.id.sure).performClick();
        assertTrue(idleUntil(() -> size(games) == 1 && texts(row(games, 0)).endsWith("|不支持|")));
        assertTrue(texts(row(games, 0)).startsWith("龙城传说|"));
        ((EditText) cdk.findViewById(R.id.edit)).setText("不存在的游戏");
        cdk.findViewById(R.id.sure).performClick();
        // A name with no match empties the list and shows a no-data toast.
        assertTrue(idleUntil(() -> "暂无数据".equals(toast()) && size(games) == 0));
    }
}
