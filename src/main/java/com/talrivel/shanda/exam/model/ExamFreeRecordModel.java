package com.talrivel.shanda.exam.model;

import com.talrivel.shanda.entity.ExamSubjectChildrenEntity;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.entity.FreeCustomSubjectEntity;
import com.talrivel.shanda.exam.entity.GroupExamRecordEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamFreeRecordModel {

    /**
     * recordId and recordLogId are adjacent Strings forwarded by position. Swapping them compiles
     * but sends the wrong identifiers.
     */
    public Observable<GroupExamRecordEntity> getGroupExamRecord(String userId, String type, String recordId, String recordLogId) {
        return RetrofitUtil.getDemoApi().getGroupExamRecord(userId, type, recordId, recordLogId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * yearId comes second here, ahead of subjectId and siteId.
     */
    public Observable<FreeCustomSubjectEntity> getExamFreeCustomSubject(String userId, String yearId, String subjectId, String siteId) {
        return RetrofitUtil.getDemoApi().getExamFreeCustomSubject(userId, yearId, subjectId, siteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * freeId is forwarded last, exactly as given.
     */
    public Observable<ExamSubjectChildrenEntity> getSubjectChildrenList(String userId, String subjectId, String siteId,String freeId) {
        return RetrofitUtil.getDemoApi().getSubjectChildrenList(userId, subjectId, siteId, freeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the same request as ExamFreeNextModel.startExamFreeCustom, with identical argument
     * order and threading.
     */
    public Observable<ExamPracticeEntity> startExamFreeCustom(String userId, String subjectId, String siteId, String recordId, String queCatId) {
        return RetrofitUtil.getDemoApi().startExamFreeCustom(userId, subjectId, siteId, recordId, queCatId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
