package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.FreeLiveEntity;
import com.talrivel.shanda.entity.PublicEntity;

/**
 * 历史直播: the lives of one calendar day, paged; applyResult() when a later page is empty.
 */
public interface HistoryLiveListContract {

    interface View extends BaseViewI<FreeLiveEntity> {
        void showReservationSuccess(PublicEntity entity);
    }

    interface Presenter {
        void getHistoryList(String year, String day, String month, String currentPage);

        void reservation(String id);
    }
}
