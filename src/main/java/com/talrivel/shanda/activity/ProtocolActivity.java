/*
 * Shows a protocol text fetched through ProtocolPresenter. initData attaches the view and requests
 * the protocol. The presenter's success callback renders the returned string as HTML into a text
 * view inside a scroll view. initData depends on getPresenter having already stored the presenter,
 * or protocolPresenter is still null. Errors produce no feedback, and the back view closes the
 * screen.
 */
package com.talrivel.shanda.activity;

import android.text.Html;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.ProtocolContract;
import com.talrivel.shanda.entity.ProtocolEntity;
import com.talrivel.shanda.presenter.ProtocolPresenter;

public class ProtocolActivity extends BaseActivity<ProtocolPresenter, ProtocolEntity> implements ProtocolContract.View {
    @BindView(R.id.protrocol_content)
    TextView protrocolContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    private ProtocolPresenter protocolPresenter;

    @Override
    public void applyResult() {

    }

    @Override
    public ProtocolPresenter getPresenter() {
        // Creates a new presenter on each call and also keeps it in the field that initData uses.
        protocolPresenter = new ProtocolPresenter(this);
        return protocolPresenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.scrollView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initData() {
        protocolPresenter.attachView(this, this);
        protocolPresenter.getProtocol();
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void unRegisterSomething() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(ProtocolEntity entity) {
        String protocolContentStr = entity.getEntity();
        // Html.fromHtml turns markup in the entity's string into styled text, so the server string
        // is shown formatted rather than as raw tags.
        protrocolContent.setText(Html.fromHtml(protocolContentStr));
    }

    @Override
    public void showDataError(String msg) {

    }

    @OnClick(R.id.protocol_back)
    public void onViewClicked() {
        finish();
    }
}
