package com.talrivel.shanda.account;

import android.app.Activity;
import android.widget.EditText;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.LoginActivity;
import com.talrivel.shanda.me.MeTab;
import com.talrivel.shanda.util.Constant;

import stubserver.StubServer;

/**
 * What the account tests do on a screen: reach it, type, click.
 */
final class Ui {

    static final StubServer server = TestServer.start();

    /** The login screen: a guest taps an entry of the Me tab. */
    static LoginActivity login() {
        return MeTab.open(Constant.USERDEFAULTID, R.id.me_personal_center);
    }

    /** Clicks the view of the id and returns the screen that the click opens. */
    static <T extends Activity> T open(Activity from, int id) {
        click(from, id);
        return Route.next(from);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        Route.click(activity.findViewById(id));
    }

    /** The SMS or email code that the server keeps for the phone or address. */
    static String code(String target) {
        return server.store.find("account_codes", "target", target).get("code").getAsString();
    }

    static String user(int id, String field) {
        return server.store.find("users", "id", String.valueOf(id)).get(field).getAsString();
    }
}
