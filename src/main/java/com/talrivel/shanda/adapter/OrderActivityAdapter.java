/*
 * Binds one promotion shown on the order-submit screen. It builds a threshold text from the
 * activity type and amounts, and shows the activity name and its description with HTML tags
 * stripped by HtmlUtils.delHTMLTag.
 */
package com.talrivel.shanda.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.SubmitOrderEntity;
import com.talrivel.shanda.util.HtmlUtils;

import java.util.List;

public class OrderActivityAdapter extends BaseQuickAdapter<SubmitOrderEntity.EntityBean.ActivityBean, BaseViewHolder> {


    public OrderActivityAdapter(@LayoutRes int layoutResId, @Nullable List<SubmitOrderEntity.EntityBean.ActivityBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SubmitOrderEntity.EntityBean.ActivityBean item) {


        /* 0. 活动内容 */
        String activityType = item.getActivityType();
        // Type "1" renders as 满X减Y and type "2" as 满X赠Y, using askAmount and subAmount. For
        // example, 100 and 20 give 满100减20. Any other type leaves the content view untouched.
        if (activityType.equals("1")) {
            //满减
            helper.setText(R.id.activity_content, "满" + item.getAskAmount() + "减" + item.getSubAmount());
        } else if (activityType.equals("2")) {
            //满赠
            helper.setText(R.id.activity_content, "满" + item.getAskAmount() + "赠" + item.getSubAmount());
        }

        helper.setText(R.id.activity_name,item.getActivityName()).setText(R.id.activity_des, HtmlUtils.delHTMLTag(item.getDepict()));

    }
}
