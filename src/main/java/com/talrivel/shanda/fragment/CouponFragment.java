/*
 * Pages through the user's coupons in a BGARefreshLayout. Page 1 replaces the rows, later pages
 * append, and applyResult sets isLoadMore to refuse further loads. A pull to refresh resets both
 * the page and that flag. The loading view is shown before the first request, and showDataError
 * toasts the message and stops both indicators.
 */
package com.talrivel.shanda.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.CouponAdapter;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.contract.CouponContract;
import com.talrivel.shanda.entity.CouponEntity;
import com.talrivel.shanda.presenter.CouponPresenter;
import com.talrivel.shanda.util.RefreshUtil;

import java.util.ArrayList;

/**
 * The 优惠券 tab of CouponActivity: the user's coupons, usable ones first, paged.
 */
public class CouponFragment extends BaseFragment<CouponPresenter, CouponEntity> implements CouponContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    private CouponPresenter presenter;
    private BGARefreshLayout refresh;
    private CouponAdapter adapter;
    /**
     * The page last requested, 1-based.
     */
    private int currentPage = 1;
    /**
     * True once applyResult has run; only a refresh clears it.
     */
    private boolean isLoadMore;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected int injectTarget() {
        return R.id.coupon_refresh;
    }

    @Override
    public CouponPresenter getPresenter() {
        presenter = new CouponPresenter(getActivity());
        return presenter;
    }

    @Override
    protected void initView() {
        presenter.attachView(this, getActivity());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /** The views exist from here on (no ButterKnife fields), so the list is set up and loaded here. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh = view.findViewById(R.id.coupon_refresh);
        refresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refresh.setDelegate(this);
        RecyclerView list = view.findViewById(R.id.coupon_recycler);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new CouponAdapter(R.layout.item_coupon, new ArrayList<>());
        list.setAdapter(adapter);
        showLoadingView();
        presenter.getMyCouponList(String.valueOf(currentPage));
    }

    @Override
    protected void doRetry() {
        // Retries the last requested page, which may be above 1 after loading more.
        presenter.getMyCouponList(String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(CouponEntity data) {
        // A currentPage of 1 means a first load or a refresh, so old rows are dropped; page 2 and
        // later append.
        if (currentPage == 1) {
            adapter.setNewData(data.getEntity().getList());
        } else {
            adapter.addData(data.getEntity().getList());
        }
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        isLoadMore = true;
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    /**
     * Without ending both indicators, a failed refresh or load-more would keep spinning.
     */
    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        isLoadMore = false;
        presenter.getMyCouponList(String.valueOf(currentPage));
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Refusing returns false so the layout does not show its loading-more state.
        if (isLoadMore) {
            return false;
        }
        // The page is advanced before the request, so the response lands in the append branch of
        // showDataSuccess.
        currentPage++;
        presenter.getMyCouponList(String.valueOf(currentPage));
        return true;
    }
}
