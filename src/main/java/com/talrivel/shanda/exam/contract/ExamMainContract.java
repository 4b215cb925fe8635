/*
 * Pairs a Presenter that loads main exam data, lore data and MajorTv data and starts a point exam
 * with a View typed on ExamMainEntity. Among the View's own methods, only the lore pair has an
 * error callback, which receives a message string.
 */
package com.talrivel.shanda.exam.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.ExamLoreEntity;
import com.talrivel.shanda.entity.ExamMajorTvEntity;
import com.talrivel.shanda.exam.entity.ExamMainEntity;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;

public interface ExamMainContract {

    interface View extends BaseViewI<ExamMainEntity> {
        void onExamLoreSuccess(ExamLoreEntity loreEntity);
        void onExamLoreError(String message);
        void onPointExamSuccess(ExamPracticeEntity entity);
        void onMajorSuccess(ExamMajorTvEntity entity);
    }

    interface Presenter {

        void getExamData();

        /**
         * Same signature as ExamPracticeContract.startPointExam; isPoint is passed as a string.
         */
        void startPointExam(String pointId, String isPoint);

        void getExamLore();

        void getMajorTv();
    }
}
