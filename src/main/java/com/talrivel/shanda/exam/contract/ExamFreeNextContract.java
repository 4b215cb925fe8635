/*
 * Pairs a Presenter that fetches question types by id or starts a custom exam from a JSON string
 * with a View typed on ExamQuestionTypeEntity that also receives an ExamPracticeEntity.
 */
package com.talrivel.shanda.exam.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.entity.ExamQuestionTypeEntity;

public interface ExamFreeNextContract {
    interface View extends BaseViewI<ExamQuestionTypeEntity> {
        void showExam(ExamPracticeEntity entity);
    }

    interface Presenter {
        void getExamQuestionType(String id);
        void startExamFreeCustom(String json);
    }
}
