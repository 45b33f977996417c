/*
 * Exercises the invite, income, invited-friend record and rebate screens through Robolectric, as a
 * guest and as a logged-in user, checking started activities, toasts, dialogs and list rows. Tests
 * poll with idleUntil until loads fill the views, and use find, tap, text and type from LoginTest
 * to reach views by text or id. Local helpers count list items, climb from a view to its list row
 * and fill the three fields the rebate form needs. Screens that another screen starts are built by
 * hand from the recorded intent.
 */
package com.aldarel.gamebox;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.ui.RebateActivity;
import com.aldarel.gamebox.ui.RebateInfoActivity;
import com.aldarel.gamebox.ui.invite.IncomeActivity;
import com.aldarel.gamebox.ui.invite.InviteActivity;
import com.aldarel.gamebox.ui.invite.RecordActivity;
import com.aldarel.gamebox.util.MyApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.aldarel.gamebox.LoginTest.find;
import static com.aldarel.gamebox.LoginTest.tap;
import static com.aldarel.gamebox.LoginTest.text;
import static com.aldarel.gamebox.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The invite page with its share, income and records, and the rebate application with
 * its records, through the app's own screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest extends BoxTest {

    @Test
    public void invitePageSharesAndOpensItsLists() {
        // As a guest, the invite button opens the login screen instead of sharing.
        MyApplication.logout();
        InviteActivity guest = Robolectric.buildActivity(InviteActivity.class).setup().get();
        guest.findViewById(R.id.btn_invate).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        assertTrue(logIn("player01", "abc123"));
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        View root = invite.getWindow().getDecorView();
        // Counts are shown as a number and a unit on two lines, so the texts are matched with the
        // line break.
        assertTrue(idleUntil(() -> find(root, TextView.class, "12\n个") != null && find(root, TextView.class, "100\n金币") != null));

        invite.findViewById(R.id.btn_invate).performClick();
        // The share dialog opens asynchronously, so the test waits until it is showing.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Window share = ShadowDialog.getLatestDialog().getWindow();
        View wechat = find(share.getDecorView(), TextView.class, "微信");
        assertEquals(4, ((RecyclerView) share.findViewById(R.id.rv_share)).getAdapter().getItemCount());
        // item climbs from the label to its row; tapping it must give the toast asking to install
        // the chat app, since none is installed under Robolectric.
        tap(item(wechat), "请先安装微信");

        invite.findViewById(R.id.btn_income).performClick();
        assertEquals(IncomeActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
        invite.findViewById(R.id.btn_record).performClick();
        assertEquals(RecordActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void incomeAndRecordLists() {
        assertTrue(logIn("player01", "abc123"));
        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        // rows counts the adapter's data, not laid-out views, so rows off screen count too.
        assertTrue(idleUntil(() -> rows(income, R.id.rv) == 3));
        assertNotNull(find(income.getWindow().getDecorView(), TextView.class, "friend05"));
        // 12 invited friends: the first page has 10, scrolling to its end loads the other 2
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        assertTrue(idleUntil(() -> rows(records, R.id.rv) == 10));
        RecyclerView list = records.findViewById(R.id.rv);
        // Scrolling to the last item makes the list ask for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(idleUntil(() -> rows(records, R.id.rv) == 12));
    }

    @Test
    public void rebateApplicationAndRecords() {
        assertTrue(logIn("player01", "abc123"));
        RebateActivity rebate = Robolectric.buildActivity(RebateActivity.class).setup().get();
        // The counts before applying are kept so the fresh screen below can be compared with them.
        assertTrue(idleUntil(() -> count(rebate, R.id.recycler_rebate) >= 1 && count(rebate, R.id.recycler_rebate_record) >= 2));
        int charges = count(rebate, R.id.recycler_rebate);
        int records = count(rebate, R.id.recycler_rebate_record);

        View first = row(rebate, R.id.recycler_rebate, 0);
        String game = ((TextView) first.findViewById(R.id.text_rebate_game_name)).getText().toString();
        first.findViewById(R.id.button_rebate_apply).performClick();
        // Robolectric only records started activities, so the form is built from the recorded
        // intent and the same intent is reused for the second form.
        Intent apply = shadowOf(rebate).getNextStartedActivity();
        RebateInfoActivity form = Robolectric.buildActivity(RebateInfoActivity.class, apply).setup().get();
        Window w = form.getWindow();
        assertEquals(game, text(w, R.id.game_name_edit));
        assertEquals("player01", text(w, R.id.account_edit));
        // With the zone empty the form refuses to submit; fill supplies zone, role name and role
        // id.
        tap(w, R.id.submit_btn, "区服信息为空");
        fill(w);
        tap(w, R.id.submit_btn, "返利申请已提交，请等待审核");
        assertTrue(form.isFinishing());

        // A second form from the same charge is refused, so each charge can be applied for only
        // once.
        Window again = Robolectric.buildActivity(RebateInfoActivity.class, apply).setup().get().getWindow();
        fill(again);
        tap(again, R.id.submit_btn, "这笔充值已申请过返利");

        RebateActivity after = Robolectric.buildActivity(RebateActivity.class).setup().get();
        // A fresh rebate screen shows one charge fewer and one record more, with the new record
        // first and pending review.
        assertTrue(idleUntil(() -> count(after, R.id.recycler_rebate) == charges - 1
                && count(after, R.id.recycler_rebate_record) == records + 1));
        assertEquals("审核中", ((TextView) row(after, R.id.recycler_rebate_record, 0).findViewById(R.id.text_apply_status)).getText());
    }

    @Test
    public void rejectedRebateIsSentAgainFromTheRecords() {
        assertTrue(logIn("player01", "abc123"));
        RebateActivity rebate = Robolectric.buildActivity(RebateActivity.class).setup().get();
        // The rejected record is found by its status text once the records have loaded.
        assertTrue(idleUntil(() -> find(rebate.getWindow().getDecorView(), TextView.class, "被驳回,请重新申请") != null));
        View rejected = find(rebate.getWindow().getDecorView(), TextView.class, "被驳回,请重新申请");
        item(rejected).performClick();
        RebateInfoActivity form = Robolectric.buildActivity(RebateInfoActivity.class,
                shadowOf(rebate).getNextStartedActivity()).setup().get();
        // The form opened from a rejected record carries the rejection note.
        assertEquals("角色名与区服不符", text(form.getWindow(), R.id.game_note_edit));
        fill(form.getWindow());
        tap(form.getWindow(), R.id.submit_btn, "返利申请已提交，请等待审核");
    }

    /**
     * Fills the three fields the form checks besides those it fills from the intent.
     */
    private static void fill(Window w) {
        type(w, R.id.rebate_info_zone, "双线1区");
        type(w, R.id.rebate_info_role_name, "赵云");
        type(w, R.id.rebate_info_role_id, "88001");
    }

    /**
     * Returns -1 while the list or its adapter is missing, so a polled comparison stays false
     * instead of throwing on null.
     */
    private static int count(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static int rows(Activity a, int list) {
        // Counts the BaseQuickAdapter's data list, which includes rows not yet laid out.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(list)).getAdapter()).getData().size();
    }

    /** The list row that holds the view. */
    private static View item(View view) {
        // Climbs parents until the next one is a RecyclerView, so the view passed must sit inside
        // a list row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View row(Activity a, int list, int position) {
        // findViewHolderForAdapterPosition gives a holder only for a laid-out row, so position
        // must be on screen.
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }
}
