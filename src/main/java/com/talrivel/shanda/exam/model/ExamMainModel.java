/*
 * Supplies the exam home screen's data requests and the entry to a point exam. The three getters
 * take the same four leading Strings and differ only in the getDemoApi method and the entity type.
 * startPointExam adds isPoint and pointId. Each Observable runs its subscription on the io
 * scheduler and delivers on the Android main thread.
 */
package com.talrivel.shanda.exam.model;

import com.talrivel.shanda.entity.ExamLoreEntity;
import com.talrivel.shanda.entity.ExamMajorTvEntity;
import com.talrivel.shanda.exam.entity.ExamMainEntity;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamMainModel {
    /**
     * Parses the response as ExamMainEntity; observeOn follows subscribeOn, so callbacks reach the
     * main thread even though the request runs on io.
     */
    public Observable<ExamMainEntity> getExamData(String authorizationCode, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getExamData(authorizationCode, sign, timeStamp, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the same argument list as getExamData and returns an ExamMajorTvEntity.
     */
    public Observable<ExamMajorTvEntity> getMajorTv(String authorizationCode, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getMajorTv(authorizationCode, sign, timeStamp, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the same argument list again and returns an ExamLoreEntity.
     */
    public Observable<ExamLoreEntity> getExamLore(String authorizationCode, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getExamLore(authorizationCode, sign, timeStamp, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the same endpoint and argument order as ExamPracticeModel.startPointExam. pointId
     * travels as a String.
     */
    public Observable<ExamPracticeEntity> startPointExam(String authorizationCode, String sign, String timeStamp, String userId, String isPoint, String pointId) {
        return RetrofitUtil.getDemoApi().startPointExam(authorizationCode, sign, timeStamp, userId, isPoint, pointId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
