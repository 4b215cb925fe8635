package com.talrivel.shanda.me;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.MyOrderActivity;
import com.talrivel.shanda.activity.SubmitOrderActivity;
import com.talrivel.shanda.activity.SureOrderActivity;
import com.talrivel.shanda.util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.store.reset();
    }

    @After
    public void quit() {
        MeTab.quit();
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersByStateAndAnUnpaidOneIsPaidAgainButStaysUnpaid() {
        MyOrderActivity activity = MeTab.open(1, R.id.me_my_order);
        RecyclerView list = activity.findViewById(R.id.my_order_recyclerView);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        RecyclerView.ViewHolder unpaid = list.findViewHolderForAdapterPosition(0);
        assertEquals("未支付", text(unpaid, R.id.order_pay_state));
        assertEquals("已支付", text(list.findViewHolderForAdapterPosition(2), R.id.order_pay_state));
        RecyclerView lines = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.order_child_recyclerView);
        assertEquals("课程", text(lines.findViewHolderForAdapterPosition(0), R.id.order_type));

        Route.click(unpaid.itemView);
        SubmitOrderActivity submit = Route.next(activity);
        assertTrue(submit.getIntent().getBooleanExtra(Constant.IS_PAY_AGAIN, false));
        assertEquals("3", submit.getIntent().getStringExtra(Constant.ORDER_NUM_KEY));
        Route.click(submit.findViewById(R.id.pay_now_btn));
        TestServer.waitFor(() -> submit.isFinishing());
        assertEquals(SureOrderActivity.class, Route.next(submit).getClass());
        assertEquals("INIT", server.store.find("course_orders", "id", "3").get("orderStatus").getAsString());
    }

    @Test
    public void noOrdersShowsTheEmptyView() {
        MyOrderActivity activity = MeTab.open(2, R.id.me_my_order);
        TestServer.waitFor(() -> "您还没有任何订单数据呢,快去选课吧!".equals(((TextView) activity.findViewById(R.id.state_msg)).getText().toString()));
    }
}
