package com.talrivel.shanda.activity;

import android.os.Bundle;
import android.view.View;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.fragment.CourseListFragment;

/**
 * 课程列表: the live course list of the course tab as a screen of its own, with a back arrow.
 */
public class CourseListActivity extends BaseActivity<BasePresenter, Object> {

    private CourseListFragment fragment;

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
        fragment = new CourseListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_host, fragment).commitNow();
    }

    /**
     * The list's view exists once the activity has started.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View back = fragment.getView().findViewById(R.id.toolbar_public_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());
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
