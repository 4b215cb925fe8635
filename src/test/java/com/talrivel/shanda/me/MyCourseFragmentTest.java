/*
 * Tests the My courses list against the stub server, covering a bought package, a video course and
 * a live course, each row's tap and the progress label. Taps are checked through the next started
 * intent; the screens they open are never run. Deleting a course from the store, or opening the
 * list as a user with no orders, exercises the invalid-course toast and the empty view.
 */
package com.talrivel.shanda.me;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.talrivel.shanda.R;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.CourseDetailActivity;
import com.talrivel.shanda.activity.MyCourseAct;
import com.talrivel.shanda.adapter.MyCourseAdapter;
import com.talrivel.shanda.main.LiveDetailNewAct;
import com.talrivel.shanda.util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCourseFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.store.reset();
    }

    @After
    public void quit() {
        MeTab.quit();
    }

    /**
     * No layout is forced here, unlike the row helpers in the other tests, so a position that has
     * not been laid out gives a null holder.
     */
    private static RecyclerView.ViewHolder row(MyCourseAct activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.mycourse_recycler)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void boughtCoursesWithProgressOpenTheirScreens() {
        // Adds a successful order for course 101 for user 1, which brings the list to the three
        // rows awaited below.
        server.store.table("course_orders").add(JsonParser.parseString("{\"id\": 9, \"orderNo\": \"202609300900000009\", \"userId\": 1, "
                + "\"orderStatus\": \"SUCCESS\", \"createTime\": \"2026-09-30 09:00:00\", \"orderDetailsList\": [{\"shopId\": 101, \"shopType\": \"COURSE\"}]}"));
        MyCourseAct activity = MeTab.open(1, R.id.me_my_course);
        RecyclerView list = activity.findViewById(R.id.mycourse_recycler);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // the package (row 0) and the live course (row 2) open the screens that show them
        row(activity, 0).itemView.performClick();
        Intent pack = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals("PACKAGE", pack.getStringExtra(Constant.COURSE_TYPE_KEY));
        row(activity, 2).itemView.performClick();
        assertEquals(LiveDetailNewAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        RecyclerView.ViewHolder video = row(activity, 1);
        assertEquals("中学英语口语课", ((TextView) video.itemView.findViewById(R.id.course_recommend_item_courseName_tv)).getText().toString());
        // The video course's progress label shows 50.0% learned.
        assertEquals("已学习：50.0%", ((TextView) video.itemView.findViewById(R.id.course_recommend_item_record)).getText().toString());

        video.itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries course id 203 and that course's order number.
        assertEquals(203, detail.getIntExtra(Constant.COURSEID, 0));
        assertEquals("202610010900000001", detail.getStringExtra(Constant.ORDER_NUM_KEY));
        // the rows that showed the package and the live course, bound again to the video course
        MyCourseAdapter adapter = (MyCourseAdapter) list.getAdapter();
        // Binds all three rows to the video course's data. Each row must now show the progress
        // label, so a row reused from the package or live course that had hidden it would fail.
        adapter.setNewData(new ArrayList<>(Collections.nCopies(3, adapter.getData().get(1))));
        // Laid out again so the rebound rows have holders to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, row(activity, i).itemView.findViewById(R.id.course_recommend_item_record).getVisibility());
        }
    }

    @Test
    public void aRemovedCourseCannotBeOpenedAndNoneShowsTheNoDataView() {
        // Course 203 is deleted while its order stays, so its row still lists but a tap on it only
        // toasts.
        server.store.table("courses").remove(server.store.find("courses", "id", "203"));
        MyCourseAct activity = MeTab.open(1, R.id.me_my_course);
        RecyclerView list = activity.findViewById(R.id.mycourse_recycler);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(activity, 1).itemView.performClick();
        assertEquals("该课程为无效课程!", ShadowToast.getTextOfLatestToast());

        // User 2 has no bought courses, so the no-data view shows instead of rows.
        MyCourseAct empty = MeTab.open(2, R.id.me_my_course);
        TestServer.waitFor(() -> empty.findViewById(R.id.nodata_lin).getVisibility() == View.VISIBLE);
    }
}
