/*
 * Shows a paged, pull-to-refresh list of live sessions of one status and acts on taps within each
 * row. The presenter from getPresenter is attached in initData, which then requests page 1. The
 * presenter's callbacks fill the adapter: showDataSuccess replaces the list on page 1 and appends
 * on later pages, while currentPage and isLoadMore track paging between the refresh callbacks. Row
 * taps branch on the item's play status to enter a live room, book a session or open a replay, and
 * a successful booking reloads page 1.
 */
package com.talrivel.shanda.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.FreeLiveAdapter;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.contract.FreeLiveContract;
import com.talrivel.shanda.course96k.LocalVideoPlayActivity;
import com.talrivel.shanda.entity.FreeLiveEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.presenter.FreeLivePresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;
import com.talrivel.shanda.util.RefreshUtil;
import com.talrivel.shanda.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @description 直播fragment (status==1 正在直播，status==2预告)
 */
@SuppressLint("ValidFragment")
public class FreeLiveFragment extends BaseFragment<FreeLivePresenter, FreeLiveEntity>
        implements FreeLiveContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        LiveSDKWithUI.LiveSDKEnterRoomListener {

    @BindView(R.id.free_live_recyclerView)
    RecyclerView freeLiveRecyclerView;
    @BindView(R.id.free_live_refresh)
    BGARefreshLayout freeLiveRefresh;

    /**
     * Created anew on each getPresenter call and attached to this view in initData. Every list and
     * booking request goes through it.
     */
    private FreeLivePresenter freeLivePresenter;
    private FreeLiveAdapter freeLiveAdapter;
    /**
     * Created empty in initView if null, then replaced by the latest page in showDataSuccess and
     * by the adapter's full list in onItemChildClick.
     */
    private List<FreeLiveEntity.EntityBean.ListBean> freeDatas;
    private List<FreeLiveEntity.EntityBean> netDatas;
    /**
     * One-based page number sent with each list request. Refresh and booking reset it to 1, and
     * each accepted load-more raises it by one.
     */
    private int currentPage = 1;
    /**
     * Sent as the status parameter of every list request. The constructor overrides this default
     * of 1.
     */
    private int status = 1;
    private int mYear;
    private int mMonth;
    private int mDay;
    private boolean isLoadMore;
    private boolean isFirst;
    private String userName;

    /**
     * The status arrives as a constructor argument rather than through an arguments Bundle, which
     * is what the ValidFragment lint check flags and why it is suppressed here.
     */
    @SuppressLint("ValidFragment")
    public FreeLiveFragment(int status) {
        this.status = status;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_free_live_layout;
    }

    @Override
    protected void doRetry() {
        // Asks again for the same status and page as the last request.
        freeLivePresenter.getFreeLiveList(String.valueOf(status), String.valueOf(currentPage));

    }

    @Override
    protected int injectTarget() {
        return R.id.free_live_recycler_ll;
    }

    @Override
    public FreeLivePresenter getPresenter() {
        freeLivePresenter = new FreeLivePresenter(getActivity());
        return freeLivePresenter;
    }


    @Override
    protected void initView() {
        // Read once here and passed to every live-room entry made in onItemChildClick.
        userName = String.valueOf(PreferencesUtils.getString(getActivity(), Constant.USER_NAME_KEY));
        BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder = RefreshUtil.getRefreshHolder(true);
        freeLiveRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        freeLiveRefresh.setDelegate(this);
        freeLiveRecyclerView.setHasFixedSize(true);
        freeLiveRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        if (freeDatas == null) {
            freeDatas = new ArrayList<>();
        }
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The adapter starts over freeDatas. isFirstOnly(true) limits the load animation to an
        // item's first appearance, and setNotDoAnimationCount(3) keeps the first three rows from
        // animating.
        freeLiveAdapter = new FreeLiveAdapter(R.layout.item_free_live_list, freeDatas, getContext());
        freeLiveAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        freeLiveAdapter.isFirstOnly(true);
        freeLiveAdapter.setNotDoAnimationCount(3);
        freeLiveAdapter.setOnItemChildClickListener(this);
        freeLiveRecyclerView.setAdapter(freeLiveAdapter);
    }


    @Override
    public void unRegisterSomething() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void onPause() {
        super.onPause();
        isFirst = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Attaching comes before the request so the presenter's callbacks reach this view.
        // showLoadingView shows the loading state until the first result arrives.
        freeLivePresenter.attachView(this, getActivity());
        showLoadingView();
        freeLivePresenter.getFreeLiveList(String.valueOf(status), String.valueOf(currentPage));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down goes back to page 1 and reopens paging that applyResult may have closed.
        currentPage = 1;
        freeLivePresenter.getFreeLiveList(String.valueOf(status), String.valueOf(currentPage));
        isLoadMore = false;

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Once applyResult has set isLoadMore, returning false refuses any further loading until
        // page 1 is fetched again (a pull-down refresh or a booking).
        if (isLoadMore) {
            return false;
        } else {
            currentPage++;
            freeLivePresenter.getFreeLiveList(String.valueOf(status), String.valueOf(currentPage));
            return true;
        }
    }

    @Override
    public void showDataError(String errorMsg) {
        // A message equal to Constant.FREE_EMPTY only disables pull-down, with no toast and no
        // indicator calls. Any other message is shown as a toast, and both the refresh and
        // load-more indicators are stopped.
        if (errorMsg.equals(Constant.FREE_EMPTY)) {
            freeLiveRefresh.setPullDownRefreshEnable(false);
        } else {
            showShortToast(errorMsg);
            freeLiveRefresh.endLoadingMore();
            freeLiveRefresh.endRefreshing();
        }
    }

    @Override
    public void showDataSuccess(FreeLiveEntity freeLiveEntity) {
        // freeDatas now holds just this page. Page 1 replaces the adapter contents, so a refresh
        // drops earlier pages, while later pages are appended. Pull-down is enabled again here in
        // case an empty result had turned it off.
        freeDatas = freeLiveEntity.getEntity().getList();
        freeLiveRefresh.setPullDownRefreshEnable(true);
        if (currentPage == 1) {
            freeLiveAdapter.setNewData(freeLiveEntity.getEntity().getList());
        } else {
            freeLiveAdapter.addData(freeLiveEntity.getEntity().getList());
        }
        freeLiveRefresh.endLoadingMore();
        freeLiveRefresh.endRefreshing();
    }


    @Override
    public void applyResult() {
        // Marks the end of the data so onBGARefreshLayoutBeginLoadingMore declines further pages,
        // and stops both indicators.
        isLoadMore = true;
        freeLiveRefresh.endLoadingMore();
        freeLiveRefresh.endRefreshing();
    }

    @Override
    public void showReservationSuccess(PublicEntity entity) {
        // After a reservation succeeds, page 1 of this tab is fetched again and paging resumes.
        currentPage = 1;
        isLoadMore = false;
        freeLivePresenter.getFreeLiveList(String.valueOf(status), String.valueOf(1));//直播预约
        showShortToast(entity.getMessage());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter,
                                 View view, int position) {
        // Re-reads the adapter's whole list so that position indexes across every loaded page, not
        // just the last one fetched.
        freeDatas = adapter.getData();
        int livingStatus = freeDatas.get(position).getPlayStatus();
        int replay = freeDatas.get(position).getReplay();

        // Play status 1 and 4 both enter the live room with the item's student code and the stored
        // user name. Status 2 books the session unless it is already booked, status 3 handles
        // replays, and any other value does nothing.
        if (livingStatus == 1) {

            LiveSDKWithUI.enterRoom(getActivity(), freeDatas.get(position).getStudentCode(), userName, this);
        } else if (livingStatus == 2) {
            if (freeDatas.get(position).isReservation()) {
                ToastUtil.show("已报名，等待直播开始", Toast.LENGTH_SHORT);
            } else {
                // The booking request sends the tapped item's id as a string.
                FreeLiveEntity.EntityBean.ListBean listBean = (FreeLiveEntity.EntityBean.ListBean) adapter.getItem(position);
                //预约直播
                freeLivePresenter.reservation(String.valueOf(listBean.getId()));
            }

        } else if (livingStatus == 3) {
            // For status 3, a replay value of 1 only shows a toast. Otherwise, a non-empty back
            // code opens LocalVideoPlayActivity with the course name and that code, and an empty
            // one shows a toast.
            if (replay == 1) {
                ToastUtil.show("直播已结束", Toast.LENGTH_SHORT);
            } else {
                if (!TextUtils.isEmpty(freeDatas.get(position).getBackCode())) {
                    String courseName = freeDatas.get(position).getCourseName();
                    String backCode = freeDatas.get(position).getBackCode();
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.COURSE_NAME, courseName);
                    bundle.putString(Constant.DOWNLOAD_VIDEOCODE,backCode);
                    startActivity(LocalVideoPlayActivity.class,bundle);
                } else {
                    ToastUtil.show("暂无回看", Toast.LENGTH_SHORT);
                }
            }
        }else if (livingStatus == 4){
            LiveSDKWithUI.enterRoom(getActivity(), freeDatas.get(position).getStudentCode(), userName, this);

        }
    }

    @Override
    public void onError(String s) {
        // Failures passed to this enter-room listener by LiveSDKWithUI.enterRoom are shown as a
        // toast.
        showShortToast(s);
    }


}
