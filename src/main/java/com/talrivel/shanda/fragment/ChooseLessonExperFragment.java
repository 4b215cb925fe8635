/*
 * Lists teachers in pages through a BGARefreshLayout. Pulling to refresh reloads page 1, loading
 * more fetches the next page, and showDataSuccess replaces or appends rows depending on
 * currentPage. applyResult sets isLoadMore, which stops further load-more attempts until the next
 * refresh clears it. Tapping a row opens the teacher's detail, while the row's child button checks
 * isQuestion and the login state before opening a question form.
 */
package com.talrivel.shanda.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shanda.R;
import com.talrivel.shanda.activity.ExpertDetailActivity;
import com.talrivel.shanda.activity.LoginActivity;
import com.talrivel.shanda.activity.PutQuestionActivity;
import com.talrivel.shanda.adapter.ChooseLessonExperAdapter;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.contract.ChooseLessonExperFragmentContract;
import com.talrivel.shanda.entity.ExperListEntity;
import com.talrivel.shanda.presenter.ChooseLessonExperFragmentPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.RefreshUtil;

import java.util.ArrayList;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * 名师: the teachers page by page, as TeacherListAct shows them, without its title bar. A row
 * opens the teacher; its button asks the teacher a question (or opens one who does not answer).
 */
public class ChooseLessonExperFragment extends BaseFragment<ChooseLessonExperFragmentPresenter, ExperListEntity> implements
        ChooseLessonExperFragmentContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    private ChooseLessonExperFragmentPresenter presenter;
    private ChooseLessonExperAdapter adapter;
    private BGARefreshLayout refreshLayout;
    /**
     * The page last requested, 1-based and sent to the presenter as text.
     */
    private int currentPage = 1;
    /**
     * Set by applyResult and cleared by a refresh; while it is true, loading more is refused.
     */
    private boolean isLoadMore;

    public static ChooseLessonExperFragment getInstance() {
        return new ChooseLessonExperFragment();
    }

    @Override
    public ChooseLessonExperFragmentPresenter getPresenter() {
        presenter = new ChooseLessonExperFragmentPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_chooselesson_exper;
    }

    @Override
    protected int injectTarget() {
        return R.id.chooselesson_exper_stateView;
    }

    @Override
    protected void initView() {
        presenter.attachView(this, getActivity());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.chooselesson_exper_refresh);
        // This fragment is the refresh delegate, so its two callbacks below drive all paging after
        // the first request made here.
        refreshLayout.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refreshLayout.setDelegate(this);
        RecyclerView recyclerView = view.findViewById(R.id.chexper_rec);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChooseLessonExperAdapter(R.layout.item_chooselesson_exper, new ArrayList<>(), getContext());
        adapter.setOnItemClickListener((a, v, position) -> toDetail((ExperListEntity.EntityBean.ListBean) a.getItem(position)));
        adapter.setOnItemChildClickListener((a, v, position) -> {
            ExperListEntity.EntityBean.ListBean teacher = (ExperListEntity.EntityBean.ListBean) a.getItem(position);
            // A teacher with isQuestion 0 takes no questions, so the button opens the detail
            // instead of the form.
            if (teacher.getIsQuestion() == 0) {
                toDetail(teacher);
            } else if (localUserId == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class, bundleHere);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.TEACHERID_KEY, teacher.getId());
                startActivity(PutQuestionActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(adapter);
        presenter.getExperListData(String.valueOf(currentPage));
    }

    private void toDetail(ExperListEntity.EntityBean.ListBean teacher) {
        Bundle bundle = new Bundle();
        // The detail screen gets the whole row as a Serializable, plus its id and isQuestion as
        // separate ints.
        bundle.putSerializable("teacherBean", teacher);
        bundle.putInt(Constant.TEACHERID_KEY, teacher.getId());
        bundle.putInt(Constant.IS_QUESTION, teacher.getIsQuestion());
        startActivity(ExpertDetailActivity.class, bundle);
    }

    @Override
    public void showDataSuccess(ExperListEntity entity) {
        // Page 1 replaces the list so a refresh drops old rows; later pages append, e.g. page 3
        // adds to the rows of pages 1 and 2.
        if (currentPage == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
        // Both indicators are ended because either a refresh or a load-more may be pending.
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Marks that no more pages should be requested and stops both indicators.
        isLoadMore = true;
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh starts again from page 1 and allows loading more once more.
        currentPage = 1;
        isLoadMore = false;
        presenter.getExperListData(String.valueOf(currentPage));
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout not to enter its loading-more state.
        if (isLoadMore) return false;
        currentPage++;
        presenter.getExperListData(String.valueOf(currentPage));
        return true;
    }

    @Override
    protected void doRetry() {
        // Retries whichever page was last asked for.
        presenter.getExperListData(String.valueOf(currentPage));
    }
}
