/*
 * Shows the header and the paged commission records of one settlement. initData reads the
 * settlement id, sets up load-more with pull-down turned off, and calls reloadActivity. That asks
 * for both the settlement and the current page of records. showDataSuccess fills the header and
 * showSettlementListData fills the list. Each scroll to the end asks for the next page until
 * applyResult marks the end.
 */
package com.talrivel.shanda.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.InComeListAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.SettlementIntervalContract;
import com.talrivel.shanda.entity.BaseBean;
import com.talrivel.shanda.entity.InComeListBean;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.presenter.SettlementIntervalPresenter;
import com.talrivel.shanda.util.RefreshUtil;

/**
 * 结算明细: the commission records of one settlement (SETTLEMENT_ID), paged as the list scrolls;
 * opened from a row of SettlementCenterActivity.
 */
public class SettlementIntervalActivity extends BaseActivity<SettlementIntervalPresenter, PublicEntity>
        implements SettlementIntervalContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * The intent extra key, read as a string; SettlementCenterActivity writes the id under it.
     */
    public static final String SETTLEMENT_ID = "settlementId";

    private BGARefreshLayout refreshLayout;
    private InComeListAdapter inComeListAdapter;
    private String settlementId;
    /**
     * Pages start at 1; applyResult (no more rows) stops the load-more.
     */
    private int currentPage = 1;
    /**
     * Set only by applyResult and never reset here, so once true, load-more returns false for the
     * rest of this screen's life.
     */
    private boolean isLoadMore;

    @Override
    public int getLayoutId() {
        return R.layout.act_settlement_interval;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.settlement_interval_refresh);
    }

    @Override
    public SettlementIntervalPresenter getPresenter() {
        return new SettlementIntervalPresenter(this);
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
        // Read before reloadActivity runs, since both requests use it.
        settlementId = getIntent().getStringExtra(SETTLEMENT_ID);
        findViewById(R.id.toolbar_public_back).setOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.settlement_interval_refresh);
        refreshLayout.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        // With pull-down turned off, onBGARefreshLayoutBeginRefreshing is never needed and stays
        // empty.
        refreshLayout.setPullDownRefreshEnable(false);
        refreshLayout.setDelegate(this);
        RecyclerView list = findViewById(R.id.settlement_interval_recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        inComeListAdapter = new InComeListAdapter(null);
        list.setAdapter(inComeListAdapter);
        reloadActivity();
    }

    @Override
    protected void reloadActivity() {
        mPresenter.findSettlementById(settlementId);
        // Uses currentPage as it stands rather than resetting it to 1.
        mPresenter.settlementInfoList(settlementId, String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
        ((TextView) findViewById(R.id.settlement_interval_header)).setText("结算单号: " + entity.getEntity().getId());
    }

    @Override
    public void showSettlementListData(BaseBean<InComeListBean> bean) {
        // Page 1 replaces the rows; later pages are appended.
        if (currentPage == 1) {
            inComeListAdapter.setNewData(bean.getEntity().getList());
        } else {
            inComeListAdapter.addData(bean.getEntity().getList());
        }
        // Only load-more needs ending, since pull-down is turned off.
        refreshLayout.endLoadingMore();
    }

    @Override
    public void applyResult() {
        isLoadMore = true;
        refreshLayout.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        refreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {
            return false;
        }
        // For example, with page 1 shown, the first load-more asks for page 2.
        currentPage++;
        mPresenter.settlementInfoList(settlementId, String.valueOf(currentPage));
        return true;
    }
}
