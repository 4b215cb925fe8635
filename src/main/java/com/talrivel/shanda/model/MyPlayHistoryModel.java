/*
 * Fetches one page of a user's played lessons through the api from RetrofitUtil.getDemoApi(),
 * subscribed on the io scheduler and observed on the Android main thread; currentPage goes out as
 * the caller's string.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.MyPlayHistoryEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 播放记录: a page of the user's played lessons.
 */
public class MyPlayHistoryModel {

    public Observable<MyPlayHistoryEntity> getPlayHistory(String authorizationCode, String sign, String timeStamp, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getPlayHistory(authorizationCode, sign, timeStamp, userId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
