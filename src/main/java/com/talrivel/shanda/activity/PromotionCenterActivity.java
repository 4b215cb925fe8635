/*
 * Shows an approved agent's promotion figures and promotable courses, and offers sharing, inviting
 * and navigation from them. initView attaches the presenter, sets this screen as the pull-down
 * delegate and builds the course list. initData, reloadActivity and a pull-down each call
 * getPromotionCenter. showDataSuccess stores the reply in center, fills the counters and the list,
 * and ends the refresh. The invite and user-list buttons read center, so they do nothing until the
 * first reply has arrived.
 */
package com.talrivel.shanda.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.PropeCenterAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.PromotionContract;
import com.talrivel.shanda.entity.ExtensionEntity;
import com.talrivel.shanda.presenter.PromotionPresenter;
import com.talrivel.shanda.util.RefreshUtil;
import com.talrivel.shanda.widget.BottomDialog;

import java.util.ArrayList;

/**
 * 推广中心 of an approved agent (agent status 2): income, clients, orders and promoted users,
 * the courses to promote (each shared with its promotion link), the invitation, the rules and the
 * total income. Opened from the me tab; pull down to reload.
 */
public class PromotionCenterActivity extends BaseActivity<PromotionPresenter, ExtensionEntity>
        implements PromotionContract.View<ExtensionEntity>, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.total_income)
    TextView totalIncome;
    @BindView(R.id.red_point)
    ImageView redPoint;
    @BindView(R.id.client_num)
    TextView clientNum;
    @BindView(R.id.popularize_order)
    TextView popularizeOrder;
    @BindView(R.id.popularize_user)
    TextView popularizeUser;
    @BindView(R.id.popularize_recyclerView)
    RecyclerView popularizeRecyclerView;
    @BindView(R.id.popularize_refresh)
    BGARefreshLayout popularizeRefresh;
    @BindView(R.id.invite_friends_btn)
    LinearLayout inviteBtn;
    @BindView(R.id.rule_tv)
    TextView rule_tv;

    private PropeCenterAdapter propeCenterAdapter;
    /**
     * The last reply; null until the first one arrives.
     */
    private ExtensionEntity.Entity center;

    @Override
    public int getLayoutId() {
        return R.layout.act_promotion_center;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public PromotionPresenter getPresenter() {
        return new PromotionPresenter(this);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        popularizeRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(false));
        popularizeRefresh.setDelegate(this);
        popularizeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list; each reply replaces its rows.
        propeCenterAdapter = new PropeCenterAdapter(R.layout.item_promotion_course, new ArrayList<>());
        // 推广: share the course's promotion link
        propeCenterAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The share dialog gets the course's share URL, its name, a fixed recommendation line
            // and the large mobile image from the course's image map.
            ExtensionEntity.Entity.EntityBean course = propeCenterAdapter.getItem(position);
            new BottomDialog(course.getShareUrl(), course.getCourseName(), "我在学习这门课程,推荐给你",
                    course.getImageMap().getMobileUrlMap().getLarge()).show(this, BottomDialog.NORMAL);
        });
        popularizeRecyclerView.setAdapter(propeCenterAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.getPromotionCenter();
    }

    @Override
    protected void reloadActivity() {
        mPresenter.getPromotionCenter();
    }

    /**
     * ButterKnife sends clicks on all five ids here; the back, rules and total-income cases need
     * no loaded data.
     */
    @OnClick({R.id.invite_friends_btn, R.id.rule_tv, R.id.popularize_back, R.id.total_income_btn, R.id.popularize_user_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.popularize_back:
                finish();
                break;
            case R.id.rule_tv:
                startActivity(RuleActivity.class);
                break;
            case R.id.total_income_btn:
                startActivity(TotalIncomeActivity.class);
                break;
            case R.id.invite_friends_btn:
                // center is null until the first successful reply, so a tap before then is ignored
                // instead of reading a null entity.
                if (center != null) {
                    new BottomDialog(center.getInviteUrl(), "邀请好友", "一起来学习,注册即可领取课程", null).show(this, BottomDialog.NORMAL);
                }
                break;
            case R.id.popularize_user_btn:
                if (center != null) {
                    // Builds one line per promoted user: the nickname, two spaces, then the
                    // mobile. For example, two users give a two-entry list. The items get no click
                    // listener, so the dialog only displays them.
                    String[] users = new String[center.getUserList().size()];
                    for (int i = 0; i < users.length; i++) {
                        users[i] = center.getUserList().get(i).getNickname() + "  " + center.getUserList().get(i).getMobile();
                    }
                    new AlertDialog.Builder(this).setTitle("推广用户").setItems(users, null).show();
                }
                break;
        }
    }

    @Override
    public void showDataSuccess(ExtensionEntity entity) {
        // center is overwritten on every reply, so the invite and user dialogs always use the
        // latest data.
        center = entity.getEntity();
        totalIncome.setText(String.valueOf(center.getTotalIncome()));
        clientNum.setText("客户 " + center.getClientNum());
        popularizeOrder.setText("订单 " + center.getOrderNum());
        popularizeUser.setText("用户 " + center.getUserNum());
        // The whole centre is fetched each time, so the course rows are replaced, not appended.
        propeCenterAdapter.setNewData(center.getList());
        // The refresh is ended on both success and error, so the pull-down indicator stops either
        // way.
        popularizeRefresh.endRefreshing();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        popularizeRefresh.endRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mPresenter.getPromotionCenter();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false turns down load-more, because the centre comes as a single reply.
        return false;
    }
}
