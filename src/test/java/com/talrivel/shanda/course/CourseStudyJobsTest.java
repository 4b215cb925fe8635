/*
 * Walks through course detail flows against a test server: enrolling in a free course and studying
 * its video, audio, quiz and article lessons in turn, the order of chapter-quiz popups, the buy
 * and membership prompts for a non-member and a guest, and a member joining a course whose lessons
 * unlock one after another. setUp resets the store and saves user 1 as the logged-in user. login
 * writes the user id to preferences, so it has to run before CourseUi.open for the new screen to
 * use it. Replies from the server arrive asynchronously, so steps that depend on them poll with
 * TestServer.waitFor. An assertion made straight after a click relies on the screen reacting
 * without a server call.
 */
package com.talrivel.shanda.course;

import android.view.View;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;

import com.talrivel.shanda.R;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.AudioPlayActivity;
import com.talrivel.shanda.activity.CourseDetailActivity;
import com.talrivel.shanda.activity.CourseExamActivity;
import com.talrivel.shanda.activity.DocDetailActivity;
import com.talrivel.shanda.activity.LoginActivity;
import com.talrivel.shanda.activity.OpenMemberActivity;
import com.talrivel.shanda.activity.PutQuestionActivity;
import com.talrivel.shanda.activity.SubmitOrderActivity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;
import com.talrivel.shanda.widget.SampleControlVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CRS-17 to CRS-26, CRS-34, CRS-35: enrol, buy or join by membership, and study lesson by lesson.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseStudyJobsTest {

    /**
     * Reassigned in each setUp and used to seed or inspect store rows such as catalogs, study
     * records and orders.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.store.reset();
        login(1);
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so screens left open are closed before the next test.
        CourseUi.closeAll();
    }

    /**
     * Passing Constant.USERDEFAULTID makes screens opened afterwards treat the user as a guest, as
     * the last check of the paid-course test relies on.
     */
    private static void login(int userId) {
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, userId);
    }

    private static String title(SampleControlVideo player) {
        return player.getTitleTextView().getText().toString();
    }

    @Test
    public void freeCourseIsJoinedAndStudiedLessonByLesson() {
        CourseDetailActivity course = CourseUi.open(201);
        assertEquals("视频", CourseUi.text(course, R.id.course_detail_course_type));
        assertEquals("710人在学", CourseUi.text(course, R.id.course_detail_howmany_learn));
        SampleControlVideo player = course.findViewById(R.id.detail_player);

        // Before enrolment, picking a lesson only shows the enrol-first toast; the toast comes
        // after a reply, hence the wait.
        CourseUi.clickRow(course, R.id.course_detail_directory_recyclerView, 2);
        TestServer.waitFor(() -> "请先报名此课程再来观看哦~".equals(ShadowToast.getTextOfLatestToast()));

        // CRS-25 free: enrol, the detail reloads as bought; CRS-26: start learning goes on with the chosen lesson
        course.findViewById(R.id.course_detail_signup_now_rl).performClick();
        // Enrolling reloads the detail, so the test waits for the bottom label to change before
        // using the new "开始学习" button.
        TestServer.waitFor(() -> "已报名".equals(CourseUi.text(course, R.id.course_detail_bottom_signup_tv)));
        assertEquals("开始学习", CourseUi.text(course, R.id.course_detail_is_free));
        // This continues with the lesson picked earlier, row 2, which is an audio lesson and so
        // starts the audio screen.
        course.findViewById(R.id.course_detail_free_audition_rl).performClick();

        // CRS-34: an audio lesson opens the audio screen, whose "previous" plays the lesson before
        AudioPlayActivity audio = CourseUi.next(course);
        assertEquals(Constant.AUDIO, audio.getIntent().getStringExtra(Constant.COURSE_TYPE_KEY));
        assertEquals("1.2 教学目标的编写", CourseUi.text(audio, R.id.audioplay_courseName));
        // The previous-lesson button loads the earlier lesson asynchronously, so the test polls
        // the name label.
        audio.findViewById(R.id.audio_play_last).performClick();
        TestServer.waitFor(() -> "1.1 什么是教学设计".equals(CourseUi.text(audio, R.id.audioplay_courseName)));

        // CRS-29/17: lessons picked in the directory play
        CourseUi.clickRow(course, R.id.course_detail_directory_recyclerView, 1);
        // The course screen is still reachable while the audio screen is on top, and row 1 plays
        // its video lesson in the course screen's own player.
        TestServer.waitFor(() -> "1.1 什么是教学设计".equals(title(player)));
        CourseUi.clickRow(course, R.id.course_detail_directory_recyclerView, 2);
        CourseUi.started(course, AudioPlayActivity.class);

        // CRS-19/20: after the audio lesson comes the chapter quiz
        CourseUi.withText(player, "下一节").performClick();
        // After the audio lesson, "下一节" shows a quiz popup; confirming it opens the exam for
        // catalog 2014.
        CourseUi.clickInPopup(R.id.goto_exam_sure);
        CourseExamActivity exam = CourseUi.next(course);
        assertEquals(2014, exam.getIntent().getIntExtra(Constant.CATALOG_ID, 0));
        // "1/2" shows that the quiz has two questions and that the first is on screen.
        TestServer.waitFor(() -> "1/2".equals(CourseUi.text(exam, R.id.course_exam_index)));
        RadioGroup options = exam.findViewById(R.id.course_exam_options);
        options.getChildAt(0).performClick();
        exam.findViewById(R.id.course_exam_next).performClick();
        options.getChildAt(2).performClick();
        // Option 0 on the first question and option 2 on the second give one right answer out of
        // two, as the toast below checks.
        exam.findViewById(R.id.course_exam_submit).performClick();
        TestServer.waitFor(() -> "答对1题,共2题".equals(ShadowToast.getTextOfLatestToast()));

        // CRS-35: an article lesson; after the last chapter there is no next lesson
        CourseUi.clickRow(course, R.id.course_detail_directory_recyclerView, 4);
        DocDetailActivity doc = CourseUi.next(course);
        assertEquals("第二章 教学案例", CourseUi.text(doc, R.id.doc_title));
        CourseUi.withText(player, "下一节").performClick();
        // The toast is checked with no wait because the screen decides that there is no next
        // lesson without a server call.
        assertEquals("该章节播放完毕,没有下一个有效的课程!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLessonQuizAfterAChapterQuizKeepsItsPlace() {
        // 第二章 as a chapter quiz: its popup comes after 1.3's, and 1.3's after it goes back to 1.3
        JsonObject chapter = server.store.find("course_catalogs", "id", "2015");
        // The catalog row is changed before the course opens, so the loaded detail already treats
        // chapter 2015 as a quiz with questions 1 and 2.
        chapter.addProperty("materialId", 0);
        chapter.addProperty("questionIds", "1,2");
        CourseDetailActivity course = CourseUi.open(201);
        course.findViewById(R.id.course_detail_signup_now_rl).performClick();
        TestServer.waitFor(() -> "已报名".equals(CourseUi.text(course, R.id.course_detail_bottom_signup_tv)));
        // The same button is reused on every pass, because it belongs to the player, which stays
        // the same across the loop.
        View next = CourseUi.withText(course.findViewById(R.id.detail_player), "下一节");
        // Trace: i=0 plays row 2, then next gives 2014; i=1 presses next again and gets 2015; i=2
        // replays row 2 and gets 2014 again; i=3 gets 2015.
        int[] quizzes = {2014, 2015, 2014, 2015};
        for (int i = 0; i < quizzes.length; i++) {
            if (i % 2 == 0) {
                CourseUi.clickRow(course, R.id.course_detail_directory_recyclerView, 2);
                CourseUi.started(course, AudioPlayActivity.class);
            }
            next.performClick();
            // A popup must be showing on every pass; if it is not, confirming with clickInPopup
            // would act on an older popup window.
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            CourseUi.clickInPopup(R.id.goto_exam_sure);
            assertEquals(quizzes[i], CourseUi.started(course, CourseExamActivity.class).getIntExtra(Constant.CATALOG_ID, 0));
        }
    }

    @Test
    public void paidLessonAsksToBuyAndMemberCourseToJoin() {
        CourseDetailActivity course = CourseUi.open(202);
        assertEquals("开通会员,即可拥有该课程,点击立即开通!", CourseUi.text(course, R.id.member_msg));
        // The price is shown with one decimal place, as "128.0".
        assertEquals("128.0", CourseUi.text(course, R.id.course_detail_bottom_price));
        // CRS-18: a lesson that needs the course bought
        CourseUi.clickRow(course, R.id.course_detail_directory_recyclerView, 2);
        // Confirming the buy popup opens the order screen and passes the course id 202 as an
        // extra.
        CourseUi.clickInPopup(R.id.course_pay_sure);
        assertEquals(202, CourseUi.started(course, SubmitOrderActivity.class).getIntExtra(Constant.COURSEID, 0));
        // CRS-25: a member course for a non-member opens the membership screen
        course.findViewById(R.id.course_detail_signup_now_rl).performClick();
        CourseUi.started(course, OpenMemberActivity.class);

        // A new screen is opened after switching to a guest, because the saved user id counts for
        // screens opened afterwards.
        login(Constant.USERDEFAULTID);
        CourseDetailActivity guest = CourseUi.open(202);
        guest.findViewById(R.id.course_detail_signup_now_rl).performClick();
        CourseUi.started(guest, LoginActivity.class);
    }

    @Test
    public void memberJoinsMemberCourseWhoseLessonsGoInOrder() {
        // User 2 is one for whom signing up to course 202 succeeds, which the wait on "已报名"
        // confirms.
        login(2);
        CourseDetailActivity course = CourseUi.open(202);
        course.findViewById(R.id.course_detail_signup_now_rl).performClick();
        TestServer.waitFor(() -> "已报名".equals(CourseUi.text(course, R.id.course_detail_bottom_signup_tv)));
        // CRS-17: the second lesson is locked until the first is finished
        CourseUi.clickRow(course, R.id.course_detail_directory_recyclerView, 2);
        TestServer.waitFor(() -> "请先完成上一节的学习".equals(ShadowToast.getTextOfLatestToast()));
        // CRS-19: the first played to its end, 下一节 plays the second
        SampleControlVideo player = course.findViewById(R.id.detail_player);
        CourseUi.clickRow(course, R.id.course_detail_directory_recyclerView, 1);
        TestServer.waitFor(() -> "1.1 教育的概念".equals(title(player)));
        // This acts as if playback reached its end; the next click is made only once the server
        // holds a study record for lesson 2022.
        player.onAutoCompletion();
        TestServer.waitFor(() -> server.store.find("course_study_records", "catalogId", "2022") != null);
        CourseUi.withText(player, "下一节").performClick();
        TestServer.waitFor(() -> "1.2 教育的功能".equals(title(player)));
        // CRS-22: this course's teacher answers questions
        CourseUi.withText(player, "提问").performClick();
        // The question screen receives teacher id 1 as an extra.
        assertEquals(1, CourseUi.started(course, PutQuestionActivity.class).getIntExtra(Constant.TEACHERID_KEY, 0));
        // Joining by membership leaves an order whose payType is MEMBER.
        assertTrue(server.store.find("course_orders", "payType", "MEMBER") != null);
    }
}
