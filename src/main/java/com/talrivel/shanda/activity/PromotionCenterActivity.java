package com.talrivel.shanda.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.base.BasePresenter;

/**
 * 推广中心 of an approved agent (agent status 2): income, clients, orders and promoted users,
 * the rules and the total income. Opened from the me tab.
 */
public class PromotionCenterActivity extends BaseActivity<BasePresenter, Object> {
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

    @Override
    public int getLayoutId() {
        return R.layout.act_promotion_center;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void reloadActivity() {
    }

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
        }
    }

    @Override
    public void showDataSuccess(Object o) {
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }
}
