/*
 * Lists the user's questions in pages with pull-to-refresh and load-more, filled by
 * MyQuestionPresenter through showDataSuccess. currentPage decides whether a reply replaces the
 * rows (page 1) or is appended. applyResult sets isLoadMore, which stops further pages until the
 * next refresh. Tapping a row opens QuestionDetailActivity with that question's id.
 */
package com.talrivel.shanda.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.MyQuestionAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.MyQuestionContract;
import com.talrivel.shanda.entity.MyQuestionEntity;
import com.talrivel.shanda.presenter.MyQuestionPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.RefreshUtil;

import java.util.ArrayList;

/**
 * 我的问答: the user's questions, newest first, with date, reward and likes or onlookers; a row
 * opens its answers (QuestionDetailActivity).
 */
public class MyQuestionActivity extends BaseActivity<MyQuestionPresenter, MyQuestionEntity> implements MyQuestionContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {

    private MyQuestionPresenter presenter;
    private BGARefreshLayout refresh;
    private MyQuestionAdapter adapter;
    /**
     * The next page to request. Reset to 1 by refresh and incremented before each load-more
     * request.
     */
    private int currentPage = 1;
    /**
     * Once true, load-more requests are refused; only onBGARefreshLayoutBeginRefreshing sets it
     * back to false.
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
    public MyQuestionPresenter getPresenter() {
        presenter = new MyQuestionPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        // The presenter from getPresenter is attached before initData sends the first request.
        presenter.attachView(this, this);
        ((TextView) findViewById(R.id.toolbar_public_title)).setText("我的问答");
        findViewById(R.id.toolbar_public_back).setOnClickListener(v -> finish());
        refresh = findViewById(R.id.me_list_refresh);
        refresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refresh.setDelegate(this);
        RecyclerView list = findViewById(R.id.me_list_recycler);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MyQuestionAdapter(R.layout.item_my_question, new ArrayList<>());
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        presenter.getMyQuestionList(String.valueOf(currentPage));
    }

    @Override
    protected void reloadActivity() {
        presenter.getMyQuestionList(String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(MyQuestionEntity data) {
        // Page 1 replaces whatever was shown, so a refresh drops rows loaded earlier; page 2 or
        // later adds below them.
        if (currentPage == 1) {
            adapter.setNewData(data.getEntity().getList());
        } else {
            adapter.addData(data.getEntity().getList());
        }
        // Both end calls run, since the reply may answer either a pull-down or a load-more.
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
        // An error keeps the current rows and stops both spinners.
        showShortToast(msg);
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    @Override
    public void showActionSuccess(String msg) {
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Starting over from page 1 also re-enables load-more.
        currentPage = 1;
        isLoadMore = false;
        presenter.getMyQuestionList(String.valueOf(currentPage));
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With no further pages, returning false keeps the layout out of its loading-more state.
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        presenter.getMyQuestionList(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The row's question id is the only data passed; QuestionDetailActivity reads it under
        // QUESTIONID_KEY.
        bundle.putInt(Constant.QUESTIONID_KEY, ((MyQuestionEntity.EntityBean.ListBean) adapter.getItem(position)).getId());
        startActivity(QuestionDetailActivity.class, bundle);
    }
}
