/*
 * Fills one subject cell by setting only the subject name into guide_choose_lesson_tv; the caller
 * supplies the cell layout id.
 */
package com.talrivel.shanda.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.ExamSubjectChildrenEntity;

import java.util.List;

/**
 * 科目分类弹框的格子: one subject name a cell.
 */
public class CourseListClassTestAdapter extends BaseQuickAdapter<ExamSubjectChildrenEntity.EntityBean, BaseViewHolder> {

    public CourseListClassTestAdapter(int layoutResId, List<ExamSubjectChildrenEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamSubjectChildrenEntity.EntityBean item) {
        // A null subject name leaves the cell's text empty.
        helper.setText(R.id.guide_choose_lesson_tv, item.getSubjectName());
    }
}
