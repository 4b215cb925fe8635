package com.talrivel.shanda.me;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.MyMemberActivity;
import com.talrivel.shanda.activity.OpenMemberActivity;
import com.talrivel.shanda.activity.SubmitOrderActivity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.talrivel.shanda.me.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyMemberActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.store.reset();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void activeMembershipWithItsRecordAndReloadOnTheEvent() {
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMemberActivity.class).putExtra(Constant.USER_NAME_KEY, "王老师");
        MyMemberActivity activity = Robolectric.buildActivity(MyMemberActivity.class, intent).setup().get();
        TestServer.waitFor(() -> activity.findViewById(R.id.yes_open_layout).getVisibility() == View.VISIBLE);
        assertEquals("王老师", text(activity, R.id.member_userName));
        assertEquals("2099-01-01 00:00:00", text(activity, R.id.member_last_time));
        RecyclerView records = activity.findViewById(R.id.open_member_record);
        assertEquals(1, records.getAdapter().getItemCount());

        click(activity.findViewById(R.id.goon_pay_member));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenMemberActivity.class.getName(), open.getComponent().getClassName());
        OpenMemberActivity plans = Robolectric.buildActivity(OpenMemberActivity.class, open).setup().get();
        RecyclerView planList = plans.findViewById(R.id.member_recyclerView);
        TestServer.waitFor(() -> planList.getAdapter().getItemCount() == 3);
        click(plans.findViewById(R.id.open_member_btn));
        Intent order = shadowOf(plans).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1-MEMBER-1", order.getStringExtra(Constant.SHOP_DATA));

        // the membership ends; a course screen coming back posts 1104 and the screen reloads
        server.store.where("course_members", "userId", "2").get(0).addProperty("endTime", "2020-01-01 00:00:00");
        Message message = new Message();
        message.what = 1104;
        EventBus.getDefault().post(message);
        TestServer.waitFor(() -> activity.findViewById(R.id.no_open_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void noRecordShowsItsView() {
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
        MyMemberActivity activity = Robolectric.buildActivity(MyMemberActivity.class).setup().get();
        TestServer.waitFor(() -> "没有开通记录哦~~~".equals(text(activity, R.id.state_msg)));
        click(activity.findViewById(R.id.open_now));
        assertEquals(OpenMemberActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
