/*
 * Pairs a Presenter with a View typed on ExamListEntity. The Presenter lists exams with paging and
 * filters, loads vocation data and subject children, starts an exam and creates an order. The
 * View's extra callbacks take an ExamPracticeEntity, a VocationNewEntity and subject children.
 */
package com.talrivel.shanda.exam.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.ExamSubjectChildrenEntity;
import com.talrivel.shanda.entity.VocationNewEntity;
import com.talrivel.shanda.exam.entity.ExamListEntity;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;

public interface ExamRealTopicContract {
    interface View extends BaseViewI<ExamListEntity> {
        void showTrueExam(ExamPracticeEntity entity);

        void showVocationData(VocationNewEntity entity);

        void showSubjectChildSuccess(ExamSubjectChildrenEntity entity);
    }

    interface Presenter {
        /**
         * All paging and filter arguments are strings, unlike the int order and type in
         * ExamMyHistoryContract.
         */
        void getExamListData(String page, String order, String subjectIds, String year);

        void getVocationData();

        void startTrueExam(String examId);

        /**
         * Every order detail, including the pay type, shop data and form data, travels as a single
         * string, so any structure inside them must be encoded by the caller.
         */
        void createFreeOrder(String examId, String payType, String shopData, String orderForm);

        void getSubjectChildrenList(String id);
    }
}
