package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.LiveCourseDetailEntity;
import com.talrivel.shanda.entity.VideoPlayCodeEntity;

/**
 * The live course detail: the course, free sign-up and the play data of a lesson.
 */
public interface LiveCourseDetailContract {

    interface View extends BaseViewI<LiveCourseDetailEntity> {
        void showBuyFeeResult();

        void onPlayCodeSuccess(VideoPlayCodeEntity data);
    }

    interface Presenter {
        void getLiveDetailData(int userId, int courseId);

        void getVideoPlayCode(String courseId, String catalogId, String packCourseId, String prevCatalogId);

        void createFreeOrder(String payType, String shopData, String orderForm);
    }
}
