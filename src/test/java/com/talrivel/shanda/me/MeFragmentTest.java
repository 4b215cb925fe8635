package com.talrivel.shanda.me;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.LoginActivity;
import com.talrivel.shanda.activity.MainActivity;
import com.talrivel.shanda.exam.fragment.ExamMainTestFragment;
import com.talrivel.shanda.activity.MyMemberActivity;
import com.talrivel.shanda.activity.PromotionCenterActivity;
import com.talrivel.shanda.activity.SysSettingActivity;
import com.talrivel.shanda.binder.DownloadBinder;
import com.talrivel.shanda.fragment.MeFragment;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static com.talrivel.shanda.me.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    private StubServer server;
    private FragmentActivity host;
    private final java.util.List<ActivityController<FragmentActivity>> hosts = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.store.reset();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        for (ActivityController<FragmentActivity> controller : hosts) {
            controller.destroy();
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    private MeFragment open(int userId) {
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, userId);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        hosts.add(controller);
        host = controller.get();
        MeFragment fragment = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static String text(MeFragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** The entries ignore a tap within a second of the last one. */
    private static void tap(MeFragment fragment, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(fragment.getView().findViewById(id));
    }

    @Test
    public void profileSummaryAndTheExamTabFromTheHomeScreen() {
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main.findViewById(R.id.main_five_lin));
        MeFragment fragment = (MeFragment) find(main, MeFragment.class);
        TestServer.waitFor(() -> "李老师".equals(text(fragment, R.id.me_nickName)));
        assertEquals("教书育人,乐在其中", text(fragment, R.id.me_sign_text));
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.is_apply_promotion).getVisibility());

        tap(fragment, R.id.me_my_exam);
        assertEquals(112, EventBus.getDefault().getStickyEvent(Message.class).what);
        assertTrue(fragment.isHidden());
        assertFalse(find(main, ExamMainTestFragment.class).isHidden());
        TestServer.waitFor(() -> "李老师".equals(text(fragment, R.id.me_nickName)));

        shadowOf(main).getNextStartedActivity(); // the home screen's storage permission request
        tap(fragment, R.id.me_my_member);
        Intent member = shadowOf(main).getNextStartedActivity();
        assertEquals(MyMemberActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("李老师", member.getStringExtra(Constant.USER_NAME_KEY));

        tap(fragment, R.id.me_my_popularize);
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(PromotionCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
        // the app quits as MainActivity's exit does, so a later test binds the download service afresh
        DownloadBinder.getInstance(main).stopService();
    }

    private static Fragment find(MainActivity main, Class<?> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void nonAgentGetsTheBadgeAndGuestsGoToLogin() {
        MeFragment fragment = open(2);
        TestServer.waitFor(() -> "王老师".equals(text(fragment, R.id.me_nickName)));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.is_apply_promotion).getVisibility());

        MeFragment guest = open(Constant.USERDEFAULTID);
        assertEquals("未登录", text(guest, R.id.me_nickName));
        tap(guest, R.id.me_my_order);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        tap(guest, R.id.me_my_order);
        assertEquals("与服务器失去连接,请检查网络并稍后再试", ShadowToast.getTextOfLatestToast());
        tap(guest, R.id.me_my_setting);
        assertEquals(SysSettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
