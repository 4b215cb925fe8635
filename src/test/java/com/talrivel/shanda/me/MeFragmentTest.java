/*
 * Checks what the me tab shows for an agent, a non-agent and a guest, and where its entries lead.
 * Tapping the exam entry posts a sticky EventBus Message and switches the home screen from the me
 * fragment to the exam fragment. Guests are sent to login, or get a toast when there is no active
 * network.
 */
package com.talrivel.shanda.me;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.LoginActivity;
import com.talrivel.shanda.activity.MyMemberActivity;
import com.talrivel.shanda.activity.PromotionCenterActivity;
import com.talrivel.shanda.activity.SysSettingActivity;
import com.talrivel.shanda.exam.fragment.ExamMainTestFragment;
import com.talrivel.shanda.fragment.MeFragment;
import com.talrivel.shanda.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Resets the stub server's store so each test sees the same users.
        TestServer.start().store.reset();
    }

    @After
    public void tearDown() {
        MeTab.quit();
        // The default EventBus keeps sticky events until removed, so the Message posted by the
        // exam entry would still be there in the next test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static String text(MeFragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void profileSummaryAndTheExamTabFromTheHomeScreen() {
        MeFragment fragment = MeTab.show(1);
        assertEquals("李老师", text(fragment, R.id.me_nickName));
        assertEquals("教书育人,乐在其中", text(fragment, R.id.me_sign_text));
        // User 1 is shown without the promotion badge; user 2 below has it.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.is_apply_promotion).getVisibility());

        MeTab.tap(fragment, R.id.me_my_exam);
        // The tap posts a sticky Message with what 112.
        assertEquals(112, EventBus.getDefault().getStickyEvent(Message.class).what);
        assertTrue(fragment.isHidden());
        // The exam fragment is found among the me fragment's siblings in the same fragment
        // manager.
        assertFalse(find(fragment, ExamMainTestFragment.class).isHidden());
        TestServer.waitFor(() -> "李老师".equals(text(fragment, R.id.me_nickName)));

        // The member screen gets the shown nickname in its intent.
        MyMemberActivity member = MeTab.open(fragment, R.id.me_my_member);
        assertEquals("李老师", member.getIntent().getStringExtra(Constant.USER_NAME_KEY));
        assertEquals(PromotionCenterActivity.class, MeTab.open(fragment, R.id.me_my_popularize).getClass());
    }

    private static Fragment find(MeFragment me, Class<?> type) {
        for (Fragment fragment : me.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        // Fails the test when no fragment of that type is in the manager.
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void nonAgentGetsTheBadgeAndGuestsGoToLogin() {
        MeFragment fragment = MeTab.show(2);
        assertEquals("王老师", text(fragment, R.id.me_nickName));
        // A user without a signature gets the default prompt text.
        assertEquals("还没有个性签名呢,快去设置吧!", text(fragment, R.id.me_sign_text));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.is_apply_promotion).getVisibility());

        MeFragment guest = MeTab.show(Constant.USERDEFAULTID);
        assertEquals("未登录", text(guest, R.id.me_nickName));
        // A guest's tap on my orders opens login.
        assertEquals(LoginActivity.class, MeTab.open(guest, R.id.me_my_order).getClass());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same tap only shows the lost-connection toast.
        shadowOf(manager).setActiveNetworkInfo(null);
        MeTab.tap(guest, R.id.me_my_order);
        assertEquals("与服务器失去连接,请检查网络并稍后再试", ShadowToast.getTextOfLatestToast());
        // Settings still open for a guest.
        assertEquals(SysSettingActivity.class, MeTab.open(guest, R.id.me_my_setting).getClass());
    }
}
