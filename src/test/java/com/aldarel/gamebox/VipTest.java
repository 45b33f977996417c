/*
 * Drives the VIP and payment screens under Robolectric, each test building an activity, clicking
 * views and then waiting with idleUntil until the expected text, toast, dialog or started activity
 * shows up. Results that arrive later are awaited, while checks made straight after a click show
 * what the screen must do at once. logIn from BoxTest sets the user, and the @Before method clears
 * it first. Two accounts are used: player01 gets member results and player02 gets the non-member
 * refusal. The last test runs with no one logged in.
 */
package com.aldarel.gamebox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.dialog.VipPowerDialog;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.ui.PayVipActivity;
import com.aldarel.gamebox.ui.PayVipRecordActivity;
import com.aldarel.gamebox.ui.Ptb2Activity;
import com.aldarel.gamebox.ui.PtbActivity;
import com.aldarel.gamebox.ui.VideoPtbActivity;
import com.aldarel.gamebox.ui.VipCDKActivity;
import com.aldarel.gamebox.ui.VipCencerActivity;
import com.aldarel.gamebox.ui.VipGrowUpActivity;
import com.aldarel.gamebox.ui.Web648Activity;
import com.aldarel.gamebox.ui.WebActivity;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.view.WancmsStandardPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VIP centre, buying VIP (Alipay answers unpaid, WeChat is not installed), VIP
 * records, CDKs and growth, platform coins and the wallet, the platform video and the 648 page.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTest extends BoxTest {

    /**
     * Runs before every test, so a test has a user only after it calls logIn itself.
     * loggedOutVipScreensRefuse, the video test and the first half of the 648 test depend on this.
     */
    @Before
    public void loggedOut() {
        MyApplication.logout();
    }

    @Test
    public void vipCentreShowsLevelTasksAndPrivileges() {
        assertTrue(logIn("player01", "abc123"));
        Robolectric.buildActivity(VipCencerActivity.class).create().destroy(); // left before its data came
        // A one-element array holds a counter that the lambda can change, since a captured local
        // must be effectively final.
        int[] n = {0};
        // The condition counts its own checks. n[0] goes 1, 2, … and the test is true on the
        // eleventh check, so this idles for a bounded number of rounds. It passes only if the
        // destroyed centre takes its late answer without throwing.
        idleUntil(() -> ++n[0] > 10); // its answer comes meanwhile
        VipCencerActivity centre = Robolectric.buildActivity(VipCencerActivity.class).setup().get();
        // The user name is filled in only after the centre's request answers, so it is awaited
        // rather than read at once. The checks below count on that same answer.
        assertTrue(idleUntil(() -> "Player One".equals(text(centre, R.id.user_name))));
        assertTrue(text(centre, R.id.text_time).startsWith("会员有效期至:"));
        assertEquals("VIP2", text(centre, R.id.vip_next));
        assertEquals("VIP3", text(centre, R.id.vip_last));
        assertEquals("进入领平台币", text(centre, R.id.buy_jump));
        assertEquals(2, ((RecyclerView) centre.findViewById(R.id.task_list)).getAdapter().getItemCount());
        RecyclerView privileges = centre.findViewById(R.id.vip_privilege_list);
        assertEquals(8, privileges.getAdapter().getItemCount());
        // Clicking the privilege at position 2, the third one, must open a VipPowerDialog. The
        // holder exists because setup() already laid the list out.
        privileges.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipPowerDialog);

        centre.findViewById(R.id.buy_jump).performClick();
        Intent buy = shadowOf(centre).getNextStartedActivity();
        assertEquals(PayVipActivity.class.getName(), buy.getComponent().getClassName());
        // When the centre is opened for player01, it must tell the purchase screen through the
        // isVip extra that the user is a member.
        assertTrue(buy.getBooleanExtra("isVip", false));
    }

    @Test
    public void buyingVipDoesNotComplete() {
        assertTrue(logIn("player01", "abc123"));
        PayVipActivity pay = Robolectric.buildActivity(PayVipActivity.class).setup().get();
        // Selects the second plan, so the confirm dialog must show that plan's name and price of
        // 49.
        pay.findViewById(R.id.rl_2).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("30天月卡", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("49", ((TextView) dialog.findViewById(R.id.tv_money)).getText().toString());
        // Alipay's answer comes back later, so its failure toast is awaited. The dialog stays
        // usable afterwards for the WeChat click that follows.
        dialog.findViewById(R.id.btn_alipay).performClick();
        assertTrue(idleUntil(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast())));
        dialog.findViewById(R.id.btn_wechat).performClick();
        assertTrue(idleUntil(() -> "请安装微信后在进行授权登录".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void vipRecordsList() {
        assertTrue(logIn("player01", "abc123"));
        PayVipRecordActivity records = Robolectric.buildActivity(PayVipRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.list);
        // At least two rows are required, so extra rows from the server are allowed, but row 0
        // must be the monthly-card entry.
        assertTrue(idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= 2));
        TextView type = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.type);
        assertEquals("会员套餐:月卡", type.getText().toString());
    }

    @Test
    public void vipCdkRefusesAWrongCodeAndRedeemsARightOne() {
        assertTrue(logIn("player01", "abc123"));
        VipCDKActivity cdk = Robolectric.buildActivity(VipCDKActivity.class).setup().get();
        EditText code = cdk.findViewById(R.id.edit);
        code.setText("NOSUCHCODE");
        cdk.findViewById(R.id.sumbit).performClick();
        assertTrue(idleUntil(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast())));
        // A refused code must keep the screen open so the user can retry. Only a successful
        // redemption finishes it.
        assertFalse(cdk.isFinishing());
        code.setText("VIP30EFGH2024");
        cdk.findViewById(R.id.sumbit).performClick();
        // cdk::isFinishing is the wait condition: redemption succeeds when the activity finishes
        // itself, and the success toast is checked after that.
        assertTrue(idleUntil(cdk::isFinishing));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("兑换成功"));
    }

    @Test
    public void growthLogList() {
        assertTrue(logIn("player01", "abc123"));
        VipGrowUpActivity growth = Robolectric.buildActivity(VipGrowUpActivity.class).setup().get();
        RecyclerView list = growth.findViewById(R.id.list);
        // Unlike the VIP records, the growth log must hold exactly two entries, and the first must
        // show a gain of +20.
        assertTrue(idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2));
        TextView exp = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vip_exp);
        assertEquals("+20", exp.getText().toString());
    }

    @Test
    public void platformCoinRechargeShowsBalanceAndDoesNotComplete() {
        assertTrue(logIn("player01", "abc123"));
        PtbActivity ptb = Robolectric.buildActivity(PtbActivity.class).setup().get();
        // The balance loads before the buttons are used, and the check waits for the value 1280.
        assertTrue(idleUntil(() -> "1280".equals(text(ptb, R.id.tv_ptb_content))));
        ptb.findViewById(R.id.ptb_btn_500).performClick();
        ptb.findViewById(R.id.btn_zfb).performClick();
        ptb.findViewById(R.id.ptb_btn_charge).performClick();
        assertTrue(idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        ptb.findViewById(R.id.btn_weixin).performClick();
        ptb.findViewById(R.id.ptb_btn_charge).performClick();
        assertTrue(idleUntil(() -> "请安装微信后在进行授权登录".equals(ShadowToast.getTextOfLatestToast())));
        // With the custom field empty, the toast is read without idling. The count must be checked
        // on the click itself, before any request.
        ptb.findViewById(R.id.ptb_ll_4).performClick(); // the custom count, left empty
        ptb.findViewById(R.id.ptb_btn_charge).performClick();
        assertEquals("请输入充值平台币个数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void walletRechargeShowsBalanceAndDoesNotComplete() {
        assertTrue(logIn("player01", "abc123"));
        Ptb2Activity wallet = Robolectric.buildActivity(Ptb2Activity.class).setup().get();
        // The wallet balance must be shown with two decimals, as 12.50.
        assertTrue(idleUntil(() -> "12.50".equals(text(wallet, R.id.tv_ptb_content))));
        assertEquals(6, ((RecyclerView) wallet.findViewById(R.id.rv)).getAdapter().getItemCount());
        wallet.findViewById(R.id.btn_zfb).performClick();
        wallet.findViewById(R.id.btn_pay).performClick();
        assertTrue(idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        wallet.findViewById(R.id.btn_wechat).performClick();
        wallet.findViewById(R.id.btn_pay).performClick();
        // On this screen WeChat does not fail with a toast as it does on the coin screen. It opens
        // a page, so the test waits for a started activity.
        assertTrue(idleUntil(() -> shadowOf(wallet).peekNextStartedActivity() != null));
        Intent page = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The page address must carry the new order id in its orderid query parameter.
        assertTrue(page.getStringExtra("url").contains("Wallet/h5pay?orderid="));
        wallet.findViewById(R.id.ll_custom).performClick(); // the custom amount, left empty
        wallet.findViewById(R.id.btn_pay).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void platformVideoAsksBeforePlayingOverMobileData() {
        // No logIn here, so the video screen and its title load without a user.
        VideoPtbActivity activity = Robolectric.buildActivity(VideoPtbActivity.class).setup().get();
        WancmsStandardPlayer player = activity.findViewById(R.id.video);
        assertTrue(idleUntil(() -> "平台介绍".equals(player.getTitleTextView().getText().toString())));
        // Moves the main looper's clock forward by 600 ms so that delayed work runs. The test
        // expects the mobile-data prompt to be showing after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Dialog mobileData = ShadowDialog.getLatestDialog();
        assertTrue(mobileData.isShowing());
        ((android.app.AlertDialog) mobileData).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING));
    }

    @Test
    public void welfarePageLoadsTheSignedAddressOnceLoggedIn() {
        Web648Activity loggedOut = Robolectric.buildActivity(Web648Activity.class).setup().get();
        // With no user, opening the 648 page must start LoginActivity at once.
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        assertTrue(logIn("player01", "abc123"));
        Web648Activity page = Robolectric.buildActivity(Web648Activity.class).setup().get();
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.wv)).getLastLoadedUrl();
        // The URL is passed as the assertion message, so a failure prints the address that was
        // actually loaded.
        assertTrue(url, url.startsWith("http://secsdk.example/cdcloud2/Information/verified?username=player01&"));
        assertTrue(url.contains("&sign="));
    }

    @Test
    public void memberCoinsOnlyForMembersOncePerDay() {
        assertTrue(logIn("player02", "xyz789"));
        PayVipActivity notMember = Robolectric.buildActivity(PayVipActivity.class).setup().get();
        // player02 is not a member, so claiming the coins is refused with a toast.
        notMember.findViewById(R.id.Coupon_Record).performClick();
        assertTrue(idleUntil(() -> "开通会员后才能领取".equals(ShadowToast.getTextOfLatestToast())));

        assertTrue(logIn("player01", "abc123"));
        PayVipActivity member = Robolectric.buildActivity(PayVipActivity.class).setup().get();
        member.findViewById(R.id.Coupon_Record).performClick();
        assertTrue(idleUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        // Read with no idling after the success toast: the button label must change as soon as the
        // claim succeeds.
        assertEquals("明日再来哦", text(member, R.id.Coupon_Record));
        // A fresh screen has to learn from its own request that today's claim was already made, so
        // the once-a-day rule holds beyond the first instance.
        PayVipActivity again = Robolectric.buildActivity(PayVipActivity.class).setup().get();
        assertTrue(idleUntil(() -> "明日再来哦".equals(text(again, R.id.Coupon_Record))));
    }

    @Test
    public void loggedOutVipScreensRefuse() {
        VipCencerActivity centre = Robolectric.buildActivity(VipCencerActivity.class).setup().get();
        // Opening the purchase record from the centre with no user must send the user to login
        // instead.
        centre.findViewById(R.id.buy_record).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        VipCDKActivity cdk = Robolectric.buildActivity(VipCDKActivity.class).setup().get();
        ((EditText) cdk.findViewById(R.id.edit)).setText("VIP7ABCD2024");
        cdk.findViewById(R.id.sumbit).performClick();
        assertTrue(idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));

        PayVipActivity pay = Robolectric.buildActivity(PayVipActivity.class).setup().get();
        pay.findViewById(R.id.btn_pay).performClick();
        // Clears the login-required toast left over from the CDK step. Without this, the wait
        // below could pass on that old toast rather than one raised by Alipay.
        ShadowToast.reset();
        // Clicking pay must open the plan dialog even when logged out. The login check only
        // happens once a payment method is picked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alipay).performClick();
        assertTrue(idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        // The centre built at the start must never have shown a membership expiry, because no user
        // was logged in.
        assertFalse(text(centre, R.id.text_time).startsWith("会员有效期至"));
    }

    /**
     * Returns the text of the view with the given id. It throws ClassCastException if that view is
     * not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
