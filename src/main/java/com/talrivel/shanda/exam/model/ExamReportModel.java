package com.talrivel.shanda.exam.model;

import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.entity.QuestionContentEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamReportModel {

    /**
     * The second and third slots carry examPaperId and id here. The same API method is called from
     * other models with different values in those positions.
     */
    public Observable<QuestionContentEntity> getExamReport(String userId, String examPaperId, String id, String type, String siteId) {
        return RetrofitUtil.getDemoApi().getExamReport(userId, examPaperId, id, type, siteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ExamPracticeEntity> startAgainExam(String userId, String subjectId, String siteId, String type, String batchId) {
        // This is the same API method as ExamMyHistoryModel.startAgainExam, but batchId fills the
        // fifth slot.
        return RetrofitUtil.getDemoApi().startAgainExam(userId, subjectId, siteId, type, batchId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * sum takes the fourth slot, where startAgainExam passes type.
     */
    public Observable<ExamPracticeEntity> startNumAgainExam(String userId, String subjectId, String siteId, String sum, String batchId) {
        return RetrofitUtil.getDemoApi().startNumAgainExam(userId, subjectId, siteId, sum, batchId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
