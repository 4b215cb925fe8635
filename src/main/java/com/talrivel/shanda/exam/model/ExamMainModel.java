package com.talrivel.shanda.exam.model;

import com.talrivel.shanda.entity.ExamLoreEntity;
import com.talrivel.shanda.entity.ExamMajorTvEntity;
import com.talrivel.shanda.exam.entity.ExamMainEntity;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * All four calls share the same threading: the network runs on IO and results arrive on the main
 * thread.
 */
public class ExamMainModel {
    public Observable<ExamMainEntity> getExamData(String userId, String channelId, String siteId, String subjectId) {
        return RetrofitUtil.getDemoApi().getExamData(userId, channelId, siteId, subjectId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * isHaveHot is a String flag forwarded unchanged. This call sends no userId.
     */
    public Observable<ExamMajorTvEntity> getMajorTv(String channelId, String siteId, String subjectId, String isHaveHot) {
        return RetrofitUtil.getDemoApi().getMajorTv(channelId, siteId, subjectId, isHaveHot).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * channelId comes last here, although getExamData takes it second.
     */
    public Observable<ExamLoreEntity> getExamLore(String userId, String siteId, String subjectId, String channelId) {
        return RetrofitUtil.getDemoApi().getExamLore(userId, siteId, subjectId, channelId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the same endpoint and argument order as ExamPracticeModel.startPointExam. examNum
     * travels as a String.
     */
    public Observable<ExamPracticeEntity> startPointExam(String userId, String subjectId, String siteId, String channelId, String chapterId, String examNum) {
        return RetrofitUtil.getDemoApi().startPointExam(userId, subjectId, siteId, channelId, chapterId, examNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
