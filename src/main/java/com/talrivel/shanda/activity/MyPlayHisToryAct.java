/*
 * Shows the user's play history as a paged list with pull-to-refresh and load-more, and
 * MyPlayHistoryPresenter fills it through showDataSuccess. currentPage decides what a reply does:
 * page 1 replaces the rows and higher pages are appended. Once applyResult sets isLoadMore,
 * load-more is blocked until a refresh. Tapping a row's child view opens CourseDetailActivity for
 * that course, with the played lesson's catalog id.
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
import com.talrivel.shanda.adapter.MyPlayHistoryAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.MyPlayHistoryContract;
import com.talrivel.shanda.entity.MyPlayHistoryEntity;
import com.talrivel.shanda.presenter.MyPlayHistoryPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.RefreshUtil;

import java.util.ArrayList;

/**
 * 播放记录: the lessons the user played, newest first under their day; 去学习 opens the course at
 * that lesson, as the study tab's 继续学习 does.
 */
public class MyPlayHisToryAct extends BaseActivity<MyPlayHistoryPresenter, MyPlayHistoryEntity> implements MyPlayHistoryContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemChildClickListener {

    private MyPlayHistoryPresenter presenter;
    private BGARefreshLayout refresh;
    private MyPlayHistoryAdapter adapter;
    /**
     * The page number sent to the presenter. On success, 1 replaces the list and any higher number
     * appends to it.
     */
    private int currentPage = 1;
    /**
     * Set by applyResult and cleared only by pull-to-refresh; while true, load-more is refused.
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
    public MyPlayHistoryPresenter getPresenter() {
        presenter = new MyPlayHistoryPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        // Attached first, since getPresenter only creates the presenter and initData's request
        // goes through it.
        presenter.attachView(this, this);
        ((TextView) findViewById(R.id.toolbar_public_title)).setText("播放记录");
        findViewById(R.id.toolbar_public_back).setOnClickListener(v -> finish());
        refresh = findViewById(R.id.me_list_refresh);
        refresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refresh.setDelegate(this);
        RecyclerView list = findViewById(R.id.me_list_recycler);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MyPlayHistoryAdapter(R.layout.item_my_play_history, new ArrayList<>());
        adapter.setOnItemChildClickListener(this);
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        presenter.getPlayHistory(String.valueOf(currentPage));
    }

    @Override
    protected void reloadActivity() {
        presenter.getPlayHistory(String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(MyPlayHistoryEntity data) {
        // For example, after two load-mores currentPage is 3, so page 3's rows go below those of
        // pages 1 and 2.
        if (currentPage == 1) {
            adapter.setNewData(data.getEntity().getList());
        } else {
            adapter.addData(data.getEntity().getList());
        }
        // Both end calls run whichever gesture started the request, so neither spinner is left
        // running.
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
        // The rows already shown stay; only the spinners stop.
        showShortToast(msg);
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh starts again from page 1 and allows load-more again.
        currentPage = 1;
        isLoadMore = false;
        presenter.getPlayHistory(String.valueOf(currentPage));
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {
            // Returning false tells the refresh layout not to enter its loading-more state.
            return false;
        }
        currentPage++;
        presenter.getPlayHistory(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item's buyCourse supplies the course id, type key, large image and name. Its
        // courseCatalog id goes under the plain "catalogId" key.
        MyPlayHistoryEntity.EntityBean.ListBean item = (MyPlayHistoryEntity.EntityBean.ListBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, item.getBuyCourse().getId());
        bundle.putString(Constant.COURSE_TYPE_KEY, item.getBuyCourse().getCourseTypeKey());
        bundle.putString(Constant.COURSE_IMG_KEY, item.getBuyCourse().getImageMap().getMobileUrlMap().getLarge());
        bundle.putString(Constant.COURSE_NAME, item.getBuyCourse().getCourseName());
        bundle.putInt("catalogId", item.getCourseCatalog().getId());
        startActivity(CourseDetailActivity.class, bundle);
    }
}
