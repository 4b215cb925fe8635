/*
 * Stand-in for ShareSDK's main-thread helper (com.mob.tools.utils.UIHandler). A plain stand-in for
 * a host that is not rebuilt here.
 */
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers a Message to a Handler.Callback on the main looper.
 */
public final class UIHandler {

    private UIHandler() {
    }

    public static boolean sendMessage(Message msg, Handler.Callback callback) {
        return new Handler(Looper.getMainLooper(), callback).sendMessage(msg);
    }
}
