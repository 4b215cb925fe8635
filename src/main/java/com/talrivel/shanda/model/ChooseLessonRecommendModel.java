/*
 * Loads the recommendation banner and the recommendation list through two independent demo API
 * calls, each subscribed on the IO scheduler and observed on the Android main thread. Nothing here
 * orders the two calls, so callers may subscribe to both at once.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.ChooseBannerEntity;
import com.talrivel.shanda.entity.RecommendEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChooseLessonRecommendModel {

    //获取推荐轮播图数据
    public Observable<ChooseBannerEntity> getBanner(String siteCode, String sign, String timeStamp){
        // sign and timeStamp are forwarded unchanged. The returned Observable delivers on the main
        // thread.
        return RetrofitUtil.getDemoApi().getBanner(siteCode, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取推荐列表数据
    public Observable<RecommendEntity> getRecommendList(String siteCode, String sign, String timeStamp, String userId){

        // Unlike getBanner, the list request also sends userId.
        return RetrofitUtil.getDemoApi().getRecommendList(siteCode, sign, timeStamp, userId)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
