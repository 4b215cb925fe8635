package com.talrivel.shanda.exam.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.entity.QuestionContentEntity;

public interface ExamSelfEvalContract {
    interface View extends BaseViewI<PublicEntity> {
        void showExam(ExamPracticeEntity entity);
        void showExamAnalysisData(QuestionContentEntity entity);
    }
    interface Presenter {
        void getExamReport(String id);
        /**
         * The score arrives as a string built by the caller, not as a number.
         */
        void examMarkScore(String id, String score);
        void examMark(String id);

    }
}
