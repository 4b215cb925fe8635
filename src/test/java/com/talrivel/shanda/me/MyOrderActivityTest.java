/*
 * Checks the order list from the Me tab against the stub server: the payment state of each row,
 * paying an unpaid order again, paging with one failed request and a restart, and the empty state.
 * The store is reset before each test and MeTab.quit ends the screen after it. User 1 has three
 * seeded orders; one test copies in ten more so that a second page exists, and user 2 has none.
 * Requests are asynchronous, so every check waits with TestServer.waitFor first.
 */
package com.talrivel.shanda.me;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.MyOrderActivity;
import com.talrivel.shanda.activity.SubmitOrderActivity;
import com.talrivel.shanda.activity.SureOrderActivity;
import com.talrivel.shanda.util.Constant;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import androidx.test.platform.app.InstrumentationRegistry;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh store keeps the order counts and order 3's status the same for every test.
        server = TestServer.start();
        server.store.reset();
    }

    @After
    public void quit() {
        MeTab.quit();
    }

    /**
     * Reads the text of a view inside a list row.
     */
    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersByStateAndAnUnpaidOneIsPaidAgainButStaysUnpaid() {
        // User 1: row 0 is unpaid and row 2 is paid.
        MyOrderActivity activity = MeTab.open(1, R.id.me_my_order);
        RecyclerView list = activity.findViewById(R.id.my_order_recyclerView);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        RecyclerView.ViewHolder unpaid = list.findViewHolderForAdapterPosition(0);
        assertEquals("未支付", text(unpaid, R.id.order_pay_state));
        assertEquals("已支付", text(list.findViewHolderForAdapterPosition(2), R.id.order_pay_state));
        // Each order row holds its own RecyclerView with the order's lines; the first line of
        // order row 2 is of type 课程.
        RecyclerView lines = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.order_child_recyclerView);
        assertEquals("课程", text(lines.findViewHolderForAdapterPosition(0), R.id.order_type));

        // Tapping the unpaid order opens the submit screen, marked as a repeat payment for order
        // number 3.
        Route.click(unpaid.itemView);
        SubmitOrderActivity submit = Route.next(activity);
        assertTrue(submit.getIntent().getBooleanExtra(Constant.IS_PAY_AGAIN, false));
        assertEquals("3", submit.getIntent().getStringExtra(Constant.ORDER_NUM_KEY));
        Route.click(submit.findViewById(R.id.pay_now_btn));
        // Pay now finishes the submit screen and opens SureOrderActivity, while the stored order 3
        // keeps the status INIT.
        TestServer.waitFor(() -> submit.isFinishing());
        assertEquals(SureOrderActivity.class, Route.next(submit).getClass());
        assertEquals("INIT", server.store.find("course_orders", "id", "3").get("orderStatus").getAsString());
    }

    /** A page that failed loads at the next load-more; back from another screen, the later pages load again. */
    @Test
    public void laterPagesLoadAfterAFailureAndAfterAReturn() {
        // Ten copies of the first order with ids 101 to 110 bring user 1 to 13 orders: a first
        // page of 10, then 3.
        JsonArray orders = server.store.table("course_orders");
        for (int id = 101; id <= 110; id++) {
            JsonObject copy = orders.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", id);
            orders.add(copy);
        }
        MyOrderActivity activity = MeTab.open(1, R.id.me_my_order);
        RecyclerView list = activity.findViewById(R.id.my_order_recyclerView);
        BGARefreshLayout refresh = activity.findViewById(R.id.my_order_refresh);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        StubServer.Handler pages = server.handler("getMyOrderList");
        server.on("getMyOrderList", form -> {
            server.on("getMyOrderList", pages);
            throw new IllegalStateException("服务器故障");
        });
        refresh.beginLoadingMore();
        // The error toast starts with this prefix; String.valueOf keeps the check from failing
        // while no toast has been shown yet.
        TestServer.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("获取我的订单列表异常"));
        // Moves the main looper's clock on by a second so that delayed work posted after the
        // failure runs before the next load-more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.beginLoadingMore();
        // The retry fetches the page that failed: 10 + 3 = 13.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 13);

        // With no pages left, the poll below waits until the layout has left its loading state.
        refresh.beginLoadingMore(); // past the end
        TestServer.waitFor(() -> !refresh.isLoadingMore());
        // A restart reloads from page 1, leaving 10 rows, and the next load-more must again fetch
        // the last 3.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(activity);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        refresh.beginLoadingMore();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void noOrdersShowsTheEmptyView() {
        // User 2 has no orders, so the empty-state text shows.
        MyOrderActivity activity = MeTab.open(2, R.id.me_my_order);
        TestServer.waitFor(() -> "您还没有任何订单数据呢,快去选课吧!".equals(((TextView) activity.findViewById(R.id.state_msg)).getText().toString()));
    }
}
