/*
 * Stand-in for GSYVideoPlayer's player callback
 * (com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack). A plain stand-in for a host
 * (a video renderer) that is not rebuilt here. Every method gets the player's URL, then its title
 * and the player view itself.
 */
package com.shuyu.gsyvideoplayer.listener;

/**
 * Player events. The stand-in players fire the ones their actions reach (see GSYBaseVideoPlayer);
 * the seek-bar, touch-gesture and small-window ones are never fired: there is no seek bar, no gesture
 * handling and no small window.
 */
public interface StandardVideoAllCallBack {

    /** Playback has started (after startPlayLogic). */
    void onPrepared(String url, Object... objects);

    /** The start button was tapped in the normal or completed state. */
    void onClickStartIcon(String url, Object... objects);

    /** The start button was tapped in the error state. */
    void onClickStartError(String url, Object... objects);

    /** The start button paused playback. */
    void onClickStop(String url, Object... objects);

    void onClickStopFullscreen(String url, Object... objects);

    /** The start button resumed playback. */
    void onClickResume(String url, Object... objects);

    void onClickResumeFullscreen(String url, Object... objects);

    void onClickSeekbar(String url, Object... objects);

    void onClickSeekbarFullscreen(String url, Object... objects);

    /** Playback reached its end (GSYBaseVideoPlayer.onAutoCompletion). */
    void onAutoComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);

    void onQuitSmallWidget(String url, Object... objects);

    void onEnterSmallWidget(String url, Object... objects);

    void onTouchScreenSeekVolume(String url, Object... objects);

    void onTouchScreenSeekPosition(String url, Object... objects);

    void onTouchScreenSeekLight(String url, Object... objects);

    /** Playback could not start (no URL). */
    void onPlayError(String url, Object... objects);

    /** The thumbnail was tapped, which starts playback. */
    void onClickStartThumb(String url, Object... objects);

    /** The player outside its buttons was tapped. */
    void onClickBlank(String url, Object... objects);

    void onClickBlankFullscreen(String url, Object... objects);
}
