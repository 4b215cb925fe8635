/*
 * Tests the featured-course list reached from the study home. Each test resets the server store
 * and edits one record, opens the screen through StudyNewFragmentTest.tap, and polls until the
 * list or the placeholder shows. The first test checks which activity and course id each row
 * starts; the second empties the featured array.
 */
package com.talrivel.shanda.study;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.talrivel.shanda.R;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.CharacteristicCourseAct;
import com.talrivel.shanda.activity.CourseDetailActivity;
import com.talrivel.shanda.main.LiveDetailNewAct;
import com.talrivel.shanda.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * STU-14: featured courses; a recorded course opens its detail, any other its live detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class CharacteristicCourseActTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.store.reset();
    }

    @Test
    public void featuredCoursesOpenByType() {
        // An empty teacherList leaves course 202 without a teacher, so the later row check sees
        // only the student count after the separator.
        server.store.find("courses", "id", "202").add("teacherList", new JsonArray());
        CharacteristicCourseAct activity = StudyNewFragmentTest.tap(R.id.course_characteristic_lin);
        RecyclerView list = activity.findViewById(R.id.courseList_recyclerView);
        // Each poll idles the main looper 20 ms so the adapter's posted layout runs. The h900dp
        // qualifier leaves room for all four rows to be laid out as children.
        TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getChildCount() == 4;
        });
        list.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so the second call below sees only
        // the second row's click.
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(201, video.getIntExtra(Constant.COURSEID, 0));
        list.getChildAt(1).performClick();
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveDetailNewAct.class.getName(), live.getComponent().getClassName());
        // Row 1 is a course of another kind, so it opens the live detail with id 101.
        assertEquals(101, live.getIntExtra(Constant.COURSEID, 0));
        // a course without a teacher shows no name
        assertEquals(" · 120位学员", ((TextView) list.getChildAt(2).findViewById(R.id.teacher_name)).getText().toString());
    }

    @Test
    public void noFeaturedCourseShowsThePlaceholder() {
        // An empty choice array gives the screen no featured courses, so only the placeholder can
        // appear.
        server.store.object("study_home").add("choice", new JsonArray());
        CharacteristicCourseAct activity = StudyNewFragmentTest.tap(R.id.course_characteristic_lin);
        TestServer.waitFor(() -> activity.findViewById(R.id.nodata_free).getVisibility() == View.VISIBLE);
    }
}
