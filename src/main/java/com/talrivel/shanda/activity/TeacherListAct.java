/*
 * Shows a paged list of teachers with pull-to-refresh and load-more. Page numbers travel to the
 * presenter as strings. showDataSuccess replaces the list for page 1 and appends for later pages,
 * so currentPage must be set before each request. applyResult sets isLoadMore, which stops further
 * paging until a pull-down refresh clears it. Tapping a row opens the detail screen, and a child
 * view either opens the detail or, after a login check, the question screen.
 */
package com.talrivel.shanda.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.ChooseLessonExperAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.ChooseLessonExperFragmentContract;
import com.talrivel.shanda.entity.ExperListEntity;
import com.talrivel.shanda.presenter.ChooseLessonExperFragmentPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherListAct extends BaseActivity<ChooseLessonExperFragmentPresenter, ExperListEntity>
        implements ChooseLessonExperFragmentContract.View, BGARefreshLayout.BGARefreshLayoutDelegate,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.chexper_rec)
    RecyclerView chexperRec;
    @BindView(R.id.chooselesson_exper_refresh)
    BGARefreshLayout chooselessonExperRefresh;
    private BGAMeiTuanRefreshViewHolder refreshHolder;//下拉刷新的头

    private ChooseLessonExperAdapter adapter;
    /**
     * Handed to the adapter as its backing list; created only if still null.
     */
    private List<ExperListEntity.EntityBean.ListBean> datasEntityList;
    private ChooseLessonExperFragmentPresenter chooseLessonExperFragmentPresenter;
    /**
     * Starts at 1: refresh resets it to 1 and load-more increments it before asking the presenter.
     */
    private int currentPage = 1;
    /**
     * While true, load-more requests are refused; applyResult sets it and a pull-down refresh
     * clears it.
     */
    private boolean isLoadMore;
    @BindView(R.id.toolbar_public_back)
    ImageView back;
    @BindView(R.id.title_lin)
    LinearLayout title_lin;
    @BindView(R.id.toolbar_public_title)
    TextView title;

    @Override
    public void applyResult() {
        // Blocks further paging and stops both the refresh and load-more indicators.
        isLoadMore = true;
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.chooselesson_exper_stateView);
    }

    @Override
    protected void initData() {
        title_lin.setVisibility(View.VISIBLE);
        title.setText("业内名师");
        // The presenter is attached before the first-page request at the end of this method.
        chooseLessonExperFragmentPresenter.attachView(this,this);
        chexperRec.setHasFixedSize(true);
        chexperRec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //RecyclerView刷新部分相关
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        chooselessonExperRefresh.setRefreshViewHolder(refreshHolder);
        chooselessonExperRefresh.setDelegate(this);
        //适配器
        if (datasEntityList == null) {
            datasEntityList = new ArrayList<>();
        }
        adapter = new ChooseLessonExperAdapter(R.layout.item_chooselesson_exper, datasEntityList, this);
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // The load animation plays only the first time each item appears.
        adapter.isFirstOnly(true);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        chexperRec.setAdapter(adapter);
        // Loads page 1, which showDataSuccess treats as a full replacement.
        chooseLessonExperFragmentPresenter.getExperListData(String.valueOf(currentPage));
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public ChooseLessonExperFragmentPresenter getPresenter() {
        chooseLessonExperFragmentPresenter = new ChooseLessonExperFragmentPresenter(this);
        return chooseLessonExperFragmentPresenter;
    }

    @Override
    public void showDataSuccess(ExperListEntity entity) {
        // Example: a refresh sets currentPage to 1, so the list is replaced; a later load-more
        // raises it to 2, so the rows are appended.
        if (currentPage == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
        // Both indicators end because the response may answer either a refresh or a load-more.
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    /**
     * An error leaves the list and both indicators unchanged.
     */
    @Override
    public void showDataError(String message) {


    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to 1 before the request makes the response replace the list instead of
        // appending to it.
        currentPage = 1;
        chooseLessonExperFragmentPresenter.getExperListData(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout not to enter its loading-more state.
        if (isLoadMore) {
            return false;
        }
        // Example: with page 1 shown, reaching the bottom asks for "2".
        currentPage++;
        chooseLessonExperFragmentPresenter.getExperListData(String.valueOf(currentPage));
        return true;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked item comes from the adapter passed into the callback at this position.
        ExperListEntity.EntityBean.ListBean result = (ExperListEntity.EntityBean.ListBean) adapter.getItem(position);
        // An isQuestion value of 0 goes to the detail screen; any other value goes to the question
        // screen after the login check.
        if (result.getIsQuestion() == 0) {
            moveToDetail(result);
        } else {
            // A true result means LoginActivity has already been opened, so nothing else happens.
            if (checkLogin()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.IS_QUESTION, result.getIsQuestion());
            bundle.putInt(Constant.TEACHERID_KEY, result.getId());
            startActivity(PutQuestionActivity.class, bundle);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ExperListEntity.EntityBean.ListBean result = (ExperListEntity.EntityBean.ListBean) adapter.getItem(position);
        moveToDetail(result);
    }

    //跳转详情
    private void moveToDetail(ExperListEntity.EntityBean.ListBean result) {
        // The detail screen receives the whole bean as a Serializable, plus its id and isQuestion
        // value under their own keys.
        Bundle bundle = new Bundle();
        bundle.putSerializable("teacherBean", result);

        bundle.putInt(Constant.TEACHERID_KEY, result.getId());
        //是否可以提问
        bundle.putInt(Constant.IS_QUESTION, result.getIsQuestion());
        startActivity(ExpertDetailActivity.class, bundle);
    }

    /*
   检查登录
    */
    private boolean checkLogin() {
        // Uses the inherited localUserId and bundleHere; the default id counts as logged out,
        // which is the value SysSettingActivity writes on logout.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_chooselesson_exper;
    }

    @Override
    protected void reloadActivity() {

    }


    /**
     * Bound to the toolbar back icon with no View parameter, so the binding calls it without
     * arguments.
     */
    @OnClick(R.id.toolbar_public_back)
    public void onViewClicked() {
        finish();

    }
}
