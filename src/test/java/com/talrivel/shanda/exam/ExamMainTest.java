/*
 * Tests the exam tab of the main screen through the Exam helpers, plus the older ExamMainFragment
 * hosted on its own. The stub data gives each user id a case: user 1 has the major 小学语文 with two
 * handed-in records, user 2 a major without knowledge points, user 3 no major, and the default id
 * is a guest. setUp empties the store, and Exam.tab logs in the chosen user and opens the tab.
 * Every later read waits for the server's replies.
 */
package com.talrivel.shanda.exam;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.exam.acticity.ExamBeginAcitivity;
import com.talrivel.shanda.exam.acticity.ExamErrorTestActivity;
import com.talrivel.shanda.exam.acticity.ExamSubjectNewAct;
import com.talrivel.shanda.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.shanda.exam.fragment.ExamMainFragment;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * The exam tab: EXM-1 statistics, EXM-2 major, EXM-3 knowledge-point practice, EXM-4 wrong-question
 * practice.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamMainTest {

    private StubServer server;

    /**
     * Reset so that exam records started by one test do not change another test's counts or record
     * ids.
     */
    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.store.reset();
    }

    @Test
    public void statisticsAndMajorOfTheUser() {
        Fragment tab = Exam.tab(1);
        // Waits for both the paper count and the major, so that the statistics read below have
        // arrived.
        TestServer.waitFor(() -> Exam.text(tab, R.id.exam_paperNum).equals("2") && Exam.text(tab, R.id.major_tv).equals("小学语文"));
        // two handed-in records: 8 questions answered, 4 right, scores 9 and 2
        assertEquals("8", Exam.text(tab, R.id.exam_totalNum));
        // Four right out of eight answered gives 50.0, and scores 9 and 2 average (9 + 2) / 2 =
        // 5.5.
        assertEquals("50.0", Exam.text(tab, R.id.exam_right_percent));
        assertEquals("5.5", Exam.text(tab, R.id.exam_score));
        assertEquals("1", Exam.text(tab, R.id.exam_rank));
    }

    @Test
    public void guestSeesNoMajorAndGoesToLogin() {
        Fragment tab = Exam.tab(Constant.USERDEFAULTID);
        // A guest gets the no-data view and the placeholder major, and tapping the title goes to
        // login rather than to the major picker.
        TestServer.waitFor(() -> tab.getView().findViewById(R.id.nodata_lin).getVisibility() == View.VISIBLE);
        assertEquals("专业", Exam.text(tab, R.id.major_tv));
        Exam.click(tab.getView().findViewById(R.id.exam_title_lin));
        assertEquals("com.talrivel.shanda.activity.LoginActivity", Exam.started(tab.getActivity()).getComponent().getClassName());
    }

    @Test
    public void choosingAMajorReloadsTheTab() {
        Fragment tab = Exam.tab(1);
        // Row 1 of the picker is 小学数学; picking it saves the major and finishes the picker.
        ExamSubjectNewAct picker = Exam.open(tab, "小学语文", R.id.exam_title_lin);
        RecyclerView majors = picker.findViewById(R.id.exam_subject_recyclerView);
        TestServer.waitFor(() -> majors.getAdapter().getItemCount() > 1);
        Exam.row(majors, 1).performClick();
        TestServer.waitFor(picker::isFinishing);
        // the tab reloads when it comes back
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(tab.getActivity());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(tab.getActivity());
        TestServer.waitFor(() -> Exam.text(tab, R.id.major_tv).equals("小学数学"));
    }

    @Test
    public void practiseAKnowledgePoint() {
        Fragment tab = Exam.tab(1);
        RecyclerView tree = tab.getView().findViewById(R.id.rec_List);
        // Two top-level points load, and tapping row 0 opens its two children, so the list grows
        // from 2 to 4 rows.
        TestServer.waitFor(() -> tree.getAdapter().getItemCount() == 2);
        Exam.row(tree, 0).performClick();
        assertEquals(4, tree.getAdapter().getItemCount());
        // While startPointExam fails, the study tap must still take the loading layer down. The
        // next tap, made outside failing, succeeds and starts the exam.
        TestServer.failing("startPointExam", () -> {     // a start that fails ends the loading
            Exam.click(Exam.row(tree, 1).findViewById(R.id.lore_study));
            TestServer.waitFor(() -> Exam.layer(tab.getView()).getVisibility() == View.GONE);
        });
        Exam.click(Exam.row(tree, 1).findViewById(R.id.lore_study));
        // The started intent carries the id of the exam record the server created, which the
        // assertion below looks up in the store.
        Intent exam = Exam.started(tab.getActivity());
        assertEquals(ExamBeginAcitivity.class.getName(), exam.getComponent().getClassName());
        // point 教育的本质 with its two children holds questions 1, 2, 3 and 5
        assertEquals("[1,2,3,5]", server.store.find("exam_records", "id", String.valueOf(exam.getIntExtra(Constant.EXAM_RECORD_ID, -1))).get("questionIds").toString());
    }

    @Test
    public void noKnowledgePointsInTheMajor() {
        Fragment tab = Exam.tab(2);
        // User 2's major has no knowledge points, so the tab shows the empty view with its
        // message.
        TestServer.waitFor(() -> tab.getView().findViewById(R.id.nodata_lin).getVisibility() == View.VISIBLE);
        assertEquals("该专业下暂无知识点数据，小编还在整理中", Exam.text(tab, R.id.empty_message));
    }

    @Test
    public void practiseWrongQuestions() {
        // The wrong-question screen starts the exam and finishes itself, so the test waits for it
        // to finish and then takes the intent it started.
        ExamErrorTestActivity errorTest = Exam.open(Exam.tab(1), "小学语文", R.id.wrong_test);
        TestServer.waitFor(errorTest::isFinishing);
        Intent exam = Exam.started(errorTest);
        assertEquals(ExamBeginAcitivity.class.getName(), exam.getComponent().getClassName());
        int recordId = exam.getIntExtra(Constant.EXAM_RECORD_ID, -1);
        // the wrong answers of the major: questions 2 and 4, then 6 and 7
        assertEquals("[2,4,6,7]", server.store.find("exam_records", "id", String.valueOf(recordId)).get("questionIds").toString());
    }

    @Test
    public void wrongQuestionsNeedAMajor() {
        // Exam.needsMajor runs this as user 3, who has no major.
        Exam.needsMajor(R.id.wrong_test, "需选择专业后进入错题练习");
    }

    @Test
    public void oldExamHomeOpensWithoutAMajor() {
        // EXM-25: no present screen holds the old exam home
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 3);
        // A bare FragmentActivity hosts ExamMainFragment. As user 3 it shows zero papers and the
        // placeholder major, and its exam-time entry opens a history screen with the no-records
        // message.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ExamMainFragment()).commitNow();
        TestServer.waitFor(() -> text(activity, R.id.exam_paperNum).equals("0") && text(activity, R.id.major_tv).equals("专业"));
        Exam.click(activity.findViewById(R.id.exam_time));
        ExamMyHistoryActivity records = Route.next(activity);
        TestServer.waitFor(() -> "没有考试记录,先去做几套题吧!".equals(((TextView) records.findViewById(R.id.state_msg)).getText().toString()));
    }

    /**
     * Reads a text view of an activity, where Exam.text reads one from a fragment's view.
     */
    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
