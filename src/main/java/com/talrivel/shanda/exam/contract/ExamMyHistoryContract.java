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
         * Paging takes int pages and pageSize here, while ExamRealTopicContract passes paging
         * values as strings.
         */
        void getExamHistory(String userId, int pages, int pageSize, String subjectId);
        void startAgainExam(String id);
        void getExamReport(String id);
    }
}
