package com.talrivel.shanda.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.talrivel.shanda.R;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.OpenMemberActivity;
import com.talrivel.shanda.activity.OrderCouponActivity;
import com.talrivel.shanda.activity.SubmitOrderActivity;
import com.talrivel.shanda.activity.SureOrderActivity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CRS-37 to CRS-40: confirm an order, apply a coupon, pay (the payment stand-in leaves it unpaid),
 * order a membership.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.store.reset();
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
    }

    @After
    public void tearDown() {
        PayTask.resultStatus = "6001";
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void clickRow(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void courseOrderWithCouponIsCreatedAndStaysUnpaid() {
        Intent in = new Intent().putExtra(Constant.COURSEID, 202).putExtra(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE);
        SubmitOrderActivity order = Robolectric.buildActivity(SubmitOrderActivity.class, in).setup().get();
        TestServer.waitFor(() -> text(order, R.id.commodity_price_2).length() > 0);
        assertEquals("128.0", text(order, R.id.commodity_price));
        assertEquals("118.0", text(order, R.id.commodity_price_2)); // 满100减10
        assertEquals("2张可用", text(order, R.id.has_coupon));      // used, expired and others' coupons left out

        order.findViewById(R.id.pay_coupon_btn).performClick();
        Intent toCoupons = shadowOf(order).getNextStartedActivity();
        OrderCouponActivity coupons = Robolectric.buildActivity(OrderCouponActivity.class, toCoupons).setup().get();
        clickRow(coupons, R.id.order_coupon_recyclerView, 0);
        assertEquals(702, shadowOf(coupons).getResultCode());
        shadowOf(order).receiveResult(toCoupons, 702, shadowOf(coupons).getResultIntent());
        TestServer.waitFor(() -> text(order, R.id.commodity_price_2).equals("98.0"));
        assertEquals("满100减20现金券", text(order, R.id.has_coupon));

        order.findViewById(R.id.pay_now_btn).performClick();
        TestServer.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(order).getNextStartedActivity();
        String orderNo = toPay.getStringExtra(Constant.ORDER_NUM_KEY);
        JsonObject created = server.store.find("course_orders", "orderNo", orderNo);
        assertEquals("INIT", created.get("orderStatus").getAsString());
        assertEquals(98.0, created.get("realPrice").getAsDouble(), 0.001);

        SureOrderActivity pay = Robolectric.buildActivity(SureOrderActivity.class, toPay).setup().get();
        pay.findViewById(R.id.sure_order_pay_btn).performClick();
        TestServer.waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));

        // even a pay SDK that claims success leaves the order unpaid: the server decides
        PayTask.resultStatus = "9000";
        pay.findViewById(R.id.sure_order_pay_btn).performClick();
        TestServer.waitFor(() -> "订单尚未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未支付", text(pay, R.id.sure_order_state));
        assertEquals("INIT", server.store.find("course_orders", "orderNo", orderNo).get("orderStatus").getAsString());
    }

    @Test
    public void membershipPlanIsOrdered() {
        OpenMemberActivity plans = Robolectric.buildActivity(OpenMemberActivity.class).setup().get();
        TestServer.waitFor(() -> ((RecyclerView) plans.findViewById(R.id.member_recyclerView)).getAdapter().getItemCount() == 3);
        clickRow(plans, R.id.member_recyclerView, 1);
        plans.findViewById(R.id.open_member_btn).performClick();
        Intent toOrder = shadowOf(plans).getNextStartedActivity();
        SubmitOrderActivity order = Robolectric.buildActivity(SubmitOrderActivity.class, toOrder).setup().get();
        TestServer.waitFor(() -> text(order, R.id.commodity_name).length() > 0);
        assertEquals("季度会员", text(order, R.id.commodity_name));
        assertEquals("80.0", text(order, R.id.commodity_price_2));
    }

    @Test
    public void boughtCourseIsRefusedAndOnlyUnpaidOrdersArePaidAgain() {
        Intent in = new Intent().putExtra(Constant.COURSEID, 203).putExtra(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE);
        Robolectric.buildActivity(SubmitOrderActivity.class, in).setup();
        TestServer.waitFor(() -> "您已购买该课程".equals(ShadowToast.getTextOfLatestToast()));

        SubmitOrderActivity paid = Robolectric.buildActivity(SubmitOrderActivity.class, new Intent()
                .putExtra(Constant.IS_PAY_AGAIN, true).putExtra(Constant.ORDER_NUM_KEY, "1")).setup().get();
        paid.findViewById(R.id.pay_now_btn).performClick();
        TestServer.waitFor(() -> "该订单不能支付".equals(ShadowToast.getTextOfLatestToast()));

        SubmitOrderActivity again = Robolectric.buildActivity(SubmitOrderActivity.class, new Intent()
                .putExtra(Constant.IS_PAY_AGAIN, true).putExtra(Constant.ORDER_NUM_KEY, "3")).setup().get();
        again.findViewById(R.id.pay_wechat_btn).performClick();
        again.findViewById(R.id.pay_now_btn).performClick();
        TestServer.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(again).getNextStartedActivity();
        assertEquals("202610030900000003", toPay.getStringExtra(Constant.ORDER_NUM_KEY));
        assertEquals(30.0, toPay.getDoubleExtra(Constant.ORDER_PRICE_KEY, 0), 0.001);

        SureOrderActivity pay = Robolectric.buildActivity(SureOrderActivity.class, toPay).setup().get();
        pay.findViewById(R.id.sure_order_pay_btn).performClick();
        TestServer.waitFor(() -> "请安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.find("course_orders", "id", "3").get("orderStatus").getAsString().equals("INIT"));
    }
}
