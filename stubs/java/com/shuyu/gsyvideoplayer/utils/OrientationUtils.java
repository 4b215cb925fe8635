/*
 * Stand-in for GSYVideoPlayer's rotation helper (com.shuyu.gsyvideoplayer.utils.OrientationUtils).
 * A plain stand-in for a host (a video renderer) that is not rebuilt here: it turns the activity
 * between landscape and portrait when asked; it listens to no rotation sensor, so setEnable only
 * keeps the flag and releaseListener only clears it.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Turns the activity for its player.
 */
public class OrientationUtils {

    private final Activity mActivity;
    private boolean mEnable;
    private boolean mIsLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        mActivity = activity;
        mEnable = true;
        mIsLand = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Whether rotating the device should turn the video; kept only (no sensor here). */
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    /**
     * The fullscreen button's turn: portrait becomes landscape, landscape becomes portrait.
     */
    public void resolveByClick() {
        mIsLand = !mIsLand;
        mActivity.setRequestedOrientation(mIsLand
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Back to portrait, if landscape.
     */
    public void backToProtVideo() {
        if (mIsLand) {
            mIsLand = false;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void releaseListener() {
        mEnable = false;
    }
}
