/*
 * Binds each recommended-course bean into the given row layout: the cover through Fresco from a
 * URI built with Constant.ONLINEPIC, then the texts and the type tags in one chain. Only the first
 * teacher is shown, and the record view is hidden on every row.
 */
package com.talrivel.shanda.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.RecommendEntity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.UriUtils;

import java.util.List;

/**
 * Binds one recommended course row like MyCourseAdapter: cover, title, first teacher, buyers,
 * price and the live or recorded tag; no study progress.
 */
public class RecommendCourselAdapter extends BaseQuickAdapter<RecommendEntity.EntityBean.CourseMapListBean, BaseViewHolder> {

    public RecommendCourselAdapter(@LayoutRes int layoutResId, @Nullable List<RecommendEntity.EntityBean.CourseMapListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendEntity.EntityBean.CourseMapListBean item) {
        SimpleDraweeView simg = helper.getView(R.id.course_recommend_item_simg);
        // Unlike the news adapters, there is no null check here, so each bean must carry imageMap
        // and mobileUrlMap or binding throws.
        simg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        // Stays empty when the teacher list is null or empty; otherwise only the teacher at index
        // 0 is shown.
        String teacherName = "";
        if (item.getTeacherList() != null && !item.getTeacherList().isEmpty()) {
            teacherName = item.getTeacherList().get(0).getTeacherName();
        }
        helper.setText(R.id.course_recommend_item_courseName_tv, item.getCourseName())
                .setText(R.id.course_recommend_item_author_tv, teacherName)
                .setText(R.id.course_recommend_item_buyNum_tv, String.valueOf(item.getCourseProfile().getBuyCount()))
                .setText(R.id.course_recommend_item_new_price_tv, String.valueOf(item.getRealPrice()))
                .setVisible(R.id.course_recommend_item_record, false)
                .setVisible(R.id.course_recommend_item_tag_record_img, Constant.VIDEO.equals(item.getCourseTypeKey()))
                .setVisible(R.id.course_recommend_item_tag_live_img, Constant.LIVE.equals(item.getCourseTypeKey()));
    }
}
