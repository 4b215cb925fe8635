package com.talrivel.shanda.me;

import android.app.Activity;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.binder.DownloadBinder;
import com.talrivel.shanda.fragment.MeFragment;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NoDoubleClickUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab reached from the launcher, as a seed user or a guest, and the screens its entries open.
 */
public final class MeTab {

    /** Stores the user id (Constant.USERDEFAULTID: a guest), launches the app and shows the Me tab with the profile. */
    public static MeFragment show(int userId) {
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, userId);
        EventBus.getDefault().removeAllStickyEvents();
        MeFragment me = (MeFragment) Route.tab(Route.home(), R.id.main_five_lin);
        TextView name = me.getView().findViewById(R.id.me_nickName);
        TestServer.waitFor(() -> userId == Constant.USERDEFAULTID || !"未登录".equals(name.getText().toString()));
        return me;
    }

    /** Launches the app as the user, taps an entry of the Me tab and returns the screen it opens. */
    public static <T extends Activity> T open(int userId, int entry) {
        return open(show(userId), entry);
    }

    /** Taps an entry of the Me tab and returns the screen it opens. */
    public static <T extends Activity> T open(MeFragment me, int entry) {
        tap(me, entry);
        return Route.next(me.getActivity());
    }

    /**
     * Taps an entry. The entries take one tap a second by a clock that starts anew in each test,
     * so the last tap is forgotten first.
     */
    static void tap(MeFragment me, int entry) {
        try {
            Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Route.click(me.getView().findViewById(entry));
    }

    /** Quits the app as MainActivity's exit does, so that a later test binds the download service afresh. */
    public static void quit() {
        DownloadBinder.getInstance(RuntimeEnvironment.getApplication()).stopService();
    }
}
