/*
 * Pages through the teacher list: the page number goes in as a string, and each page arrives as an
 * ExperListEntity.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.ExperListEntity;

/**
 * 名师: the teachers, page by page.
 */
public interface ChooseLessonExperFragmentContract {

    interface View extends BaseViewI<ExperListEntity> {
    }

    interface Presenter {
        void getExperListData(String currentPage);
    }
}
