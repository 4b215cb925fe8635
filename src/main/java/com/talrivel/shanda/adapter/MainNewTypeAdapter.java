/*
 * Binds live-course list entries: the title, a dotted date range, the watch-button text, the price
 * and its colour, the struck original price, the buyer count, the cover, and the lesson start time
 * split into three text fields. userId is fixed when the adapter is built. startTime and endTime
 * are scratch fields shared by every convert call, which BaseQuickAdapter makes as each row is
 * bound.
 */
package com.talrivel.shanda.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.LiveCourseListEntity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.GlideUtil;

import java.util.List;

public class MainNewTypeAdapter extends BaseQuickAdapter<LiveCourseListEntity.EntityBean.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * Compared with Constant.USERDEFAULTID on each bind to choose the button text.
     */
    private int userId;
    private String startTime;
    private String endTime;

    public MainNewTypeAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<LiveCourseListEntity.EntityBean.ListBean> data, int userId) {
        super(layoutResId, data);
        this.context = context;
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseListEntity.EntityBean.ListBean item) {
        helper.setText(R.id.course_title, item.getCourseName());

        // Takes the date before the first space and turns dashes into dots; a null or empty value
        // shows the placeholder.
        if (!TextUtils.isEmpty(item.getLiveStartDate())) {
            startTime = sliptStr(item.getLiveStartDate());
            startTime = startTime.replace("-", ".");
        } else {
            startTime = "暂无起始时间";
        }
        if (!TextUtils.isEmpty(item.getLiveEndDate())) {
            endTime = sliptStr(item.getLiveEndDate());
            endTime = endTime.replace("-", ".");
        } else {
            endTime = "暂无结束时间";
        }
        helper.setText(R.id.live_time, startTime + " - " + endTime);
        LinearLayout live_time_lin = helper.getView(R.id.live_time_lin);
        TextView nodata_live_tc = helper.getView(R.id.nodata_live_tc);
        // The view with id user_img is used here as the TextView for the button label.
        TextView watchBtn = helper.getView(R.id.user_img);
        // Matching the default id shows "参加直播"; any other id shows "看直播".
        if (userId == Constant.USERDEFAULTID) {
            watchBtn.setText("参加直播");
        } else {
            watchBtn.setText("看直播");
        }
        // An exact zero counts as free; any other value shows with the ￥ sign in red.
        if (item.getRealPrice() == 0.00) {
            helper.setText(R.id.price, "免费");
            helper.setTextColor(R.id.price, context.getResources().getColor(R.color.col_3ec89f));
        } else {
            helper.setText(R.id.price, "￥" + item.getRealPrice());
            helper.setTextColor(R.id.price, context.getResources().getColor(R.color.col_f94536));
        }
        TextView price_low = helper.getView(R.id.price_low);
        // setFlags replaces every paint flag with strike-through alone.
        price_low.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price_low.setText("￥" + item.getOrPrice());
        // Adds the real buy count and getInitBuyNum(); for example, 5 and 20 display "已有25人购买".
        helper.setText(R.id.tv_buy_count, "已有" + (item.getCourseProfile().getBuyCount() + item.getInitBuyNum()) + "人购买");
        ImageView course_img = helper.getView(R.id.course_img);
        GlideUtil.loadCourseImage(item.getImageMap().getMobileUrlMap().getLarge(), course_img);

        if (item.getLiveCourseCatalog() != null) {
            live_time_lin.setVisibility(View.VISIBLE);
            nodata_live_tc.setVisibility(View.GONE);
            String lessonStartTime = item.getLiveCourseCatalog().getLessonStartTime();
            // When lessonStartTime is empty there is no else branch, so a reused row keeps the
            // time text it had before.
            if (!TextUtils.isEmpty(lessonStartTime)) {
                // lessonStartTime needs a space and at least three colon-separated parts after it.
                // The leading space stays in split[0].
                int tStar = lessonStartTime.indexOf(" ");//截取 时 分 秒字符串
                int tEnd = lessonStartTime.length();
                String time_str = lessonStartTime.substring(tStar, tEnd);
                String[] split = time_str.split(":");
                helper.setText(R.id.time_one, split[0]);
                helper.setText(R.id.time_two, split[1]);
                helper.setText(R.id.time_three, split[2]);
            }
        } else {
            live_time_lin.setVisibility(View.GONE);
            nodata_live_tc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the part before the first space, or the whole string when there is none.
     */
    private String sliptStr(String str) {
        String[] split = str.split(" ");
        return split[0];
    }
}
