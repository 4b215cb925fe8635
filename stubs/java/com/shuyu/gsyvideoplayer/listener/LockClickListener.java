/*
 * Stand-in for GSYVideoPlayer's lock listener (com.shuyu.gsyvideoplayer.listener.LockClickListener).
 * A plain stand-in for a host (a video renderer) that is not rebuilt here.
 */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * Told when the lock button of a fullscreen player is tapped; lock is the new state.
 */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
