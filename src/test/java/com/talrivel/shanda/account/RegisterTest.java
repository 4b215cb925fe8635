/*
 * Exercises registration from the login screen, and the add-subject flow, against the stub server.
 * Registration needs a verification code for a phone not yet registered, the agreement checkbox,
 * and taps spaced apart in time. On success the store holds the new user and the app moves on to
 * the subject guide. Adding a subject runs two screens of the same activity class: the first
 * chooses a top-level subject, the second its children.
 */
package com.talrivel.shanda.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.GuideChooseLessonActivity;
import com.talrivel.shanda.activity.LearningAddActivity;
import com.talrivel.shanda.activity.RegisterAccountActivity;
import com.talrivel.shanda.me.MeTab;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.talrivel.shanda.account.Ui.click;
import static com.talrivel.shanda.account.Ui.code;
import static com.talrivel.shanda.account.Ui.login;
import static com.talrivel.shanda.account.Ui.open;
import static com.talrivel.shanda.account.Ui.server;
import static com.talrivel.shanda.account.Ui.type;
import static com.talrivel.shanda.account.Ui.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * ACC-4, ACC-5 and ACC-10: the registration code, the account, and adding study subjects.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void reset() throws Exception {
        server.store.reset();
    }

    @After
    public void quit() {
        MeTab.quit();
    }

    private static void tapRegister(RegisterAccountActivity register) {
        // ClickProxy drops a tap that follows the last one within a second
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        click(register, R.id.register_success_tv);
    }

    @Test
    public void codeGoesOnlyToANewPhoneAndOnlyOnce() {
        RegisterAccountActivity register = open(login(), R.id.login_register_tv);
        type(register, R.id.register_account_edt, "13800000001");
        // This number already belongs to a user, so the server refuses to send a code.
        click(register, R.id.register_getVerfication);
        TestServer.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        type(register, R.id.register_account_edt, "13912345678");
        click(register, R.id.register_getVerfication);
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Once a code is sent, the button shows a countdown. Another tap is refused by the screen
        // with a toast, while the store holds the code for the number.
        assertTrue(((TextView) register.findViewById(R.id.register_getVerfication_tv)).getText().toString().endsWith("秒后重新获取"));
        click(register, R.id.register_getVerfication);
        assertEquals("已发送,请等待...", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.store.find("account_codes", "target", "13912345678"));
    }

    @Test
    public void registerNeedsTheAgreementThenOpensTheGuide() {
        RegisterAccountActivity register = open(login(), R.id.login_register_tv);
        type(register, R.id.register_account_edt, "13912345678");
        click(register, R.id.register_getVerfication);
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.register_verification_edt, code("13912345678"));
        type(register, R.id.register_pwd_edt, "secret1");
        // Without the agreement checked, the first three taps give the agreement toast and the
        // fourth gives a different one, so the loop count is part of the check.
        for (int tap = 1; tap <= 3; tap++) {
            tapRegister(register);
            assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());
        }
        tapRegister(register);
        assertEquals("可以尝试稍等片刻", ShadowToast.getTextOfLatestToast());

        ((CheckBox) register.findViewById(R.id.register_yes_ckb)).setChecked(true);
        // With the agreement checked the registration succeeds. The guide opens with login type 2,
        // the form finishes, the new user is stored with id 5, and a session id is saved.
        tapRegister(register);
        GuideChooseLessonActivity guide = Route.next(register);
        assertEquals(2, guide.getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, 0));
        assertTrue(register.isFinishing());
        assertEquals(5, server.store.find("users", "mobile", "13912345678").get("id").getAsInt());
        assertNotNull(PreferencesUtils.getString(register, Constant.SESSIONID));
    }

    @Test
    public void addingASubjectSavesItsChosenChildren() {
        // Sets user 2 as logged in so that the chosen subjects are saved for that user.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 2);
        // unreached: no present code opens the first step
        LearningAddActivity add = Robolectric.buildActivity(LearningAddActivity.class,
                new Intent().putExtra(Constant.LEARNING_FLAG, Constant.LEARNING_SUB)).setup().get();
        RecyclerView subjects = add.findViewById(R.id.guide_one_list);
        TestServer.waitFor(() -> subjects.getChildCount() == 2);
        // Choosing the first top-level subject passes its id "1" to the second screen and finishes
        // the first screen.
        subjects.getChildAt(0).performClick();
        LearningAddActivity addChild = open(add, R.id.guide_one_next);
        assertEquals("1", addChild.getIntent().getStringExtra(Constant.SUBJECT_IDS));
        assertTrue(add.isFinishing());
        ListView children = addChild.findViewById(R.id.guide_two_list);
        TestServer.waitFor(() -> children.getCount() == 3);
        // Checking the second of the three children and saving leaves user 2's subject ids as
        // "21,12".
        children.setItemChecked(1, true);
        click(addChild, R.id.guide_two_save);
        TestServer.waitFor(addChild::isFinishing);
        assertEquals("21,12", user(2, "subjectIds"));
    }
}
