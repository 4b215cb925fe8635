/*
 * Wraps three course-detail API calls: the course's details, a page of its comments and creating a
 * free order. Each returns the API's Observable set to run on the IO scheduler and deliver on the
 * Android main thread, so subscribers can update views directly.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.CourseDetailEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 课程详情
 */
public class CourseDetailModel {

    /**
     * The userId is sent along with courseId.
     */
    public Observable<CourseDetailEntity.DetailEntity> getCourseDetail(String authorizationCode, String sign, String timeStamp, String userId, String courseId) {
        return RetrofitUtil.getDemoApi().getCourseDetail(authorizationCode, sign, timeStamp, userId, courseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the detail call, no userId is sent; catalogId and currentPage narrow and page the
     * comments.
     */
    public Observable<CourseDetailEntity.FeedBackEntity> getCourseComment(String authorizationCode, String sign, String timeStamp, String courseId,
                                                                         String catalogId, String currentPage) {
        return RetrofitUtil.getDemoApi().getCourseComment(authorizationCode, sign, timeStamp, courseId, catalogId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * payType, shopData and orderForm are passed through as strings; the result is the API's
     * generic PublicEntity response.
     */
    public Observable<PublicEntity> createFreeOrder(String authorizationCode, String sign, String timeStamp, String userId, String payType,
                                                    String shopData, String orderForm) {
        return RetrofitUtil.getDemoApi().createFreeOrder(authorizationCode, sign, timeStamp, userId, payType, shopData, orderForm)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
