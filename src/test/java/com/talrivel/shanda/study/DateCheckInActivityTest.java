/*
 * Checks the check-in calendar for user 2. The test adds one check-in record for another day of
 * the current month to the store, opens the screen, and finds day cells by their shown text with
 * cell(). It then checks in twice and counts the user's records in the store after each try, which
 * shows the second try is refused.
 */
package com.talrivel.shanda.study;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrivel.shanda.R;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.DateCheckInActivity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * STU-8: the month calendar marks the user's check-in days, today reads "今", and checking in
 * twice on one day is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DateCheckInActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.store.reset();
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 2);
    }

    @Test
    public void checkInMarksDaysAndRefusesASecondCheckIn() {
        LocalDate today = LocalDate.now();
        // otherDay is 1 unless today is the 1st, then 2, so it is never today, whose cell reads 今.
        // On the 15th, for example, otherDay is 1.
        int otherDay = today.getDayOfMonth() == 1 ? 2 : 1;
        JsonObject record = new JsonObject();
        record.addProperty("userId", 2);
        record.addProperty("year", today.getYear());
        record.addProperty("month", today.getMonthValue());
        record.addProperty("day", otherDay);
        // The record carries this year and month, so the marked day falls in the month the
        // calendar shows.
        server.store.table("study_checkins").add(record);

        DateCheckInActivity activity = StudyNewFragmentTest.tap(R.id.public_title_checkIn);
        ViewGroup calendar = activity.findViewById(R.id.check_in_calendar);
        TestServer.waitFor(() -> cell(calendar, String.valueOf(otherDay)) != null
                && cell(calendar, String.valueOf(otherDay)).findViewById(R.id.maker).getVisibility() == View.VISIBLE);
        assertTrue(cell(calendar, "今") != null);
        // A day near otherDay without a record must stay unmarked: day 3 when otherDay is 1, day 4
        // when it is 2.
        assertEquals(View.GONE, cell(calendar, String.valueOf(otherDay == 1 ? 3 : 4)).findViewById(R.id.maker).getVisibility());

        activity.findViewById(R.id.check_in_btn).performClick();
        TestServer.waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        // Two records: the seeded one plus today's new check-in.
        assertEquals(2, server.store.where("study_checkins", "userId", "2").size());
        activity.findViewById(R.id.check_in_btn).performClick();
        TestServer.waitFor(() -> "今天已签到".equals(ShadowToast.getTextOfLatestToast()));
        // Still two after the second click: the refusal added nothing to the store.
        assertEquals(2, server.store.where("study_checkins", "userId", "2").size());
    }

    /** The day cell of this month whose text is this. */
    private static View cell(ViewGroup calendar, String text) {
        // Cells of the previous month come before the first cell reading 1, so matching starts
        // only there. The |= keeps inMonth true from that cell on.
        boolean inMonth = false;
        for (int r = 0; r < calendar.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                String shown = ((TextView) row.getChildAt(c).findViewById(R.id.date)).getText().toString();
                inMonth |= "1".equals(shown);
                if (inMonth && text.equals(shown)) {
                    return row.getChildAt(c);
                }
            }
        }
        // Null when no cell from the 1st on has the text; the waitFor condition above checks for
        // null before using the cell.
        return null;
    }
}
