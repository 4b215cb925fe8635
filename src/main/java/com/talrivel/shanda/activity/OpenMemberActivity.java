/*
 * Loads the membership plans through MyMemberPresenter into a list shared with MemberListAdapter,
 * and selects the first plan by default. A tap on a row makes that plan the only checked one. The
 * order button passes the first checked plan to SubmitOrderActivity as a MEMBER order, or shows a
 * toast when none is checked.
 */
package com.talrivel.shanda.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.MemberListAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.MyMemberContract;
import com.talrivel.shanda.entity.UserMemberEntity;
import com.talrivel.shanda.entity.UserMemberListEntity;
import com.talrivel.shanda.presenter.MyMemberPresenter;
import com.talrivel.shanda.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通会员: the membership plans with their prices; the chosen one (outlined) is ordered through
 * SubmitOrderActivity.
 */
public class OpenMemberActivity extends BaseActivity<MyMemberPresenter, UserMemberListEntity> implements MyMemberContract.View {

    private MyMemberPresenter myMemberPresenter;
    private MemberListAdapter memberListAdapter;
    /**
     * Passed to the adapter when it is built, so loads change it in place and then notify the
     * adapter instead of handing over a new list.
     */
    private List<UserMemberListEntity.EntityBean> plans = new ArrayList<>();

    @Override
    protected View injectTarget() {
        return findViewById(R.id.member_recyclerView);
    }

    @Override
    public MyMemberPresenter getPresenter() {
        myMemberPresenter = new MyMemberPresenter(this);
        return myMemberPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_member;
    }

    @Override
    protected void initView() {
        myMemberPresenter.attachView(this, this);
        RecyclerView recyclerView = findViewById(R.id.member_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        memberListAdapter = new MemberListAdapter(R.layout.item_member_list, plans);
        memberListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Single choice: each plan is rewritten so only the tapped position is checked.
            // Tapping position 2 of 4 unchecks 0, 1 and 3.
            for (int i = 0; i < plans.size(); i++) plans.get(i).setCheck(i == position);
            memberListAdapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(memberListAdapter);
        findViewById(R.id.open_member_back).setOnClickListener(v -> finish());
        findViewById(R.id.open_member_btn).setOnClickListener(v -> {
            // Takes the first checked plan in list order; when none is checked, the loop ends and
            // the toast asks for a choice.
            for (UserMemberListEntity.EntityBean plan : plans) {
                if (plan.isCheck()) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.ORDER_TYPE_KEY, "MEMBER");
                    // The shop data is the plan id followed by "-MEMBER-1", so plan 7 gives
                    // "7-MEMBER-1".
                    bundle.putString(Constant.SHOP_DATA, plan.getId() + "-MEMBER-1");
                    startActivity(SubmitOrderActivity.class, bundle);
                    return;
                }
            }
            showShortToast("请选择会员套餐");
        });
    }

    @Override
    protected void initData() {
        myMemberPresenter.queryUserMemberList();
    }

    @Override
    protected void reloadActivity() {
        myMemberPresenter.queryUserMemberList();
    }

    @Override
    public void showDataSuccess(UserMemberListEntity entity) {
        // Replaces the old plans in place and preselects the first one, so the order button works
        // without a tap.
        plans.clear();
        plans.addAll(entity.getEntity());
        if (!plans.isEmpty()) plans.get(0).setCheck(true);
        memberListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showIsMember(UserMemberEntity entity) {
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }
}
