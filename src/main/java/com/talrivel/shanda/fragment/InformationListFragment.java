/*
 * Shows an article list: a horizontal row of type filters sits above a vertical, paged list inside
 * a pull-to-refresh layout. initView attaches the presenter and asks for the type list.
 * showTypeListSuccess builds the filter row with a leading entry of id 0 and, while typeId is
 * still 0, requests the first page. Refresh, load-more and filter taps all go through
 * listPresenter.getDataList with the current page and typeId, and showDataListSuccess replaces or
 * appends rows depending on page. The page, typeId and isLoadMore fields are state shared by these
 * callbacks, and tapping a row opens the detail screen with that row's id.
 */
package com.talrivel.shanda.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shanda.R;
import com.talrivel.shanda.activity.InformationDetailsActivity;
import com.talrivel.shanda.activity.SearchInforActivity;
import com.talrivel.shanda.adapter.InformationListFragmentAdapter;
import com.talrivel.shanda.adapter.InformationTypeAdapter;
import com.talrivel.shanda.adapter.StudyTabFragmentAdapter;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.contract.InformationListContract;
import com.talrivel.shanda.entity.InformationDataListEntity;
import com.talrivel.shanda.entity.InformationTypeListEntity;
import com.talrivel.shanda.presenter.InformationListPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

public class InformationListFragment extends BaseFragment<InformationListPresenter, InformationTypeListEntity> implements InformationListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rec_typelist)
    RecyclerView rec_typelist;
    @BindView(R.id.rec_datalist)
    RecyclerView rec_datalist;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.all_lin)
    LinearLayout all_lin;
    @BindView(R.id.refresh)
    BGARefreshLayout refresh;
    //搜索框
    @BindView(R.id.search_btn)
    LinearLayout search_btn;
    @BindView(R.id.nodata)
    LinearLayout nodata;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;
    private BGAMeiTuanRefreshViewHolder refreshHolder;
    @BindView(R.id.state_retry)
    ImageView state_retry;
    @BindView(R.id.empty_message)
    TextView empty_message;

    private InformationListFragmentAdapter adapter;
    private InformationTypeAdapter typeAdapter;
    /**
     * While true, onBGARefreshLayoutBeginLoadingMore starts no request. applyResult and doRetry
     * set it; pull-to-refresh and a filter tap clear it.
     */
    private boolean isLoadMore; //判断是否是刷新,是否可以加载更多
    /**
     * Page number of the latest request, starting at 1. showDataListSuccess compares it with 1 to
     * choose between replacing and appending rows, and showDataError steps it back after a failed
     * later page.
     */
    private int page = 1;
    /**
     * Id of the selected filter, sent as a string with every data request. The value 0 is the
     * leading entry that showTypeListSuccess adds.
     */
    private int typeId = 0;
    /**
     * Assigned in getPresenter; initView calls attachView on it, so getPresenter has to have run
     * before initView.
     */
    private InformationListPresenter listPresenter;
    private List<InformationTypeListEntity.EntityBean> typeList = new ArrayList<>();
    /**
     * One bean reused as the leading filter entry; showTypeListSuccess resets its name and id 0 on
     * every call.
     */
    private InformationTypeListEntity.EntityBean dataTypeBean = new InformationTypeListEntity.EntityBean();


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_information_list;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        // The view is attached before any request below, so presenter callbacks have a target.
        listPresenter.attachView(this, getActivity());
        state_retry.setBackgroundResource(R.drawable.diy_order_empty);
        empty_message.setText("暂无资讯");
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        refresh.setRefreshViewHolder(refreshHolder);
        refresh.setDelegate(this);

        ivBack.setVisibility(View.GONE);
        // The back button is hidden, but its listener would finish the hosting activity if the
        // button were shown.
        ivBack.setOnClickListener(view -> {
            getActivity().finish();
        });

        // Only the types are requested here; the first data page is requested from
        // showTypeListSuccess once the types arrive.
        listPresenter.getTypeList();

        //数据列表
        rec_datalist.setHasFixedSize(true);
        rec_datalist.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        // Starts with no data; rows come in through setNewData or addData in showDataListSuccess.
        adapter = new InformationListFragmentAdapter(R.layout.item_information_list, null);
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // The load animation plays only the first time each row appears, not when a row scrolls
        // back into view.
        adapter.isFirstOnly(true);
        adapter.setOnItemClickListener(this);
        rec_datalist.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void hideFragment() {
        super.hideFragment();
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
    }

    @Override
    protected int injectTarget() {
        return R.id.refresh;
    }

    @Override
    protected void doRetry() {
        // Both indicators are stopped and isLoadMore is set, so load-more stays blocked until a
        // refresh or a filter tap clears it.
        isLoadMore = true;
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    @Override
    public void showDataSuccess(InformationTypeListEntity informationTypeListEntity) {

    }

    @Override
    public void showDataError(String msg) {
        // A failed later page is asked for again by the next load-more.
        if (page > 1) page--;
        showShortToast(msg);
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setAdapter() {

    }


    @Override
    public void applyResult() {
        // Same effect as doRetry: indicators stop and further load-more is blocked.
        isLoadMore = true;
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always restarts at page 1 for the current typeId, so the result replaces the
        // list instead of being appended to it.
        page = 1;
        listPresenter.getDataList(String.valueOf(page), String.valueOf(typeId), page);
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no loading started. Returning true keeps its
        // loading-more indicator up until endLoadingMore. Example: with page 1 shown, reaching the
        // end raises page to 2 and requests "2"; if that fails, showDataError drops page back to
        // 1.
        if (isLoadMore) {
            return false;
        } else {
            page++;
            listPresenter.getDataList(String.valueOf(page), String.valueOf(typeId), page);
            return true;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped row from the adapter passed in and hands its id to
        // InformationDetailsActivity as the articleId extra.
        List<InformationDataListEntity.EntityBean.ListBean> list = adapter.getData();
        Intent intent = new Intent();
        intent.putExtra("articleId", list.get(position).getId());
        intent.setClass(getActivity(), InformationDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public InformationListPresenter getPresenter() {
        listPresenter = new InformationListPresenter(getActivity());
        return listPresenter;
    }

    @Override
    public void showTypeListSuccess(InformationTypeListEntity entity) {
        //加上全部
        typeList.clear();
        // The list is cleared first so that a repeated call does not duplicate entries; it becomes
        // the id 0 entry followed by every server type in order.
        dataTypeBean.setTypeName("全部");
        dataTypeBean.setId(0);
        typeList.add(dataTypeBean);
        for (int i = 0; i < entity.getEntity().size(); i++) {
            typeList.add(entity.getEntity().get(i));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        rec_typelist.setLayoutManager(linearLayoutManager);
        typeAdapter = new InformationTypeAdapter(R.layout.item_information_type, getActivity(), typeList);
        rec_typelist.setAdapter(typeAdapter);
        // Only while the id 0 entry is selected does a new type list trigger the first page here;
        // with another filter chosen, rebuilding the row loads no data.
        if (typeId==0) {
            listPresenter.getDataList(String.valueOf(page), String.valueOf(0), page);
        }
        // A filter tap highlights that position, resets paging and requests page 1 of that type.
        // Example: tapping position 2 sets typeId to typeList.get(2).getId() and page to 1, so the
        // result replaces the list.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            typeAdapter.setPosition(position);
            typeAdapter.notifyDataSetChanged();
            typeId = typeList.get(position).getId();
            page = 1;
            isLoadMore = false;
            listPresenter.getDataList(String.valueOf(page), String.valueOf(typeId), page);
        });
    }

    @Override
    public void showDataListSuccess(InformationDataListEntity entity) {
        // An empty result hides the whole refresh layout and shows the nodata panel instead of the
        // list.
        if (entity.getEntity().getList().size() == 0) {
            refresh.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
        } else {
            refresh.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
            // Page 1 replaces the rows and later pages append them. Example: a page 3 result is
            // added after the rows of pages 1 and 2.
            if (page == 1) {
                adapter.setNewData(entity.getEntity().getList());

            } else {
                adapter.addData(entity.getEntity().getList());
            }
            refresh.endRefreshing();
            refresh.endLoadingMore();
        }


    }

    @OnClick(R.id.search_btn)
    public void onViewClicked() {
        // Opens the search screen; the click is wired through the binding class.
        startActivity(SearchInforActivity.class);

    }
}
