package com.talrivel.shanda.activity;

import android.view.View;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.base.BasePresenter;

/**
 * The agent's settlements, opened after a settlement with AGENTID. Title and back only so far.
 */
public class SettlementCenterActivity extends BaseActivity<BasePresenter, Object> {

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
        ((TextView) findViewById(R.id.toolbar_public_title)).setText("结算中心");
        ((TextView) findViewById(R.id.me_page_text)).setText("结算申请已提交");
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
