/*
 * Builds each fragment's view much as BaseActivity builds a screen, but the state-layer target is
 * a view id inside the inflated layout. When that id is the root, the StateView frame is returned
 * as the new root. The user id is read again on resume and when a hidden tab is shown. The
 * presenter is detached in onDestroyView, so it lives only as long as the view.
 */
package com.talrivel.shanda.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talrivel.shanda.util.BundleFactory;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments. onCreateView inflates the layout, binds the views, reads the stored
 * user, creates the presenter once, puts the state layers over the view with id injectTarget()
 * and then runs initView and initData. Hiding and showing (the home tabs) call hideFragment and
 * showFragment.
 */
public abstract class BaseFragment<P extends BasePresenter, T> extends Fragment implements BaseViewI<T> {

    protected P mPresenter;
    protected int localUserId;
    protected Bundle bundleHere;
    private Unbinder unbinder;
    private StateView stateView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The fragment is attached to its activity while its view is being created, so getActivity
        // is available here.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        bundleHere = BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE, 2).end();
        mPresenter = getPresenter();
        // Reset because onCreateView can run again for the same fragment after its view was
        // destroyed, and a layer from the old view must not be reused.
        stateView = null;
        // An id of 0 means no layers; otherwise the same id is looked up in the freshly inflated
        // view.
        if (injectTarget() != 0) {
            View target = view.findViewById(injectTarget());
            if (target != null) {
                stateView = new StateView(target, this::doRetry);
                // When the target is the root, it has no parent yet, so StateView only wraps it;
                // the frame must then be returned, or the layers would never be shown.
                if (target == view) {
                    view = stateView.getFrame();
                }
            }
        }
        initView();
        // savedInstanceState is passed on so initData can restore state.
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on resume so a login made elsewhere is seen on return.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hideFragment();
        } else {
            // Showing a hidden fragment does not call onResume, so the user id is refreshed here
            // before showFragment.
            localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
            showFragment();
        }
    }

    @Override
    public void onDestroyView() {
        unRegisterSomething();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mPresenter != null) {
            // The next onCreateView calls getPresenter again, so each view gets its own presenter.
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    protected abstract int getLayoutResource();

    /**
     * Id of the view that the state layers cover, or 0 for none.
     */
    protected abstract int injectTarget();

    public P getPresenter() {
        return null;
    }

    protected abstract void initView();

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Called by a tap on the retry or no-network layer.
     */
    protected abstract void doRetry();

    protected void showFragment() {
    }

    protected void hideFragment() {
    }

    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void showDataError(String msg) {
        // Unlike BaseActivity, fragments have a default: the error message, including any sentinel
        // string, is shown as a toast.
        showShortToast(msg);
    }

    public void unRegisterSomething() {
    }

    public void showShortToast(String msg) {
        // getActivity is null once the fragment is detached, so a late message is dropped without
        // a toast.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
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
}
