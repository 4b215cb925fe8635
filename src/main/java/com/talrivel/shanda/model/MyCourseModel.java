/*
 * Fetches a page of a user's bought courses and the recommended courses through the api from
 * RetrofitUtil.getDemoApi(). Both calls are subscribed on the io scheduler and observed on the
 * Android main thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.MyCourseEntity;
import com.talrivel.shanda.entity.RecommendEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的课程: a page of the bought courses, and the recommended courses.
 */
public class MyCourseModel {

    public Observable<MyCourseEntity> getMyCourseList(String authorizationCode, String sign, String timeStamp, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getMyCourseList(authorizationCode, sign, timeStamp, userId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes a userId but no page, unlike getMyCourseList.
     */
    public Observable<RecommendEntity> getRecommendList(String authorizationCode, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getRecommendList(authorizationCode, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
