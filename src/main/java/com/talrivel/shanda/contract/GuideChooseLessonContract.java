/*
 * Handles the onboarding subject choice: getAllSubject loads an AllSubjectEntity, and
 * saveUserSubject sends the chosen ids as one string, answered by onSaveSuccess.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.AllSubjectEntity;
import com.talrivel.shanda.entity.PublicEntity;

/**
 * 选择学习科目
 */
public interface GuideChooseLessonContract {

    interface View extends BaseViewI<AllSubjectEntity> {
        void onSaveSuccess(PublicEntity publicEntity);
    }

    interface Presenter {
        void getAllSubject();

        void saveUserSubject(String subjectIds);
    }
}
