/*
 * Runs coupon, gift card and recharge flows against the stub server, each test opening a screen
 * from the me tab for user 1. Coupons are checked on the list rows, including rows rebound with
 * other data. The recharge test feeds chosen coupons back to RechargeActivity as activity results
 * and reads the prices it shows. The gift card test makes one server call fail and retries it,
 * then activates cards and checks the user's balance in the server's store.
 */
package com.talrivel.shanda.me;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.CouponActivity;
import com.talrivel.shanda.activity.MyAccountActivity;
import com.talrivel.shanda.activity.OrderCouponActivity;
import com.talrivel.shanda.activity.RechargeActivity;
import com.talrivel.shanda.adapter.CouponAdapter;
import com.talrivel.shanda.entity.CouponEntity;
import com.talrivel.shanda.util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * ME-21 to ME-23: my coupons, my gift cards (CouponActivity's second tab) and activating one;
 * ME-4 with CRS-38: the coupons that a recharge offers and takes.
 */
@RunWith(RobolectricTestRunner.class)
public class MeCouponsTest {

    /**
     * Kept so tests can read the server's store, e.g. the user's balance after a card is
     * activated.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The store is reset before each test, so a card activated in one test is not already
        // active in the next.
        server = TestServer.start();
        server.store.reset();
    }

    @After
    public void quit() {
        // Ends what the me tab left open, so the next test starts fresh.
        MeTab.quit();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView only gives holders for rows it has laid out; 4000 px of height is enough to
        // lay out all four coupon rows, so the lookup below does not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void couponsShowWhetherTheyAreStillValid() {
        CouponActivity coupons = MeTab.open(1, R.id.me_my_ticket);
        RecyclerView list = coupons.findViewById(R.id.coupon_recycler);
        // The four seeded coupons: valid ones first, then the expired one at 2 and the used one at
        // 3.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 4);
        View discount = row(list, 1);
        assertEquals("折扣券", text(discount, R.id.coupon_coupon_type));
        assertEquals("8.5", text(discount, R.id.coupon_price));
        assertEquals("50.0", text(discount, R.id.coupon_full_price));
        assertEquals("适用于: 教师招聘-小学语文-", text(discount, R.id.coupon_type));
        assertEquals("2099-12-31", text(discount, R.id.coupon_date));
        assertEquals("剩余", text(discount, R.id.coupon_tv4));
        // A coupon still valid until 2099-12-31 shows 剩余 with its days left visible.
        assertEquals(View.VISIBLE, discount.findViewById(R.id.coupon_expried_day).getVisibility());
        View expired = row(list, 2);
        assertEquals("现金券", text(expired, R.id.coupon_coupon_type));
        assertEquals("已", text(expired, R.id.coupon_tv4));
        assertEquals(View.GONE, expired.findViewById(R.id.coupon_expried_day).getVisibility());
        // the used coupon, also on the rows that showed usable ones before
        CouponAdapter adapter = (CouponAdapter) list.getAdapter();
        CouponEntity.EntityBean.ListBean used = adapter.getData().get(3);
        // Four copies of the used coupon go over row views that showed a usable coupon, so the
        // used state has to set 已 and hide the days on each rebind.
        adapter.setNewData(new ArrayList<>(Collections.nCopies(4, used)));
        for (int i = 0; i < 4; i++) {
            assertEquals("已", text(row(list, i), R.id.coupon_tv4));
            assertEquals(View.GONE, row(list, i).findViewById(R.id.coupon_expried_day).getVisibility());
        }
    }

    @Test
    public void rechargeTakesOnlyTheCouponsThatApplyAndDropsThemOnAnotherAmount() {
        // ME-4 and CRS-38: the 八五折券 is for 教师招聘-小学语文 courses, not for a recharge
        MyAccountActivity account = MeTab.open(1, R.id.me_my_account);
        Route.click(account.findViewById(R.id.recharge));
        // The amount popup opened by the recharge button; picking 100 starts RechargeActivity.
        Route.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recharge_amount_100));
        RechargeActivity recharge = Route.next(account);
        View screen = recharge.findViewById(android.R.id.content);
        // The price arrives from the server, so the test waits for it before going on.
        TestServer.waitFor(() -> "100.0".equals(text(screen, R.id.commodity_price)));
        Route.click(recharge.findViewById(R.id.pay_coupon_btn));
        OrderCouponActivity offered = Route.next(recharge);
        // Of the user's coupons, only one is offered for a recharge of 100.
        assertEquals(1, ((RecyclerView) offered.findViewById(R.id.order_coupon_recyclerView)).getAdapter().getItemCount());
        Intent picked = new Intent().putExtra(Constant.COUPON_CODE, "CP850050").putExtra(Constant.COUPON_NAME, "八五折券");
        // Hands RechargeActivity the 八五折券 as if it had been picked on the coupon list.
        shadowOf(recharge).receiveResult(offered.getIntent(), 702, picked);
        TestServer.waitFor(() -> "该优惠券不适用于此商品".equals(ShadowToast.getTextOfLatestToast()));
        // The server rejects the coupon, so the price after coupons stays the full 100.0.
        assertEquals("100.0", text(screen, R.id.commodity_price_3));

        // 满100减20 taken on 100, then 50 chosen: no coupon, and 50 is paid
        picked = new Intent().putExtra(Constant.COUPON_CODE, "CP100020").putExtra(Constant.COUPON_NAME, "满100减20现金券");
        shadowOf(recharge).receiveResult(offered.getIntent(), 702, picked);
        // 100 − 20 = 80.0 once the 满100减20 coupon is taken.
        TestServer.waitFor(() -> "80.0".equals(text(screen, R.id.commodity_price_3)));
        Route.click(recharge.findViewById(R.id.recharge_change_price));
        Route.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recharge_amount_50));
        // On 50 the coupon no longer applies: the price falls to 50.0 with no discount, the
        // discount label reads 无优惠 and the discount line is hidden.
        TestServer.waitFor(() -> "50.0".equals(text(screen, R.id.commodity_price_3)));
        assertEquals("无优惠", text(screen, R.id.tv_1));
        assertEquals(View.GONE, screen.findViewById(R.id.commodity_price_1).getVisibility());
        Route.click(recharge.findViewById(R.id.pay_now_btn));
        TestServer.waitFor(recharge::isFinishing);
        // The order is placed at 50.0, not at 80.0 or 100.0.
        assertEquals(50.0, shadowOf(recharge).getNextStartedActivity().getDoubleExtra(Constant.ORDER_PRICE_KEY, 0), 0.001);
    }

    /** Types a card number and password into the 激活 popup and sends them. */
    private static void activate(CouponActivity coupons, String code, String password) {
        Route.click(coupons.findViewById(R.id.gift_activation));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.gift_card_key)).setText(code);
        ((EditText) pop.findViewById(R.id.gift_card_pass)).setText(password);
        Route.click(pop.findViewById(R.id.gift_card_activation_btn));
    }

    @Test
    public void giftCardsAreListedAndACodeWorksOnce() {
        CouponActivity coupons = MeTab.open(1, R.id.me_my_ticket);
        // The tab strip is the tab layout's first child; its second child is the gift card tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) coupons.findViewById(R.id.coupon_tablayout)).getChildAt(0);
        Route.click(tabs.getChildAt(1));
        RecyclerView list = coupons.findViewById(R.id.mygift_recycler);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // a failed refresh is asked for again from its retry layer
        BGARefreshLayout refresh = coupons.findViewById(R.id.mygift_refresh);
        // The retry layer is the parent of the state message, found next to the refresh layout.
        View layer = (View) ((View) refresh.getParent()).findViewById(R.id.state_msg).getParent();
        // Only while getGiftCardList fails does the refresh run, so the layer must show up from
        // that failure.
        TestServer.failing("getGiftCardList", () -> {
            refresh.beginRefreshing();
            TestServer.waitFor(() -> layer.getVisibility() == View.VISIBLE);
        });
        Route.click(layer);
        // A tap on the layer asks again and, with the server working, hides it and lists both
        // cards.
        TestServer.waitFor(() -> layer.getVisibility() == View.GONE && list.getAdapter().getItemCount() == 2);

        // The right card number with a wrong password is refused with 卡号或密码错误.
        activate(coupons, "GC20260003", "000000");
        TestServer.waitFor(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        activate(coupons, "GC20260003", "604418");
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The card adds to the balance of user 1, as read back from the server's store.
        assertEquals(150.5, server.store.find("users", "id", "1").get("balance").getAsDouble(), 0.001);
        activate(coupons, "GC20260003", "604418");
        // The same code cannot be used twice: the second try gets 该礼品卡已激活.
        TestServer.waitFor(() -> "该礼品卡已激活".equals(ShadowToast.getTextOfLatestToast()));

        // a listed card's own button
        Route.click(row(list, 2).findViewById(R.id.gift_card_activation));
        // Activating from the row marks it 已激活 and adds 50.0 more: 150.5 to 200.5.
        TestServer.waitFor(() -> "已激活".equals(text(row(list, 2), R.id.gift_card_status)));
        assertEquals(200.5, server.store.find("users", "id", "1").get("balance").getAsDouble(), 0.001);
    }
}
