package com.talrivel.shanda.exam.model;

import com.talrivel.shanda.entity.ExamSubjectChildrenEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.exam.entity.ExamListEntity;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamRealTopicModel {

    /**
     * start and limit are paging values sent as strings. keyword and freeVoucherId are forwarded
     * exactly as given.
     */
    public Observable<ExamListEntity> getExamListData(String userId, String subjectId, String siteId, String isfree, String keyword, String start, String limit, String freeVoucherId) {
        return RetrofitUtil.getDemoApi().getExamListData(userId, subjectId, siteId, isfree, keyword, start, limit,freeVoucherId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * username comes before userId, and freeVouchId is forwarded as the last argument. All seven
     * are positional Strings.
     */
    public Observable<PublicEntity> createFreeOrder(String username, String userId, String subjectId, String siteId, String cpgId, String name,String freeVouchId) {
        return RetrofitUtil.getDemoApi().createFreeOrder(username, userId, subjectId, siteId, cpgId, name,freeVouchId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * batchId comes before pagerId. Swapping these two adjacent Strings compiles silently.
     */
    public Observable<ExamPracticeEntity> startTrueExam(String userId, String subjectId, String siteId, String batchId, String pagerId) {
        return RetrofitUtil.getDemoApi().startTrueExam(userId, subjectId, siteId, batchId, pagerId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the same request as ExamFreeRecordModel.getSubjectChildrenList, with freeId last.
     */
    public Observable<ExamSubjectChildrenEntity> getSubjectChildrenList(String userId,String subjectId,String siteId, String freeId) {
        return RetrofitUtil.getDemoApi().getSubjectChildrenList(userId,subjectId,siteId, freeId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
