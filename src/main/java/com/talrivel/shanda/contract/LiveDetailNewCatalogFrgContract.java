package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.LiveCourseDetailCatalogEntity;

/**
 * The lesson catalogue tab of the live course detail.
 */
public interface LiveDetailNewCatalogFrgContract {

    interface View extends BaseViewI<LiveCourseDetailCatalogEntity> {
    }

    interface Presenter {
        void getLiveCourseCatalog(int userId, int courseId);
    }
}
