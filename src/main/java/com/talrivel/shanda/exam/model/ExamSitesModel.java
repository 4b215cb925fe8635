package com.talrivel.shanda.exam.model;

import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.exam.entity.ExamSelectSubject;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamSitesModel {
    /**
     * siteId comes before subjectId here. The result is delivered on the main thread.
     */
    public Observable<ExamSelectSubject> getExamSubject(String userId, String siteId, String subjectId, String type) {
        return RetrofitUtil.getDemoApi().getExamSubject(userId,siteId,subjectId,type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * recordId and examNum are forwarded between subjectId and siteId, in the order received.
     */
    public Observable<PublicEntity> setSubject(String userId, String subjectId, String recordId, String examNum, String siteId) {
        return RetrofitUtil.getDemoApi().setSubject(userId, subjectId, recordId, examNum, siteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
