/*
 * Lists the agent's commissions. initData sets up the shared promotion-list layout, shows its
 * settle button and asks PromotionPresenter for the income list. showDataSuccess fills the header
 * and the adapter from the answer. The presenter made in getPresenter is used through the base
 * class's mPresenter, which initData attaches before the first request, and reloadActivity repeats
 * that request.
 */
package com.talrivel.shanda.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.InComeListAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.PromotionContract;
import com.talrivel.shanda.entity.InComeListEntity;
import com.talrivel.shanda.presenter.PromotionPresenter;

/**
 * The agent's income (总收益), opened from the me tab and the promotion centre: the total, the part
 * not settled yet and every commission; 结算 goes on to the payout account.
 */
public class TotalIncomeActivity extends BaseActivity<PromotionPresenter, InComeListEntity>
        implements PromotionContract.View<InComeListEntity> {

    private InComeListAdapter inComeListAdapter;

    @Override
    public int getLayoutId() {
        // The layout is shared with other promotion lists, so the title, the button and the header
        // text are set in code.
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
        ((TextView) findViewById(R.id.toolbar_public_title)).setText("总收益");
        findViewById(R.id.toolbar_public_back).setOnClickListener(v -> finish());
        TextView settle = findViewById(R.id.promotion_list_btn);
        settle.setText("结算");
        settle.setVisibility(View.VISIBLE);
        // 结算 opens the payout account screen straight away and does not wait for the list to load.
        settle.setOnClickListener(v -> startActivity(PreSettlementAccountActivity.class));
        RecyclerView list = findViewById(R.id.promotion_list_recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows; they arrive through setNewData.
        inComeListAdapter = new InComeListAdapter(null);
        list.setAdapter(inComeListAdapter);
        mPresenter.getIncomeList();
    }

    @Override
    protected void reloadActivity() {
        mPresenter.getIncomeList();
    }

    @Override
    public void showDataSuccess(InComeListEntity entity) {
        TextView header = findViewById(R.id.promotion_list_header);
        header.setText("总收益(元): " + entity.getEntity().getTotalIncome() + "    可结算(元): " + entity.getEntity().getAvailableIncome());
        // The header is made visible only after data arrives, and both totals are shown as the
        // server sends them, without formatting.
        header.setVisibility(View.VISIBLE);
        // setNewData replaces the rows, so a reload does not add duplicates.
        inComeListAdapter.setNewData(entity.getEntity().getList());
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }
}
