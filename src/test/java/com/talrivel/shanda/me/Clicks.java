package com.talrivel.shanda.me;

import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * Clicks for the me tests. ButterKnife's debounce is one static flag that a click clears and a
 * posted runnable sets again; a runnable left unrun by an earlier test would drop every later
 * click, so the flag is set first and the posted runnable is run after.
 */
final class Clicks {

    static void click(View view) {
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
