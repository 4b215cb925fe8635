/*
 * Fetches the exercise of one catalog entry and submits a user's answers for it through the api
 * from RetrofitUtil.getDemoApi(). Both calls are subscribed on the io scheduler and observed on
 * the Android main thread, and neither keeps state between them.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.CourseExamEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 章节练习
 */
public class CourseExamModel {

    public Observable<CourseExamEntity> getCourseExam(String authorizationCode, String sign, String timeStamp, String catalogId) {
        return RetrofitUtil.getDemoApi().getCourseExam(authorizationCode, sign, timeStamp, catalogId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * answers goes out as the single string the caller built; no format is imposed here.
     */
    public Observable<PublicEntity> submitCourseExam(String authorizationCode, String sign, String timeStamp, String userId, String catalogId, String answers) {
        return RetrofitUtil.getDemoApi().submitCourseExam(authorizationCode, sign, timeStamp, userId, catalogId, answers)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
