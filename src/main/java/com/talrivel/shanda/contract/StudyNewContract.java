/*
 * Contract of the study home page, which fills many sections from separate requests. The view has
 * a success callback for each section: live courses, free lives, banner, majors, last played
 * lesson, consultation link and reservation. Only the play history also has an error callback.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.AdcisoryLinkEntity;
import com.talrivel.shanda.entity.ChooseBannerEntity;
import com.talrivel.shanda.entity.ExamMajorTvEntity;
import com.talrivel.shanda.entity.LastPlayHistoryEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.entity.StudyNewEntity;
import com.talrivel.shanda.entity.StudyNewFreeLiveEntity;
import com.talrivel.shanda.entity.StudyNewMajorEntity;

/**
 * 学习页面
 */
public interface StudyNewContract {

    interface View extends BaseViewI<StudyNewEntity> {
        void showReservationSuccess(PublicEntity entity);

        void showFreeLiveSuccess(StudyNewFreeLiveEntity entity);

        void showLiveCourseListSuccess(StudyNewEntity entity);

        void showBannerSuccess(ChooseBannerEntity entity);

        void onMajorSuccess(ExamMajorTvEntity entity);

        void showHistorySuccess(LastPlayHistoryEntity entity);

        /**
         * Takes no message, so the screen can only show a fixed fallback for the history section.
         */
        void showHistoryError();

        void showAdcisorySuccess(AdcisoryLinkEntity entity);

        void showMajorListSuccess(StudyNewMajorEntity entity);
    }

    interface Presenter {
        void getMajorTv();

        void getLiveCourseListData();

        void getMajorList();

        void getFreeLive();

        void getBanner();

        void getPlayHistory();

        void reservation(String openId);

        void getAdcisoryLink();
    }
}
