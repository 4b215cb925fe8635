/*
 * Provides two requests: fetching question types for a subject, and starting a custom free exam
 * from one custom String. Both run their subscription on the io scheduler and deliver results on
 * the main thread.
 */
package com.talrivel.shanda.exam.model;

import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.entity.ExamQuestionTypeEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamFreeNextModel {

    public Observable<ExamQuestionTypeEntity> getExamQuestionType(String authorizationCode, String sign, String timeStamp, String userId, String subjectId) {
        return RetrofitUtil.getDemoApi().getExamQuestionType(authorizationCode, sign, timeStamp, userId, subjectId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Makes the same call as ExamFreeRecordModel.startExamFreeCustom; custom is passed as one
     * String, so the caller does any encoding.
     */
    public Observable<ExamPracticeEntity> startExamFreeCustom(String authorizationCode, String sign, String timeStamp, String userId, String custom) {
        return RetrofitUtil.getDemoApi().startExamFreeCustom(authorizationCode, sign, timeStamp, userId, custom).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
