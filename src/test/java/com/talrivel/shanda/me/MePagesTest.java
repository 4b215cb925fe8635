/*
 * Checks play history, lessons played from the study tab, my topics and feedback against the stub
 * server. Screens are opened from the me tab for a given user, and results are read both on screen
 * and in the server's store. Playing a lesson from the study tab writes a study record. The test
 * waits until that record changes before reading play history and the study tab's last lesson.
 */
package com.talrivel.shanda.me;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.CourseDetailActivity;
import com.talrivel.shanda.activity.MainActivity;
import com.talrivel.shanda.activity.MyPlayHisToryAct;
import com.talrivel.shanda.activity.MyTopicActivity;
import com.talrivel.shanda.activity.SysFeedBackActivity;
import com.talrivel.shanda.fragment.MeFragment;
import com.talrivel.shanda.media.Downloads;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.widget.SampleControlVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * ME-14, ME-15, ME-20, ME-36: play history and going on from it, a lesson played there and on the
 * study tab (STU-13), my topics, app feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class MePagesTest {

    /**
     * Kept so tests can read records the app wrote, such as study records and feedback.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Resets seeded records so a lesson played in one test does not show up in another.
        server.store.reset();
    }

    @After
    public void quit() {
        // Ends what the me tab left open, so the next test starts fresh.
        MeTab.quit();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void playHistoryByDayGoesOnAtTheLesson() {
        MyPlayHisToryAct history = MeTab.open(1, R.id.me_my_playHistory);
        RecyclerView list = history.findViewById(R.id.me_list_recycler);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        // Newest day first: 2026-12-15 comes before 2026-12-01.
        assertEquals("2026-12-15", text(newest, R.id.year_tv));
        assertEquals("小学语文教学设计精品课", text(newest, R.id.course_title));
        // The price view holds the last lesson's name.
        assertEquals("1.2 教学目标的编写", text(newest, R.id.price));
        assertEquals("2026-12-01", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.year_tv));

        Route.click(newest.findViewById(R.id.toStudy));
        Intent resume = shadowOf(history).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(201, resume.getIntExtra(Constant.COURSEID, 0));
        // Going on opens the course at the lesson last played, catalog 2013 of course 201.
        assertEquals(2013, resume.getIntExtra("catalogId", 0));
    }

    @Test
    public void aLessonPlayedIsInPlayHistoryAndOnTheStudyTab() {
        // from the study tab: the bought 中学英语口语课 (fourth of the featured rows), its first lesson played, then left
        CourseDetailActivity course = Downloads.course(1, 3);
        SampleControlVideo player = course.findViewById(R.id.detail_player);
        player.getCenterPlay().performClick();
        // The title changes once the lesson has loaded and starts to play.
        TestServer.waitFor(() -> "1.1 开场与问候".equals(player.getTitleTextView().getText().toString()));
        Downloads.close(course);
        // Waits until the study record for catalog 2032 has changed from its seeded time, so the
        // history below already holds this play.
        TestServer.waitFor(() -> !"2026-10-05 20:00:00".equals(server.store.find("course_study_records", "catalogId", "2032").get("updateTime").getAsString()));

        MeFragment me = MeTab.show(1);
        MyPlayHisToryAct history = MeTab.open(me, R.id.me_my_playHistory);
        RecyclerView list = history.findViewById(R.id.me_list_recycler);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        // The new entry is dated today, so it comes before the older 2026-12-15 one, and the count
        // goes from 2 to 3.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(newest, R.id.year_tv));
        assertEquals("中学英语口语课", text(newest, R.id.course_title));
        assertEquals("1.1 开场与问候", text(newest, R.id.price));
        assertEquals("2026-12-15", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.year_tv));

        View study = Route.tab((MainActivity) me.getActivity(), R.id.main_one_lin).getView();
        // The study tab's last lesson shows the same course and lesson as the history.
        assertEquals("中学英语口语课", text(study, R.id.last_history_title));
        assertEquals("1.1 开场与问候", text(study, R.id.last_history_name));
    }

    @Test
    public void myTopicsOpenFromTheMeTab() {
        MyTopicActivity topics = MeTab.open(1, R.id.me_my_topic);
        RecyclerView list = topics.findViewById(R.id.me_list_recycler);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("期末复习怎么安排", text(newest, R.id.topic_title));
        assertEquals("2026-12-20 21:05:00", text(newest, R.id.topic_date));
        // A topic with no replies shows 回复 0.
        assertEquals("回复 0", text(newest, R.id.topic_reply_num));
        assertEquals("新教师如何上好第一节课", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.topic_title));

        MyTopicActivity none = MeTab.open(3, R.id.me_my_topic);
        // User 3 has no topics, so the state message reads 暂无话题.
        TestServer.waitFor(() -> "暂无话题".equals(text(none.getWindow().getDecorView(), R.id.state_msg)));
    }

    @Test
    public void feedbackIsSent() {
        SysFeedBackActivity feedback = MeTab.open(1, R.id.me_my_feedback);
        ((EditText) feedback.findViewById(R.id.sys_feedback_edit)).setText("希望增加夜间模式");
        Route.click(feedback.findViewById(R.id.sys_feedback_btn));
        TestServer.waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The text is stored in me_feedback under user 1.
        assertEquals("希望增加夜间模式", server.store.find("me_feedback", "userId", "1").get("content").getAsString());
    }
}
