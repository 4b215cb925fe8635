package com.talrivel.shanda.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrivel.shanda.R;
import com.talrivel.shanda.exam.fragment.ExamContentFragment;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NoDoubleClickUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import com.talrivel.shanda.TestServer;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Small steps shared by the exam tests.
 */
final class Exam {

    private Exam() {
    }

    static void login(int userId) {
        PreferencesUtils.putInt(RuntimeEnvironment.application, Constant.USERIDKEY, userId);
    }

    /**
     * The fragment in a plain activity, as a tab of the home screen holds it.
     */
    static ActivityController<FragmentActivity> host(Fragment fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return controller;
    }

    /**
     * Waits until the activity starts another one and returns its intent.
     */
    static Intent waitNext(Activity activity) {
        Intent[] started = new Intent[1];
        TestServer.waitFor(() -> (started[0] = next(activity)) != null);
        return started[0];
    }

    /**
     * Lays the list out tall enough for every row and returns the row view at position.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A click that the double-click guards take: the app's guard forgets its last click and the
     * binding's guard is open again (the test clock starts at the same time in every test, and a
     * test may end before the binding's guard reopens).
     */
    static void click(View view) {
        try {
            Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T open(Intent intent, Class<T> cls) {
        return Robolectric.buildActivity(cls, intent).setup().get();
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

    /**
     * A private field of a screen, such as one of its popups.
     */
    @SuppressWarnings("unchecked")
    static <T> T field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
