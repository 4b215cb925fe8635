package com.talrivel.shanda.live;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.InformationDetailsActivity;
import com.talrivel.shanda.activity.InformationListActivity;
import com.talrivel.shanda.activity.MainActivity;
import com.talrivel.shanda.activity.SearchInforActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static com.talrivel.shanda.live.LiveTests.clickRow;
import static com.talrivel.shanda.live.LiveTests.count;
import static com.talrivel.shanda.live.LiveTests.idle;
import static com.talrivel.shanda.live.LiveTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NEWS-1 and NEWS-6: the news tab of the home screen by type with paging, opening an article and
 * the search; the standalone InformationListActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationListTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start().store.reset();
    }

    private static void loadMore(BGARefreshLayout refresh) {
        idle();
        refresh.beginLoadingMore();
        TestServer.waitFor(() -> {
            idle();
            return !refresh.isLoadingMore();
        });
    }

    @Test
    public void typesAndPagesOfNews() {
        MainActivity activity = Route.home();
        View tab = Route.tab(activity, R.id.main_three_lin).getView();
        assertEquals(View.GONE, tab.findViewById(R.id.iv_back).getVisibility());
        RecyclerView types = tab.findViewById(R.id.rec_typelist);
        RecyclerView list = tab.findViewById(R.id.rec_datalist);
        TestServer.waitFor(() -> count(types) == 5 && count(list) == 5);

        // the second page is added, also after a failed try; the empty third one keeps the list
        BGARefreshLayout refresh = tab.findViewById(R.id.refresh);
        TestServer.failing("getInformationDataList", () -> loadMore(refresh));
        loadMore(refresh);
        assertEquals(7, count(list));
        loadMore(refresh);
        assertEquals(7, count(list));

        // 政策解读 has two articles; a type without articles shows the empty view
        clickRow(types, 3);
        TestServer.waitFor(() -> count(list) == 2);
        clickRow(types, 4);
        TestServer.waitFor(() -> tab.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        assertEquals("暂无资讯", text(tab, R.id.empty_message));

        // a type that comes after one whose pages ran out still pages
        clickRow(types, 0);
        TestServer.waitFor(() -> count(list) == 5);
        loadMore(refresh);
        assertEquals(7, count(list));

        // NEWS-2 from the list, and the search
        clickRow(list, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(6, detail.getIntExtra("articleId", 0));
        Route.click(tab.findViewById(R.id.search_btn));
        assertEquals(SearchInforActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void standaloneNewsScreenGoesBack() {
        // no present code starts InformationListActivity, so it opens directly
        InformationListActivity activity = Robolectric.buildActivity(InformationListActivity.class).setup().get();
        RecyclerView types = activity.findViewById(R.id.rec_typelist);
        TestServer.waitFor(() -> count(types) == 5 && count(activity.findViewById(R.id.rec_datalist)) == 5);
        // NEWS-6: its back arrow is shown (the tab hides it)
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_back).getVisibility());

        // the tabs load again with a new view and do not repeat
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        RecyclerView typesAgain = fragment.getView().findViewById(R.id.rec_typelist);
        TestServer.waitFor(() -> count(typesAgain) > 0);
        assertEquals(5, count(typesAgain));

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
