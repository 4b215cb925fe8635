/*
 * Shows the user's account balance and a paged list of account records, both taken from one
 * MyAccountDataEntity that MyAccountPresenter delivers for each requested page. currentPage drives
 * every request: pull-down, reload and onRestart reset it to 1, load-more raises it only while the
 * presenter's isLoadMore is true, and a failed page past the first is stepped back.
 * showDataSuccess replaces the list for page 1 and appends for later pages. The recharge button
 * opens a RechargePop anchored on the bottom line view, and choosing an amount starts
 * RechargeActivity with that price.
 */
package com.talrivel.shanda.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.MyAccountAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.MyAccountContract;
import com.talrivel.shanda.entity.MyAccountDataEntity;
import com.talrivel.shanda.entity.MyAccountListEntity;
import com.talrivel.shanda.presenter.MyAccountPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.widget.RechargePop;

import java.util.ArrayList;

/**
 * 功能描述: 个人中心-我的账户
 */
public class MyAccountActivity extends BaseActivity<MyAccountPresenter, MyAccountDataEntity> implements MyAccountContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate, RechargePop.OnRechargeItemClickLister {

    @BindView(R.id.my_banlance)
    TextView myBanlance;

    @BindView(R.id.my_account_recyclerView)
    RecyclerView myAccountRecyclerView;
    @BindView(R.id.my_account_refresh)
    BGARefreshLayout myAccountRefresh;
    @BindView(R.id.line_bottom)
    View line;
    /**
     * Set in getPresenter; initView and every page request go through this field.
     */
    private MyAccountPresenter myAccountPresenter;
    private MyAccountAdapter myAccountAdapter;
    /**
     * Backing list handed to the adapter; it is created in initView only if still null.
     */
    private ArrayList<MyAccountListEntity.EntityBean.ListBean> mAccountDatas;
    private RechargePop rechargePop;

    /**
     * 1-based page number, sent as a string with each request.
     */
    private int currentPage = 1;

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.my_account_refresh);
    }

    @Override
    protected void reloadActivity() {
        currentPage = 1;
        myAccountPresenter.requestMyAccountData(String.valueOf(currentPage));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_account;
    }


    @Override
    public MyAccountPresenter getPresenter() {
        myAccountPresenter = new MyAccountPresenter(this);
        return myAccountPresenter;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_34394b));
        myAccountPresenter.attachView(this, this);
        myAccountRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        myAccountRefresh.setDelegate(this);
        myAccountRecyclerView.setHasFixedSize(true);
        myAccountRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (mAccountDatas == null) {
            mAccountDatas = new ArrayList<>();
        }
        myAccountAdapter = new MyAccountAdapter(R.layout.item_account_list, mAccountDatas);
        myAccountRecyclerView.setAdapter(myAccountAdapter);
        rechargePop = new RechargePop(this);
        rechargePop.setOnRechargeItemClickLister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from page 1 when the screen comes back to the front, e.g. from
        // RechargeActivity, so the balance is up to date and no page is appended twice.
        currentPage = 1;
        myAccountPresenter.requestMyAccountData(String.valueOf(currentPage));
    }

    @Override
    protected void initData() {
        myAccountPresenter.requestMyAccountData(String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(MyAccountDataEntity entity) {
        // The balance comes from the account part of the entity and the records from its list
        // part, so one response updates both.
        myBanlance.setText(String.valueOf(entity.getMyAccountEntity().getEntity().getBalance()));
        // Page 1 replaces the list and later pages append: after a pull-down (page 1) the old rows
        // are dropped, while a load-more that raised the page to 2 adds its rows below page 1.
        if (currentPage == 1) {
            myAccountAdapter.setNewData(entity.getMyAccountListEntity().getEntity().getList());
        } else {
            myAccountAdapter.addData(entity.getMyAccountListEntity().getEntity().getList());
        }
        // Both indicators are ended because the same callback answers a refresh and a load-more.
        myAccountRefresh.endRefreshing();
        myAccountRefresh.endLoadingMore();
    }


    @Override
    public void applyResult() {
        myAccountRefresh.endRefreshing();
        myAccountRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String errorMessage) {
        // On error a page past the first is stepped back, so the next load-more asks for it
        // again. The toast is shown and both indicators are ended.
        showShortToast(errorMessage);
        if (currentPage > 1) currentPage--;
        myAccountRefresh.endRefreshing();
        myAccountRefresh.endLoadingMore();
    }

    @OnClick({R.id.my_account_back, R.id.recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_account_back:
                finish();
                break;
            case R.id.recharge:
                // The pop-up is shown against the bottom line view bound as line.
                rechargePop.showPopupWindow(line);
                break;

        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        myAccountPresenter.requestMyAccountData(String.valueOf(currentPage));
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When the presenter reports no more pages, false is returned and currentPage is left
        // unchanged, so no request is sent.
        if (!myAccountPresenter.isLoadMore) {
            return false;
        }
        // Raised before the request. For example, from page 1 this asks for "2", and if that fails
        // showDataError returns the counter to 1.
        currentPage++;
        myAccountPresenter.requestMyAccountData(String.valueOf(currentPage));
        return true;
    }


    @Override
    public void onRechargeItemClick(double price) {
        Bundle bundle = new Bundle();
        // The chosen price travels to RechargeActivity under Constant.RECHARGE_PRICE as a double.
        bundle.putDouble(Constant.RECHARGE_PRICE, price);
        startActivity(RechargeActivity.class, bundle);
    }
}
