/*
 * Drives the exam records screen, and the screens reached from it, under Robolectric against a
 * stub server. Most tests start from openRecords, which waits until user 1's three seeded records
 * are listed. They then tap a button in a row and either follow the activity it opens with
 * Route.next or read the started intent with Exam.started. Offline and server failures come from
 * clearing the shadow connectivity info or running calls inside TestServer.failing. Assertions
 * check both the views and what the stub server's store holds afterwards.
 */
package com.talrivel.shanda.exam;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.exam.acticity.ErrorCorrectionActivity;
import com.talrivel.shanda.exam.acticity.ExamAnalysisActivity;
import com.talrivel.shanda.exam.acticity.ExamBeginAcitivity;
import com.talrivel.shanda.exam.acticity.ExamExerciseReportActivity;
import com.talrivel.shanda.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.shanda.exam.acticity.ExamPhotoActivity;
import com.talrivel.shanda.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.shanda.exam.fragment.ExamContentFragment;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Exam records and what follows an exam: EXM-20 to EXM-24 from the records, EXM-14 and EXM-15 in
 * an exam, EXM-17 to EXM-19 from a report.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamRecordTest {

    /**
     * Stub backend shared by every test in this class; its store is what the assertions on saved
     * records and errors read.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Resetting the store before each test keeps data written by earlier tests out of the
        // later ones. That data includes the copied records, saved answers, error reports and
        // retake records.
        server.store.reset();
    }

    /**
     * The records of user 1 (major 小学语文) from the exam tab: 3 我的组卷, 2 教育的本质练习, 1 the 2017 paper.
     */
    private ExamMyHistoryActivity openRecords() {
        // Later tests index rows 0 to 2 and expect these exact names and scores, so this waits for
        // the full first load of three rows before returning.
        ExamMyHistoryActivity records = Exam.open(Exam.tab(1), "小学语文", R.id.exam_time);
        RecyclerView list = records.findViewById(R.id.exam_history_recyclerView);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        return records;
    }

    /**
     * Looks the list up again on each call rather than caching it, so callers always get the view
     * from the current layout.
     */
    private static RecyclerView list(ExamMyHistoryActivity records) {
        return records.findViewById(R.id.exam_history_recyclerView);
    }

    /**
     * Row is an adapter position; Exam.row turns it into the row view whose name label is read.
     */
    private static String name(ExamMyHistoryActivity records, int row) {
        return ((TextView) Exam.row(list(records), row).findViewById(R.id.history_exam_name)).getText().toString();
    }

    @Test
    public void browseAndFilterRecords() {
        ExamMyHistoryActivity records = openRecords();
        assertEquals("我的组卷", name(records, 0));
        // Row 2 is the oldest record, the 2017 paper, and its result line is built from both its
        // score and its accuracy.
        assertEquals("得分 9.0  正确率 60.0%", ((TextView) Exam.row(list(records), 2).findViewById(R.id.history_exam_result)).getText().toString());
        Exam.shorten(list(records));
        ((BGARefreshLayout) records.findViewById(R.id.exam_history_refresh)).beginRefreshing();
        list(records).scrollBy(0, 1000);                     // scrolled while a pull to refresh reloads
        // After a refresh that overlapped a scroll, the list must settle back to exactly the three
        // records rather than duplicate or drop rows.
        TestServer.waitFor(() -> list(records).getAdapter().getItemCount() == 3);
        Exam.click(records.findViewById(R.id.exam_history_type_layout));
        // The type popup is read from the activity's examTypePop field. Tapping its past-paper
        // entry filters the list to one record and relabels the type header.
        Exam.click(((razerdp.basepopup.BasePopupWindow) Exam.field(records, "examTypePop")).findViewById(R.id.type_real));
        TestServer.waitFor(() -> list(records).getAdapter().getItemCount() == 1);
        assertEquals("历年真题", ((TextView) records.findViewById(R.id.exam_history_type_tv)).getText().toString());
    }

    @Test
    public void aPageThatFailsOfflineLoadsOnTheNextPull() {
        // Record 1 is the template; each deep copy differs only in its id, so every copy matches
        // the same user and major.
        JsonObject first = server.store.find("exam_records", "id", "1");
        for (int id = 100; id < 110; id++) {                 // 13 records of the major: two pages
            JsonObject copy = first.deepCopy();
            copy.addProperty("id", id);
            server.store.table("exam_records").add(copy);
        }
        ExamMyHistoryActivity records = Exam.open(Exam.tab(1), "小学语文", R.id.exam_time);
        // Ids 100 to 109 add ten copies to the three seeded records, making 13. The first load
        // stops at 10, so a second page of 3 remains.
        TestServer.waitFor(() -> list(records).getAdapter().getItemCount() == 10);
        BGARefreshLayout refresh = records.findViewById(R.id.exam_history_refresh);
        ConnectivityManager network = (ConnectivityManager) records.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network info the app sees itself offline. The original info is kept so it
        // can be put back at the next step.
        shadowOf(network).setActiveNetworkInfo(null);
        TestServer.failing("getExamHistory", () -> {
            refresh.beginLoadingMore();
            // The load-more attempt must end before the toast is checked, so the block waits for
            // the refresh layout to report it has loaded.
            ExamPaperTest.loaded(refresh);
        });
        assertEquals("没有网络连接,请检查网络!", ShadowToast.getTextOfLatestToast());
        // Restoring the saved network info lets the next load-more reach the server; the count
        // reaching 13 shows the failed page was not skipped.
        shadowOf(network).setActiveNetworkInfo(online);
        refresh.beginLoadingMore();
        TestServer.waitFor(() -> list(records).getAdapter().getItemCount() == 13);
        // a server failure online shows the retry layer; tapping it loads the records again
        View layer = Exam.layer(records.getWindow().getDecorView());
        TestServer.failing("getExamHistory", () -> {
            refresh.beginRefreshing();
            TestServer.waitFor(() -> layer.getVisibility() == View.VISIBLE
                    && records.getString(R.string.state_retry).equals(((TextView) layer.findViewById(R.id.state_msg)).getText().toString()));
        });
        Exam.click(layer);
        // A refresh reloads from the first page, so after the retry the list holds 10 rows, not
        // the 13 it had before.
        TestServer.waitFor(() -> layer.getVisibility() != View.VISIBLE && list(records).getAdapter().getItemCount() == 10);
    }

    @Test
    public void recordsNeedAMajor() {
        Exam.needsMajor(R.id.exam_time, "需选择专业后进入历史学习");
    }

    @Test
    public void continueAnExamReportAnErrorAndZoomItsPicture() {
        ExamMyHistoryActivity records = openRecords();
        // Row 1 is the unfinished 教育的本质练习 record, which offers a continue button.
        Exam.row(list(records), 1).findViewById(R.id.history_continue).performClick();
        ExamBeginAcitivity exam = Route.next(records);
        ViewPager pager = exam.findViewById(R.id.exam_begin_pager);
        TestServer.waitFor(() -> pager.getAdapter() != null);
        // the saved answer of question 1 is back; question 2 is answered now and saved
        ExamContentFragment first = Exam.page(exam, pager, 1);
        // 0xff3e83e5 is the opaque form of the colour #3e83e5. That is the colour ExamTakeTest
        // checks on a chosen option, so this shows the saved answer was restored.
        assertEquals(0xff3e83e5, ((TextView) Exam.row(first.getView().findViewById(R.id.exam_option_recyclerView), 0)).getCurrentTextColor());
        Exam.choose(Exam.page(exam, pager, 2), 1);
        // Answering question 2 must reach the store on its own, keyed by question number under
        // record 2's answers, without a hand-in.
        TestServer.waitFor(() -> server.store.find("exam_records", "id", "2").getAsJsonObject("answers").has("2"));

        // EXM-15: the picture of question 1
        Exam.page(exam, pager, 1).getView().findViewById(R.id.exam_question_content_tv).performClick();
        ExamPhotoActivity photo = Route.next(exam);
        assertEquals(1, ((ViewPager) photo.findViewById(R.id.photo_pager)).getAdapter().getCount());

        // EXM-14: 纠错 of question 1
        exam.findViewById(R.id.exam_begin_error).performClick();
        ErrorCorrectionActivity report = Route.next(exam);
        report.findViewById(R.id.error_submit).performClick();
        assertEquals("请填写纠错内容", ShadowToast.getTextOfLatestToast());
        // Submitting before a type and text are set only toasts. After choosing the answer type,
        // the stored report carries type "2" for question 1.
        report.findViewById(R.id.error_type_answer).performClick();
        ((EditText) report.findViewById(R.id.error_content)).setText("选项A表述不完整");
        report.findViewById(R.id.error_submit).performClick();
        TestServer.waitFor(report::isFinishing);
        JsonObject saved = server.store.table("exam_errors").get(0).getAsJsonObject();
        assertEquals("2", saved.get("type").getAsString());
        assertEquals(1, saved.get("questionId").getAsInt());
    }

    @Test
    public void retakeFromTheRecords() {
        ExamMyHistoryActivity records = openRecords();
        // Row 2 is the 2017 paper; its again button starts the exam directly, so the intent is
        // checked instead of a created activity.
        Exam.row(list(records), 2).findViewById(R.id.history_again).performClick();
        Intent exam = Exam.started(records);
        assertEquals(ExamBeginAcitivity.class.getName(), exam.getComponent().getClassName());
        // The record id comes from the intent extra. A missing extra gives -1, which would find no
        // record and fail the next assertion.
        JsonObject again = server.store.find("exam_records", "id", String.valueOf(exam.getIntExtra(Constant.EXAM_RECORD_ID, -1)));
        assertEquals("[1,2,3,4,5]", again.get("questionIds").toString());
        // Status 0 marks the retake's record as not yet handed in, unlike the record it was
        // started from.
        assertEquals(0, again.get("status").getAsInt());
    }

    @Test
    public void analysisOfAnOldExam() {
        ExamMyHistoryActivity records = openRecords();
        Exam.row(list(records), 2).findViewById(R.id.history_analysis).performClick();
        ExamAnalysisActivity analysis = Route.next(records);
        ViewPager pager = analysis.findViewById(R.id.exam_analysis_pager);
        TestServer.waitFor(() -> pager.getAdapter() != null);
        ExamContentFragment second = Exam.page(analysis, pager, 2);
        // Page 2 of the 2017 paper shows the stored answer A beside the key B.
        assertEquals("A", ((TextView) second.getView().findViewById(R.id.exam_your_answer)).getText().toString());
        assertEquals("B", ((TextView) second.getView().findViewById(R.id.exam_right_answer)).getText().toString());
    }

    @Test
    public void selfScoreASubjectiveAnswer() {
        ExamMyHistoryActivity records = openRecords();
        // Row 0 is 我的组卷, which has a self-evaluation button leading to the analysis screen in
        // scoring mode.
        Exam.row(list(records), 0).findViewById(R.id.history_eval).performClick();
        ExamAnalysisActivity eval = Route.next(records);
        ViewPager pager = eval.findViewById(R.id.exam_analysis_pager);
        TestServer.waitFor(() -> pager.getAdapter() != null);
        ((EditText) Exam.page(eval, pager, 3).getView().findViewById(R.id.exam_answer_edit)).setText("8");
        eval.findViewById(R.id.exam_analysis_finish).performClick();
        ExamExerciseReportActivity report = Route.next(eval);
        // The extra tells the report it was reached from an analysis, and the record's status
        // becomes 2 once scoring is finished.
        assertTrue(report.getIntent().getBooleanExtra(Constant.ANALYSIS_TO_REPORT, false));
        JsonObject record = server.store.find("exam_records", "id", "3");
        assertEquals(2, record.get("status").getAsInt());
        // 2 for the true/false question and the 8 of the self score
        TestServer.waitFor(() -> "10.0".equals(((TextView) report.findViewById(R.id.exam_report_user_score)).getText().toString()));
    }

    @Test
    public void fromAReportToAnAnalysisARetakeAndMorePapers() {
        // a report that does not load (record 2 is not handed in) takes no action; no route opens one
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
        ExamExerciseReportActivity notLoaded = Robolectric.buildActivity(ExamExerciseReportActivity.class, new Intent()
                .putExtra(Constant.EXAM_RECORD_ID, 2).putExtra(Constant.EXAM_TYPE_KEY, 2)).setup().get();
        TestServer.waitFor(() -> true);
        // Record 2 is not handed in, so its report never loads and the again button only toasts.
        Exam.click(notLoaded.findViewById(R.id.exam_report_again));
        assertEquals("报告正在加载中...", ShadowToast.getTextOfLatestToast());
        // the 2017 paper again from the records, handed in with question 1 right (2 points)
        ExamMyHistoryActivity records = openRecords();
        Exam.row(list(records), 2).findViewById(R.id.history_again).performClick();
        ExamBeginAcitivity exam = Route.next(records);
        ViewPager pager = exam.findViewById(R.id.exam_begin_pager);
        TestServer.waitFor(() -> pager.getAdapter() != null);
        Exam.choose(Exam.page(exam, pager, 1), 0);
        Exam.click(exam.findViewById(R.id.exam_begin_submit));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ExamExerciseReportActivity report = Route.next(exam);
        TestServer.waitFor(() -> "2.0".equals(((TextView) report.findViewById(R.id.exam_report_percent)).getText().toString()));
        // EXM-17: the fourth cell
        Exam.row(report.findViewById(R.id.gridView), 3).performClick();
        Intent analysis = Exam.started(report);
        assertEquals(ExamAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        // Row index 3 is the fourth cell, and the analysis intent carries 4 as the question index.
        assertEquals(4, analysis.getIntExtra(Constant.EXAM_QUESTION_INDEX, 0));
        // EXM-18
        Exam.click(report.findViewById(R.id.exam_report_again));
        assertEquals(ExamBeginAcitivity.class.getName(), Exam.started(report).getComponent().getClassName());
        // EXM-19: a past paper leads back to the past papers of the major
        Exam.click(report.findViewById(R.id.exam_report_fifteen));
        ExamRealTopicTestActivity papers = Route.next(report);
        RecyclerView papersList = papers.findViewById(R.id.real_topic_recyclerView);
        TestServer.waitFor(() -> papersList.getAdapter().getItemCount() == 3);
        // Opening the past papers also finishes the report, so going back does not return to it.
        assertTrue(report.isFinishing());
    }
}
