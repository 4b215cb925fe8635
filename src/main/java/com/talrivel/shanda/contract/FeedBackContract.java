package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.PublicEntity;

/**
 * 课程评价: rate a course or one of its lessons and comment on it.
 */
public interface FeedBackContract {

    interface View extends BaseViewI<PublicEntity> {
    }

    interface Presenter {
        void addCourseAssess(String courseId, String catalogId, String quality, String teach, String feel, String comment);
    }
}
