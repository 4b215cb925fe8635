/*
 * Pairs a Presenter that loads practice data by subject id or starts a point exam with a View
 * typed on ExamSitesEntity that also receives an ExamPracticeEntity.
 */
package com.talrivel.shanda.exam.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.entity.ExamSitesEntity;

public interface ExamPracticeContract {
    interface View extends BaseViewI<ExamSitesEntity> {
        void showPointExam(ExamPracticeEntity entity);
    }
    interface  Presenter {
        void startPointExam(String pointId, String isPoint);
        void getExamPractice(String subjectId);
    }
}
