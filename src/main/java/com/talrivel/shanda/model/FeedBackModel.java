/*
 * Sends one course assessment for a catalog entry, with the quality, teach and feel values and the
 * comment all as strings, through the api from RetrofitUtil.getDemoApi(). The request is
 * subscribed on the io scheduler and its PublicEntity reply observed on the Android main thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 课程评价
 */
public class FeedBackModel {

    public Observable<PublicEntity> addCourseAssess(String authorizationCode, String sign, String timeStamp, String userId, String courseId,
                                                    String catalogId, String quality, String teach, String feel, String comment) {
        return RetrofitUtil.getDemoApi().addCourseAssess(authorizationCode, sign, timeStamp, userId, courseId, catalogId, quality, teach, feel, comment)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
