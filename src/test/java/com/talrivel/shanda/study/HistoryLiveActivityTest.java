package com.talrivel.shanda.study;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talrivel.shanda.R;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.HistoryLiveActivity;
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

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * LIVE-5 and LIVE-6: the live calendar of one day, paged, and joining or booking from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class HistoryLiveActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.store.reset();
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
    }

    /** Once the day's lives are shown, taps another day: the last view that holds its text, after the title. */
    private static void pick(HistoryLiveActivity activity, int day) {
        TestServer.waitFor(() -> adapter(activity).getData().size() > 0);
        ArrayList<View> cells = new ArrayList<>();
        activity.findViewById(R.id.calendarView).findViewsWithText(cells, String.valueOf(day), View.FIND_VIEWS_WITH_TEXT);
        cells.get(cells.size() - 1).performClick();
    }

    private static BaseQuickAdapter<?, ?> adapter(HistoryLiveActivity activity) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.history_recyclerview)).getAdapter();
    }

    @Test
    public void dayListLoadsEveryPageOfThatDay() {
        HistoryLiveActivity activity = StudyNewFragmentTest.tap(R.id.live_free_more);
        pick(activity, 20);
        RecyclerView recycler = activity.findViewById(R.id.history_recyclerview);
        TestServer.waitFor(() -> adapter(activity).getData().size() >= 5);
        // scrolling to the footer asks for page 2 of the same day
        recycler.scrollToPosition(adapter(activity).getItemCount() - 1);
        TestServer.waitFor(() -> StudyNewFragmentTest.frame() && adapter(activity).getData().size() == 7);
        List<?> data = adapter(activity).getData();
        for (Object item : data) {
            assertTrue(((FreeLiveEntity.EntityBean.ListBean) item).getOpenTime().startsWith("2026-12-20"));
        }
    }

    @Test
    public void unknownUserGetsTheServersRefusalAsToast() {
        // online, a guest is sent to log in; a stored id that the server does not know gets here
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 99);
        StudyNewFragmentTest.tap(R.id.live_free_more);
        TestServer.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rowsJoinTheRoomOrBookTheLive() {
        HistoryLiveActivity activity = StudyNewFragmentTest.tap(R.id.live_free_more);
        pick(activity, 20);
        TestServer.waitFor(() -> adapter(activity).getData().size() >= 5);
        RecyclerView recycler = activity.findViewById(R.id.history_recyclerview);
        // 12-20 09:00 is not booked yet: booking it tells the server and the row then says so
        clickRow(recycler, 0);
        TestServer.waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        boolean booked = false;
        for (JsonObject r : server.store.where("study_reservations", "userId", "1")) {
            booked |= r.get("liveId").getAsInt() == 4;
        }
        assertTrue(booked);
        TestServer.waitFor(() -> ((FreeLiveEntity.EntityBean.ListBean) adapter(activity).getData().get(0)).isReservation());
        clickRow(recycler, 0);
        assertEquals("已报名，等待直播开始", ShadowToast.getTextOfLatestToast());

        // a live in progress opens the live room, which is not available on this device
        pick(activity, 17);
        TestServer.waitFor(() -> adapter(activity).getData().size() == 3);
        clickRow(recycler, 0);
        TestServer.waitFor(() -> "此设备无法打开直播间".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void clickRow(RecyclerView recycler, int position) {
        TestServer.waitFor(() -> StudyNewFragmentTest.frame() && recycler.findViewHolderForAdapterPosition(position) != null);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
