/*
 * Binds each order row with a payment-state label, the order number, the total real price and a
 * nested list of the order's detail lines, which MyOrderChildAdapter draws. Every bind builds a
 * new layout manager and a new child adapter for the row's inner RecyclerView. This way the inner
 * list always shows the current order's details, even when the outer row is reused.
 */
package com.talrivel.shanda.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.activity.MyOrderActivity;
import com.talrivel.shanda.entity.MyOrderEntity;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.ListBean, BaseViewHolder> {

    private Context mContext;

    /**
     * The host activity serves as the context both for color lookups and for the inner layout
     * manager.
     */
    public MyOrderAdapter(@LayoutRes int layoutResId, @Nullable List<MyOrderEntity.EntityBean.ListBean> data, MyOrderActivity context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.ListBean item) {

        /* 0. 是否支付 */
        String orderStatus = item.getOrderStatus();
        if (orderStatus.equals("SUCCESS")) {
            // Only SUCCESS and INIT set a text color. REFUND and CANCEL keep whatever color the
            // reused row last had, and an unknown status leaves the label as it was.
            helper.setText(R.id.order_pay_state, "已支付").setTextColor(R.id.order_pay_state, mContext.getResources().getColor(R.color.col_3e83e5));
        } else if (orderStatus.equals("INIT")) {
            helper.setText(R.id.order_pay_state, "未支付").setTextColor(R.id.order_pay_state, mContext.getResources().getColor(R.color.col_f40002));
        } else if (orderStatus.equals("REFUND")) {
            helper.setText(R.id.order_pay_state, "已退费");
        } else if (orderStatus.equals("CANCEL")) {
            helper.setText(R.id.order_pay_state, "已取消");
        }

        helper.setText(R.id.my_order_num, item.getOrderNo()).setText(R.id.order_total_price, String.valueOf(item.getRealPrice()));

        /* 1. 子项容器 */
        RecyclerView mMyOrderChild_rv = helper.getView(R.id.order_child_recyclerView);
        // Vertical scrolling is turned off so that the inner list does not scroll on its own
        // inside the outer row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mMyOrderChild_rv.setLayoutManager(layoutManager);

        /* 2. 子项适配器 */
        MyOrderChildAdapter mMyOrderChildAdapter = new MyOrderChildAdapter(R.layout.item_my_order_child_list, item.getOrderDetailsList());
        // Clears the child adapter's item click listener, so taps on detail lines trigger nothing
        // at this level.
        mMyOrderChildAdapter.setOnItemClickListener(null);
        mMyOrderChild_rv.setAdapter(mMyOrderChildAdapter);


    }


}
