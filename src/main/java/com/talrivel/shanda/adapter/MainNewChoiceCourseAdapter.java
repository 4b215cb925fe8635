/*
 * Binds choice-course beans to cards showing title, summary, price, the first teacher's name and
 * picture, a student count, a cover image and a course-type tag. Every value is read from each
 * bean's dataTypeMap, and the images load through GlideUtil.
 */
package com.talrivel.shanda.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.StudyNewEntity;
import com.talrivel.shanda.util.GlideUtil;

import java.util.List;

public class MainNewChoiceCourseAdapter extends BaseQuickAdapter<StudyNewEntity.EntityBean.ChoiceCourseListBean, BaseViewHolder> {

    /**
     * Used only to resolve the two price colors.
     */
    private Context context;

    public MainNewChoiceCourseAdapter(Context context, int layoutResId, @Nullable List<StudyNewEntity.EntityBean.ChoiceCourseListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StudyNewEntity.EntityBean.ChoiceCourseListBean bean) {
        baseViewHolder.setText(R.id.course_title, bean.getDataTypeMap().getCourseName());
        baseViewHolder.setText(R.id.content, bean.getDataTypeMap().getSummary());
        // A real price of 0 shows 免费 in col_3ec89f. Any other price shows ￥ followed by the number
        // in col_f94536, so 99 shows "￥99".
        if (bean.getDataTypeMap().getRealPrice() == 0) {
            baseViewHolder.setText(R.id.price, "免费");
            baseViewHolder.setTextColor(R.id.price, context.getResources().getColor(R.color.col_3ec89f));
        } else {
            baseViewHolder.setText(R.id.price, "￥" + bean.getDataTypeMap().getRealPrice());
            baseViewHolder.setTextColor(R.id.price, context.getResources().getColor(R.color.col_f94536));
        }
        // Only the first teacher is shown; none shows no name and no picture. The student count is
        // buyCount + initBuyNum, e.g. 120 + 30 shows "150位学员".
        baseViewHolder.setText(R.id.teacher_name, (bean.getDataTypeMap().getTeacherList().isEmpty() ? "" : bean.getDataTypeMap().getTeacherList().get(0).getTeacherName()) + " · " + (bean.getDataTypeMap().getCourseProfile().getBuyCount() + bean.getDataTypeMap().getInitBuyNum()) + "位学员");
        ImageView userImg = baseViewHolder.getView(R.id.user_img);
        ImageView courseImg = baseViewHolder.getView(R.id.course_img);
        // The cover URL is read through imageMap and mobileUrlMap without null checks, unlike the
        // teacher picture.
        GlideUtil.loadCourseImage(bean.getDataTypeMap().getImageMap().getMobileUrlMap().getLarge(), courseImg);
        GlideUtil.loadRoundedImage(bean.getDataTypeMap().getTeacherList().isEmpty() ? null : bean.getDataTypeMap().getTeacherList().get(0).getImageMap().getMobileUrlMap().getLarge(), userImg);
        TextView tabType = baseViewHolder.getView(R.id.tab_type);
        String courseTypeKey = bean.getDataTypeMap().getCourseTypeKey();
        // Each key maps to its tag, for example VIDEO to 录播. Any other key sets no text, and a
        // null key throws here.
        if (courseTypeKey.equals("COLUMNS")) {
            tabType.setText("专栏");
        } else if (courseTypeKey.equals("PACKAGE")) {
            tabType.setText("套餐");
        } else if (courseTypeKey.equals("ARTICLE")) {
            tabType.setText("文章");
        } else if (courseTypeKey.equals("VIDEO")) {
            tabType.setText("录播");
        } else if (courseTypeKey.equals("LIVE")) {
            tabType.setText("直播");
        }
    }
}
