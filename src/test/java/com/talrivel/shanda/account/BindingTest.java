/*
 * Drives the linked-accounts screen of user 1's profile against the stub server. Each test checks
 * both the labels shown and the rows the server keeps. A tap on an account row acts only after the
 * popup's confirm button is pressed, so confirmPop follows each such click.
 */
package com.talrivel.shanda.account;

import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.BindingActivity;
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
import static com.talrivel.shanda.account.Ui.open;
import static com.talrivel.shanda.account.Ui.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ACC-17, ACC-18 and ACC-19: the linked QQ/WeChat accounts, linking and unlinking.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Before
    public void reset() throws Exception {
        // Resets the server's data so that an unlink or a deleted user from one test does not
        // carry into the next.
        server.store.reset();
    }

    @After
    public void quit() {
        MeTab.quit();
    }

    private static String text(BindingActivity binding, int id) {
        return ((TextView) binding.findViewById(id)).getText().toString();
    }

    /**
     * Reads the popup shown most recently, so it has to run right after the click that opened it.
     */
    private static void confirmPop() {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_confirm).performClick();
    }

    @Test
    public void linkedAccountIsShownAndUnlinked() {
        BindingActivity binding = open(MeTab.open(1, R.id.me_personal_center), R.id.personal_binding_row);
        // The linked name shows only once the server's reply has been handled on the main looper,
        // so the label is polled through waitFor rather than read once.
        TestServer.waitFor(() -> "李明的QQ".equals(text(binding, R.id.qq_binding)));
        assertEquals("绑定", text(binding, R.id.wechat_binding));

        click(binding, R.id.binding_qq);
        confirmPop();
        TestServer.waitFor(() -> "解除绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("绑定", text(binding, R.id.qq_binding));
        // Unlinking must also delete the stored link row for user 1, not only reset the label.
        assertTrue(server.store.where("account_thirds", "userId", "1").isEmpty());
    }

    @Test
    public void linkingEndsAtTheMissingClientAndAnUnknownUserIsRefused() {
        PersonalCenterActivity personal = MeTab.open(1, R.id.me_personal_center);
        BindingActivity binding = open(personal, R.id.personal_binding_row);
        click(binding, R.id.binding_wechat);
        confirmPop();
        TestServer.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("授权失败"));
        assertEquals("绑定", text(binding, R.id.wechat_binding));

        // Deleting user 1 from the store makes the reopened screen get the server's unknown-user
        // reply.
        server.store.table("users").remove(server.store.find("users", "id", "1"));
        open(personal, R.id.personal_binding_row);
        TestServer.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
