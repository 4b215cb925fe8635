/*
 * Reads the subjects offered for selection and saves the chosen subjects; both requests subscribe
 * on the io scheduler.
 */
package com.talrivel.shanda.exam.model;

import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.exam.entity.ExamSelectSubject;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamSitesModel {
    /**
     * The result is delivered on the main thread.
     */
    public Observable<ExamSelectSubject> getExamSubject(String authorizationCode, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getExamSubject(authorizationCode, sign, timeStamp, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends subjectIds as a single String, so the caller combines any ids into it; the
     * PublicEntity result also arrives on the main thread.
     */
    public Observable<PublicEntity> setSubject(String authorizationCode, String sign, String timeStamp, String userId, String subjectIds) {
        return RetrofitUtil.getDemoApi().setSubject(authorizationCode, sign, timeStamp, userId, subjectIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
