/*
 * Shows the user's orders as a paged list, with pull-to-refresh and load-more through
 * myOrderPresenter. getPresenter() must run before initView() and initData(), which use the
 * presenter. The presenter reports a page to showDataSuccess, the end of the list to applyResult,
 * and failures to showDataError. currentPage decides between replacing and appending, and the
 * error path steps it back. Tapping an unpaid order opens SubmitOrderActivity to pay it. Returning
 * to the screen reloads page 1.
 */
package com.talrivel.shanda.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.MyOrderAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.MyOrderContract;
import com.talrivel.shanda.entity.MyOrderEntity;
import com.talrivel.shanda.presenter.MyOrderPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.RefreshUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单页面
 */
public class MyOrderActivity extends BaseActivity<MyOrderPresenter, MyOrderEntity> implements MyOrderContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.my_order_recyclerView)
    RecyclerView myOrderRecyclerView;
    @BindView(R.id.my_order_refresh)
    BGARefreshLayout myOrderRefresh;

    /**
     * Set in getPresenter(). Every request on this screen goes through it.
     */
    private MyOrderPresenter myOrderPresenter;
    private BGAMeiTuanRefreshViewHolder refreshHolder;
    private MyOrderAdapter myOrderAdapter;
    private ArrayList<MyOrderEntity.EntityBean.ListBean> mOrderDatas;
    /**
     * One-based, and sent as a string. Page 1 replaces the adapter's data, and higher pages are
     * appended.
     */
    private int currentPage = 1;
    /**
     * While true, load-more is refused. applyResult sets it; a pull-to-refresh or a return to
     * this screen clears it.
     */
    private boolean isLoadMore;

    @Override
    protected View injectTarget() {
        // Unlike the message screen, this returns the refresh layout itself.
        return findViewById(R.id.my_order_refresh);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void reloadActivity() {
        // 重新加载逻辑
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
    }

    @Override
    public MyOrderPresenter getPresenter() {
        myOrderPresenter = new MyOrderPresenter(this);
        return myOrderPresenter;
    }

    @Override
    protected void initView() {
        myOrderPresenter.attachView(this, this);

        refreshHolder = RefreshUtil.getRefreshHolder(true);
        myOrderRefresh.setRefreshViewHolder(refreshHolder);
        myOrderRefresh.setDelegate(this);
        myOrderRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        if (mOrderDatas == null) {
            mOrderDatas = new ArrayList<>();
        }

        // The adapter also receives the activity.
        myOrderAdapter = new MyOrderAdapter(R.layout.item_myorder_list, mOrderDatas, this);
        myOrderAdapter.setOnItemClickListener(this);
        myOrderAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // With isFirstOnly(false), the load animation plays each time a row is bound, not only the
        // first time.
        myOrderAdapter.isFirstOnly(false);
        myOrderRecyclerView.setAdapter(myOrderAdapter);

        // The loading view is shown only for this first request. Refreshes, load-mores and
        // restarts rely on the refresh indicators instead.
        showLoadingView();
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
    }

    /**
     * Coming back to this screen, including from SubmitOrderActivity, reloads page 1 so changed
     * order states show; the later pages load again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        currentPage = 1;
        isLoadMore = false;
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(MyOrderEntity data) {
        // Example: after two load-mores currentPage is 3, so page 3 is appended. A refresh or
        // onRestart sets it back to 1, so the list is replaced.
        if (currentPage == 1) {
            myOrderAdapter.setNewData(data.getEntity().getList());
        } else {
            myOrderAdapter.addData(data.getEntity().getList());
        }

        myOrderRefresh.endRefreshing();
        myOrderRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Only the end flag changes. The rows already shown stay.
        isLoadMore = true;
        myOrderRefresh.endRefreshing();
        myOrderRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String error) {
        // Every error string is shown as a toast. A failed page is asked for again by the next
        // load-more.
        showShortToast(error);
        // Example: a failed request for page 3 leaves currentPage at 2, so the next load-more asks
        // for 3 again. A failure on page 1 leaves it at 1.
        if (currentPage > 1) currentPage--;
        myOrderRefresh.endRefreshing();
        myOrderRefresh.endLoadingMore();
    }

    @OnClick(R.id.my_order_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // 刷新
        currentPage = 1;
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // 加载
        if (isLoadMore) {
            return false;
        } else {
            currentPage++;
            myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
            return true;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyOrderEntity.EntityBean.ListBean listBean = (MyOrderEntity.EntityBean.ListBean) adapter.getItem(position);
        //未付款的订单可以重新付账
        if (listBean.getOrderStatus().equals("INIT")) {
            Bundle bundle = new Bundle();
            // The order id travels as a string, together with the pay-again flag.
            String orderId = String.valueOf(listBean.getId());
            bundle.putBoolean(Constant.IS_PAY_AGAIN, true);
            bundle.putString(Constant.ORDER_NUM_KEY, orderId);

            List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> orderDetailsList = listBean.getOrderDetailsList();
            // The cast requires the returned list to be Serializable at runtime. Otherwise a
            // ClassCastException is thrown here.
            bundle.putSerializable(Constant.ORDER_CHILD_DATA_KEY, (Serializable) orderDetailsList);
            startActivity(SubmitOrderActivity.class, bundle);
        }
    }

    @Override
    public void unRegisterSomething() {
        // Releases the refresh holder.
        refreshHolder = null;
    }
}
