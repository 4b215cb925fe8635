/*
 * Covers the steps that follow a third-party sign-in, plus the agreement page, binding a phone
 * after sign-up and the three-step password reset, all against the stub server. Two screens are
 * built directly with the intent extras their routes would carry. The test instance subscribes to
 * the event bus only during the third-party test, where onRetry records the event posted as that
 * form completes.
 */
package com.talrivel.shanda.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrivel.shanda.R;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.BindingPersonalActivity;
import com.talrivel.shanda.activity.CompleteInformationActivity;
import com.talrivel.shanda.activity.ForgetPwdActivity;
import com.talrivel.shanda.activity.ProtocolActivity;
import com.talrivel.shanda.entity.ThirdLoginEvent;
import com.talrivel.shanda.me.MeTab;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.talrivel.shanda.account.Ui.click;
import static com.talrivel.shanda.account.Ui.code;
import static com.talrivel.shanda.account.Ui.login;
import static com.talrivel.shanda.account.Ui.open;
import static com.talrivel.shanda.account.Ui.server;
import static com.talrivel.shanda.account.Ui.type;
import static com.talrivel.shanda.account.Ui.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * ACC-3, ACC-6, ACC-7 and ACC-8: completing a QQ/WeChat sign-in, the agreement, binding a phone
 * after sign-up, and the password reset.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpStepsTest {

    /**
     * Set by onRetry; a non-null value after the third-party test shows that the retry event was
     * posted.
     */
    private ThirdLoginEvent retried;

    @Before
    public void reset() throws Exception {
        server.store.reset();
    }

    @After
    public void quit() {
        MeTab.quit();
    }

    /**
     * Receives events only while this instance is registered, which is between the register and
     * unregister calls of the third-party test.
     */
    @Subscribe
    public void onRetry(ThirdLoginEvent event) {
        retried = event;
    }

    /**
     * Shared by both phone forms, whose field and button ids are passed in. It waits for the sent
     * toast so that code() can then supply the code.
     */
    private static void sendCode(Activity activity, int phoneEdt, String phone, int button) {
        type(activity, phoneEdt, phone);
        click(activity, button);
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newWeChatIdentityGetsAnAccountByPhoneAndLoginRetries() {
        // Stores an identity of type WEIXIN with no userId under keyword key-1. The form below is
        // opened with that same keyword.
        JsonObject third = new JsonObject();
        third.addProperty("thirdType", "WEIXIN");
        third.addProperty("openId", "wx-new");
        third.addProperty("name", "微信新用户");
        third.addProperty("userKeyWord", "key-1");
        server.store.table("account_thirds").add(third);
        EventBus.getDefault().register(this);
        // opened directly: its route passes the QQ/WeChat client, which no device here has
        CompleteInformationActivity complete = Robolectric.buildActivity(CompleteInformationActivity.class, new Intent()
                .putExtra(Constant.USERKEYWORD, "key-1").putExtra(Constant.USERSTATUS, "WEIXIN")).setup().get();
        sendCode(complete, R.id.phone_edt, "13911112222", R.id.phone_get_code);
        // Appending a 0 makes the code wrong, so the first submit has to end with the wrong-code
        // toast.
        type(complete, R.id.phone_code_edt, code("13911112222") + "0");
        type(complete, R.id.phone_pwd_edt, "secret1");
        click(complete, R.id.phone_submit);
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(complete, R.id.phone_code_edt, code("13911112222"));
        click(complete, R.id.phone_submit);
        // The right code creates user 5, named after the identity, and links it. The JsonObject
        // added to the store above now carries userId 5 itself.
        TestServer.waitFor(complete::isFinishing);
        EventBus.getDefault().unregister(this);
        assertEquals("微信新用户", user(5, "nickname"));
        assertEquals(5, third.get("userId").getAsInt());
        assertTrue(retried != null);
    }

    @Test
    public void agreementIsShown() {
        // The agreement link sits on the register screen, which is opened from the login screen;
        // its text arrives from the server.
        ProtocolActivity protocol = open(open(login(), R.id.login_register_tv), R.id.registermsg_tv);
        TextView content = protocol.findViewById(R.id.protrocol_content);
        TestServer.waitFor(() -> content.getText().toString().startsWith("用户协议"));
    }

    @Test
    public void phoneIsBoundAfterSignUp() {
        // Sets user 4 as logged in so that the bound phone is stored for that user.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 4);
        // opened directly: a registration (by phone) never answers MOBILE, so no route reaches it
        BindingPersonalActivity binding = Robolectric.buildActivity(BindingPersonalActivity.class, new Intent()
                .putExtra(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM)).setup().get();
        sendCode(binding, R.id.phone_edt, "13933334444", R.id.phone_get_code);
        type(binding, R.id.phone_code_edt, code("13933334444"));
        click(binding, R.id.phone_submit);
        TestServer.waitFor(binding::isFinishing);
        assertEquals("13933334444", user(4, "mobile"));
    }

    @Test
    public void passwordIsResetInThreeSteps() {
        ForgetPwdActivity forget = open(login(), R.id.login_forget_pwd_tv);
        // The reset screen holds its three steps as fragments in order. Each step's next tap, once
        // the server answers, shows the following step and hides the current one.
        List<Fragment> steps = forget.getSupportFragmentManager().getFragments();
        step(steps.get(0), "13800000002", null);
        TestServer.waitFor(() -> !steps.get(1).isHidden() && steps.get(0).isHidden());
        step(steps.get(1), code("13800000002"), null);
        TestServer.waitFor(() -> !steps.get(2).isHidden() && steps.get(1).isHidden());
        step(steps.get(2), "newpass1", "newpass1");
        TestServer.waitFor(forget::isFinishing);
        assertEquals("newpass1", user(2, "password"));
        // a turned screen keeps its three steps, the first one shown
        ForgetPwdActivity turned = Robolectric.buildActivity(ForgetPwdActivity.class).setup().recreate().get();
        List<Fragment> kept = turned.getSupportFragmentManager().getFragments();
        assertEquals(3, kept.size());
        assertTrue(!kept.get(0).isHidden() && kept.get(1).isHidden() && kept.get(2).isHidden());
    }

    /**
     * Fills a step's first field, and its second field only when one is given, then taps next. The
     * first two steps use one field; the last uses two, for the new password and its repeat.
     */
    private static void step(Fragment step, String first, String second) {
        ((EditText) step.getView().findViewById(R.id.forget_edt_one)).setText(first);
        if (second != null) {
            ((EditText) step.getView().findViewById(R.id.forget_edt_two)).setText(second);
        }
        step.getView().findViewById(R.id.forget_next).performClick();
    }
}
