package com.talrivel.shanda.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.CouponActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * ME-21 to ME-23: my coupons, my gift cards (CouponActivity's second tab) and activating one.
 */
@RunWith(RobolectricTestRunner.class)
public class MeCouponsTest {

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

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void couponsShowWhetherTheyAreStillValid() {
        CouponActivity coupons = MeTab.open(1, R.id.me_my_ticket);
        RecyclerView list = coupons.findViewById(R.id.coupon_recycler);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 4);
        View discount = row(list, 1);
        assertEquals("折扣券", text(discount, R.id.coupon_coupon_type));
        assertEquals("8.5", text(discount, R.id.coupon_price));
        assertEquals("50.0", text(discount, R.id.coupon_full_price));
        assertEquals("适用于: 教师招聘-小学语文-", text(discount, R.id.coupon_type));
        assertEquals("2099-12-31", text(discount, R.id.coupon_date));
        assertEquals("剩余", text(discount, R.id.coupon_tv4));
        assertEquals(View.VISIBLE, discount.findViewById(R.id.coupon_expried_day).getVisibility());
        View expired = row(list, 2);
        assertEquals("现金券", text(expired, R.id.coupon_coupon_type));
        assertEquals("已", text(expired, R.id.coupon_tv4));
        assertEquals(View.GONE, expired.findViewById(R.id.coupon_expried_day).getVisibility());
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
        ViewGroup tabs = (ViewGroup) ((ViewGroup) coupons.findViewById(R.id.coupon_tablayout)).getChildAt(0);
        Route.click(tabs.getChildAt(1));
        RecyclerView list = coupons.findViewById(R.id.mygift_recycler);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);

        activate(coupons, "GC20260003", "000000");
        TestServer.waitFor(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        activate(coupons, "GC20260003", "604418");
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(150.5, server.store.find("users", "id", "1").get("balance").getAsDouble(), 0.001);
        activate(coupons, "GC20260003", "604418");
        TestServer.waitFor(() -> "该礼品卡已激活".equals(ShadowToast.getTextOfLatestToast()));

        // a listed card's own button
        Route.click(row(list, 2).findViewById(R.id.gift_card_activation));
        TestServer.waitFor(() -> "已激活".equals(text(row(list, 2), R.id.gift_card_status)));
        assertEquals(200.5, server.store.find("users", "id", "1").get("balance").getAsDouble(), 0.001);
    }
}
