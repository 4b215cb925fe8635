package com.talrivel.shanda.activity;

import android.view.View;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.base.BasePresenter;

/**
 * The promotion centre for a user who is not an agent yet (推广/收益 entries of the me tab). Title and back only so far.
 */
public class PrePromotionCenterActivity extends BaseActivity<BasePresenter, Object> {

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
        ((TextView) findViewById(R.id.toolbar_public_title)).setText("推广中心");
        ((TextView) findViewById(R.id.me_page_text)).setText("成为推广员后可分享课程获得佣金,请联系客服申请。");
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
