/*
 * Serves the exam history list and the actions on one record in it: fetching its report and
 * starting it again. Each call passes its Strings positionally to getDemoApi and returns an
 * Observable subscribed on the io scheduler and observed on the Android main thread.
 */
package com.talrivel.shanda.exam.model;

import com.talrivel.shanda.exam.entity.ExamMyHistoryEntity;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.entity.QuestionContentEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamMyHistoryModel {

    /**
     * currentPage, order and type are all strings, so any paging arithmetic happens
     * before this call.
     */
    public Observable<ExamMyHistoryEntity> getExamHistory(String authorizationCode, String sign, String timeStamp, String userId, String currentPage, String order, String subjectId, String type) {
        return RetrofitUtil.getDemoApi().getExamHistory(authorizationCode, sign, timeStamp, userId, currentPage, order, subjectId, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Puts examRecordId before userId, while startAgainExam takes userId first; both are Strings,
     * so a swap still compiles.
     */
    public Observable<QuestionContentEntity> getExamReport(String authorizationCode, String sign, String timeStamp, String examRecordId, String userId) {
        return RetrofitUtil.getDemoApi().getExamReport(authorizationCode, sign, timeStamp, examRecordId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns an ExamPracticeEntity, the same type as the other exam-start calls, not the report
     * type above.
     */
    public Observable<ExamPracticeEntity> startAgainExam(String authorizationCode, String sign, String timeStamp, String userId, String examRecordId) {
        return RetrofitUtil.getDemoApi().startAgainExam(authorizationCode, sign, timeStamp, userId, examRecordId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
