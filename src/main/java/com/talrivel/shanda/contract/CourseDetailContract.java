/*
 * Course detail contract. The view receives CourseDetailEntity in two parts, DetailEntity and
 * FeedBackEntity, through separate callbacks. It also has a play-info callback and a buy result
 * that carries no data.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.CourseDetailEntity;
import com.talrivel.shanda.entity.PlayInfoEntity;

/**
 * 课程详情: the course's detail and buy state, its comments, and free or member enrolment.
 */
public interface CourseDetailContract {

    interface View extends BaseViewI<CourseDetailEntity> {
        void onPlayCodeSuccess(PlayInfoEntity playInfoEntity);

        void showCourseDetailData(CourseDetailEntity.DetailEntity detailEntity);

        void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity feedBackEntity);

        void showBuyFeeResult();
    }

    interface Presenter {
        void getCourseDetail(String courseId);

        /**
         * Comments are paged: the page number goes in as a string together with the course and
         * lesson ids.
         */
        void getCourseComment(String courseId, String catalogId, String currentPage);

        void createFreeOrder(String payType, String shopData, String orderForm);
    }
}
