/*
 * Shows the payout account and the available income for an agent, then asks to settle. initView
 * reads the agent id, account id, account text and type from the intent, shows the wechat or
 * alipay row and prepares the popup. initData requests the income, and showDataSuccess stores it
 * in price. The confirm button calls settlementIncomeInfo; its answer fills the popup with a cycle
 * range and that price, and acknowledging it opens SettlementCenterActivity and closes this screen
 * and PreSettlementAccountActivity.
 */
package com.talrivel.shanda.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.AppManager;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.SettlementAccountContract;
import com.talrivel.shanda.entity.BaseBean;
import com.talrivel.shanda.entity.SettlementIncomeEntity;
import com.talrivel.shanda.presenter.SettlementAccountPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.widget.SettlementAccountPop;

import java.util.List;

public class SettlementAccountActivity extends BaseActivity<SettlementAccountPresenter, BaseBean<Double>>
        implements SettlementAccountContract.View, SettlementAccountPop.OnKnowClickListener {

    @BindView(R.id.wechat_account_name)
    TextView wechatAccountName;
    @BindView(R.id.wechat_way)
    RelativeLayout wechatWay;
    @BindView(R.id.alipay_account_name)
    TextView alipayAccountName;
    @BindView(R.id.alipay_way)
    RelativeLayout alipayWay;
    @BindView(R.id.settlement_price)
    TextView settlementPrice;
    private SettlementAccountPresenter settlementAccountPresenter;
    private int agentId;
    /**
     * Income from showDataSuccess, shown in the popup; 0.0 until the first response.
     */
    private double price;
    /**
     * 1 selects the wechat row and 2 the alipay row; -1 when the extra is missing, which leaves
     * both rows as laid out.
     */
    private int accountType;
    private String account;
    /**
     * Cycle numbers of the first and last settlement entries, joined into the popup's range.
     */
    private int startCycleNum;
    private int endCycleNum;
    private int accountId;
    private SettlementAccountPop settlementAccountPop;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.settlement_state_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_account;
    }

    @Override
    protected void reloadActivity() {
        // Retries the income request with the same agent id from the intent.
        settlementAccountPresenter.countAvailableIncome(String.valueOf(agentId));
    }

    @Override
    public SettlementAccountPresenter getPresenter() {
        // Assigns the field while returning it, so later calls go through
        // settlementAccountPresenter.
        return settlementAccountPresenter = new SettlementAccountPresenter(this);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        // Attaches the presenter that the income and settlement requests go through.
        settlementAccountPresenter.attachView(this, this);
        // Missing int extras fall back to -1; a missing account string stays null.
        agentId = getIntent().getIntExtra(Constant.AGENTID, -1);
        accountId = getIntent().getIntExtra(Constant.ACCOUNT_ID, -1);
        account = getIntent().getStringExtra(Constant.ACCOUNT_OTHER);
        accountType = getIntent().getIntExtra(Constant.ACCOUNT_TYPE, -1);
        // 1：微信，2：支付宝
        if (accountType == 1) {
            wechatWay.setVisibility(View.VISIBLE);
            alipayWay.setVisibility(View.GONE);
            wechatAccountName.setText(account);
        } else if (accountType == 2) {
            wechatWay.setVisibility(View.GONE);
            alipayWay.setVisibility(View.VISIBLE);
            alipayAccountName.setText(account);
        }
        // Built once and reused; its acknowledge button calls onKnowClick.
        settlementAccountPop = new SettlementAccountPop(this);
        settlementAccountPop.setOnKnowClickListener(this);
    }

    @Override
    protected void initData() {
        settlementAccountPresenter.countAvailableIncome(String.valueOf(agentId));
    }

    @Override
    public void showDataSuccess(BaseBean<Double> entity) {
        // Unboxes the Double for display, e.g. 12.5 shows as "12.5".
        price = entity.getEntity();
        settlementPrice.setText(String.valueOf(price));
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @OnClick({R.id.settlement_result_back, R.id.settlement_conform})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.settlement_result_back:
                finish();
                break;
            case R.id.settlement_conform:
                // Sends the account type and the fixed value "2"; the reply arrives in
                // showSettlementDataSuccess.
                settlementAccountPresenter.settlementIncomeInfo(String.valueOf(accountType), "2");
                break;
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showSettlementDataSuccess(SettlementIncomeEntity entity) {
        List<SettlementIncomeEntity.EntityBean> settlementList = entity.getEntity();
        // Entries with cycles 3, 4 and 5 give the range "3-5"; a single entry gives "3-3".
        startCycleNum = settlementList.get(0).getCycleNum();
        endCycleNum = settlementList.get(settlementList.size() - 1).getCycleNum();
        settlementAccountPop.setPopContent(startCycleNum + "-" + endCycleNum, String.valueOf(price));
        settlementAccountPop.showPopupWindow();
    }


    @Override
    public void onKnowClick() {
        // Passes the agent id on, closes PreSettlementAccountActivity through AppManager, then
        // finishes this screen.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.AGENTID, agentId);
        startActivity(SettlementCenterActivity.class, bundle);
        AppManager.getAppManager().finishActivity(PreSettlementAccountActivity.class);
        finish();
    }
}
