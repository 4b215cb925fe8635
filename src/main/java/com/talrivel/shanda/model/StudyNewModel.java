/*
 * Gathers the requests that feed the study page: the live course list, the subject list, free live
 * sessions and the last play record for a user, booking a live session, and the consultation link.
 * Each method forwards its arguments unchanged to the RetrofitUtil API, runs on the IO scheduler
 * and delivers on the Android main thread. The class holds no state, so the calls are independent
 * of one another and can be issued in any order.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.AdcisoryLinkEntity;
import com.talrivel.shanda.entity.LastPlayHistoryEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.entity.StudyNewEntity;
import com.talrivel.shanda.entity.StudyNewFreeLiveEntity;
import com.talrivel.shanda.entity.StudyNewMajorEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 学习页面: course lists, subjects, free lives, last play, live booking and the consultation link.
 */
public class StudyNewModel {

    /**
     * This call needs only the authorization code, the signature and the time stamp, with no user
     * id.
     */
    public Observable<StudyNewEntity> getLiveCourseLive(String authorizationCode, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getLiveCourseLive(authorizationCode, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<StudyNewMajorEntity> getMajorList(String authorizationCode, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getMajorList(authorizationCode, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * userId is the only field added to the signed basics, and the result is parsed into
     * StudyNewFreeLiveEntity.
     */
    public Observable<StudyNewFreeLiveEntity> getFreeLive(String authorizationCode, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getFreeLive(authorizationCode, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The last play record is fetched for the given userId and parsed into LastPlayHistoryEntity.
     */
    public Observable<LastPlayHistoryEntity> getLastHistory(String authorizationCode, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getLastHistory(authorizationCode, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Here openId comes before userId in the argument list, so callers must keep that order when
     * passing values through.
     */
    public Observable<PublicEntity> saveCourseOpenBespeak(String authorizationCode, String sign, String timeStamp, String openId, String userId) {
        return RetrofitUtil.getDemoApi().saveCourseOpenBespeak(authorizationCode, sign, timeStamp, openId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like getLiveCourseLive and getMajorList, this call sends no user id.
     */
    public Observable<AdcisoryLinkEntity> getAdcisoryLink(String authorizationCode, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getAdcisoryLink(authorizationCode, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
