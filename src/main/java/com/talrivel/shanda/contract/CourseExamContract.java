/*
 * Handles a lesson's quiz: getCourseExam loads a CourseExamEntity by catalog id, and
 * submitCourseExam sends all the answers as one string, with the result arriving in
 * showSubmitResult.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.CourseExamEntity;
import com.talrivel.shanda.entity.PublicEntity;

/**
 * 章节练习: a lesson's quiz and its score.
 */
public interface CourseExamContract {

    interface View extends BaseViewI<CourseExamEntity> {
        void showSubmitResult(PublicEntity entity);
    }

    interface Presenter {
        void getCourseExam(String catalogId);

        void submitCourseExam(String catalogId, String answers);
    }
}
