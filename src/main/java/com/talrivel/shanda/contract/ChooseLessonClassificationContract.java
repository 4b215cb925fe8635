/*
 * Loads the subject tree in one request, with no arguments; getVocationData answers through
 * BaseViewI with a VocationNewEntity.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.VocationNewEntity;

/**
 * 选课分类: the subject tree.
 */
public interface ChooseLessonClassificationContract {

    interface View extends BaseViewI<VocationNewEntity> {
    }

    interface Presenter {
        void getVocationData();
    }
}
