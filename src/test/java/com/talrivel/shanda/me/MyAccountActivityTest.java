/*
 * Tests the account screen's balance, its paged history and recharge against the stub server,
 * which is reset before each test. Screens are reached through MeTab, and TestServer.waitFor runs
 * before each assertion on loaded data. Offline cases set the shadow ConnectivityManager's active
 * network to null and later restore it. popup reads the recharge popup from a private field, and
 * the recharge test checks both the next started intent and the order and user rows in the
 * server's store.
 */
package com.talrivel.shanda.me;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.MyAccountActivity;
import com.talrivel.shanda.activity.OrderCouponActivity;
import com.talrivel.shanda.activity.RechargeActivity;
import com.talrivel.shanda.activity.SureOrderActivity;
import com.talrivel.shanda.fragment.MeFragment;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.widget.RechargePop;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import stubserver.StubServer;

import static com.talrivel.shanda.Route.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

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

    /**
     * Reads the private rechargePop field by reflection and asserts that it is showing, so a
     * recharge tap that did not open the popup fails here. A missing field becomes an
     * AssertionError.
     */
    private static RechargePop popup(MyAccountActivity activity) {
        try {
            java.lang.reflect.Field field = MyAccountActivity.class.getDeclaredField("rechargePop");
            field.setAccessible(true);
            RechargePop pop = (RechargePop) field.get(activity);
            assertTrue(pop.isShowing());
            return pop;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * User 1's first page holds 10 rows and a load-more brings the list to 12. A restart then
     * reloads from the first page, leaving 10 rows rather than 22.
     */
    @Test
    public void balanceAndHistoryPagesWithoutDuplicatesOnReturn() {
        MyAccountActivity activity = MeTab.open(1, R.id.me_my_account);
        RecyclerView list = activity.findViewById(R.id.my_account_recyclerView);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("120.5", text(activity, R.id.my_banlance));
        // Lays the list out so the row at position 1 has a view holder to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View card = list.findViewHolderForAdapterPosition(1).itemView; // a gift card, activated: money in
        // Joins the two labels so one assertion checks both the card type and the plus sign for
        // money coming in.
        assertEquals("充值卡+", ((TextView) card.findViewById(R.id.is_sale_tv)).getText() + ((TextView) card.findViewById(R.id.issale_flag)).getText().toString());
        // a load-more while offline fails; the next one asks for that page again
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline attempt.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        // Calls the load-more callback directly instead of swiping. With no active network it
        // shows the disconnected toast.
        activity.onBGARefreshLayoutBeginLoadingMore((BGARefreshLayout) activity.findViewById(R.id.my_account_refresh));
        assertEquals("网络已经断开,请检查网络", ShadowToast.getTextOfLatestToast());
        shadowOf(manager).setActiveNetworkInfo(online);
        activity.onBGARefreshLayoutBeginLoadingMore((BGARefreshLayout) activity.findViewById(R.id.my_account_refresh));
        // The online retry must fetch the page the failed one asked for: 10 rows plus the 2
        // remaining give 12, and a skipped page would give a different count.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 12);

        // Only onRestart is run, standing for a return from another screen; it reloads the history
        // from its first page.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(activity); // back from another screen
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Idles the main looper and checks again, so a late response that appended rows after the
        // wait saw 10 would still fail the test.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /**
     * Entry 12 of the history table is removed first, so user 3's history comes back empty, as the
     * message shows. The screen still shows the 10.0 balance, and opening it again while offline
     * toasts.
     */
    @Test
    public void emptyHistoryStillShowsTheBalanceAndOfflineToasts() {
        server.store.table("me_account_history").remove(12);
        MeFragment me = MeTab.show(3);
        MyAccountActivity activity = MeTab.open(me, R.id.me_my_account);
        TestServer.waitFor(() -> "没有相应的余额变动记录".equals(text(activity, R.id.state_msg)));
        assertEquals("10.0", text(activity, R.id.my_banlance));

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        // Opened again from the same Me fragment while offline, the screen toasts that the network
        // is down.
        MeTab.open(me, R.id.me_my_account);
        assertEquals("网络已经断开,请检查网络", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Choosing 100 in the popup opens recharge, and feeding back a coupon lowers the price to
     * 80.0. Paying by WeChat finishes the screen and starts the confirm screen, leaving an unpaid
     * order and an unchanged balance.
     */
    @Test
    public void rechargeCreatesAnUnpaidOrderWithTheCoupon() {
        MyAccountActivity account = MeTab.open(1, R.id.me_my_account);
        click(account.findViewById(R.id.recharge));
        click(popup(account).getPopupWindowView().findViewById(R.id.recharge_amount_100));
        RechargeActivity recharge = Route.next(account);
        TestServer.waitFor(() -> "100.0".equals(text(recharge, R.id.commodity_price)));
        click(recharge.findViewById(R.id.pay_coupon_btn));
        Intent toCoupon = shadowOf(recharge).getNextStartedActivity();
        assertEquals(OrderCouponActivity.class.getName(), toCoupon.getComponent().getClassName());
        Intent picked = new Intent().putExtra(Constant.COUPON_CODE, "CP100020").putExtra(Constant.COUPON_NAME, "满100减20现金券");
        // The coupon screen's reply is fed in directly with result code 702 and the coupon's code
        // and name as extras.
        shadowOf(recharge).receiveResult(toCoupon, 702, picked);
        // 100.0 with the coupon applied gives the 80.0 awaited in the third price field.
        TestServer.waitFor(() -> "80.0".equals(text(recharge, R.id.commodity_price_3)));

        click(recharge.findViewById(R.id.pay_wechat_btn));
        click(recharge.findViewById(R.id.pay_now_btn));
        TestServer.waitFor(() -> recharge.isFinishing());
        Intent toSure = shadowOf(recharge).getNextStartedActivity();
        assertEquals(SureOrderActivity.class.getName(), toSure.getComponent().getClassName());
        assertEquals(Constant.WEIXIN_TYPE, toSure.getStringExtra(Constant.PAY_TYPE));
        assertEquals(80.0, toSure.getDoubleExtra(Constant.ORDER_PRICE_KEY, 0), 0.001);
        // The order is looked up by the number handed to the confirm screen, and its status is
        // still INIT.
        JsonObject order = server.store.find("course_orders", "orderNo", toSure.getStringExtra(Constant.ORDER_NUM_KEY));
        assertEquals("INIT", order.get("orderStatus").getAsString());
        // The balance stays at the 120.5 shown before, since the recharge was not paid.
        assertEquals(120.5, server.store.find("users", "id", "1").get("balance").getAsDouble(), 0.001);
    }
}
