package com.talrivel.shanda.study;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.activity.ClassDetailActivity;
import com.talrivel.shanda.activity.LiveListActivity;
import com.talrivel.shanda.community.fragment.ClassAllListFragment;
import com.talrivel.shanda.community.fragment.ClassHotFragment;
import com.talrivel.shanda.community.fragment.ClassMyFragment;
import com.talrivel.shanda.fragment.ClassFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * LIVE-10 to LIVE-12: the live-list stub, the class page and the class section's pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassScreensTest {

    @Test
    public void liveListStubGoesBack() {
        LiveListActivity activity = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        activity.findViewById(R.id.toolbar_public_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void classPageHeaderShrinksAsTheBarCollapses() {
        ClassDetailActivity activity = Robolectric.buildActivity(ClassDetailActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.class_detail_rv);
        assertEquals(81, list.getAdapter().getItemCount());
        AppBarLayout bar = activity.findViewById(R.id.class_detail_appbar_layout);
        ImageView head = activity.findViewById(R.id.class_detail_head);
        activity.onOffsetChanged(bar, -bar.getTotalScrollRange());
        assertTrue(head.getScaleY() < 1f);
    }

    @Test
    public void classSectionPagesAttach() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment[] pages = {ClassFragment.getInstance(), ClassAllListFragment.getInstance(),
                ClassHotFragment.getInstance(), ClassMyFragment.getInstance()};
        for (Fragment page : pages) {
            host.getSupportFragmentManager().beginTransaction().add(page, page.getClass().getSimpleName()).commitNow();
            assertTrue(page.isAdded());
        }
    }
}
