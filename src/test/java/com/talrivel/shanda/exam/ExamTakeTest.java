/*
 * Checks free paper composition and taking an exam under Robolectric against a stub server reset
 * before each test. step1 opens step 1 for user 1 and waits until the course name loads.
 * composeAndStart then fills in a name and a time, picks the no-limits source and follows the
 * route to the exam. Tests read the composed record back from the store through the record id in
 * the started intent. Other tests cover step 2's type counts, the reuse-last-rules popup, a major
 * without courses, and answering every question type before checking the report's totals.
 */
package com.talrivel.shanda.exam;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.exam.acticity.ExamBeginAcitivity;
import com.talrivel.shanda.exam.acticity.ExamExerciseReportActivity;
import com.talrivel.shanda.exam.acticity.ExamFreeTestPaperActivity;
import com.talrivel.shanda.exam.acticity.ExamFreeTestPaperNextActivity;
import com.talrivel.shanda.exam.fragment.ExamContentFragment;
import com.talrivel.shanda.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import razerdp.basepopup.BasePopupWindow;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * EXM-10 compose a paper (EXM-12: not for a major without courses), EXM-13 take it and hand it
 * in, EXM-16 its report.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTakeTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.store.reset();
    }

    /**
     * Step 1 of 自由组卷 from the exam tab of user 1, its courses loaded.
     */
    private static ExamFreeTestPaperActivity step1() {
        ExamFreeTestPaperActivity step1 = Exam.open(Exam.tab(1), "小学语文", R.id.free_group);
        // The course label is filled in asynchronously, so later clicks wait for it; they depend
        // on the course being known.
        TestServer.waitFor(() -> "教育综合知识".equals(((TextView) step1.findViewById(R.id.user_program_name)).getText().toString()));
        return step1;
    }

    /**
     * The free paper of all the questions of 教育综合知识, 30 minutes, from step 1.
     */
    private ExamBeginAcitivity composeAndStart() {
        ExamFreeTestPaperActivity step1 = step1();
        ((EditText) step1.findViewById(R.id.free_exam_name)).setText("期中自测");
        ((EditText) step1.findViewById(R.id.free_exam_time)).setText("30");
        // from_nothing_ll is the source that takes every question of the course, giving seven
        // question ids in composeAPaperWithoutLimits.
        Exam.click(step1.findViewById(R.id.from_nothing_ll));
        Exam.click(step1.findViewById(R.id.freedom_next_step));
        return Route.next(step1);
    }

    @Test
    public void composeAPaperWithoutLimits() {
        ExamBeginAcitivity exam = composeAndStart();
        JsonObject record = server.store.find("exam_records", "id", String.valueOf(exam.getIntent().getIntExtra(Constant.EXAM_RECORD_ID, -1)));
        assertEquals("[1,2,3,4,5,6,7]", record.get("questionIds").toString());
        assertEquals("期中自测", record.get("examName").getAsString());
        // The time typed as "30" is stored as the integer 30, and the exam screen shows it as
        // 30:00.
        assertEquals(30, record.get("answerTime").getAsInt());
    }

    @Test
    public void aPaperNeedsAName() {
        ExamFreeTestPaperActivity step1 = step1();
        // With an empty name the next step stops at a toast before any request is made.
        Exam.click(step1.findViewById(R.id.freedom_next_step));
        assertEquals("试卷名称不能为空!", ShadowToast.getTextOfLatestToast());
        // named, a paper that the server fails to compose leaves step 1 as it was, not loading
        ((EditText) step1.findViewById(R.id.free_exam_name)).setText("期中自测");
        ((EditText) step1.findViewById(R.id.free_exam_time)).setText("30");
        Exam.click(step1.findViewById(R.id.from_nothing_ll));
        TestServer.failing("startExamFreeCustom", () -> {
            Exam.click(step1.findViewById(R.id.freedom_next_step));
            // When startExamFreeCustom fails, the loading layer must end up GONE, so step 1 is
            // left usable rather than stuck loading.
            TestServer.waitFor(() -> Exam.layer(step1.getWindow().getDecorView()).getVisibility() == View.GONE);
        });
    }

    @Test
    public void aMajorWithoutCoursesStaysOnStep1() {
        // EXM-12: user 3 takes 中学英语, which has no exam courses
        server.store.find("users", "id", "3").addProperty("subjectIds", "13");
        ExamFreeTestPaperActivity step1 = Exam.open(Exam.tab(3), "中学英语", R.id.free_group);
        TestServer.waitFor(() -> "该专业下没有课程".equals(((TextView) step1.findViewById(R.id.user_program_name)).getText().toString()));
        ((EditText) step1.findViewById(R.id.free_exam_name)).setText("英语自测");
        ((EditText) step1.findViewById(R.id.free_exam_time)).setText("10");
        Exam.click(step1.findViewById(R.id.question_type_random_ll));
        Exam.click(step1.findViewById(R.id.freedom_next_step));
        assertEquals("该专业下没有课程", ShadowToast.getTextOfLatestToast());
        // Besides the toast, no activity was started from step 1.
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    @Test
    public void takeTheExamAndSeeTheReport() {
        ExamBeginAcitivity exam = composeAndStart();
        ViewPager pager = exam.findViewById(R.id.exam_begin_pager);
        TestServer.waitFor(() -> pager.getAdapter() != null);
        assertEquals("30:00", ((TextView) exam.findViewById(R.id.exam_begin_time)).getText().toString());
        Exam.choose(Exam.page(exam, pager, 1), 0);           // 单选 A: right
        Exam.choose(Exam.page(exam, pager, 2), 0);           // 单选 A: wrong, the key is B
        ExamContentFragment multi = Exam.page(exam, pager, 3);
        Exam.choose(multi, 0);
        Exam.choose(multi, 1);
        RecyclerView blanks = Exam.page(exam, pager, 5).getView().findViewById(R.id.exam_option_recyclerView);
        ((EditText) Exam.row(blanks, 0)).setText("学记");
        // Moving to page 7 takes the first pages out of the pager's retained range, so reading
        // page 1 again rebuilds its fragment.
        Exam.page(exam, pager, 7);
        // pages rebuilt after leaving the pager's range keep their answers
        RecyclerView options = Exam.page(exam, pager, 1).getView().findViewById(R.id.exam_option_recyclerView);
        assertEquals(Color.parseColor("#3e83e5"), ((TextView) Exam.row(options, 0).findViewById(R.id.exam_option_text)).getCurrentTextColor());
        // Adding option 2 to the A and B already chosen on question 3 makes the answer A, B, C.
        Exam.choose(Exam.page(exam, pager, 3), 2);           // 多选 A,B,C: right
        Exam.choose(Exam.page(exam, pager, 4), 0);           // 判断 正确: right
        blanks = Exam.page(exam, pager, 5).getView().findViewById(R.id.exam_option_recyclerView);
        assertEquals("学记", ((EditText) Exam.row(blanks, 0)).getText().toString());
        ((EditText) Exam.row(blanks, 1)).setText("礼记");    // 填空: right
        RecyclerView subs = Exam.page(exam, pager, 6).getView().findViewById(R.id.exam_sub_question_recyclerview);
        ((LinearLayout) Exam.row(subs, 0).findViewById(R.id.exam_sub_options)).getChildAt(0).performClick();
        ((LinearLayout) Exam.row(subs, 1).findViewById(R.id.exam_sub_options)).getChildAt(1).performClick();  // 材料题 A, B: right
        ((EditText) Exam.page(exam, pager, 7).getView().findViewById(R.id.exam_answer_edit)).setText("导向、调控、评价");
        // the answer card jumps back to question 2
        exam.findViewById(R.id.exam_begin_card).performClick();
        RecyclerView card = exam.findViewById(R.id.exam_begin_card_list);
        // Row 0 of the card is a type header: tapping it leaves the card visible and the pager
        // where it was.
        Exam.row(card, 0).performClick();                    // a type's header: nothing happens
        assertEquals(View.VISIBLE, card.getVisibility());
        Exam.row(card, 2).performClick();
        // Pager items count from 0, so item 1 is question 2, the one behind card row 2.
        assertEquals(1, pager.getCurrentItem());

        Exam.click(exam.findViewById(R.id.exam_begin_submit));
        ExamExerciseReportActivity report = Route.next(exam);
        // Questions 1, 3, 4, 5 and 6 are right, giving 5; question 2 is wrong and question 7 is
        // subjective.
        TestServer.waitFor(() -> "5".equals(((TextView) report.findViewById(R.id.exam_report_right_count)).getText().toString()));
        // Five right out of seven questions gives 5/7 ≈ 71.43%, shown to one decimal as 71.4.
        assertEquals("71.4", ((TextView) report.findViewById(R.id.exam_report_percent)).getText().toString());
        assertEquals("15.0", ((TextView) report.findViewById(R.id.exam_report_user_score)).getText().toString());
        assertEquals(7, ((RecyclerView) report.findViewById(R.id.gridView)).getAdapter().getItemCount());
        assertEquals(true, exam.isFinishing());
    }

    @Test
    public void reuseTheLastRules() {
        Fragment tab = Exam.tab(1);
        // Waits until the tab shows a paper count of 2 before opening step 1, which then shows the
        // last-rules popup by itself.
        TestServer.waitFor(() -> "2".equals(Exam.text(tab, R.id.exam_paperNum)));
        ExamFreeTestPaperActivity step1 = Exam.open(tab, "小学语文", R.id.free_group);
        BasePopupWindow rules = Exam.field(step1, "groupExamRecordPop");
        TestServer.waitFor(rules::isShowing);
        // Accepting the popup starts the exam at once with the last paper's name and all seven
        // questions, skipping step 1's form.
        rules.findViewById(R.id.group_record_ok).performClick();
        Intent exam = Exam.started(step1);
        JsonObject record = server.store.find("exam_records", "id", String.valueOf(exam.getIntExtra(Constant.EXAM_RECORD_ID, -1)));
        assertEquals("我的组卷", record.get("examName").getAsString());
        assertEquals("[1,2,3,4,5,6,7]", record.get("questionIds").toString());
    }

    @Test
    public void setQuestionTypesAndCounts() {
        ExamFreeTestPaperActivity step1 = step1();
        ((EditText) step1.findViewById(R.id.free_exam_name)).setText("单选专练");
        ((EditText) step1.findViewById(R.id.free_exam_time)).setText("10");
        Exam.click(step1.findViewById(R.id.question_custom_ll));
        Exam.click(step1.findViewById(R.id.freedom_next_step));
        ExamFreeTestPaperNextActivity step2 = Route.next(step1);
        RecyclerView types = step2.findViewById(R.id.free_exam_RecyclerView);
        // Step 2 lists six question types. Starting with every count empty is refused with a
        // toast.
        TestServer.waitFor(() -> types.getAdapter().getItemCount() == 6);
        Exam.click(step2.findViewById(R.id.freedom_begin_exam));
        assertEquals("题型与题量必须选择设置一种!", ShadowToast.getTextOfLatestToast());
        ((EditText) Exam.row(types, 0).findViewById(R.id.free_type_number)).setText("2");
        Exam.click(step2.findViewById(R.id.freedom_begin_exam));
        // A count of 2 for the first type is enough to start the exam.
        Intent exam = Exam.started(step2);
        // the source stays 从错题中出题: of the single choices only question 2 was answered wrong
        assertEquals("[2]", server.store.find("exam_records", "id", String.valueOf(exam.getIntExtra(Constant.EXAM_RECORD_ID, -1))).get("questionIds").toString());
        // Starting the exam from step 2 also finishes step 1.
        assertTrue(step1.isFinishing());
    }
}
