/*
 * Binds one coupon choice on the order-submit screen. The top part shows the coupon kind and
 * value. The bottom part shows validity, the minimum spend and the subjects it applies to. The
 * coupon type picks the unit and the number format, and the time type picks between an end date
 * with a day count and a permanent label.
 */
package com.talrivel.shanda.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.SubmitOrderEntity;

import java.util.List;

public class OrderCouponAdapter extends BaseQuickAdapter<SubmitOrderEntity.EntityBean.CouponCodeListBean, BaseViewHolder> {


    public OrderCouponAdapter(@LayoutRes int layoutResId, @Nullable List<SubmitOrderEntity.EntityBean.CouponCodeListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SubmitOrderEntity.EntityBean.CouponCodeListBean item) {

        /* --------------------------------------deal top------------------------------------- */

        /* 1. 抵用券类型 */
        if (item.getType() == 1) {
            // Type 1 shows limitAtion with its decimal, followed by 折. Every other type shows it
            // cast to int, followed by 元, so 5.9 shows as 5.
            helper.setText(R.id.coupon_coupon_type, "折扣券").setText(R.id.coupon_yuan, "折")
                  //限制条件
                  .setText(R.id.coupon_price, String.valueOf(item.getCoupon().getLimitAtion()));
        } else {
            helper.setText(R.id.coupon_coupon_type, "现金券").setText(R.id.coupon_yuan, "元")
                  .setText(R.id.coupon_price, String.valueOf((int) item.getCoupon().getLimitAtion()));
        }



        /* --------------------------------------deal bottom------------------------------------- */

        /* 0. 时间类型  1:截止时间 2:永久 */
        switch (item.getCoupon().getTimeType()) {
            // An end-date coupon shows 有效期至, the date, and the day-count views filled with
            // endDayNum plus 天.
            case 1:
                {
                    /* 截止时间含空格时只取日期部分 */
                    String endTime = item.getCoupon().getEndTime();
                    // Only the part before the first space is kept, so an end time that carries a
                    // date and a clock time shows just the date.
                    if (endTime.contains(" ")) {
                        String[] strs = endTime.split(" ");
                        endTime = strs[0];
                    }
                    helper.setText(R.id.coupon_tv3, "有效期至").setText(R.id.coupon_date, endTime).setGone(R.id.coupon_tv5, true);
                    //设置显示有效期天数
                    helper.setGone(R.id.coupon_tv4, true).setGone(R.id.coupon_expried_day, true).setText(R.id.coupon_expried_day, item.getCoupon().getEndDayNum() + "天");

                }
                break;
            // A permanent coupon clears the label and removes the day-count views. Any time type
            // other than 1 or 2 changes none of these views, so they keep the reused row's state.
            case 2: /* 永久 */
                helper.setText(R.id.coupon_tv3, "").setText(R.id.coupon_date, "永久有效").setGone(R.id.coupon_tv5, false);
                //不显示有效期天数
                helper.setGone(R.id.coupon_tv4, false).setGone(R.id.coupon_expried_day, false);
                break;
        }
        /* 1. 满多少使用 */
        helper.setText(R.id.coupon_full_price, String.valueOf(item.getCoupon().getMinAmount()));
        /* 2. 适用于 */
        StringBuilder adaptTo = new StringBuilder();
        adaptTo.append("适用于: ");
        // Without a subject map the text reads 适用于: 全部课程. With one it joins the subject name and
        // its child subject's name with a dash.
        if (item.getCoupon().getSubjectMap() != null) {
            adaptTo.append(item.getCoupon().getSubjectMap().getSubjectName() + "-" + item.getCoupon().getSubjectMap().getSubChildmap().getSubjectName());
        } else {
            adaptTo.append("全部课程");
        }

        helper.setText(R.id.coupon_type, adaptTo.toString());


    }
}
