/*
 * Pairs a Presenter that starts an error-question exam from a user id and subject id with a View,
 * typed on QuestionContentEntity, that also receives an ExamPracticeEntity.
 */
package com.talrivel.shanda.exam.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.entity.QuestionContentEntity;

public interface ExamErrorTestContract {
    interface View extends BaseViewI<QuestionContentEntity> {
        void showErrorExam(ExamPracticeEntity entity);
    }

    interface Presenter {
        void startErrorExam(String userId, String subjectId);
    }
}
