/*
 * Drives the account-trading screens end to end under Robolectric, and every test starts logged
 * out. The helpers lay out a RecyclerView at a fixed size so row holders exist, count rows from
 * the adapter's data, and wait for DialogFragments tagged with their class name. agree, confirm
 * and typeInto build on dialog to step through notices, the sale confirmation and the text-entry
 * popup. Server answers are reached by polling with idleUntil, then checked through view texts,
 * toasts and the next started activity. In the sale tests, screenshotOnDevice must run before
 * addScreenshot so the picker has an image to offer.
 */
package com.aldarel.gamebox;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldarel.gamebox.fragment.DealFragment;
import com.aldarel.gamebox.fragment.DialogDealHowtouse;
import com.aldarel.gamebox.fragment.DialogDealSellInput;
import com.aldarel.gamebox.fragment.DialogDealSellNotice;
import com.aldarel.gamebox.fragment.DialogDealSellSure;
import com.aldarel.gamebox.fragment.DialogDealBuyNotice;
import com.aldarel.gamebox.server.BoxServer;
import com.aldarel.gamebox.ui.DealActivity;
import com.aldarel.gamebox.ui.DealDetailActivity;
import com.aldarel.gamebox.ui.DealGameFilterActivity;
import com.aldarel.gamebox.ui.DealNoticeActivity;
import com.aldarel.gamebox.ui.DealPayActivity;
import com.aldarel.gamebox.ui.DealRecordActivity;
import com.aldarel.gamebox.ui.DealRelatedActivity;
import com.aldarel.gamebox.ui.DealSellActivity;
import com.aldarel.gamebox.ui.DealSellSelectActivity;
import com.aldarel.gamebox.ui.DealServiceActivity;
import com.aldarel.gamebox.ui.DealServiceDetailActivity;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.util.MyApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account trading. Browse, the trade feed, a deal's detail, buying (unpaid here),
 * selling a sub-account with screenshots and an SMS code, my records (off sale, edit), help.
 */
@RunWith(RobolectricTestRunner.class)
public class DealTest extends BoxTest {

    /**
     * Because every test begins logged out, tests that need an account call logIn themselves, and
     * sellAndBuyRules can check the refusals a guest gets.
     */
    @Before
    public void loggedOut() {
        MyApplication.logout();
    }

    /**
     * Measuring and laying out at 480 by 8000 pixels binds every row that fits in that height, so
     * findViewHolderForAdapterPosition returns a holder; a position below that height has no
     * holder and dereferencing itemView throws a NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts the adapter's data rather than child views, so rows not yet laid out still count; a
     * null list, as before a pager page has its view, gives 0 so a polling condition stays false;
     * an adapter that is not a BaseQuickAdapter throws ClassCastException.
     */
    static int size(RecyclerView list) {
        return list == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static View dialog(FragmentActivity a, Class<? extends DialogFragment> cls) {
        // The idleUntil result is ignored here, so a dialog that never appears fails on the next
        // line with a NullPointerException instead of an assertion.
        idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag(cls.getName()) != null);
        return a.getSupportFragmentManager().findFragmentByTag(cls.getName()).getView();
    }

    /** Ticks a notice's box and confirms it. */
    static void agree(FragmentActivity a, Class<? extends DialogFragment> cls) {
        // The notice's checkbox is ticked before the confirm button is clicked, and the wait
        // afterwards makes sure the dialog is gone before the caller works on the screen beneath
        // it.
        View notice = dialog(a, cls);
        ((CheckBox) notice.findViewById(R.id.rb_select)).setChecked(true);
        notice.findViewById(R.id.verity_button).performClick();
        idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag(cls.getName()) == null);
    }

    /**
     * Joins each row's price text with single spaces and trims the last one, so rows showing ￥120
     * and ￥150 give "￥120 ￥150", the exact form the filter check compares against.
     */
    static String prices(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // size is read again on every pass, so the loop follows the current data count.
        for (int i = 0; i < size(list); i++) {
            out.append(((TextView) row(list, i).findViewById(R.id.value)).getText()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void browseFiltersAndSorts() {
        // setup() runs create, start, resume and visible, so the first page request is already
        // under way when polling begins.
        DealActivity deal = Robolectric.buildActivity(DealActivity.class).setup().get();
        // A one-element array lets the lambdas assign the list, which is looked up again on each
        // poll because it may not exist at first.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(idleUntil(() -> size(list[0] = deal.findViewById(R.id.deal_recycler)) >= 4));
        // Either of two listings may lead the unsorted first page, so the check accepts both
        // titles.
        assertTrue(texts(row(list[0], 0)).contains("星海新手号低价出") || texts(row(list[0], 0)).contains("战神号转让"));

        // The price header opens a popup window, and the ascending option is clicked inside its
        // content view.
        deal.findViewById(R.id.rank_price).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.value_rise).performClick();
        // The space after the price keeps a longer price such as ￥180 from passing as ￥18.
        assertTrue(idleUntil(() -> prices(list[0]).startsWith("￥18 ")));
        assertEquals("价格升序", ((TextView) deal.findViewById(R.id.rank_price)).getText().toString());
        // The counter makes idleUntil run eleven checks, the first ten false, so pending replies
        // are processed before the filter step; the boolean result is not needed.
        int[] n = {0};
        idleUntil(() -> ++n[0] > 10); // the load-more the emptied list asked for answers too

        // The price filter is a plain Dialog, taken as the latest shown; a range of 100 to 200
        // must leave exactly the listings priced 120 and 150.
        deal.findViewById(R.id.select_image).performClick();
        Dialog screen = ShadowDialog.getLatestDialog();
        ((EditText) screen.findViewById(R.id.min_vlaue)).setText("100");
        ((EditText) screen.findViewById(R.id.max_vlaue)).setText("200");
        screen.findViewById(R.id.sure).performClick();
        assertTrue(idleUntil(() -> prices(list[0]).equals("￥120 ￥150")));

        deal.findViewById(R.id.lookup_image).performClick();
        DealGameFilterActivity search = next(deal, DealGameFilterActivity.class);
        // Searching with an empty name is refused with a toast, checked right after the click with
        // no wait.
        search.findViewById(R.id.search_text).performClick();
        assertEquals("请输入游戏名", toast());
        ((EditText) search.findViewById(R.id.edit_search_game_name)).setText("龙城");
        search.findViewById(R.id.search_text).performClick();
        RecyclerView found = search.findViewById(R.id.recycler_filter);
        // Every result row must name the searched game, not only the first.
        assertTrue(idleUntil(() -> size(found) >= 1));
        for (int i = 0; i < size(found); i++) {
            assertTrue(texts(row(found, i)).contains("龙城传说"));
        }

        // Launched from the search screen so that next can pick up the activity it starts.
        DealFragment.startSelf(search, "龙城传说"); // the deal screen for one game
        DealActivity byGame = next(search, DealActivity.class);
        // The shared array now points at the new screen's list.
        assertTrue(idleUntil(() -> size(list[0] = byGame.findViewById(R.id.deal_recycler)) >= 1));
        for (int i = 0; i < size(list[0]); i++) {
            assertTrue(texts(row(list[0], i)).contains("龙城传说"));
        }
    }

    @Test
    public void feedShowsSoldDeals() {
        DealActivity deal = Robolectric.buildActivity(DealActivity.class).setup().get();
        RecyclerView[] feed = new RecyclerView[1];
        // The fragment at index 1 of the manager's list holds the trade feed; its view is null
        // until the pager creates it, and size then reports 0, so polling continues.
        assertTrue(idleUntil(() -> {
            View page = deal.getSupportFragmentManager().getFragments().get(1).getView();
            return size(feed[0] = page == null ? null : page.findViewById(R.id.list)) == 2;
        }));
        assertTrue(texts(row(feed[0], 0)).contains("星海法师号"));
        // The second sold deal must show both its title and the price 520.
        assertTrue(texts(row(feed[0], 1)).contains("三国策名将号|") && texts(row(feed[0], 1)).contains("520"));
    }

    @Test
    public void detailShowsDealAndRelatedDeals() {
        // The detail screen reads the listing id and a mode constant from its extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealDetailActivity.class)
                .putExtra("id", "9001").putExtra("model", DealDetailActivity.DD_ALL_SELLING);
        DealDetailActivity detail = Robolectric.buildActivity(DealDetailActivity.class, intent).setup().get();
        assertTrue(idleUntil(() -> texts(detail.findViewById(R.id.text_info_title)).contains("满级战士全套神装")));
        // The buy button joins its label with the listing's price.
        assertEquals("立即购买 ￥300", ((Button) detail.findViewById(R.id.btn_buy)).getText().toString());
        assertEquals("此小号已经创建200天，累计充值998元", ((TextView) detail.findViewById(R.id.text_day_hint)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.li_commodity).getVisibility());
        assertTrue(texts(detail.findViewById(R.id.commodity1)).contains("星海新手号低价出"));

        // Tapping the related block starts the related-listings screen, which lists three entries.
        detail.findViewById(R.id.li_commodity).performClick();
        DealRelatedActivity related = next(detail, DealRelatedActivity.class);
        assertTrue(idleUntil(() -> size(related.findViewById(R.id.list)) == 3));

        // Tapping a related item changes the title on this same activity; no new activity is taken
        // from the launch queue.
        detail.findViewById(R.id.commodity1).performClick();
        assertTrue(idleUntil(() -> texts(detail.findViewById(R.id.text_info_title)).contains("星海新手号低价出")));
    }

    @Test
    public void buyPlacesOrderThatStaysUnpaid() {
        // Buying needs an account, so the test logs in first.
        assertTrue(logIn("player01", "abc123"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealDetailActivity.class)
                .putExtra("id", "9002").putExtra("model", DealDetailActivity.DD_ALL_SELLING);
        DealDetailActivity detail = Robolectric.buildActivity(DealDetailActivity.class, intent).setup().get();
        // The button's price marks that listing 9002 has loaded before it is tapped.
        assertTrue(idleUntil(() -> ((Button) detail.findViewById(R.id.btn_buy)).getText().toString().contains("120")));
        detail.findViewById(R.id.btn_buy).performClick();
        // The order request answers asynchronously, so the test waits until an activity start is
        // recorded before calling next.
        assertTrue(idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null));
        DealPayActivity pay = next(detail, DealPayActivity.class);
        // The pay screen shows the same price of 120.
        assertEquals("120", ((TextView) pay.findViewById(R.id.text_deal_price)).getText().toString());
        // The buy notice opens over the pay screen and is accepted and dismissed before paying.
        agree(pay, DialogDealBuyNotice.class);

        // The first pay attempt ends in a failure toast, so the order placed stays unpaid.
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(idleUntil(() -> "支付失败！".equals(toast())));
        // After switching payment option, paying asks for the needed app to be installed, since
        // none is present.
        pay.findViewById(R.id.image_wx_check).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(idleUntil(() -> "请安装微信后在进行授权登录".equals(toast())));
    }

    /** A PNG in the external Pictures folder, where the image picker looks. */
    static void screenshotOnDevice() throws Exception {
        // mkdirs creates the Pictures folder on a fresh test file system; it returns false if the
        // folder already exists, which is ignored.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // try-with-resources closes the stream, so the file is complete before any picker reads
        // it; the fixed name overwrites an earlier file in the same run.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "shot.png"))) {
            // java.util.Base64 turns the embedded text into the file's bytes.
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        }
    }

    /** Taps the add tile, ticks the first picture in the picker and brings the choice back. */
    static void addScreenshot(DealSellActivity sell) {
        // While no picture is chosen, row 0 of the photo list is the add tile.
        row(sell.findViewById(R.id.recycler_photo), 0).findViewById(R.id.image_photo).performClick();
        // The request recorded here is used both to build the picker and to match the result
        // handed back.
        ShadowActivity.IntentForResult asked = shadowOf(sell).getNextStartedActivityForResult();
        // The picker's views are reached by position under its content root: the third child is
        // the image list and the first is the top bar.
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, asked.intent).setup().get();
        ListView images = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        // Clicking position 0 selects the first image in the list.
        images.performItemClick(null, 0, 0);
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // The bar's second child confirms the choice, which sets the picker's result code and
        // intent read below.
        bar.getChildAt(1).performClick();
        // The picker and the sell screen are separate Robolectric activities, so the result is
        // delivered by hand against the original request intent.
        shadowOf(sell).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps the send button and gives the new code sent to the signed-in account. */
    static String newCode(View send) {
        // The current code for this account may be null before any send; it is kept to tell a new
        // code from the old one.
        String old = BoxServer.smsCode("uid:" + MyApplication.id);
        send.performClick();
        // Waits for a code that is non-null and differs from the previous one, so a resend is not
        // mistaken for the earlier code; if the server issued the same code again, the wait would
        // fail.
        assertTrue(idleUntil(() -> BoxServer.smsCode("uid:" + MyApplication.id) != null
                && !BoxServer.smsCode("uid:" + MyApplication.id).equals(old)));
        return BoxServer.smsCode("uid:" + MyApplication.id);
    }

    /** Confirms the sale in the sure dialog with a code: the last one sent, or the given one. */
    static void confirm(DealSellActivity sell, String code) {
        // Pressing sell opens the confirmation dialog, whose checkbox is ticked before the code is
        // entered.
        sell.findViewById(R.id.btn_sell).performClick();
        View sure = dialog(sell, DialogDealSellSure.class);
        ((CheckBox) sure.findViewById(R.id.check_know)).setChecked(true);
        // With null a fresh code is requested through the dialog's own send button; a given code
        // such as "000000" is typed without sending anything.
        if (code == null) {
            code = newCode(sure.findViewById(R.id.btn_send));
        }
        ((EditText) sure.findViewById(R.id.edit_yzm)).setText(code);
        sure.findViewById(R.id.btn_sure).performClick();
    }

    static void typeInto(DealSellActivity sell, int row, String text) {
        // The clicked row opens the input dialog; waiting for it to close lets the following steps
        // work on the updated sell screen.
        sell.findViewById(row).performClick();
        View input = dialog(sell, DialogDealSellInput.class);
        ((EditText) input.findViewById(R.id.edit_title_input)).setText(text);
        input.findViewById(R.id.button_commit).performClick();
        idleUntil(() -> sell.getSupportFragmentManager().findFragmentByTag(DialogDealSellInput.class.getName()) == null);
    }

    @Test
    public void sellSubAccountWithScreenshotAndCode() throws Exception {
        assertTrue(logIn("player01", "abc123"));
        // The picture must exist before the picker is opened by addScreenshot.
        screenshotOnDevice();
        DealActivity deal = Robolectric.buildActivity(DealActivity.class).setup().get();
        deal.findViewById(R.id.jump_deal).performClick();
        DealSellActivity sell = next(deal, DealSellActivity.class);
        // The sale notice appears when the sell screen opens and is accepted first.
        agree(sell, DialogDealSellNotice.class);

        sell.findViewById(R.id.select_game_root).performClick();
        // Game and sub-account selection happen on a screen started for a result.
        ShadowActivity.IntentForResult asked = shadowOf(sell).getNextStartedActivityForResult();
        DealSellSelectActivity select = Robolectric.buildActivity(DealSellSelectActivity.class, asked.intent).setup().get();
        RecyclerView games = select.findViewById(R.id.recycler_game_select);
        assertTrue(idleUntil(() -> size(games) >= 1));
        // Picking a game loads its sub-accounts into the second list.
        row(games, 0).performClick();
        RecyclerView accounts = select.findViewById(R.id.recycler_xiaohao_select);
        assertTrue(idleUntil(() -> size(accounts) >= 1));
        // The row's text is kept before the click so it can be compared with what the sell screen
        // shows afterwards.
        String picked = texts(row(accounts, 0));
        row(accounts, 0).performClick();
        select.findViewById(R.id.btn_sure).performClick();
        shadowOf(sell).receiveResult(asked.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertTrue(picked.contains(((TextView) sell.findViewById(R.id.show_xiaohao)).getText() + "|"));

        ((EditText) sell.findViewById(R.id.input_zone)).setText("双线1服");
        ((EditText) sell.findViewById(R.id.input_price)).setText("3");
        // A price of 3 is below the minimum of 6 and is refused with a toast straight away.
        sell.findViewById(R.id.btn_sell).performClick();
        assertEquals("不低于6元", toast());
        ((EditText) sell.findViewById(R.id.input_price)).setText("30");
        ((EditText) sell.findViewById(R.id.input_price)).setText("3x");
        assertEquals("0平台币", ((TextView) sell.findViewById(R.id.show_earnings)).getText().toString());
        ((EditText) sell.findViewById(R.id.input_price)).setText("30");
        ((EditText) sell.findViewById(R.id.input_price)).setText("");
        // The toast record is cleared so the next check cannot see the earlier refusal; an empty
        // price is refused with the same minimum message.
        ShadowToast.reset();
        sell.findViewById(R.id.btn_sell).performClick();
        assertEquals("不低于6元", toast());
        ((EditText) sell.findViewById(R.id.input_price)).setText("30");
        typeInto(sell, R.id.title_root, "测试出售的好号一枚");
        addScreenshot(sell);
        // The counter shows one chosen picture out of nine allowed.
        assertEquals("游戏截图（1/9）", ((TextView) sell.findViewById(R.id.tv_num)).getText().toString());

        // A wrong code is refused with a toast and the sell screen stays open.
        confirm(sell, "000000");
        assertTrue(idleUntil(() -> "验证码错误".equals(toast())));
        assertFalse(sell.isFinishing());
        // A fresh code completes the sale, and the screen finishing marks success.
        confirm(sell, null);
        assertTrue(idleUntil(sell::isFinishing));

        DealRecordActivity records = Robolectric.buildActivity(DealRecordActivity.class).setup().get();
        assertTrue(idleUntil(() -> {
            RecyclerView all = records.findViewById(R.id.recycler_record);
            // rowOf gives the index of the row whose texts contain the title, or -1 when none
            // does, so the wait goes on until the new listing shows as under review.
            int at = RecycleTest.rowOf(all, "测试出售的好号一枚|");
            return at >= 0 && texts(row(all, at)).contains("审核中");
        }));
    }

    @Test
    public void myRecordsTakeOffSaleAndEdit() throws Exception {
        assertTrue(logIn("player01", "abc123"));
        screenshotOnDevice();
        DealActivity deal = Robolectric.buildActivity(DealActivity.class).setup().get();
        ((TabLayout) deal.findViewById(R.id.tab)).getTabAt(2).select(); // 我的交易
        assertEquals(2, ((ViewPager) deal.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView[] mine = new RecyclerView[1];
        int[] at = {-1};
        // Every row is scanned on each poll; with duplicate titles the last matching index wins.
        assertTrue(idleUntil(() -> {
            View page = deal.getSupportFragmentManager().getFragments().get(2).getView();
            mine[0] = page == null ? null : page.findViewById(R.id.list);
            for (int i = 0; i < size(mine[0]); i++) {
                if (texts(row(mine[0], i)).contains("战神号转让")) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        }));
        // The listing starts out on sale.
        assertTrue(texts(row(mine[0], at[0])).contains("出售中"));
        // Taking it off sale updates the same row in place after the success toast.
        row(mine[0], at[0]).findViewById(R.id.text_offshelf).performClick();
        assertTrue(idleUntil(() -> "下架成功".equals(toast())));
        assertTrue(texts(row(mine[0], at[0])).contains("已下架"));

        // Storage is mounted but write permission denied, so the edit screen has to request it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(mine[0], at[0]).findViewById(R.id.text_modify).performClick();
        DealSellActivity edit = next(deal, DealSellActivity.class);
        // The edit screen arrives filled with the listing's price of 88.
        assertTrue(idleUntil(() -> "88".equals(((EditText) edit.findViewById(R.id.input_price)).getText().toString())));
        assertTrue(idleUntil(() -> shadowOf(edit).getLastRequestedPermission() != null)); // asked off the main thread
        // The request code and permissions are kept so the grant can be replayed to the activity.
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not answer permission requests itself, so after granting in the shadow
        // the test calls the callback with a granted result.
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        RecyclerView photos = edit.findViewById(R.id.recycler_photo);
        assertTrue(idleUntil(() -> photos.getAdapter().getItemCount() == 2)); // the listing's picture, the add tile
        shadowOf(edit).getNextStartedActivityForResult(); // the permission request
        ((EditText) edit.findViewById(R.id.input_price)).setText("99");
        addScreenshot(edit);
        // Editing also ends with a fresh code confirmation.
        confirm(edit, null);
        assertTrue(idleUntil(edit::isFinishing));

        // Listing 9004 is opened with the DD_MINE_EXAMINE mode constant.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealDetailActivity.class)
                .putExtra("id", "9004").putExtra("model", DealDetailActivity.DD_MINE_EXAMINE);
        DealDetailActivity detail = Robolectric.buildActivity(DealDetailActivity.class, intent).setup().get();
        // The detail shows the edited price and that the listing is under review again.
        assertTrue(idleUntil(() -> "99".equals(((TextView) detail.findViewById(R.id.text_price)).getText().toString())));
        assertEquals("审核中", ((TextView) detail.findViewById(R.id.text_status)).getText().toString());
    }

    @Test
    public void helpPages() {
        DealActivity deal = Robolectric.buildActivity(DealActivity.class).setup().get();
        // Waits for the contact icon to exist; the result is not asserted.
        idleUntil(() -> deal.findViewById(R.id.image_contact_service) != null);
        deal.findViewById(R.id.image_contact_service).performClick();
        DealServiceActivity service = next(deal, DealServiceActivity.class);
        // The third service entry opens a page whose title and visible section match that entry,
        // with the first section hidden.
        service.findViewById(R.id.service_3_root).performClick();
        DealServiceDetailActivity page = next(service, DealServiceDetailActivity.class);
        assertEquals("账户安全", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.service_3_root).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.service_1_root).getVisibility());

        // The static helper shows the dialog under its class name as tag, which dialog relies on.
        DialogDealHowtouse.showDialog(page.getSupportFragmentManager());
        dialog(page, DialogDealHowtouse.class).findViewById(R.id.verity_button).performClick();
        assertTrue(idleUntil(() -> page.getSupportFragmentManager().findFragmentByTag(DialogDealHowtouse.class.getName()) == null));

        DealNoticeActivity.startSelf(page);
        DealNoticeActivity notice = next(page, DealNoticeActivity.class);
        // The close icon finishes the notice screen at once, so no wait is needed.
        notice.findViewById(R.id.image_finish).performClick();
        assertTrue(notice.isFinishing());
    }

    @Test
    public void sellAndBuyRules() {
        DealActivity deal = Robolectric.buildActivity(DealActivity.class).setup().get();
        // A guest tapping sell gets a toast and a start of the login screen.
        deal.findViewById(R.id.jump_deal).performClick();
        assertEquals("请先登陆!", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(deal).getNextStartedActivity().getComponent().getClassName());

        // Logged in as player02, listing 9001 ends up with its buy button disabled.
        assertTrue(logIn("player02", "xyz789"));
        Intent own = new Intent(RuntimeEnvironment.getApplication(), DealDetailActivity.class)
                .putExtra("id", "9001").putExtra("model", DealDetailActivity.DD_ALL_SELLING);
        DealDetailActivity detail = Robolectric.buildActivity(DealDetailActivity.class, own).setup().get();
        assertTrue(idleUntil(() -> !detail.findViewById(R.id.btn_buy).isEnabled()));

        // Built directly, skipping the entry gate; pressing sell without a chosen game is refused
        // with a toast.
        DealSellActivity sell = Robolectric.buildActivity(DealSellActivity.class).setup().get();
        agree(sell, DialogDealSellNotice.class);
        sell.findViewById(R.id.btn_sell).performClick();
        assertEquals("请选择游戏", toast());
    }
}
