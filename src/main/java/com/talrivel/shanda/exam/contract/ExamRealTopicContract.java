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
         * All paging and ordering arguments are strings, unlike the int paging in
         * ExamMyHistoryContract.
         */
        void getExamListData(String loreId, String pages, String pageSize, String order);

        void getVocationData();

        void startTrueExam(String examId);

        /**
         * Four untyped string arguments, so callers must keep this exact order.
         */
        void createFreeOrder(String companyId, String vocationId, String cardPayModeId, String chargingMode);

        void getSubjectChildrenList(String id);
    }
}
