/*
 * Covers a bought course package and the tools on a course screen, all run for user 1 against a
 * test server reset before each test. The package test seeds package 301 as a course, switches
 * between its courses, folds a chapter, activates one course and downloads one of its lessons,
 * then checks that the other course stays locked. A second test covers consultation, rating,
 * sharing and the guest and empty-setting cases. A third hosts the comments fragment alone, loads
 * comments page by page and checks which rows request a picture. Store rows are changed before the
 * screen that reads them is opened, because the screens load their data when they open.
 */
package com.talrivel.shanda.course;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.koo96.sdk.DownloadManager;
import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.ActivationCourseActivity;
import com.talrivel.shanda.activity.AdvisoryActivity;
import com.talrivel.shanda.activity.CourseDetailActivity;
import com.talrivel.shanda.activity.DownloadSelectActivity;
import com.talrivel.shanda.activity.FeedBackActivity;
import com.talrivel.shanda.activity.LoginActivity;
import com.talrivel.shanda.fragment.CourseDetailFeedbackFragment;
import com.talrivel.shanda.service.DownloadService;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CRS-27 to CRS-33: activate a package (and download an activated course's lesson, DL-5), switch its courses, consult, rate,
 * share, read comments.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseToolsJobsTest {

    /**
     * Reassigned in each setUp and used to seed rows before a screen opens and to inspect orders
     * and comments afterwards.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.store.reset();
        // Each test starts logged in as user 1; the consultation test later switches to a guest
        // and back.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
    }

    @After
    public void tearDown() {
        CourseUi.closeAll();
    }

    @Test
    public void boughtPackageIsActivatedAndItsCoursesSwitched() {
        // the package, featured on the study tab, whose row shows its first teacher's picture
        JsonObject pack = server.store.find("course_packages", "id", "301");
        // The package's first teacher gets teacher 2's imageMap, so the package row has a picture
        // to show.
        pack.getAsJsonArray("teacherList").get(0).getAsJsonObject().add("imageMap", server.store.find("course_teachers", "id", "2").get("imageMap"));
        // Adding the package row to the courses table lets course 301 load on the detail screen.
        server.store.table("courses").add(pack);
        // Listing 301 in the study tab's choice array features the package there.
        server.store.object("study_home").getAsJsonArray("choice").add(301);
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric connects bindService for DownloadService only to the binder set here, which
        // comes from a real created service; the lesson download later needs that binding.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.buildService(DownloadService.class).create().get().onBind(null));
        CourseDetailActivity course = CourseUi.open(301);
        assertEquals("套餐", CourseUi.text(course, R.id.course_detail_course_type));
        assertEquals("立即激活", CourseUi.text(course, R.id.course_detail_bottom_signup_tv));
        // CRS-30: back at the first course its chapters show their lessons again, and fold
        assertEquals("小学语文教学设计精品课", CourseUi.text(course, R.id.dir_courseName));
        // dir_title_next and dir_title_next_tv both move to the next course; the second press, at
        // the last course, only shows a toast.
        Route.click(course.findViewById(R.id.dir_title_next));
        assertEquals("中学英语口语课", CourseUi.text(course, R.id.dir_courseName));
        Route.click(course.findViewById(R.id.dir_title_next_tv));
        assertEquals("已经是最后一门课程了", ShadowToast.getTextOfLatestToast());
        Route.click(course.findViewById(R.id.dir_title_last));
        // Five rows with the first chapter open; folding row 0 hides its three lessons and leaves
        // 2 rows, and unfolding brings back 5.
        assertEquals(5, CourseUi.rows(course));
        RecyclerView dir = course.findViewById(R.id.course_detail_directory_recyclerView);
        Route.click(CourseUi.row(dir, 0).findViewById(R.id.course_detail_directory_folded));
        assertEquals(2, CourseUi.rows(course));
        Route.click(CourseUi.row(dir, 0).findViewById(R.id.course_detail_directory_folded));
        assertEquals(5, CourseUi.rows(course));
        // CRS-17/18: bought, not yet activated: a lesson neither plays nor asks to be bought
        CourseUi.clickRow(course, R.id.course_detail_directory_recyclerView, 2);
        // A bought but not yet activated package answers a lesson click with the
        // finish-previous-lesson toast, not a buy prompt.
        TestServer.waitFor(() -> "请先完成上一节的学习".equals(ShadowToast.getTextOfLatestToast()));
        // CRS-27
        course.findViewById(R.id.course_detail_signup_now_rl).performClick();
        ActivationCourseActivity activation = CourseUi.next(course);
        LinearLayout list = activation.findViewById(R.id.activation_course_list);
        // The list fills after a reply, one checkbox per course in the package, so the test waits
        // for two children.
        TestServer.waitFor(() -> list.getChildCount() == 2);
        activation.findViewById(R.id.activation_btn).performClick();
        // Pressing activate with nothing ticked only shows a toast asking for a course.
        TestServer.waitFor(() -> "请选择要激活的课程".equals(ShadowToast.getTextOfLatestToast()));
        ((CheckBox) list.getChildAt(0)).setChecked(true);
        activation.findViewById(R.id.activation_btn).performClick();
        TestServer.waitFor(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast()));
        // After activation, the first detail row of order 2 has status 1.
        assertEquals(1, server.store.find("course_orders", "id", "2").getAsJsonArray("orderDetailsList")
                .get(0).getAsJsonObject().get("status").getAsInt());
        // DL-5: a lesson of the activated course downloads
        course.findViewById(R.id.course_detail_directory_download_rbt).performClick();
        DownloadSelectActivity select = CourseUi.next(course);
        RecyclerView lessons = select.findViewById(R.id.download_select_recyclerView);
        // Row 1 of the download list has its checkbox ticked before the download is started.
        Route.click(CourseUi.row(lessons, 1).findViewById(R.id.download_select_ckb));
        Route.click(select.findViewById(R.id.download_select_btn));
        // The file path stays null until the download for key "201_2013" has finished, so the test
        // polls for it.
        TestServer.waitFor(() -> DownloadManager.getFilePath("201_2013") != null);
        // the course not activated still does not play
        Route.click(course.findViewById(R.id.dir_title_next));
        CourseUi.clickRow(course, R.id.course_detail_directory_recyclerView, 1);
        // Only the first course was ticked, so the second one still answers a lesson click with
        // the lock toast.
        TestServer.waitFor(() -> "请先完成上一节的学习".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void consultRateAndShareFromTheCourse() throws Exception {
        CourseDetailActivity course = CourseUi.open(201);
        // CRS-28
        course.findViewById(R.id.open_advisory).performClick();
        AdvisoryActivity advisory = CourseUi.next(course);
        assertEquals("在线咨询", CourseUi.text(advisory, R.id.advisory_title));
        // The web view loads the consultation page, whose path ends with files/advisory.html.
        assertTrue(shadowOf((WebView) advisory.findViewById(R.id.advisory_webview)).getLastLoadedUrl().endsWith("files/advisory.html"));
        // CRS-31
        course.findViewById(R.id.course_detail_directory_feedback_rbt).performClick();
        FeedBackActivity rate = CourseUi.next(course);
        // Submitting an empty rating is refused with a toast before anything reaches the store.
        rate.findViewById(R.id.replay_put_btn).performClick();
        TestServer.waitFor(() -> "请输入评价内容".equals(ShadowToast.getTextOfLatestToast()));
        ((SeekBar) rate.findViewById(R.id.quality_seekBar)).setProgress(4);
        ((SeekBar) rate.findViewById(R.id.complex_seekBar)).setProgress(3);
        ((EditText) rate.findViewById(R.id.replay_edit)).setText("案例讲得透彻");
        rate.findViewById(R.id.replay_put_btn).performClick();
        TestServer.waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved comment is looked up by its text to check the computed overall score.
        JsonObject comment = server.store.find("course_comments", "comment", "案例讲得透彻");
        assertEquals(4, comment.get("multiple").getAsInt()); // (4 + 5 + 3) / 3
        // CRS-32: no WeChat client here
        course.findViewById(R.id.course_detail_directory_share_rbt).performClick();
        // Sharing opens a dialog; under Robolectric no WeChat client is installed, so tapping
        // WeChat only shows a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());

        // The empty consultation URL only takes effect on the screen opened after it, which shows
        // the "暂时没有咨询" toast instead of the web view.
        server.store.object("course_settings").addProperty("consultationUrl", "");
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        CourseDetailActivity guest = CourseUi.open(201);
        guest.findViewById(R.id.course_detail_directory_feedback_rbt).performClick();
        // As a guest, rating opens the login screen instead of the rating form.
        CourseUi.started(guest, LoginActivity.class);
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
        CourseDetailActivity again = CourseUi.open(201);
        again.findViewById(R.id.open_advisory).performClick();
        assertEquals("暂时没有咨询", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentsArePagedAndFollowTheLesson() {
        // User 3, shown as 张老师, gets a JSON null avatar, so that user's rows should request no
        // picture.
        server.store.find("users", "id", "3").add("avatar", JsonNull.INSTANCE);
        // CRS-33: no present screen holds the comments tab
        AppCompatActivity host = CourseUi.start(AppCompatActivity.class);
        // The theme is set because the fragment's AppCompat views need an AppCompat theme on the
        // host.
        host.setTheme(R.style.AppTheme);
        CourseDetailFeedbackFragment comments = new CourseDetailFeedbackFragment();
        Bundle args = new Bundle();
        // The fragment reads the course id from its arguments, so they must be set before the
        // transaction adds it.
        args.putInt(Constant.COURSEID, 201);
        comments.setArguments(args);
        // commitNow adds the fragment synchronously, so its views exist before the wait below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, comments).commitNow();
        // The header shows the total of 13 comments, while the first page lists 10 rows under the
        // header.
        TestServer.waitFor(() -> "(13)".equals(CourseUi.text(host, R.id.feedbackNum)));
        assertEquals(11, CourseUi.rowsOf(host, R.id.all_feedback_recyclerView)); // header + 10
        RecyclerView list = host.findViewById(R.id.all_feedback_recyclerView);
        CourseUi.row(list, 1);
        // Passing null as the refresh layout is enough to load the next page; the rows become the
        // header plus all 13 comments, 14 in all.
        comments.onBGARefreshLayoutBeginLoadingMore(null);
        TestServer.waitFor(() -> CourseUi.rowsOf(host, R.id.all_feedback_recyclerView) == 14);
        // 张老师 has no picture: none is asked for, also on a row that showed another user's
        for (int i = 1; i < 14; i++) {
            View row = CourseUi.row(list, i);
            String picture = String.valueOf(((SimpleDraweeView) row.findViewById(R.id.feedback_userpic_simg)).getController());
            boolean none = "张老师".equals(((TextView) row.findViewById(R.id.feedback_userName_tv)).getText().toString());
            // Rows of 张老师 must mention neither "files/avatar" nor "uri=", and any other row must
            // mention at least one, even if its view earlier showed another user's picture.
            assertEquals(none, !picture.contains("files/avatar") && !picture.contains("uri="));
        }
        comments.onBGARefreshLayoutBeginLoadingMore(null);
        // Once every page has been loaded, the callback returns false; the wait keeps calling it
        // until that happens.
        TestServer.waitFor(() -> !comments.onBGARefreshLayoutBeginLoadingMore(null)); // no more pages
    }
}
