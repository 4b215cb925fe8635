package com.talrivel.shanda.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.CourseDetailActivity;
import com.talrivel.shanda.util.Constant;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the course tests do as a user: open a course, read and tap views.
 */
final class CourseUi {

    private CourseUi() {
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Builds and shows a screen; closeAll ends it. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Ends the screens a test opened, so that they leave the event bus. */
    static void closeAll() {
        // lets ButterKnife's click debouncing turn itself on again for the next test
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Opens a course as the study tab does and waits for its detail and directory. */
    static CourseDetailActivity open(int courseId, String type) {
        Intent intent = new Intent().putExtra(Constant.COURSEID, courseId).putExtra(Constant.COURSE_TYPE_KEY, type);
        CourseDetailActivity activity = start(CourseDetailActivity.class, intent);
        TestServer.waitFor(() -> text(activity, R.id.course_detail_course_name).length() > 0 && rows(activity) > 0);
        return activity;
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
        row(activity, recyclerId, position).performClick();
    }

    /** The row's view, laid out. */
    static View row(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, then what it posts runs (ButterKnife takes a second tap only after that). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
