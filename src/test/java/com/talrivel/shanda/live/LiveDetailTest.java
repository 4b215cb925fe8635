/*
 * Opens the live course detail screen through the home screen's course tab and checks what it
 * shows and where its buttons lead. One test covers a guest, one a signed-in user 2 on free course
 * 101, and one user 1 on paid course 102. open() waits until the catalogue list exists and has
 * rows before returning. join() lays out the catalogue and taps a row's join button. next() pops
 * the next started activity and checks which screen it opens. Results are read from toasts, view
 * visibility and the extras of the started intents, against data in the reset stub store.
 */
package com.talrivel.shanda.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.AdvisoryActivity;
import com.talrivel.shanda.activity.LoginActivity;
import com.talrivel.shanda.activity.MainActivity;
import com.talrivel.shanda.activity.SubmitOrderActivity;
import com.talrivel.shanda.adapter.LiveCourseDetailCatalogAdapter;
import com.talrivel.shanda.course96k.LocalVideoPlayActivity;
import com.talrivel.shanda.main.LiveDetailNewAct;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static com.talrivel.shanda.live.LiveTests.clickRow;
import static com.talrivel.shanda.live.LiveTests.count;
import static com.talrivel.shanda.live.LiveTests.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * CRS-10 to CRS-15: the live course detail with its teachers and catalogue; sign-up, watching,
 * joining a lesson, consulting and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailTest {

    /**
     * Started and reset again in each setUp; the guest test edits a catalogue record before
     * opening the course.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.store.reset();
    }

    /** Course tab > the course's row (the tab lists 101, 102, 103 first). */
    private static LiveDetailNewAct open(int courseId) {
        MainActivity main = Route.home();
        RecyclerView list = Route.tab(main, R.id.main_two_lin).getView().findViewById(R.id.rec_live);
        TestServer.waitFor(() -> count(list) == 3);
        // Row position is the course id minus 101, so 101 is row 0 and 102 is row 1; this only
        // holds for the first three rows.
        clickRow(list, courseId - 101);
        LiveDetailNewAct activity = Route.next(main);
        // Checks for null first because the catalogue view can be missing before the detail's
        // content is laid out.
        TestServer.waitFor(() -> activity.findViewById(R.id.rcl_live_catalog) != null
                && count(activity.findViewById(R.id.rcl_live_catalog)) > 0);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the join button of a catalogue row. */
    private static void join(Activity activity, int position) {
        RecyclerView catalog = activity.findViewById(R.id.rcl_live_catalog);
        // Lays out the list so that a view holder exists at the position to be tapped.
        LiveTests.layout(catalog);
        catalog.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_joinBtn).performClick();
        // Runs the main-thread work the tap queued, before the caller checks its result.
        idle();
    }

    private static Intent next(Activity activity, Class<?> screen) {
        // Each call takes the next started activity off the queue, so a second call looks at the
        // next one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void guestReadsTheCourseAndIsSentToLogin() {
        // Lesson 1003 loses its material type, which leaves its row's join button hidden.
        server.store.find("live_catalogs", "id", "1003").remove("materialTypeKey");
        LiveDetailNewAct activity = open(101);
        assertEquals("小学语文教师招聘直播精讲", text(activity, R.id.title));
        assertEquals("主讲：陈老师", text(activity, R.id.tv_teacher));
        assertEquals("155人购买", text(activity, R.id.tv_buy_count));
        assertEquals("阅读教学直播答疑", text(activity, R.id.tv_title));
        // The guest sees the lesson's join label and the sign-up bar.
        assertEquals("观看直播", text(activity, R.id.tv_joinBtn));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_below).getVisibility());
        assertEquals(1, count(activity.findViewById(R.id.rcl_teacher)));
        // two chapters, the first with three lessons
        assertEquals(5, count(activity.findViewById(R.id.rcl_live_catalog)));

        Route.click(activity.findViewById(R.id.tv_joinBtn));
        // The top join button asks a guest to sign up first.
        assertEquals("请先报名购买", ShadowToast.getTextOfLatestToast());
        join(activity, 4);
        // The catalogue's last row suggests logging in to watch.
        assertEquals("可以试试登录后观看", ShadowToast.getTextOfLatestToast());
        Route.click(activity.findViewById(R.id.ll_apply));
        // Sign-up sends a guest to login with login type 2.
        assertEquals(2, next(activity, LoginActivity.class).getIntExtra(Constant.TO_LOGIN_TYPE, 0));
        Route.click(activity.findViewById(R.id.rb_share));
        next(activity, LoginActivity.class);
        // CRS-14
        Route.click(activity.findViewById(R.id.ll_consult));
        assertEquals(server.baseUrl() + "files/advisory.html", next(activity, AdvisoryActivity.class).getStringExtra("WEB_URL"));

        // the rows whose button was hidden (chapter 1 and lesson 1003), bound again to a chapter
        // and a lesson that can be joined
        RecyclerView list = activity.findViewById(R.id.rcl_live_catalog);
        LiveCourseDetailCatalogAdapter catalog = (LiveCourseDetailCatalogAdapter) list.getAdapter();
        List<MultiItemEntity> rows = catalog.getData();
        // Puts rows 4 and 1 in all five positions, so the holders that hid their button are
        // rebound to joinable data; each of them must show the button again.
        catalog.setNewData(new ArrayList<>(Arrays.asList(rows.get(4), rows.get(4), rows.get(1), rows.get(1), rows.get(1))));
        LiveTests.layout(list);
        for (int i = 0; i < 5; i++) {
            assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_joinBtn).getVisibility());
        }
    }

    @Test
    public void freeCourseIsJoinedWatchedReplayedAndShared() {
        Context context = RuntimeEnvironment.getApplication();
        // User 2 with a user name, so sign-up and watching go through as a signed-in user.
        PreferencesUtils.putInt(context, Constant.USERIDKEY, 2);
        PreferencesUtils.putString(context, Constant.USER_NAME_KEY, "王老师");
        LiveDetailNewAct activity = open(101);

        // CRS-11: a free course is joined at once
        Route.click(activity.findViewById(R.id.ll_apply));
        TestServer.waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_top).getVisibility());
        // Reopening the course also shows the signed-up bar, so the sign-up reached the server.
        assertEquals(View.VISIBLE, open(101).findViewById(R.id.ll_top).getVisibility());

        // CRS-12: the lesson that is live now goes to the live room
        Route.click(activity.findViewById(R.id.tv_joinBtn));
        TestServer.waitFor(() -> "此设备无法打开直播间".equals(ShadowToast.getTextOfLatestToast()));

        // CRS-13: a recorded replay plays in the video player, a live replay opens as a web page
        join(activity, 1);
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent video = next(activity, LocalVideoPlayActivity.class);
        // The recorded replay's video code and lesson name are passed to the player.
        assertEquals("live-101-1002", video.getStringExtra(Constant.DOWNLOAD_VIDEOCODE));
        assertEquals("阅读教学设计", video.getStringExtra(Constant.COURSE_NAME));
        join(activity, 2);
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent replay = next(activity, AdvisoryActivity.class);
        // The live replay opens as a web page with the replay address and the "在线回放" title.
        assertEquals(server.baseUrl() + "files/replay1003.html", replay.getStringExtra("WEB_URL"));
        assertEquals("在线回放", replay.getStringExtra("title"));

        // CRS-15: the share sheet; no WeChat on this device
        Route.click(activity.findViewById(R.id.rb_share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.wechat).performClick();
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidCourseGoesToTheOrderAndStaysUnbought() {
        // User 1 on the paid course 102.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
        LiveDetailNewAct activity = open(102);
        Route.click(activity.findViewById(R.id.ll_apply));
        Intent order = next(activity, SubmitOrderActivity.class);
        assertEquals(102, order.getIntExtra(Constant.COURSEID, 0));
        // The order screen gets the course id and the course order type.
        assertEquals(Constant.ORDER_COURSE, order.getStringExtra(Constant.ORDER_TYPE_KEY));
        // nothing is paid, so the replay of the course stays closed
        join(activity, 0);
        // Without payment, the replay asks for sign-up.
        TestServer.waitFor(() -> "请先报名购买".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh open still shows the sign-up bar, so the course stays unbought.
        assertEquals(View.VISIBLE, open(102).findViewById(R.id.ll_below).getVisibility());
    }
}
