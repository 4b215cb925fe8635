package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.MyCourseEntity;
import com.talrivel.shanda.entity.RecommendEntity;

/**
 * 我的课程: the bought courses, paged; recommended courses for a guest.
 */
public interface MyCourseContract {
    interface View extends BaseViewI<MyCourseEntity> {
        void recommendCourseEntity(RecommendEntity recommendEntity);
    }

    interface Presenter {
        void getMyCourseList(String currPage);

        void getRecommendCourseList();
    }
}
