package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.CheckInEntity;
import com.talrivel.shanda.entity.PublicEntity;

/**
 * 签到: the check-in days of a month, and checking in for today.
 */
public interface DateCheckInContract {

    interface View extends BaseViewI<CheckInEntity> {
        void showCheckInSuccess(PublicEntity entity);
    }

    interface Presenter {
        void getCheckInList(String year, String month);

        void checkIn();
    }
}
