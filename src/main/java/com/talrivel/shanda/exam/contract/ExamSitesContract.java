/*
 * Pairs a Presenter that loads subjects and sets one by id with a View typed on ExamSelectSubject
 * whose extra callback carries no data.
 */
package com.talrivel.shanda.exam.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.exam.entity.ExamSelectSubject;

/**
 * 考点
 */

public interface ExamSitesContract {
    interface View extends BaseViewI<ExamSelectSubject> {
        void showSetSubjectSuccess();
    }

    interface Presenter {
        void setSubject(String id);
        void getExamSubject();
    }
}
