/*
 * Lists the user's gift cards page by page with pull-to-refresh and load-more. It sends activation
 * requests either from a popup that takes a card key and password or from a tap on a row. initView
 * attaches the presenter and sets up the refresh layout, then initData builds the adapter and
 * popup and requests page 1. Pages arrive in showGiftCardData, which replaces or appends rows
 * according to currentPage, while showDataSuccess resets to page 1 and requests the list again.
 * currentPage and isLoadMore are shared between the refresh callbacks and these result methods.
 */
package com.talrivel.shanda.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.GiftCardAdapter;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.contract.GiftCardContract;
import com.talrivel.shanda.entity.GiftCardEntity;
import com.talrivel.shanda.presenter.GiftCardPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.RefreshUtil;
import com.talrivel.shanda.widget.ActivationCardPop;

import java.util.ArrayList;
import java.util.List;

public class GiftCardFragment extends BaseFragment<GiftCardPresenter, GiftCardEntity> implements GiftCardContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate, ActivationCardPop.OnActivationClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.mygift_recycler)
    RecyclerView mygiftRecycler;
    @BindView(R.id.mygift_refresh)
    BGARefreshLayout mygiftRefresh;
    @BindView(R.id.gift_activation)
    RelativeLayout giftActivation;
    /**
     * Created by getPresenter and used for both list requests and card activation.
     */
    private GiftCardPresenter giftCardPresenter;
    /**
     * Handed to the adapter as its first data list; a pull-down refresh clears it.
     */
    private ArrayList<GiftCardEntity.EntityBean.ListBean> mGiftCardDatas;
    private GiftCardAdapter giftCardAdapter;
    private List<GiftCardEntity.EntityBean.ListBean> cards;
    private int currentPage = 1;
    private ActivationCardPop activationCardPop;
    private boolean isLoadMore;

    /**
     * Both parameters are ignored, and a fresh fragment with no arguments is returned.
     */
    public static GiftCardFragment newInstance(String param1, String param2) {
        return new GiftCardFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_gift_card;
    }

    @Override
    protected void doRetry() {
        // The retry layer of a failed list request asks for the same page again.
        giftCardPresenter.getGiftCardList(String.valueOf(currentPage));
    }

    @Override
    protected int injectTarget() {
        return R.id.mygift_refresh;
    }

    @Override
    public GiftCardPresenter getPresenter() {
        giftCardPresenter = new GiftCardPresenter(getActivity());
        return giftCardPresenter;
    }



    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        // Attaching in initView depends on getPresenter having already created giftCardPresenter.
        giftCardPresenter.attachView(this, getActivity());
        BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder = RefreshUtil.getRefreshHolder(true);
        mygiftRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        mygiftRefresh.setDelegate(this);
        mygiftRecycler.setHasFixedSize(true);
        mygiftRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (mGiftCardDatas == null) {
            mGiftCardDatas = new ArrayList<>();
        }

        // The popup is created once and reused, and this fragment receives the user's input
        // through onActivationClick.
        if (activationCardPop == null) {
            activationCardPop = new ActivationCardPop(getActivity());
        }
        activationCardPop.setOnActivationClickListener(this);
        giftCardAdapter = new GiftCardAdapter(R.layout.item_gift_card, mGiftCardDatas);
        giftCardAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // With isFirstOnly(false), rows animate each time they come into view, not only the first
        // time.
        giftCardAdapter.isFirstOnly(false);
        giftCardAdapter.setNotDoAnimationCount(3);
        giftCardAdapter.setOnItemChildClickListener(this);
        mygiftRecycler.setAdapter(giftCardAdapter);
        showLoadingView();
        giftCardPresenter.getGiftCardList(String.valueOf(currentPage));

    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
        mygiftRefresh.endRefreshing();
        mygiftRefresh.endLoadingMore();
    }

    @Override
    public void showDataSuccess(GiftCardEntity giftCardEntity) {
        Log.e("zq", "礼卡列表" + giftCardEntity);
        // Sets page 1 and asks for the list again, so the new list comes back through
        // showGiftCardData.
        currentPage=1;
        giftCardPresenter.getGiftCardList(String.valueOf(currentPage));

    }

    @Override
    public void applyResult() {
        // Closes paging: later load-more callbacks return false until a pull-down refresh sets
        // isLoadMore back to false.
        isLoadMore = true;
        mygiftRefresh.endRefreshing();
        mygiftRefresh.endLoadingMore();
    }

    @Override
    public void showGiftCardData(GiftCardEntity giftCardEntity) {
        // With currentPage at 1, the adapter takes this page as its whole list. After two
        // load-mores, for example, currentPage is 3 and this page is appended to the rows already
        // shown.
        cards = giftCardEntity.getEntity().getList();
        if (currentPage == 1) {
            giftCardAdapter.setNewData(cards);
        } else {
            giftCardAdapter.addData(cards);
        }
        mygiftRefresh.endRefreshing();
        mygiftRefresh.endLoadingMore();
    }



    @OnClick(R.id.gift_activation)
    public void onViewClicked() {
        activationCardPop.showPopupWindow();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        // Empties the list first given to the adapter before page 1 is requested. The response
        // then replaces the rows through setNewData.
        if (mGiftCardDatas.size() > 0) {
            mGiftCardDatas.clear();
        }
        giftCardPresenter.getGiftCardList(String.valueOf(currentPage));
        isLoadMore = false;

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {
            return false;
        } else {
            // Each accepted load-more raises currentPage before the request, for example from 1 to
            // 2, and returns true to tell the layout a page is loading.
            currentPage++;
            giftCardPresenter.getGiftCardList(String.valueOf(currentPage));
            return true;
        }
    }

    @Override
    public void onActivationClick(String giftCardKey, String giftPass) {
        // Popup activation passes null where a row tap passes the card id, along with the key and
        // password the user typed.
        giftCardPresenter.activationCard(null, giftCardKey, giftPass);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Activates the tapped card using the id, code and code password stored in its row.
        GiftCardEntity.EntityBean.ListBean listBean = (GiftCardEntity.EntityBean.ListBean) adapter.getItem(position);
        Log.i("yeyeye",listBean.getId()+"----");
        int giftId = listBean.getId();
        String code = listBean.getCode();
        String codePwd = listBean.getCodePwd();
        giftCardPresenter.activationCard(String.valueOf(giftId), code, codePwd);
    }
}
