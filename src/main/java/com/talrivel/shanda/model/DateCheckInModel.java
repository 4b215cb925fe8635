/*
 * Reads a user's check-in records for one year and month and saves a check-in, through the api
 * from RetrofitUtil.getDemoApi(). Both requests are subscribed on the io scheduler and observed on
 * the Android main thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.CheckInEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 签到
 */
public class DateCheckInModel {

    /**
     * year and month are forwarded as the caller's strings, with no range check here.
     */
    public Observable<CheckInEntity> getCheckInList(String authorizationCode, String sign, String timeStamp,
                                                    String userId, String year, String month) {
        return RetrofitUtil.getDemoApi().getCheckInList(authorizationCode, sign, timeStamp, userId, year, month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> saveCheckIn(String authorizationCode, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().saveCheckIn(authorizationCode, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
