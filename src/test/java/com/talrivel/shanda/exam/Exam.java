package com.talrivel.shanda.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.MainActivity;
import com.talrivel.shanda.exam.acticity.ExamSubjectNewAct;
import com.talrivel.shanda.exam.fragment.ExamContentFragment;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Small steps shared by the exam tests.
 */
final class Exam {

    private Exam() {
    }

    /**
     * Logs the user in (Constant.USERDEFAULTID: out) and goes from the launcher to the exam tab. The
     * storage prompt that home starts is dropped, as Route.next takes the newest started screen.
     */
    static Fragment tab(int userId) {
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, userId);
        MainActivity main = Route.home();
        shadowOf(main).clearNextStartedActivities();
        return Route.tab(main, R.id.main_four_lin);
    }

    static String text(Fragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    /** Once the tab shows the major, taps one of its entries and builds the screen it opens. */
    static <T extends Activity> T open(Fragment tab, String major, int entryId) {
        TestServer.waitFor(() -> major.equals(text(tab, R.id.major_tv)));
        click(tab.getView().findViewById(entryId));
        return Route.next(tab.getActivity());
    }

    /** User 3 has no major: the entry says so and opens the major picker. */
    static void needsMajor(int entryId, String toast) {
        Fragment tab = tab(3);
        TestServer.waitFor(() -> "专业".equals(text(tab, R.id.major_tv)));
        click(tab.getView().findViewById(entryId));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(ExamSubjectNewAct.class.getName(), started(tab.getActivity()).getComponent().getClassName());
    }

    /** Waits until the activity starts another one and returns its intent. */
    static Intent started(Activity activity) {
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Lays the list out tall enough for every row and returns the row view at position.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out a hundred pixels tall, so that a scroll binds rows that were off screen. */
    static void shorten(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100);
    }

    static void click(View view) {
        Route.click(view);
    }

    /**
     * Turns the exam (or analysis) pager to the question numbered index (1-based) and returns its page.
     */
    static ExamContentFragment page(FragmentActivity activity, ViewPager pager, int index) {
        pager.setCurrentItem(index - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExamContentFragment && fragment.getArguments().getInt("index") == index) {
                return (ExamContentFragment) fragment;
            }
        }
        throw new AssertionError("no page " + index);
    }

    /**
     * Taps option row k of a choice question on the page.
     */
    static void choose(ExamContentFragment page, int k) {
        row((RecyclerView) page.getView().findViewById(R.id.exam_option_recyclerView), k).performClick();
    }

    /** The state layer (loading, empty, retry, no network) over the content under root. */
    static View layer(View root) {
        return (View) root.findViewById(R.id.state_msg).getParent();
    }

    /**
     * A private field of a screen, such as one of its popups.
     */
    static <T> T field(Object target, String name) {
        return ReflectionHelpers.getField(target, name);
    }
}
