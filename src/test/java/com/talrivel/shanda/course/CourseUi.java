package com.talrivel.shanda.course;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.CourseDetailActivity;
import com.talrivel.shanda.activity.MainActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the course tests do as a user: open a course from the launcher, read and tap views.
 */
final class CourseUi {

    private CourseUi() {
    }

    private static final List<Activity> opened = new ArrayList<>();

    /** Ends the screens a test opened, so that they save their study record and leave the event bus. */
    static void closeAll() {
        shadowOf(Looper.getMainLooper()).idle();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : opened) {
            instrumentation.callActivityOnPause(activity);
            instrumentation.callActivityOnStop(activity);
            instrumentation.callActivityOnDestroy(activity);
        }
        opened.clear();
    }

    /** Builds a screen that no route opens; closeAll ends it. */
    static <T extends Activity> T start(Class<T> type) {
        return track(Robolectric.buildActivity(type).setup().get());
    }

    private static <T extends Activity> T track(T activity) {
        opened.add(activity);
        return activity;
    }

    /** Builds the screen that from started (Route.next); closeAll ends it. */
    static <T extends Activity> T next(Activity from) {
        return track(Route.next(from));
    }

    /** Waits until from starts a screen and checks that it is expected. */
    static Intent started(Activity from, Class<?> expected) {
        TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Route.home, less the storage prompt that home starts: Route.next takes the newest started
     * screen, and would take that prompt for a screen that a server reply starts later.
     */
    static MainActivity home() {
        MainActivity main = Route.home();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** From the launcher, the study tab's featured row of the course (study_home.choice). */
    static CourseDetailActivity enter(int courseId) {
        MainActivity main = home();
        RecyclerView featured = Route.tab(main, R.id.main_one_lin).getView().findViewById(R.id.rec_course_selected);
        JsonArray choice = TestServer.start().store.object("study_home").getAsJsonArray("choice");
        int row = IntStream.range(0, choice.size()).filter(i -> choice.get(i).getAsInt() == courseId).findFirst().getAsInt();
        TestServer.waitFor(() -> featured.getAdapter() != null && featured.getAdapter().getItemCount() > row);
        Route.click(row(featured, row));
        return next(main);
    }

    /** Opens a course from the launcher and waits for its detail and directory. */
    static CourseDetailActivity open(int courseId) {
        CourseDetailActivity activity = enter(courseId);
        TestServer.waitFor(() -> text(activity, R.id.course_detail_course_name).length() > 0 && rows(activity) > 0);
        return activity;
    }

    /** Taps a view of the popup that shows now (once it shows). */
    static void clickInPopup(int id) {
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int rows(Activity activity) {
        return rowsOf(activity, R.id.course_detail_directory_recyclerView);
    }

    static int rowsOf(Activity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static void clickRow(Activity activity, int recyclerId, int position) {
        row(activity.findViewById(recyclerId), position).performClick();
    }

    /** The row's view, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view under root that shows this text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
