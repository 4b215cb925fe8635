/*
 * Lists the agent's payout accounts and passes the tapped one on to SettlementAccountActivity.
 * initData attaches the presenter and builds an empty two-line adapter. It then asks the presenter
 * for the accounts, and reloadActivity repeats the same request. showDataSuccess replaces the rows
 * with the reply's entity. The adapter field is shared by the click handler and the success
 * callback, so the request is sent only after the adapter exists.
 */
package com.talrivel.shanda.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.PromotionContract;
import com.talrivel.shanda.entity.AgentAccountBean;
import com.talrivel.shanda.entity.BaseBean;
import com.talrivel.shanda.presenter.PromotionPresenter;
import com.talrivel.shanda.util.Constant;

import java.util.List;

/**
 * The payout account chooser (结算账户): the agent's WeChat and Alipay accounts; a tap opens
 * SettlementAccountActivity with that account, which closes this screen after a settlement.
 */
public class PreSettlementAccountActivity extends BaseActivity<PromotionPresenter, BaseBean<List<AgentAccountBean>>>
        implements PromotionContract.View<BaseBean<List<AgentAccountBean>>> {

    private BaseQuickAdapter<AgentAccountBean, BaseViewHolder> accountAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_promotion_list;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public PromotionPresenter getPresenter() {
        return new PromotionPresenter(this);
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
        ((TextView) findViewById(R.id.toolbar_public_title)).setText("选择结算账户");
        findViewById(R.id.toolbar_public_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.promotion_list_recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Passing null as the data starts the adapter with no rows; rows arrive only through
        // setNewData. Any account type other than 1 is shown as 支付宝.
        accountAdapter = new BaseQuickAdapter<AgentAccountBean, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(BaseViewHolder helper, AgentAccountBean item) {
                // 1：微信，2：支付宝
                helper.setText(android.R.id.text1, item.getAccountType() == 1 ? "微信" : "支付宝")
                      .setText(android.R.id.text2, item.getAccount());
            }
        };
        // Four fields of the tapped account go into the bundle under Constant keys, for
        // SettlementAccountActivity to read back.
        accountAdapter.setOnItemClickListener((adapter, view, position) -> {
            AgentAccountBean account = accountAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.AGENTID, account.getAgentId());
            bundle.putInt(Constant.ACCOUNT_ID, account.getId());
            bundle.putString(Constant.ACCOUNT_OTHER, account.getAccount());
            bundle.putInt(Constant.ACCOUNT_TYPE, account.getAccountType());
            startActivity(SettlementAccountActivity.class, bundle);
        });
        list.setAdapter(accountAdapter);
        // This comes last because showDataSuccess writes into accountAdapter, which must already
        // exist when the reply arrives.
        mPresenter.getSettlementAccounts();
    }

    @Override
    protected void reloadActivity() {
        mPresenter.getSettlementAccounts();
    }

    @Override
    public void showDataSuccess(BaseBean<List<AgentAccountBean>> bean) {
        // setNewData replaces every row, so a reload shows the fresh list instead of appending to
        // the old one.
        accountAdapter.setNewData(bean.getEntity());
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }
}
