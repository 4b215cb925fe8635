/*
 * Fills each account-history row with a label, an icon background and a sign chosen by comparing
 * getActHistoryType() against fixed strings one after another. Every row then gets the transaction
 * amount and the creation time, whatever its type. BaseQuickAdapter calls convert for each row as
 * it is bound, and the adapter itself keeps no state.
 */
package com.talrivel.shanda.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.MyAccountListEntity;

import java.util.List;

/**
 * 我的账户列表适配器
 */
public class MyAccountAdapter extends BaseQuickAdapter<MyAccountListEntity.EntityBean.ListBean, BaseViewHolder> {
    public MyAccountAdapter(@LayoutRes int layoutResId, @Nullable List<MyAccountListEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAccountListEntity.EntityBean.ListBean item) {
        // getActHistoryType() must be non-null. SALES, ADMINREFUND, FORZEN_AMOUNT and THAW_AMOUNT
        // get a red "-" with my_account_sale. REFUND, VMLOAD, CASHLOAD, ADMINLOAD and ATTEND get a
        // blue "+" with my_accout_pro. Any other type leaves a reused row's label, icon and
        // sign as they were.
        if (item.getActHistoryType().equals("SALES")) {//消费
            // BaseViewHolder setters return the holder, so one chain sets the label, the icon
            // background, the sign and the sign colour; minus rows use #e9473a.
            helper.setText(R.id.is_sale_tv, "消费").setBackgroundRes(R.id.is_sale_img, R.drawable.my_account_sale).setText(R.id.issale_flag, "-").setTextColor(R.id.issale_flag, Color.parseColor("#e9473a"));
        } else if (item.getActHistoryType().equals("REFUND")) {//退费
            // Plus rows colour the sign #3e83e5.
            helper.setText(R.id.is_sale_tv, "退费").setBackgroundRes(R.id.is_sale_img, R.drawable.my_accout_pro).setText(R.id.issale_flag, "+").setTextColor(R.id.issale_flag, Color.parseColor("#3e83e5"));
        } else if (item.getActHistoryType().equals("VMLOAD")) {//充值卡
            helper.setText(R.id.is_sale_tv, "充值卡").setBackgroundRes(R.id.is_sale_img, R.drawable.my_accout_pro).setText(R.id.issale_flag, "+").setTextColor(R.id.issale_flag, Color.parseColor("#3e83e5"));
        } else if (item.getActHistoryType().equals("CASHLOAD")) {//现金充值
            helper.setText(R.id.is_sale_tv, "现金充值").setBackgroundRes(R.id.is_sale_img, R.drawable.my_accout_pro).setText(R.id.issale_flag, "+").setTextColor(R.id.issale_flag, Color.parseColor("#3e83e5"));
        } else if (item.getActHistoryType().equals("ADMINLOAD")) {//后台充值
            helper.setText(R.id.is_sale_tv, "后台充值").setBackgroundRes(R.id.is_sale_img, R.drawable.my_accout_pro).setText(R.id.issale_flag, "+").setTextColor(R.id.issale_flag, Color.parseColor("#3e83e5"));
        } else if (item.getActHistoryType().equals("ADMINREFUND")) {//后台扣款
            // The label differs from SALES, but the icon, sign and colour are the same.
            helper.setText(R.id.is_sale_tv, "后台扣款").setBackgroundRes(R.id.is_sale_img, R.drawable.my_account_sale).setText(R.id.issale_flag, "-").setTextColor(R.id.issale_flag, Color.parseColor("#e9473a"));
        } else if (item.getActHistoryType().equals("FORZEN_AMOUNT")) {//冻结金额
            helper.setText(R.id.is_sale_tv, "冻结金额").setBackgroundRes(R.id.is_sale_img, R.drawable.my_account_sale).setText(R.id.issale_flag, "-").setTextColor(R.id.issale_flag, Color.parseColor("#e9473a"));
        } else if (item.getActHistoryType().equals("THAW_AMOUNT")) {//解冻金额
            helper.setText(R.id.is_sale_tv, "解冻金额").setBackgroundRes(R.id.is_sale_img, R.drawable.my_account_sale).setText(R.id.issale_flag, "-").setTextColor(R.id.issale_flag, Color.parseColor("#e9473a"));
        } else if (item.getActHistoryType().equals("ATTEND")) {//围观
            // The last type checked. No final else follows, so unmatched types write nothing in
            // this part of the row.
            helper.setText(R.id.is_sale_tv, "围观").setBackgroundRes(R.id.is_sale_img, R.drawable.my_accout_pro).setText(R.id.issale_flag, "+").setTextColor(R.id.issale_flag, Color.parseColor("#3e83e5"));
        }
        // These run for every type. The amount is shown as String.valueOf of getTrxAmount(), and
        // the creation time is shown exactly as received.
        helper.setText(R.id.account_price, String.valueOf(item.getTrxAmount()))
                .setText(R.id.account_creat_time, item.getCreateTime());
    }
}
