/*
 * Binds each hot live-course entry to a row: the title, the real price, the original price with a
 * strike-through, the buy-count text and a circular course image. Each holder is marked
 * non-recyclable. The time_one view of the row being bound is stored in a field. createTime and
 * the current calendar date are then turned into Date values. The adapter's fields are shared by
 * every convert call.
 */
package com.talrivel.shanda.adapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.StudyNewEntity;
import com.talrivel.shanda.util.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class MainNewHotLiveAdapter extends BaseQuickAdapter<StudyNewEntity.EntityBean.HotLiveCourseListBean, BaseViewHolder> {
    private int recLen = 11;
    Timer timer = new Timer();
    /**
     * Overwritten on every convert, so it holds the time_one view of the most recently bound row.
     */
    private TextView time_one;

    public MainNewHotLiveAdapter(@LayoutRes int layoutResId, @Nullable List<StudyNewEntity.EntityBean.HotLiveCourseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyNewEntity.EntityBean.HotLiveCourseListBean item) {
        helper.setText(R.id.course_title, item.getDataTypeMap().getCourseName());
        helper.setText(R.id.price, "￥" + item.getDataTypeMap().getRealPrice());
        TextView price_low = helper.getView(R.id.price_low);
        price_low.setText("￥" + item.getDataTypeMap().getOrPrice());
        // setFlags replaces the paint's whole flag set with strike-through alone, rather than
        // adding strike-through to the flags already set.
        price_low.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_buy_count, item.getDataTypeMap().getCourseProfile().getBuyCount() + "人拼团开启");
        ImageView course_img = helper.getView(R.id.course_img);
        GlideUtil.loadCircleHeadImage(item.getDataTypeMap().getImageMap().getMobileUrlMap().getLarge(), course_img);
        // Keeps RecyclerView from reusing this holder for another position, so each bound row
        // keeps its own views.
        helper.setIsRecyclable(false);
        time_one = helper.getView(R.id.time_one);
        TextView time_two = helper.getView(R.id.time_two);
        TextView time_three = helper.getView(R.id.time_three);
        Date date = new Date();   //获取当前时间
        System.out.println(date);
        // Formats the current moment as yyyy-MM-dd in the default time zone.
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date_now = simpleFormat.format(date);
        // createTime must have a "yyyy-MM-dd" part before its first space. split[0] is that part,
        // createDate holds its year, month and day pieces, and liveDay is its last two characters,
        // which are the same day digits. Non-digit pieces make parseInt throw
        // NumberFormatException.
        String[] split = item.getCreateTime().split(" ");
        String[] createDate = split[0].split("-");
        String liveDay = split[0].substring((split[0].length() - 2), split[0].length());
        // The Date(int, int, int) constructor treats its first argument as years after 1900 and
        // its second as a zero-based month. The parsed values are passed in as they are.
        Date date_live = new Date(Integer.parseInt(createDate[0]), Integer.parseInt(createDate[1]), Integer.parseInt(liveDay));
        Calendar rightNow = Calendar.getInstance();
        int year = rightNow.get(Calendar.YEAR);
        int month = rightNow.get(Calendar.MONTH) + 1;//java月份从零开始，所以要加一
        int day = rightNow.get(Calendar.DAY_OF_MONTH);
        // Built the same way as date_live: from the calendar year, the month after the +1, and the
        // day of the month.
        Date today = new Date(year, month, day);
    }
}
