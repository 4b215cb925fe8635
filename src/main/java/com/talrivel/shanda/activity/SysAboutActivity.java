/*
 * Shows a static about screen: it fills the version label from VersionUtils and wires the back
 * button. It loads no data, so the data callbacks are empty.
 */
package com.talrivel.shanda.activity;

import android.view.View;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.util.VersionUtils;

/**
 * 关于我们: the app's name, version and what it offers.
 */
public class SysAboutActivity extends BaseActivity {

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_about;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.sys_about_version)).setText("版本 " + VersionUtils.getVersionName(this));
        findViewById(R.id.sys_about_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void reloadActivity() {
    }

    /**
     * No request is made here, so neither callback has anything to show.
     */
    @Override
    public void showDataSuccess(Object o) {
    }

    @Override
    public void showDataError(String msg) {
    }
}
