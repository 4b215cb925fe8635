/*
 * Lists an agent's settlements and opens the details of a tapped one. initData attaches the
 * presenter, builds a two-line adapter and calls reloadActivity. That sends the settlement-list
 * request for the AGENTID extra, and showDataSuccess replaces all rows with the reply.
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
import com.talrivel.shanda.entity.BaseBean;
import com.talrivel.shanda.entity.SettlementBean;
import com.talrivel.shanda.presenter.PromotionPresenter;
import com.talrivel.shanda.util.Constant;

import java.util.List;

/**
 * The agent's settlements (结算中心), opened after a settlement with AGENTID; a row opens its
 * details (SettlementIntervalActivity).
 */
public class SettlementCenterActivity extends BaseActivity<PromotionPresenter, BaseBean<List<SettlementBean>>>
        implements PromotionContract.View<BaseBean<List<SettlementBean>>> {

    private BaseQuickAdapter<SettlementBean, BaseViewHolder> settlementAdapter;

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
        ((TextView) findViewById(R.id.toolbar_public_title)).setText("结算中心");
        findViewById(R.id.toolbar_public_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.promotion_list_recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Status 2 shows 已打款 and any other status 审核中; account type 1 shows 微信 and any other 支付宝.
        // For example, amount 50 with status 2 gives "结算金额: 50元  已打款".
        settlementAdapter = new BaseQuickAdapter<SettlementBean, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(BaseViewHolder helper, SettlementBean item) {
                helper.setText(android.R.id.text1, "结算金额: " + item.getAmount() + "元  " + (item.getStatus() == 2 ? "已打款" : "审核中"))
                      .setText(android.R.id.text2, (item.getAccountType() == 1 ? "微信  " : "支付宝  ") + item.getCreateTime());
            }
        };
        settlementAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The id is put as a string under SETTLEMENT_ID because SettlementIntervalActivity
            // reads it with getStringExtra.
            bundle.putString(SettlementIntervalActivity.SETTLEMENT_ID, String.valueOf(settlementAdapter.getItem(position).getId()));
            startActivity(SettlementIntervalActivity.class, bundle);
        });
        list.setAdapter(settlementAdapter);
        reloadActivity();
    }

    @Override
    protected void reloadActivity() {
        // A missing AGENTID extra gives -1, which is sent as "-1".
        mPresenter.getSettlementList(String.valueOf(getIntent().getIntExtra(Constant.AGENTID, -1)));
    }

    @Override
    public void showDataSuccess(BaseBean<List<SettlementBean>> bean) {
        // setNewData replaces every row, so a reload does not duplicate entries.
        settlementAdapter.setNewData(bean.getEntity());
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }
}
