/*
 * Exercises the teacher screens against the stub server: the teacher lists, an expert's page, a
 * free and a paid question, a guest's ask, and the choose-lesson fragment. setUp empties the store
 * and logs in user 1, and tearDown ends the screens built through CourseUi. askRow returns only
 * the intent that a row's ask button started, so each test decides whether to build the next
 * screen. Because askRow consumes that intent, repeated calls each see the newest one.
 */
package com.talrivel.shanda.course;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.shanda.fragment.ChooseLessonFragment;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.ExpertDetailActivity;
import com.talrivel.shanda.activity.LoginActivity;
import com.talrivel.shanda.activity.PutQuestionActivity;
import com.talrivel.shanda.activity.SubmitOrderActivity;
import com.talrivel.shanda.activity.TeacherActivity;
import com.talrivel.shanda.activity.TeacherListAct;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CRS-41 to CRS-45: the teachers, an expert's page, asking an expert (free or paid), the
 * choose-lesson tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.store.reset();
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
    }

    @After
    public void tearDown() {
        CourseUi.closeAll();
    }

    /**
     * CourseUi.row lays the list out so that the row's view holder exists before its ask button is
     * tapped; the result is null if nothing was started.
     */
    private static Intent askRow(android.app.Activity activity, int position) {
        CourseUi.row(activity.findViewById(R.id.chexper_rec), position).findViewById(R.id.exper_ask).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void teachersAreListedAndAsked() {
        // unreached screens (CRS-41 to CRS-45): no present code starts them
        TeacherActivity teachers = CourseUi.start(TeacherActivity.class);
        // Three teachers come from the stub data, and this screen is only checked to load them.
        TestServer.waitFor(() -> CourseUi.rowsOf(teachers, R.id.chexper_rec) == 3);

        TeacherListAct list = CourseUi.start(TeacherListAct.class);
        TestServer.waitFor(() -> CourseUi.rowsOf(list, R.id.chexper_rec) == 3);
        assertEquals("业内名师", CourseUi.text(list, R.id.toolbar_public_title));
        // CRS-43: a row opens the expert
        CourseUi.clickRow(list, R.id.chexper_rec, 0);
        ExpertDetailActivity expert = Route.next(list);
        assertEquals("陈老师", CourseUi.text(expert, R.id.expert_name));
        // CRS-44: a teacher who does not answer opens his page; one who does takes the question
        assertEquals(ExpertDetailActivity.class.getName(), askRow(list, 2).getComponent().getClassName());
        Intent toAsk = askRow(list, 0);
        assertEquals(1, toAsk.getIntExtra(Constant.TEACHERID_KEY, 0));

        // The form is built from that intent, as nothing starts it here. Its classification comes
        // from the server for teacher 1 and shows before the question is typed.
        PutQuestionActivity ask = Robolectric.buildActivity(PutQuestionActivity.class, toAsk).setup().get();
        TestServer.waitFor(() -> "教育综合".equals(CourseUi.text(ask, R.id.put_question_classification)));
        ((EditText) ask.findViewById(R.id.put_question_describe)).setText("如何写教学目标?");
        ask.findViewById(R.id.put_question_btn).performClick();
        TestServer.waitFor(() -> "提问成功!".equals(ShadowToast.getTextOfLatestToast()));
        // A free question is saved at once, and the form finishes.
        assertTrue(ask.isFinishing());

        // Setting the default id makes the user a guest. A fresh list is started so that asking is
        // tried as a guest, and it goes to login.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        TeacherListAct guest = CourseUi.start(TeacherListAct.class);
        TestServer.waitFor(() -> CourseUi.rowsOf(guest, R.id.chexper_rec) == 3);
        assertEquals(LoginActivity.class.getName(), askRow(guest, 0).getComponent().getClassName());
    }

    @Test
    public void chooseLessonTabsShowRecommendedCoursesAndSubjects() {
        // A bare AppCompatActivity hosts the fragment, and commitNow attaches it at once so its
        // views exist. The wait lasts until both the recommended list and the subject tree have
        // more than one entry.
        AppCompatActivity host = CourseUi.start(AppCompatActivity.class);
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ChooseLessonFragment.getInstance()).commitNow();
        TestServer.waitFor(() -> host.findViewById(R.id.chooselesson_recommend_rec) != null
                && CourseUi.rowsOf(host, R.id.chooselesson_recommend_rec) > 1
                && ((LinearLayout) host.findViewById(R.id.chooselesson_classification_tree)).getChildCount() > 1);
        LinearLayout tree = host.findViewById(R.id.chooselesson_classification_tree);
        assertEquals("教师招聘", ((TextView) tree.getChildAt(0)).getText().toString());
    }

    @Test
    public void paidTeacherQuestionGoesToAnUnpaidOrder() {
        // Row 1 is a teacher who charges. Submitting the question opens an order form at 20.0
        // named after the question, while the stored question keeps status 0.
        TeacherListAct list = CourseUi.start(TeacherListAct.class);
        TestServer.waitFor(() -> CourseUi.rowsOf(list, R.id.chexper_rec) == 3);
        PutQuestionActivity ask = Robolectric.buildActivity(PutQuestionActivity.class, askRow(list, 1)).setup().get();
        TestServer.waitFor(() -> "小学语文".equals(CourseUi.text(ask, R.id.put_question_classification)));
        ((EditText) ask.findViewById(R.id.put_question_describe)).setText("作文怎么教?");
        ask.findViewById(R.id.put_question_btn).performClick();
        SubmitOrderActivity order = Route.next(ask);
        TestServer.waitFor(() -> "20.0".equals(CourseUi.text(order, R.id.commodity_price_2)));
        assertEquals("作文怎么教?", CourseUi.text(order, R.id.commodity_name));
        assertEquals(0, server.store.find("course_questions", "content", "作文怎么教?").get("status").getAsInt());
    }
}
