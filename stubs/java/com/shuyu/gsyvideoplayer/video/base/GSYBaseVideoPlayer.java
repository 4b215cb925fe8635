/*
 * Stand-in for GSYVideoPlayer's base player view (com.shuyu.gsyvideoplayer.video.base
 * .GSYBaseVideoPlayer), a video renderer. A plain stand-in for a host that is not rebuilt here: a
 * FrameLayout that keeps the URL, the title and the play state and fires the callbacks; it decodes
 * and draws no video.
 *
 * Play state: setUp(url, cache, title) -> NORMAL; startPlayLogic() -> PREPARING, then at once
 * PLAYING and onPrepared (or ERROR and onPlayError when the URL is empty); onVideoPause() -> PAUSE;
 * onVideoResume() -> PLAYING; onAutoCompletion() -> AUTO_COMPLETE and onAutoComplete;
 * release() -> NORMAL.
 * Position: tracked from a start time stamp on SystemClock.uptimeMillis() (under Robolectric it
 * moves when the main looper is idled for a time): it grows while PLAYING, stands still while
 * PAUSE, seekTo(ms) moves it, startPlayLogic() and release() reset it to 0. Nothing is decoded, so
 * getDuration() is mDuration, 0 (unknown) unless a subclass sets it; when it is above 0 the
 * position stops there. Playback never ends by itself: onAutoCompletion() ends it.
 * Fullscreen: the same view is marked fullscreen (no second player is made): the activity's status
 * bar and action bar are hidden as asked, the fullscreen button shows the shrink image and
 * onEnterFullscreen fires. Calling startWindowFullscreen again, StandardGSYVideoPlayer
 * .backFromWindowFull(context) or a portrait onConfigurationChanged leaves it and fires
 * onQuitFullscreen.
 * Layout: getLayoutId() (0 here) and init(Context), both overridable, run from the constructor; a
 * subclass returns its own layout id and overrides init, calling super.init first. The standard
 * views are looked up in that layout by their android:tag ("fullscreen" here; "start" in
 * GSYVideoPlayer; "title", "back", "thumb", "lock" in StandardGSYVideoPlayer), and made in code and
 * added when missing. Because init runs from the constructor, fields that a subclass sets in init
 * must have no initializer.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Base player view: play state, position, callbacks, fullscreen and the fullscreen button.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 3;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 4;
    public static final int CURRENT_STATE_ERROR = 5;

    /** One of the CURRENT_STATE_ values; change it through changeState. */
    protected int mCurrentState;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCacheWithPlay;
    /** Kept only: there is no gesture handling. */
    protected boolean mIsTouchWiget;
    protected boolean mIfCurrentIsFullscreen;
    /** Length in ms, 0 when unknown (nothing is decoded here). */
    protected int mDuration;
    protected StandardVideoAllCallBack mVideoAllCallBack;
    protected ImageView mFullscreenButton;

    /** Position in ms at mPlayStart. */
    private long mPosition;
    private long mPlayStart;
    /** The activity whose bars were hidden for fullscreen, and which of them. */
    private Activity mFullscreenActivity;
    private boolean mHidStatusBar;
    private boolean mHidActionBar;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Layout inflated into this view by init; 0 means none, the standard views are made in code.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected void init(Context context) {
        mUrl = "";
        mTitle = "";
        mIsTouchWiget = true;
        mCurrentState = CURRENT_STATE_NORMAL;
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mFullscreenButton = (ImageView) findOrAdd("fullscreen", new ImageView(context),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        mFullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), true, true));
        setOnClickListener(v -> {
            if (mVideoAllCallBack == null) return;
            if (mIfCurrentIsFullscreen) mVideoAllCallBack.onClickBlankFullscreen(mUrl, mTitle, this);
            else mVideoAllCallBack.onClickBlank(mUrl, mTitle, this);
        });
    }

    /**
     * The view with this tag in the inflated layout, or else made: added with these params at
     * index (-1 for on top).
     */
    protected View findOrAdd(String tag, View made, LayoutParams params, int index) {
        View found = findViewWithTag(tag);
        if (found != null) {
            return found;
        }
        made.setTag(tag);
        addView(made, index, params);
        return made;
    }

    protected View findOrAdd(String tag, View made, LayoutParams params) {
        return findOrAdd(tag, made, params, -1);
    }

    /**
     * Sets the state; subclasses override it to update their views, calling super first.
     */
    protected void changeState(int state) {
        mCurrentState = state;
    }

    /**
     * Called when fullscreen is entered or left; subclasses update their views.
     */
    protected void onFullscreenChanged(boolean fullscreen) {
    }

    public void setVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /**
     * A new source: state NORMAL, position 0. Always true.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url == null ? "" : url;
        mCacheWithPlay = cacheWithPlay;
        mTitle = title == null ? "" : title;
        mPosition = 0;
        changeState(CURRENT_STATE_NORMAL);
        return true;
    }

    /**
     * Starts from 0: PREPARING, then PLAYING and onPrepared; ERROR and onPlayError without a URL.
     */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            changeState(CURRENT_STATE_ERROR);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
            return;
        }
        changeState(CURRENT_STATE_PREPARING);
        mPosition = 0;
        mPlayStart = SystemClock.uptimeMillis();
        changeState(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
    }

    /**
     * PLAYING becomes PAUSE; any other state stays.
     */
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mPosition = getCurrentPositionWhenPlaying();
            changeState(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * PAUSE becomes PLAYING; any other state stays.
     */
    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mPlayStart = SystemClock.uptimeMillis();
            changeState(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * Ends playback as a decoder would at the end of the media: AUTO_COMPLETE and onAutoComplete.
     */
    public void onAutoCompletion() {
        mPosition = Math.max(getCurrentPositionWhenPlaying(), mDuration);
        changeState(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
    }

    /**
     * Stops: state NORMAL, position 0. The URL and title stay.
     */
    public void release() {
        mPosition = 0;
        changeState(CURRENT_STATE_NORMAL);
    }

    /**
     * This view: there is no separate fullscreen player.
     */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public int getDuration() {
        return mDuration;
    }

    /**
     * Position in ms while PLAYING, PAUSE or AUTO_COMPLETE; 0 in the other states.
     */
    public int getCurrentPositionWhenPlaying() {
        long position;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            position = mPosition + SystemClock.uptimeMillis() - mPlayStart;
        } else if (mCurrentState == CURRENT_STATE_PAUSE || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            position = mPosition;
        } else {
            return 0;
        }
        if (mDuration > 0 && position > mDuration) {
            position = mDuration;
        }
        return (int) position;
    }

    public void seekTo(long position) {
        mPosition = Math.max(0, position);
        if (mDuration > 0 && mPosition > mDuration) {
            mPosition = mDuration;
        }
        mPlayStart = SystemClock.uptimeMillis();
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /**
     * Marks this player fullscreen, hiding the action bar and the status bar of the context's
     * activity as asked, and fires onEnterFullscreen. When it is fullscreen already it leaves
     * fullscreen instead. Returns this player.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mIfCurrentIsFullscreen) {
            quitFullscreen();
            return this;
        }
        Activity activity = findActivity(context);
        if (activity != null) {
            mFullscreenActivity = activity;
            if (statusBar) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mHidStatusBar = true;
            }
            if (actionBar && activity instanceof AppCompatActivity) {
                ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
                if (bar != null && bar.isShowing()) {
                    bar.hide();
                    mHidActionBar = true;
                }
            }
        }
        mIfCurrentIsFullscreen = true;
        onFullscreenChanged(true);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
        return this;
    }

    /**
     * Landscape enters fullscreen, portrait leaves it. The OrientationUtils is not needed here.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen) {
                startWindowFullscreen(activity, true, true);
            }
        } else if (mIfCurrentIsFullscreen) {
            quitFullscreen();
        }
    }

    private void quitFullscreen() {
        Activity activity = mFullscreenActivity;
        if (activity != null) {
            if (mHidStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (mHidActionBar) {
                ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
                if (bar != null) bar.show();
            }
        }
        mFullscreenActivity = null;
        mHidStatusBar = false;
        mHidActionBar = false;
        mIfCurrentIsFullscreen = false;
        onFullscreenChanged(false);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
    }

    /**
     * Leaves fullscreen for the fullscreen player in the context's activity, if there is one.
     */
    protected static boolean backFromFull(Context context) {
        Activity activity = findActivity(context);
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        GSYBaseVideoPlayer player = findFullscreenPlayer(activity.getWindow().getDecorView());
        if (player == null) {
            return false;
        }
        player.quitFullscreen();
        return true;
    }

    private static GSYBaseVideoPlayer findFullscreenPlayer(View view) {
        if (view instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) view).mIfCurrentIsFullscreen) {
            return (GSYBaseVideoPlayer) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GSYBaseVideoPlayer found = findFullscreenPlayer(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
