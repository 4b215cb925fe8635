/*
 * Tests the membership screen for a member and a non-member against the reset stub server, each
 * reached through MeTab. For the member, the end time and one record show, and renewing leads
 * through the plans screen to the order screen. After the store row is changed, a Message posted
 * on the default EventBus makes the screen reload and show the lapsed state.
 */
package com.talrivel.shanda.me;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.MyMemberActivity;
import com.talrivel.shanda.activity.OpenMemberActivity;
import com.talrivel.shanda.activity.SubmitOrderActivity;
import com.talrivel.shanda.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.talrivel.shanda.Route.click;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyMemberActivityTest {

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

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void activeMembershipWithItsRecordAndReloadOnTheEvent() {
        MyMemberActivity activity = MeTab.open(2, R.id.me_my_member);
        // The member layout turns visible only once the membership has loaded.
        TestServer.waitFor(() -> activity.findViewById(R.id.yes_open_layout).getVisibility() == View.VISIBLE);
        assertEquals("王老师", text(activity, R.id.member_userName));
        assertEquals("2099-01-01 00:00:00", text(activity, R.id.member_last_time));
        RecyclerView records = activity.findViewById(R.id.open_member_record);
        assertEquals(1, records.getAdapter().getItemCount());

        click(activity.findViewById(R.id.goon_pay_member));
        OpenMemberActivity plans = Route.next(activity);
        RecyclerView planList = plans.findViewById(R.id.member_recyclerView);
        // The plans screen loads three plans before its open button is used.
        TestServer.waitFor(() -> planList.getAdapter().getItemCount() == 3);
        click(plans.findViewById(R.id.open_member_btn));
        SubmitOrderActivity order = Route.next(plans);
        // The order screen receives the chosen plan as the SHOP_DATA string; only its exact value
        // is checked.
        assertEquals("1-MEMBER-1", order.getIntent().getStringExtra(Constant.SHOP_DATA));

        // the membership ends; a course screen coming back posts 1104 and the screen reloads
        server.store.where("course_members", "userId", "2").get(0).addProperty("endTime", "2020-01-01 00:00:00");
        Message message = new Message();
        message.what = 1104;
        // Posted from the test directly. The screen must fetch the membership again for
        // no_open_layout to appear.
        EventBus.getDefault().post(message);
        TestServer.waitFor(() -> activity.findViewById(R.id.no_open_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void noRecordShowsItsView() {
        // User 1 has no membership, so the empty message shows and open_now leads straight to the
        // plans screen.
        MyMemberActivity activity = MeTab.open(1, R.id.me_my_member);
        TestServer.waitFor(() -> "没有开通记录哦~~~".equals(text(activity, R.id.state_msg)));
        click(activity.findViewById(R.id.open_now));
        assertEquals(OpenMemberActivity.class, Route.next(activity).getClass());
    }
}
