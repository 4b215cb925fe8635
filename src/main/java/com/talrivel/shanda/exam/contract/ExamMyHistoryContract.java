/*
 * Pairs a Presenter with a View typed on ExamMyHistoryEntity. The Presenter pages through exam
 * history by page, order, type and subject id, restarts an exam, and fetches a report. The View
 * also receives an ExamPracticeEntity and a QuestionContentEntity.
 */
package com.talrivel.shanda.exam.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.exam.entity.ExamMyHistoryEntity;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.entity.QuestionContentEntity;

public interface ExamMyHistoryContract {
    interface View extends BaseViewI<ExamMyHistoryEntity> {
        void showExam(ExamPracticeEntity entity);
        void showExamAnalysisData(QuestionContentEntity entity);
    }
    interface Presenter {
        /**
         * order and type are ints here, while ExamRealTopicContract passes its filters as
         * strings.
         */
        void getExamHistory(String currentPage, int order, int type, String subjectId);
        void startAgainExam(String id);
        void getExamReport(String id);
    }
}
