/*
 * Reaches three screens outside the usual routes. The live-list page is opened through the Me tab
 * by a user with no courses, ClassDetailActivity is built directly, and four class-section
 * fragments are added to a plain AppCompatActivity. Each test checks only that the screen
 * responds: back closes the list, the header scales down as the app bar collapses, and every
 * fragment attaches.
 */
package com.talrivel.shanda.study;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.ClassDetailActivity;
import com.talrivel.shanda.activity.LiveListActivity;
import com.talrivel.shanda.activity.MainActivity;
import com.talrivel.shanda.activity.MyCourseAct;
import com.talrivel.shanda.community.fragment.ClassAllListFragment;
import com.talrivel.shanda.community.fragment.ClassHotFragment;
import com.talrivel.shanda.community.fragment.ClassMyFragment;
import com.talrivel.shanda.fragment.ClassFragment;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NoDoubleClickUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * LIVE-10 to LIVE-12: the live-list stub, the class page and the class section's pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassScreensTest {

    /** LIVE-10: Me tab > 我的课程 (user 2 has none) > 推荐更多. */
    @Test
    public void liveListStubGoesBack() {
        // User 2 has a profile but no courses, which makes 我的课程 show its empty state with the 推荐更多
        // button.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 2);
        MainActivity main = Route.home();
        View me = Route.tab(main, R.id.main_five_lin).getView();
        // the entries answer once the profile is there
        TestServer.waitFor(() -> "王老师".equals(((TextView) me.findViewById(R.id.me_nickName)).getText().toString()));
        // the app's double-click guard may hold a click of an earlier test, whose clock ran further
        ReflectionHelpers.setStaticField(NoDoubleClickUtils.class, "lastClickTime", 0L);
        // This click reaches the screen only because lastClickTime was reset just above.
        Route.click(me.findViewById(R.id.me_my_course));
        MyCourseAct courses = Route.next(main);
        // The empty-state layout must be showing before its recommend button is used.
        TestServer.waitFor(() -> courses.findViewById(R.id.nodata_lin).getVisibility() == View.VISIBLE);
        Route.click(courses.findViewById(R.id.course_recommend_more));
        LiveListActivity activity = Route.next(courses);
        // The back button is clicked directly, and isFinishing shows the stub page closes itself.
        activity.findViewById(R.id.toolbar_public_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** LIVE-11: no present code starts ClassDetailActivity, so it opens directly. */
    @Test
    public void classPageHeaderShrinksAsTheBarCollapses() {
        // visible() attaches the window so the app bar is laid out and has a scroll range to
        // collapse through.
        ClassDetailActivity activity = Robolectric.buildActivity(ClassDetailActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.class_detail_rv);
        // 81 is the item count the activity's adapter holds right after setup, with no server
        // started in this test.
        assertEquals(81, list.getAdapter().getItemCount());
        AppBarLayout bar = activity.findViewById(R.id.class_detail_appbar_layout);
        ImageView head = activity.findViewById(R.id.class_detail_head);
        // The listener is called directly, and an offset equal to the negative full scroll range
        // stands for a fully collapsed bar.
        activity.onOffsetChanged(bar, -bar.getTotalScrollRange());
        assertTrue(head.getScaleY() < 1f);
    }

    /** LIVE-12: no present code shows these pages, so a bare activity hosts them. */
    @Test
    public void classSectionPagesAttach() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment[] pages = {ClassFragment.getInstance(), ClassAllListFragment.getInstance(),
                ClassHotFragment.getInstance(), ClassMyFragment.getInstance()};
        for (Fragment page : pages) {
            // commitNow adds each fragment at once, without a container and tagged by its simple
            // class name, so isAdded is true on the next line.
            host.getSupportFragmentManager().beginTransaction().add(page, page.getClass().getSimpleName()).commitNow();
            assertTrue(page.isAdded());
        }
    }
}
