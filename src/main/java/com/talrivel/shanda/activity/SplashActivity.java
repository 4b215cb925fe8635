/*
 * Waits SPLASH_DELAY, then opens MainActivity and closes itself. The delayed task is queued on
 * handler, and unRegisterSomething removes every pending callback and message on that handler,
 * which cancels the start if it has not run yet.
 */
package com.talrivel.shanda.activity;

import android.os.Handler;
import android.view.View;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.presenter.SplashActivityPresenter;

/**
 * The app's start: shows the name for a moment, then opens the home screen. No login is needed
 * to use the app.
 */
public class SplashActivity extends BaseActivity {

    /**
     * In milliseconds, as postDelayed expects, so 1.5 seconds.
     */
    private static final long SPLASH_DELAY = 1500;

    private final Handler handler = new Handler();
    private SplashActivityPresenter splashActivityPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        splashActivityPresenter = new SplashActivityPresenter();
        handler.postDelayed(() -> {
            startActivity(MainActivity.class);
            // Finishing keeps the splash out of the back stack, so going back from MainActivity
            // does not return here.
            finish();
        }, SPLASH_DELAY);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void unRegisterSomething() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showDataSuccess(Object o) {
    }

    @Override
    public void showDataError(String msg) {
    }
}
