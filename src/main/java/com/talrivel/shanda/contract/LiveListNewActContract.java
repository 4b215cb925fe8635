package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.AdcisoryLinkEntity;
import com.talrivel.shanda.entity.LiveCourseListEntity;
import com.talrivel.shanda.entity.VocationNewEntity;

/**
 * The live course list (course tab and live list screen): subjects for the filter, the
 * consultation link and the pages of live courses.
 */
public interface LiveListNewActContract {

    interface View extends BaseViewI<LiveCourseListEntity> {
        void showVocationData(VocationNewEntity data);

        void showAdcisorySuccess(AdcisoryLinkEntity data);

        void showAdcisoryError(String message);
    }

    interface Presenter {
        void getVocationData();

        void getAdcisoryLink();

        void getLiveCourseList(String subjectIds, String courseName, int orderType, int currentPage);
    }
}
