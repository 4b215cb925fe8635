package com.talrivel.shanda;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talrivel.shanda.activity.MainActivity;
import com.talrivel.shanda.activity.SplashActivity;
import com.talrivel.shanda.binder.DownloadBinder;
import com.talrivel.shanda.util.NoDoubleClickUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * The route of a job from the launcher: the start screen, the home screen, its tabs and each
 * screen that a tap opens.
 */
public final class Route {

    /** The singleTask screens that next built, each the last of its kind. */
    private static final Map<String, ActivityController<?>> built = new HashMap<>();

    /**
     * Launches the launcher activity and follows it to the home screen. The download service
     * that an earlier test's home screen bound is let go first.
     */
    public static MainActivity home() {
        TestServer.start();
        DownloadBinder.getInstance(RuntimeEnvironment.getApplication()).stopService();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = next(splash);
        // the storage permission request that the home screen makes at start is no screen
        while (shadowOf(main).peekNextStartedActivity() != null && shadowOf(main).peekNextStartedActivity().getComponent() == null) {
            shadowOf(main).getNextStartedActivity();
        }
        return main;
    }

    /** Taps a tab of the home screen (R.id.main_one_lin ... main_five_lin) and returns its page. */
    public static Fragment tab(MainActivity main, int tabId) {
        click(main.findViewById(tabId));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden()) return fragment;
        }
        throw new AssertionError("no tab shown");
    }

    /**
     * Builds the screen that the activity (or, for a screen started from a fragment's or the
     * application's context, the application) started last, once its reply has come. A
     * singleTask screen that is still open gets the intent instead, as Android does.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent[] started = new Intent[1];
        TestServer.waitFor(() -> screen(started, shadowOf(from).getNextStartedActivity())
                || screen(started, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        try {
            String name = started[0].getComponent().getClassName();
            boolean singleTask = launchMode(started[0]) == ActivityInfo.LAUNCH_SINGLE_TASK;
            ActivityController<T> open = singleTask ? (ActivityController<T>) built.get(name) : null;
            if (open != null && open.get().getApplication() == RuntimeEnvironment.getApplication() && !open.get().isFinishing()) {
                open.newIntent(started[0]);
            } else {
                open = Robolectric.buildActivity((Class<T>) Class.forName(name), started[0]).setup();
                if (singleTask) built.put(name, open);
            }
            shadowOf(Looper.getMainLooper()).idle();
            return open.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The launch mode that the manifest gives the started screen (standard if it is not listed). */
    private static int launchMode(Intent intent) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    /** Keeps a started screen of this app; a permission request (no component) is passed over. */
    private static boolean screen(Intent[] started, Intent intent) {
        if (intent != null && intent.getComponent() != null) {
            started[0] = intent;
        }
        return started[0] != null;
    }

    /**
     * Taps a view. ButterKnife takes one tap until a posted runnable lets taps through again; a
     * test that ended before that ran would leave every later tap ignored, so taps are let
     * through first; so is the app's own double-tap guard, whose last tap time outlives a test
     * while the test clock starts again.
     */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field lastClick = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
