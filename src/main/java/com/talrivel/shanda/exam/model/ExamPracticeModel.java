package com.talrivel.shanda.exam.model;

import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.entity.ExamSitesEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamPracticeModel {

    /**
     * 获取考点列表
     */
    public Observable<ExamSitesEntity> getExamSites(String userId, String siteId, String subjectId, String type) {
        // The public name is getExamSites, but it calls getTestSite. Arguments pass through in the
        // same order.
        return RetrofitUtil.getDemoApi().getTestSite(userId, siteId, subjectId, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the same request as ExamMainModel.startPointExam; results arrive on the main thread.
     */
    public Observable<ExamPracticeEntity> startPointExam(String userId, String subjectId, String siteId, String channelId, String chapterId, String examNum) {
        return RetrofitUtil.getDemoApi().startPointExam(userId, subjectId, siteId, channelId, chapterId, examNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
