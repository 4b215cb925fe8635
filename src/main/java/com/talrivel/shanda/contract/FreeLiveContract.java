package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.FreeLiveEntity;
import com.talrivel.shanda.entity.PublicEntity;

/**
 * 免费直播: one tab of free lives, paged; showDataError(Constant.FREE_EMPTY) when page 1 is empty,
 * applyResult() when a later page is.
 */
public interface FreeLiveContract {

    interface View extends BaseViewI<FreeLiveEntity> {
        void showReservationSuccess(PublicEntity entity);
    }

    interface Presenter {
        void getFreeLiveList(String type, String currentPage);

        void reservation(String id);
    }
}
