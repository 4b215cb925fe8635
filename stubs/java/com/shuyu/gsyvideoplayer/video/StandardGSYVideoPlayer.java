/*
 * Stand-in for GSYVideoPlayer's standard player view (com.shuyu.gsyvideoplayer.video
 * .StandardGSYVideoPlayer), a video renderer. A plain stand-in for a host that is not rebuilt here:
 * GSYVideoPlayer plus a title, a back button, a thumbnail holder and a lock button (android:tags
 * "title", "back", "thumb", "lock" in a subclass layout, else made in code), and the enlarge and
 * shrink images of the fullscreen button. The thumbnail shows in the NORMAL and AUTO_COMPLETE
 * states and starts playback when tapped (onClickStartThumb). The lock button shows only in
 * fullscreen; a tap flips the lock and tells the LockClickListener; leaving fullscreen unlocks.
 * No video is decoded.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;

/**
 * Player with title, back button, thumbnail, lock and fullscreen images.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ViewGroup mThumbImageViewLayout;
    protected ImageView mLockScreen;
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;
    protected boolean mLockCurScreen;
    protected LockClickListener mLockClickListener;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        int margin = (int) (48 * context.getResources().getDisplayMetrics().density);
        mThumbImageViewLayout = (ViewGroup) findOrAdd("thumb", new FrameLayout(context),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), 0);
        mThumbImageViewLayout.setOnClickListener(v -> {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartThumb(mUrl, mTitle, this);
            startPlayLogic();
        });
        mBackButton = (ImageView) findOrAdd("back", new ImageView(context),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
        titleParams.leftMargin = margin;
        mTitleTextView = (TextView) findOrAdd("title", new TextView(context), titleParams);
        mLockScreen = (ImageView) findOrAdd("lock", new ImageView(context),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));
        mLockScreen.setImageResource(android.R.drawable.ic_lock_lock);
        mLockScreen.setVisibility(GONE);
        mLockScreen.setOnClickListener(v -> {
            mLockCurScreen = !mLockCurScreen;
            mLockScreen.setSelected(mLockCurScreen);
            if (mLockClickListener != null) mLockClickListener.onClick(v, mLockCurScreen);
        });
        updateThumb();
    }

    /**
     * Leaves fullscreen for the fullscreen player in the context's activity. False when none is.
     */
    public static boolean backFromWindowFull(Context context) {
        return backFromFull(context);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        boolean set = super.setUp(url, cacheWithPlay, title);
        mTitleTextView.setText(mTitle);
        return set;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    /**
     * Puts the view into the thumbnail holder, in place of any earlier one.
     */
    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Fullscreen button image outside fullscreen. */
    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
        updateFullscreenButton();
    }

    /** Fullscreen button image in fullscreen. */
    public void setShrinkImageRes(int res) {
        mShrinkImageRes = res;
        updateFullscreenButton();
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    @Override
    protected void changeState(int state) {
        super.changeState(state);
        updateThumb();
    }

    @Override
    protected void onFullscreenChanged(boolean fullscreen) {
        super.onFullscreenChanged(fullscreen);
        if (!fullscreen) {
            mLockCurScreen = false;
            mLockScreen.setSelected(false);
        }
        mLockScreen.setVisibility(fullscreen ? VISIBLE : GONE);
        updateFullscreenButton();
    }

    private void updateFullscreenButton() {
        int res = mIfCurrentIsFullscreen ? mShrinkImageRes : mEnlargeImageRes;
        if (res != 0) {
            mFullscreenButton.setImageResource(res);
        }
    }

    private void updateThumb() {
        if (mThumbImageViewLayout != null) {
            boolean show = mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_AUTO_COMPLETE;
            mThumbImageViewLayout.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
