/*
 * Fills one list row per hot-course entry from its dataTypeMap: the title, summary, price, first
 * teacher's name and avatar with a learner count, the course cover, and a tab label taken from the
 * course type key. BaseQuickAdapter calls convert each time a row is bound. The only state kept
 * between calls is the Context, which is used to look up price colours. Every value is read
 * through getDataTypeMap(), so every nested object read below must be non-null.
 */
package com.talrivel.shanda.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.StudyNewEntity;
import com.talrivel.shanda.util.GlideUtil;

import java.util.List;

public class MainNewHotCourseAdapter extends BaseQuickAdapter<StudyNewEntity.EntityBean.HotCourseListBean, BaseViewHolder> {
    /**
     * Held only so convert can resolve colour resources.
     */
    private Context context;

    public MainNewHotCourseAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<StudyNewEntity.EntityBean.HotCourseListBean> data) {

        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyNewEntity.EntityBean.HotCourseListBean item) {
        helper.setText(R.id.course_title, item.getDataTypeMap().getCourseName());
        helper.setText(R.id.content, item.getDataTypeMap().getSummary());
        // An exact double comparison decides the price text: 0 shows "免费" in col_3ec89f, while any
        // other value, such as 19.9, falls to the paid branch.
        if (item.getDataTypeMap().getRealPrice() == 0.00) {
            helper.setText(R.id.price, "免费");
            helper.setTextColor(R.id.price, context.getResources().getColor(R.color.col_3ec89f));
        } else {
            // Joining a double to the text prints Java's default form, so 20 shows as "￥20.0" and
            // 19.9 as "￥19.9".
            helper.setText(R.id.price, "￥" + item.getDataTypeMap().getRealPrice());
            helper.setTextColor(R.id.price, context.getResources().getColor(R.color.col_f94536));
        }
        // No teacher shows no name and no picture. The parentheses make buyNum and buyCount add
        // before the text is joined, e.g. 5 + 20 gives "<name> · 25位学员".
        helper.setText(R.id.teacher_name, (item.getDataTypeMap().getTeacherList().isEmpty() ? "" : item.getDataTypeMap().getTeacherList().get(0).getTeacherName()) + " · " + (item.getDataTypeMap().getBuyNum() + item.getDataTypeMap().getCourseProfile().getBuyCount() + "") + "位学员");
        ImageView user_img = helper.getView(R.id.user_img);
        ImageView course_img = helper.getView(R.id.course_img);
        GlideUtil.loadCourseImage(item.getDataTypeMap().getImageMap().getMobileUrlMap().getLarge(), course_img);
        // An empty teacher list passes null as the avatar URL instead of reading index 0, which
        // would throw.
        GlideUtil.loadCircleHeadImage(item.getDataTypeMap().getTeacherList().isEmpty() ? null : item.getDataTypeMap().getTeacherList().get(0).getImageMap().getMobileUrlMap().getLarge(), user_img);
        TextView tab_type = helper.getView(R.id.tab_type);
        // courseTypeKey must be non-null because equals is called on it. A key outside the five
        // listed leaves tab_type with whatever text the reused row had before.
        String courseTypeKey = item.getDataTypeMap().getCourseTypeKey();
        if (courseTypeKey.equals("COLUMNS")) {//专栏
            tab_type.setText("专栏");
        } else if (courseTypeKey.equals("PACKAGE")) {//套餐
            tab_type.setText("套餐");
        } else if (courseTypeKey.equals("ARTICLE")) {//文章
            tab_type.setText("文章");
        } else if (courseTypeKey.equals("VIDEO")) {//录播
            tab_type.setText("录播");
        } else if (courseTypeKey.equals("LIVE")) {//直播
            tab_type.setText("直播");
        }
    }
}
