package com.talrivel.shanda.util;

import android.os.SystemClock;

/**
 * Drops a second click that follows the last one too quickly.
 */
public class NoDoubleClickUtils {

    private static final long MIN_CLICK_DELAY = 1000;
    private static long lastClickTime;

    /**
     * True when the last click was less than a second ago; the caller then ignores this click.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_DELAY) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
