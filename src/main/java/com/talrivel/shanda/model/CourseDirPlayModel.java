/*
 * Wraps three course-play requests of the api from RetrofitUtil.getDemoApi(): the directory of a
 * bought course, a play check for one catalog entry, and the play code for a play sign. Each call
 * returns the api's Observable with subscribeOn(Schedulers.io()), so the request runs on the io
 * scheduler, and observeOn(AndroidSchedulers.mainThread()), so results and errors reach
 * subscribers on the main thread. The class keeps no state, and callers pass the authorization
 * code, sign and time stamp already made.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.CourseDetailEntity;
import com.talrivel.shanda.entity.PlayInfoEntity;
import com.talrivel.shanda.entity.VideoPlayCodeEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 课程目录与播放
 */
public class CourseDirPlayModel {

    public Observable<CourseDetailEntity.DirectoryEntity> getCourseDirectory(String authorizationCode, String sign, String timeStamp, String courseId, String buyCourseId) {
        return RetrofitUtil.getDemoApi().getCourseDirectory(authorizationCode, sign, timeStamp, courseId, buyCourseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every argument, prevCatalogId included, goes to the api's checkPlay in the same order;
     * nothing is checked or defaulted here.
     */
    public Observable<PlayInfoEntity> checkPlay(String authorizationCode, String sign, String timeStamp, String userId, String packCourseId,
                                                String catalogId, String courseId, String prevCatalogId) {
        return RetrofitUtil.getDemoApi().checkPlay(authorizationCode, sign, timeStamp, userId, packCourseId, catalogId, courseId, prevCatalogId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls the api's getCoursePlayCode with the play sign unchanged.
     */
    public Observable<VideoPlayCodeEntity> getVideoPlayCode(String authorizationCode, String sign, String timeStamp, String playSign) {
        return RetrofitUtil.getDemoApi().getCoursePlayCode(authorizationCode, sign, timeStamp, playSign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
