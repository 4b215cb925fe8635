/*
 * Loads the test sites for the given subjects and starts a point exam. Each request goes through
 * getDemoApi with subscription on the io scheduler and delivery on the Android main thread.
 */
package com.talrivel.shanda.exam.model;

import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.entity.ExamSitesEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamPracticeModel {

    /**
     * 获取考点列表
     */
    public Observable<ExamSitesEntity> getExamSites(String authorizationCode, String sign, String timeStamp, String subjectIds) {
        // Calls the api method getTestSite, whose name differs from this method's; subjectIds goes
        // through as one String.
        return RetrofitUtil.getDemoApi().getTestSite(authorizationCode, sign, timeStamp, subjectIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ExamPracticeEntity> startPointExam(String authorizationCode, String sign, String timeStamp, String userId, String isPoint, String pointId) {
        return RetrofitUtil.getDemoApi().startPointExam(authorizationCode, sign, timeStamp, userId, isPoint, pointId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
