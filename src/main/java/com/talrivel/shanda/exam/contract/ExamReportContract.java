/*
 * Pairs a Presenter that fetches a report by id or restarts an exam by id, in two variants, with a
 * View typed on QuestionContentEntity that also receives an ExamPracticeEntity.
 */
package com.talrivel.shanda.exam.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.entity.QuestionContentEntity;

public interface ExamReportContract {
    interface View extends BaseViewI<QuestionContentEntity> {
        void showExam(ExamPracticeEntity entity);
    }

    interface Presenter {
        void getExamReport(String id);

        void startAgainExam(String id);

        void startNumAgainExam(String id);
    }
}
