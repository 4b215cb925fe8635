/*
 * Shows a screen whose only wired behaviour is a back arrow that closes it. Every other base-class
 * callback is empty, and injectTarget returns null.
 */
package com.talrivel.shanda.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;

/**
 * @Title: LiveListActivity
 * @Package com.talrivel.shanda.activity
 * @Description: 直播列表
 */
public class LiveListActivity extends BaseActivity {

    @BindView(R.id.toolbar_public_back)
    ImageView back;

    @Override
    protected View injectTarget() {
        return null;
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
    public void showDataSuccess(Object o) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_list;
    }

    @Override
    protected void initData() {
        // Forces the toolbar back icon to be visible and makes a tap on it finish the activity.
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(view -> finish());
    }
}
