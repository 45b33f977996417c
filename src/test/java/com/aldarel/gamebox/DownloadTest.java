/*
 * Robolectric tests of game downloads through OkDownload: starting, pausing and resuming one from
 * a game's detail page, resuming, installing and deleting it from the download list, the error and
 * refusal cases, and deleting a package from the not-installed page of game management. Downloads
 * run off the main thread, so runUntil moves the main looper's clock with real time while
 * startAndPause catches a download part-way. Tasks are then looked up by gid through
 * OkDownload.getInstance().getTask. Before each test the FileProvider cache is emptied, phone and
 * storage permissions are granted and a player is logged in.
 */
package com.aldarel.gamebox;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldarel.gamebox.fragment.NotInstalledFragment;
import com.aldarel.gamebox.ui.GameDetailsLIActivity;
import com.aldarel.gamebox.ui.GameDownloadActivity;
import com.aldarel.gamebox.ui.GameManageActivity;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.util.MyApplication;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static com.aldarel.gamebox.DiscoverTest.row;
import static com.aldarel.gamebox.DiscoverTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A game's download from its detail page (the stand-in sends the package slowly, so it
 * can be paused), the download list with resume, install and delete, and the management of
 * packages that are not installed.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends BoxTest {

    /**
     * The MIME type an install request must carry, compared in assertInstallAsked.
     */
    private static final String APK = "application/vnd.android.package-archive";

    @Before
    public void loggedIn() throws Exception {
        // FileProvider keeps the roots of the first test's folders; each test has new ones
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it needs setAccessible, and get(null) reads it
        // without an instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Permissions are granted before any screen is built, so no test stops at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The || short-circuits: when a player is still logged in from an earlier test, logIn is
        // not called again.
        assertTrue(MyApplication.isLogined || logIn("player01", "abc123"));
    }

    /**
     * Like idleUntil, and moves the main looper's clock on as the real time goes: the download
     * reports its progress by that clock.
     */
    private static boolean runUntil(BooleanSupplier condition) {
        // The loop runs up to 200 rounds of 50 ms of looper time plus 50 ms of sleep, so about ten
        // seconds of real time at most. The condition is checked before each round and once more
        // at the end.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // idleFor runs the main-looper tasks that fall due and moves its clock 50 ms forward,
            // which is the clock the progress callbacks go by.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The real sleep gives the download thread time to receive bytes between looper
                // steps.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait with false, so the caller's assertTrue fails.
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The detail page of gid once its download button is ready. */
    private static GameDetailsLIActivity detail(String gid) {
        // Only gid is put in the intent; the detail screen is not given a book extra here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailsLIActivity.class).putExtra("gid", gid);
        GameDetailsLIActivity a = Robolectric.buildActivity(GameDetailsLIActivity.class, intent).setup().get();
        assertTrue(idleUntil(() -> "下载".equals(button(a))));
        return a;
    }

    private static String button(GameDetailsLIActivity a) {
        return ((TextView) a.findViewById(R.id.text_download)).getText().toString();
    }

    /** Starts gid's download on its detail page and pauses it while it runs. */
    private static GameDetailsLIActivity startAndPause(String gid) {
        GameDetailsLIActivity a = detail(gid);
        // The first tap starts the download.
        a.findViewById(R.id.text_download).performClick();
        // The wait needs a percentage above zero, so the pause lands on a partly written file,
        // neither empty nor complete.
        assertTrue(runUntil(() -> button(a).startsWith("已下载") && !button(a).equals("已下载0.00%")));
        // The second tap on the same button pauses the running download, and the label turns to
        // 继续下载 (continue downloading).
        a.findViewById(R.id.text_download).performClick();
        assertTrue(idleUntil(() -> "继续下载".equals(button(a))));
        return a;
    }

    private static void assertInstallAsked(android.app.Activity a, Progress progress) {
        Intent install = shadowOf(a).getNextStartedActivity();
        // The failure message carries the latest toast and the progress, to show why no install
        // was asked for.
        assertTrue("no install: " + ShadowToast.getTextOfLatestToast() + " " + progress, install != null);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK, install.getType());
        // Only the end of the URI is compared, because the FileProvider URI hides the full path
        // but keeps the file's name.
        assertTrue(install.getData().toString().endsWith(new File(progress.filePath).getName()));
    }

    /** The row of the download list whose game is called name. */
    private static View rowOf(RecyclerView list, String name) {
        // Rows are searched by the name shown rather than by position, because the list also holds
        // downloads left by the other tests.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (name.equals(text(row, R.id.text_name))) {
                return row;
            }
        }
        // null means no row shows that name, which the delete test asserts.
        return null;
    }

    @Test
    public void downloadFromDetailPausesResumesAndEnds() throws Exception {
        GameDetailsLIActivity a = startAndPause("101");
        assertEquals("正为主人准备专属安装包哦~稍后将自动下载~", ShadowToast.getTextOfLatestToast());
        // Tasks are keyed by gid, so the detail page's download for 101 is found as task "101".
        Progress progress = OkDownload.getInstance().getTask("101").progress;
        assertEquals(Progress.PAUSE, progress.status);
        // A paused download has written some bytes but not all 393216 of the package.
        assertTrue(progress.currentSize > 0 && progress.currentSize < 393216);

        // A third tap resumes, and the label becomes 安装 (install) once the rest has arrived.
        a.findViewById(R.id.text_download).performClick();
        assertTrue(idleUntil(() -> "安装".equals(button(a))));
        byte[] file = Files.readAllBytes(new File(progress.filePath).toPath());
        assertEquals(393216, file.length);
        for (int i = 0; i < file.length; i++) {
            // Each byte must be the low eight bits of i * 31 + 101. For example, i = 0 gives 101,
            // and i = 5 gives 256, which is byte 0. A gap or a repeat at the resume point would
            // break the pattern.
            assertEquals((byte) (i * 31 + 101), file[i]); // the resumed part joins the first one
        }
        assertInstallAsked(a, progress);
    }

    @Test
    public void downloadListResumesInstallsAndDeletes() {
        // Game 102 is left paused by its detail page, so the list screen built next shows it
        // paused.
        startAndPause("102");
        GameDownloadActivity a = Robolectric.buildActivity(GameDownloadActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        View row = rowOf(list, "龙城传说");
        assertEquals("暂停中", text(row, R.id.text_status));
        assertEquals("继续", text(row, R.id.text_button));

        // The row's button resumes the paused task from the list.
        row.findViewById(R.id.text_button).performClick();
        // rowOf is called again on each check because the adapter may bind the game to a new row
        // view as the status changes.
        assertTrue(idleUntil(() -> "安装".equals(text(rowOf(list, "龙城传说"), R.id.text_button))));
        assertEquals("下载完成", text(rowOf(list, "龙城传说"), R.id.text_status));
        Progress progress = OkDownload.getInstance().getTask("102").progress;
        // The loop drains every pending start, so the next intent read can only come from the tap
        // below.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // the row may have asked for the install itself when the download ended
        }
        rowOf(list, "龙城传说").findViewById(R.id.text_button).performClick();
        assertInstallAsked(a, progress);

        // The manage toggle switches every row's button to 删除 (delete).
        a.findViewById(R.id.text_manger).performClick();
        assertEquals("删除", text(rowOf(list, "龙城传说"), R.id.text_button));
        rowOf(list, "龙城传说").findViewById(R.id.text_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The result is ignored; the call lets the confirmed deletion run on the main looper
        // before the checks.
        idleUntil(() -> true);
        // Deleting removes the row, the file on disk and the OkDownload task.
        assertNull(rowOf(list, "龙城传说"));
        assertFalse(new File(progress.filePath).exists());
        assertNull(OkDownload.getInstance().getTask("102"));
    }

    @Test
    public void downloadErrorsAndRefusals() {
        GameDetailsLIActivity broken = detail("103"); // its address has no file behind it
        broken.findViewById(R.id.text_download).performClick();
        // A failed download leaves the same 继续下载 label as a pause, so the task's status is checked
        // to tell them apart.
        assertTrue(idleUntil(() -> "继续下载".equals(button(broken))));
        assertEquals(Progress.ERROR, OkDownload.getInstance().getTask("103").progress.status);
        GameDownloadActivity downloads = Robolectric.buildActivity(GameDownloadActivity.class).setup().get();
        // The list screen marks the failed task with 下载出错 (download error).
        assertEquals("下载出错", text(rowOf(downloads.findViewById(R.id.recyclerView), "三国策"), R.id.text_status));

        GameDetailsLIActivity web = detail("105"); // played on the web: no package
        web.findViewById(R.id.text_download).performClick();
        // The toast is awaited because it follows a reply about the game.
        assertTrue(idleUntil(() -> "该游戏暂无安装包".equals(ShadowToast.getTextOfLatestToast())));

        // Logging out comes after the detail pages above, which were built while logged in.
        MyApplication.logout();
        GameDetailsLIActivity out = detail("107");
        out.findViewById(R.id.text_download).performClick();
        // Logged out, the download tap goes straight to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void manageListsAndDeletesPackagesNotInstalled() throws Exception {
        File dir = new File("/mnt/sdcard/Download"); // the folder the screen reads, as on a phone
        // The folder is created when missing, and the assertion fails if that is impossible.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File apk = new File(dir, "boxtest_game.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // The four bytes are the start of a ZIP file, which an APK is; nothing more is
            // written.
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        // The try/finally removes the file even when an assertion fails, so it cannot show up in
        // other tests.
        try {
            GameManageActivity a = Robolectric.buildActivity(GameManageActivity.class).setup().get();
            a.findViewById(R.id.tv_notinstalled).performClick();
            // Tapping the not-installed label moves the pager to page 1.
            assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
            // The array lets the lambda set the found list. A pass that meets no
            // NotInstalledFragment with a view keeps the earlier value.
            ListView[] lists = new ListView[1];
            assertTrue(idleUntil(() -> {
                for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                    lists[0] = f instanceof NotInstalledFragment && f.getView() != null ? f.getView().findViewById(R.id.lv_download) : lists[0];
                }
                return lists[0] != null;
            }));
            ListView list = lists[0];
            int at = -1;
            // Items are file names without the .apk extension, and at ends as the last matching
            // index, or -1 when the file is not listed.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                at = "boxtest_game".equals(list.getAdapter().getItem(i)) ? i : at;
            }
            assertTrue(at >= 0);
            int before = list.getAdapter().getCount();
            // getView with a null convertView builds the row straight from the adapter, outside
            // any ListView layout.
            View row = list.getAdapter().getView(at, null, list);
            assertEquals("boxtest_game", text(row, R.id.tv_content));
            assertEquals("安装", text(row, R.id.btn_download));

            // A long press opens a confirmation dialog, whose positive button deletes the file.
            row.performLongClick();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
            assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
            assertFalse(apk.exists());
            // The adapter drops the entry, so the count falls by exactly one.
            assertEquals(before - 1, list.getAdapter().getCount());
        } finally {
            // The delete in finally returns false when the file is already gone, which is ignored.
            apk.delete();
        }
    }
}
