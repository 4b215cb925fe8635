package com.talrivel.shanda.study;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talrivel.shanda.R;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.HistoryLiveActivity;
import com.talrivel.shanda.entity.FreeLiveEntity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * LIVE-5 and LIVE-6: the live calendar of one day, paged, and joining or booking from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class HistoryLiveActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Before
    public void setUp() throws Exception {
        server.store.reset();
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
    }

    private HistoryLiveActivity open(int year, int month, int day) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryLiveActivity.class);
        intent.putExtra("Year", year);
        intent.putExtra("Month", month);
        intent.putExtra("Day", day);
        return Robolectric.buildActivity(HistoryLiveActivity.class, intent).setup().get();
    }

    private static BaseQuickAdapter<?, ?> adapter(HistoryLiveActivity activity) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.history_recyclerview)).getAdapter();
    }

    @Test
    public void dayListLoadsEveryPageOfThatDay() {
        HistoryLiveActivity activity = open(2026, 12, 20);
        RecyclerView recycler = activity.findViewById(R.id.history_recyclerview);
        TestServer.waitFor(() -> adapter(activity).getData().size() >= 5);
        // scrolling to the footer asks for page 2 of the same day
        recycler.scrollToPosition(adapter(activity).getItemCount() - 1);
        TestServer.waitFor(() -> frame() && adapter(activity).getData().size() == 7);
        List<?> data = adapter(activity).getData();
        for (Object item : data) {
            assertTrue(((FreeLiveEntity.EntityBean.ListBean) item).getOpenTime().startsWith("2026-12-20"));
        }
    }

    @Test
    public void guestGetsTheServersRefusalAsToast() {
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        open(2026, 12, 20);
        TestServer.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rowsJoinTheRoomOrBookTheLive() {
        HistoryLiveActivity activity = open(2026, 12, 20);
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
        HistoryLiveActivity today = open(2026, 12, 17);
        TestServer.waitFor(() -> adapter(today).getData().size() == 3);
        clickRow(today.findViewById(R.id.history_recyclerview), 0);
        TestServer.waitFor(() -> "此设备无法打开直播间".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets the next frame run, so that the list lays out its rows. */
    static boolean frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }

    private static void clickRow(RecyclerView recycler, int position) {
        TestServer.waitFor(() -> frame() && recycler.findViewHolderForAdapterPosition(position) != null);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
