/*
 * Exercises the paged live course list in three places: the home screen's second tab, a directly
 * built CourseListActivity, and LiveListNewAct. Each test starts the stub server and resets its
 * store, then taps filters, sort options and rows. It waits on list counts, toast texts and sort
 * labels until the server's answers have been applied. Paging is driven through the
 * BGARefreshLayout's load-more. The idle calls around each load-more let the previous load settle
 * first. Row identity is checked through the course id read from each row's entity.
 */
package com.talrivel.shanda.live;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.AdvisoryActivity;
import com.talrivel.shanda.activity.CourseListActivity;
import com.talrivel.shanda.activity.MainActivity;
import com.talrivel.shanda.entity.LiveCourseListEntity;
import com.talrivel.shanda.main.LiveDetailNewAct;
import com.talrivel.shanda.main.LiveListNewAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import stubserver.StubServer;

import static com.talrivel.shanda.live.LiveTests.clickRow;
import static com.talrivel.shanda.live.LiveTests.count;
import static com.talrivel.shanda.live.LiveTests.idle;
import static com.talrivel.shanda.live.LiveTests.item;
import static com.talrivel.shanda.live.LiveTests.popup;
import static com.talrivel.shanda.live.LiveTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CRS-1 to CRS-6: the course tab's live list (home screen, second tab, and the standalone
 * CourseListActivity), and
 * LIVE-7 to LIVE-9: LiveListNewAct, which shares its presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseListTest {

    /**
     * Started and reset again in each setUp; the tests also read its base URL and edit its store
     * directly.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.store.reset();
    }

    private static int id(RecyclerView list, int position) {
        // Reads the row's course id; the cast assumes the adapter holds ListBean entries.
        return ((LiveCourseListEntity.EntityBean.ListBean) item(list, position)).getId();
    }

    @Test
    public void courseTabPagesFiltersSortsAndOpens() {
        MainActivity activity;
        View tab;
        // the server holds its replies while the store is locked: both taps come before them
        synchronized (server.store) {
            activity = Route.home();
            tab = Route.tab(activity, R.id.main_two_lin).getView();
            Route.click(tab.findViewById(R.id.classification_layout));
            // With no subject data yet, tapping the filter only shows this network toast.
            assertEquals("请检查网络并重试", ShadowToast.getTextOfLatestToast());
            Route.click(tab.findViewById(R.id.btn_consultation));
            // With no consult data yet, tapping the consult button only shows this toast.
            assertEquals("暂无咨询，请稍后再来", ShadowToast.getTextOfLatestToast());
        }
        RecyclerView list = tab.findViewById(R.id.rec_live);
        // The first page holds three courses.
        TestServer.waitFor(() -> count(list) == 3);
        assertEquals("直播课", text(tab, R.id.toolbar_public_title));

        // CRS-1: the next page comes below the first, a failed one is asked for again; an empty
        // one ends the paging
        BGARefreshLayout refresh = tab.findViewById(R.id.courseList_refresh);
        // getLiveCourseList fails only while this block runs; that page is then asked for again by
        // the next load-more outside it.
        TestServer.failing("getLiveCourseList", () -> {
            refresh.beginLoadingMore();
            TestServer.waitFor(() -> "网络异常,请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
        });
        // Lets the failed load finish before starting the next one.
        idle();
        refresh.beginLoadingMore();
        // The retried page adds two rows to the first three: 3 + 2 = 5.
        TestServer.waitFor(() -> count(list) == 5);
        idle();
        refresh.beginLoadingMore();
        // Idles on each poll until loading stops; the third page is empty, so the count stays at
        // 5.
        TestServer.waitFor(() -> {
            idle();
            return !refresh.isLoadingMore();
        });
        assertEquals(5, count(list));
        // a new sort after the end pages again
        Route.click(tab.findViewById(R.id.sort_layout));
        popup().findViewById(R.id.sort_four).performClick();
        // A new sort reloads from the first page (three rows), with course 102 at the top.
        TestServer.waitFor(() -> count(list) == 3 && id(list, 0) == 102);
        idle();
        refresh.beginLoadingMore();
        // Paging works again after the earlier empty page, adding two rows up to 5.
        TestServer.waitFor(() -> count(list) == 5);

        // CRS-2: a top subject takes in its sub-subjects (教师资格证: 103 and 105)
        Route.click(tab.findViewById(R.id.classification_layout));
        RecyclerView subjects = popup().findViewById(R.id.popup_classification_recyclerView);
        // Lays out the popup list so that view holders exist for the rows to be clicked.
        LiveTests.layout(subjects);
        subjects.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.classification_vocational_name).performClick();
        // Only the courses of the chosen subject and its sub-subjects are left.
        TestServer.waitFor(() -> count(list) == 2);
        assertEquals("教师资格证", text(tab, R.id.classification_text));

        // CRS-3: 价格最低 first: 103 (49) before 105 (79)
        Route.click(tab.findViewById(R.id.sort_layout));
        popup().findViewById(R.id.sort_three).performClick();
        TestServer.waitFor(() -> "价格最低".equals(text(tab, R.id.sort_text)) && id(list, 0) == 103);
        // In ascending price order, 105 comes second, after 103.
        assertEquals(105, id(list, 1));
        // and 价格最高: 105 first
        Route.click(tab.findViewById(R.id.sort_layout));
        popup().findViewById(R.id.sort_four).performClick();
        TestServer.waitFor(() -> "价格最高".equals(text(tab, R.id.sort_text)) && id(list, 0) == 105);

        // CRS-4 and CRS-5
        clickRow(list, 0);
        // Row 0 is course 105 under the highest-price sort, so the detail intent carries 105.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveDetailNewAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(105, detail.getIntExtra("courseId", 0));
        Route.click(tab.findViewById(R.id.btn_consultation));
        Intent advisory = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdvisoryActivity.class.getName(), advisory.getComponent().getClassName());
        assertEquals(server.baseUrl() + "files/consult.html", advisory.getStringExtra("WEB_URL"));
    }

    @Test
    public void standaloneListGoesBackAndToastsAFailedLoad() {
        // a record without a subject makes the server fail a filtered list request
        JsonObject broken = new JsonObject();
        // A live course record with only an id and a type, and no subject.
        broken.addProperty("id", 999);
        broken.addProperty("courseTypeKey", "LIVE");
        server.store.table("courses").add(broken);
        // CRS-6: no present code starts CourseListActivity, so it opens directly
        CourseListActivity activity = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rec_live);
        TestServer.waitFor(() -> count(list) == 3);
        Route.click(activity.findViewById(R.id.classification_layout));
        RecyclerView subjects = popup().findViewById(R.id.popup_classification_recyclerView);
        LiveTests.layout(subjects);
        // Choosing the first subject triggers a request the server fails; the list keeps its three
        // rows.
        subjects.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.classification_vocational_name).performClick();
        TestServer.waitFor(() -> "网络异常,请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, count(list));

        // the standalone list has a back arrow that closes it
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_public_back).getVisibility());
        activity.findViewById(R.id.toolbar_public_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void liveListAddsPagesSortsDearestFirstAndOpens() {
        // Opens the live list from the icon on the home screen's first tab.
        LiveListNewAct activity = LiveTests.open(R.id.main_one_lin, R.id.to_live_list_icon);
        RecyclerView list = activity.findViewById(R.id.rec_live);
        TestServer.waitFor(() -> count(list) == 3);
        // LIVE-7: a later page is added to the list
        BGARefreshLayout refresh = activity.findViewById(R.id.courseList_refresh);
        refresh.beginLoadingMore();
        TestServer.waitFor(() -> count(list) == 5);
        idle();
        // The third page is empty, so the loop ends with loading stopped.
        refresh.beginLoadingMore();
        TestServer.waitFor(() -> {
            idle();
            return !refresh.isLoadingMore();
        });

        // LIVE-8: 全部 (subject 0) keeps every course; 价格最高 puts 102 (199) first
        activity.findViewById(R.id.classification_layout).performClick();
        // Picks the "全部" option in the subject popup.
        popup().findViewById(R.id.all_tv).performClick();
        idle();
        activity.findViewById(R.id.sort_layout).performClick();
        popup().findViewById(R.id.sort_four).performClick();
        // The activity's content view is the root that the text helper searches for the sort
        // label.
        TestServer.waitFor(() -> "价格最高".equals(text(activity.findViewById(android.R.id.content), R.id.sort_text)) && id(list, 0) == 102);
        // The new query restarts from the first page of three rows.
        assertEquals(3, count(list));
        // and the new query pages again after the end
        idle();
        refresh.beginLoadingMore();
        // Paging works again after the end, up to five rows.
        TestServer.waitFor(() -> count(list) == 5);

        // LIVE-9
        clickRow(list, 0);
        // Row 0 is course 102 under the highest-price sort.
        assertEquals(102, shadowOf(activity).getNextStartedActivity().getIntExtra("courseId", 0));
    }
}
