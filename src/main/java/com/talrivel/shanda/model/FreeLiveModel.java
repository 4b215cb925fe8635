/*
 * Pages through live sessions, current or past, via the api from RetrofitUtil.getDemoApi(). Both
 * requests return FreeLiveEntity and are subscribed on the io scheduler and observed on the
 * Android main thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.FreeLiveEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 免费直播 and 历史直播 lists.
 */
public class FreeLiveModel {

    public Observable<FreeLiveEntity> getFreeLiveList(String authorizationCode, String sign, String timeStamp,
                                                      String userId, String type, String currentPage) {
        return RetrofitUtil.getDemoApi().getFreeLiveList(authorizationCode, sign, timeStamp, userId, type, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The date parts are taken as year, day, month in that order and forwarded so; a caller
     * filling them by position must follow this order, not year, month, day.
     */
    public Observable<FreeLiveEntity> getHistoryList(String authorizationCode, String sign, String timeStamp,
                                                     String userId, String year, String day, String month, String currentPage) {
        return RetrofitUtil.getDemoApi().getHistoryList(authorizationCode, sign, timeStamp, userId, year, day, month, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
