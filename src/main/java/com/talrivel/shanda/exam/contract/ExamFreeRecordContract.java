/*
 * Pairs a Presenter with a View typed on GroupExamRecordEntity. The Presenter loads subjects,
 * their children and group records, and starts a custom exam from a JSON string. The View's extra
 * callbacks receive the subject children and an ExamPracticeEntity.
 */
package com.talrivel.shanda.exam.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.ExamSubjectChildrenEntity;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.entity.GroupExamRecordEntity;

public interface ExamFreeRecordContract {
    interface View extends BaseViewI<GroupExamRecordEntity> {
        void showSubjectChildrenSuccess(ExamSubjectChildrenEntity entity);
        void showExam(ExamPracticeEntity entity);
    }

    interface Presenter {
        void getExamFreeCustomSubject();

        void getSubjectChildrenList(String id);

        void startExamFreeCustom(String json);

        void getGroupExamRecord();
    }
}
