/*
 * Backs the live course detail screen through the api from RetrofitUtil.getDemoApi(): the course
 * data, its lesson catalogue, the play code of one lesson and the creation of an order. All four
 * calls take the user id, are subscribed on the io scheduler and observed on the Android main
 * thread. The class keeps no state, so the course and catalog ids from earlier replies are passed
 * back in by the caller.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.shanda.entity.LiveCourseDetailEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.entity.VideoPlayCodeEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 直播详情: the course, its lesson catalogue, the play data of a lesson and free sign-up.
 */
public class LiveCourseDetailModel {

    public Observable<LiveCourseDetailEntity> getLiveDetailData(String authorizationCode, String sign, String timeStamp, String userId, String courseId) {
        return RetrofitUtil.getDemoApi().getLiveDetailData(authorizationCode, sign, timeStamp, userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same arguments as getLiveDetailData; only the api method and reply type differ.
     */
    public Observable<LiveCourseDetailCatalogEntity> getLiveCourseCatalog(String authorizationCode, String sign, String timeStamp, String userId, String courseId) {
        return RetrofitUtil.getDemoApi().getLiveCourseCatalog(authorizationCode, sign, timeStamp, userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Needs both courseId and catalogId, whereas CourseDirPlayModel.getVideoPlayCode takes a play
     * sign.
     */
    public Observable<VideoPlayCodeEntity> getLiveVideoPlayCode(String authorizationCode, String sign, String timeStamp, String userId, String courseId, String catalogId) {
        return RetrofitUtil.getDemoApi().getLiveVideoPlayCode(authorizationCode, sign, timeStamp, userId, courseId, catalogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * payType, shopData and orderForm are forwarded exactly as the caller built them; no price or
     * amount is passed here.
     */
    public Observable<PublicEntity> createFreeOrder(String authorizationCode, String sign, String timeStamp, String userId, String payType, String shopData, String orderForm) {
        return RetrofitUtil.getDemoApi().createFreeOrder(authorizationCode, sign, timeStamp, userId, payType, shopData, orderForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
