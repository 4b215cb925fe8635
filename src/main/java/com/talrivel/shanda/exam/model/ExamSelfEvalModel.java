/*
 * Sends self-marking requests for an exam and reads its report back. examMark and examMarkScore
 * return a PublicEntity, and getExamReport returns a QuestionContentEntity. Each subscribes on the
 * io scheduler and delivers on the Android main thread.
 */
package com.talrivel.shanda.exam.model;

import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.exam.entity.QuestionContentEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamSelfEvalModel {

    /**
     * examRecordId is forwarded unchanged. All values are Strings.
     */
    public Observable<PublicEntity> examMark(String authorizationCode, String sign, String timeStamp, String userId, String examRecordId) {
        // Sends no score; only examMarkScore carries one.
        return RetrofitUtil.getDemoApi().examMark(authorizationCode, sign, timeStamp, userId, examRecordId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * id and score follow userId; the leading arguments match examMark.
     */
    public Observable<PublicEntity> examMarkScore(String authorizationCode, String sign, String timeStamp, String userId, String id, String score) {
        // Sends score as a String, so the caller formats any number first.
        return RetrofitUtil.getDemoApi().examMarkScore(authorizationCode, sign, timeStamp, userId, id, score).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Makes the same call as ExamReportModel.getExamReport, with examRecordId ahead of userId,
     * unlike examMark, where userId comes first.
     */
    public Observable<QuestionContentEntity> getExamReport(String authorizationCode, String sign, String timeStamp, String examRecordId, String userId) {
        return RetrofitUtil.getDemoApi().getExamReport(authorizationCode, sign, timeStamp, examRecordId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
