/*
 * Groups four requests: group exam records, custom subjects, subject children, and starting a
 * custom free exam. Every method forwards its Strings unchanged to getDemoApi and returns an
 * Observable subscribed on the io scheduler and observed on the Android main thread. The class
 * holds no state, so the calls need no set order.
 */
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
     * Takes only the four common leading values: authorizationCode, sign, timeStamp and userId.
     */
    public Observable<GroupExamRecordEntity> getGroupExamRecord(String authorizationCode, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getGroupExamRecord(authorizationCode, sign, timeStamp, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<FreeCustomSubjectEntity> getExamFreeCustomSubject(String authorizationCode, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getExamFreeCustomSubject(authorizationCode, sign, timeStamp, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * subjectId is forwarded last, exactly as given.
     */
    public Observable<ExamSubjectChildrenEntity> getSubjectChildrenList(String authorizationCode, String sign, String timeStamp, String subjectId) {
        // Unlike the other three methods in this class, sends no userId.
        return RetrofitUtil.getDemoApi().getSubjectChildrenList(authorizationCode, sign, timeStamp, subjectId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Makes the same call as ExamFreeNextModel.startExamFreeCustom.
     */
    public Observable<ExamPracticeEntity> startExamFreeCustom(String authorizationCode, String sign, String timeStamp, String userId, String custom) {
        return RetrofitUtil.getDemoApi().startExamFreeCustom(authorizationCode, sign, timeStamp, userId, custom).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
