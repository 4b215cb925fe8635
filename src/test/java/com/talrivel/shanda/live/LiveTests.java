package com.talrivel.shanda.live;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers that the live and news tests share. */
final class LiveTests {

    private LiveTests() {
    }

    /** From the launcher, the screen that a tap on this view of a home tab opens. */
    static <T extends Activity> T open(int tabId, int viewId) {
        MainActivity main = Route.home();
        Route.click(Route.tab(main, tabId).getView().findViewById(viewId));
        return Route.next(main);
    }

    /**
     * A phone used by touch: without it the keyboard's search key would move the focus down into
     * the result rows, which scrolls the list.
     */
    static void touchMode() {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static Object item(RecyclerView list, int position) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(position);
    }

    /** Lays out the RecyclerView's rows and clicks the row at the position. */
    static void clickRow(RecyclerView list, int position) {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The content of the popup window shown last, laid out as on a phone screen. */
    static View popup() {
        View view = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        layout(view);
        return view;
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /** Runs what is due on the main thread, including the click debounce and popup animations. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
