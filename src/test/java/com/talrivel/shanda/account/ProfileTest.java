/*
 * Edits user 1's profile through the profile screen and its change forms. Each change is checked
 * both on screen and in the user's stored fields on the stub server. Checks made by a form itself,
 * such as an empty nickname or unequal new passwords, toast at once and need no wait. Changes sent
 * to the server are awaited with waitFor until the form finishes or a toast appears.
 */
package com.talrivel.shanda.account;

import android.app.Activity;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.ChangeUserInfoActivity;
import com.talrivel.shanda.activity.PersonalCenterActivity;
import com.talrivel.shanda.me.MeTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.talrivel.shanda.account.Ui.click;
import static com.talrivel.shanda.account.Ui.code;
import static com.talrivel.shanda.account.Ui.open;
import static com.talrivel.shanda.account.Ui.server;
import static com.talrivel.shanda.account.Ui.type;
import static com.talrivel.shanda.account.Ui.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * ACC-11, ACC-12, ACC-14, ACC-15 and ACC-16: the profile screen and its changes.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void reset() throws Exception {
        server.store.reset();
    }

    @After
    public void quit() {
        MeTab.quit();
    }

    /** The profile screen: user 1 taps 个人中心 on the Me tab. */
    private static PersonalCenterActivity personal() {
        return MeTab.open(1, R.id.me_personal_center);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheUserAndSetsSexAndNickname() {
        PersonalCenterActivity personal = personal();
        assertEquals("李老师", text(personal, R.id.personal_nickname_tv));
        assertEquals("13800000001", text(personal, R.id.personal_phone_tv));
        assertEquals("教书育人,乐在其中", text(personal, R.id.personal_sign_tv));

        // The sex row opens a popup. Choosing the girl option sends the change; the row shows 女
        // once the reply is handled, and the stored value is "2".
        click(personal, R.id.personal_sex_row);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.change_sex_girl).performClick();
        TestServer.waitFor(() -> "女".equals(text(personal, R.id.personal_sex_tv)));
        assertEquals("2", user(1, "sex"));

        ChangeUserInfoActivity nickname = open(personal, R.id.personal_nickname_row);
        assertEquals("李老师", text(nickname, R.id.change_nickName));
        // An empty nickname is refused by the form itself, so the toast is read without waiting.
        type(nickname, R.id.change_nickName, "");
        click(nickname, R.id.change_userInfo_btn);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        type(nickname, R.id.change_nickName, "李明老师");
        click(nickname, R.id.change_userInfo_btn);
        TestServer.waitFor(nickname::isFinishing);
        assertEquals("李明老师", user(1, "nickname"));
        // Robolectric does not pass a finished activity's result back by itself. The form's result
        // intent is handed to the profile screen here so that it refreshes its nickname row.
        shadowOf(personal).receiveResult(nickname.getIntent(), Activity.RESULT_OK, shadowOf(nickname).getResultIntent());
        assertEquals("李明老师", text(personal, R.id.personal_nickname_tv));
    }

    @Test
    public void phoneIsChangedAndEmailBoundWithThePassword() {
        PersonalCenterActivity personal = personal();
        ChangeUserInfoActivity phone = open(personal, R.id.personal_phone_row);
        type(phone, R.id.change_phoneNum_edt, "13955556666");
        click(phone, R.id.change_phoneNum_getVerfication);
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Changing the phone needs both the code sent to the new number and the current password.
        type(phone, R.id.change_phone_verification_edt, code("13955556666"));
        type(phone, R.id.change_old_pwd, "123456");
        click(phone, R.id.change_userInfo_btn);
        TestServer.waitFor(phone::isFinishing);
        assertEquals("13955556666", user(1, "mobile"));

        ChangeUserInfoActivity email = open(personal, R.id.personal_email_row);
        type(email, R.id.change_email_edt, "li@school.cn");
        click(email, R.id.change_email_getVerfication);
        TestServer.waitFor(() -> "验证码已发送至邮箱".equals(ShadowToast.getTextOfLatestToast()));
        type(email, R.id.change_email_verification_edt, code("li@school.cn"));
        // The server rejects a wrong current password with a toast. The form stays open, so the
        // second try with the right password goes through.
        type(email, R.id.change_old_pwd, "654321");
        click(email, R.id.change_userInfo_btn);
        TestServer.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(email, R.id.change_old_pwd, "123456");
        click(email, R.id.change_userInfo_btn);
        TestServer.waitFor(email::isFinishing);
        assertEquals("li@school.cn", user(1, "email"));
    }

    @Test
    public void passwordChangesOnlyWhenTheNewOnesMatch() {
        ChangeUserInfoActivity pwd = open(personal(), R.id.personal_pwd_row);
        // The two new passwords differ, which the form catches before any request. Once they
        // match, the password is stored exactly as typed.
        type(pwd, R.id.change_old_pwd, "123456");
        type(pwd, R.id.change_input_newpwd, "abcdef1");
        type(pwd, R.id.change_input_newpwd_again, "abcdef2");
        click(pwd, R.id.change_userInfo_btn);
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.change_input_newpwd_again, "abcdef1");
        click(pwd, R.id.change_userInfo_btn);
        TestServer.waitFor(pwd::isFinishing);
        assertEquals("abcdef1", user(1, "password"));
    }
}
