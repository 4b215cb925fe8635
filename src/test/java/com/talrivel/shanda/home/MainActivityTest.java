/*
 * Drives the home screen in Robolectric against a stub server that is started once for the whole
 * class. Each test launches MainActivity through Route.home and then checks several outcomes:
 * which fragment is visible, the tab label colours, which dialogs and toasts appear, which
 * services and activities were started, and what ends up in preferences or the download store.
 * setUp empties the server store and stores user id 1 before each test. tearDown stops the
 * app-wide download binder so that the next launch binds again. The private helpers read the
 * visible fragment, a list's item count and a label's text, and hand the shadow application a real
 * download service binder.
 */
package com.talrivel.shanda.home;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.koo96.sdk.DownloadManager;
import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.MainActivity;
import com.talrivel.shanda.binder.DownloadBinder;
import com.talrivel.shanda.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.shanda.course96k.download.greendao.GreenDaoManager;
import com.talrivel.shanda.course96k.video.Const96k;
import com.talrivel.shanda.exam.fragment.ExamMainTestFragment;
import com.talrivel.shanda.fragment.CourseListFragment;
import com.talrivel.shanda.fragment.InformationListFragment;
import com.talrivel.shanda.fragment.MeFragment;
import com.talrivel.shanda.main.StudyNewFragment;
import com.talrivel.shanda.service.DownloadService;
import com.talrivel.shanda.service.ImplDownloadService;
import com.talrivel.shanda.service.UpdateService;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MAIN-1 to MAIN-5: the start screen, the home screen's tabs, the version check, the storage
 * permission and quitting; and the downloads that resume at start.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Both storage permissions, used for grant, deny and the permission result; the result array
     * passed with them needs one entry per element.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // Emptying the store before each test stops edits such as the anVersion properties from
        // carrying over into the next test.
        server.store.reset();
        // User id 1 is stored before any launch, so each screen opens as a signed-in user.
        PreferencesUtils.putInt(app, Constant.USERIDKEY, 1);
    }

    @After
    public void tearDown() {
        // the binder is one for the whole app; each test's start binds it anew
        DownloadBinder.getInstance(app).stopService();
    }

    /** The launcher shows the start screen, which opens the home screen. */
    private MainActivity launch() {
        MainActivity main = Route.home();
        // Fails the test if the route ends on any other screen, such as the start screen itself.
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    private static Fragment shown(MainActivity main) {
        // Returns the first fragment that is added and not hidden, in the manager's order, or null
        // if none qualifies.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden()) return fragment;
        }
        return null;
    }

    private static int count(Fragment fragment, int listId) {
        RecyclerView list = fragment.getView().findViewById(listId);
        // A list whose adapter is not yet set counts as zero, so waitFor predicates can poll
        // before the first load arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private void tap(MainActivity main, int id) {
        Route.tab(main, id);
    }

    /** Lets the home screen's bind reach a real download service. */
    private void bindDownloadService() {
        // Creates a real DownloadService and calls its onBind directly to get the binder; the cast
        // assumes onBind returns an ImplDownloadService.
        ImplDownloadService service = (ImplDownloadService) Robolectric.buildService(DownloadService.class).create().get().onBind(null);
        // From now on, a bindService call for this component receives that binder, so the home
        // screen's connection gets a working service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service);
    }

    /** The started UpdateService, past the download service that the home screen starts. */
    private Intent startedUpdate() {
        // Each getNextStartedService call removes one intent from the queue, so this consumes
        // every service skipped on the way; null ends the loop, which then returns null.
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            if (started.getComponent().getClassName().equals(UpdateService.class.getName())) return started;
        }
        return null;
    }

    private int blue() {
        // The colour of the selected tab; the tab assertions compare label colours against it.
        return app.getResources().getColor(R.color.col_4587F8);
    }

    /** MAIN-1, MAIN-2: home opens on the study tab; each tab shows its fragment with its data and turns blue. */
    @Test
    public void tabsShowTheirScreensWithTheirData() {
        MainActivity main = launch();
        assertTrue(shown(main) instanceof StudyNewFragment);
        assertEquals(blue(), ((TextView) main.findViewById(R.id.main_one_tv)).getCurrentTextColor());
        // More than one row means the study tab's course data has arrived from the server.
        TestServer.waitFor(() -> count(shown(main), R.id.rec_course_selected) > 1);

        tap(main, R.id.main_two_lin);
        assertTrue(shown(main) instanceof CourseListFragment);
        assertEquals(blue(), ((TextView) main.findViewById(R.id.main_two_tv)).getCurrentTextColor());
        // Choosing the second tab must also take the selected colour away from the first tab.
        assertFalse(blue() == ((TextView) main.findViewById(R.id.main_one_tv)).getCurrentTextColor());
        TestServer.waitFor(() -> count(shown(main), R.id.rec_live) > 1);

        tap(main, R.id.main_three_lin);
        assertTrue(shown(main) instanceof InformationListFragment);
        TestServer.waitFor(() -> count(shown(main), R.id.rec_datalist) > 1);

        tap(main, R.id.main_four_lin);
        assertTrue(shown(main) instanceof ExamMainTestFragment);
        assertEquals(blue(), ((TextView) main.findViewById(R.id.main_four_tv)).getCurrentTextColor());
        // Waits until the major label no longer shows its placeholder "专业", which means the exam
        // data has been filled in.
        TestServer.waitFor(() -> !"专业".equals(text(shown(main), R.id.major_tv)));

        tap(main, R.id.main_five_lin);
        assertTrue(shown(main) instanceof MeFragment);
        TestServer.waitFor(() -> "李老师".equals(text(shown(main), R.id.me_nickName)));

        // a sticky Message 112 (the me tab's 我的考试) switches to the exam tab
        Message toExam = new Message();
        toExam.what = 112;
        // A sticky post keeps the event after it is delivered, so subscribers registered later
        // also receive it; the second launch below relies on this.
        EventBus.getDefault().postSticky(toExam);
        // Runs the queued main-thread work so the event is handled before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof ExamMainTestFragment);
        // a home screen opened while it is pending (as a sign-in opens one) opens on the exam tab
        assertTrue(shown(launch()) instanceof ExamMainTestFragment);
    }

    /** MAIN-3: a newer version offers the update; "update" downloads it when storage is allowed. */
    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        // The server now reports version 1.1.0, with a download address in the anUrl property.
        server.store.object("app").addProperty("anVersion", "1.1.0");
        server.store.object("app").addProperty("anUrl", "{base}files/shanda-1.1.0.apk");
        // The PERMISS flag and the granted permissions are both set here; the next test sets
        // neither and gets the refusal toast instead.
        PreferencesUtils.putBoolean(app, Constant.PERMISS, true);
        shadowOf(app).grantPermissions(STORAGE);
        MainActivity main = launch();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.修复已知问题\n2.优化播放体验", ((TextView) dialog.findViewById(R.id.app_update_msg)).getText().toString());

        dialog.findViewById(R.id.update_yes).performClick();
        assertFalse(dialog.isShowing());
        Intent update = startedUpdate();
        // The captured intent is not run on its own, so the test builds UpdateService with it and
        // calls onStartCommand itself (flags 0, startId 1).
        Robolectric.buildService(UpdateService.class, update).create().startCommand(0, 1);
        TestServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(app.getExternalCacheDir(), "update.apk");
        // The saved update.apk must match the stub's file byte for byte; the relative path
        // resolves from the test's working directory.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/shanda-1.1.0.apk").toPath()), Files.readAllBytes(apk.toPath()));
    }

    /** MAIN-3: 1.1 is newer than 1.0.0, but without the storage grant the update is refused; "no" closes; an equal version shows nothing. */
    @Test
    public void updateNeedsStorageAndEqualVersionIsQuiet() {
        // A two-part version "1.1" still has to compare as newer than 1.0.0.
        server.store.object("app").addProperty("anVersion", "1.1");
        launch();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.update_yes).performClick();
        // With no PERMISS flag and no grant, "update" only shows this toast, and no UpdateService
        // intent is queued.
        assertEquals("需开通下载权限", ShadowToast.getTextOfLatestToast());
        assertNull(startedUpdate());

        // Clearing the latest dialog makes the waitFor below wait for this launch's dialog instead
        // of finding the one from before.
        ShadowDialog.reset();
        launch();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.update_no).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        server.store.object("app").addProperty("anVersion", "1.0.0");
        ShadowDialog.reset();
        launch();
        // Advances the main looper by a second so a late version reply would be handled; no dialog
        // after that shows that an equal version is ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** MAIN-4: a grant stores PERMISS true, a permanent denial false. */
    @Test
    public void storagePermissionIsStored() {
        shadowOf(app).grantPermissions(STORAGE);
        launch();
        // A grant that already exists at launch is written as PERMISS true.
        assertTrue(PreferencesUtils.getBoolean(app, Constant.PERMISS));

        shadowOf(app).denyPermissions(STORAGE);
        MainActivity main = launch();
        // The denial result is delivered by hand, with request code 1 and one DENIED entry per
        // permission.
        main.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The default of true means this only passes if false was actually written.
        assertFalse(PreferencesUtils.getBoolean(app, Constant.PERMISS, true));
    }

    /** MAIN-5: back once asks again; twice within two seconds saves the downloads and closes every screen. */
    @Test
    public void backTwiceQuits() {
        // Binding first gives the quit path a download service to save the downloads through.
        bindDownloadService();
        MainActivity main = launch();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次离开山东教师", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // One second later is still inside the two-second window, so the second press quits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        // Quitting kills the app's own process as well as finishing the screen.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** A download left unfinished (status 8) by quitting. */
    private static void leaveUnfinished() {
        DownloadManager.init(Const96k.DOWNLOAD_PATH, null);
        // Removes any earlier file for 202_1, so getFilePath is null until the resumed download
        // creates it again.
        DownloadManager.delete("202_1");
        // Clears every stored download so that the inserted row is the only unfinished one.
        GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().deleteAll();
        GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().insert(new OwnDownloadInfo(null, "202_1", "96k-video-2022", true, 8, 0, 0,
                "202", "教育知识与能力系统课", 0, "", "第一课", 1, null, false));
    }

    /** Downloads left unfinished (status 8) resume once the downloader is ready and the service bound, in either order. */
    @Test
    public void unfinishedDownloadResumesAtStart() throws Exception {
        leaveUnfinished();
        bindDownloadService();
        launch();
        // A file path appearing for 202_1 is the sign that the download resumed.
        TestServer.waitFor(() -> DownloadManager.getFilePath("202_1") != null);

        // the bind answers after the downloader is ready, as on a phone: no crash, and it resumes then
        leaveUnfinished();
        ComponentName component = new ComponentName(app, DownloadService.class);
        // Marks the service as unbindable, so the connection does not get the service when launch
        // binds it; the test supplies the service itself afterwards.
        shadowOf(app).declareComponentUnbindable(component);
        launch();
        // The last recorded connection is the one opened by the launch just above.
        ServiceConnection held = shadowOf(app).getBoundServiceConnections().get(shadowOf(app).getBoundServiceConnections().size() - 1);
        // Connects late with a fresh service binder, after the downloader was made ready at
        // launch.
        held.onServiceConnected(component, Robolectric.buildService(DownloadService.class).create().get().onBind(null));
        TestServer.waitFor(() -> DownloadManager.getFilePath("202_1") != null);
    }
}
