package com.talrivel.shanda.activity;

import android.os.Bundle;
import android.view.View;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.fragment.InformationListFragment;

/**
 * 资讯列表: the news tab as a screen of its own; its back arrow (which the tab hides) closes it.
 */
public class InformationListActivity extends BaseActivity<BasePresenter, Object> {

    private InformationListFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.act_fragment_host;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        fragment = new InformationListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_host, fragment).commitNow();
    }

    /**
     * The list's view exists once the activity has started.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        fragment.getView().findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void showDataSuccess(Object o) {
    }

    @Override
    public void showDataError(String msg) {
    }
}
