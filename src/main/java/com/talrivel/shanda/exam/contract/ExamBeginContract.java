/*
 * Pairs a Presenter that starts an exam by id and saves exam and question records, with the record
 * bodies passed as strings, with a View typed on QuestionContentEntity that also takes a
 * PublicEntity save result and a second QuestionContentEntity.
 */
package com.talrivel.shanda.exam.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.exam.entity.QuestionContentEntity;

public interface ExamBeginContract {
    interface View extends BaseViewI<QuestionContentEntity> {
        void saveExamRecordSuccess(PublicEntity entity);
        void showExamErrorData(QuestionContentEntity entity);
    }

    interface Presenter {
        void startExam(String id);

        void saveExamRecord(String id, String answerTime, String entityJson);

        void saveQuestionRecord(String userId, String questionJson, String questionId, String type);
    }
}
