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
     * score, startNum, endNum and startTime are all strings, so any paging arithmetic happens
     * before this call.
     */
    public Observable<ExamMyHistoryEntity> getExamHistory(String userId, String subjectId, String siteId, String score, String cpgId, String startNum, String endNum, String startTime) {
        return RetrofitUtil.getDemoApi().getExamHistory(userId, subjectId, siteId, score, cpgId, startNum, endNum, startTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Here the second slot carries soltId. ExamReportModel and ExamSelfEvalModel pass other values
     * in that position of the same API method.
     */
    public Observable<QuestionContentEntity> getExamReport(String userId, String soltId, String recordId, String type, String siteId) {
        return RetrofitUtil.getDemoApi().getExamReport(userId, soltId, recordId, type, siteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The fifth slot is yearId here and batchId in ExamReportModel; the API method receives it by
     * position.
     */
    public Observable<ExamPracticeEntity> startAgainExam(String userId, String subjectId, String siteId, String type, String yearId) {
        return RetrofitUtil.getDemoApi().startAgainExam(userId, subjectId, siteId, type, yearId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
