package com.talrivel.shanda.exam.model;

import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.exam.entity.QuestionContentEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamSelfEvalModel {

    /**
     * record is forwarded in the second slot unchanged. All values are Strings.
     */
    public Observable<PublicEntity> examMark(String userId, String record, String subjectId, String site, String type) {
        return RetrofitUtil.getDemoApi().examMark(userId, record, subjectId, site, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * position sits between site and type; otherwise the leading arguments match examMark.
     */
    public Observable<PublicEntity> examMarkScore(String userId, String recordId, String subjectId, String site, String position, String type) {
        return RetrofitUtil.getDemoApi().examMarkScore(userId, recordId, subjectId, site, position, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Here the second slot of getExamReport gets subjectId, and recordId goes third.
     */
    public Observable<QuestionContentEntity> getExamReport(String userId, String subjectId, String recordId, String type, String site) {
        return RetrofitUtil.getDemoApi().getExamReport(userId, subjectId, recordId, type, site).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
