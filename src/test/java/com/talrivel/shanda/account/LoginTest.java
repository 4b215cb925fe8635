/*
 * Logs in through the login screen against the stub server and follows where the app goes next. A
 * login can go straight to the home screen, to the subject guide for a new user, or to phone
 * binding for a user without a phone. A failed login stays on the same screen with a toast. The
 * two login helpers type the account and password and tap the login button; the shorter one starts
 * from the screen that login() returns. Each test then checks both the screen reached and what was
 * saved, in the preferences or in the server's store.
 */
package com.talrivel.shanda.account;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.ChangeUserInfoActivity;
import com.talrivel.shanda.activity.GuideChooseLessonActivity;
import com.talrivel.shanda.activity.LoginActivity;
import com.talrivel.shanda.activity.MainActivity;
import com.talrivel.shanda.activity.MyCourseAct;
import com.talrivel.shanda.fragment.MeFragment;
import com.talrivel.shanda.me.MeTab;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.talrivel.shanda.account.Ui.click;
import static com.talrivel.shanda.account.Ui.code;
import static com.talrivel.shanda.account.Ui.server;
import static com.talrivel.shanda.account.Ui.type;
import static com.talrivel.shanda.account.Ui.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * ACC-1, ACC-2, ACC-9 and ACC-13: logging in, and the steps that a login asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void reset() throws Exception {
        server.store.reset();
    }

    @After
    public void quit() {
        MeTab.quit();
    }

    private static LoginActivity login(String account, String pwd) {
        return login(Ui.login(), account, pwd);
    }

    /**
     * Returns the same activity so that the caller can read the screen it started next.
     */
    private static LoginActivity login(LoginActivity login, String account, String pwd) {
        type(login, R.id.login_account_edt, account);
        type(login, R.id.login_pwd_edt, pwd);
        click(login, R.id.login_tv);
        return login;
    }

    @Test
    public void loginSavesTheUserAndOpensMain() {
        LoginActivity login = login("13800000001", "123456");
        // A successful login starts the home screen and saves the user's id and nickname in the
        // preferences.
        assertEquals(MainActivity.class, Route.next(login).getClass());
        assertEquals(1, PreferencesUtils.getInt(login, Constant.USERIDKEY));
        assertEquals("李老师", PreferencesUtils.getString(login, Constant.USER_NAME_KEY));
    }

    /** ACC-1: a login from the Me tab or from the study tab's message icon opens a home screen for the user. */
    @Test
    public void loginFromTheMeOrTheStudyTabOpensTheUsersHome() {
        showsTheUser(Route.next(login("13800000001", "123456")));

        // Putting back the guest id makes the home screen open logged out, so the study tab's
        // title icon leads to the login screen that the next line fills in.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        MainActivity guest = Route.home();
        Route.click(Route.tab(guest, R.id.main_one_lin).getView().findViewById(R.id.public_title_right));
        showsTheUser(Route.next(login(Route.next(guest), "13800000001", "123456")));
    }

    /** The study tab's last-played bar and 历年真题 of the user's major, the Me header and an entry. */
    private static void showsTheUser(MainActivity main) {
        View study = Route.tab(main, R.id.main_one_lin).getView();
        TextView last = study.findViewById(R.id.last_history_title);
        RecyclerView selected = study.findViewById(R.id.rec_course_selected);
        // Idling 20 ms of looper time each round also runs delayed main-looper posts, not only
        // those already due. The condition needs both the last-played title and a filled course
        // list.
        TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return "小学语文教学设计精品课".equals(last.getText().toString()) && selected.getChildCount() > 0;
        });
        ScrollView scroll = study.findViewById(R.id.observableScrollView);
        // Scrolls down and back; the last-played bar must still be visible after both moves.
        scroll.scrollTo(0, 400);
        scroll.scrollTo(0, 200);
        assertEquals(View.VISIBLE, study.findViewById(R.id.last_history_lin).getVisibility());
        // The click is repeated each round until a started activity carries subjectId 11. A tap
        // made before the reply is handled may start nothing, and getNextStartedActivity consumes
        // whatever it returns.
        TestServer.waitFor(() -> {
            Route.click(study.findViewById(R.id.course_History_lin));
            Intent started = shadowOf(main).getNextStartedActivity();
            return started != null && started.getIntExtra("subjectId", 0) == 11;
        });

        // The Me tab's header must show the logged-in nickname, and its course entry must open the
        // course list screen.
        MeFragment me = (MeFragment) Route.tab(main, R.id.main_five_lin);
        TestServer.waitFor(() -> "李老师".equals(((TextView) me.getView().findViewById(R.id.me_nickName)).getText().toString()));
        assertEquals(MyCourseAct.class, MeTab.open(me, R.id.me_my_course).getClass());
    }

    @Test
    public void wrongPasswordAndMissingClientAreToasted() {
        LoginActivity login = login("13800000001", "000000");
        TestServer.waitFor(() -> "登录失败:密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getInt(login, Constant.USERIDKEY));

        // The third-party login fails before any request is made, so its toast is read right after
        // the click without waiting.
        click(login, R.id.login_wechat_tv);
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newUserChoosesSubjectsThenTheLoginGoesOn() {
        // This account is sent to the two-step subject guide before the login finishes.
        LoginActivity login = login("13800000003", "abc123");
        GuideChooseLessonActivity guide = Route.next(login);
        RecyclerView subjects = guide.findViewById(R.id.guide_one_list);
        TestServer.waitFor(() -> subjects.getChildCount() == 2);
        // Picks the second of the two top-level subjects. The second step's list exists only after
        // the next tap, hence the wait until it can be found.
        subjects.getChildAt(1).performClick();
        click(guide, R.id.guide_one_next);
        TestServer.waitFor(() -> guide.findViewById(R.id.guide_two_list) != null);
        ListView children = guide.findViewById(R.id.guide_two_list);
        assertEquals(2, children.getCount());
        // Checking the first child and saving stores it as user 3's subject ids, "21". The login
        // then goes on to the home screen with id 3 saved.
        children.setItemChecked(0, true);
        click(guide, R.id.guide_two_save);

        assertEquals(MainActivity.class, Route.next(login).getClass());
        assertEquals("21", user(3, "subjectIds"));
        assertEquals(3, PreferencesUtils.getInt(login, Constant.USERIDKEY));
    }

    @Test
    public void userWithoutPhoneBindsOneThenTheLoginGoesOn() {
        // This account logs in by email and has no phone, so the login first opens the
        // phone-binding form.
        LoginActivity login = login("zhaolei@example.com", "zhao123");
        ChangeUserInfoActivity bind = Route.next(login);
        assertEquals(Constant.BINDING_USERINFO_PHONENUM, bind.getIntent().getStringExtra(Constant.CHANGE_USERINFO_KEY));
        type(bind, R.id.change_phoneNum_edt, "13800000001");
        // The number already belongs to user 1, so the server refuses to send a code to it.
        click(bind, R.id.change_phoneNum_getVerfication);
        TestServer.waitFor(() -> "该手机号已被其他账号绑定".equals(ShadowToast.getTextOfLatestToast()));

        type(bind, R.id.change_phoneNum_edt, "13900000004");
        click(bind, R.id.change_phoneNum_getVerfication);
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.change_phone_verification_edt, code("13900000004"));
        click(bind, R.id.change_userInfo_btn);

        assertEquals(MainActivity.class, Route.next(login).getClass());
        assertEquals("13900000004", user(4, "mobile"));
        // Binding uses up the code: afterwards the store keeps no code row for the new phone.
        assertNull(server.store.find("account_codes", "target", "13900000004"));
    }
}
