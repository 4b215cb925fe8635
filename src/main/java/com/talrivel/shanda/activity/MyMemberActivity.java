/*
 * Shows whether the user's membership is active and lists its record, using the result that
 * MyMemberPresenter delivers to showIsMember. The record counts as active when the current time
 * lies between its begin and end times. In that case the opened layout with avatar, name and end
 * time is shown; otherwise the not-opened and no-record views are shown. Every requery asks for
 * page 1 and clears isLoadMore: pull-down, reload, onRestart and an EventBus Message whose what is
 * 1104. isLoadMore works as a stop flag for load-more and is set by applyResult and by the
 * "record_null" error.
 */
package com.talrivel.shanda.activity;

import android.annotation.SuppressLint;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.MyMemberAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.MyMemberContract;
import com.talrivel.shanda.entity.UserMemberEntity;
import com.talrivel.shanda.entity.UserMemberListEntity;
import com.talrivel.shanda.presenter.MyMemberPresenter;
import com.talrivel.shanda.util.AppUtils;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.UriUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述: 个人中心-我的开通
 */
public class MyMemberActivity extends BaseActivity<MyMemberPresenter, UserMemberListEntity> implements MyMemberContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.yes_open_layout)
    RelativeLayout yesOpenLayout;
    @BindView(R.id.no_record)
    RelativeLayout noRecord;
    @BindView(R.id.no_open_layout)
    RelativeLayout noOpenLayout;
    @BindView(R.id.me_avator_simg)
    SimpleDraweeView meAvatorSimg;
    @BindView(R.id.member_userName)
    TextView memberUserName;
    @BindView(R.id.member_last_time)
    TextView memberLastTime;
    @BindView(R.id.goon_pay_member)
    Button goonPayMember;
    @BindView(R.id.open_member_record)
    RecyclerView openMemberRecord;
    @BindView(R.id.state_member_view)
    BGARefreshLayout stateMemberRefresh;

    private MyMemberPresenter myMemberPresenter;
    private ArrayList<UserMemberEntity.EntityBean> mMemberRecordDatas;
    private MyMemberAdapter myMemberAdapter;

    private int currentPage = 1;
    private String userAvatarUrl;
    private String userName;
    /**
     * When true, load-more requests are refused; each page-1 query clears it.
     */
    private boolean isLoadMore;

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.state_member_view);
    }

    @Override
    protected void reloadActivity() {
        currentPage = 1;
        myMemberPresenter.queryMyMember(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_member;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message message) {
        // Only messages whose what equals 1104 trigger a requery from page 1; other Message events
        // on the bus are ignored.
        if (message.what == 1104) {
            currentPage = 1;
            myMemberPresenter.queryMyMember(String.valueOf(currentPage));
            isLoadMore = false;
        }
    }

    @Override
    public MyMemberPresenter getPresenter() {
        myMemberPresenter = new MyMemberPresenter(this);
        return myMemberPresenter;
    }

    @Override
    protected void initView() {
        myMemberPresenter.attachView(this, this);
        // Registered here for updateAgain; unRegisterSomething hands this activity to the base
        // class helper.
        EventBus.getDefault().register(this);
        // Read once from the launching intent and used only when the membership is active.
        userName = getIntent().getStringExtra(Constant.USER_NAME_KEY);
        userAvatarUrl = getIntent().getStringExtra(Constant.USER_HEAD_URL);
        stateMemberRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        stateMemberRefresh.setDelegate(this);
        openMemberRecord.setHasFixedSize(true);
        openMemberRecord.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (mMemberRecordDatas == null) {
            mMemberRecordDatas = new ArrayList<>();
        }
        myMemberAdapter = new MyMemberAdapter(R.layout.item_my_member_layout, mMemberRecordDatas);
        openMemberRecord.setAdapter(myMemberAdapter);
    }

    @Override
    public void showIsMember(UserMemberEntity entity) {
        // A response without an entity is handled like an expired record, and the not-opened views
        // are shown.
        if (entity.getEntity() != null) {
            memberLastTime.setText(entity.getEntity().getEndTime());
            UserMemberEntity.EntityBean member = entity.getEntity();
            // The record list shows just this one entry, whatever page was asked for.
            myMemberAdapter.setNewData(Collections.singletonList(member));//开通记录
            // The current time is formatted with the yyyy-MM-dd HH:mm:ss pattern and passed as
            // text to AppUtils.isInDate along with the record's begin and end times.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String format = sdf.format(new Date());
            if (AppUtils.isInDate(format, member.getBeginTime(), member.getEndTime())) {//有效期，已开通
                yesOpenLayout.setVisibility(View.VISIBLE);
                noOpenLayout.setVisibility(View.GONE);
                // In the active case the refresh layout and record list stay visible and the
                // no-record view is hidden.
                stateMemberRefresh.setVisibility(View.VISIBLE);
                noRecord.setVisibility(View.GONE);

                meAvatorSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, userAvatarUrl));
                memberUserName.setText(userName);
            } else {//未开通
                yesOpenLayout.setVisibility(View.GONE);
                noOpenLayout.setVisibility(View.VISIBLE);
                stateMemberRefresh.setVisibility(View.GONE);
                noRecord.setVisibility(View.VISIBLE);
            }
        } else {//未开通
            yesOpenLayout.setVisibility(View.GONE);
            noOpenLayout.setVisibility(View.VISIBLE);
            stateMemberRefresh.setVisibility(View.GONE);
            noRecord.setVisibility(View.VISIBLE);
        }
        // Both indicators end whichever branch ran, since this method answers refresh and
        // load-more alike.
        stateMemberRefresh.endRefreshing();
        stateMemberRefresh.endLoadingMore();
    }

    @Override
    public void unRegisterSomething() {
        unRegisterSomething(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        currentPage = 1;
        myMemberPresenter.queryMyMember(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    protected void initData() {
        showLoadingView();
        // The first query shows the base class's loading view before asking for page 1.
        myMemberPresenter.queryMyMember(String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(UserMemberListEntity entity) {
    }

    @Override
    public void applyResult() {
        // Setting the flag here means that after any completed request the next load-more is
        // refused until a page-1 query clears it.
        isLoadMore = true;
        stateMemberRefresh.endRefreshing();
        stateMemberRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String errorMessage) {
        // "record_null" is treated as having no membership record, not as a failure: pull-down
        // refresh is turned off, load-more is stopped and the empty view is shown instead of a
        // toast.
        if (errorMessage.equals("record_null")) {
            yesOpenLayout.setVisibility(View.GONE);
            noOpenLayout.setVisibility(View.VISIBLE);
            stateMemberRefresh.setPullDownRefreshEnable(false);
            isLoadMore = true;
            showDiyView(R.drawable.diy_account_empty, "没有开通记录哦~~~");
            stateMemberRefresh.setVisibility(View.GONE);
            noRecord.setVisibility(View.VISIBLE);
        } else {
            // Any other error message is shown as a toast and the indicators are ended, without
            // changing currentPage.
            showShortToast(errorMessage);
            stateMemberRefresh.endRefreshing();
            stateMemberRefresh.endLoadingMore();
        }
    }

    @OnClick({R.id.member_list_back, R.id.goon_pay_member, R.id.open_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member_list_back:
                finish();
                break;
            case R.id.open_now:
            // open_now falls through, so both buttons start OpenMemberActivity.
            case R.id.goon_pay_member:
                startActivity(OpenMemberActivity.class);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        myMemberPresenter.queryMyMember(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Here true means stop: the method returns false and sends nothing.
        if (isLoadMore) {
            return false;
        }
        // Raised before the request. For example, with isLoadMore false after a refresh, page 1
        // becomes 2 and "2" is sent.
        currentPage++;
        myMemberPresenter.queryMyMember(String.valueOf(currentPage));
        return true;
    }

}
