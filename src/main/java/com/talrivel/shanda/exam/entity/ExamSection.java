/*
 * Wraps the nested SubTrunksBean type as a SectionEntity item, so one list can mix header rows,
 * built from a boolean and a string, with sub-trunk item rows.
 */
package com.talrivel.shanda.exam.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ExamSection extends SectionEntity<QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean.ExamPaperQuestionListBean.ExamQuestionBean.ExamQuestionContentBean.SubTrunksBean> {

    public ExamSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ExamSection(QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean.ExamPaperQuestionListBean.ExamQuestionBean.ExamQuestionContentBean.SubTrunksBean bean) {
        super(bean);
    }
}
