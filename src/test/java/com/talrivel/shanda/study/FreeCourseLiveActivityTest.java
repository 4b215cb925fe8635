/*
 * Exercises the three pager tabs of the free-lives screen against the server as user 1. setUp
 * opens the screen through the study home. tab() switches the pager, finds that page's fragment by
 * its tag, and waits for the first page of data. Rows are read through the BaseQuickAdapter's data
 * list. button() waits until a row's view holder exists before returning its action button, whose
 * text and click result depend on the live's state. Paging is driven by calling beginLoadingMore
 * on the refresh layout and waiting for the data size to grow.
 */
package com.talrivel.shanda.study;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shanda.R;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.FreeCourseLiveActivity;
import com.talrivel.shanda.course96k.LocalVideoPlayActivity;
import com.talrivel.shanda.entity.FreeLiveEntity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * LIVE-1 to LIVE-4: the three tabs of free lives, paged, and the row buttons: watch, book, replay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class FreeCourseLiveActivityTest {

    private StubServer server;
    private FreeCourseLiveActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.store.reset();
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
        activity = StudyNewFragmentTest.tap(R.id.course_free_lin);
    }

    /** The list of a tab (0 正在直播, 1 即将直播, 2 往期回放) once its first page is there. */
    private RecyclerView tab(int position) {
        ViewPager pager = activity.findViewById(R.id.coupon_viewpager);
        // false skips the scroll animation. The idle after it lets the pager create the page's
        // fragment.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by the tag its pager adapter gives it, built from the pager id and
        // the position.
        RecyclerView list = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.coupon_viewpager + ":" + position)
                .getView().findViewById(R.id.free_live_recyclerView);
        // Returning only after the first page arrives lets callers index rows without their own
        // waiting.
        TestServer.waitFor(() -> adapter(list).getData().size() > 0);
        return list;
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    private static FreeLiveEntity.EntityBean.ListBean item(RecyclerView list, int position) {
        // The adapter is typed with wildcards, so each row is cast to the entity the free-lives
        // list holds.
        return (FreeLiveEntity.EntityBean.ListBean) adapter(list).getData().get(position);
    }

    private static TextView button(RecyclerView list, int position) {
        // A row has no view holder until it is laid out, so each poll idles 20 ms to let layout
        // run, which matters after scrollToPosition.
        TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.history_reservation_tv);
    }

    @Test
    public void upcomingTabPagesOnAndShowsTheButtons() {
        RecyclerView upcoming = tab(1);
        // The first page holds 5 upcoming lives.
        assertEquals(5, adapter(upcoming).getData().size());
        assertEquals("即将开始", button(upcoming, 0).getText().toString());
        assertEquals("预约", button(upcoming, 1).getText().toString());
        assertEquals("已预约", button(upcoming, 2).getText().toString());
        // pulling up loads page 2 after page 1
        ((BGARefreshLayout) ((android.view.View) upcoming.getParent()).findViewById(R.id.free_live_refresh)).beginLoadingMore();
        // Page 2 brings 3 more, for 8 in all. Ids 3 and 10 at the two ends show the order of the
        // pages is kept.
        TestServer.waitFor(() -> adapter(upcoming).getData().size() == 8);
        assertEquals(3, item(upcoming, 0).getId());
        assertEquals(10, item(upcoming, 7).getId());
    }

    @Test
    public void watchingALiveEndsAtTheLiveRoom() {
        RecyclerView live = tab(0);
        assertEquals("观看直播", button(live, 0).getText().toString());
        button(live, 0).performClick();
        // The watch click ends in the toast saying this device cannot open the live room, which
        // shows the click got that far.
        TestServer.waitFor(() -> "此设备无法打开直播间".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bookingAnUpcomingLiveReloadsThatTab() {
        RecyclerView upcoming = tab(1);
        // both pages, and the empty third that ends the paging
        BGARefreshLayout refresh = ((android.view.View) upcoming.getParent()).findViewById(R.id.free_live_refresh);
        refresh.beginLoadingMore();
        TestServer.waitFor(() -> adapter(upcoming).getData().size() == 8);
        // Idling lets the first load-more finish before the second starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        refresh.beginLoadingMore();
        // The third page is empty, so the load ends without new rows. The wait is for
        // isLoadingMore to turn false.
        TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return !refresh.isLoadingMore();
        });
        // booking a live of page 2 goes back to page 1, and page 2 loads again
        upcoming.scrollToPosition(6);
        // Position 6, id 9, is on page 2 and not yet booked.
        assertEquals(9, item(upcoming, 6).getId());
        button(upcoming, 6).performClick();
        // After booking, the list reloads from page 1, so its size drops back to 5.
        TestServer.waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()) && adapter(upcoming).getData().size() == 5);
        refresh.beginLoadingMore();
        TestServer.waitFor(() -> adapter(upcoming).getData().size() == 8);
        // Reloading page 2 brings the booked live back with its reservation flag set.
        assertTrue(item(upcoming, 6).isReservation());
        upcoming.scrollToPosition(6);
        button(upcoming, 6).performClick();
        // A booked row answers with a toast instead of booking again.
        assertEquals("已报名，等待直播开始", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void endedLivesPlayTheirReplayOrSaySoWhenThereIsNone() {
        RecyclerView ended = tab(2);
        assertEquals("看回放", button(ended, 0).getText().toString());
        assertEquals("已结束", button(ended, 2).getText().toString());
        button(ended, 0).performClick();
        Intent replay = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalVideoPlayActivity.class.getName(), replay.getComponent().getClassName());
        // The first ended live has a replay, so its button starts LocalVideoPlayActivity with
        // video code bc0011.
        assertEquals("bc0011", replay.getStringExtra(Constant.DOWNLOAD_VIDEOCODE));
        button(ended, 1).performClick();
        // Row 1 has no replay and row 2 reads 已结束; each answers with its own toast instead of
        // opening a screen.
        assertEquals("暂无回看", ShadowToast.getTextOfLatestToast());
        button(ended, 2).performClick();
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
    }
}
