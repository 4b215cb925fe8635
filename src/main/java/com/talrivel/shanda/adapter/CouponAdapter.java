/*
 * Binds each coupon row in the quick adapter's convert step. Every bind first resets the row to
 * the gray style. Then the coupon's status, time type and validity window pick the final colors,
 * backgrounds and day count. The coupon type picks the unit and how the amount is printed. The end
 * time, minimum amount, remaining days and the courses or subjects it applies to fill the rest of
 * the text.
 */
package com.talrivel.shanda.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.CouponEntity;
import com.talrivel.shanda.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The row type is the coupon entity's list element. The base adapter inflates the given layout for
 * each row and calls convert with the view holder and the item.
 */
public class CouponAdapter extends BaseQuickAdapter<CouponEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * The layout must hold every view id that convert uses.
     */
    public CouponAdapter(@LayoutRes int layoutResId, @Nullable List<CouponEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs on every bind, including rebinds of recycled rows, so each view it touches has to be
     * set on every path through it.
     */
    @Override
    protected void convert(BaseViewHolder helper, CouponEntity.EntityBean.ListBean item) {
        // Every row first gets the gray style of an unusable coupon, day count hidden, so a recycled
        // row keeps nothing of its last coupon. Status 1 sets its own style; statuses 2 to 5 only
        // swap the two backgrounds.
        helper.setTextColor(R.id.coupon_price, mContext.getResources().getColor(R.color.col_bfbfbf))
                .setTextColor(R.id.coupon_yuan, mContext.getResources().getColor(R.color.col_bfbfbf))
                .setTextColor(R.id.coupon_coupon_type, mContext.getResources().getColor(R.color.col_bfbfbf))
                .setTextColor(R.id.coupon_full_price, mContext.getResources().getColor(R.color.col_bfbfbf))
                .setGone(R.id.coupon_expried_day, false)
                .setText(R.id.coupon_tv4, "已");
        // A status outside 1 to 5 matches no case. The row then keeps the gray reset style, and
        // its two backgrounds stay as the recycled row last had them.
        switch (item.getStatus()) {
            case 1:
                // Time type 2 skips the date check and always gets the red style, the no
                // background and the visible day count.
                if (item.getTimeType() == 2) {
                    helper.setGone(R.id.coupon_bg_no, true)
                            .setGone(R.id.coupon_bg_yes, false)
                            .setTextColor(R.id.coupon_price, mContext.getResources().getColor(R.color.col_fe4c44))
                            .setTextColor(R.id.coupon_yuan, mContext.getResources().getColor(R.color.col_fe4c44))
                            .setTextColor(R.id.coupon_coupon_type, mContext.getResources().getColor(R.color.col_fe4c44))
                            .setTextColor(R.id.coupon_full_price, mContext.getResources().getColor(R.color.col_fe4c44))
                            .setGone(R.id.coupon_expried_day, true)
                            .setText(R.id.coupon_tv4,"剩余");
                } else {
                    // The current time is formatted as "yyyy-MM-dd HH:mm:ss" and passed with the
                    // coupon's begin and end times to AppUtils.isInDate. Out of date picks the
                    // gray style with the day count hidden; in date picks the red style.
                    String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    // The gray colors repeat what the reset already applied. This branch adds the
                    // background swap that the reset leaves out: coupon_bg_no is hidden and
                    // coupon_bg_yes is shown.
                    if (!AppUtils.isInDate(currentTime,item.getCoupon().getBeginTime(),item.getCoupon().getEndTime())){
                        helper.setGone(R.id.coupon_bg_no, false)
                                .setGone(R.id.coupon_bg_yes, true)
                                .setTextColor(R.id.coupon_price, mContext.getResources().getColor(R.color.col_bfbfbf))
                                .setTextColor(R.id.coupon_yuan, mContext.getResources().getColor(R.color.col_bfbfbf))
                                .setTextColor(R.id.coupon_coupon_type, mContext.getResources().getColor(R.color.col_bfbfbf))
                                .setTextColor(R.id.coupon_full_price, mContext.getResources().getColor(R.color.col_bfbfbf))
                                .setGone(R.id.coupon_expried_day, false)
                                .setText(R.id.coupon_tv4,"已");
                    }
                    else {
                        // Same chain as the time type 2 branch, so an in-date coupon and a time
                        // type 2 coupon look alike.
                        helper.setGone(R.id.coupon_bg_no, true)
                                .setGone(R.id.coupon_bg_yes, false)
                                .setTextColor(R.id.coupon_price, mContext.getResources().getColor(R.color.col_fe4c44))
                                .setTextColor(R.id.coupon_yuan, mContext.getResources().getColor(R.color.col_fe4c44))
                                .setTextColor(R.id.coupon_coupon_type, mContext.getResources().getColor(R.color.col_fe4c44))
                                .setTextColor(R.id.coupon_full_price, mContext.getResources().getColor(R.color.col_fe4c44))
                                .setGone(R.id.coupon_expried_day, true)
                                .setText(R.id.coupon_tv4,"剩余");
                    }
                }
                break;
            // Statuses 2 to 5 use setVisible, which makes coupon_bg_no INVISIBLE so it keeps its
            // layout space, unlike the GONE that setGone gives in case 1. The text keeps the gray
            // reset style.
            case 2:
                helper.setVisible(R.id.coupon_bg_no, false);
                helper.setVisible(R.id.coupon_bg_yes, true);
                break;
            case 3:
                helper.setVisible(R.id.coupon_bg_no, false);
                helper.setVisible(R.id.coupon_bg_yes, true);
                break;
            case 4:
                helper.setVisible(R.id.coupon_bg_no, false);
                helper.setVisible(R.id.coupon_bg_yes, true);
                break;
            case 5:
                helper.setVisible(R.id.coupon_bg_no, false);
                helper.setVisible(R.id.coupon_bg_yes, true);
                break;
        }
        // Type 1 prints the raw amount with the discount unit and keeps any fractional part. Every
        // other type is cash: its amount is cast to int, which cuts any fraction toward zero, so
        // 20.9 prints as 20.
        if (item.getType() == 1) {
            helper.setText(R.id.coupon_coupon_type, "折扣券").setText(R.id.coupon_yuan, "折").setText(R.id.coupon_price, String.valueOf
                    (item.getLimitAtion()));
        } else {
            helper.setText(R.id.coupon_coupon_type, "现金券").setText(R.id.coupon_yuan, "元").setText(R.id.coupon_price, String.valueOf
                    ((int) item.getLimitAtion()));
        }
        // Only the part before the first space is kept, so a value written as a date, a space and
        // a time shows just the date. A null or empty end time shows the long-term wording
        // instead.
        String endDate = TextUtils.isEmpty(item.getCoupon().getEndTime()) ? "长期有效" : item.getCoupon().getEndTime().split(" ")[0];
        // The minimum amount is printed as is. A null or empty day count shows the unlimited-days
        // wording instead of a number followed by the day unit.
        helper.setText(R.id.coupon_full_price, String.valueOf(item.getCoupon().getMinAmount()))
                .setText(R.id.coupon_expried_day, TextUtils.isEmpty(item.getCoupon().getEndDayNum()) ? "无限天" : item.getCoupon().getEndDayNum
                        () + "天").setText(R.id.coupon_date, endDate);
        // Builds the applies-to line. Courses win over subjects, and with no course list and an
        // empty subject list it reads all courses.
        StringBuilder appliesTo = new StringBuilder();
        appliesTo.append("适用于: ");
        // A non-null course list is used even when empty, which leaves only the prefix. Otherwise
        // names are joined with commas and the last gets none, so courses A, B and C give A,B,C.
        if (item.getCoupon().getCourseList() != null) {
            for (int i = 0; i < item.getCoupon().getCourseList().size(); i++) {
                if (i < item.getCoupon().getCourseList().size() - 1) {
                    appliesTo.append(item.getCoupon().getCourseList().get(i).getCourseName() + ",");
                } else {
                    appliesTo.append(item.getCoupon().getCourseList().get(i).getCourseName());
                }
            }
        } else if (item.getCoupon().getSubjectList().size() != 0) {
            if (item.getCoupon().getSubjectList().size() != 0) {
                // Each subject name is followed by a dash, the last one included, so subjects A
                // and B give A-B-.
                for (int i = 0; i < item.getCoupon().getSubjectList().size(); i++) {
                    appliesTo.append(item.getCoupon().getSubjectList().get(i).getSubjectName() + "-");
                }
            } else {
                appliesTo.append("所有课程");
            }
        } else {
            appliesTo.append("所有课程");
        }
        helper.setText(R.id.coupon_type, appliesTo.toString());
    }

}
