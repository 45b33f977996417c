/*
 * Tests the task hub, the daily and trial tasks with their rewards, the trial records, the sign-in
 * calendar and VIP tasks, through the screens and partly by calling the data layer directly.
 * Because Robolectric does not start the next activity, each step reads the started intent from
 * the current screen's shadow and builds the next screen from it. The row helper scrolls to a
 * position and lays out the window before fetching the holder, so rows off the first screen can
 * still be read. rows counts the adapter's data list, while count counts adapter items and treats
 * a missing adapter as empty. Status strings and button labels carry the assertions, for example a
 * claim button that turns to a finished state after one claim.
 */
package com.aldarel.gamebox;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.ui.GameDetailsLIActivity;
import com.aldarel.gamebox.ui.PayVipActivity;
import com.aldarel.gamebox.ui.SignInActivity;
import com.aldarel.gamebox.ui.TaskActivity;
import com.aldarel.gamebox.ui.TaskClassifyActivity;
import com.aldarel.gamebox.ui.TaskDetailActivity;
import com.aldarel.gamebox.ui.TaskRecordActivity;
import com.aldarel.gamebox.ui.TaskTryActivity;
import com.aldarel.gamebox.ui.VipCDKActivity;
import com.aldarel.gamebox.ui.VipCencerActivity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The task hub, daily/novice tasks and their rewards, trial-play tasks and their
 * records, and the daily sign-in calendar with make-up sign-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTest extends BoxTest {

    @Before
    public void loggedOut() {
        MyApplication.logout();
    }

    /** The laid-out row view at position (the window measured at 480x800 first). */
    static View row(RecyclerView rv, int position) {
        // Without the scroll and the layout pass the holder for an unbound position is null, and
        // itemView would throw.
        rv.scrollToPosition(position);
        View decor = rv.getRootView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        // Throws if the id is missing or is not a TextView, which fails the test at that spot.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int rows(RecyclerView rv) {
        // BaseQuickAdapter's item count can include header and footer views; its data list holds
        // only the entries.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    static int count(RecyclerView rv) {
        // A null adapter counts as 0, so this can be polled before the list is wired.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void hubOpensDailyTasksAndClaimsAFinishedOne() {
        assertTrue(logIn("player01", "abc123"));
        TaskActivity hub = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // Waits until the gold field shows only digits, meaning the account data has loaded.
        assertTrue(idleUntil(() -> text(hub.getWindow().getDecorView(), R.id.gold_number).matches("\\d+")));
        hub.findViewById(R.id.cl_daily).performClick();
        Intent daily = shadowOf(hub).getNextStartedActivity();
        // The daily entry passes task type 1; 0 would mean the extra was missing.
        assertEquals(1, daily.getIntExtra("taskType", 0));

        TaskClassifyActivity list = Robolectric.buildActivity(TaskClassifyActivity.class, daily).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_task);
        assertTrue(idleUntil(() -> count(rv) == 3));
        assertEquals("每日任务", text(list.getWindow().getDecorView(), R.id.navigation_title));
        assertEquals("玩一局游戏", text(row(rv, 1), R.id.task_name));
        assertEquals("+20金币", text(row(rv, 1), R.id.task_reward));
        assertEquals("领取奖励", text(row(rv, 1), R.id.task_btn));
        // Claiming the finished task must turn the button to done; a second click is refused at
        // once, without waiting.
        row(rv, 1).findViewById(R.id.task_btn).performClick();
        assertTrue(idleUntil(() -> "领取成功，获得20金币".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(idleUntil(() -> "已完成".equals(text(row(rv, 1), R.id.task_btn))));
        row(rv, 1).findViewById(R.id.task_btn).performClick();
        assertEquals("请不要重复领取任务奖励", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trialTaskIsAcceptedThenItsRewardClaimed() {
        assertTrue(logIn("player01", "abc123"));
        TaskTryActivity tries = Robolectric.buildActivity(TaskTryActivity.class).setup().get();
        RecyclerView fresh = tries.findViewById(R.id.rv_task_1);
        RecyclerView hot = tries.findViewById(R.id.rv_task_2);
        // The two lists are measured differently: the new-task list by item count, the hot list by
        // its data size.
        assertTrue(idleUntil(() -> count(fresh) == 2 && rows(hot) == 3));
        assertEquals("50人完成", text(tries.getWindow().getDecorView(), R.id.finish_num));
        row(hot, 0).performClick();
        Intent open = shadowOf(tries).getNextStartedActivity();
        // The first hot task carries id "201" as a string extra.
        assertEquals("201", open.getStringExtra("tid"));

        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, open).setup().get();
        TextView get = detail.findViewById(R.id.tv_get);
        assertTrue(idleUntil(() -> "任务奖励：100金币".equals(text(detail.getWindow().getDecorView(), R.id.task_reward))));
        assertEquals("领取任务", get.getText().toString());
        // The first click accepts the task and the label changes; the second click opens the
        // game's detail page with game id "101".
        get.performClick();
        assertTrue(idleUntil(() -> "领取任务成功，快去试玩吧".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(idleUntil(() -> "进行中".equals(get.getText().toString())));
        get.performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(GameDetailsLIActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("101", play.getStringExtra("gid"));

        // Task 202 is opened directly; its first label already offers the reward, so it counts as
        // played.
        Intent played = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("tid", "202");
        TaskDetailActivity done = Robolectric.buildActivity(TaskDetailActivity.class, played).setup().get();
        TextView claim = done.findViewById(R.id.tv_get);
        assertTrue(idleUntil(() -> "领取奖励".equals(claim.getText().toString())));
        claim.performClick();
        assertTrue(idleUntil(() -> "领取成功，获得50金币".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(idleUntil(() -> "已完成".equals(claim.getText().toString())));
    }

    @Test
    public void trialRecordsListTheAcceptedTasks() {
        assertTrue(logIn("player01", "abc123"));
        TaskTryActivity tries = Robolectric.buildActivity(TaskTryActivity.class).setup().get();
        tries.findViewById(R.id.task_record).performClick();
        Intent open = shadowOf(tries).getNextStartedActivity();
        TaskRecordActivity records = Robolectric.buildActivity(TaskRecordActivity.class, open).setup().get();
        RecyclerView rv = records.findViewById(R.id.rv_task_record);
        assertTrue(idleUntil(() -> rows(rv) >= 2));
        assertEquals("龙城传说", text(row(rv, 0), R.id.task_name));
        assertEquals("三国策", text(row(rv, 1), R.id.task_name));
        assertEquals("已完成", text(row(rv, 1), R.id.task_btn));
        assertEquals("2024-05-04 18:00完成", text(row(rv, 1), R.id.task_describe));
    }

    @Test
    public void signsInOnceADayAndVipMakesUpAMissedDay() {
        assertTrue(logIn("player01", "abc123"));
        SignInActivity sign = Robolectric.buildActivity(SignInActivity.class).setup().get();
        RecyclerView days = sign.findViewById(R.id.list);
        TextView said = sign.findViewById(R.id.sign_said);
        // The calendar has 32 cells; position 30 is today's pending cell, 29 a signed day worth 5,
        // and 27 a missed day.
        assertTrue(idleUntil(() -> count(days) == 32));
        assertEquals("连续签到2天.累积签到3天.本月剩3次补签.", said.getText().toString());
        assertEquals("待签", text(row(days, 30), R.id.gold_num));
        assertEquals("+5", text(row(days, 29), R.id.gold_num));

        sign.findViewById(R.id.sign_in_button).performClick();
        assertTrue(idleUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast())));
        // Signing in raises the streak from 2 to 3 and the total from 3 to 4.
        assertTrue(idleUntil(() -> said.getText().toString().startsWith("连续签到3天.累积签到4天")));
        // The done label holds a line break between its two words.
        assertEquals("今日\n已签", text(sign.getWindow().getDecorView(), R.id.sign_in_button));
        sign.findViewById(R.id.sign_in_button).performClick();
        assertTrue(idleUntil(() -> "今日已签到，明天再来吧".equals(ShadowToast.getTextOfLatestToast())));

        assertEquals("补签", text(row(days, 27), R.id.gold_num));
        row(days, 27).performClick();
        // The make-up sign-in on position 27 brings the streak to 4 and the total to 5, and uses
        // one of the 3 make-ups, leaving 2.
        assertTrue(idleUntil(() -> said.getText().toString().equals("连续签到4天.累积签到5天.本月剩2次补签.")));
    }

    @Test
    public void refusesUnfinishedClaimsMakeUpsWithoutVipAndStrangers() {
        assertTrue(logIn("player02", "xyz789"));
        GetDataImpl api = GetDataImpl.getInstance(RuntimeEnvironment.getApplication());
        // Called on the data layer directly; getA carries "1" for success and "0" for failure, and
        // getB the message.
        assertEquals("任务未完成，无法领取奖励", api.AchieveTask("21", "2").getB());
        // Accepting task 203 succeeds, but its reward is refused because the task is not yet
        // finished.
        assertEquals("1", api.AcceptTask("203").getA());
        ABCResult early = api.getReward("203");
        assertEquals("0", early.getA());
        assertEquals("任务未完成，无法领取奖励", early.getB());

        SignInActivity sign = Robolectric.buildActivity(SignInActivity.class).setup().get();
        RecyclerView days = sign.findViewById(R.id.list);
        assertTrue(idleUntil(() -> count(days) == 32));
        row(days, 27).performClick();
        Dialog makeUp = ShadowDialog.getLatestDialog();
        // A make-up without membership opens a dialog whose confirm leads to the VIP payment
        // screen.
        makeUp.findViewById(R.id.btn_confirm).performClick();
        assertEquals(PayVipActivity.class.getName(), shadowOf(sign).getNextStartedActivity().getComponent().getClassName());

        // After logout both the CDK dialog and the direct data call answer with the login prompt.
        MyApplication.logout();
        TaskActivity hub = Robolectric.buildActivity(TaskActivity.class).setup().get();
        hub.findViewById(R.id.cl_cdk).performClick();
        Dialog cdk = ShadowDialog.getLatestDialog();
        ((EditText) cdk.findViewById(R.id.edit)).setText("NOSUCHCODE");
        cdk.findViewById(R.id.sure).performClick();
        assertTrue(idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("请先登录", api.AchieveTask("21", "2").getB());
    }

    @Test
    public void vipTasksAndMakeUpsFollowTheAccount() {
        assertTrue(logIn("player03", "pqr456"));
        // This account starts with both VIP tasks unfinished; signing in completes only the first.
        assertEquals("未完成|未完成", vipTaskStates());
        SignInActivity sign = Robolectric.buildActivity(SignInActivity.class).setup().get();
        assertTrue(idleUntil(() -> count(sign.findViewById(R.id.list)) == 32));
        sign.findViewById(R.id.sign_in_button).performClick();
        assertTrue(idleUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("已完成|未完成", vipTaskStates());

        VipCDKActivity cdk = Robolectric.buildActivity(VipCDKActivity.class).setup().get();
        ((EditText) cdk.findViewById(R.id.edit)).setText("VIP7ABCD2024");
        cdk.findViewById(R.id.sumbit).performClick();
        // The CDK screen finishes after a code is redeemed, and the account then counts as a
        // member.
        assertTrue(idleUntil(cdk::isFinishing));
        SignInActivity member = Robolectric.buildActivity(SignInActivity.class).setup().get();
        RecyclerView days = member.findViewById(R.id.list);
        assertTrue(idleUntil(() -> count(days) == 32));
        // After redeeming the code the make-up goes through, raising the streak to 1 and the total
        // to 2.
        row(days, 27).performClick(); // a member makes up a missed day
        assertTrue(idleUntil(() -> text(member.getWindow().getDecorView(), R.id.sign_said).startsWith("连续签到1天.累积签到2天")));
    }

    /** The VIP centre's task states, joined by "|". */
    private static String vipTaskStates() {
        // A new centre is built on each call, so the states are loaded again rather than read from
        // an older screen.
        VipCencerActivity centre = Robolectric.buildActivity(VipCencerActivity.class).setup().get();
        RecyclerView tasks = centre.findViewById(R.id.task_list);
        assertTrue(idleUntil(() -> count(tasks) == 2));
        return text(row(tasks, 0), R.id.task_status) + "|" + text(row(tasks, 1), R.id.task_status);
    }
}
