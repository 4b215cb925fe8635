/*
 * Requests a new exam through startErrorExam for a subject and count, returning an
 * ExamPracticeEntity Observable that subscribes on the io scheduler and delivers on the Android
 * main thread.
 */
package com.talrivel.shanda.exam.model;

import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamErrorTestModel {

    public Observable<ExamPracticeEntity> startErrorExam(String authorizationCode, String sign, String timeStamp, String userId, String subjectId, String examNum) {
        return RetrofitUtil.getDemoApi().startErrorExam(authorizationCode, sign, timeStamp, userId, subjectId, examNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
