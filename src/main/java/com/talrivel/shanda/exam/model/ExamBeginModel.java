package com.talrivel.shanda.exam.model;

import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.exam.entity.QuestionContentEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Every call here subscribes on the IO scheduler and delivers on the main thread. A request is
 * only sent once the Observable is subscribed.
 */
public class ExamBeginModel {
    public Observable<QuestionContentEntity> startExam(String userId, String siteId, String subjectId, String quesType, String yearId) {
        return RetrofitUtil.getDemoApi().startExam(userId, siteId, subjectId, quesType, yearId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the only call in this class that takes an access_token; the others send userId
     * alone.
     */
    public Observable<PublicEntity> saveQuestionRecord(String access_token, String userId, String quesId, String soltId, String subjectId, String questype, String qType, String answer) {
        return RetrofitUtil.getDemoApi().saveQuestionRecord(access_token, userId, quesId, soltId, subjectId, questype, qType, answer)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * subjectId comes before siteId in both this signature and the forwarded call. Both are
     * Strings, so swapping them at a call site still compiles.
     */
    public Observable<PublicEntity> saveQuestionNoExamRecord(String userId,String subjectId,String siteId, String queTypeCatId, String yearId, String questionId, String questionAnswer) {
        return RetrofitUtil.getDemoApi().saveQuestionNoExamRecord(userId,  subjectId, siteId, queTypeCatId, yearId,questionId,questionAnswer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * score and spendTime travel as strings, so callers format any numbers before calling.
     */
    public Observable<PublicEntity> saveExamRecord(String userId, String paperId, String spendTime, String type, String score,
                                                   String examName, String makeType) {
        return RetrofitUtil.getDemoApi().saveExamRecord(userId, paperId, spendTime, type, score, examName, makeType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
