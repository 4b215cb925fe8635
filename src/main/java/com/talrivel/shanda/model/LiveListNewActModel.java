/*
 * Pages through live courses and fetches the consultation link through the api from
 * RetrofitUtil.getDemoApi(). Both calls are subscribed on the io scheduler and observed on the
 * Android main thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.AdcisoryLinkEntity;
import com.talrivel.shanda.entity.LiveCourseListEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 直播课列表: the pages of live courses and the consultation link.
 */
public class LiveListNewActModel {

    /**
     * subjectIds, courseName, orderType and currentPage go out unchanged, so a null or empty
     * filter reaches the api as the caller gave it.
     */
    public Observable<LiveCourseListEntity> getLiveCourseList(String authorizationCode, String sign, String timeStamp, String subjectIds, String courseName, String orderType, String currentPage) {
        return RetrofitUtil.getDemoApi().getLiveCourseList(authorizationCode, sign, timeStamp, subjectIds, courseName, orderType, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AdcisoryLinkEntity> getAdcisoryLink(String authorizationCode, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getAdcisoryLink(authorizationCode, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
