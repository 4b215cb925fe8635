/*
 * Shows the coupon list that the caller serialized under ORDER_TO_COUPON_DATA. Tapping a coupon
 * returns its code and name to the caller and closes the screen. Leaving with the back arrow sets
 * no result.
 */
package com.talrivel.shanda.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.OrderCouponAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.entity.SubmitOrderEntity;
import com.talrivel.shanda.util.Constant;

import java.util.List;

/**
 * 选择优惠券: lists the coupons the order screen passes and answers the picked one's code and
 * name with result code 702.
 */
public class OrderCouponActivity extends BaseActivity<BasePresenter, Object> {

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_coupon;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        findViewById(R.id.order_coupon_back).setOnClickListener(v -> finish());
        List<SubmitOrderEntity.EntityBean.CouponCodeListBean> coupons =
                (List<SubmitOrderEntity.EntityBean.CouponCodeListBean>) getIntent().getSerializableExtra(Constant.ORDER_TO_COUPON_DATA);
        RecyclerView recyclerView = findViewById(R.id.order_coupon_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        OrderCouponAdapter adapter = new OrderCouponAdapter(R.layout.item_order_coupon, coupons);
        // The position indexes the same list the adapter shows, so coupons.get(position) is the
        // tapped row.
        adapter.setOnItemClickListener((a, view, position) -> {
            SubmitOrderEntity.EntityBean.CouponCodeListBean coupon = coupons.get(position);
            Intent intent = new Intent();
            intent.putExtra(Constant.COUPON_CODE, coupon.getCouponCode());
            intent.putExtra(Constant.COUPON_NAME, coupon.getCoupon().getName());
            // The caller must check for result code 702, not RESULT_OK, before reading COUPON_CODE
            // and COUPON_NAME.
            setResult(702, intent);
            finish();
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void showDataSuccess(Object o) {
    }

    @Override
    public void showDataError(String msg) {
    }
}
