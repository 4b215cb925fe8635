/*
 * Drives course purchases through the screens against the stub server: a course's detail screen
 * leads to the order form, the coupon picker and the pay screen. Each test checks both what those
 * screens show and what the server's store then holds. setUp empties the store and logs in user 1
 * before every test, and tearDown ends the screens CourseUi tracked and restores the static
 * PayTask.resultStatus, which one test changes. Route.next builds the screen that a tap started,
 * so the tap comes first; server replies arrive later, so reads sit behind TestServer.waitFor.
 */
package com.talrivel.shanda.course;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.CourseDetailActivity;
import com.talrivel.shanda.activity.MyOrderActivity;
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

    /**
     * Shared stub server; the assertions read orders straight from its store.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Reset first, so orders created by an earlier test do not show up in the lookups and
        // counts here.
        server.store.reset();
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
    }

    @After
    public void tearDown() {
        CourseUi.closeAll();
        // The field is static and outlives the test, so it goes back to the value under which the
        // first pay tap ends unpaid.
        PayTask.resultStatus = "6001";
    }

    @Test
    public void courseOrderWithCouponIsCreatedAndStaysUnpaid() {
        CourseDetailActivity course = CourseUi.open(202);
        // Directory row 2 brings up the buy popup, whose confirm button the next line taps.
        CourseUi.clickRow(course, R.id.course_detail_directory_recyclerView, 2);
        CourseUi.clickInPopup(R.id.course_pay_sure);
        SubmitOrderActivity order = Route.next(course);
        TestServer.waitFor(() -> CourseUi.text(order, R.id.commodity_price_2).length() > 0);
        // The list price, and beside it the price with the preselected coupon: 128.0 - 10 = 118.0.
        assertEquals("128.0", CourseUi.text(order, R.id.commodity_price));
        assertEquals("118.0", CourseUi.text(order, R.id.commodity_price_2)); // 满100减10
        assertEquals("1张可用", CourseUi.text(order, R.id.has_coupon));      // used, expired, others' and 小学语文 coupons left out

        order.findViewById(R.id.pay_coupon_btn).performClick();
        OrderCouponActivity coupons = Route.next(order);
        // Picking the 20-off coupon sets result code 702. Robolectric does not hand results back
        // by itself, so receiveResult delivers the result to the order form, which then shows
        // 128.0 - 20 = 98.0.
        CourseUi.clickRow(coupons, R.id.order_coupon_recyclerView, 0);
        assertEquals(702, shadowOf(coupons).getResultCode());
        shadowOf(order).receiveResult(coupons.getIntent(), 702, shadowOf(coupons).getResultIntent());
        TestServer.waitFor(() -> CourseUi.text(order, R.id.commodity_price_2).equals("98.0"));
        assertEquals("满100减20现金券", CourseUi.text(order, R.id.has_coupon));

        order.findViewById(R.id.pay_now_btn).performClick();
        SureOrderActivity pay = Route.next(order);
        // Pay now has already created the order on the server, so the number in the pay screen's
        // intent finds it, unpaid at the coupon price.
        String orderNo = pay.getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        JsonObject created = server.store.find("course_orders", "orderNo", orderNo);
        assertEquals("INIT", created.get("orderStatus").getAsString());
        assertEquals(98.0, created.get("realPrice").getAsDouble(), 0.001);

        // With the default result status, the pay SDK reports an unfinished payment.
        pay.findViewById(R.id.sure_order_pay_btn).performClick();
        TestServer.waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));

        // even a pay SDK that claims success leaves the order unpaid: the server decides
        PayTask.resultStatus = "9000";
        pay.findViewById(R.id.sure_order_pay_btn).performClick();
        // After the claimed success the app asks the server, which still holds INIT, so the screen
        // shows unpaid and the store is unchanged.
        TestServer.waitFor(() -> "订单尚未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未支付", CourseUi.text(pay, R.id.sure_order_state));
        assertEquals("INIT", server.store.find("course_orders", "orderNo", orderNo).get("orderStatus").getAsString());
    }

    @Test
    public void membershipPlanIsOrdered() {
        CourseDetailActivity course = CourseUi.open(202);
        // The sign-up button opens the membership plans; three plans load, and row 1 leads to an
        // order form named after that plan at 80.0.
        course.findViewById(R.id.course_detail_signup_now_rl).performClick();
        OpenMemberActivity plans = Route.next(course);
        TestServer.waitFor(() -> CourseUi.rowsOf(plans, R.id.member_recyclerView) == 3);
        CourseUi.clickRow(plans, R.id.member_recyclerView, 1);
        plans.findViewById(R.id.open_member_btn).performClick();
        SubmitOrderActivity order = Route.next(plans);
        TestServer.waitFor(() -> CourseUi.text(order, R.id.commodity_name).length() > 0);
        assertEquals("季度会员", CourseUi.text(order, R.id.commodity_name));
        assertEquals("80.0", CourseUi.text(order, R.id.commodity_price_2));
    }

    @Test
    public void boughtCourseIsRefusedAndOnlyUnpaidOrdersArePaidAgain() {
        // a bought course offers no buying, and 我的订单 offers only unpaid orders: these two are opened directly
        Intent in = new Intent().putExtra(Constant.COURSEID, 203).putExtra(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE);
        // Course 203 is one that user 1 has bought, so the order form refuses it with a toast as
        // soon as it loads.
        Robolectric.buildActivity(SubmitOrderActivity.class, in).setup();
        TestServer.waitFor(() -> "您已购买该课程".equals(ShadowToast.getTextOfLatestToast()));

        // Paying again for order number 1 is refused, as only unpaid orders may be paid again.
        SubmitOrderActivity paid = Robolectric.buildActivity(SubmitOrderActivity.class, new Intent()
                .putExtra(Constant.IS_PAY_AGAIN, true).putExtra(Constant.ORDER_NUM_KEY, "1")).setup().get();
        paid.findViewById(R.id.pay_now_btn).performClick();
        TestServer.waitFor(() -> "该订单不能支付".equals(ShadowToast.getTextOfLatestToast()));

        // Me tab > 我的订单 > the unpaid order
        Fragment me = Route.tab(CourseUi.home(), R.id.main_five_lin);
        // The nickname shows once the profile has loaded, and the test waits for it before tapping
        // the orders entry.
        TestServer.waitFor(() -> "李老师".equals(((TextView) me.getView().findViewById(R.id.me_nickName)).getText().toString()));
        Route.click(me.getView().findViewById(R.id.me_my_order));
        MyOrderActivity orders = Route.next(me.getActivity());
        // Three orders are listed, and row 0 is the unpaid order 3 at 30.0, reopened for payment
        // with WeChat chosen.
        TestServer.waitFor(() -> CourseUi.rowsOf(orders, R.id.my_order_recyclerView) == 3);
        CourseUi.clickRow(orders, R.id.my_order_recyclerView, 0);
        SubmitOrderActivity again = Route.next(orders);
        again.findViewById(R.id.pay_wechat_btn).performClick();
        again.findViewById(R.id.pay_now_btn).performClick();
        SureOrderActivity pay = Route.next(again);
        assertEquals("202610030900000003", pay.getIntent().getStringExtra(Constant.ORDER_NUM_KEY));
        assertEquals(30.0, pay.getIntent().getDoubleExtra(Constant.ORDER_PRICE_KEY, 0), 0.001);

        pay.findViewById(R.id.sure_order_pay_btn).performClick();
        // Without a WeChat client the payment cannot start, so order 3 stays INIT in the store.
        TestServer.waitFor(() -> "请安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.find("course_orders", "id", "3").get("orderStatus").getAsString().equals("INIT"));
    }
}
