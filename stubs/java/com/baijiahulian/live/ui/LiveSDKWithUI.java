/*
 * Stand-in for the live-room SDK's entry point (com.baijiahulian.live.ui.LiveSDKWithUI), a live
 * host and renderer. A plain stand-in for a host that is not rebuilt here: there is no live room to
 * open on this device, so enterRoom reports that through the listener's onError, posted to the main
 * thread as a real SDK callback arrives.
 */
package com.baijiahulian.live.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Opens a live room by its join code.
 */
public final class LiveSDKWithUI {

    /** The message that onError receives. */
    private static final String NO_ROOM = "此设备无法打开直播间";

    private LiveSDKWithUI() {
    }

    public interface LiveSDKEnterRoomListener {
        void onError(String message);
    }

    /**
     * No room can be opened here: the listener's onError receives NO_ROOM on the main thread.
     */
    public static void enterRoom(Context context, String code, String userName, LiveSDKEnterRoomListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_ROOM));
    }
}
