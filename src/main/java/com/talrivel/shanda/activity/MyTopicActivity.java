/*
 * Lists the user's topics in pages with pull-to-refresh and load-more, filled by MyTopicPresenter
 * through showDataSuccess. currentPage chooses between replacing the rows (page 1) and appending
 * them. isLoadMore, set in applyResult, blocks load-more until a pull-to-refresh resets the page.
 * Rows have no click handling.
 */
package com.talrivel.shanda.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.MyTopicAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.MyTopicContract;
import com.talrivel.shanda.entity.MyTopicEntity;
import com.talrivel.shanda.presenter.MyTopicPresenter;
import com.talrivel.shanda.util.RefreshUtil;

import java.util.ArrayList;

/**
 * 我的话题: the user's community topics, newest first, with title, content, date and replies.
 */
public class MyTopicActivity extends BaseActivity<MyTopicPresenter, MyTopicEntity> implements MyTopicContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    private MyTopicPresenter presenter;
    private BGARefreshLayout refresh;
    private MyTopicAdapter adapter;
    /**
     * Page to request next. Refresh sets it to 1 and load-more increments it first, so the third
     * load-more asks for page 4.
     */
    private int currentPage = 1;
    /**
     * True after applyResult; refused load-more stays that way until a refresh.
     */
    private boolean isLoadMore;

    @Override
    public int getLayoutId() {
        return R.layout.act_me_list;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.me_list_refresh);
    }

    @Override
    public MyTopicPresenter getPresenter() {
        presenter = new MyTopicPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        // Attached before any request, because initData calls the presenter right after this.
        presenter.attachView(this, this);
        ((TextView) findViewById(R.id.toolbar_public_title)).setText("我的话题");
        findViewById(R.id.toolbar_public_back).setOnClickListener(v -> finish());
        refresh = findViewById(R.id.me_list_refresh);
        refresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refresh.setDelegate(this);
        RecyclerView list = findViewById(R.id.me_list_recycler);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MyTopicAdapter(R.layout.item_my_topic, new ArrayList<>());
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        presenter.getMyTopicList(String.valueOf(currentPage));
    }

    @Override
    protected void reloadActivity() {
        presenter.getMyTopicList(String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(MyTopicEntity data) {
        // Page 1 replaces the rows; later pages are appended to them.
        if (currentPage == 1) {
            adapter.setNewData(data.getEntity().getList());
        } else {
            adapter.addData(data.getEntity().getList());
        }
        // Both spinners are stopped after every reply, whichever gesture started it.
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        isLoadMore = true;
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        // Keeps the rows already shown and shows the message.
        showShortToast(msg);
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh starts at page 1 again and allows load-more again.
        currentPage = 1;
        isLoadMore = false;
        presenter.getMyTopicList(String.valueOf(currentPage));
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false keeps the layout from showing load-more when no more pages are wanted.
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        presenter.getMyTopicList(String.valueOf(currentPage));
        return true;
    }
}
