package com.talrivel.shanda.exam.model;

import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.entity.ExamQuestionTypeEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamFreeNextModel {

    /**
     * subjectId precedes siteId here, while several other models take siteId first. All are
     * Strings, so the compiler will not catch an order mix-up.
     */
    public Observable<ExamQuestionTypeEntity> getExamQuestionType(String userId, String subjectId, String siteId, String type, String recordId) {
        return RetrofitUtil.getDemoApi().getExamQuestionType(userId, subjectId, siteId, type, recordId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the same request, with the same argument order, as
     * ExamFreeRecordModel.startExamFreeCustom.
     */
    public Observable<ExamPracticeEntity> startExamFreeCustom(String userId, String subjectId, String siteId, String recordId, String queCatId) {
        return RetrofitUtil.getDemoApi().startExamFreeCustom(userId, subjectId, siteId, recordId, queCatId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
