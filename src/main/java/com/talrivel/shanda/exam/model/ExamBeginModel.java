/*
 * Builds the requests an exam session uses: starting one, saving single answers with or without an
 * exam record, and saving the whole record. Each method passes its Strings straight to getDemoApi.
 * It returns the Observable with subscribeOn io and observeOn the main thread, so callers
 * subscribe once and handle results on the UI thread.
 */
package com.talrivel.shanda.exam.model;

import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.exam.entity.QuestionContentEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamBeginModel {
    /**
     * examRecordId selects which record to start, and the response is parsed as a
     * QuestionContentEntity rather than an ExamPracticeEntity.
     */
    public Observable<QuestionContentEntity> startExam(String authorizationCode, String sign, String timeStamp, String userId, String examRecordId) {
        return RetrofitUtil.getDemoApi().startExam(authorizationCode, sign, timeStamp, userId, examRecordId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes eight positional Strings; since all share one type, swapping questionId, answer or
     * type would still compile.
     */
    public Observable<PublicEntity> saveQuestionRecord(String authorizationCode, String sign, String timeStamp, String userId, String examRecordId, String questionId, String answer, String type) {
        return RetrofitUtil.getDemoApi().saveQuestionRecord(authorizationCode, sign, timeStamp, userId, examRecordId, questionId, answer, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the same arguments as saveQuestionRecord minus examRecordId, in the same order.
     */
    public Observable<PublicEntity> saveQuestionNoExamRecord(String authorizationCode, String sign, String timeStamp, String userId, String questionId, String answer, String type) {
        return RetrofitUtil.getDemoApi().saveQuestionNoExamRecord(authorizationCode, sign, timeStamp, userId, questionId, answer, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * answerTime travels as a string, so callers format the number before calling.
     */
    public Observable<PublicEntity> saveExamRecord(String authorizationCode, String sign, String timeStamp, String userId,
                                                   String examRecordId, String answerTime, String answerJson) {
        return RetrofitUtil.getDemoApi().saveExamRecord(authorizationCode, sign, timeStamp, userId, examRecordId, answerTime, answerJson).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
