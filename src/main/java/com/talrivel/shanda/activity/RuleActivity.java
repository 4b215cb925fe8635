/*
 * Rules screen that only sets its toolbar title in initData and closes when the back icon is
 * tapped; its other BaseActivity hooks do nothing.
 */
package com.talrivel.shanda.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;

/**
 * 规则说明
 * */
public class RuleActivity extends BaseActivity {
    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;


    @Override
    protected void initData() {
        // The title is set in code, so it is the same text every time the screen opens.
        toolbarPublicTitle.setText("规则说明");
    }

    /**
     * Bound to the toolbar's back icon; the handler takes no View because only one id triggers it.
     */
    @OnClick(R.id.toolbar_public_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_rule;
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    protected View injectTarget() {
        return null;
    }
}
