/*
 * Contract shared by the search screens. The view's main data type is CourseListEntity, but
 * results arrive through typed callbacks: live courses through onLiveListSuccess or onLiveNoData,
 * articles through onFindArticleSuccess, and joining a class through onAddClassSuccess with a
 * TopicCommentEntity. Search terms, page numbers and the class id all go in as strings.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.ClassAllEntity;
import com.talrivel.shanda.entity.CourseListEntity;
import com.talrivel.shanda.entity.InformationDataListEntity;
import com.talrivel.shanda.entity.LiveCourseListEntity;
import com.talrivel.shanda.entity.TopicCommentEntity;
import com.talrivel.shanda.entity.VocationNewEntity;

/**
 * The search screens (live courses and news).
 */
public interface CourseListContract {

    interface View extends BaseViewI<CourseListEntity> {
        void onAddClassSuccess(TopicCommentEntity entity);

        void onLiveListSuccess(LiveCourseListEntity entity);

        /**
         * The requested page of a search is empty.
         */
        void onLiveNoData();

        void onFindArticleSuccess(InformationDataListEntity entity);

        void showVocationData(VocationNewEntity entity);

        void showClassListData(ClassAllEntity entity);
    }

    interface Presenter {
        void getLiveListCourse(String courseName, String page);

        void getFindArticleListCourse(String title, String page);

        void addClass(String classId);
    }
}
