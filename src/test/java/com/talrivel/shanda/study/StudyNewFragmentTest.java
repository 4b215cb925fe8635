/*
 * Drives the study tab of the home screen under Robolectric against the stub server started by
 * TestServer, which answers the tab's requests from data in server.store. Each test resets that
 * store and stores user id 1, then calls open() to build a MainActivity and take its study tab
 * fragment; view(), list() and click() all read the host and study fields, so they need open()
 * first. Loaded data arrives asynchronously, so checks poll with TestServer.waitFor, often with
 * frame() in the condition to advance the main looper. tap() and frame() are static and
 * package-visible so that HistoryLiveActivityTest can reach a screen and let lists lay out.
 */
package com.talrivel.shanda.study;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.AdvisoryActivity;
import com.talrivel.shanda.activity.CourseDetailActivity;
import com.talrivel.shanda.activity.DateCheckInActivity;
import com.talrivel.shanda.activity.FreeCourseLiveActivity;
import com.talrivel.shanda.activity.HistoryLiveActivity;
import com.talrivel.shanda.activity.LoginActivity;
import com.talrivel.shanda.activity.MainActivity;
import com.talrivel.shanda.activity.MyMsgActivity;
import com.talrivel.shanda.activity.SearchCourseLiveActivity;
import com.talrivel.shanda.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.shanda.exam.acticity.ExamSubjectNewAct;
import com.talrivel.shanda.main.LiveDetailNewAct;
import com.talrivel.shanda.main.LiveListNewAct;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;
import com.talrivel.shanda.widget.ObservableScrollView;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * STU-1 to STU-13: the study tab of the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyNewFragmentTest {

    /**
     * Handle to the stub server; tests edit its store (study_home, study_advisory) to change what
     * the next request returns.
     */
    private StubServer server;
    /**
     * Set by open() and replaced by each later call, so intents are always read from the most
     * recently opened home screen.
     */
    private MainActivity host;
    /**
     * Null until open() runs, so view() and click() throw a NullPointerException if called before
     * it.
     */
    private Fragment study;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The store is reset before every test because some tests change it, such as removing a
        // selected course or blanking the consult URL.
        server.store.reset();
        // User 1 is the default logged-in user; guestIsSentToLogIn and
        // pastPapersOpenForMyMajorOrAskForOne switch to other ids before they call open().
        login(1);
    }

    private static void login(int userId) {
        // Only the stored id changes, so call this before open() for the new screens to see the
        // user.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, userId);
    }

    /** From the launcher, the screen that a tap on this view of the study tab opens. */
    static <T extends Activity> T tap(int id) {
        MainActivity main = Route.home();
        // The tap opens a screen from a fresh home screen; the caller's assignment fixes T, and a
        // wrong type fails with a ClassCastException there.
        Route.click(Route.tab(main, R.id.main_one_lin).getView().findViewById(id));
        return Route.next(main);
    }

    private void open() {
        host = Route.home();
        study = Route.tab(host, R.id.main_one_lin);
    }

    private <T extends View> T view(int id) {
        // The cast to T is unchecked, so asking for the wrong view type fails at the caller.
        return study.getView().findViewById(id);
    }

    private RecyclerView list(int id) {
        RecyclerView list = view(id);
        // frame() always returns true, so it adds no condition; it only advances the looper on
        // each poll until the adapter is set and at least one row is laid out.
        TestServer.waitFor(() -> frame() && list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** Lets the next frame run, so that a list lays out its rows. */
    static boolean frame() {
        // Robolectric's paused main looper runs nothing on its own; idling 20 ms runs posted
        // callbacks and layout passes that are due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }

    private Intent click(int id) {
        Route.click(view(id));
        // getNextStartedActivity removes the intent it returns and gives null when the click
        // started nothing, which the adviser test relies on.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheListsAndRefreshes() {
        open();
        // The server's home data gives three hot lives and four selected courses.
        assertEquals(3, list(R.id.rec_live).getAdapter().getItemCount());
        assertEquals(4, list(R.id.rec_course_selected).getAdapter().getItemCount());
        ViewPager slides = (ViewPager) ((Banner) view(R.id.banner)).getChildAt(0);
        // The banner's first child is its ViewPager; its adapter counts five pages.
        TestServer.waitFor(() -> slides.getAdapter() != null && slides.getAdapter().getCount() == 5);
        TextView firstLive = list(R.id.rec_live).getChildAt(0).findViewById(R.id.course_title);
        assertEquals("小学语文教师招聘直播精讲", firstLive.getText().toString());
        // its next lesson: the one live now, from 19:00
        assertEquals("19", ((TextView) list(R.id.rec_live).getChildAt(0).findViewById(R.id.time_one)).getText().toString().trim());

        // Dropping the first selected course on the server and pulling to refresh must shrink the
        // list from four to three, which shows that the refresh fetches again.
        server.store.object("study_home").getAsJsonArray("choice").remove(0);
        ((BGARefreshLayout) view(R.id.courseList_refresh)).beginRefreshing();
        TestServer.waitFor(() -> frame() && list(R.id.rec_course_selected).getAdapter().getItemCount() == 3);
    }

    @Test
    public void offlineShowsTheNetErrorViewAndATapRetries() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored before the retry.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the tab show its network error layer.
        shadowOf(network).setActiveNetworkInfo(null);
        open();
        TextView state = view(R.id.state_msg);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.state_net_error), state.getText().toString());

        // back online, a tap on the layer brings the lists, the consult button and the last play
        shadowOf(network).setActiveNetworkInfo(online);
        // The tap goes to the parent of the message text, the whole error layer.
        Route.click((View) state.getParent());
        assertEquals(3, list(R.id.rec_live).getAdapter().getItemCount());
        TestServer.waitFor(() -> "小学语文教学设计精品课".equals(((TextView) view(R.id.last_history_title)).getText().toString()));
        assertEquals(View.VISIBLE, view(R.id.btn_consultation).getVisibility());
        Intent consult = click(R.id.btn_consultation);
        assertEquals(AdvisoryActivity.class.getName(), consult.getComponent().getClassName());
    }

    @Test
    public void coursesOpenFromBannerHotLivesAndSelection() {
        open();
        ViewGroup slides = (ViewGroup) ((Banner) view(R.id.banner)).getChildAt(0);
        // The ViewPager keeps only pages near the current one as children, so three slides are
        // tapped although the adapter counts five.
        TestServer.waitFor(() -> frame() && slides.getChildCount() == 3);
        // the copy of the last slide has no course (status 0); the others open their course
        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < slides.getChildCount(); i++) {
            slides.getChildAt(i).performClick();
            Intent intent = shadowOf(host).getNextStartedActivity();
            // A slide that opens nothing leaves no intent, so only two of the three are collected.
            if (intent != null) {
                opened.add(intent);
            }
        }
        assertEquals(2, opened.size());
        for (Intent intent : opened) {
            boolean live = intent.getComponent().getClassName().equals(LiveDetailNewAct.class.getName());
            // The live course is 101 and opens LiveDetailNewAct; the other is 202 and opens
            // CourseDetailActivity.
            assertEquals(live ? 101 : 202, intent.getIntExtra(Constant.COURSEID, 0));
            assertTrue(live || intent.getComponent().getClassName().equals(CourseDetailActivity.class.getName()));
        }

        list(R.id.rec_live).getChildAt(0).findViewById(R.id.all_lin).performClick();
        Intent hotLive = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveDetailNewAct.class.getName(), hotLive.getComponent().getClassName());
        assertEquals(101, hotLive.getIntExtra("courseId", 0));

        // a selected live course opens the course detail screen too
        list(R.id.rec_course_selected).getChildAt(1).performClick();
        Intent selected = shadowOf(host).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), selected.getComponent().getClassName());
        assertEquals(101, selected.getIntExtra(Constant.COURSEID, 0));
        assertEquals("LIVE", selected.getStringExtra(Constant.COURSE_TYPE_KEY));
    }

    @Test
    public void titleBarAndEntriesOpenTheirScreens() {
        open();
        assertEquals(LiveListNewAct.class.getName(), click(R.id.to_live_list_icon).getComponent().getClassName());
        assertEquals(SearchCourseLiveActivity.class.getName(), click(R.id.btn_search).getComponent().getClassName());
        assertEquals(MyMsgActivity.class.getName(), click(R.id.public_title_right).getComponent().getClassName());
        assertEquals(DateCheckInActivity.class.getName(), click(R.id.public_title_checkIn).getComponent().getClassName());
        assertEquals(FreeCourseLiveActivity.class.getName(), click(R.id.course_free_lin).getComponent().getClassName());
        // The by-date entry passes today's date to HistoryLiveActivity.
        Intent byDate = click(R.id.live_free_more);
        Calendar today = Calendar.getInstance();
        assertEquals(HistoryLiveActivity.class.getName(), byDate.getComponent().getClassName());
        // Calendar.MONTH counts from 0, so 1 is added: December is 11 and the extra must be 12.
        assertEquals(today.get(Calendar.MONTH) + 1, byDate.getIntExtra("Month", 0));
        assertEquals(today.get(Calendar.DAY_OF_MONTH), byDate.getIntExtra("Day", 0));
    }

    @Test
    public void guestIsSentToLogIn() {
        // With the guest id, each of the four entries opens LoginActivity instead of its screen.
        login(Constant.USERDEFAULTID);
        open();
        for (int id : new int[]{R.id.public_title_right, R.id.public_title_checkIn, R.id.course_free_lin, R.id.live_free_more}) {
            assertEquals(LoginActivity.class.getName(), click(id).getComponent().getClassName());
        }
    }

    @Test
    public void pastPapersOpenForMyMajorOrAskForOne() {
        open();
        // Each poll clicks again until user 1's major has loaded; only then does the entry open
        // the past papers of subject 11.
        TestServer.waitFor(() -> {
            Intent intent = click(R.id.course_History_lin);
            return intent.getComponent().getClassName().equals(ExamRealTopicTestActivity.class.getName())
                    && intent.getIntExtra("subjectId", 0) == 11;
        });
        // User 3 has no major, so the entry opens the subject picker and shows a toast instead.
        login(3);
        open();
        assertEquals(ExamSubjectNewAct.class.getName(), click(R.id.course_History_lin).getComponent().getClassName());
        assertEquals("需选择专业后进入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adviserPageOpensWhenTheServerHasOne() {
        open();
        TestServer.waitFor(() -> {
            Intent intent = click(R.id.btn_consultation);
            // The null check skips clicks made before the consult address has loaded.
            return intent != null && intent.getComponent().getClassName().equals(AdvisoryActivity.class.getName())
                    && intent.getStringExtra("WEB_URL").endsWith("files/consult.html");
        });
        // An empty consult URL makes the button start nothing and show a toast.
        server.store.object("study_advisory").addProperty("consultationUrl", "");
        open();
        TestServer.waitFor(() -> {
            // assertNull inside the poll fails at once if any click starts a screen, rather than
            // retrying.
            assertNull(click(R.id.btn_consultation));
            return "暂无咨询，请稍后再来".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void lastPlayedBarShowsOnScrollUpAndResumesTheLesson() {
        open();
        TextView title = view(R.id.last_history_title);
        TestServer.waitFor(() -> "小学语文教学设计精品课".equals(title.getText().toString()));
        ObservableScrollView scroll = view(R.id.observableScrollView);
        // Waiting for the selected list to lay out gives the scroll view enough height to reach
        // 400.
        list(R.id.rec_course_selected);
        scroll.scrollTo(0, 400);
        // The bar shows only after an upward scroll, so the test goes down to 400 and then back to
        // 200.
        scroll.scrollTo(0, 200);
        assertEquals(View.VISIBLE, view(R.id.last_history_lin).getVisibility());
        Intent resume = click(R.id.last_history_toStudy);
        assertEquals(CourseDetailActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(201, resume.getIntExtra(Constant.COURSEID, 0));
        assertEquals(2013, resume.getIntExtra("catalogId", 0));
        // The stored play position of 12 min 30 s is sent in milliseconds: (12 × 60 + 30) × 1000 =
        // 750000.
        assertEquals((12 * 60 + 30) * 1000L, resume.getLongExtra(Constant.COURSE_PLAY_HISTORY_TIME, 0));

        // After the close icon is tapped, the same upward scroll leaves the bar hidden.
        click(R.id.cancel_icon);
        scroll.scrollTo(0, 400);
        scroll.scrollTo(0, 100);
        assertEquals(View.GONE, view(R.id.last_history_lin).getVisibility());
    }
}
