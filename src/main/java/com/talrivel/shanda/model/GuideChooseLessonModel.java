/*
 * Loads every subject and saves the user's chosen ones through the api from
 * RetrofitUtil.getDemoApi(). Both calls take siteCode, are subscribed on the io scheduler and
 * observed on the Android main thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.AllSubjectEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 选择学习科目: all subjects, and saving the ones the user chose.
 */
public class GuideChooseLessonModel {

    /**
     * The request carries no user id, only siteCode, sign and time stamp.
     */
    public Observable<AllSubjectEntity> getAllSubject(String siteCode, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getAllSubject(siteCode, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * subjectIds is one string, so joining the chosen ids is left to the caller.
     */
    public Observable<PublicEntity> saveUserSubject(String siteCode, String sign, String timeStamp, String userId, String subjectIds) {
        return RetrofitUtil.getDemoApi().saveUserSubject(siteCode, sign, timeStamp, userId, subjectIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
