/*
 * Walks the promotion screens from the Me tab against a stub server whose store is reset before
 * each test. The same Me entry leads to different screens depending on the user: user 2 gets the
 * application screen, while user 1 gets the promotion centre, with its totals, share dialogs, user
 * list and rule page. The income flow runs from the total income list through an account and a
 * settlement to the settlement's details. After each test the screen is ended and the sticky
 * EventBus events are removed, because the default bus is shared by the whole process and keeps
 * sticky events until they are removed.
 */
package com.talrivel.shanda.me;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.PrePromotionCenterActivity;
import com.talrivel.shanda.activity.PreSettlementAccountActivity;
import com.talrivel.shanda.activity.PromotionCenterActivity;
import com.talrivel.shanda.activity.RuleActivity;
import com.talrivel.shanda.activity.SettlementAccountActivity;
import com.talrivel.shanda.activity.SettlementCenterActivity;
import com.talrivel.shanda.activity.SettlementIntervalActivity;
import com.talrivel.shanda.activity.TotalIncomeActivity;
import com.talrivel.shanda.fragment.MeFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.talrivel.shanda.Route.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The promotion jobs from the me tab: the application, the promotion centre with its shares, users
 * and rules, and the income through a settlement to its details.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    @Before
    public void setUp() throws Exception {
        // The settlement test relies on this reset: with a fresh store, 39.5 is still left to
        // settle.
        TestServer.start().store.reset();
    }

    @After
    public void tearDown() {
        MeTab.quit();
        // Sticky events stay on the default bus across tests unless they are removed here.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The number of items in a list's adapter, whether or not the rows are laid out.
     */
    private static int rows(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /** The row's view, laid out. */
    private static View row(Activity activity, int id, int position) {
        RecyclerView list = activity.findViewById(id);
        // A RecyclerView only creates view holders during layout, so without this measure and
        // layout at 480 by 4000 px findViewHolderForAdapterPosition returns null; the height is
        // large enough for every row to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aUserAppliesAndTheEntriesThenShowThePendingStatus() {
        // The fragment is kept so that, after the application, the same Me tab can be checked
        // again.
        MeFragment me = MeTab.show(2);
        PrePromotionCenterActivity pre = MeTab.open(me, R.id.me_my_popularize);
        click(pre.findViewById(R.id.pre_promotion_apply));
        TestServer.waitFor(() -> "申请已提交,请等待审核".equals(ShadowToast.getTextOfLatestToast()));

        // the same Me tab follows the application (ME-24)
        TestServer.waitFor(() -> me.getView().findViewById(R.id.is_apply_promotion).getVisibility() == View.GONE);
        // Once the application badge is gone, both the promotion entry and the income entry answer
        // with the pending toast.
        MeTab.tap(me, R.id.me_my_popularize);
        TestServer.waitFor(() -> "您的推广员申请正在审核中".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast keeps the next wait from passing on the toast left by the previous
        // tap.
        ShadowToast.reset();
        MeTab.tap(me, R.id.me_my_income);
        TestServer.waitFor(() -> "您的推广员申请正在审核中".equals(ShadowToast.getTextOfLatestToast()));
        // Neither tap may start a screen while the application is pending.
        assertNull(shadowOf(me.getActivity()).getNextStartedActivity());
    }

    @Test
    public void theCentreSharesCoursesInvitesListsUsersAndShowsTheRules() {
        // Course 102 gets an empty teacher list, so the course in row 0 has no teacher to name.
        TestServer.start().store.find("courses", "id", "102").add("teacherList", new JsonArray());
        PromotionCenterActivity center = MeTab.open(1, R.id.me_my_popularize);
        // Six shareable courses, with totals of 59.1 income, 3 clients and 5 orders.
        TestServer.waitFor(() -> rows(center, R.id.popularize_recyclerView) == 6);
        // a course without a teacher shows no name
        TextView teacher = row(center, R.id.popularize_recyclerView, 0).findViewById(R.id.course_recommend_item_author_tv);
        assertEquals("", teacher.getText().toString());
        assertEquals("59.1", text(center, R.id.total_income));
        assertEquals("客户 3", text(center, R.id.client_num));
        assertEquals("订单 5", text(center, R.id.popularize_order));

        // no share client on this device: the share service answers so
        row(center, R.id.popularize_recyclerView, 0).findViewById(R.id.course_popularize_btn).performClick();
        // Robolectric has no WeChat or QQ installed, so each share dialog's button only toasts the
        // install hint.
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        click(center.findViewById(R.id.invite_friends_btn));
        ShadowDialog.getLatestDialog().findViewById(R.id.qq).performClick();
        assertEquals("请安装QQ客户端", ShadowToast.getTextOfLatestToast());

        click(center.findViewById(R.id.popularize_user_btn));
        // The users dialog lists three entries, matching the client count of 3.
        assertEquals(3, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());

        click(center.findViewById(R.id.rule_tv));
        // The rule link opens RuleActivity, whose back button finishes it.
        RuleActivity rule = Route.next(center);
        assertEquals("规则说明", text(rule, R.id.toolbar_public_title));
        click(rule.findViewById(R.id.toolbar_public_back));
        assertTrue(rule.isFinishing());
    }

    @Test
    public void theIncomeIsSettledToTheChosenAccountAndItsDetailsListed() {
        TotalIncomeActivity income = MeTab.open(1, R.id.me_my_income);
        // Five income rows, with 59.1 in total and 39.5 left to settle.
        TestServer.waitFor(() -> rows(income, R.id.promotion_list_recyclerView) == 5);
        assertEquals("总收益(元): 59.1    可结算(元): 39.5", text(income, R.id.promotion_list_header));

        click(income.findViewById(R.id.promotion_list_btn));
        PreSettlementAccountActivity pre = Route.next(income);
        // Two accounts; row 1 opens the account screen with its masked account name.
        TestServer.waitFor(() -> rows(pre, R.id.promotion_list_recyclerView) == 2);
        row(pre, R.id.promotion_list_recyclerView, 1).performClick();
        SettlementAccountActivity account = Route.next(pre);
        assertEquals("li***@example.com", text(account, R.id.alipay_account_name));
        // The amount to settle arrives asynchronously and must equal the 39.5 in the header.
        TestServer.waitFor(() -> "39.5".equals(text(account, R.id.settlement_price)));

        click(account.findViewById(R.id.settlement_conform));
        // The confirmation request is asynchronous, and its popup appears only after the server
        // has answered.
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("结算周期: 10-11", ((TextView) popup.findViewById(R.id.settlement_cycle)).getText().toString());
        // The settlement is stored as id 2 with the full amount of 39.5.
        assertEquals(39.5, TestServer.start().store.find("me_settlements", "id", "2").get("amount").getAsDouble(), 0.001);
        // settled once: nothing is left for a second request
        click(account.findViewById(R.id.settlement_conform));
        // Everything has been settled, so a second request gets this toast.
        TestServer.waitFor(() -> "没有可结算的收益".equals(ShadowToast.getTextOfLatestToast()));

        // The popup's button opens the settlement centre; its first row opens the details of
        // settlement 2, which has three rows.
        popup.findViewById(R.id.settlement_know).performClick();
        SettlementCenterActivity settlements = Route.next(account);
        TestServer.waitFor(() -> rows(settlements, R.id.promotion_list_recyclerView) == 2);
        row(settlements, R.id.promotion_list_recyclerView, 0).performClick();
        SettlementIntervalActivity details = Route.next(settlements);
        TestServer.waitFor(() -> rows(details, R.id.settlement_interval_recyclerView) == 3
                && "结算单号: 2".equals(text(details, R.id.settlement_interval_header)));
    }
}
