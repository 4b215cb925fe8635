/*
 * Stand-in for GSYVideoPlayer's option builder (com.shuyu.gsyvideoplayer.builder
 * .GSYVideoOptionBuilder). A plain stand-in for a host (a video renderer) that is not rebuilt here:
 * build applies the URL, title, cache flag, touch flag and callback to the player. The rotation,
 * landscape lock, animation, fullscreen lock and seek ratio options have nothing to act on in the
 * stand-in player and are accepted without effect.
 */
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Player options, applied by build.
 */
public class GSYVideoOptionBuilder {

    private String mUrl = "";
    private String mVideoTitle = "";
    private boolean mCacheWithPlay;
    private boolean mIsTouchWiget = true;
    private StandardVideoAllCallBack mVideoAllCallBack;

    public GSYVideoOptionBuilder() {
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        mVideoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        mCacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(StandardVideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
        return this;
    }

    /** No effect here. */
    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        return this;
    }

    /** No effect here. */
    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        return this;
    }

    /** No effect here. */
    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        return this;
    }

    /** No effect here: the stand-in shows its lock button in every fullscreen. */
    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        return this;
    }

    /** No effect here. */
    public GSYVideoOptionBuilder setSeekRatio(float seekRatio) {
        return this;
    }

    /**
     * setUp(url, cacheWithPlay, title) on the player (state NORMAL), then the touch flag and the
     * callback.
     */
    public void build(GSYBaseVideoPlayer player) {
        player.setUp(mUrl, mCacheWithPlay, mVideoTitle);
        player.setIsTouchWiget(mIsTouchWiget);
        player.setVideoAllCallBack(mVideoAllCallBack);
    }
}
