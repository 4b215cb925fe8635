/*
 * Plays one course video, whose source NSKUtils resolves from a video code. initView reads the
 * code and course name from the launching intent, turns the status bar black and configures the
 * player. That setup covers icons, an option builder with this activity as callback, an
 * OrientationUtils that starts disabled, lock and audio listeners, and a back button that
 * finishes. initData asks NSKUtils to resolve the code; a result callback records localUrl and
 * starts playback. onPrepared then enables rotation and sets isPlay, which gates forwarding of
 * configuration changes, and unRegisterSomething tears the player down.
 */
package com.talrivel.shanda.course96k;

import android.content.res.Configuration;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NSKUtils;
import com.talrivel.shanda.widget.SampleControlVideo;

/**
 * Implements the player's lock and event callbacks and the NSKUtils result listeners, so this
 * activity receives both playback events and the resolved URL.
 */
public class LocalVideoPlayActivity extends BaseActivity implements LockClickListener,
        StandardVideoAllCallBack, NSKUtils.NskLocalVideoResultUrlListener, SampleControlVideo.AudioClickListener, NSKUtils.NskStandardResultUrlListener {

    @BindView(R.id.local_video_player)
    SampleControlVideo videoView;
    /**
     * Read from the intent extra under Constant.DOWNLOAD_VIDEOCODE and passed unchanged to
     * NSKUtils in initData.
     */
    private String videoCode;
    /**
     * Used only as the title handed to the player when playback starts.
     */
    private String courseName;
    private String localUrl;
    /**
     * False until onPrepared. While it is false, onConfigurationChanged does not forward rotations
     * to the player.
     */
    private boolean isPlay;
    private boolean isPause;

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_play;
    }


    /**
     * Created in initVideo and disabled at first. The other methods that use it either check it
     * for null or run only after onPrepared has required it.
     */
    protected OrientationUtils orientationUtils;


    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));
        videoCode = getIntent().getStringExtra(Constant.DOWNLOAD_VIDEOCODE);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        initGsyplayer();
    }


    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        // Registers this activity for the result: a downloaded video's file arrives in
        // nskLocalVideoResultUrl, else nskStandardResultUrl on success or nskStandardError on failure.
        NSKUtils.getInstance().setNskStandardResultUrlListener(this, videoCode);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void onClick(View view, int position) {

    }

    @Override
    public void nskStandardResultUrl(String url) {
        // Both result paths store the URL in localUrl, hide the center play control and start
        // playback directly. Storing it is what later makes unRegisterSomething release the
        // player.
        localUrl = url;
        videoView.getCenterPlay().setVisibility(View.GONE);
        // This path uses startPlay with its extra flag, while the downloaded-file path below uses
        // startLocalPlay instead.
        videoView.startPlay(localUrl, courseName, true);
    }

    @Override
    public void nskStandardError(String errorMsg) {
        // A failed lookup only shows a toast. localUrl stays null, so the player is not started
        // and is not released on teardown.
        showShortToast(errorMsg);
    }

    @Override
    public void nskLocalVideoResultUrl(String url) {
        // Logs the local path under tag "zq" before playing.
        Log.i("zq", "本地播放" + url);
        localUrl = url;
        videoView.getCenterPlay().setVisibility(View.GONE);
        videoView.startLocalPlay(localUrl, courseName);
    }


    /**
     * Order matters. initVideoBuilderMode creates orientationUtils through initVideo, and
     * onPrepared requires it, so this setup must finish before any URL arrives.
     */
    private void initGsyplayer() {
        resolveNormalVideoUI();
        initVideoBuilderMode();
        videoView.setLockClickListener(this);
        videoView.setAudioClickListener(this);
        videoView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void resolveNormalVideoUI() {
        videoView.setEnlargeImageRes(R.drawable.videoplayer_full_screen);
        videoView.setShrinkImageRes(R.drawable.videoplayer_full_screen_out);
        videoView.getBackButton().setBackgroundResource(R.drawable.back);
        // The speed control stays hidden in the normal view.
        videoView.getSpeedBtn().setVisibility(View.GONE);

    }

    /**
     * 自定义播放界面初始化设置
     */
    public void initVideoBuilderMode() {
        // initVideo runs first, so the fullscreen button and orientationUtils are ready before
        // build applies the options and registers this activity for the player's events.
        initVideo();
        getGSYVideoOptionBuilder()
                .setVideoAllCallBack(this)
                .build(getGSYVideoPlayer());
    }

    /**
     * GSYVideoOptionBuilder初始化
     */
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // URL and title start empty, and the real ones are given to startPlay or startLocalPlay
        // later. Caching is off, touch gestures are on, automatic view rotation and landscape lock
        // are off, there is no fullscreen animation, the lock is shown in fullscreen, and the seek
        // ratio is 1.
        return new GSYVideoOptionBuilder()
                .setUrl("")
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }

    public void initVideo() {
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        // The player may have no fullscreen button, and then no click handler is installed.
        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lets orientationUtils react to the click before the player switches into a
                    // fullscreen window hosted by this activity.
                    orientationUtils.resolveByClick();

                    getGSYVideoPlayer().startWindowFullscreen(LocalVideoPlayActivity.this, true, true);
                }
            });
        }



    }

    /**
     * 锁屏时关闭外部旋转
     */
    @Override
    public void onClick(View v, boolean lock) {
        // Unlocking re-enables rotation even when playback has not yet reached onPrepared.
        if (orientationUtils != null) {
            orientationUtils.setEnable(!lock);
        }
    }

    /**
     * Returns the bound SampleControlVideo as the base player type that the option builder and
     * OrientationUtils work with.
     */
    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return videoView;
    }

    /**
     * 监听点击了哪里
     */
    @Override
    public void onClickStartIcon(String url, Object... objects) {
        // These click and touch callbacks only log under tag "zqs" and change no state.
        Log.i("zqs", "onClickStartIcon");
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        Log.i("zqs", "onClickStartError");
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        Log.i("zqs", "onClickStop");
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        Log.i("zqs", "onClickStopFullscreen");
    }

    @Override
    public void onClickResume(String url, Object... objects) {
        Log.i("zqs", "onClickResume");
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        Log.i("zqs", "onClickResumeFullscreen");
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
        Log.i("zqs", "onClickSeekbar");
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
        Log.i("zqs", "onClickSeekbarFullscreen");
    }


    @Override
    public void onPrepared(String url, Object... objects) {
        // Enforces the call order: initVideo must have created orientationUtils before the player
        // reports that it is prepared.
        if (orientationUtils == null) {
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        }
        //开始播放了才能旋转和全屏
        orientationUtils.setEnable(true);
        // isPlay controls the rotation handling in onConfigurationChanged.
        isPlay = true;
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {

        Log.i("zqs", "onAutoComplete");
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        Log.i("zqs", "onEnterFullscreen");
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (orientationUtils != null) {
            // Leaving fullscreen hands control back to orientationUtils so the video returns to
            // portrait.
            orientationUtils.backToProtVideo();
        }
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
        Log.i("zqs", "onQuitSmallWidget");
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
        Log.i("zqs", "onEnterSmallWidget");
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
        Log.i("zqs", "onTouchScreenSeekVolume");
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
        Log.i("zqs", "onTouchScreenSeekPosition");
    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
        Log.i("zqs", "onTouchScreenSeekLight");
    }

    @Override
    public void onPlayError(String s, Object... objects) {
        // Errors are only logged with the URL appended. Nothing is shown to the user and nothing
        // retries here.
        Log.i("zqs", "onPlayError" + s);
    }

    @Override
    public void onClickStartThumb(String s, Object... objects) {
        Log.i("zqs", "onClickStartThumb");
    }

    @Override
    public void onClickBlank(String s, Object... objects) {
        Log.i("zqs", "onClickBlank");
    }

    @Override
    public void onClickBlankFullscreen(String s, Object... objects) {
        Log.i("zqs", "onClickBlankFullscreen");
    }

    /**
     * 配置改变监听
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // For example, a rotation before onPrepared leaves the player untouched. After
            // onPrepared, the new configuration is passed to the player together with
            // orientationUtils.
            getGSYVideoPlayer().onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    @Override
    public void unRegisterSomething() {
        // destroyHandler runs even when no video was ever started.
        videoView.destroyHandler();
        // The player is released once a video was started, prepared or not. Otherwise only its
        // handler is destroyed.
        if (localUrl != null) {
            getGSYVideoPlayer().getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            // Drops orientationUtils' listener so it stops reacting to device orientation after
            // teardown.
            orientationUtils.releaseListener();
        }
    }

}
