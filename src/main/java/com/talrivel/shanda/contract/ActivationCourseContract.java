package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.ActivationEntity;

/**
 * 套餐激活: the courses of a bought package, and activating the chosen ones.
 */
public interface ActivationCourseContract {

    interface View extends BaseViewI<ActivationEntity> {
        void showActivationResult(ActivationEntity entity);
    }

    interface Presenter {
        void getActivationList(String recordId);

        void activationComb(String recordId, String courseIds);
    }
}
