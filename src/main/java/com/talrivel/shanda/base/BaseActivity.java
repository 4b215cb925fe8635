/*
 * Gives each screen its wiring: the subclass supplies the layout, the state-layer target and
 * optionally a presenter. The presenter answers through the BaseViewI calls, whose show methods go
 * to the StateView when a target exists and do nothing otherwise. The activity joins AppManager's
 * stack on create and leaves it on destroy, and the user id is read again on every resume.
 */
package com.talrivel.shanda.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.talrivel.shanda.util.BundleFactory;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens. onCreate sets the layout, binds the views, reads the stored user, creates
 * the presenter once, puts the state layers over injectTarget() and then runs initToolbar,
 * initView and initData in that order.
 */
public abstract class BaseActivity<P extends BasePresenter, T> extends AppCompatActivity implements BaseViewI<T> {

    /**
     * Null unless the subclass overrides getPresenter; this class only detaches it, and attaching
     * it is left to the subclass.
     */
    protected P mPresenter;
    /**
     * Set to the activity itself before anything else in onCreate.
     */
    protected Context context;
    /**
     * The stored user id; Constant.USERDEFAULTID (-1) for a guest.
     */
    protected int localUserId;
    /**
     * Extras for opening the login screen from inside the app.
     */
    protected Bundle bundleHere;
    private Unbinder unbinder;
    private StateView stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Joining the shared stack lets AppManager.finishActivity and AppExit close this screen;
        // onDestroy removes it again.
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Read again in onResume, so a login made on another screen is seen on return.
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        bundleHere = BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE, 2).end();
        mPresenter = getPresenter();
        View target = injectTarget();
        if (target != null) {
            // Must come after setContentView and binding, because StateView swaps the target for a
            // frame inside the target's current parent; a tap on the retry or no-network layer
            // calls reloadActivity.
            stateView = new StateView(target, this::reloadActivity);
        }
        // The state layers exist before these hooks run, so initData may call showLoadingView at
        // once.
        initToolbar();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        // childOnResume runs after localUserId is refreshed, so subclasses see the current user.
        childOnResume();
    }

    @Override
    public void onBackPressed() {
        // The hook runs before the default back handling, which usually finishes the activity.
        onBackPressedEvent();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Runs before unbinding, so subclass cleanup can still reach bound views.
        unRegisterSomething();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mPresenter != null) {
            // Detaching before super.onDestroy drops the presenter's pending requests and its view
            // reference.
            mPresenter.detachView();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public abstract int getLayoutId();

    /**
     * The content area that the state layers cover, or null for none.
     */
    protected abstract View injectTarget();

    public P getPresenter() {
        return null;
    }

    protected void initToolbar() {
    }

    protected void initView() {
    }

    protected abstract void initData();

    /**
     * Called by a tap on the retry or no-network layer.
     */
    protected abstract void reloadActivity();

    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }

    /**
     * Cleanup hook, run in onDestroy before the views are unbound.
     */
    public void unRegisterSomething() {
    }

    public void unRegisterSomething(Object subscriber) {
        // The registration check lets this be called whether or not the subscriber ever
        // registered.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public void onBackPressedEvent() {
    }

    public void childOnResume() {
    }

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Lets the content run under a transparent status bar.
     */
    protected void setHalfTransparent() {
        Window window = getWindow();
        // From Lollipop on, the layout extends under the status bar and the bar is painted
        // transparent; older versions get the system's translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void showLoadingView() {
        if (stateView != null) stateView.showLoading();
    }

    @Override
    public void showContentView() {
        if (stateView != null) stateView.showContent();
    }

    @Override
    public void showNetErrorView() {
        if (stateView != null) stateView.showNetError();
    }

    @Override
    public void showRetryView() {
        if (stateView != null) stateView.showRetry();
    }

    @Override
    public void showEmptyView(String msg) {
        if (stateView != null) stateView.showEmpty(msg);
    }

    /**
     * Unlike the other show methods this one is not part of BaseViewI; it gives an image together
     * with a message.
     */
    public void showDiyView(int drawableRes, String msg) {
        if (stateView != null) stateView.showDiy(drawableRes, msg);
    }
}
