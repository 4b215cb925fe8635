package com.talrivel.shanda.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.talrivel.shanda.TestServer;

import org.robolectric.Robolectric;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the account tests do on a screen: open it, type, click, wait for the next screen.
 */
final class Ui {

    static final StubServer server = TestServer.start();

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then lets ButterKnife's debouncing listener take clicks again. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next screen that the activity opens and returns its intent. */
    static Intent next(Activity activity) {
        Intent[] started = new Intent[1];
        TestServer.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The SMS or email code that the server keeps for the phone or address. */
    static String code(String target) {
        return server.store.find("account_codes", "target", target).get("code").getAsString();
    }

    static String user(int id, String field) {
        return server.store.find("users", "id", String.valueOf(id)).get(field).getAsString();
    }
}
