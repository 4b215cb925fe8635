/*
 * Binds one row of a BaseQuickAdapter course list. Each row shows a cover image, the course name,
 * the first teacher, the buy count, the real price, a course-type tag and a study-progress line.
 * The library calls convert for every visible row and hands it a reused holder. So any view that
 * one branch sets must also be set by the other branches, or it keeps the previous row's state.
 * All of convert's work sits in one try block, so a failure part way through leaves the remaining
 * views of that row unbound.
 */
package com.talrivel.shanda.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.MyCourseEntity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.UriUtils;

import java.util.List;

public class MyCourseAdapter extends BaseQuickAdapter<MyCourseEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * The base class takes the layout and the list, which may be null. The given context is then
     * stored in the mContext field inherited from BaseQuickAdapter.
     */
    public MyCourseAdapter(@LayoutRes int layoutResId, @Nullable List<MyCourseEntity.EntityBean.ListBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, MyCourseEntity.EntityBean.ListBean item) {
        SimpleDraweeView mC_simg = helper.getView(R.id.course_recommend_item_simg);

        try {
            /* 0. 学习进度 */
            if (item.getCourseTypeKey().equals("VIDEO")) {
                // Only items whose own type key is exactly VIDEO show the progress view here.
                // Because equals is called on the key itself, a null key throws, and the rest of
                // the row is skipped by the catch.
                helper.setVisible(R.id.course_recommend_item_record, true)
                      .setText(R.id.course_recommend_item_record, "学习至：" + item.getStudySpeed() + "%");
            } else {
                helper.setVisible(R.id.course_recommend_item_record, false);
            }




            /* 1. 课程封面 */
            mC_simg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getCourse().getImageMap().getMobileUrlMap().getLarge()));
            /* 2. 包括标题(课程名) */
            String teacherName = "";
            // The author text falls back to an empty string when the teacher list is null or
            // empty, so a reused row's old name is cleared. Only the first teacher in the list is
            // shown.
            if (item.getCourse().getTeacherList() != null && !item.getCourse().getTeacherList().isEmpty()) {
                teacherName = item.getCourse().getTeacherList().get(0).getTeacherName();
            }
            // Buy count and real price are shown exactly as String.valueOf renders them, with no
            // currency sign or rounding added.
            helper.setText(R.id.course_recommend_item_courseName_tv, item.getCourse().getCourseName())
                  //老师名字
                  .setText(R.id.course_recommend_item_author_tv, teacherName)
                  .setText(R.id.course_recommend_item_buyNum_tv, String.valueOf(item.getCourse().getCourseProfile().getBuyCount()))
                  .setText(R.id.course_recommend_item_new_price_tv, String.valueOf(item.getCourse().getRealPrice()));
            /* 3. 课程类型标签 */

            String courseTypeKey = item.getCourse().getCourseTypeKey();
            // The tag uses the nested course's type key, not the item's key checked above. A
            // key matching none of these leaves both tags as they were.
            if (courseTypeKey.equals(Constant.VIDEO)) {        // 录播课件
                // VIDEO shows only the record tag and LIVE shows only the live tag. PACKAGE,
                // ARTICLE and COLUMNS hide both tags.
                helper.setVisible(R.id.course_recommend_item_tag_record_img, true);
                helper.setVisible(R.id.course_recommend_item_tag_live_img, false);
            } else if (courseTypeKey.equals(Constant.PACKAGE)) {
                helper.setVisible(R.id.course_recommend_item_tag_record_img, false);
                helper.setVisible(R.id.course_recommend_item_tag_live_img, false);
            } else if (courseTypeKey.equals(Constant.ARTICLE)) {  // 文章
                helper.setVisible(R.id.course_recommend_item_tag_record_img, false);
                helper.setVisible(R.id.course_recommend_item_tag_live_img, false);
            } else if (courseTypeKey.equals(Constant.LIVE)) {     // 直播
                helper.setVisible(R.id.course_recommend_item_tag_record_img, false);
                helper.setVisible(R.id.course_recommend_item_tag_live_img, true);
            } else if (courseTypeKey.equals(Constant.COLUMNS)) {  // 栏目
                helper.setVisible(R.id.course_recommend_item_tag_record_img, false);
                helper.setVisible(R.id.course_recommend_item_tag_live_img, false);
            }
            // This runs after the progress text above, so its text stays. A speed of exactly 0.0
            // shows 未学习.
            if (item.getStudySpeed() == 0.0) {
                helper.setText(R.id.course_recommend_item_record, "未学习");
            } else {
                helper.setText(R.id.course_recommend_item_record, "已学习：" + item.getStudySpeed() + "%");
            }


        } catch (Exception e) {
            // A failure is only printed. Views set before the failing call keep their new values,
            // and the views after it keep whatever the reused row last held.
            e.printStackTrace();
        }


    }

}
