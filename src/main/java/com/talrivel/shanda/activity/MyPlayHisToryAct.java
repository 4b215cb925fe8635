package com.talrivel.shanda.activity;

import android.view.View;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.base.BasePresenter;

/**
 * The user's play history (播放记录), opened from the me tab. Title and back only so far.
 */
public class MyPlayHisToryAct extends BaseActivity<BasePresenter, Object> {

    @Override
    public int getLayoutId() {
        return R.layout.act_me_page;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.toolbar_public_title)).setText("播放记录");
        ((TextView) findViewById(R.id.me_page_text)).setText("我的播放记录");
        findViewById(R.id.toolbar_public_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void showDataSuccess(Object o) {
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }
}
