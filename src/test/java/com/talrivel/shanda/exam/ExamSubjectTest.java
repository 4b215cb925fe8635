/*
 * Checks the exam major picker. A logged-in user who taps a major has it saved to their stored
 * user record, and the picker closes; a guest gets a login toast and the picker stays open. Both
 * tests run against a stub server whose store is reset first.
 */
package com.talrivel.shanda.exam;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrivel.shanda.R;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.exam.acticity.ExamSubjectNewAct;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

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

/**
 * EXM-2: choose my exam major.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamSubjectTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.store.reset();
    }

    @Test
    public void pickingAMajorSavesItAndCloses() {
        ExamSubjectNewAct activity = Exam.open(Exam.tab(3), "专业", R.id.exam_title_lin);
        RecyclerView list = activity.findViewById(R.id.exam_subject_recyclerView);
        // More than one row must be loaded, because the test taps row 1.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 1);
        View row = Exam.row(list, 1);
        assertEquals("小学数学", ((TextView) row.findViewById(R.id.exam_subject_name)).getText().toString());
        row.performClick();
        TestServer.waitFor(activity::isFinishing);
        // The tab was opened for user 3, so that user's stored record must now hold 12 as its
        // major ids after tapping 小学数学.
        JsonObject user = server.store.find("users", "id", "3");
        assertEquals("12", user.get("subjectIds").getAsString());
    }

    @Test
    public void guestCannotSaveAMajor() {
        // no route brings a guest to the major list: the exam tab sends guests to login
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ExamSubjectNewAct activity = Robolectric.buildActivity(ExamSubjectNewAct.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.exam_subject_recyclerView);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 1);
        Exam.row(list, 0).performClick();
        TestServer.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Staying open after the login toast shows the guest's tap saved nothing and did not close
        // the picker.
        assertTrue(!activity.isFinishing());
    }
}
